/*
 * Renders one site-report question as a numbered label, a multi-line answer field prefilled from
 * the value, and a divider, all appended to the parent. Every edit to the field is written
 * straight back into the InstSiteReportValue.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;

public class TextFieldView implements DynamicView<InstSiteReportValue> {

    private Context context;

    public TextFieldView(Context context) {
        this.context = context;
    }

    @Override
    public void build(ViewGroup parenView, InstSiteReportValue value) {
        // Question
        TextView question = new TextView(context);
        question.setId(View.generateViewId());
        // The parent's tag must be a String, or the cast throws ClassCastException. A tag of "3"
        // and the question "Cable labelled?" give "3.Cable labelled?", with no space after the
        // dot.
        question.setText((String) parenView.getTag() + "." + value.getQuestion());
        question.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        LinearLayout.LayoutParams quesLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        quesLayoutParams.topMargin = 24;
        question.setLayoutParams(quesLayoutParams);
        parenView.addView(question);

        // Answer
        EditText answer = new EditText(context);
        answer.setId(View.generateViewId());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 8;
        layoutParams.bottomMargin = 8;
        answer.setHint(value.getPrompt());
        answer.setLayoutParams(layoutParams);
        // The field shows three lines at first and grows to at most six. IME_FLAG_NO_ENTER_ACTION
        // lets Enter insert a newline instead of triggering an editor action.
        answer.setSingleLine(false);
        answer.setLines(3);
        answer.setMaxLines(6);
        answer.setVerticalScrollBarEnabled(true);
        answer.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        answer.setGravity(Gravity.START);
        parenView.addView(answer);

        // The answer is prefilled before the watcher is attached, so loading a saved answer is not
        // written back. A null or empty answer leaves only the hint.
        if (!TextUtils.isEmpty(value.getAnswer())) {
            answer.setText(value.getAnswer());
        }

        // Divider
        View divider = new View(context);
        // A 1 px gray line with 20 px above and below separates this question from the next one.
        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setBackgroundColor(Color.GRAY);
        dividerLayoutParams.topMargin = 20;
        dividerLayoutParams.bottomMargin = 20;
        divider.setLayoutParams(dividerLayoutParams);
        parenView.addView(divider);

        // The full text replaces the stored answer on every change, so clearing the field stores
        // an empty string.
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                value.setAnswer(s.toString());
            }
        });
    }
}
