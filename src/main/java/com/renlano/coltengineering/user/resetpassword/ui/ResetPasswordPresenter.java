/*
 * Forwards a ResetPasswordRequest to the UserDataSource with itself as the callback. It turns each
 * of the three outcomes into view calls: progress is shown before the request and hidden before
 * the success navigation, the code error or the repository error. Every view call is guarded by a
 * null check on the view.
 */
package com.renlano.coltengineering.user.resetpassword.ui;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.repository.UserDataSource;
import com.renlano.coltengineering.user.resetpassword.data.requestmodel.ResetPasswordRequest;

public class ResetPasswordPresenter
        implements UserDataSource.OnPasswordResetCallback {


    private UserDataSource dataSource;

    private ResetPasswordView view;

    public ResetPasswordPresenter(ResetPasswordView view,
                                  UserDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.hideProgress();
            view.navigateToSuccessView();
        }
    }

    @Override
    public void onVerificationCodeError() {
        if (view != null) {
            view.hideProgress();
            view.setVerificationCodeError();
        }
    }

    @Override
    public void onFailure(RepositoryError httpError) {
        if (view != null) {
            view.hideProgress();
            view.showHttpError(httpError);
        }
    }

    public void resetPassword(ResetPasswordRequest rps) {
        if (view != null)
            view.showProgress();

        // The data source answers through onSuccess, onVerificationCodeError or onFailure on this
        // same object.
        dataSource.resetPassword(rps, this);
    }

}
