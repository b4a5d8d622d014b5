/*
 * Tests LoginActivity. It covers a successful login storing the user, roles and OCNs and
 * registering the notification token, the error snack bars for a wrong password, a server error
 * and empty fields, remember-me filling the fields on the next launch, and the terms, privacy,
 * sign-up and forgot-password links. enter() types the credentials and clicks login. snackbars()
 * collects the text of every snack bar in the activity's view tree so tests can wait for a given
 * message.
 */
package com.renlano.coltengineering.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.ui.AuthenticationSelectionActivity;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.user.webview.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Log in, remember me, the login errors, and the web pages and browser link of the login screen. */
public class LoginActivityTest extends AppTestBase {

    /**
     * The email stored for the LEAD account. Roles, OCNs and the notification-token record are all
     * looked up by it.
     */
    private static final String EMAIL = "sam.lead@fieldco.example";

    /** Texts of the snack bars the activity shows. */
    public static List<String> snackbars(Activity activity) {
        // The condition is already true, so waitFor returns at once. Anything it runs first
        // happens before the views are walked.
        waitFor(() -> true);
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Matches on the snack bar text view id. Every snack bar still attached is collected,
        // including older ones.
        if (v.getId() == R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void enter(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_new_password)).setText(password);
        // The click starts validation and the login request. Callers wait for the outcome
        // themselves.
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logInStoresUserRolesAndOcnsAndRegistersTheNotificationToken() {
        LoginActivity login = launch(LoginActivity.class);
        enter(login, LEAD, LEAD_PASSWORD);
        // A successful login goes to the authentication-selection screen rather than straight to
        // home.
        follow(AuthenticationSelectionActivity.class);
        User user = SharedPreferencesManager.getUserValue(app);
        assertTrue(user.loggedInStatus);
        assertEquals(EMAIL, user.email);
        UserDataRepository repository = UserDataRepository.getInstance(app);
        assertTrue(repository.getRoles(EMAIL).contains("ADMIN"));
        assertTrue(repository.getOCNs(EMAIL).contains("FieldCo DE|OCN200"));
        // Registering the notification token may finish after the screen switch. The test waits
        // until the gateway has stored an fcmToken record whose userId is the lead email.
        waitFor(() -> gateway.stored("fcmToken").stream().anyMatch(r -> EMAIL.equals(r.get("userId").getAsString())));
    }

    @Test
    public void wrongPasswordAndServerErrorShowTheirMessages() {
        LoginActivity login = launch(LoginActivity.class);
        enter(login, LEAD, "wrong");
        waitFor(() -> snackbars(login).contains("Invalid Username/password , please try again"));
        // failNext(500) makes only the next gateway call fail. Retrying with the same wrong
        // password therefore gets a server error and a different message.
        gateway.failNext(500);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> snackbars(login).contains("Login Failed"));
        // Neither failure may leave the user marked as logged in.
        assertFalse(SharedPreferencesManager.getUserValue(app).loggedInStatus);
    }

    @Test
    public void emptyUserIdOrPasswordShowsItsMessage() {
        LoginActivity login = launch(LoginActivity.class);
        enter(login, "", "");
        // The empty-field checks are asserted without a wait beyond the one inside snackbars().
        assertTrue(snackbars(login).contains("User ID is empty"));
        enter(login, PLAIN, "");
        assertTrue(snackbars(login).contains("Password is empty"));
        // No activity was started, so validation stopped before any navigation.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsTheFieldsNextTime() {
        LoginActivity login = launch(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(true);
        enter(login, PLAIN, PLAIN_PASSWORD);
        follow(AuthenticationSelectionActivity.class);
        User user = SharedPreferencesManager.getUserValue(app);
        user.loggedInStatus = false; // as the logout stores it
        // Storing the user as logged out makes the next LoginActivity show its fields rather than
        // being skipped. The stored remember-me values are kept.
        SharedPreferencesManager.setUserValue(app, user);

        // A fresh LoginActivity must read the stored remember-me state when it is created.
        LoginActivity next = launch(LoginActivity.class);
        assertTrue(((CheckBox) next.findViewById(R.id.cbRememberMe)).isChecked());
        assertEquals(PLAIN, ((EditText) next.findViewById(R.id.et_username)).getText().toString());
        assertEquals(PLAIN_PASSWORD, ((EditText) next.findViewById(R.id.et_new_password)).getText().toString());
    }

    @Test
    public void termsPrivacyAndSignUpOpenWebPagesAndForgotPasswordOpensTheBrowser() {
        LoginActivity login = launch(LoginActivity.class);
        TextView terms = login.findViewById(R.id.tv_terms_of_use);
        // The terms text carries clickable spans. The test relies on span 0 opening the terms page
        // and span 1 the privacy page.
        ClickableSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        spans[0].onClick(terms);
        // The first page is actually launched to check that the WebView loads the URL. The later
        // pages only have their intent extras checked, through assertWebPage.
        WebviewActivity page = follow(WebviewActivity.class);
        assertEquals("Terms of Use", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(login.getString(R.string.terms_of_use_url),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        spans[1].onClick(terms);
        assertWebPage(login.getString(R.string.privacy_url), "Privacy Policy");
        login.findViewById(R.id.tv_sign_up).performClick();
        assertWebPage(login.getString(R.string.signup_url), login.getString(R.string.app_name));

        login.findViewById(R.id.tv_forgot_password).performClick();
        // Forgot password leaves the app: it starts an ACTION_VIEW intent for the URL resource
        // instead of WebviewActivity.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(login.getString(R.string.forgot_password_url), browser.getDataString());
    }

    private void assertWebPage(String url, String title) {
        // This takes the next intent off the queue, so calls must follow the order in which the
        // pages were opened.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("web_view_url"));
        assertEquals(title, i.getStringExtra("web_view_title"));
    }
}
