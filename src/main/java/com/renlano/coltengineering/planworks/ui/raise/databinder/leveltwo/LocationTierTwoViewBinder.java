/*
 * Lists the second-tier names of a LocationTier model in a spinner. The constructor binds an
 * adapter to an internal list; each update clears that list, adds one name per first value, and
 * asks the adapter to redraw.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.leveltwo;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.LocationTier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class LocationTierTwoViewBinder implements ViewBinder<LocationTier> {

    private Context context;
    private Spinner view;
    private List<String> list;
    private ArrayAdapter<String> adapter;

    public LocationTierTwoViewBinder(Context context, Spinner view) {
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
        // The adapter is bound to this exact list, so update has to change it in place rather than
        // replace it for the spinner to change.
        adapter = new ArrayAdapter<>(context, R.layout.layout_spinner_row, list);
        view.setAdapter(adapter);
    }

    @Override
    public void update(LocationTier model) {
        // Clearing first means a model with three first values shows exactly three rows, whatever
        // was shown before.
        list.clear();
        for (int i = 0; i < model.getTierFirstValues().size(); i++) {
            list.add(model.getTierFirstValues().get(i).getTierSecondName());
        }
        adapter.notifyDataSetChanged();
    }
}
