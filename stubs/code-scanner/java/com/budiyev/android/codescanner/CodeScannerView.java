// Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which is not served at
// any version: only the members this app calls.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The view the camera preview of a CodeScanner is shown in.
 */
public class CodeScannerView extends FrameLayout {

    private final SurfaceView mPreviewView;

    public CodeScannerView(@NonNull Context context) {
        this(context, null);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the preview surface is shown; the library's view also draws a viewfinder frame.
        mPreviewView = new SurfaceView(context);
        addView(mPreviewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    SurfaceHolder getPreviewHolder() {
        return mPreviewView.getHolder();
    }
}
