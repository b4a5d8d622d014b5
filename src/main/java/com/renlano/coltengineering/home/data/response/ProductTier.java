/*
 * Gson model for one product tier. It pairs a name with a list of TierFirstValue_ entries, and
 * each entry holds its own list of TierSecondValue names, giving three levels of nesting.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductTier {

    /**
     * This list is null when the JSON omits tierFirstValues, so check it before iterating over it.
     */
    @SerializedName("tierFirstValues")
    @Expose
    private List<TierFirstValue_> tierFirstValues = null;
    @SerializedName("tierFirstName")
    @Expose
    private String tierFirstName;

    public List<TierFirstValue_> getTierFirstValues() {
        return tierFirstValues;
    }

    public void setTierFirstValues(List<TierFirstValue_> tierFirstValues) {
        this.tierFirstValues = tierFirstValues;
    }

    public String getTierFirstName() {
        return tierFirstName;
    }

    public void setTierFirstName(String tierFirstName) {
        this.tierFirstName = tierFirstName;
    }

}
