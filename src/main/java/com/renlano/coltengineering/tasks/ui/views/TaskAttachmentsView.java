package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;

import java.util.List;

/**
 * Task attachments view.
 */

public interface TaskAttachmentsView {


    /**
     * Download file to mobile.
     *
     * @param downloadUrl Download url.
     */
    void downloadFile(String downloadUrl);

    /**
     * Called when loading attachments started.
     * This used to check storage permission,
     * check network connectivity and call
     * load attachments API.
     */
    void shouldLoadAttachments();

    /**
     * Shows upload and demarcation points with user
     * interaction.
     */
    void showUploadedAttachments(List<ActionAttachment> attachmentFiles);

    /**
     * Hides demarcation point as an option in view.
     */
    void hideDemarcationPointOption();

    /**
     * Show repository error.
     *
     * @param errorMessage Repository error.
     */
    void showRepositoryError(RepositoryError errorMessage);

    /**
     * Shows upload or demarcation points as read only with disabled user interaction.
     */
    void enableReadOnlyMode();

    /**
     * Download attachment.
     *
     * @param taskAttachment Attachments file
     */
    void downloadAttachment(ActionAttachment taskAttachment);

    /**
     * Showing storage permission error message.
     */
    void showStoragePermissionError();

    /**
     * Hides storage permission error message.
     */
    void hideStoragePermissionError();

    /**
     * Shows list of downloaded file.
     */
    void showDownloadedAttachments(List<ActionAttachment> downloadList);


    /**
     * Show empty list error view.
     */
    void showEmptyListError();

    /**
     * Hide empty list error view.
     */
    void hideEmptyListError();


    /**
     * Show progress with the given message.
     */
    void showProgress(String message);


    /**
     * Hide progress.
     */
    void hideProgress();
}
