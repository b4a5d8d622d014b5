package com.renlano.coltengineering.user.forgotpassword.ui;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

/**
 * @brief This interface displays progress bar, handles invalid userId,
 * navigates to change forgotPassword screen and handles notification
 *  of the success and fail response whenever we call requestVerification method.
 */
public interface ForgotPasswordView {

    /**
     * Show progress bar before calling the API.
     */
    void showProgress();

    /**
     * Hide progress bar when API response is success or fail.
     */
    void hideProgress();

    /**
     * Show user ID error if the user id is not found.
     */
    void setUserIdError();

    /**
     * Show error response from the API.
     * @param httpError error response occurred while generating OTP.
     */
    void showHttpError(RepositoryError httpError);

    /**
     * Show success response OTP has been send to the user
     * and navigate to change forgotPassword screen.
     */
    void navigateToChangePasswordView();
}
