/*
 * Confirmation screen opened after a successful reset. Its one action, the login-again button,
 * simply finishes the activity, so the user returns to whatever screen lies beneath it in the
 * task.
 */
package com.renlano.coltengineering.user.resetpassword.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.renlano.coltengineering.R;

public class SuccessActivity extends AppCompatActivity
        implements View.OnClickListener {

    private Button btnLoginAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);

        initViews();
        setEvents();
    }

    private void initViews() {
        btnLoginAgain = findViewById(R.id.btn_login_again);
    }

    private void setEvents() {
        btnLoginAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_login_again:
                navigateToLoginScreen();
                break;
        }

    }

    /**
     * Finishing is the whole navigation; no login screen is started from here.
     */
    private void navigateToLoginScreen() {
        finish();
    }
}
