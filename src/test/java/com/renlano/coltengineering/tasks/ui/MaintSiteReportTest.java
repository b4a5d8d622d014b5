/*
 * Exercises the maintenance site report for ticket 800202: marking the outcome, entering spare
 * parts on their own screen, saving a draft, submitting, surviving a rebuild, and filling a serial
 * number from a scanned barcode. Child screens are entered with follow, and their results are
 * handed back with returnResult. Each test thus walks the chain of started screens by hand.
 * Results are checked through the locally saved report (savedReport, storedReport) and through the
 * actions recorded by the gateway. The scan test feeds synthetic camera frames straight into the
 * scanner's preview callback.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.BarCodeScannerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Maintenance site report with its spare parts, and the barcode scan of a part's serial number. */
public class MaintSiteReportTest extends TaskJobsTestBase {

    @Test
    public void maintenanceReportIsSubmittedThenLeftSite() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        MaintSiteReportActivity report = successWithOnePart(details);
        report.findViewById(R.id.btn_submit).performClick();
        returnResult(details, report);
        // The submitted report is expected to be held locally with the returned part's serial
        // number. The gateway's actions are checked only after left site is confirmed.
        savedReport("800202", "SN-55120");

        confirmLeftSite(details);
        waitFor(() -> gateway.stored("action").size() == 2);
        // Stored actions are read in the order they were sent: index 0 is the report (action 17)
        // and index 1 is left site (action 15). The report's data field is a JSON string, so its
        // parts are matched by substring.
        JsonObject siteReport = gateway.stored("action").get(0), leftSite = gateway.stored("action").get(1);
        assertEquals(17, siteReport.get("actionId").getAsInt());
        String data = siteReport.get("data").getAsString();
        assertTrue(data, data.contains("\"partItemCodeReturned\":\"PN-778\"") && data.contains("\"partSerialNoReturned\":\"SN-55120\""));
        assertEquals(15, leftSite.get("actionId").getAsInt());
        assertEquals("SUCCESS", leftSite.get("content").getAsString());
        assertEquals("Resolved", gateway.task("800202").get("STATUS_s").getAsString());
        // The local copy of the report is expected to go away once it has been sent. The removal
        // is waited for, not checked once.
        waitFor(() -> storedReport("800202") == null);
    }

    @Test
    public void sparePartsAreCheckedAndKeptInTheSavedDraft() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        MaintSiteReportActivity report = openReport(details);
        ((EditText) report.findViewById(R.id.et_spare_parts_count)).setText("2");
        report.findViewById(R.id.btn_spare_parts).performClick();
        SparePartDetailsActivity parts = follow(SparePartDetailsActivity.class);
        // With a count of 2, the parts screen shows seven radio buttons per part, 14 in all. The
        // offsets n * 7 in fillPart depend on this.
        assertEquals(14, views(parts.findViewById(R.id.root_layout), RadioButton.class).size());
        fillPart(parts, 0, "PN-778", "SN-55120");
        parts.findViewById(R.id.btn_submit).performClick();
        // Only part 0 is filled at this point, so the submit is refused until the second part is
        // answered too.
        assertEquals("Please answer all questions", message());
        fillPart(parts, 1, "PN-779", "SN-55121");
        parts.findViewById(R.id.btn_submit).performClick();
        returnResult(report, parts);
        report.findViewById(R.id.btn_save).performClick();
        returnResult(details, report);
        savedReport("800202", "SN-55121");
        // Saving a draft stores the report locally but records no action at the gateway.
        assertTrue(gateway.stored("action").isEmpty());

        MaintSiteReportActivity reopened = openReport(details);
        assertEquals("2", ((EditText) reopened.findViewById(R.id.et_spare_parts_count)).getText().toString());
        reopened.findViewById(R.id.btn_spare_parts).performClick();
        SparePartDetailsActivity again = follow(SparePartDetailsActivity.class);
        List<EditText> fields = views(again.findViewById(R.id.root_layout), EditText.class);
        // Field index 4 is part 1's serial number (n * 3 + 1 with n = 1), and radio index 7 is
        // part 1's first choice (n * 7). This shows the draft restored the second part and not
        // only the first.
        assertEquals("SN-55121", fields.get(4).getText().toString());
        assertTrue(views(again.findViewById(R.id.root_layout), RadioButton.class).get(7).isChecked());
    }

    @Test
    public void sparePartsFilledBeforeTheScreenTurnsAreSubmitted() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        MaintSiteReportActivity report = successWithOnePart(details);
        // The spare parts returned before the rebuild must survive in the saved instance state, or
        // the submit on the new instance would be refused.
        MaintSiteReportActivity turned = rebuilt(report);
        turned.findViewById(R.id.btn_submit).performClick();
        // The last message is passed as the assertion text, so a refused submit reports its
        // reason.
        assertTrue(message(), turned.isFinishing());
        returnResult(details, turned);
        String data = savedReport("800202", "SN-55120").getData();
        assertTrue(data, data.contains("\"partItemCodeReturned\":\"PN-778\""));
    }

    /** The report marked Success with one spare part (PN-778, SN-55120) filled and handed back. */
    private MaintSiteReportActivity successWithOnePart(TaskDetailsActivity details) {
        MaintSiteReportActivity report = openReport(details);
        tap(report.findViewById(R.id.rad_success));
        ((EditText) report.findViewById(R.id.et_spare_parts_count)).setText("1");
        report.findViewById(R.id.btn_spare_parts).performClick();
        SparePartDetailsActivity parts = follow(SparePartDetailsActivity.class);
        fillPart(parts, 0, "PN-778", "SN-55120");
        parts.findViewById(R.id.btn_submit).performClick();
        returnResult(report, parts);
        return report;
    }

    @Test
    public void scannedBarcodeBecomesThePartSerialNumber() {
        // Registers a 300 ms duration for the notification sound. Robolectric's media player can
        // then prepare that resource during the scan.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.notification),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // A back-facing camera is registered at index 0 so the scanner has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        MaintSiteReportActivity report = openReport(details);
        ((EditText) report.findViewById(R.id.et_spare_parts_count)).setText("1");
        report.findViewById(R.id.btn_spare_parts).performClick();
        SparePartDetailsActivity parts = follow(SparePartDetailsActivity.class);
        ViewGroup root = parts.findViewById(R.id.root_layout);
        views(root, ImageButton.class).get(1).performClick();   // scan beside the serial number
        BarCodeScannerActivity scanner = follow(BarCodeScannerActivity.class);
        // The scanner's camera is reached by reflection through its mCodeScanner field. Frames can
        // then be pushed into the preview callback directly, and the preview size tells how large
        // each frame must be.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "mCodeScanner"), "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame with no barcode must not end the scanner. The wait on a condition that is
        // already true only gives queued work its turn before the check.
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        waitFor(() -> true);
        assertFalse(scanner.isFinishing());
        // A frame carrying a Code 128 of SN-90417 should decode, and the scanner finishes once it
        // does.
        shadowOf(camera).invokePreviewCallback(frame(size, "SN-90417"));
        waitFor(scanner::isFinishing);
        returnResult(parts, scanner);
        // With one part, EditText index 1 is that part's serial field, beside the scan button that
        // was pressed.
        assertEquals("SN-90417", views(root, EditText.class).get(1).getText().toString());
    }

    private MaintSiteReportActivity openReport(TaskDetailsActivity details) {
        // On a maintenance ticket the site report step goes straight to the report screen, with no
        // status dialog between them.
        tapStep(details, R.string.site_report);
        return follow(MaintSiteReportActivity.class);
    }

    /** The screen as the system rebuilds it after a rotation, from the state it saved. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T rebuilt(T activity) {
        Bundle state = new Bundle();
        // The state is written through the real save path into a fresh Bundle. The new instance is
        // built from the same class and intent and run through setup with that bundle, so it
        // restores from what the old one saved. The old instance is left as it was.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        // The cast is unchecked because getClass yields Class<? extends Activity> rather than
        // Class<T>.
        return Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state).get();
    }

    /** Part n: arrived healthy, used, not repaired, with its item code and serial number. */
    private static void fillPart(SparePartDetailsActivity parts, int n, String itemCode, String serial) {
        ViewGroup root = parts.findViewById(R.id.root_layout);
        // Each part owns a block of seven radio buttons and three text fields, in screen order.
        // For n = 1 the taps hit radios 7, 10 and 13, and the item code and serial number go into
        // fields 3 and 4.
        List<RadioButton> radios = views(root, RadioButton.class);
        tap(radios.get(n * 7));
        tap(radios.get(n * 7 + 3));
        tap(radios.get(n * 7 + 6));
        List<EditText> fields = views(root, EditText.class);
        fields.get(n * 3).setText(itemCode);
        fields.get(n * 3 + 1).setText(serial);
    }

    /** A camera preview frame (NV21) of a white sheet, with a Code 128 barcode of the text on it if given. */
    private static byte[] frame(Camera.Size size, String text) {
        // NV21 is a full-size luminance plane followed by interleaved chroma at quarter
        // resolution. A 640 by 480 preview therefore needs 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luminance 0xFF is white, and chroma 0x80 is neutral. Together they give a plain white
        // picture with no colour cast.
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 0x80);
        if (text != null) {
            // The code is encoded three quarters of the frame wide and a third high, then centred.
            // For 640 by 480 the requested size is 480 by 160, placed from column 80 and row 160.
            BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, size.width * 3 / 4, size.height / 3);
            int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    // Only the luminance plane is darkened, at row top + y and column left + x,
                    // since that plane is what the decoder reads.
                    if (code.get(x, y)) nv21[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return nv21;
    }
}
