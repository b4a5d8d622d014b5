// Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which is not served at
// any version: only the members this app calls.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Scans codes with the back camera: each preview frame's luminance is decoded with zxing, and the
 * first code found goes to the DecodeCallback on the main thread. After a decode the preview
 * stops until startPreview is called again. The camera is opened by startPreview and released by
 * releaseResources. Its preview callbacks arrive on the thread that opened it (the main thread).
 */
public final class CodeScanner {

    private final Context mContext;
    private final SurfaceHolder mHolder;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private DecodeCallback mDecodeCallback;

    private Camera mCamera;
    private int mCameraOrientation;
    private boolean mSurfaceReady;
    private boolean mPreviewRequested;

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (!mPreviewRequested || mDecodeCallback == null || data == null) {
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Decoding and the decode callback both run on the main thread here. The library does
            // both on a worker thread of its own.
            Result result = decode(data, size.width, size.height);
            if (result != null) {
                mPreviewRequested = false;
                camera.stopPreview();
                mDecodeCallback.onDecoded(result);
            }
        }
    };

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        mContext = context;
        mHolder = view.getPreviewHolder();
        mHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                mSurfaceReady = true;
                if (mPreviewRequested) {
                    startCameraPreview();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
            }
        });
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        mDecodeCallback = decodeCallback;
    }

    /**
     * Opens the back camera if needed and starts decoding its frames. The picture is shown once
     * the preview surface exists. Without a back camera, or when it cannot be opened, nothing is
     * scanned.
     */
    public void startPreview() {
        if (mCamera == null && !openCamera()) {
            return;
        }
        mPreviewRequested = true;
        if (mSurfaceReady) {
            startCameraPreview();
        }
    }

    public void releaseResources() {
        mPreviewRequested = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private boolean openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    mCamera = Camera.open(id);
                } catch (RuntimeException e) {
                    // In use by another app, or the camera permission is missing.
                    return false;
                }
                mCameraOrientation = info.orientation;
                // No focus mode is set here, while the library turns auto focus on by default.
                mCamera.setPreviewCallback(mPreviewCallback);
                return true;
            }
        }
        return false;
    }

    private void startCameraPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (IOException e) {
            return;
        }
        mCamera.setDisplayOrientation((mCameraOrientation - getDisplayRotation() + 360) % 360);
        mCamera.startPreview();
    }

    private int getDisplayRotation() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Decodes the frame's luminance (the first width*height bytes of an NV21 frame) as it comes
     * from the sensor and, failing that, turned by 90 degrees, so that linear codes held upright
     * or across the screen are both read.
     */
    private Result decode(byte[] data, int width, int height) {
        // The whole frame is decoded here. The library decodes only the area under its viewfinder
        // frame.
        Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (result == null) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + (height - 1 - y)] = data[y * width + x];
                }
            }
            result = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
