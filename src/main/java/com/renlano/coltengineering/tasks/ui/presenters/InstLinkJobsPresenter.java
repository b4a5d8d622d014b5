/*
 * Shows the installation jobs linked to an order and the expanded details of one related job. Each
 * load sends its request to TaskDataRepository and routes the callback result to a view. Both
 * loads show a progress message first and hide it in either callback. Job lists and errors go to
 * LinkedJobsView, while related-job details go to a separate LinkedJobViewMore. The view is
 * checked for null before every use, so the repository is still called when no view is set.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.RelatedJobViewMoreResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.views.LinkedJobViewMore;
import com.renlano.coltengineering.tasks.ui.views.LinkedJobsView;

import java.util.List;

public class InstLinkJobsPresenter {

    private LinkedJobsView view;
    private TaskDataRepository repository;
    private LinkedJobViewMore linkedJobViewMore;

    public InstLinkJobsPresenter(LinkedJobsView view, TaskDataRepository repository, LinkedJobViewMore linkedJobViewMore) {
        this.view = view;
        this.repository = repository;
        this.linkedJobViewMore = linkedJobViewMore;
    }

    /**
     * Fetches the jobs for orderReference and passes the returned list to the view unchanged.
     */
    public void loadJobs(String token, String orderReference){
        if (view != null) view.showProgress("Loading jobs");
        repository.loadInstLinkedJobs(token, orderReference, new RepoCallback<List<TaskModel>>() {
            @Override
            public void onSuccess(List<TaskModel> data) {
                if (view != null) {
                    view.hideProgress();
                    view.showJobsList(data);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                if (view != null) {
                    view.hideProgress();
                    view.showError(error);
                }
            }
        });
    }

    public void loadRelatedJobViewMore(String token, String jobReference){
        if (view != null) view.showProgress("Loading");
        repository.loadRelatedJobViewMore(token, jobReference, new RepoCallback<RelatedJobViewMoreResponse>() {
            @Override
            public void onSuccess(RelatedJobViewMoreResponse data) {
                if (view != null) view.hideProgress();
                // Progress is hidden only if a view is set, but the details are sent to
                // linkedJobViewMore either way. Failures still go to the view.
                linkedJobViewMore.showRelatedJobPopup(data);
            }

            @Override
            public void onFailure(RepositoryError error) {
                if (view != null) {
                    view.hideProgress();
                    view.showError(error);
                }
            }
        });
    }
}
