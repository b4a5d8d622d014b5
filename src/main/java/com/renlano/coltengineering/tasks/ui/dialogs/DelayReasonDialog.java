/*
 * Builds a dialog that lists delay reasons in two categories, read from string-array resources,
 * and on submit turns the selected category's checked reasons into one line of text for
 * OnDelaySubmitListener. The adapter tracks which category and which reasons are selected.
 * createContent walks them and returns either the text or one of three sentinel strings, which the
 * submit handler maps to error messages. The dialog is built once in the constructor, and show and
 * dismiss reuse it.
 */
package com.renlano.coltengineering.tasks.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.dataconverter.DelayReasonConverter;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.DelayReason;
import com.renlano.coltengineering.tasks.listadapters.DelayCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class DelayReasonDialog {

    private Context context;
    private AlertDialog delaysDialog;
    private OnDelaySubmitListener onDelaySubmitListener;

    /**
     * The listener is read at submit time and can be replaced through the setter; a null listener
     * makes submit throw.
     */
    public DelayReasonDialog(Context context, OnDelaySubmitListener onDelaySubmitListener) {
        this.context = context;
        this.onDelaySubmitListener = onDelaySubmitListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delay, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_delays);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        String[] delaysReaching = context.getResources().getStringArray(R.array.task_delay_reasons_reaching_site);
        String[] delaysDuringJob = context.getResources().getStringArray(R.array.task_delay_reasons);

        List<DelayReason> delayReachingTitles = new DelayReasonConverter(delaysReaching).getDelayReasons();
        // Only the last reaching-site reason takes free text; an empty resource array would throw
        // IndexOutOfBoundsException here.
        delayReachingTitles.get(delayReachingTitles.size() - 1).setHasOtherOptions(true);
        List<DelayReason> delayDuringJobTitles = new DelayReasonConverter(delaysDuringJob).getDelayReasons();

        DelayCategory delayReachingSite = new DelayCategory(context.getString(R.string.delays_reaching_site), delayReachingTitles);
        DelayCategory delayDuringJob = new DelayCategory(context.getString(R.string.delays_during_job), delayDuringJobTitles);

        List<DelayCategory> delayCategories = new ArrayList<>();
        delayCategories.add(delayReachingSite);
        delayCategories.add(delayDuringJob);

        DelayCategoryAdapter adapter = new DelayCategoryAdapter(delayCategories);
        recyclerView.setAdapter(adapter);

        builder.setView(view);

        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // delaysDialog is assigned at the end of init, so the check only matters if a click
        // arrives before that; the dialog stays open on every error branch.
        tvSubmit.setOnClickListener(v -> {
            if (delaysDialog != null) {
                DelayCategory delayCategory = adapter.getSelectedCategory();
                String reasonContent = createContent(delayCategory);

                // The sentinel checks run in this order. The third compares ignoring case, unlike
                // the first two.
                if (reasonContent.equals(context.getString(R.string.delay_reason_empty))) {
                    onDelaySubmitListener.onError(context.getString(R.string.please_select_delay_reason));
                } else if (reasonContent.equals(context.getString(R.string.delay_category_empty))) {
                    onDelaySubmitListener.onError(context.getString(R.string.please_select_delay_category));
                } else if (reasonContent.equalsIgnoreCase(context.getString(R.string.other_reason_empty))) {
                    onDelaySubmitListener.onError(context.getString(R.string.please_enter_other_reason));

                } else {
                    // createContent is run again, giving the same text because the selection has
                    // not changed, and the dialog closes only after a successful submit.
                    onDelaySubmitListener.onSubmit(createContent(delayCategory));
                    delaysDialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(view1 -> {
            if (delaysDialog != null) {
                delaysDialog.dismiss();
            }
        });

        delaysDialog = builder.create();
    }

    public void show() {
        delaysDialog.show();
    }

    public void dismiss() {
        delaysDialog.dismiss();
    }

    /**
     * Only the selected category is read. For category "Site" with reasons A and an other-option
     * reason "Other" with text "x" both checked, the result is "Site:A,Other:x". A checked
     * other-option reason with empty text returns the other_reason_empty sentinel at once, even if
     * other reasons are checked. No checked reason gives delay_reason_empty, and a null category
     * gives delay_category_empty.
     */
    private String createContent(DelayCategory delayCategory) {
        if (delayCategory == null) {
            return context.getString(R.string.delay_category_empty);
        }
        List<DelayReason> delayTitles = delayCategory.getReasons();
        String title = delayCategory.getTitle() + ":";
        String content = title;
        for (int i = 0; i < delayTitles.size(); i++) {
            DelayReason delayReason = delayTitles.get(i);
            if (delayReason.isSelected()) {
                // Content still equal to the bare title means no reason has been added yet, so the
                // first reason gets no leading comma.
                if (content.equals(title)) {
                    content += delayReason.getTitle();
                } else {
                    content += "," + delayReason.getTitle();
                }

                if (delayReason.hasOtherOptions()) {
                    if (TextUtils.isEmpty(delayReason.getOtherOptions())) {
                        return context.getString(R.string.other_reason_empty);
                    }
                    content += ":" + delayReason.getOtherOptions();
                }
            }
        }

        if (content.equals(title)) {
            return context.getString(R.string.delay_reason_empty);
        } else {
            return content;
        }
    }

    public void setOnDelaySubmitListener(OnDelaySubmitListener onDelaySubmitListener) {
        this.onDelaySubmitListener = onDelaySubmitListener;
    }

    public interface OnDelaySubmitListener {
        void onSubmit(String content);

        void onError(String message);
    }
}
