/*
 * Robolectric tests of setting a four-digit PIN, confirming it and unlocking with it, for a
 * logged-in user whose stored lock type is PIN. Small helpers type into fields and read the
 * message of the most recent dialog, which is how each refusal is checked.
 */
package com.renlano.coltengineering.authentication.pin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.AuthenticationType;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Create a PIN and unlock with it, from a logged-in user who chose the PIN lock. */
public class CreatePinActivityTest extends AppTestBase {

    @Before
    public void loggedInWithPinLock() {
        User user = new User();
        user.loggedInStatus = true;
        user.token = gateway.issueToken(PLAIN);
        SharedPreferencesManager.setUserValue(app, user);
        SharedPreferencesManager.setAuthenticationType(app, AuthenticationType.PIN_AUTHENTICATION.getValue());
    }

    /**
     * Sets the text directly, with no key events. Any text watcher still fires, but no input
     * filter or keyboard is involved.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads android.R.id.message of the latest dialog shown. If no dialog has appeared,
     * getLatestDialog gives null and this call fails.
     */
    private static String alert() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void pinSetAndConfirmedThenUnlocksHome() {
        CreatePinActivity create = launch(CreatePinActivity.class);
        type(create, R.id.et_set_pin, "1357");
        type(create, R.id.et_confirm_pin, "1357");
        create.findViewById(R.id.btn_create).performClick();
        assertEquals("1357", SharedPreferencesManager.getAuthenticationPin(app));
        // The getter returns the PIN, yet the value "1357" must not appear as a plain value
        // anywhere in the APP_PREFS file.
        assertFalse(app.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getAll().containsValue("1357"));
        EnterPinActivity enter = follow(EnterPinActivity.class);
        type(enter, R.id.et_enter_pin, "1357");
        enter.findViewById(R.id.btn_continue).performClick();
        // Continue with the right PIN must start Home with the "logged in status" extra.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("logged in", home.getStringExtra("logged in status"));
    }

    @Test
    public void shortPinAndMismatchAreRefused() {
        CreatePinActivity create = launch(CreatePinActivity.class);
        type(create, R.id.et_set_pin, "135");
        type(create, R.id.et_confirm_pin, "135");
        create.findViewById(R.id.btn_create).performClick();
        // Three digits are refused for length before the two entries are compared.
        assertEquals("The PIN must have 4 digits", alert());
        type(create, R.id.et_set_pin, "1357");
        type(create, R.id.et_confirm_pin, "7531");
        create.findViewById(R.id.btn_create).performClick();
        assertEquals("The PINs do not match", alert());
        // After both refusals no PIN has been stored, and the getter reports that as an empty
        // string.
        assertEquals("", SharedPreferencesManager.getAuthenticationPin(app));
    }

    @Test
    public void wrongPinIsRefused() {
        // Seeds the stored PIN directly, so this test starts on the entry screen without going
        // through creation.
        SharedPreferencesManager.setAuthenticationPin(app, "1357");
        EnterPinActivity enter = launch(EnterPinActivity.class);
        type(enter, R.id.et_enter_pin, "0000");
        enter.findViewById(R.id.btn_continue).performClick();
        assertEquals("Wrong PIN, please try again", alert());
        // null means no activity was started, so a wrong PIN leaves the user on the entry screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
