/*
 * Puts a fingerprint check in front of the home screen. On creation it binds the views, then
 * starts one authentication if fingerprints are enrolled; if none are enrolled, it opens the home
 * screen directly and closes. The callback handles each outcome: success opens home, a
 * non-matching finger shows a short failure message, and an error leaves an error message in
 * place. The cancellation signal is shared state: it is non-null while authentication is
 * listening, and it is cleared on error and on destroy.
 */
package com.renlano.coltengineering.authentication.biometric.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.screen.HomeActivity;

public class FingerprintAuthenticationActivity extends BaseActivity {

    private Toolbar mToolbar;
    private Context mContext;
    private TextView tvMessage;
    private ImageView imgFingerPrint;
    private FingerprintManagerCompat compat;
    /**
     * Non-null only while an authentication started in initFingerPrint may still report; the
     * delayed restore and onDestroy both check it.
     */
    private CancellationSignal cancellationSignal;
    /**
     * A failure message stays for 1000 ms before the prompt returns.
     */
    private final int MESSAGE_DURATION_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_authentication);
        mContext = this;

        initViews();
        initFingerPrint();
        setEvents();
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor from listening for a screen that is gone; the null check covers no
        // enrolled fingerprints (never created) and an earlier error (already cleared).
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so all menu selections are consumed, not only home.
        return true;
    }

    private void setEvents() {

    }

    private FingerprintManagerCompat.AuthenticationCallback authenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // No authentication runs after an error, so the error stays instead of the prompt.
            cancellationSignal = null;
            rotateFingerPrintImage();
            tvMessage.setText(getString(R.string.bmr_authentication_error));
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            Intent intent = new Intent(mContext, HomeActivity.class);
            startActivity(intent);

            finish();
        }

        @Override
        public void onAuthenticationFailed() {
            rotateFingerPrintImage();
            showTextForDuration(getString(R.string.bmr_authentication_failed));
        }
    };

    /**
     * Example: a failed match at t=0 flips the icon and shows the failure text; at t=1000 ms the
     * icon turns back and the prompt returns, unless an error in between cleared the signal.
     */
    private void showTextForDuration(String msg) {
        tvMessage.setText(msg);

        // Restore the icon and the default message after a delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once authentication has ended, the prompt is not restored.
                if (cancellationSignal == null) {
                    return;
                }
                restoreFingerPrintImage();
                tvMessage.setText(getString(R.string.unlock_with_your_fingerprint));
            }
        }, MESSAGE_DURATION_MILLIS);
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            // Set toolbar page title
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.bmr_title));

            // Set click listener on back button
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        setSupportActionBar(mToolbar);

        tvMessage = findViewById(R.id.tv_message);
        imgFingerPrint = findViewById(R.id.img_fingerprint_icon);
    }

    private void initFingerPrint() {
        compat = FingerprintManagerCompat.from(this);

        // Authenticates with no crypto object, flags 0 and no handler; with nothing enrolled the
        // screen is skipped, and home gets the logged-in extra.
        if (compat.hasEnrolledFingerprints()) {
            cancellationSignal = new CancellationSignal();
            compat.authenticate(null, 0, cancellationSignal, authenticationCallback, null);
        } else {
            navigateToHome();
            finish();
        }
    }

    private void navigateToHome() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra("logged in status","logged in");
        startActivity(intent);
    }

    private void rotateFingerPrintImage() {
        // Half a turn about the icon's centre over 300 ms at constant speed; fill-after is not
        // set, so the view draws at rest once the animation ends.
        RotateAnimation rotateAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(300);
        rotateAnim.setInterpolator(new LinearInterpolator());
        imgFingerPrint.startAnimation(rotateAnim);
    }

    private void restoreFingerPrintImage() {
        // Plays the same half turn in reverse when the prompt is restored.
        RotateAnimation rotateAnim = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(300);
        rotateAnim.setInterpolator(new LinearInterpolator());
        imgFingerPrint.startAnimation(rotateAnim);
    }
}
