/*
 * Checks the delay screen reached from the details menu of JOB-400102. It covers choosing a
 * category row, ticking reasons, typing the free text under Other and an optional comment, the
 * validation messages, and the content sent once the result reaches the details screen. openDelays
 * keeps the details screen and the intent it started in fields, so each test can deliver the delay
 * screen's result with receiveResult. The screen is measured and laid out by hand after every
 * change so its RecyclerViews create their rows.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renlano.coltengineering.R;

import org.junit.Test;

/** Raising delays from the details menu through RaiseDelayActivity. */
public class RaiseDelayTest extends TaskDetailsTestBase {

    /**
     * Set by openDelays and used when the result is delivered, so every test must call openDelays
     * first.
     */
    private TaskDetailsActivity details;
    private Intent asked;

    private RaiseDelayActivity openDelays() {
        details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400102");
        // The delays menu item becomes visible only after a while, so the test waits for it before
        // invoking it.
        waitFor(() -> menu(details).findItem(R.id.menu_delays).isVisible());
        settle();
        menu(details).performIdentifierAction(R.id.menu_delays, 0);
        // Peeking leaves the started intent queued for follow. The intent kept here is the request
        // that the delivered result answers.
        asked = shadowOf(details).peekNextStartedActivityForResult().intent;
        RaiseDelayActivity delays = follow(RaiseDelayActivity.class);
        layOut(delays);
        return delays;
    }

    private static void layOut(RaiseDelayActivity delays) {
        // A RecyclerView creates no child rows until it has been measured and laid out. A fixed
        // width of 1080 and a height of up to 20000 leave room for every row to be created.
        waitFor(() -> true);
        View root = delays.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The row (category or reason) whose text is the given title. */
    private static View row(RaiseDelayActivity delays, int rowsId, String title) {
        // Looks through every RecyclerView with the given id under the content view and matches a
        // row by its first text. The first match wins, and a missing row fails the test.
        for (View v : all(delays.findViewById(android.R.id.content))) {
            if (v instanceof RecyclerView && v.getId() == rowsId) {
                RecyclerView rows = (RecyclerView) v;
                for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).get(0).equals(title)) return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Collects v and all its descendants depth-first, with each parent before its children.
     */
    private static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static void tick(RaiseDelayActivity delays, String reason) {
        View box = row(delays, R.id.recycler_view_reasons, reason).findViewById(R.id.chk_select);
        // The click is wrapped in a press, so a checkbox listener that ignores changes made while
        // not pressed still treats this one as a user's tap.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        // Ticking a reason can show more views, such as the text field under Other, so the layout
        // is redone.
        layOut(delays);
    }

    private static EditText otherText(RaiseDelayActivity delays, String reason) {
        for (View v : all(row(delays, R.id.recycler_view_reasons, reason))) if (v instanceof EditText) return (EditText) v;
        throw new AssertionError("no text field under " + reason);
    }

    private static String sent(int actionId) {
        // Returns the content of the first stored action with this id, or null when none has been
        // recorded yet.
        for (JsonObject a : gateway.stored("action")) if (a.get("actionId").getAsInt() == actionId) return a.get("content").getAsString();
        return null;
    }

    @Test
    public void delaysGoOutAsDelayActionsWithTheirComment() {
        RaiseDelayActivity delays = openDelays();
        assertTrue(texts(delays.findViewById(R.id.recycler_view_delays)).contains("Delays during job"));
        row(delays, R.id.recycler_view_delays, "Delays reaching site").findViewById(R.id.root_layout).performClick();
        layOut(delays);
        tick(delays, "Heavy traffic");
        tick(delays, "Other");
        otherText(delays, "Other").setText("Bridge closed");
        ((EditText) delays.findViewById(R.id.et_delay_comment)).setText("Detour via ring road");
        delays.findViewById(R.id.btn_submit).performClick();
        assertTrue(delays.isFinishing());

        shadowOf(details).receiveResult(asked, shadowOf(delays).getResultCode(), shadowOf(delays).getResultIntent());
        waitFor(() -> sent(3) != null);
        settle();
        // The content traced here is the category, a colon, then the reasons joined by commas,
        // with Other followed by :text. A | and the comment come last.
        assertEquals("Delays reaching site:Heavy traffic,Other:Bridge closed|Detour via ring road", sent(3));
        // The delay goes out only as action 3; no action 7 is recorded.
        assertEquals(null, sent(7));
    }

    @Test
    public void delayNeedsACategoryAReasonAndTheOtherText() {
        RaiseDelayActivity delays = openDelays();
        delays.findViewById(R.id.btn_submit).performClick();
        // Each submit is refused by the first rule it breaks: category first, then reason, then
        // the Other text.
        assertEquals("Please select a delay category", lastMessage());
        row(delays, R.id.recycler_view_delays, "Delays during job").findViewById(R.id.root_layout).performClick();
        layOut(delays);
        delays.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select a delay reason", lastMessage());
        tick(delays, "Other");
        delays.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter the other reason", lastMessage());
        assertTrue(!delays.isFinishing() && gateway.stored("action").isEmpty());
    }

    @Test
    public void reasonsGoOutOnceWhenTheOtherTextWasAskedForFirst() {
        RaiseDelayActivity delays = openDelays();
        row(delays, R.id.recycler_view_delays, "Delays reaching site").findViewById(R.id.root_layout).performClick();
        layOut(delays);
        tick(delays, "Heavy traffic");
        tick(delays, "Other");
        delays.findViewById(R.id.btn_submit).performClick();
        // Submitting with Other ticked but its text empty is refused first. The later submit must
        // still list each reason exactly once.
        assertEquals("Please enter the other reason", lastMessage());
        otherText(delays, "Other").setText("Bridge closed");
        delays.findViewById(R.id.btn_submit).performClick();
        assertTrue(delays.isFinishing());

        shadowOf(details).receiveResult(asked, shadowOf(delays).getResultCode(), shadowOf(delays).getResultIntent());
        waitFor(() -> sent(3) != null);
        settle();
        // With no comment entered, the content has no | part.
        assertEquals("Delays reaching site:Heavy traffic,Other:Bridge closed", sent(3));
    }
}
