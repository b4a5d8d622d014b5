/*
 * Turns a login request into view calls. showProgress runs before the repository call, then
 * exactly one of three callbacks hides progress and shows either home, an invalid credentials
 * error or an HTTP error.
 */
package com.renlano.coltengineering.user.login.ui;

import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.user.repository.UserDataSource;

/**
 * Logs the user in through the repository and tells the view the outcome.
 */
public class LoginPresenter implements UserDataSource.OnLoginCallback {

    private LoginView view;
    private UserDataRepository repository;

    public LoginPresenter(LoginView view, UserDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void login(String username, String password) {
        view.showProgress();
        // The repository posts its answer to the main thread, so the callbacks below may touch the
        // view directly.
        repository.login(username, password, this);
    }

    @Override
    public void onSuccess(User user) {
        view.hideProgress();
        view.navigateToHome(user);
    }

    @Override
    public void onInvalidCredentials() {
        view.hideProgress();
        view.showInvalidUsernameOrPasswordError();
    }

    @Override
    public void onFailure(RepositoryError error) {
        view.hideProgress();
        view.showHttpError(error);
    }
}
