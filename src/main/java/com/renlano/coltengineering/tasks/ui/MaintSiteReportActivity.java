/*
 * Rebuilds the report from the caller's draft and lets the engineer choose a job status and a
 * spare part count. It hands the MaintenanceSiteReport to SparePartDetailsActivity and takes the
 * edited copy back. mSiteReport is the shared state: loadSavedReport creates it,
 * onSaveInstanceState and onCreate carry it across recreation, onActivityResult replaces it,
 * validateFields checks it and returnReport serializes it. The job status is not inside
 * mSiteReport; it lives only in the radio buttons and in the SiteReportModel built on return.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.MaintenanceSiteReport;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

/**
 * Site report of a maintenance task: the job status and the spare parts used, whose details are
 * filled in SparePartDetailsActivity. Extras in: site_report (SiteReportModel, the saved draft),
 * delay_content (DelayCategory) and task. Result: site_report_answered, site_report (its data is
 * the MaintenanceSiteReport as JSON) and delay_content, passed back unchanged.
 */
public class MaintSiteReportActivity extends BaseActivity {

    /**
     * Matches the spare parts result in onActivityResult; results with any other code are ignored.
     */
    private final int REQUEST_CODE_SPARE_PARTS = 102;

    private Context mContext;
    private TaskModel mSelectedTaskModel;
    private DelayCategory mJobDelay;
    private MaintenanceSiteReport mSiteReport;

    private RadioButton radSuccess, radFailure;
    private EditText etSparePartsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_site_report);
        mContext = this;
        // The views must exist before loadSavedReport runs, because it sets the radios and the
        // count field.
        initViews();

        // getExtras returns null when the caller sent no extras, and the next lines then throw, so
        // the task extra is required. The draft and the delay may be absent, in which case they
        // load as null.
        Bundle extras = getIntent().getExtras();
        mSelectedTaskModel = (TaskModel) extras.getSerializable(getString(R.string.task));
        mJobDelay = (DelayCategory) extras.getSerializable(getString(R.string.delay_content));
        SiteReportModel savedReport = (SiteReportModel) extras.getSerializable(getString(R.string.site_report));
        loadSavedReport(savedReport);
        // This runs after loadSavedReport so that a report saved on recreation, which may already
        // hold spare parts returned by the child screen, wins over the older draft from the
        // intent.
        if (savedInstanceState != null && savedInstanceState.containsKey(getString(R.string.site_report))) {
            mSiteReport = (MaintenanceSiteReport) savedInstanceState.getSerializable(getString(R.string.site_report));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(getString(R.string.site_report), mSiteReport);
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.site_report));
        ImageView imgBack = toolbar.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult returns RESULT_CANCELED, so the caller receives none
                // of the edits.
                finish();
            }
        });
        ImageView imgHome = toolbar.findViewById(R.id.img_home);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.navigateToHome(mContext);
            }
        });

        radSuccess = findViewById(R.id.rad_success);
        radFailure = findViewById(R.id.rad_failure);
        etSparePartsCount = findViewById(R.id.et_spare_parts_count);

        Button btnSpareParts = findViewById(R.id.btn_spare_parts);
        btnSpareParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSparePartDetails();
            }
        });
        Button btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving skips validateFields, so a draft may have no status and a partial spare
                // part list.
                returnReport(false);
            }
        });
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields()) {
                    returnReport(true);
                }
            }
        });
    }

    /**
     * A saved draft reopens with its job status and spare parts.
     */
    private void loadSavedReport(SiteReportModel savedReport) {
        // Malformed JSON in the draft makes Gson throw here, since nothing catches it; JSON that
        // parses to null falls through to the empty report below.
        mSiteReport = null;
        if (savedReport != null && !TextUtils.isEmpty(savedReport.getData())) {
            mSiteReport = new Gson().fromJson(savedReport.getData(), MaintenanceSiteReport.class);
        }
        if (mSiteReport == null) {
            mSiteReport = new MaintenanceSiteReport();
        }
        if (savedReport != null) {
            // Each radio is set from an exact match, so a draft status of "" or any other text
            // leaves both unchecked.
            radSuccess.setChecked("SUCCESS".equals(savedReport.getJobStatus()));
            radFailure.setChecked("FAILURE".equals(savedReport.getJobStatus()));
        }
        if (mSiteReport.getSparePartDetails() != null) {
            // Shows the list size, so a draft with three parts opens with "3" in the count field.
            etSparePartsCount.setText(String.valueOf(mSiteReport.getSparePartDetails().size()));
        }
    }

    private int getSparePartsCount() {
        String count = etSparePartsCount.getText().toString().trim();
        // Blank text counts as 0; text that is not a whole number in int range makes parseInt
        // throw NumberFormatException.
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    private void openSparePartDetails() {
        int count = getSparePartsCount();
        if (count < 1) {
            showAlert(getString(R.string.error), "Please enter the number of spare parts used");
            return;
        }
        // A changed count starts a fresh list of that many parts; the same count keeps the answers.
        if (mSiteReport.getSparePartDetails() != null && mSiteReport.getSparePartDetails().size() != count) {
            mSiteReport.setSparePartDetails(null);
        }
        Intent intent = new Intent(mContext, SparePartDetailsActivity.class);
        // For example, a stored list of 2 with a count of 3 was cleared above, so the child
        // receives 3 and a report with no list.
        intent.putExtra(getString(R.string.spare_parts_count), count);
        intent.putExtra(getString(R.string.site_report), mSiteReport);
        startActivityForResult(intent, REQUEST_CODE_SPARE_PARTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child, or one that returns no data, leaves the previous report untouched.
        if (requestCode == REQUEST_CODE_SPARE_PARTS && resultCode == RESULT_OK && data != null) {
            // The child's copy replaces the whole report, not just its spare parts.
            mSiteReport = (MaintenanceSiteReport) data.getSerializableExtra(getString(R.string.site_report));
        }
    }

    private boolean validateFields() {
        if (!radSuccess.isChecked() && !radFailure.isChecked()) {
            showAlert(getString(R.string.error), "Please select the job status");
            return false;
        }
        int count = getSparePartsCount();
        // With a count of 2, a list of exactly 2 passes, while a list of 1 or no list fails. A
        // count of 0 skips the check, and any earlier list stays in the report that is returned.
        if (count > 0 && (mSiteReport.getSparePartDetails() == null || mSiteReport.getSparePartDetails().size() != count)) {
            showAlert(getString(R.string.error), "Please fill in the spare part details");
            return false;
        }
        return true;
    }

    /**
     * Submit returns the report as answered; save keeps it as a draft without checking it.
     */
    private void returnReport(boolean answered) {
        // Stays empty only when neither radio is checked, which submit rules out and save allows.
        String jobStatus = "";
        if (radSuccess.isChecked()) {
            jobStatus = "SUCCESS";
        } else if (radFailure.isChecked()) {
            jobStatus = "FAILURE";
        }
        SiteReportModel siteReportModel = new SiteReportModel();
        siteReportModel.setTaskId(mSelectedTaskModel.getId());
        siteReportModel.setJobStatus(jobStatus);
        // Stored as JSON text so that loadSavedReport can parse the same shape back when the draft
        // reopens.
        siteReportModel.setData(new Gson().toJson(mSiteReport));

        Intent intent = new Intent(mContext, TaskDetailsActivity.class);
        intent.putExtra(getString(R.string.site_report_answered), answered);
        intent.putExtra(getString(R.string.site_report), siteReportModel);
        intent.putExtra(getString(R.string.delay_content), mJobDelay);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
