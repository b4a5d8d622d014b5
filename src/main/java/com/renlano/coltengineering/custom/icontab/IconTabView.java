package com.renlano.coltengineering.custom.icontab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

/**
 * <h1>IconTabView</h1>
 * <p>
 * This is custom class.
 * This class is responsible for display single tab.
 * </p>
 */
class IconTabView extends LinearLayout {
    //declaration for global variables
    private Context context;
    /**
     * These colors default to 0 until the owning IconTabLayout sets them.
     */
    private TextView tvTitle;
    private ImageView imgIcon;
    private View rootLayout;
    private String title;
    private Drawable icon;
    private int position;
    private OnTabClickListener onTabClickListener;
    private OnTabSelectListener onTabSelectListener;
    private View tabUnderLine;
    private int tabSelectColor;
    private int tabUnSelectColor;
    private int tabLineSelectedColor;
    private int tabLineUnSelectedColor;

    /**
     * This is constructor method.
     *
     * @param context context
     */
    public IconTabView(Context context) {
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
    public IconTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.IconTabView);
            // Attributes are read by raw index into R.styleable.IconTabView; init then shows these
            // values.
            title = array.getString(1);
            icon = array.getDrawable(0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
        init();
    }

    /**
     * This method is used to perform init operation for IconTabView.
     */
    private void init() {
        // The root is passed as null, so layout params are set by hand before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.icon_tab_view, null);
        tvTitle = view.findViewById(R.id.tv_title);
        imgIcon = view.findViewById(R.id.img_icon);
        rootLayout = view.findViewById(R.id.root_layout);
        tabUnderLine = view.findViewById(R.id.tab_under_line);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (icon != null) {
            imgIcon.setImageDrawable(icon);
        }

        // The click handler is on the inner root layout, not on this view; listeners attached to
        // this view with View's own setOnClickListener are not called when that inner view handles
        // the click.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTabClickListener != null) {
                    // The click callback runs before selection, so when it runs the tab colors
                    // still show the old selection.
                    onTabClickListener.onClick();
                }
                if (onTabSelectListener != null) {
                    // Sends this tab's stored position, so setPosition must match the tab's index
                    // in its parent or the wrong tab gets selected.
                    onTabSelectListener.onTabSelect(position);
                }
            }
        });
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
    }

    /**
     * This method is used to apply the unselected colors to the tab.
     */
    public void makeTabUnSelect() {
        // Reads the color fields when called, so the color setters must run before this for new
        // colors to show.
        tvTitle.setTextColor(tabUnSelectColor);
        imgIcon.setColorFilter(tabUnSelectColor);
        tabUnderLine.setBackgroundColor(tabLineUnSelectedColor);
    }

    /**
     * This method is used to apply the selected colors to the tab.
     */
    public void makeTabSelect() {
        tvTitle.setTextColor(tabSelectColor);
        imgIcon.setColorFilter(tabSelectColor);
        tabUnderLine.setBackgroundColor(tabLineSelectedColor);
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

    /**
     * This is getter method.
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * This is setter method.
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
        setViewTitle(title);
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
        setViewIcon(icon);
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

    /**
     * This is setter method.
     *
     * @param onTabClickListener onTabClickListener
     */
    public void setOnClickListener(OnTabClickListener onTabClickListener) {
        // This overloads View.setOnClickListener with a different parameter type; it only stores
        // the tab callback and does not register a View click listener.
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * This is setter method.
     *
     * @param onTabSelectListener onTabSelectListener
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * This is getter method.
     *
     * @return tabLineSelectedColor
     */
    public int getTabLineSelectedColor() {
        return tabLineSelectedColor;
    }

    /**
     * This is setter method.
     *
     * @param tabLineSelectedColor tabLineSelectedColor
     */
    public void setTabLineSelectedColor(int tabLineSelectedColor) {
        this.tabLineSelectedColor = tabLineSelectedColor;
    }

    /**
     * This is getter method.
     *
     * @return tabLineUnSelectedColor
     */
    public int getTabLineUnSelectedColor() {
        return tabLineUnSelectedColor;
    }

    /**
     * This is setter method.
     *
     * @param tabLineUnSelectedColor tabLineUnSelectedColor
     */
    public void setTabLineUnSelectedColor(int tabLineUnSelectedColor) {
        this.tabLineUnSelectedColor = tabLineUnSelectedColor;
    }

    /**
     * This method is used to show the title in the tab.
     *
     * @param title - title
     */
    private void setViewTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * This method is used to show the icon in the tab.
     *
     * @param icon - icon
     */
    private void setViewIcon(Drawable icon) {
        imgIcon.setImageDrawable(icon);
    }
}
