/*
 * RepositoryError for an HTTP 403 reply, with code 403 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class ForbiddenError extends RepositoryError {

    public ForbiddenError() {
        super(403, "Forbidden");
    }
}
