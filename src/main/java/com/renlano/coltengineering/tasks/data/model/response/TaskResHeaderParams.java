/*
 * Holds one string, q. It is transient, so Gson's default settings skip it, and only setQ fills
 * it.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskResHeaderParams {

    @SerializedName("q")
    @Expose
    private transient String q;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }
}
