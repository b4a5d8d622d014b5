package com.renlano.coltengineering.imageeditor;

import android.text.TextUtils;

/**
 * Small helpers of the image editor.
 */
public class UtilFunctions {

    private UtilFunctions() {
    }

    public static boolean stringIsNotEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }
}
