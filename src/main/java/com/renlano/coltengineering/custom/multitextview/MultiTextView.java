package com.renlano.coltengineering.custom.multitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <h1>MultiTextView</h1>
 * <p>
 * This is custom class.
 * This class is responsible for adding multiple field as a list.
 * </p>
 */

public class MultiTextView extends LinearLayout implements TextBullet.OnRemoveClickListener {
    private Context context;
    private ArrayList<TextBullet> textBullets;
    private String seperator;
    private List<String> arrayList;

    /**
     * This method is used to perform init operation for MultiTextView.
     *
     * @param context - context
     */
    public MultiTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * This method is used to perform init operation for MultiTextView.
     *
     * @param context - context
     * @param attrs   - attrs
     */
    public MultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * This method is used to perform init operation for MultiTextView.
     */
    private void init() {
        textBullets = new ArrayList<>();
        arrayList = new ArrayList<>();
        setOrientation(HORIZONTAL);
    }

    /**
     * This method is used to add mulityext and seperate by seperator.
     *
     * @param multiText - multiText
     * @param separator - separator
     */
    public void addMultipleText(String multiText, String separator) {
        seperator = separator;
        arrayList.clear();
        // The separator is matched literally, and split drops trailing empty strings. A leading
        // separator gives an empty first item.
        String[] multipleTexts = multiText.split(Pattern.quote(separator));
        for (String text : multipleTexts) {
            arrayList.add(text);
        }

        // Clearing first keeps the views and the bullet list the same length when createBullets
        // rebuilds them.
        removeAllViews();
        createBullets();
    }

    /**
     * This method is used to perform operation when user clicked remove button.
     *
     * @param textBullet - textBullet
     */
    @Override
    public void onClick(TextBullet textBullet) {
        removeBullet(textBullet);
    }

    /**
     * This method is used to find multitextView is empty or not
     *
     * @return return true if empty otherwise false.
     */
    public boolean isEmpty() {
        // This counts the bullets, not the texts, but both lists have the same size after every
        // rebuild.
        return textBullets.size() == 0;
    }

    /**
     * This method is used to get multiText from MultiTextView.
     *
     * @return multiText.
     */
    public String getMultiText() {
        // Bullets are always joined with "|", whatever separator was passed in. For example, the
        // bullets "a" and "b" give "a|b". Only the ends of the whole string are trimmed.
        if (textBullets.isEmpty()) {
            return "";
        }
        String multiText = textBullets.get(0).getText();
        for (int i = 1; i < textBullets.size(); i++) {
            multiText += "|" + textBullets.get(i).getText();
        }

        return multiText.trim();
    }

    /**
     * This method is used to create TextBullet.
     */
    private void createBullets() {
        textBullets.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            TextBullet textBullet = new TextBullet(context);
            textBullet.setText(arrayList.get(i));
            textBullet.setOnRemoveClickListener(this);
            textBullets.add(textBullet);
            addView(textBullet);
        }
    }

    /**
     * This method is used to remove selected bullet.
     * @param textBullet - textBullet
     */
    public void removeBullet(TextBullet textBullet) {
        // The bullet's index in textBullets equals its text's index in arrayList, since both lists
        // are built together in createBullets.
        int index = textBullets.indexOf(textBullet);
        // If the bullet is not in this view, index is -1 and remove throws.
        arrayList.remove(index);
        // All bullets are rebuilt from the remaining texts, so earlier TextBullet references are
        // no longer in the list.
        textBullets.clear();
        removeAllViews();
        createBullets();
    }
}
