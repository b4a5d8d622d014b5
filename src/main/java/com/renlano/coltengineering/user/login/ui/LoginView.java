package com.renlano.coltengineering.user.login.ui;

import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

/**
 * Login screen as the presenter sees it: progress, the two kinds of failure and the way on after
 * a successful login.
 */
public interface LoginView {

    /**
     * Show progress before calling the API.
     */
    void showProgress();

    /**
     * Hide progress when the API response is success or fail.
     */
    void hideProgress();

    /**
     * Show an error response from the API.
     */
    void showHttpError(RepositoryError error);

    /**
     * The server rejected the user id or password.
     */
    void showInvalidUsernameOrPasswordError();

    /**
     * Login succeeded; the user carries the token and profile returned by the server.
     */
    void navigateToHome(User user);
}
