/*
 * Gson model for one location tier. It pairs a tier name with a list of TierFirstValue entries,
 * and each entry holds only a second-level name, so location data nests two levels deep.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationTier {

    /**
     * This list stays null when the JSON has no tierFirstValues key, so callers must check it
     * before iterating.
     */
    @SerializedName("tierFirstValues")
    @Expose
    private List<TierFirstValue> tierFirstValues = null;
    @SerializedName("tierFirstName")
    @Expose
    private String tierFirstName;

    public List<TierFirstValue> getTierFirstValues() {
        return tierFirstValues;
    }

    public void setTierFirstValues(List<TierFirstValue> tierFirstValues) {
        this.tierFirstValues = tierFirstValues;
    }

    public String getTierFirstName() {
        return tierFirstName;
    }

    public void setTierFirstName(String tierFirstName) {
        this.tierFirstName = tierFirstName;
    }

}
