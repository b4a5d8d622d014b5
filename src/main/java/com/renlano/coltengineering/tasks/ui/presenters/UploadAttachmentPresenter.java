/*
 * Contract for presenters that upload a file to a task for a user, stamped with a time in
 * milliseconds.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

public interface UploadAttachmentPresenter {
	void uploadAttachment(User appUser, TaskModel task, UploadFileModel file,
                          long dateInMillis);
}
