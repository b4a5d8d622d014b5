/*
 * Sends the user to the screen that matches the stored authentication type. navigate reads the
 * integer saved in preferences and compares it with the AuthenticationType values. No choice yet
 * opens the selection screen, fingerprint is handed to BiometricNavigationManager, PIN opens
 * create-PIN or enter-PIN depending on whether a PIN is stored, and NONE goes straight to home.
 * Each branch starts an activity from the context given at construction.
 */
package com.renlano.coltengineering.authentication;

import android.content.Context;
import android.content.Intent;

import com.renlano.coltengineering.authentication.biometric.BiometricNavigationManager;
import com.renlano.coltengineering.authentication.pin.ui.CreatePinActivity;
import com.renlano.coltengineering.authentication.pin.ui.EnterPinActivity;
import com.renlano.coltengineering.authentication.ui.AuthenticationSelectionActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;

public class AuthenticationNavigationMgr {

    private Context context;
    private BiometricNavigationManager biometricNavigationManager;

    public AuthenticationNavigationMgr(Context context) {
        this.context = context;
        biometricNavigationManager = new BiometricNavigationManager(context);
    }

    public void navigate() {
        // A stored value that matches none of the four enum values falls through every branch, and
        // nothing is started.
        int authenticationType = SharedPreferencesManager.getAuthenticationType(context);

        if (authenticationType == AuthenticationType.NO_AUTHENTICATION_TYPE_SELECTED.getValue()) {
            navigateToAuthenticationOptions();
        } else if (authenticationType == AuthenticationType.FINGERPRINT_AUTHENTICATION.getValue()) {
            navigateToFingerPrint();
        } else if (authenticationType == AuthenticationType.PIN_AUTHENTICATION.getValue()) {

            String userPin = SharedPreferencesManager.getAuthenticationPin(context);
            // An empty stored PIN means none has been created yet, so the user is sent to create
            // one first.
            if (userPin.equals("")) {
                navigateToCreatePin();
            } else {
                navigateToEnterPin();
            }
        } else if (authenticationType == AuthenticationType.NONE.getValue()) {
            navigateToHome();
        }
    }

    private void navigateToAuthenticationOptions() {
        Intent intent = new Intent(context, AuthenticationSelectionActivity.class);
        context.startActivity(intent);
    }

    private void navigateToFingerPrint() {
        biometricNavigationManager.navigate();
    }

    private void navigateToCreatePin() {
        Intent intent = new Intent(context, CreatePinActivity.class);
        context.startActivity(intent);
    }

    private void navigateToEnterPin() {
        Intent intent = new Intent(context, EnterPinActivity.class);
        context.startActivity(intent);
    }

    private void navigateToHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity in the task, and NEW_TASK
        // lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The other home navigations in this code send the same key and value.
        intent.putExtra("logged in status", "logged in");
        context.startActivity(intent);
    }



}
