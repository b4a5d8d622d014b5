/*
 * Tests push notifications end to end. A new messaging token is sent at login, and a push for a
 * logged-in user posts a notification whose tap opens the task over Home. A push after logout
 * posts nothing, and the notification history lists the user's notifications and opens their
 * tasks. Marking a notification seen happens in a JobIntentService job. The JobWork shadow records
 * each job's intent and runQueuedWork runs the recorded work, so tests call it after the action
 * that queues work and then wait for the gateway to store the "seen" request.
 */
package com.renlano.coltengineering.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.notification.ui.NotificationListActivity;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.screen.LoginActivity;
import com.renlano.coltengineering.tasks.ui.TaskDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Installs the JobWork shadow for every test in this class, so each JobWorkItem built while a test
 * runs records its intent.
 */
@Config(shadows = NotificationJobsTest.JobWork.class)
public class NotificationJobsTest extends AppTestBase {

    /** Robolectric's job scheduler drops the work given to a JobIntentService; this keeps each item's intent so the test can deliver it as the system would. */
    @Implements(JobWorkItem.class)
    public static class JobWork {
        /**
         * Static, so it outlives each shadow instance; clearJobs empties it before each test so
         * earlier work never runs again.
         */
        static final List<Intent> queued = new ArrayList<>();
        @RealObject
        private JobWorkItem real;

        /**
         * Shadows the JobWorkItem(Intent) constructor: it records the intent and then runs the
         * real constructor, so the item still behaves normally.
         */
        @Implementation
        protected void __constructor__(Intent intent) {
            queued.add(intent);
            Shadow.invokeConstructor(JobWorkItem.class, real, ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        }
    }

    @Before
    public void clearJobs() {
        JobWork.queued.clear();
    }

    /** Plays the system's part of a job: starts the service each queued work item is for and hands it the work. */
    static void runQueuedWork() throws Exception {
        // onHandleWork is protected in JobIntentService, so it is found by reflection and made
        // accessible before invoking it on each service.
        Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        // The loop runs over a copy, so work queued while a service handles its item does not
        // change the list being walked; the clear afterwards empties the list.
        for (Intent work : new ArrayList<>(JobWork.queued)) {
            // The work intent names its service class explicitly, and that class is loaded to
            // build and create the service with Robolectric before it is handed its own intent.
            Class<? extends Service> type = Class.forName(work.getComponent().getClassName()).asSubclass(Service.class);
            handle.invoke(Robolectric.buildService(type, work).create().get(), work);
        }
        JobWork.queued.clear();
    }

    private void push(String notificationId, String taskId) {
        // The message is built with the data keys the messaging service reads and handed straight
        // to onMessageReceived; the task field carries the gateway's JSON for that task as a
        // string.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("title", "New activity assigned").addData("body", "TKT-" + taskId + " assigned to you")
                .addData("notificationid", notificationId).addData("task", gateway.task(taskId).toString()).build());
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String title(TaskDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void newTokenIsRegisteredAtLogin() {
        // The token arrives before login, and the test expects it to be sent with the user's id
        // once login completes.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-1");
        logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        // The token request goes out asynchronously, so the test waits until the gateway has
        // stored one before reading it.
        waitFor(() -> !gateway.stored("fcmToken").isEmpty());
        JsonObject sent = gateway.stored("fcmToken").get(0);
        assertEquals("fcm-token-1", sent.get("token").getAsString());
        assertEquals("pat.plain@fieldco.example", sent.get("userId").getAsString());
        assertEquals("enable", sent.get("status").getAsString());
    }

    @Test
    public void pushOpensTheTaskOverHomeAndMarksItSeen() throws Exception {
        logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        push("N-9001", "800201");
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("New activity assigned", shadowOf(n).getContentTitle().toString());
        // The content intent is a pending intent for HomeActivity, and tapping it leads on to the
        // task's details.
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntents()[0].getComponent().getClassName());
        n.contentIntent.send();
        TaskDetailsActivity details = follow(TaskDetailsActivity.class);
        assertEquals("800201", title(details));
        // Opening the task queues the seen-marking job; running the queued work is what sends the
        // request checked below.
        runQueuedWork();
        waitFor(() -> !gateway.stored("seen").isEmpty());
        assertEquals("N-9001", gateway.stored("seen").get(0).get("notificationId").getAsString());
        // The request carries the notification's id and this request type.
        assertEquals("SBL", gateway.stored("seen").get(0).get("requestType").getAsString());
    }

    @Test
    public void loggedOutUserGetsNoNotification() {
        // Logout goes through the navigation menu item and then the confirm dialog's positive
        // button.
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the login screen makes sure logout has finished before the push arrives.
        follow(LoginActivity.class);
        push("N-9001", "800201");
        assertTrue(notifications().isEmpty());
    }

    private NotificationListActivity openHistory() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        NotificationListActivity list = follow(NotificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view_notifications);
        // Rows load asynchronously; measuring and laying out afterwards creates the view holders
        // that row() looks up, which are null until laid out.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(NotificationListActivity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recycler_view_notifications)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyShowsTheUsersNotificationsAndARowOpensItsTask() {
        NotificationListActivity list = openHistory();
        RecyclerView rows = list.findViewById(R.id.recycler_view_notifications);
        // The history shows two notifications for this user, and the second row is the job update
        // for task 400101.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Job updated", ((TextView) row(list, 1).findViewById(R.id.tv_notification_title_value)).getText().toString());
        row(list, 1).findViewById(R.id.root_layout).performClick();
        TaskDetailsActivity details = follow(TaskDetailsActivity.class);
        // The details toolbar shows the task's order number, read from the gateway's copy of that
        // task.
        assertEquals(gateway.task("400101").get("ORDER_NUMBER_s").getAsString(), title(details));
    }

    @Test
    public void openingAnUnseenRowMarksItSeen() throws Exception {
        NotificationListActivity list = openHistory();
        View first = row(list, 0);
        // An orange background marks an unseen notification, and a seen one turns white.
        assertEquals(list.getColor(R.color.orange_color_picker), ((ColorDrawable) first.findViewById(R.id.outer_layout).getBackground()).getColor());
        first.findViewById(R.id.root_layout).performClick();
        // Tapping the row queues the seen-marking work, which runs here and then sends the
        // request.
        runQueuedWork();
        waitFor(() -> !gateway.stored("seen").isEmpty());
        assertEquals("N-9001", gateway.stored("seen").get(0).get("notificationId").getAsString());
        RecyclerView rows = list.findViewById(R.id.recycler_view_notifications);
        // The list is laid out again on every poll, so the row is rebound once the data changes
        // and its new white background can be seen.
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return ((ColorDrawable) row(list, 0).findViewById(R.id.outer_layout).getBackground()).getColor() == list.getColor(R.color.white);
        });
    }
}
