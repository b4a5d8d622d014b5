/*
 * Runs the offline action queue end to end: actions are saved while the device is offline, stored
 * as unsynced executions, and sent to the gateway by the "sync_data" work once the network
 * returns. The helpers save actions through TaskDataRepository or through the task screen's own
 * comment and attachment flows, wait for the unsynced rows to drain, and find the notifications
 * the sync posts. The tests check payload order and content, a step accepted after its task
 * closed, and rejected actions that are dropped and whose error notification opens the matching
 * task.
 */
package com.renlano.coltengineering.tasks.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;


import androidx.work.WorkInfo;
import androidx.work.WorkManager;



import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.global.AppWorkManager;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.ui.TaskDetailsActivity;
import com.renlano.coltengineering.utility.AppUtils;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

public class ActionsWorkerTest extends AppTestBase {

    private TaskDataRepository repository() {
        return TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(app), TaskLocalDataSource.getInstance(app));
    }

    /**
     * A callback that ignores both results, for saves whose outcome the tests read from the
     * database instead.
     */
    private static final RepoCallback<Object> IGNORED = new RepoCallback<Object>() {
        public void onSuccess(Object o) {
        }

        public void onFailure(RepositoryError error) {
        }
    };

    /** An action's time as the task screen stamps it, the given seconds from now. */
    private static String now(int secondsLater) {
        // Times are formatted in UTC with second precision, so actions saved a second apart get
        // different stamps.
        return AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", System.currentTimeMillis() + secondsLater * 1000L, TimeZone.getTimeZone("UTC"));
    }

    /** A maintenance step saved while offline, as the task screen saves it. */
    @SuppressWarnings("unchecked")
    private void saveOffline(String activityId, int actionId, String name) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActivityId(activityId);
        action.setActionId(actionId);
        action.setActionName(name);
        action.setContent(name);
        action.setTimestamp2(now(0));
        // The raw cast lets this Object callback stand in for the typed callback the repository
        // expects; @SuppressWarnings hides the unchecked warning.
        repository().saveMaintenanceAction(SharedPreferencesManager.getUserValue(app).token, action, (RepoCallback) IGNORED);
    }

    private ActivityController<TaskDetailsActivity> openTask(String id) {
        // The task is taken from the gateway's copy and passed as the extra TaskDetailsActivity
        // reads under the task key.
        TaskModel task = new Gson().fromJson(gateway.task(id), TaskModel.class);
        Intent intent = new Intent(app, TaskDetailsActivity.class).putExtra(app.getString(R.string.task), task);
        return Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup();
    }

    private void comment(TaskDetailsActivity details, String text) {
        details.findViewById(R.id.btn_add_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    private static final byte[] NOTES = "SFP on port 3 replaced\n".getBytes(StandardCharsets.UTF_8);

    /** Attachments tab: add a document, picked in the system's document picker. */
    private void attach(TaskDetailsActivity details, String name, byte[] bytes) {
        // The content resolver is told to serve the given bytes for this URI, so the attachment
        // flow can read the file's name and size.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + name);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        details.findViewById(R.id.btn_add_doc).performClick();
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        // Answers the document picker the screen started with RESULT_OK and the URI, then confirms
        // the dialog that follows.
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
    }

    private List<TaskActionExecution> unsynced() {
        return AppDatabase.getInstance(app).taskActionExecutionDao().getUnSyncedActions();
    }

    /** Back online, the sync runs; returns once each of the stored actions is handled. */
    private void syncWhenBackOnline(int actions) {
        // The count is checked first so that no save is still in flight when sync starts.
        waitFor(() -> unsynced().size() == actions);
        setOnline(true);
        AppWorkManager.getInstance(app).enqueue();
        // Done only when no unsynced row is left and the gateway holds exactly as many actions as
        // were saved, so nothing was sent twice.
        waitFor(() -> unsynced().isEmpty() && gateway.stored("action").size() == actions);
    }

    private Notification notification(String title) {
        return notification(title, "");
    }

    /** The notification with the given title whose text contains the given part. */
    private Notification notification(String title, String textPart) {
        Notification[] found = new Notification[1];
        // Scans every posted notification on each check and keeps the last match; an empty text
        // part matches any text, since every string contains "".
        waitFor(() -> {
            for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))
                        && String.valueOf(shadowOf(n).getContentText()).contains(textPart)) found[0] = n;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private WorkInfo.State syncState() throws Exception {
        // Only the unique "sync_data" work is looked at; get() blocks on the future, and null
        // means no such work was ever enqueued.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync_data").get();
        return infos.isEmpty() ? null : infos.get(0).getState();
    }

    @Test
    public void actionsMadeOfflineAreSentWhenTheNetworkIsBack() throws Exception {
        logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        setOnline(false);
        ActivityController<TaskDetailsActivity> details = openTask("800201");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the task while offline is the first action stored as unsynced.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // accept the task
        waitFor(() -> unsynced().size() == 1);
        comment(details.get(), "Replaced the SFP, link is up");
        waitFor(() -> unsynced().size() == 2);
        assertEquals("Comment has been saved. It will be uploaded once the network is available.", ShadowToast.getTextOfLatestToast());
        attach(details.get(), "fault-photo-notes.txt", NOTES);
        waitFor(() -> unsynced().size() == 3);
        // While offline, the sync work waits queued and nothing has reached the gateway.
        assertEquals(WorkInfo.State.ENQUEUED, syncState());
        assertTrue(gateway.stored("action").isEmpty());

        // No explicit enqueue here: the wait relies on going online alone to let the queued sync
        // run.
        setOnline(true);
        waitFor(() -> unsynced().isEmpty() && gateway.stored("action").size() == 3);
        List<JsonObject> sent = gateway.stored("action");
        // Actions reach the gateway in the order they were saved: the acceptance, then the
        // comment, then the attachment.
        assertEquals(19, sent.get(0).get("actionId").getAsInt());
        assertEquals("Replaced the SFP, link is up", sent.get(1).get("content").getAsString());
        assertEquals("fault-photo-notes.txt", sent.get(2).get("fileName").getAsString());
        assertEquals(NOTES.length, sent.get(2).get("fileSize").getAsInt());
        assertEquals("Accepted", gateway.task("800201").get("STATUS_s").getAsString());
        notification("Sync completed");
    }

    @Test
    public void twoOfflineCommentsOnOneTaskAreEachSentOnceAndMarkedSynced() {
        logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        setOnline(false);
        String[] comments = {"Access code for the cabinet is 4711", "Cabinet key is with the concierge"};
        for (int i = 0; i < comments.length; i++) {
            InstallationAction action = new InstallationAction();
            action.setJobId("400101");
            action.setActionId(0);
            action.setActionName("Add Comments");
            action.setContent(comments[i]);
            // Adding i seconds gives the two comments different timestamps, so they are stored as
            // two rows.
            action.setTimestamp2(now(i));
            repository().saveInstallationAction(SharedPreferencesManager.getUserValue(app).token, action, (RepoCallback) IGNORED);
        }
        syncWhenBackOnline(2);
        // Comments are also stored by the gateway as notes, once each and in the order saved.
        assertEquals(comments[0], gateway.stored("note").get(0).get("content").getAsString());
        assertEquals(comments[1], gateway.stored("note").get(1).get("content").getAsString());
    }

    @Test
    public void aStepSentAfterTheTaskClosedIsAPartialSuccess() {
        logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        setOnline(false);
        saveOffline("800204", 13, "Reached Site");
        syncWhenBackOnline(1);
        // The step is kept by the gateway but the resolved status stays, and the sync reports this
        // as a partial success.
        assertEquals("800204--13--Reached Site saved; the task is already Resolved, its status is not changed",
                String.valueOf(shadowOf(notification("Partial Success")).getContentText()));
        // A partial success still marks the execution as synced, so it is not sent again.
        assertTrue(AppDatabase.getInstance(app).taskActionExecutionDao().getActionsByActionId("800204", 13).isSynced());
        assertEquals("Resolved", gateway.task("800204").get("STATUS_s").getAsString());
    }

    @Test
    public void aRejectedActionIsDroppedAndItsErrorOpensTheTask() throws Exception {
        logIn(SA, SA_PASSWORD, HomeActivity.class);
        waitFor(() -> repository().loadTask("800201") != null);
        setOnline(false);
        saveOffline("800201", 9, "Communication");
        syncWhenBackOnline(1);
        Notification error = notification("Error");
        assertEquals("ActivityId : 800201 Action Id : 9 Details : The task is not assigned to you", String.valueOf(shadowOf(error).getContentText()));
        // A rejected action is removed from the local store instead of being kept for a retry.
        assertEquals(null, AppDatabase.getInstance(app).taskActionExecutionDao().getActionsByActionId("800201", 9));
        // Firing the error notification's intent opens TaskDetailsActivity on the task named in
        // the error.
        error.contentIntent.send();
        TaskDetailsActivity details = follow(TaskDetailsActivity.class);
        assertEquals("800201", ((TextView) details.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void eachRejectedActionsErrorOpensItsOwnTask() throws Exception {
        logIn(SA, SA_PASSWORD, HomeActivity.class);
        waitFor(() -> repository().loadTask("800201") != null && repository().loadTask("800203") != null);
        setOnline(false);
        saveOffline("800201", 9, "Communication");
        saveOffline("800203", 9, "Communication");
        syncWhenBackOnline(2);
        notification("Error", "ActivityId : 800201");
        // Each error has its own intent, so the second notification opens 800203 rather than the
        // first task.
        notification("Error", "ActivityId : 800203").contentIntent.send();
        TaskDetailsActivity details = follow(TaskDetailsActivity.class);
        assertEquals("800203", ((TextView) details.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
    }
}
