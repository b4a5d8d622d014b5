/*
 * Shows the second-tier names of an OperationalTier model in a spinner. The constructor binds an
 * adapter to an internal list; each update clears it, adds one name per first value, then asks the
 * adapter to redraw.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.leveltwo;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.OperationalTier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class OperationalTierTwoViewBinder implements ViewBinder<OperationalTier> {

    private Context context;
    private Spinner view;
    private List<String> list;
    private ArrayAdapter<String> adapter;

    public OperationalTierTwoViewBinder(Context context, Spinner view) {
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
        // The adapter wraps this same list, so the in-place edits in update show up once
        // notifyDataSetChanged is called.
        adapter = new ArrayAdapter<>(context, R.layout.layout_spinner_row, list);
        view.setAdapter(adapter);
    }

    @Override
    public void update(OperationalTier model) {
        // Clearing first means a model with no first values leaves the spinner with no rows.
        list.clear();
        for (int i = 0; i < model.getTierFirstValues().size(); i++) {
            list.add(model.getTierFirstValues().get(i).getTierSecondName());
        }
        adapter.notifyDataSetChanged();
    }
}
