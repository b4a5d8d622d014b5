/*
 * Lists the tasks returned by a search and lets the user open them. A search intent supplies the
 * query and a FilterQueryString. The query is written into that filter and sent, together with the
 * stored user token, to the presenter, which reports back through showSearchedTasks, the progress
 * methods and showError. Results are copied into one list that is shared with an adapter created
 * only once. Tapping a row records its position and opens TaskDetailsActivity for a result, and
 * the hold value it returns is written back into that row. A connectivity receiver registered
 * between onStart and onStop toggles a network status bar.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.renlano.coltengineering.tasks.ui.assigntask.AssignedEngineers;
import com.renlano.coltengineering.tasks.ui.presenters.TaskSearchResultPresenter;
import com.renlano.coltengineering.tasks.ui.views.TaskSearchResultView;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskSearchResultActivity extends BaseActivity
        implements TaskSearchResultView, NetworkStatusChangeListener {

    /**
     * Request code used when opening TaskDetailsActivity; onActivityResult applies returned data
     * only when it carries this code.
     */
    private static final int REQUEST_CODE_DATA_CHANGED = 100;

    private Context mContext;

    private TextView tvTitle;
    private TextView tvEmptyView;
    private TextView tvNetworkStatus;

    private RecyclerView recyclerView;

    private TaskSearchResultPresenter mPresenter;

    private TaskListAdapter mAdapter;

    /**
     * Created on the first showSearchedTasks call and kept afterwards. The adapter holds this same
     * list object, so it is refilled in place rather than replaced.
     */
    private List<TaskModel> mTasks;

    /**
     * Adapter position of the last row the user interacted with; -1 until a row callback sets it.
     * onActivityResult writes the returned hold value at this index.
     */
    private int mSelectedPosition = -1;

    /**
     * A new receiver is created on each onStart and unregistered on the matching onStop.
     */
    private NetworkReceiver mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_search_result);
        initObjects();
        // initViews has to run before handleIntent because handleIntent writes to tvTitle.
        initViews();
        Intent intent = getIntent();
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A search delivered to the running activity goes through the same path, and its query is
        // appended to whatever text the title already shows.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Only search intents load anything; any other action leaves the list empty.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            tvTitle.setText(tvTitle.getText().toString()
                    + " for \"" + query + "\"");
            // The caller must place a FilterQueryString under the key "api" inside the "app_data"
            // bundle that comes with the search intent. The typed query is then written into that
            // object before it goes to the presenter.
            FilterQueryString queryString =
                    (FilterQueryString) intent.getExtras()
                            .getBundle("app_data")
                            .getSerializable("api");
            queryString.setSearch(query);
            loadTasks(queryString);
        }
    }

    private void initObjects() {
        mContext = this;
        // The presenter gets this activity as its view, plus a repository built from the remote
        // and local data sources; its results come back through the TaskSearchResultView methods.
        mPresenter = new TaskSearchResultPresenter(this,
                TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext),
                        TaskLocalDataSource.getInstance(getApplication())));
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title, back and home views are wired only when the layout has a toolbar;
        // handleIntent depends on tvTitle being found here.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            tvTitle = toolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.search_result_task));
            ImageView imgBack = toolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            ImageView imgHome = toolbar.findViewById(R.id.img_home);
            // The home icon is hidden on this screen; the only navigation is the back icon, which
            // finishes the activity.
            imgHome.setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider follows the list's vertical orientation and draws the recycler_divider
        // drawable between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.recycler_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        tvEmptyView = findViewById(R.id.tv_empty_view);

        tvNetworkStatus = findViewById(R.id.tv_network_status);
    }

    @Override
    public void showProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(RepositoryError error) {
        // Shows the repository error's message under the generic error title.
        showAlert(getString(R.string.error), error.getMessage());
    }

    @Override
    public void showSearchedTasks(List<TaskModel> tasks) {
        // The results are copied into the list the adapter holds, so row clicks and
        // onActivityResult index into the same data the adapter shows.
        if (mTasks == null) {
            mTasks = new ArrayList<>();
        }
        mTasks.clear();
        mTasks.addAll(tasks);
        // The empty view follows the incoming list's size. An empty result still clears mTasks, so
        // the list shows no rows and the empty text appears.
        if (tasks.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        attachListToView();
    }

    private void loadTasks(FilterQueryString queryString) {
        // The token is the one saved for the signed-in user; the presenter performs the search
        // with it.
        String token = SharedPreferencesManager
                .getUserValue(mContext)
                .token;
        mPresenter.searchTasks(token, queryString);
    }

    private void showEmptyView() {
        tvEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        tvEmptyView.setVisibility(View.GONE);
    }

    private void attachListToView() {
        // The adapter is built only once with mTasks. Later results are copied into that same
        // list object, so notifyDataSetChanged shows them.
        if (mAdapter == null) {
            mAdapter = new TaskListAdapter(mContext, mTasks);
            recyclerView.setAdapter(mAdapter);
            // This listener is registered once, together with the adapter. Every callback resolves
            // the task by adapter position in mTasks, not by the model it is passed.
            mAdapter.setOnRowClickListener(new TaskListAdapter.OnRowClickListener() {
                @Override
                public void OnRowClick(int position, TaskModel taskModel) {
                    mSelectedPosition = position;
                    // Opening details by tapping a row requires a network connection, and without
                    // one only a toast is shown; the location tap below opens details without that
                    // check.
                    if (AppUtils.isNetworkConnected(mContext)) {
                        navigateToTaskDetails(mTasks.get(position), false);
                    } else {
                        showToast(getString(R.string.error_network_not_available));
                    }
                }

                @Override
                public void onLocationClick(int position, TaskModel taskModel) {
                    mSelectedPosition = position;
                    navigateToTaskDetails(mTasks.get(position), true);
                }

                @Override
                public void onViewMoreClick(TaskModel taskModel) {
                    // The dialog opens only when a primary engineer exists. Example: a secondary
                    // value of "E1,E2" becomes ["E1", "E2"], and "E3" becomes the single-entry
                    // list ["E3"].
                    String primaryUser = taskModel.getENGINEERIDS();
                    if (primaryUser != null) {
                        AssignedEngineers assignedUsers = new AssignedEngineers();
                        assignedUsers.setPrimaryUser(primaryUser);
                        List<String> secondaryUserList;
                        if (taskModel.getSecEngineerId().contains(",")) {
                            String[] secondaryUsers = taskModel.getSecEngineerId().split(",");
                            // Arrays.asList returns a fixed-size list backed by the split array.
                            secondaryUserList = Arrays.asList(secondaryUsers);
                        } else {
                            secondaryUserList = new ArrayList<>();
                            secondaryUserList.add(taskModel.getSecEngineerId());
                        }
                        assignedUsers.setSecondaryUsers(secondaryUserList);
                        showAssignedEngineers(assignedUsers);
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

    private void showAssignedEngineers(AssignedEngineers assignedEngineers) {
        // The dialog is inflated fresh on every call and filled from the AssignedEngineers values.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_assigned_users, null);
        builder.setView(dialogView);
        TextView tvPrimaryUser = dialogView.findViewById(R.id.tv_primary_user);
        TextView tvSecondaryUser1 = dialogView.findViewById(R.id.tv_secondary_user_1);
        TextView tvSecondaryUser2 = dialogView.findViewById(R.id.tv_secondary_user_2);
        TextView tvSecondaryUser3 = dialogView.findViewById(R.id.tv_secondary_user_3);

        ImageView imgCloseDialog = dialogView.findViewById(R.id.img_close);

        // The primary name is written only if the text view is empty in the freshly inflated
        // layout.
        if (TextUtils.isEmpty(tvPrimaryUser.getText().toString())) {
            tvPrimaryUser.setText(assignedEngineers.getPrimaryUser());
        }

        // Each secondary slot is filled only when the list reaches that index and the entry is not
        // null. Example: with four names, the first three are shown and the fourth is dropped.
        if (assignedEngineers.getSecondaryUsers().size() > 0) {
            if (assignedEngineers.getSecondaryUsers().get(0) != null) {
                tvSecondaryUser1.setText(assignedEngineers.getSecondaryUsers().get(0));
            }
        }

        if (assignedEngineers.getSecondaryUsers().size() > 1) {
            if (assignedEngineers.getSecondaryUsers().get(1) != null) {
                tvSecondaryUser2.setText(assignedEngineers.getSecondaryUsers().get(1));
            }
        }

        if (assignedEngineers.getSecondaryUsers().size() > 2) {
            if (assignedEngineers.getSecondaryUsers().get(2) != null) {
                tvSecondaryUser3.setText(assignedEngineers.getSecondaryUsers().get(2));
            }
        }

        AlertDialog dialog = builder.create();
        dialog.show();

        // The close icon dismisses the dialog it was created with; the listener is attached after
        // the dialog is shown.
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * The location flag is set on the model object taken from mTasks, so the list entry keeps the
     * flag after the details screen returns. The model travels as an extra under the R.string.task
     * key.
     */
    private void navigateToTaskDetails(TaskModel taskModel, boolean isOnLocation) {
        Intent installationIntent = new Intent(mContext, TaskDetailsActivity.class);
        if (isOnLocation)
            taskModel.setOnLocation(true);
        installationIntent.putExtra(getString(R.string.task), taskModel);
        // Started for a result so that onActivityResult can update the row that was opened.
        startActivityForResult(installationIntent, REQUEST_CODE_DATA_CHANGED);
    }

    private void toggleInternetBar(boolean isConnected) {
        // The status bar is visible only while the device is disconnected.
        tvNetworkStatus.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mNetworkReceiver = new NetworkReceiver();
        // The listener is a static field on NetworkReceiver, so onChange reaches this activity
        // only while it is the listener most recently assigned there.
        NetworkReceiver.networkStatusChangeListener = this;
        this.registerReceiver(mNetworkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver that onStart registered; each onStart registers a fresh
        // receiver.
        unregisterReceiver(mNetworkReceiver);
    }

    @Override
    public void onChange(boolean isConnected) {
        toggleInternetBar(isConnected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is applied only for this request code, with RESULT_OK and non-null data. The
        // hold string stored under the R.string.hold key replaces the onHold value of the task at
        // mSelectedPosition, and only that row is redrawn.
        if (requestCode == REQUEST_CODE_DATA_CHANGED && resultCode == RESULT_OK && data != null) {
            String onHold = data.getExtras().getString(getString(R.string.hold));
            mTasks.get(mSelectedPosition).setOnHold(onHold);
            mAdapter.notifyItemChanged(mSelectedPosition);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // References are dropped after super.onDestroy. mTasks is cleared before the field is
        // nulled, so the adapter, which holds the same list, is left empty.
        super.onDestroy();
        mContext = null;
        recyclerView = null;
        tvNetworkStatus = null;
        tvEmptyView = null;
        tvTitle = null;
        if (mTasks != null) {
            mTasks.clear();
        }
        mTasks = null;
        mAdapter = null;
        mPresenter = null;
        mNetworkReceiver= null;
    }

}
