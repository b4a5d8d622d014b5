/*
 * Callback that delivers a single status string to a listener.
 */
package com.renlano.coltengineering.tasks.ui;

public interface OnStatusUpdateListener {
    void onUpdate(String status);
}
