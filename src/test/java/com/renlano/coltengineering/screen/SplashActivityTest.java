/*
 * Checks where the app sends the user at start. freshInstallOpensLogin launches LoginActivity and
 * expects an empty user field. The second test stores a logged-in user with a valid token once.
 * Then, for each row, it sets the authentication type and PIN, builds a new SplashActivity, and
 * compares the next started activity with the expected class.
 */
package com.renlano.coltengineering.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.pin.ui.CreatePinActivity;
import com.renlano.coltengineering.authentication.pin.ui.EnterPinActivity;
import com.renlano.coltengineering.authentication.ui.AuthenticationSelectionActivity;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch: a fresh install goes to login; a logged-in user to the lock screen the stored type names. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void freshInstallOpensLogin() {
        LoginActivity login = launch(LoginActivity.class);
        assertEquals(0, ((EditText) login.findViewById(R.id.et_username)).length());
    }

    @Test
    public void loggedInUserGoesToTheScreenOfTheStoredAuthenticationType() {
        User user = new User();
        user.loggedInStatus = true;
        user.token = gateway.issueToken(PLAIN);
        SharedPreferencesManager.setUserValue(app, user);
        // Each row holds the type, the stored PIN, and the expected screen. Type 0 goes to
        // selection, type 2 with no PIN goes to creating one, type 2 with a PIN goes to entering
        // it, and types 1 and 3 go straight to home.
        Object[][] cases = {{0, "", AuthenticationSelectionActivity.class}, {2, "", CreatePinActivity.class},
                {2, "2468", EnterPinActivity.class}, {1, "", HomeActivity.class}, {3, "", HomeActivity.class}};
        for (Object[] c : cases) {
            SharedPreferencesManager.setAuthenticationType(app, (Integer) c[0]);
            SharedPreferencesManager.setAuthenticationPin(app, (String) c[1]);
            // A new SplashActivity is built for each row. getNextStartedActivity removes each
            // intent, so a row never sees the previous row's intent.
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals("type " + c[0], ((Class<?>) c[2]).getName(), next.getComponent().getClassName());
        }
    }
}
