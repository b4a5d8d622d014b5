/*
 * Exercises the installation site report for JOB-400102. The site report step first opens a status
 * dialog for success or failure, and next then leads to a questions screen. Some answers require a
 * serial number or a comment, and the screen can save a draft or submit. Submitted reports are
 * checked locally through savedReport, and the gateway's actions are checked after left site is
 * confirmed. The failure path also picks a category and a reason from spinners and ticks a delay
 * reason, and the last test checks that a submit with no questions loaded is refused.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The installation site report: status dialog, questions, required answers and comments, draft, submit, left site. */
public class SiteReportTest extends TaskJobsTestBase {

    @Test
    public void installationReportIsSubmittedThenLeftSite() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400102");
        InstallSiteReportActivity report = openInstallationReport(details);
        ViewGroup root = report.findViewById(R.id.root_layout);
        List<RadioButton> radios = views(root, RadioButton.class);
        tap(radios.get(0));                                   // NTE installed and powered: Yes
        views(root, EditText.class).get(1).setText("NTE-4471"); // its serial number
        tap(radios.get(3));                                   // demarcation point labelled: No
        report.findViewById(R.id.btn_submit).performClick();
        // Answering No on the labelling question makes its comment required, so the first submit
        // is refused until comment field 2 is filled.
        assertEquals("Please enter required comments", message());
        views(root, EditText.class).get(2).setText("Label missing, put up a temporary one");
        report.findViewById(R.id.btn_submit).performClick();
        returnResult(details, report);
        // The submitted report is held locally with the serial number until left site is
        // confirmed.
        savedReport("400102", "NTE-4471");

        confirmLeftSite(details);
        waitFor(() -> gateway.stored("action").size() == 2);
        // Left site records the report as action 8 and then left site as action 6, and the task's
        // status on the gateway becomes Archived(Success).
        JsonObject siteReport = gateway.stored("action").get(0), leftSite = gateway.stored("action").get(1);
        assertEquals(8, siteReport.get("actionId").getAsInt());
        String data = siteReport.get("data").getAsString();
        assertTrue(data, data.contains("\"answer\":\"NTE-4471\"") && data.contains("\"comment\":\"Label missing, put up a temporary one\""));
        assertEquals(6, leftSite.get("actionId").getAsInt());
        assertEquals("SUCCESS", leftSite.get("content").getAsString());
        assertEquals("Archived(Success)", gateway.task("400102").get("STATUS_s").getAsString());
    }

    @Test
    public void savedInstallationDraftReopensFilledAndItsSubmissionIsSentOnLeftSite() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400102");
        InstallSiteReportActivity report = openInstallationReport(details);
        ViewGroup root = report.findViewById(R.id.root_layout);
        tap(views(root, RadioButton.class).get(0));           // NTE installed and powered: Yes
        views(root, EditText.class).get(1).setText("NTE-4471");
        report.findViewById(R.id.btn_submit).performClick();
        // Only the first question is answered, so the submit is refused and the screen stays open.
        assertEquals("Please answer each question.", message());
        // Saving keeps the partial answers as a draft; no action reaches the gateway.
        report.findViewById(R.id.btn_save).performClick();
        returnResult(details, report);
        savedReport("400102", "NTE-4471");
        assertTrue(gateway.stored("action").isEmpty());

        InstallSiteReportActivity reopened = openInstallationReport(details);
        ViewGroup again = reopened.findViewById(R.id.root_layout);
        // Reopening restores the draft: the Yes answer is checked again, and the serial number is
        // back in field 1.
        assertTrue(views(again, RadioButton.class).get(0).isChecked());
        assertEquals("NTE-4471", views(again, EditText.class).get(1).getText().toString());
        tap(views(again, RadioButton.class).get(2));          // demarcation point labelled: Yes
        views(again, EditText.class).get(1).setText("NTE-4472");
        reopened.findViewById(R.id.btn_submit).performClick();
        returnResult(details, reopened);
        // After a real submit, the stored report carries the edited serial number and is flagged
        // as synced.
        assertTrue(savedReport("400102", "NTE-4472").isSynced());

        confirmLeftSite(details);
        waitFor(() -> gateway.stored("action").size() == 2);
        assertEquals(8, gateway.stored("action").get(0).get("actionId").getAsInt());
        assertTrue(gateway.stored("action").get(0).get("data").getAsString().contains("\"answer\":\"NTE-4472\""));
        assertEquals("SUCCESS", gateway.stored("action").get(1).get("content").getAsString());
    }

    @Test
    public void failedInstallationNeedsCategoryAndReasonAndSendsItsDelay() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400102");
        settle();                                             // the task's details, archiving allowed, have loaded
        tapStep(details, R.string.site_report);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.rad_failure));
        dialog.findViewById(R.id.tv_report_next).performClick();
        // Pressing next with failure chosen but no category is refused. The message is waited for
        // rather than read at once.
        waitFor(() -> "Please select a category".equals(message()));
        Spinner category = dialog.findViewById(R.id.spn_category), reason = dialog.findViewById(R.id.spn_subcategory);
        select(category, "Customer");
        select(reason, "No access to site");
        tap(dialog.findViewById(R.id.chk_any_delay));
        ViewGroup delays = dialog.findViewById(R.id.layout_delay_reasons);
        tap(views(delays, CheckBox.class).get(1));            // site access refused
        settle();
        gateway.failNext(500);                                // the questions come from the copy stored at opening
        dialog.findViewById(R.id.tv_report_next).performClick();
        InstallSiteReportActivity report = follow(InstallSiteReportActivity.class);
        ViewGroup root = report.findViewById(R.id.root_layout);
        // The failure questions come from the copy stored when the task opened, even though the
        // request was made to fail. That copy has a single question with two radio buttons.
        waitFor(() -> views(root, RadioButton.class).size() == 2);
        gateway.failNext(0);
        assertTrue(views(root, TextView.class).stream().anyMatch(t -> t.getText().toString().equals("1.Was the customer on site?")));
        tap(views(root, RadioButton.class).get(0));
        views(root, EditText.class).get(1).setText("Security refused entry");
        report.findViewById(R.id.btn_submit).performClick();
        returnResult(details, report);
        // The ticked delay reason is recorded at once as action 7, before left site is confirmed.
        waitFor(() -> gateway.stored("action").size() == 1);
        assertEquals(7, gateway.stored("action").get(0).get("actionId").getAsInt());
        assertTrue(gateway.stored("action").get(0).get("content").getAsString().contains("Site access refused"));
        savedReport("400102", "Security refused entry");

        confirmLeftSite(details);
        // After left site three actions exist: the delay, then the report carrying the failure
        // code and category, then left site with FAILURE.
        waitFor(() -> gateway.stored("action").size() == 3);
        String data = gateway.stored("action").get(1).get("data").getAsString();
        assertTrue(data, data.contains("\"failureCode\":\"CUST_NO_ACCESS\"") && data.contains("\"failureCategory\":\"Customer\""));
        assertEquals("FAILURE", gateway.stored("action").get(2).get("content").getAsString());
        assertEquals("Archived(Fail)", gateway.task("400102").get("STATUS_s").getAsString());
    }

    @Test
    public void submitWithoutLoadedQuestionsAsksForAnswersAndStays() {
        logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        setOnline(false);                                     // no copy of the questions is kept when the task opens
        TaskDetailsActivity details = openPush("400102");
        settle();
        setOnline(true);
        tapStep(details, R.string.site_report);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.rad_success));
        gatewayDown(); // and the questions request fails
        dialog.findViewById(R.id.tv_report_next).performClick();
        InstallSiteReportActivity report = follow(InstallSiteReportActivity.class);
        settle();
        // No questions could load, so the screen shows no radio buttons at all.
        assertTrue(views(report.findViewById(R.id.root_layout), RadioButton.class).isEmpty());
        report.findViewById(R.id.btn_submit).performClick();
        // Even with nothing to answer, the submit is refused and the screen does not finish.
        assertEquals("Please answer each question.", message());
        assertFalse(report.isFinishing());
    }

    private static void select(Spinner spinner, String text) {
        // Builds each item view through the adapter and compares its first TextView with text. The
        // first match is selected, and the trivial wait lets selection callbacks run. When nothing
        // matches, the test fails.
        for (int i = 0; i < spinner.getCount(); i++) {
            View item = spinner.getAdapter().getView(i, null, spinner);
            if (views(item, TextView.class).get(0).getText().toString().equals(text)) {
                spinner.setSelection(i);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Site report step, job completed, next: the questions screen once its questions show. */
    private InstallSiteReportActivity openInstallationReport(TaskDetailsActivity details) {
        tapStep(details, R.string.site_report);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Success is tapped only when it is not already checked.
        if (!((RadioButton) dialog.findViewById(R.id.rad_success)).isChecked()) tap(dialog.findViewById(R.id.rad_success));
        dialog.findViewById(R.id.tv_report_next).performClick();
        InstallSiteReportActivity report = follow(InstallSiteReportActivity.class);
        // The success questions show five radio buttons. Waiting for all five means the questions
        // have loaded before the caller indexes into them.
        waitFor(() -> views(report.findViewById(R.id.root_layout), RadioButton.class).size() == 5);
        return report;
    }
}
