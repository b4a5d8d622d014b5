/*
 * Receives the outcome of an asynchronous version fetch, which is either the VersionResponse or a
 * RepositoryError.
 */
package com.renlano.coltengineering.home.repository;

import com.renlano.coltengineering.home.data.response.VersionResponse;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

public interface VersionCallback {

    void onSuccess(VersionResponse response);

    void onFailure(RepositoryError error);
}
