/*
 * Opens and downloads task attachments for a view. Each repository-backed method issues one
 * request with the caller's token and turns the response into what the view takes: either an
 * ActionAttachment carrying the file data, name and extension, or a stored file name. The two
 * constructors set disjoint fields, so which methods can run depends on how the presenter was
 * built. Failures end in the view's empty-list error, except for installation attachments, which
 * pass the repository error through.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.TaskAttachmentStorageManager;
import com.renlano.coltengineering.tasks.ui.views.TaskAttachmentsView;

import java.util.ArrayList;
import java.util.List;

public class TaskAttachmentPresenter {

    private TaskAttachmentStorageManager storageManager;
    private TaskDataRepository mRepository;
    private TaskAttachmentsView view;
    private Context context;

    /**
     * Sets only the context, storage manager and view; mRepository stays null here, so the
     * repository-backed methods below need the other constructor.
     */
    public TaskAttachmentPresenter(Context context,
                                   TaskAttachmentStorageManager storageManager,
                                   TaskAttachmentsView view) {
        this.context = context;
        this.storageManager = storageManager;
        this.view = view;
    }

    /**
     * Sets only the repository and view; context stays null, so the storage permission check needs
     * the first constructor.
     */
    public TaskAttachmentPresenter(TaskDataRepository repository, TaskAttachmentsView view) {
        this.mRepository = repository;
        this.view = view;
    }


    public void loadAttachments(String path) {
    }

    public void loadAttachments(String token, String attachId) {
        mRepository.loadInstallationDownloadedAttachments(token, attachId,
                new RepoCallback<List<InstallationAttachment>>() {
                    @Override
                    public void onSuccess(List<InstallationAttachment> responseRes) {
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        view.showEmptyListError();
                    }
                });
    }

    public void loadMaintenanceAttachment(String token, String attachId, String activityId,
                                          String ticketNumber) {
        view.showProgress("Opening attachment...");
        mRepository.loadMaintAttachmentDetails(token, attachId, activityId, ticketNumber,
                new RepoCallback<MaintenanceAttachment>() {
                    @Override
                    public void onSuccess(MaintenanceAttachment responseRes) {
                        view.hideProgress();
                        List<ActionAttachment> attachments = new ArrayList<>();

                        // The view receives one ActionAttachment built from the maintenance
                        // response's attachment id, file name, raw data and file extension.
                        ActionAttachment attachment = new ActionAttachment();
                        attachment.setAttachmentId(responseRes.getAttachmentId());
                        attachment.setName(responseRes.getFileName());
                        attachments.add(attachment);

                        attachment.setFileData(responseRes.getData());
                        attachment.setExtension(responseRes.getFileExtension());

                        view.downloadAttachment(attachment);
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        view.hideProgress();
                        view.showEmptyListError();
                    }
                });
    }

    public void loadInstallationAttachment(String token, String fileId, String fileName) {
        view.showProgress("Opening attachment...");
        mRepository.loadInstallationAttachment(token, fileId, fileName,
                new RepoCallback<InstallationAttachment>() {
                    @Override
                    public void onSuccess(InstallationAttachment responseRes) {
                        view.hideProgress();
                        // A null response only hides the progress indicator; nothing is opened and
                        // no error is shown.
                        if (responseRes != null) {
                            ActionAttachment attachment = new ActionAttachment();
                            attachment.setName(responseRes.getFileName());
                            attachment.setFileData(responseRes.getData());
                            String fileName = responseRes.getFileName();
                            // The extension is the text after the last dot, so "report.final.pdf"
                            // gives "pdf". With no dot, lastIndexOf returns -1 and substring(0)
                            // yields the whole name, so "README" stays "README".
                            int index = fileName.lastIndexOf(".");
                            attachment.setExtension(fileName.substring(index + 1));

                            view.downloadAttachment(attachment);
                        }
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        view.hideProgress();
                        view.showRepositoryError(error);
                    }
                });
    }

    /**
     * Unlike the two open methods, this one shows no progress indicator before the request, and on
     * success the view gets the stored file's name rather than its data.
     */
    public void downloadMaintenanceAttachment(String token, String attachmentId,
                                              String activityId, String ticketNumber) {
        mRepository.downloadMaintAttachmentFile(token, attachmentId, activityId, ticketNumber,
                new RepoCallback<String>() {
                    @Override
                    public void onSuccess(String fileName) {
                        view.downloadFile(fileName);
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        view.hideProgress();
                        view.showEmptyListError();
                    }
                });
    }

    /**
     * Reports whether READ_EXTERNAL_STORAGE has been granted to the context; it reads the context
     * field, so it needs the first constructor.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }


}
