/*
 * RepositoryError for an HTTP 500 reply, with code 500 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class ServerError extends RepositoryError {

    public ServerError() {
        super(500, "Server Error");
    }
}
