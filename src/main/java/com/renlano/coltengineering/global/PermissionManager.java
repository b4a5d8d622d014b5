/*
 * Checks and requests the storage read, storage write and camera runtime permissions on behalf of
 * one Activity. The has methods report the current grant state at once. The request methods only
 * open the system prompt, and the user's answer arrives later in that Activity's
 * onRequestPermissionsResult under the given request code, so callers should re-check there.
 */
package com.renlano.coltengineering.global;

import android.Manifest.permission;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {
    private Activity activity;
    public PermissionManager(Activity activity) {
        this.activity = activity;
    }


    /**
     * REQ_CODE is passed back unchanged with the result, letting the Activity tell which request
     * it answers.
     */
    public void requestReadStoragePermission(int REQ_CODE) {
        String[] permissions = new String[]{ permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this.activity, permissions, REQ_CODE);
    }

    public void requestWriteStoragePermission( int REQ_CODE) {
        String[] permissions = new String[]{permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this.activity, permissions, REQ_CODE);
    }

    public boolean hasReadStoragePermission() {
        int permissionState = ContextCompat.checkSelfPermission(this.activity, permission.READ_EXTERNAL_STORAGE);
        // Any state other than PERMISSION_GRANTED, such as PERMISSION_DENIED, yields false.
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasWriteStoragePermission() {
        int permissionState = ContextCompat.checkSelfPermission(this.activity, permission.WRITE_EXTERNAL_STORAGE);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission() {
        int permissionState = ContextCompat.checkSelfPermission(this.activity, permission.CAMERA);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(int REQ_CODE) {
        String[] permissions = new String[]{ permission.CAMERA};
        ActivityCompat.requestPermissions(this.activity, permissions, REQ_CODE);
    }
}
