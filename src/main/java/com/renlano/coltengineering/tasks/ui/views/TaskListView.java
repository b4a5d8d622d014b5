package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.List;

/**
 * Task list API call and result updates.
 */

public interface TaskListView {

    /**
     * @param tasks Task list.
     */
    void showTasks(List<TaskModel> tasks);

    /**
     * Show Task list space for the loader.
     */
    void showProgress(String message);


    /**
     * Hide Task list space for the loader.
     */
    void hideProgress();

    /**
     * @param repositoryError repository error.
     */
    void showError(RepositoryError repositoryError);

    /**
     * Show user Items.
     *
     * @param userItems User items availabe.
     */
    void showOcnUsers(List<OcnUser> userItems);

    /**
     * Activity assignment succeeded; the response carries the server's result.
     */
    void showActivityAssignSuccess(ActivityAssignRes responseMsg);

    /**
     * Activity assignment failed. No error detail is passed, so the message comes from the
     * implementation.
     */
    void showActivityAssignFailure();

    /**
     * The task request completed but returned nothing to show. This is distinct from showError.
     */
    void emptyTasksError();
}
