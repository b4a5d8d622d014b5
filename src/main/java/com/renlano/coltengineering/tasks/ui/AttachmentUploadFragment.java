/*
 * Lets a user attach an image or document to the task held by the hosting TaskDetailsActivity, and
 * lists the attachments the activity feeds back to it. Tapping an add button checks the attachment
 * limit and starts either ChooseImageActivity or the system document picker. onActivityResult
 * checks the size, then stores the picked file in mCurrentFile and mCurrentFileModel, the state
 * shared with the confirm dialog. Confirming hands that model to the upload presenter for the
 * task's request type. The presenters report back through the view callbacks, and a success asks
 * the activity to reload the list into the same list instance the adapter shows.
 */
package com.renlano.coltengineering.tasks.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.constant.AppConstant;
import com.renlano.coltengineering.global.AppWorkManager;
import com.renlano.coltengineering.global.FileUtils;
import com.renlano.coltengineering.global.ListOnRowClickListener;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.listadapters.TaskAttachmentAdapter;
import com.renlano.coltengineering.tasks.ui.presenters.InstallationAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.presenters.MaintenanceAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.presenters.TaskAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.presenters.UploadAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.views.TaskAttachmentUploadView;
import com.renlano.coltengineering.tasks.ui.views.UploadAttachmentView;
import com.renlano.coltengineering.utility.AppUtils;
import com.renlano.coltengineering.utility.FileUtility;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The host activity is cast to TaskDetailsActivity in several methods, so this fragment only works
 * when hosted by that activity.
 */
public class AttachmentUploadFragment extends BasicFragment implements TaskAttachmentUploadView, UploadAttachmentView {

    private static String folder_main = "Field Experts";
    /**
     * Resolved once when the class loads, from the external storage root plus the folder name;
     * onCreate creates it if absent and passes it to the attachment storage manager.
     */
    private static final String ROOT_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/" + folder_main;
    /**
     * Sent to ChooseImageActivity each time it opens; once hideDemarcationPointOption() sets it,
     * it stays true for this fragment.
     */
    private boolean hideDemarcationPointOption = false;

    /**
     * Request codes that let onActivityResult tell the image picker's result from the document
     * picker's.
     */
    private final int REQUEST_CODE_IMAGE = 1;
    private final int REQUEST_CODE_DOC = 2;

    private TextView tvMessage;
    private RecyclerView recyclerView;
    private List<ActionAttachment> attachmentModels;
    private TaskAttachmentAdapter mAdapter;
    private TaskAttachmentPresenter mPresenter;
    private Context mContext;
    private User mUser;
    private FloatingActionsMenu btnAddFile;
    private FloatingActionButton btnAddDoc;
    private FloatingActionButton btnAddImage;
    private AlertDialog mFileUploadDialog;
    private TaskModel mTask;
    /**
     * Hold the last picked file between onActivityResult and the confirm dialog's Yes click; a
     * newer pick overwrites them before confirmation.
     */
    private File mCurrentFile;
    private UploadFileModel mCurrentFileModel;
    private TaskAttachmentStorageManager mTaskAttachmentStorageMgr;
    private boolean hasAttachmentsLoaded = false;
    private boolean shouldUploadAttachments = false;
    private UploadAttachmentPresenter mUploadPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initObjects must run first because it sets mContext, which the storage manager and both
        // data sources below use.
        initObjects();
        File dir = new File(ROOT_FOLDER_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mTask = ((TaskDetailsActivity) getActivity()).getSelectedTaskModel();
        mTaskAttachmentStorageMgr = TaskAttachmentStorageManager.getInstance(mContext, ROOT_FOLDER_PATH);
        TaskDataRepository taskDataRepository = TaskDataRepository.getInstance
                (
                        TaskRemoteDataSource.getInstance(mContext),
                        TaskLocalDataSource.getInstance(getActivity().getApplication())
                );
        mPresenter = new TaskAttachmentPresenter(taskDataRepository, this);
        // The upload presenter is chosen by the task's request type, and is created only for
        // maintenance and installation tasks.
        if (mTask != null && mTask.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue())) {
            mUploadPresenter = new MaintenanceAttachmentPresenter(this, taskDataRepository);
        } else if (mTask != null && mTask.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {
            mUploadPresenter = new InstallationAttachmentPresenter(this, taskDataRepository);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initViews finds the views the later steps use, and
        // setUpUploadFileDialog builds the dialog that showUploadFileDialog shows later.
        View view = inflater.inflate(R.layout.fragment_attachment_upload, container, false);
        initViews(view);
        setUpRecyclerView();
        setEvents();
        setUpUploadFileDialog();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and nothing happens when the returned Intent is
        // null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE) {
                if (data != null) {
                    // ChooseImageActivity returns the image Uri and the demarcation flag as extras
                    // keyed by string resources, not through getData().
                    Uri fileUri = data.getExtras().getParcelable(getString(R.string.task_image));
                    boolean isDemarcationPoint = data.getExtras().getBoolean(getString(R.string.mark_demarcation));
                    // Only the size check guards the upload; an oversized pick is refused here and
                    // the current file state is left as it was.
                    if (AppUtils.getImageSize(mContext, fileUri) > AppConstant.MAX_UPLOAD_FILE_SIZE) { //Size in MB
                        showAlert("Error", "You cannot upload a file greater than 5 MB. Please use the camera from the app.");
                    } else {
                        try {
                            String filePath = FileUtils.getPath(getActivity(), fileUri);
                            mCurrentFile = new File(filePath);
                            String name = mCurrentFile.getName();
                            // A demarcation image keeps its real path but is uploaded under a
                            // fixed name, so a picked "IMG_01.jpg" is sent as
                            // "demarcationPoint.png".
                            if (isDemarcationPoint)
                                name = "demarcationPoint.png";
                            mCurrentFileModel = new UploadFileModel(name, mCurrentFile.getPath(), "img");
                            showUploadFileDialog();
                        } catch (Exception e) {
                            Log.e("MainActivity", "File select error", e);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_DOC) {
                if (data != null) {
                    // ACTION_OPEN_DOCUMENT returns the chosen document's Uri in getData().
                    Uri fileUri = data.getData();
                    if (AppUtils.getImageSize(mContext, fileUri) > AppConstant.MAX_UPLOAD_FILE_SIZE) { //Size in MB
                        showAlert("Error", "You cannot upload a file greater than 5 MB. Please use the camera from the app.");
                    } else {
                        try {
                            String filePath = FileUtils.getPath(getActivity(), fileUri);
                            mCurrentFile = new File(filePath);
                            // Documents keep their own file name and are tagged "doc", while
                            // images are tagged "img".
                            mCurrentFileModel = new UploadFileModel(mCurrentFile.getName(), mCurrentFile.getPath(), "doc");
                            showUploadFileDialog();
                        } catch (Exception e) {
                            Log.e("MainActivity", "File select error", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the confirm dialog once per view; every pick reuses it, and the Yes handler reads
     * mCurrentFileModel at click time, so it always uploads the most recent pick.
     */
    private void setUpUploadFileDialog() {
        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_upload_file_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(customLayout);
        TextView tvYes = customLayout.findViewById(R.id.tv_yes);
        TextView tvNo = customLayout.findViewById(R.id.tv_no);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload starts before the dialog is dismissed; No just closes the dialog and
                // keeps the pick in memory without uploading it.
                uploadImage(mCurrentFileModel);
                if (mFileUploadDialog != null) {
                    mFileUploadDialog.dismiss();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFileUploadDialog != null) {
                    mFileUploadDialog.dismiss();
                }
            }
        });
        mFileUploadDialog = builder.create();
    }

    private void showUploadFileDialog() {
        mFileUploadDialog.show();
    }

    private void dismissUploadFileDialog() {
        mFileUploadDialog.dismiss();
    }

    /**
     * Attaches the picked File to the model and passes the user, task, model and the current time
     * in milliseconds to the type-specific presenter.
     */
    private void uploadImage(final UploadFileModel uploadFileModel) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        uploadFileModel.setFile(mCurrentFile);
        mUploadPresenter.uploadAttachment(mUser, mTask, uploadFileModel, cal.getTimeInMillis());
    }

    private void setUpRecyclerView() {
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Both row actions are left empty, so tapping view or download on a row here does nothing.
        mAdapter.setOnRowClickListener(new ListOnRowClickListener() {
            @Override
            public void onView(int position) {
            }

            @Override
            public void onDownload(int position) {
            }
        });
    }

    private void showMessage() {
        tvMessage.setVisibility(View.VISIBLE);
    }

    private void hideMessage() {
        tvMessage.setVisibility(View.GONE);
    }

    private boolean hasStoragePermission() {
        // Only READ_EXTERNAL_STORAGE is checked; this decides whether setEvents disables the add
        // menu.
        int writePermissionResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    private void openChooseImageActivity() {
        Intent intent = new Intent(mContext, ChooseImageActivity.class);
        // The current flag tells the chooser whether to offer the demarcation option; the chooser
        // returns its choice under the mark_demarcation key.
        intent.putExtra(getString(R.string.demarcation_point), hideDemarcationPointOption);
        startActivityForResult(intent, REQUEST_CODE_IMAGE);
    }

    private void openFileChooser() {
        // Any MIME type may be picked, but only openable documents are offered, and read access to
        // the returned Uri is requested.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_DOC);
    }

    @Override
    public void initViews(View v) {
        tvMessage = v.findViewById(R.id.tv_message);
        recyclerView = v.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // A vertical list with the app's divider drawable between rows.
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, mLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        btnAddDoc = v.findViewById(R.id.btn_add_doc);
        btnAddImage = v.findViewById(R.id.btn_add_image);
        btnAddFile = v.findViewById(R.id.btn_add_file);
    }


    @Override
    public void initObjects() {
        mContext = getActivity();
        // The adapter gets this very list instance, so showUploadedAttachments updates it in place
        // rather than replacing it.
        attachmentModels = new ArrayList<>();
        mUser = SharedPreferencesManager.getUserValue(mContext);
        mAdapter = new TaskAttachmentAdapter(mContext, attachmentModels);
        // In this upload screen the adapter hides the download icon and runs in its upload mode.
        mAdapter.setShouldShowDownloadIcon(false);
        mAdapter.setIsFromUpload(true);
    }


    @Override
    public void setEvents() {
        // Without storage permission the add menu is disabled and the message text is set; the
        // message is only shown when showStoragePermissionError or showEmptyListError calls
        // showMessage.
        if (!hasStoragePermission()) {
            btnAddFile.setEnabled(false);
            tvMessage.setText("Storage permission required to show attachments.");
        }
        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit counts the attachments currently listed; a pick still waiting in the
                // confirm dialog is not counted.
                if (attachmentModels.size() >= AppConstant.MAXIMUM_ATTACHMENT_NUMBER) {
                    showAlert("Error", "You can upload upto 10 files only");
                } else {
                    openChooseImageActivity();
                }
                // The menu collapses whether or not the picker opened.
                btnAddFile.collapseImmediately();
            }
        });
        btnAddDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attachmentModels.size() >= AppConstant.MAXIMUM_ATTACHMENT_NUMBER) {
                    showAlert("Error", "You can upload upto 10 files only");
                } else {
                    openFileChooser();
                }
                btnAddFile.collapseImmediately();
            }
        });
    }

    /**
     * The parameter shadows the field; the field is the list the adapter displays.
     */
    @Override
    public void showUploadedAttachments(List<ActionAttachment> attachmentModels) {
        // A null incoming list leaves the shown list untouched; an empty one clears it but leaves
        // the message's visibility as it was.
        if (attachmentModels != null && this.attachmentModels != null) {
            this.attachmentModels.clear();
            this.attachmentModels.addAll(attachmentModels);
            mAdapter.notifyDataSetChanged();
            if (attachmentModels.size() > 0) {
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyListError() {
        tvMessage.setText("No attachments to display.");
        showMessage();
    }

    @Override
    public void showProgress(String message) {
        showProgressDialog(message);
    }

    @Override
    public void showRepositoryError(RepositoryError error) {
        showAlert("Error", error.getMessage());
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * The toast depends only on connectivity at the moment of the callback; the activity then
     * reloads the attachment list.
     */
    @Override
    public void showActionSuccess(InstallationAction action, String message) {
        if (AppUtils.isNetworkConnected(mContext)) {
            AppUtils.showShortToast(mContext, "Attachment uploaded successfully.");
        } else {
            AppUtils.showLongToast(mContext, "Attachment has been saved. It will be uploaded once the network is available.");
        }
        ((TaskDetailsActivity) getActivity()).loadUploadedAttachments();
    }

    @Override
    public void showActionPartialSuccess(InstallationAction action, String message) {
        showAlert(getString(R.string.partial_success), message);
    }

    @Override
    public void showActionFailure(InstallationAction action, String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void showActionSuccess(MaintenanceAction action, String message) {
        if (AppUtils.isNetworkConnected(mContext)) {
            AppUtils.showShortToast(mContext, "Attachment uploaded successfully.");
        } else {
            AppUtils.showLongToast(mContext, "Attachment has been saved. It will be uploaded once the network is available.");
            // Unlike the installation callback, an offline maintenance success also enqueues
            // background work through AppWorkManager.
            AppWorkManager.getInstance(mContext).enqueue();
        }
        ((TaskDetailsActivity) getActivity()).loadUploadedAttachments();
    }

    @Override
    public void showActionPartialSuccess(MaintenanceAction action, String message) {
        showAlert(getString(R.string.partial_success), message);
    }

    @Override
    public void showActionFailure(MaintenanceAction action, String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void hideEmptyListError() {
        hideMessage();
    }

    @Override
    public void showStoragePermissionError() {
        tvMessage.setText("Storage permission required to show attachments.");
        showMessage();
    }

    @Override
    public void hideStoragePermissionError() {
        hideMessage();
    }

    /**
     * Writes the attachment's data to a file through FileUtility and opens it; if saving throws
     * IOException the user gets a toast and nothing is opened.
     */
    @Override
    public void downloadAttachment(final ActionAttachment attachment) {
        File file = null;
        try {
            file = FileUtility.saveImage(mContext, attachment.getName(), attachment.getExtension(), attachment.getFileData());
        } catch (IOException e) {
            AppUtils.showShortToast(mContext, "Something went wrong");
            return;
        }
        FileUtility.openFile(mContext, file.getName(), file.getAbsolutePath(), attachment.getExtension());
    }

    @Override
    public void hideDemarcationPointOption() {
        // Affects only later openings of the image chooser, since the flag is read when the
        // chooser is launched.
        this.hideDemarcationPointOption = true;
    }

    @Override
    public void shouldLoadAttachments() {
        // Sets the flag, then asks the host activity to reload attachments, which come back
        // through showUploadedAttachments.
        this.shouldUploadAttachments = true;
        ((TaskDetailsActivity) getActivity()).loadUploadedAttachments();
    }

    @Override
    public void showDownloadedAttachments(List<ActionAttachment> files) {

    }

    @Override
    public void showAttachments(List<UploadFileModel> files) {

    }

    @Override
    public void downloadFile(String fileId) {

    }

    @Override
    public void showUploadAttachmentSuccess(UploadFileModel file) {

    }

    @Override
    public void showError(RepositoryError error) {

    }

    @Override
    public void enableReadOnlyMode() {
        // Disabling the menu blocks both the image and document paths.
        btnAddFile.setEnabled(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework may call this before onCreateView, when btnAddFile is still null, so the
        // check avoids touching the menu too early.
        if (!isVisibleToUser && btnAddFile != null) {
            btnAddFile.collapseImmediately();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resources are released after super.onDestroy, so any presenter or dialog callback that
        // arrives later will find these fields null.
        releaseResources();
    }

    private void releaseResources() {
        mContext = null;
        // The adapter is detached from the RecyclerView before the list it wraps is cleared and
        // dropped.
        recyclerView.setAdapter(null);
        recyclerView = null;
        tvMessage = null;
        attachmentModels.clear();
        attachmentModels = null;
        mAdapter = null;
        mTaskAttachmentStorageMgr = null;
        mPresenter = null;
        mUser = null;
        btnAddFile = null;
        btnAddDoc = null;
        btnAddImage = null;
        mFileUploadDialog = null;
        mTask = null;
        mCurrentFile = null;
        mCurrentFileModel = null;
        mUploadPresenter = null;
    }
}
