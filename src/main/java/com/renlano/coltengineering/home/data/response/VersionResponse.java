/*
 * Holds the single version number that TemplateRemoteDataSource extracts from the version
 * response. TemplateLocalDataSource saves it as JSON and reloads it.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("VERSION")
    @Expose
    private Integer version;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
