/*
 * Turns a task list fetched from TaskDataRepository into home-screen counters and pushes them to a
 * HomeView. loadTasks starts the asynchronous fetch, and the repository callback does the rest: it
 * hides the progress indicator, then shows the total, counts by request type and counts by status.
 * The two private helpers each make one pass over the same response list, and the view reads their
 * results by array position. Every view call is skipped when the view is null.
 */
package com.renlano.coltengineering.home.ui;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;

import java.util.List;

public class HomeScreenPresenter {
    private HomeView view;
    private TaskDataRepository repository;

    public HomeScreenPresenter(HomeView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }


    /**
     * Showing progress is optional, but both callback paths hide it whether or not it was shown.
     * The skip and filter arguments go to the repository unchanged.
     */
    public void loadTasks(String accessToken, String skip, FilterQueryString filterQueryString, boolean isProgress) {
        if (view != null && isProgress)
            view.showProgress("Loading Tasks...");

        repository.loadTasks(accessToken, skip, filterQueryString, new RepoCallback<List<TaskModel>>() {
            @Override
            public void onSuccess(List<TaskModel> response) {
                if (view != null) {
                    // Hidden before the counters are filled, so the indicator goes away even when
                    // isProgress was false.
                    view.hideProgress();

                    // The total counts every task, so it can exceed the type counts or the status
                    // counts when some tasks match none of the known values.
                    view.showTotalTasks(response.size());
                    // Index 0 holds the maintenance count and index 1 the installation count, as
                    // built in getTaskCountByType.
                    int[] taskCountByType = getTaskCountByType(response);
                    view.showMaintenanceTasks(taskCountByType[0]);
                    view.showInstallationTasks(taskCountByType[1]);

                    // Index 0 is new, 1 in progress and 2 completed, matching the order in
                    // getTaskCountByStatus.
                    int[] taskCountByStatus = getTaskCountByStatus(response);
                    view.showNewTasks(taskCountByStatus[0]);
                    view.showInProgressTasks(taskCountByStatus[1]);
                    view.showCompletedTasks(taskCountByStatus[2]);
                }
            }

            @Override
            public void onFailure(RepositoryError repositoryError) {
                // On failure the counters the view already shows stay as they are; only the
                // progress indicator is cleared.
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Counts tasks whose request type matches MAINTENANCE or INSTALLATION, ignoring case. For
     * example, types "Maintenance", "INSTALLATION" and "Survey" give {1, 1}, and "Survey" is
     * counted nowhere.
     */
    private int[] getTaskCountByType(List<TaskModel> taskModels){
        int maintenanceTaskCount=0,installationTaskCount=0;

        for(int i=0;i<taskModels.size();i++){
            // Both sides are lower-cased, so the comparison ignores case; each task's request type
            // has to be non-null for this call.
            if(taskModels.get(i).getREQUESTTYPES().toLowerCase().equals(TaskRequestType.MAINTENANCE.getValue().toLowerCase())){
                maintenanceTaskCount++;
            }
            else if(taskModels.get(i).getREQUESTTYPES().toLowerCase().equals(TaskRequestType.INSTALLATION.getValue().toLowerCase())){
                installationTaskCount++;
            }
        }

        int[] taskCountByType={maintenanceTaskCount,installationTaskCount};
        return taskCountByType;
    }


    /**
     * Sorts every task into one of three buckets by its status value, ignoring case; a status
     * outside all three lists is not counted.
     */
    private int[] getTaskCountByStatus(List<TaskModel> taskModels){
        int newTaskCount=0,inProgressTaskCount=0,completedTaskCount=0;

        for(int i=0;i<taskModels.size();i++){
            String status=taskModels.get(i).getSTATUSS().toLowerCase();

            if(status.equals(TaskStatus.NW_NEW.getValue().toLowerCase()) ||
            status.equals(TaskStatus.NW_ACK.getValue().toLowerCase()) ||
            status.equals(TaskStatus.NW_NOT_STARTED.getValue().toLowerCase()) ||
            status.equals(TaskStatus.NW_PLANNED.getValue().toLowerCase()) ||
            status.equals(TaskStatus.NW_PRE__PLANNED.getValue().toLowerCase()) ||
            status.equals(TaskStatus.NW_TO_BE_PLANNED.getValue().toLowerCase()) ||
            status.equals(TaskStatus.ACCEPTED.getValue().toLowerCase()) ||
            status.equals(TaskStatus.ASSIGNED.getValue().toLowerCase())){
                newTaskCount++;
            }
            else if(status.equals(TaskStatus.IP_EN_ROUTE.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.IP_IN_PROGRESS.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.IP_FEEDBACK.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.IP_DELAYED.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.ON_HOLD.getValue().toLowerCase())){
                inProgressTaskCount++;
            }
            else if(status.equals(TaskStatus.CMP_DONE.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.CMP_CANCELLED.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.CMP_SUCCESS.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.IP_RESOLVED.getValue().toLowerCase()) ||
                    status.equals(TaskStatus.CMP_FAILED.getValue().toLowerCase())){
                completedTaskCount++;
            }
        }

        int[] taskCountByStatus={newTaskCount,inProgressTaskCount,completedTaskCount};
        return taskCountByStatus;
    }

}
