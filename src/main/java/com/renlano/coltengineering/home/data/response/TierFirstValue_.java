/*
 * Gson model for a first-level product entry. It pairs a second-level name with a list of
 * TierSecondValue items, and each item holds a third-level name.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TierFirstValue_ {

    /**
     * This list is null when the JSON omits tierSecondValues, so a product entry with no children
     * must be checked before iterating.
     */
    @SerializedName("tierSecondValues")
    @Expose
    private List<TierSecondValue> tierSecondValues = null;
    @SerializedName("tierSecondName")
    @Expose
    private String tierSecondName;

    public List<TierSecondValue> getTierSecondValues() {
        return tierSecondValues;
    }

    public void setTierSecondValues(List<TierSecondValue> tierSecondValues) {
        this.tierSecondValues = tierSecondValues;
    }

    public String getTierSecondName() {
        return tierSecondName;
    }

    public void setTierSecondName(String tierSecondName) {
        this.tierSecondName = tierSecondName;
    }

}
