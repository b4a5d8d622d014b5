/*
 * Contract for turning a single value of type T into a View.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.view.View;

public interface ViewCreator<T> {
    public View createView(T value);
}
