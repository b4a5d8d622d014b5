/*
 * Receives the outcome of loading installation notes: onSuccess gets the list and onFailure gets a
 * RepositoryError.
 */
package com.renlano.coltengineering.tasks.data.repository;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;

import java.util.List;

public interface LoadNotesCallback {

    void onSuccess(List<InstallationNote> notes);

    void onFailure(RepositoryError error);
}
