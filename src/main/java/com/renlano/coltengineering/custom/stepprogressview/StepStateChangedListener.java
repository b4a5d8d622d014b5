/*
 * Callback told when a step becomes active and when it is completed, with that step passed in.
 */
package com.renlano.coltengineering.custom.stepprogressview;

public interface StepStateChangedListener {

    void onStepActive(Step step);

    void onStepCompleted(Step step);

}
