package com.renlano.coltengineering.utility;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;


import com.renlano.coltengineering.screen.HomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared by the whole app: gateway token encoding, stored-value encryption, network
 * state, language, toasts, navigation, bitmaps, files and date texts.
 */
public final class AppUtils {

    /**
     * Month labels indexed from 0, so month number n is MONTH_ARRAY[n - 1].
     */
    public static final String[] MONTH_ARRAY = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Format of the date texts that are parsed back without a format of their own, such as the
     * maintenance notes' action time.
     */
    private static final String SERVER_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    private static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy HH:mm";
    /**
     * HH is the 24-hour hour, so "a" only adds a marker: 14:05 is written as "14:05 PM".
     */
    private static final String LOCK_TIME_FORMAT = "yyyy/MM/dd HH:mm a";
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    /**
     * One AES block. appEncrypt puts exactly this many bytes in front, and appDecrypt reads
     * exactly this many back.
     */
    private static final int IV_LENGTH = 16;

    private AppUtils() {
    }

    /**
     * Base64 of the UTF-8 text on one line, as a header value must be.
     */
    public static String encodeBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Encrypts a value for the preferences file. Null stays null. The random IV is kept in front of
     * the cipher text, so the same value gives a different text each time.
     */
    public static String appEncrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // The IV is not secret, so it is stored in the clear. For example, 5 UTF-8 bytes pad
            // to one 16-byte block, so out is 32 bytes and the Base64 text is 44 characters.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure gives null, the same as a null input, so callers cannot tell the two
            // apart.
            return null;
        }
    }

    /**
     * Reverses appEncrypt. Null, or a text that was not written by appEncrypt, gives null.
     */
    public static String appDecrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(CIPHER);
            // A decoded text shorter than 16 bytes makes IvParameterSpec throw, which returns
            // null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new IvParameterSpec(in, 0, IV_LENGTH));
            // A different key or a damaged text usually fails the PKCS5 padding check and returns
            // null.
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec secretKey() throws Exception {
        // The key comes from this class's full name, so renaming or moving AppUtils makes every
        // stored value decrypt to null. The first 16 of the 32 digest bytes give an AES-128 key.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(AppUtils.class.getName().getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // This only says an active network reports itself connected, not that the gateway answers.
        return info != null && info.isConnected();
    }

    /**
     * Sets the app's locale, e.g. "en" or "ja", for the resources reached through this context.
     */
    public static void applyLanguage(Context context, String languageCode) {
        if (context == null || languageCode == null) {
            return;
        }
        Locale locale = new Locale(languageCode);
        // setDefault changes formatting process-wide, including every SimpleDateFormat below that
        // is built without a locale.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the home screen, closing the screens above it.
     */
    public static void navigateToHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP finishes the screens above an existing HomeActivity. NEW_TASK lets a
        // non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDialScreen(Context context, String phoneNumber) {
        // A null number opens the dialler with an empty field instead of failing.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phoneNumber == null ? "" : phoneNumber)));
        context.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token still lets the keyboard be
            // hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void vibrateDevice(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // VibrationEffect exists only from API 26; older devices take the plain duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    public static int convertDpToPixels(Context context, int dp) {
        // The result is rounded: 10 dp at density 2.625 is 26.25, which gives 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap convertToBitmap(byte[] bytes) {
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] convertToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG drops transparency, and quality 100 still recompresses the image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Draws a drawable resource, vector or not, into a bitmap of its intrinsic size.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Drawables without an intrinsic size report -1. The floor of 1 keeps createBitmap from
        // throwing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Size of the file behind the uri in megabytes; 0 when it cannot be read.
     */
    public static float getImageSize(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        // -1 marks an unknown size. A missing or null SIZE column, or a failed query, falls back
        // to counting the stream.
        long bytes = -1;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            bytes = new File(uri.getPath()).length();
        } else {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    bytes = cursor.getLong(0);
                }
            } catch (Exception e) {
                bytes = -1;
            }
            if (bytes < 0) {
                // This reads every byte, so a large file costs a full read. A stream that cannot
                // be opened counts as 0.
                bytes = countBytes(context, uri);
            }
        }
        // Binary megabytes: 3145728 bytes gives 3.0.
        return bytes / (1024f * 1024f);
    }

    private static long countBytes(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            long total = 0;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
            }
            return total;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Hands the url to the system download manager, which saves it under Downloads.
     */
    public static void downloadFile(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The saved file is named after the URL's last path segment, so ".../docs/guide.pdf" is
        // saved as guide.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the system service does the download.
        manager.enqueue(request);
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The current local time as "yyyy/MM/dd HH:mm a", the form the login lock time is stored in.
     */
    public static String getCurrentTime() {
        // The default locale decides the AM/PM text, so it follows the language set by
        // applyLanguage.
        return new SimpleDateFormat(LOCK_TIME_FORMAT).format(new Date());
    }

    /**
     * "HH:mm" of the calendar's time in the calendar's own time zone.
     */
    public static String getStringTimeIn24Hrs(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Reads a date text written in the given format and time zone.
     */
    public static Date getDateFromDateText(String format, String dateText, TimeZone timeZone) throws ParseException {
        SimpleDateFormat parser = new SimpleDateFormat(format);
        parser.setTimeZone(timeZone);
        // SimpleDateFormat is lenient by default, so day 32 rolls into the next month instead of
        // failing. Only text that does not fit the pattern throws ParseException.
        return parser.parse(dateText);
    }

    /**
     * Rewrites a date text from one format, read in the given time zone, to another format in the
     * device's time zone.
     */
    public static String getDateInGivenFormat(String inputFormat, String dateText, TimeZone timeZone, String outputFormat) throws ParseException {
        Date date = getDateFromDateText(inputFormat, dateText, timeZone);
        // The output uses the device zone: "10:00" read in UTC prints as 11:00 on a UTC+1 device.
        return new SimpleDateFormat(outputFormat).format(date);
    }

    /**
     * Writes a moment in the given format and time zone.
     */
    public static String getDateTextFromMillis(String format, long millis, TimeZone timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(timeZone);
        return formatter.format(new Date(millis));
    }

    /**
     * Writes a moment in the given format in the device's time zone.
     */
    public static String getDateTextFromMillis(String format, long millis) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    /**
     * Reads a date text in the given format and time zone and writes it for display as
     * "dd MMM yyyy HH:mm" in the device's time zone.
     */
    public static String getDateTextFromDateText(String inputFormat, String dateText, TimeZone timeZone) throws ParseException {
        return getDateInGivenFormat(inputFormat, dateText, timeZone, DISPLAY_DATE_FORMAT);
    }

    /**
     * Reads a server date text ("dd-MM-yyyy HH:mm:ss" in the given time zone) and writes it in the
     * given format in the device's time zone.
     */
    public static String getDateTextFromServerDateText(String outputFormat, String dateText, TimeZone timeZone) throws ParseException {
        return getDateInGivenFormat(SERVER_DATE_FORMAT, dateText, timeZone, outputFormat);
    }

    /**
     * Reads a date text in the device's time zone and writes the same moment, in the same format,
     * in the given time zone.
     */
    public static String convertDateTextToTimeZone(String format, String dateText, TimeZone timeZone) throws ParseException {
        // The text is read as device-local time; the given zone applies only to the output.
        Date date = new SimpleDateFormat(format).parse(dateText);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(timeZone);
        return formatter.format(date);
    }

    public static long getMillisFromDate(String format, String dateText, TimeZone timeZone) throws ParseException {
        return getDateFromDateText(format, dateText, timeZone).getTime();
    }

    public static long getMillisFromDate(String format, String dateText) throws ParseException {
        // The text is read in the device's time zone.
        return new SimpleDateFormat(format).parse(dateText).getTime();
    }
}
