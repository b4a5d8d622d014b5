/*
 * Fills a spinner with the third-tier names found under a TierFirstValue__ model. The constructor
 * attaches an adapter backed by a private string list, and each update call rebuilds that list in
 * place and tells the adapter to refresh.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.levelthree;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.TierFirstValue__;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class OperationalTierThreeViewBinder implements ViewBinder<TierFirstValue__> {

    private Context context;
    private Spinner view;
    private List<String> list;
    private ArrayAdapter<String> adapter;

    public OperationalTierThreeViewBinder(Context context, Spinner view) {
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
        // The adapter wraps this same list object, so update must change it in place rather than
        // replace it, or the spinner would not see the change.
        adapter = new ArrayAdapter<>(context, R.layout.layout_spinner_row, list);
        view.setAdapter(adapter);
    }

    @Override
    public void update(TierFirstValue__ model) {
        // Clearing first means each update replaces the previous entries, so a model with no
        // second values leaves the spinner empty.
        list.clear();
        for (int i = 0; i < model.getTierSecondValues().size(); i++) {
            list.add(model.getTierSecondValues().get(i).getTierThreeName());
        }
        adapter.notifyDataSetChanged();
    }
}
