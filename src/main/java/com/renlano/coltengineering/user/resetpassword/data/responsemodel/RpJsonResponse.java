package com.renlano.coltengineering.user.resetpassword.data.responsemodel;

/**
 * Outcome of a password call: status "SUCCESS" or the reason it was refused, and a message.
 */
public class RpJsonResponse {

    /**
     * Compared with "SUCCESS" exactly, case included. Only Gson fills it, as there are no setters.
     */
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
