/*
 * Shows a non-cancelable warning about reaching the site and, on OK, forwards the installation or
 * maintenance action and its note to a registered listener. The two dialog methods differ only in
 * which action type they pass through, and the listener's two overloads receive them.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;

public class ReachedSiteHandler {

    private Context context;
    /**
     * Must be set before the user taps OK, because the click handler calls it without a null
     * check.
     */
    private OnWarningOkClickListener onWarningOkClickListener = null;

    public ReachedSiteHandler(Context context) {
        this.context = context;
    }

    public void showSiteReachedWarningDialog(final InstallationAction installationAction, final String note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(R.string.warning_site_reach)
                .setTitle("Warning");

        // Non-cancelable, so back presses and outside taps do not close the dialog; OK is its only
        // button.
        builder.setCancelable(false).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       onWarningOkClickListener.onWarningOkClick(installationAction, note);
                    }
                });


        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Same dialog as the installation overload; only the action type handed to the listener
     * differs.
     */
    public void showSiteReachedWarningDialog(final MaintenanceAction maintenanceAction, final String note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(R.string.warning_site_reach)
                .setTitle("Warning");

        builder.setCancelable(false).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onWarningOkClickListener.onWarningOkClick(maintenanceAction, note);
                    }
                });


        AlertDialog dialog = builder.create();

        dialog.show();
    }

    public void setOnWarningOkClickListener(OnWarningOkClickListener onWarningOkClickListener) {
        this.onWarningOkClickListener = onWarningOkClickListener;
    }

    /**
     * Overloaded, so the static type of each dialog method's action picks its callback at compile
     * time.
     */
    public interface OnWarningOkClickListener {
        void onWarningOkClick(InstallationAction action, String note);

        void onWarningOkClick(MaintenanceAction action, String note);
    }
}
