package com.renlano.coltengineering.custom.icontab;

/**
 * <h1>OnTabClickListener</h1>
 * <p>
 * This is callback interface.
 * </p>
 */

public interface OnTabClickListener {
    /**
     * Called with no arguments; the receiver has to know which tab it belongs to.
     */
    void onClick();
}
