package com.renlano.coltengineering.custom.icontab;

import android.graphics.drawable.Drawable;

/**
 * <h1>IconTab</h1>
 * <p>
 * This is custom class.
 * This class is responsible for display tab content
 * It will be used an external parameter class for IconTabLayout.
 * </p>
 */

public class IconTab {
    //declaration for global variables
    private String title;
    private Drawable icon;
    private OnTabClickListener onTabClickListener;
    /**
     * Stays 0 until IconTabLayout.createTab assigns the index the tab got in the layout.
     */
    private int position;

    /**
     * This is constructor method for IconTab.
     *
     * @param title              - Title
     * @param icon               - Icon
     * @param onTabClickListener - Callback interface
     */
    public IconTab(String title, Drawable icon, OnTabClickListener onTabClickListener) {
        // The position is not set here; createTab fills it when the tab is added to a layout.
        this.title = title;
        this.icon = icon;
        // May be null; IconTabView checks for null before calling it.
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * This is getter method.
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * This is Setter method.
     *
     * @param title - title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is getter method.
     *
     * @return icon
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * This is setter method.
     *
     * @param icon icon
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * This is getter method.
     *
     * @return onTabClickListener
     */
    public OnTabClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    /**
     * This is setter method.
     *
     * @param onTabClickListener onTabClickListener
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * This is getter method.
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }

    /**
     * This is setter method.
     *
     * @param position position
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
