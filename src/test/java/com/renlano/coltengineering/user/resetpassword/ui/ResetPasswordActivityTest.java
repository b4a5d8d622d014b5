/*
 * Requests a real code for PLAIN, then submits a different code together with a valid new
 * password. The test expects the reset screen to stay open and show its wrong-code message.
 */
package com.renlano.coltengineering.user.resetpassword.ui;

import static com.renlano.coltengineering.screen.LoginActivityTest.snackbars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.user.forgotpassword.ui.ForgotPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The reset screen refuses a wrong verification code; reached from the forgot-password screen the host starts. */
public class ResetPasswordActivityTest extends AppTestBase {

    @Test
    public void wrongCodeShowsItsMessage() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_user_id)).setText(PLAIN);
        forgot.findViewById(R.id.btn_send_verification_code).performClick();
        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        String code = gateway.stored("otp").get(0).get("code").getAsString();
        ((EditText) reset.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("Fresh#2025a");
        ((EditText) reset.findViewById(R.id.et_confirm_password)).setText("Fresh#2025a");
        reset.findViewById(R.id.btn_submit).performClick();
        // The message can only appear after the gateway has replied, hence waitFor.
        waitFor(() -> snackbars(reset).contains("The verification code is not valid"));
        // The gateway logs each reset request before it checks the code, so the refused attempt
        // still counts once.
        assertEquals(1, gateway.stored("reset").size());
        assertFalse(reset.isFinishing());
    }
}
