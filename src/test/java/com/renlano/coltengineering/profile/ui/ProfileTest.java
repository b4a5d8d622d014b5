/*
 * Exercises the profile screen hosted inside HomeActivity. profile() logs in, waits out the
 * start-up sync, picks Profile in the navigation drawer, and waits until the change-password
 * button exists. changePassword() fills the current, new and confirm fields and clicks that
 * button. The tests check the user details shown, a successful change that the gateway records and
 * that then works for a fresh login, and the alert text for each rejected input.
 */
package com.renlano.coltengineering.profile.ui;

import static com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkTest.alertMessage;
import static com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.screen.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTestBase {

    /** Home after log-in and the start-up sync, with the drawer's Profile chosen. */
    private HomeActivity profile() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        waitFor(() -> SharedPreferencesManager.fetchDropDownValues(app) != null && !home.isProgressDialogShowing());
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The button is looked up on the activity, so the lookup gives null until the profile
        // views are attached. Waiting on it keeps the later findViewById calls from returning
        // null.
        waitFor(() -> home.findViewById(R.id.btn_change_password) != null);
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void changePassword(Activity a, String current, String next, String confirm) {
        ((EditText) a.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) a.findViewById(R.id.et_new_password)).setText(next);
        ((EditText) a.findViewById(R.id.et_confirm_password)).setText(confirm);
        a.findViewById(R.id.btn_change_password).performClick();
        // The condition is already true, so waitFor returns at its first check. Whatever it runs
        // before that check happens before callers read alerts or views.
        waitFor(() -> true);
    }

    @Test
    public void profileShowsTheUsersNamesPhoneAndEmail() {
        HomeActivity home = profile();
        assertEquals("Pat", text(home, R.id.et_first_name));
        assertEquals("Plain", text(home, R.id.et_last_name));
        assertEquals("+44 20 7946 0101", text(home, R.id.et_phone_number));
        assertEquals("pat.plain@fieldco.example", text(home, R.id.et_email));
    }

    @Test
    public void changedPasswordIsStoredAndThenLogsIn() {
        HomeActivity home = profile();
        changePassword(home, PLAIN_PASSWORD, "Fresh#Pass7", "Fresh#Pass7");
        // Success is shown by a view somewhere in the home window carrying the password-changed
        // string. find returning non-null means that view is present.
        waitFor(() -> find(home.getWindow().getDecorView(), app.getString(R.string.sa_password_changed)) != null);
        // Reads the request body the gateway recorded: entry 0 is the first password request, and
        // its newPassword field must carry the typed value. This checks what was sent, not only
        // what the screen showed.
        assertEquals("Fresh#Pass7", gateway.stored("password").get(0).get("newPassword").getAsString());

        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The drawer's logout, once confirmed, leads to LoginActivity. The login below uses the
        // new password, so reaching HomeActivity shows the gateway accepted the change.
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(PLAIN);
        ((EditText) login.findViewById(R.id.et_new_password)).setText("Fresh#Pass7");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(follow(HomeActivity.class));
    }

    @Test
    public void emptyFieldMismatchFormatAndWrongCurrentPasswordShowTheirMessages() {
        HomeActivity home = profile();
        changePassword(home, "", "Fresh#Pass7", "Fresh#Pass7");
        // The empty-field check is asserted straight after the click with no wait, as is the
        // mismatch check below.
        assertEquals(app.getString(R.string.error_current_passord_empty), alertMessage());
        changePassword(home, PLAIN_PASSWORD, "Fresh#Pass7", "Fresh#Pass8");
        assertEquals(app.getString(R.string.cp_error_pass_mismatch), alertMessage());
        changePassword(home, PLAIN_PASSWORD, "short", "short");
        // Format and wrong-current-password messages are awaited rather than asserted at once.
        // Each attempt replaces the alert, so alertMessage() reflects the latest try.
        waitFor(() -> app.getString(R.string.password_format_invalid).equals(alertMessage()));
        changePassword(home, "Wrong#Pass1", "Fresh#Pass7", "Fresh#Pass7");
        // The wrong current password is the last case. It expects a literal message text rather
        // than a string resource.
        waitFor(() -> "Unauthorized Access".equals(alertMessage()));
    }
}
