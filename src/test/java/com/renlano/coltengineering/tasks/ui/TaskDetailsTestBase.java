package com.renlano.coltengineering.tasks.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.columnfield.ColumnField;
import com.renlano.coltengineering.custom.stepprogressview.StepsView;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.notification.MyFirebaseMessagingService;
import com.renlano.coltengineering.screen.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Steps shared by the task-details job tests: reaching the details screen as a user would, and reading it. */
public abstract class TaskDetailsTestBase extends TaskListTestBase {

    /** Logs in, opens "All tasks" from the dashboard and taps the row that shows the given id. */
    protected TaskDetailsActivity openFromList(String user, String password, String rowId) {
        return openRow(openList(user, password), rowId);
    }

    /** Taps the task-list row that shows the given id and returns the details screen it opens. */
    protected TaskDetailsActivity openRow(TaskListActivity list, String rowId) {
        // The tap goes to the row's root_layout child, not to the row view itself.
        row(list, rowId).findViewById(R.id.root_layout).performClick();
        return follow(TaskDetailsActivity.class);
    }

    protected TaskListActivity openList(String user, String password) {
        // The storage permission is granted before the list opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TaskListActivity list = openList(user, password, R.id.view_all_tasks);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // An empty task list never satisfies this wait, so the test times out here.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Logs in, then the server pushes a message about the task and the user taps the notification. */
    protected TaskDetailsActivity openFromPush(String user, String password, String taskId) {
        logIn(user, password, HomeActivity.class);
        return openPush(taskId);
    }

    /** The server pushes a message about the task to the logged-in user, who taps the notification. */
    protected TaskDetailsActivity openPush(String taskId) {
        push(gateway.task(taskId).toString());
        // setup() runs the screen through to resumed, as a real tap would.
        return Robolectric.buildActivity(TaskDetailsActivity.class, notificationTap()).setup().get();
    }

    /** The server pushes a task message (task: the task's JSON, or null) to the logged-in user. */
    protected static void push(String task) {
        // The task entry is added only for a non-null task, so push(null) sends a message without
        // one.
        RemoteMessage.Builder message = new RemoteMessage.Builder("gw@fcm.googleapis.com")
                .addData("title", "Task").addData("body", "Task updated").addData("notificationid", "N-1");
        if (task != null) message.addData("task", task);
        // The service's handler is called directly; nothing passes through Firebase.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
    }

    /** The screen the latest notification opens when tapped (the last of the intents it starts). */
    protected Intent notificationTap() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The content intent may hold a back stack of intents; the last one is the screen on top.
        Intent[] intents = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    /** Waits until every gateway call made so far is answered and its answer handled on the main thread. */
    protected static void settle() {
        okhttp3.Dispatcher calls = RetrofitInstanceCreator.getClient().dispatcher();
        // Only calls on this Retrofit client's dispatcher are tracked. The main looper must also
        // be idle, so the answers have been handled too.
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The message of the dialog shown last (app or AppCompat alert). */
    protected static String lastMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Null when the latest dialog has no android.R.id.message view.
        return message == null ? null : message.getText().toString();
    }

    /** The messages of every dialog shown so far, in order. */
    protected static List<String> messages() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (message != null) out.add(message.getText().toString());
        }
        return out;
    }

    /** The last shown alert with the given message. */
    protected static AlertDialog alert(String message) {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            // The loop keeps going, so the last matching alert wins; dialogs that are not
            // AlertDialog are skipped.
            if (d instanceof AlertDialog && m != null && m.getText().toString().equals(message)) found = (AlertDialog) d;
        }
        // The error lists every message shown, so it is clear what appeared instead.
        if (found == null) throw new AssertionError("no dialog " + message + " in " + messages());
        return found;
    }

    /** The options menu of a screen whose toolbar is its action bar. */
    protected static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** The value shown in a labelled field of the details tab. */
    protected static String value(View root, int fieldId) {
        ColumnField field = root.findViewById(fieldId);
        return ((TextView) field.findViewById(R.id.tv_value)).getText().toString();
    }

    /** Opens the actions pop-up from its button and returns its steps. */
    protected static StepsView openActions(TaskDetailsActivity details) {
        details.findViewById(R.id.btn_open_actions).performClick();
        PopupWindow popup = shadowOf(details.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.steps_view);
    }

    /** The action button of the step with the given title (bullet, title, custom view, button per step). */
    protected static View stepButton(StepsView steps, String title) {
        for (int i = 0; i < steps.getChildCount(); i++) {
            View v = steps.getChildAt(i);
            // Steps are laid out four children each: bullet, title, custom view, button. From the
            // title at i, the button is at i + 2.
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(title)) return steps.getChildAt(i + 2);
        }
        throw new AssertionError("no step " + title);
    }

    /** The text the step's own view shows (e.g. the time it was done). */
    protected static String stepText(StepsView steps, String title) {
        for (int i = 0; i < steps.getChildCount(); i++) {
            View v = steps.getChildAt(i);
            // The custom view sits at i + 1. With no visible text the result is the empty string.
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(title)) return String.join(" ", texts(steps.getChildAt(i + 1)));
        }
        throw new AssertionError("no step " + title);
    }

    /** Every visible text under the view, depth first. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped along with all its children. Empty TextViews are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * What another client of the gateway (the service desk's own tool) sends while the user works:
     * a JSON body, or a multipart action with an optional file, under the user's token.
     */
    protected static String otherClient(String user, String urlToken, String json, String fileName, byte[] file) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(gateway.baseUrl() + "/dgateway/connectnew").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-GATEWAY-A", gateway.issueToken(user));
        // The URL token travels as the Base64 of its UTF-8 bytes.
        c.setRequestProperty("X-CONNECT-T", Base64.getEncoder().encodeToString(urlToken.getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A body starting with "[" goes as plain JSON. Anything else is wrapped as the "json" part
        // of a multipart body.
        if (json.startsWith("[")) {
            c.setRequestProperty("Content-Type", "application/json");
            body.write(json.getBytes(StandardCharsets.UTF_8));
        } else {
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
            // Parts use boundary b0 with CRLF line ends; the body closes with "--b0--".
            body.write(("--b0\r\nContent-Disposition: form-data; name=\"json\"\r\n\r\n" + json + "\r\n").getBytes(StandardCharsets.UTF_8));
            if (file != null) {
                // The file part has no Content-Type header, only its name and file name.
                body.write(("--b0\r\nContent-Disposition: form-data; name=\"multipartFiles\"; filename=\"" + fileName + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                body.write(file);
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            body.write("--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        // HttpURLConnection throws on an error status here, so a rejected request fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
