/*
 * Loads the jobs linked to a job id and shows them in the view: progress first, then either the
 * job list or the error, with the spinner hidden in both cases.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.views.LinkedJobsView;

import java.util.List;

public class MaintLinkJobPresenter {
    private LinkedJobsView view;
    private TaskDataRepository repository;
    public MaintLinkJobPresenter(LinkedJobsView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }
    public void loadJobs(String token, String jobId) {
        // Each view call is guarded, so a presenter built with a null view still makes the
        // repository call and just shows nothing.
        if(view != null) {
            view.showProgress("Loading jobs");
        }
        repository.loadMaintLinkedJobs(token, jobId, new RepoCallback<List<TaskModel>>() {
            @Override
            public void onSuccess(List<TaskModel> tasks) {
                if(view != null) {
                    view.hideProgress();
                    view.showJobsList(tasks);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                if(view != null) {
                    view.hideProgress();
                    view.showError(error);
                }
            }
        });
    }
}
