/*
 * A compound row that shows a title and a value: it inflates task_row_field, finds its two
 * TextViews, adds the row full-width and fills them with title and value. The XML constructor
 * reads title and value from attributes before calling init, while the one-argument constructor
 * keeps them empty.
 */
package com.renlano.coltengineering.custom.tasklistfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

public class TaskRowField extends LinearLayout {

  private Context context;
  private TextView tvTitle;
  private TextView tvValue;
  private String title = "";
  private String value = "";


  public TaskRowField(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public TaskRowField(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    TypedArray ta = null;
    try {
      ta = context.obtainStyledAttributes(attrs, R.styleable.TaskRowField);
      // These replace the empty defaults; an attribute missing from the XML gives null.
      title = ta.getString(0);
      value = ta.getString(1);
    } finally {
      if (ta != null) {
        ta.recycle();
      }
    }
    init();
  }

  private void init() {
    // The layout is inflated without a parent, so its layout params are set explicitly before
    // addView.
    View rootView = LayoutInflater.from(context).inflate(R.layout.task_row_field, null);
    tvTitle = rootView.findViewById(R.id.tv_title);
    tvValue = rootView.findViewById(R.id.tv_value);
    rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    addView(rootView);
    tvTitle.setText(title);
    tvValue.setText(value);
  }
}
