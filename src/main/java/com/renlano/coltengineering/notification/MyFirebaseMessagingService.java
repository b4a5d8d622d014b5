/*
 * Turns each incoming Firebase data message into a tappable system notification for a new task.
 * onMessageReceived reads the title, body, task JSON and notification id from the data map and
 * parses the task with Gson. It posts a notification only when the stored user's loggedInStatus is
 * true. createNotification and createNotificationChannel share the channel id "fe_channel:", and
 * createNewTaskIntent builds the tap action that opens TaskDetailsActivity above HomeActivity.
 * onNewToken passes each refreshed token to SharedPreferencesManager.
 */
package com.renlano.coltengineering.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.NotificationIdGen;
import com.renlano.coltengineering.notification.model.NotificationModel;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.ui.TaskDetailsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.UUID;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MsgFirebaseServ";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Runs before every notify so the channel exists. On API 26 and later a notification
        // posted to a channel that was never created is not shown, and creating an existing
        // channel again does not change its importance.
        createNotificationChannel();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        String title = remoteMessage.getData().get("title");
        String description = remoteMessage.getData().get("body");
        String taskModel = remoteMessage.getData().get("task");
        String notificationId = remoteMessage.getData().get("notificationid");
        // A missing "task" key gives a null string, and Gson returns null for null input, so task
        // can be null here. Malformed JSON throws JsonSyntaxException instead, and no notification
        // is posted.
        TaskModel task = new Gson().fromJson(taskModel, TaskModel.class);

        int id = NotificationIdGen.getID();
        // This random UUID goes to createNewTaskIntent's id parameter and is stored under the
        // notification_id extra. The payload's "notificationid" value is stored under
        // notification_response_id.
        String response_id = UUID.randomUUID().toString();

        // Nothing is shown unless the stored user is logged in, and in that case the message is
        // dropped. The id from NotificationIdGen keeps each notification separate, so a new one does
        // not replace an earlier one.
        if (SharedPreferencesManager.getUserValue(getApplicationContext()).loggedInStatus)
            notificationManager.notify(id, createNotification(title, description, createNewTaskIntent(response_id, notificationId, task)));
    }

    /**
     * Called with a refreshed registration token, which is only handed to SharedPreferencesManager
     * here.
     */
    @Override
    public void onNewToken(String s) {
        SharedPreferencesManager.sendNotificationToken(getApplicationContext(), s);
    }

    /**
     * The channel id must match the one created in createNotificationChannel. Auto-cancel removes
     * the notification when it is tapped. The priority only applies below API 26, where channels
     * do not exist.
     */
    private Notification createNotification(String title, String description, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(this, "fe_channel:")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .build();
    }

    /**
     * getActivities starts both intents as one back stack, so pressing back from
     * TaskDetailsActivity lands on HomeActivity rather than leaving the app.
     */
    private PendingIntent createNewTaskIntent(String id, String notfId, TaskModel taskModel) {
        Intent parentIntent = new Intent(this, HomeActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        parentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent childIntent = new Intent(this, TaskDetailsActivity.class);
        childIntent.putExtra(getString(R.string.notification_open), true);
        childIntent.putExtra(getString(R.string.notification_id), id);
        // This putExtra overload only compiles if TaskModel is Parcelable or Serializable. A null
        // task is stored as a null extra.
        childIntent.putExtra(getString(R.string.task), taskModel);
        childIntent.putExtra(getString(R.string.notification_response_id), notfId);
        // For getActivities the last intent is the PendingIntent's key, and extras are ignored
        // when keys are compared. A per-call action gives each notification its own key, so
        // FLAG_UPDATE_CURRENT with request code 0 does not overwrite an earlier notification's
        // extras. Two calls in the same millisecond would still share one key.
        childIntent.setAction(Long.toString(System.currentTimeMillis()));

        // From API 31 a PendingIntent must state its mutability. FLAG_IMMUTABLE is given there, so
        // the intents cannot be altered by whoever sends it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivities(this, 0, new Intent[]{parentIntent, childIntent}, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getActivities(this, 0, new Intent[]{parentIntent, childIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26; below that, the notification's own priority is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel.
            CharSequence name = getString(R.string.channel_new_task_name);
            String description = getString(R.string.channel_new_task_des);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("fe_channel:", name, importance);
            channel.setDescription(description);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void saveNotification(String id, String title, String description, String body) {
        NotificationModel notificationModel = new NotificationModel(id);
        notificationModel.setTitle(title);
        notificationModel.setDescription(description);
        notificationModel.setBody(body);
        notificationModel.setReceivedTime(System.currentTimeMillis());
    }
}
