package com.renlano.coltengineering.user.resetpassword.data.requestmodel;

/**
 * Sets a new password with the verification code sent to the user.
 */
public class ResetPasswordRequest {

    /**
     * There are no getters. Gson alone reads these fields, so their names are the JSON keys sent.
     */
    private String verificationCode;
    private String newPassword;
    private String userName;

    public ResetPasswordRequest(String verificationCode, String newPassword, String userName) {
        this.verificationCode = verificationCode;
        this.newPassword = newPassword;
        this.userName = userName;
    }
}
