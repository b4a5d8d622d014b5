/*
 * Local-storage RepositoryError for database failures, with code 1 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.localstorageerror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class SqliteError extends RepositoryError {

    public SqliteError() {
        super(1,"Something went wrong in db");
    }
}
