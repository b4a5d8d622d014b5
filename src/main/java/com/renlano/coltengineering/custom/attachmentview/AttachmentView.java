/*
 * Shows a title and a description in two text views of an inflated layout. The values come from
 * XML attributes, when the view is built from a layout, or from the setters. Each setter stores
 * the string in a field first and then pushes it to its text view, so the getters return what was
 * last set.
 */
package com.renlano.coltengineering.custom.attachmentview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

public class AttachmentView extends LinearLayout {

    private Context context;
    private TextView tvTitle;
    private TextView tvDescription;
    /**
     * The attribute constructor overwrites these with whatever getString returns, which is null
     * for an attribute left out of the XML.
     */
    private String title = "";
    private String description = "";

    public AttachmentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachmentView);
            // styleable indices: 0 = description, 1 = title
            title = typedArray.getString(1);
            description = typedArray.getString(0);
        } finally {
            // Done in finally, so the TypedArray is recycled even if reading an attribute throws.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // Runs after the attributes are read, because init writes the title and description fields
        // into the freshly found text views.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.attachment_view_layout, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);

        tvTitle = view.findViewById(R.id.tv_attach_title);
        tvDescription = view.findViewById(R.id.tv_description);

        setTitleText(title);
        setDescriptionText(description);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.setTitleText(title);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        this.setDescriptionText(description);
    }

    private void setTitleText(String title) {
        tvTitle.setText(title);
    }

    private void setDescriptionText(String description) {
        tvDescription.setText(description);
    }
}
