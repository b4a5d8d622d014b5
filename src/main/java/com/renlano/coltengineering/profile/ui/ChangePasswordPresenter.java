/*
 * Sits between the password screen and the user data source. changePassword shows progress, then
 * passes this presenter as the callback, so the result reaches onSuccess,
 * onInvalidPasswordFormatError or onFailure. Each of these hides progress before reporting to the
 * view. Every view call is skipped when the view is null.
 */
package com.renlano.coltengineering.profile.ui;

import com.renlano.coltengineering.profile.data.requestmodel.ChangePasswordRequest;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.repository.UserDataSource;

public class ChangePasswordPresenter implements UserDataSource.OnPasswordChangedCallback {

    private ChangePasswordView view;
    private UserDataSource dataSource;

    public ChangePasswordPresenter(ChangePasswordView view,
                                   UserDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void onSuccess() {
        // Hiding progress first closes the dialog opened in changePassword before the outcome
        // message appears.
        if (view != null) {
            view.hideProgress();
            view.showPasswordChangeSuccess();
        }
    }

    @Override
    public void onInvalidPasswordFormatError() {
        if (view != null) {
            view.hideProgress();
            view.setInvalidPasswordFormatError();
        }
    }

    @Override
    public void onFailure(RepositoryError httpError) {
        if (view != null) {
            view.hideProgress();
            view.showHttpError(httpError);
        }
    }

    public void changePassword(ChangePasswordRequest request, String token) {
        if (view != null) {
            view.showProgress();
        }
        // Runs even when the view is null; only the progress display is skipped.
        dataSource.changePassword(request, token, this);
    }
}
