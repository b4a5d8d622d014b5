/*
 * Holds the data for one option row: a title, an icon, background drawables, color strings, a
 * position number and a click listener. CategoryOptionBuilder collects the values, and the private
 * constructor copies each of its fields. The public setters can still change an option after it is
 * built. CategoryOptionListAdapter reads these values at bind time, so a change shows only after
 * the list is refreshed.
 */
package com.renlano.coltengineering.custom.categorylistview;

import android.graphics.drawable.Drawable;

public class CategoryOption {

    private String title;
    private Drawable icon;
    private Drawable background;
    private Drawable iconBackground;
    /**
     * The color strings are parsed with Color.parseColor by the adapter. A null or empty string
     * skips that style.
     */
    private String backgroundColor;
    private String textColor;
    private String iconBackgroundColor;
    /**
     * Applied as a color filter over the icon image.
     */
    private String iconTint;
    /**
     * This is the number passed to the listener's onClick(int). It is not read from the row's
     * place in the list and stays 0 unless set. For example, an option built with position(3)
     * reports 3 even if it is shown first.
     */
    private int position;

    /**
     * Each option carries its own listener, so options in the same list can react differently.
     */
    private OnCategoryOptionClickListener onCategoryOptionClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public void setIconBackgroundColor(String iconBackgroundColor) {
        this.iconBackgroundColor = iconBackgroundColor;
    }

    public String getIconTint() {
        return iconTint;
    }

    public void setIconTint(String iconTint) {
        this.iconTint = iconTint;
    }

    public Drawable getIconBackground() {
        return iconBackground;
    }

    public void setIconBackground(Drawable iconBackground) {
        this.iconBackground = iconBackground;
    }

    public OnCategoryOptionClickListener getOnCategoryOptionClickListener() {
        return onCategoryOptionClickListener;
    }

    public void setOnCategoryOptionClickListener(OnCategoryOptionClickListener onCategoryOptionClickListener) {
        this.onCategoryOptionClickListener = onCategoryOptionClickListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Private, so options are made only through the builder. It copies all ten builder fields as
     * they stand when build is called.
     */
    private CategoryOption(CategoryOptionBuilder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.position = builder.position;
        this.iconBackgroundColor = builder.iconBackgroundColor;
        this.background = builder.background;
        this.iconBackground = builder.iconBackground;
        this.iconTint = builder.iconTint;
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
        this.onCategoryOptionClickListener = builder.onCategoryOptionClickListener;
    }

    /**
     * Each setter stores one value and returns the builder for chaining. Values never set stay
     * null, or 0 for position. Calling build again yields a separate option that shares the same
     * drawable and listener references.
     */
    public static class CategoryOptionBuilder {
        private String title;
        private Drawable icon;
        private Drawable background;
        private Drawable iconBackground;
        private String backgroundColor;
        private String textColor;
        private String iconBackgroundColor;
        private String iconTint;
        private int position;

        private OnCategoryOptionClickListener onCategoryOptionClickListener;

        public CategoryOptionBuilder title(String title) {
            this.title = title;
            return this;
        }

        public CategoryOptionBuilder icon(Drawable iconDrawable) {
            this.icon = iconDrawable;
            return this;
        }

        public CategoryOptionBuilder backgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public CategoryOptionBuilder background(Drawable background) {
            this.background = background;
            return this;
        }

        public CategoryOptionBuilder textColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public CategoryOptionBuilder iconBackgroundColor(String iconBackgroundColor) {
            this.iconBackgroundColor = iconBackgroundColor;
            return this;
        }

        public CategoryOptionBuilder iconBackground(Drawable iconBackground) {
            this.iconBackground = iconBackground;
            return this;
        }

        public CategoryOptionBuilder iconTint(String iconTint) {
            this.iconTint = iconTint;
            return this;
        }

        public CategoryOptionBuilder position(int position) {
            this.position = position;
            return this;
        }

        public CategoryOptionBuilder onCategoryOptionClickListener(OnCategoryOptionClickListener onCategoryOptionClickListener) {
            this.onCategoryOptionClickListener = onCategoryOptionClickListener;
            return this;
        }

        /**
         * Later builder calls do not affect an option already built, because the constructor
         * copies the fields at this moment.
         */
        public CategoryOption build() {
            return new CategoryOption(this);
        }
    }
}
