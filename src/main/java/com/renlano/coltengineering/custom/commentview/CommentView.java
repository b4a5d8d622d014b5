/*
 * A comment row that inflates comment_view and shows its text from an XML attribute or from
 * setText. Taps on the reply label are forwarded to an OnReplyClickListener when one is set.
 */
package com.renlano.coltengineering.custom.commentview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

public class CommentView extends LinearLayout {
    private Context context;
    private String text;

    private TextView tvText;
    private TextView tvReply;

    private OnReplyClickListener onReplyClickListener;

    public CommentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentView);
            text = typedArray.getString(0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.comment_view, null);
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(viewParams);
        // Inflated without a parent, so layout params are set explicitly before the view is added.
        addView(view);

        tvText = view.findViewById(R.id.tv_text);
        tvReply = view.findViewById(R.id.tv_reply);

        // When built from code, text is still null here and is passed on as is.
        setViewText(text);

        // Registered once; the field is read at click time, so a listener set or replaced later
        // still takes effect, and a tap with no listener is ignored.
        tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyClickListener != null) {
                    onReplyClickListener.onClick();
                }
            }
        });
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

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }
}
