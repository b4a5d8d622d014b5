/*
 * Uploads one file as an installation "add attachments" action. It builds an InstallationAction
 * from the task, the file and the user, saves it through TaskDataRepository and reports the
 * outcome to UploadAttachmentView. The returned status picks the view callback: success and
 * partial success both confirm the upload with the original file model, and any other status
 * reports a failure with details. The view is used without null checks, so it must be set.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import android.text.TextUtils;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.NotesBy;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;
import com.renlano.coltengineering.tasks.ui.views.UploadAttachmentView;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.TimeZone;

public class InstallationAttachmentPresenter implements UploadAttachmentPresenter {

    private UploadAttachmentView view;
    private TaskDataRepository repository;

    public InstallationAttachmentPresenter(UploadAttachmentView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void uploadAttachment(User user, TaskModel task, final UploadFileModel fileModel, long time) {
        InstallationAction action = new InstallationAction();
        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        // The same instant is formatted twice in UTC: to the minute for timeStamp, and to the
        // second with the day first for timestamp2.
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", time, TimeZone.getTimeZone("UTC")));
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", time, TimeZone.getTimeZone("UTC")));
        ActionAttachment attachments = new ActionAttachment();
        // The attachment's task id comes from task.getId(), the value used above as the job id,
        // not from getTaskId().
        attachments.setTaskId(task.getId());
        // The action id and name come from the ADD_ATTACHMENTS state, using its
        // installation-specific id.
        action.setActionId(TaskActionManager.TaskState.ADD_ATTACHMENTS.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.ADD_ATTACHMENTS.getName());
        attachments.setType(fileModel.getFileType());
        attachments.setFile(fileModel.getFile());
        attachments.setName(fileModel.getFileName());
        // The url field holds the local absolute path of the file being uploaded.
        attachments.setUrl(fileModel.getFile().getAbsolutePath());
        action.setAttachment(attachments);
        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        // The user's userName serves as the person id of the note's author.
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);

        view.showProgress("Uploading Attachment...");
        repository.saveInstallationAction(user.token, action, new RepoCallback<InstallationAction>() {
            @Override
            public void onSuccess(InstallationAction data) {
                view.hideProgress();
                String status = data.getStatus();
                // Progress is hidden before any branch runs, and status is matched as exact,
                // case-sensitive text.
                if (status.equals("SUCCESS")) {
                    view.showActionSuccess(data, String.valueOf(data.getDetails()));
                    view.showUploadAttachmentSuccess(fileModel);
                } else if (status.equals("PARTIAL_SUCCESS")) {
                    view.showActionPartialSuccess(data, String.valueOf(data.getDetails()));
                    view.showUploadAttachmentSuccess(fileModel);
                } else {
                    // String.valueOf turns null details into the text "null", so that string also
                    // counts as missing. A response with null details therefore shows "Something
                    // went wrong".
                    String details = String.valueOf(data.getDetails());
                    if (TextUtils.isEmpty(details) || details.equals("null")) {
                        details = "Something went wrong";
                    }
                    view.showActionFailure(data, status, details);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                // Repository errors skip the status handling and go straight to showError.
                view.hideProgress();
                view.showError(error);
            }
        });
    }
}
