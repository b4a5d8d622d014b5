/*
 * Shows the notes of the task held by the host TaskDetailsActivity and lets the user add a note
 * through a reply dialog. onCreate builds the note lists, their adapters and the two repositories.
 * onCreateView binds the list, builds the dialog once and wires the add button. A Send click
 * builds a MaintenanceAction or an InstallationAction from the task's request type, saves it
 * through TaskDataRepository and reacts to the returned status. On SUCCESS it asks the activity to
 * reload notes and sets isRefresh, so the next showInstallationNotes or showMaintenanceNotes
 * callback hides the activity's progress dialog. onResume starts the first note load only once.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.AppWorkManager;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.NotesBy;
import com.renlano.coltengineering.tasks.actions.data.repository.ActionsLocalSource;
import com.renlano.coltengineering.tasks.actions.data.repository.ActionsRemoteSource;
import com.renlano.coltengineering.tasks.actions.data.repository.ActionsRepository;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.listadapters.CommentsAdapter;
import com.renlano.coltengineering.tasks.listadapters.MaintenanceNotesAdapter;
import com.renlano.coltengineering.tasks.ui.views.CommunicationView;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TaskCommentsFragment extends BasicFragment implements CommunicationView {

    /**
     * Set on the first onResume so later resumes of the same instance do not reload the notes.
     */
    private boolean hasLoaded = false;
    /**
     * True only between a successful send that triggers a reload and the next notes callback,
     * which hides the activity's progress dialog and clears the flag.
     */
    private boolean isRefresh = false;

    private Context mContext;

    private User mUser;

    private CommentsAdapter mCommentsAdapter;
    /**
     * Backs the maintenance notes; showMaintenanceNotes swaps it in place of mCommentsAdapter,
     * which is attached first.
     */
    private MaintenanceNotesAdapter mAdapter2;

    /**
     * Each adapter is built over one of these list instances, so the show methods refill the same
     * lists with clear and addAll instead of replacing them.
     */
    private List<InstallationNote> mNotes;
    private List<MaintenanceNote> mMaintenanceNotes;

    private TaskModel mSelectedTaskModel;

    /**
     * Built once in setUpFeedbackDialog and reused by every show and dismiss, so the message field
     * and its listeners persist between openings.
     */
    private Dialog mDialogComntReply;

    private RecyclerView recyclerView;

    private TaskDataRepository mTaskRepository;
    private ActionsRepository mActionRepository;

    private FloatingActionButton btnAddComment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the adapters exist when initViews attaches one to the
        // RecyclerView.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_task_comments, container, false);
        // initViews must come first because setEvents uses btnAddComment, and the dialog must
        // exist before the button can open it.
        initViews(mView);
        setUpFeedbackDialog();
        setEvents();
        return mView;
    }

    @Override
    public void initViews(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycler_divider));
        // The installation adapter is attached by default; a maintenance task replaces it when its
        // notes arrive.
        recyclerView.setAdapter(mCommentsAdapter);
        btnAddComment = v.findViewById(R.id.btn_add_comment);
    }

    @Override
    public void initObjects() {
        // getActivity must be non-null here; onCreate runs while the fragment is attached.
        mContext = getActivity();
        mUser = SharedPreferencesManager.getUserValue(mContext);
        mNotes = new ArrayList<>();
        mMaintenanceNotes = new ArrayList<>();
        mCommentsAdapter = new CommentsAdapter(mContext, mNotes);
        mAdapter2 = new MaintenanceNotesAdapter(mContext, mMaintenanceNotes);

        // The cast requires the host activity to be TaskDetailsActivity; any other host throws
        // ClassCastException.
        mSelectedTaskModel = ((TaskDetailsActivity) getActivity()).getSelectedTaskModel();

        mTaskRepository = TaskDataRepository.getInstance(
                TaskRemoteDataSource.getInstance(mContext),
                TaskLocalDataSource.getInstance(getActivity().getApplication()));

        mActionRepository = ActionsRepository.getInstance(
                ActionsRemoteSource.getInstance(),
                new ActionsLocalSource(getActivity().getApplication())
        );
    }

    @Override
    public void setEvents() {
        btnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog();
            }
        });
    }

    private void setUpFeedbackDialog() {
        // Inflated with a null parent because the AlertDialog supplies its own container.
        View dialogItemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comnt_reply, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(dialogItemView);

        EditText etMessage = dialogItemView.findViewById(R.id.et_message);

        TextView tvSend = dialogItemView.findViewById(R.id.tv_send);
        TextView tvCancel = dialogItemView.findViewById(R.id.tv_cancel);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is closed before the action is built, so the progress dialog from the
                // send method is the only one showing.
                if (mDialogComntReply != null)
                    mDialogComntReply.dismiss();

                // The request type selects the payload; if it matches neither maintenance nor
                // installation, nothing is sent but the text is still cleared.
                if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue())) {
                    MaintenanceAction action = new MaintenanceAction();
                    action.setActionId(TaskActionManager.TaskState.COMMUNICATION.getMaintenanceId());
                    action.setActionName(TaskActionManager.TaskState.COMMUNICATION.getName());
                    action.setActivityId(mSelectedTaskModel.getId());
                    action.setCountry(mSelectedTaskModel.getCOUNTRYAS());
                    action.setContent(etMessage.getText().toString());
                    String site = mSelectedTaskModel.getSiteVisitTicket();
                    // TextUtils.isEmpty treats null and "" alike, so a missing site visit ticket
                    // falls back to getID2S.
                    action.setTicketnumber(TextUtils.isEmpty(mSelectedTaskModel.getSiteVisitTicket()) ? mSelectedTaskModel.getID2S() : site);
                    // One clock reading feeds both formatted strings, so they describe the same
                    // instant, both rendered in UTC.
                    long cTime = System.currentTimeMillis();
                    action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", cTime, TimeZone.getTimeZone("UTC")));
                    action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss", cTime, TimeZone.getTimeZone("UTC")));
                    String ocn = mSelectedTaskModel.getSvOcn();
                    // The site visit OCN is preferred; an empty or null value falls back to the
                    // task's own OCN.
                    action.setOcn(TextUtils.isEmpty(ocn) ? mSelectedTaskModel.getOcn() : ocn);
                    NotesBy noteBy = new NotesBy();
                    noteBy.setEmail(mUser.email);
                    noteBy.setFirstName(mUser.firstName);
                    noteBy.setLastName(mUser.lastName);
                    noteBy.setMobile(mUser.telephoneNumber);
                    // Maintenance notes carry the user's userName as person id, while installation
                    // notes take the task's POM owner id.
                    noteBy.setPersonId(mUser.userName);
                    action.setNoteBy(noteBy);
                    sendMaintenanceNote(action);
                } else if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {
                    InstallationAction action = new InstallationAction();
                    action.setTaskId(mSelectedTaskModel.getTaskId());
                    action.setJobId(mSelectedTaskModel.getId());
                    action.setContent(etMessage.getText().toString());
                    // Installation comments use action id 0 and a fixed name instead of
                    // TaskActionManager's COMMUNICATION state.
                    action.setActionId(0);
                    action.setActionName("Add Comments");
                    long cTime = System.currentTimeMillis();
                    action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", cTime, TimeZone.getTimeZone("UTC")));
                    // This timestamp uses a year-first format without seconds, unlike the
                    // maintenance payload.
                    action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", cTime, TimeZone.getTimeZone("UTC")));
                    action.setJobReference(mSelectedTaskModel.getID2S());
                    NotesBy noteBy = new NotesBy();
                    noteBy.setEmail(mUser.email);
                    noteBy.setFirstName(mUser.firstName);
                    noteBy.setLastName(mUser.lastName);
                    noteBy.setMobile(mUser.telephoneNumber);
                    noteBy.setPersonId(mSelectedTaskModel.getPomOwnerId());
                    action.setNoteBy(noteBy);
                    sendInstallationNote(action);
                }
                // Clearing runs after either branch, so the next opening starts empty.
                etMessage.setText("");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogComntReply != null)
                    mDialogComntReply.dismiss();
                etMessage.setText("");
            }
        });
        mDialogComntReply = builder.create();
    }

    /**
     * Only works after onCreateView has run setUpFeedbackDialog; before that mDialogComntReply is
     * null.
     */
    private void showReplyDialog() {
        mDialogComntReply.show();
    }

    private void dismissReplyDialog() {
        mDialogComntReply.dismiss();
    }

    /**
     * Shows a progress dialog, saves the action with the user's token and hides the dialog in both
     * callbacks; onFailure shows nothing further to the user.
     */
    private void sendInstallationNote(InstallationAction installationAction) {
        showProgressDialog("Sending Note...");
        mTaskRepository.saveInstallationAction(mUser.token, installationAction, new RepoCallback<InstallationAction>() {
            @Override
            public void onSuccess(InstallationAction response) {
                hideProgressDialog();
                String result = response.getStatus();
                // Status is compared as exact strings, and a null status would throw here.
                if (result.equals("SUCCESS")) {
                    showActionSuccess(response, String.valueOf(response.getDetails()));
                    // Set before loadTaskNotes so the flag is already true when the notes callback
                    // arrives.
                    isRefresh = true;
                    ((TaskDetailsActivity) getActivity()).showProgressDialog("Loading Notes...");
                    ((TaskDetailsActivity) getActivity()).loadTaskNotes();
                } else if (result.equals("PARTIAL_SUCCESS")) {
                    showActionPartialSuccess(response, String.valueOf(response.getDetails()));
                } else {
                    // String.valueOf turns null details into "null", which is why that text is
                    // checked and replaced by a generic message.
                    String message = String.valueOf(response.getDetails());
                    if (TextUtils.isEmpty(message) || message.equals("null"))
                        message = "Something went wrong";
                    showActionFailure(response, result, message);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                hideProgressDialog();
            }
        });
    }

    private void sendMaintenanceNote(MaintenanceAction maintenanceAction) {
        showProgressDialog("Sending Note...");
        mTaskRepository.saveMaintenanceAction(mUser.token, maintenanceAction, new RepoCallback<MaintenanceAction>() {
            @Override
            public void onSuccess(MaintenanceAction response) {
                hideProgressDialog();
                String result = response.getStatus();
                if (result.equals("SUCCESS")) {
                    showActionSuccess(response, String.valueOf(response.getDetails()));
                    // Unlike the installation path, an offline success skips the reload;
                    // showActionSuccess has already queued the upload work.
                    if (!AppUtils.isNetworkConnected(mContext)) {
                        return;
                    }
                    isRefresh = true;
                    ((TaskDetailsActivity) getActivity()).showProgressDialog("Loading Notes...");
                    ((TaskDetailsActivity) getActivity()).loadTaskNotes();
                } else if (result.equals("PARTIAL_SUCCESS")) {
                    showActionPartialSuccess(response, String.valueOf(response.getDetails()));
                } else {
                    String message = String.valueOf(response.getDetails());
                    if (TextUtils.isEmpty(message) || message.equals("null"))
                        message = "Something went wrong";
                    showActionFailure(response, result, message);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void showInstallationNotes(List<InstallationNote> mNotes) {
        if (isRefresh) {
            ((TaskDetailsActivity) getActivity()).hideProgressDialog();
            isRefresh = false;
        }
        // Refilling the adapter's own list, then notifying, redraws it without creating a new
        // adapter.
        this.mNotes.clear();
        this.mNotes.addAll(mNotes);
        mCommentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMaintenanceNotes(List<MaintenanceNote> mNotes) {
        if (isRefresh) {
            ((TaskDetailsActivity) getActivity()).hideProgressDialog();
            isRefresh = false;
        }
        // The adapter is set again on every call, which also resets the list's scroll position.
        recyclerView.setAdapter(mAdapter2);
        this.mMaintenanceNotes.clear();
        this.mMaintenanceNotes.addAll(mNotes);
        mAdapter2.notifyDataSetChanged();
    }

    @Override
    public void showActionSuccess(InstallationAction response, String message) {
        // Online shows a short toast; offline shows a long one and enqueues AppWorkManager work to
        // upload the saved comment later.
        if (AppUtils.isNetworkConnected(mContext))
            AppUtils.showShortToast(mContext, getString(R.string.success));
        else {
            AppUtils.showLongToast(
                    mContext, "Comment has been saved. It will be uploaded once the network is available.");
            AppWorkManager.getInstance(mContext).enqueue();
        }
    }

    @Override
    public void showActionPartialSuccess(InstallationAction response, String message) {
        showAlert(getString(R.string.partial_success), message);
    }

    @Override
    public void showActionFailure(InstallationAction response, String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void showActionSuccess(MaintenanceAction response, String message) {
        if (AppUtils.isNetworkConnected(mContext))
            AppUtils.showShortToast(mContext, getString(R.string.success));
        else {
            AppUtils.showLongToast(
                    mContext, "Comment has been saved. It will be uploaded once the network is available.");
            AppWorkManager.getInstance(mContext).enqueue();
        }
    }

    @Override
    public void showActionPartialSuccess(MaintenanceAction response, String message) {
        showAlert(getString(R.string.partial_success), message);
    }

    @Override
    public void showActionFailure(MaintenanceAction response, String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notes are requested once; later updates come back through the CommunicationView
        // callbacks.
        if (!hasLoaded) {
            hasLoaded = true;
            ((TaskDetailsActivity) getActivity()).loadTaskNotes();
        }
    }
}
