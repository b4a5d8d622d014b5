/*
 * A source that pushes one model value to its listeners.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder;

public interface DataNotifier<T> {
    void notify(T model);
}
