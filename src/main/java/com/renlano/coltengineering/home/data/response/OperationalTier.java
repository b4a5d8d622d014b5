/*
 * Gson model for one operational tier. It pairs a name with a list of TierFirstValue__ entries,
 * and each entry carries its own list of TierSecondValue_ names, so this tier nests three levels
 * deep.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationalTier {

    /**
     * This list is null when its key is absent. Its element type differs from the ones in
     * LocationTier and ProductTier, so the three tier lists cannot be swapped for one another.
     */
    @SerializedName("tierFirstValues")
    @Expose
    private List<TierFirstValue__> tierFirstValues = null;
    @SerializedName("tierFirstName")
    @Expose
    private String tierFirstName;

    public List<TierFirstValue__> getTierFirstValues() {
        return tierFirstValues;
    }

    public void setTierFirstValues(List<TierFirstValue__> tierFirstValues) {
        this.tierFirstValues = tierFirstValues;
    }

    public String getTierFirstName() {
        return tierFirstName;
    }

    public void setTierFirstName(String tierFirstName) {
        this.tierFirstName = tierFirstName;
    }

}
