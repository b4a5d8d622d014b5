/*
 * Receives the outcome of a raise: the parsed response on success, or a RepositoryError on
 * failure.
 */
package com.renlano.coltengineering.planworks.data.repository;

import com.renlano.coltengineering.planworks.data.model.response.raise.PlannedWorkResponse;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

public interface RaisePlanWorkCallback {

    void onSuccess(PlannedWorkResponse response);

    void onFailure(RepositoryError error);
}
