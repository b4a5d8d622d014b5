/*
 * Robolectric tests for the contact fields of a task's details screen and the intents their icons
 * start. started() pops the next activity intent the application started, and returns null when
 * none is queued. detailRow walks the view tree depth first to find a field by its title. An
 * installation job is expected to dial its site contact and mail its owner. A maintenance task is
 * expected to mail and dial its contacts, and its actions pop-up is expected to show the IVR line
 * and a call button.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.columnfield.ColumnField;
import com.renlano.coltengineering.custom.stepprogressview.StepsView;

import org.junit.Test;

/** The dial and mail intents carry the task's numbers and addresses; the IVR number shows once on site. */
public class TaskContactsTest extends TaskDetailsTestBase {

    private Intent started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next;
    }

    private static void tapIcon(View field) {
        field.findViewById(R.id.img_event).performClick();
    }

    /** A field added from the job details, found by its title. */
    private static ColumnField detailRow(View root, String title) {
        // The root itself is checked before its children, so the first match in depth-first order
        // is returned.
        if (root instanceof ColumnField && title.equals(((ColumnField) root).getTitle())) return (ColumnField) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ColumnField f = detailRow(((ViewGroup) root).getChildAt(i), title);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void installationContactRowsDialAndMail() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        View screen = details.getWindow().getDecorView();
        waitFor(() -> detailRow(screen, "Site Contact") != null);
        settle();
        while (started() != null) ;

        // The empty loop above drains the intents started while the screen opened, so the next
        // started() returns exactly the one this tap fires.
        tapIcon(detailRow(screen, "Site Contact"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+44 20 7946 0999", dial.getDataString());
        tapIcon(detailRow(screen, "Job Owner Email"));
        assertEquals("mailto:morgan.owner@fieldco.example", started().getDataString());
    }

    @Test
    public void maintenanceContactsCallIconAndIvr() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        View screen = details.getWindow().getDecorView();
        StepsView steps = openActions(details);
        // Waiting for the Reached Site step to show its own text means the actions pop-up has
        // loaded the task's step data, which the IVR check below depends on.
        waitFor(() -> value(screen, R.id.cf_email).equals("servicedesk@fieldco.example") && !stepText(steps, "Reached Site").isEmpty());
        while (started() != null) ;

        // The same drain runs before these taps, so that each started() call matches one tap.
        tapIcon(screen.findViewById(R.id.cf_email));
        assertEquals("mailto:servicedesk@fieldco.example", started().getDataString());
        tapIcon(screen.findViewById(R.id.cf_colt_contact));
        assertEquals("tel:+44 20 7946 0500", started().getDataString());

        // The steps view is nested inside the pop-up, so the loop climbs parent by parent until it
        // reaches an ancestor that holds the call button.
        View popup = (View) steps.getParent();
        while (popup.findViewById(R.id.img_call) == null) popup = (View) popup.getParent();
        assertEquals("IVR : +44 20 7946 0501", ((android.widget.TextView) popup.findViewById(R.id.tv_ivr)).getText().toString());
        popup.findViewById(R.id.img_call).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+44 20 7946 0500", call.getDataString());
    }
}
