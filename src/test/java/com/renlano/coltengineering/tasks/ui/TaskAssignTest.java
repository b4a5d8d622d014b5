/*
 * Tests the admin's assignment flows on the maintenance list in select mode. One flow is the
 * assign dialog opened from the menu for a ticked row, with a primary and two secondary engineer
 * fields; the other is the bulk assign dialog opened from a button. Fields are filled either with
 * setText or with pick, which takes an auto-complete field's first suggestion the way a tap would.
 * A valid submit posts an assignment, checked through the gateway's engineer fields and the
 * "Activity assigned" toast, while invalid input shows an alert and posts nothing. List helpers
 * such as openList, expectRows, row and menu are inherited from TaskListTestBase.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Assigning engineers: the admin's assign dialog and the bulk assign of selected tasks. */
public class TaskAssignTest extends TaskListTestBase {

    /** The admin's maintenance list in select mode, once the OCN users for the dialogs have come. */
    private TaskListActivity selectMode() {
        // Opens the list on its maintenance tab.
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_maintainence);
        // The rows the maintenance tab is expected to show, in order.
        expectRows(list, "800205", "800201", "800202");
        // The assign dialog field is read by reflection and stays null until the users it offers
        // have loaded.
        waitFor(() -> ReflectionHelpers.getField(list, "mAssignActivityDialog") != null);
        // The select menu item switches the rows to show their tick boxes.
        menu(list, R.id.task_select);
        return list;
    }

    /** Types the start of an email and picks the OCN user the field suggests, as a tap on the drop-down. */
    private static void pick(AutoCompleteTextView field, String typed) {
        field.setText(typed);
        ListAdapter suggestions = field.getAdapter();
        // Filtering runs off the main thread, so the test waits for a first suggestion that begins
        // with the typed text.
        waitFor(() -> suggestions.getCount() > 0 && ((OcnUser) suggestions.getItem(0)).getEmail().startsWith(typed));
        // Tapping a suggestion puts what the filter makes of it into the field.
        field.setText(((Filterable) suggestions).getFilter().convertResultToString(suggestions.getItem(0)));
    }

    /**
     * The return type lets findViewById infer the field type.
     */
    private static AutoCompleteTextView field(Dialog d, int id) {
        return d.findViewById(id);
    }

    @Test
    public void adminAssignsPrimaryAndSecondaryEngineers() {
        TaskListActivity list = selectMode();
        row(list, "800201").findViewById(R.id.chk_select).performClick();
        menu(list, R.id.task_assign);
        Dialog d = ShadowDialog.getLatestDialog();
        // The primary field starts with the task's current primary engineer.
        assertEquals("pat.plain@fieldco.example", field(d, R.id.et_primary_user).getText().toString());
        pick(field(d, R.id.et_primary_user), "kim");
        pick(field(d, R.id.et_sec1_user), "jo");
        pick(field(d, R.id.et_sec2_user), "lena");
        d.findViewById(R.id.btn_assign).performClick();

        waitFor(() -> "Activity assigned".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject task = gateway.task("800201");
        assertEquals("kim.east@fieldco.example", task.get("ENGINEER_ID_s").getAsString());
        // Secondaries are stored comma-joined in one field, first secondary before second.
        assertEquals("jo.north@fieldco.example,lena.berg@fieldco.example", task.get("SEC_ENGINEER_ID_s").getAsString());
    }

    @Test
    public void assignDialogCatchesMissingPrimaryAndRepeatedEngineer() {
        TaskListActivity list = selectMode();
        row(list, "800201").findViewById(R.id.chk_select).performClick();
        menu(list, R.id.task_assign);
        Dialog d = ShadowDialog.getLatestDialog();
        // Clearing the prefilled primary must raise the mandatory alert.
        field(d, R.id.et_primary_user).setText("");
        d.findViewById(R.id.btn_assign).performClick();
        assertEquals("Primary engineer is mandatory.", alertMessage());

        field(d, R.id.et_primary_user).setText("jo.north@fieldco.example");
        // The same address in different case counts as a repeat, so the check ignores case.
        field(d, R.id.et_sec2_user).setText("JO.North@fieldco.example");
        d.findViewById(R.id.btn_assign).performClick();
        assertEquals("Same email id is present more than once in the list.", alertMessage());
        // Neither refused submit posted an assignment.
        assertTrue(gateway.stored("assignment").isEmpty());
    }

    @Test
    public void taskWithoutEngineersGetsTheEnteredPrimary() {
        TaskListActivity list = selectMode();
        // Alters the list's own TaskModel, which the dialog reads, rather than the gateway's data.
        for (TaskModel task : ReflectionHelpers.<List<TaskModel>>getField(list, "mTasks")) {
            if (task.getId().equals("800201")) task.setENGINEERIDS(null); // as a task the server sends without one
        }
        row(list, "800201").findViewById(R.id.chk_select).performClick();
        menu(list, R.id.task_assign);
        Dialog d = ShadowDialog.getLatestDialog();
        // With no engineer on the task the primary field starts empty, so only a primary is
        // entered.
        pick(field(d, R.id.et_primary_user), "kim");
        d.findViewById(R.id.btn_assign).performClick();

        waitFor(() -> "Activity assigned".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("kim.east@fieldco.example", gateway.task("800201").get("ENGINEER_ID_s").getAsString());
    }

    @Test
    public void bulkAssignGivesTheSelectedTaskTheEnteredEngineer() {
        Dialog d = bulkAssignDialog("800202");
        // Bulk assign has a single user field.
        pick(field(d, R.id.et_username), "kim");
        d.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> "Activity assigned".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("kim.east@fieldco.example", gateway.task("800202").get("ENGINEER_ID_s").getAsString());
    }

    @Test
    public void assignMenuWithNoTickedRowDoesNothing() {
        TaskListActivity list = selectMode();
        // No row is ticked before the assign menu is used.
        menu(list, R.id.task_assign);

        // The list stays open and no assignment is posted.
        assertFalse(list.isFinishing());
        assertTrue(gateway.stored("assignment").isEmpty());
    }

    @Test
    public void bulkAssignDoesNotSendAnEarlierPickAfterTheFieldWasRetyped() {
        Dialog d = bulkAssignDialog("800202");
        pick(field(d, R.id.et_username), "kim");
        // Retyping replaces the picked address, and the submit must use the text now in the field.
        field(d, R.id.et_username).setText("jo.north@fieldco.example");
        d.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> !gateway.stored("assignment").isEmpty());
        assertNotEquals("kim.east@fieldco.example", gateway.stored("assignment").get(0).get("email").getAsString());
        // String.valueOf turns a missing field into "null" instead of throwing, so the check also
        // holds when the task has no engineer.
        assertNotEquals("kim.east@fieldco.example", String.valueOf(gateway.task("800202").get("ENGINEER_ID_s")));
    }

    /** Select mode, the task's row ticked, then the bulk assign dialog. */
    private Dialog bulkAssignDialog(String taskId) {
        TaskListActivity list = selectMode();
        row(list, taskId).findViewById(R.id.chk_select).performClick();
        list.findViewById(R.id.btn_assign_tasks).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String alertMessage() {
        // android.R.id.message is the message view of an AlertDialog, so this reads the latest
        // alert's text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
