package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;

import java.util.List;

/**
 * Uploading attachment.
 */

public interface UploadAttachmentView {

    /**
     * Attachment successfully done.
     *
     * @param response Success response.
     */
    void showUploadAttachmentSuccess(UploadFileModel response);

    /**
     * Show the attachments for the task.
     *
     * @param attachment attachment item list.
     */
    void showAttachments(List<UploadFileModel> attachment);

    /**
     * Show the error message for attachment upload fail.
     *
     * @param exception Error message.
     */
    void showError(RepositoryError exception);

    /**
     * Show upload space progress for Installation upload.
     */
    void showProgress(String message);

    /**
     * Hide upload space progress for Installation upload.
     */
    void hideProgress();

    /**
     * Error for Installation action execution.
     *
     * @param installationNotes Executed action object.
     * @param errorTitle        Error title.
     * @param errorMessage      Error message.
     */
    void showActionFailure(InstallationAction installationNotes,
                           String errorTitle,
                           String errorMessage);

    /**
     * Error for Maintenance action execution.
     *
     * @param maintenanceNotes Executed action object.
     * @param errorTitle       Error title.
     * @param errorMessage     Error message.
     */
    void showActionFailure(MaintenanceAction maintenanceNotes,
                           String errorTitle,
                           String errorMessage);

    /**
     * Partially success message.
     *
     * @param installationNotes     Executed action object.
     * @param successAttachmentCount Success message.
     */
    void showActionPartialSuccess(InstallationAction installationNotes,
                                  String successAttachmentCount);

    /**
     * Partially success message.
     *
     * @param maintenanceNotes      Executed action object.
     * @param successAttachmentCount Success message.
     */
    void showActionPartialSuccess(MaintenanceAction maintenanceNotes,
                                  String successAttachmentCount);

    /**
     * Installation actions execution success.
     *
     * @param distance       Executed action object.
     * @param successMessage Success message.
     */
    void showActionSuccess(InstallationAction distance, String successMessage);

    /**
     * Maintenance actions execution success.
     *
     * @param distance       Executed action object.
     * @param successMessage Success message.
     */
    void showActionSuccess(MaintenanceAction distance, String successMessage);

}
