/*
 * Collects a new PIN twice, checks it, saves it through SharedPreferencesManager and hands over to
 * EnterPinActivity. onCreate binds the layout, then the toolbar and fields, then the Create
 * listener, in that order because setEvents needs btnCreate from initViews. A tap on Create runs
 * validate and, only if it passes, createPin stores the first field's text, opens the entry screen
 * and finishes this one, so back does not return here.
 */
package com.renlano.coltengineering.authentication.pin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.BaseActivity;

public class CreatePinActivity extends BaseActivity {

    private View rootLayout;
    private Toolbar mToolbar;
    private Button btnCreate;
    private EditText etSetPin, etConfirmPin;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pin);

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

    private void initObjects() {
        // Keeps the activity as the Context used for storing the PIN and for building the next
        // Intent.
        mContext = this;
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // The toolbar block is skipped when the layout has no toolbar, while the fields below are
        // still bound.
        if (mToolbar != null) {
            // Set toolbar page title
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.pa_create_pin_title));

            // Set click listener on back button
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            // The home shortcut is hidden while a PIN is being set up.
            imgHome.setVisibility(View.GONE);
        }

        rootLayout = findViewById(R.id.root_layout);
        etSetPin = findViewById(R.id.et_set_pin);
        etConfirmPin = findViewById(R.id.et_confirm_pin);
        btnCreate = findViewById(R.id.btn_create);
    }

    private void setEvents() {
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    String pin = etSetPin.getText().toString();
                    createPin(pin);
                }
            }
        });
    }

    private void createPin(String pin) {
        // The value saved is the text of the first field; validate has already checked that it
        // equals the confirmation.
        SharedPreferencesManager.setAuthenticationPin(mContext,pin);
        navigateToEnterPinScreen();
        // Finishing after starting EnterPinActivity removes this screen from the back stack.
        finish();
    }

    private void navigateToEnterPinScreen() {
        Intent intent = new Intent(mContext, EnterPinActivity.class);
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure, so only one alert shows: empty PIN,
     * shorter than 4 characters, empty confirmation, then mismatch. For example "123" fails on
     * length, and "1234" with "1243" fails on mismatch; the confirmation's length needs no check
     * because it must equal the PIN.
     */
    private boolean validate() {
        String pin = etSetPin.getText().toString();
        String confirmPin = etConfirmPin.getText().toString();

        if (TextUtils.isEmpty(pin)) {
            showEmptyPinError();
            return false;
        } else if (pin.length() < 4) {
            showPinValidLengthError();
            return false;
        } else if (TextUtils.isEmpty(confirmPin)) {
            showConfirmPinEmptyError();
            return false;
        } else if (!pin.equals(confirmPin)) {
            showConfirmPinMismatchError();
            return false;
        } else {
            return true;
        }
    }

    private void showEmptyPinError() {
        showAlert("Empty pin", getString(R.string.pa_set_pin_empty_msg));
    }

    private void showPinValidLengthError() {
        showAlert("Invalid pin length", getString(R.string.pa_pin_length_error));
    }

    private void showConfirmPinEmptyError() {
        showAlert("Empty confirm pin", getString(R.string.pa_confirm_pin_empty_msg));
    }

    private void showConfirmPinMismatchError() {
        showAlert("Pin mismatch", getString(R.string.pa_confirm_pin_wrong));
    }

}
