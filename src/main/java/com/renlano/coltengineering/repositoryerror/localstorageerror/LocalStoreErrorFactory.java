package com.renlano.coltengineering.repositoryerror.localstorageerror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

/**
 * Turns a local-storage error code into the matching repository error; any code without its own
 * case, such as 999, becomes UnknownLocalError with code 4.
 */
public abstract class LocalStoreErrorFactory {

    public static RepositoryError createLocalStoreError(int errorCode) {

        // Codes 1, 2 and 3 each have their own error type.
        switch (errorCode) {
            case 1:
                return new SqliteError();
            case 2:
                return new SqliteExceptionError();
            case 3:
                return new SharePrefError();

            default:
                return new UnknownLocalError();
        }
    }
}
