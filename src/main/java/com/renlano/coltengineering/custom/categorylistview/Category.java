/*
 * Holds one category's title and option list, which come from the constructor, plus optional
 * styling that stays null until a setter is called. The class stores values only and never parses
 * or checks the colour strings.
 */
package com.renlano.coltengineering.custom.categorylistview;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One row of CategoryListAdapter: a titled group of options with optional colours (as
 * "#RRGGBB" strings) and background.
 */
class Category {

    private String title;
    private List<CategoryOption> categoryOptions;
    /**
     * Null until set; callers must handle the unset case for each colour field and for background.
     */
    private String backGroundColor;
    private Drawable background;
    private String textBackgroundColor;
    private String textColor;

    public Category(String title, List<CategoryOption> categoryOptions) {
        // The list is stored as given, not copied, so later changes made by the caller show here.
        this.title = title;
        this.categoryOptions = categoryOptions;
    }

    public String getTitle() {
        return title;
    }

    public List<CategoryOption> getCategoryOptions() {
        return categoryOptions;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public String getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public void setTextBackgroundColor(String textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
