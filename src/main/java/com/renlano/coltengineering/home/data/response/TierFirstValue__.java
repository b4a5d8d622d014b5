/*
 * Gson model for a first-level operational entry, pairing a second-level name with a list of
 * TierSecondValue_ items. It matches TierFirstValue_ field for field but uses a different element
 * type.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TierFirstValue__ {

    /**
     * This list is null when tierSecondValues is absent from the JSON.
     */
    @SerializedName("tierSecondValues")
    @Expose
    private List<TierSecondValue_> tierSecondValues = null;
    @SerializedName("tierSecondName")
    @Expose
    private String tierSecondName;

    public List<TierSecondValue_> getTierSecondValues() {
        return tierSecondValues;
    }

    public void setTierSecondValues(List<TierSecondValue_> tierSecondValues) {
        this.tierSecondValues = tierSecondValues;
    }

    public String getTierSecondName() {
        return tierSecondName;
    }

    public void setTierSecondName(String tierSecondName) {
        this.tierSecondName = tierSecondName;
    }

}
