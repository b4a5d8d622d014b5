/*
 * Lets the user change their password through three fields and a button, with
 * ChangePasswordPresenter handling the request. A click runs local validation, which builds a
 * ChangePasswordRequest into mChangePasswordRequest only when every check passes; changePassword
 * then sends that request with the stored user's token. The presenter reports back through the
 * ChangePasswordView methods, and each one forwards to the hosting HomeActivity's progress dialog,
 * alert or success message. Those callbacks check getActivity() for null first, because a result
 * can arrive after the fragment has left its activity.
 */
package com.renlano.coltengineering.profile.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.profile.data.requestmodel.ChangePasswordRequest;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.user.repository.UserDataRepository;

public class ChangePasswordFragment extends Fragment implements ChangePasswordView, View.OnClickListener {

    private UserDataRepository mRepository;
    private ChangePasswordPresenter mPresenter;
    private User mUser;
    private View rootLayout;
    private EditText etCurrentPassword,
            etNewPassword, etConfirmPassword;

    private Button btnChangePassword;
    /**
     * Written by validateFields and read right after it by changePassword. A failed validation
     * leaves the old value in place, but it is not sent because changePassword checks the boolean
     * result.
     */
    private ChangePasswordRequest mChangePasswordRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        initViews(view);
        setEvents();
        return view;
    }

    private void initObjects() {
        // The repository comes from the application as a shared instance and is passed to the
        // presenter as its UserDataSource, with this fragment as the view it calls back.
        mRepository = UserDataRepository.getInstance(getActivity().getApplication());
        mPresenter = new ChangePasswordPresenter(this, mRepository);
        // Supplies the userName for the request and the token for the call.
        mUser = SharedPreferencesManager.getUserValue(getContext());
    }

    private void setEvents() {
        btnChangePassword.setOnClickListener(this);
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        etCurrentPassword = (EditText) view.findViewById(R.id.et_current_password);
        etNewPassword = (EditText) view.findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) view.findViewById(R.id.et_confirm_password);
        btnChangePassword = (Button) view.findViewById(R.id.btn_change_password);
    }

    @Override
    public void showProgress() {
        // getActivity() is null when the fragment is detached; in that case the callback does
        // nothing instead of failing on the HomeActivity cast.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showProgressDialog("Changing Password...");
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void setInvalidPasswordFormatError() {
        if (getActivity() != null) {
            ((HomeActivity) getActivity())
                    .showAlert("Invalid password format", getString(R.string.password_format_invalid));
        }
    }

    @Override
    public void showPasswordChangeSuccess() {
        if (getActivity() != null) {
            ((HomeActivity) getActivity())
                    .showSuccess(rootLayout, getString(R.string.sa_password_changed));
        }
    }

    @Override
    public void showHttpError(RepositoryError httpError) {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showAlert("Error", httpError.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        // Only the change-password button has this listener set, in setEvents.
        if (v.getId() == R.id.btn_change_password) {
            changePassword();
        }
    }


    private boolean validateFields() {
        String currentPassword = etCurrentPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        // Checks run in order: current, new and confirm must each be non-empty, then new must
        // equal confirm; the first failed check shows its message and the method returns false.
        // Example: "old1", "abc", "abd" passes the three emptiness checks and fails at the match,
        // showing cp_error_pass_mismatch.
        if (!TextUtils.isEmpty(currentPassword)) {
            if (!TextUtils.isEmpty(newPassword)) {
                if (!TextUtils.isEmpty(confirmPassword)) {
                    // TextUtils.isEmpty treats only null or zero length as empty, and equals is
                    // exact, so "abc " and "abc" do not match and a password of spaces passes the
                    // emptiness checks.
                    if (newPassword.equals(confirmPassword)) {
                        mChangePasswordRequest =
                                new ChangePasswordRequest(mUser.userName,
                                        currentPassword,
                                        newPassword);
                        return true;
                    } else {
                        showError(getString(R.string.cp_error_pass_mismatch));
                    }
                } else {
                    showError(getString(R.string.error_confirm_passord_empty));
                }
            } else {
                showError(getString(R.string.error_new_passord_empty));
            }
        } else {
            showError(getString(R.string.error_current_passord_empty));
        }

        return false;
    }

    private void showError(String msg) {
        ((HomeActivity) getActivity()).showAlert("Error", msg);
    }


    private void changePassword() {
        if (validateFields()) {
            // The presenter shows progress and calls the repository; the outcome comes back
            // through the view methods above.
            mPresenter.changePassword(mChangePasswordRequest, mUser.token);
        }
    }
}
