/*
 * Uploads locally stored, not yet synced task actions to the server from a WorkManager worker and
 * reports the results through notifications. syncActions copies the repository's unsynced
 * executions into a FIFO queue, and syncOneByOne sends only the head, whose JSON data syncAction
 * decodes as an installation or maintenance action according to its task type. The head is
 * removed, and the next action sent, only from the success callback. The status in each server
 * response chooses one outcome: a partial-success notification, an error notification plus
 * deletion of the local action, or nothing. The progress and completion notifications share one
 * id, so completion replaces progress in place.
 */
package com.renlano.coltengineering.tasks.sync;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.NotificationIdGen;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.ui.TaskDetailsActivity;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ActionsWorker extends Worker {

    /**
     * Repository built from the remote and local data sources; every read, upload and delete in
     * this worker goes through it.
     */
    private TaskDataRepository repository;
    private Context context;
    /**
     * Auth token of the stored user, read once in the constructor and sent with every upload and
     * delete, so it stays fixed for this worker's lifetime.
     */
    private String token;
    /**
     * Number of actions found by the last syncActions call; doWork shows the progress notification
     * only when it is above zero.
     */
    private int queueLength;
    /**
     * Raised by doWork when progress is shown; syncOneByOne clears it on an empty queue and shows
     * the completion notification, so completion appears once per raise.
     */
    private boolean isProgresShowing=false;


    public ActionsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
        repository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(context),
                TaskLocalDataSource.getInstance((Application) context.getApplicationContext()));
        User user = SharedPreferencesManager.getUserValue(context);
        token=user.token;
    }

    @Override
    public Result doWork() {
        // syncActions starts sending before the progress flag is raised. If the queue has already
        // drained by the time syncActions returns, the flag is still false and no completion
        // notification follows.
        syncActions();
        if(queueLength>0) {
            isProgresShowing=true;
            setForegroundAsync(displayProgressNotification("Syncing actions...", ""));
        }
        // Success is returned whatever the upload outcomes; failures show only as notifications or
        // as actions left unsent in this run.
        return Result.success();
    }


    /**
     * Posts an error that opens TaskDetailsActivity for the given id. The full task is loaded from
     * the repository so the activity gets it as an extra. On Android O and later, creating an
     * existing channel again does not duplicate it.
     */
    private void displayErrorNotification(String activityId, String errorMessage){
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("actions_error",
                    "Actions Error", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "actions_error")
                .setContentTitle("Error").setLargeIcon(AppUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_baseline_error_24))
                .setContentText(errorMessage)
                .setColor(0xA59C)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_icon);

        Intent notiIntent = new Intent(context,TaskDetailsActivity.class);
        TaskDataRepository repository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(context),
                TaskLocalDataSource.getInstance((Application) context.getApplicationContext()));
        TaskModel task = repository.loadTask(activityId);
        notiIntent.putExtra(context.getString(R.string.task),task);
        // If TaskDetailsActivity is already in the task, the activities above it are cleared and
        // the existing instance receives this intent instead of a new one being created.
        notiIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Each error notification uses its own id as the request code, so each one keeps its own
        // PendingIntent and extras.
        int notificationId = NotificationIdGen.getID();
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notiIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);

        notificationManager.notify(notificationId, builder.build());
    }


    /**
     * Unlike the error notification, this one has no content intent. It takes its id from
     * NotificationIdGen rather than from a fixed value.
     */
    private void displayPartialSuccessNotification(String errorMessage){
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("actions_partial_success",
                    "Actions Partial Success", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                "actions_partial_success").setContentTitle("Partial Success")
                .setContentText(errorMessage)
                .setDefaults(Notification.DEFAULT_SOUND| Notification.DEFAULT_VIBRATE)
                .setColor(0xA59C)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_icon);
        notificationManager.notify(NotificationIdGen.getID(), builder.build());
    }


    /**
     * Builds an indeterminate progress notification (setProgress 0, 0, true), posts it, and
     * returns it as ForegroundInfo so WorkManager can run the worker in the foreground with it.
     */
    private ForegroundInfo displayProgressNotification(String title,String comment) {
        NotificationManager notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id as displaySyncCompleteNotification, so posting the completion replaces this
        // progress notification instead of adding a second one.
        final int id = 1596;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("sync_actions",
                    "Actions Sync", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "sync_actions")
                .setContentTitle(title)
                .setContentText(comment)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND| Notification.DEFAULT_VIBRATE)
                .setColor(0xA59C)
                .setProgress(0, 0, true)
                .setSmallIcon(R.drawable.app_icon).build();
        notificationManager.notify(id, notification);
        return new ForegroundInfo(id, notification);
    }

    /**
     * Completion notification with no progress bar, posted under the shared id so it takes the
     * place of the progress notification.
     */
    private ForegroundInfo displaySyncCompleteNotification() {
        NotificationManager notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        final int id = 1596;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("sync_complete",
                    "Actions Complete", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "sync_complete")
                .setContentTitle("Sync completed")
                .setLargeIcon(AppUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_baseline_check_circle_24))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND| Notification.DEFAULT_VIBRATE)
                .setColor(0xA59C)
                .setSmallIcon(R.drawable.app_icon).build();
        notificationManager.notify(id, notification);
        return new ForegroundInfo(id, notification);
    }


    /**
     * Takes a snapshot of the unsynced actions. Actions stored after this call are not picked up
     * by this run.
     */
    public void syncActions() {
        List<TaskActionExecution> actionExecutions = repository.getUnsyncedActions();
        Queue<TaskActionExecution> taskActionExecutionQueue = new LinkedList<>();
        taskActionExecutionQueue.addAll(actionExecutions);
        queueLength=taskActionExecutionQueue.size();
       syncOneByOne(taskActionExecutionQueue);
    }

    // Syncs the head of the queue; the next one starts only after the current one succeeded
    private void syncOneByOne(Queue<TaskActionExecution> taskActionExecutionQueue) {
        // The queue is empty either because nothing was queued or because every action reached
        // onSuccess.
        if (taskActionExecutionQueue.size() != 0)
            syncAction(taskActionExecutionQueue, taskActionExecutionQueue.peek());
        else {
            if(isProgresShowing){
                isProgresShowing=false;
                displaySyncCompleteNotification();
            }

        }
    }

    private void syncAction(Queue queue, TaskActionExecution actionExecution) {
        SyncCallback callback = new SyncCallback() {
            @Override
            public void onSuccess() {
                // Removes the action just sent: only the head is ever passed to syncAction, so
                // remove takes exactly that one.
                queue.remove();
                syncOneByOne(queue);
            }

            // Failure neither advances nor retries the queue, so this action and every action
            // behind it are not sent in this run.
            @Override
            public void onFailure() {

            }
        };

        // The task type chooses which model the stored JSON is parsed into. A type that matches
        // neither value sends nothing and never calls the callback, so the queue stops at this
        // action.
        if (actionExecution.getTaskType().equals(TaskRequestType.INSTALLATION.getValue())) {
            InstallationAction installationAction=new Gson().fromJson(actionExecution.getData(),InstallationAction.class);
            syncInstallationAction(installationAction, callback);
        } else if (actionExecution.getTaskType().equals(TaskRequestType.MAINTENANCE.getValue())) {
            MaintenanceAction maintenanceAction=new Gson().fromJson(actionExecution.getData(),MaintenanceAction.class);
            syncMaintenanceAction(maintenanceAction, callback);
        }
    }


    private void syncMaintenanceAction(MaintenanceAction maintenanceAction, SyncCallback callback) {
        repository.syncMaintenanceAction(token, maintenanceAction, new RepoCallback<MaintenanceAction>() {
            @Override
            public void onSuccess(MaintenanceAction maintenanceAction) {
                String actionResponse = maintenanceAction.getStatus();
                 // The status decides the outcome. PARTIAL_SUCCESS only notifies. Any status other
                 // than SUCCESS notifies an error and deletes the local action. SUCCESS shows
                 // nothing. In all three cases callback.onSuccess then moves the queue on.
                 if (actionResponse.equals("PARTIAL_SUCCESS")) {
                    String mess = maintenanceAction.getActivityId() + "--" + maintenanceAction.getActionId()
                            + "--" + maintenanceAction.getDetails();
                    displayPartialSuccessNotification(mess);
                } else if (!actionResponse.equals("SUCCESS")) {
                    // String.valueOf turns null details into the text "null", which is why that
                    // string is treated like an empty one. For example, null details give "null",
                    // and the message falls back to "Something went wrong".
                    String details = String.valueOf(maintenanceAction.getDetails());
                    if(TextUtils.isEmpty(details) || details.equals("null")){
                        details="Something went wrong";
                    }

                    String mess = "ActivityId : " + maintenanceAction.getActivityId() + " Action Id : " +
                            maintenanceAction.getActionId() + " Details : " + details;
                    displayErrorNotification(maintenanceAction.getActivityId(),mess);
                     // The rejected action is deleted through the repository with the same token,
                     // passing the response object.
                     repository.deleteMaintenanceAction(token,maintenanceAction);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailure(RepositoryError error) {
                callback.onFailure();
            }
        });
    }

    /**
     * Same status handling as syncMaintenanceAction, keyed by job id instead of activity id.
     */
    private void syncInstallationAction(InstallationAction action, SyncCallback callback) {
        repository.syncInstallationAction(token, action, new RepoCallback<InstallationAction>() {
            @Override
            public void onSuccess(InstallationAction installationAction) {
                String actionResponse = installationAction.getStatus();
                if (actionResponse.equals("PARTIAL_SUCCESS")) {
                    String mess = installationAction.getJobId() + "--" + installationAction.getActionId()
                            + "--" + installationAction.getDetails();
                    displayPartialSuccessNotification(mess);
                } else if (!actionResponse.equals("SUCCESS")) {
                    String details = String.valueOf(installationAction.getDetails());
                    if(TextUtils.isEmpty(details) || details.equals("null")){
                        details="Something went wrong";
                    }
                    // The error text takes its job and action ids from the request that was sent.
                    // The task looked up for the notification's intent uses the job id from the
                    // response.
                    String mess = "JobId : " + action.getJobId() + " Action Id : " +
                            action.getActionId() + " Details : " + details;
                    displayErrorNotification(installationAction.getJobId(),mess);
                    // Unlike the maintenance path, the delete gets the request object that was
                    // sent rather than the response.
                    repository.deleteInstallationAction(token,action);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailure(RepositoryError error) {
                callback.onFailure();
            }
        });
    }

    /**
     * Link between one upload and the queue: onSuccess advances to the next action, while
     * onFailure leaves the queue where it is.
     */
    private interface SyncCallback {
        void onSuccess();
        void onFailure();
    }


}
