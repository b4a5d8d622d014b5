/*
 * Screen that lists notification history and opens the linked task on tap. onCreate runs
 * initObjects, initViews and setEvents in that order. The presenter starts loading and the adapter
 * is built before the views exist, the views then attach that adapter, and finally the row
 * listener is set. Tapping an unseen item starts NotificationSeenUpdateService with a result
 * receiver. A SUCCESS result flips that item's seen flag locally, so its row turns white.
 */
package com.renlano.coltengineering.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.notification.repository.NotificationLocalSource;
import com.renlano.coltengineering.notification.repository.NotificationRemoteSource;
import com.renlano.coltengineering.notification.repository.NotificationRepository;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.sync.NotiUpdateReceiver;
import com.renlano.coltengineering.tasks.sync.NotificationSeenUpdateService;
import com.renlano.coltengineering.tasks.ui.TaskDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends BaseActivity implements NotificationHistoryView, NotiUpdateReceiver.Receiver {
    private Context mContext;
    private Toolbar toolbar;
    /**
     * The same list object the adapter reads. It is only cleared and refilled, never replaced, so
     * the adapter sees each change.
     */
    private List<NotificationHisModel> mNotifications;
    private NotificationAdapter mAdapter;
    private TextView tvEmptyView;
    private RecyclerView rvNotifications;
    private NotiUpdateReceiver mReceiver;
    /**
     * The item whose seen update was last requested. onReceiveResult marks this one, so a later
     * tap changes the target.
     */
    private NotificationHisModel mCurrentSelectedNoti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        // Order matters: initViews attaches the adapter created in initObjects, and setEvents
        // needs mAdapter to be non-null.
        initObjects();
        initViews();
        setEvents();
    }

    private void initObjects() {
        mContext = this;
        mNotifications = new ArrayList<>();
        // The stored user's token authorises the request, and its email is sent as the user id.
        User user = SharedPreferencesManager.getUserValue(mContext);

        NotificationHistoryPresenter presenter = new NotificationHistoryPresenter(this, NotificationRepository.getInstance(NotificationRemoteSource.getInstance(mContext), NotificationLocalSource.getInstance(getApplication())));
        // Loading starts before the views are set up. Retrofit on Android delivers callbacks on
        // the main thread, so a network result only arrives after onCreate finishes.
        presenter.loadNotificationHistory(user.token, user.email);

        mAdapter = new NotificationAdapter(mContext, mNotifications);
        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread.
        mReceiver = new NotiUpdateReceiver(new Handler());
        mReceiver.setResultReceiver(this);
    }


    private void initViews() {
        toolbar = findViewById(R.id.toolbar_layout);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.notification_history));
        ImageView imgBack = toolbar.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView imgHome = toolbar.findViewById(R.id.img_home);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvEmptyView = findViewById(R.id.tv_empty_view);

        rvNotifications = (RecyclerView) findViewById(R.id.recycler_view_notifications);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNotifications.setLayoutManager(linearLayoutManager);
        rvNotifications.setAdapter(mAdapter);


        // The load has not returned a list yet, so the list is empty here and the empty view shows
        // until showNotifications fills it.
        if (mNotifications.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }

    }

    private void setEvents() {
        mAdapter.setOnRowClickListener(new NotificationAdapter.OnRowClickListener() {
            @Override
            public void OnRowClick(int position, NotificationHisModel notificationModel) { // Open Task Details

                // Stored before the null-task check, so an item without task details still becomes
                // the current selection.
                mCurrentSelectedNoti = notificationModel;

                Intent showTaskDetails = new Intent(mContext, TaskDetailsActivity.class);
                showTaskDetails.putExtra(getString(R.string.notification_open), true);
                // A missing task detail shows an error instead of opening the screen, and the seen
                // update is skipped.
                if (notificationModel.getTaskDetail() == null) {
                    showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
                    return;
                }
                showTaskDetails.putExtra(getString(R.string.task), notificationModel.getTaskDetail());
                startActivity(showTaskDetails);
                // Only items whose seen flag is null or equals the noti_false string start an
                // update.
                if (notificationModel.getNotificationSeen() == null || notificationModel.getNotificationSeen().equals(getString(R.string.noti_false))) {
                    // The receiver carries the model to the service. The refresh below does not
                    // change the colour yet, because the seen flag only changes in
                    // onReceiveResult.
                    mReceiver.setNotificationHisModel(notificationModel);
                    NotificationSeenUpdateService.enqueueWork(mContext, mReceiver);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void showEmptyView() {
        tvEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        tvEmptyView.setVisibility(View.GONE);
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
    public void showNotifications(List<NotificationHisModel> notifications) {
        // A null or empty result leaves the current list untouched and shows the empty view.
        if (notifications != null && notifications.size() > 0) {
            mNotifications.clear();
            mNotifications.addAll(notifications);
            mAdapter.notifyDataSetChanged();
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void showError(RepositoryError error) {
        // The alert text is the message of the RepositoryError the repository produced, such as
        // one built from code 999.
        showAlert(getString(R.string.error), error.getMessage());
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Only result code 200 with the status SUCCESS counts. The item marked is whichever one
        // was tapped last.
        if (resultCode == 200) {
            String result = resultData.getString("noti_update_status");
            if (result.equals("SUCCESS")) {
                // noti_true must hold the text true, because the adapter compares against
                // String.valueOf(true) to paint the row white.
                mCurrentSelectedNoti.setNotificationSeen(getString(R.string.noti_true));
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
