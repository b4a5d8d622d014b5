/*
 * Gson model for a first-level location entry, which carries only a second-level name and has no
 * nested list, unlike TierFirstValue_ and TierFirstValue__.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TierFirstValue {

    @SerializedName("tierSecondName")
    @Expose
    private String tierSecondName;

    public String getTierSecondName() {
        return tierSecondName;
    }

    public void setTierSecondName(String tierSecondName) {
        this.tierSecondName = tierSecondName;
    }

}
