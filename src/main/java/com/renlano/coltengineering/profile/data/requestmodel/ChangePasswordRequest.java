package com.renlano.coltengineering.profile.data.requestmodel;

/**
 * A logged-in user's request to replace the current password.
 */
public class ChangePasswordRequest {

    private String userName;
    private String currentPassword;
    private String newPassword;

    /**
     * All three values are set only here; the class has no getters or setters.
     */
    public ChangePasswordRequest(String userName, String currentPassword, String newPassword) {
        this.userName = userName;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
