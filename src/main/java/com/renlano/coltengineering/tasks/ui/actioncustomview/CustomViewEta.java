/*
 * Shows an expected arrival time as one step of a step progress widget, built from its own layout
 * through StepCustomView with String data. The active and disabled states restyle the time label
 * with a teal or grey border and the primary or grey text colour, and updateData writes text
 * straight into the label.
 */
package com.renlano.coltengineering.tasks.ui.actioncustomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepCustomView;

public class CustomViewEta extends StepCustomView<String> {

    private TextView tvExpectedTimeToCustomer;

    public CustomViewEta(Context context) {
        super(context, R.layout.custom_view_eta);
        // The label is looked up inside the view that the base class holds for the layout passed
        // to super.
        tvExpectedTimeToCustomer = view.findViewById(R.id.tv_eta_time);
    }

    @Override
    public void makeCustomViewCompleted() {

    }

    @Override
    public void makeCustomViewActive() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.teal_border_rect);
        tvExpectedTimeToCustomer.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorPrimary);
        tvExpectedTimeToCustomer.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void disableCustomView() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.grey_border_rect);
        tvExpectedTimeToCustomer.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorGrey);
        tvExpectedTimeToCustomer.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void updateData(String data) {
        // The string is shown exactly as given, with no formatting, so callers must pass text that
        // is ready for display.
        tvExpectedTimeToCustomer.setText(data);
    }
}
