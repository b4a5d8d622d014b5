/*
 * Receives a model value and refreshes the view it controls.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder;

public interface ViewBinder<T> {
    void update(T model);
}
