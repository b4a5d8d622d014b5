/*
 * Builds one yes/no/not-applicable question row inside a parent ViewGroup and binds it both ways
 * to an InstSiteReportValue. build appends four children in order: a label, a horizontal radio
 * group, a multi-line comment box and a 1-pixel gray divider. The saved answer and comment are
 * read once to preset the checked button, the box's visibility and its hint. After that, a user
 * tap writes the chosen button's label through setAnswer, and every text edit writes the whole box
 * text through setComment. The hint becomes the prompt plus an asterisk only when
 * getCommentrequired matches the CommentType for the chosen answer.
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

public class YesNoNAView implements DynamicView<InstSiteReportValue> {
    /**
     * Every view, string and color that build creates comes from this context, and one instance
     * can build any number of rows.
     */
    private Context context;


    public YesNoNAView(Context context) {
        this.context = context;
    }

    @Override
    public void build(final ViewGroup parenView, final InstSiteReportValue value) {
        TextView textView = new TextView(context);
        int textViewid = View.generateViewId();
        textView.setId(textViewid);
        // The label is the parent's tag string, a dot, then the question; for example, tag "3" and
        // question "Power on" give "3.Power on", and a null tag prints as "null." through string
        // concatenation.
        textView.setText((String) parenView.getTag() + "." + value.getQuestion());
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins set on these LayoutParams are raw pixels, not dp.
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
        // RadioGroup tracks its checked child by view id, so each button needs its own generated
        // id.
        int yesIndex = View.generateViewId();
        rbYes.setId(yesIndex);
        rbYes.setTextColor(Color.BLACK);
        rbYes.setText(context.getString(R.string.yes));

        final RadioButton rbNo = new RadioButton(context);
        int noIndex = View.generateViewId();
        rbNo.setId(noIndex);
        rbNo.setTextColor(Color.BLACK);
        rbNo.setText(context.getString(R.string.no));

        final RadioButton rbNA = new RadioButton(context);
        int naIndex = View.generateViewId();
        rbNA.setId(naIndex);
        rbNA.setTextColor(Color.BLACK);
        rbNA.setText(context.getString(R.string.na));

        // The preset runs before any listener is attached, so restoring a saved answer never calls
        // setAnswer again. The match is exact against the localized button label, so a stored
        // answer in another case or language leaves all three buttons unchecked.
        if (!TextUtils.isEmpty(value.getAnswer())) {
            if (value.getAnswer().equals(rbYes.getText().toString()))
                rbYes.setChecked(true);
            else if (value.getAnswer().equals(rbNo.getText().toString()))
                rbNo.setChecked(true);
            else if (value.getAnswer().equals(rbNA.getText().toString()))
                rbNA.setChecked(true);
        }

        RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        radioParams.topMargin = 8;
        radioParams.rightMargin = 32;
        rbYes.setLayoutParams(radioParams);
        rbNo.setLayoutParams(radioParams);
        rbNA.setLayoutParams(radioParams);

        // The buttons are checked before they are added, and RadioGroup takes a child that is
        // already checked as its selection when that child is added.
        radioGroup.addView(rbYes);
        radioGroup.addView(rbNo);
        radioGroup.addView(rbNA);

        parenView.addView(radioGroup);

        final EditText etComment = new EditText(context);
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
        // This lets the multi-line box scroll its own text inside a scrolling parent: the parent
        // is told not to intercept while a touch is in progress and is released again on
        // ACTION_UP.
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits, so the comparison looks at the action
                // code alone.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    // Allow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to EditText, so cursor placement and typing
                // still work.
                return false;
            }
        });
        // The box is shown when either a comment or an answer was saved; with neither, it stays
        // GONE until a button is tapped. The hints below are set only when an answer exists and
        // the comment is empty.
        if (!TextUtils.isEmpty(value.getComment()) || !TextUtils.isEmpty(value.getAnswer())) {
            etComment.setText(value.getComment());
            etComment.setVisibility(View.VISIBLE);
            // For example, answer "Yes", no comment, commentrequired equal to IF_YES's value and
            // prompt "Reason" give the hint "Reason*", while any other commentrequired gives
            // "Enter comments". This comparison ignores case, unlike the preset above.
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
            // A not-applicable answer never marks the comment as required.
            if (!TextUtils.isEmpty(value.getAnswer()) && TextUtils.isEmpty(value.getComment()) && value.getAnswer().equalsIgnoreCase(context.getString(R.string.na))) {
                etComment.setHint("Enter comments");
            }
        }

        parenView.addView(etComment);

        View rowView = new View(context);
        // A height of 1 pixel makes a thin divider between question rows.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        rowView.setBackgroundColor(Color.GRAY);
        layoutParams.topMargin = 20;
        layoutParams.bottomMargin = 20;
        rowView.setLayoutParams(layoutParams);
        parenView.addView(rowView);

        // The watcher is added after the setText above, so filling in the saved comment does not
        // echo back into the model. From here on, each edit replaces the stored comment with the
        // full box text, including the empty string when the box is cleared.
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
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This runs on every checked change, including when this button is unchecked.
                // Clearing focus on the parent drops focus from whichever child held it, such as
                // the comment box.
                rbYes.requestFocus();
                parenView.clearFocus();
                // isPressed is true only while the user is touching this button, so when
                // RadioGroup unchecks it programmatically the model is left alone.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // The stored answer is the displayed label text, which is what the preset
                        // above matches against on the next build.
                        value.setAnswer(rbYes.getText().toString());
                        if (value.getCommentrequired().equals(CommentType.IF_YES.getValue()))
                            etComment.setHint(value.getPrompt() + "*");
                        else
                            etComment.setHint("Enter comments");
                        // Unlike the No and N/A branches, this one shows the box without moving
                        // focus into it.
                        etComment.setVisibility(View.VISIBLE);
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
                            etComment.setHint(value.getPrompt() + "*");
                        else
                            etComment.setHint("Enter comments");
                        etComment.setVisibility(View.VISIBLE);
                        etComment.requestFocus();
                    }
                }
            }
        });

        rbNA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbNA.requestFocus();
                parenView.clearFocus();
                if (buttonView.isPressed()) {

                    if (isChecked) {
                        value.setAnswer(rbNA.getText().toString());
                        // Here the hint is never marked as required, which matches the restore
                        // logic for N/A above.
                        etComment.setHint("Enter comments");
                        etComment.setVisibility(View.VISIBLE);
                        etComment.requestFocus();
                    }
                }
            }
        });
    }
}
