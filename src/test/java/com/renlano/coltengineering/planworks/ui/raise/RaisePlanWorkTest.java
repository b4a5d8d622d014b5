/*
 * Robolectric tests that raise a plan work through a six-step wizard opened from Home, preview it,
 * and either submit it or save it as a template at the test gateway. Each test logs in and waits
 * for the start-up sync, taps a menu row, then fills each step with spinner picks, typed fields
 * and date-time pickers, pressing Next to move the ViewPager on. Static helpers find views by
 * their visible text, select spinner items by value and read the latest dialog's message, calling
 * waitFor with an always-true condition after each action. Each date entry first answers a
 * time-zone alert with its negative button, then the date dialog, then the time dialog.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.screen.TemplateListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Every test starts from a fresh login through home(), so no state carries between tests.
 */
public class RaisePlanWorkTest extends AppTestBase {

    /** Logs in and waits for the start-up sync that stores the drop-downs and categories. */
    private HomeActivity home() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        // Both conditions must hold: the drop-down values are stored and the progress dialog is
        // gone. Only then do later spinner picks have entries to match.
        waitFor(() -> SharedPreferencesManager.fetchDropDownValues(app) != null && !home.isProgressDialogShowing());
        return home;
    }

    /** Taps the clickable view around the text, as a finger on the row would. */
    public static void tap(View root, String text) {
        // find returns the TextView holding the text, and the loop climbs its parents until one
        // has a click listener, as a row would. If the text is absent, v is null and the loop
        // fails.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    public static View find(View root, String text) {
        // Depth-first search in child order, matching the whole text exactly. The first match
        // wins, so a repeated label always resolves to its earliest occurrence.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static EditText editIn(View root) {
        if (root instanceof EditText) return (EditText) root;
        // The ViewGroup test sits in the loop condition, so a leaf that is not an EditText returns
        // null at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editIn(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public static void select(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            // Items are compared with equals against the String. Only an adapter whose items are
            // equal strings can match, and the first equal position is selected.
            if (item.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                waitFor(() -> true);
                return;
            }
        }
        // Fails the test and names the missing entry rather than leaving the spinner unchanged.
        throw new AssertionError(item + " not offered");
    }

    public static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Picks a date and time in the pickers the app opens. */
    public static void pick(Calendar c) {
        // Expects the date picker to be the newest dialog and fails with ClassCastException
        // otherwise. Calendar's zero-based month is passed straight through, which
        // DatePickerDialog also uses.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // Confirming the date opens the time picker, which becomes the newest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    public static String alertMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the wizard from Home and fills its six steps; returns the preview that submit opens. */
    private PlanWorkPreviewActivity walkWizard(RaisePlanWorkActivity raise, String area) {
        // Step one: area, template, category and its description. Choosing the description fills
        // the standard catalogue field, which is checked before moving on.
        select(raise, R.id.spin_area, area);
        select(raise, R.id.spin_template, "Fibre Splicing");
        select(raise, R.id.spin_category, "Planned Maintenance");
        select(raise, R.id.spin_category_description, "Splice or re-splice fibre in a joint");
        assertEquals("STD-FIB-01", ((EditText) raise.findViewById(R.id.et_std_catalogue)).getText().toString());
        click(raise, R.id.btn_next);

        select(raise, R.id.spin_loc_details_1, "United Kingdom");
        select(raise, R.id.spin_loc_details_2, "Leeds");
        type(raise, R.id.et_site_address, "Joint box JB-40, Leeds");
        click(raise, R.id.btn_next);

        click(raise, R.id.img_date_plan_start);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // GMT
        waitFor(() -> true);
        Calendar start = Calendar.getInstance();
        // Start is two days from now, and end is the same Calendar moved four hours on, so end is
        // always after start. For example, start at 10:00 gives end at 14:00 on the same day.
        start.add(Calendar.DAY_OF_MONTH, 2);
        pick(start);
        click(raise, R.id.img_date_plan_end);
        start.add(Calendar.HOUR_OF_DAY, 4);
        pick(start);
        click(raise, R.id.btn_next);

        type(raise, R.id.et_order_no, "ORD-77001");
        type(raise, R.id.et_config_id, "CKT-90001");
        type(raise, R.id.et_requester_email_id, "pat.plain@fieldco.example");
        click(raise, R.id.btn_next);

        select(raise, R.id.spin_operational_tier_1, "Network");
        select(raise, R.id.spin_operational_tier_2, "Fibre");
        select(raise, R.id.spin_operational_tier_3, "Splicing");
        click(raise, R.id.btn_next);

        select(raise, R.id.spin_product_tier_1, "Ethernet");
        select(raise, R.id.spin_product_tier_2, "Ethernet Line");
        select(raise, R.id.spin_product_tier_3, "1 Gbps");
        click(raise, R.id.btn_submit);
        // Submit on the last step opens the preview screen rather than sending anything.
        return follow(PlanWorkPreviewActivity.class);
    }

    /** OK on the success alert; the preview's RESULT_OK is handed to the wizard, which closes. */
    private void closeWithOk(RaisePlanWorkActivity raise, PlanWorkPreviewActivity preview) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the preview to close itself after OK, then checks the result it left.
        waitFor(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Feeds the preview's RESULT_OK into the wizard by hand. The wizard is expected to finish
        // on receiving it.
        shadowOf(raise).receiveResult(new Intent(raise, PlanWorkPreviewActivity.class), Activity.RESULT_OK, null);
        assertTrue(raise.isFinishing());
    }

    @Test
    public void raiseWalksSixStepsPreviewsAndRaisesAtTheGateway() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.category_option_listview), "Raise Plan Work");
        RaisePlanWorkActivity raise = follow(RaisePlanWorkActivity.class);
        PlanWorkPreviewActivity preview = walkWizard(raise, "Europe");
        assertEquals("Leeds", ((EditText) preview.findViewById(R.id.et_loc_details_2)).getText().toString());
        click(preview, R.id.btn_confirm);
        // Waits until the gateway has stored the plan work and the success alert shows the raised
        // reference.
        waitFor(() -> !gateway.stored("planwork").isEmpty() && alertMessage().startsWith("Planned work raised: CRQ"));
        JsonObject sent = gateway.stored("planwork").get(0);
        assertEquals("Planned Maintenance", sent.get("category").getAsString());
        // The "json" field is a string holding serialized JSON, so the location tier is checked as
        // text inside it.
        assertTrue(sent.get("json").getAsString().contains("\"colt:LocationTier2\":\"Leeds\""));
        closeWithOk(raise, preview);
    }

    @Test
    public void areaChosenAsAsiaIsPreviewedAsAsia() {
        tap(home().findViewById(R.id.category_option_listview), "Raise Plan Work");
        PlanWorkPreviewActivity preview = walkWizard(follow(RaisePlanWorkActivity.class), "Asia");
        assertEquals("Asia", ((TextView) preview.findViewById(R.id.et_area)).getText().toString());
    }

    @Test
    public void savedTemplateIsListedWithTheTemplates() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.category_option_listview), "Raise Plan Work");
        RaisePlanWorkActivity raise = follow(RaisePlanWorkActivity.class);
        PlanWorkPreviewActivity preview = walkWizard(raise, "Europe");
        click(preview, R.id.btn_save_template);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editIn(nameDialog.getWindow().getDecorView()).setText("Leeds night splice");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> alertMessage().equals("Template saved: Leeds night splice"));
        // A template is sent to the same planwork store, marked with isTemplate "Y".
        assertEquals("Y", gateway.stored("planwork").get(0).get("isTemplate").getAsString());
        closeWithOk(raise, preview);

        tap(home.findViewById(R.id.category_option_listview), "Templates");
        TemplateListActivity list = follow(TemplateListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_template_list);
        // Expects two rows in the template list with the newly saved name first.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Leeds night splice", ((TextView) rows.getChildAt(0).findViewById(R.id.name_value)).getText().toString());
    }

    @Test
    public void eachStepStopsAnIncompleteOrWrongEntry() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.category_option_listview), "Raise Plan Work");
        RaisePlanWorkActivity raise = follow(RaisePlanWorkActivity.class);
        ViewPager steps = raise.findViewById(R.id.viewpager);

        // Choosing the placeholder entry and pressing Next is refused with the template message.
        select(raise, R.id.spin_template, app.getString(R.string.info_please_select));
        click(raise, R.id.btn_next);
        assertEquals(app.getString(R.string.info_please_select_template), alertMessage());
        select(raise, R.id.spin_template, "Power Work");
        click(raise, R.id.btn_next);
        assertEquals(app.getString(R.string.info_select_category), alertMessage());
        // After both refusals the pager is still on the first step.
        assertEquals(0, steps.getCurrentItem());
        select(raise, R.id.spin_category, "Emergency Work");
        select(raise, R.id.spin_category_description, "Repair cut or damaged cable");
        click(raise, R.id.btn_next);

        select(raise, R.id.spin_loc_details_1, "Germany");
        click(raise, R.id.btn_next);
        assertEquals(app.getString(R.string.info_select_location_tier_2), alertMessage());
        assertEquals(1, steps.getCurrentItem());
        select(raise, R.id.spin_loc_details_2, "Berlin");
        type(raise, R.id.et_site_address, "Street cabinet 12, Berlin");
        click(raise, R.id.btn_next);

        click(raise, R.id.btn_next);
        // A missing start date is reported as text somewhere in the window, so the test finds it
        // by text rather than through a dialog.
        assertTrue(find(raise.getWindow().getDecorView(), app.getString(R.string.info_fill_plan_start)) != null);
        click(raise, R.id.img_date_plan_start);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // GMT
        waitFor(() -> true);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 3);
        pick(start);
        click(raise, R.id.img_date_plan_end);
        // End is one day before start: start is now plus 3 days and end now plus 2 days. The app
        // shows the error and clears the end field, and Next leaves the pager on step 2.
        start.add(Calendar.DAY_OF_MONTH, -1);
        pick(start);
        assertEquals(app.getString(R.string.error_incorrect_plan_end_date), alertMessage());
        assertEquals("", ((EditText) raise.findViewById(R.id.et_planned_end)).getText().toString());
        click(raise, R.id.btn_next);
        assertEquals(2, steps.getCurrentItem());
    }

    @Test
    public void aNewStartThenANewEndShowsTheGmtEndAndBackoutAgain() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.category_option_listview), "Raise Plan Work");
        RaisePlanWorkActivity raise = follow(RaisePlanWorkActivity.class);
        select(raise, R.id.spin_category, "Planned Maintenance");
        select(raise, R.id.spin_category_description, "Splice or re-splice fibre in a joint");
        click(raise, R.id.btn_next);
        select(raise, R.id.spin_loc_details_1, "United Kingdom");
        select(raise, R.id.spin_loc_details_2, "Leeds");
        type(raise, R.id.et_site_address, "Joint box JB-40, Leeds");
        click(raise, R.id.btn_next);

        TimeZone gmt = TimeZone.getTimeZone("GMT");
        Calendar start = Calendar.getInstance(gmt);
        start.add(Calendar.DAY_OF_MONTH, 2);
        // Two rounds, each moving start one more day on and picking an end ten hours after it.
        // After the loop start is now plus 4 days, and the checks prove the second pair replaced
        // the first.
        for (int round = 0; round < 2; round++) {
            click(raise, R.id.img_date_plan_start);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // GMT
            waitFor(() -> true);
            start.add(Calendar.DAY_OF_MONTH, 1);
            pick(start);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.HOUR_OF_DAY, 10);
            click(raise, R.id.img_date_plan_end);
            pick(end);
        }
        // Formatter in GMT, so the expected strings match the GMT labels whatever the host's zone
        // is.
        SimpleDateFormat shown = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        shown.setTimeZone(gmt);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 10);
        Calendar backout = (Calendar) start.clone();
        // Backout is start plus 7 hours and end is start plus 10 hours. For example, a 08:00 GMT
        // start expects an end of 18:00 and a backout of 15:00, shown as dd-MM-yyyy HH:mm.
        backout.add(Calendar.HOUR_OF_DAY, 7);
        TextView gmtEnd = raise.findViewById(R.id.tv_gmt_info_end_date);
        TextView gmtBackout = raise.findViewById(R.id.tv_gmt_info_backstart_date);
        assertEquals(View.VISIBLE, gmtEnd.getVisibility());
        assertEquals(shown.format(end.getTime()), gmtEnd.getText().toString());
        assertEquals(View.VISIBLE, gmtBackout.getVisibility());
        assertEquals(shown.format(backout.getTime()), gmtBackout.getText().toString());
    }
}
