/*
 * Receives submitted delay texts; Serializable so DelayManager can serialize its listener field.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import java.io.Serializable;

public interface OnSubmitDelayListener extends Serializable {

    void onSubmitReachedDelay(String text);

    void onSubmitJobDelay(String delayText);
}
