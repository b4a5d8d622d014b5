/*
 * Robolectric tests that add a comment from the Communication tab and check that it reaches the
 * fake gateway and shows in the notes list. The first test comments while online. The second
 * comments offline and follows the comment from the local database to the gateway once the network
 * returns. The helper comment drives the add-comment dialog the way a user would. notesShow lays
 * the notes list out at full height and then searches its visible text. Each test waits for a
 * known note and settles before commenting, so the first load has finished.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.database.AppDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments from the Communication tab reach the gateway and show in the notes. */
public class TaskCommentsTest extends TaskDetailsTestBase {

    /**
     * Opens the add-comment dialog, types the text into its message field and taps send. The
     * dialog is taken as the latest one shown, so no other dialog may open between the button tap
     * and the lookup.
     */
    private static void comment(TaskDetailsActivity details, String text) {
        details.findViewById(R.id.btn_add_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    /** Whether the notes list shows the text, scrolled through as the user would (laid out at full length). */
    private static boolean notesShow(TaskDetailsActivity details, String text) {
        // Searching from the button's parent keeps the lookup inside the Communication tab's
        // layout rather than taking the first recycler_view found anywhere in the activity.
        View notes = ((View) details.findViewById(R.id.btn_add_comment).getParent()).findViewById(R.id.recycler_view);
        // An exact 20000-pixel height lets the list bind every note at once, so a note far down
        // the list is found without scrolling.
        notes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        notes.layout(0, 0, 1080, 20000);
        return texts(notes).contains(text);
    }

    @Test
    public void commentShowsInTheNotesAfterTheReload() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        waitFor(() -> notesShow(details, "Cabinet key at the reception"));
        settle();
        // The earlier settle means no first-load call is still running, so its answer cannot
        // overwrite the notes after this comment is added.
        comment(details, "Two of four batteries replaced");
        waitFor(() -> notesShow(details, "Two of four batteries replaced"));
        settle();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(9, gateway.stored("note").get(0).get("actionId").getAsInt());
    }

    @Test
    public void commentMadeOfflineShowsAfterTheSync() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        waitFor(() -> notesShow(details, "Survey done, duct is clear"));
        settle();
        // With the network off, sending the comment has to take the local-save path rather than
        // the gateway call.
        setOnline(false);
        comment(details, "Duct blocked at the kerb, need a rod");
        waitFor(() -> "Comment has been saved. It will be uploaded once the network is available.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> AppDatabase.getInstance(app).taskActionExecutionDao().getUnSyncedActions().size() == 1);
        assertTrue(gateway.stored("note").isEmpty());

        setOnline(true);
        // Both conditions are needed: the note stored at the gateway and the local queue emptied,
        // so the sync has finished on both sides.
        waitFor(() -> gateway.stored("note").size() == 1 && AppDatabase.getInstance(app).taskActionExecutionDao().getUnSyncedActions().isEmpty());
        details.findViewById(R.id.tv_title).performClick();
        // The notes are checked only after this tap and a settle, so any reload the tap starts has
        // already been answered.
        settle();
        assertTrue(notesShow(details, "Duct blocked at the kerb, need a rod"));
    }
}
