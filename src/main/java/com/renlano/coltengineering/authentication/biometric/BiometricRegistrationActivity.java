/*
 * Screen that offers a skip link and a next button for fingerprint login. onCreate sets the
 * layout, then finds the views and attaches click listeners, and onClick routes by view id. Skip
 * stores the registration status as false and goes home. Next stores it as true, then opens
 * fingerprint authentication if fingerprints are enrolled; otherwise it shows a toast, sets the
 * fingerprint-enrolled notification flag and goes home. Both buttons then store false for the
 * ask-for-registration flag and finish the activity.
 */
package com.renlano.coltengineering.authentication.biometric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.biometric.fingerprint.FingerprintAuthenticationActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.utility.AppUtils;

public class BiometricRegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private TextView tvSkip;
    private Button btnNext;

    private FingerprintManagerCompat mFingerPrintCompat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biometric_registration_activity);

        mContext = this;

        // initViews must follow setContentView so findViewById can see the layout, and setEvents
        // must follow initViews because it uses the views that were found.
        initObjects();
        initViews();
        setEvents();
    }

    private void initObjects() {
        mFingerPrintCompat = FingerprintManagerCompat.from(mContext);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_skip) {
            skipRegistration();
            // The flag is stored after the next screen is started, and finish removes this screen
            // so going back does not return to it.
            setBiometricRegistrationCompleted();
            finish();
        } else if (viewId == R.id.btn_next) {
            doRegistration();
            setBiometricRegistrationCompleted();
            finish();
        }
    }

    private void initViews() {
        tvSkip = findViewById(R.id.tv_skip);
        btnNext = findViewById(R.id.btn_next);
    }

    private void setEvents() {
        tvSkip.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    /*
    Skip registration
    1. register false
    2. navigate to home
    */
    private void skipRegistration() {
        SharedPreferencesManager.setBiometricRegistrationStatus(mContext, false);
        navigateToHome();
    }

    private void doRegistration() {
        SharedPreferencesManager.setBiometricRegistrationStatus(mContext, true);
        // The status is stored as true before this check, so it stays true on the no-fingerprint
        // branch as well, and that branch sets the fingerprint-enrolled notification flag too.
        if (mFingerPrintCompat.hasEnrolledFingerprints()) {
            navigateToFingerPrintAuthentication();
        } else {
            AppUtils.showShortToast(mContext, getString(R.string.bmr_fingerprint_not_enrolled));
            SharedPreferencesManager.setFingerprintEnrolledNotification(mContext, true);
            navigateToHome();
        }
    }

    private void navigateToHome() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra("logged in status", "logged in");
        startActivity(intent);
    }

    private void navigateToFingerPrintAuthentication() {
        Intent intent = new Intent(mContext, FingerprintAuthenticationActivity.class);
        startActivity(intent);
    }

    private void setBiometricRegistrationCompleted() {
        // Both the skip path and the next path store false here.
        SharedPreferencesManager.setAskForBiometricRegistration(mContext, false);
    }

}
