/*
 * Application subclass that keeps a static reference to itself and applies the user's saved
 * language at startup and again whenever the device configuration changes. The language code is
 * read through SharedPreferencesManager and passed to AppUtils.applyLanguage. changeLocale lets
 * other code apply a new code directly against the base context.
 */
package com.renlano.coltengineering.application;

import android.app.Application;
import android.content.res.Configuration;

import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.Locale;

public class ColtApplication extends Application {

    private static ColtApplication application;

    @Override
    public void onCreate() {
        super.onCreate();

        // getApplication returns null until this runs, and the platform runs Application.onCreate
        // before any activity is created.
        application = this;

        String languageCode = SharedPreferencesManager.loadSelectedLanguage(getApplicationContext());
        AppUtils.applyLanguage(getApplicationContext(), languageCode);
    }

    public static ColtApplication getApplication() {
        return application;
    }

    private void applyLanguage(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * This does not save the code, and onConfigurationChanged reapplies the saved one, so a
     * language set only here is replaced by the stored language at the next configuration change.
     */
    public void changeLocale(String lang) {
       AppUtils.applyLanguage(getBaseContext(), lang);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the saved language after a change such as rotation or a system language
        // switch, so Locale's default keeps the user's choice.
        String languageCode = SharedPreferencesManager.loadSelectedLanguage(getApplicationContext());
        AppUtils.applyLanguage(getApplicationContext(), languageCode);
    }
}
