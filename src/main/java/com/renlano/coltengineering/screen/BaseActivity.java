package com.renlano.coltengineering.screen;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.TealSnackBar;
import com.renlano.coltengineering.preference.SharedPreferencesManager;

/**
 * Common base of the app's activities: one progress dialog, alerts, snack bars and toasts, the
 * version update prompt, the store page and the barcode scanner. The methods are public because
 * fragments call them on their host activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Subclasses must not use 1 for any other startActivityForResult call, or the two results
     * cannot be told apart.
     */
    public static final int REQUEST_CODE_BARCODE_SCANNER = 1;

    /**
     * Shared by every dialog-building method; each one replaces it with a new builder.
     */
    protected AlertDialog.Builder builder;
    private ProgressDialog mProgressDialog;

    /**
     * Activities that register themselves as click listener override this.
     */
    @Override
    public void onClick(View v) {
    }

    public void showProgressDialog(String msg) {
        // One dialog is reused. A second call only changes the message and never stacks a second
        // dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.txt_ok), null)
                .show();
    }

    /**
     * Plain message dialog; HomeActivity overrides it to log the user out on OK.
     */
    public void showAlertDialog(String title, String msg) {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.txt_ok), null);
        builder.show();
    }

    public void showSnackBar(View anchor, String msg) {
        new TealSnackBar(this, anchor).show(msg);
    }

    public void showSuccess(View anchor, String msg) {
        new TealSnackBar(this, anchor).show(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers the store page for the newer version. "Not now" stores notNowCount, the number of
     * times the user has now put the update off.
     */
    public void showVersionUpdateAlert(final int notNowCount, String latestVersion, String description) {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.version) + " " + latestVersion);
        builder.setMessage(description);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToPayStore();
            }
        });
        builder.setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the count it was given; it does not add one to it.
                SharedPreferencesManager.saveVersionUpdateNotNowCount(getApplicationContext(), notNowCount);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens this app's page in the store.
     */
    public void goToPayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(intent);
    }

    /**
     * The scanned text comes back in onActivityResult under request code 1, keyed by the
     * part_serial_no string.
     */
    public void startBarcodeScanner() {
        startActivityForResult(new Intent(this, BarCodeScannerActivity.class), REQUEST_CODE_BARCODE_SCANNER);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away, so the dialog does not outlive its window.
        hideProgressDialog();
        super.onDestroy();
    }
}
