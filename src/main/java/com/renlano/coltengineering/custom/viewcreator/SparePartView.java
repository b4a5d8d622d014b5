/*
 * Builds the input form for one spare part and appends it straight into the given parent. The form
 * has a title, three radio groups (condition on arrival, whether the part was used, whether it was
 * repaired) and three rows that each pair an EditText with a scan button. Each control is
 * prefilled from the SparePartModel and then bound back to it, so the model changes in place as
 * the user edits, and nothing is returned. Radio choices are stored as the localized label
 * strings, the same strings the prefill compares against, so a saved choice is checked again on
 * the next build. Scan buttons hand their EditText to the OnScanClickListener, and any text set on
 * that field then reaches the model through its watcher.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.SparePartModel;

/**
 * Holds only the context and the scan listener, with no per-form state, so each build call creates
 * fresh views and binds them to the model it is given.
 */
public class SparePartView implements DynamicView<SparePartModel> {
    private Context context;
    /**
     * Null when the single-argument constructor is used; the scan click handlers call it without a
     * null check, so a listener must be supplied whenever the scan buttons can be clicked.
     */
    private OnScanClickListener onScanClickListener;

    public SparePartView(Context context) {
        this.context = context;
    }

    public SparePartView(Context context, OnScanClickListener onScanClickListener) {
        this.context = context;
        this.onScanClickListener = onScanClickListener;
    }

    /**
     * Every child is added directly to parentView in display order and carries
     * LinearLayout.LayoutParams, which suit a vertical LinearLayout parent.
     */
    @Override
    public void build(ViewGroup parentView, SparePartModel model) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins and paddings in this method are raw pixel values, not dp, so their size on
        // screen varies with screen density.
        layoutParams.topMargin = 24;
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setTypeface(null, Typeface.BOLD);
        // The parent's tag serves as the part number: a tag of 2 gives "Enter Part 2 Details:",
        // and a missing tag prints as "null" through string concatenation.
        textView.setText("Enter Part " + parentView.getTag() + " Details:");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_title));
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        textView.setLayoutParams(layoutParams);
        parentView.addView(textView);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView statusTextView = new TextView(context);
        statusTextView.setId(View.generateViewId());
        statusTextView.setText(context.getString(R.string.part_arrival_status));
        statusTextView.setTextColor(context.getResources().getColor(R.color.black));
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_status));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = 12;
        statusTextView.setLayoutParams(linearLayoutParams);
        parentView.addView(statusTextView);

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        radioGroup.setId(View.generateViewId());
        LinearLayout.LayoutParams radioLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        radioLayoutParams.topMargin = 8;
        radioGroup.setLayoutParams(radioLayoutParams);

        RadioButton healthyRadioButton = new RadioButton(context);
        // RadioGroup tracks its checked button by view id, so each button gets its own generated
        // id.
        healthyRadioButton.setId(View.generateViewId());
        healthyRadioButton.setTextColor(Color.BLACK);
        healthyRadioButton.setText(context.getString(R.string.healthy));

        RadioButton deadRadioButton = new RadioButton(context);
        deadRadioButton.setId(View.generateViewId());
        deadRadioButton.setTextColor(Color.BLACK);
        deadRadioButton.setText(context.getString(R.string.dead));

        RadioButton wrongRadioButton = new RadioButton(context);
        wrongRadioButton.setId(View.generateViewId());
        wrongRadioButton.setTextColor(Color.BLACK);
        wrongRadioButton.setText(context.getString(R.string.wrong));


        // Checks the button whose localized label equals the stored arrival value; any other
        // value, including an empty string, leaves all three unchecked. getSpareOnArrival must not
        // return null, because equals is called on it. These checks run before the buttons join
        // the group, and RadioGroup records an already-checked child when it is added.
        if (model.getSpareOnArrival().equals(context.getString(R.string.healthy))) {
            healthyRadioButton.setChecked(true);
        } else if (model.getSpareOnArrival().equals(context.getString(R.string.dead))) {
            deadRadioButton.setChecked(true);
        } else if (model.getSpareOnArrival().equals(context.getString(R.string.wrong))) {
            wrongRadioButton.setChecked(true);
        }

        // All three arrival buttons share this one LayoutParams instance, so changing one of its
        // margins changes the spacing of all three.
        RadioGroup.LayoutParams radioButtonParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        radioButtonParams.topMargin = 8;
        radioButtonParams.rightMargin = 32;

        healthyRadioButton.setLayoutParams(radioButtonParams);
        deadRadioButton.setLayoutParams(radioButtonParams);
        wrongRadioButton.setLayoutParams(radioButtonParams);

        // The order of these addView calls sets the left-to-right order in the horizontal group.
        radioGroup.addView(healthyRadioButton);
        radioGroup.addView(deadRadioButton);
        radioGroup.addView(wrongRadioButton);
        parentView.addView(radioGroup);

        TextView textUsed = new TextView(context);
        textUsed.setId(View.generateViewId());
        textUsed.setText(context.getString(R.string.was_part_used));
        textUsed.setTextColor(context.getResources().getColor(R.color.black));
        textUsed.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_status));
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.topMargin = 12;
        textUsed.setLayoutParams(llp);
        parentView.addView(textUsed);

        RadioGroup radioGroupUsed = new RadioGroup(context);
        radioGroupUsed.setOrientation(RadioGroup.HORIZONTAL);
        radioGroupUsed.setId(View.generateViewId());
        LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        wlp.topMargin = 8;
        radioGroupUsed.setLayoutParams(wlp);

        // The used group is preselected only at the end of build, after its listeners are
        // attached.
        RadioButton rbUsedYes = new RadioButton(context);
        rbUsedYes.setId(View.generateViewId());
        rbUsedYes.setTextColor(Color.BLACK);
        rbUsedYes.setText(context.getString(R.string.yes));
        RadioButton rbUsedNo = new RadioButton(context);
        rbUsedNo.setId(View.generateViewId());
        rbUsedNo.setTextColor(Color.BLACK);
        rbUsedNo.setText(context.getString(R.string.no));

        // Yes carries a right margin of 32 and No a left margin of 32, so the two buttons sit 64
        // px apart; the repaired group below uses the same spacing.
        RadioGroup.LayoutParams rbYesLayoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        rbYesLayoutParams.topMargin = 8;
        rbYesLayoutParams.rightMargin = 32;
        rbUsedYes.setLayoutParams(rbYesLayoutParams);

        RadioGroup.LayoutParams rbNoLayoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        rbNoLayoutParams.topMargin = 8;
        rbNoLayoutParams.leftMargin = 32;
        rbUsedNo.setLayoutParams(rbNoLayoutParams);

        radioGroupUsed.addView(rbUsedYes);
        radioGroupUsed.addView(rbUsedNo);
        parentView.addView(radioGroupUsed);

        TextView repairedStatus = new TextView(context);
        repairedStatus.setId(View.generateViewId());
        repairedStatus.setText(context.getString(R.string.spare_part_repaired));
        repairedStatus.setTextColor(context.getResources().getColor(R.color.black));
        repairedStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_status));
        LinearLayout.LayoutParams repairedlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        repairedlp.topMargin = 12;
        repairedStatus.setLayoutParams(repairedlp);
        parentView.addView(repairedStatus);

        RadioGroup radioGroup1 = new RadioGroup(context);
        radioGroup1.setOrientation(RadioGroup.HORIZONTAL);
        radioGroup1.setId(View.generateViewId());
        LinearLayout.LayoutParams repairedllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        repairedllp.topMargin = 8;
        radioGroup1.setLayoutParams(repairedllp);

        RadioButton rbYes = new RadioButton(context);
        rbYes.setId(View.generateViewId());
        rbYes.setTextColor(Color.BLACK);
        rbYes.setText(context.getString(R.string.yes));

        RadioButton rbNo = new RadioButton(context);
        rbNo.setId(View.generateViewId());
        rbNo.setTextColor(Color.BLACK);
        rbNo.setText(context.getString(R.string.no));

        // Same rule as for arrival: the value must be non-null, and only an exact match with the
        // localized Yes or No string checks a button.
        if (model.getSparePartRepaired().equals(context.getString(R.string.yes))) {
            rbYes.setChecked(true);
        } else if (model.getSparePartRepaired().equals(context.getString(R.string.no))) {
            rbNo.setChecked(true);
        }

        RadioGroup.LayoutParams rbYeslp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        rbYeslp.topMargin = 8;
        rbYeslp.rightMargin = 32;
        rbYes.setLayoutParams(rbYeslp);

        RadioGroup.LayoutParams rbNolp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        rbNolp.topMargin = 8;
        rbNolp.leftMargin = 32;
        rbNo.setLayoutParams(rbNolp);

        radioGroup1.addView(rbYes);
        radioGroup1.addView(rbNo);
        parentView.addView(radioGroup1);

        // These params are applied to etPartStatusReturned further down, not to the tracking
        // number row, which builds its own.
        LinearLayout.LayoutParams trackingNumberParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        trackingNumberParams.topMargin = 16;

        LinearLayout.LayoutParams returnStatusParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        returnStatusParams.topMargin = 16;
        returnStatusParams.bottomMargin = 24;

        // Each scan row is a horizontal LinearLayout (the default orientation) whose weight sum of
        // 1 gives 0.8 of the width to the EditText and 0.2 to the scan button. Both children have
        // zero width, so the space left after the button's 8 px left margin is split by weight. In
        // a 1008 px row the field gets 800 px and the button 200 px.
        LinearLayout partItemCodeLayout = new LinearLayout(context);
        partItemCodeLayout.setId(View.generateViewId());
        LinearLayout.LayoutParams partItemCodeLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        partItemCodeLayout.setLayoutParams(partItemCodeLayoutParams);
        partItemCodeLayout.setWeightSum(1f);
        // This margin is set after setLayoutParams and still takes effect, because the view holds
        // this same params object and has not been laid out yet.
        partItemCodeLayoutParams.topMargin = 16;
        partItemCodeLayout.setGravity(Gravity.CENTER);
        parentView.addView(partItemCodeLayout);
        EditText etPartItemCode = new EditText(context);
        etPartItemCode.setBackground(context.getDrawable(R.drawable.edittext_bg_selector));
        etPartItemCode.setPadding(16, 16, 16, 16);
        etPartItemCode.setHint(context.getString(R.string.part_returned));
        etPartItemCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_field));
        etPartItemCode.setLines( 1);
        // TextUtils.isEmpty treats null and "" alike, so the field is prefilled only when the
        // model has a value. The text is set before the watcher is attached below, so prefilling
        // does not write back into the model.
        if (!TextUtils.isEmpty(model.getPartItemCodeReturned())) {
            etPartItemCode.setText(model.getPartItemCodeReturned());
        }
        LinearLayout.LayoutParams etPartItemCodeparams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                .8f);
        etPartItemCode.setLayoutParams(etPartItemCodeparams);
        partItemCodeLayout.addView(etPartItemCode);
        // The scan button takes its look from the Teal_Button_Scan style, passed through a
        // ContextThemeWrapper and the constructor's style argument.
        ImageButton ibItemCodeScan = new ImageButton(new ContextThemeWrapper(context, R.style.Teal_Button_Scan), null, R.style.Teal_Button_Scan);
        ibItemCodeScan.setId(View.generateViewId());
        LinearLayout.LayoutParams ibItemCodeScanParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .2f);
        ibItemCodeScanParams.setMargins(8, 0, 0, 0);
        ibItemCodeScan.setLayoutParams(ibItemCodeScanParams);
        partItemCodeLayout.addView(ibItemCodeScan);


        LinearLayout serialNoLayout = new LinearLayout(context);
        serialNoLayout.setId(View.generateViewId());
        LinearLayout.LayoutParams serialNoLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        serialNoLayoutParams.topMargin = 16;
        serialNoLayout.setLayoutParams(serialNoLayoutParams);

        serialNoLayout.setWeightSum(1f);
        serialNoLayout.setGravity(Gravity.CENTER);
        parentView.addView(serialNoLayout);
        EditText etPartSerialNumber = new EditText(context);
        etPartSerialNumber.setBackground(context.getDrawable(R.drawable.edittext_bg_selector));
        etPartSerialNumber.setPadding(16, 16, 16, 16);
        etPartSerialNumber.setHint(context.getString(R.string.part_serial_no));
        etPartSerialNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_field));
        etPartSerialNumber.setLines( 1);
        if (!TextUtils.isEmpty(model.getPartSerialNoReturned())) {
            etPartSerialNumber.setText(model.getPartSerialNoReturned());
        }
        LinearLayout.LayoutParams serialNoEditTextParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                .8f);
        etPartSerialNumber.setLayoutParams(serialNoEditTextParams);
        serialNoLayout.addView(etPartSerialNumber);
        ImageButton ibSerialNoScan = new ImageButton(new ContextThemeWrapper(context, R.style.Teal_Button_Scan), null, R.style.Teal_Button_Scan);
        ibSerialNoScan.setId(View.generateViewId());
        LinearLayout.LayoutParams ibSerialScanParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .2f);
        ibSerialScanParams.setMargins(8, 0, 0, 0);
        ibSerialNoScan.setLayoutParams(ibSerialScanParams);
        serialNoLayout.addView(ibSerialNoScan);

        // Unlike the other three fields, this one has no scan button; its margins come from
        // trackingNumberParams (16 px top).
        EditText etPartStatusReturned = new EditText(context);
        etPartStatusReturned.setBackground(context.getDrawable(R.drawable.edittext_bg_selector));
        etPartStatusReturned.setHint(context.getString(R.string.part_return_status));
        etPartStatusReturned.setPadding(16, 16, 16, 16);
        etPartStatusReturned.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_field));
        etPartStatusReturned.setLayoutParams(trackingNumberParams);
        etPartStatusReturned.setLines( 1);
        if (!TextUtils.isEmpty(model.getPartReturnedStatus())) {
            etPartStatusReturned.setText(model.getPartReturnedStatus());
        }


        LinearLayout trackingNumberLayout = new LinearLayout(context);
        trackingNumberLayout.setId(View.generateViewId());
        LinearLayout.LayoutParams trackingNumberLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The tracking row also gets a 16 px bottom margin, which separates it from whatever
        // follows.
        trackingNumberLayoutParams.topMargin = 16;
        trackingNumberLayoutParams.bottomMargin = 16;
        trackingNumberLayout.setLayoutParams(trackingNumberLayoutParams);

        trackingNumberLayout.setWeightSum(1f);
        trackingNumberLayout.setGravity(Gravity.CENTER);
        parentView.addView(trackingNumberLayout);
        EditText etTrackingNo = new EditText(context);
        etTrackingNo.setBackground(context.getDrawable(R.drawable.edittext_bg_selector));
        etTrackingNo.setPadding(16, 16, 16, 16);
        etTrackingNo.setHint(context.getString(R.string.part_return_tracking));
        etTrackingNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.sp_detail_field));
        etTrackingNo.setLines( 1);
        if (!TextUtils.isEmpty(model.getPartReturnedTrackingNo())) {
            etTrackingNo.setText(model.getPartReturnedTrackingNo());
        }
        LinearLayout.LayoutParams etNoparams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                .8f);
        etTrackingNo.setLayoutParams(etNoparams);
        trackingNumberLayout.addView(etTrackingNo);
        ImageButton ibScanTracking = new ImageButton(new ContextThemeWrapper(context, R.style.Teal_Button_Scan), null, R.style.Teal_Button_Scan);
        ibScanTracking.setId(View.generateViewId());
        LinearLayout.LayoutParams ibTrackingNumScanParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .2f);
        ibTrackingNumScanParams.setMargins(8, 0, 0, 0);
        ibScanTracking.setLayoutParams(ibTrackingNumScanParams);
        trackingNumberLayout.addView(ibScanTracking);

        // Each watcher copies the field's full text into the model after every change, so the
        // model always matches the field. Clearing a field stores an empty string, not null.
        etTrackingNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setPartReturnedTrackingNo(s.toString());
            }
        });

        etPartSerialNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setPartSerialNoReturned(s.toString());
            }
        });

        etPartItemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setPartItemCodeReturned(s.toString());
            }
        });

        etPartStatusReturned.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setPartReturnedStatus(s.toString());
            }
        });

        // These handlers check isPressed so that only a user's touch updates the model, and a
        // check change made in code is ignored. The b flag filters out the unchecked event that
        // the previous button receives when another one is chosen. The single & evaluates both
        // operands but gives the same result as &&. The stored value is the button's own text, the
        // same localized string the preselection compares with.
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b) {
                if (view.isPressed() & b) {
                    model.setSparePartRepaired(rbYes.getText().toString());
                }
            }
        });

        rbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b) {
                if (view.isPressed() & b) {
                    model.setSparePartRepaired(rbNo.getText().toString());
                }
            }
        });

        // Same pattern for arrival: choosing Dead, for example, stores the Dead label and replaces
        // any earlier value.
        healthyRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b) {
                if (view.isPressed() & b) {
                    model.setSpareOnArrival(healthyRadioButton.getText().toString());
                }
            }
        });

        deadRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b) {
                if (view.isPressed() & b) {
                    model.setSpareOnArrival(deadRadioButton.getText().toString());
                }
            }
        });

        wrongRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b) {
                if (view.isPressed() & b) {
                    model.setSpareOnArrival(wrongRadioButton.getText().toString());
                }
            }
        });

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        parentView.addView(linearLayout);

        // The used answer is stored as the localized Yes or No string read from resources. This is
        // the same string the button shows and the one wasPartUsed is compared with below.
        rbUsedYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed() && b) {
                    model.setPartUsed(context.getString(R.string.yes));
                }
            }
        });

        rbUsedNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed() && b) {
                    model.setPartUsed(context.getString(R.string.no));
                }
            }
        });

        // This preselection runs after the listeners above are attached. Because the buttons are
        // not pressed, the isPressed check keeps it from writing back into the model. wasPartUsed
        // must not return null, because equals is called on it.
        if (model.wasPartUsed().equals(context.getString(R.string.yes))) {
            rbUsedYes.setChecked(true);
        } else if (model.wasPartUsed().equals(context.getString(R.string.no))) {
            rbUsedNo.setChecked(true);
        }

        // Each scan button passes only its own EditText to the listener, so a scan result can land
        // only in the field beside the button that was tapped.
        ibScanTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onScanClickListener.onScan(etTrackingNo);
            }
        });
        ibSerialNoScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onScanClickListener.onScan(etPartSerialNumber);
            }
        });
        ibItemCodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onScanClickListener.onScan(etPartItemCode);
            }
        });
    }

}
