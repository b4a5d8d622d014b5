/*
 * Shows an attachment count as one step of a step progress widget, built from its own layout
 * through the StepCustomView base, with Integer as the data type. The active and disabled states
 * each restyle the count label with a border background and a text colour.
 */
package com.renlano.coltengineering.tasks.ui.actioncustomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepCustomView;

public class CustomViewAttachments extends StepCustomView<Integer> {

    private TextView tvAttachmentNumber;

    public CustomViewAttachments(Context context) {
        super(context, R.layout.custom_view_num_attachments);
        tvAttachmentNumber = view.findViewById(R.id.tv_attachments_number);
    }

    @Override
    public void makeCustomViewCompleted() {

    }

    @Override
    public void makeCustomViewActive() {
        // Active styling uses the teal border with the primary colour, and disableCustomView below
        // uses the grey border with the grey colour.
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.teal_border_rect);
        tvAttachmentNumber.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorPrimary);
        tvAttachmentNumber.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void disableCustomView() {
        Drawable customViewProgressBarDefaultBgDrawable = context.getResources().getDrawable(R.drawable.grey_border_rect);
        tvAttachmentNumber.setBackground(customViewProgressBarDefaultBgDrawable);
        int customViewProgressBarDefaultTextColor = context.getResources().getColor(R.color.colorGrey);
        tvAttachmentNumber.setTextColor(customViewProgressBarDefaultTextColor);
    }

    @Override
    public void updateData(Integer data) {
        // Concatenating with an empty string turns the number into text, so 3 shows "3" and a null
        // count shows the word null instead of throwing.
        tvAttachmentNumber.setText(data + "");
    }
}
