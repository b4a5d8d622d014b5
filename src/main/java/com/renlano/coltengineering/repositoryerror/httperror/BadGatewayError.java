/*
 * RepositoryError for an HTTP 502 reply, with code 502 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class BadGatewayError extends RepositoryError {

    public BadGatewayError() {
        super(502, "Bad Gateway");
    }
}
