/*
 * The three states a Step can be in; a new Step starts as IN_ACTIVE.
 */
package com.renlano.coltengineering.custom.stepprogressview;

public enum StepState {
    IN_ACTIVE,
    ACTIVE,
    COMPLETED
}
