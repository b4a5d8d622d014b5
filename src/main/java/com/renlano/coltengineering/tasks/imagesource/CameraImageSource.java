/*
 * Opens the first camera the device lists through the camera2 service. openCamera reads that
 * camera's characteristics to record an output size, checks camera permission through
 * PermissionManager and then asks the system to open the device. The result arrives later through
 * stateCallback, which stores the opened CameraDevice in the shared cameraDevice field, or closes
 * and clears it on disconnect or error. closeCamera releases whatever device and image reader are
 * held.
 */
package com.renlano.coltengineering.tasks.imagesource;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.renlano.coltengineering.global.PermissionManager;

import java.io.File;

/**
 * this class used to get image from camera
 **/
public class CameraImageSource {
    private static final int REQUEST_CAMERA_PERMISSION = 200;
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    private Context context;
    private Activity activity;

    private String cameraId;
    protected CameraDevice cameraDevice;
    protected CameraCaptureSession cameraCaptureSessions;
    protected CaptureRequest captureRequest;
    protected CaptureRequest.Builder captureRequestBuilder;
    private Size imageDimension;
    private ImageReader imageReader;


    private File file;

    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;

    private PermissionManager permissionManager;
    private boolean mFlashSupported;

    /**
     * Called by the camera service after openCamera; because a null Handler is passed there, these
     * callbacks run on the calling thread's Looper.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // This is the only place a device is assigned, so cameraDevice stays null after
            // openCamera returns until this callback fires.
            CameraImageSource.this.cameraDevice = cameraDevice;
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // Closes the device and clears the field, as onError does.
            cameraDevice.close();
            CameraImageSource.this.cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int i) {
            cameraDevice.close();
            CameraImageSource.this.cameraDevice = null;
        }
    };

    /**
     * The context must be an Activity, because it is cast here and passed to PermissionManager;
     * any other Context throws ClassCastException during construction.
     */
    public CameraImageSource(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        permissionManager = new PermissionManager(activity);
    }

    @SuppressLint("MissingPermission")
    public void openCamera() throws CameraMissingPermissionException, CameraAccessException {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        // Uses index 0 of the id list, so a device that reports no cameras throws
        // ArrayIndexOutOfBoundsException here.
        cameraId = cameraManager.getCameraIdList()[0];
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Keeps the first size the camera lists for SurfaceTexture output, so the order of that
        // array decides which size is chosen.
        imageDimension = map.getOutputSizes(SurfaceTexture.class)[0];


        // The permission check comes after the id and characteristics are read but before opening.
        // A missing permission therefore surfaces as CameraMissingPermissionException rather than
        // a failure from openCamera.
        if (!permissionManager.hasCameraPermission())
            throw new CameraMissingPermissionException();

        // Returns at once; whether the camera opened is reported only through stateCallback.
        cameraManager.openCamera(cameraId, stateCallback, null);
    }

    /**
     * The null checks make repeated calls harmless, and clearing each field lets a later
     * openCamera start from an empty state.
     */
    public void closeCamera() {
        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
    }

    private void init() {
        new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        };
    }

    public Bitmap loadImage() {
        return null;
    }

    static {
        // Filled once at class load, with one entry for each of the four Surface rotation
        // constants.
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

}
