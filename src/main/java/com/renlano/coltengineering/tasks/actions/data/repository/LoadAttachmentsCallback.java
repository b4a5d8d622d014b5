/*
 * Callback for loading action attachments: onSuccess receives the list and onFailure receives a
 * RepositoryError.
 */
package com.renlano.coltengineering.tasks.actions.data.repository;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;

import java.util.List;

public interface LoadAttachmentsCallback {
    public void onSuccess(List<ActionAttachment> list);
    public void onFailure(RepositoryError error);
}
