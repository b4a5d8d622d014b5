/*
 * Asks for the PIN and compares it with the one stored by SharedPreferencesManager, opening
 * HomeActivity on a match. onCreate binds the layout, the views and the Continue listener. A tap
 * first runs validate, which only rejects empty input, and then authenticate does the comparison.
 * A match starts the home screen and finishes this one, while a mismatch leaves the screen open
 * with an alert so the user can try again.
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
import com.renlano.coltengineering.screen.HomeActivity;

public class EnterPinActivity extends BaseActivity {

    private View rootLayout;
    private Toolbar mToolbar;
    private Context mContext;
    private EditText etEnterPin;
    private Button btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pin);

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
                if (validate()) {
                    String enteredPin = etEnterPin.getText().toString();
                    authenticate(enteredPin);
                }
            }
        });
    }

    private void initObjects() {
        mContext = this;
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Title and back button are set only when the layout supplies a toolbar, and the home icon
        // is hidden.
        if (mToolbar != null) {
            // Set toolbar page title
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.pa_enter_pin_title));

            // Set click listener on back button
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
        etEnterPin = findViewById(R.id.et_enter_pin);
        btnContinue = findViewById(R.id.btn_continue);
    }

    /**
     * Only emptiness is checked here, so any non-empty text, whatever its length, goes on to
     * authenticate.
     */
    private boolean validate() {
        String enteredPin = etEnterPin.getText().toString();

        if (TextUtils.isEmpty(enteredPin)) {
            showEmptyPinError();
            return false;
        } else {
            return true;
        }

    }

    private void authenticate(String enteredPin) {
        // The entered text is the receiver of equals, so a null stored PIN never matches and leads
        // to the invalid PIN alert instead of an exception.
        if (enteredPin.equals(SharedPreferencesManager.getAuthenticationPin(mContext))) {
            navigateToHomeScreen();
            // Finishing after starting HomeActivity keeps back from returning to the PIN prompt.
            finish();
        } else {
            showInvalidPinError();
        }
    }

    private void showInvalidPinError() {
        showAlert("Invalid pin", getString(R.string.pa_wrong_pin_msg));
    }

    private void showEmptyPinError() {
        showAlert("Empty pin", getString(R.string.pa_enter_pin_empty_msg));
    }

    private void navigateToHomeScreen() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        // The extra key contains spaces, so any code reading it must use this exact string.
        intent.putExtra("logged in status","logged in");
        startActivity(intent);
    }

}
