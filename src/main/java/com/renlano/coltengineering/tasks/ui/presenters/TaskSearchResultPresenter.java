/*
 * Runs a filtered task search with the caller's token and passes the matching tasks or the
 * repository error to the view, showing a progress indicator while the request runs.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.renlano.coltengineering.tasks.ui.views.TaskSearchResultView;

import java.util.List;

public class TaskSearchResultPresenter {
    private TaskDataRepository repository;
    private TaskSearchResultView view;

    public TaskSearchResultPresenter(TaskSearchResultView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void searchTasks(String token, FilterQueryString queryString) {
        // Each view call is skipped when no view was given, so the search still runs and its
        // result is dropped.
        if (view != null) {
            view.showProgress("Loading Tasks...");
        }
        repository.searchTasks(token, queryString, new RepoCallback<List<TaskModel>>() {
            @Override
            public void onSuccess(List<TaskModel> tasks) {
                if (view != null) {
                    view.hideProgress();
                    view.showSearchedTasks(tasks);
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
