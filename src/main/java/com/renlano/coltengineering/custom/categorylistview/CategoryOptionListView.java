/*
 * Shows options in a vertical RecyclerView with a divider between rows. It owns one ArrayList,
 * which it hands to its adapter by reference. Adding, removing or clearing options only changes
 * that list. refreshOptions must be called afterwards to redraw the rows.
 */
package com.renlano.coltengineering.custom.categorylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryOptionListView extends LinearLayout {

    private Context context;
    private RecyclerView recyclerView;
    private CategoryOptionListAdapter adapter;
    private List<CategoryOption> categoryOptions;
    private OnCategoryOptionClickListener onCategoryOptionClickListener;

    public CategoryOptionListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CategoryOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.category_option_list_view, null);
        // Makes the inflated content fill the width and wrap its height inside this layout.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);

        // initializing list view
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, so it draws between rows of the
        // vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.recycler_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The list is created once and never replaced, so the adapter's reference stays valid for
        // the life of the view.
        categoryOptions = new ArrayList<>();
        adapter = new CategoryOptionListAdapter(context, categoryOptions);
        recyclerView.setAdapter(adapter);
    }

    public void addCategoryOption(CategoryOption categoryOption) {
        categoryOptions.add(categoryOption);
    }

    public void removeCategoryOption(CategoryOption categoryOption) {
        // CategoryOption does not override equals, so this removes the first entry that is the
        // same object.
        categoryOptions.remove(categoryOption);
    }

    public void clearCategoryOptions() {
        categoryOptions.clear();
    }

    public void refreshOptions() {
        // Rebinds every visible row, because the list changes above do not tell the adapter which
        // items moved.
        adapter.notifyDataSetChanged();
    }


}
