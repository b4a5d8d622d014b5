/*
 * Shows the third-tier names of a TierFirstValue_ model in a spinner. The constructor binds an
 * adapter to an internal list; update empties that list, adds one name per second-tier value, and
 * asks the adapter to redraw.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.levelthree;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.TierFirstValue_;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class ProductTierThreeViewBinder implements ViewBinder<TierFirstValue_> {

    private Context context;
    private Spinner view;
    private List<String> list;
    private ArrayAdapter<String> adapter;

    public ProductTierThreeViewBinder(Context context, Spinner view) {
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
        // The adapter holds this list itself, so edits made in update reach the spinner once
        // notifyDataSetChanged is called.
        adapter = new ArrayAdapter<>(context, R.layout.layout_spinner_row, list);
        view.setAdapter(adapter);
    }

    @Override
    public void update(TierFirstValue_ model) {
        // With no second values the spinner ends up empty, because nothing is added back after the
        // clear.
        list.clear();
        for (int i = 0; i < model.getTierSecondValues().size(); i++) {
            list.add(model.getTierSecondValues().get(i).getTierThreeName());
        }
        adapter.notifyDataSetChanged();
    }
}
