package com.renlano.coltengineering.tasks.data.model;

import android.graphics.drawable.Drawable;

/**
 * A row of the task details list: a heading with an icon, or a label with its value.
 */
public class TaskProperty {

    private String title;
    private String value;
    private Drawable drawable;

    /**
     * A label row; drawable stays null.
     */
    public TaskProperty(String title, String value) {
        this.title = title;
        this.value = value;
    }

    /**
     * A heading row; value stays null, so the two kinds differ by which of value and drawable is
     * set.
     */
    public TaskProperty(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
