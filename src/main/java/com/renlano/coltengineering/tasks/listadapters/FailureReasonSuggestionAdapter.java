/*
 * Offers autocomplete suggestions of FailureReason entries matched by title prefix. The full list
 * stays in originalData, while getCount and getItem read only filteredData. filteredData starts
 * empty and is replaced each time the filter publishes a non-empty set of matches. When the widget
 * turns a chosen row into text through convertResultToString, that entry is recorded so
 * getSelectedDelayReason can return it afterwards. Each row shows the entry's SubcAsyncTitle and
 * SubcAsyncDescription.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.FailureReason;

import java.util.ArrayList;
import java.util.List;

public class FailureReasonSuggestionAdapter extends ArrayAdapter<FailureReason> {

    private Context context;
    private int resource;
    private List<FailureReason> originalData = null;
    private List<FailureReason> filteredData;

    private FailureReason selectedFailureReason;

    public FailureReasonSuggestionAdapter(Context context, int resource, List<FailureReason> objects) {
        super(context, resource, objects);

        this.context = context;
        this.resource = resource;
        originalData = objects;
        // This list is empty until the first filter pass, so the adapter reports zero rows before
        // any text is typed.
        filteredData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public FailureReason getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        // This custom filter replaces ArrayAdapter's own, which matches on toString(); here the
        // match is on the title.
        return userFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            }

            FailureReason failureReason = getItem(position);

            TextView tvDelayReason = (TextView) convertView.findViewById(R.id.tv_delay_reason_title);
            String title = failureReason.getSubcAsyncTitle();
            if (!TextUtils.isEmpty(title)) {
                tvDelayReason.setText(title);
            }

            TextView tvDelayReasonDesc = (TextView) convertView.findViewById(R.id.tv_delay_reason_desc);
            String reasonDesc = failureReason.getSubcAsyncDescription();
            if (!TextUtils.isEmpty(reasonDesc)) {
                tvDelayReasonDesc.setText(reasonDesc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * Returns null until a suggestion has been converted to text. After that it keeps the last
     * pick, even if the typed text later changes.
     */
    public FailureReason getSelectedDelayReason() {
        return selectedFailureReason;
    }

    private Filter userFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Recording the selection here is the side effect that getSelectedDelayReason relies
            // on.
            selectedFailureReason = ((FailureReason) resultValue);
            return selectedFailureReason.getSubcAsyncTitle();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both the constraint and each title are lowercased, so the prefix match ignores case.
            // For example, "fib" keeps a title starting "Fibre" but not one that only contains
            // "fibre" later. An empty constraint matches every entry.
            String charString = constraint.toString().toLowerCase();

            final List<FailureReason> list = originalData;

            int count = list.size();
            final ArrayList<FailureReason> nlist = new ArrayList<FailureReason>(count);

            FailureReason user;

            for (int i = 0; i < count; i++) {
                user = list.get(i);
                if (user.getSubcAsyncTitle().toLowerCase().startsWith(charString)) {
                    nlist.add(user);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = nlist;
            filterResults.count = nlist.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults values) {
            // A pass with zero matches is not published, so the previous suggestions stay in
            // filteredData and on screen.
            if (values != null && values.count > 0) {
                filteredData = (ArrayList<FailureReason>) values.values;
                notifyDataSetChanged();
            }
        }
    };
}
