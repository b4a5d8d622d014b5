/*
 * Gson model for one template row, read from the upper-case JSON keys NAME, ACTIVE and ROLE. The
 * accessors keep those upper-case spellings while the fields are lower case.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Template {

    @SerializedName("NAME")
    @Expose
    private String name;

    /**
     * ACTIVE is kept exactly as the string that was sent, with no conversion to a boolean.
     */
    @SerializedName("ACTIVE")
    @Expose
    private String active;

    @SerializedName("ROLE")
    @Expose
    private String role;

    public String getNAME() {
        return name;
    }

    public void setNAME(String name) {
        this.name = name;
    }

    public String getACTIVE() {
        return active;
    }

    public void setACTIVE(String active) {
        this.active = active;
    }

    public String getROLE() {
        return role;
    }

    public void setROLE(String role) {
        this.role = role;
    }

}
