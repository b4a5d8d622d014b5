/*
 * A LinearLayout holding one inflated settings row, an optional icon next to a title, whose title
 * and icon can come from XML attributes. Both constructors record the context and any attribute
 * values first, then call init(), which inflates the row, shows those values and wires its click
 * handler. Clicking the row reports the view's id to the listener registered with
 * setOnPreferenceClickListener, if any.
 */
package com.renlano.coltengineering.custom.settingstheme;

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

public class SettingsPreference extends LinearLayout {

    private ImageView imgIcon;
    private TextView tvPreference;
    private String preferenceTitle;
    private Context context;
    private Drawable drawableIcon;
    /**
     * Copied from getId() once in init(), so a later setId() does not change the id passed to the
     * listener; with the one-argument constructor no id has been set yet at that point.
     */
    private int viewId;

    private OnPreferenceClickListener onPreferenceClickListener;

    public SettingsPreference(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public SettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsPreference);
            // index 1: title text, index 0: icon drawable
            preferenceTitle = typedArray.getString(1);
            drawableIcon = typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }

        init();
    }

    private void init() {
        // The row is inflated with no parent and then added as this layout's only child, so every
        // lookup below searches the inflated row.
        View rootView = LayoutInflater.from(context).inflate(R.layout.settings_preference, null);
        addView(rootView);

        viewId = this.getId();
        tvPreference = (TextView) rootView.findViewById(R.id.tv_preference);
        imgIcon = (ImageView) rootView.findViewById(R.id.img_icon);
        // With the one-argument constructor drawableIcon is still null here, so the icon view
        // starts with no image.
        imgIcon.setImageDrawable(drawableIcon);
        View rootLayout = rootView.findViewById(R.id.root_layout);

        // An empty or missing title attribute leaves the layout's own text in place instead of
        // overwriting it with nothing.
        if (!TextUtils.isEmpty(preferenceTitle))
            tvPreference.setText(preferenceTitle);

        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before any listener is set are ignored.
                if (onPreferenceClickListener != null) {
                    onPreferenceClickListener.onClick(viewId);
                }
            }
        });
    }

    public void setPreferenceTitle(String preferenceTitle) {
        tvPreference.setText(preferenceTitle);
    }

    public String getPreferenceTitle() {
        // Reads the text back from the TextView, so it reflects either the XML title or the last
        // setPreferenceTitle call.
        return tvPreference.getText().toString();
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) {
        this.onPreferenceClickListener = onPreferenceClickListener;
    }

    public interface OnPreferenceClickListener {
        void onClick(int viewId);
    }
}
