/*
 * Maps an HTTP status code to the matching RepositoryError subclass, and builds a new instance on
 * each call.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public abstract class HttpErrorFactory {

    public static RepositoryError createHttpError(int errorCode){

        switch (errorCode){
            case 401:
                return new UnauthorizedError();
            case 404:
                return new ResourceNotFoundError();
            case 403:
                return new ForbiddenError();
            case 500:
                return new ServerError();
            case 502:
                return new BadGatewayError();

            // Any code without a case, such as 400 or 503, gets the catch-all error with code 999.
            default:
                // In this package, UnknownError resolves to the sibling class rather than
                // java.lang.UnknownError, because same-package types take precedence over the
                // implicit java.lang import.
                return new UnknownError();
        }
    }
}
