/*
 * A custom clickable row that shows an icon and a label, inflated from action_button_view. The XML
 * constructor reads iconSrc and text from the ActionButtonView styleable before init() runs,
 * because init() pushes those fields into the inflated views. The plain constructor leaves both
 * fields null, which gives an empty image and empty text. Setters update the stored field and the
 * view together, and a click on root_layout is passed to the listener set through
 * setOnActionListener.
 */
package com.renlano.coltengineering.custom.actionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

public class ActionButtonView extends LinearLayout {


    private Context context;
    private View rootLayout;
    private ImageView imgIcon;
    private TextView tvText;

    private Drawable icon;
    private String text;
    private int width;
    private OnActionListener onActionListener;

    public ActionButtonView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray attributes = null;
        try {
            attributes = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView);
            icon = attributes.getDrawable(R.styleable.ActionButtonView_iconSrc);
            text = attributes.getString(R.styleable.ActionButtonView_text);
        } finally {

            // Recycling happens in finally so that the TypedArray is released even if reading an
            // attribute throws.
            if (attributes != null) {
                attributes.recycle();
            }
        }

        init();

    }

    private void init() {
        // The layout is inflated with no parent, so its own root layout params are dropped, and
        // the next line sets full width and content height instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.action_button_view, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(rootView);

        rootLayout = rootView.findViewById(R.id.root_layout);
        imgIcon = rootView.findViewById(R.id.img_image);
        tvText = rootView.findViewById(R.id.tv_text);
        setViewIcon(icon);
        setViewText(text);


        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before a listener is set, or after it is set to null, are
                // ignored.
                if (onActionListener != null) {
                    onActionListener.onClick();
                }
            }
        });
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;

        setViewIcon(icon);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        setViewText(text);
    }

    private void setViewText(String title) {
        tvText.setText(title);
    }


    private void setViewIcon(Drawable icon) {
        imgIcon.setImageDrawable(icon);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * A single callback with no arguments, so the caller learns only that the button was clicked.
     */
    public interface OnActionListener {
        void onClick();
    }
}
