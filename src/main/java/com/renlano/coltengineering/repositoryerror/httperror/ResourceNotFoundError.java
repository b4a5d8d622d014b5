/*
 * RepositoryError for an HTTP 404 reply, with code 404 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class ResourceNotFoundError extends RepositoryError {

    public ResourceNotFoundError() {
        super(404,"Resource Not Found");
    }
}
