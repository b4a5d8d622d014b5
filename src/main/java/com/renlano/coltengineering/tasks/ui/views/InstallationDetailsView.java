package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.InstallationSiteReport;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;

import java.util.List;

/**
 * Installation Details View.
 */

public interface InstallationDetailsView {

    /**
     * Loads Task action contains user action data.
     *
     * @param actionInfoList Task action info list.
     */
    void loadTaskActionInfo(List<TaskActionInfo> actionInfoList);

    /**
     * Shows Task installation details.
     *
     * @param taskDetails Task details.
     */
    void showDetails(TaskDetailsResponse taskDetails);

    /**
     * Update the Task Action status info.
     *
     * @param taskActionInfo User action info including status.
     */
    void updateTaskActions(List<TaskActionExecution> taskActionInfo);

    /**
     * Error for Installation action execution.
     *
     * @param userAction      Executed action object.
     * @param errorTitle Error title.
     * @param errorMessage    Error message.
     */
    void showActionFailure(InstallationAction userAction,
                           String errorTitle,
                           String errorMessage);

    /**
     * Partially success message for Installation action.
     *
     * @param userAction     Executed action object.
     * @param successMessage Success message.
     */
    void showActionPartialSuccess(InstallationAction userAction,
                                  String successMessage);

    /**
     * Installation actions note updates.
     *
     * @param installationNotes Installation Note.
     */
    void showInstallationNotes(List<InstallationNote> installationNotes);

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
     * Show alert error with title and message.
     */
    void showAlertError(String alertTitle, String alertMessage);


    /**
     * Show download space for Installation download.
     *
     * @param downloadFileList List of download attachments.
     */
    void showDownloadedAttachments(List<ActionAttachment> downloadFileList);

    /**
     * Show upload space list for Installation upload.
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
    void showActionSuccess(InstallationAction distance, String successMessage);


    /**
     * navigate to Site Report  with proper value's.
     */
    void navigateToSiteReportQuestions(boolean readOnly, String taskID, InstallationSiteReport intallationSiteReportValue, DelayCategory delayCategory);

    /**
     * Shows location on map from Job id.
     *
     * @param tasks Arrays of Tasks.
     */
    void showLocation(String[] tasks, double[] latitudes, double[] longitudes);

    /**
     * Reports a repository failure to the screen. This is separate from showActionFailure, which
     * carries the InstallationAction it belongs to plus a ready-made title and message.
     * showAlertError likewise takes plain strings. Here the implementation gets only the
     * RepositoryError and must build its own text from it. Callers showing progress may need to
     * hide it first, since nothing in this contract ties the two together.
     */
    void showError(RepositoryError repositoryError);
}
