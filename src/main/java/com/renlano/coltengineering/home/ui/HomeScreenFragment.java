/*
 * Runs the home screen: it shows task counts by status and by request type, shows a planned-works
 * menu, and opens the task list, plan-work and template screens when the user taps. When the view
 * is created, the user's roles (engineer if none are stored) go to AppUiLoader, which calls back
 * through the enable*Mode methods to choose the visible panels and to set role flags. Counts are
 * fetched through HomeScreenPresenter with a query from getFilterQuery, and come back through the
 * HomeView show* callbacks. Tapping a count writes filter lists into the shared TaskFilterManager
 * and opens TaskListActivity, after a storage permission check on API 23 and above. While resumed,
 * a Handler loop reloads the counts every five minutes.
 */
package com.renlano.coltengineering.home.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.categorylistview.CategoryOption;
import com.renlano.coltengineering.custom.categorylistview.CategoryOptionListView;
import com.renlano.coltengineering.custom.categorylistview.OnCategoryOptionClickListener;
import com.renlano.coltengineering.custom.circleprogress.CircleProgress;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.global.PermissionManager;
import com.renlano.coltengineering.home.repository.TemplateDataRepository;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.navigation.IOnBackPressListener;
import com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkActivity;
import com.renlano.coltengineering.planworks.ui.view.PlannedWorkListActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.roles.AppUiLoader;
import com.renlano.coltengineering.roles.RoleModeListener;
import com.renlano.coltengineering.roles.UserRoles;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.screen.TemplateListActivity;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.filter.FilterHeader;
import com.renlano.coltengineering.tasks.filter.FilterQuery;
import com.renlano.coltengineering.tasks.filter.FilterQueryAdder;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.renlano.coltengineering.tasks.filter.FilterType;
import com.renlano.coltengineering.tasks.filter.FilterTypeList;
import com.renlano.coltengineering.tasks.filter.MultipleParamQuery;
import com.renlano.coltengineering.tasks.filter.SingleParamQuery;
import com.renlano.coltengineering.tasks.filter.UrlParamQuery;
import com.renlano.coltengineering.tasks.filter.TaskFilterManager;
import com.renlano.coltengineering.tasks.ui.TaskListActivity;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenFragment extends BasicFragment implements OnCategoryOptionClickListener, IOnBackPressListener, View.OnClickListener, HomeView, RoleModeListener, NetworkStatusChangeListener {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when this
     * code comes back.
     */
    private final int REQUEST_CODE_READ_STORAGE_PERMISSION = 1;
    private final int REQUEST_CODE_ACCESS_ALL_FILES = 222;
    private final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Role flags set by enableAdminMode and enableSblSaMode and read by getFilterQuery; admin mode
     * wins when both are true.
     */
    private boolean isAdminMode = false;
    private boolean isSblSaMode = false;
    /**
     * Records which status shortcut asked for storage permission (1 new, 2 in progress, 3
     * completed), so the permission result reopens the status-filtered list; 0 means a task-type
     * or all-tasks path.
     */
    private int valueOnClick=0;
    private View mView;
    private Context mContext;
    private CategoryOptionListView categoryOptionListView;
    private HomeScreenPresenter mPresenter;
    private User mUser;
    private TextView tvName, tvTotalTasks, tvMaintenance, tvInstallationCount;
    /**
     * Request-type filters read by getFilterQuery; an empty list adds no request-type clause to
     * the query.
     */
    private List<FilterType> mFilterTypes;
    private TaskFilterManager mFilterManager;
    private CircleProgress circleProgressNew, circleProgressInProgress, circleProgressCompleted;
    private View layoutOpenTasks, layoutInProgressTasks, layoutClosedTasks, layoutAllTasks;
    private String OPTION_RAISE, OPTION_VIEW, OPTION_TEMPLATES, CATEGORY_PLAN_WORKS, CATEGORY_TASKS;
    private PermissionManager mPermissionManager;
    private TaskDataRepository mTaskRepository;
    private TemplateDataRepository mRepository;
    private UserDataRepository mUserRepository;
    /**
     * Last total from showTotalTasks, used as the full-circle value when each status count is
     * drawn.
     */
    private int mTotalTasks;
    private AppUiLoader mUiLoader;
    private View layoutMaintainance, layoutInstallation, layoutPlanWorks, layoutTaskNumbers, layoutBlock, layoutTaskBlur;
    private View layoutPlanWorksBlur;
    private Button btnLoadLocalTasks;
    /**
     * Lets onChange skip one network change: set true after loadUi in onCreateView and in onStop,
     * then cleared by the first onChange that follows.
     */
    private boolean hasUiLoaded = false;
    private ImageView imgTaskBlur;
    /**
     * Stays false until the first total count arrives; until then the timer loop reschedules
     * itself without reloading.
     */
    private boolean hasUiUpdated = false;
    private ImageView imgRefresh;
    private boolean isFirstTimeVisit = true;
    /**
     * The no-argument Handler posts to the looper of the thread that builds the fragment, so timer
     * runs touch views on that thread.
     */
    private Handler uiUpdateTimerHandler = new Handler();
    private Runnable uiUpdateTimerTask;

    /**
     * Passed to the presenter on each load; the timer sets it false so that background refreshes
     * run without the loading indicator.
     */
    private boolean mShouldShowLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initObjects must run before onCreateView, which reads mUser and mUserRepository.
        super.onCreate(savedInstanceState);
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: views must be bound and listeners set before loadUi, because its
        // callbacks change visibility and may call loadTasks.
        mView = inflater.inflate(R.layout.fragment_home_screen, container, false);
        initViews(mView);
        createCategoryMenu();
        setEvents();
        // Starts with every panel hidden, so only the panels that the role callbacks turn on are
        // shown.
        hideAllViews();
        List<String> roles = mUserRepository.getRoles(mUser.email);
        // With no stored roles the user is treated as an engineer, which leads to the
        // planned-works-only layout.
        if (roles == null) {
            roles = new ArrayList<>();
            roles.add(UserRoles.ENGINEER.getValue());
        }
        mUiLoader = new AppUiLoader(mUserRepository, roles, this);
        mUiLoader.loadUi();
        // Marks the UI as loaded so the first network callback after creation does not run loadUi
        // again.
        hasUiLoaded = true;
        return mView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.menu_refresh).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reloads with whatever mShouldShowLoading holds now; after the first refresh-icon
                // tap or timer run that is false.
                loadTasks();
                return true;
            }
        });
    }

    @Override
    public void initViews(View view) {
        // Casts the host to HomeActivity, so hosting this fragment in another activity throws
        // ClassCastException.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.app_name));
        imgRefresh = view.findViewById(R.id.img_refresh);
        categoryOptionListView = view.findViewById(R.id.category_option_listview);
        tvName = view.findViewById(R.id.tv_name);
        // mUser comes from initObjects; it and its fields are read without null checks here and in
        // the queries, so a stored user must exist.
        tvName.setText(mUser.firstName);
        tvTotalTasks = view.findViewById(R.id.tv_total_value);
        circleProgressNew = view.findViewById(R.id.new_count);
        circleProgressInProgress = view.findViewById(R.id.inprogress_count);
        circleProgressCompleted = view.findViewById(R.id.closed_count);
        layoutOpenTasks = view.findViewById(R.id.view_new_tasks);
        layoutInProgressTasks = view.findViewById(R.id.view_inprogress_tasks);
        layoutClosedTasks = view.findViewById(R.id.view_completed_tasks);
        layoutAllTasks = view.findViewById(R.id.view_all_tasks);
        layoutMaintainance = view.findViewById(R.id.layout_maintainence);
        layoutInstallation = view.findViewById(R.id.layout_installation);
        tvMaintenance = view.findViewById(R.id.tv_maintainence_count);
        tvInstallationCount = view.findViewById(R.id.tv_installation_count);
        layoutPlanWorks = view.findViewById(R.id.layout_plan_works);
        layoutTaskNumbers = view.findViewById(R.id.task_numbers);
        layoutBlock = view.findViewById(R.id.layout_block);
        layoutTaskBlur = view.findViewById(R.id.task_blur);
        layoutPlanWorksBlur = view.findViewById(R.id.img_plan_works_blur);
        btnLoadLocalTasks = view.findViewById(R.id.btn_load_local_tasks);
        imgTaskBlur = view.findViewById(R.id.img_task_blur);
        // The four tile layouts share one listener, onClick(View), which dispatches on the view
        // id.
        layoutOpenTasks.setOnClickListener(this);
        layoutInProgressTasks.setOnClickListener(this);
        layoutClosedTasks.setOnClickListener(this);
        layoutAllTasks.setOnClickListener(this);
    }

    @Override
    public void initObjects() {
        // getActivity and getString need the fragment to be attached, which is true by onCreate.
        mContext = getActivity();
        OPTION_RAISE = getString(R.string.raise);
        OPTION_VIEW = getString(R.string.view);
        OPTION_TEMPLATES = getString(R.string.templates);
        CATEGORY_PLAN_WORKS = getString(R.string.planned_works);
        CATEGORY_TASKS = getString(R.string.tasks);
        mUser = SharedPreferencesManager.getUserValue(getContext());
        mPermissionManager = new PermissionManager(getActivity());
        // Task repository singleton, built from remote and local data sources, and handed to the
        // presenter.
        mTaskRepository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext), TaskLocalDataSource.getInstance(getActivity().getApplication()));
        mPresenter = new HomeScreenPresenter(this, mTaskRepository);
        mFilterTypes = new ArrayList<>();
        mUserRepository = UserDataRepository.getInstance(getActivity().getApplication());
        // Singleton filter store shared with the task list screen; the show* navigation methods
        // rewrite its lists before opening that screen.
        mFilterManager = TaskFilterManager.getInstance();
    }

    @Override
    public void setEvents() {
        // The circles lead to the same status filters as the matching tiles in onClick(View).
        circleProgressNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewTasks();
            }
        });
        circleProgressInProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInProgressTasks();
            }
        });
        circleProgressCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompletedTasks();
            }
        });
        layoutInstallation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstallationTasks();
            }
        });
        layoutMaintainance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMaintenanceTasks();
            }
        });
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when loadTasks passes it to the presenter, so this tap shows
                // the loader; resetting it afterwards affects only later loads.
                mShouldShowLoading = true;
                loadTasks();
                mShouldShowLoading = false;
            }
        });

        // Opens the task list with the task-type and dialog status filters cleared.
        btnLoadLocalTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllTasks();
            }
        });
    }

    private void loadTasks() {
        // Sends the user's token and email, the built query and the loading flag; results come
        // back through the HomeView show* callbacks.
        mPresenter.loadTasks(mUser.token, mUser.email, getFilterQuery(), mShouldShowLoading);
    }

    private FilterQueryString getFilterQuery() {
        FilterQueryString t;
        List<FilterQuery> list = new ArrayList<>();
        // Sort parameter: start date descending, then start time ascending; "%20" is a URL-encoded
        // space between field and direction.
        String sortQuery = new UrlParamQuery(FilterHeader.SORT.getValue(), mContext.getString(R.string.fltr_start_date) + "%20desc," + mContext.getString(R.string.fltr_start_time) + "%20asc").getQuery();
        // Both types give one multi-value request-type clause, for example INSTALLATION and
        // MAINTENANCE together; one type gives a single-value clause; neither gives no clause.
        if (mFilterTypes.contains(FilterType.MAINTENANCE) && mFilterTypes.contains(FilterType.INSTALLATION)) {
            list.add(new MultipleParamQuery(FilterHeader.REQUEST_TYPE.getValue(), TaskRequestType.INSTALLATION.getValue(), TaskRequestType.MAINTENANCE.getValue()));
        } else if (mFilterTypes.contains(FilterType.MAINTENANCE) && !mFilterTypes.contains(FilterType.INSTALLATION)) {
            list.add(new SingleParamQuery(FilterHeader.REQUEST_TYPE.getValue(), TaskRequestType.MAINTENANCE.getValue()));
        } else if (mFilterTypes.contains(FilterType.INSTALLATION) && !mFilterTypes.contains(FilterType.MAINTENANCE)) {
            list.add(new SingleParamQuery(FilterHeader.REQUEST_TYPE.getValue(), TaskRequestType.INSTALLATION.getValue()));
        }

        // Combines the user name with the request-type clauses into the filter part of the query.
        FilterQueryAdder filterQueryAdder = new FilterQueryAdder(mUser.userName, list);
        String endParam = "";
        String listRole = "";
        if (isAdminMode) {
            listRole = AppUiLoader.adminQuery + "\"" + mUser.email + "\")";
        } else {
            if (isSblSaMode) {
                listRole = AppUiLoader.saSblQuery + "\"" + mUser.email + "\")";
                // Only SBL SA mode sets an end parameter, q=*:*; the other modes keep the empty
                // default.
                endParam = "q=*:*";
            } else {
                listRole = "q=(ENGINEER_ID_s:%22" + mUser.email + "%22%20OR%20SEC_ENGINEER_ID_s:%22" + mUser.email + "%22)";
            }
        }
        // Packs filter, sort, an empty third part and the role clause; the end parameter is set
        // separately afterwards.
        t = new FilterQueryString(filterQueryAdder.getQuery(), sortQuery, "", listRole);
        t.setEndParam(endParam);
        return t;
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
    public void showTotalTasks(int count) {
        // The first total to arrive turns on the timer refresh; later totals only update the
        // display.
        if (isFirstTimeVisit) {
            hasUiUpdated = true;
            isFirstTimeVisit = false;
        }
        // Stored before the status callbacks use it as the denominator, so circles drawn after
        // this call scale to the new total.
        mTotalTasks = count;
        tvTotalTasks.setText(count + "");
    }

    @Override
    public void showMaintenanceTasks(int count) {
        tvMaintenance.setText(count + "");
    }

    @Override
    public void showInstallationTasks(int count) {
        tvInstallationCount.setText(count + "");
    }

    @Override
    public void showNewTasks(int count) {
        // Draws the count as a share of mTotalTasks, for example 5 of 20 as a quarter circle.
        circleProgressNew.setCount(mTotalTasks, count);
    }

    @Override
    public void showInProgressTasks(int count) {
        circleProgressInProgress.setCount(mTotalTasks, count);
    }

    @Override
    public void showCompletedTasks(int count) {
        circleProgressCompleted.setCount(mTotalTasks, count);
    }


    /**
     * Builds the planned-works menu. Option positions 0, 1 and 2 are the indexes that onClick(int)
     * receives, so reordering options means updating that switch.
     */
    private void createCategoryMenu() {
        String bColor = getString(R.string.category_text_background);
        String iBg = getString(R.string.category_background);
        Drawable iconBackground = getResources().getDrawable(R.drawable.category_option_click_transparent);
        String iconColor = getString(R.string.category_text);
        String textColor = getString(R.string.category_option_text);
        String iconTint = getString(R.string.category_option_icon);
        CategoryOption optionRaise = new CategoryOption.CategoryOptionBuilder()
                .title("Raise Plan Work")
                .icon(getResources().getDrawable(R.drawable.ic_raise_plan_work_vc))
                .iconBackground(iconBackground)
                .iconTint(iconTint)
                .textColor(textColor)
                .onCategoryOptionClickListener(this)
                .position(0)
                .build();

        CategoryOption optionView = new CategoryOption.CategoryOptionBuilder()
                .title("Planned Works")
                .icon(getResources().getDrawable(R.drawable.ic_view_plan_works_vc))
                .iconBackground(iconBackground)
                .iconTint(iconTint)
                .textColor(textColor)
                .onCategoryOptionClickListener(this)
                .position(1)
                .build();

        CategoryOption optionTemplates = new CategoryOption.CategoryOptionBuilder()
                .title("Templates")
                .icon(getResources().getDrawable(R.drawable.ic_view_template_vc))
                .iconBackground(iconBackground)
                .iconTint(iconTint)
                .textColor(textColor)
                .onCategoryOptionClickListener(this)
                .position(2)
                .build();

        // Built but not added to the list
        CategoryOption optionUpdate = new CategoryOption.CategoryOptionBuilder()
                .title("Tasks")
                .icon(getResources().getDrawable(R.drawable.ic_update_incidents_vc))
                .iconBackground(iconBackground)
                .iconTint(iconTint)
                .textColor(textColor)
                .onCategoryOptionClickListener(this)
                .position(3)
                .build();
        // Background, options and refresh: options are added in display order, and refreshOptions
        // is called after the last one is added.
        categoryOptionListView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.grey_trans_rect));
        categoryOptionListView.addCategoryOption(optionRaise);
        categoryOptionListView.addCategoryOption(optionView);
        categoryOptionListView.addCategoryOption(optionTemplates);
        categoryOptionListView.refreshOptions();
    }

    @Override
    public void onClick(CategoryOption categoryOption) {
    }

    @Override
    public void onClick(int index) {
        // The index is the position given to each CategoryOption's builder.
        switch (index) {
            case 0:
                startActivity(new Intent(getContext(), RaisePlanWorkActivity.class));
                break;
            case 1:
                startActivity(new Intent(getContext(), PlannedWorkListActivity.class));
                break;
            case 2:
                startActivity(new Intent(getContext(), TemplateListActivity.class));
                break;
            case 3:
                // Index 3 opens the task list with mFilterTypes, after a storage check on API 23
                // and above.
                if (Build.VERSION.SDK_INT >= 23)
                    if (hasStoragePermission()) {
                        navigateToTaskListScreen(mFilterTypes, false);
                    } else {
                        requestStoragePermission();
                    }
                else
                    navigateToTaskListScreen(mFilterTypes, true);
                break;
        }
    }

    @Override
    public void onBackPress() {
        // Back on the home screen finishes the host activity instead of popping a fragment.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the saved language on every resume, so a language changed on another screen
        // takes effect here.
        String language = SharedPreferencesManager.loadSelectedLanguage(getContext());
        AppUtils.applyLanguage(getContext(), language);
        // Restarts the refresh loop, which onStop cancels.
        startTimerForUIUpdate();
    }

    private void showNewTasks() {
        // Rewrites the status filter list with the open-task statuses, plus a start-date sort
        // entry, and stores it with setStatusFilters.
        List<FilterType> filterTypes = mFilterManager.getStatusFilters();
        filterTypes.clear();
        filterTypes.add(FilterType.STATUS_NEW);
        filterTypes.add(FilterType.STATUS_ACK);
        filterTypes.add(FilterType.STATUS_ACCEPTED);
        filterTypes.add(FilterType.STATUS_ASSIGNED);
        filterTypes.add(FilterType.SORT_BY_START_DATE_DESC);
        filterTypes.add(FilterType.SORT_BY_START_DATE_DESC);
        filterTypes.add(FilterType.STATUS_PLANNED);
        filterTypes.add(FilterType.STATUS_PRE_PLANNED);
        filterTypes.add(FilterType.STATUS_TO_BE_PLANNED);
        filterTypes.add(FilterType.STATUS_NOT_STARTED);
        filterTypes.add(FilterType.SORT_BY_START_DATE_DESC);
        mFilterManager.setStatusFilters(filterTypes);
        // Clears the task-type filters so only the status filters apply on the list screen.
        TaskFilterManager.getInstance().getDialogTaskTypeFilters().clear();
        // On API 23 and above, navigation waits for READ_EXTERNAL_STORAGE; without it,
        // valueOnClick=1 sends the permission result back to the status filters. Below 23 it
        // navigates at once, with applied filters false.
        if (Build.VERSION.SDK_INT >= 23)
            if (hasStoragePermission()) {
                navigateToTaskListScreen(filterTypes, false);
            } else {
                valueOnClick=1;
                requestStoragePermission();
            }
        else
            navigateToTaskListScreen(filterTypes, false);

    }

    private void showInProgressTasks() {
        // Same flow as showNewTasks with the active-work statuses; valueOnClick=2 marks this path
        // for the permission result.
        List<FilterType> filterTypes = mFilterManager.getStatusFilters();
        filterTypes.clear();
        filterTypes.add(FilterType.STATUS_IN_PROGRESS);
        filterTypes.add(FilterType.STATUS_FEEDBACK);
        filterTypes.add(FilterType.STATUS_TEST_STATUS);
        filterTypes.add(FilterType.STATUS_DELAYED);
        filterTypes.add(FilterType.STATUS_EN_ROUTE);
        filterTypes.add(FilterType.SORT_BY_START_DATE_DESC);
        mFilterManager.setStatusFilters(filterTypes);
        TaskFilterManager.getInstance().getDialogTaskTypeFilters().clear();
        if (Build.VERSION.SDK_INT >= 23)
            if (hasStoragePermission()) {
                navigateToTaskListScreen(filterTypes, false);
            } else {
                valueOnClick=2;
                requestStoragePermission();
            }
        else
            navigateToTaskListScreen(filterTypes, false);
    }

    private void showCompletedTasks() {
        // Same flow with the finished statuses (done, cancelled, success, failed, resolved);
        // valueOnClick=3 marks this path.
        List<FilterType> filterTypes = mFilterManager.getStatusFilters();
        filterTypes.clear();
        filterTypes.add(FilterType.STATUS_DONE);
        filterTypes.add(FilterType.STATUS_CANCELLED);
        filterTypes.add(FilterType.STATUS_SUCCESS);
        filterTypes.add(FilterType.STATUS_FAILED);
        filterTypes.add(FilterType.STATUS_RESOLVED);
        filterTypes.add(FilterType.SORT_BY_START_DATE_DESC);
        mFilterManager.setStatusFilters(filterTypes);
        TaskFilterManager.getInstance().getDialogTaskTypeFilters().clear();
        if (Build.VERSION.SDK_INT >= 23)
            if (hasStoragePermission()) {
                navigateToTaskListScreen(filterTypes, false);
            } else {
                valueOnClick=3;
                requestStoragePermission();
            }
        else
            navigateToTaskListScreen(filterTypes, false);
    }

    private void showInstallationTasks() {
        // Sets the task-type filter to INSTALLATION only and clears both status lists. The list
        // opens with applied filters true. valueOnClick stays 0, so a permission result uses the
        // task-type list.
        List<FilterType> filterTypes = mFilterManager.getDialogTaskTypeFilters();
        filterTypes.clear();
        filterTypes.add(FilterType.INSTALLATION);
        TaskFilterManager.getInstance().getDialogStatusFilters().clear();
        TaskFilterManager.getInstance().getStatusFilters().clear();
        if (Build.VERSION.SDK_INT >= 23)
            if (hasStoragePermission()) {
                navigateToTaskListScreen(filterTypes, true);
            } else {
                requestStoragePermission();
            }
        else
            navigateToTaskListScreen(filterTypes, true);
    }

    private void showMaintenanceTasks() {
        // Mirrors showInstallationTasks with MAINTENANCE as the only task type.
        List<FilterType> filterTypes = mFilterManager.getDialogTaskTypeFilters();
        filterTypes.clear();
        filterTypes.add(FilterType.MAINTENANCE);
        TaskFilterManager.getInstance().getDialogStatusFilters().clear();
        TaskFilterManager.getInstance().getStatusFilters().clear();
        if (Build.VERSION.SDK_INT >= 23)
            if (hasStoragePermission()) {
                navigateToTaskListScreen(filterTypes, true);
            } else {
                requestStoragePermission();
            }
        else
            navigateToTaskListScreen(filterTypes, true);

    }

    private void showAllTasks() {
        // Clears the task-type and dialog status lists; unlike the installation and maintenance
        // paths, it leaves the list from getStatusFilters as it is.
        List<FilterType> filterTypes = TaskFilterManager.getInstance().getDialogTaskTypeFilters();
        filterTypes.clear();
        TaskFilterManager.getInstance().getDialogStatusFilters().clear();
        if (Build.VERSION.SDK_INT >= 23)
            if (hasStoragePermission()) {
                navigateToTaskListScreen(filterTypes, true);
            } else {
                requestStoragePermission();
            }
        else
            navigateToTaskListScreen(filterTypes, true);
    }

    private void navigateToTaskListScreen(String screen) {
        Intent intent = new Intent(mContext, TaskListActivity.class);
        intent.putExtra("t_status", screen);
        startActivity(intent);
    }

    private void navigateToTaskListScreen(List<FilterType> filterTypes, boolean isAppliedFilters) {
        Intent intent = new Intent(mContext, TaskListActivity.class);
        // The filters travel as a FilterTypeList extra under "filters", and the flag under the key
        // from the load_saved_filters string resource.
        intent.putExtra("filters", new FilterTypeList(filterTypes));
        intent.putExtra(getString(R.string.load_saved_filters), isAppliedFilters);
        startActivity(intent);
    }

    private boolean hasStoragePermission() {
        // Checks only the read permission; the grant state of the write permission is not checked.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestStoragePermission() {
        // Asks for both read and write storage permissions in one dialog; the answer arrives in
        // onRequestPermissionsResult with request code 1.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, REQUEST_CODE_READ_STORAGE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_READ_STORAGE_PERMISSION:
                // Values 1 to 3 come from the status shortcuts and reopen the status-filtered list
                // without applied filters; any other value uses the task-type list with applied
                // filters.
                if(valueOnClick==1||valueOnClick==2||valueOnClick==3){
                    navigateToTaskListScreen(mFilterManager.getStatusFilters(),false);
                }else{
                    navigateToTaskListScreen(mFilterManager.getDialogTaskTypeFilters(), true);
                }
                // Reset so that the next request defaults to the task-type branch unless a status
                // shortcut sets it again.
                valueOnClick=0;

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the four tile layouts registered in initViews; other ids fall through with no
        // action.
        switch (v.getId()) {
            case R.id.view_all_tasks:
                showAllTasks();
                break;
            case R.id.view_completed_tasks:
                showCompletedTasks();
                break;
            case R.id.view_inprogress_tasks:
                showInProgressTasks();
                break;
            case R.id.view_new_tasks:
                showNewTasks();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void enableAdminMode() {
        // Affects only queries built after this call; it changes no visibility.
        isAdminMode = true;
    }

    @Override
    public void enableBothMode() {
        // Online, it shows the counts block and both request-type panels and loads counts;
        // offline, it shows the blurred placeholder.
        showBothTaskNumbers();
    }

    @Override
    public void enableSblMode() {
        // Shows the counts block only; the maintenance and installation panels stay hidden.
        showMaintenanceTaskNumbers();
    }

    @Override
    public void enablePomMode() {
        showInstallationTaskNumbers();
    }

    @Override
    public void enableEngineerMode() {
        // Engineers see no counts, only the planned-works panel, and no loadTasks call is made
        // from here.
        hideAllViews();
        showPlanWorksView();
    }

    @Override
    public void enableSblSaMode() {
        // Like admin mode, it only changes the role clause in later queries.
        isSblSaMode = true;
    }

    private void hideAllViews() {
        // Leaves the blur overlay alone; the show*TaskNumbers methods set it.
        layoutTaskNumbers.setVisibility(View.GONE);
        layoutPlanWorks.setVisibility(View.GONE);
        layoutMaintainance.setVisibility(View.GONE);
        layoutInstallation.setVisibility(View.GONE);
    }

    private void showMaintenanceTaskNumbers() {
        // Network state is read once here; a later change reaches onChange, which may run loadUi
        // again.
        if (AppUtils.isNetworkConnected(mContext)) {
            layoutTaskNumbers.setVisibility(View.VISIBLE);
            layoutTaskBlur.setVisibility(View.GONE);
            loadTasks();
        } else {
            layoutTaskNumbers.setVisibility(View.GONE);
            layoutTaskBlur.setVisibility(View.VISIBLE);
            showInstMaintTasksBlur();
        }
        // The planned-works panel is refreshed on both branches and applies its own network check.
        showPlanWorksView();
    }

    private void showInstallationTaskNumbers() {
        // Same as showMaintenanceTaskNumbers: counts block only, with the request-type panels left
        // hidden.
        if (AppUtils.isNetworkConnected(mContext)) {
            layoutTaskNumbers.setVisibility(View.VISIBLE);
            layoutTaskBlur.setVisibility(View.GONE);
            loadTasks();
        } else {
            layoutTaskNumbers.setVisibility(View.GONE);
            layoutTaskBlur.setVisibility(View.VISIBLE);
            showInstMaintTasksBlur();
        }
        showPlanWorksView();
    }

    private void showBothTaskNumbers() {
        if (AppUtils.isNetworkConnected(mContext)) {
            layoutTaskNumbers.setVisibility(View.VISIBLE);
            layoutInstallation.setVisibility(View.VISIBLE);
            layoutMaintainance.setVisibility(View.VISIBLE);
            layoutTaskBlur.setVisibility(View.GONE);
            loadTasks();
        } else {
            layoutTaskNumbers.setVisibility(View.GONE);
            layoutInstallation.setVisibility(View.GONE);
            layoutMaintainance.setVisibility(View.GONE);
            layoutTaskBlur.setVisibility(View.VISIBLE);
            // Both-types mode uses the task_blur image, while the single-type modes use mi_blur.
            showAllTasksBlur();
        }
        showPlanWorksView();
    }

    private void showPlanWorksView() {
        // Offline, the menu is replaced by a placeholder, so none of the menu options can be
        // tapped.
        if (AppUtils.isNetworkConnected(mContext)) {
            layoutPlanWorks.setVisibility(View.VISIBLE);
            categoryOptionListView.setVisibility(View.VISIBLE);
            layoutPlanWorksBlur.setVisibility(View.GONE);
        } else {
            layoutPlanWorks.setVisibility(View.GONE);
            categoryOptionListView.setVisibility(View.GONE);
            layoutPlanWorksBlur.setVisibility(View.VISIBLE);
        }
    }

    private void showBlockView() {
        layoutBlock.setVisibility(View.VISIBLE);
    }

    private void showInstMaintTasksBlur() {
        // Placeholder image for the counts block when offline in a single request-type mode.
        imgTaskBlur.setImageDrawable(getResources().getDrawable(R.drawable.mi_blur));
    }

    private void showAllTasksBlur() {
        imgTaskBlur.setImageDrawable(getResources().getDrawable(R.drawable.task_blur));
    }

    @Override
    public void onChange(boolean isInternetAvailable) {
        // Example: after onCreateView the flag is true, so the first change only clears it; the
        // next change finds it false and runs loadUi again, re-evaluating panels and reloading
        // counts if online.
        if (!hasUiLoaded) {
            mUiLoader.loadUi();
        } else {
            hasUiLoaded = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the flag so the first network change after returning does not run loadUi.
        hasUiLoaded = true;
        // Stops the refresh loop so that it does not run while the fragment is stopped.
        uiUpdateTimerHandler.removeCallbacks(uiUpdateTimerTask);
    }

    private void startTimerForUIUpdate() {
        // Refreshes the task counts every five minutes once the first result has arrived
        uiUpdateTimerHandler.removeCallbacks(uiUpdateTimerTask);
        // A new runnable is made on each resume; removing the previous one first keeps two loops
        // from running at once.
        uiUpdateTimerTask = new Runnable() {
            @Override
            public void run() {
                if (hasUiUpdated) {
                    // Timer refreshes run without the loading indicator; the snackbar is the only
                    // visible sign.
                    mShouldShowLoading = false;
                    // The snackbar needs an attached activity; loadTasks still runs when it is
                    // detached.
                    if (getActivity() != null) {
                        showSnackBar(getActivity().findViewById(R.id.root_layout), "Refreshing tasks...");
                    }
                    loadTasks();
                }
                // Reschedules itself every 5 × 60000 ms (300000 ms), whether or not it loaded,
                // until onStop removes it.
                uiUpdateTimerHandler.postDelayed(this, 5 * 60000);
            }
        };
        // Removes any earlier post of this new instance before posting it.
        uiUpdateTimerHandler.removeCallbacks(uiUpdateTimerTask);
        // The first run happens right away, so on a revisit where counts were already received,
        // resuming triggers an immediate silent reload.
        uiUpdateTimerHandler.post(uiUpdateTimerTask);
    }
}
