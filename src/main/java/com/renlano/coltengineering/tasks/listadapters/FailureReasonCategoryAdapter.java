/*
 * Spinner adapter that shows each FailureReasons entry's category in the given row layout, both in
 * the closed spinner and in its drop-down. Count and items come straight from the list passed in,
 * and each item's id is its position.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.FailureReasons;

import java.util.List;

/* this adapter used as spinner adapter */
public class FailureReasonCategoryAdapter extends ArrayAdapter<FailureReasons> {

    private List<FailureReasons> originalData;
    private int resource;
    private Context context;

    /**
     * resource is the layout inflated for both views and must contain tv_delay_reason_title;
     * textviewId is only passed to the superclass.
     */
    public FailureReasonCategoryAdapter(@NonNull Context context, int resource, int textviewId, List<FailureReasons> list) {
        super(context, resource, textviewId, list);
        this.context = context;
        this.resource = resource;
        this.originalData = list;
    }

    @Override
    public int getCount() {
        return originalData.size();
    }

    @Override
    public FailureReasons getItem(int position) {
        return originalData.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        try {
            // Reuses convertView when the spinner supplies one and inflates a new view only
            // otherwise.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(resource, parent, false);
            }

            FailureReasons item = getItem(position);
            TextView titleView = convertView.findViewById(R.id.tv_delay_reason_title);

            // An empty category sets no text, so a reused view keeps its old title. A null item
            // hides the title, and nothing here makes it visible again when that view is reused.
            if (item != null) {
                String title = item.getCategory();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            } else {
                titleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Same steps as getDropDownView, applied to the view shown in the closed spinner.
     */
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        try {
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(resource, parent, false);
            }

            FailureReasons item = getItem(position);
            TextView titleView = convertView.findViewById(R.id.tv_delay_reason_title);

            if (item != null) {
                String title = item.getCategory();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            } else {
                titleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change if the list is reordered.
        return position;
    }


}
