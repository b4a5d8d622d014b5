/*
 * Shows a category's delay reasons as checkbox rows and keeps each DelayReason's selected flag and
 * free-text other option in step with the UI. For reasons that take other options, checking the
 * box builds an EditText in code and constrains it under the checkbox; unchecking removes it. The
 * field's text is written back into the reason as the user types. A locked reason shows its state,
 * but its checkbox is disabled.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.DelayReason;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.List;

public class DelayReasonAdapter extends RecyclerView.Adapter<DelayReasonAdapter.ReasonHolder> {

    private List<DelayReason> reasons;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; createOtherTextField depends on it.
     */
    private Context context;

    public DelayReasonAdapter(List<DelayReason> reasons) {
        this.reasons = reasons;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.delay_reason_row, viewGroup, false);

        return new ReasonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder reasonHolder, int i) {
        DelayReason delayReason = reasons.get(i);

        // An empty title sets nothing, so a recycled row keeps its previous text.
        if (!TextUtils.isEmpty(delayReason.getTitle())) {
            reasonHolder.tvReason.setText(delayReason.getTitle());
        }

        // Unselected reasons reset the checkbox and remove any other-reason field left on a
        // recycled row.
        if (delayReason.isSelected()) {
            reasonHolder.chkSelect.setChecked(true);
            // A reason that is already selected gets its field rebuilt with the saved text, then
            // disabled, so the stored value is shown but cannot be edited.
            if (delayReason.hasOtherOptions()) {
                createOtherTextField(delayReason, reasonHolder, delayReason.getOtherOptions());
                reasonHolder.etOtherReason.setEnabled(false);
            }
        } else {
            reasonHolder.chkSelect.setChecked(false);
            removeOtherTextField(reasonHolder);
        }

        // Locked reasons cannot be toggled by the user; their selected state only changes in code.
        reasonHolder.chkSelect.setEnabled(!delayReason.isLocked());

        // A new listener replaces the old one on every bind. Because setChecked above runs first,
        // it can fire the listener left by this holder's previous row.
        reasonHolder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes made by setChecked during binding, including calls
                // reaching a recycled holder's old listener, so only a user tap changes the model.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        if (delayReason.hasOtherOptions()) {
                            // Checking the box again starts from empty text and discards any
                            // earlier other-reason entry.
                            delayReason.setOtherOptions("");
                            createOtherTextField(delayReason, reasonHolder, delayReason.getOtherOptions());
                        }
                        delayReason.setSelected(true);
                    } else {
                        if (delayReason.hasOtherOptions()) {
                            removeOtherTextField(reasonHolder);
                        }
                        delayReason.setSelected(false);
                    }
                }
            }
        });
    }

    private void createOtherTextField(final DelayReason delayReason, final ReasonHolder holder, String text) {
        EditText etOtherReason = new EditText(context);
        // The generated id lets ConstraintSet refer to this view, which is created in code with no
        // layout id.
        int id = View.generateViewId();
        etOtherReason.setId(id);
        etOtherReason.setHint(context.getString(R.string.enter_other_reason_here));

        if (!TextUtils.isEmpty(text)) {
            etOtherReason.setText(text);
        }

        etOtherReason.setInputType(InputType.TYPE_CLASS_TEXT);
        etOtherReason.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // removeOtherTextField removes only the view stored here, which is the most recently
        // created field for this holder.
        holder.etOtherReason = etOtherReason;
        // setup item params
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        etOtherReason.setLayoutParams(layoutParams);
        holder.rootLayout.addView(etOtherReason);

        // clone copies the constraints of the current children, so the field must already be
        // added. The connections put its top 24 pixels below the checkbox and its left edge 32 dp
        // from the parent's left edge.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(holder.rootLayout);
        constraintSet.connect(etOtherReason.getId(),
                ConstraintSet.TOP, holder.chkSelect.getId(), ConstraintSet.BOTTOM, 24);

        constraintSet.connect(etOtherReason.getId(),
                ConstraintSet.LEFT, holder.rootLayout.getId(), ConstraintSet.LEFT,
                AppUtils.convertDpToPixels(context, 32));

        constraintSet.applyTo(holder.rootLayout);

        etOtherReason.requestFocus();
        etOtherReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Both branches store the current text, so clearing the field stores "".
                if (!TextUtils.isEmpty(text)) {
                    delayReason.setOtherOptions(text);
                } else {
                    delayReason.setOtherOptions("");
                }
            }
        });
    }

    private void removeOtherTextField(final ReasonHolder holder) {
        holder.rootLayout.removeView(holder.etOtherReason);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class ReasonHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout rootLayout;
        private CheckBox chkSelect;
        private TextView tvReason;
        private EditText etOtherReason;

        public ReasonHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            chkSelect = itemView.findViewById(R.id.chk_select);
            tvReason = itemView.findViewById(R.id.tv_delay_reason);
        }
    }
}
