/*
 * Shows a Category's value descriptions in a spinner, in getCategoryValue order and with no prompt
 * entry, so spinner position n is value n.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.Category;
import com.renlano.coltengineering.home.data.response.CategoryValue;

import java.util.ArrayList;
import java.util.List;

public class CategoryDescriptionViewBinder implements ViewBinder<Category> {

    private Context context;
    private Spinner view;
    private List<String> list;
    private ArrayAdapter<String> adapter;

    public CategoryDescriptionViewBinder(Context context, Spinner view) {
        this.context = context;
        this.view = view;
        this.list = new ArrayList<>();
        this.adapter = new ArrayAdapter(context, R.layout.layout_spinner_row, list);
        this.view.setAdapter(adapter);
    }

    /**
     * Clears and refills the list the adapter wraps, so each update replaces the previous
     * category's entries instead of appending to them.
     */
    @Override
    public void update(Category model) {
        list.clear();
        for (int i = 0; i < model.getCategoryValue().size(); i++) {
            list.add(model.getCategoryValue().get(i).getDesc());
        }
        adapter.notifyDataSetChanged();
    }
}
