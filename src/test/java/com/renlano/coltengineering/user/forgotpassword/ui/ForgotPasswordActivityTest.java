/*
 * Drives a password reset end to end through Robolectric. The forgot-password screen asks the
 * gateway for a code, and the reset screen submits that code with a new password. The success
 * screen then leads back to login, where signing in with the new password proves the change took
 * effect. A second test checks the two refusals on the first screen and that no code is issued for
 * either.
 */
package com.renlano.coltengineering.user.forgotpassword.ui;

import static com.renlano.coltengineering.screen.LoginActivityTest.snackbars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.user.resetpassword.ui.ResetPasswordActivity;
import com.renlano.coltengineering.user.resetpassword.ui.SuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgot and reset password; the host starts the forgot-password screen, as nothing in the app does. */
public class ForgotPasswordActivityTest extends AppTestBase {

    /**
     * Eleven characters with an upper-case letter, lower-case letters and digits, so it passes the
     * gateway's rule of at least 8 characters with upper case, lower case and a digit.
     */
    private static final String NEW_PASSWORD = "Fresh#2025a";

    /**
     * Throws ClassCastException if the id names a view that is not an EditText, and
     * NullPointerException if the id is not on the screen.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeRequestedThenNewPasswordSetLogsIn() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.et_user_id, PLAIN);
        forgot.findViewById(R.id.btn_send_verification_code).performClick();
        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        assertEquals("A verification code has been sent to you", ShadowToast.getTextOfLatestToast());

        String code = gateway.stored("otp").get(0).get("code").getAsString(); // as the user reads it in the mail
        type(reset, R.id.et_verification_code, code);
        type(reset, R.id.et_new_password, NEW_PASSWORD);
        type(reset, R.id.et_confirm_password, NEW_PASSWORD);
        reset.findViewById(R.id.btn_submit).performClick();
        SuccessActivity success = follow(SuccessActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // Hands the reset screen's RESULT_OK back to the forgot screen by hand; on receiving it,
        // the forgot screen finishes itself.
        shadowOf(forgot).receiveResult(new Intent(forgot, ResetPasswordActivity.class), Activity.RESULT_OK, null);
        assertTrue(forgot.isFinishing());
        success.findViewById(R.id.btn_login_again).performClick();
        assertTrue(success.isFinishing());

        logIn(PLAIN, NEW_PASSWORD, HomeActivity.class);
    }

    @Test
    public void emptyAndUnknownUserIdShowTheirMessages() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.findViewById(R.id.btn_send_verification_code).performClick();
        assertTrue(snackbars(forgot).contains("Please enter your user ID"));
        type(forgot, R.id.et_user_id, "nobody.here");
        forgot.findViewById(R.id.btn_send_verification_code).performClick();
        // The empty ID is refused without waiting, but the unknown one only once the gateway has
        // answered, hence waitFor.
        waitFor(() -> snackbars(forgot).contains("This user ID is not valid"));
        // The gateway answers an unknown user id with FAILURE before it logs any code, so the otp
        // list stays empty.
        assertTrue(gateway.stored("otp").isEmpty());
    }
}
