/*
 * A row showing an icon, a title and a value, taken from XML attributes or setters. Each setter
 * stores the field first and then pushes it to the matching child view, so each getter returns the
 * value last stored. init applies whatever the attributes supplied, and views built from code
 * start empty.
 */
package com.renlano.coltengineering.custom.detailfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

public class DetailField extends LinearLayout {
    private Context context;
    private Drawable icon;
    private String title;
    private String value;

    private ImageView imgIcon;
    private TextView tvTitle;
    private TextView tvValue;

    public DetailField(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DetailField(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.DetailField);
            // Read by position 0, 1 and 2 in the DetailField styleable array; a missing attribute
            // gives null.
            icon = a.getDrawable(0);
            title = a.getString(1);
            value = a.getString(2);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.detail_field_layout, null);
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(viewParams);
        addView(view);

        imgIcon = view.findViewById(R.id.img_icon);
        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);

        // Null fields clear the matching child: an empty text or no image.
        setImageViewIcon(icon);
        setTitleText(title);
        setValueText(value);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        setTitleText(title);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        setValueText(value);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        setImageViewIcon(icon);
    }

    private void setTitleText(String title) {
        tvTitle.setText(title);
    }

    private void setValueText(String value) {
        // This reads the field rather than the parameter, so the field must be assigned first, as
        // setValue and init do.
        tvValue.setText(this.value);
    }

    private void setImageViewIcon(Drawable icon) {
        imgIcon.setImageDrawable(icon);
    }
}
