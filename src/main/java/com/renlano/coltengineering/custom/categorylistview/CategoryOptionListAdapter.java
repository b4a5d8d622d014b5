/*
 * Binds CategoryOption objects to rows with an icon and a text view. Each bind first applies the
 * option's colors and drawables, then its title and icon, and then sets a click handler on the
 * row. A tap is sent to the option's own listener along with the option's stored position.
 */
package com.renlano.coltengineering.custom.categorylistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import java.util.List;

class CategoryOptionListAdapter extends RecyclerView.Adapter<CategoryOptionListAdapter.CategoryOptionViewHolder> {

    private Context context;
    private List<CategoryOption> options;
    private OnCategoryOptionClickListener onCategoryOptionClickListener;

    public void setOnCategoryOptionClickListener(OnCategoryOptionClickListener onCategoryOptionClickListener) {
        this.onCategoryOptionClickListener = onCategoryOptionClickListener;
    }

    public CategoryOptionListAdapter(Context context, List<CategoryOption> options) {
        this.context = context;
        // The list is shared with CategoryOptionListView, which changes it in place and then calls
        // notifyDataSetChanged.
        this.options = options;
    }

    @Override
    public CategoryOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_option_list_row, parent, false);
        return new CategoryOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryOptionViewHolder holder, int position) {
        CategoryOption option = options.get(position);
        setUpUI(option, holder);
        loadData(option, holder);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    private void setUpUI(CategoryOption option, CategoryOptionListAdapter.CategoryOptionViewHolder holder) {
        if (option != null) {
            String color = option.getBackgroundColor();
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor throws for a color string it cannot parse, so the bind fails on
                // bad input.
                holder.rootLayout.setBackgroundColor(Color.parseColor(color));
            }
            Drawable background = option.getBackground();
            if (background != null) {
                // Set after the color, so a background drawable replaces the background color when
                // both are given.
                holder.rootLayout.setBackground(background);
            }
            String textColor = option.getTextColor();
            if (!TextUtils.isEmpty(textColor)) {
                holder.tvOptionText.setTextColor(Color.parseColor(textColor));
            }
            String iconTintColor = option.getIconTint();
            if (!TextUtils.isEmpty(iconTintColor)) {
                // A single-color filter paints the icon in that color. For example, "#FFFFFF"
                // turns it white.
                holder.imgOptionIcon.setColorFilter(Color.parseColor(iconTintColor));
            }
            Drawable iconBackground = option.getIconBackground();
            if (iconBackground != null) {
                holder.imgOptionIcon.setBackground(iconBackground);
            }
            String iconBackgroundColor = option.getIconBackgroundColor();
            if (!TextUtils.isEmpty(iconBackgroundColor)) {
                // Comes after iconBackground, and setBackgroundColor replaces the background, so
                // the color wins when both are set.
                holder.imgOptionIcon.setBackgroundColor(Color.parseColor(iconBackgroundColor));
            }
        }
    }

    private void loadData(final CategoryOption option, CategoryOptionListAdapter.CategoryOptionViewHolder holder) {
        if (option != null) {
            String title = option.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // An empty or null title, or a null icon below, leaves the recycled row's previous
                // content in place.
                holder.tvOptionText.setText(title);
            }
            Drawable icon = option.getIcon();
            if (icon != null) {
                holder.imgOptionIcon.setImageDrawable(icon);
            }

            // Set again on every bind, replacing any handler from the row's previous option. The
            // option's listener is read when tapped, so it can be changed after binding.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option.getOnCategoryOptionClickListener() != null) {
                        // Passes the option's stored position, not the adapter position. For
                        // example, an option built with position(5) reports 5 from row 0.
                        option.getOnCategoryOptionClickListener().onClick(option.getPosition());
                    }
                }
            });
        }
    }


    class CategoryOptionViewHolder extends RecyclerView.ViewHolder {

        private View rootLayout;
        private ImageView imgOptionIcon;
        private TextView tvOptionText;

        public CategoryOptionViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            imgOptionIcon = itemView.findViewById(R.id.img_option_icon);
            tvOptionText = itemView.findViewById(R.id.tv_option_text);
        }
    }

}
