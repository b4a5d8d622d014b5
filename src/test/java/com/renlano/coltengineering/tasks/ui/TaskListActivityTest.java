/*
 * Drives the task list screen under Robolectric against the local gateway server, with every test
 * following the same path. It opens the list as a given user from a dashboard tile and checks the
 * row ids in display order. It then uses the filter dialog, the refresh menu item, a row click
 * with a returned result, or the saved language, and checks the rows again. The tests share three
 * pieces of state: the TaskFilterManager singleton, the "coltengineering.gateway" system property
 * that points the app at a server, and the JVM default Locale.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.filter.TaskFilterManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import gateway.GatewayServer;

/** The task list: what the query selects, the filter dialog, saved filters, refresh, failure, rows. */
public class TaskListActivityTest extends TaskListTestBase {

    /**
     * Opens the filter menu item, then finds the newest dialog through its Apply button and
     * returns that button's root view, so later findViewById calls search the whole dialog layout;
     * if no dialog was shown, getLatestDialog gives null and this throws.
     */
    private static View filterDialog(TaskListActivity list) {
        menu(list, R.id.task_filter);
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply).getRootView();
    }

    @Test
    public void dialogChoicesChangeTheListAndSavedDateAndSortComeBack() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_installation);
        expectRows(list, "JOB-400101", "JOB-400102"); // today's installation tasks, latest start first

        View dialog = filterDialog(list);
        tap(dialog.findViewById(R.id.rad_next_7_days));
        dialog.findViewById(R.id.tv_apply).performClick();
        expectRows(list, "JOB-400102", "JOB-400101", "JOB-400104", "JOB-400105"); // the next 7 days, earliest first

        dialog = filterDialog(list);
        tap(dialog.findViewById(R.id.rad_job_ref));
        ((EditText) dialog.findViewById(R.id.et_job_ref)).setText("job-400104");
        // The reference is typed in lower case yet must select JOB-400104, so the expectation
        // holds only if the job-reference match ignores case.
        dialog.findViewById(R.id.tv_apply).performClick();
        expectRows(list, "JOB-400104");

        // The app is opened again: the dialog starts from its defaults, the saved date and sort come back.
        TaskFilterManager.getInstance().destroy();
        // After the singleton is dropped, a fresh launch gives the same four rows as after the
        // 7-day choice, not the single job-reference row, so the job reference is not restored
        // with the date and sort.
        list = openList(launch(HomeActivity.class), R.id.layout_installation);
        expectRows(list, "JOB-400102", "JOB-400101", "JOB-400104", "JOB-400105");
    }

    @Test
    public void doneStatusFiltersTheList() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_installation);
        expectRows(list, "JOB-400101", "JOB-400102");

        View dialog = filterDialog(list);
        // The status checkbox enables status filtering and the done box then picks the status, so
        // both taps are needed before Apply.
        tap(dialog.findViewById(R.id.chk_status));
        tap(dialog.findViewById(R.id.chk_status_done));
        dialog.findViewById(R.id.tv_apply).performClick();
        expectRows(list); // no task is done
    }

    @Test
    public void serverFailureShowsStoredTasksAndRefreshReloads() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_installation);
        expectRows(list, "JOB-400101", "JOB-400102");

        // A server started on a free port and stopped at once leaves a URL that nothing answers,
        // so the refresh that follows fails to connect.
        GatewayServer gone = GatewayServer.start(0);
        gone.stop();
        System.setProperty("coltengineering.gateway", gone.baseUrl());
        menu(list, R.id.task_refresh);
        // The dashboard stored all ten tasks.
        waitFor(() -> rows(list).size() == 10);
        // The rows are sorted into a copy because the stored tasks have no fixed order; the string
        // sort places the numeric ids before the ids that begin with "JOB-".
        List<String> shown = new ArrayList<>(rows(list));
        Collections.sort(shown);
        assertEquals("[800201, 800202, 800203, 800204, 800205, JOB-400101, JOB-400102, JOB-400103, JOB-400104, JOB-400105]",
                shown.toString());

        // Pointing the property back at the running server lets the second refresh fetch again,
        // and the list returns to today's two installation rows.
        System.setProperty("coltengineering.gateway", gateway.baseUrl());
        menu(list, R.id.task_refresh);
        expectRows(list, "JOB-400101", "JOB-400102");
    }

    @Test
    public void rowOpensDetailsAndHoldResultMarksTheRow() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_maintainence);
        expectRows(list, "800205", "800201", "800202");
        row(list, "800201").findViewById(R.id.root_layout).performClick();

        ShadowActivity.IntentForResult details = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TaskDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals("800201", ((TaskModel) details.intent.getSerializableExtra("task")).getId());

        // This stands in for the details screen finishing with RESULT_OK and Hold=Y; the same row
        // must then show its subtype title as "Hold Reason".
        shadowOf(list).receiveResult(details.intent, Activity.RESULT_OK, new Intent().putExtra("Hold", "Y"));
        TextView holdTitle = row(list, "800201").findViewById(R.id.tv_subtype_title);
        assertEquals(View.VISIBLE, holdTitle.getVisibility());
        assertEquals("Hold Reason", holdTitle.getText().toString());
    }

    @Test
    public void sblDeskUserSeesOpenTasksOfOwnOcnOnly() {
        // alex.sa (FE_SBL_SA, OCN100): maintenance tasks of OCN100 with status code 1-3 or his own.
        TaskListActivity list = openList(SA, SA_PASSWORD, R.id.view_all_tasks);
        expectRows(list, "800201");
        View dialog = filterDialog(list);
        tap(dialog.findViewById(R.id.rad_next_7_days));
        dialog.findViewById(R.id.tv_apply).performClick();
        // With the 7-day choice, a second activity of the same OCN joins the list, while the rule
        // that keeps other OCNs out still holds.
        expectRows(list, "800201", "800203");
    }

    @Test
    public void laterSortChoiceReplacesTheEarlierOne() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_maintainence);
        expectRows(list, "800205", "800201", "800202");

        View dialog = filterDialog(list);
        // Both sort choices are tapped before Apply, and the expected rows follow the site visit
        // ticket order, so only the last choice counts.
        tap(dialog.findViewById(R.id.rad_order_number));
        tap(dialog.findViewById(R.id.rad_ticket_number));
        dialog.findViewById(R.id.tv_apply).performClick();
        expectRows(list, "800205", "800202", "800201"); // site visit ticket, highest first
    }

    @Test
    public void rowTimesShowInJapanese() {
        Locale before = Locale.getDefault();
        try {
            SharedPreferencesManager.saveSelectedLanguage(app, "ja"); // as chosen in the language settings earlier
            TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_maintainence);
            expectRows(list, "800205", "800201", "800202");
            View row = row(list, "800202"); // in progress: its times are shown
            assertEquals("ja", Locale.getDefault().getLanguage());
            String start = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
            String end = ((TextView) row.findViewById(R.id.tv_end_time)).getText().toString();
            // Each time must read as two-digit hours and minutes, for example "09:30", and a
            // failure message quotes both texts as they were shown.
            assertTrue("row times: \"" + start + "\" to \"" + end + "\"", start.matches("\\d\\d:\\d\\d") && end.matches("\\d\\d:\\d\\d"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
