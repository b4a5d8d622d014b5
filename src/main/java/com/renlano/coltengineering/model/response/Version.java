package com.renlano.coltengineering.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * An element of the version fetch's JSON array; the number is read as text.
 */
public class Version {

    /**
     * Accepts either case of the key, so lower- and upper-case replies both fill this field.
     */
    @SerializedName(value = "version", alternate = "VERSION")
    private String version;

    public String getVersion() {
        return version;
    }
}
