/*
 * Lists a task's image and document attachments, lets the user pick a new one through
 * ChooseImageActivity or the system document picker, asks for confirmation, and uploads it through
 * a presenter chosen by the task's request type. The attachment list arrives in the intent extras,
 * backs the RecyclerView adapter, and is handed back to the caller as the result when the screen
 * closes. The presenter reports back through the UploadAttachmentView methods, which show
 * progress, errors and successes and add uploaded rows. A NetworkReceiver, registered from onStart
 * to onStop, shows or hides an offline banner. onCreate must build objects before views, because
 * initViews reads mFiles and attaches mAdapter.
 */
package com.renlano.coltengineering.tasks.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.constant.AppConstant;
import com.renlano.coltengineering.global.AppWorkManager;
import com.renlano.coltengineering.global.FileUtils;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.actions.data.repository.ActionsViewModel;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.listadapters.UploadFileAdapter;
import com.renlano.coltengineering.tasks.ui.presenters.InstallationAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.presenters.MaintenanceAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.presenters.UploadAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.views.UploadAttachmentView;
import com.renlano.coltengineering.utility.AppUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UploadFileActivity extends BaseActivity implements UploadAttachmentView, NetworkStatusChangeListener {

    /**
     * Request codes that tell onActivityResult which picker returned: the in-app image chooser or
     * the system document picker.
     */
    private final int REQUEST_CODE_IMAGE = 1;
    private final int REQUEST_CODE_DOC = 2;
    private TextView tvEmptyView;
    private FloatingActionButton btnAddDoc, btnAddImage;
    private FloatingActionsMenu btnAddFile;

    private RecyclerView recyclerView;
    private UploadFileAdapter mAdapter;
    private ArrayList<UploadFileModel> mFiles;
    private UploadFileList uploadFileList;

    private Context mContext;
    private User mUser;
    private TaskModel mTask;

    private TaskDataRepository mTaskRepository;
    private ActionsViewModel mViewModel;

    private UploadAttachmentPresenter mPresenter;

    private Toolbar mToolbar;
    /**
     * Holds the file most recently picked in onActivityResult until the confirm dialog uploads it
     * or another pick replaces it.
     */
    private File mCurrentFile;
    private AlertDialog mFileDialog;
    private TextView tvNetworkStatus;
    private NetworkReceiver mNetworkReceiver;

    private InstallationAction mInstallationAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_file);
        // Reads the task, list and presenter first, because initViews and setEvents use mFiles and
        // mAdapter.
        initObjects();
        initViews();
        setEvents();
        // Both dialogs are only built here and shown later: the chooser when the empty view is
        // tapped, the confirm dialog after a pick.
        showOpenFileDialog();
        setUpUploadFileDialog();
    }

    private void initObjects() {
        mContext = this;
        mUser = SharedPreferencesManager.getUserValue(this);
        mViewModel = ViewModelProviders.of(this).get(ActionsViewModel.class);
        if (getIntent().getExtras() != null) {
            // mTask is used below without a null check, so callers must pass the task under the
            // R.string.task key.
            mTask = (TaskModel) getIntent().getExtras().getSerializable(getString(R.string.task));
            mFiles = (ArrayList<UploadFileModel>)getIntent().getExtras().getSerializable(getString(R.string.task_image));
            // When no list was passed, an empty one is made so later size checks and adds have a
            // list to work on.
            if(mFiles == null){
                mFiles =new ArrayList<>();
                uploadFileList = new UploadFileList(mFiles);
            }
            mInstallationAction = (InstallationAction) getIntent().getExtras().getSerializable("reqobject");
        }
        mAdapter = new UploadFileAdapter(mContext, mFiles);
        mTaskRepository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext),
                TaskLocalDataSource.getInstance(getApplication()));

        // The presenter is picked by comparing the task's request type with the MAINTENANCE and
        // INSTALLATION enum values; uploads later go through it.
        if(mTask.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue()))
            mPresenter = new MaintenanceAttachmentPresenter(this, mTaskRepository);
        else if(mTask.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue()))
            mPresenter = new InstallationAttachmentPresenter(this, mTaskRepository);
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            final TextView tvTitle = (TextView) mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText("Images/Documents");
            final ImageView imgBack = (ImageView) mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow returns the same result as onBackPressed: the current list
                    // under the task_image key, with RESULT_OK.
                    Intent intent = new Intent(mContext, TaskDetailsActivity.class);
                    intent.putExtra(getString(R.string.task_image), mFiles);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        tvEmptyView = findViewById(R.id.tv_empty_view);
        // The empty view stays visible unless at least one attachment was passed in.
        if (mFiles.size() > 0) {
            tvEmptyView.setVisibility(View.GONE);
        }
        btnAddDoc =  findViewById(R.id.btn_add_doc);
        btnAddImage = findViewById(R.id.btn_add_image);
        btnAddFile = findViewById(R.id.btn_add_file);
        recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        tvNetworkStatus = findViewById(R.id.tv_network_status);
    }

    private void setEvents() {

        // Without read permission the add menu is disabled and the empty view explains why, though
        // it still opens the chooser when tapped.
        if(!hasStoragePermission()){
            btnAddFile.setEnabled(false);
            tvEmptyView.setText("Storage permission required to show attachments.");
        }

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit check uses >=, so once the list holds
                // AppConstant.MAXIMUM_ATTACHMENT_NUMBER entries the picker no longer opens. The
                // menu collapses in both branches.
                if (mFiles.size() >= AppConstant.MAXIMUM_ATTACHMENT_NUMBER)
                    showAlert("Error", "You can upload upto 10 files only");
                else
                    openChooseImageActivity();
                btnAddFile.collapseImmediately();
            }
        });

        btnAddDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFiles.size() >= AppConstant.MAXIMUM_ATTACHMENT_NUMBER)
                    showAlert("Error", "You can upload upto 10 files only");
                else
                    openFileChooser();
                btnAddFile.collapseImmediately();
            }
        });

        // A row's upload button sends that row's model through uploadImage.
        mAdapter.setOnUploadClickListener(new UploadFileAdapter.OnUploadClickListener() {
            @Override
            public void onClick(UploadFileModel model) {
                uploadImage(model);
            }
        });

        mAdapter.setOnRowClickListener(new UploadFileAdapter.OnRowClickListener() {
            @Override
            public void onClick(UploadFileModel model) {

            }

            @Override
            public void onDeleteClick(UploadFileModel model) {
                // List.remove(Object) drops the first entry equal to the model. Only the local
                // list changes here, and the empty view comes back when the last row goes.
                mFiles.remove(model);
                mAdapter.notifyDataSetChanged();
                if (mFiles.size() == 0) {
                    tvEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the empty view offers the Document/Image choice built in showOpenFileDialog.
        tvEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileDialog();
            }
        });
    }

    private void toggleInternetBar(boolean hasInternet) {
        // The banner shows only while there is no connection.
        tvNetworkStatus.setVisibility(hasInternet ? View.GONE : View.VISIBLE);
    }

    private boolean hasStoragePermission(){
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private String getStringTime(Calendar dateTimeCalendar) {
        int hour = 0;
        if (dateTimeCalendar.get(Calendar.HOUR) == 0) {
            hour = 12;
        } else {
            hour = dateTimeCalendar.get(Calendar.HOUR);
        }
        int minute = dateTimeCalendar.get(Calendar.MINUTE);
        String noon;
        if (dateTimeCalendar.get(Calendar.AM_PM) == 0) {
            noon = "AM";
        } else {
            noon = "PM";
        }
        return ((hour < 10) ? "0" + hour : "" + hour) + " : " + ((minute < 10) ? "0" + minute : "" + minute) + " " + noon;
    }

    /**
     * Only the freshly picked model is given the picked file, mCurrentFile. Existing rows keep
     * their own file. The timestamp is the current time in milliseconds.
     */
    private void uploadImage(UploadFileModel file) {
        Calendar dateTimeCal = Calendar.getInstance();
        dateTimeCal.setTimeInMillis(System.currentTimeMillis());
        // The match is by reference, so only the exact object built in onActivityResult gets
        // mCurrentFile attached.
        if (file == mCurrentFileModel)
            file.setFile(mCurrentFile);
        // A row listed from the server has no file on the device; it is already uploaded.
        if (file.getFile() == null)
            return;
        // Hands the upload to the presenter chosen in initObjects, with the user, the task and the
        // current time in milliseconds.
        mPresenter.uploadAttachment(mUser, mTask, file, dateTimeCal.getTimeInMillis());
    }


    private void openChooseImageActivity(){
        // The chooser's result comes back to onActivityResult under REQUEST_CODE_IMAGE, with the
        // picked image's Uri in the task_image extra.
        Intent ic = new Intent(mContext, ChooseImageActivity.class);
        startActivityForResult(ic, REQUEST_CODE_IMAGE);
    }

    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_DOC);
    }

    AlertDialog mFileUploadDialog;
    /**
     * Set by onActivityResult on each successful pick and read by the confirm dialog's Yes button.
     */
    private UploadFileModel mCurrentFileModel;

    /**
     * Built once and reused for every pick. Yes uploads whatever mCurrentFileModel holds at that
     * moment. No only closes the dialog, so the picked file is neither uploaded nor added to the
     * list.
     */
    private void setUpUploadFileDialog(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_upload_file_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final TextView tvYes = view.findViewById(R.id.tv_yes);
        final TextView tvNo = view.findViewById(R.id.tv_no);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(mCurrentFileModel);
                if(mFileUploadDialog != null)
                    mFileUploadDialog.dismiss();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFileUploadDialog != null)
                    mFileUploadDialog.dismiss();
            }
        });
        mFileUploadDialog = builder.create();
    }

    private void showUploadFileDialog(){
        // Called after each pick in onActivityResult, once mCurrentFile and mCurrentFileModel have
        // been set.
        mFileUploadDialog.show();
    }

    private void dismissUploadFileDialog(){
        mFileUploadDialog.dismiss();
    }

    private int getFileSize(File file) {
        long length = file.length();
        length = length / (1024 * 1024);
        return Integer.parseInt(String.valueOf(length));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers return another result code and are ignored, leaving the previous pick
        // in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    if (data != null) {
                        Uri fileUri = data.getExtras().getParcelable(getString(R.string.task_image));
                        boolean hasMarkedPoint = data.getExtras().getBoolean(getString(R.string.mark_demarcation));
                        // Files above AppConstant.MAX_UPLOAD_FILE_SIZE, as measured by
                        // AppUtils.getImageSize, get an error dialog, and break leaves this case
                        // before any file is set.
                        if (AppUtils.getImageSize(mContext, fileUri) > AppConstant.MAX_UPLOAD_FILE_SIZE){
                            showAlertDialog("Error", "You cannot upload a file greater than 5 MB. Please use the camera from the app.");
                            break;
                        }
                        try {
                            // Any failure in resolving the Uri to a path or building the model is
                            // only logged, so the user sees no dialog.
                            String path = FileUtils.getPath(this, fileUri);
                            mCurrentFile =  new File(path);
                            String fileDisplayName = mCurrentFile.getName();
                            // An image flagged with a marked demarcation point is shown as
                            // "demarcationPoint.png", while the model still points at the real
                            // file path.
                            if(hasMarkedPoint){
                                fileDisplayName = "demarcationPoint.png";
                            }
                            // The third argument tags the attachment kind: "img" here and "doc"
                            // for documents below.
                            mCurrentFileModel = new UploadFileModel(fileDisplayName, mCurrentFile.getPath(), "img");
                            showUploadFileDialog();
                        } catch (Exception e) {
                            Log.e("MainActivity", "File select error", e);
                        }
                    }
                    break;

                case REQUEST_CODE_DOC:
                    // The result data contains a URI for the document or directory that
                    // the user selected.
                    if (data != null) {
                        Uri fileUri = data.getData();
                        // Documents go through the same size check as images before a path is
                        // resolved.
                        if (AppUtils.getImageSize(mContext, fileUri) > AppConstant.MAX_UPLOAD_FILE_SIZE){
                            showAlertDialog("Error", "You cannot upload a file greater than 5 MB. Please use the camera from the app.");
                            break;
                        }
                        try {
                            String path = FileUtils.getPath(this, fileUri);
                            mCurrentFile =  new File(path);
                            mCurrentFileModel = new UploadFileModel(mCurrentFile.getName(), mCurrentFile.getPath(), "doc");
                            showUploadFileDialog();
                        } catch (Exception e) {
                            Log.e("MainActivity", "File select error", e);
                        }
                    }
                    break;
            }

        }
    }

    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) { // No content provider row: fall back to the URI path
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String filePath = cursor.getString(idx);
            cursor.close();
            return filePath;
        }
    }

    private void createTempFile(byte[] bytes) {
        try {
            mCurrentFile = File.createTempFile("FILE_", "" + System.currentTimeMillis());
            FileOutputStream stream = new FileOutputStream(mCurrentFile);
            stream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createTempFile(String path) {
        mCurrentFile =  new File(path);
    }


    @Override
    public void onBackPressed() {
        // Returns mFiles as it stands, including rows added or deleted on this screen, so the
        // caller can keep them.
        Intent intent = new Intent(mContext, TaskDetailsActivity.class);
        intent.putExtra(getString(R.string.task_image), mFiles);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showOpenFileDialog(){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle("Choose to upload");
            // The positive button opens the document picker and the negative button opens the
            // image chooser, the same targets as the two floating buttons.
            alertDialog.setPositiveButton("Document", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    openFileChooser();
                    dialog.dismiss();
                }
            });
            alertDialog.setNegativeButton("Image", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    openChooseImageActivity();
                    dialog.dismiss();
                }
            });

            mFileDialog = alertDialog.create();
    }

    private void showFileDialog(){
        mFileDialog.show();
    }
    private void dismissFileDialog(){
        mFileDialog.dismiss();
    }

    void writeFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while((len=in.read(buf))>0){
                out.write(buf,0,len);
            }
        } catch(Exception e){
            e.printStackTrace();
        } finally{
            // Ensure that the streams are closed even if there's an exception.
            try {
                if ( out != null ) {
                    out.close();
                }

                in.close();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showProgress(String msg) {
        // The progress and error methods pass the presenter's calls on to the BaseActivity dialog
        // helpers.
        showProgressDialog(msg);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(RepositoryError error) {
        showAlertDialog("Error", error.getMessage());
    }

    @Override
    public void showAttachments(List<UploadFileModel> result) {
        // Clears and refills mFiles in place instead of assigning a new list, so the list object
        // given to the adapter in initObjects stays the one shown and returned.
        mFiles.clear();
        mFiles.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUploadAttachmentSuccess(UploadFileModel result) {
        // Connectivity is checked again here. When offline, the user is told the attachment was
        // saved, and AppWorkManager work is queued so the upload can run once a network is
        // available.
        if (AppUtils.isNetworkConnected(mContext)) {
            AppUtils.showShortToast(mContext, "Attachment uploaded successfully.");
        } else {
            AppUtils.showLongToast(mContext, "Attachment has been saved. It will be uploaded once the network is available.");
            AppWorkManager.getInstance(mContext).enqueue();
        }

        // The uploaded model is added as a new row, and the empty view is hidden if it was still
        // showing.
        mFiles.add(result);
        mAdapter.notifyDataSetChanged();
        if (tvEmptyView.getVisibility() == View.VISIBLE) {
            tvEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActionSuccess(InstallationAction result, String taskStatus) {
        // For both action types, full success shows a short toast, partial success an alert, and
        // failure an alert titled with the failure code.
        Toast.makeText(mContext, getString(R.string.success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showActionPartialSuccess(InstallationAction result, String message) {
        showAlert(getString(R.string.partial_success), message);
    }

    @Override
    public void showActionFailure(InstallationAction result, String failureCode, String message) {
        showAlert(failureCode, message);
    }

    @Override
    public void showActionSuccess(MaintenanceAction result, String taskStatus) {
        Toast.makeText(mContext, getString(R.string.success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showActionPartialSuccess(MaintenanceAction result, String message) {
        showAlert(getString(R.string.partial_success), message);
    }

    @Override
    public void showActionFailure(MaintenanceAction result, String failureCode, String message) {
        showAlert(failureCode, message);
    }

    @Override
    public void onChange(boolean hasInternet) {
        toggleInternetBar(hasInternet);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made on each start and this activity is put into NetworkReceiver's
        // static listener field. Its registration must be paired with the unregisterReceiver call
        // in onStop.
        mNetworkReceiver = new NetworkReceiver();
        NetworkReceiver.networkStatusChangeListener =this;
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mNetworkReceiver);
    }
}
