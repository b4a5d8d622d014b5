package com.renlano.coltengineering.custom.multitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

/**
 * <h1>TextBullet</h1>
 * <p>
 * This is custom class.
 * This class is responsible for adding mulityple field as single field.
 * </p>
 */

class TextBullet extends LinearLayout {
    private Context context;
    private TextView tvText;
    private ImageView imgRemove;
    /**
     * Starts empty, so init shows an empty text until setText is called.
     */
    private String text = "";
    private OnRemoveClickListener onRemoveClickListener;
    private TextBullet textBullet;

    /**
     * This method is used to for init operation for TextBullet.
     * @param context - context
     */
    public TextBullet(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * This method is used to for init operation for TextBullet.
     * @param context - context
     * @param attrs - attrs
     */
    public TextBullet(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * This method is used to for init operation for TextBullet.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.multi_text_bullet, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        tvText = view.findViewById(R.id.tv_text);
        imgRemove = view.findViewById(R.id.img_remove);
        tvText.setText(text);

        // The anonymous listener below needs this reference, because inside it "this" refers to
        // the listener, not the bullet.
        textBullet = this;

        imgRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping the remove icon does nothing.
                if (onRemoveClickListener != null) {
                    onRemoveClickListener.onClick(textBullet);
                }
            }
        });
    }

    /**
     * This method is used to return text available in widget.
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * This method is used to set text into widget.
     * @param text - text
     */
    public void setText(String text) {
        // The field and the TextView are updated together so getText always returns what is shown.
        this.text = text;
        setViewText(text);
    }

    /**
     * This method is used to set onRemoveClickListener to use on click listener.
     * @param onRemoveClickListener - onRemoveClickListener
     */
    public void setOnRemoveClickListener(OnRemoveClickListener onRemoveClickListener) {
        this.onRemoveClickListener = onRemoveClickListener;
    }

    /**
     * This method is used to set text into TextView.
     * @param text - text
     */
    private void setViewText(String text) {
        tvText.setText(text);
    }

    /**
     * This interface for creating callback object.
     */
    public interface OnRemoveClickListener {
        /**
         * Receives the bullet whose remove icon was tapped, so the receiver can find and drop it.
         */
        void onClick(TextBullet textBullet);
    }
}
