package com.renlano.coltengineering.tasks.ui.views;

/**
 * The three arrays are parallel: index i of each describes one task marker.
 */
public interface LocationView {

    /**
     * Shows location on map from Job id.
     *
     * @param tasks Array of Tasks.
     */
    void showLocation(String title,String[] tasks, double[] latitudes, double[] longitudes);
}
