/*
 * Screen where the user enters a verification code and a new password twice. It checks the fields
 * locally, then hands a ResetPasswordRequest to ResetPasswordPresenter, which calls the user
 * repository and reports back through the ResetPasswordView methods this activity implements.
 * onCreate runs initViews, setEvents and initObjects in that order, because the listeners,
 * snackbar and timer all use views found in initViews. A ten-minute CountDownTimer keeps the
 * resend link disabled until it runs out, and tapping resend restarts it. On success the screen
 * opens SuccessActivity and finishes with RESULT_OK.
 */
package com.renlano.coltengineering.user.resetpassword.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.TealSnackBar;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.forgotpassword.ui.ForgotPasswordActivity;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.user.resetpassword.data.requestmodel.ResetPasswordRequest;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ResetPasswordActivity extends AppCompatActivity
        implements ResetPasswordView, View.OnClickListener {

    private UserDataRepository mRepository;

    private ResetPasswordPresenter mPresenter;

    private Toolbar mToolbar;
    private View rootLayout;
    private TextView tvTimer;
    private TextView tvResendCode;
    private ProgressBar mProgressBar;

    private EditText etVerificationCode;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    private Button btnSubmit;

    private CountDownTimer mCountDownTimer;

    private TealSnackBar mSnackbar;

    /**
     * Timer length: 10 * 60 * 1000 = 600000 ms, so the code countdown starts at ten minutes, both
     * on first start and after every resend.
     */
    private final int OTP_EXPIRY_MILLIS = 10 * 60 * 1000;
    /**
     * Tick interval of 1000 ms, so the timer text updates once per second.
     */
    private final int OTP_EXPIRY_INTERVAL = 1 * 1000;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());


    /**
     * mVerificaitonCode is filled by validatePassword just before resetPassword reads it.
     * mUserName comes from the launching intent and goes into every request.
     */
    private String mVerificaitonCode, mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userSelectedLanguage = SharedPreferencesManager.loadSelectedLanguage(this);
        AppUtils.applyLanguage(getBaseContext(), userSelectedLanguage);

        setContentView(R.layout.activity_change_password);

        mRepository = UserDataRepository.getInstance(getApplication());

        // The "username" extra is the only input taken from the caller; resetPassword sends it
        // unchanged in the request.
        if (getIntent() != null)
            mUserName = getIntent().getExtras().getString("username");

        initViews();
        setEvents();
        initObjects();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item closes the screen, but returning true marks every menu item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setVerificationCodeError() {
        mSnackbar.show(getString(R.string.cp_error_invalid_code));
    }

    @Override
    public void setPasswordMismatchError() {
        mSnackbar.show(getString(R.string.cp_error_pass_mismatch));
    }

    @Override
    public void navigateToSuccessView() {
        // Starts the success screen, gives the caller RESULT_OK, then finishes so Back from the
        // success screen does not reopen this form.
        startActivity(new Intent(this, SuccessActivity.class));
        setResult(RESULT_OK, new Intent(this, ForgotPasswordActivity.class));
        finish();
    }

    @Override
    public void showHttpError(RepositoryError httpError) {
        mSnackbar.show(httpError.getMessage());
    }

    @Override
    public void onClick(View view) {

        // Only the resend link and the submit button are routed here; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_resend_code:
                resetCountDownTimer();
                break;

            case R.id.btn_submit:
                validatePassword();
                break;
        }
    }

    private void initViews() {

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Toolbar setup runs only if the layout has one: it sets the title, makes the back image
        // finish the screen and hides the home image.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvTiile = mToolbar.findViewById(R.id.tv_title);
            tvTiile.setText(getString(R.string.title_reset_password));


            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            imgHome.setVisibility(View.GONE);
        }


        rootLayout = findViewById(R.id.root_layout);
        tvTimer = findViewById(R.id.tv_timer);
        tvResendCode = findViewById(R.id.tv_resend_code);
        etVerificationCode = findViewById(R.id.et_verification_code);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        btnSubmit = findViewById(R.id.btn_submit);
        mProgressBar = findViewById(R.id.progress_bar);

        // A colour state list lets the link's colour follow its enabled state. It starts disabled,
        // and only the timer's onFinish enables it.
        tvResendCode.setTextColor(getResources().getColorStateList(R.color.tv_resend_otp_color));
        tvResendCode.setEnabled(false);

    }

    private void setEvents() {
        btnSubmit.setOnClickListener(this);
        tvResendCode.setOnClickListener(this);
    }

    private void initObjects() {
        mPresenter = new ResetPasswordPresenter(this, mRepository);
        // Every validation and repository message goes through this snackbar, which needs
        // rootLayout from initViews.
        mSnackbar = new TealSnackBar(getBaseContext(), rootLayout);

        // Shows the remaining code validity as "(m:s)"; resending is allowed once it runs out
        mCountDownTimer = new CountDownTimer(OTP_EXPIRY_MILLIS, OTP_EXPIRY_INTERVAL) {
            // Minutes are whole minutes left; seconds are total seconds minus those minutes'
            // seconds. For example, 125000 ms gives 2 and 125 - 120 = 5, shown as "(2:5)" because
            // %d does not pad.
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimer.setText("(" + String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                        + ")");
            }

            @Override
            public void onFinish() {
                tvResendCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * Cancelling first makes start run the full ten minutes again instead of a second timer
     * running alongside. The link is disabled until that new run finishes.
     */
    private void resetCountDownTimer() {
        mCountDownTimer.cancel();
        mCountDownTimer.start();
        tvResendCode.setEnabled(false);
    }

    /**
     * Checks run in a fixed order: code, new password, confirmation, then match. The first failure
     * shows one snackbar and stops, and both empty-password cases share one message. The match is
     * an exact String.equals with no trimming, so "abc" and "abc " are rejected. The code is
     * stored as soon as it is non-empty, even if a later check fails.
     */
    private void validatePassword() {
        if (!TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            mVerificaitonCode = etVerificationCode.getText().toString();

            if (!TextUtils.isEmpty(etNewPassword.getText().toString())) {
                if (!TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
                    if (etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                        resetPassword();
                    } else {
                        mSnackbar.show(getString(R.string.cp_error_pass_mismatch));
                    }
                } else {
                    mSnackbar.show(getString(R.string.cp_error_empty_password));
                }
            } else {
                mSnackbar.show(getString(R.string.cp_error_empty_password));
            }

        } else {
            mSnackbar.show(getString(R.string.cp_error_empty_v_code));
        }
    }

    /**
     * Builds the request from the stored code, the current new-password text and the username. The
     * presenter then shows progress and calls the repository.
     */
    private void resetPassword() {
        String password = etNewPassword.getText().toString();
        ResetPasswordRequest rps = new ResetPasswordRequest(mVerificaitonCode, password, mUserName);
        mPresenter.resetPassword(rps);

    }

}
