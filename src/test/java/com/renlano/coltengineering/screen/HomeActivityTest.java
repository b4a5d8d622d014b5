/*
 * Covers HomeActivity after login. It checks the start-up sync that stores categories and
 * drop-down values, a lost session sending the user back to login, the version-update alert and
 * About screen, drawer and toolbar navigation with Back, the offline banner and reload, and
 * logout. nextStarted() waits for the next started-activity intent. shownAlert() waits for a
 * showing AlertDialog whose message starts with the given text. shown() reads the fragment
 * currently in the home container.
 */
package com.renlano.coltengineering.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.ui.HomeScreenFragment;
import com.renlano.coltengineering.notification.ui.NotificationListActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.profile.ui.ProfileFragment;
import com.renlano.coltengineering.settings.SettingsContainerFragment;
import com.renlano.coltengineering.tasks.ui.TaskHelpActivity;
import com.renlano.coltengineering.tasks.ui.UserGuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Home start-up sync, drawer and toolbar menu, version update, network banner and logout. */
public class HomeActivityTest extends AppTestBase {

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue. The assignment
        // inside the condition therefore keeps the one it returned, since a second call would give
        // the next intent or null.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The showing alert whose message starts with the given text. */
    private static AlertDialog shownAlert(String message) {
        // A one-element array, because the lambda cannot assign to a local variable.
        AlertDialog[] alert = new AlertDialog[1];
        waitFor(() -> {
            // Scans every dialog shown so far. It skips those no longer showing and those without
            // the standard message view. A later match overwrites an earlier one, so the last
            // matching dialog wins. startsWith lets callers pass only the opening of a longer
            // message.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d instanceof AlertDialog && d.isShowing() && d.findViewById(android.R.id.message) != null
                        && ((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith(message))
                    alert[0] = (AlertDialog) d;
            return alert[0] != null;
        });
        return alert[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment shown(HomeActivity home) {
        // The lookup comes after whatever waitFor runs. findFragmentById then returns the fragment
        // most recently added to container_home.
        waitFor(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.container_home);
    }

    @Test
    public void startUpSyncStoresCategoriesAndDropDowns() {
        HomeActivity home = logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        waitFor(() -> SharedPreferencesManager.fetchDropDownValues(app) != null && !home.isProgressDialogShowing());
        // Index 1 is the second stored category.
        assertEquals("Emergency Work", SharedPreferencesManager.fetchCategory(app).get(1).getCategoryName());
        // getVERSION() on the drop-down values returns an array. The version field of its first
        // entry is compared as the string "3".
        assertEquals("3", SharedPreferencesManager.fetchDropDownValues(app).getVERSION()[0].getVERSION());
    }

    @Test
    public void invalidTokenReturnsToLogin() {
        logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        gateway.reset(); // the session is gone, as when the token expires
        // Relaunching HomeActivity with the stored token after the reset must route to
        // LoginActivity. It must also store loggedInStatus as false.
        launch(HomeActivity.class);
        follow(LoginActivity.class);
        assertFalse(SharedPreferencesManager.getUserValue(app).loggedInStatus);
    }

    @Test
    public void versionAlertShowsLatestVersionAndCountsNotNow() {
        logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        // The alert appears after login with no tap. It is found by the start of its message.
        AlertDialog alert = shownAlert("Faster task list, comments offline and a new user guide.");
        // The title is the version label resource, a space, and the latest version.
        assertEquals(app.getString(R.string.version) + " 3.0", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !alert.isShowing());
        // The negative button is "not now". One click must leave the stored count at 1, which
        // assumes it started at zero.
        assertEquals(1, SharedPreferencesManager.getVersionUpdateNotNowCount(app));
    }

    @Test
    public void aboutSaysNotLatestAndUpdateNowOpensTheStore() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu();
        // performIdentifierAction takes an item id, so this picks the item whose id equals size()
        // - 1.
        drawer.performIdentifierAction(drawer.size() - 1, 0);
        AboutVersionActivity about = follow(AboutVersionActivity.class);
        // The description fills in after the screen opens, so the test waits for non-empty text
        // before asserting.
        waitFor(() -> text(about, R.id.tv_description).length() > 0);
        assertEquals("Faster task list, comments offline and a new user guide.", text(about, R.id.tv_description));
        // The update button is visible because the installed version is not the latest one.
        assertEquals(View.VISIBLE, about.findViewById(R.id.btn_update_now).getVisibility());
        about.findViewById(R.id.btn_update_now).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent's data is the store details page for the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void drawerAndToolbarItemsOpenTheirScreensAndBackReturns() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu();
        drawer.performIdentifierAction(R.id.nav_profile, 0);
        assertTrue(shown(home) instanceof ProfileFragment);
        home.onBackPressed();
        assertTrue(shown(home) instanceof HomeScreenFragment);
        drawer.performIdentifierAction(R.id.nav_settings, 0);
        assertTrue(shown(home) instanceof SettingsContainerFragment);
        home.onBackPressed();
        assertTrue(shown(home) instanceof HomeScreenFragment);
        // Home is chosen while Home is already shown, then Profile, then Back. Reselecting Home
        // must not change the stack so that Back leaves no Home fragment or finishes the activity.
        // That is why isFinishing is checked below.
        drawer.performIdentifierAction(R.id.nav_home, 0);
        assertTrue(shown(home) instanceof HomeScreenFragment);
        drawer.performIdentifierAction(R.id.nav_profile, 0);
        assertTrue(shown(home) instanceof ProfileFragment);
        home.onBackPressed(); // Home chosen again must stay at the bottom of the stack
        assertTrue("back from Profile shows " + shown(home), shown(home) instanceof HomeScreenFragment);
        assertFalse(home.isFinishing());

        // items and screens are parallel arrays: entry i of one pairs with entry i of the other.
        // They must keep the same length and order.
        int[] items = {R.id.nav_notifications, R.id.nav_help, R.id.nav_user_guide};
        Class<?>[] screens = {NotificationListActivity.class, TaskHelpActivity.class, UserGuideActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.performIdentifierAction(items[i], 0);
            // Only the intent's target class is checked. nextStarted() takes each intent off the
            // queue, so each round sees its own.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        Menu toolbar = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        toolbar.performIdentifierAction(R.id.task_help, 0);
        // The toolbar's help entry is followed into a real TaskHelpActivity. This checks that Back
        // finishes that activity while home stays open.
        TaskHelpActivity help = follow(TaskHelpActivity.class);
        help.onBackPressed();
        assertTrue(help.isFinishing());
        toolbar.performIdentifierAction(R.id.user_guide, 0);
        assertEquals(UserGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineShowsBarAndPlaceholdersAndComingBackReloads() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept here so it can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A sticky broadcast is sent before login so the home screen's receiver gets the current,
        // online state as soon as it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        HomeActivity home = logIn(LEAD, LEAD_PASSWORD, HomeActivity.class);
        // 10 is the lead user's total.
        waitFor(() -> text(home, R.id.tv_total_value).equals("10"));
        assertEquals(View.GONE, home.findViewById(R.id.tv_network_status).getVisibility());

        // Robolectric's ShadowNetworkInfo builds a disconnected Wi-Fi network and makes it the
        // active one. The next broadcast then reports offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> home.findViewById(R.id.tv_network_status).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.task_blur).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_plan_works_blur).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.task_numbers).getVisibility());

        ((TextView) home.findViewById(R.id.tv_total_value)).setText("");
        // The total was cleared just above. The wait for 10 can therefore only pass if coming back
        // online reloads the counts, not because the old value stayed.
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> text(home, R.id.tv_total_value).equals("10"));
        assertEquals(View.GONE, home.findViewById(R.id.tv_network_status).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.task_numbers).getVisibility());
    }

    @Test
    public void logoutAfterConfirmReturnsToLogin() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The drawer's logout first shows a confirmation alert, matched by the logout confirmation
        // string.
        AlertDialog confirm = shownAlert(app.getString(R.string.logout_confirmation));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(LoginActivity.class);
        assertFalse(SharedPreferencesManager.getUserValue(app).loggedInStatus);
        // Home finishing shows that logout closes the home screen rather than leaving it under the
        // login screen.
        assertTrue(home.isFinishing());
    }
}
