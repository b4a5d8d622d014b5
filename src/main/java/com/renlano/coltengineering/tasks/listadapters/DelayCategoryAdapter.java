/*
 * Shows delay categories as rows with a radio button and a nested list of that category's reasons.
 * Each nested list is driven by its own DelayReasonAdapter. A category's selected flag decides
 * whether its radio is checked and its reasons are visible. Tapping a row reports the category to
 * the listener, then marks it selected and all others unselected, clears the unlocked reasons of
 * the others and rebinds every row. getSelectedCategory returns the first category flagged as
 * selected.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;

import java.util.List;

public class DelayCategoryAdapter extends RecyclerView.Adapter<DelayCategoryAdapter.CategoryHolder> {

    private List<DelayCategory> categoryList;
    /**
     * Must be set through setOnCategorySelectListener before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private OnCategorySelectListener onCategorySelectListener;

    public DelayCategoryAdapter(List<DelayCategory> categoryList) {
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.dialog_task_delay_row, viewGroup, false);

        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder categoryHolder, int i) {
        DelayCategory category = categoryList.get(i);

        // An empty title sets nothing, so a recycled row keeps its previous text.
        if (!TextUtils.isEmpty(category.getTitle())) {
            categoryHolder.tvCategory.setText(category.getTitle());
        }

        // A new DelayReasonAdapter is created on every bind, so reason selection lasts only in the
        // DelayReason objects themselves.
        if (category.getReasons() != null) {
            DelayReasonAdapter adapter = new DelayReasonAdapter(category.getReasons());
            categoryHolder.recyclerView.setAdapter(adapter);
        }

        if (category.isSelected()) {
            categoryHolder.radDelayCategory.setChecked(true);
            categoryHolder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.radDelayCategory.setChecked(false);
            categoryHolder.recyclerView.setVisibility(View.GONE);
        }

        categoryHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any flags change, so it still sees the previous
                // selection.
                onCategorySelectListener.onSelect(category);
                // i is the position captured when this row was bound; the loop selects that index
                // and unselects every other one.
                for (int j = 0; j < categoryList.size(); j++) {
                    if (j == i) {
                        categoryList.get(j).setSelected(true);
                    } else {
                        categoryList.get(j).setSelected(false);

                        // unselect the reasons of the other categories, except locked ones
                        for(int k=0; k<categoryList.get(j).getReasons().size();k++){
                            if (!categoryList.get(j).getReasons().get(k).isLocked()) {
                                categoryList.get(j).getReasons().get(k).setSelected(false);
                            }
                        }

                        categoryHolder.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
                // Rebinding every row refreshes each radio button and shows or hides each reason
                // list to match the new flags.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns null when no category is selected; after a tap, exactly one category is flagged.
     */
    public DelayCategory getSelectedCategory(){
        for(int i=0; i<categoryList.size();i++){
            if(categoryList.get(i).isSelected()){
                return categoryList.get(i);
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        private View rootLayout;
        private TextView tvCategory;
        private RadioButton radDelayCategory;
        private RecyclerView recyclerView;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            tvCategory = itemView.findViewById(R.id.tv_delay_category);
            recyclerView = itemView.findViewById(R.id.recycler_view_reasons);
            radDelayCategory = itemView.findViewById(R.id.rad_delay_category);

            // Each nested reason list gets its own vertical layout manager when the holder is
            // created.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public void setOnCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        this.onCategorySelectListener = onCategorySelectListener;
    }

    public interface OnCategorySelectListener {
        void onSelect(DelayCategory delayCategory);
    }
}
