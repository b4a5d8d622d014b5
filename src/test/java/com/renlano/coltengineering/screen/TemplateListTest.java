/*
 * Checks that the Templates entry on the Home category list opens a list loaded from the gateway,
 * and that tapping a template row opens the plan work wizard with its fields already filled. The
 * flow is log in, wait for the drop-down values to be stored, open the list, then follow the row
 * into RaisePlanWorkActivity and read back each spinner and the configuration field.
 */
package com.renlano.coltengineering.screen;

import static com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;

import org.junit.Test;

public class TemplateListTest extends AppTestBase {

    /**
     * Reads a spinner's selected item as text. String.valueOf turns a missing selection into
     * "null", so an empty spinner fails the assert below instead of throwing.
     */
    private static String selected(Activity a, int spinner) {
        return String.valueOf(((Spinner) a.findViewById(spinner)).getSelectedItem());
    }

    @Test
    public void templatesFromTheGatewayAndARowOpensTheWizardFilled() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        // Tapping waits until the drop-down values are stored and the progress dialog has closed,
        // so the category list can take the tap.
        waitFor(() -> SharedPreferencesManager.fetchDropDownValues(app) != null && !home.isProgressDialogShowing());
        tap(home.findViewById(R.id.category_option_listview), "Templates");
        TemplateListActivity list = follow(TemplateListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_template_list);
        // The gateway offers one template, so the row count and the total of "1" must agree.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_total_value)).getText().toString());
        assertEquals("Night splice London", ((TextView) rows.getChildAt(0).findViewById(R.id.name_value)).getText().toString());

        tap(rows.getChildAt(0), "Night splice London");
        RaisePlanWorkActivity raise = follow(RaisePlanWorkActivity.class);
        // The condition is already met, so this returns at its first check; only what waitFor does
        // before that check happens ahead of reading the spinners.
        waitFor(() -> true);
        assertEquals("Planned Maintenance", selected(raise, R.id.spin_category));
        assertEquals("Splice or re-splice fibre in a joint", selected(raise, R.id.spin_category_description));
        assertEquals("London", selected(raise, R.id.spin_loc_details_2));
        assertEquals("Splicing", selected(raise, R.id.spin_operational_tier_3));
        assertEquals("1 Gbps", selected(raise, R.id.spin_product_tier_3));
        assertEquals("Circuit", ((EditText) raise.findViewById(R.id.et_configuration_id)).getText().toString());
    }
}
