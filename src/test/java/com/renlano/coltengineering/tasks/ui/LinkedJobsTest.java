/*
 * Drives the task details screen under Robolectric to check the lists of linked work: a
 * maintenance ticket opens its related activities, an order opens its related jobs, and a job
 * row's view more button opens a detail dialog. Each test opens a task from the list as the lead
 * user and clicks the link. It then follows the started screen and waits until the RecyclerView
 * holds the expected number of rows before reading text from the screen or from a row.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The related activities (maintenance) and related jobs (installation) of a task, and the job "view more". */
public class LinkedJobsTest extends TaskDetailsTestBase {

    /**
     * Reads the text of the TextView with this id under root. A missing id gives a
     * NullPointerException, and a view of another type gives a ClassCastException, so either one
     * fails the test before any assertion runs.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void relatedActivitiesOfAMaintenanceTicket() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        settle();
        details.findViewById(R.id.tv_related_activities).performClick();
        MaintLinkJobsActivity related = follow(MaintLinkJobsActivity.class);
        RecyclerView rows = related.findViewById(R.id.recycler_view);
        // Rows are bound after the screen starts, so the child count is polled rather than read
        // once. The tv_job_count header must then agree with the number of rows shown.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("800202", text(related.getWindow().getDecorView(), R.id.tv_task_id));
        assertEquals("1", text(related.getWindow().getDecorView(), R.id.tv_job_count));
        assertEquals("pat.plain@fieldco.example", text(rows.getChildAt(0), R.id.tv_job_eng_id_val));
        assertEquals("5 Demo Lane, Manchester M1 1AA", text(rows.getChildAt(0), R.id.tv_job_location_val));
    }

    @Test
    public void relatedJobsOfAnOrderAndViewMore() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        settle();
        details.findViewById(R.id.tv_related_jobs).performClick();
        InstLinkJobsActivity related = follow(InstLinkJobsActivity.class);
        RecyclerView rows = related.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("2", text(related.getWindow().getDecorView(), R.id.tv_job_count));
        // Row order is not relied on, so the row is picked out by its task id. If no row reads
        // JR-400102, second stays null and the next assertion throws.
        View second = null;
        for (int i = 0; i < 2; i++) if (text(rows.getChildAt(i), R.id.tv_task_id).equals("JR-400102")) second = rows.getChildAt(i);
        assertEquals("Splicing", text(second, R.id.tv_job_task_sub_type_val));

        second.findViewById(R.id.tv_job_view_more).performClick();
        // The dialog's fields are filled after it is shown. The wait therefore holds until a
        // dialog exists, it contains the engineer name view, and that view shows the expected
        // name, not merely until some dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_job_eng_name_val) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_job_eng_name_val).equals("Pat Plain"));
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("JR-400102", text(more.getWindow().getDecorView(), R.id.tv_task_id));
        assertEquals("+44 7700 900101", text(more.getWindow().getDecorView(), R.id.tv_job_eng_mob_val));
        // Only the end of the value is compared, so the date part before the time does not affect
        // the test.
        assertTrue(text(more.getWindow().getDecorView(), R.id.tv_reached_site_val).endsWith("06:35"));
    }
}
