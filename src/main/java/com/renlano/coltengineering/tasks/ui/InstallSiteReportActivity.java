/*
 * Shows the installation site report questions for a task and hands the report back to the task
 * details screen. onCreate builds the presenter and views, reads the task, status, demarcation
 * flag, saved report and delay category from the intent extras, then asks the presenter to load
 * the questions. The presenter answers through showSiteReportValues, which prefers answers already
 * stored in the saved report and renders the list with ReportViewCreator. Submit validates every
 * answer and then returns the report as JSON with the answered flag set to true. Save skips
 * validation and returns the same data with the flag set to false.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.viewcreator.CommentType;
import com.renlano.coltengineering.custom.viewcreator.QuestionType;
import com.renlano.coltengineering.custom.viewcreator.ReportViewCreator;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.InstallationSiteReport;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.ui.presenters.SiteReportPresenter;
import com.renlano.coltengineering.tasks.ui.views.SiteReportView;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import java.util.List;

public class InstallSiteReportActivity extends BaseActivity implements SiteReportView {

    /**
     * Result code used only on back press, where Submit and Save return RESULT_OK instead.
     */
    private final int REQUEST_CODE_SITE_REPORT = 101;
    private Context mContext;
    private InstallationSiteReport mSiteReport;
    private SiteReportPresenter mPresenter;
    /**
     * Holds the same list instance that was rendered by ReportViewCreator, and Submit and Save
     * read answers from it; it stays null until the presenter delivers the questions.
     */
    private List<InstSiteReportValue> mSiteReportValues;

    private ScrollView rootLayout;
    private Button btnSubmit;
    private Button btnSave;
    private TextView tvErrorView;
    private Toolbar toolbar;

    /**
     * Status from the extras, passed unchanged to the presenter when loading questions.
     */
    private String mStatus;
    private TaskModel mSelectedTaskModel;
    /**
     * Copied into every returned SiteReportModel and not otherwise used here.
     */
    private boolean isDemarcationNotAllowed;
    /**
     * Read from the extras and sent back unchanged in every result intent.
     */
    private DelayCategory delayCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_install_site_report);


        // Presenter and views must exist before anything below uses them.
        initObjects();
        initViews();

        // Without extras the task, status, report and delay category stay null and the flag stays
        // false, but loading still runs.
        if (getIntent().getExtras() != null) {
            mSelectedTaskModel = (TaskModel) getIntent()
                    .getExtras()
                    .getSerializable(getString(R.string.task));
            mStatus = getIntent().getExtras().getString(getString(R.string.status));

            isDemarcationNotAllowed = getIntent().getExtras().getBoolean(getString(R.string.demarcation_not_allowed));

            mSiteReport = (InstallationSiteReport)
                    getIntent().getExtras().getSerializable(getString(R.string.site_report));

            delayCategory = (DelayCategory) getIntent().getExtras().getSerializable(getString(R.string.delay_job));
        }

        // Runs after the extras are read because it passes the task and status to the presenter.
        loadSiteReportUI();
    }

    private void initObjects() {
        mContext = this;
        // The presenter gets this activity as its SiteReportView, so results arrive through
        // showSiteReportValues, showError and the progress callbacks.
        mPresenter = new SiteReportPresenter(this,
                TaskDataRepository
                        .getInstance(TaskRemoteDataSource.getInstance
                                (mContext), TaskLocalDataSource.getInstance(getApplication())));
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView screenTitle = toolbar.findViewById(R.id.tv_title);
            screenTitle.setText(getString(R.string.site_report));
        }

        ImageView imgBack = toolbar.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        rootLayout = findViewById(R.id.root_layout);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSave = findViewById(R.id.btn_save);
        tvErrorView = findViewById(R.id.tv_error_view);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only Submit validates; Save returns partial answers as they stand.
                if (validateFields()) {
                    SiteReportModel siteReportModel = new SiteReportModel();
                    siteReportModel.setTaskId(mSelectedTaskModel.getId());
                    siteReportModel.setJobStatus(mSiteReport.getJobStatus());
                    siteReportModel.setDelayReason(mSiteReport.getDelay());
                    siteReportModel.setFailureComment(mSiteReport.getFailureComment());
                    siteReportModel.setFailureCategory(mSiteReport.getFailureCategory());
                    siteReportModel.setDemarcationNotAllowed(isDemarcationNotAllowed);
                    // Non-null here because validateFields rejects a null list, so the loaded
                    // answers replace the report's own values.
                    mSiteReport.setValues(mSiteReportValues);
                    Gson gson = new Gson();
                    // The whole report, including its values, is serialised and carried as a
                    // single string in the model's data field.
                    String data = gson.toJson(mSiteReport);
                    siteReportModel.setData(data);

                    Intent intent = new Intent(mContext, TaskDetailsActivity.class);
                    // True marks the report as fully answered for the caller; Save and back press
                    // send false.
                    intent.putExtra(getString(R.string.site_report_answered), true);
                    intent.putExtra(getString(R.string.site_report), siteReportModel);
                    intent.putExtra(getString(R.string.delay_job), delayCategory);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SiteReportModel siteReportModel = new SiteReportModel();
                siteReportModel.setTaskId(mSelectedTaskModel.getId());
                siteReportModel.setJobStatus(mSiteReport.getJobStatus());
                siteReportModel.setDelayReason(mSiteReport.getDelay());
                siteReportModel.setFailureCategory(mSiteReport.getFailureCategory());
                siteReportModel.setFailureComment(mSiteReport.getFailureComment());
                siteReportModel.setDemarcationNotAllowed(isDemarcationNotAllowed);
                // Save can be pressed before the questions load; the guard keeps the report's
                // previously saved values in that case.
                if (mSiteReportValues != null) {
                    mSiteReport.setValues(mSiteReportValues);
                }
                Gson gson = new Gson();
                String data = gson.toJson(mSiteReport);
                siteReportModel.setData(data);

                Intent intent = new Intent(mContext, TaskDetailsActivity.class);
                intent.putExtra(getString(R.string.site_report_answered), false);
                intent.putExtra(getString(R.string.site_report), siteReportModel);
                intent.putExtra(getString(R.string.delay_job), delayCategory);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    private void loadSiteReportUI() {
        // The stored user's token authorises the presenter's load request.
        User user = SharedPreferencesManager.getUserValue(mContext);

        mPresenter.loadSiteReportValues(user.token, mSelectedTaskModel, mStatus);
    }

    @Override
    public void showProgress(String message) {
        showProgressDialog(message);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showSiteReportValues(List<InstSiteReportValue> siteReportValues) {

        // Clears any error left by an earlier failed load.
        if (isErrorViewVisible())
            hideErrorView();

        // Saved answers take priority: for example, a saved report with 3 values and a load
        // returning 5 leaves the list holding those 3. The contents are swapped into the same list
        // instead of replacing the list object.
        if (mSiteReport.getValues() != null && mSiteReport.getValues().size() > 0) {
            siteReportValues.clear();
            siteReportValues.addAll(mSiteReport.getValues());
        }

        // Kept so that validation and serialisation read the same objects that were rendered.
        mSiteReportValues = siteReportValues;
        ReportViewCreator reportViewCreator = new ReportViewCreator(mContext);
        View view = reportViewCreator.createView(siteReportValues);
        rootLayout.addView(view);
    }

    @Override
    public void showError(RepositoryError error) {
        showErrorView(error.getMessage());
    }

    @Override
    public void onBackPressed() {
        // Reports back that nothing was answered, using the private request code as the result
        // code, before the default back handling closes the screen.
        Intent intent = new Intent(mContext, TaskDetailsActivity.class);
        intent.putExtra(getString(R.string.site_report_answered), false);
        setResult(REQUEST_CODE_SITE_REPORT, intent);

        super.onBackPressed();
    }

    /**
     * Walks the values in order, shows an alert and returns false at the first failure. An empty
     * list passes. Example: a YES_NO question answered "yes" whose comment rule is IF_YES and
     * whose comment is "  " trims to empty and fails.
     */
    private boolean validateFields() {
        if (mSiteReportValues == null) {
            showAlert(getString(R.string.error), "Please answer each question.");
            return false;
        }
        for (int i = 0; i < mSiteReportValues.size(); i++) {
            InstSiteReportValue value = mSiteReportValues.get(i);

            // Null or empty answers fail here, so every getAnswer() call further down sees a
            // non-null, non-empty string.
            if (TextUtils.isEmpty(value.getAnswer())) {
                showAlert(getString(R.string.error), "Please answer each question.");
                return false;
            }

            // Yes/no style questions need a comment only when the answer matches the question's
            // comment rule, either IF_YES or IF_NO.
            if (value.getType().equals(QuestionType.YES_NO.getValue())
                    || value.getType().equals(QuestionType.YES_NO_NA.getValue())) {
                if (value.getAnswer().equalsIgnoreCase(getString(R.string.yes).toLowerCase())
                        && value.getCommentrequired().equalsIgnoreCase(CommentType.IF_YES.getValue())) {
                    if (value.getComment() == null || TextUtils.isEmpty(value.getComment().trim())) {
                        showAlert(getString(R.string.error), "Please enter required comments");
                        return false;
                    }

                } else if (value.getAnswer().equalsIgnoreCase(getString(R.string.no))
                        && value.getCommentrequired().equalsIgnoreCase(CommentType.IF_NO.getValue())) {
                    if (value.getComment() == null || TextUtils.isEmpty(value.getComment().trim())) {
                        showAlert(getString(R.string.error), "Please enter required comments");
                        return false;
                    }
                }
            } else if (value.getType().equals(QuestionType.TEXT.getValue())) {
                // The answer is already non-empty at this point, so this check only rejects
                // whitespace-only answers to text questions whose required flag is "yes".
                if (value.getCommentrequired().equalsIgnoreCase(getString(R.string.yes).toLowerCase())
                        && TextUtils.isEmpty(value.getAnswer().trim())) {
                    showAlert(getString(R.string.error), "Please answer all questions");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Shows the repository error message in the inline error text instead of a dialog.
     */
    private void showErrorView(String message) {
        tvErrorView.setText(message);
        tvErrorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        tvErrorView.setVisibility(View.GONE);
    }

    /**
     * Lets showSiteReportValues hide the error only when it is showing.
     */
    private boolean isErrorViewVisible() {
        return tvErrorView.getVisibility() == View.VISIBLE;
    }
}
