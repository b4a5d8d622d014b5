/*
 * Lists the first-tier names of TemplateData's operational tiers in a spinner, in the tiers' order
 * and without a prompt entry.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.OperationalTier;
import com.renlano.coltengineering.home.data.response.TemplateData;

import java.util.ArrayList;
import java.util.List;

public class OperationalTierOneViewBinder implements ViewBinder<TemplateData> {
    private Context context;
    private List<ViewBinder> viewBinders;
    private Spinner view;
    private List<String> list;
    private ArrayAdapter<String> adapter;

    /**
     * The spinner gets the adapter at construction, so it shows nothing until update is called.
     */
    public OperationalTierOneViewBinder(Context context, Spinner view) {
        this.context = context;
        this.view = view;
        this.list = new ArrayList<>();
        this.adapter = new ArrayAdapter(context, R.layout.layout_spinner_row, list);
        this.view.setAdapter(adapter);
    }

    /**
     * Each call empties the adapter's list and refills it from the model, so names never pile up
     * across updates, then notifies the adapter.
     */
    @Override
    public void update(TemplateData model) {
        list.clear();
        for (int i = 0; i < model.getOperationalTier().size(); i++) {
            list.add(model.getOperationalTier().get(i).getTierFirstName());
        }
        adapter.notifyDataSetChanged();
    }
}
