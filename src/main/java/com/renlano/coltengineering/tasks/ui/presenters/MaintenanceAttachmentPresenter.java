/*
 * Builds a maintenance action record describing one file upload for a task, attaches the file and
 * the submitting user's contact details, and sends it through the repository with the user's
 * token. Progress is shown before the call and hidden first in both callback branches. The
 * server's status string then picks one of three outcomes on the view, and only the two success
 * statuses report the file itself as uploaded.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import android.text.TextUtils;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.NotesBy;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;
import com.renlano.coltengineering.tasks.ui.views.UploadAttachmentView;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.TimeZone;

public class MaintenanceAttachmentPresenter implements UploadAttachmentPresenter {

	private TaskDataRepository repository;
	private UploadAttachmentView view;

	public MaintenanceAttachmentPresenter(UploadAttachmentView view, TaskDataRepository repository) {
		this.view = view;
		this.repository = repository;
	}

	@Override
	public void uploadAttachment(User appUser, TaskModel task, final UploadFileModel file,
	                             long dateInMillis) {
		MaintenanceAction action = new MaintenanceAction();
		action.setActivityId(task.getId());
		action.setActionId(TaskActionManager.TaskState.ADD_ATTACHMENTS.getMaintenanceId());
		action.setActionName(TaskActionManager.TaskState.ADD_ATTACHMENTS.getName());
	    action.setCountry(task.getCOUNTRYAS());
		action.setContent("Attachment");
		// Both timestamps render the same instant in UTC, so the device's time zone never changes
		// the time sent. They differ only in pattern: day-first with dashes for timestamp2, and
		// month-first with slashes for timeStamp.
		action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",
				dateInMillis, TimeZone.getTimeZone("UTC")));
		action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",
				dateInMillis, TimeZone.getTimeZone("UTC")));
		action.setDetails("SUCCESS");

		String siteVisitTicket = task.getSiteVisitTicket();
		// The site visit ticket and the site visit OCN take priority; an empty or null value falls
		// back to the task's own ID2S and OCN respectively.
		action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket) ? task.getID2S() : siteVisitTicket);
		String svOcn = task.getSvOcn();
		action.setOcn(TextUtils.isEmpty(svOcn) ? task.getOcn() : svOcn);

		ActionAttachment act = new ActionAttachment();
		act.setTaskId(task.getId());
		act.setActionId(14);
		act.setName("Add Attachments");
		act.setType(file.getFileType());
		act.setFile(file.getFile());
		// This second setName replaces the fixed label set above, so the attachment is sent under
		// the file's own name.
		act.setName(file.getFileName());

		String filePath = file.getFile().getAbsolutePath();
		act.setUrl(filePath);
		action.setAttachment(act);

		NotesBy by = new NotesBy();
		by.setEmail(appUser.email);
		by.setFirstName(appUser.firstName);
		by.setLastName(appUser.lastName);
		by.setMobile(appUser.telephoneNumber);
		by.setPersonId(appUser.userName);
		action.setNoteBy(by);

		view.showProgress("Uploading Attachment...");
		repository.saveMaintenanceAction(appUser.token, action, new RepoCallback<MaintenanceAction>() {
			@Override
			public void onSuccess(MaintenanceAction actionRes) {
			    view.hideProgress();

				String status = actionRes.getStatus();
				if (status.equals("SUCCESS")) {
					view.showActionSuccess(actionRes, String.valueOf(actionRes.getDetails()));
					view.showUploadAttachmentSuccess(file);
				} else if (status.equals("PARTIAL_SUCCESS")) {
					view.showActionPartialSuccess(actionRes, String.valueOf(actionRes.getDetails()));
					view.showUploadAttachmentSuccess(file);
				} else {
					// String.valueOf turns a null details value into the text "null", which the
					// check below treats like an empty one, so the view then gets "Something went
					// wrong" instead.
					String details = String.valueOf(actionRes.getDetails());

					if (TextUtils.isEmpty(details) || details.equals("null")) {
						details = "Something went wrong";
					}
					view.showActionFailure(actionRes, status, details);
				}
			}

			@Override
			public void onFailure(RepositoryError error) {
			    view.hideProgress();
				view.showError(error);
			}
		});
	}
}
