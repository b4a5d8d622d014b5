/*
 * Runs as a JobIntentService that marks notification history entries as seen through the
 * notification repository and reports each outcome to the caller's ResultReceiver. Callers use the
 * static enqueueWork, which packs the receiver and that receiver's model into an intent under a
 * fixed job id. onCreate loads the user and repository once. onHandleWork then either starts an
 * update or, while one is in flight, parks the model in a queue. Each repository callback sends a
 * bundle with the model and a SUCCESS or FAILURE status, then starts the next queued model or
 * stops the service.
 */
package com.renlano.coltengineering.tasks.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.notification.repository.NotificationLocalSource;
import com.renlano.coltengineering.notification.repository.NotificationRemoteSource;
import com.renlano.coltengineering.notification.repository.NotificationRepository;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

import java.util.LinkedList;
import java.util.Queue;

public class NotificationSeenUpdateService extends JobIntentService {
    /**
     * Every enqueue uses this one job id, so all seen-status updates share one JobIntentService
     * work queue.
     */
    private static final int JOB_ID = 1;

    private ResultReceiver receiver;
    /**
     * Result code passed to ResultReceiver.send on success and on failure alike; the status string
     * in the bundle tells them apart.
     */
    public static final int NOTI_UPDATE_RESULT = 200;

    private User user;
    private NotificationRepository repository;
    private Context context;
    private Queue<NotificationHisModel> notiQueue;
    /**
     * True while a repository request is outstanding; onHandleWork checks it to choose between
     * starting a request and queueing the model.
     */
    private boolean currentlyExecuting = false;

    public static void enqueueWork(Context context,
                                   NotiUpdateReceiver workerResultReceiver) {
        Intent intent = new Intent(context, NotificationSeenUpdateService.class);
        intent.putExtra("receiver", workerResultReceiver);
        intent.setAction("action_noti_seen_update");
        // onHandleWork reads the model back under this key, and the callbacks read the receiver
        // under "receiver", so these keys must match there.
        intent.putExtra("notification_his_model", workerResultReceiver.getNotificationHisModel());
        enqueueWork(context, NotificationSeenUpdateService.class, JOB_ID, intent);
    }

    public NotificationSeenUpdateService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        notiQueue = new LinkedList<NotificationHisModel>();
        // user.token is read on every request, so a stored user must exist when the service is
        // created.
        user = SharedPreferencesManager.getUserValue(getApplicationContext());
        repository = NotificationRepository.getInstance(NotificationRemoteSource.getInstance(getApplicationContext()),
                NotificationLocalSource.getInstance(getApplication()));
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        // The cast relies on the extra holding a NotificationHisModel, as enqueueWork puts it.
        NotificationHisModel notiModel = (NotificationHisModel) intent.getExtras().getSerializable("notification_his_model");
        if (currentlyExecuting) {
            notiQueue.add(notiModel);
        } else {
            updateNotificationStatus(notiModel, intent);
        }
    }

    private void updateNotificationStatus(NotificationHisModel notificationHisModel, Intent intent) {
        currentlyExecuting = true;
        repository.updateNotificationSeenStatus(user.token, notificationHisModel, new RepoCallback<NotiUpdateResponse>() {
            @Override
            public void onSuccess(NotiUpdateResponse notiUpdateResponse) {

                if (intent.getAction().equals("action_noti_seen_update")) {

                    // The receiver comes from the intent captured by this callback, so models
                    // drained from the queue report to the receiver of the intent passed along by
                    // sendNextQueued.
                    receiver = intent.getParcelableExtra("receiver");

                    Bundle bundle = new Bundle();

                    bundle.putSerializable("notification_his_model", notificationHisModel);

                    // Any status other than "SUCCESS", null included, is reported to the receiver
                    // as "FAILURE".
                    if ("SUCCESS".equals(notiUpdateResponse.getStatus())) {
                        bundle.putString("noti_update_status", "SUCCESS");
                    } else {
                        bundle.putString("noti_update_status", "FAILURE");
                    }
                    receiver.send(NOTI_UPDATE_RESULT, bundle);
                }

                // Runs after reporting, even when the action does not match, so the busy flag is
                // always cleared by sendNextQueued.
                sendNextQueued(intent);
            }

            @Override
            public void onFailure(RepositoryError repositoryError) {
                if (intent.getAction().equals("action_noti_seen_update")) {

                    receiver = intent.getParcelableExtra("receiver");

                    Bundle bundle = new Bundle();

                    bundle.putSerializable("notification_his_model", notificationHisModel);

                    // A repository error is reported the same way as a response whose status is
                    // not SUCCESS.
                    bundle.putString("noti_update_status", "FAILURE");


                    receiver.send(NOTI_UPDATE_RESULT, bundle);
                }

                sendNextQueued(intent);
            }
        });
    }

    private void sendNextQueued(Intent intent) {
        currentlyExecuting = false;

        // Continue with the next queued model, or stop when nothing is left
        if (!notiQueue.isEmpty()) {
            // The head is read before it is removed and goes through the same update path with the
            // earlier intent.
            updateNotificationStatus(notiQueue.peek(), intent);
            notiQueue.remove();
        } else {
            // The service stops only once no queued model is left.
            stopSelf();
        }
    }
}
