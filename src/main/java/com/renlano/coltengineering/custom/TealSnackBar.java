/*
 * Wraps one Material Snackbar that the constructor builds once, with the primary colour as
 * background, white message text and its action button hidden. show() puts a new message into that
 * same Snackbar and displays it for the short duration, and dismiss() hides it.
 */
package com.renlano.coltengineering.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renlano.coltengineering.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class TealSnackBar {

    private Context context;
    private Snackbar snackbar;
    private SnackbarContentLayout contentLayout;
    private TextView tvMessage;

    public TealSnackBar(Context context, View view) {
        this.context = context;

        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT);
        // The cast relies on getView() returning a Snackbar.SnackbarLayout.
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)));
        tvMessage = (TextView) layout.findViewById(R.id.snackbar_text);
        tvMessage.setTextColor(Color.WHITE);
        Button btnAction = layout.findViewById(R.id.snackbar_action);
        // The action button is hidden because no action is ever set on this Snackbar.
        btnAction.setVisibility(View.GONE);

    }

    public void show(String message) {
        tvMessage.setText(message);
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
