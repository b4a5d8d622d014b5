/*
 * Package-private callback interface that receives the clicked Step.
 */
package com.renlano.coltengineering.custom.stepprogressview;

interface OnActionClickListener {

    void onClick(Step step);
}
