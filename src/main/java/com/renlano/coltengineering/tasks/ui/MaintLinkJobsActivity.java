/*
 * Lists the jobs linked to a maintenance task. onCreate reads the task from the extras and creates
 * an empty list that the adapter shares. It then sets up the toolbar and RecyclerView, shows the
 * task id and wires the call action. Last, it asks the presenter for the linked jobs using the
 * user's token and the task's ID2S value. The presenter calls back showJobsList, which refills the
 * shared list in place and notifies the adapter, or shows the empty view with a count of 0; errors
 * appear as an alert. onDestroy drops the held references.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.VerticalSpaceItemDecoration;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.listadapters.MaintLinkJobsAdapter;
import com.renlano.coltengineering.tasks.ui.presenters.MaintLinkJobPresenter;
import com.renlano.coltengineering.tasks.ui.views.LinkedJobsView;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MaintLinkJobsActivity extends BaseActivity implements LinkedJobsView {

    private Context mContext;
    private Toolbar mToolbar;
    private TextView tvTaskId;
    private TextView tvJobCount;
    private TextView tvEmptyView;
    private RecyclerView recyclerView;
    private TaskModel mSelectedTaskModel;
    /**
     * Same instance as the adapter's data. showJobsList refills it in place, because assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<TaskModel> mLinkedJobs;

    private MaintLinkJobPresenter mPresenter;
    private MaintLinkJobsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_link_jobs);

        // initObjects must run first: showTaskId and loadJobs read mSelectedTaskModel, and
        // setEvents needs mAdapter.
        initObjects();
        initViews();
        showTaskId();
        setEvents();
        loadJobs();
    }

    private void initObjects() {
        mContext = this;
        if (getIntent().getExtras() != null) {
            mSelectedTaskModel =
                    (TaskModel) getIntent().getExtras().getSerializable(getString(R.string.task));
        }

        mLinkedJobs = new ArrayList<>();
        // The adapter starts empty and fills only once the presenter returns jobs.
        mAdapter = new MaintLinkJobsAdapter(mContext, mLinkedJobs);
        // This activity is the presenter's LinkedJobsView, so loaded jobs, errors and progress
        // come back through the overrides below.
        mPresenter = new MaintLinkJobPresenter(this,
                TaskDataRepository
                        .getInstance(TaskRemoteDataSource.getInstance
                                (mContext), TaskLocalDataSource.getInstance(getApplication())));
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            TextView title = mToolbar.findViewById(R.id.tv_title);
            title.setText(getString(R.string.related_activities));

            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            // The home button is hidden, so its listener cannot be triggered while it stays GONE.
            imgHome.setVisibility(View.GONE);
            imgHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.navigateToHome(mContext);
                }
            });
        }

        tvEmptyView = findViewById(R.id.tv_empty_view);
        recyclerView = findViewById(R.id.recycler_view);
        tvTaskId = findViewById(R.id.tv_task_id);
        tvJobCount = findViewById(R.id.tv_job_count);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //Setting margin programatically
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(getDrawable(R.drawable.recycler_divider));
        recyclerView.addItemDecoration(itemDecoration);
        RecyclerView.ItemDecoration spacingItemDecoration = new VerticalSpaceItemDecoration(mContext, R.drawable.recycler_divider);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void setEvents() {
        // Only the adapter's call action is handled; tapping a row opens the dialer with that job
        // owner's mobile number.
        mAdapter.setOnRowClickListener(new MaintLinkJobsAdapter.OnRowClickListener() {
            @Override
            public void onCallClick(TaskModel taskModel) {
                AppUtils.openDialScreen(mContext, taskModel.getJobOwnerMobile());
            }
        });
    }

    private void loadJobs() {
        // Linked jobs are looked up by the task's ID2S value, not by the id that is displayed.
        mPresenter.loadJobs(SharedPreferencesManager.getUserValue(mContext).token, mSelectedTaskModel.getID2S());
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
        showAlert(getString(R.string.error), error.getMessage());
    }

    @Override
    public void showJobsList(List<TaskModel> taskModels) {
        // Null or empty results show the empty view and a count of "0" but leave the current list
        // and adapter untouched.
        if (taskModels == null || taskModels.size() == 0) {
            showEmptyView();
            showJobNumbers(0);
            return;
        }

        hideEmptyView();
        showJobNumbers(taskModels.size());
        // Clearing and refilling keeps the adapter's list reference valid before
        // notifyDataSetChanged redraws the rows.
        mLinkedJobs.clear();
        mLinkedJobs.addAll(taskModels);
        mAdapter.notifyDataSetChanged();
    }

    private void showTaskId() {
        tvTaskId.setText(mSelectedTaskModel.getId());
    }

    private void showJobNumbers(int count) {
        // Concatenating with "" makes a String; passing the int directly to setText would be
        // treated as a resource id.
        tvJobCount.setText(count + "");
    }

    private void showEmptyView() {
        tvEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        tvEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the references once the superclass teardown has run, so no view or data stays
        // reachable through the activity fields.
        mContext = null;
        mLinkedJobs = null;
        mToolbar = null;
        mSelectedTaskModel = null;
        mAdapter = null;
        mPresenter = null;
        tvJobCount = null;
        tvTaskId = null;
        tvEmptyView = null;
        recyclerView = null;
    }
}
