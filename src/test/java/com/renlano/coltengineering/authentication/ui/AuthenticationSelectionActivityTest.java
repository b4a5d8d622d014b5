/*
 * Drives the screen where a logged-in user picks an app lock. It checks that each choice is saved
 * as a number in preferences and starts the matching next screen, and that continuing with nothing
 * picked shows a prompt and saves nothing. Every case begins in selection(), which stores a
 * logged-in user in preferences before launching the activity.
 */
package com.renlano.coltengineering.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.biometric.fingerprint.FingerprintAuthenticationActivity;
import com.renlano.coltengineering.authentication.pin.ui.CreatePinActivity;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Choose app lock: a logged-in user with no lock chosen picks fingerprint, PIN or none. */
public class AuthenticationSelectionActivityTest extends AppTestBase {

    /**
     * The user goes into preferences before launch, with a token issued by the gateway, so the
     * activity reads a signed-in user when it starts.
     */
    private AuthenticationSelectionActivity selection() {
        User user = new User();
        user.loggedInStatus = true;
        user.token = gateway.issueToken(PLAIN);
        SharedPreferencesManager.setUserValue(app, user);
        return launch(AuthenticationSelectionActivity.class);
    }

    @Test
    public void eachChoiceIsStoredAndLeadsToItsScreen() {
        // Fingerprint hardware is reported both as a package manager feature and by the
        // fingerprint manager shadow, and this is done before any launch in the loop.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        // Each row holds the radio button to check, the stored type it must produce and the
        // activity it must start: fingerprint 1, PIN 2, none 3.
        Object[][] cases = {{R.id.radio_fingerprint, 1, FingerprintAuthenticationActivity.class},
                {R.id.radio_pin, 2, CreatePinActivity.class}, {R.id.radio_none, 3, HomeActivity.class}};
        for (Object[] c : cases) {
            // A fresh launch per case keeps one choice's state out of the next.
            AuthenticationSelectionActivity selection = selection();
            ((RadioButton) selection.findViewById((Integer) c[0])).setChecked(true);
            selection.findViewById(R.id.btn_continue).performClick();
            assertEquals(c[1], SharedPreferencesManager.getAuthenticationType(app));
            // getNextStartedActivity consumes the recorded intent, so each case sees only the
            // start caused by its own click.
            assertEquals(((Class<?>) c[2]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // Resetting to 0 makes the next case begin with no stored choice, the same value the
            // no-choice test expects.
            SharedPreferencesManager.setAuthenticationType(app, 0);
        }
    }

    @Test
    public void continueWithoutAChoiceAsksForOne() {
        AuthenticationSelectionActivity selection = selection();
        selection.findViewById(R.id.btn_continue).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please select atleast one.", message.getText().toString());
        // Still 0 after the click means nothing was stored.
        assertEquals(0, SharedPreferencesManager.getAuthenticationType(app));
    }
}
