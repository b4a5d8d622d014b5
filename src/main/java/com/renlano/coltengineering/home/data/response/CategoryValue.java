/*
 * Gson model for one category entry, in which each of the four string fields is filled from the
 * JSON key named in its @SerializedName annotation. The getters and setters only read and write
 * those fields.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryValue {

    /**
     * Any of these fields stays null when its key is missing from the JSON, since no default value
     * is assigned.
     */
    @SerializedName("categoryname")
    @Expose
    private String categoryname;

    @SerializedName("desc")
    @Expose
    private String desc;


    @SerializedName("standardRef")
    @Expose
    private String standardRef;

    @SerializedName("configType")
    @Expose
    private String configType;

    public CategoryValue() {
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStandardRef() {
        return standardRef;
    }

    public void setStandardRef(String standardRef) {
        this.standardRef = standardRef;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }


}
