/*
 * Shows a start-of-travel time string as one step of a step progress widget, built from its own
 * layout through StepCustomView with String data. The active and disabled states restyle the time
 * label with a teal or grey border and the primary or grey text colour, and updateData puts the
 * given text in the label.
 */
package com.renlano.coltengineering.tasks.ui.actioncustomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepCustomView;

public class CustomViewStartTravel extends StepCustomView<String> {

    private TextView tvStartTravelTime;

    public CustomViewStartTravel(Context context) {
        super(context, R.layout.custom_view_start_travel);
        tvStartTravelTime = view.findViewById(R.id.tv_start_time);
    }

    @Override
    public void makeCustomViewCompleted() {

    }

    @Override
    public void makeCustomViewActive() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.teal_border_rect);
        tvStartTravelTime.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorPrimary);
        // This primary text colour goes with the teal border, and disableCustomView uses grey for
        // both.
        tvStartTravelTime.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void disableCustomView() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.grey_border_rect);
        tvStartTravelTime.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorGrey);
        tvStartTravelTime.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void updateData(String data) {
        // The text is displayed as passed in, with no formatting here.
        tvStartTravelTime.setText(data);
    }
}
