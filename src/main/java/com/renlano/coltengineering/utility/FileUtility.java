package com.renlano.coltengineering.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes attachment data to files and opens files in another app.
 */
public final class FileUtility {

    private FileUtility() {
    }

    /**
     * Decodes Base64 file data into the cache directory. The extension is added to the name only
     * when the name does not already end with it, e.g. "plan" and "pdf" give "plan.pdf".
     */
    public static File saveImage(Context context, String name, String extension, String base64Data) throws IOException {
        // Null data is reported as an IOException, so callers handle one failure type instead of a
        // later NullPointerException.
        if (base64Data == null) {
            throw new IOException("No file data for " + name);
        }
        byte[] bytes;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException. It is rethrown as
            // IOException with the cause kept.
            bytes = Base64.decode(base64Data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("File data is not Base64", e);
        }
        // Only the last path element of the name is kept, so a name such as "a/b" still writes "b"
        // directly in the cache directory.
        File file = new File(context.getCacheDir(), new File(fileName(name, extension)).getName());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Copies the stream to the named file in the given directory and closes the stream.
     */
    public static void writeFile(Context context, InputStream inputStream, String name, String path, String extension) throws IOException {
        File file = new File(path, fileName(name, extension));
        // Declaring the passed stream here closes it even when the copy fails. An existing file at
        // the path is overwritten.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Shows the file with an app that handles its type, through the app's file provider.
     */
    public static void openFile(Context context, String name, String absolutePath, String extension) {
        File file = new File(absolutePath);
        // The authority must equal the provider declared in the manifest, package name plus
        // ".provider". getUriForFile throws for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String mimeType = null;
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // The read grant lets the viewing app open the content URI. NEW_TASK is needed when the
        // context is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open " + name, Toast.LENGTH_SHORT).show();
        }
    }

    private static String fileName(String name, String extension) {
        // The check is case-sensitive: "plan.pdf" with "pdf" stays "plan.pdf", but "plan.PDF" with
        // "pdf" gives "plan.PDF.pdf".
        if (extension == null || extension.isEmpty() || name.endsWith("." + extension)) {
            return name;
        }
        return name + "." + extension;
    }
}
