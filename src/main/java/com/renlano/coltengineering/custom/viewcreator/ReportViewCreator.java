/*
 * Turns a list of report values into one vertical layout. For each item it picks a builder by
 * comparing the item's type string with the QuestionType values, then passes the shared root to
 * that builder.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;

import java.util.List;

public class ReportViewCreator implements ViewCreator<List<InstSiteReportValue>> {

    private Context context;

    public ReportViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public View createView(List<InstSiteReportValue> instSiteReportValues) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        // An item whose type matches none of the three values gets no view and raises no error.
        for (int i = 0; i < instSiteReportValues.size(); i++) {
            InstSiteReportValue instSiteReportValue = instSiteReportValues.get(i);
            // The tag is overwritten on every pass, so it ends as the item count in String form,
            // e.g. "3" for three items; an empty list leaves the root untagged.
            rootView.setTag(String.valueOf(i + 1));
            if (instSiteReportValue.getType().equals(QuestionType.YES_NO.getValue())){
                DynamicView<InstSiteReportValue> dynamicView = new YesNoView(context);
                dynamicView.build(rootView, instSiteReportValue);
            } else if(instSiteReportValue.getType().equals(QuestionType.TEXT.getValue())){
                DynamicView<InstSiteReportValue> dynamicView = new TextFieldView(context);
                dynamicView.build(rootView, instSiteReportValue);
            } else if (instSiteReportValue.getType().equals(QuestionType.YES_NO_NA.getValue())) {
                DynamicView<InstSiteReportValue> dynamicView = new YesNoNAView(context);
                dynamicView.build(rootView, instSiteReportValue);
            }
        }
        return rootView;
    }
}
