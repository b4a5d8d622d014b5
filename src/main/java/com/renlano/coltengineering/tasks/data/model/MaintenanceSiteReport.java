package com.renlano.coltengineering.tasks.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answers of a maintenance site report. The spare part list stays null until set.
 */
public class MaintenanceSiteReport implements Serializable {

    /**
     * Serializable because it travels as an intent extra, so SparePartModel must be Serializable
     * too.
     */
    private List<SparePartModel> sparePartDetails;

    public List<SparePartModel> getSparePartDetails() {
        return sparePartDetails;
    }

    public void setSparePartDetails(List<SparePartModel> sparePartDetails) {
        this.sparePartDetails = sparePartDetails;
    }
}
