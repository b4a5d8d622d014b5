/*
 * Gson model for a response that carries a job reference and a numeric action id. @SerializedName
 * ties each field to its JSON key. Because actionId is an Integer, it stays null when that key is
 * missing.
 */
package com.renlano.coltengineering.tasks.actions.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendActionRes {
    @SerializedName("jobReference")
    @Expose
    private String jobReference;

    @SerializedName("actionId")
    @Expose
    private Integer actionId;

    public String getJobReference() {
        return jobReference;
    }

    public void setJobReference(String jobReference) {
        this.jobReference = jobReference;
    }

    public Integer getActionId() {
        return actionId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }
}
