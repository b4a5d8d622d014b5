package com.renlano.coltengineering.repositoryerror;

/**
 * An error reported by a repository instead of a result: a numeric code (an HTTP status, or a
 * local-storage code) and a message for the user.
 */
public abstract class RepositoryError {

    /**
     * An HTTP status from a remote call, or a local-storage code such as 1 to 3 from
     * LocalStoreErrorFactory.
     */
    private final int code;
    private final String message;

    public RepositoryError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
