package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** What the site report and attachment job tests do besides reaching a task: steps, taps, results, dialogs. */
public abstract class TaskJobsTestBase extends TaskDetailsTestBase {

    /** The user works the screens with a finger, so the windows are in touch mode. */
    @Before
    public void touchMode() {
        // Set before every test, so the views behave as after a real touch and not as after
        // keyboard or trackball input.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** Opens the actions pop-up and taps the action button of the step with this title once it is active. */
    protected static void tapStep(TaskDetailsActivity details, int title) {
        View button = stepButton(openActions(details), details.getString(title));
        // View.performClick runs the listener without checking clickability, so this wait is what
        // keeps a step from firing before the screen enables it.
        waitFor(button::isClickable);
        button.performClick();
    }

    /** Hands the result of a finished screen back to the screen that started it, as the system does. */
    protected static void returnResult(Activity caller, Activity finished) {
        // A result is handed back only from a screen that has called finish; this fails if the
        // screen is still open.
        assertTrue(finished.isFinishing());
        // The finished screen's own intent serves as the request; receiveResult matches the result
        // to the caller through it.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The site report kept on the device for the task, or null. */
    protected SiteReportModel storedReport(String taskId) {
        // Built from the same singletons the app uses, so this reads the same local store the
        // screens write to.
        return TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(app), TaskLocalDataSource.getInstance(app)).getSiteReport(taskId);
    }

    /** The site report kept on the device for the task, once its write (with this text) has landed. */
    protected SiteReportModel savedReport(String taskId, String containing) {
        // The write lands later than the tap. Before it lands the report is null, or it still
        // holds older data without the text.
        waitFor(() -> storedReport(taskId) != null && storedReport(taskId).getData().contains(containing));
        return storedReport(taskId);
    }

    /** Taps "yes" on the left-site confirmation. */
    protected static void confirmLeftSite(TaskDetailsActivity details) {
        tapStep(details, com.renlano.coltengineering.R.string.left_site);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The message of the alert shown last, once the screen has handled what is pending. */
    protected static String message() {
        // Runs the main-thread work that is waiting, so a dialog posted by the last action is
        // already shown.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back and skips dialogs without a message, such as custom
        // layouts.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            TextView text = d.findViewById(android.R.id.message);
            // An AlertDialog's message comes from its shadow. Other dialogs are read from the
            // platform message view, if they have one.
            CharSequence m = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : text == null ? null : text.getText();
            if (m != null && m.length() > 0) return m.toString();
        }
        // The result is empty, never null, when no dialog has a message.
        return "";
    }

    /** The views of a type under a view, depth first. */
    protected static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The view itself comes first, then each child subtree in order (pre-order).
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return out;
    }
}
