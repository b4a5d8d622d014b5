/*
 * Shows the raise request passed in by the wizard and sends it through PlanWorkRepository when the
 * user confirms or names a template. Both buttons end in raisePlanWork, which reads the same
 * mRequest object. askTemplateName first stamps the template name, flag and creation time on it,
 * and onSuccess picks its path from that flag. A failed call clears the flag so the next tap
 * raises plain planned work. The success dialog is the only place that sets RESULT_OK.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.constant.AppConstant;
import com.renlano.coltengineering.databinding.ActivityPlanWorkPreviewBinding;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.planworks.data.model.response.raise.PlannedWorkResponse;
import com.renlano.coltengineering.planworks.data.repository.PlanWorkLocalDataSource;
import com.renlano.coltengineering.planworks.data.repository.PlanWorkRemoteDataSource;
import com.renlano.coltengineering.planworks.data.repository.PlanWorkRepository;
import com.renlano.coltengineering.planworks.data.repository.RaisePlanWorkCallback;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Last step of the raise wizard: shows the request built by RaisePlanWorkActivity (extra
 * "PlanWork") in editable fields and raises it on confirm, or saves it as a named template (the
 * gateway keeps it for the templates list, and the device keeps a copy under TEMPLATE_KEY).
 * RESULT_OK tells the wizard to close.
 */
public class PlanWorkPreviewActivity extends BaseActivity {

    private ActivityPlanWorkPreviewBinding mBinding;
    /**
     * Shared by the bound fields, the template dialog and the raise call; its isTemplate value
     * decides what onSuccess does.
     */
    private RaisePostRequest mRequest;
    private PlanWorkRepository mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_plan_work_preview);
        mRepository = PlanWorkRepository.getInstance(PlanWorkRemoteDataSource.getInstance(getApplicationContext()),
                PlanWorkLocalDataSource.getInstance(getApplicationContext()));
        // The fields are bound two-way, so edits made here go into this same request object.
        mRequest = (RaisePostRequest) getIntent().getSerializableExtra("PlanWork");
        mBinding.setPlandata(mRequest);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.raise_planned_work_screen_title));
        ImageView imgBack = toolbar.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves RESULT_CANCELED, so the wizard is not told to
                // close.
                finish();
            }
        });
        toolbar.findViewById(R.id.img_home).setVisibility(View.GONE);

        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raisePlanWork();
            }
        });
        findViewById(R.id.btn_save_template).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askTemplateName();
            }
        });
    }

    /**
     * Asks for a template name in a dialog; OK either rejects a name already saved on this device
     * or marks the request as a template and raises it.
     */
    private void askTemplateName() {
        final EditText etName = new EditText(this);
        etName.setHint(AppConstant.TEMP_NAME);
        builder = new AlertDialog.Builder(this);
        builder.setTitle(AppConstant.TEMP_NAME);
        builder.setView(etName);
        builder.setNegativeButton(getString(R.string.txt_cancel), null);
        builder.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = etName.getText().toString().trim();
                // Only names in the device's stored templates are checked; on a match the dialog
                // closes, the alert shows and the request is left as it was.
                if (SharedPreferencesManager.checkDuplicateTemplateName(getApplicationContext(), SharedPreferencesManager.TEMPLATE_KEY, name)) {
                    showAlert(getString(R.string.error), AppConstant.TEMP_NAME_ALREADY_EXIST);
                    return;
                }
                mRequest.setTemplateName(name);
                mRequest.setIsTemplate(AppConstant.YES);
                // Day-month-year with 24-hour minutes; Locale.US keeps the digits and separators
                // the same whatever the device language.
                mRequest.setTemplateCreatedTime(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
                raisePlanWork();
            }
        });
        builder.show();
    }

    private void raisePlanWork() {
        // The stored user's token authorizes the call.
        User user = SharedPreferencesManager.getUserValue(getApplicationContext());
        showProgressDialog("Raising planned work...");
        // The request is handed to raise in the form PostRequestToModuleAdapter.getModule builds
        // from it.
        mRepository.raise(user.token, new PostRequestToModuleAdapter(mRequest).getModule(), new RaisePlanWorkCallback() {
            @Override
            public void onSuccess(PlannedWorkResponse response) {
                hideProgressDialog();
                // YES comes first, so a null flag counts as an ordinary raise.
                if (AppConstant.YES.equals(mRequest.getIsTemplate())) {
                    // The local copy keeps the template name, so a later duplicate check finds it.
                    SharedPreferencesManager.saveTemplates(getApplicationContext(), mRequest);
                    showRaised("Template saved: " + mRequest.getTemplateName());
                } else {
                    // A null or empty change request id gives the message without an id.
                    showRaised(TextUtils.isEmpty(response.getChangerequestid()) ? "Planned work raised."
                            : "Planned work raised: " + response.getChangerequestid());
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                hideProgressDialog();
                // Without this, a Confirm after a failed template save would be raised and stored
                // as a template again.
                mRequest.setIsTemplate("");
                showAlert(getString(R.string.error), error.getMessage());
            }
        });
    }

    /**
     * Not cancelable, so the only way out is OK, which returns RESULT_OK and closes this screen.
     */
    private void showRaised(String message) {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.success));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        builder.show();
    }
}
