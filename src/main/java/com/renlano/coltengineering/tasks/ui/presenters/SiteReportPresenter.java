/*
 * Fetches installation site report values for a task, keyed by its id, its ID2S and a status. It
 * hands the list or the repository error to the view and shows a progress indicator while the
 * request runs.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.views.SiteReportView;

import java.util.List;

public class SiteReportPresenter {
    private TaskDataRepository repository;
    private SiteReportView view;

    public SiteReportPresenter(SiteReportView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadSiteReportValues(String token, TaskModel task, String status) {
        // Every view call is guarded by a null check, so a presenter built without a view still
        // issues the request and simply drops the result.
        if (view != null) {
            view.showProgress("Loading site report values...");
        }
        repository.loadInstSiteReportValues(token, task.getId(), task.getID2S(), status,
                new RepoCallback<List<InstSiteReportValue>>() {
                    @Override
                    public void onSuccess(List<InstSiteReportValue> siteReportValues) {
                        if (view != null) {
                            view.hideProgress();
                            view.showSiteReportValues(siteReportValues);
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
}
