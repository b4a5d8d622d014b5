/*
 * Shows a time string for the reach-site step of a step progress widget, built from its own layout
 * through StepCustomView with String data. The active and disabled states switch the time label
 * between a teal border with primary text and a grey border with grey text, and updateData writes
 * the text into it.
 */
package com.renlano.coltengineering.tasks.ui.actioncustomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepCustomView;

public class CustomViewReachSite extends StepCustomView<String> {

    private TextView tvReachSiteTime;

    public CustomViewReachSite(Context context) {
        super(context, R.layout.custom_view_reach_site);
        tvReachSiteTime = view.findViewById(R.id.tv_reached_time);
    }

    @Override
    public void makeCustomViewCompleted() {

    }

    @Override
    public void makeCustomViewActive() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.teal_border_rect);
        tvReachSiteTime.setBackground(customViewProgressBarDefaultBgDrawable);
        // This text colour matches the teal border, and disableCustomView uses grey for both.
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorPrimary);
        tvReachSiteTime.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void disableCustomView() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.grey_border_rect);
        tvReachSiteTime.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorGrey);
        tvReachSiteTime.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void updateData(String data) {
        // The string goes in as given, so any formatting of the time is done by the caller.
        tvReachSiteTime.setText(data);
    }
}
