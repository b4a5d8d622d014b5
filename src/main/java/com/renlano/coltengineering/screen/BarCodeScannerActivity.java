/*
 * Scans a barcode with the camera and returns its text to the calling activity as an OK result,
 * then closes. The decode callback plays a sound, vibrates and hands the text to sendData. An
 * empty decode shows a toast and closes with no result set. The camera preview is started in
 * onResume and released in onPause, and the sound player is created in onStart and released in
 * onStop.
 */
package com.renlano.coltengineering.screen;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.zxing.Result;

public class BarCodeScannerActivity extends BaseActivity {

    private CodeScanner mCodeScanner;
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        // Runs on each successful decode. The decoded text decides whether a result is returned or
        // the screen just closes.
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The toast, the sound and finish are posted to the UI thread, whichever thread
                // delivers the decode.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && !TextUtils.isEmpty(result.getText())) {
                           // play notification sound
                            playSound();
                            // vibrate
                           vibrateDevice();
                           // sending data
                           sendData(result.getText());
                        } else {
                            AppUtils.showShortToast(BarCodeScannerActivity.this, BarCodeScannerActivity.this.getString(R.string.invalid_barcode_data));
                          // Closing without setResult leaves the default RESULT_CANCELED, so the
                          // caller receives no serial number.
                          finish();
                        }
                    }
                });
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the scanner view restarts the preview, for example after a decode has
                // stopped it.
                mCodeScanner.startPreview();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts here and its resources are freed in onPause, so the camera is held
        // only while the screen is in front.
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCodeScanner.releaseResources();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player is created on each onStart to match its release in onStop.
        mPlayer = MediaPlayer.create(this, R.raw.notification);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlayer.release();
    }

    private void vibrateDevice() {
        AppUtils.vibrateDevice(this, 100L);
    }
    private void playSound() {
        try {
            // A stopped MediaPlayer cannot be started again without preparing it, so a sound that
            // is still playing is replaced by a newly created player.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = MediaPlayer.create(this, R.raw.notification);
            }
            mPlayer.start();
        } catch (Exception e) {
            // When playback fails, the player is released. The scan result is still sent, because
            // sendData is called after playSound returns.
            mPlayer.release();
        }
    }
    private void sendData(String partSerialNo) {
        // The serial number goes back under a key taken from a string resource, so the caller must
        // read it with the same resource.
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.part_serial_no),partSerialNo);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
