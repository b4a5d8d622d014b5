/*
 * Robolectric tests for changing a maintenance task's status from its details screen, each driven
 * as a particular user. Tasks are opened either from a push notification or from the task list.
 * Menu items and dialogs drive accepting, self-assigning, holding and unholding. Each test checks
 * the fake gateway's task fields and stored requests along with the menu, the action steps and the
 * list row. field reads the gateway's copy of a task, so the asserts see what the server holds
 * rather than what the screen shows.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accepting, self-assigning, holding and releasing a maintenance task from its details screen. */
public class TaskStatusTest extends TaskDetailsTestBase {

    /**
     * Returns the field as a string, or null when the task has no such key.
     */
    private static String field(String taskId, String key) {
        return gateway.task(taskId).has(key) ? gateway.task(taskId).get(key).getAsString() : null;
    }

    @Test
    public void acceptIsAskedOnceAndThenOfferedInTheMenu() {
        openFromPush(PLAIN, PLAIN_PASSWORD, "800201");
        // Declining the prompt leaves the task unaccepted, so the second opening below has to
        // offer accept through the menu instead.
        alert("Do you want to accept this task?").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        TaskDetailsActivity again = openPush("800201");
        waitFor(() -> menu(again).findItem(R.id.menu_accept).isVisible());
        // The count runs over every dialog shown in the test, so a count of one proves the second
        // push did not ask again.
        assertEquals(1, messages().stream().filter("Do you want to accept this task?"::equals).count());
        menu(again).performIdentifierAction(R.id.menu_accept, 0);
        waitFor(() -> field("800201", "STATUS_s").equals("Accepted"));
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(menu(again).findItem(R.id.menu_accept).isVisible());
        // One stored accept request shows that a single menu tap sends one request.
        assertEquals(1, gateway.stored("accept").size());
    }

    @Test
    public void serviceDeskAgentAssignsAnOpenTaskToThemself() {
        TaskDetailsActivity details = openFromPush(SA, SA_PASSWORD, "800203");
        // Self-assign is offered through this prompt on opening the task from a push as the
        // service desk user.
        alert("Do you want to assign this task to yourself?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> value(details.getWindow().getDecorView(), R.id.cf_status).equals("Assigned"));
        settle();
        // Once assigned, the gateway's engineer field holds the user's own login.
        assertEquals("alex.sa@fieldco.example", field("800203", "ENGINEER_ID_s"));
        assertFalse(menu(details).findItem(R.id.menu_self_assign).isVisible());
        // After assignment the first action step becomes clickable.
        assertTrue(stepButton(openActions(details), "Expected time to reach customer").isClickable());
    }

    @Test
    public void holdWithAReasonFromTheListAndTheTaskListShowsIt() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD);
        TaskDetailsActivity details = openRow(list, "800202");
        Intent opened = shadowOf(list).peekNextStartedActivityForResult().intent;
        waitFor(() -> menu(details).findItem(R.id.menu_hold).isVisible());
        settle();
        assertEquals("Hold", menu(details).findItem(R.id.menu_hold).getTitle().toString());

        menu(details).performIdentifierAction(R.id.menu_hold, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spn_hold_reason)).setSelection(7);
        dialog.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> field("800202", "ON_HOLD_s").equals("Y"));
        // The hold request's content is the on-hold flag and the reason, joined by a semicolon.
        assertEquals("true;Lack of resources", gateway.stored("hold").get(0).get("content").getAsString());
        waitFor(() -> menu(details).findItem(R.id.menu_hold).getTitle().toString().equals("Unhold"));

        // Going back finishes the screen with RESULT_OK and the new hold flag, stored under the
        // R.string.hold text as key.
        details.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals("Y", shadowOf(details).getResultIntent().getStringExtra(details.getString(R.string.hold)));
        // The result is delivered by hand, as the system would deliver it to the list when the
        // details screen closes.
        shadowOf(list).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> true);
        // Laying the list out again binds the rows after the result has been handled.
        rows.layout(0, 0, 1080, 20000);
        boolean greyed = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains("800202"))
                greyed = ((ColorDrawable) row.findViewById(R.id.inner_layout).getBackground()).getColor() == 0xffe0e0e0;
        }
        assertTrue(greyed);
    }

    @Test
    public void holdReasonMustBeChosenOrWritten() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        waitFor(() -> menu(details).findItem(R.id.menu_hold).isVisible());
        settle();
        menu(details).performIdentifierAction(R.id.menu_hold, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with no reason chosen is rejected with the first message.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please select a hold reason", lastMessage());

        ((Spinner) dialog.findViewById(R.id.spn_hold_reason)).setSelection(8);
        // Position 8 brings up the free-text field, and the next submit is rejected while that
        // field is empty.
        waitFor(() -> dialog.findViewById(R.id.et_feedback_text).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter the hold reason", lastMessage());
        // Neither rejected submit may reach the gateway.
        assertTrue(gateway.stored("hold").isEmpty());

        ((EditText) dialog.findViewById(R.id.et_feedback_text)).setText("Road closed by police");
        dialog.findViewById(R.id.tv_submit).performClick();
        // The typed text, not a spinner entry, becomes the task's hold reason on the gateway.
        waitFor(() -> "Road closed by police".equals(field("800202", "ON_HOLD_REASON_s")));
    }

    @Test
    public void unHoldReleasesATaskOnHold() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800205");
        waitFor(() -> menu(details).findItem(R.id.menu_hold).isVisible());
        settle();
        // This task starts on hold, so the menu offers Unhold and the first action step is not
        // clickable.
        assertEquals("Unhold", menu(details).findItem(R.id.menu_hold).getTitle().toString());
        assertFalse(stepButton(openActions(details), "Expected time to reach customer").isClickable());

        // Unhold asks for no reason. It sends the content "false" directly, and the menu title
        // changes back to Hold.
        menu(details).performIdentifierAction(R.id.menu_hold, 0);
        waitFor(() -> field("800205", "ON_HOLD_s").equals("N"));
        assertEquals("false", gateway.stored("hold").get(0).get("content").getAsString());
        waitFor(() -> menu(details).findItem(R.id.menu_hold).getTitle().toString().equals("Hold"));
    }
}
