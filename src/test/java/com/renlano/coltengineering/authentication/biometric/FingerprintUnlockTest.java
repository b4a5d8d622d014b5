/*
 * Robolectric tests of fingerprint unlock and biometric registration for a logged-in user who
 * chose the fingerprint lock. Setup stores that user, with a token issued by the test gateway, and
 * the lock type in shared preferences. It then declares the fingerprint feature and gives the
 * shadowed FingerprintManager detected hardware and one enrolled print. Each test drives the
 * shadow's success, failure or error callbacks and checks the screen or message that follows.
 */
package com.renlano.coltengineering.authentication.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.AuthenticationType;
import com.renlano.coltengineering.authentication.biometric.fingerprint.FingerprintAuthenticationActivity;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Unlock with fingerprint, the host's fingerprint shadow standing in for the sensor, from a
 * logged-in user who chose the fingerprint lock. (No hardware: see SplashActivityTest.)
 */
public class FingerprintUnlockTest extends AppTestBase {

    /**
     * Shadow of the app's FingerprintManager. Tests trigger authentication outcomes through it
     * instead of a sensor.
     */
    private ShadowFingerprintManager sensor;

    @Before
    public void loggedInWithFingerprintLock() {
        User user = new User();
        user.loggedInStatus = true;
        user.token = gateway.issueToken(PLAIN);
        SharedPreferencesManager.setUserValue(app, user);
        SharedPreferencesManager.setAuthenticationType(app, AuthenticationType.FINGERPRINT_AUTHENTICATION.getValue());
        // The package manager must report the fingerprint feature, and the shadow below must
        // report hardware, for the app to see a usable sensor.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One enrolled print. The registration test later drops this to zero to reach the
        // no-fingerprint branch.
        sensor.setDefaultFingerprints(1);
    }

    @Test
    public void matchingFingerOpensHome() {
        FingerprintAuthenticationActivity unlock = launch(FingerprintAuthenticationActivity.class);
        sensor.authenticationSucceeds();
        follow(HomeActivity.class);
        // After opening Home the unlock screen finishes itself, so Back cannot return to it.
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void unknownFingerShowsTheFailureMessage() {
        FingerprintAuthenticationActivity unlock = launch(FingerprintAuthenticationActivity.class);
        sensor.authenticationFails();
        TextView message = unlock.findViewById(R.id.tv_message);
        assertEquals("Fingerprint not recognised, try again", message.getText().toString());
        // A failed match only updates the message and leaves the screen open for another try.
        assertFalse(unlock.isFinishing());
    }

    @Test
    public void lockoutAfterAFailedTryLeavesTheErrorShown() {
        FingerprintAuthenticationActivity unlock = launch(FingerprintAuthenticationActivity.class);
        sensor.authenticationFails();
        // Reads the callback the activity registered from the shadow's static field, so the test
        // can deliver an error code straight to it.
        FingerprintManager.AuthenticationCallback callback = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        // Advances the main looper by two seconds so that UI work posted or delayed by the error
        // handler has run before the message is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Fingerprint authentication error", ((TextView) unlock.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void registrationPromptSavesTheChoiceAndOpensFingerprintUnlock() {
        BiometricRegistrationActivity registration = Robolectric.buildActivity(BiometricRegistrationActivity.class).setup().get();
        registration.findViewById(R.id.btn_next).performClick();
        assertTrue(SharedPreferencesManager.hasBiometricRegistered(app));
        // Pressing Next records the registration and turns the registration prompt off.
        assertFalse(SharedPreferencesManager.askBiometricRegistration(app));
        follow(FingerprintAuthenticationActivity.class);

        // With no enrolled print, the same button shows a toast and falls through to Home instead
        // of fingerprint unlock.
        sensor.setDefaultFingerprints(0);
        Robolectric.buildActivity(BiometricRegistrationActivity.class).setup().get().findViewById(R.id.btn_next).performClick();
        assertEquals("No fingerprint is enrolled on this device", ShadowToast.getTextOfLatestToast());
        follow(HomeActivity.class);
    }
}
