/*
 * Gson model for a third-level product entry, holding only the tierThreeName string read from the
 * JSON.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TierSecondValue {

    @SerializedName("tierThreeName")
    @Expose
    private String tierThreeName;

    public String getTierThreeName() {
        return tierThreeName;
    }

    public void setTierThreeName(String tierThreeName) {
        this.tierThreeName = tierThreeName;
    }

}
