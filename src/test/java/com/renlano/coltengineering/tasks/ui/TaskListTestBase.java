package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Before;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's way to the task list (log in, tap a dashboard tile) and what the list and its menu show. */
public abstract class TaskListTestBase extends AppTestBase {

    @Before
    public void grantStoragePermission() {
        // Granted before every test, so screens that check READ_EXTERNAL_STORAGE find it already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected TaskListActivity openList(String user, String password, int tile) {
        return openList(logIn(user, password, HomeActivity.class), tile);
    }

    protected TaskListActivity openList(HomeActivity home, int tile) {
        home.findViewById(tile).performClick();
        return follow(TaskListActivity.class);
    }

    /** The list's row views, top to bottom, laid out as the screen would. */
    private static List<View> rowViews(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // An UNSPECIFIED measure followed by a layout 20000 px tall makes the RecyclerView bind
        // every row, not just one screenful.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        List<View> views = new ArrayList<>();
        // Only rows that are laid out are child views; rows below 20000 px would be missing.
        for (int i = 0; i < rows.getChildCount(); i++) views.add(rows.getChildAt(i));
        return views;
    }

    /** The activity ids the list's rows show, top to bottom. */
    static List<String> rows(Activity list) {
        List<String> ids = new ArrayList<>();
        for (View row : rowViews(list)) ids.add(((TextView) row.findViewById(R.id.tv_activity_id)).getText().toString());
        return ids;
    }

    /** The row showing the activity id. */
    static View row(Activity list, String id) {
        for (View row : rowViews(list)) {
            if (((TextView) row.findViewById(R.id.tv_activity_id)).getText().toString().equals(id)) return row;
        }
        // The failure message lists the rows that are shown, to make a mismatch readable.
        throw new AssertionError("No row " + id + " in " + rows(list));
    }

    static void expectRows(Activity list, String... ids) {
        try {
            // Waits for the rows to match. On timeout it asserts again, so the failure shows the
            // expected rows next to the actual ones.
            waitFor(() -> rows(list).equals(Arrays.asList(ids)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(ids), rows(list));
        }
    }

    static void menu(Activity activity, int id) {
        // The toolbar menu is inflated after the screen starts, so this waits for the item first.
        waitFor(() -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id) != null);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** A finger tap: pressed while the click runs, as the app's "isPressed" checks expect. */
    static void tap(View v) {
        // Pressed before the click and released after it, just as a real touch does.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }
}
