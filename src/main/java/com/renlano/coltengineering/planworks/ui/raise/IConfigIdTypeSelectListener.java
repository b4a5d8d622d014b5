/*
 * Callback that receives the chosen config type as a string.
 */
package com.renlano.coltengineering.planworks.ui.raise;

public interface IConfigIdTypeSelectListener {
    void onSelect(String configType);
}
