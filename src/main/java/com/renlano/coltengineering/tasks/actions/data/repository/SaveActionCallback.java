/*
 * Callback for saving an action: onSuccess gets the saved InstallationAction, onFailure a
 * RepositoryError.
 */
package com.renlano.coltengineering.tasks.actions.data.repository;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;

public interface SaveActionCallback {
    public void onSuccess(InstallationAction installationAction);
    public void onFailure(RepositoryError error);
}
