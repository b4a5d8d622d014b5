/*
 * Package-private callback that Step.completed() calls with the step itself when that step
 * finishes.
 */
package com.renlano.coltengineering.custom.stepprogressview;

interface OnActionCompletedListener {

    void onCompleted(Step step);
}
