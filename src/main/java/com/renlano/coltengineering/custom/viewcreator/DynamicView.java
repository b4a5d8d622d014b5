/*
 * Builds the views for one data item into a caller-supplied parent group.
 */
package com.renlano.coltengineering.custom.viewcreator;

import android.view.ViewGroup;

public interface DynamicView<T> {
    void build(ViewGroup viewGroup, T data);
}
