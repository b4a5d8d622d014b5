package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;

import java.util.List;

/**
 * Maintenance Details View.
 */

public interface MaintenanceDetailsView {

    /**
     * Loads Task action contains user action data.
     *
     * @param actionInfo Task action info list.
     */
    void loadTaskActionInfo(List<TaskActionInfo> actionInfo);

    /**
     * Shows Task maintenance details.
     *
     * @param taskDetails Maintenance details.
     */
    void showDetails(TaskMaintenanceDetails taskDetails);

    /**
     * Update the Task Action status info.
     *
     * @param taskActionInfo User action info including status.
     */
    void updateTaskActions(List<TaskActionExecution> taskActionInfo);

    /**
     * Error for Maintenance action execution.
     *
     * @param userAction      Executed action object.
     * @param errorTitle Error title.
     * @param errorMessage    Error message.
     */
    void showActionFailure(MaintenanceAction userAction,
                           String errorTitle,
                           String errorMessage);

    /**
     * Partially success message for Maintenance action.
     *
     * @param userAction     Executed action object.
     * @param successMessage Success message.
     */
    void showActionPartialSuccess(MaintenanceAction userAction,
                                  String successMessage);

    /**
     * Maintenance actions note updates.
     *
     * @param maintenanceNotes maintenance Note.
     */
    void showMaintenanceNotes(List<MaintenanceNote> maintenanceNotes);

    /**
     * Show progress with the given message.
     */
    void showProgress(String message);

    /**
     * Hide progress.
     */
    void hideProgress();

    /**
     * Return whether progress bar is shown or not.
     */
    boolean isShowingProgress();

    /**
     * Show download space for Maintenance download.
     *
     * @param downloadFileList List of download attachments.
     */
    void showDownloadedAttachments(List<ActionAttachment> downloadFileList);

    /**
     * Show upload space list for Maintenance upload.
     *
     * @param uploadFileList List of Upload attachments.
     */
    void showUploadedAttachments(List<ActionAttachment> uploadFileList);

    /**
     * Action execution success.
     *
     * @param distance       Executed action object.
     * @param successMessage Success message.
     */
    void showActionSuccess(MaintenanceAction distance, String successMessage);


    /**
     * Shows location on map from Job id.
     *
     * @param tasks Arrays of Tasks.
     */
    void showLocation(String[] tasks, double[] latitudes, double[] longitudes);

    /**
     * Activity assignment success.
     *
     * @param distance Activity assignment response.
     */
    void showActivityAssignmentSuccess(ActivityAssignRes distance);

    /**
     * Show Error to the Repository error and Http error.
     *
     * @param repositoryError Repository error.
     */
    void showError(RepositoryError repositoryError);
}
