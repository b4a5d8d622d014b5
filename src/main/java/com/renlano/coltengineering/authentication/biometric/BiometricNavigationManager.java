/*
 * Routes the fingerprint path. navigate checks for fingerprint hardware through
 * FingerprintManagerCompat and opens FingerprintAuthenticationActivity when it is present,
 * otherwise HomeActivity. checkForBiometricStatus uses preference flags to choose between
 * registration, authentication and home. Every screen is started from the context given at
 * construction.
 */
package com.renlano.coltengineering.authentication.biometric;

import android.content.Context;
import android.content.Intent;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.renlano.coltengineering.authentication.biometric.fingerprint.FingerprintAuthenticationActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;

public class BiometricNavigationManager {

    FingerprintManagerCompat mFingerPrintCompat;
    private Context context;

    public BiometricNavigationManager(Context context) {
        this.context = context;

        mFingerPrintCompat = FingerprintManagerCompat.from(context);
    }

    /*
    If fingerprint hardware is not available, go to home;
    otherwise go to fingerprint authentication
    */

    public void navigate() {
        // Without fingerprint hardware, the user goes to home without any further check.
        if (!mFingerPrintCompat.isHardwareDetected()) {
            navigateToHome();
        } else {
            navigateToBiometricAuthentication();
        }
    }

    private void checkForBiometricStatus() {
        // The order of checks matters: a pending registration prompt comes before an existing
        // registration, so a user still flagged to be asked sees registration even if already
        // registered.
        if (SharedPreferencesManager.askBiometricRegistration(context)) {
            navigateToBiometricRegistration();
        } else if (SharedPreferencesManager.hasBiometricRegistered(context)) {
            navigateToBiometricAuthentication();
        } else {
            navigateToHome();
        }
    }

    private void navigateToHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // The extra matches the key and value used by the other home navigations.
        intent.putExtra("logged in status", "logged in");
        context.startActivity(intent);
    }

    private void navigateToBiometricRegistration() {
        Intent intent = new Intent(context, BiometricRegistrationActivity.class);
        context.startActivity(intent);
    }

    private void navigateToBiometricAuthentication() {
        Intent intent = new Intent(context, FingerprintAuthenticationActivity.class);
        context.startActivity(intent);
    }
}
