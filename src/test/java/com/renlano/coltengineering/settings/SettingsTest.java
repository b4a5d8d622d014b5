/*
 * Tests the Settings screens in the two places they appear: as fragments inside HomeActivity,
 * reached from the drawer, and as a standalone SettingsActivity. Each starts from a logged-in
 * Home. They check that the Language and Notifications rows open their screens and change the
 * title, and that Back returns to the list inside Home but finishes SettingsActivity. A language
 * change goes through chooseLanguage, which expects the app to restart through the splash screen.
 * The Japanese test also logs out and back in to check the translated login screen, including
 * which words carry the terms link.
 */
package com.renlano.coltengineering.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.screen.LoginActivity;
import com.renlano.coltengineering.screen.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

    /**
     * Stored template data is the sign that the loading started by the login has finished, so
     * later screens do not race it.
     */
    private HomeActivity home() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        waitFor(() -> SharedPreferencesManager.loadTemplateData(app) != null);
        return home;
    }

    private static void drawer(HomeActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.navigation_menu);
        nav.getMenu().performIdentifierAction(item, 0);
        // The condition is already true, so this returns at its first check; the drawer action's
        // effects are read only after whatever waitFor does before checking.
        waitFor(() -> true);
    }

    @Test
    public void settingsListOpensLanguageAndNotificationsAndBackReturns() {
        HomeActivity home = home();
        drawer(home, R.id.nav_settings);
        TextView title = home.findViewById(R.id.tv_title);
        assertEquals("Settings", title.getText().toString());
        home.findViewById(R.id.pref_language).findViewById(R.id.root_layout).performClick();
        waitFor(() -> home.findViewById(R.id.listview_languages) != null);
        assertEquals("Language", title.getText().toString());
        // Inside Home, Back pops the Language screen and returns to the Settings list, which the
        // wait below detects by its Notifications row.
        home.onBackPressed();
        waitFor(() -> home.findViewById(R.id.pref_notification) != null);
        assertEquals("Settings", title.getText().toString());
        home.findViewById(R.id.pref_notification).findViewById(R.id.root_layout).performClick();
        waitFor(() -> home.findViewById(R.id.switch_register) != null);
        assertEquals("Notifications", title.getText().toString());
        home.onBackPressed();
        waitFor(() -> home.findViewById(R.id.pref_language) != null);
    }

    @Test
    public void settingsActivityStartedByTheHostOpensLanguageAndNotificationsAndBackLeaves() {
        home();
        // Built with no intent and after a login, so the screen has a stored user, as it would
        // when another activity starts it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.pref_notification).findViewById(R.id.root_layout).performClick();
        waitFor(() -> settings.findViewById(R.id.switch_register) != null);
        settings.onBackPressed();
        // Unlike in Home, Back from a sub-screen here finishes the whole activity rather than
        // returning to the Settings list.
        assertTrue(settings.isFinishing());

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        again.findViewById(R.id.pref_language).findViewById(R.id.root_layout).performClick();
        waitFor(() -> again.findViewById(R.id.listview_languages) != null);
        // The language list offers exactly two entries, the English and Japanese used by the test
        // below.
        assertEquals(2, ((ListView) again.findViewById(R.id.listview_languages)).getCount());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void japaneseIsSavedAndShownAfterRestartAndEnglishGoesBack() {
        HomeActivity home = home();
        HomeActivity japanese = chooseLanguage(home, "Japanese");
        // The choice is stored as the code "ja", and the restarted Home reads it to show the
        // Japanese drawer titles.
        assertEquals("ja", SharedPreferencesManager.loadSelectedLanguage(app));
        NavigationView nav = japanese.findViewById(R.id.navigation_menu);
        assertEquals("プロフィール", nav.getMenu().findItem(R.id.nav_profile).getTitle().toString());
        drawer(japanese, R.id.nav_settings);
        assertEquals("設定", ((TextView) japanese.findViewById(R.id.tv_title)).getText().toString());

        // The login screen shows the Japanese terms of use with the terms link on 利用規約.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = follow(LoginActivity.class);
        Spanned terms = (Spanned) ((TextView) login.findViewById(R.id.tv_terms_of_use)).getText();
        // Only the first clickable span is checked; its start and end mark the text that carries
        // the terms link.
        ClickableSpan link = terms.getSpans(0, terms.length(), ClickableSpan.class)[0];
        assertEquals("利用規約", terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString());
        assertEquals("ログイン", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
        ((EditText) login.findViewById(R.id.et_username)).setText(PLAIN);
        ((EditText) login.findViewById(R.id.et_new_password)).setText(PLAIN_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The login after logout leads back to a Home still in Japanese, from which the language
        // is switched back.
        japanese = follow(HomeActivity.class);

        HomeActivity english = chooseLanguage(japanese, "English");
        assertEquals("en", SharedPreferencesManager.loadSelectedLanguage(app));
        nav = english.findViewById(R.id.navigation_menu);
        assertEquals("Profile", nav.getMenu().findItem(R.id.nav_profile).getTitle().toString());
    }

    /** Settings > Language > the named row; the app restarts at the splash screen, which opens Home. */
    private HomeActivity chooseLanguage(HomeActivity home, String language) {
        drawer(home, R.id.nav_settings);
        home.findViewById(R.id.pref_language).findViewById(R.id.root_layout).performClick();
        waitFor(() -> home.findViewById(R.id.listview_languages) != null);
        ListView list = home.findViewById(R.id.listview_languages);
        shadowOf(list).clickFirstItemContainingText(language);
        // Picking a row finishes the current Home at once; the splash screen then starts a new
        // Home in the chosen language, which is what gets returned.
        assertTrue(home.isFinishing());
        follow(SplashActivity.class);
        return follow(HomeActivity.class);
    }
}
