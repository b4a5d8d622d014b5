/*
 * RepositoryError for an HTTP 401 reply, with code 401 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class UnauthorizedError extends RepositoryError {

    public UnauthorizedError() {
        super(401,"Unauthorized Access");
    }
}
