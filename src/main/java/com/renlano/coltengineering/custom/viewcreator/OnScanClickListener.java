/*
 * Callback that receives the text field a scan request belongs to.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.widget.EditText;

public interface OnScanClickListener {
    void onScan(EditText editText);
}
