package com.renlano.coltengineering.custom.icontab;

/**
 * <h1>OnTabSelectListener</h1>
 * <p>
 * This is callback interface.
 * </p>
 */

public interface OnTabSelectListener {
    /**
     * Receives the index of the clicked tab in the order it was created.
     */
    void onTabSelect(int position);
}
