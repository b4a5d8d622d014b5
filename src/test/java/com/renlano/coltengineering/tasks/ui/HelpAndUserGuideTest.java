/*
 * Covers the help-desk ticket screen and the user guide screen, each reached by logging in as the
 * plain user and picking a drawer item on Home. Ticket tests fill the form and attach sparse files
 * of chosen sizes through the attachments dialog and the document picker. They then check either
 * the ticket the gateway stored or the alert shown for each validation failure. Guide tests check
 * that the PDF is cached and offered to a viewer through the app's provider, and that a failed
 * fetch shows an alert.
 */
package com.renlano.coltengineering.tasks.ui;

import static com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkTest.alertMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Help-desk ticket and user guide, opened from the Home drawer. */
public class HelpAndUserGuideTest extends AppTestBase {

    private <T extends Activity> T open(int drawerItem, Class<T> screen) {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        // Waits until dropdown values are stored and Home's progress dialog has closed before the
        // drawer item is picked.
        waitFor(() -> SharedPreferencesManager.fetchDropDownValues(app) != null && !home.isProgressDialogShowing());
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(drawerItem, 0);
        return follow(screen);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private File file(String name, long size) throws IOException {
        File f = new File(app.getExternalFilesDir(null), name);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength makes a file of the requested size without writing content, which is
            // enough for the size checks and the 5 MB limit.
            r.setLength(size);
        }
        return f;
    }

    /** Add in the attachments dialog; the document picker answers with the file. */
    private static void attach(TaskHelpActivity help, File file) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_add).performClick();
        // The picker intent is taken straight from the activity's started list, which assumes
        // nothing else was started before it.
        Intent picker = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(help).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> true);
    }

    @Test
    public void ticketOnBehalfOfAThirdPartyIsHeldWithItsFile() throws IOException {
        TaskHelpActivity help = open(R.id.nav_help, TaskHelpActivity.class);
        click(help, R.id.rad_third_party_user);
        click(help, R.id.rad_on_behalf);
        type(help, R.id.et_username, "lee.partner");
        type(help, R.id.et_full_name, "Lee Partner");
        type(help, R.id.et_email, "lee@partner.example");
        type(help, R.id.et_device_id, "dev-4411");
        type(help, R.id.et_colt_contact_email, "pat.plain@fieldco.example");
        ((Spinner) help.findViewById(R.id.spinner_issue_type)).setSelection(3);
        type(help, R.id.et_issue_description, "Upload of site photos fails");
        click(help, R.id.btn_attachments);
        attach(help, file("site-photo.png", 300_000));
        // Saving the dialog updates the attachment count field checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_changes).performClick();
        assertEquals("1 attachment added", ((TextView) help.findViewById(R.id.et_attachments_num)).getText().toString());
        click(help, R.id.btn_submit);

        // The ticket is read only once it is stored and the raised alert shows.
        waitFor(() -> !gateway.stored("help").isEmpty() && app.getString(R.string.help_raised).equals(alertMessage()));
        JsonObject ticket = gateway.stored("help").get(0);
        assertEquals("Third Party User", ticket.get("userType").getAsString());
        assertEquals("On Behalf", ticket.get("requestedBy").getAsString());
        assertEquals("lee@partner.example", ticket.get("email").getAsString());
        assertEquals("Attachment upload problem", ticket.get("issueType").getAsString());
        JsonObject sent = ticket.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("site-photo.png", sent.get("fileName").getAsString());
        // The file entry reports the sparse file's full 300,000-byte length.
        assertEquals(300_000, sent.get("size").getAsInt());
    }

    @Test
    public void emptyDescriptionBadEmailAndLargeFileShowTheirMessages() throws IOException {
        TaskHelpActivity help = open(R.id.nav_help, TaskHelpActivity.class);
        click(help, R.id.btn_submit);
        // An empty form fails first on the description.
        assertEquals("Please enter issue description", alertMessage());
        click(help, R.id.rad_on_behalf);
        type(help, R.id.et_username, "lee.partner");
        type(help, R.id.et_full_name, "Lee Partner");
        type(help, R.id.et_email, "lee.partner.example");
        click(help, R.id.btn_submit);
        // With on-behalf chosen, the invalid email message shows even though the description is
        // still empty.
        assertEquals("Please enter valid email", alertMessage());
        click(help, R.id.btn_attachments);
        // 6 MB exceeds the 5 MB limit, so the pick is refused with its alert before any submit.
        attach(help, file("survey-video.mp4", 6L * 1024 * 1024));
        assertEquals("You cannot upload a file greater than 5 MB. Please use the camera from the app.", alertMessage());
        // None of the attempts sent a ticket.
        assertEquals(0, gateway.stored("help").size());
    }

    @Test
    public void userGuideIsFetchedCachedAndHandedToAPdfViewer() throws IOException {
        // Registers the pdf extension's MIME type so the viewer intent can carry application/pdf.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf"); // the device's type table
        UserGuideActivity guide = open(R.id.nav_user_guide, UserGuideActivity.class);
        click(guide, R.id.img_download_user_guide);
        Intent[] viewer = new Intent[1];
        // Assigns and tests in one expression, so waitFor ends as soon as any activity has
        // started.
        waitFor(() -> (viewer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("application/pdf", viewer[0].getType());
        // The viewer gets a content Uri from the app's own provider authority.
        assertEquals(app.getPackageName() + ".provider", viewer[0].getData().getAuthority());
        File cached = new File(app.getCacheDir(), "FieldExpertsUserGuide_v2.0.pdf");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/gateway/data/files/FieldExpertsUserGuide_v2.0.pdf")), Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void failedUserGuideFetchShowsItsMessage() {
        UserGuideActivity guide = open(R.id.nav_user_guide, UserGuideActivity.class);
        // failNext is set before the tap, so the guide request is the call that gets the 500.
        gateway.failNext(500);
        click(guide, R.id.img_download_user_guide);
        waitFor(() -> app.getString(R.string.error_something_went_wrong_2).equals(alertMessage()));
    }
}
