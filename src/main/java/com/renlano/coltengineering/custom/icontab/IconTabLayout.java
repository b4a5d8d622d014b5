package com.renlano.coltengineering.custom.icontab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renlano.coltengineering.R;

import java.util.Vector;

/**
 * <h1>IconTabLayout</h1>
 * <p>
 * This is custom class.
 * This class is responsible for display tabs.
 * </p>
 */

public class IconTabLayout extends LinearLayout implements OnTabSelectListener {
    //declaration for global variables
    private Vector<IconTabView> tabs;
    /**
     * Read from the first styleable attribute; with the one-argument constructor it stays 0.
     */
    private float numberOfTabs;
    private Context context;
    private float weightOfSingleTab;
    private int tabSelectColor;
    private int tabUnSelectColor;
    private int tabLineSelectedColor;
    private int tabLineUnSelectedColor;

    /**
     * This is constructor method.
     *
     * @param context context
     */
    public IconTabLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * This is constructor method.
     *
     * @param context context
     * @param attrs   attrs
     */
    public IconTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.IconTabLayout);
            // Attributes are read by raw index into R.styleable.IconTabLayout, so reordering the
            // styleable entries changes which value lands in which field.
            numberOfTabs = array.getFloat(0, 0f);
            tabSelectColor = array.getColor(3, Color.parseColor("#FFFFFF"));
            tabUnSelectColor = array.getColor(4, Color.parseColor("#5900A59B"));
            tabLineSelectedColor = array.getColor(1, Color.parseColor("#FFFFFF"));
            tabLineUnSelectedColor = array.getColor(2, Color.parseColor("#000000"));
        } finally {
            if (array != null) {
                // The TypedArray must be recycled once read; finally makes sure that happens even
                // if a read throws.
                array.recycle();
            }
        }
        // Runs after the attributes are read, because init sizes the tab list and the per-tab
        // weight from numberOfTabs.
        init();
    }

    /**
     * This method is used to perform init operation for IconTabLayout.
     */
    private void init() {
        // The cast drops any fraction; the capacity is only a hint and the Vector still grows past
        // it.
        tabs = new Vector<>((int) numberOfTabs);
        // With a weight sum of 1, each tab gets 1/numberOfTabs of the width, e.g. 4 tabs give 0.25
        // each. If numberOfTabs is 0, each tab gets weight 1 and the layout sums the weights itself.
        weightOfSingleTab = numberOfTabs > 0 ? 1.0f / numberOfTabs : 1.0f;
        setOrientation(HORIZONTAL);
        if (numberOfTabs > 0) {
            setWeightSum(1.0f);
        }
    }

    /**
     * This method is used to create a tab view and add it to the layout.
     * The first tab is shown as selected.
     *
     * @param tab - tab
     */
    public void createTab(IconTab tab) {
        IconTabView iconTabView = new IconTabView(context);
        iconTabView.setTitle(tab.getTitle());
        iconTabView.setIcon(tab.getIcon());

        // Colors are copied by value when the tab is created, so later setters on this layout do
        // not affect tabs already created.
        iconTabView.setTabSelectColor(tabSelectColor);
        iconTabView.setTabUnSelectColor(tabUnSelectColor);
        iconTabView.setTabLineSelectedColor(tabLineSelectedColor);
        iconTabView.setTabLineUnSelectedColor(tabLineUnSelectedColor);

        tabs.add(iconTabView);
        // The tab was just appended, so its index equals the number of tabs created before it: 0,
        // 1, 2, and so on.
        tab.setPosition(tabs.indexOf(iconTabView));
        iconTabView.setPosition(tab.getPosition());
        iconTabView.setOnClickListener(tab.getOnTabClickListener());
        iconTabView.setOnTabSelectListener(this);
        // Width 0 with a weight lets the layout share its width between the tabs by weight.
        iconTabView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weightOfSingleTab));
        addView(iconTabView);
        // Only the first tab starts selected; every later tab starts unselected.
        if (tab.getPosition() == 0) {
            iconTabView.makeTabSelect();
        } else {
            iconTabView.makeTabUnSelect();
        }
    }

    /**
     * This method is used to select the tab at the given position and unselect all others.
     *
     * @param position - position
     */
    @Override
    public void onTabSelect(int position) {
        for (IconTabView iconTabView : tabs) {
            // indexOf matches by equals, which for views is identity, so each tab's index is its
            // creation order and matches the position createTab gave it.
            if (tabs.indexOf(iconTabView) == position) {
                iconTabView.makeTabSelect();
            } else {
                iconTabView.makeTabUnSelect();
            }
        }
    }

    public int getTabSelectColor() {
        return tabSelectColor;
    }

    public void setTabSelectColor(int tabSelectColor) {
        this.tabSelectColor = tabSelectColor;
    }

    public int getTabUnSelectColor() {
        return tabUnSelectColor;
    }

    public void setTabUnSelectColor(int tabUnSelectColor) {
        this.tabUnSelectColor = tabUnSelectColor;
    }

    public int getTabLineSelectedColor() {
        return tabLineSelectedColor;
    }

    public void setTabLineSelectedColor(int tabLineSelectedColor) {
        this.tabLineSelectedColor = tabLineSelectedColor;
    }

    public int getTabLineUnSelectedColor() {
        return tabLineUnSelectedColor;
    }

    public void setTabLineUnSelectedColor(int tabLineUnSelectedColor) {
        this.tabLineUnSelectedColor = tabLineUnSelectedColor;
    }
}
