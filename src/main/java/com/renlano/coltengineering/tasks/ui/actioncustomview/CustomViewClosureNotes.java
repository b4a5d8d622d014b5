/*
 * Shows whether closure notes were given as one step of a step progress widget, built from its own
 * layout through StepCustomView with Boolean data. The active and disabled states give the icon a
 * teal or grey border and tint it with the primary or grey colour. updateData only ever switches
 * the icon to a check mark.
 */
package com.renlano.coltengineering.tasks.ui.actioncustomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepCustomView;

public class CustomViewClosureNotes extends StepCustomView<Boolean> {

    private ImageView imgHasGivenNotes;

    public CustomViewClosureNotes(Context context) {
        super(context, R.layout.custom_view_closure_notes);
        imgHasGivenNotes = view.findViewById(R.id.img_feedback_check);
    }

    @Override
    public void makeCustomViewCompleted() {

    }

    @Override
    public void makeCustomViewActive() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.teal_border_rect);
        imgHasGivenNotes.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorPrimary);
        // An image has no text colour, so the colour is applied as a tint over the icon through a
        // colour filter.
        imgHasGivenNotes.setColorFilter(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void disableCustomView() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.grey_border_rect);
        imgHasGivenNotes.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorGrey);
        imgHasGivenNotes.setColorFilter(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void updateData(Boolean hasGivenNotes) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException, and false
        // leaves the current icon as it is.
        if (hasGivenNotes){
            imgHasGivenNotes.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_check_24));
        }
    }
}
