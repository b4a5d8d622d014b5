/*
 * Lets the user choose how the app is unlocked: fingerprint, PIN or none. onCreate sets the
 * layout, then initObjects creates the BiometricNavigationManager, initViews binds the radio
 * buttons, and setEvents attaches the Continue listener. On Continue the checked button is mapped
 * to an AuthenticationType. Its value is saved through SharedPreferencesManager before the
 * matching next screen is launched and this activity finishes. With nothing checked, an alert asks
 * for a choice and nothing is saved.
 */
package com.renlano.coltengineering.authentication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.AuthenticationType;
import com.renlano.coltengineering.authentication.biometric.BiometricNavigationManager;
import com.renlano.coltengineering.authentication.pin.ui.CreatePinActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.screen.HomeActivity;

public class AuthenticationSelectionActivity extends BaseActivity {

    private Toolbar mToolbar;
    private Context mContext;
    private Button btnContinue;
    private RadioButton radioBtnFingerprint, radioBtnPin, radioBtnNone;
    private BiometricNavigationManager mBiometricNavMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_selection);
        initObjects();
        initViews();
        setEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void setEvents() {
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are tested fingerprint first, then PIN, then none, so if several were
                // ever checked together the first in this order would win.
                if (radioBtnFingerprint.isChecked()) {
                    setSelectedAuthenticationType(AuthenticationType.FINGERPRINT_AUTHENTICATION);
                } else if (radioBtnPin.isChecked()) {
                    setSelectedAuthenticationType(AuthenticationType.PIN_AUTHENTICATION);
                } else if (radioBtnNone.isChecked()) {
                    setSelectedAuthenticationType(AuthenticationType.NONE);
                } else {
                    showAlert("Error", "Please select atleast one.");
                }
            }
        });
    }

    private void initObjects() {
        mContext = this;
        // Built once here with this activity as Context; navigateToFingerprint depends on it being
        // set before any click.
        mBiometricNavMgr = new BiometricNavigationManager(mContext);
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        if (mToolbar != null) {
            // Set toolbar page title
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.auth_select_title));

            // Set click listener on back button
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            // The home icon is hidden on this screen.
            imgHome.setVisibility(View.GONE);
        }

        radioBtnFingerprint = findViewById(R.id.radio_fingerprint);
        radioBtnPin = findViewById(R.id.radio_pin);
        radioBtnNone = findViewById(R.id.radio_none);
        btnContinue = findViewById(R.id.btn_continue);
    }

    private void setSelectedAuthenticationType(AuthenticationType authenticationType) {
        // The choice is stored before navigation, so the saved type is already set even if the
        // next screen, such as PIN creation, is left without completing.
        SharedPreferencesManager.setAuthenticationType(mContext,authenticationType.getValue());

        // Each of the three types starts one screen: fingerprint navigation is delegated to the
        // manager, PIN goes to CreatePinActivity and NONE goes straight to HomeActivity.
        switch (authenticationType) {
            case FINGERPRINT_AUTHENTICATION:
                navigateToFingerprint();
                break;

            case PIN_AUTHENTICATION:
                navigateToCreatePin();
                break;

            case NONE:
                navigateToHome();
                break;
        }
        // finish runs for every type after the new screen is started, so back from the next screen
        // skips this selection.
        finish();
    }

    private void navigateToFingerprint() {
        mBiometricNavMgr.navigate();
    }

    private void navigateToCreatePin() {
        Intent intent = new Intent(mContext, CreatePinActivity.class);
        startActivity(intent);
    }

    private void navigateToHome() {
        // Unlike the route from EnterPinActivity, this Intent carries no "logged in status" extra.
        Intent intent = new Intent(mContext, HomeActivity.class);
        startActivity(intent);
    }
}
