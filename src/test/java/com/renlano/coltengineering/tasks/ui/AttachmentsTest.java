/*
 * Drives the task screens under Robolectric with native graphics: the task list, the Attachments
 * tab, the attachments step, the image chooser and the photo editor. Each test asserts on what
 * reaches the test gateway, the local database, WorkManager, toasts and notifications. Uploads are
 * judged by the action id, file name and byte size the gateway stored. An offline pick must
 * instead leave an unsynced action execution and a queued sync job. Downloads are run by building
 * the download service from the intent the app started, then checking its notifications and the
 * file written to the public Downloads folder.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.actionimageview.ActionImageView;
import com.renlano.coltengineering.custom.icontab.IconTabLayout;
import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.imageeditor.PhotoEditorActivity;
import com.renlano.coltengineering.imageeditor.shapemaker.ShapeMakerView;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.data.model.UploadedImagesModel;
import com.renlano.coltengineering.tasks.sync.AttachmentDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Uploading documents and photos to a task, editing a photo, and downloading an attachment. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttachmentsTest extends TaskJobsTestBase {

    /**
     * Body of the uploaded document; the gateway must report its UTF-8 byte length as fileSize, so
     * editing the text moves the expected size with it.
     */
    private static final byte[] NOTES = "Patch panel PP-3, port 14\nCustomer contact on site: reception\n".getBytes(StandardCharsets.UTF_8);

    @Test
    public void documentPickedOnTheAttachmentsTabIsUploaded() {
        // This job expects action id 5, while task 800202 in the next tests expects 14, so the
        // action id follows the task opened from the list.
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        AttachmentUploadFragment upload = attachmentsTab(details, AttachmentUploadFragment.class);
        pickDocument(details, upload.getView(), "site-notes.txt", NOTES);
        waitFor(() -> gateway.stored("attachment").size() == 1);
        JsonObject sent = gateway.stored("attachment").get(0);
        assertEquals(5, sent.get("actionId").getAsInt());
        assertEquals("site-notes.txt", sent.get("fileName").getAsString());
        assertEquals(NOTES.length, sent.get("fileSize").getAsInt());
        // The upload must also show in the tab's uploaded list, not only at the gateway.
        waitFor(() -> titles(upload.getView()).contains("site-notes.txt"));
    }

    @Test
    public void documentFromTheAttachmentsStepIsUploadedForAMaintenanceTask() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        tapStep(details, R.string.add_attachments);
        UploadFileActivity files = follow(UploadFileActivity.class);
        // The picker's answer goes to UploadFileActivity, the screen the attachments step opens,
        // so the document button is looked up on its content view.
        pickDocument(files, files.findViewById(android.R.id.content), "site-notes.txt", NOTES);
        waitFor(() -> gateway.stored("attachment").size() == 1);
        assertEquals(14, gateway.stored("attachment").get(0).get("actionId").getAsInt());
        assertEquals(NOTES.length, gateway.stored("attachment").get(0).get("fileSize").getAsInt());
        // The success toast is awaited before the screen's own list is read, so the list is
        // checked after the upload has answered.
        waitFor(() -> "Attachment uploaded successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(files.findViewById(R.id.recycler_view)).contains("site-notes.txt"));
        files.findViewById(R.id.img_back).performClick();
        // Back and the delivered result come before the tab is read, so the tab is checked after
        // the details screen has seen the upload screen's result.
        returnResult(details, files);
        View uploaded = attachmentsTab(details, AttachmentUploadFragment.class).getView();
        waitFor(() -> titles(uploaded).contains("site-notes.txt"));
    }

    @Test
    public void reUploadingAnEarlierRowSendsThatRowsOwnFile() {
        // A second document whose size differs from NOTES, so a re-upload of the first row can be
        // told apart by fileSize as well as by name.
        byte[] wiring = "Cross-connect CC-7 to rack B2, fibre pair 5/6\n".getBytes(StandardCharsets.UTF_8);
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        tapStep(details, R.string.add_attachments);
        UploadFileActivity files = follow(UploadFileActivity.class);
        pickDocument(files, files.findViewById(android.R.id.content), "site-notes.txt", NOTES);
        waitFor(() -> gateway.stored("attachment").size() == 1);
        pickDocument(files, files.findViewById(android.R.id.content), "wiring.txt", wiring);
        // Waits for both the second upload and its row, so the list holds both rows before the
        // earlier one is tapped.
        waitFor(() -> gateway.stored("attachment").size() == 2 && texts(files.findViewById(R.id.recycler_view)).contains("wiring.txt"));
        // The upload button on the first row must resend that row's own file, so the third stored
        // upload is checked against NOTES' name and length, not the wiring file's.
        uploadRow(files, "site-notes.txt").findViewById(R.id.btn_upload).performClick();
        waitFor(() -> gateway.stored("attachment").size() == 3);
        JsonObject again = gateway.stored("attachment").get(2);
        assertEquals("site-notes.txt", again.get("fileName").getAsString());
        assertEquals(NOTES.length, again.get("fileSize").getAsInt());
    }

    @Test
    public void documentPickedOfflineIsKeptForTheSync() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        AttachmentUploadFragment upload = attachmentsTab(details, AttachmentUploadFragment.class);
        // Pending work settles while online, then the network goes off, so only the pick itself
        // runs offline.
        settle();
        setOnline(false);
        pickDocument(details, upload.getView(), "site-notes.txt", NOTES);
        waitFor(() -> "Attachment has been saved. It will be uploaded once the network is available.".equals(ShadowToast.getTextOfLatestToast()));
        // A one-element array lets the lambda record the match it finds.
        TaskActionExecution[] kept = new TaskActionExecution[1];
        waitFor(() -> {
            for (TaskActionExecution e : AppDatabase.getInstance(app).taskActionExecutionDao().getActionsByTask("800202")) {
                // Only an unsynced execution of action 14, the attachments step of this task,
                // counts as the kept pick.
                if (e.getActionId() == 14 && !e.isSynced()) kept[0] = e;
            }
            return kept[0] != null;
        });
        // The kept data must name the file; passing the data as the message prints it if this
        // fails.
        assertTrue(kept[0].getData(), kept[0].getData().contains("site-notes.txt"));
        // Nothing reached the gateway, yet a unique work entry named sync_data must exist to carry
        // the upload later.
        assertTrue(gateway.stored("attachment").isEmpty());
        waitFor(() -> !work("sync_data").isEmpty());
    }

    @Test
    public void readOnlyTaskOffersNoUpload() throws Exception {
        // Another client sends an assignment that gives the SA user the secondary role on task
        // 800201; the test expects that role to leave the task read-only for them.
        otherClient(LEAD, "201028.085852.reZ", "[{\"email\":\"pat.plain@fieldco.example\",\"taskId\":\"800201\",\"role\":\"primary\"},"
                + "{\"email\":\"alex.sa@fieldco.example\",\"taskId\":\"800201\",\"role\":\"secondary\"}]", null, null);
        TaskDetailsActivity details = openFromList(SA, SA_PASSWORD, "800201");
        View upload = attachmentsTab(details, AttachmentUploadFragment.class).getView();
        // Both entry points must be off: the add-file button on the tab, and the attachments step
        // in the action list.
        waitFor(() -> !upload.findViewById(R.id.btn_add_file).isEnabled());
        assertFalse(stepButton(openActions(details), details.getString(R.string.add_attachments)).isClickable());
    }

    @Test
    public void photoTakenWithTheCameraIsEditedAndUploaded() throws Exception {
        // Grants the camera permission and registers a camera activity for the image-capture
        // intent, so the app finds one to start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, captures);
        // Creates the app's FileProvider from its manifest authority, so the output Uri handed to
        // the camera can be opened for writing.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        AttachmentUploadFragment upload = attachmentsTab(details, AttachmentUploadFragment.class);
        upload.getView().findViewById(R.id.btn_add_image).performClick();
        ChooseImageActivity chooser = follow(ChooseImageActivity.class);
        chooser.findViewById(R.id.btn_from_camera).findViewById(R.id.root_layout).performClick();
        Intent shot = started(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent carries the output Uri; writing the photo bytes there plays the
        // camera's part.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the shot through the provider (its stream, not the descriptor, is
        // closed: closing a descriptor needs java.io opened to reflection on this JVM).
        try (OutputStream out = new FileOutputStream(app.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            out.write(photo());
        }
        // RESULT_OK with no data intent, as a camera answers after writing to EXTRA_OUTPUT.
        shadowOf(chooser).receiveResult(shot, Activity.RESULT_OK, null);
        chooser.findViewById(R.id.btn_edit).findViewById(R.id.root_layout).performClick();
        PhotoEditorActivity editor = follow(PhotoEditorActivity.class);
        // The row and child indexes choose circle, large and red, as the trailing comments say, so
        // the pixel checks below depend on that list order.
        row(editor, R.id.rv_shapes, 1).performClick();                       // circle
        row(editor, R.id.rv_sizes, 2).performClick();                        // large
        ((ViewGroup) editor.findViewById(R.id.layout_colors)).getChildAt(2).performClick(); // red
        ShapeMakerView canvas = editor.findViewById(R.id.shape_maker_view);
        // A down and an up at the centre of the canvas draw one shape there.
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_UP, x, y);
        editor.findViewById(R.id.btn_done).performClick();
        // The editor returns the edited image's file path under the task_image key.
        String edited = shadowOf(editor).getResultIntent().getStringExtra(editor.getString(R.string.task_image));
        returnResult(chooser, editor);

        byte[] jpeg = Files.readAllBytes(Paths.get(edited));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The saved bitmap can differ in size from the view, so view coordinates are scaled, and
        // the large circle's radius is 56 density-independent pixels. Example: a canvas 1080 px
        // wide saved at 540 px gives scale 0.5, and at density 2.0 the ring lies 112 × 0.5 = 56
        // saved pixels right of centre.
        float scale = saved.getWidth() / (float) canvas.getWidth(), large = 56 * editor.getResources().getDisplayMetrics().density;
        int cx = Math.round(x * scale), cy = Math.round(y * scale);
        assertTrue(isRed(saved.getPixel(cx + Math.round(large * scale), cy)));         // the red ring of the large circle
        assertFalse(isRed(saved.getPixel(cx, cy)));                                     // not filled
        // The point halfway to the ring must also be unpainted, which tells an outline from a
        // filled disc.
        assertFalse(isRed(saved.getPixel(cx + Math.round(large * scale / 2), cy)));

        chooser.findViewById(R.id.btn_continue).findViewById(R.id.root_layout).performClick();
        returnResult(details, chooser);
        // Continue hands the edited photo to the details screen, and yes in the confirmation
        // dialog starts the upload.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> gateway.stored("attachment").size() == 1);
        // Name and length come from the edited file, so the editor's output is what was sent, not
        // the raw shot.
        assertEquals(new File(edited).getName(), gateway.stored("attachment").get(0).get("fileName").getAsString());
        assertEquals(new File(edited).length(), gateway.stored("attachment").get(0).get("fileSize").getAsLong());
        waitFor(() -> titles(upload.getView()).contains(new File(edited).getName()));
    }

    @Test
    public void galleryPhotoMarkedAsDemarcationPointIsUploadedUnderThatName() {
        byte[] photo = photo();
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "800202");
        View upload = attachmentsTab(details, AttachmentUploadFragment.class).getView();
        upload.findViewById(R.id.btn_add_image).performClick();
        ChooseImageActivity chooser = follow(ChooseImageActivity.class);
        chooser.findViewById(R.id.btn_from_gallery).findViewById(R.id.root_layout).performClick();
        // The content Uri only identifies the document; the stream supplier makes it readable with
        // the photo bytes.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A5512");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        // The gallery pick goes out as a chooser intent and is answered with the picked Uri as
        // data.
        shadowOf(chooser).receiveResult(started(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.image_action_layout).getVisibility());
        tap(chooser.findViewById(R.id.chk_demarcation_image));
        chooser.findViewById(R.id.btn_continue).findViewById(R.id.root_layout).performClick();
        returnResult(details, chooser);
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> gateway.stored("attachment").size() == 1);
        // Marking the demarcation point renames the upload to a fixed png name, yet fileSize
        // equals the JPEG's length, so the picked bytes are sent as they are.
        assertEquals("demarcationPoint.png", gateway.stored("attachment").get(0).get("fileName").getAsString());
        assertEquals(photo.length, gateway.stored("attachment").get(0).get("fileSize").getAsInt());
        waitFor(() -> titles(upload).contains("demarcationPoint.png"));
    }

    @Test
    public void galleryPhotoPickedUnderViewImagesFillsItsSlotAndIsSaved() {
        byte[] photo = photo();
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        details.findViewById(R.id.btn_view_image).performClick();
        UploadImagesActivity images = follow(UploadImagesActivity.class);
        ActionImageView slot = images.findViewById(R.id.image1);
        slot.findViewById(R.id.img_add_image).performClick();
        ChooseImageActivity chooser = follow(ChooseImageActivity.class);
        chooser.findViewById(R.id.btn_from_gallery).findViewById(R.id.root_layout).performClick();
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A5513");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        shadowOf(chooser).receiveResult(started(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(picked));
        chooser.findViewById(R.id.btn_continue).findViewById(R.id.root_layout).performClick();
        returnResult(images, chooser);
        assertNotNull(slot.getImage());
        // Filling the first slot reveals the second.
        assertEquals(View.VISIBLE, images.findViewById(R.id.image2).getVisibility());
        images.findViewById(R.id.btn_upload).performClick();
        // The screen finishes after a delay; the main looper idles 1.5 s, so the finish and toast
        // must come within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(images.isFinishing());
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        UploadedImagesModel saved = (UploadedImagesModel) shadowOf(images).getResultIntent().getSerializableExtra(images.getString(R.string.task_image));
        assertNotNull(saved.getImage(0));
        // The result model carries slot 0 and leaves slot 1 null, one entry per filled slot.
        assertNull(saved.getImage(1));
        returnResult(details, images);
        // Taking the result must not close the task details screen.
        assertFalse(details.isFinishing());
    }

    @Test
    public void attachmentIsDownloadedToDownloadsWithProgressAndDoneNotifications() throws Exception {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        View downloads = attachmentsTab(details, AttachmentDownloadFragment.class).getView();
        waitFor(() -> titles(downloads).contains("site-survey.png"));
        // Expected time is 14:20 UTC three days before today, formatted in the JVM's default zone
        // with the row's pattern; it must agree with the gateway's record for this file.
        assertEquals(new SimpleDateFormat("dd MMM yyyy HH:mm").format(Date.from(LocalDate.now(ZoneOffset.UTC).minusDays(3).atTime(14, 20).toInstant(ZoneOffset.UTC))),
                ((TextView) downloadRow(downloads, "site-survey.png").findViewById(R.id.tv_time)).getText().toString());
        assertEquals("1 KB", ((TextView) downloadRow(downloads, "site-survey.png").findViewById(R.id.tv_size)).getText().toString());
        downloadRow(downloads, "site-survey.png").findViewById(R.id.img_download).performClick();
        runDownload();
        Notification progress = notification();
        // The notification read right after the service runs must still be the progress one,
        // titled with the file name; the completion text replaces it later.
        assertEquals(app.getString(R.string.downloading_file), shadowOf(progress).getContentText());
        assertEquals("site-survey.png", shadowOf(progress).getContentTitle());
        waitFor(() -> app.getString(R.string.download_complete).equals(shadowOf(notification()).getContentText()));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "site-survey.png");
        // The saved file must equal the gateway's source file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/gateway/data/files/site-survey.png")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void twoDownloadsRunningTogetherEachCompleteUnderTheirOwnTitle() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        View downloads = attachmentsTab(details, AttachmentDownloadFragment.class).getView();
        waitFor(() -> titles(downloads).containsAll(Arrays.asList("site-survey.png", "access-notes.txt")));
        downloadRow(downloads, "site-survey.png").findViewById(R.id.img_download).performClick();
        downloadRow(downloads, "access-notes.txt").findViewById(R.id.img_download).performClick();
        // The service takes the second intent before the server has answered the first.
        Intent first = nextDownload(), second = nextDownload();
        // The first intent goes through the normal service lifecycle; the second is fed to
        // onHandleIntent of the same instance by reflection, so both requests share one service
        // object while the first is still pending.
        AttachmentDownloadService service = Robolectric.buildIntentService(AttachmentDownloadService.class, first).create().handleIntent().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, second));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        waitFor(() -> new File(dir, "site-survey.png").exists() && new File(dir, "access-notes.txt").exists());
        List<String> done = new ArrayList<>();
        // Collects the title of every notification carrying the completion text; sorting makes the
        // check independent of finish order and catches one download posting under the other's
        // title.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (app.getString(R.string.download_complete).equals(String.valueOf(shadowOf(n).getContentText()))) done.add(String.valueOf(shadowOf(n).getContentTitle()));
        }
        Collections.sort(done);
        assertEquals(Arrays.asList("access-notes.txt", "site-survey.png"), done);
    }

    @Test
    public void failedDownloadShowsTheErrorNotification() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        View downloads = attachmentsTab(details, AttachmentDownloadFragment.class).getView();
        waitFor(() -> titles(downloads).contains("access-notes.txt"));
        downloadRow(downloads, "access-notes.txt").findViewById(R.id.img_download).performClick();
        settle();
        // Work settles before failNext, so the 500 answers the download request, not an earlier
        // call.
        gateway.failNext(500);
        runDownload();
        waitFor(() -> app.getString(R.string.error_in_downloading_file).equals(shadowOf(notification()).getContentText()));
    }

    @Test
    public void downloadNeedsTheNetwork() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        View downloads = attachmentsTab(details, AttachmentDownloadFragment.class).getView();
        waitFor(() -> titles(downloads).contains("site-survey.png"));
        setOnline(false);
        downloadRow(downloads, "site-survey.png").findViewById(R.id.img_download).performClick();
        assertEquals(app.getString(R.string.network_required_for_att_download), message());
        // Offline, the tap only shows the message; a null next started service proves no download
        // was queued.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    /** Runs the download service the app started, as the system would. */
    private void runDownload() {
        // handleIntent runs the service's work for the next started intent on the test thread.
        Robolectric.buildIntentService(AttachmentDownloadService.class, nextDownload()).create().handleIntent();
    }

    /** Add document on the given screen, the picker's answer to the host activity, then the upload confirmed. */
    private void pickDocument(Activity host, View screen, String name, byte[] content) {
        screen.findViewById(R.id.btn_add_doc).performClick();
        // started() drains the activities the app started until the document-picker intent
        // appears, and the result answers that intent on the host.
        shadowOf(host).receiveResult(started(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, new Intent().setData(document(name, content)));
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
    }

    /** The next intent the app started the download service with. */
    private Intent nextDownload() {
        Intent started = shadowOf(app).getNextStartedService();
        // Fails at once if the app started some other service.
        assertEquals(AttachmentDownloadService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The row of the upload screen's list showing the given file, laid out as shown. */
    private static View uploadRow(Activity screen, String title) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Measuring and laying out in a fixed 1080 × 5000 box makes the RecyclerView bind its
        // children; rows beyond that height would not be found.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_title_value)).getText().toString().equals(title)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The latest notification is taken as the last one in the manager's list.
        return all.get(all.size() - 1);
    }

    private static View downloadRow(View root, String title) {
        RecyclerView rows = root.findViewById(R.id.recycler_view);
        // No layout here: each caller has already laid the list out through titles in its waitFor.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_attach_title)).getText().toString().equals(title)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean isRed(int pixel) {
        // Loose thresholds allow for JPEG artefacts and antialiasing on the red stroke, while the
        // grey 120 background stays below the red bound.
        return Color.red(pixel) > 150 && Color.green(pixel) < 110 && Color.blue(pixel) < 110;
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same instant, and meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Row n of a list on the screen, laid out as shown. */
    private static View row(Activity screen, int list, int n) {
        RecyclerView rows = screen.findViewById(list);
        // The list is not laid out here, so n must be a child the editor has already bound.
        return rows.getChildAt(n).findViewById(R.id.root_layout);
    }

    /** A 640x480 JPEG of a grey wall, as a phone camera would save it. */
    private static byte[] photo() {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // A flat grey of 120 in each channel, so no background pixel can pass isRed.
        b.eraseColor(Color.rgb(120, 120, 120));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A document the system's picker offers, readable through the content resolver as its provider serves it. */
    private Uri document(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + name);
        // The supplier returns a fresh stream on each call, so the app can open the document more
        // than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** The intent the app started last with this action (or for this class name). */
    private Intent started(String actionOrClass) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains every started activity and keeps the last match, so an earlier intent with
            // the same action is passed over.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (actionOrClass.equals(i.getAction()) || (i.getComponent() != null && i.getComponent().getClassName().equals(actionOrClass))) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private List<WorkInfo> work(String name) {
        try {
            // Blocks on the future and turns any failure into an AssertionError.
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The titles an attachment list under the view shows. */
    private static List<String> titles(View root) {
        RecyclerView rows = root.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_attach_title)).getText().toString());
        return out;
    }

    /** Taps the task's Attachments tab, then its Downloads or Uploaded tab, and returns that page. */
    private static <T extends Fragment> T attachmentsTab(TaskDetailsActivity details, Class<T> page) {
        ((IconTabLayout) details.findViewById(R.id.tab_layout)).getChildAt(3).findViewById(R.id.root_layout).performClick();
        TabLayout tabs = fragment(details, TaskAttachmentsFragment.class).getView().findViewById(R.id.tab_layout);
        // Index 1 is the uploaded page; any other class asks for index 0, the downloads page.
        tabs.getTabAt(page == AttachmentUploadFragment.class ? 1 : 0).view.performClick();
        // An always-true waitFor serves as a settle step before the page is looked up.
        waitFor(() -> true);
        return fragment(details, page);
    }

    private static <T extends Fragment> T fragment(TaskDetailsActivity details, Class<T> type) {
        // Searches top-level fragments and one level of child fragments; deeper nesting is not
        // searched.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
