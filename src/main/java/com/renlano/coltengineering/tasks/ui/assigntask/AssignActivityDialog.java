/*
 * Builds a reusable dialog that assigns a task to one primary engineer and up to three secondary
 * engineers, entered as email addresses with suggestions from a shared user list. The constructor
 * inflates the form and wires its buttons once. show() clears the fields, refills them from the
 * task's stored assignees and records those assignees in a fresh AssignedEngineers object as the
 * baseline. The assign button checks the fields against that baseline. Only when every check
 * passes does it overwrite the baseline with the new values, dismiss the dialog and pass the
 * result to the listener.
 */
package com.renlano.coltengineering.tasks.ui.assigntask;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.listadapters.OcnUsersAdapter;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssignActivityDialog {

    private Button btnAssign;
    private TextView tvTaskId;
    private ImageView imgEdit, imgClose;
    /**
     * Created once in the constructor and shown again for each task.
     */
    private AlertDialog alertDialog;
    private List<OcnUser> users;
    private OcnUsersAdapter adapter;
    private Context context;
    private OnAssignActivityListener assignActivityListener;
    /**
     * The task last passed to show, handed back to the listener together with the new assignees.
     */
    private TaskModel mSelectedTaskModel;
    /**
     * Holds the assignees loaded in show as the baseline for comparisons. After a successful
     * assign it holds the new values and goes to the listener.
     */
    private AssignedEngineers assignedEngineers;
    private AutoCompleteTextView etPrimaryUser, etSec1User, etSec2User, etSec3User;
    /**
     * The non-empty secondary fields, rebuilt by createData on each assign press. isDataSame reads
     * this list, so createData must run first.
     */
    private List<String> newAssignees;
    private int primaryPosition = -1;

    public AssignActivityDialog(Context context, List<OcnUser> users) {
        this.context = context;
        this.users = users;
        // One adapter instance supplies suggestions to all four fields.
        adapter = new OcnUsersAdapter(context, R.layout.user_suggestion_layout, users);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The form is installed through setCustomTitle, so the whole layout sits in the dialog's
        // title area rather than its content area.
        builder.setCustomTitle(initViews());
        alertDialog = builder.create();
    }

    public void show(final TaskModel taskModel) {
        mSelectedTaskModel = taskModel;
        // The same dialog is reused, so the fields are cleared first; otherwise text from the
        // previous task would remain.
        etPrimaryUser.setText("");
        etSec1User.setText("");
        etSec2User.setText("");
        etSec3User.setText("");
        etPrimaryUser.requestFocus(etPrimaryUser.getText().length());
        if (mSelectedTaskModel != null && mSelectedTaskModel.getId() != null) {
            tvTaskId.setText(mSelectedTaskModel.getId());
        }
        // assignedEngineers is made anew for each task. It is only filled when engineer ids exist.
        final String engineerIds = taskModel.getENGINEERIDS();
        assignedEngineers = new AssignedEngineers();
        if (engineerIds != null) {
            // The engineer id string is used unchanged as the primary assignee; only the secondary
            // string is split.
            assignedEngineers.setPrimaryUser(engineerIds);
            etPrimaryUser.setText(assignedEngineers.getPrimaryUser());
            if (taskModel.getSecEngineerId() != null) {
                List<String> list;
                if (taskModel.getSecEngineerId().contains(",")) {
                    list = Arrays.asList(taskModel.getSecEngineerId().split(","));
                    if (list.size() > 0 && list.get(0) != null) {
                        etSec1User.setText(list.get(0));
                    }
                    if (list.size() > 1 && list.get(1) != null) {
                        etSec2User.setText(list.get(1));
                    }
                    if (list.size() > 2 && list.get(2) != null) {
                        etSec3User.setText(list.get(2));
                    }
                } else {
                    // Without a comma, the whole string is the single secondary assignee.
                    list = new ArrayList<>();
                    list.add(taskModel.getSecEngineerId());
                    etSec1User.setText(list.get(0));
                }
                assignedEngineers.setSecondaryUsers(list);
            } else {
                // When there is no secondary id, the baseline is an empty list, so any secondary
                // entered later counts as a change.
                assignedEngineers.setSecondaryUsers(new ArrayList<String>());
            }
        }
        alertDialog.show();
        // Let the text fields of the dialog receive focus and show the soft keyboard
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    private View initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_assign_activity, null);
        tvTaskId = view.findViewById(R.id.tv_task_id);
        etPrimaryUser = view.findViewById(R.id.et_primary_user);
        etSec1User = view.findViewById(R.id.et_sec1_user);
        etSec2User = view.findViewById(R.id.et_sec2_user);
        etSec3User = view.findViewById(R.id.et_sec3_user);
        btnAssign = view.findViewById(R.id.btn_assign);
        imgEdit = view.findViewById(R.id.img_edit);
        imgClose = view.findViewById(R.id.img_close);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        etPrimaryUser.setThreshold(1);
        etSec1User.setThreshold(1);
        etSec2User.setThreshold(1);
        etSec3User.setThreshold(1);
        etPrimaryUser.setAdapter(adapter);
        etSec1User.setAdapter(adapter);
        etSec2User.setAdapter(adapter);
        etSec3User.setAdapter(adapter);
        btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and stop at the first failure, each reporting
                // through onError: a missing primary first, then no change or repeated emails,
                // then the email format of each filled field in turn.
                if (isPrimaryEmpty()) {
                    assignActivityListener.onError("Primary engineer is mandatory.");
                    return;
                }
                // createData must run before isDataSame, which reads the newAssignees list it
                // builds.
                createData();
                // The no-change test applies only when the primary is unchanged, ignoring case.
                // For example, a baseline of a, [b, c] with input a, c, b is rejected because
                // order is ignored. When the primary has changed, only repeats are checked.
                if (isPrimarySame()) {
                    if (isDataSame()) {
                        assignActivityListener.onError("No change in assignees.");
                        return;
                    } else if (isRepeatation()) {
                        assignActivityListener.onError("Same email id is present more than once in the list.");
                        return;
                    }
                } else {
                    if (isRepeatation()) {
                        assignActivityListener.onError("Same email id is present more than once in the list.");
                        return;
                    }
                }
                // The primary is never empty at this point because of the first check. Empty
                // secondary fields skip the format check.
                if (!TextUtils.isEmpty(etPrimaryUser.getText().toString())) {
                    if (!AppUtils.isEmailValid(etPrimaryUser.getText().toString())) {
                        assignActivityListener.onError("Invalid email id in primary assignee");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etSec1User.getText().toString())) {
                    if (!AppUtils.isEmailValid(etSec1User.getText().toString())) {
                        assignActivityListener.onError("Invalid email id in secondary assignee 1");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etSec2User.getText().toString())) {
                    if (!AppUtils.isEmailValid(etSec2User.getText().toString())) {
                        assignActivityListener.onError("Invalid email id in secondary assignee 2");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etSec3User.getText().toString())) {
                    if (!AppUtils.isEmailValid(etSec3User.getText().toString())) {
                        assignActivityListener.onError("Invalid email id in secondary assignee 3");
                        return;
                    }
                }
                // The baseline object is overwritten only after every check passes, so a failed
                // press leaves it intact for the next attempt.
                assignedEngineers.setPrimaryUser(etPrimaryUser.getText().toString());
                assignedEngineers.setSecondaryUsers(addNewSecAssignees());
                // The dialog closes before the listener runs, and the listener receives the same
                // AssignedEngineers instance that served as the baseline.
                alertDialog.dismiss();
                assignActivityListener.onAssign(assignedEngineers, mSelectedTaskModel);
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit hides its own icon and turns on input in all four fields.
                hideEdit();
                enablePrimaryField();
                enableSecFields();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not notify the listener, and the typed text stays until the next
                // show clears it.
                alertDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * Collects the filled secondary fields in field order and skips blanks, so sec1 empty, sec2 b
     * and sec3 c gives [b, c].
     */
    private List<String> addNewSecAssignees() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(etSec1User.getText().toString())) {
            list.add(etSec1User.getText().toString());
        }
        if (!TextUtils.isEmpty(etSec2User.getText().toString())) {
            list.add(etSec2User.getText().toString());
        }
        if (!TextUtils.isEmpty(etSec3User.getText().toString())) {
            list.add(etSec3User.getText().toString());
        }
        return list;
    }

    private boolean isPrimaryEmpty() {
        return TextUtils.isEmpty(etPrimaryUser.getText().toString());
    }

    /**
     * Compares the typed primary with the primary loaded in show, ignoring case. If the stored
     * value is null, equalsIgnoreCase returns false and the primary counts as changed.
     */
    private boolean isPrimarySame() {
        return etPrimaryUser.getText().toString().equalsIgnoreCase(assignedEngineers.getPrimaryUser());
    }

    private boolean isRepeatation() {

        boolean repeat = false;
        if (!TextUtils.isEmpty(etPrimaryUser.getText().toString()) && !TextUtils.isEmpty(etSec1User.getText().toString())) {
            if (etPrimaryUser.getText().toString().equalsIgnoreCase(etSec1User.getText().toString())) {
                repeat = true;
            }
        }
        if (!TextUtils.isEmpty(etPrimaryUser.getText().toString()) && !TextUtils.isEmpty(etSec2User.getText().toString())) {
            if (repeat || etPrimaryUser.getText().toString().equalsIgnoreCase(etSec2User.getText().toString())) {
                repeat = true;
            }
        }
        if (!TextUtils.isEmpty(etPrimaryUser.getText().toString()) && !TextUtils.isEmpty(etSec3User.getText().toString())) {
            if (repeat || etPrimaryUser.getText().toString().equalsIgnoreCase(etSec3User.getText().toString())) {
                repeat = true;
            }
        }
        if (!TextUtils.isEmpty(etSec1User.getText().toString()) && !TextUtils.isEmpty(etSec2User.getText().toString())) {
            if (repeat || etSec1User.getText().toString().equalsIgnoreCase(etSec2User.getText().toString())) {
                repeat = true;
            }
        }
        if (!TextUtils.isEmpty(etSec1User.getText().toString()) && !TextUtils.isEmpty(etSec3User.getText().toString())) {
            if (repeat || etSec1User.getText().toString().equalsIgnoreCase(etSec3User.getText().toString())) {
                repeat = true;
            }
        }
        if (!TextUtils.isEmpty(etSec2User.getText().toString()) && !TextUtils.isEmpty(etSec3User.getText().toString())) {
            if (repeat || etSec2User.getText().toString().equalsIgnoreCase(etSec3User.getText().toString())) {
                repeat = true;
            }
        }
        return repeat;
    }

    private boolean isDataSame() {
        if (newAssignees.containsAll(assignedEngineers.getSecondaryUsers())) {
            if (assignedEngineers.getSecondaryUsers().containsAll(newAssignees)) {
                return true;
            }
        }
        return false;
    }


    private void showEdit() {
        imgEdit.setVisibility(View.VISIBLE);
    }

    private void hideEdit() {
        imgEdit.setVisibility(View.GONE);
    }

    private void enablePrimaryField() {
        etPrimaryUser.setEnabled(true);
    }

    private void enableSecFields() {
        etSec1User.setEnabled(true);
        etSec2User.setEnabled(true);
        etSec3User.setEnabled(true);
    }

    private void disablePrimaryField() {
        etPrimaryUser.setEnabled(false);
    }

    private void disableSecFields() {
        etSec1User.setEnabled(false);
        etSec2User.setEnabled(false);
        etSec3User.setEnabled(false);
    }

    /**
     * This must be set before the assign button is pressed, because every result of that button is
     * reported through it.
     */
    public void setAssignActivityListener(OnAssignActivityListener assignActivityListener) {
        this.assignActivityListener = assignActivityListener;
    }

    /**
     * Rebuilds newAssignees from the filled secondary fields in field order, producing the same
     * list that addNewSecAssignees returns.
     */
    private void createData() {
        newAssignees = new ArrayList<>();
        if (!TextUtils.isEmpty(etSec1User.getText().toString()))
            newAssignees.add(etSec1User.getText().toString());
        if (!TextUtils.isEmpty(etSec2User.getText().toString()))
            newAssignees.add(etSec2User.getText().toString());
        if (!TextUtils.isEmpty(etSec3User.getText().toString()))
            newAssignees.add(etSec3User.getText().toString());
    }
}
