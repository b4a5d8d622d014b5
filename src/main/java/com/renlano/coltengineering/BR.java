package com.renlano.coltengineering;

/**
 * Data-binding variable ids, as the data-binding compiler would generate them. The binding
 * classes in databinding/ use these numbers: plandata 1, planworkdetail 2.
 */
public class BR {
    /**
     * Id 0 is _all. The variable ids count from 1.
     */
    public static final int _all = 0;

    public static final int plandata = 1;

    public static final int planworkdetail = 2;
}
