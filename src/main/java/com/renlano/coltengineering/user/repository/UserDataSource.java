/*
 * Declares four asynchronous account operations (login, password change, OTP request and password
 * reset), each reporting through its own callback interface. Every callback has a success method,
 * a method for the one refusal specific to that operation, and onFailure carrying a
 * RepositoryError, so callers branch on which method is called, not on a return value.
 */
package com.renlano.coltengineering.user.repository;

import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.profile.data.requestmodel.ChangePasswordRequest;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.resetpassword.data.requestmodel.ResetPasswordRequest;

/**
 * Account calls: login and the password calls. Callbacks run on the main thread.
 */
public interface UserDataSource {

    interface OnLoginCallback {
        void onSuccess(User user);

        void onInvalidCredentials();

        void onFailure(RepositoryError error);
    }

    interface OnPasswordChangedCallback {
        void onSuccess();

        void onInvalidPasswordFormatError();

        void onFailure(RepositoryError error);
    }

    interface OnOtpRequestCallback {
        void onSuccess(String message);

        void onInvalidUserId();

        void onFailure(RepositoryError error);
    }

    interface OnPasswordResetCallback {
        void onSuccess();

        void onVerificationCodeError();

        void onFailure(RepositoryError error);
    }

    void login(String userName, String password, OnLoginCallback callback);

    /**
     * Of the four operations, only changePassword takes a token as well as its request.
     */
    void changePassword(ChangePasswordRequest request, String token, OnPasswordChangedCallback callback);

    void requestOtp(String userId, OnOtpRequestCallback callback);

    void resetPassword(ResetPasswordRequest request, OnPasswordResetCallback callback);
}
