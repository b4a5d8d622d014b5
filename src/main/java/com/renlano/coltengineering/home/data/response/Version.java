/*
 * Gson model for one entry of the version list in TemplateData, read from the upper-case JSON key
 * VERSION as a nullable Integer.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("VERSION")
    @Expose
    private Integer version;

    public Integer getVERSION() {
        return version;
    }

    public void setVERSION(Integer version) {
        this.version = version;
    }

}
