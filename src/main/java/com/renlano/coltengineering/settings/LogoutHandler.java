/*
 * Asks the user to confirm logout in an OK/Cancel dialog. On OK it sets the user's loggedInStatus
 * to false, writes the user back to shared preferences, starts LoginActivity on a cleared task and
 * finishes the calling activity. The user record is read once in the constructor, so the saved
 * record is that snapshot with only the login flag changed.
 */
package com.renlano.coltengineering.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.LoginActivity;

public class LogoutHandler {

    private Context context;
    private AlertDialog _progressAlertDialog;
    private AlertDialog.Builder builder = null;
    private User user;

    /**
     * The context must be an Activity. The dialog is built on it, and the OK handler casts it to
     * Activity to finish it.
     */
    public LogoutHandler(Context context) {
        this.context = context;
        user = SharedPreferencesManager.getUserValue(context.getApplicationContext());
    }

    public void logout() {
        ShowAlertDialog(context.getString(R.string.logout_title), context.getString(R.string.logout_confirmation));
    }

    private void ShowAlertDialog(String title, String msg) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        this.builder.setPositiveButton(context.getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                user.loggedInStatus = false;
                SharedPreferencesManager.setUserValue(context.getApplicationContext(), user);
                Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                // CLEAR_TASK with NEW_TASK removes every existing activity, so Back from the login
                // screen cannot return into the app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                builder.create().cancel();
                ((Activity)context).finish();
            }
        });
        this.builder.setNegativeButton(context.getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                builder.create().cancel();
            }
        });
        this.builder.show();
    }

}
