/*
 * Supplies a spinner-style list of ReasonDescription entries. The closed selection and the
 * drop-down rows are both drawn from one inflated layout that holds a title TextView and a
 * description TextView. The row count and items come from originalData, which is the same list
 * object passed to the ArrayAdapter superclass, so refreshList changes what both see. getView and
 * getDropDownView bind the same two fields but handle an empty description differently. In both, a
 * row whose title matches the "select a failure reason" prompt string hides its description.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.ReasonDescription;

import java.util.List;

public class FailureReasonSubCategoryAdapter extends ArrayAdapter<ReasonDescription> {

    private Context context;
    private int resource;
    /**
     * Holds the caller's list by reference with no copy, so changes made by refreshList or by the
     * caller show up here directly.
     */
    private List<ReasonDescription> originalData = null;

    public FailureReasonSubCategoryAdapter(Context context, int resource, int textViewResourceId,
                                           List<ReasonDescription> objects) {
        super(context, resource, textViewResourceId, objects);

        this.context = context;
        this.resource = resource;
        originalData = objects;
    }

    @Override
    public int getCount() {
        return originalData.size();
    }

    @Override
    public ReasonDescription getItem(int position) {
        return originalData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes whenever refreshList reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        try {
            // A new row is inflated only when none is offered for reuse. A reused row still
            // carries the previous entry's text until it is overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            }

            ReasonDescription description = getItem(position);

            TextView tvDelayReason = (TextView) convertView.findViewById(R.id.tv_delay_reason_title);
            String title = description.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvDelayReason.setText(title);
            }

            TextView tvDelayReasonDesc = (TextView) convertView.findViewById(R.id.tv_delay_reason_desc);
            String reasonDesc = description.getDescription();
            if (!TextUtils.isEmpty(reasonDesc)) {
                tvDelayReasonDesc.setVisibility(View.VISIBLE);
                tvDelayReasonDesc.setText(reasonDesc);
            } else {
                tvDelayReasonDesc.setVisibility(View.VISIBLE);
                tvDelayReasonDesc.setText("");
            }

            // The title is compared, ignoring case, with the prompt string resource, so the
            // placeholder entry shows only its title. This check runs last, so it overrides the
            // visibility set above.
            if(title.equalsIgnoreCase(context.getString(R.string.info_select_a_failure_reason))) {
                tvDelayReasonDesc.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // Any failure while binding is printed, and the row is returned as far as it was
            // filled.
            ex.printStackTrace();
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            }

            ReasonDescription description = getItem(position);

            TextView tvSubCategory = (TextView) convertView.findViewById(R.id.tv_delay_reason_title);
            String subTitle = description.getTitle();
            if (!TextUtils.isEmpty(subTitle)) {
                tvSubCategory.setText(subTitle);
            }

            TextView tvDelayReasonDesc = (TextView) convertView.findViewById(R.id.tv_delay_reason_desc);
            String reasonDesc = description.getDescription();
            // Unlike the drop-down path, an empty description here leaves the view's visibility
            // and text as they were.
            if (!TextUtils.isEmpty(reasonDesc)) {
                tvDelayReasonDesc.setVisibility(View.VISIBLE);
                tvDelayReasonDesc.setText(reasonDesc);
            }

            if(subTitle.equalsIgnoreCase(context.getString(R.string.info_select_a_failure_reason))) {
                tvDelayReasonDesc.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    public void refreshList(List<ReasonDescription> descriptions) {
        // Clearing runs before copying, so descriptions must be a different list object; passing
        // originalData itself would leave it empty.
        originalData.clear();
        originalData.addAll(descriptions);
        notifyDataSetChanged();
    }

}
