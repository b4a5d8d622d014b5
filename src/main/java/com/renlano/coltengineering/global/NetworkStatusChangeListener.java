/*
 * Receives the outcome of the connectivity check that NetworkReceiver runs on each broadcast.
 */
package com.renlano.coltengineering.global;

public interface NetworkStatusChangeListener {
    void onChange(boolean network);
}
