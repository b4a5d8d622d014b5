/*
 * Calls the presenter makes on the screen: progress on and off, then one of three outcome
 * messages.
 */
package com.renlano.coltengineering.profile.ui;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public interface ChangePasswordView {

    void showProgress();

    void hideProgress();

    void setInvalidPasswordFormatError();

    void showPasswordChangeSuccess();

    void showHttpError(RepositoryError httpError);
}
