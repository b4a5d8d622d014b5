/*
 * No-argument callback; the tier fragments implement it to validate and store their fields.
 */
package com.renlano.coltengineering.planworks.ui.raise;

    public interface IFragmentSwichListener {
        void onClick();

    }
