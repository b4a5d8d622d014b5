/*
 * Package-private callback that Step.active() calls with the step itself when that step is
 * started.
 */
package com.renlano.coltengineering.custom.stepprogressview;

interface OnActionActiveListener {

    void onStarted(Step step);
}
