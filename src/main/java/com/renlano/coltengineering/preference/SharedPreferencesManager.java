/*
 * Persists app and user settings in one private SharedPreferences file through static helpers that
 * each open the file and read or write a single key. User profile strings and the authentication
 * PIN pass through AppUtils.appEncrypt on the way in and AppUtils.appDecrypt on the way out, while
 * flags, counters, tokens and cached server payloads are stored as plain values or raw JSON text.
 * Saved post templates are held as one JSON array under a single key, so adding or deleting a
 * template reads the whole list, changes it and writes it back. Every write uses commit(), so it
 * reaches disk before the caller continues.
 */
package com.renlano.coltengineering.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.CategoryResponse;
import com.renlano.coltengineering.model.response.DropDownValueResponse;
import com.renlano.coltengineering.model.response.Version;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless holder of preference keys and accessors; all data lives in the preference file, not in
 * this class.
 */
public class SharedPreferencesManager {

    private static final String APP_PREFS = "APP_PREFS"; //  Name of the file

    // SharedPreferences.
    private static final String USER_FIRST_NAME_VALUE = "USER_FIRST_NAME_VALUE";
    private static final String USER_LAST_NAME_VALUE = "USER_LAST_NAME_VALUE";
    private static final String USER_AUTH_VALUE = "USER_AUTH_VALUE";
    private static final String USER_USERNAME_VALUE = "USER_USERNAME_VALUE";
    private static final String USER_PASSWORD_VALUE = "USER_PASSWORD_VALUE";
    private static final String USER_IS_CHECKED_VALUE = "USER_IS_CHECKED_VALUE";
    private static final String USER_EMAIL_VALUE = "USER_EMAIL_VALUE";
    private static final String USER_SERVICE_AUTH_TOKEN_VALUE = "USER_SERVICE_AUTH_TOKEN_VALUE";
    private static final String USER_TELEPHONE_VALUE = "USER_TELEPHONE_VALUE";
    private static final String USER_COUNTRY = "USER_COUNTRY";
    /**
     * Holds a string status; the class stores and returns it without interpreting its value.
     */
    public static final String LOGIN_LOCKED_KEY = "LOGIN_LOCKED_KEY";
    private static final String USER_LOGGED_IN_STATUS = "USER_LOGGED_IN_STATUS";
    private static final String USER_TOKEN = "USER_TOKEN";
    /**
     * Lower-case keys for biometric, PIN, notification and filter settings, each read and written
     * by a matching pair of methods below.
     */
    public static final String BIOMETRIC_REGISTRATION_STATUS = "biometric_registration_status";
    public static final String BIOMETRIC_REGISTRATION = "biometric_registration";
    public static final String ACTION_INFO = "action_info";
    public static final String AUTHENTICATION_PIN = "authentication_pin";
    public static final String AUTHENTICATION_TYPE = "authentication_type";
    public static final String NOTIFICATION_TOKEN = "notification_token";
    public static final String SAVED_FILTERS = "saved_filters";
    public static final String FINGERPRINT_NOT_ENROLLED_NOTIFICATION = "fingerprint_not_enrolled_notification";

    /**
     * Keys for cached server data, each stored as the raw JSON string the caller passes in and
     * parsed only when fetched.
     */
    public static final String DROP_DOWN_VALUES_KEY = "DROP_DOWN_VALUES_KEY";
    public static final String TEMPLATE_KEY = "TEMPLATE_KEY";
    public static final String CATEGORY_VALUES_KEY = "CATEGORY_VALUES_KEY";
    public static final String VERSION_VALUES_KEY = "VERSION_VALUES_KEY";
    public static final String VERSION_UPDATE_NOT_NOW_COUNT = "not_now_count";
    public static final String CURRENT_VERSION_DATA = "current_version_data";
    public static final String VERSION_UPDATE_DATA = "version_update_data";

    /**
     * USER_REMEMBER_ME, USER_USERNAME and USER_PASSWORD are the keys that setUserValue and
     * getUserValue use for the remember-me flag, user name and password.
     */
    public static final String USER_CREDENTIALS = "saved_credentials";
    public static final String USER_REMEMBER_ME = "user_remember_me";
    public static final String USER_USERNAME = "user_username";
    public static final String USER_PASSWORD = "user_password";


    /**
     * Private so the class is never instantiated; every member is static.
     */
    private SharedPreferencesManager() {
    }

    /********************Shared Preferences****************************/


    // We need the context to access the file
    private static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. The framework returns the same
        // cached instance for a given name within a process, so the repeated lookups below share
        // one in-memory map.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    // getting shared preferences saved data
    @SuppressWarnings("unused")
    public static User getUserValue(Context context) {
        // Builds a User key by key to mirror setUserValue; each string is read with a null default
        // and decrypted, while the two booleans are stored unencrypted and default to false when
        // never saved.
        User user = new User();
        user.firstName = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_FIRST_NAME_VALUE, null));
        user.lastName = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_LAST_NAME_VALUE, null));
        user.auth = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_AUTH_VALUE, null));
        user.userName = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_USERNAME, null));
        user.password = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_PASSWORD, null));
        user.isChecked = getSharedPreferences(context).getBoolean(USER_REMEMBER_ME, false);
        user.loggedInStatus = getSharedPreferences(context).getBoolean(USER_LOGGED_IN_STATUS, false);
        user.token = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_TOKEN, null));
        user.email = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_EMAIL_VALUE, null));
        user.country = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_COUNTRY, null));
        user.telephoneNumber = AppUtils.appDecrypt(getSharedPreferences(context).getString(USER_TELEPHONE_VALUE, null));

        return user;
    }

    // saving shared preferences data
    @SuppressWarnings("unused")
    public static void setUserValue(Context context, User userValue) {

        // We need an editor object to make changes
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // All eleven values go into one editor, so the single commit below writes them together
        // rather than leaving a half-updated profile.
        editor.putString(USER_FIRST_NAME_VALUE, AppUtils.appEncrypt(userValue.firstName));
        editor.putString(USER_LAST_NAME_VALUE, AppUtils.appEncrypt(userValue.lastName));
        editor.putString(USER_AUTH_VALUE, AppUtils.appEncrypt(userValue.auth));
        editor.putString(USER_USERNAME, AppUtils.appEncrypt(userValue.userName));
        editor.putString(USER_PASSWORD, AppUtils.appEncrypt(userValue.password));
        editor.putBoolean(USER_REMEMBER_ME, userValue.isChecked);
        editor.putString(USER_COUNTRY, AppUtils.appEncrypt(userValue.country));
        editor.putString(USER_EMAIL_VALUE, AppUtils.appEncrypt(userValue.email));
        editor.putString(USER_TELEPHONE_VALUE, AppUtils.appEncrypt(userValue.telephoneNumber));
        editor.putBoolean(USER_LOGGED_IN_STATUS, userValue.loggedInStatus);
        editor.putString(USER_TOKEN, AppUtils.appEncrypt(userValue.token));
        // Commit the changes
        editor.commit();
    }

    //fetch login locked status
    public static String fetchLoginLockedStatus(Context context) {
        String lockedStatus;
        // Returns the stored string as is, or null when the key was never written.
        lockedStatus = getSharedPreferences(context).getString(LOGIN_LOCKED_KEY, null);
        if (lockedStatus != null) {
            return lockedStatus;
        }
        return null;
    }

    //saving login status locked status key
    public static void saveLoginLockedStatus(Context context, String lockedStatus) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(LOGIN_LOCKED_KEY, lockedStatus);
        editor.commit();
    }


    //fetch dropdown values
    public static DropDownValueResponse fetchDropDownValues(Context context) {
        String dropDown = getSharedPreferences(context).getString(DROP_DOWN_VALUES_KEY, null);
        Gson gson = new Gson();
        // Stored text containing "Oops" is not parsed and yields null, the same result as when
        // nothing has been saved.
        if (dropDown != null && !dropDown.contains("Oops")) {
            return gson.fromJson(dropDown, DropDownValueResponse.class);
        }
        return null;

    }


    //saving drop down lists
    public static void saveDropDownValues(Context context, String dropDownValues) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stores the caller's string unchanged; any JSON validity is checked only when
        // fetchDropDownValues parses it.
        editor.putString(DROP_DOWN_VALUES_KEY, dropDownValues);
        editor.commit();
    }


    public static String loadTemplateData(Context context) {
        return getSharedPreferences(context).getString(DROP_DOWN_VALUES_KEY, null);
    }

    //fetch category
    public static List<CategoryResponse> fetchCategory(Context context) {
        String category;
        category = getSharedPreferences(context).getString(CATEGORY_VALUES_KEY, null);
        Gson gson = new Gson();
        // The stored JSON array is parsed into an array and wrapped with Arrays.asList, which
        // gives a fixed-size list, so callers cannot add or remove entries; for example
        // "[{...},{...}]" yields a list of size 2. Null means nothing was saved.
        if (category != null) {
            CategoryResponse[] categoryResponses = gson.fromJson(category, CategoryResponse[].class);
            return Arrays.asList(categoryResponses);
        }
        return null;
    }

    /**
     * Gives callers the unparsed JSON when they need the raw text instead of CategoryResponse
     * objects.
     */
    public static String loadCategory(Context context) {
        return getSharedPreferences(context).getString(CATEGORY_VALUES_KEY, null);
    }

    public static void saveCategory(Context context, String categoryValues) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(CATEGORY_VALUES_KEY, categoryValues);
        editor.commit();
    }


    // Fetch the version
    public static List<Version> fetchVersion(Context context) {
        String version;
        version = getSharedPreferences(context).getString(VERSION_VALUES_KEY, null);
        Gson gson = new Gson();
        // Same parsing as fetchCategory: a fixed-size list of Version entries, or null when the
        // key is absent.
        if (version != null) {
            Version[] categoryResponses = gson.fromJson(version, Version[].class);
            return Arrays.asList(categoryResponses);
        }
        return null;
    }

    public static String loadVersion(Context context) {
        return getSharedPreferences(context).getString(VERSION_VALUES_KEY, null);
    }

    /**
     * Overwrites any previous version payload; nothing is merged with earlier data.
     */
    public static void saveVersion(Context context, String versionValues) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VERSION_VALUES_KEY, versionValues);
        editor.commit();
    }

    /**
     * save request post template data
     */
    public static void saveTemplates(Context context, RaisePostRequest raisePostRequest) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Reads the full stored list, appends the new template at the end and writes the whole
        // list back. When nothing is stored yet, a one-element list is created instead. Duplicate
        // names are not checked here; checkDuplicateTemplateName is the separate check for that.
        List<RaisePostRequest> postList = getTemplates(context, TEMPLATE_KEY);
        if (postList != null) {
            postList.add(raisePostRequest);
            Gson gson = new Gson();
            editor.putString(TEMPLATE_KEY, gson.toJson(postList));
            editor.commit();
        } else {
            List<RaisePostRequest> postListable = new ArrayList<>();
            postListable.add(raisePostRequest);
            Gson gson = new Gson();
            editor.putString(TEMPLATE_KEY, gson.toJson(postListable));
            editor.commit();
        }

    }

    /**
     * get template request post list
     */
    public static List<RaisePostRequest> getTemplates(Context context, String key) {
        String postRequest = getSharedPreferences(context).getString(key, null);
        if (postRequest != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds RaisePostRequest objects rather than generic maps. Null means the key has
            // never been written.
            return gson.fromJson(postRequest, new TypeToken<List<RaisePostRequest>>() {
            }.getType());
        }
        return null;
    }

    /**
     * get post request templates whose name does not match, for deleting the matching template
     */
    public static List<RaisePostRequest> getFilteredTemplateByName(Context context, String key, String name) {
        // Returns null when nothing is stored. Otherwise it returns a new list without every
        // template whose name matches ignoring case; for example, stored names ["A", "b", "B"]
        // with name "b" give ["A"].
        String postRequest = getSharedPreferences(context).getString(key, null);
        List<RaisePostRequest> postRequestList = null;
        if (postRequest != null) {
            Gson gson = new Gson();
            postRequestList = new ArrayList<>();
            for (RaisePostRequest postRequests : (List<RaisePostRequest>) gson.fromJson(postRequest, new TypeToken<List<RaisePostRequest>>() {
            }.getType())) {
                if (!postRequests.templateName.equalsIgnoreCase(name)) {
                    postRequestList.add(postRequests);
                }
            }
        }
        return postRequestList;
    }

    /**
     * delete template request post name like selected template name
     */
    public static void deleteTemplateByName(Context context, String key, String name) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // When no templates exist, nothing is written. When none match, the same contents are
        // written back unchanged.
        List<RaisePostRequest> postList = getFilteredTemplateByName(context, key, name);
        if (postList != null) {
            Gson gson = new Gson();
            editor.putString(TEMPLATE_KEY, gson.toJson(postList));
            editor.commit();
        }
    }

    /**
     * Case-insensitive: with a stored "Daily", the name "daily" returns true. The loop does not
     * stop at the first match, but the result is the same. False when nothing is stored.
     */
    public static boolean checkDuplicateTemplateName(Context context, String key, String name) {
        List<RaisePostRequest> postList = getTemplates(context, key);
        boolean isDuplicateNameFound = false;
        if (postList != null) {
            for (RaisePostRequest postRequests : postList) {
                if (postRequests.templateName.equalsIgnoreCase(name)) {
                    isDuplicateNameFound = true;
                }
            }
        }
        return isDuplicateNameFound;
    }

    public static RaisePostRequest getTemplateByName(Context context, String key, String name) {
        String postRequest = getSharedPreferences(context).getString(key, null);
        if (postRequest != null) {
            Gson gson = new Gson();
            for (RaisePostRequest post : (List<RaisePostRequest>) gson.fromJson(postRequest, new TypeToken<List<RaisePostRequest>>() {
            }.getType())) {
                // Returns the first template whose name matches ignoring case; later templates
                // with the same name are never reached.
                if (post.templateName.equalsIgnoreCase(name)) {
                    return post;
                }
            }
        }
        return null;
    }

    /**
     * The lint suppression covers the warning about commit(), which writes synchronously where
     * apply() would write in the background.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveSelectedLanguage(Context context, String code) {
        // Uses a literal key that is not among the class constants, so the same literal must be
        // used by loadSelectedLanguage.
        getSharedPreferences(context).edit().putString("saved_language", code).commit();
    }

    public static String loadSelectedLanguage(Context context) {
        // Falls back to "en" until a language has been saved.
        return getSharedPreferences(context).getString("saved_language", "en");
    }

    @SuppressLint("ApplySharedPref")
    public static void setBiometricRegistrationStatus(Context context, boolean hasRegistered) {
        // Stored as a plain boolean; hasBiometricRegistered reads it back with a default of false.
        getSharedPreferences(context).edit().putBoolean(BIOMETRIC_REGISTRATION_STATUS, hasRegistered).commit();
    }

    public static boolean hasBiometricRegistered(Context context) {
        return getSharedPreferences(context).getBoolean(BIOMETRIC_REGISTRATION_STATUS, false);
    }

    /**
     * Writes the FINGERPRINT_NOT_ENROLLED_NOTIFICATION flag that hasFingerPrintNotEnrolledNotified
     * reads, which defaults to false when never set.
     */
    public static void setFingerprintEnrolledNotification(Context context, boolean showNotification) {
        getSharedPreferences(context).edit().putBoolean(FINGERPRINT_NOT_ENROLLED_NOTIFICATION, showNotification).commit();
    }

    public static boolean hasFingerPrintNotEnrolledNotified(Context context) {
        return getSharedPreferences(context).getBoolean(FINGERPRINT_NOT_ENROLLED_NOTIFICATION, false);
    }

    public static void setAskForBiometricRegistration(Context context, boolean ask) {
        getSharedPreferences(context).edit().putBoolean(BIOMETRIC_REGISTRATION, ask).commit();
    }

    /**
     * Defaults to true, so the answer is yes until setAskForBiometricRegistration stores false.
     */
    public static boolean askBiometricRegistration(Context context) {
        return getSharedPreferences(context).getBoolean(BIOMETRIC_REGISTRATION, true);
    }

    public static void setAuthenticationType(Context context, int type) {
        // Stores any int the caller passes; the class gives the values no meaning.
        getSharedPreferences(context).edit().putInt(AUTHENTICATION_TYPE, type).commit();
    }

    public static int getAuthenticationType(Context context) {
        // Returns 0 when no type has ever been saved.
        return getSharedPreferences(context).getInt(AUTHENTICATION_TYPE, 0);
    }

    public static void setAuthenticationPin(Context context, String pin) {
        // The PIN is encrypted before it is stored, and getAuthenticationPin reverses this on
        // read.
        getSharedPreferences(context).edit().putString(AUTHENTICATION_PIN, AppUtils.appEncrypt(pin)).commit();
    }

    public static String getAuthenticationPin(Context context) {
        // These getters return an empty string, not null, when nothing has been saved. A PIN
        // saved before PINs were encrypted does not decrypt and is read as it was written.
        String storedPin = getSharedPreferences(context).getString(AUTHENTICATION_PIN, "");
        String pin = AppUtils.appDecrypt(storedPin);
        return pin == null ? storedPin : pin;
    }

    public static void sendNotificationToken(Context context, String token) {
        // Only records the token locally; this method makes no network call.
        getSharedPreferences(context).edit().putString(NOTIFICATION_TOKEN, token).commit();
    }

    public static String getNotificationToken(Context context) {
        return getSharedPreferences(context).getString(NOTIFICATION_TOKEN, "");
    }

    public static void saveFilters(Context context, String savedFilters) {
        // The filters are an opaque string to this class, stored and returned without parsing.
        getSharedPreferences(context).edit().putString(SAVED_FILTERS, savedFilters).commit();
    }

    public static String loadFilters(Context context) {
        return getSharedPreferences(context).getString(SAVED_FILTERS, "");
    }

    public static void saveVersionUpdateNotNowCount(Context context, int count) {
        // Stores whatever count it receives. Nothing here increments it, so callers read the
        // count, change it and save it back.
        getSharedPreferences(context).edit().putInt(VERSION_UPDATE_NOT_NOW_COUNT, count).commit();
    }

    public static int getVersionUpdateNotNowCount(Context context) {
        // Returns 0 until a count has been saved.
        return getSharedPreferences(context).getInt(VERSION_UPDATE_NOT_NOW_COUNT, 0);
    }

    public static void saveCurrentVersionData(Context context, String value) {
        // Stores the caller's string unchanged; getCurrentVersionData returns "" when nothing has
        // been saved.
        getSharedPreferences(context).edit().putString(CURRENT_VERSION_DATA, value).commit();
    }

    public static String getCurrentVersionData(Context context) {
        return getSharedPreferences(context).getString(CURRENT_VERSION_DATA, "");
    }

    public static void saveVersionUpdateData(Context context, String value) {
        // Kept under its own key, separate from the version list saved by saveVersion, so writing
        // one never overwrites the other.
        getSharedPreferences(context).edit().putString(VERSION_UPDATE_DATA, value).commit();
    }

    public static String getVersionUpdateData(Context context) {
        return getSharedPreferences(context).getString(VERSION_UPDATE_DATA, "");
    }
}
