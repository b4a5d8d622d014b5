/*
 * Checks the task details screen: it fills its fields, notes, history steps and attachments from
 * the gateway, shows an error when one load fails, and falls back to its cache offline. It also
 * reloads when the title is tapped, hides editing from a secondary engineer who is not an admin,
 * and sends a notification without a task back home. Several tests first act as another client
 * through otherClient, so the screen must pick up data it did not send itself. Waits poll until
 * every expected text has arrived, since the loads finish in any order.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.StepsView;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/** The task details screen, its four tabs, the cache behind them, refresh and read-only mode. */
public class TaskDetailsTest extends TaskDetailsTestBase {

    /**
     * Timestamps for the other client's upload, in the UTC form the app sends.
     */
    private static String utcNow(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static boolean shows(TaskDetailsActivity details, String text) {
        // Matches a whole view text anywhere in the window, not a substring.
        return texts(details.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void maintenanceDetailsNotesHistoryAndUploadsComeFromTheGateway() throws Exception {
        // the primary engineer uploaded a photo from the site earlier
        otherClient(PLAIN, "201028.091400.PZb", "{\"actionId\":14,\"actionName\":\"Add Attachments\",\"activityId\":\"800202\","
                + "\"timeStamp\":\"" + utcNow("MM/dd/yyyy HH:mm:ss") + "\",\"timestamp2\":\"" + utcNow("dd-MM-yyyy HH:mm:ss") + "\"}",
                "cabinet.png", new byte[]{1, 2, 3});

        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        View screen = details.getWindow().getDecorView();
        // Waits for three separate loads: the details, the notes and the attachments.
        waitFor(() -> value(screen, R.id.cf_circuit_id).equals("CKT-55321") && shows(details, "Cabinet key at the reception")
                && shows(details, "cabinet.png"));
        assertEquals("800202", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Preventive Maintenance", value(screen, R.id.cf_activity_type));
        assertEquals("Replace UPS batteries in the street cabinet", value(screen, R.id.cf_description));

        StepsView steps = openActions(details);
        assertFalse(stepText(steps, "Reached Site").isEmpty());
        // The attachments step counts uploads, here the single one.
        assertEquals("1", stepText(steps, "Add Attachments"));

        ViewGroup tabs = details.findViewById(R.id.tab_layout);
        // Tab labels in order.
        assertEquals(Arrays.asList("Details", "Location", "Communication", "Attachments"), texts(tabs));
        // Tapping the third tab moves the pager to index 2.
        tabs.getChildAt(2).findViewById(R.id.root_layout).performClick();
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void detailsThatFailWhileTheOtherLoadsArePendingShowTheirError() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD);
        // The gateway fails with 500 the next request matching the given path, one of the screen's
        // loads.
        gateway.failNext(500, "201019.081958.MGr?type=job&");
        synchronized (gateway) { // a slow gateway: it answers once the screen has started all its loads
            openRow(list, "JOB-400101");
            // While the monitor is held, one second of main-looper time lets the screen start
            // every load before any reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The failed load must still surface its error once the other loads answer.
        waitFor(() -> messages().contains("Something went wrong"));
    }

    @Test
    public void installationDetailsStayReadableOfflineFromTheCache() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD);
        TaskDetailsActivity online = openRow(list, "JOB-400101");
        View screen = online.getWindow().getDecorView();
        waitFor(() -> value(screen, R.id.cf_service_ref).equals("SRV-10-2231") && shows(online, "Customer asks for arrival before 10:00")
                && shows(online, "site-survey.png"));
        // Back closes the online visit, whose loads have already filled the cache.
        online.findViewById(R.id.img_back).performClick();

        setOnline(false);
        TaskDetailsActivity offline = openRow(list, "JOB-400101");
        View cached = offline.getWindow().getDecorView();
        // offline, the app answers from its cache half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> value(cached, R.id.cf_service_ref).equals("SRV-10-2231") && shows(offline, "Customer asks for arrival before 10:00")
                && shows(offline, "site-survey.png"));
        // Fields not waited on come from the cache too.
        assertEquals("ERO-7781", value(cached, R.id.cf_ero));
    }

    @Test
    public void tappingTheTitleReloadsFromTheGateway() throws Exception {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        waitFor(() -> shows(details, "Cabinet key at the reception"));
        // A note added after the screen has loaded.
        otherClient(PLAIN, "201028.091400.PZb", "{\"actionId\":9,\"actionName\":\"Communication\",\"activityId\":\"800202\","
                + "\"content\":\"Batteries swapped, cabinet closed\"}", null, null);
        // The note is not shown until the screen reloads.
        assertFalse(shows(details, "Batteries swapped, cabinet closed"));

        details.findViewById(R.id.tv_title).performClick();
        waitFor(() -> shows(details, "Batteries swapped, cabinet closed"));
    }

    @Test
    public void secondaryEngineerWhoIsNotAdminSeesMaintenanceReadOnly() throws Exception {
        // the service desk adds the plain engineer to a task as a secondary
        otherClient(LEAD, "201028.085852.reZ", "[{\"email\":\"sam.lead@fieldco.example\",\"taskId\":\"800204\",\"role\":\"primary\"},"
                + "{\"email\":\"pat.plain@fieldco.example\",\"taskId\":\"800204\",\"role\":\"secondary\"}]", null, null);

        TaskDetailsActivity details = openFromPush(PLAIN, PLAIN_PASSWORD, "800204");
        settle();
        assertEquals("800204", value(details.getWindow().getDecorView(), R.id.cf_activity_id));
        // As a non-admin secondary, the hold menu item is hidden and the steps cannot be clicked.
        assertFalse(menu(details).findItem(R.id.menu_hold).isVisible());
        assertFalse(stepButton(openActions(details), "Expected time to reach customer").isClickable());
    }

    @Test
    public void notificationWithoutATaskLeadsHome() {
        logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        // A push with no task in it.
        push(null);
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, notificationTap()).create().get();
        // The screen finishes straight away and starts HomeActivity instead.
        assertTrue(details.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
