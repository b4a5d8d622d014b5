/*
 * Drives a task list screen: it loads tasks for a user with a filter, looks up users for a list of
 * OCNs, assigns an activity, and answers whether a task's details are already stored locally.
 * Network calls go through the repository asynchronously and report back to the view in callbacks.
 * The local check is synchronous and picks the repository lookup by the task's request type.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.renlano.coltengineering.tasks.ui.views.TaskListView;

import java.util.List;

public class TaskListPresenter {

    private TaskDataRepository repository;
    private TaskListView view;

    public TaskListPresenter(TaskListView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadTasks(String token, String username, FilterQueryString queryString) {
        // Only loadTasks guards its view calls against null; loadOcnUsers and assignActivity call
        // the view directly, so they expect a view to be set.
        if (view != null) {
            view.showProgress("Loading Tasks...");
        }
        repository.loadTasks(token, username, queryString,
                new RepoCallback<List<TaskModel>>() {
                    @Override
                    public void onSuccess(List<TaskModel> tasks) {
                        if (view != null) {
                            view.hideProgress();
                            view.showTasks(tasks);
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

    /**
     * Compares the task's request type with the maintenance and installation values, and any other
     * type returns false without touching the repository. For example, a maintenance task is
     * checked with isMaintenancenDetailsAvailable using its id.
     */
    public boolean isTaskDetailAvailableInLocalSource(TaskModel task) {
        String type = task.getREQUESTTYPES();
        if (type.equals(TaskRequestType.MAINTENANCE.getValue())) {
            return repository.isMaintenancenDetailsAvailable(task.getId());
        } else if (type.equals(TaskRequestType.INSTALLATION.getValue())) {
            return repository.isInstallationDetailsAvailable(task.getId());
        }
        return false;
    }

    public void loadOcnUsers(String token, List<String> ocnList) {
        repository.loadOcnUsers(token, ocnList,
                new RepoCallback<List<OcnUser>>() {
                    @Override
                    public void onSuccess(List<OcnUser> responseRes) {
                        view.showOcnUsers(responseRes);
                    }

                    // A failed OCN lookup leaves the view untouched, with no error and no empty
                    // list shown.
                    @Override
                    public void onFailure(RepositoryError error) {
                    }
                });
    }

    public void assignActivity(String token, String request) {
        view.showProgress("Assigning activity...");
        repository.assignActivity(token, request,
                new RepoCallback<ActivityAssignRes>() {
                    @Override
                    public void onSuccess(ActivityAssignRes assignRes) {
                        view.hideProgress();
                        // Any status other than exactly "SUCCESS", null included, counts as a
                        // failure.
                        if ("SUCCESS".equals(assignRes.getStatus())) {
                            view.showActivityAssignSuccess(assignRes);
                        } else {
                            view.showActivityAssignFailure();
                        }
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        // A repository error and a non-success status end in the same failure
                        // call, so the view cannot tell them apart.
                        view.hideProgress();
                        view.showActivityAssignFailure();
                    }
                });
    }
}
