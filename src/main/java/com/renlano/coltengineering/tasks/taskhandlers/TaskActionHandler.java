/*
 * Builds the six-step action pop-up for one selected task and turns taps on each step into state
 * changes on the task action manager and calls on the actions view. The constructor takes every
 * shared collaborator from TaskActionObjects and then builds everything at once: the delay-reason
 * dialog, the confirm-delay dialog, the linked steps with their click listeners, and a
 * TaskActionUpdater that is handed the same step objects. A single Calendar instance is shared by
 * every time setter, so the date picker result (setExpectedDate) has to be applied before the time
 * picker result (setExpectedTime or setDelayTime) for the stored milliseconds to carry the chosen
 * day. Delay reasons build up in one DelayCategory across dialog openings. Later updates from
 * outside reach the steps through the delegating methods at the end.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.Step;
import com.renlano.coltengineering.global.AppWorkManager;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.DelayReason;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;
import com.renlano.coltengineering.tasks.ui.actioncustomview.CustomViewAttachments;
import com.renlano.coltengineering.tasks.ui.actioncustomview.CustomViewClosureNotes;
import com.renlano.coltengineering.tasks.ui.actioncustomview.CustomViewEta;
import com.renlano.coltengineering.tasks.ui.actioncustomview.CustomViewLeftSite;
import com.renlano.coltengineering.tasks.ui.actioncustomview.CustomViewReachSite;
import com.renlano.coltengineering.tasks.ui.actioncustomview.CustomViewStartTravel;
import com.renlano.coltengineering.tasks.ui.dialogs.ActionPopUp;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskActionHandler {

    /**
     * Assumed to be an Activity, because createActionsPopUpWindow casts it when it builds the
     * ActionPopUp.
     */
    private Context context;
    private TaskActionUpdater mTaskActionsUpdater;
    private TaskActionManager mTaskActionMgr;
    private TaskModel mSelectedTaskModel;
    /**
     * Shared with the other holders of TaskActionObjects. Each setter here overwrites some of its
     * fields and then reads the full millisecond value, so a field that is not set keeps whatever
     * value the last call left there.
     */
    private Calendar mCalender;
    private TaskActionsView taskActionsView;
    private TaskActionObjects taskActionObjects;
    /**
     * The six steps are numbered 1 to 6 in this order. disableStep is given these step numbers, so
     * renumbering a step changes which step gets disabled.
     */
    private Step stepEta, stepStartTravel, stepReachSite, stepAttachments, stepSiteReport, stepJobCompleted;

    /**
     * Both dialogs are built once, in the constructor, and then shown again and again. The views
     * inside them keep their checked state and text between showings.
     */
    private AlertDialog mDelayReasonDialog;
    private AlertDialog mConfirmDelayDialog;

    /**
     * Five entries, in the layout order reason 1 to reason 4 and then "other". The string arrays
     * that label them are read by the same positions.
     */
    private CheckBox delayChecks[];
    private EditText etOther;
    /**
     * Null until showDialogToEnterDelayReason creates it or setDelayCategory supplies one. Every
     * submit adds reasons and comment text to this same object.
     */
    private DelayCategory delayCategory;
    private EditText etDelayComment;
    private ActionPopUp actionPopUp;

    /**
     * The collaborators are copied out before createActionsPopUpWindow runs, because that method
     * and the listeners it registers read these fields straight away.
     */
    public TaskActionHandler(TaskActionObjects taskActionObjects) {

        this.taskActionObjects = taskActionObjects;
        this.context = taskActionObjects.getContext();
        this.mTaskActionMgr = taskActionObjects.getTaskActionMgr();
        this.mSelectedTaskModel = taskActionObjects.getSelectedTaskModel();
        this.mCalender = taskActionObjects.getCalender();
        this.taskActionsView = taskActionObjects.getTaskActionsView();
        createActionsPopUpWindow();
    }

    /**
     * The two dialogs are built first so that the step listeners and delayChecks exist before any
     * step can be tapped. The selected task's request type decides which steps can be enabled, how
     * the reach-site and left-site taps branch, and which steps start active.
     */
    protected void createActionsPopUpWindow() {


        setUpDelayReasonDialog();
        initConfirmDelayDialog();

        CustomViewEta customViewEta = new CustomViewEta(context);
        CustomViewStartTravel customViewStartTravel = new CustomViewStartTravel(context);
        CustomViewReachSite customViewReachSite = new CustomViewReachSite(context);
        CustomViewAttachments customViewAttachments = new CustomViewAttachments(context);
        CustomViewClosureNotes customViewClosureNotes = new CustomViewClosureNotes(context);
        CustomViewLeftSite customViewLeftSite = new CustomViewLeftSite(context);
        // Read once and captured by the listeners below. A change to the model's request type
        // after construction does not reach them.
        String requestType = mSelectedTaskModel.getREQUESTTYPES();

        stepEta = new Step.Builder()
                .stepNumber(1)
                .title(context.getString(R.string.expected_time_to_reach_customer))
                .customView(customViewEta)
                .btnIcon(context.getDrawable(R.drawable.ic_time))
                .build();

         stepStartTravel = new Step.Builder()
                .stepNumber(2)
                .title(context.getString(R.string.start_travel))
                .customView(customViewStartTravel)
                .btnIcon(context.getDrawable(R.drawable.ic_baseline_directions_bike_24))
                .build();

         stepReachSite = new Step.Builder()
                .stepNumber(3)
                .title(context.getString(R.string.reached_site))
                .customView(customViewReachSite)
                .btnIcon(context.getDrawable(R.drawable.ic_location))
                .build();

        stepAttachments = new Step.Builder()
                .stepNumber(4)
                .title(context.getString(R.string.add_attachments))
                .customView(customViewAttachments)
                .btnIcon(context.getDrawable(R.drawable.ic_baseline_attach_file_24))
                .canBeDisabled(true)
                .build();

        stepSiteReport = new Step.Builder()
                .stepNumber(5)
                .title(context.getString(R.string.site_report))
                .customView(customViewClosureNotes)
                .btnIcon(context.getDrawable(R.drawable.ic_baseline_assignment_48))
                .canBeDisabled(true)
                .build();

        stepJobCompleted = new Step.Builder()
                .stepNumber(6)
                .title(context.getString(R.string.left_site))
                .customView(customViewLeftSite)
                .btnIcon(context.getDrawable(R.drawable.ic_baseline_check_24))
                .canBeDisabled(true)
                .build();


        // The INSTALLATION check ignores case here, so "installation" also matches. An ID2S ending
        // in "_S" marks a task for which the attachments and site report steps are kept from being
        // enabled. The left-site listener checks the same condition so it can skip the site-report
        // requirement.
        if (requestType.equalsIgnoreCase(TaskRequestType.INSTALLATION.getValue()) && mSelectedTaskModel.getID2S().endsWith("_S")) {
            stepAttachments.setCanBeEnabled(false);
            stepSiteReport.setCanBeEnabled(false);
        }

        // Next links run forward and previous links run backward, forming a doubly linked chain in
        // the order 1 to 6 for Step to walk.
        stepEta.setNextStep(stepStartTravel);

        stepStartTravel.setNextStep(stepReachSite);
        stepReachSite.setNextStep(stepAttachments);
        stepAttachments.setNextStep(stepSiteReport);
        stepSiteReport.setNextStep(stepJobCompleted);

        stepJobCompleted.setPreviousStep(stepSiteReport);
        stepSiteReport.setPreviousStep(stepAttachments);
        stepAttachments.setPreviousStep(stepReachSite);
        stepReachSite.setPreviousStep(stepStartTravel);
        stepStartTravel.setPreviousStep(stepEta);

        actionPopUp = new ActionPopUp((Activity) context);
        final List<Step> steps = new ArrayList<>();
        steps.add(stepEta);
        steps.add(stepStartTravel);
        steps.add(stepReachSite);
        steps.add(stepAttachments);
        steps.add(stepSiteReport);
        steps.add(stepJobCompleted);

        // The updater gets the same Step instances, so state it sets later (active, disabled,
        // data) shows up in this handler's pop-up.
        mTaskActionsUpdater = new TaskActionUpdater(taskActionObjects, actionPopUp, stepEta,
                stepStartTravel, stepReachSite, stepAttachments, stepSiteReport, stepJobCompleted);


        stepEta.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When offline, the error is shown and the work manager is queued, but the
                // listener does not return. The state change and the date picker still follow. The
                // same pattern appears in most of the step listeners below.
                if (!AppUtils.isNetworkConnected(context)) {
                    taskActionsView.showError("Offline Mode", context.getString(R.string.error_offline_update));
                    AppWorkManager.getInstance(context).enqueue();
                }

                // The state is set before the picker opens. The picker result later reaches
                // setExpectedDate and setExpectedTime, and the manager's current state tells the
                // rest of the flow which action is being recorded.
                mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER);
                taskActionsView.openDatePicker();

            }
        });

        stepStartTravel.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isNetworkConnected(context)) {
                    taskActionsView.showError("Offline Mode", context.getString(R.string.error_offline_update));
                    AppWorkManager.getInstance(context).enqueue();
                }

                mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.START_TRAVEL);
                // Takes the current time rather than asking the user. See setStartTravelTime.
                setStartTravelTime();
            }
        });

        stepReachSite.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isNetworkConnected(context)) {
                    taskActionsView.showError("Offline Mode", context.getString(R.string.error_offline_update));
                    AppWorkManager.getInstance(context).enqueue();
                }

                // Here the request type is matched case-sensitively with equals. For INSTALLATION
                // the user is asked whether there was a delay. For MAINTENANCE the answer comes
                // from comparing the clock with the stored expected time. For any other type the
                // tap does nothing beyond the offline check.
                if (requestType.equals(TaskRequestType.INSTALLATION.getValue())) {
                    showConfirmDelayDialog();
                } else if (requestType.equals(TaskRequestType.MAINTENANCE.getValue())) {
                    // For example, if the expected time was 10:00 and the tap happens at 10:05,
                    // the delay-reason dialog opens. A tap at 09:55 records the reach time
                    // straight away.
                    if (System.currentTimeMillis() > mTaskActionMgr.getExpectedTimeToReachCustomer()) {
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER);
                        showDialogToEnterDelayReason();
                    } else {

                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.REACHED_SITE);
                        setReachedTime();
                    }
                }
            }
        });

        // This listener has no offline check. It sets the state and then hands over to the view to
        // pick an image.
        stepAttachments.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.ADD_ATTACHMENTS);
                taskActionsView.uploadImage();
            }
        });

        stepSiteReport.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isNetworkConnected(context)) {
                    taskActionsView.showError("Offline Mode", context.getString(R.string.error_offline_update));
                    AppWorkManager.getInstance(context).enqueue();
                }

                mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.SITE_REPORT);
                taskActionsView.showSiteReportDialog();
            }
        });

        stepJobCompleted.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isNetworkConnected(context)) {
                    taskActionsView.showError("Offline Mode", context.getString(R.string.error_offline_update));
                    AppWorkManager.getInstance(context).enqueue();
                }

                // The branches are tried in order. An INSTALLATION task whose ID2S ends in "_S"
                // can leave without a report. Any other INSTALLATION task needs the site report
                // submitted. A MAINTENANCE task needs it generated. Every other case, including
                // another request type, shows the error "site report not generated".
                if (requestType.equalsIgnoreCase(TaskRequestType.INSTALLATION.getValue()) && mSelectedTaskModel.getID2S().endsWith("_S")) {
                    showLeftSiteConfirmationDialog();
                } else if (requestType.equalsIgnoreCase(TaskRequestType.INSTALLATION.getValue()) && taskActionsView.hasSiteReportSubmitted()) {
                    showLeftSiteConfirmationDialog();
                } else if (requestType.equalsIgnoreCase(TaskRequestType.MAINTENANCE.getValue()) && taskActionsView.hasSiteReportGenerated()) {
                    showLeftSiteConfirmationDialog();
                } else {
                    taskActionsView.showError(context.getString(R.string.error),
                            context.getString(R.string.error_site_report_not_generated));
                }

            }
        });

        // The listeners are registered before the steps are added to the pop-up, so every step is
        // ready to use as soon as it is shown.
        actionPopUp.addSteps(steps);


        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {

            // The status is lowercased and compared with the lowercased enum values, so the match
            // ignores case. Only NW_PLANNED and IP_IN_PROGRESS count as active.
            String status = mSelectedTaskModel.getSTATUSS();
            status = status.toLowerCase();
            boolean isActive = false;
            if (status.equals(TaskStatus.NW_PLANNED.getValue().toLowerCase())) {
                isActive = true;
            } else if (status.equals(TaskStatus.IP_IN_PROGRESS.getValue().toLowerCase())) {
                isActive = true;
            }


            // The request-type test repeats the outer condition, so inside this block it is always
            // true and the outcome depends only on isActive.
            if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue()) && !isActive) {

                actionPopUp.disableStep(stepEta.getStepNumber());
                actionPopUp.disableStep(stepStartTravel.getStepNumber());
                actionPopUp.disableStep(stepReachSite.getStepNumber());

                // canBeDisabled is set again on steps 4 to 6 before each of them is disabled.
                // Steps 1 to 3 are disabled without it.
                stepAttachments.setCanBeDisabled(true);
                actionPopUp.disableStep(stepAttachments.getStepNumber());

                stepSiteReport.setCanBeDisabled(true);
                actionPopUp.disableStep(stepSiteReport.getStepNumber());

                stepJobCompleted.setCanBeDisabled(true);
                actionPopUp.disableStep(stepJobCompleted.getStepNumber());

            } else {
                // All six steps are marked active, including attachments and site report on "_S"
                // tasks. Those two were given setCanBeEnabled(false) earlier.
                stepEta.active();
                stepStartTravel.active();
                stepReachSite.active();
                stepAttachments.active();
                stepSiteReport.active();
                stepJobCompleted.active();
            }


        } else {

            // For non-installation tasks only the first step starts active. The remaining steps
            // are left to the updater.
            stepEta.active();


        }


    }


    /**
     * Records the current time as the travel start. It sets the manager's state to
     * EXPECTED_TIME_TO_REACH_CUSTOMER before asking the view to send the start-travel action.
     */
    private void setStartTravelTime() {

        mCalender.setTimeInMillis(System.currentTimeMillis());
        this.mTaskActionMgr.setStartTravelTime(mCalender.getTimeInMillis());
        this.mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER);
        taskActionsView.callStartTravel();

    }

    /**
     * Only the hour and minute are changed. The day comes from the last setExpectedDate call or an
     * earlier use of the calendar, and seconds and milliseconds are left as they were. For
     * example, hour 14 and minute 30 after setExpectedDate gives 14:30 on the chosen day.
     */
    public void setExpectedTime(int hour, int minute) {
        this.mCalender.set(Calendar.HOUR_OF_DAY, hour);
        this.mCalender.set(Calendar.MINUTE, minute);
        this.mTaskActionMgr.setExpectedTimeToReachCustomer(mCalender.getTimeInMillis());
        taskActionsView.callExpectedToReachCustomer();
    }

    /**
     * The month uses the zero-based Calendar numbering that Android date pickers pass in. Nothing
     * is stored until setExpectedTime reads the calendar.
     */
    public void setExpectedDate(int year, int month, int day) {
        this.mCalender.set(Calendar.YEAR, year);
        this.mCalender.set(Calendar.MONTH, month);
        this.mCalender.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * The same instant is stored both as the delay time and as the new expected arrival time. The
     * first step's view is updated with the time formatted in 24-hour form, for example "14:30".
     */
    public void setDelayTime(int hour, int minute) {
        this.mCalender.set(Calendar.HOUR_OF_DAY, hour);
        this.mCalender.set(Calendar.MINUTE, minute);
        this.mTaskActionMgr.setDelayTime(mCalender.getTimeInMillis());
        this.mTaskActionMgr.setExpectedTimeToReachCustomer(mCalender.getTimeInMillis());
        stepEta.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));
    }

    /**
     * Public because the confirm-delay "No" button and the on-time branch of the reach-site step
     * both call it. It stamps the current time and asks the view to report arrival.
     */
    public void setReachedTime() {
        mCalender.setTimeInMillis(System.currentTimeMillis());
        this.mTaskActionMgr.setReachedSiteTime(mCalender.getTimeInMillis());
        taskActionsView.callReachedCustomer();
    }

    /**
     * Reached only through the left-site confirmation dialog's positive button, after that button
     * has set the LEFT_SITE state.
     */
    private void setJobCompleted() {
        mCalender.setTimeInMillis(System.currentTimeMillis());
        this.mTaskActionMgr.setLeftSiteTime(mCalender.getTimeInMillis());
        taskActionsView.callLeftSite();
    }

    /**
     * The view is inflated with a null parent because AlertDialog supplies its own container. The
     * checkbox and edit text references are kept in fields so that setDelayInformation,
     * clearChecks and setInstallationValues can reach them later.
     */
    private void setUpDelayReasonDialog() {

        LayoutInflater inflater = LayoutInflater.from(context);
        final View popupView = inflater.inflate(R.layout.dialog_delay_reason, null);


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setView(popupView);

        TextView tvSubmit = (TextView) popupView.findViewById(R.id.tv_submit);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        RadioGroup radioGroup = (RadioGroup) popupView.findViewById(R.id.rdgp_fail_reason);

        final CheckBox radReason1 = (CheckBox) popupView.findViewById(R.id.rad_reason_1);
        final CheckBox radReason2 = (CheckBox) popupView.findViewById(R.id.rad_reason_2);
        final CheckBox radReason3 = (CheckBox) popupView.findViewById(R.id.rad_reason_3);
        final CheckBox radReason4 = (CheckBox) popupView.findViewById(R.id.rad_reason_4);
        final CheckBox radOther = (CheckBox) popupView.findViewById(R.id.rad_other);
        this.etOther = (EditText) popupView.findViewById(R.id.et_other_reason);
        this.etDelayComment = (EditText) popupView.findViewById(R.id.et_delay_comment);

        delayChecks = new CheckBox[5];
        delayChecks[0] = radReason1;
        delayChecks[1] = radReason2;
        delayChecks[2] = radReason3;
        delayChecks[3] = radReason4;
        delayChecks[4] = radOther;

        // The array is read by positions 0 to 4, so it must hold at least five entries or an
        // ArrayIndexOutOfBoundsException is thrown here.
        String[] delayReasons = context.getResources().getStringArray(R.array.task_delay_reasons_reaching_site);
        delayChecks[0].setText(delayReasons[0]);
        delayChecks[1].setText(delayReasons[1]);
        delayChecks[2].setText(delayReasons[2]);
        delayChecks[3].setText(delayReasons[3]);
        delayChecks[4].setText(delayReasons[4]);


        // INSTALLATION tasks get their labels replaced from a second array. The labels matter
        // because setDelayInformation matches saved reasons by checkbox text.
        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {
            setInstallationValues();
        }


        radOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // isPressed filters out changes made in code, such as setDelayInformation checking
                // the box. Those changes leave the other-reason field's visibility to the code
                // that made them.
                if (!compoundButton.isPressed()) {
                    return;
                }
                etOther.setVisibility(b ? View.VISIBLE : View.GONE);

            }
        });



        // Each submit appends the newly checked reasons to delayCategory; restored reasons, which
        // are disabled, are not added again. When "other" is checked with empty text, the
        // submit returns before any reason is added.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (radOther.isChecked() && TextUtils.isEmpty(etOther.getText().toString())) {
                    taskActionsView.showError("Error", "Please enter your reason");
                    return;
                }

                // reason collects the checked labels joined by commas. For "other", the typed text
                // is used instead of the label. The saved delay text is built from delayCategory,
                // not from this string.
                boolean hasSelectedOne = false;
                String reason = "";

                if (radReason1.isChecked()) {

                    hasSelectedOne = true;
                    reason = reason + radReason1.getText().toString();
                    if (radReason1.isEnabled()) {
                        delayCategory.addDelayReason(new DelayReason(radReason1.getText().toString()));
                    }

                }

                if (radReason2.isChecked()) {
                    if (!reason.equals("")) {
                        reason = reason + ",";
                    }
                    hasSelectedOne = true;
                    reason = reason + radReason2.getText().toString();
                    if (radReason2.isEnabled()) {
                        delayCategory.addDelayReason(new DelayReason(radReason2.getText().toString()));
                    }


                }

                if (radReason3.isChecked()) {
                    if (!reason.equals("")) {
                        reason = reason + ",";
                    }
                    hasSelectedOne = true;
                    reason = reason + radReason3.getText().toString();
                    if (radReason3.isEnabled()) {
                        delayCategory.addDelayReason(new DelayReason(radReason3.getText().toString()));
                    }


                }

                if (radReason4.isChecked()) {
                    if (!reason.equals("")) {
                        reason = reason + ",";
                    }
                    hasSelectedOne = true;
                    reason = reason + radReason4.getText().toString();
                    if (radReason4.isEnabled()) {
                        delayCategory.addDelayReason(new DelayReason(radReason4.getText().toString()));
                    }

                }

                if (radOther.isChecked()) {

                    if (!reason.equals("")) {
                        reason = reason + ",";
                    }
                    hasSelectedOne = true;
                    reason = reason + etOther.getText().toString();

                    if (radOther.isEnabled()) {
                        DelayReason otherReason = new DelayReason(radOther.getText().toString());
                        otherReason.setOtherOptions(etOther.getText().toString());
                        otherReason.setHasOtherOptions(true);
                        delayCategory.addDelayReason(otherReason);
                    }

                }

                if (!TextUtils.isEmpty(etDelayComment.getText().toString())) {

                    // A new comment is joined to earlier ones with a comma. For example, "late"
                    // followed by "traffic" becomes "late,traffic".
                    if (TextUtils.isEmpty(delayCategory.getCommmentText())) {
                        delayCategory.setCommmentText(etDelayComment.getText().toString());
                    } else {
                        delayCategory.setCommmentText(delayCategory.getCommmentText().concat(",").concat(etDelayComment.getText().toString()));
                    }

                }


                // hasSelectedOne is true even when every checked box is a disabled, restored
                // reason. In that case nothing new is added, but the delay text is still rebuilt
                // and sent.
                if (hasSelectedOne) {
                    String text = new DelayContentParser().createDelayText(delayCategory);
                    mTaskActionMgr.setDelayEtaReason(text);
                    taskActionsView.callDelayInReachedsite();
                    // Only the other-reason field and the radio group are reset on success. The
                    // checkboxes keep their state until cancel or the next setDelayInformation
                    // call.
                    etOther.setText("");
                    etOther.setVisibility(View.GONE);
                    radioGroup.clearCheck();

                    if (mDelayReasonDialog != null) {
                        mDelayReasonDialog.dismiss();
                    }

                } else {
                    taskActionsView.showError("Error", "Please select at least one");
                }


            }
        });


        // Cancel also clears the comment field. clearChecks unchecks only enabled boxes, so
        // reasons restored from delayCategory stay checked and locked.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                etOther.setText("");
                etOther.setVisibility(View.GONE);
                etDelayComment.setText("");
                etDelayComment.clearFocus();

                radioGroup.clearCheck();
                clearChecks();

                if (mDelayReasonDialog != null) {
                    mDelayReasonDialog.dismiss();
                }

            }
        });

        mDelayReasonDialog = dialogBuilder.create();

    }

    /**
     * Relabels the boxes by position with the INSTALLATION array. That array must hold no more
     * than five entries, since delayChecks has five slots.
     */
    private void setInstallationValues() {

        String[] delayReasons = context.getResources().getStringArray(R.array.task_pom_delay_reasons_reaching_site);

        for (int i = 0; i < delayReasons.length; i++) {
            delayChecks[i].setText(delayReasons[i]);
        }


    }


    /**
     * The first call, with no category set, creates an empty one titled "delays reaching site".
     * Later calls, or a category supplied through setDelayCategory, restore the saved reasons into
     * the checkboxes before the dialog is shown.
     */
    public void showDialogToEnterDelayReason() {

        if (delayCategory != null && delayCategory.getReasons() != null) {
            setDelayInformation();
        } else {
            delayCategory = new DelayCategory(context.getString(R.string.delays_reaching_site), new ArrayList<>());
        }

        mDelayReasonDialog.show();
    }

    /**
     * Builds a comma-separated list of the checked child labels, or returns null when none is
     * checked. Each child of the group is cast to CheckBox.
     */
    private String getSelectedDelayReasons(ViewGroup group) {


        String delayResonText = null;

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {


            CheckBox child = (CheckBox) group.getChildAt(i);


            if (child.isChecked()) {

                if (delayResonText == null) {
                    delayResonText = child.getText().toString();
                } else {
                    delayResonText = delayResonText + "," + child.getText().toString();
                }

            }

        }

        return delayResonText;
    }

    /**
     * Disabled boxes are skipped so that reasons already saved stay checked.
     */
    private void clearChecks() {
        for (int i = 0; i < delayChecks.length; i++) {

            if (delayChecks[i].isEnabled()) {
                delayChecks[i].setChecked(false);
            }

        }
    }

    /**
     * Each saved reason is matched against all five checkbox labels without regard to case. A
     * match is checked and disabled so that submit will not add it again. An "other" reason also
     * shows the text field and, if it holds text, fills it and locks it.
     */
    private void setDelayInformation() {


        List<DelayReason> reasons = delayCategory.getReasons();
        for (int i = 0; i < reasons.size(); i++) {
            for (int ii = 0; ii < delayChecks.length; ii++) {
                CheckBox child = delayChecks[ii];
                DelayReason reason = reasons.get(i);
                if (reason.getTitle().equalsIgnoreCase(child.getText().toString())) {
                    child.setChecked(true);
                    child.setEnabled(false);

                    if (reason.hasOtherOptions()) {
                        etOther.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(reason.getOtherOptions())) {
                            etOther.setText(reason.getOtherOptions());
                            etOther.setEnabled(false);
                        }
                    }


                }
            }

        }


    }


    private void dismissDialogToEnterDelayReason() {
        mDelayReasonDialog.dismiss();
    }


    /**
     * Public and called from createActionsPopUpWindow. "Yes" goes on to the delay-reason dialog in
     * the delay state, and "No" records arrival at once.
     */
    public void initConfirmDelayDialog() {

        LayoutInflater inflater = LayoutInflater.from(context);
        final View popupView = inflater.inflate(R.layout.dialog_confirm_delay, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setView(popupView);

        TextView tvYes = (TextView) popupView.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) popupView.findViewById(R.id.tv_no);


        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delay state is set before the reason dialog opens. The submit path then
                // reports the delay through callDelayInReachedsite.
                mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER);
                showDialogToEnterDelayReason();

                if (mConfirmDelayDialog != null) {
                    mConfirmDelayDialog.dismiss();
                }
            }
        });


        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.REACHED_SITE);
                setReachedTime();

                if (mConfirmDelayDialog != null) {
                    mConfirmDelayDialog.dismiss();
                }
            }
        });

        mConfirmDelayDialog = dialogBuilder.create();
    }

    private void showConfirmDelayDialog() {
        mConfirmDelayDialog.show();
    }

    private void dismissConfirmDelayDialog() {
        mConfirmDelayDialog.dismiss();
    }


    /**
     * A new dialog is built on every call rather than kept. Only the positive button changes
     * state, and "No" just closes the dialog.
     */
    private void showLeftSiteConfirmationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.confirmation));

        builder.setMessage(context.getString(R.string.left_site_confirmation));
        builder.setPositiveButton(
                context.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.LEFT_SITE);
                        setJobCompleted();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(
                context.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });


        builder.create().show();

    }


    /**
     * Calls pass through to TaskActionUpdater, which holds the same step instances.
     */
    public void updateActionData(int requestTypes, String currentState, String contentText) {
        mTaskActionsUpdater.updateActionData(requestTypes, currentState, contentText);
    }

    /**
     * Passes through to the updater and returns whatever list it builds.
     */
    public List<TaskActionExecution> removeDuplicates(List<TaskActionExecution> list) {
        return mTaskActionsUpdater.removeDuplicates(list);
    }

    /**
     * Hands the list of accepted actions to the updater, which updates the shared steps.
     */
    public void updateTaskActionOnUi(List<TaskActionExecution> acceptedTaskAction) {
        mTaskActionsUpdater.updateTaskActionOnUi(acceptedTaskAction);
    }

    /**
     * This method and the next two only delegate to the updater.
     */
    public void makeStepsInActive() {
        mTaskActionsUpdater.makeStepsInActive();
    }

    public void makeStepsActive() {
        mTaskActionsUpdater.makeStepsActive();
    }

    public void forceStepsActive() {
        mTaskActionsUpdater.forceStepsActive();
    }

    /**
     * The view given is passed to ActionPopUp as the point to show the pop-up from.
     */
    public void showActionsWindow(View view) {
        actionPopUp.showActionsPopUp(view);
    }

    /**
     * The count goes straight to the attachments step's custom view.
     */
    public void updateAttachmentsData(int count) {
        stepAttachments.getCustomView().updateData(count);
    }

    /**
     * The flag goes to the site report step's custom view.
     */
    public void updateSiteReportData(boolean hsSubmitted) {
        stepSiteReport.getCustomView().updateData(hsSubmitted);
    }

    public void setHasLoadedAttachments(boolean hasLoadedAttachments) {
        mTaskActionsUpdater.setHasLoadedUploadedAttachments(hasLoadedAttachments);
    }

    public void showCallIcon() {
        actionPopUp.showCallIcon();
    }

    public void showIVR(String ivr) {
        actionPopUp.showIVR(ivr);
    }

    /**
     * Lets a caller supply reasons saved earlier. The next showDialogToEnterDelayReason restores
     * them as locked checkboxes instead of creating a new category.
     */
    public void setDelayCategory(DelayCategory delayCategory) {
        this.delayCategory = delayCategory;
    }

    public DelayCategory getDelayCategory() {
        return delayCategory;
    }
}
