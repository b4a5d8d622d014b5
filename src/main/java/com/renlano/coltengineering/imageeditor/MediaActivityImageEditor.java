/*
 * Handles the result of picking or capturing a photo, sets the shared image path and decodes a
 * scaled-down bitmap before handing control to the subclass. The scale comes from a first decode
 * that reads only the image bounds. A second decode then loads the pixels, and only after that is
 * onPhotoTaken called.
 */
package com.renlano.coltengineering.imageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.renlano.coltengineering.R;

public abstract class MediaActivityImageEditor extends ImageEditorBaseActivity {

    /**
     * Subclasses react here; bitmap and selectedImagePath are already set when it runs.
     */
    protected abstract void onPhotoTaken();

    private Uri selectedImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling but still reach super.onActivityResult.
        if (resultCode == Activity.RESULT_OK) {
            // 1: picked from gallery, 2: picked via document provider, 0: captured to selectedOutputPath
            if (requestCode == 1 || requestCode == 0 || requestCode == 2) {
                if (requestCode == 1) {
                    selectedImageUri = data.getData();
                    selectedImagePath = getPath(selectedImageUri);
                } else if (requestCode == 2) {
                    selectedImageUri = data.getData();
                    // Keeps only the read and write grant bits from the returned intent, which are
                    // the flags takePersistableUriPermission accepts.
                    final int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    if (selectedImageUri != null) {
                        getContentResolver().takePersistableUriPermission(selectedImageUri, takeFlags);
                        selectedImagePath = getPath(selectedImageUri);
                    }
                } else {
                    // For a capture, the image was written to selectedOutputPath, so no URI lookup
                    // is needed.
                    selectedImagePath = selectedOutputPath;
                }
                if (UtilFunctions.stringIsNotEmpty(selectedImagePath)) {
                    // scale image
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    int desiredWidth = getResources().getDimensionPixelSize(R.dimen.image_loader_post_width);
                    int scale = 1;
                    // The scale divides the shorter side by the target size: a 4000x3000 image
                    // with a 1000 px target gives round(3000/1000) = 3. An image of 1100x400
                    // rounds to 0, which the decoder treats like 1.
                    if (imageHeight > desiredWidth || imageWidth > desiredWidth) {
                        if (imageWidth > imageHeight) {
                            scale = Math.round((float) imageHeight / desiredWidth);
                        } else {
                            scale = Math.round((float) imageWidth / desiredWidth);
                        }
                    }
                    // A fresh Options object clears inJustDecodeBounds, so this decode returns a
                    // real bitmap.
                    options = new BitmapFactory.Options();
                    options.inSampleSize = scale;
                    bitmap = BitmapFactory.decodeFile(selectedImagePath, options);

                    _taken = true;
                    // call the standard onPhotoTaken()
                    onPhotoTaken();
                    System.gc();
                }
            }
        }
        // Runs for every request code and result, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
