// Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which is not served at
// any version: only the members this app calls.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Receives each decoded code, on the main thread.
 */
public interface DecodeCallback {
    /**
     * Called on the main thread here; the library calls it on a worker thread.
     */
    void onDecoded(@NonNull Result result);
}
