/*
 * Shows a title and a value row, with an optional clickable icon, and folds long values behind a
 * tappable "View More"/"Show Less" toggle. When a value exceeds 120 characters, checkForTextLength
 * builds a collapsed and an expanded spannable, each with a ClickableSpan on its trailing label.
 * The two click handlers swap between them. Each swap also puts a matching LengthFilter into the
 * one-slot filter array before setting the text, because TextView filters apply on setText.
 */
package com.renlano.coltengineering.custom.columnfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renlano.coltengineering.R;

public class ColumnField extends LinearLayout {
    /**
     * Both the length threshold and the exact length of the collapsed text.
     */
    private final int MAX_ALLOWED_CHARS = 120;

    private Context context;
    private String title;
    private String value;
    private String text;

    private TextView tvTitle;
    private TextView tvValue;
    private ImageView imgEvent;

    private SpannableString viewMoreSpan;
    private SpannableString showLessSpan;

    /**
     * A one-slot array shared by both toggles; its single entry is replaced on every swap.
     */
    private InputFilter[] fArray = new InputFilter[1];
    private InputFilter viewMoreFilter;
    private InputFilter showLessFilter;

    public ColumnField(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ColumnField(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnField);
            title = typedArray.getString(0);
            value = typedArray.getString(1);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.column_field_layout_2, null);
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(viewParams);
        addView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);
        imgEvent = view.findViewById(R.id.img_event);

        // Attribute values are applied only when non-empty; otherwise the inflated layout's own
        // text stays.
        if (!TextUtils.isEmpty(title))
            setViewTitle(title);
        if (!TextUtils.isEmpty(value))
            setViewValue(value);

        // The length check reads from the TextView, so it must run after the value has been set on
        // it.
        checkForTextLength();
    }

    public void setSelectable() {
        tvValue.setTextIsSelectable(true);
    }

    private void checkForTextLength() {
        // Check for Max character length, Implement ReadMore/ReadLess
        text = tvValue.getText().toString();
        // A value of exactly 120 characters is shown whole, with no toggle.
        if (text.length() > MAX_ALLOWED_CHARS) {
            // For a 200-character value, this keeps the first 108 characters and appends the
            // 12-character suffix, giving exactly 120. The expanded text is 200 + 12 = 212.
            String viewMoreText = text.substring(0, MAX_ALLOWED_CHARS - 12) + "...View More";
            String showLessText = text + "...Show Less";

            // createShowMoreSpan installs the 120 LengthFilter before the collapsed text is set
            // below, and that text fits it exactly.
            createShowMoreSpan(tvValue, viewMoreText);
            createShowLessSpan(tvValue, showLessText);
            // ClickableSpan only receives taps when a LinkMovementMethod is attached.
            tvValue.setMovementMethod(LinkMovementMethod.getInstance());
            tvValue.setHighlightColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvValue.setText(viewMoreSpan);
        }
    }

    public void enableEvent(Drawable icon) {
        imgEvent.setVisibility(VISIBLE);
        imgEvent.setImageDrawable(icon);
    }

    public void setEventListener(OnClickListener listener) {
        imgEvent.setOnClickListener(listener);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        setViewTitle(title);
    }

    public void setOnValueClickListener(OnClickListener listener) {
        tvValue.setOnClickListener(listener);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        // Clears any filter left by an earlier toggle, so the new value is not cut to 120 or to
        // the old expanded length.
        tvValue.setFilters(new InputFilter[0]);
        setViewValue(value);
        checkForTextLength();
    }

    private void setViewTitle(String title) {
        tvTitle.setText(title);
    }

    private void setViewValue(String value) {
        tvValue.setText(value);
        // All-caps is turned off each time a value is set.
        tvValue.setAllCaps(false);
    }

    private void createShowMoreSpan(TextView tv, String text) {
        viewMoreSpan = new SpannableString(text);

        tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_ALLOWED_CHARS)});
        ClickableSpan showMoreState = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showMoreText();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        int startIndex = text.length();
        // The span covers the last 9 characters, "View More", and leaves the dots unclickable.
        viewMoreSpan.setSpan(showMoreState, startIndex - 9, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 120 limit that showLessText restores when collapsing.
        showLessFilter = new InputFilter.LengthFilter(MAX_ALLOWED_CHARS);
    }

    private void createShowLessSpan(TextView tv, String text) {
        showLessSpan = new SpannableString(text);

        ClickableSpan showLessState = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showLessText();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        int startIndex = text.length();
        showLessSpan.setSpan(showLessState, startIndex - 9, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The limit equals the full expanded length, for example 212, so showMoreText can set the
        // whole expanded text without it being cut.
        viewMoreFilter = new InputFilter.LengthFilter(showLessSpan.length());
    }

    /**
     * The filter must be swapped before setText; otherwise the old 120 limit would truncate the
     * expanded text.
     */
    private void showMoreText() {
        fArray[0] = viewMoreFilter;
        tvValue.setFilters(fArray);
        tvValue.setText(showLessSpan);
    }

    private void showLessText() {
        fArray[0] = showLessFilter;
        tvValue.setFilters(fArray);
        tvValue.setText(viewMoreSpan);
    }
}
