package com.renlano.coltengineering.custom.dynamicfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlano.coltengineering.R;

/**
 * <h1>DynamicFieldView</h1>
 * <p>
 * This is custom class.
 * This class is responsible for creating fields when user wants to add a new field by clicking a add button.
 * </p>
 */

public class DynamicFieldView extends LinearLayout {
    private Context context;
    private LinearLayout dynamicFieldLayout;
    private ImageView imgAddField;

    /**
     * This method is used to perform init operation for DynamicFieldView.
     *
     * @param context - context
     */
    public DynamicFieldView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * This method is used to perform init operation for DynamicFieldView.
     *
     * @param context - context
     * @param attrs   - attrs
     */
    public DynamicFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * This method is used to perform init operation for DynamicFieldView.
     */
    private void init() {
        // The root is passed as null, so the inflated view gets no layout params from its XML
        // root; they are set explicitly after it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_field_layout, null);
        addView(view);
        setOrientation(VERTICAL);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added fields go into this inner layout, not into this view, so the add button stays
        // where the layout places it.
        dynamicFieldLayout = view.findViewById(R.id.dynamic_field_layout);
        imgAddField = view.findViewById(R.id.img_add_field);
        imgAddField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addField();
            }
        });
    }

    /**
     * This method is used to append a new input field to the field list.
     */
    private void addField() {
        // Each click appends one more empty EditText; nothing here removes fields or limits how
        // many are added.
        EditText editText = new EditText(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp, so the gap between fields changes with screen density.
        layoutParams.setMargins(0, 8, 0, 8);
        editText.setLayoutParams(layoutParams);
        dynamicFieldLayout.addView(editText);
    }
}
