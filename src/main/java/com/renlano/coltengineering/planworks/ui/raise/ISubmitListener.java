/*
 * Callback whose onSubmit reports a boolean result to its caller.
 */
package com.renlano.coltengineering.planworks.ui.raise;

    public interface ISubmitListener {
        boolean onSubmit();
    }
