/*
 * Catch-all local-storage RepositoryError, with code 4 and a generic fixed message.
 */
package com.renlano.coltengineering.repositoryerror.localstorageerror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class UnknownLocalError extends RepositoryError {

    public UnknownLocalError() {
        super(4,"Something went wrong");
    }
}
