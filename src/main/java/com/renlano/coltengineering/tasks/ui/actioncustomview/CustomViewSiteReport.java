/*
 * Shows whether the site report was answered as one step of a step progress widget, built from its
 * own layout through StepCustomView with Boolean data. The active and disabled states give the
 * icon a teal or grey border and tint it with the primary or grey colour. updateData can only turn
 * the icon into a check mark and never clears it.
 */
package com.renlano.coltengineering.tasks.ui.actioncustomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepCustomView;

public class CustomViewSiteReport extends StepCustomView<Boolean> {

    private ImageView imgHasReportAnswered;

    public CustomViewSiteReport(Context context) {
        super(context, R.layout.custom_view_site_report);
        imgHasReportAnswered = view.findViewById(R.id.img_site_report_check);
    }

    @Override
    public void makeCustomViewCompleted() {

    }

    @Override
    public void makeCustomViewActive() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.teal_border_rect);
        imgHasReportAnswered.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorPrimary);
        // setColorFilter tints the drawn icon, because an ImageView has no text colour to set.
        imgHasReportAnswered.setColorFilter(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void disableCustomView() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.grey_border_rect);
        imgHasReportAnswered.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorGrey);
        imgHasReportAnswered.setColorFilter(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void updateData(Boolean hasReportAnswered) {
        // Unboxing the Boolean throws NullPointerException on null, and false makes no change, so
        // a check mark that was shown earlier stays visible.
        if (hasReportAnswered) {
            imgHasReportAnswered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_24));
        }
    }
}
