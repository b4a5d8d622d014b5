/*
 * Drives the action steps of the task details pop-up under Robolectric. A test opens a task from
 * the list or from a push, opens the StepsView, clicks a step and answers any picker, reason
 * dialog or alert it raises. It then waits until the gateway has stored the matching action and
 * checks the step's text, the task status on the gateway, toasts and messages, or the unsynced
 * rows in AppDatabase when offline. sentActions lists stored action ids in arrival order, so list
 * equality checks the sequence the app sends. Openers, step lookups, settle, alert and otherClient
 * are inherited from TaskDetailsTestBase.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepsView;
import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The field action steps of the actions pop-up. */
public class TaskActionStepsTest extends TaskDetailsTestBase {

    /** Sets the expected arrival through the date picker (tomorrow) and the time picker (its preset time). */
    private static void enterEtaTomorrow(TaskDetailsActivity details, StepsView steps) {
        // The step opens a date picker first, read back as the latest dialog shown.
        stepButton(steps, "Expected time to reach customer").performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow in the default time zone; Calendar's zero-based month goes straight into
        // updateDate, which also counts months from zero.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // Confirming the date shows the time picker as a fragment tagged timepicker on a later
        // main-loop turn, hence the wait.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("timepicker") != null);
        DialogFragment time = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("timepicker");
        // The OK button keeps whatever time the picker was preset to, so only the date is chosen
        // here.
        time.getDialog().findViewById(R.id.material_timepicker_ok_button).performClick();
    }

    private static List<Integer> sentActions() {
        List<Integer> ids = new ArrayList<>();
        // Ids in the order the gateway stored the actions, with repeats kept.
        for (JsonObject a : gateway.stored("action")) ids.add(a.get("actionId").getAsInt());
        return ids;
    }

    private static String utc(long millis, String pattern) {
        // Stored timestamps are compared in UTC, so the expected text is formatted the same way.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    @Test
    public void expectedTimeAndStartTravelAreSavedAndShownDone() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        settle();
        StepsView steps = openActions(details);

        enterEtaTomorrow(details, steps);
        // The expected arrival step is action id 1.
        waitFor(() -> sentActions().contains(1));
        settle();
        JsonObject eta = gateway.stored("action").get(0);
        // 86400000 ms is one day, so the stored date must be tomorrow's date in UTC.
        assertTrue(eta.get("timestamp2").getAsString().startsWith(utc(System.currentTimeMillis() + 86400000L, "dd-MM-yyyy")));
        // timestamp2 reads dd-MM-yyyy HH:mm:ss: characters 0 to 9 are the date and 10 is a space,
        // so substring(11, 16) is HH:mm, which the step must show.
        assertEquals(eta.get("timestamp2").getAsString().substring(11, 16), stepText(steps, "Expected time to reach customer"));

        stepButton(steps, "Start Travel").performClick();
        // Start travel is action id 2 and moves the task to En Route.
        waitFor(() -> sentActions().contains(2));
        settle();
        assertEquals("En Route", gateway.task("400101").get("STATUS_s").getAsString());
        // A done step shows non-empty text.
        assertFalse(stepText(steps, "Start Travel").isEmpty());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lateArrivalAsksForTheDelayReasonBeforeReachedSite() throws Exception {
        // earlier the engineer accepted the task and gave an arrival time an hour ago
        long hourAgo = System.currentTimeMillis() - 3600000L;
        // Another client on the PLAIN account first accepts the activity (action 19), then posts
        // an arrival time an hour ago in UTC (action 10).
        otherClient(PLAIN, "201028.091400.PZb", "{\"actionId\":19,\"actionName\":\"Activity Accepted\",\"activityId\":\"800201\"}", null, null);
        otherClient(PLAIN, "201028.091400.PZb", "{\"actionId\":10,\"actionName\":\"Expected time to reach customer\",\"activityId\":\"800201\","
                + "\"timeStamp\":\"" + utc(hourAgo, "MM/dd/yyyy HH:mm:ss") + "\",\"timestamp2\":\"" + utc(hourAgo, "dd-MM-yyyy HH:mm:ss") + "\"}", null, null);
        TaskDetailsActivity details = openFromPush(PLAIN, PLAIN_PASSWORD, "800201");
        StepsView steps = openActions(details);
        // The step shows the other client's arrival time as UTC HH:mm once the app has read back
        // those actions.
        waitFor(() -> stepText(steps, "Expected time to reach customer").equals(utc(hourAgo, "HH:mm")));
        settle();

        // With the arrival time already passed, Reached Site first asks for a delay reason.
        stepButton(steps, "Reached Site").performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Submitting without a ticked reason is refused with a message.
        reason.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please select at least one", lastMessage());
        reason.findViewById(R.id.rad_reason_1).performClick();
        reason.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> sentActions().contains(13));
        settle();
        // The third stored action, id 12, carries the reason as "Delays reaching site:" followed
        // by the reason label.
        assertEquals("Delays reaching site:Heavy traffic", gateway.stored("action").get(2).get("content").getAsString());
        // Accept and arrival time from the other client, then the delay reason, then reached site
        // as 13.
        assertEquals(Arrays.asList(19, 10, 12, 13), sentActions());
        // Reached Site shows a safety alert, and the step is marked done only after it is
        // confirmed.
        alert("Follow the site's safety rules and tell the site contact that you have arrived.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !stepText(steps, "Reached Site").isEmpty());
        // Reaching site moves the maintenance activity to In Progress.
        assertEquals("In Progress", gateway.task("800201").get("STATUS_s").getAsString());
    }

    @Test
    public void delayRaisedAgainSendsTheEarlierReasonOnce() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        settle();
        // The delay button of the installation job sends action 3.
        details.findViewById(R.id.btn_delay_time).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.rad_reason_1).performClick();
        reason.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> sentActions().contains(3));
        settle();

        details.findViewById(R.id.btn_delay_time).performClick();
        // The same dialog comes back with the reason already sent disabled.
        assertFalse(reason.findViewById(R.id.rad_reason_1).isEnabled());
        reason.findViewById(R.id.rad_reason_2).performClick();
        reason.findViewById(R.id.tv_submit).performClick();
        // lastIndexOf(3) above 0 means a second delay action after the first one at index 0.
        waitFor(() -> sentActions().lastIndexOf(3) > 0);
        settle();
        JsonObject again = gateway.stored("action").get(sentActions().lastIndexOf(3));
        // The second delay lists the earlier reason once and then the new one, comma-separated.
        assertEquals("Delays reaching site:Heavy traffic,Vehicle breakdown", again.get("content").getAsString());
    }

    @Test
    public void reachedSiteButtonSendsReachedSite() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        settle();
        // The separate reached-site image on an installation job sends action 4.
        details.findViewById(R.id.img_reached_site).performClick();
        waitFor(() -> sentActions().contains(4));
    }

    @Test
    public void leftSiteOnlyAfterTheSiteReport() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        StepsView steps = openActions(details);
        // Task 800202 is already past Reached Site, so only the report and leaving remain.
        waitFor(() -> !stepText(steps, "Reached Site").isEmpty());
        settle();
        stepButton(steps, "Left Site").performClick();
        // Left Site is refused with a message until a site report exists, and nothing is sent.
        assertEquals("Please submit the site report first", lastMessage());
        assertTrue(gateway.stored("action").isEmpty());

        stepButton(steps, "Site Report").performClick();
        // Robolectric does not route the report's result back on its own, so the request intent is
        // kept for receiveResult below.
        Intent asked = shadowOf(details).peekNextStartedActivityForResult().intent;
        MaintSiteReportActivity report = follow(MaintSiteReportActivity.class);
        report.findViewById(R.id.rad_success).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        shadowOf(details).receiveResult(asked, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        // The submitted report is held in the local database under the task id until the engineer
        // leaves the site.
        waitFor(() -> AppDatabase.getInstance(app).taskActionExecutionDao().getSiteReport("800202") != null);

        stepButton(steps, "Left Site").performClick();
        // Left Site asks for confirmation first.
        alert("Have you left the site?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> sentActions().contains(15));
        settle();
        // The site report goes out as action 17 before left site as 15.
        assertEquals(Arrays.asList(17, 15), sentActions());
        // The second stored action, left site, carries the report outcome SUCCESS as its content.
        assertEquals("SUCCESS", gateway.stored("action").get(1).get("content").getAsString());
        // A successful report plus leaving the site resolves the task.
        assertEquals("Resolved", gateway.task("800202").get("STATUS_s").getAsString());
        assertFalse(stepText(steps, "Left Site").isEmpty());
        // The local report is removed once left site has been sent.
        waitFor(() -> AppDatabase.getInstance(app).taskActionExecutionDao().getSiteReport("800202") == null);
    }

    @Test
    public void offlineStepIsShownDoneAndKeptUnsynced() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD);
        TaskDetailsActivity details = openRow(list, "JOB-400101");
        settle();
        // The details are loaded online first; only the step itself is taken offline.
        setOnline(false);
        StepsView steps = openActions(details);
        stepButton(steps, "Start Travel").performClick();
        assertTrue(messages().contains("You are offline. The update will be sent when the network is back."));
        // Offline, the step is still shown as done right away.
        waitFor(() -> !stepText(steps, "Start Travel").isEmpty());

        waitFor(() -> AppDatabase.getInstance(app).taskActionExecutionDao().getUnSyncedActions().size() == 1);
        List<TaskActionExecution> unsynced = AppDatabase.getInstance(app).taskActionExecutionDao().getUnSyncedActions();
        assertEquals(1, unsynced.size());
        assertEquals(2, unsynced.get(0).getActionId());
        assertEquals("400101", unsynced.get(0).getTaskId());
        // Nothing reached the gateway; the one queued row holds start travel, action 2, for task
        // 400101.
        assertTrue(gateway.stored("action").isEmpty());
    }
}
