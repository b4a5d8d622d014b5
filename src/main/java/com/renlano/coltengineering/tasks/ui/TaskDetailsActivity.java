/*
 * Shows one field task, either installation or maintenance, on a tabbed screen and drives its
 * step-by-step workflow. onCreate reads the task from the launching intent, picks a presenter by
 * request type, builds the details, location, comments and attachments tabs, and asks the
 * presenter for details and site report questions. The hold, accept, self-assign and read-only
 * decisions are made in onCreateOptionsMenu, because they need the menu items to exist. The
 * presenter answers through the view callbacks here, and fragments are captured as views in
 * onAttachFragment. User actions go through TaskActionHandler and TaskActionManager, whose current
 * state decides how picker results are handled and which action is posted. Results from the
 * report, upload and delay screens come back in onActivityResult, where they are stored or posted.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.icontab.IconTabLayout;
import com.renlano.coltengineering.global.AppWorkManager;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.roles.AppUiLoader;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.ActivityAssignee;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.InstallationSiteReport;
import com.renlano.coltengineering.tasks.data.model.TaskOpenStatus;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.tasks.sync.NotiUpdateReceiver;
import com.renlano.coltengineering.tasks.sync.NotificationSeenUpdateService;
import com.renlano.coltengineering.tasks.taskhandlers.DelayContentParser;
import com.renlano.coltengineering.tasks.taskhandlers.IconTabsAdapter;
import com.renlano.coltengineering.tasks.taskhandlers.IconTabsHandler;
import com.renlano.coltengineering.tasks.taskhandlers.InstallationSiteReportHandler;
import com.renlano.coltengineering.tasks.taskhandlers.ReachedSiteHandler;
import com.renlano.coltengineering.tasks.taskhandlers.TaskActionCallButtonClick;
import com.renlano.coltengineering.tasks.taskhandlers.TaskActionHandler;
import com.renlano.coltengineering.tasks.taskhandlers.TaskActionObjects;
import com.renlano.coltengineering.tasks.taskhandlers.TaskActionUpdater;
import com.renlano.coltengineering.tasks.taskhandlers.TaskActionsView;
import com.renlano.coltengineering.tasks.ui.assigntask.AssignEngHandler;
import com.renlano.coltengineering.tasks.ui.assigntask.AssignedEngineers;
import com.renlano.coltengineering.tasks.ui.dialogs.DelayReasonDialog;
import com.renlano.coltengineering.tasks.ui.presenters.InstallationPresenter;
import com.renlano.coltengineering.tasks.ui.presenters.MaintenancePresenter;
import com.renlano.coltengineering.tasks.ui.presenters.TaskDetailsPresenter;
import com.renlano.coltengineering.tasks.ui.views.CommunicationView;
import com.renlano.coltengineering.tasks.ui.views.DetailsView;
import com.renlano.coltengineering.tasks.ui.views.InstallationDetailsView;
import com.renlano.coltengineering.tasks.ui.views.LocationView;
import com.renlano.coltengineering.tasks.ui.views.MaintenanceDetailsView;
import com.renlano.coltengineering.tasks.ui.views.TaskAttachmentsView;
import com.renlano.coltengineering.utility.AppUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen for a single task that acts as the presenter's view for both request types, as the date
 * and time picker listener, as the network status listener, and as the callback target for delay,
 * reached-site warning and call-button events.
 */
public class TaskDetailsActivity extends BaseActivity implements
        TimePickerDialog.OnTimeSetListener,
        DatePickerDialog.OnDateSetListener,
        InstallationDetailsView, MaintenanceDetailsView, NetworkStatusChangeListener, TaskActionsView,
        DelayReasonDialog.OnDelaySubmitListener, ReachedSiteHandler.OnWarningOkClickListener, TaskActionCallButtonClick {

    private static final String TAG = "TaskDetailsActivity";
    private Toolbar mToolbar;
    private TextView tvNetworkStatus;
    /**
     * Created and registered in onStart and unregistered in onStop, so a new receiver exists for
     * each visible period.
     */
    private NetworkReceiver mNetworkReceiver;
    private CommunicationView mCommunicationView;
    private TaskAttachmentsView mAttachmentView;
    private LocationView mLocationView;
    private InstallationSiteReportHandler mInsReportHandler;
    private IconTabsAdapter mTabsAdapter;


    private IconTabsHandler mTabsHandler;

    /**
     * Tab pages in fixed order: details at index 0, location at 1, comments at 2, attachments at
     * 3. The location tab index is relied on in onCreate when the task is already on location.
     */
    private Fragment[] mFragments;
    private String[] mFragmentTitles;
    private View rootLayout;

    /**
     * Set only when the screen was opened from a notification; used to mark that notification as
     * seen.
     */
    private TaskModel mNotificationTask;
    private String notificationResponseId;
    private TaskModel mSelectedTaskModel;
    /**
     * Title identifier: the ID2S value for installation tasks and the plain id for maintenance
     * tasks, chosen in onCreate.
     */
    private String mTaskId;
    private FloatingActionsMenu mActionMenu;
    private FloatingActionButton btnReachedCustomerSite, btnViewImage, btnExpectedTime, btnUploadPhoto, btnDelayTime;
    private com.google.android.material.floatingactionbutton.FloatingActionButton btnOpenActions;

    private MenuItem mMenuAccept, mMenuHold, mMenuSelfAssign, mMenuDelays;
    /**
     * Delay categories for reaching the site and for finishing the job. They come from server text
     * in setReachedDelay/setJobDelay or from the delay and report screens, and are passed on to
     * those screens.
     */
    private DelayCategory reachDelay,jobDelay;
    private TaskMaintenanceDetails mMaintTaskDetails;
    private IconTabLayout mTabLayout;
    private User mUser;
    private ViewPager viewPager;
    private TaskDetailsPresenter mPresenter;
    private SwipeRefreshLayout mRefreshLayout;

    private String requestType;
    private Context mContext;
    /**
     * Shared by the picker callbacks: onTimeSet writes hour and minute into it and, for delay
     * entry, overwrites it with the stored expected time, so its value depends on the last picker
     * use.
     */
    private Calendar mCalender;
    private DatePickerDialog mDatePickerDialog;
    private MaterialTimePicker mMaterialTimePicker;

    /**
     * Holds the current workflow state plus the times and content of pending actions; the picker
     * callbacks and the post methods read it.
     */
    private TaskActionManager mTaskActionMgr;
    private TaskActionUpdater mTaskActionUpdater;
    private TaskDataRepository mRepository;
    private EditText etFeedbackText;
    private TaskActionHandler mTaskActionHandler;

    /**
     * Request codes used to tell apart the screens whose results arrive in onActivityResult.
     */
    private final int REQUEST_CODE_UPLOAD_PHOTOS = 100;
    private final int REQUEST_CODE_MAIN_SITE_REPORT = 101;
    private final int REQUEST_CODE_INST_SITE_REPORT = 102;
    private final int REQUEST_CODE_RAISE_DELAY = 103;
    private String mDateTimeFormat = "";
    /**
     * hasAssignmentPressed makes the next maintenance details response check whether
     * self-assignment worked; hasDataChanged makes the back paths return the hold status to the
     * caller.
     */
    private boolean hasLoadedUploadedAttachments = false, hasAssignmentPressed = false, hasDataChanged = false;
    /**
     * Last delay texts known from the server. New delay text is posted only when it differs from
     * these, so an unchanged delay is not sent again.
     */
    private String oldReachText = "", oldJobText = "";
    /**
     * Set by checkForSelfAssign when nothing blocks the user from acting; checkForTaskHold only
     * loads actions when this is true.
     */
    private boolean mShouldMakeActionsActive = false;
    /**
     * Both flags are read in updateTaskActions: when either is set, loaded steps are made inactive
     * after they are shown.
     */
    private boolean mIsTaskOnHold = false;
    private boolean isReadOnlyMode = false;

    private ReachedSiteHandler reachedSiteHandler;

    /**
     * Files attached to the task. Rebuilt from the server list in showUploadedAttachments and
     * replaced by the upload screen's result.
     */
    private ArrayList<UploadFileModel> mFiles;
    private TimeZone mTimeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details_2);
        // Without extras nothing is read from the intent, and the rest of onCreate relies on
        // mSelectedTaskModel being set.
        if (getIntent().getExtras() != null) {
            // A notification response id in the extras means the screen was opened from a
            // notification, so that notification is marked as seen before the task is used.
            if (getIntent().getExtras().getString(getString(R.string.notification_response_id)) != null) {
                mNotificationTask = (TaskModel) getIntent().getExtras().get(getString(R.string.task));
                notificationResponseId = getIntent().getExtras().getString(getString(R.string.notification_response_id));
                if (mNotificationTask != null)
                    updateNotificationSeen();
            }
            mSelectedTaskModel = (TaskModel) getIntent().getExtras().get(getString(R.string.task));
            // A task lacking a model, a request type or an id cannot be shown, so the user is sent
            // home. The return stops the view setup below, which dereferences the model.
            if (mSelectedTaskModel == null || mSelectedTaskModel.getREQUESTTYPES() == null || mSelectedTaskModel.getId() == null) {
                AppUtils.navigateToHome(this);
                finish();
                return;
            }
            requestType = mSelectedTaskModel.getREQUESTTYPES();
            // Both request types use UTC; the type also decides which field is the task identifier
            // shown in the title.
            if (requestType.equals(TaskRequestType.INSTALLATION.getValue())) {
                mTaskId = mSelectedTaskModel.getID2S();
                mTimeZone = TimeZone.getTimeZone("UTC");
            } else if (requestType.equals(TaskRequestType.MAINTENANCE.getValue())) {
                mTaskId = mSelectedTaskModel.getId();
                mTimeZone = TimeZone.getTimeZone("UTC");
            }
        }

        // Order matters: initObjects creates the fragments, adapter, presenter and action manager
        // that initViews and the handlers below read, for example initViews uses mFragments.length
        // for the pager's offscreen limit.
        initObjects();

        initViews();

        mTabsHandler = new IconTabsHandler(mContext, mTabLayout, viewPager);
        createTabs();


        // The click listeners registered here use mTaskActionHandler, which is created a few lines
        // later; this works because they only run after onCreate returns.
        setEvents();

        // Tasks already on location open on the location tab, which is index 1 in mFragments.
        if(mSelectedTaskModel.isOnLocation()){
            mTabsHandler.showLocation();
            mTabLayout.onTabSelect(1);
        }
        // The handler receives the same action manager, calendar and time zone this activity uses,
        // so state changes made on either side are seen by both.
        mTaskActionHandler = new TaskActionHandler(new TaskActionObjects(mContext, mTaskActionMgr, mCalender, mTimeZone, this, mSelectedTaskModel));
        // The installation report handler exists only for installation tasks; showSiteReportDialog
        // uses it only on that branch.
        if (requestType.equals(TaskRequestType.INSTALLATION.getValue()))
            mInsReportHandler = new InstallationSiteReportHandler(mContext, mTaskActionMgr, this, mSelectedTaskModel);
        loadTaskDetails();
        loadAndSaveSiteReportQuestions();
    }

    private void createTabs() {
        mTabsHandler.createTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(mContext);
        inflater.inflate(R.menu.menu_task_details, menu);

        MenuItem mMenuRefresh = menu.findItem(R.id.menu_refresh);
        mMenuHold = menu.findItem(R.id.menu_hold);
        mMenuAccept = menu.findItem(R.id.menu_accept);
        mMenuSelfAssign = menu.findItem(R.id.menu_self_assign);

        mMenuAccept.setVisible(false);
        mMenuSelfAssign.setVisible(false);


        mMenuRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                refreshTask();
                return true;
            }
        });

        mMenuAccept.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                acceptTask();
                return true;
            }
        });

        mMenuSelfAssign.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                assignTaskToSelf();
                return true;
            }
        });

        mMenuHold.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // True when the task is not on hold, meaning null or any value other than the "Y"
                // hold status string. In that case a reason is asked for before holding; otherwise
                // an empty reason is sent, which putTaskOnHold turns into "false" to release the
                // hold.
                boolean isHolded = mSelectedTaskModel.getOnHold() != null ?
                        (!mSelectedTaskModel.getOnHold().equalsIgnoreCase(getString(R.string.hold_status_y))) : true;
                if (isHolded) {
                    askForHoldReason();
                } else {
                    putTaskOnHold("");
                }

                return true;
            }
        });

        mMenuDelays = menu.findItem(R.id.menu_delays);

        mMenuDelays.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the delay screen with the current reach and job delay categories; its
                // answer is handled under REQUEST_CODE_RAISE_DELAY in onActivityResult.
                Intent raiseDelayIntent = new Intent(TaskDetailsActivity.this,RaiseDelayActivity.class);
                raiseDelayIntent.putExtra(getString(R.string.task),mSelectedTaskModel);
                raiseDelayIntent.putExtra(getString(R.string.delay_reach),reachDelay);
                raiseDelayIntent.putExtra(getString(R.string.delay_job),jobDelay);
                startActivityForResult(raiseDelayIntent,REQUEST_CODE_RAISE_DELAY);
                return true;
            }
        });


        // The Delays entry is shown only while the task status is en route or in progress.
        if(mSelectedTaskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.IP_EN_ROUTE.getValue())
        || mSelectedTaskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.IP_IN_PROGRESS.getValue())) {
            mMenuDelays.setVisible(true);
        }

        // For maintenance tasks a non-admin user who is listed as a secondary engineer gets
        // read-only mode: actions are loaded without a progress dialog and then disabled. Admins
        // and primary users get the hold menu and the hold check instead. Installation tasks
        // always load actions with progress.
        if (requestType.equals(TaskRequestType.MAINTENANCE.getValue())) {
            if (!AppUiLoader.isAdmin) {
                if(isSecondaryAssignee()){
                    isReadOnlyMode = true;
                    loadActions(false);
                    enableReadOnlyMode();
                    checkForSelfAssign();
                }else{
                    isReadOnlyMode = false;
                    mMenuHold.setVisible(true);
                    checkForTaskHold();
                }
            } else {
                isReadOnlyMode = false;
                mMenuHold.setVisible(true);
                checkForTaskHold();
            }

        } else {
            isReadOnlyMode = false;
            loadActions(true);
        }
        return true;
    }


    @Override
    public void showProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public boolean isShowingProgress() {
        return isProgressDialogShowing();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(RepositoryError msg) {
        showAlert("Error", msg.getMessage());
    }


    @Override
    public void showDetails(TaskMaintenanceDetails details) {
        if (mDetailView != null) {
            mDetailView.showMaintenanceDetails(details);
            mMaintTaskDetails = details;
            if (hasAssignmentPressed) {
                hasAssignmentPressed = false;
                checkForSelfAssignmentSuccess();
            }
        }
    }

    @Override
    public void showDetails(TaskDetailsResponse detailsResponse) {
        if (mDetailView != null)
            mDetailView.showTaskDetails(detailsResponse);

    }

    @Override
    public void showLocation(String[] location, double[] latitude, double[] longitudes) {
        String[] address_str = new String[2];
        double[] latitudes = new double[2];
        double[] lonjitudes = new double[2];
        if (!TextUtils.isEmpty(mSelectedTaskModel.getLatitudeOfA()) && !TextUtils.isEmpty(mSelectedTaskModel.getLongitudeOfA())) {
            latitudes[0] = Double.parseDouble(mSelectedTaskModel.getLatitudeOfA());
            lonjitudes[0] = Double.parseDouble(mSelectedTaskModel.getLongitudeOfA());
        }
        if (!TextUtils.isEmpty(mSelectedTaskModel.getLatitudeOfB()) && !TextUtils.isEmpty(mSelectedTaskModel.getLongitudeOfB())) {
            latitudes[1] = Double.parseDouble(mSelectedTaskModel.getLatitudeOfB());
            lonjitudes[1] = Double.parseDouble(mSelectedTaskModel.getLongitudeOfB());
        }
        if (!TextUtils.isEmpty(mSelectedTaskModel.getFull_address_a()) && !TextUtils.isEmpty(mSelectedTaskModel.getCOUNTRYAS()))
            address_str[0] = mSelectedTaskModel.getFull_address_a().toLowerCase() + "," + mSelectedTaskModel.getCOUNTRYAS();
        if (!TextUtils.isEmpty(mSelectedTaskModel.getFull_address_b()) && !TextUtils.isEmpty(mSelectedTaskModel.getCOUNTRYBS()))
            address_str[1] = mSelectedTaskModel.getFull_address_b().toLowerCase() + "," + mSelectedTaskModel.getCOUNTRYBS();
        if (mLocationView != null)
            mLocationView.showLocation(mSelectedTaskModel.getSITETYPES(), address_str, latitudes, lonjitudes);
    }

    @Override
    public void showMaintenanceNotes(List<MaintenanceNote> maintenanceNotes) {
        if (mCommunicationView != null)
            mCommunicationView.showMaintenanceNotes(maintenanceNotes);
    }

    /**
     * Offline results use the second timestamp while online results use getTimeStamp; both feed
     * the same handler update with the action id and content.
     */
    private void updateActionDataOffline(MaintenanceAction data) {
        mTaskActionHandler.updateActionData(data.getActionId(), data.getTimestamp2(), data.getContent());
    }

    private void updateActionDataOnline(MaintenanceAction data) {
        mTaskActionHandler.updateActionData(data.getActionId(), data.getTimeStamp(), data.getContent());
    }

    private void updateActionDataOffline(InstallationAction data) {
        mTaskActionHandler.updateActionData(data.getActionId(), data.getTimestamp2(), data.getContent());
    }

    private void updateActionDataOnline(InstallationAction data) {
        mTaskActionHandler.updateActionData(data.getActionId(), data.getTimeStamp(), data.getContent());
    }


    @Override
    public void showActionSuccess(MaintenanceAction data, String message) {

        if (data.getActionId() == TaskActionManager.TaskState.REACHED_SITE.getMaintenanceId()) {
            reachedSiteHandler.showSiteReachedWarningDialog(data, message);
            return;
        }

        if (AppUtils.isNetworkConnected(mContext)) {
            updateActionDataOnline(data);
            Toast.makeText(mContext, getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {
            updateActionDataOffline(data);
        }

        // Accepting hides the Accept menu, runs the self-assign check and activates the steps.
        if (data.getActionId() == TaskActionManager.TaskState.ACCEPT_TASK.getMaintenanceId()) {
            mMenuAccept.setVisible(false);
            checkForSelfAssign();
            mTaskActionHandler.makeStepsActive();
        }
        // A successful maintenance site report leads straight into sending the left-site action
        // through postJobCompleted.
        if (data.getActionId() == TaskActionManager.TaskState.SITE_REPORT.getMaintenanceId()) {
            postJobCompleted();
        }

        // Once left site is recorded, the stored report is no longer needed.
        if (data.getActionId() == TaskActionManager.TaskState.LEFT_SITE.getMaintenanceId()) {
            mRepository.deleteSiteReport(mSelectedTaskModel.getId());
        }

    }


    @Override
    public void showActionPartialSuccess(MaintenanceAction data, String message) {
        if (!AppUtils.isNetworkConnected(mContext))
            return;
        mTaskActionHandler.updateActionData(data.getActionId(), data.getTimeStamp(), data.getContent());
        showAlert(getString(R.string. partial_success),message);
    }

    @Override
    public void showActionFailure(MaintenanceAction data, String code, String message) {
        if (!AppUtils.isNetworkConnected(mContext))
            return;
        showAlert(code, message);
    }

    @Override
    public void showInstallationNotes(List<InstallationNote> installationNotes) {
        if (mCommunicationView != null)
            mCommunicationView.showInstallationNotes(installationNotes);
    }


    @Override
    public void showActionSuccess(InstallationAction data, String message) {

        if (data.getActionId() == TaskActionManager.TaskState.REACHED_SITE.getInstallationId()) {
            reachedSiteHandler.showSiteReachedWarningDialog(data, message);
            return;
        }

        if (AppUtils.isNetworkConnected(mContext)) {
            updateActionDataOnline(data);
            Toast.makeText(mContext, getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {
            updateActionDataOffline(data);
        }
        if (data.getActionId() == TaskActionManager.TaskState.SITE_REPORT.getInstallationId()) {
            postJobCompleted();
        }
        if (data.getActionId() == TaskActionManager.TaskState.LEFT_SITE.getInstallationId()) {
            mRepository.deleteSiteReport(mSelectedTaskModel.getId());
        }
    }

    @Override
    public void showActionPartialSuccess(InstallationAction data, String message) {
        mTaskActionHandler.updateActionData(data.getActionId(), data.getTimeStamp(), data.getContent());

        if (!AppUtils.isNetworkConnected(mContext))
            return;
        showAlert(getString(R.string. partial_success),message);
    }

    @Override
    public void showActionFailure(InstallationAction data, String code, String message) {
        if (!AppUtils.isNetworkConnected(mContext))
            return;
        showAlert(code, message);
    }

    @Override
    public void onWarningOkClick(InstallationAction data, String message) {
        if (AppUtils.isNetworkConnected(mContext)) {
            updateActionDataOnline(data);
            Toast.makeText(mContext, getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {
            updateActionDataOffline(data);
        }
    }

    @Override
    public void showCallIcon() {
        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue()))
            mTaskActionHandler.showCallIcon();

    }

    @Override
    public void setReachedTime() {
        mTaskActionHandler.setReachedTime();
    }

    @Override
    public void setReachedDelay(String delay) {
        if(delay != null){
            oldReachText = delay;
            reachDelay = new DelayContentParser().getCategory(delay);
            mTaskActionHandler.setDelayCategory(reachDelay);
        }
    }

    @Override
    public void setJobDelay(String delay){
        if(delay != null){
            oldJobText = delay;
            jobDelay = new DelayContentParser().getCategory(delay);
        }
    }

    @Override
    public void showIVR() {
        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue()))
            mTaskActionHandler.showIVR(getString(R.string.ivr) + " : " + mSelectedTaskModel.getIvr());
    }

    @Override
    public void onWarningOkClick(MaintenanceAction data, String message) {
        mTaskActionHandler.showCallIcon();
        mTaskActionHandler.showIVR(getString(R.string.ivr) + " : " + mSelectedTaskModel.getIvr());
        if (AppUtils.isNetworkConnected(mContext)) {
            updateActionDataOnline(data);
            Toast.makeText(mContext, getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {
            updateActionDataOffline(data);
        }
    }

    @Override
    public void updateTaskActions(List<TaskActionExecution> executions) {
        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue())) {

            if (executions.size() > 0) {
                if (mRepository.getSiteReport(mSelectedTaskModel.getId()) != null)
                    mTaskActionHandler.updateSiteReportData(true);
                mTaskActionHandler.updateTaskActionOnUi(executions);
            }

        }
        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {
            if(mRepository.getSiteReport(mSelectedTaskModel.getId()) != null)
                mTaskActionHandler.updateSiteReportData(mRepository.getSiteReport(mSelectedTaskModel.getId()).isSynced());
            if (executions.size() > 0)
                mTaskActionHandler.updateTaskActionOnUi(executions);
        }

        if (mIsTaskOnHold || isReadOnlyMode) {
            mTaskActionHandler.makeStepsInActive();
        }
    }

    @Override
    public void showUploadedAttachments(List<ActionAttachment> actionAttachments) {
        if (mAttachmentView != null)
            mAttachmentView.showUploadedAttachments(actionAttachments);

        mFiles.clear();
        for (int i = 0; i < actionAttachments.size(); i++) {
            ActionAttachment actionAttachment = actionAttachments.get(i);
            UploadFileModel fileModel = new UploadFileModel();
            fileModel.setFileName(actionAttachment.getName());
            fileModel.setFileType(actionAttachment.getExtension());
            mFiles.add(fileModel);
        }

        mTaskActionHandler.updateAttachmentsData(mFiles.size());
    }

    @Override
    public void showDownloadedAttachments(List<ActionAttachment> actionAttachments) {
        if (mAttachmentView != null)
            mAttachmentView.showDownloadedAttachments(actionAttachments);
    }

    @Override
    public void showActivityAssignmentSuccess(ActivityAssignRes activityAssignRes) {
        loadTaskDetails();
    }

    @Override
    public void showAlertError(String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void navigateToSiteReportQuestions(boolean isDemarcationNotAllowed, String status, InstallationSiteReport insReport, DelayCategory jobDelay) {
        Intent intent = new Intent(mContext, InstallSiteReportActivity.class);
        intent.putExtra(getString(R.string.demarcation_not_allowed), isDemarcationNotAllowed);
        intent.putExtra(getString(R.string.task), mSelectedTaskModel);
        intent.putExtra(getString(R.string.status), status);
        intent.putExtra(getString(R.string.site_report), insReport);
        intent.putExtra(getString(R.string.delay_job), jobDelay);
        startActivityForResult(intent, REQUEST_CODE_INST_SITE_REPORT);
    }

    /**
     * Reloads everything for the task. The presenter's refresh flag is set first so the loads that
     * follow run as a refresh. Files are cleared and the handler's attachment flag reset before
     * downloaded attachments are reloaded, so stale entries are not counted. The menu logic
     * mirrors onCreateOptionsMenu but shows progress and uses checkForTaskHoldRefresh; the Delays
     * entry is only turned on here, never hidden.
     */
    private void refreshTask() {
        mPresenter.setRefresh(true);
        loadTaskDetails();
        loadTaskNotes();

        mFiles.clear();
        mTaskActionHandler.setHasLoadedAttachments(false);
        loadDownloadedAttachments();

        if(mSelectedTaskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.IP_EN_ROUTE.getValue())
                || mSelectedTaskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.IP_IN_PROGRESS.getValue())) {
            mMenuDelays.setVisible(true);
        }

        if (requestType.equals(TaskRequestType.MAINTENANCE.getValue())) {
            if (!AppUiLoader.isAdmin) {
                if(isSecondaryAssignee()){
                    isReadOnlyMode = true;
                    loadActions(true);
                    enableReadOnlyMode();
                    checkForSelfAssign();
                }else{
                    isReadOnlyMode = false;
                    mMenuHold.setVisible(true);
                    checkForTaskHoldRefresh();
                }
            } else {
                isReadOnlyMode = false;
                mMenuHold.setVisible(true);
                checkForTaskHoldRefresh();
            }

        } else {
            isReadOnlyMode = false;
            loadActions(true);
        }

    }

    private void loadAndSaveSiteReportQuestions() {
        mPresenter.loadSiteReportQuestions(mUser.token, mSelectedTaskModel);
    }

    /**
     * Stores values on the shared task model, which is the same object passed to the handlers and
     * to later presenter calls.
     */
    public void setTaskOwnerId(String ownerId) {
        mSelectedTaskModel.setPomOwnerId(ownerId);
    }

    public void setJobArchivingAllowed(String isAllowed) {
        mSelectedTaskModel.setJobArchivingAllowed(isAllowed);
    }
    private void loadTaskDetails() {
        mPresenter.loadDetails(mUser.token, mSelectedTaskModel);
    }

    public void loadTaskNotes() {
        mPresenter.loadNotes(mUser.token, mSelectedTaskModel);
    }

    private void loadActions(boolean showProgress) {
        mPresenter.loadActions(mUser.token, mSelectedTaskModel, showProgress);
    }

    public void loadDownloadedAttachments() {
        mPresenter.loadDownloadedAttachments(mUser.token, mSelectedTaskModel);
    }


    @Override
    public void shouldLoadUploadedAttachments() {
        mAttachmentView.shouldLoadAttachments();
    }

    public void loadUploadedAttachments() {
        mPresenter.loadUploadedAttachments(mUser.token, mSelectedTaskModel);
    }

    @Override
    public void loadActionsToMakeStepsActive() {
        mTaskActionHandler.forceStepsActive();
    }

    @Override
    public void callDelayInReachedsite() {
        if(reachDelay == null)
            reachDelay = mTaskActionHandler.getDelayCategory();
        String delay = new DelayContentParser().createDelayText(reachDelay);
        if(TextUtils.isEmpty(oldReachText) || !oldReachText.equalsIgnoreCase(delay)){
            postReachDelay(delay);
        }
    }

    @Override
    public void hideDemarcationPointOption() {
        mAttachmentView.hideDemarcationPointOption();
    }

    @Override
    public boolean hasSiteReportGenerated() {
        SiteReportModel siteReportModel = mRepository.getSiteReport(mSelectedTaskModel.getId());
        return siteReportModel != null;
    }

    @Override
    public boolean hasSiteReportSubmitted() {
        SiteReportModel siteReportModel = mRepository.getSiteReport(mSelectedTaskModel.getId());
        if(siteReportModel != null)
            return siteReportModel.isSynced();
        return false;
    }

    @Override
    public void updateHoldStatus() {
        if(mSelectedTaskModel.getOnHold() == null)
            mSelectedTaskModel.setOnHold(getString(R.string.hold_status_n));
        String swicthHoldStatus = mSelectedTaskModel.getOnHold().equalsIgnoreCase(getString(R.string.hold_status_y))?
                getString(R.string.hold_status_n) : getString(R.string.hold_status_y);
        mSelectedTaskModel.setOnHold(swicthHoldStatus);
        hasDataChanged = true;
        checkForTaskHold();
    }

    /************* Local calls ************/

    private void postDelayInReachingSite() {
        // Each post method forwards values already stored in the action manager, or the current
        // time, to the matching presenter call.
        mPresenter.delayInReachingSite(mUser, mSelectedTaskModel, mTaskActionMgr.getDelayEtaReason(), mTaskActionMgr.getExpectedTimeToReachCustomer());
    }

    private void postExpectedTimeToReachCustomer() {
        mPresenter.enterExpectedTime(mUser, mSelectedTaskModel, mTaskActionMgr.getExpectedTimeToReachCustomer());
    }

    private void postStartTravel() {
        mPresenter.startTravel(mUser, mSelectedTaskModel, mTaskActionMgr.getStartTravelTime());
    }

    private void postReachedCustomerSite() {
        mPresenter.reachedSite(mUser, mSelectedTaskModel, mTaskActionMgr.getReachedSiteTime());
    }

    /**
     * Reloads the server's attachment list; the count passed here is the size of the list returned
     * by the upload screen.
     */
    private void addedAttachments() {
        loadUploadedAttachments();
        mTaskActionHandler.updateAttachmentsData(mFiles.size());
    }

    private void postReachDelay(String delay) {
        mPresenter.delayInReachingSite(mUser, mSelectedTaskModel, delay, System.currentTimeMillis());
    }

    private void postLeftSite() {

        mTaskActionMgr.setLeftSiteContent("FAILURE");
        mTaskActionMgr.setLeftSiteTime(System.currentTimeMillis());

        SiteReportModel siteReportModel = mRepository.getSiteReport(mSelectedTaskModel.getId());
        boolean isSiteReportNotRequired = false;

        if (siteReportModel != null) {
            isSiteReportNotRequired = true;
            mTaskActionMgr.setLeftSiteContent(siteReportModel.getJobStatus());
            mTaskActionMgr.setLeftSiteTime(mTaskActionMgr.getLeftSiteTime());
            postUploadSiteReport(siteReportModel);
        }
        if (!isSiteReportNotRequired) {
            sendLeftSiteAction();
        }
    }

    private void postJobCompleted() {
        sendLeftSiteAction();
    }

    private void sendLeftSiteAction() {
        // The state is switched to LEFT_SITE before posting, and the content and time set by
        // postLeftSite are read back from the manager.
        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.LEFT_SITE);
        mPresenter.leftSite(mUser, mSelectedTaskModel, mTaskActionMgr.getLeftSiteContent(), mTaskActionMgr.getLeftSiteTime());
    }

    private void postLeftSiteWithDelay(String delayContent) {
        mPresenter.delayInJobCompletion(mUser, mSelectedTaskModel, delayContent, System.currentTimeMillis());
    }

    private void postUploadSiteReport(SiteReportModel siteReportModel) {
        // The report's own saved time is sent as the action time, not the current time.
        mPresenter.generateSiteReport(mUser, mSelectedTaskModel, siteReportModel, siteReportModel.getTime());
    }

    public TaskModel getSelectedTaskModel() {
        return mSelectedTaskModel;
    }

    public void setSelectedTaskModel(TaskModel selectedTaskModel) {
        mSelectedTaskModel = selectedTaskModel;
    }

    private void initViews() {
        // The toolbar title is the order number for installation tasks and the task id, shortened
        // when over 20 characters, for other types. Tapping the title refreshes the task, and the
        // back image returns the hold status result before finishing.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvTitle = (TextView) mToolbar.findViewById(R.id.tv_title);
            TextView tvTimer = (TextView) mToolbar.findViewById(R.id.tv_task_start_time);
            String startTime = "";

            if(mSelectedTaskModel.getREQUESTTYPES().equalsIgnoreCase(TaskRequestType.INSTALLATION.getValue())){
                tvTitle.setText(mSelectedTaskModel.getORDERNUMBERS());
            }else{
                if(mTaskId.length() > 20)
                    tvTitle.setText(trimId(mTaskId));
                else
                    tvTitle.setText(mTaskId);
            }

            // Only the part before "T" is passed when the start time contains one; otherwise the
            // whole string is passed. An empty start time hides the timer view and leaves its text
            // empty.
            if (!TextUtils.isEmpty(mSelectedTaskModel.getSTARTTIMES())) {
                if (mSelectedTaskModel.getSTARTTIMES().contains("T"))
                    startTime = trimStartDate(mSelectedTaskModel.getSTARTTIMES().split("T")[0]);
                else if (mSelectedTaskModel.getSTARTTIMES().contains(":"))
                    startTime = trimStartDate(mSelectedTaskModel.getSTARTTIMES());
                else
                    startTime = trimStartDate(mSelectedTaskModel.getSTARTTIMES());
            } else {
                tvTimer.setVisibility(View.GONE);
            }
            tvTimer.setText(startTime);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshTask();
                }
            });
            ImageView imgBack = (ImageView) mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResultForTaskList();
                    finish();
                }
            });
            ImageView imgHome = (ImageView) mToolbar.findViewById(R.id.img_home);
            imgHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.navigateToHome(mContext);
                }
            });
        }

        tvNetworkStatus = (TextView) findViewById(R.id.tv_network_status);
        rootLayout = findViewById(R.id.root_layout);

        mTabLayout = (IconTabLayout) findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(mFragments.length);
        viewPager.setAdapter(mTabsAdapter);

        mActionMenu = (FloatingActionsMenu) findViewById(R.id.action_menu);
        btnExpectedTime = (FloatingActionButton) findViewById(R.id.btn_expected_time);
        btnDelayTime = (FloatingActionButton) findViewById(R.id.btn_delay_time);
        btnReachedCustomerSite = (FloatingActionButton) findViewById(R.id.img_reached_site);
        btnUploadPhoto = (FloatingActionButton) findViewById(R.id.btn_upload_photo);
        btnViewImage = (FloatingActionButton) findViewById(R.id.btn_view_image);
        btnOpenActions = findViewById(R.id.btn_open_actions);
        btnOpenActions.setClickable(true);
        btnOpenActions.setFocusable(true);
    }

    /**
     * Keeps the first 10 and last 10 characters joined by "..". For example a 24-character id
     * loses its middle 4 characters, giving 22 characters. Callers pass only ids longer than 20,
     * so both substrings are in range.
     */
    private String trimId(String task_id) {
        String firstpart = task_id.substring(0, 10);
        String secondpart = task_id.substring(task_id.length() - 10);
        return firstpart.concat("..").concat(secondpart);

    }

    /**
     * Parses the start time as UTC, using "yyyy-MM-dd HH:mm:ss" for installation and "dd-MM-yyyy
     * HH:mm:ss" for maintenance, and reformats it as "dd MMM HH:mm" in the device's default zone.
     * A string that doesn't match the pattern, or another request type, gives an empty result.
     */
    private String trimStartDate(String startTime) {

        String output = "";
        SimpleDateFormat finalFormat = new SimpleDateFormat("dd MMM HH:mm");

        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(TimeZone.getTimeZone("UTC").getID()));
            Date date;
            try {
                date = format.parse(startTime);
                output = finalFormat.format(date);
            } catch (ParseException e) {
                // an unparsable start time leaves the output empty
            }

        } else if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue())) {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(TimeZone.getTimeZone("UTC").getID()));
            Date date;
            try {
                date = format.parse(startTime);
                output = finalFormat.format(date);
            } catch (ParseException e) {
                // an unparsable start time leaves the output empty
            }
        }

        return output;
    }

    private void initObjects() {
        // Must run after requestType is set in onCreate, since the presenter is chosen from it
        // here.
        mContext = this;
        mFiles = new ArrayList<>();
        mUser = SharedPreferencesManager.getUserValue(mContext);
        mRepository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext),
                TaskLocalDataSource.getInstance(getApplication()));

        mFragments = new Fragment[4];
        mFragments[0] = new TaskDetailsFragment();
        mFragments[1] = new TaskLocationFragment();
        mFragments[2] = new TaskCommentsFragment();
        mFragments[3] = new TaskAttachmentsFragment();
        mFragmentTitles = new String[4];
        mFragmentTitles[0] = getString(R.string.details);
        mFragmentTitles[1] = "Location";
        mFragmentTitles[2] = getString(R.string.comments);
        mFragmentTitles[3] = getString(R.string.attachments);
        mTabsAdapter = new IconTabsAdapter(getSupportFragmentManager(), mFragments, mFragmentTitles);

        // The calendar starts at the current time; its hour and minute are also the picker's
        // initial values, fixed when the picker is built.
        mCalender = Calendar.getInstance();
        mCalender.setTimeInMillis(System.currentTimeMillis());
        int hour = mCalender.get(Calendar.HOUR_OF_DAY);
        int minute = mCalender.get(Calendar.MINUTE);

        mMaterialTimePicker = new MaterialTimePicker.Builder().setHour(hour).setMinute(minute).setTimeFormat(TimeFormat.CLOCK_24H).setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD).build();
        mMaterialTimePicker.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // leaving the picker while entering a delay falls back to the reached-site state
                if (mTaskActionMgr.getCurrentState() == TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER)
                    mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.REACHED_SITE);
            }
        });
        mMaterialTimePicker.addOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // leaving the picker while entering a delay falls back to the reached-site state
                if (mTaskActionMgr.getCurrentState() == TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER)
                    mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.REACHED_SITE);
            }
        });
        // The material picker's confirm button goes to the private onTimeSet overload, which
        // follows the same rules as the TimePickerDialog callback.
        mMaterialTimePicker.addOnPositiveButtonClickListener(view -> onTimeSet(mMaterialTimePicker.getHour(), mMaterialTimePicker.getMinute()));
        int year = mCalender.get(Calendar.YEAR);
        int month = mCalender.get(Calendar.MONTH);
        int day = mCalender.get(Calendar.DAY_OF_MONTH);
        mDatePickerDialog = new DatePickerDialog(mContext, this, year, month, day);
        mTaskActionMgr = new TaskActionManager();

        // Installation tasks get the installation presenter and maintenance tasks the maintenance
        // presenter.
        if (requestType.equals(TaskRequestType.INSTALLATION.getValue())) {
            mPresenter = new InstallationPresenter(this, mRepository);
            mDateTimeFormat = "yyyy-MM-dd HH:mm";
        } else if (requestType.equals(TaskRequestType.MAINTENANCE.getValue())) {
            mPresenter = new MaintenancePresenter(this, mRepository);
            mDateTimeFormat = "MM/dd/yyyy HH:mm:ss";
        }

        // The reached-site warning reports back through onWarningOkClick on this activity.
        reachedSiteHandler = new ReachedSiteHandler(mContext);
        reachedSiteHandler.setOnWarningOkClickListener(this);

    }


    private void checkForTaskHold() {
        // On hold: the menu offers un-hold, actions load without progress, accept and self-assign
        // are hidden, and delays are hidden. Not on hold: checkForTaskOpen runs first because it
        // may set mShouldMakeActionsActive, which then decides whether actions are loaded with
        // progress.
        String holdStatus = mSelectedTaskModel.getOnHold();
        if (holdStatus != null && holdStatus.equalsIgnoreCase(getString(R.string.hold_status_y))) {
            mMenuHold.setTitle(createColoredText(getString(R.string.un_hold), getResources().getColor(R.color.colorPrimary)));
            loadActions(false);
            mIsTaskOnHold = true;
            hideAcceptAndAssignMenus();
            mMenuDelays.setVisible(false);
        } else {
            mMenuHold.setTitle(createColoredText(getString(R.string.hold), getResources().getColor(R.color.orange_color_picker)));
            mIsTaskOnHold = false;
            checkForTaskOpen();
            if (mShouldMakeActionsActive) {
                loadActions(true);
            }
        }
    }

    /**
     * Identical to checkForTaskHold except that actions for an active task load without a progress
     * dialog, as used from refreshTask.
     */
    private void checkForTaskHoldRefresh() {
        String holdStatus = mSelectedTaskModel.getOnHold();
        if (holdStatus != null && holdStatus.equalsIgnoreCase(getString(R.string.hold_status_y))) {
            mMenuHold.setTitle(createColoredText(getString(R.string.un_hold), getResources().getColor(R.color.colorPrimary)));
            loadActions(false);
            mIsTaskOnHold = true;
            hideAcceptAndAssignMenus();
            mMenuDelays.setVisible(false);
        } else {
            mMenuHold.setTitle(createColoredText(getString(R.string.hold), getResources().getColor(R.color.orange_color_picker)));
            mIsTaskOnHold = false;
            checkForTaskOpen();
            if (mShouldMakeActionsActive) {
                loadActions(false);
            }
        }
    }


    /**
     * Splits the secondary engineer ids on commas and compares each piece with the user's email,
     * ignoring case. Pieces are compared exactly as split, with no trimming. A null id list means
     * not secondary.
     */
    private boolean isSecondaryAssignee(){
        if(mSelectedTaskModel.getSecEngineerId() != null){
            if(mSelectedTaskModel.getSecEngineerId().contains(",")){
                List<String> list = Arrays.asList(mSelectedTaskModel.getSecEngineerId().split(","));
                for (int i =0; i<list.size();i++){
                    String emailID = list.get(i);
                    if(emailID.equalsIgnoreCase(mUser.email))
                        return true;
                }
            }else{
                if(mSelectedTaskModel.getSecEngineerId().equalsIgnoreCase(mUser.email))
                    return true;
            }
        }
        return false;
    }

    private void hideAcceptAndAssignMenus() {
        mMenuAccept.setVisible(false);
        mMenuSelfAssign.setVisible(false);
    }

    /**
     * Hides the hold, accept and delay entries and puts the attachments tab into read-only mode;
     * the action steps are disabled separately in updateTaskActions.
     */
    private void enableReadOnlyMode() {
        mMenuHold.setVisible(false);
        mMenuAccept.setVisible(false);
        mMenuDelays.setVisible(false);
        mAttachmentView.enableReadOnlyMode();
    }

    private SpannableString createColoredText(String string, int color) {
        SpannableString s = new SpannableString(string);
        // The span covers the whole string with no flags, so the menu title is drawn in the given
        // color.
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
        return s;
    }


    private void checkForTaskOpen() {
        // Status codes below 3 are treated as not yet accepted: steps are disabled and the accept
        // dialog is shown only the first time, when no open status is stored. A status is then
        // saved so later openings show the Accept menu instead. Codes of 3 and above move on to
        // the self-assign check.
        if (mSelectedTaskModel.getStatusCode() < 3) {
            mTaskActionHandler.makeStepsInActive();

            TaskOpenStatus taskOpenStatus = mRepository.getTaskOpenStatus(mSelectedTaskModel);
            if (taskOpenStatus == null) {
                showTaskAcceptDialog();
                TaskOpenStatus taskOpenStatus1 = new TaskOpenStatus(mSelectedTaskModel.getId());
                taskOpenStatus1.setAskedForAccept(true);
                mRepository.insertTaskOpenStatus(taskOpenStatus1);
            } else {
                mMenuAccept.setVisible(true);
            }
        } else {
            checkForSelfAssign();
        }
    }

    private void checkForSelfAssign() {
        // Only the SA/SBL role is prompted to self-assign, and only when another engineer is set
        // and the status code is exactly 3. The dialog appears once per task: a new open status
        // records both flags, and an existing one without the self-assign flag is updated.
        // Otherwise the menu entry stays available. In every other case mShouldMakeActionsActive
        // is set so actions can load.
        if (AppUiLoader.isSaSblRole) {
            if (!mUser.userName.equals(mSelectedTaskModel.getENGINEERIDS()) && mSelectedTaskModel.getStatusCode() == 3) {
                mTaskActionHandler.makeStepsInActive();
                TaskOpenStatus taskOpenStatus = mRepository.getTaskOpenStatus(mSelectedTaskModel);
                if (taskOpenStatus == null) {
                    TaskOpenStatus taskOpenStatus1 = new TaskOpenStatus(mSelectedTaskModel.getId());
                    taskOpenStatus1.setAskedForAccept(true);
                    taskOpenStatus1.setAskedForSelfAsigned(true);
                    mRepository.insertTaskOpenStatus(taskOpenStatus1);
                    showSelfAssignDialog();
                } else if (!taskOpenStatus.isAskedForSelfAsigned()) {
                    taskOpenStatus.setAskedForSelfAsigned(true);
                    mRepository.updateTaskOpened(taskOpenStatus);
                    showSelfAssignDialog();
                } else {
                    mMenuSelfAssign.setVisible(true);
                }
            } else {
                mMenuSelfAssign.setVisible(false);
                mShouldMakeActionsActive = true;
            }
        } else {
            mShouldMakeActionsActive = true;
        }
    }

    private void checkForSelfAssignmentSuccess() {
        // Steps are enabled and the self-assign entry hidden only when the refreshed status equals
        // the "assigned" string.
        if (mMaintTaskDetails.getStatus().equals(getString(R.string.assigned))) {
            mTaskActionHandler.makeStepsActive();
            mMenuSelfAssign.setVisible(false);
        }
    }

    private void showSelfAssignDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mSelectedTaskModel.getId());
        builder.setMessage(getString(R.string.do_you_assign_task));
        builder.setPositiveButton(getString(R.string.assign), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                assignTaskToSelf();
            }
        });
        builder.setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Any dismissal, including after the assign button, brings back the Self Assign menu
        // entry; checkForSelfAssignmentSuccess hides it again if assignment worked.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mMenuSelfAssign.setVisible(true);
            }
        });
        builder.create().show();
    }

    private void showTaskAcceptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mSelectedTaskModel.getId());
        builder.setMessage(getString(R.string.do_you_accept_task));
        builder.setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                acceptTask();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Any dismissal makes the Accept menu entry visible, so the user can still accept later; a
        // successful accept hides it in showActionSuccess.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mMenuAccept.setVisible(true);
            }
        });
        builder.create().show();
    }

    private void acceptTask() {
        try {
            // Exceptions thrown while starting the request are printed and swallowed, so a failure
            // leaves the screen unchanged.
            mPresenter.acceptTask(mUser, mSelectedTaskModel, "", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putTaskOnHold(String statusValue) {
        // A reason gives "true;" plus the reason, for example "true;Lack of resources"; an empty
        // reason gives "false", which releases the hold.
        statusValue = !TextUtils.isEmpty(statusValue) ? "true" + ";" + statusValue : "false";
        try {
            mPresenter.holdOnTask(mUser, mSelectedTaskModel, statusValue, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void assignTaskToSelf() {
        // The flag is set before the request so the next maintenance details response checks the
        // outcome. The current user becomes primary and is removed from the secondary list so they
        // are not listed twice; the assignee list is sent as JSON. If the assignees cannot be
        // parsed nothing is sent, but the flag stays set.
        hasAssignmentPressed = true;
        AssignEngHandler assignEngHandler = new AssignEngHandler(mSelectedTaskModel);
        AssignedEngineers assignedEngineers = assignEngHandler.parseAssignees();
        if (assignedEngineers != null) {
            assignedEngineers.setPrimaryUser(mUser.email);
            if (assignedEngineers.getSecondaryUsers() != null && assignedEngineers.getSecondaryUsers().size() > 0) {
                if (assignedEngineers.getSecondaryUsers().contains(mUser.email)) {
                    assignedEngineers.getSecondaryUsers().remove(mUser.email);
                }
            }

            List<ActivityAssignee> assigneeList = assignEngHandler.createAssigneeRequest(assignedEngineers);
            String body = new Gson().toJson(assigneeList);
            mPresenter.assignActivity(mUser, body);
        }
    }

    private void askForHoldReason() {
        // The first spinner entry is a placeholder that submit rejects. Picking "Other" shows the
        // free-text field, and its text, not the word "Other", becomes the reason. The local
        // etFeedbackText shadows the field of the same name.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_feedback, null);

        AppCompatSpinner spnHoldReason = view.findViewById(R.id.spn_hold_reason);
        EditText etFeedbackText = view.findViewById(R.id.et_feedback_text);

        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        final List<String> onhold_reason_list = new ArrayList<>();
        onhold_reason_list.add(getString(R.string.select_hold_reason_text));
        onhold_reason_list.add("Awaiting customer access");
        onhold_reason_list.add("Awaiting spare equipment");
        onhold_reason_list.add("Spare in DOA");
        onhold_reason_list.add("Awaiting more details");
        onhold_reason_list.add("Timing to be scheduled");
        onhold_reason_list.add("Awaiting maintenance window from customer");
        onhold_reason_list.add("Lack of resources");
        onhold_reason_list.add("Other");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, onhold_reason_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spnHoldReason.setAdapter(dataAdapter);
        spnHoldReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sel_reason = onhold_reason_list.get(position);
                if ("Other".equalsIgnoreCase(sel_reason)) {
                    etFeedbackText.setVisibility(View.VISIBLE);

                } else {
                    etFeedbackText.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etFeedbackText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_issue_description) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed only after validation passes, so an error alert leaves
                // it open for correction.
                String selectedReason = (String) spnHoldReason.getSelectedItem();
                if (selectedReason.equalsIgnoreCase(getString(R.string.select_hold_reason_text))) {
                    showAlert(getString(R.string.error), getString(R.string.select_hold_reason_empty));
                    return;
                }

                if (selectedReason.equalsIgnoreCase("Other")) {
                    if (TextUtils.isEmpty(etFeedbackText.getText().toString())) {
                        showAlert(getString(R.string.error), getString(R.string.hold_reason_empty));
                        return;
                    }
                    alertDialog.dismiss();
                    putTaskOnHold(etFeedbackText.getText().toString());
                } else {
                    alertDialog.dismiss();
                    putTaskOnHold(selectedReason);
                }

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void setEvents() {

        // Each floating action first collapses the action menu and then starts its step; the
        // open-actions button shows the handler's window anchored to the root layout.
        btnOpenActions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTaskActionHandler.showActionsWindow(rootLayout);
            }
        });

        btnExpectedTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mActionMenu.collapseImmediately();
                showTimePicker();
            }
        });


        btnDelayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionMenu.collapseImmediately();
                mTaskActionHandler.showDialogToEnterDelayReason();
            }
        });

        btnReachedCustomerSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionMenu.collapseImmediately();
                mTaskActionHandler.setReachedTime();
            }
        });

        btnUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionMenu.collapseImmediately();
                uploadImage();
            }
        });

        btnViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionMenu.collapseImmediately();
                viewImage();
            }
        });

    }


    /**
     * The offline bar is shown when there is no connection and hidden otherwise.
     */
    private void toggleInternetBar(boolean isAvailable) {
        if (tvNetworkStatus != null)
            tvNetworkStatus.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        switch (mTaskActionMgr.getCurrentState()) {
            case NONE:
                int currHr = mCalender.get(Calendar.HOUR_OF_DAY);
                int currMins = mCalender.get(Calendar.MINUTE);
                if (hourOfDay <= currHr && (hourOfDay != currHr || minute <= currMins)) {
                    showAlert("Invalid time", "Enter correct time");
                }

                break;
            // Hour and minute are written into the shared calendar, keeping its date, and the
            // result must be later than now. For example at 10:30 today, choosing 10:20 alerts and
            // choosing 11:00 is passed to the handler.
            case EXPECTED_TIME_TO_REACH_CUSTOMER:
                mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalender.set(Calendar.MINUTE, minute);
                if (mCalender.getTimeInMillis() > System.currentTimeMillis()) {
                    mTaskActionHandler.setExpectedTime(hourOfDay, minute);
                } else {
                    showAlert("Invalid time", "Enter correct time");
                }
                break;
            // The calendar is reset to the stored expected time, and the delay must be strictly
            // later within the day by hour and minute. For example with 14:20 expected, 14:21 is
            // accepted while 14:20 and 13:59 alert.
            case DELAY_TO_REACH_CUSTOMER:
                mCalender.setTimeInMillis(mTaskActionMgr.getExpectedTimeToReachCustomer());
                int cHr = mCalender.get(Calendar.HOUR_OF_DAY);
                int cMins = mCalender.get(Calendar.MINUTE);
                if (hourOfDay > cHr || (hourOfDay == cHr && minute > cMins)) {
                    mTaskActionHandler.setDelayTime(hourOfDay, minute);
                } else {
                    showAlert("Invalid time", "Delay time must be greater than expected time");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same rules as the TimePickerDialog callback, called from the material picker's confirm
     * button.
     */
    private void onTimeSet(int hourOfDay, int minute) {

        switch (mTaskActionMgr.getCurrentState()) {
            case NONE:
                int currHr = mCalender.get(Calendar.HOUR_OF_DAY);
                int currMins = mCalender.get(Calendar.MINUTE);
                if (hourOfDay <= currHr && (hourOfDay != currHr || minute <= currMins)) {
                    showAlert("Invalid time", "Enter correct time");
                }

                break;
            case EXPECTED_TIME_TO_REACH_CUSTOMER:
                mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalender.set(Calendar.MINUTE, minute);
                if (mCalender.getTimeInMillis() > System.currentTimeMillis()) {
                    mTaskActionHandler.setExpectedTime(hourOfDay, minute);
                } else {
                    showAlert("Invalid time", "Enter correct time");
                }
                break;
            case DELAY_TO_REACH_CUSTOMER:
                mCalender.setTimeInMillis(mTaskActionMgr.getExpectedTimeToReachCustomer());
                int cHr = mCalender.get(Calendar.HOUR_OF_DAY);
                int cMins = mCalender.get(Calendar.MINUTE);
                if (hourOfDay > cHr || (hourOfDay == cHr && minute > cMins)) {
                    mTaskActionHandler.setDelayTime(hourOfDay, minute);
                } else {
                    showAlert("Invalid time", "Delay time must be greater than expected time");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        mDatePickerDialog.dismiss();
        switch (mTaskActionMgr.getCurrentState()) {
            case EXPECTED_TIME_TO_REACH_CUSTOMER:
                int currYear = mCalender.get(Calendar.YEAR);
                int currMonth = mCalender.get(Calendar.MONTH);
                int currDay = mCalender.get(Calendar.DAY_OF_MONTH);
                if (year < currYear && (month < currMonth || dayOfMonth < currDay)) {
                    showAlert("Invalid date", "Enter correct date");
                } else {
                    mTaskActionHandler.setExpectedDate(year, month, dayOfMonth);
                    showTimePicker();
                }
                break;
            default:
                break;
        }
    }


    /**
     * The state changes to SITE_REPORT after the report screen is launched; its answer arrives
     * under REQUEST_CODE_MAIN_SITE_REPORT.
     */
    private void showMaintSiteReportActivity(SiteReportModel siteReportModel) {
        Intent intent = new Intent(mContext, MaintSiteReportActivity.class);
        intent.putExtra(getString(R.string.site_report), siteReportModel);
        intent.putExtra(getString(R.string.delay_content), jobDelay);
        intent.putExtra(getString(R.string.task), mSelectedTaskModel);
        startActivityForResult(intent, REQUEST_CODE_MAIN_SITE_REPORT);
        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.SITE_REPORT);
    }
    private void viewImage() {
        Intent taskImageActivity = new Intent(mContext, UploadImagesActivity.class);
        startActivity(taskImageActivity);
    }

    @Override
    public void showError(String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void openDatePicker() {
        showDatePicker();
    }

    @Override
    public void uploadImage() {
        // The current file list is passed in and the screen's result replaces mFiles in
        // onActivityResult.
        Intent taskImageActivity = new Intent(mContext, UploadFileActivity.class);
        taskImageActivity.putExtra(getString(R.string.task_image), mFiles);
        taskImageActivity.putExtra(getString(R.string.task), mSelectedTaskModel);
        startActivityForResult(taskImageActivity, REQUEST_CODE_UPLOAD_PHOTOS);
    }

    @Override
    public void showSiteReportDialog() {
        SiteReportModel siteReportModel = mRepository.getSiteReport(mSelectedTaskModel.getId());
        if (siteReportModel == null) {
            siteReportModel = new SiteReportModel();
        }

        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue()))
        {
            mInsReportHandler.setJobDelay(jobDelay);
            mInsReportHandler.showInsReportDialog(siteReportModel);
        }
        else if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue()))
            showMaintSiteReportActivity(siteReportModel);
    }

    @Override
    public void callStartTravel() {
        postStartTravel();
    }

    @Override
    public void callExpectedToReachCustomer() {
        postExpectedTimeToReachCustomer();
    }

    @Override
    public void callReachedCustomer() {
        postReachedCustomerSite();
    }


    @Override
    public void callLeftSite() {
        postLeftSite();
    }

    @Override
    public void onSubmit(String feedbackText) {
        postReachDelay(feedbackText);
    }

    @Override
    public void onError(String message) {
        showAlertError(getString(R.string.error), message);
    }

    private void showDatePicker() {
        // The date picker's minimum is moved to now each time it opens, so earlier days cannot be
        // picked.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }


    private void showTimePicker() {
        mMaterialTimePicker.show(getSupportFragmentManager(), "timepicker");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are handled; cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_UPLOAD_PHOTOS:
                    if (data != null) {
                        // The returned list replaces mFiles. An empty list returns before the
                        // state changes; otherwise the state becomes SITE_REPORT and the
                        // attachment list is reloaded.
                        mFiles = (ArrayList<UploadFileModel>) data.getExtras().getSerializable(getString(R.string.task_image));
                        if (mFiles.size() == 0)
                            return;
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.SITE_REPORT);
                        addedAttachments();
                    }
                    break;
                case REQUEST_CODE_MAIN_SITE_REPORT:
                    if (data != null) {
                        // The maintenance report is stamped with the task id and the current time
                        // and stored locally. A job delay is posted only when the report has a
                        // delay reason and its converted text differs from the server's last text.
                        boolean isDataPresent = data.getExtras().getBoolean(getString(R.string.site_report_answered), false);
                        mTaskActionHandler.updateSiteReportData(isDataPresent);
                        SiteReportModel siteReportModel = (SiteReportModel) data.getExtras().getSerializable(getString(R.string.site_report));
                        siteReportModel.setTaskId(mSelectedTaskModel.getId());
                        siteReportModel.setTime(System.currentTimeMillis());
                        mRepository.saveSiteReport(siteReportModel);
                        jobDelay =  (DelayCategory) data.getExtras().getSerializable(getString(R.string.delay_content));
                        if (!TextUtils.isEmpty(siteReportModel.getDelayReason())){
                            String convertedDelay = new DelayContentParser().createDelayText(jobDelay);
                            if(!convertedDelay.equalsIgnoreCase(oldJobText))
                                postLeftSiteWithDelay(convertedDelay);
                        }

                    }
                    break;
                case REQUEST_CODE_INST_SITE_REPORT:
                    if (data != null) {
                        // The installation report is stored with its synced flag equal to whether
                        // it was answered, and the report dialog is closed. Only answered reports
                        // update the job delay, posted under the same reason and changed-text rule
                        // as maintenance.
                        boolean isDataPresent = data.getExtras().getBoolean(getString(R.string.site_report_answered), false);
                        mTaskActionHandler.updateSiteReportData(isDataPresent);
                        SiteReportModel siteReportModel = (SiteReportModel) data.getExtras().getSerializable(getString(R.string.site_report));
                        siteReportModel.setTaskId(mSelectedTaskModel.getId());
                        siteReportModel.setTime(System.currentTimeMillis());
                        siteReportModel.setSynced(isDataPresent);
                        mRepository.saveSiteReport(siteReportModel);
                        if (mInsReportHandler != null)
                            mInsReportHandler.dismissInsReportDialog();
                        if(isDataPresent) {
                            jobDelay = (DelayCategory) data.getExtras().getSerializable(getString(R.string.delay_job));
                            if (!TextUtils.isEmpty(siteReportModel.getDelayReason())){
                                String convertedDelay = new DelayContentParser().createDelayText(jobDelay);
                                if(!convertedDelay.equalsIgnoreCase(oldJobText))
                                    postLeftSiteWithDelay(convertedDelay);
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_RAISE_DELAY:
                    if(data != null){
                        // delayReason,delayCategory for reaching site
                        reachDelay = (DelayCategory) data.getExtras().getSerializable(getString(R.string.delay_reach));
                        // delayReason,delayCategory for job completion
                        jobDelay = (DelayCategory) data.getExtras().getSerializable(getString(R.string.delay_job));

                        // The local Strings reachDelay and jobDelay shadow the fields, so the
                        // categories are read through this. Each delay is posted only when its
                        // text differs from the server's last text, ignoring case.
                        mTaskActionMgr.setDelayFromAction(false);
                        String reachDelay = new DelayContentParser().createDelayText(this.reachDelay);
                        if(!reachDelay.equalsIgnoreCase(oldReachText))
                            postReachDelay(reachDelay);

                        String jobDelay = new DelayContentParser().createDelayText(this.jobDelay);
                        if(!jobDelay.equalsIgnoreCase(oldJobText))
                            postLeftSiteWithDelay(jobDelay);
                    }
                    break;

            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof DetailsView)
            mDetailView = (DetailsView) fragment;
        if (fragment instanceof LocationView)
            mLocationView = (LocationView) fragment;
        if (fragment instanceof CommunicationView)
            mCommunicationView = (CommunicationView) fragment;
        if (fragment instanceof TaskAttachmentsView)
            mAttachmentView = (TaskAttachmentsView) fragment;
    }

    private DetailsView mDetailView;

    @Override
    public void onChange(boolean isConnected) {
        toggleInternetBar(isConnected);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is a static field on NetworkReceiver, so it is set to this on every start
        // and the latest started screen receives changes.
        mNetworkReceiver = new NetworkReceiver();
        NetworkReceiver.networkStatusChangeListener = this;

        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping also enqueues the app's background work, which runs after the screen leaves the
        // foreground.
        unregisterReceiver(mNetworkReceiver);
        AppWorkManager workManager = AppWorkManager.getInstance(this.getApplicationContext());
        workManager.enqueue();
    }

    private void setResultForTaskList() {
        // A result is returned only after a hold change; it carries the new hold status under the
        // hold key.
        if (hasDataChanged) {
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.hold), mSelectedTaskModel.getOnHold());
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set first: finishing hands on the result set by then.
        setResultForTaskList();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void releaseResources() {
        mDetailView = null;
        mAttachmentView = null;
        mCommunicationView = null;
        mSelectedTaskModel = null;
        mTaskActionHandler = null;
        mTabsHandler = null;
        mPresenter = null;
        mInsReportHandler = null;
        mTaskActionMgr = null;
        mCalender = null;
        mDatePickerDialog = null;
        mMaterialTimePicker = null;
        mContext = null;
        mFiles = null;
        mDateTimeFormat = null;
        mTimeZone = null;
        mMaintTaskDetails = null;
        mLocationView = null;
        mFragments = null;
        mFragmentTitles = null;
        mUser = null;
        mToolbar = null;
        mTaskActionMgr = null;
        mTabLayout = null;
        mTabsAdapter = null;
        mTaskActionUpdater = null;
        mMenuSelfAssign = null;
        mMenuAccept = null;
        mMenuHold = null;
        mActionMenu = null;
        mMaintTaskDetails = null;
        viewPager = null;
        tvNetworkStatus = null;
        rootLayout = null;
        mTaskId = null;
        btnViewImage = null;
        btnUploadPhoto = null;
        btnReachedCustomerSite = null;
        btnDelayTime = null;
        btnExpectedTime = null;
    }


    @Override
    public void showTaskActionCallPopUp() {
        // Opens the dialer with the task's contact number.
        AppUtils.openDialScreen(mContext,mSelectedTaskModel.getColtContact());
    }


    private void updateNotificationSeen(){

        // The receiver is bound to a Handler created here on the main thread; the notification id
        // and the task's request type identify what is marked as seen by the background service.
        NotiUpdateReceiver mNotiUpdateReceiver = new NotiUpdateReceiver(new Handler());
        NotificationHisModel mNotification = new NotificationHisModel();
        mNotification.setNotificationId(notificationResponseId);
        mNotification.setType(mNotificationTask.getREQUESTTYPES());
        mNotiUpdateReceiver.setNotificationHisModel(mNotification);

        NotificationSeenUpdateService.enqueueWork(getApplicationContext(),mNotiUpdateReceiver);

    }

    @Override
    public void loadTaskActionInfo(List<TaskActionInfo> taskActionInfos) {
    }



}
