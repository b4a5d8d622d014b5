/*
 * Drives the Planned Works list from the home screen. home() logs in as the plain user and waits
 * until the start-up drop-down values are stored and the progress dialog has closed. Each test
 * then taps the Planned Works category and follows into PlannedWorkListActivity. The first test
 * checks the total, the rows and the detail screen that one row opens. The second clears the
 * gateway's sessions before the tap, so the list's request is refused and the app returns to the
 * login screen.
 */
package com.renlano.coltengineering.planworks.ui.view;

import static com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.screen.LoginActivity;

import org.junit.Test;

public class PlannedWorkListTest extends AppTestBase {

    private HomeActivity home() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        // Both parts must hold: the drop-down values are stored and no progress dialog is showing.
        // Otherwise the category tap could land on a home screen that is still syncing.
        waitFor(() -> SharedPreferencesManager.fetchDropDownValues(app) != null && !home.isProgressDialogShowing());
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheRaisedWorksAndARowOpensItsDetail() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.category_option_listview), "Planned Works");
        PlannedWorkListActivity list = follow(PlannedWorkListActivity.class);
        // The total counter is awaited before the rows are read, so the RecyclerView is only
        // inspected after the list response has been bound. The list holds two raised works.
        waitFor(() -> text(list, R.id.tv_total_value).equals("2"));
        RecyclerView rows = list.findViewById(R.id.rv_raise_list);
        waitFor(() -> rows.getChildCount() == 2);
        // getChildAt(1) is the second attached row view. The three assertions all read from that
        // same row, and it is also the row clicked below.
        TextView id = rows.getChildAt(1).findViewById(R.id.id_value);
        assertEquals("CRQ000000000012", id.getText().toString());
        assertEquals("ORD-40002", ((TextView) rows.getChildAt(1).findViewById(R.id.seibel_ref_value)).getText().toString());
        assertEquals("Battery swap at cabinet CAB-M1-07", ((TextView) rows.getChildAt(1).findViewById(R.id.description_value)).getText().toString());

        // Clicking the row that was just checked means the detail values below belong to that same
        // work item.
        rows.getChildAt(1).performClick();
        PlanWorkDetailActivity detail = follow(PlanWorkDetailActivity.class);
        assertEquals("Manchester", text(detail, R.id.et_loc_details_2));
        assertEquals("Battery replacement", text(detail, R.id.et_operational_tier_3));
        assertEquals("jo.north@fieldco.example", text(detail, R.id.et_implementer_email_id));
    }

    @Test
    public void invalidTokenReturnsToLogin() {
        HomeActivity home = home();
        // The reset comes after home() has finished its start-up sync, so only the list's own
        // request meets the lost session.
        gateway.reset(); // the session has expired
        tap(home.findViewById(R.id.category_option_listview), "Planned Works");
        follow(PlannedWorkListActivity.class);
        follow(LoginActivity.class);
    }
}
