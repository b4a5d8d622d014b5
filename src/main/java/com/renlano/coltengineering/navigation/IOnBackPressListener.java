package com.renlano.coltengineering.navigation;

/**
 * Implemented by the fragments HomeActivity opens from its drawer; while one is shown it handles
 * the back key.
 */
public interface IOnBackPressListener {
    /**
     * Takes and returns nothing; the implementing fragment alone decides what back does while it
     * is shown.
     */
    void onBackPress();
}
