package com.renlano.coltengineering.custom.multitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renlano.coltengineering.R;

/**
 * <h1>MultiTextScrollView</h1>
 * <p>
 * This is custom class.
 * This class is responsible for adding multiple field as a list.
 * </p>
 */

public class MultiTextScrollView extends LinearLayout implements TextBullet.OnRemoveClickListener {
    private Context context;
    private MultiTextView multiTextView;

    /**
     * This method is used to perform init operation for MultiTextScrollView.
     *
     * @param context - context
     */
    public MultiTextScrollView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * This method is used to perform init operation for MultiTextScrollView.
     *
     * @param context - context
     * @param attrs   - attrs
     */
    public MultiTextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * This method is used to perform init operation for MultiTextScrollView.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.multi_text_scroll_view, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        // All bullet operations go to this inner view; this wrapper holds no list of its own.
        multiTextView = view.findViewById(R.id.multi_text_view);
    }

    /**
     * This method is used to add mulityext and seperate by seperator.
     *
     * @param multiText  - multiText
     * @param separation - separation
     */
    public void addMultipleText(String multiText, String separation) {
        // Replaces any existing bullets. The separator is used as a regular expression, so
        // characters like "|" must be escaped.
        multiTextView.addMultipleText(multiText, separation);
    }

    /**
     * This method is used to perform operation when user clicked remove button.
     *
     * @param textBullet - textBullet
     */
    @Override
    public void onClick(TextBullet textBullet) {
        // Bullets created by the inner MultiTextView report removal clicks to that view, not to
        // this one, so this handler only runs for bullets that have been given this view as their
        // listener.
        multiTextView.removeBullet(textBullet);
    }

    /**
     * This method is used to find multitextView is empty or not
     *
     * @return return true if empty otherwise false.
     */
    public boolean isEmpty() {
        // True after every bullet has been removed, and before any text is added.
        return multiTextView.isEmpty();
    }

    /**
     * This method is used to get multiText from MultiTextView.
     *
     * @return multiText.
     */
    public String getMultiText() {
        // Throws if there are no bullets; check isEmpty first.
        return multiTextView.getMultiText();
    }
}
