/*
 * Lists a task's attachments and lets the user open or download each one. onCreate creates a
 * storage folder on external storage, reads the selected task from the hosting TaskDetailsActivity
 * and builds the presenter. onCreateView then sets up the list and asks the presenter to load
 * attachments from that folder. The presenter reports back through the view callbacks, which
 * refill the one list that the adapter also reads. Tapping a row opens inline file data, fetches
 * the file from the server, or, when offline, falls back to a cached copy; the download button
 * hands the work to a background service.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.ListOnRowClickListener;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.listadapters.TaskAttachmentAdapter;
import com.renlano.coltengineering.tasks.sync.AttachmentDownloadService;
import com.renlano.coltengineering.tasks.ui.presenters.TaskAttachmentPresenter;
import com.renlano.coltengineering.tasks.ui.views.TaskAttachmentDownloadView;
import com.renlano.coltengineering.utility.AppUtils;
import com.renlano.coltengineering.utility.FileUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AttachmentDownloadFragment extends BasicFragment implements TaskAttachmentDownloadView {


    private TextView tvMessage;
    private RecyclerView recyclerView;
    private TaskAttachmentAdapter mAdapter;
    private Context mContext;
    /**
     * The same list instance is given to the adapter in initObjects, so it is only ever cleared
     * and refilled in place; replacing it would leave the adapter showing a stale list.
     */
    private List<ActionAttachment> attachmentModels;
    private TaskAttachmentPresenter mPresenter;
    private TaskAttachmentStorageManager mTaskAttachmentStorageMgr;
    private User mUser;


    private static String folder_main = "Field Experts";
    /**
     * Built once when the class loads; onCreate creates this folder if it is missing, and
     * onCreateView passes it to the presenter as the place to load attachments from.
     */
    private static final String ROOT_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/" + folder_main;


    /**
     * Set in onResume so that the activity's loadDownloadedAttachments runs only once per fragment
     * instance, not on every resume.
     */
    private boolean hasLoaded = false;

    private TaskModel mTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initObjects must run first, because it sets mContext, which the repository lookup below
        // and initViews later depend on.
        initObjects();


        File f = new File(ROOT_FOLDER_PATH);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Casting getActivity() assumes the host is a TaskDetailsActivity; any other host throws
        // ClassCastException. mTask may still be null, which setUpRecyclerView checks.
        mTask = ((TaskDetailsActivity) getActivity()).getSelectedTaskModel();

        TaskDataRepository taskDataRepository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext), TaskLocalDataSource.getInstance(getActivity().getApplication()));
        mPresenter = new TaskAttachmentPresenter(taskDataRepository, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attachment_download, container, false);
        initViews(view);
        setUpRecyclerView();
        // Runs each time the view is created, so recreating the view reloads the list from the
        // storage folder.
        mPresenter.loadAttachments(ROOT_FOLDER_PATH);
        return view;
    }

    private void setUpRecyclerView() {
        recyclerView.setAdapter(mAdapter);
        mAdapter.setIsFromUpload(false);
        // The adapter is only ever switched into maintenance mode here, never out of it; a null
        // task leaves the default mode.
        if (mTask != null && (mTask.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue()))) {
            mAdapter.setMaintenanceTask(true);
        }
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnRowClickListener(new ListOnRowClickListener() {
            @Override
            public void onView(int position) {
                // The position indexes attachmentModels, the same list the adapter displays, so
                // both stay aligned.
                ActionAttachment actionAttachment = attachmentModels.get(position);

                // Empty or null file data means the content is not held in memory, so it has to be
                // fetched online or read from the cache; otherwise the inline data is written to a
                // file and opened.
                if (TextUtils.isEmpty(actionAttachment.getFileData())) {

                    if (AppUtils.isNetworkConnected(mContext)) {
                        TaskModel taskModel = ((TaskDetailsActivity) getActivity()).getSelectedTaskModel();
                        // Only installation and maintenance tasks trigger a fetch; online taps on
                        // any other request type do nothing.
                        if (taskModel.getREQUESTTYPES().equalsIgnoreCase(TaskRequestType.INSTALLATION.getValue())) {
                            // Installation fetches need the user token, attachment id and name,
                            // while maintenance fetches use the task id and its site visit ticket
                            // instead of the name.
                            mPresenter.loadInstallationAttachment(mUser.token, actionAttachment.getAttachmentId(), actionAttachment.getName());
                        } else if (taskModel.getREQUESTTYPES().equalsIgnoreCase(TaskRequestType.MAINTENANCE.getValue())) {
                            mPresenter.loadMaintenanceAttachment(mUser.token, actionAttachment.getAttachmentId(), taskModel.getId(), taskModel.getSiteVisitTicket());
                        }

                    }
                    else {
                        // Offline: fall back to a previously cached copy of the file
                        String fileName = actionAttachment.getName();
                        // Appends the extension unless the name already ends with it: name
                        // "report" with extension "pdf" becomes "report.pdf", while "report.pdf"
                        // stays unchanged. This has to match the file name the cached copy was
                        // stored under.
                        fileName = (actionAttachment.getName().endsWith("." + actionAttachment.getExtension())) ? fileName : (actionAttachment.getName() + "." + actionAttachment.getExtension());
                        File file = new File(mContext.getCacheDir().getAbsolutePath(), fileName);
                        if (file.exists()) {
                            FileUtility.openFile(mContext, file.getName(), file.getAbsolutePath(), actionAttachment.getExtension());
                        } else {
                            AppUtils.showShortToast(mContext, "This file's local data is not available.");
                        }
                    }
                } else {
                    File file = null;
                    try {
                        // If saving throws, the stack trace is printed and the tap is abandoned,
                        // so openFile is never reached with a null file.
                        file = FileUtility.saveImage(mContext, actionAttachment.getName(), actionAttachment.getExtension(), actionAttachment.getFileData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    FileUtility.openFile(mContext, file.getName(), file.getAbsolutePath(), actionAttachment.getExtension());
                }

            }

            @Override
            public void onDownload(int position) {
                if (AppUtils.isNetworkConnected(mContext)) {
                    ActionAttachment actionAttachment = attachmentModels.get(position);
                    String name = actionAttachment.getName();
                    // Uses the same extension rule as the offline path, written the other way
                    // round. The result is sent only as the title, while the raw name goes out as
                    // the attachment name.
                    name = !(actionAttachment.getName().endsWith("." + actionAttachment.getExtension())) ? (actionAttachment.getName() + "." + actionAttachment.getExtension()) : name;
                    TaskModel taskModel = ((TaskDetailsActivity) getActivity()).getSelectedTaskModel();
                    Intent intent = new Intent(mContext, AttachmentDownloadService.class);
                    // The whole task is passed along, and every extra key comes from string
                    // resources, so the service has to read its extras with those same resource
                    // strings.
                    intent.putExtra(AttachmentDownloadFragment.this.getString(R.string.task), taskModel);
                    // Both branches put the same extra; any other request type starts the service
                    // without an attachment id.
                    if (taskModel.getREQUESTTYPES().equalsIgnoreCase(TaskRequestType.INSTALLATION.getValue())) {

                        intent.putExtra(AttachmentDownloadFragment.this.getString(R.string.attachment_id), actionAttachment.getAttachmentId());
                    } else if (taskModel.getREQUESTTYPES().equalsIgnoreCase(TaskRequestType.MAINTENANCE.getValue())) {
                        intent.putExtra(AttachmentDownloadFragment.this.getString(R.string.attachment_id), actionAttachment.getAttachmentId());
                    }
                    intent.putExtra(AttachmentDownloadFragment.this.getString(R.string.attachment_name), actionAttachment.getName());
                    intent.putExtra(AttachmentDownloadFragment.this.getString(R.string.attachment_title), name);
                    getActivity().startService(intent);
                } else {
                    // Without a network connection no service is started, and the user only sees
                    // the alert.
                    showAlert(getString(R.string.error), AttachmentDownloadFragment.this.getString(R.string.network_required_for_att_download));

                }
            }

        });
    }




    private void showMessage() {
        tvMessage.setVisibility(View.VISIBLE);
    }

    private void hideMessage() {
        tvMessage.setVisibility(View.GONE);
    }

    @Override
    public void initViews(View v) {
        tvMessage = v.findViewById(R.id.tv_message);
        recyclerView = v.findViewById(R.id.recycler_view);
        // Uses mContext, which initObjects set during onCreate, before onCreateView calls this
        // method.
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, llm.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void initObjects() {
        mContext = getActivity();
        attachmentModels = new ArrayList<>();
        mUser = SharedPreferencesManager.getUserValue(mContext);
        mAdapter = new TaskAttachmentAdapter(mContext, attachmentModels);
    }

    @Override
    public void shouldLoadAttachments() {
    }


    @Override
    public void showDownloadedAttachments(List<ActionAttachment> downloadedAttachments) {
        attachmentModels.clear();
        attachmentModels.addAll(downloadedAttachments);
        mAdapter.notifyDataSetChanged();
        // An empty result leaves the message view as it was; showing the empty-list text is left
        // to showEmptyListError.
        if (downloadedAttachments.size() > 0) {
            tvMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUploadedAttachments(List<ActionAttachment> attachmentModels) {
    }

    @Override
    public void showEmptyListError() {
        // tvMessage is shared by the empty-list and storage-permission messages, and both hide
        // callbacks hide the same view, so hiding one also hides the other's text.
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


    @Override
    public void downloadAttachment(ActionAttachment actionAttachment) {
        File file = null;
        // Only null file data is rejected here; anything else goes to saveImage, and an
        // IOException ends with a toast instead of opening a file.
        if (actionAttachment.getFileData() == null) {
            showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
            return;
        }
        try {

            file = FileUtility.saveImage(mContext, actionAttachment.getName(), actionAttachment.getExtension(), actionAttachment.getFileData());
        } catch (IOException e) {
            AppUtils.showShortToast(mContext, "Something went wrong");
            return;
        }
        FileUtility.openFile(mContext, file.getName(), file.getAbsolutePath(), actionAttachment.getExtension());
    }

    @Override
    public void enableReadOnlyMode() {
    }


    @Override
    public void hideDemarcationPointOption() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load the downloaded attachments only once per fragment instance
        if (!hasLoaded) {
            // The flag is set before the activity call, so later resumes never repeat the load for
            // this instance.
            hasLoaded = true;
            ((TaskDetailsActivity) getActivity()).loadDownloadedAttachments();
        }
    }

    @Override
    public void setEvents() {
    }

    @Override
    public void downloadFile(String url) {
        AppUtils.downloadFile(mContext, url);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Drops the references to the context, views, adapter and presenter after destruction. It
        // dereferences recyclerView and attachmentModels, so it relies on onCreate and
        // onCreateView having run.
        releaseResources();
    }

    private void releaseResources() {

        mContext=null;
        recyclerView.setAdapter(null);
        recyclerView=null;
        tvMessage=null;
        attachmentModels.clear();
        attachmentModels=null;
        mAdapter=null;
        mTaskAttachmentStorageMgr=null;
        mPresenter=null;
        mUser=null;

    }
}
