package com.renlano.coltengineering.imageeditor;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.renlano.coltengineering.screen.BaseActivity;

/**
 * State shared by the image editor screens: the image being edited, as a file path and as a
 * decoded bitmap.
 */
public abstract class ImageEditorBaseActivity extends BaseActivity {

    protected String selectedImagePath;
    /**
     * File a camera capture is written to (request code 0 in MediaActivityImageEditor).
     */
    protected String selectedOutputPath;
    protected Bitmap bitmap;
    /**
     * Set once an image has been loaded into bitmap.
     */
    protected boolean _taken;

    /**
     * File path behind a file or media content Uri, or null when the provider gives none.
     */
    protected String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                return cursor.getString(index);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
