/*
 * Contract the presenter drives: toggling progress, code and mismatch errors, repository error
 * display, and moving to the success screen.
 */
package com.renlano.coltengineering.user.resetpassword.ui;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public interface ResetPasswordView {
    void showProgress();

    void hideProgress();

    void setVerificationCodeError();

    void setPasswordMismatchError();

    void navigateToSuccessView();

    void showHttpError(RepositoryError httpError);
}
