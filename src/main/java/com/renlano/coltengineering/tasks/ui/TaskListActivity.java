/*
 * Shows the signed-in user's task list and lets the user filter, search, refresh, open and assign
 * tasks. onCreate builds the dialogs, views, repository and presenter, then loads OCN users and
 * role settings before it requests the first task list. TaskListPresenter answers through the
 * TaskListView callbacks, which refill the shared mTasks list behind a single adapter and rebuild
 * the assign dialog. Every task query gets a user filter chosen by the isAdminMode and isSblSaMode
 * flags, so those flags must be set before any query is built. Filter choices arrive in onApply,
 * their date and sort parts are kept as JSON in shared preferences, and getFilterQuery reads them
 * back on refresh or when the screen is opened with extras. A connectivity receiver, registered in
 * onStart and removed in onStop, switches the offline bar and the filter menu item.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.global.VerticalSpaceItemDecoration;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.roles.AppUiLoader;
import com.renlano.coltengineering.roles.RoleModeListener;
import com.renlano.coltengineering.roles.UserRoles;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.model.ActivityAssignee;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.renlano.coltengineering.tasks.filter.FilterType;
import com.renlano.coltengineering.tasks.filter.FilterTypeList;
import com.renlano.coltengineering.tasks.filter.TaskFilterManager;
import com.renlano.coltengineering.tasks.filter.TaskFilteryQueryMgr;
import com.renlano.coltengineering.tasks.filter.TaskQueryGenerator;
import com.renlano.coltengineering.tasks.filter.TaskSavedFilters;
import com.renlano.coltengineering.tasks.ui.assigntask.AssignActivityDialog;
import com.renlano.coltengineering.tasks.ui.assigntask.AssignedEngineers;
import com.renlano.coltengineering.tasks.ui.assigntask.OnAssignActivityListener;
import com.renlano.coltengineering.tasks.ui.dialogs.DialogAssignTask;
import com.renlano.coltengineering.tasks.ui.dialogs.DialogFilter;
import com.renlano.coltengineering.tasks.ui.presenters.TaskListPresenter;
import com.renlano.coltengineering.tasks.ui.views.TaskListView;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's view, the date picker, filter and assign-dialog listener, the role-mode
 * listener for AppUiLoader and the network-change listener, so all these callbacks land on the
 * same fields.
 */
public class TaskListActivity extends BaseActivity implements TaskListView, DatePickerDialog.OnDateSetListener, DialogAssignTask.OnSubmitClickListener, DialogFilter.OnFilterApplyListener, RoleModeListener, NetworkStatusChangeListener, OnAssignActivityListener {

    /**
     * Passed to startActivityForResult when a task's details are opened; onActivityResult reacts
     * only to this code.
     */
    private static final int REQUEST_CODE_DATA_CHANGED = 100;
    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private View rootLayout;
    private TextView tvNetworkStatus;
    private Context mContext;
    private List<TaskModel> mTasks;
    private TaskListAdapter mAdapter;
    private TaskQueryGenerator mQueryGenerator;
    private DatePickerDialog mDatePickerDialog;
    private Calendar mCalendar;
    private EditText etStartDate;
    /**
     * Handed to the adapter when it is first created. When the activity has extras it is replaced
     * by the "t_status" extra, which Bundle.getString returns as null if that key is absent.
     */
    private String mTaskStatus = "new";
    private DialogAssignTask mAssignTask;
    private DialogFilter mFilterDialog;
    private Button btnAssignTasks;
    private AlertDialog mDialogAssignTask;
    private TextView tvEmptyView;
    private TextView tvCheckFilters;
    private TextView tvNoNetwork;
    private User mUser;
    private List<String> mUsernames;
    private List<OcnUser> mOcnUsers;
    private MenuItem menuTaskAssign;
    private MenuItem menuTaskSelect;
    private MenuItem menuTaskCancel;
    private MenuItem menuFilter;
    private MenuItem menuRefresh;

    private boolean isMaintenance = true;
    /**
     * Set only by enableAdminMode. When true, the admin user filter is used in all three places
     * that build queries, and it wins over isSblSaMode when both are set.
     */
    private boolean isAdminMode = false;
    private TaskFilteryQueryMgr mFilterQueryMgr;
    private TaskDataRepository mRepository;
    private TaskListPresenter mPresenter;
    private List<FilterType> mFilterTypes;
    private NetworkReceiver mNetworkReceiver;
    private UserDataRepository mUserRepository;
    private String mPassedFilterQuery;
    private SearchView mSearchView;
    private MenuItem menuSearch;
    private AssignActivityDialog mAssignActivityDialog;
    private FilterQueryString mFilterQueryString;
    private AppUiLoader mUiLoader;
    /**
     * Set only by enableSblSaMode. It selects the saSblQuery user filter together with the "q=*:*"
     * end parameter, unless admin mode is also on.
     */
    private boolean isSblSaMode = false;
    /**
     * Picks the branch in getFilterQuery. It is true on a plain launch, but with extras it takes
     * the boolean extra, which Bundle.getBoolean reads as false when the key is missing.
     */
    private boolean shouldLoadSavedFilters = true;
    /**
     * -1 means no row has been touched yet. Row, location and selection clicks set it, and the
     * assign menu and onActivityResult use it as an index into mTasks.
     */
    private int mSelectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // initObjects has to run before initViews and setEvents because it sets mContext and
        // creates the dialogs. setEvents needs the button that initViews finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        initObjects();
        initViews();
        setEvents();
        mRepository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext), TaskLocalDataSource.getInstance(getApplication()));
        // The user's token and email feed every presenter call and role lookup below, so the user
        // must be loaded before loadOcnUsers and getRoles.
        mUser = SharedPreferencesManager.getUserValue(this);
        // The presenter has to exist before loadOcnUsers, which calls it right away.
        mPresenter = new TaskListPresenter(this, mRepository);
        loadOcnUsers();
        List<String> roles = mUserRepository.getRoles(mUser.email);
        // Only a null result falls back to the engineer role; an empty list is passed on as it is.
        if(roles == null){
            roles = new ArrayList<>();
            roles.add(UserRoles.ENGINEER.getValue());
        }
        // AppUiLoader gets this activity as its RoleModeListener. loadUi runs before any query is
        // built so that the enable*Mode callbacks can set the role flags that the user filter
        // depends on.
        mUiLoader = new AppUiLoader(mUserRepository,roles , this);
        mUiLoader.loadUi();
        if (getIntent().getExtras() != null) {

            FilterTypeList list = (FilterTypeList) getIntent().getExtras().getSerializable("filters");
            // This must be read before getFilterQuery runs, because it decides whether saved
            // filters are used.
            shouldLoadSavedFilters = getIntent().getExtras().getBoolean(getString(R.string.load_saved_filters));
            loadTasks(getFilterQuery());

        }else {
            String str="";
            String endingParam= "";
            // A plain launch uses only the role's user filter, with no saved filters. For a
            // non-admin, non-SA user with email E, the query is
            // "q=(ENGINEER_ID_s:%22E%22%20OR%20SEC_ENGINEER_ID_s:%22E%22)": URL-encoded quotes and
            // spaces that match E as either the primary or the secondary engineer.
            if (isAdminMode) {

                // The quoted email and a closing parenthesis are appended to the admin prefix
                // defined in AppUiLoader.
                str = AppUiLoader.adminQuery + "\"" + mUser.email+"\")";
            } else if (isSblSaMode) {

                str = AppUiLoader.saSblQuery + "\"" + mUser.email+"\")";
                endingParam = "q=*:*";
            } else {

                str = "q=(ENGINEER_ID_s:%22" + mUser.email + "%22%20OR%20" + "SEC_ENGINEER_ID_s:%22" + mUser.email + "%22)";
            }

            FilterQueryString queryString = new FilterQueryString(str);
            queryString.setEndParam(endingParam);
            loadTasks(queryString);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_list, menu);
        menuTaskSelect = menu.findItem(R.id.task_select);
        menuTaskSelect.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Select and cancel both call the same toggle, which flips multi-select and swaps
                // which menu items are visible.
                toggleTaskAssignMode();
                return true;
            }
        });
        menuTaskAssign = menu.findItem(R.id.task_assign);
        menuTaskAssign.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // The assign dialog exists only after showOcnUsers has delivered users. Until then
                // an error alert is shown.
                if (mAssignActivityDialog != null) {

                    // When no row has been chosen (position -1) or the list has shrunk, the tap
                    // does nothing.
                    if (mSelectedPosition >= 0 && mSelectedPosition < mTasks.size()) {
                        mAssignActivityDialog.show(mTasks.get(mSelectedPosition));
                    }
                } else {

                    showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
                }
                return true;
            }
        });
        menuTaskCancel = menu.findItem(R.id.task_cancel);
        menuTaskCancel.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                toggleTaskAssignMode();
                return true;
            }
        });
        menuFilter = menu.findItem(R.id.task_filter);
        menuFilter.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showFilterDialog();
                return true;
            }
        });
        // This sets the filter item's starting visibility from the current connection. Afterwards
        // toggleInternetBar keeps it in step with network changes.
        menuFilter.setVisible(AppUtils.isNetworkConnected(mContext));


        menuRefresh = menu.findItem(R.id.task_refresh);
        menuRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Refresh rebuilds the query from the current filter state, not from the query of
                // the first load. It also reloads OCN users, which recreates the assign dialog.
                loadTasks(getFilterQuery());
                loadOcnUsers();
                return true;
            }
        });

        // isMaintenance is never changed in this class, so the select item shows only in admin
        // mode. The admin flag is already set because loadUi ran in onCreate.
        if (isMaintenance && (isAdminMode)) {

            showMenuItems();
        } else {

            hideMenuItems();
        }
        // The search view belongs to the layout, not to the menu. Its search data is set once
        // here, so a later filter change is not seen by it until the menu is created again.
        mSearchView = findViewById(R.id.searchview);
        setupSearchView();
        menuSearch = menu.findItem(R.id.menu_search);
        menuSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (isSearchViewOpen()) {

                    closeSearchView();
                } else {

                    openSearchView();
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void createFilterQuery() {


    }

    /**
     * mContext is assigned first because every dialog created here is built with it.
     */
    private void initObjects() {

        mContext = this;
        if (getIntent().getExtras() != null) {

            mTaskStatus = getIntent().getExtras().getString("t_status");
            mPassedFilterQuery = getIntent().getExtras().getString(getString(R.string.filter_query));
        }
        mTasks = new ArrayList<>();
        mQueryGenerator = new TaskQueryGenerator();
        mCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(mContext, this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        mFilterDialog = new DialogFilter(mContext, this);
        mFilterQueryMgr = new TaskFilteryQueryMgr(mContext, mFilterDialog);
        mOcnUsers = new ArrayList<>();
        // The dialog receives the same list object that showOcnUsers later clears and refills in
        // place.
        mAssignTask = new DialogAssignTask(mContext, mOcnUsers, this);
        mUserRepository = UserDataRepository.getInstance(getApplication());
        mFilterTypes = new ArrayList<>();
    }

    private void initViews() {

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText("Tasks");
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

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
        tvNetworkStatus = findViewById(R.id.tv_network_status);
        rootLayout = findViewById(R.id.root_layout);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A divider drawable replaces the default one for the vertical list.
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        Drawable drawable = getDrawable(R.drawable.recycler_divider);
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        VerticalSpaceItemDecoration decoration1 = new VerticalSpaceItemDecoration(mContext, R.drawable.recycler_divider);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        btnAssignTasks = findViewById(R.id.btn_assign_tasks);
        tvEmptyView = findViewById(R.id.tv_empty_view);
        tvCheckFilters = findViewById(R.id.tv_check_filters);
        tvNoNetwork = findViewById(R.id.tv_no_network);
    }

    private void setupSearchView() {
        // Setting iconified to false expands the field. clearFocus then stops it from grabbing
        // focus and opening the keyboard while it is still hidden.
        mSearchView.setIconified(false);
        mSearchView.clearFocus();
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                closeSearchView();
                return true;
            }
        });

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        Bundle appData = new Bundle();
        // The current filter query is stored under "api" in the app search data. SearchView
        // attaches this bundle to the search intents it launches, so the searchable activity can
        // narrow its results the same way.
        appData.putSerializable("api", getFilterQuery());
        mSearchView.setAppSearchData(appData);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    }

    /**
     * The fade runs over 600 ms on the root layout. The query is cleared without being submitted,
     * and the menu icon goes back to the search glyph.
     */
    private void closeSearchView() {

        Transition transition = new Fade();
        transition.setDuration(600);
        transition.addTarget(mSearchView);
        ViewGroup rootLayout = findViewById(R.id.root_layout);
        TransitionManager.beginDelayedTransition((ViewGroup) rootLayout, transition);
        mSearchView.setVisibility(View.GONE);
        mSearchView.setQuery("", false);
        mSearchView.clearFocus();
        menuSearch.setIcon(R.drawable.ic_baseline_search_24);
    }

    private void openSearchView() {
        Transition transition = new Fade();
        transition.setDuration(600);
        transition.addTarget(mSearchView);
        ViewGroup rootLayout = findViewById(R.id.root_layout);
        TransitionManager.beginDelayedTransition((ViewGroup) rootLayout, transition);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.requestFocus();
        menuSearch.setIcon(R.drawable.ic_baseline_search_off_24_dp);
    }

    /**
     * Whether the view is visible is the only open/closed state the search toggle checks.
     */
    private boolean isSearchViewOpen() {

        return mSearchView.getVisibility() == View.VISIBLE;
    }

    private void setEvents() {

        btnAssignTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAssignTaskDialog();
            }
        });
    }


    private void showFilterDialog() {
        mFilterDialog.show();
    }


    private void dismissFilterDialog() {
        mFilterDialog.dismiss();
    }

    private void showAssignTaskDialog() {

        mAssignTask.show();
    }

    private void dismissAssignTaskDialog() {
        mAssignTask.dismiss();
    }

    /**
     * Besides the empty message, a hint to check the filters is shown, because an empty result
     * usually comes from a narrow filter.
     */
    private void showEmptyView() {

        tvEmptyView.setVisibility(View.VISIBLE);
        tvCheckFilters.setVisibility(View.VISIBLE);
    }


    private void showNetworkNotAvailableMessage() {

        tvNoNetwork.setVisibility(View.VISIBLE);
    }

    private void hideNetworkNotAvailableMessage() {

        tvNoNetwork.setVisibility(View.GONE);
    }

    private void hideEmptyView() {

        tvEmptyView.setVisibility(View.GONE);
        tvCheckFilters.setVisibility(View.GONE);
    }

    /**
     * The adapter is created once, on the first showTasks, and wraps mTasks itself. Later calls
     * only notify it, because showTasks changes that list in place.
     */
    private void attachListToView() {

        if (mAdapter == null) {

            mAdapter = new TaskListAdapter(mContext, mTasks);
            mAdapter.setTaskStatus(mTaskStatus);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnRowClickListener(new TaskListAdapter.OnRowClickListener() {
                @Override
                public void OnRowClick(int position,TaskModel model) {
                    mSelectedPosition = position;
                    boolean isNotAvailableInLocal;

                    // Offline, a row opens only if the presenter reports its details are stored
                    // locally. Online, it always opens.
                    isNotAvailableInLocal = !AppUtils.isNetworkConnected(mContext) && !mPresenter.isTaskDetailAvailableInLocalSource(model);
                    if (isNotAvailableInLocal){

                        showToast("Local data is not available for this task.");
                    }else {

                        navigateToTaskDetails(mTasks.get(position), false);

                    }
                }

                @Override
                public void onLocationClick(int position,TaskModel model) {
                    mSelectedPosition = position;
                    navigateToTaskDetails(mTasks.get(position), true);
                }

                @Override
                public void onViewMoreClick(TaskModel taskModel) {

                    // The popup appears only when a primary engineer is present. The secondary
                    // field is split on commas, so "A,B" gives [A, B] and "A" gives [A].
                    String primary = taskModel.getENGINEERIDS();
                    if (primary != null) {

                        AssignedEngineers engineers = new AssignedEngineers();
                        engineers.setPrimaryUser(primary);
                        List<String> secondaryUsers;
                        if (taskModel.getSecEngineerId().contains(",")) {

                            secondaryUsers = Arrays.asList(taskModel.getSecEngineerId().split(","));
                        } else {
                            secondaryUsers = new ArrayList<>();
                            secondaryUsers.add(taskModel.getSecEngineerId());
                        }
                        engineers.setSecondaryUsers(secondaryUsers);
                        showAssignedEngineers(engineers);
                    }
                }

                @Override
                public void onTaskSelection(int position) {

                    mSelectedPosition = position;
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog shows the primary engineer and, in order, at most the first three secondary
     * engineers; any further ones are ignored. A null entry leaves that slot with whatever text
     * the layout has.
     */
    private void showAssignedEngineers(AssignedEngineers assignedEngineers) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_assigned_users, null);
        builder.setView(view);
        TextView primary = view.findViewById(R.id.tv_primary_user);
        TextView secondary1 = view.findViewById(R.id.tv_secondary_user_1);
        TextView secondary2 = view.findViewById(R.id.tv_secondary_user_2);
        TextView secondary3 = view.findViewById(R.id.tv_secondary_user_3);
        ImageView imgClose = view.findViewById(R.id.img_close);

        // The view is freshly inflated, so the primary name is written only if the layout gives
        // that field no default text.
        if (TextUtils.isEmpty(primary.getText().toString())) {

            primary.setText(assignedEngineers.getPrimaryUser());
        }
        for (int i = 0; i < assignedEngineers.getSecondaryUsers().size(); ++i) {

            if (i == 0) {

                if (assignedEngineers.getSecondaryUsers().get(0) != null)
                    secondary1.setText(assignedEngineers.getSecondaryUsers().get(i));
            }
            if (i == 1) {

                if (assignedEngineers.getSecondaryUsers().get(1) != null)
                    secondary2.setText(assignedEngineers.getSecondaryUsers().get(i));
            }
            if (i == 2) {

                if (assignedEngineers.getSecondaryUsers().get(2) != null)
                    secondary3.setText(assignedEngineers.getSecondaryUsers().get(i));
            }
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // The close listener is attached after show() and dismisses this particular dialog
        // instance.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    private void toggleInternetBar(boolean isInternetAvailable) {

        tvNetworkStatus.setVisibility(isInternetAvailable ? View.GONE : View.VISIBLE);
        // The menu item is null until onCreateOptionsMenu runs, and a network change can come
        // before that.
        if (menuFilter != null) {
            menuFilter.setVisible(isInternetAvailable);
        }
    }

    /**
     * Nothing happens until the first task list has created the adapter. Entering multi-select
     * shows assign and cancel and hides select, filter and refresh; leaving it does the reverse.
     */
    private void toggleTaskAssignMode() {

        if (mAdapter == null) {
            return;
        }
        boolean isMultiSelect = mAdapter.isMultipleSelection();
        mAdapter.setMultipleSelection(!isMultiSelect);
        menuTaskSelect.setVisible(isMultiSelect);
        menuTaskAssign.setVisible(!isMultiSelect);
        menuTaskCancel.setVisible(!isMultiSelect);
        menuFilter.setVisible(isMultiSelect);
        menuRefresh.setVisible(isMultiSelect);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The null checks are needed because getFilterQuery can call hideMenuItems from onCreate,
     * before the menu exists.
     */
    private void showMenuItems() {

        if (menuTaskSelect != null) {

            menuTaskSelect.setVisible(true);
        }
    }

    private void hideMenuItems() {

        if (menuTaskSelect != null) {

            menuTaskSelect.setVisible(false);
        }
    }

    private void showDatePickerDialog() {

        mDatePickerDialog.show();
    }

    private void dismissDatePickerDialog() {

        mDatePickerDialog.dismiss();
    }

    private void showEmptyResult() {

        tvEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the empty view's space in the layout, whereas hideEmptyView uses GONE.
     */
    private void removeEmptyResult() {

        tvEmptyView.setVisibility(View.INVISIBLE);
    }

    /**
     * The location flag is set on the listed model itself, so it stays true on that list entry
     * after returning. The details screen's result comes back through onActivityResult.
     */
    private void navigateToTaskDetails(TaskModel model, boolean onLocation) {

        Intent intent = new Intent(mContext, TaskDetailsActivity.class);
        if (onLocation) {

            model.setOnLocation(true);
        }
        intent.putExtra(getString(R.string.task), model);
        startActivityForResult(intent, REQUEST_CODE_DATA_CHANGED);
    }

    @Override
    public void emptyTasksError() {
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
    public void showError(RepositoryError error) {

        showAlert("Error", error.getMessage());
    }

    /**
     * The list contents are replaced in place so the adapter, which shares the list, sees them. An
     * empty result shows the empty view and the filter hint.
     */
    @Override
    public void showTasks(List<TaskModel> tasks) {

        mTasks.clear();
        mTasks.addAll(tasks);
        if (mTasks.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        attachListToView();
    }

    @Override
    public void showOcnUsers(List<OcnUser> users) {

        // mOcnUsers is null after onDestroy, so a late answer is ignored. Otherwise the assign
        // dialog is rebuilt with the fresh users on every load.
        if (mOcnUsers != null) {
            mOcnUsers.clear();
            mOcnUsers.addAll(users);
            mAssignActivityDialog = new AssignActivityDialog(mContext, mOcnUsers);
            mAssignActivityDialog.setAssignActivityListener(this);
        }
    }

    @Override
    public void showActivityAssignSuccess(ActivityAssignRes response) {
        AppUtils.showShortToast(mContext, getString(R.string.msg_activity_assign_success));
    }

    @Override
    public void showActivityAssignFailure() {
        AppUtils.showShortToast(mContext, getString(R.string.msg_activity_assign_failed));
    }

    private void loadTasks(FilterQueryString filterQuery) {

        mPresenter.loadTasks(mUser.token, mUser.email, filterQuery);
    }

    /**
     * Each OCN entry keeps only the text after its last '|'. For example "X|Y|Z" becomes "Z", and
     * an entry with no '|' is kept whole because lastIndexOf returns -1.
     */
    private void loadOcnUsers() {

        List<String> ocns = mUserRepository.getOCNs(mUser.email);
        List<String> newOcnList = new ArrayList<>();
        for (int i = 0; i < ocns.size(); i++) {

            newOcnList.add(ocns.get(i).substring(ocns.get(i).lastIndexOf("|") + 1));
        }
        mPresenter.loadOcnUsers(mUser.token, newOcnList);
    }

    /**
     * The picker's month is zero-based, which is the same as Calendar.MONTH, so it is stored
     * unchanged before the date is formatted as dd-MMM-yyyy.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        etStartDate.setText(AppUtils.getDateTextFromMillis("dd-MMM-yyyy", mCalendar.getTimeInMillis()));
    }

    @Override
    public void onError(String msg) {

        showAlert(getString(R.string.error), msg);
    }

    /**
     * Builds a query from the filter manager's state. The filterTypes argument is not read here.
     */
    @Override
    public void onApply(List<FilterType> filterTypes) {

        // The base task-type filters and the dialog's task-type filters are combined.
        List<FilterType> taskTypes = new ArrayList<>();
        taskTypes.addAll(TaskFilterManager.getInstance().getTaskTypeFilters());
        taskTypes.addAll(TaskFilterManager.getInstance().getDialogTaskTypeFilters());

        List<FilterType> statustypes = new ArrayList<>();

        // The base status filters are used only when there are more of them than dialog status
        // filters. On a tie or when there are fewer, the dialog's status filters are used.
        boolean statusFilterPresent = TaskFilterManager.getInstance().getStatusFilters().size() > TaskFilterManager.getInstance().getDialogStatusFilters().size();
        if (statusFilterPresent) {

            statustypes.addAll(TaskFilterManager.getInstance().getStatusFilters());
        } else {
            statustypes.addAll(TaskFilterManager.getInstance().getDialogStatusFilters());
        }

        List<FilterType> sortTypes= new ArrayList<>();
        sortTypes.addAll(TaskFilterManager.getInstance().getDialogSortFilters());

        List<FilterType> dateFilters= new ArrayList<>();
        dateFilters.addAll(TaskFilterManager.getInstance().getDialogDateFilters());

        // A next-7 or next-14-day window replaces any chosen sort with a single ascending
        // start-date sort.
        if (dateFilters.contains(FilterType.NEXT_7_DAYS) || dateFilters.contains(FilterType.NEXT_14_DAYS)) {

            sortTypes.clear();
            sortTypes.add(FilterType.SORT_BY_START_DATE_ASC);
        }
        // A "new" status adds an ascending start-date sort even if one is already present.
        // NEXT_7_DAYS together with STATUS_NEW therefore gives [ASC, ASC]. Without "new" and
        // without a day window, List.remove drops only the first ascending start-date entry.
        if (statustypes.contains(FilterType.STATUS_NEW)) {

            sortTypes.add(FilterType.SORT_BY_START_DATE_ASC);
        } else {

            if (!(dateFilters.contains(FilterType.NEXT_7_DAYS) || dateFilters.contains(FilterType.NEXT_14_DAYS))) {

                if (sortTypes.contains(FilterType.SORT_BY_START_DATE_ASC)) {

                    sortTypes.remove(FilterType.SORT_BY_START_DATE_ASC);
                }
            }
        }
        List<FilterType> filterTypes1 = new ArrayList<>();
        filterTypes1.addAll(TaskFilterManager.getInstance().getDialogSearchFilters());

        // Only the date and sort filters are saved. Task-type, status and search filters are not
        // stored and are read again from the filter manager each time.
        TaskSavedFilters savedFilters = new TaskSavedFilters(dateFilters, sortTypes);

        Gson gson = new Gson();
        String json = gson.toJson(savedFilters);
        SharedPreferencesManager.saveFilters(mContext, json);

        FilterQueryString filterQuery = mFilterQueryMgr.createQuery(taskTypes, statustypes, sortTypes, dateFilters, filterTypes1);
        String userFilter = "";
        String endingParam= "";
        // The same role rule as in onCreate is used, with admin checked before SA/SBL, so an
        // applied filter keeps the user's scope.
        if (isAdminMode) {

            userFilter = AppUiLoader.adminQuery + "\"" + mUser.email + "\")";
        } else if (isSblSaMode) {

            userFilter = AppUiLoader.saSblQuery + "\"" + mUser.email + "\")";
            endingParam = "q=*:*";
        } else {

            userFilter = "q=(ENGINEER_ID_s:%22" + mUser.email + "%22%20OR%20" + "SEC_ENGINEER_ID_s:%22" + mUser.email + "%22)";
        }
        filterQuery.setUserFilter(userFilter);
        filterQuery.setEndParam(endingParam);
        loadTasks(filterQuery);
    }

    /**
     * Returns the query for refresh, search data and launches with extras. Either branch ends with
     * the same role-based user filter and end parameter.
     */
    private FilterQueryString getFilterQuery() {

        FilterQueryString filterQueryString = new FilterQueryString();
        List<FilterType> taskTypes = new ArrayList<>();

        Gson gson = new Gson();
        TaskSavedFilters savedFilters = gson.fromJson(SharedPreferencesManager.loadFilters(mContext), TaskSavedFilters.class);

        List<FilterType> sortTypes = new ArrayList<>();
        sortTypes.addAll(TaskFilterManager.getInstance().getDialogSortFilters());

        // With saved filters switched off, there are no task types or search filters. Status comes
        // from the base status filters, dates from the dialog's list, and only the "new" sort rule
        // applies, not the day-window one.
        if (!shouldLoadSavedFilters) {

            List<FilterType> statustypes = new ArrayList<>();
            statustypes.addAll(TaskFilterManager.getInstance().getStatusFilters());

            // The dialog's date list is used directly rather than copied.
            List<FilterType> dateFilters = TaskFilterManager.getInstance().getDialogDateFilters();

            List<FilterType> searchFilters = new ArrayList<>();
            if (statustypes.contains(FilterType.STATUS_NEW)) {

                sortTypes.add(FilterType.SORT_BY_START_DATE_ASC);
            } else {

                if (sortTypes.contains(FilterType.SORT_BY_START_DATE_ASC)) {

                    sortTypes.remove(FilterType.SORT_BY_START_DATE_ASC);
                }
            }
            filterQueryString = mFilterQueryMgr.createQuery(taskTypes, statustypes, sortTypes, dateFilters, searchFilters);

        } else {

            List<FilterType> taskTypes1 = new ArrayList<>();
            taskTypes1.addAll(TaskFilterManager.getInstance().getDialogTaskTypeFilters());
            // When the dialog filters only INSTALLATION tasks, the multi-select item is hidden.
            // Before the menu exists this call does nothing.
            if (taskTypes1.size() == 1) {
                if (taskTypes1.get(0).equals(FilterType.INSTALLATION)) {
                    hideMenuItems();
                }
            }

            List<FilterType> statustypes = new ArrayList<>();
            statustypes.addAll(TaskFilterManager.getInstance().getDialogStatusFilters());

            List<FilterType> dateFilters = new ArrayList<>();

            // When nothing has been saved, Gson gives null and the dialog's date filters are used.
            // Saved sorts are added after the dialog's sorts, so the same sort can appear twice.
            if (savedFilters != null) {
                if (savedFilters.getDateFilters() != null) {
                    dateFilters.addAll(savedFilters.getDateFilters());
                } else {
                    dateFilters.addAll(TaskFilterManager.getInstance().getDialogDateFilters());
                }
                if (savedFilters.getSortFilters() != null) {
                    sortTypes.addAll(savedFilters.getSortFilters());
                }
            } else {
                dateFilters.addAll(TaskFilterManager.getInstance().getDialogDateFilters());
            }

            // The day-window and "new" status rules are the same ones onApply uses, so a reload
            // sorts the same way the filter did when it was applied.
            if (dateFilters.contains(FilterType.NEXT_7_DAYS) || dateFilters.contains(FilterType.NEXT_14_DAYS)) {

                sortTypes.clear();
                sortTypes.add(FilterType.SORT_BY_START_DATE_ASC);
            }

            if (statustypes.contains(FilterType.STATUS_NEW)) {

                sortTypes.add(FilterType.SORT_BY_START_DATE_ASC);
            } else {

                if (!(dateFilters.contains(FilterType.NEXT_7_DAYS) || dateFilters.contains(FilterType.NEXT_14_DAYS))) {

                    if (sortTypes.contains(FilterType.SORT_BY_START_DATE_ASC)) {

                        sortTypes.remove(FilterType.SORT_BY_START_DATE_ASC);
                    }
                }
            }

            List<FilterType> filterTypes = new ArrayList<>();
            filterTypes.addAll(TaskFilterManager.getInstance().getDialogSearchFilters());

            filterQueryString = mFilterQueryMgr.createQuery(taskTypes1, statustypes, sortTypes, dateFilters, filterTypes);

            // The last saved-filter query is kept only in this branch.
            mFilterQueryString = filterQueryString;
        }
        String userFilter = "";
        String endingParam= "";
        if (isAdminMode) {

            userFilter = AppUiLoader.adminQuery + "\"" + mUser.email + "\")";
        } else if (isSblSaMode) {

            userFilter = AppUiLoader.saSblQuery + "\"" + mUser.email + "\")";
            endingParam = "q=*:*";
        } else {

            userFilter = "q=(ENGINEER_ID_s:%22" + mUser.email + "%22%20OR%20" + "SEC_ENGINEER_ID_s:%22" + mUser.email + "%22)";
        }
        filterQueryString.setUserFilter(userFilter);
        filterQueryString.setEndParam(endingParam);
        return filterQueryString;
    }

    @Override
    public void onSubmit(String username, String email) {

        // The username argument is not used; only the email goes into each request.
        List<TaskModel> selectedTasks = mAdapter.getSelectedTasks();
        for (int i = 0; i < selectedTasks.size(); ++i) {

            // Each selected task gets the entered engineer as its primary assignee, through the
            // same assign call as the assign dialog (one task per request).
            List<ActivityAssignee> assignees = new ArrayList<>();
            assignees.add(new ActivityAssignee(email, selectedTasks.get(i).getId(), getString(R.string.primary)));
            mPresenter.assignActivity(mUser.token, new Gson().toJson(assignees));
        }
        // After the requests are sent, without waiting for their results, the screen leaves
        // multi-select mode.
        toggleTaskAssignMode();
    }

    @Override
    public void enableAdminMode() {

        isAdminMode = true;
    }

    @Override
    public void enableSblMode() {

        // SBL and POM modes both hide the POM and SBL checkboxes in the filter dialog. They change
        // no query flag.
        mFilterDialog.hideChkPom();
        mFilterDialog.hideChkSbl();
    }

    @Override
    public void enablePomMode() {

        mFilterDialog.hideChkPom();
        mFilterDialog.hideChkSbl();
    }

    @Override
    public void enableSblSaMode() {

        isSblSaMode = true;
    }

    /**
     * Both-role and engineer modes leave every flag at its default, so the engineer user filter is
     * used.
     */
    @Override
    public void enableBothMode() {

    }

    @Override
    public void enableEngineerMode() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered each time the activity starts and is removed in onStop. The
        // static listener field points it at this activity.
        mNetworkReceiver = new NetworkReceiver();
        NetworkReceiver.networkStatusChangeListener = this;
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mNetworkReceiver);
    }

    @Override
    public void onChange(boolean isConnected) {

        toggleInternetBar(isConnected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful details screen returns the task's hold value under the R.string.hold key.
        // Only the row at mSelectedPosition is updated and redrawn.
        if (requestCode == REQUEST_CODE_DATA_CHANGED) {
            if (resultCode == RESULT_OK && data != null) {
                String str = data.getExtras().getString(getString(R.string.hold));
                mTasks.get(mSelectedPosition).setOnHold(str);
                mAdapter.notifyItemChanged(mSelectedPosition);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Fields are cleared after super.onDestroy. The receiver is not unregistered here because
     * onStop has already done it.
     */
    private void releaseResources() {
        mTasks.clear();
        mTasks = null;
        mAdapter = null;
        mAssignTask = null;
        mCalendar = null;
        mContext = null;
        mDatePickerDialog = null;
        mDialogAssignTask = null;
        menuFilter = null;
        menuTaskAssign = null;
        menuTaskSelect = null;
        menuTaskCancel = null;
        menuTaskAssign = null;
        menuRefresh = null;
        mFilterDialog = null;
        mFilterQueryMgr = null;
        mFilterTypes = null;
        mNetworkReceiver = null;
        mOcnUsers = null;
        mPassedFilterQuery = null;
        mPresenter = null;
        mQueryGenerator = null;
        mTaskStatus = null;
        mToolbar = null;
        mUiLoader = null;
        mUser = null;
        mUsernames = null;
    }

    /**
     * Sends one request that holds a primary entry and one secondary entry per engineer; a primary
     * P with secondaries S1 and S2 gives three assignees.
     */
    @Override
    public void onAssign(AssignedEngineers assignedEngineers, TaskModel taskModel) {

        List<ActivityAssignee> assignees = new ArrayList<>();
        assignees.add(new ActivityAssignee(assignedEngineers.getPrimaryUser(), taskModel.getId(), getString(R.string.primary)));
        for (int i = 0; i < assignedEngineers.getSecondaryUsers().size(); ++i) {
            assignees.add(new ActivityAssignee(assignedEngineers.getSecondaryUsers().get(i), taskModel.getId(), getString(R.string.secondary)));
        }
        Gson gson = new Gson();
        String eventData = gson.toJson(assignees);
        mPresenter.assignActivity(mUser.token, eventData);
        // The assign menu item is visible only in multi-select mode, so this flip returns the
        // screen to normal mode.
        toggleTaskAssignMode();
    }
}
