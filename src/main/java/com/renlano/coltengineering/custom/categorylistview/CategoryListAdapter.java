/*
 * Binds a list of categories to rows. Each row gets colors and a background from its category, a
 * title, and a nested CategoryOptionListView filled with that category's options. onBindViewHolder
 * always styles the row first (setUpUI) and then loads its content (loadData).
 */
package com.renlano.coltengineering.custom.categorylistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import java.util.List;

class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    private Context context;
    private List<Category> categories;

    public CategoryListAdapter(Context context, List<Category> verticalOptions) {
        this.context = context;
        // Keeps the caller's list by reference, so later changes to that list appear once the
        // adapter is notified.
        this.categories = verticalOptions;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_list_row, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        setUpUI(category, holder);
        loadData(category, holder);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private void setUpUI(Category category, CategoryViewHolder holder) {
        // A null category leaves the row untouched. Each style is applied only when its value is
        // present, so a recycled row keeps any style the new category leaves unset.
        if (category != null) {
            String category_background_color = category.getBackGroundColor();
            if (!TextUtils.isEmpty(category_background_color)) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
                // For example, "#FF0000" gives opaque red.
                holder.rootLayout.setBackgroundColor(Color.parseColor(category_background_color));
            }
            Drawable category_background = category.getBackground();
            if (category_background != null) {
                // Applied after the color, so when a category sets both, this drawable replaces
                // the plain background color.
                holder.rootLayout.setBackground(category_background);
            }
            String category_text_background_color = category.getTextBackgroundColor();
            if (!TextUtils.isEmpty(category_text_background_color)) {
                holder.tvCategory.setBackgroundColor(Color.parseColor(category_text_background_color));
            }
            String category_text_color = category.getTextColor();
            if (!TextUtils.isEmpty(category_text_color)) {
                holder.tvCategory.setTextColor(Color.parseColor(category_text_color));
            }
        }
    }

    private void loadData(Category category, CategoryViewHolder holder) {
        if (category != null) {
            String title = category.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // An empty or null title leaves the text from the row's previous binding in place.
                holder.tvCategory.setText(title);
            }
            List<CategoryOption> categoryOptions = category.getCategoryOptions();
            // A recycled row's nested list still holds the options of the category it showed
            // before, so it is emptied first.
            holder.categoryOptionListView.clearCategoryOptions();
            if (categoryOptions != null && categoryOptions.size() > 0) {
                // Options are added in list order, so the nested list shows them as the category
                // orders them.
                for (int i = 0; i < categoryOptions.size(); i++) {
                    CategoryOption categoryOption = categoryOptions.get(i);
                    holder.categoryOptionListView.addCategoryOption(categoryOption);
                }
            }
            // Needed because clearCategoryOptions and addCategoryOption only change the list and
            // never notify its adapter.
            holder.categoryOptionListView.refreshOptions();
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private View rootLayout;
        private TextView tvCategory;
        private CategoryOptionListView categoryOptionListView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.root_layout);
            tvCategory = itemView.findViewById(R.id.tv_category);
            categoryOptionListView = itemView.findViewById(R.id.category_option_list_view);
        }
    }

}
