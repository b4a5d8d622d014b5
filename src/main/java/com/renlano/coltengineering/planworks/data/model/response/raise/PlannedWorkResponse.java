/*
 * Wraps the server's reply to a raise request: a status string, an error payload, the created
 * change record and a top-level request id, all filled by Gson from the JSON body.
 */
package com.renlano.coltengineering.planworks.data.model.response.raise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlannedWorkResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson picks the type from the JSON itself: a String, a Double for
     * numbers, a List, a map for an object, or null.
     */
    @SerializedName("errormessage")
    @Expose
    private Object errormessage;
    @SerializedName("change")
    @Expose
    private PlannedWork change;

    @SerializedName("changerequestid")
    @Expose
    private String changerequestid;

    public String getChangerequestid() {
        return changerequestid;
    }

    public void setChangerequestid(String changerequestid) {
        this.changerequestid = changerequestid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(Object errormessage) {
        this.errormessage = errormessage;
    }

    public PlannedWork getChange() {
        return change;
    }

    public void setChange(PlannedWork change) {
        this.change = change;
    }
}
