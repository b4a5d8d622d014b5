/*
 * Lets the user turn push-notification registration on or off and switch individual topics, then
 * saves the choice to the backend. When the view is created, the repository is asked for the
 * current status using the stored notification token and the user's email. The response sets the
 * register switch, fills the topic list and enables or disables the topic rows. Moving the switch
 * or any topic enables the save button. Save sends the switch state together with the edited
 * topics, and the response resets the screen. mTopics is the list the adapter shows, so each
 * refill must be followed by a notify or setAdapter.
 */
package com.renlano.coltengineering.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.global.VerticalSpaceItemDecoration;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.notification.model.NotificationRequest;
import com.renlano.coltengineering.notification.model.NotificationResponse;
import com.renlano.coltengineering.notification.model.NotificationTopic;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.listadapters.NotiTopicAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends BasicFragment {

    //UI
    private TextView tvRegister;
    private Button btnSaveChanges;
    private Switch switchRegister;
    private RecyclerView recyclerViewTopics;

    //Objects
    private User mUser;
    /**
     * Assigned from getActivity() in initObjects during onCreate, so it is set before initViews
     * and the callbacks use it.
     */
    private Context mContext;
    private TaskDataRepository mTaskRepository;
    private NotiTopicAdapter mAdapter;
    private List<NotificationTopic> mTopics;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_settings, container, false);

        initViews(view);
        if (getParentFragment() != null) {
            ((SettingsContainerFragment)getParentFragment()).setToolbarTitle(getString(R.string.notification_settings));
        }
        // setEvents must follow initViews because it attaches listeners to the views found there.
        // The status load comes last, so the listeners are already in place when the response
        // arrives.
        setEvents();

        loadNotificationStatus();
        return view;
    }

    @Override
    public void initViews(View v) {
        tvRegister = (TextView) v.findViewById(R.id.tv_register);
        btnSaveChanges = (Button) v.findViewById(R.id.btn_save);
        switchRegister = (Switch) v.findViewById(R.id.switch_register);
        recyclerViewTopics = (RecyclerView) v.findViewById(R.id.recycler_view_topics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewTopics.setLayoutManager(layoutManager);
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(mContext, R.drawable.recycler_divider);
        recyclerViewTopics.addItemDecoration(verticalSpaceItemDecoration);
    }

    private void enableSaveChanges() {
        btnSaveChanges.setEnabled(true);
    }

    private void disableSaveChanges() {
        btnSaveChanges.setEnabled(false);
    }

    @Override
    public void initObjects() {
        // mUser must be non-null, since its email and token are read for every request.
        mUser = SharedPreferencesManager.getUserValue(mContext = getActivity());
        mTaskRepository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext),
                TaskLocalDataSource.getInstance(getActivity().getApplication()));
        mTopics = new ArrayList<>();
        mAdapter = new NotiTopicAdapter(mTopics, false);
    }

    @Override
    public void setEvents() {

        btnSaveChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableSaveChanges();
            }
        });

        mAdapter.setOnSwitchListener(new NotiTopicAdapter.OnSwitchListener() {
            @Override
            public void onSwitch(int position, boolean isChecked) {
                enableSaveChanges();
                // A topic's status is stored as the localized noti_enable/noti_disable string,
                // while the registration status uses the literals "enable"/"disable".
                String status = isChecked ? getString(R.string.noti_enable) : getString(R.string.noti_disable);
                // position indexes mTopics, the same list the adapter renders, so the edit goes
                // straight into the next save request.
                mTopics.get(position).setNotificationStatus(status);
            }
        });

        switchRegister.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Show changes save button
                enableSaveChanges();
                // Only changes whether the topic rows accept input. Nothing is sent until Save is
                // pressed.
                if (isChecked) {
                    //Topic interaction
                    enableTopicInteraction();
                } else {
                    // Disable completely
                    disableTopicInteraction();
                }

            }
        });

        //Save changes to backend
        btnSaveChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Make network call to save changes
                String regStatus = switchRegister.isChecked() ? "enable" : "disable";
                NotificationRequest request = new NotificationRequest(SharedPreferencesManager.getNotificationToken(mContext),
                        mUser.email,regStatus,getString(R.string.android));
                // Sends the shared mTopics list, including every status changed through the topic
                // switches since the last load.
                request.setNotificationTopics(mTopics);
                saveNotificationTopicChanges(request);
            }
        });
    }

    private void disableTopicInteraction() {
        mAdapter.setNotificationsEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    private void enableTopicInteraction() {
        mAdapter.setNotificationsEnabled(true);
        mAdapter.notifyDataSetChanged();
    }

    private void loadNotificationStatus() {
        showProgressDialog("Loading notification registration status...");
        // The status field is left empty, because this request only queries the current
        // registration.
        NotificationRequest request = new NotificationRequest(SharedPreferencesManager.getNotificationToken(mContext),
                mUser.email,"",getString(R.string.android));
        // mUser.token is passed alongside the request for the call. The progress dialog is hidden
        // in both callbacks.
        mTaskRepository.getNotificationServiceStatus(mUser.token, request, new RepoCallback<NotificationResponse>() {
            @Override
            public void onSuccess(NotificationResponse notificationResponse) {
                hideProgressDialog();
                //Set switch state
                setRegisterSwitchState(notificationResponse);

                //Assign notification response to topics array
                mTopics.clear();
                mTopics.addAll(notificationResponse.getNotificationTopics());
                recyclerViewTopics.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(RepositoryError error) {
                hideProgressDialog();
                // Without the backend status nothing may be saved, or empty topics would be sent.
                switchRegister.setEnabled(false);
                disableSaveChanges();
                Toast.makeText(mContext, "Could not load notification registration status.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void saveNotificationTopicChanges(NotificationRequest request) {
        showProgressDialog("Saving changes...");
        mTaskRepository.registerForNotifications(mUser.token, request, new RepoCallback<NotificationResponse>() {
            @Override
            public void onSuccess(NotificationResponse notificationResponse) {
                hideProgressDialog();
                setRegisterSwitchState(notificationResponse);

            }

            @Override
            public void onFailure(RepositoryError error) {
                hideProgressDialog();
                // Unchecking fires the switch listener only if the switch was on. That listener
                // disables the topics and re-enables Save, so the user can retry.
                switchRegister.setChecked(false);
            }
        });
    }

    private void setRegisterSwitchState(NotificationResponse notificationResponse) {
        boolean isEnabled = false;
        // getNotificationStatus must be non-null. Any value other than exactly "enable" counts as
        // off. For example, "disable" unchecks the switch and disables the topic rows.
        if (notificationResponse.getNotificationStatus().equals("enable")) {
            switchRegister.setChecked(true);
            isEnabled = true;
        } else {
            switchRegister.setChecked(false);
            isEnabled = false;
        }
        mTopics.clear();
        // The server's topic list replaces any local edits, so unsaved toggles are discarded.
        mTopics.addAll(notificationResponse.getNotificationTopics());
        mAdapter.setNotificationsEnabled(isEnabled);
        mAdapter.notifyDataSetChanged();
        // setChecked above can fire the switch listener, which enables Save. Disabling it last
        // leaves Save off after a state that came from the server.
        disableSaveChanges();
    }

}
