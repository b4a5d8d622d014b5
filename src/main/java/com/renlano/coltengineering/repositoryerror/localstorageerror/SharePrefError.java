/*
 * Local-storage RepositoryError for shared-preferences failures, with code 3 and a fixed message.
 */
package com.renlano.coltengineering.repositoryerror.localstorageerror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class SharePrefError extends RepositoryError {

    public SharePrefError() {
        super(3,"Something went wong in shared preferences");
    }
}
