/*
 * Runs a help-request screen where the user fills in a form, attaches files through a reusable
 * dialog, and submits the request through TaskDataRepository. The identity fields are either
 * filled and locked from the stored User (self) or cleared and editable (on behalf), driven by
 * radio button listeners. Attachments live in two lists: the dialog edits mTempList, Save copies
 * it into mAttachmentList, and every dialog close copies mAttachmentList back into mTempList, so
 * unsaved edits are dropped. Submitting checks connectivity, validates the form, builds a
 * RaiseHelp and sends it with the stored token; success resets the form. A NetworkReceiver
 * registered between onStart and onStop shows or hides the offline banner.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.constant.AppConstant;
import com.renlano.coltengineering.global.FileUtils;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.model.RaiseHelp;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.listadapters.TaskHelpAttachmentAdapter;
import com.renlano.coltengineering.utility.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TaskHelpActivity extends BaseActivity implements NetworkStatusChangeListener {

    private Toolbar mToolbar;

    private TextView tvColtContactEmail, tvNetworkStatus;
    private RadioButton radColtInternalUser, radColtThirdPartyUser, radSelf, radOnBehalf;
    private EditText etUsername, etFullName, etEmail, etDeviceId, etColtContactEmail, etIssueDescription, etAttachmentsNum;
    private Spinner spinnerIssueType;
    private Button btnSubmit, btnAttachments;
    private RadioGroup radioGroupUser, radioGroupRequestedBy;

    /**
     * Holds the activity itself; used for adapters, dialogs, preference reads and repository
     * setup.
     */
    private Context mContext;

    // List
    private List<File> mAttachmentList;

    /**
     * Working copy shown in the attachment dialog; adds and clears land here and reach
     * mAttachmentList, the list actually submitted, only when Save is pressed.
     */
    private List<File> mTempList;

    /**
     * Bound to mTempList, so every change to that list needs a notifyDataSetChanged call to show
     * in the dialog.
     */
    private TaskHelpAttachmentAdapter mAttachmentAdapter;

    //Dialog
    private Dialog mAttachmentsDialog;
    /**
     * Lives inside the dialog layout, not the activity layout, so it is found in initObjects
     * rather than initViews.
     */
    private ImageButton btnAdd;
    private Button btnSaveChanges;

    /**
     * Passed to startActivityForResult when the document picker is opened.
     */
    private final int REQUEST_CODE_ATTACHMENT = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initObjects runs before initViews, but its listeners only touch etAttachmentsNum when
        // clicked, after initViews has assigned it. setEvents must follow initViews because it
        // attaches listeners to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_help);

        initObjects();
        initViews();
        setEvents();

        loadSpinnerData();

        // The listeners set in setEvents do not fire for the radio state inflated from the layout,
        // so the matching field state is applied explicitly here.
        if (isSelfUser()) {
            loadUserInformation();
        } else {
            emptyFields();
        }
    }

    /**
     * Builds the attachment dialog once; the same Dialog instance is reused for every show.
     */
    private void initObjects() {
        mContext = TaskHelpActivity.this;
        // The 5 is only an initial capacity; the five-file limit is enforced in the btnAdd
        // handler.
        mAttachmentList = new ArrayList<>(5);
        mTempList = new ArrayList<>();
        mAttachmentAdapter = new TaskHelpAttachmentAdapter(mContext, mTempList);

        // Dialog
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null root and placed as the dialog's custom title, so the whole sheet,
        // including its list and buttons, sits in the title area.
        View bottomSheet = inflater.inflate(R.layout.dialog_help_attachments, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext).setCustomTitle(bottomSheet);

        ImageView btnBack = bottomSheet.findViewById(R.id.btn_back);
        TextView tvClear = bottomSheet.findViewById(R.id.tv_clear);

        btnAdd = bottomSheet.findViewById(R.id.btn_add);
        btnSaveChanges = bottomSheet.findViewById(R.id.btn_save_changes);

        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAttachmentDialog();
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAttachmentList();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once mAttachmentList holds five files, the picker is not opened and an alert is
                // shown instead.
                if (mAttachmentList.size() == 5) {
                    showAlert("Error", "You can add upto 5 attachments only.");
                } else {
                    openFileChooser();
                }
            }
        });


        // Save replaces the committed list with the working list, then writes a summary: zero
        // gives "No attachments added", one gives "1 attachment added", three gives "3 attachments
        // added".
        btnSaveChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachmentList.clear();
                mAttachmentList.addAll(mTempList);

                String msg;

                if (mAttachmentList.size() == 0) {
                    msg = "No attachments added";
                } else if (mAttachmentList.size() == 1) {
                    msg = mAttachmentList.size() + " attachment added";
                } else {
                    msg = mAttachmentList.size() + " attachments added";
                }

                etAttachmentsNum.setText(msg);

                // Dismissing also runs the dismiss listener, which copies mAttachmentList back
                // into mTempList; both already hold the same files at this point.
                mAttachmentsDialog.dismiss();
            }
        });


        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mAttachmentAdapter);


        // The listeners are attached to views in the custom title, so they stay active in the
        // dialog created here.
        mAttachmentsDialog = alertDialog.create();

        // Cancel comes from the back key or an outside touch; the working list is reset so
        // discarded additions or a discarded clear do not survive into the next opening.
        mAttachmentsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mTempList.clear();
                mTempList.addAll(mAttachmentList);
            }
        });

        // Runs on every close path (back arrow, Save, cancel), so after the dialog closes
        // mTempList always matches mAttachmentList.
        mAttachmentsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTempList.clear();
                mTempList.addAll(mAttachmentList);
            }
        });
    }

    /**
     * Toolbar wiring is skipped if the layout has no toolbar; the form views below are found
     * regardless.
     */
    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.help));
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            imgHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.navigateToHome(mContext);
                }
            });
        }

        tvColtContactEmail = findViewById(R.id.tv_colt_contact_email);
        radColtInternalUser = findViewById(R.id.rad_internal_user);
        radColtThirdPartyUser = findViewById(R.id.rad_third_party_user);
        radSelf = findViewById(R.id.rad_self);
        radOnBehalf = findViewById(R.id.rad_on_behalf);
        etUsername = findViewById(R.id.et_username);
        etFullName = findViewById(R.id.et_full_name);
        etEmail = findViewById(R.id.et_email);
        etDeviceId = findViewById(R.id.et_device_id);
        etColtContactEmail = findViewById(R.id.et_colt_contact_email);
        spinnerIssueType = findViewById(R.id.spinner_issue_type);
        etIssueDescription = findViewById(R.id.et_issue_description);
        etAttachmentsNum = findViewById(R.id.et_attachments_num);
        btnSubmit = findViewById(R.id.btn_submit);
        btnAttachments = findViewById(R.id.btn_attachments);
        tvNetworkStatus = findViewById(R.id.tv_network_status);

        radioGroupUser = findViewById(R.id.radio_group_user);
        radioGroupRequestedBy = findViewById(R.id.radio_group_requested_by);

        // To scroll the content inside Scroll View.
        etIssueDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_issue_description) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits so multi-touch actions compare
                    // correctly.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

    }

    private void setEvents() {

        // The contact email label and field are visible only while the third-party radio is
        // checked; unchecking it hides both.
        radColtThirdPartyUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showColtContactEmail();
                } else {
                    hideColtContactEmail();
                }
            }
        });

        // Switching within a radio group fires this listener for both buttons, one unchecked and
        // one checked, so only the checked case acts.
        radSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loadUserInformation();
                }
            }
        });

        // Choosing on-behalf clears and unlocks the identity fields so another person's details
        // can be typed in.
        radOnBehalf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    emptyFields();
                }
            }
        });

        btnAttachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAttachmentDialog();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, an alert is shown and no validation or request takes place.
                if (!AppUtils.isNetworkConnected(mContext)) {
                    showAlert(getString(R.string.error), getString(R.string.error_network_not_available));
                } else {
                    raiseHelpQuery();
                }
            }
        });

    }

    /**
     * The adapter is refreshed after showing because the close listeners may have refilled
     * mTempList since it was last drawn.
     */
    private void showAttachmentDialog() {
        mAttachmentsDialog.show();
        mAttachmentAdapter.notifyDataSetChanged();
    }

    private void dismissAttachmentDialog() {
        mAttachmentsDialog.dismiss();
    }

    private void showColtContactEmail() {
        tvColtContactEmail.setVisibility(View.VISIBLE);
        etColtContactEmail.setVisibility(View.VISIBLE);
    }

    private void hideColtContactEmail() {
        tvColtContactEmail.setVisibility(View.GONE);
        etColtContactEmail.setVisibility(View.GONE);
    }

    /**
     * Spinner items come from the help_issues string array; position 0 is the default and is
     * restored by clearFields.
     */
    private void loadSpinnerData() {
        String[] issuesList = getResources().getStringArray(R.array.help_issues);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text_layout, issuesList);
        spinnerIssueType.setAdapter(adapter);
    }

    private boolean isSelfUser() {
        return radSelf.isChecked();
    }

    /**
     * Fills and locks the identity fields from the User kept in SharedPreferences; the full name
     * joins first and last name with one space, so first name "A" and last name "B" give "A B".
     */
    private void loadUserInformation() {
        User user = SharedPreferencesManager.getUserValue(mContext);
        etUsername.setText(user.userName);
        etUsername.setEnabled(false);
        etFullName.setText(user.firstName + " " + user.lastName);
        etFullName.setEnabled(false);
        etEmail.setText(user.email);
        etEmail.setEnabled(false);

        loadDeviceId();
    }

    private void loadDeviceId() {
        // ANDROID_ID is read from Settings.Secure and shown locked, so the user cannot edit it.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        etDeviceId.setText(androidId);
        etDeviceId.setEnabled(false);
    }

    /**
     * Resets only the identity fields and the contact email; the issue type, description and
     * attachments are left as they are.
     */
    private void emptyFields() {
        etUsername.setText("");
        etUsername.setEnabled(true);
        etFullName.setText("");
        etFullName.setEnabled(true);
        etEmail.setText("");
        etEmail.setEnabled(true);
        etDeviceId.setText("");
        etDeviceId.setEnabled(true);
        etColtContactEmail.setText("");
        etColtContactEmail.setEnabled(true);
    }

    /**
     * Restores the form to its start state after a successful submit.
     */
    private void clearFields() {
        // Clearing the groups unchecks radColtThirdPartyUser if it was checked, and its listener
        // then hides the contact email label and field.
        radioGroupUser.clearCheck();
        radioGroupRequestedBy.clearCheck();
        radColtInternalUser.setChecked(true);
        radSelf.setChecked(true);
        loadUserInformation();
        etColtContactEmail.setVisibility(View.GONE);
        etColtContactEmail.setText("");
        etIssueDescription.setText("");
        spinnerIssueType.setSelection(0);
        // Both lists are cleared, so the next dialog opening starts empty; the summary text
        // matches what Save writes for zero files.
        mAttachmentList.clear();
        mTempList.clear();
        etAttachmentsNum.setText("No attachments added");
    }

    /**
     * Empties only the working list; the saved list is untouched until Save, and closing the
     * dialog without saving restores it.
     */
    private void clearAttachmentList() {
        mTempList.clear();
        mAttachmentAdapter.notifyDataSetChanged();
    }

    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_ATTACHMENT);
    }

    /**
     * Starts from Internal User / Self defaults and overrides them from the radio buttons. Each
     * check returns at the first failure after a single alert, so no progress dialog or request is
     * started for an invalid form.
     */
    private void raiseHelpQuery() {
        RaiseHelp raiseHelp = new RaiseHelp();
        raiseHelp.setUserType("Internal User");
        raiseHelp.setRequestedBy("Self");

        if (radOnBehalf.isChecked()) {
            raiseHelp.setRequestedBy("On Behalf");
            // On-behalf requests need a username, a full name and an email that passes
            // AppUtils.isEmailValid; in self mode these fields were already filled from stored
            // data.
            if (TextUtils.isEmpty(etUsername.getText().toString())) {
                showAlert("Error", "Please enter username");
                return;
            }
            if (TextUtils.isEmpty(etFullName.getText().toString())) {
                showAlert("Error", "Please enter full name");
                return;
            }
            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                showAlert("Error", "Please enter email");
                return;
            } else if (!AppUtils.isEmailValid(etEmail.getText().toString())) {
                showAlert("Error", "Please enter valid email");
                return;
            }

            if (radColtThirdPartyUser.isChecked()) {
                raiseHelp.setUserType("Third Party User");
                if (TextUtils.isEmpty(etColtContactEmail.getText().toString())) {
                    showAlert("Error", "Please enter colt contact email");
                    return;
                }
            }
        }

        // Applies in both self and on-behalf modes: a third-party request needs a non-empty
        // contact email that passes AppUtils.isEmailValid. The contact email is set on the request
        // only in this case.
        if (radColtThirdPartyUser.isChecked()) {
            raiseHelp.setUserType("Third Party User");
            if (TextUtils.isEmpty(etColtContactEmail.getText().toString())) {
                showAlert("Error", "Please enter colt contact email");
                return;
            } else if (!AppUtils.isEmailValid(etColtContactEmail.getText().toString())) {
                showAlert("Error", "Please enter valid colt contact email");
                return;
            }
            raiseHelp.setColtContactEmail(etColtContactEmail.getText().toString());
        }

        // The issue description is required in every mode.
        if (TextUtils.isEmpty(etIssueDescription.getText().toString())) {
            showAlert("Error", "Please enter issue description");
            return;
        }

        raiseHelp.setUserName(etUsername.getText().toString());
        raiseHelp.setFullName(etFullName.getText().toString());
        raiseHelp.setEmail(etEmail.getText().toString());
        raiseHelp.setDeviceId(etDeviceId.getText().toString());
        // The cast holds because the spinner adapter is built from a String array.
        raiseHelp.setIssueType((String) spinnerIssueType.getSelectedItem());
        raiseHelp.setIssueDescription(etIssueDescription.getText().toString());

        // The attachments flag is set only when files exist, while the files array is always
        // non-null: it is filled from the saved list, or empty when there are none.
        if (mAttachmentList.size() > 0) {
            raiseHelp.setAttachments(true);
            File[] files = new File[mAttachmentList.size()];
            raiseHelp.setFiles(mAttachmentList.toArray(files));
        } else {
            raiseHelp.setFiles(new File[0]);
        }

        // The auth token is read from the stored User at submit time, not cached in the activity.
        User user = SharedPreferencesManager.getUserValue(mContext);
        String token = user.token;

        // Both repository callbacks hide this progress dialog before showing their result alert.
        showProgressDialog("Raising help query...");

        TaskDataRepository taskDataRepo = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext), TaskLocalDataSource.getInstance(getApplication()));

        taskDataRepo.raiseHelpQuery(token, raiseHelp, new RepoCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                hideProgressDialog();
                showAlert(getString(R.string.success), getString(R.string.help_raised));
                // The form is reset only on success; on failure the entered data stays so the user
                // can retry.
                clearFields();
            }

            @Override
            public void onFailure(RepositoryError error) {
                hideProgressDialog();
                // show error message
                showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a non-null result Intent is handled. The picked URI's size, from
        // AppUtils.getImageSize, is compared with AppConstant.MAX_UPLOAD_FILE_SIZE before anything
        // is added.
        if (data != null) {

            Uri uri = data.getData();

            if (AppUtils.getImageSize(mContext, uri) > AppConstant.MAX_UPLOAD_FILE_SIZE) {
                showAlertDialog("Error", "You cannot upload a file greater than 5 MB. Please use the camera from the app.");
            } else {
                try {
                    // FileUtils.getPath turns the content URI into a file path. Any exception
                    // thrown while building the File is logged, and nothing is added.
                    String filePath = FileUtils.getPath(this, uri);
                    File file = new File(filePath);

                    String fileName = file.getName();
                    String extension = fileName.substring(fileName.lastIndexOf("."));
                    if (fileName.length() > 15) {
                        fileName = fileName.substring(0, 15).concat("...").concat(extension);
                    }

                    // New picks go to the working list only; they are kept only if Save is pressed
                    // before the dialog closes.
                    mTempList.add(file);
                    mAttachmentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("MainActivity", "File select error", e);
                }
            }
        }

    }

    /**
     * The offline banner is shown when there is no connection and hidden when there is one.
     */
    private void toggleInternetBar(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            tvNetworkStatus.setVisibility(View.GONE);
        } else {
            tvNetworkStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new receiver is created in every onStart and unregistered in the matching onStop.
     */
    private NetworkReceiver mNetworkReceiver = null;

    @Override
    protected void onStart() {
        super.onStart();
        mNetworkReceiver = new NetworkReceiver();
        // The listener is passed through a static field on NetworkReceiver, so this activity gets
        // the callbacks of the receiver registered here.
        NetworkReceiver.networkStatusChangeListener = TaskHelpActivity.this;
        // Listens for the CONNECTIVITY_ACTION broadcast, which ConnectivityManager sends when
        // network connectivity changes.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must stay paired with registerReceiver in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mNetworkReceiver);
    }

    @Override
    public void onChange(boolean isNetworkConnected) {
        toggleInternetBar(isNetworkConnected);
    }
}
