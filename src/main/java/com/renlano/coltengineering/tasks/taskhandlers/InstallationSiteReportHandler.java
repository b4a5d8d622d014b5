/*
 * Runs the Android dialog for an installation site report: a required Completed/Cancelled choice,
 * a delay checkbox that reveals checkboxes built from a string array plus one free-text "other"
 * field, and failure category and subcategory spinners filled from a raw JSON resource. The
 * constructor builds the dialog and all listeners once, and showInsReportDialog restores a saved
 * report into the widgets and shows it. Next validates the choices, fills the shared siteReport
 * and jobDelay, and hands them to InstallationDetailsView. Dismissing resets the widgets, but not
 * siteReport, jobDelay or the selected category. showInsReportDialog must run before Next, because
 * Next writes into siteReport, which only showInsReportDialog creates.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.data.dataconverter.DelayReasonConverter;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.DelayReason;
import com.renlano.coltengineering.tasks.data.model.FailureReasons;
import com.renlano.coltengineering.tasks.data.model.InstallationSiteReport;
import com.renlano.coltengineering.tasks.data.model.response.FailureReason;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;
import com.renlano.coltengineering.tasks.data.model.response.ReasonDescription;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.listadapters.FailureReasonCategoryAdapter;
import com.renlano.coltengineering.tasks.listadapters.FailureReasonSubCategoryAdapter;
import com.renlano.coltengineering.tasks.listadapters.FailureReasonSuggestionAdapter;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;
import com.renlano.coltengineering.tasks.ui.views.InstallationDetailsView;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstallationSiteReportHandler {

    private TaskActionManager mTaskActionMgr;
    private AlertDialog mInsReportDialog;
    private Context context;
    private RadioGroup radioGrp;
    private TextView tvNext, tvCancel;
    private TaskModel mSelectedTaskModel;
    private InstallationDetailsView installationDetailsView;
    private AppCompatAutoCompleteTextView autoCompleteEditTextDelayReason;
    private List<FailureReason> failureReasonList;
    /**
     * Delay being built for the report; saved reasons are parsed into it on show, and Next adds
     * the ticked reasons and the comment to it.
     */
    private DelayCategory jobDelay;
    private CheckBox chkAnyDelay;
    private CheckBox chkDemarcationNot;
    private EditText etDelayComment;
    private LinearLayout linearLayoutDelayReasons, layoutFailureReason;
    private EditText etOther;
    private InstallationSiteReport siteReport;
    private List<InstSiteReportValue> mReportValues;
    private RadioButton radCompleted, radCancelled;
    /**
     * Status saved earlier ("SUCCESS", "FAILURE" or "" when none); Next compares it with the newly
     * chosen status to decide whether saved answers survive.
     */
    private String mJobStatus = "";
    private Spinner spnCategory, spnSubCategory;
    private List<FailureReasons> categoryList;
    private FailureReasonCategoryAdapter categoryAdapter;
    private FailureReasonSubCategoryAdapter subCategoryAdapter;
    /**
     * Always the same list object the subcategory adapter shows, so a spinner position indexes it
     * directly; code that replaces it must replace or refresh the adapter too.
     */
    private List<ReasonDescription> subCategoryList = new ArrayList<>();
    private String selectedFailureCategory;
    private ReasonDescription selectedFailureSubCategory;
    private FailureReasonSuggestionAdapter failureReasonsAdapter;
    /**
     * Set by showInsReportDialog after restoring a saved subcategory, so the category listener's
     * next callback skips rebuilding the subcategory list once instead of resetting it to the
     * placeholder.
     */
    private boolean isFromDB;

    /**
     * Builds the whole dialog up front, so every widget field is set before showInsReportDialog or
     * dismissInsReportDialog can be called.
     */
    public InstallationSiteReportHandler(Context context, TaskActionManager mTaskActionMgr, InstallationDetailsView installationDetailsView, final TaskModel mSelectedTaskModel) {
        this.context = context;
        this.mTaskActionMgr = mTaskActionMgr;
        this.installationDetailsView = installationDetailsView;
        this.mSelectedTaskModel = mSelectedTaskModel;
        setUpInstallationSiteReportDialog();
    }

    private void setUpInstallationSiteReportDialog() {

        // Inflated with no parent because the AlertDialog supplies its own container for the view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_install_site_report, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
        linearLayoutDelayReasons = view.findViewById(R.id.layout_delay_reasons);
        // Runs before the other lookups because it also creates etOther, which the dismiss
        // listener and the delay reasons use.
        createCheckBoxes(linearLayoutDelayReasons);
        TextView tvCompletedJob = view.findViewById(R.id.tv_completed_job);
        radioGrp = view.findViewById(R.id.rdgp_job_status);
        chkAnyDelay = view.findViewById(R.id.chk_any_delay);
        chkDemarcationNot = view.findViewById(R.id.chk_demarcation);
        radCompleted = view.findViewById(R.id.rad_success);
        radCancelled = view.findViewById(R.id.rad_failure);
        spnCategory = view.findViewById(R.id.spn_category);
        spnSubCategory = view.findViewById(R.id.spn_subcategory);
        layoutFailureReason = view.findViewById(R.id.layout_failure_reasons);
        tvNext = view.findViewById(R.id.tv_report_next);
        tvCancel = view.findViewById(R.id.tv_cancel);
        etDelayComment = view.findViewById(R.id.et_delay_comment);

        // Colours the existing label and appends a red asterisk to mark the job status as
        // required.
        tvCompletedJob.setText(Html.fromHtml("<font color=#00A59B>"
                + tvCompletedJob.getText().toString() + "</font> "
                + "<font color=#FF0000>*</font>"));

        // The category spinner starts on its placeholder at index 0, and the subcategory spinner
        // starts with an empty list.
        setCategorySpinner();
        setSubCategorySpinner();
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the "select a category" placeholder that getCategory inserts, so
                // picking it hides the subcategory spinner.
                FailureReasons failureReasons = categoryList.get(position);
                selectedFailureCategory = failureReasons.getCategory();
                if (!selectedFailureCategory.equalsIgnoreCase(context.getString(R.string.info_select_a_category))) {
                    // A restored selection fires this callback after showInsReportDialog has
                    // already chosen the saved subcategory; skipping the rebuild once keeps that
                    // choice, and clearing the flag lets later user picks rebuild normally.
                    if (!isFromDB) {
                        subCategoryList.clear();
                        // Clearing first empties the list the old adapter still holds; a new list
                        // and adapter then replace it, so later positions match subCategoryList.
                        subCategoryList = getSubCategory(selectedFailureCategory);

                        subCategoryAdapter =
                                new FailureReasonSubCategoryAdapter(context, R.layout.failure_reason_suggestion_layout, R.id.tv_delay_reason_title, subCategoryList);
                        spnSubCategory.setAdapter(subCategoryAdapter);
                        // Position 0 is the "select a failure reason" placeholder, which Next
                        // rejects.
                        spnSubCategory.setSelection(0);
                        showFailureReasonSubCategoryField();
                    } else {
                        isFromDB = false;
                    }
                } else {
                    if (isFailureReasonFieldSubCategoryVisible()) {
                        hideFailureReasonSubCategoryField();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from subCategoryList, so this relies on the adapter showing that same
                // list.
                selectedFailureSubCategory = subCategoryList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // for the first time once its set up, wait for user to press radio btn
        chkAnyDelay.setEnabled(false);

        chkAnyDelay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The layout is shown only while the delay box is ticked; showInsReportDialog
                // ticks it in code when a saved delay exists, and this listener runs for that too.
                int visibility = b ? View.VISIBLE : View.GONE;
                layoutFailureReason.setVisibility(visibility);
            }
        });

        radCompleted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {

                // isPressed() tells a real tap apart from setChecked or clearCheck in code, so
                // restoring or resetting the dialog never enables the delay controls.
                if (compoundButton.isPressed()) {
                    chkAnyDelay.setEnabled(true);
                    setChecksEnabled(linearLayoutDelayReasons, true);
                    etDelayComment.setEnabled(true);
                    // Completed jobs carry no failure reason; hiding the category spinner also
                    // hides the subcategory spinner.
                    if (isFailureReasonFieldCategoryVisible()) {
                        hideFailureReasonCategoryField();
                    }
                }
            }
        });
        radCancelled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {

                // Only a user tap reaches here; restoring FAILURE in code leaves the delay
                // controls as they were.
                if (compoundButton.isPressed()) {

                    chkAnyDelay.setEnabled(true);
                    setChecksEnabled(linearLayoutDelayReasons, true);
                    etDelayComment.setEnabled(true);

                        // The failure spinners are offered only when the task's archiving flag is
                        // "Yes", in any case; a null flag keeps them hidden, which also skips the
                        // category checks in Next.
                        if (mSelectedTaskModel.getJobArchivingAllowed() != null && mSelectedTaskModel.getJobArchivingAllowed().equalsIgnoreCase("Yes")) {
                            // Acts only when the category spinner is hidden, so tapping Cancelled
                            // again does not disturb a choice already made.
                            if (!isFailureReasonFieldCategoryVisible()) {
                                showFailureReasonCategoryField();
                                if (selectedFailureCategory != null && !selectedFailureCategory.equalsIgnoreCase(context.getString(R.string.info_please_select))) {
                                    showFailureReasonSubCategoryField();
                                }
                            }
                        }
                }
            }
        });


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // failureCode stays "" unless a cancelled job passes the category checks below.
                String jobStatus = "", stateSuccess = "", failureCode = "";
                boolean success = false;

                if (radCompleted.isChecked()) {
                    success = true;
                    jobStatus = "SUCCESS";
                    stateSuccess = "Completed";
                } else if (radCancelled.isChecked()) {
                    // Either status counts as a choice, so success stays false only when neither
                    // radio is checked and no status was saved.
                    success = true;
                    jobStatus = "FAILURE";
                    stateSuccess = "Cancelled";

                    // The category checks run only while the category spinner is visible, that is,
                    // for archiving-allowed tasks that were set to Cancelled.
                    if (isFailureReasonFieldCategoryVisible()) {
                        if (selectedFailureCategory == null || selectedFailureCategory.equalsIgnoreCase(context.getString(R.string.info_select_a_category))) {
                            installationDetailsView.showAlertError("Error","Please select a category");
                            return;
                        }
                        if (selectedFailureSubCategory == null || selectedFailureSubCategory.getTitle().equalsIgnoreCase(context.getString(R.string.info_select_a_failure_reason))){
                            installationDetailsView.showAlertError("Error","Please select a failure reason");
                            return;
                        }
                        // Needs siteReport to be non-null, which showInsReportDialog guarantees.
                        failureCode = selectedFailureSubCategory.getSubcAsyncCode();
                        siteReport.setFailureCategory(selectedFailureCategory);
                    }
                }

                    // An already saved report always continues to the questions
                    if (!mJobStatus.equals("")) {
                        success = true;
                        // Changing status drops the saved answers: a report saved as SUCCESS and
                        // now set to FAILURE gets values null. With the same status, answers held
                        // in mReportValues are put back if siteReport lost them.
                        if (!mJobStatus.equals(jobStatus)) {
                            siteReport.setValues(null);
                        } else {
                            if (siteReport.getValues() == null)
                                siteReport.setValues(mReportValues);
                        }
                    }

                    siteReport.setJobStatus(jobStatus);
                    siteReport.setFailureCode(failureCode);
                    // Only a chosen subcategory updates the comment, so an earlier comment in
                    // siteReport is kept when none is selected.
                    if (selectedFailureSubCategory != null && !TextUtils.isEmpty(selectedFailureSubCategory.getTitle()))
                    siteReport.setFailureComment(selectedFailureSubCategory.getTitle());

                    if (success) {


                        // The task state and its "Completed"/"Cancelled" text are set before the
                        // delay checks, which can still return early.
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.SITE_REPORT);
                        mTaskActionMgr.setSiteReportContent(stateSuccess);

                        if (chkAnyDelay.isChecked()) {
                            // The result is true if jobDelay holds any reason after the ticked,
                            // enabled boxes are added. Restored reasons are disabled and so are
                            // not added again, yet they still satisfy the check.
                            if (getSelectedDelayReasons(linearLayoutDelayReasons)) {
                                if (!TextUtils.isEmpty(etDelayComment.getText().toString())) {
                                    // The typed comment is appended with a comma unless already
                                    // contained: saved "late access" plus typed "no power" gives
                                    // "late access,no power", while typing "access" adds nothing.
                                    if (TextUtils.isEmpty(jobDelay.getCommmentText())) {
                                        jobDelay.setCommmentText(etDelayComment.getText().toString());
                                    } else {
                                        if (!jobDelay.getCommmentText().contains(etDelayComment.getText().toString())) {
                                            jobDelay.setCommmentText(jobDelay.getCommmentText().concat(",").concat(etDelayComment.getText().toString()));
                                        }
                                    }
                                }
                                // DelayContentParser turns the delay into text;
                                // showInsReportDialog reads it back with getCategory on the next
                                // show.
                                siteReport.setDelay(new DelayContentParser().createDelayText(jobDelay));
                            } else {
                                installationDetailsView.showAlertError("Error", "Please select at least 1 reason for delay");
                                return;
                            }
                        }

                        // siteReport and jobDelay are passed on as they are, so the questions
                        // screen sees the same objects this handler keeps.
                        installationDetailsView.navigateToSiteReportQuestions(chkDemarcationNot.isChecked(), jobStatus, siteReport, jobDelay);

                    } else
                        installationDetailsView.showAlertError("Error", "Please select at least one");
                }

        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInsReportDialog != null) {
                    mInsReportDialog.dismiss();
                }
                // The cast requires the handler to have been built with an Activity context.
                AppUtils.hideKeyboard((Activity) context);
            }
        });

        // Created only after every listener is attached; tvCancel's listener reads the field at
        // click time, so it is set by then.
        mInsReportDialog = builder.create();

        mInsReportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Resets the visible widgets for the next show. Restored boxes keep their "l" tag
                // and disabled state, and jobDelay, siteReport and the selected category stay as
                // they are.
                radioGrp.clearCheck();
                chkAnyDelay.setChecked(false);
                layoutFailureReason.setVisibility(View.GONE);
                clearChecks(linearLayoutDelayReasons);
                hideFailureReasonCategoryField();
                etDelayComment.setText("");
                etDelayComment.clearFocus();
                etOther.setText("");
                etOther.setVisibility(View.GONE);
                etOther.clearFocus();

            }
        });
    }

    public void showInsReportDialog(SiteReportModel siteReportModel) {

        // The saved status is kept here for Next, and the widgets are restored from it.
        mJobStatus = siteReportModel.getJobStatus();

        // A null status becomes "", so the equals checks in Next cannot throw.
        if (TextUtils.isEmpty(mJobStatus))
            mJobStatus = "";

        if (!TextUtils.isEmpty(siteReportModel.getJobStatus())) {
            if (siteReportModel.getJobStatus().equals("SUCCESS")) {
                // Checked in code, so the radio listeners ignore it and the delay controls keep
                // their state.
                radCompleted.setChecked(true);
            } else if (siteReportModel.getJobStatus().equals("FAILURE")) {
                radCancelled.setChecked(true);
                    //jobArchivingAllowed = Yes
                    if (mSelectedTaskModel.getJobArchivingAllowed() != null && mSelectedTaskModel.getJobArchivingAllowed().equalsIgnoreCase("Yes")) {
                        if (!TextUtils.isEmpty(siteReportModel.getFailureCategory())) {
                        // Rebuilds the category list, then selects the saved category by name; a
                        // name not found gives index 0, the placeholder.
                        setCategorySpinner();
                        int index = getCategoryIndex(siteReportModel.getFailureCategory());
                        spnCategory.setSelection(index);
                        showFailureReasonCategoryField();
                        subCategoryList.clear();
                        // refreshList hands the new list to the existing subcategory adapter,
                        // which keeps positions aligned with subCategoryList.
                        subCategoryList = getSubCategory(siteReportModel.getFailureCategory());
                        subCategoryAdapter.refreshList(subCategoryList);
                        if (!TextUtils.isEmpty(siteReportModel.getFailureComment())){
                            int subCatIndex = getSubCategoryIndex(siteReportModel.getFailureComment());
                            spnSubCategory.setSelection(subCatIndex);
                            // The flag is set only when a saved subcategory was selected; without
                            // one, the category callback rebuilds the list and selects the
                            // placeholder.
                            isFromDB = true;
                        }
                        showFailureReasonSubCategoryField();
                    }
                }
            }
            // A plain substring check on the raw JSON comes before the full Gson parse; reaching
            // here assumes getData() is non-null whenever a status was saved.
            if (siteReportModel.getData().contains("delay")) {
                InstallationSiteReport siteData = new Gson().fromJson(siteReportModel.getData(), InstallationSiteReport.class);

                // Parse the saved delay only if it isn't empty
                if (!TextUtils.isEmpty(siteData.getDelay()))
                    jobDelay = new DelayContentParser().getCategory(siteData.getDelay());

            }
        }

        // With no restored reasons, a new empty delay titled with the delays_during_job string is
        // used; otherwise the delay section is opened and the saved reasons are ticked and locked.
        if (jobDelay == null || jobDelay.getReasons() == null) {
            jobDelay = new DelayCategory(context.getString(R.string.delays_during_job), new ArrayList<>());
        } else {
            layoutFailureReason.setVisibility(View.VISIBLE);
            chkAnyDelay.setChecked(true);

            if (jobDelay.getReasons() != null)
                checkDelayReasons();
        }

        chkDemarcationNot.setChecked(siteReportModel.isDemarcationNotAllowed());

        // A report with no saved data starts empty, with the delay boxes and comment disabled
        // until a status radio is tapped. A saved report keeps its answers in mReportValues for
        // Next.
        if (TextUtils.isEmpty(siteReportModel.getData())) {
            siteReport = new InstallationSiteReport();
            setChecksEnabled(linearLayoutDelayReasons, false);
            etDelayComment.setEnabled(false);
        } else {
            siteReport = new Gson().fromJson(siteReportModel.getData(), InstallationSiteReport.class);
            mReportValues = siteReport.getValues();
        }

        mInsReportDialog.show();
    }

    /**
     * Case-insensitive title match; a missing title gives 0, the placeholder. For example, "No
     * access" matching item 2 returns 2, since index 0 is the placeholder.
     */
    private int getSubCategoryIndex(String failureComment) {
        for (int i = 0; i < subCategoryList.size(); i++){
            if (failureComment.equalsIgnoreCase(subCategoryList.get(i).getTitle())){
                return i;
            }
        }
        return 0;
    }

    /**
     * Indices count the placeholder, so the first category in the JSON is at index 1; an unknown
     * category gives 0.
     */
    private int getCategoryIndex(String category) {
        for (int i = 0; i < categoryList.size(); i++){
            if (category.equalsIgnoreCase(categoryList.get(i).getCategory())){
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads and parses the raw JSON again on every call and resets the selection to the
     * placeholder.
     */
    private void setCategorySpinner() {
        categoryList = getCategory();
        categoryAdapter =
                new FailureReasonCategoryAdapter(context, R.layout.failure_reason_suggestion_layout, R.id.tv_delay_reason_title, categoryList);
        spnCategory.setAdapter(categoryAdapter);
        spnCategory.setSelection(0);
    }

    /**
     * Binds the adapter to the current subCategoryList object, which the category listener later
     * replaces.
     */
    private void setSubCategorySpinner() {
        subCategoryAdapter =
                new FailureReasonSubCategoryAdapter(context, R.layout.failure_reason_suggestion_layout, R.id.tv_delay_reason_title, subCategoryList);
        spnSubCategory.setAdapter(subCategoryAdapter);
        spnSubCategory.setSelection(0);
    }

    /**
     * Dismissing also runs the reset in the dismiss listener.
     */
    public void dismissInsReportDialog() {
        mInsReportDialog.dismiss();
    }

    private void setReasonCheck(ViewGroup viewGroup, DelayReason reason) {
        // The count stops one short because the last child is the "other" EditText added after the
        // last checkbox; every child before it must be a CheckBox or the cast fails.
        for (int j = 0; j < viewGroup.getChildCount() - 1; j++) {
            CheckBox view = (CheckBox) viewGroup.getChildAt(j);
            // Titles must match exactly, including case. A matched box is ticked, disabled and
            // tagged "l", so setChecksEnabled leaves it locked and getSelectedDelayReasons does
            // not add it again.
            if (reason.getTitle().equals(view.getText().toString())) {
                view.setChecked(true);
                view.setEnabled(false);
                view.setTag("l");

                // A saved reason with other options reopens the text field with its saved text.
                if (reason.hasOtherOptions()) {
                    etOther.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(reason.getOtherOptions())) {
                        etOther.setText(reason.getOtherOptions());
                    }
                }
            }
        }
    }

    /**
     * Works only after jobDelay has non-null reasons, which the caller checks.
     */
    private void checkDelayReasons() {
        List<DelayReason> reasons = jobDelay.getReasons();
        for (int i = 0; i < reasons.size(); i++) {
            DelayReason reason = reasons.get(i);
            setReasonCheck(linearLayoutDelayReasons, reason);
        }
    }

    private void setChecksEnabled(ViewGroup viewGroup, boolean enable) {
        for (int i = 0; i < viewGroup.getChildCount() - 1; i++) {
            CheckBox view = (CheckBox) viewGroup.getChildAt(i);
            // Untagged boxes are the ones not restored from a saved delay; tagged ones stay
            // disabled whatever enable is.
            if (((String) view.getTag()) == null) {
                view.setEnabled(enable);
            }
        }
    }

    private void createCheckBoxes(ViewGroup viewGroup) {
        // The checkbox titles come from a string array passed through DelayReasonConverter, in the
        // array's order.
        String[] reasons = context.getResources().getStringArray(R.array.task_pom_delay_reasons);
        DelayReasonConverter converter = new DelayReasonConverter(reasons);
        List<DelayReason> list = converter.getDelayReasons();

        //Set flag for other option
        DelayReason d = list.get(list.size() - 1);
        d.setHasOtherOptions(true);

        for (int i = 0; i < list.size(); i++) {
            final DelayReason reason = list.get(i);
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setText(reason.getTitle());
            viewGroup.addView(checkBox);

            // The EditText is added right after the last checkbox, which makes it the final child
            // that the childCount - 1 loops skip.
            if (reason.hasOtherOptions())
                createOtherTextField(reason, linearLayoutDelayReasons, reason.getOtherOptions());

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    // Only taps toggle the field, so ticking boxes in setReasonCheck does not show
                    // or hide it here. Unticking hides the field but keeps its text.
                    if (compoundButton.isPressed()) {
                        if (selected) {
                            if (reason.hasOtherOptions()) {
                                etOther.setVisibility(View.VISIBLE);
                                etOther.setEnabled(true);
                                etOther.requestFocus();
                            }
                        } else {
                            if (reason.hasOtherOptions()) {
                                etOther.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }); //checkbox.setOnCheckedChangeListener
        } // for list size
    }

    private void createOtherTextField(final DelayReason reason, ViewGroup viewGroup, String existingOtherOptionText) {

        final EditText editText = new EditText(context);
        // A generated id gives the code-built field a unique id within the layout.
        editText.setId(View.generateViewId());
        editText.setHint(context.getString(R.string.enter_other_reason_here));
        if (!TextUtils.isEmpty(existingOtherOptionText))
            editText.setText(existingOtherOptionText);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The handler keeps this field as etOther; the dismiss listener and the delay reasons read
        // it.
        etOther = editText;
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 16dp left margin indents the field under the checkboxes.
        layoutParams.setMargins(AppUtils.convertDpToPixels(context, 16), 0, 0, 0);
        editText.setLayoutParams(layoutParams);
        viewGroup.addView(editText);

        // The field stays hidden and disabled until its checkbox is tapped or a saved reason
        // reopens it.
        etOther.setEnabled(false);
        etOther.setVisibility(View.GONE);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the reason object from createCheckBoxes in step with the text, storing ""
                // when the field is cleared.
                String editTextText = editable.toString();
                if (!TextUtils.isEmpty(editTextText)) {
                    reason.setOtherOptions(editTextText);
                } else {
                    reason.setOtherOptions("");
                }
            }
        }); //editText.addTextChangedListener
    }

    private void removeOtherTextField(ViewGroup viewGroup) {
        viewGroup.removeView(etOther);
    }


    private boolean getSelectedDelayReasons(ViewGroup viewGroup) {
        for (int j = 0; j < viewGroup.getChildCount() - 1; j++) {
            CheckBox view = (CheckBox) viewGroup.getChildAt(j);
            // Only boxes that are ticked and enabled are added; locked restored reasons already
            // sit in jobDelay.
            if (view.isChecked() && view.isEnabled()) {
                DelayReason reason = new DelayReason(view.getText().toString());
                // The "other" reason is found by comparing the checkbox text with the other string
                // resource, and its text is read straight from etOther.
                if (view.getText().equals(context.getString(R.string.other))) {
                    reason.setHasOtherOptions(true);
                    if (!TextUtils.isEmpty(etOther.getText().toString())) {
                        reason.setOtherOptions(etOther.getText().toString());
                    }
                }
                jobDelay.addDelayReason(reason);
            }
        }
        // Counts every reason in jobDelay, including those restored from a saved delay.
        return jobDelay.getReasons().size() > 0;
    }

    private void clearChecks(ViewGroup viewGroup) {
        // Unticks the boxes but keeps their enabled state and tags.
        for (int j = 0; j < viewGroup.getChildCount() - 1; j++) {
            CheckBox view = (CheckBox) viewGroup.getChildAt(j);
            view.setChecked(false);
        }
    }

    private List<FailureReason> getDelayReason() {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.failure_reason_json);

        String fileContents = readTextFile(inputStream);
        List<FailureReason> itemList = Arrays.asList(new Gson().fromJson(fileContents, FailureReason[].class));

        return itemList;

    }

    private List<FailureReasons> getCategory() {
        Resources resources = context.getResources();
        // The file is reread and parsed on each call.
        InputStream inputStream = resources.openRawResource(R.raw.failure_reasons_json);

        String fileContents = readTextFile(inputStream);
        List<FailureReasons> itemList = Arrays.asList(new Gson().fromJson(fileContents, FailureReasons[].class));

        List<FailureReasons> finalList = new ArrayList<>();
        FailureReasons failureReasons = new FailureReasons();
        // A placeholder category is put at index 0, which the listeners and validators treat as
        // "nothing chosen".
        failureReasons.setCategory(context.getString(R.string.info_select_a_category));
        finalList.add(0,failureReasons);
        finalList.addAll(itemList);

        return finalList;

    }

    private List<ReasonDescription> getSubCategory(String category) {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.failure_reasons_json);

        String fileContents = readTextFile(inputStream);
        // Parses the same file that getCategory reads and searches it for the category.
        List<FailureReasons> itemList = Arrays.asList(new Gson().fromJson(fileContents, FailureReasons[].class));

        List<ReasonDescription> finalList = new ArrayList<>();
        for (FailureReasons reason : itemList){
            // The first case-insensitive match wins. Its list gets the failure-reason placeholder
            // at index 0; with no match, an empty list is returned without a placeholder.
            if (reason != null && reason.getCategory().equalsIgnoreCase(category)){
                finalList.clear();
                ReasonDescription description = new ReasonDescription();
                description.setTitle(context.getString(R.string.info_select_a_failure_reason));
                finalList.add(description);
                List<ReasonDescription> items = reason.getSubcategory();
                finalList.addAll(items);
                break;
            }
        }

        return finalList;

    }

    public String readTextFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Copies the stream in 1024-byte chunks; toString() then decodes the bytes with the
        // platform's default charset.
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {

        }
        return outputStream.toString();
    }

    private String getFailureCode(String failureText) {
        for (FailureReason reason : failureReasonList) {
            if (reason.getSubcAsyncTitle().equalsIgnoreCase(failureText)) {
                return reason.getSubcAsyncCode();
            }
        }
        return "";
    }

    private void showFailureReasonField() {
        autoCompleteEditTextDelayReason.setVisibility(View.VISIBLE);
    }

    private void hideFailureReasonField() {
        autoCompleteEditTextDelayReason.setVisibility(View.GONE);
    }

    private boolean isFailureReasonFieldVisible() {
        return autoCompleteEditTextDelayReason.getVisibility() == View.VISIBLE;
    }

    private void showFailureReasonCategoryField() {
        spnCategory.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the category spinner also hides the subcategory spinner, so the subcategory never
     * shows on its own.
     */
    private void hideFailureReasonCategoryField() {
        spnCategory.setVisibility(View.GONE);
        if (isFailureReasonFieldSubCategoryVisible())
            hideFailureReasonSubCategoryField();
    }

    private boolean isFailureReasonFieldCategoryVisible() {
        return spnCategory.getVisibility() == View.VISIBLE;
    }

    private void showFailureReasonSubCategoryField() {
        spnSubCategory.setVisibility(View.VISIBLE);
    }

    private void hideFailureReasonSubCategoryField() {
        spnSubCategory.setVisibility(View.GONE);
    }

    private boolean isFailureReasonFieldSubCategoryVisible() {
        return spnSubCategory.getVisibility() == View.VISIBLE;
    }

    /**
     * A delay set here is reused by showInsReportDialog when it has non-null reasons, which are
     * then ticked and locked in the dialog.
     */
    public void setJobDelay(DelayCategory jobDelay) {
        this.jobDelay = jobDelay;
    }

    /**
     * Returns the same object Next fills and passes to the questions screen.
     */
    public DelayCategory getJobDelay() {
        return jobDelay;
    }

    class FailureReasonValidator implements AutoCompleteTextView.Validator {
        @Override
        public boolean isValid(CharSequence text) {
            for (int i = 0; i < failureReasonList.size(); i++) {
                if (failureReasonList.get(i).getSubcAsyncTitle().equalsIgnoreCase(text.toString())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public CharSequence fixText(CharSequence invalidText) {
            return "";
        }
    }
}
