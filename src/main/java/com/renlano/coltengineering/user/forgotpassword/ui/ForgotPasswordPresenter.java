package com.renlano.coltengineering.user.forgotpassword.ui;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.repository.UserDataSource;

/**
 * @brief This class provides functionality to request OTP
 * for the user if the user id is valid else displays error message.
 */
public class ForgotPasswordPresenter implements UserDataSource.OnOtpRequestCallback {

    /**
     * The view may be null; every callback checks before touching it.
     */
    private ForgotPasswordView view;
    private UserDataSource dataSource;

    public ForgotPasswordPresenter(ForgotPasswordView view,
                                   UserDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    /**
     * Request for OTP generation using user ID.
     *
     * @param userId user ID.
     */
    public void requestVerificationCode(String userId) {
        // Progress is shown before the request, and each of the three callbacks hides it again.
        if (view != null) {
            view.showProgress();
        }
        // Exactly one of onSuccess, onInvalidUserId or onFailure is expected back for this
        // request.
        dataSource.requestOtp(userId, this);
    }

    @Override
    public void onSuccess(String message) {
        if (view != null) {
            view.hideProgress();
            // Progress is hidden before navigation so the bar does not stay visible on return. The
            // server message is not used.
            view.navigateToChangePasswordView();
        }
    }

    @Override
    public void onInvalidUserId() {
        if (view != null) {
            view.hideProgress();
            // An unknown id is treated apart from transport or server errors, which go to
            // onFailure.
            view.setUserIdError();
        }
    }

    @Override
    public void onFailure(RepositoryError httpError) {
        if (view != null) {
            view.hideProgress();
            view.showHttpError(httpError);
        }
    }
}
