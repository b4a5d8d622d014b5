/*
 * Keeps a lazily created single instance holding the first Context passed in; later getInstance
 * calls ignore their argument until destroy clears the instance, so the next call builds a new
 * one.
 */
package com.renlano.coltengineering.planworks.data.repository;

import android.content.Context;

public class PlanWorkLocalDataSource {
    private static PlanWorkLocalDataSource INSTANCE = null;

    private Context context;

    public static PlanWorkLocalDataSource getInstance (Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PlanWorkLocalDataSource(context);
        }
        return INSTANCE;
    }

    private PlanWorkLocalDataSource (Context context) {
        this.context = context;
    }

    public static void destroy() {
        INSTANCE = null;
    }
}
