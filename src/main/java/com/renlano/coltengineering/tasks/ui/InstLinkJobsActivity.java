/*
 * Shows the jobs linked to one selected task, with the task reference and a job count above a
 * list. The task arrives as a Serializable intent extra; InstLinkJobsPresenter fetches data using
 * the user's stored token and calls back into this activity through the LinkedJobsView and
 * LinkedJobViewMore methods. Tapping view more on a row loads the details of that job and shows
 * them in a popup dialog. Timestamps in the popup are parsed as UTC and shown as a date line and a
 * time line.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.renlano.coltengineering.global.VerticalSpaceItemDecoration;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.model.response.RelatedJobViewMoreResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.listadapters.InstLinkJobsAdapter;
import com.renlano.coltengineering.tasks.ui.presenters.InstLinkJobsPresenter;
import com.renlano.coltengineering.tasks.ui.views.LinkedJobViewMore;
import com.renlano.coltengineering.tasks.ui.views.LinkedJobsView;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InstLinkJobsActivity extends BaseActivity implements LinkedJobsView, LinkedJobViewMore {

    private Context mContext;
    private Toolbar mToolbar;
    private TextView tvEmptyView, tvJobCount, tvTaskId;
    private RecyclerView recyclerView;
    private InstLinkJobsAdapter mAdapter;
    private InstLinkJobsPresenter mPresenter;
    private List<TaskModel> mLinkedJobs;
    private TaskModel mSelectedTaskModel;
    /**
     * Kept as a field so the Cancel button listener can dismiss the dialog it belongs to; it is
     * reassigned for every popup.
     */
    AlertDialog relatedJobViewMoreDialog =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inst_link_jobs);
        // initObjects must run first, because initViews attaches the adapter, and showTaskId and
        // loadJobs read mSelectedTaskModel.
        initObjects();
        initViews();
        showTaskId();
        setEvents();
        loadJobs();
    }

    private void initObjects() {
        mContext = this;
        if(getIntent().getExtras() != null){
            // Null when the extra is missing; showTaskId and loadJobs dereference it without a
            // check.
            mSelectedTaskModel = (TaskModel) getIntent().getExtras().getSerializable(getString(R.string.task));
        }
        mLinkedJobs = new ArrayList<>();
        // The adapter holds this same list instance, so later updates must change it in place
        // instead of assigning a new list.
        mAdapter = new InstLinkJobsAdapter(mContext, mLinkedJobs);
        // The activity is passed to the presenter twice: it implements both LinkedJobsView for the
        // list and LinkedJobViewMore for the popup.
        mPresenter = new InstLinkJobsPresenter(this,
                TaskDataRepository.getInstance(
                        TaskRemoteDataSource.getInstance(mContext),
                        TaskLocalDataSource.getInstance(getApplication())), this);
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.related_jobs));
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            // The home button is hidden, so its click listener below only fires if the view is
            // made visible again.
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
        LinearLayoutManager llManager = new LinearLayoutManager(mContext);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(),llManager.getOrientation());
        itemDecoration.setDrawable(getDrawable(R.drawable.recycler_divider));
        recyclerView.addItemDecoration(itemDecoration);
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(mContext,R.drawable.recycler_divider);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void setEvents() {
        mAdapter.setOnRowClickListener(new InstLinkJobsAdapter.OnRowClickListener() {
            @Override
            public void onCallClick(TaskModel taskModel) {
                AppUtils.openDialScreen(mContext, taskModel.getJobOwnerMobile());
            }
        });

        mAdapter.setOnViewMoreClickListener(new InstLinkJobsAdapter.OnViewMoreClickListener() {
            @Override
            public void onViewMoreClick(TaskModel taskModel) {
                // The token is read fresh on each tap; the presenter answers through
                // showRelatedJobPopup.
                String token = SharedPreferencesManager.getUserValue(mContext).token;
                mPresenter.loadRelatedJobViewMore(token,taskModel.getJobReference());
            }
        });
    }

    private void loadJobs() {
        String token = SharedPreferencesManager.getUserValue(mContext).token;
        // The query is keyed by the selected task's order numbers, and the result arrives in
        // showJobsList.
        mPresenter.loadJobs(token,mSelectedTaskModel.getORDERNUMBERS());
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
    public void showError(RepositoryError repositoryError) {
        showAlert(getString(R.string.error), repositoryError.getMessage());
    }

    @Override
    public void showJobsList(List<TaskModel> taskModelList) {
        // A null or empty result shows the empty view and a count of 0 and leaves the adapter data
        // as it was.
        if(taskModelList == null || taskModelList.size() == 0){
            showEmptyView();
            showJobNumbers(0);
        }else {
            hideEmptyView();
            showJobNumbers(taskModelList.size());
            // Replacing the contents in place keeps the adapter's reference valid before it is
            // notified.
            mLinkedJobs.clear();
            mLinkedJobs.addAll(taskModelList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showTaskId() {
        tvTaskId.setText(mSelectedTaskModel.getJobReference());
    }

    private void showJobNumbers(int count) {
        // Concatenating with an empty string turns the int into text, so setText is given a String
        // and not a resource id.
        tvJobCount.setText(""+count);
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
        // Fields are nulled after super.onDestroy; any presenter callback arriving later would
        // find them null.
        mContext = null;
        mLinkedJobs =null;
        mToolbar =null;
        mSelectedTaskModel =null;
        mAdapter =null;
        mPresenter =null;
        tvJobCount =null;
        tvTaskId =null;
        tvEmptyView =null;
        recyclerView =null;
    }

    @Override
    public void showRelatedJobPopup(RelatedJobViewMoreResponse relatedJobViewMoreResponse) {
        showTaskActionCallPopupDialog(relatedJobViewMoreResponse);
    }

    /**
     * Builds a new dialog from the response each time. Fields that are empty or null keep the text
     * from the popup layout, and the three timestamps are reformatted by getStringDateFormat.
     */
    private void showTaskActionCallPopupDialog(RelatedJobViewMoreResponse relatedJobViewMoreResponse) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.related_job_view_more_popup;
        View dialogView = inflater.inflate(layout, null);
        builder.setView(dialogView);
        TextView tvTaskId = dialogView.findViewById(R.id.tv_task_id);
        TextView tvJobEngName = dialogView.findViewById(R.id.tv_job_eng_name_val);
        TextView tvJobEngMob = dialogView.findViewById(R.id.tv_job_eng_mob_val);
        TextView tvEta = dialogView.findViewById(R.id.tv_eta_val);
        TextView tvStartTravel = dialogView.findViewById(R.id.tv_start_travel_val);
        TextView tvReachedSite = dialogView.findViewById(R.id.tv_reached_site_val);

        if(!TextUtils.isEmpty(relatedJobViewMoreResponse.getJobReference())){
            tvTaskId.setText(relatedJobViewMoreResponse.getJobReference());
        }

        if(!TextUtils.isEmpty(relatedJobViewMoreResponse.getEngineerName())){
            tvJobEngName.setText(relatedJobViewMoreResponse.getEngineerName());
        }

        if(!TextUtils.isEmpty(relatedJobViewMoreResponse.getEngineerMobile())){
            tvJobEngMob.setText(relatedJobViewMoreResponse.getEngineerMobile());
        }

        if(!TextUtils.isEmpty(relatedJobViewMoreResponse.getExpectedTime())){
            tvEta.setText(getStringDateFormat(relatedJobViewMoreResponse.getExpectedTime()));
        }


        if(!TextUtils.isEmpty(relatedJobViewMoreResponse.getStartTravel())){
            tvStartTravel.setText(getStringDateFormat(relatedJobViewMoreResponse.getStartTravel()));
        }

        if(!TextUtils.isEmpty(relatedJobViewMoreResponse.getReachedSite())){
            tvReachedSite.setText(getStringDateFormat(relatedJobViewMoreResponse.getReachedSite()));
        }


        // The dismiss action sits on the positive button, labelled Cancel; it reads
        // relatedJobViewMoreDialog when clicked, after create has assigned it.
        builder.setPositiveButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        relatedJobViewMoreDialog.dismiss();
                    }
                });
        relatedJobViewMoreDialog = builder.create();
        relatedJobViewMoreDialog.show();
    }

    /**
     * Joins getDate and getTime with the platform line separator, so each timestamp shows as a
     * date line above a time line. If an exception is thrown, the text built so far is returned.
     */
    private String getStringDateFormat(String createdDate) {

        StringBuilder builder = new StringBuilder();
        try{
            builder.append(getDate(createdDate));
            builder.append(System.lineSeparator());
            builder.append(getTime(createdDate));
        }catch (Exception e){
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Parses the text with the pattern dd-MM-yyyy HH:mm:ss as UTC and reformats it as day, short
     * month name and year. New SimpleDateFormat instances use the device's default time zone, so
     * the output is local time. Returns null on a parse failure.
     */
    private String getDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        try {
            Date mDate = AppUtils.getDateFromDateText("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.format(mDate);
        }catch (ParseException e){
            return null;
        }
    }

    /**
     * Uses the same UTC parse as getDate but keeps only hours and minutes in the device's time
     * zone: with a UTC+1 device, a 14:30:00 UTC value shows as 15:30.
     */
    private String getTime(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date mDate = AppUtils.getDateFromDateText("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.format(mDate);
        }catch (ParseException e){
            return null;
        }
    }
}
