/*
 * Checks the home dashboard for two logged-in roles. A lead user sees task counters filled from
 * the gateway's tasks, while a plain engineer sees only planned works. Taps on counters and
 * circles open the task list with a matching filter, asking for storage permission first when it
 * has not been granted. Refresh reloads the counts, and the category options open the planned-work
 * screens. Counts arrive asynchronously, so each check on them waits with waitFor until the
 * expected text appears.
 */
package com.renlano.coltengineering.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkActivity;
import com.renlano.coltengineering.planworks.ui.view.PlannedWorkListActivity;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.screen.TemplateListActivity;
import com.renlano.coltengineering.tasks.filter.FilterType;
import com.renlano.coltengineering.tasks.filter.FilterTypeList;
import com.renlano.coltengineering.tasks.ui.TaskListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The home dashboard: modes from the roles, counts from the stand-in's tasks, taps and refresh. */
public class HomeScreenFragmentTest extends AppTestBase {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The circle views keep their number in a private float field named swipeCount, which is read
     * by reflection.
     */
    private static float circle(HomeActivity home, int id) {
        return ReflectionHelpers.getField(home.findViewById(id), "swipeCount");
    }

    /**
     * A one-slot array lets the lambda hand the started intent back; the loop polls until some
     * start has been recorded and returns that intent.
     */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void adminSeesBothCountersCountedByTypeAndStatus() {
        HomeActivity home = logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        // Waiting on the total first makes sure the counts have loaded before any other counter is
        // read.
        waitFor(() -> text(home, R.id.tv_total_value).equals("10"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.task_numbers).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_installation).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_plan_works).getVisibility());
        // Type counts add up to the total: 5 installation plus 5 maintenance gives 10.
        assertEquals("5", text(home, R.id.tv_installation_count));
        assertEquals("5", text(home, R.id.tv_maintainence_count));
        // Status circles also add up to the total: 6 new, 2 in progress and 2 closed gives 10.
        assertEquals(6f, circle(home, R.id.new_count), 0);
        assertEquals(2f, circle(home, R.id.inprogress_count), 0);
        assertEquals(2f, circle(home, R.id.closed_count), 0);
    }

    @Test
    public void engineerSeesOnlyPlannedWorksAndRefreshLoadsOwnTasks() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        // All three of these are hidden for this role; only planned works stays visible.
        assertEquals(View.GONE, home.findViewById(R.id.task_numbers).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_installation).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_maintainence).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_plan_works).getVisibility());
        // The engineer's counts come in through refresh, and the total of 6 is this user's own
        // tasks.
        home.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> text(home, R.id.tv_total_value).equals("6"));
    }

    @Test
    public void counterAndCircleTapsOpenTaskListWithThatFilter() {
        // Granting storage permission before login lets the taps below start the list directly,
        // with no permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        waitFor(() -> text(home, R.id.tv_total_value).equals("10"));
        home.findViewById(R.id.inprogress_count).performClick();
        Intent list = nextStarted();
        assertEquals(TaskListActivity.class.getName(), list.getComponent().getClassName());
        // A circle tap adds its status to the filters, which may also hold others, so only
        // containment is checked.
        assertTrue(((FilterTypeList) list.getSerializableExtra("filters")).getFilterTypes().contains(FilterType.STATUS_IN_PROGRESS));
        home.findViewById(R.id.layout_maintainence).performClick();
        list = nextStarted();
        // The maintenance block tap sends a filter list holding exactly one entry, checked through
        // its string form.
        assertEquals("[" + FilterType.MAINTENANCE + "]", ((FilterTypeList) list.getSerializableExtra("filters")).getFilterTypes().toString());
        // This flag tells the task list to load saved filters.
        assertTrue(list.getBooleanExtra(home.getString(R.string.load_saved_filters), false));
    }

    @Test
    public void counterTapWithoutStoragePermissionOpensTaskListWithThatFilterOnceGranted() {
        HomeActivity home = logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        waitFor(() -> text(home, R.id.tv_total_value).equals("10"));
        home.findViewById(R.id.inprogress_count).performClick();
        // With storage permission not granted, the tap leads to a permission request instead of
        // starting the list.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Permissions are granted in the shadow application as well as reported to the activity,
        // so a later permission check passes too.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        // Delivering the result by hand is what the system would do after the user accepts; the
        // list should then start with the tapped filter.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Intent list = nextStarted();
        assertEquals(TaskListActivity.class.getName(), list.getComponent().getClassName());
        List<FilterType> filters = ((FilterTypeList) list.getSerializableExtra("filters")).getFilterTypes();
        assertTrue("filters " + filters, filters.contains(FilterType.STATUS_IN_PROGRESS));
    }

    @Test
    public void refreshReloadsTheCounts() {
        HomeActivity home = logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        waitFor(() -> text(home, R.id.tv_total_value).equals("10"));
        ((TextView) home.findViewById(R.id.tv_total_value)).setText("");
        home.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> text(home, R.id.tv_total_value).equals("10"));
    }

    @Test
    public void categoryOptionsOpenPlanWorkScreens() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        RecyclerView options = home.findViewById(R.id.category_option_listview).findViewById(R.id.recycler_view);
        // Adapter positions 0, 1 and 2 map in order to these three screens.
        Class<?>[] screens = {RaisePlanWorkActivity.class, PlannedWorkListActivity.class, TemplateListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition needs the row laid out, which the test expects the
            // home screen to have done by now.
            options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.root_layout).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
