/*
 * Builds one yes/no question row in a parent ViewGroup and keeps it in step with an
 * InstSiteReportValue. build appends a label, a two-button radio group, a multi-line comment box
 * and a 1-pixel gray divider, in that order. The saved answer and comment preset the checked
 * button, the box's visibility and its hint once. Later, user taps store the tapped button's label
 * through setAnswer, and every edit stores the full box text through setComment. A trailing
 * asterisk on the prompt hint marks the comment as required when getCommentrequired matches the
 * CommentType for the chosen answer.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;

public class YesNoView implements DynamicView<InstSiteReportValue> {
    private Context context;
    /**
     * This field is overwritten on each build call, so it holds only the most recently built row's
     * comment box; the listeners use their own final copy instead.
     */
    private EditText etComment;


    public YesNoView(Context context) {
        this.context = context;
    }

    @Override
    public void build(final ViewGroup parenView, final InstSiteReportValue value) {
        TextView textView = new TextView(context);
        int textViewid = View.generateViewId();
        textView.setId(textViewid);
        // The label is the parent's tag, a dot and the question; for example, tag "2" and question
        // "Earthed" give "2.Earthed", and a null tag prints as "null".
        textView.setText((String) parenView.getTag() + "." + value.getQuestion());
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 24;
        textView.setLayoutParams(lp);
        parenView.addView(textView);


        final RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        int rgfrom = View.generateViewId();
        radioGroup.setId(rgfrom);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = 8;
        radioGroup.setLayoutParams(rlp);

        final RadioButton rbYes = new RadioButton(context);
        // RadioGroup keeps its selection by child id, so both buttons get fresh generated ids.
        int yesIndex = View.generateViewId();
        rbYes.setId(yesIndex);
        rbYes.setTextColor(Color.BLACK);
        rbYes.setText(context.getString(R.string.yes));

        final RadioButton rbNo = new RadioButton(context);
        int noIndex = View.generateViewId();
        rbNo.setId(noIndex);
        rbNo.setTextColor(Color.BLACK);
        rbNo.setText(context.getString(R.string.no));

        // The preset runs before any listener exists, so restoring does not write the answer back.
        // The match is exact against the localized label, so any other stored text leaves both
        // buttons unchecked.
        if (!TextUtils.isEmpty(value.getAnswer())) {
            if (value.getAnswer().equals(rbYes.getText().toString()))
                rbYes.setChecked(true);
            else if (value.getAnswer().equals(rbNo.getText().toString()))
                rbNo.setChecked(true);
        }

        RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        radioParams.topMargin = 8;
        radioParams.rightMargin = 32;
        rbYes.setLayoutParams(radioParams);
        rbNo.setLayoutParams(radioParams);

        // A button that is already checked when added becomes the group's selection.
        radioGroup.addView(rbYes);
        radioGroup.addView(rbNo);

        parenView.addView(radioGroup);

        etComment = new EditText(context);
        etComment.setId(View.generateViewId());
        etComment.setVisibility(View.GONE);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = 8;
        editParams.bottomMargin = 8;
        etComment.setSingleLine(false);
        etComment.setLines(3);
        etComment.setMaxLines(6);
        etComment.setVerticalScrollBarEnabled(true);
        etComment.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        etComment.setGravity(Gravity.START);
        etComment.setLayoutParams(editParams);
        // This lets the multi-line box scroll inside a scrolling parent by blocking the parent's
        // interception for the length of the touch, released again on ACTION_UP. Returning false
        // keeps EditText's normal touch handling.
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    // Allow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // The box appears when either field has saved text; otherwise it stays GONE until the user
        // taps a button. Hints are set only when there is an answer and no comment.
        if (!TextUtils.isEmpty(value.getComment()) || !TextUtils.isEmpty(value.getAnswer())) {
            etComment.setText(value.getComment());
            etComment.setVisibility(View.VISIBLE);
            // For example, answer "yes" (case is ignored), an empty comment, commentrequired equal
            // to IF_YES's value and prompt "Serial" give the hint "Serial*"; otherwise the hint is
            // "Enter comments".
            if (!TextUtils.isEmpty(value.getAnswer()) && TextUtils.isEmpty(value.getComment()) && value.getAnswer().equalsIgnoreCase(context.getString(R.string.yes))) {
                if (value.getCommentrequired().equals(CommentType.IF_YES.getValue()))
                    etComment.setHint(value.getPrompt() + "*");
                else
                    etComment.setHint("Enter comments");
            }
            if (!TextUtils.isEmpty(value.getAnswer()) && TextUtils.isEmpty(value.getComment()) && value.getAnswer().equalsIgnoreCase(context.getString(R.string.no))) {
                if (value.getCommentrequired().equals(CommentType.IF_NO.getValue()))
                    etComment.setHint(value.getPrompt() + "*");
                else
                    etComment.setHint("Enter comments");
            }
        }

        parenView.addView(etComment);

        View rowView = new View(context);
        // A 1-pixel height makes a thin row divider, and the margins are in pixels.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        rowView.setBackgroundColor(Color.GRAY);
        layoutParams.topMargin = 20;
        layoutParams.bottomMargin = 20;
        rowView.setLayoutParams(layoutParams);
        parenView.addView(rowView);

        // The watcher is added after the saved comment was set, so that first fill is not written
        // back. Each edit then stores the whole text, which is the empty string when the box is
        // cleared.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                value.setComment(s.toString());
            }
        });
        // This final local pins this row's box for the listeners below, so building another row
        // with the same instance does not redirect them to the new box.
        final EditText comment = etComment;
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This runs for every checked change, including unchecks. Clearing the parent's
                // focus takes focus off whichever child held it.
                rbYes.requestFocus();
                parenView.clearFocus();
                // isPressed holds only during a user touch, so RadioGroup's programmatic uncheck
                // of the other button does not change the model.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // Saving the label text keeps the answer comparable with the preset on the
                        // next build.
                        value.setAnswer(rbYes.getText().toString());
                        if (value.getCommentrequired().equals(CommentType.IF_YES.getValue()))
                            comment.setHint(value.getPrompt() + "*");
                        else
                            comment.setHint("Enter comments");
                        comment.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        rbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbNo.requestFocus();
                parenView.clearFocus();
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        value.setAnswer(rbNo.getText().toString());
                        if (value.getCommentrequired().equals(CommentType.IF_NO.getValue()))
                            comment.setHint(value.getPrompt() + "*");
                        else
                            comment.setHint("Enter comments");
                        // Neither button's branch moves focus into the comment box; each only
                        // shows it.
                        comment.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
