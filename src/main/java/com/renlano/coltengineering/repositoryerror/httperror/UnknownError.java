/*
 * Fallback RepositoryError with code 999 that HttpErrorFactory returns for unmapped status codes.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class UnknownError extends RepositoryError {

    public UnknownError() {
        super(999, "Something Went Wrong");
    }
}
