/*
 * Local-storage RepositoryError for SQLite exceptions, with code 2 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.localstorageerror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class SqliteExceptionError extends RepositoryError {

    public SqliteExceptionError() {
        super(2,"Sqlite Exception");
    }
}
