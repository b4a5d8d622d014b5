/*
 * Callback for a click on a state item; it receives the bar, the clicked item, that item's state
 * number and whether it is the bar's current state.
 */
package com.renlano.coltengineering.custom.stateprogressbar.listeners;

import com.renlano.coltengineering.custom.stateprogressbar.StateProgressBar;
import com.renlano.coltengineering.custom.stateprogressbar.components.StateItem;

public interface OnStateItemClickListener {
    void onStateItemClick(StateProgressBar stateProgressBar, StateItem stateItem, int stateNumber, boolean isCurrentState);
}
