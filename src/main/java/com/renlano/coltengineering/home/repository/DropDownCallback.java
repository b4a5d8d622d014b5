/*
 * Receives the outcome of an asynchronous drop-down fetch, which is either the TemplateData or a
 * RepositoryError.
 */
package com.renlano.coltengineering.home.repository;

import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

public interface DropDownCallback {
    void onSuccess(TemplateData data);
    void onFailure(RepositoryError httpError);
}
