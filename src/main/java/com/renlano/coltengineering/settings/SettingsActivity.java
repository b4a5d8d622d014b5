/*
 * Hosts the settings screens in R.id.fragment_container and starts with SettingsFragment, which
 * calls the open methods here to switch screens. Each open replaces the current fragment without
 * adding it to the back stack, so Back leaves the activity instead of returning to the menu.
 * setToolbarTitle lets screens change the toolbar title.
 */
package com.renlano.coltengineering.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.settingstheme.SettingsPreference;

public class SettingsActivity extends AppCompatActivity {

    //UI
    private SettingsPreference prefLanguage;
    private SettingsPreference prefProfile;
    private SettingsPreference prefLogout;
    private Toolbar mToolbar;

    private LogoutHandler mLogoutHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // LogoutHandler reads the stored user in its constructor, so it is ready before any view
        // exists.
        initObjects();
        initViews();

        //open settings fragment by default
        openSettings();
    }

    private void initObjects() {
        // Passing the activity itself meets LogoutHandler's need for an Activity context.
        mLogoutHandler = new LogoutHandler(this);
    }

    private void initViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.settings_screen_title));
    }

    public void setToolbarTitle(String title) {
        // Calls made before initViews has found the toolbar are ignored.
        if (mToolbar!= null) {
            mToolbar.setTitle(title);
        }
    }

    public void openSettings() {
        FragmentManager fm = getSupportFragmentManager();
        // commit only schedules the replace, so the new fragment is not attached when this method
        // returns.
        fm.beginTransaction().replace(R.id.fragment_container, new SettingsFragment()).commit();
    }

    public void openLanguageSettings() {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fragment_container, new LanguageSettingsFragment()).commit();
    }

    public void openNotificaitonSettings() {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fragment_container, new NotificationSettingsFragment()).commit();
    }


}
