/*
 * Builds one vertical layout with a SparePartView per spare part. Each view gets the same scan
 * listener, so scan requests from every row reach one callback.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renlano.coltengineering.tasks.data.model.SparePartModel;

import java.util.List;

public class SparePartDetailsCreator implements ViewCreator<List<SparePartModel>> {

    private Context context;
    private OnScanClickListener onScanClickListener;

    public SparePartDetailsCreator(Context context, OnScanClickListener onScanClickListener) {
        this.context = context;
        this.onScanClickListener = onScanClickListener;
    }

    @Override
    public View createView(List<SparePartModel> sparePartModelList) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < sparePartModelList.size(); i++) {
            SparePartModel sparePartModel = sparePartModelList.get(i);
            // Overwritten each pass, so the root ends tagged with the part count as an Integer,
            // unlike the String tag in ReportViewCreator; an empty list leaves it untagged.
            rootView.setTag(i + 1);
            DynamicView<SparePartModel> dynamicView = new SparePartView(context, onScanClickListener);
            dynamicView.build(rootView, sparePartModel);
        }
        return rootView;
    }

}
