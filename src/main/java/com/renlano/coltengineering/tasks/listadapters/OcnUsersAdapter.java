/*
 * Backs an auto-complete style dropdown of OCN users. The rows shown are not the constructor list
 * but the result of the last filter run, which matches a prefix against email, user id, first name
 * or last name. Until the filter publishes a non-empty result, getCount returns 0 and nothing is
 * shown. When a suggestion is turned into text, the filter records that user, and
 * getSelectedOcnUser returns it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;

import java.util.ArrayList;
import java.util.List;

public class OcnUsersAdapter extends ArrayAdapter<OcnUser> {

    /**
     * The full list the filter searches. It is held by reference, so later changes to the caller's
     * list are seen on the next filter run.
     */
    private List<OcnUser> originalData;
    /**
     * The rows actually displayed. It starts empty and is replaced only in publishResults.
     */
    private List<OcnUser> filteredData;
    private List<OcnUser> selectedList = new ArrayList<>();
    /**
     * Set as a side effect of convertResultToString, when the filter turns a chosen result into
     * its display text.
     */
    private OcnUser selectedOcnUser;

    private Context context;
    private int resource;

    public OcnUsersAdapter(@NonNull Context context, int resource, @NonNull List<OcnUser> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.originalData = objects;
        filteredData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public OcnUser getItem(int position) {
        // Positions index the filtered list, not the constructor list.
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return userFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            if (convertView == null) {
                // Reuses convertView when given; otherwise inflates the layout id passed to the
                // constructor, which must contain the three text views below.
                convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            }

            OcnUser ocnUser = getItem(position);

            TextView tv_user_email = convertView.findViewById(R.id.tv_user_email);
            TextView tv_user_id    = convertView.findViewById(R.id.tv_user_id);
            TextView tv_user_name  = convertView.findViewById(R.id.tv_user_name);

            // Empty fields leave a recycled view's earlier text in place.
            if (!TextUtils.isEmpty(ocnUser.getUserId())) {
                tv_user_id.setText(ocnUser.getUserId());
            }

            String firstName = ocnUser.getFirstName();
            String lastName  = ocnUser.getLastName();

            if (!TextUtils.isEmpty(firstName)) {
                if (!TextUtils.isEmpty(lastName)) {
                    // Shown as "first last". A last name with no first name is not shown at all.
                    tv_user_name.setText(firstName+" "+lastName);
                } else {
                    tv_user_name.setText(firstName);
                }
            }

            String email = ocnUser.getEmail();

            if (!TextUtils.isEmpty(email)) {
                tv_user_email.setText(email);
            }
        } catch (Exception e) {
            // Any failure while binding is only logged, and the view is returned as far as it was
            // filled.
            e.printStackTrace();
        }

        return convertView;
    }

    private Filter userFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            OcnUser user = (OcnUser) resultValue;
            // Stored so the caller can get the whole user object, since the text field receives
            // only the email.
            selectedOcnUser = user;
            return user.getEmail();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint, or a user with a null email, throws here.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always searches the full list, so each new constraint is matched fresh rather than
            // narrowing the previous result.
            List<OcnUser> filteredOcnUsers = originalData;
            int count = filteredOcnUsers.size();

            List<OcnUser> nOcnUserList = new ArrayList<>(count);

            OcnUser filterableOcnUser;

            for (int i = 0; i < count; i++) {
                filterableOcnUser = filteredOcnUsers.get(i);

                String email = filterableOcnUser.getEmail();
                String ocnId = filterableOcnUser.getUserId();
                String firstName = filterableOcnUser.getFirstName();
                String lastName = filterableOcnUser.getLastName();

                // Case-insensitive prefix match: typing "jo" matches an email starting "john" or a
                // first name "Joanne". The else-if chain adds each user at most once.
                if (email.toLowerCase().startsWith(filterString)) {
                    nOcnUserList.add(filterableOcnUser);
                } else if (ocnId != null && ocnId.toLowerCase().startsWith(filterString)) {
                    nOcnUserList.add(filterableOcnUser);
                } else if (firstName != null && firstName.toLowerCase().startsWith(filterString)) {
                    nOcnUserList.add(filterableOcnUser);
                } else if (lastName != null && lastName.toLowerCase().startsWith(filterString)) {
                    nOcnUserList.add(filterableOcnUser);
                }
            }

            results.values = nOcnUserList;
            results.count = nOcnUserList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero matches keep the previous filteredData, so the dropdown goes on showing the
            // last non-empty result.
            if (results != null && results.count > 0) {
                filteredData = (ArrayList<OcnUser>) results.values;
                notifyDataSetChanged();
            }
        }
    };

    public OcnUser getSelectedOcnUser() {
        return selectedOcnUser;
    }

    public void addSelectedItem(OcnUser selectedItem) {
        selectedList.add(selectedItem);
    }

    public void removeSelectedItem(OcnUser selectedItem) {
        selectedList.remove(selectedItem);
    }
}
