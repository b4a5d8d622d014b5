/*
 * Gson model for one name/value pair of task details, with an optional attachment list. Name and
 * value start as empty strings, so a reply lacking either key yields "" instead of null.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskDetailsParam {

    @SerializedName("eventParameterName")
    @Expose
    private String eventParameterName = "";
    @SerializedName("eventParameterValue")
    @Expose
    private String eventParameterValue = "";
    private List<InstallationAttachment> attachment = null;

    public List<InstallationAttachment> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<InstallationAttachment> attachment) {
        this.attachment = attachment;
    }

    public String getEventParameterName() {
        return eventParameterName;
    }

    public void setEventParameterName(String eventParameterName) {
        this.eventParameterName = eventParameterName;
    }

    public String getEventParameterValue() {
        return eventParameterValue;
    }

    public void setEventParameterValue(String eventParameterValue) {
        this.eventParameterValue = eventParameterValue;
    }

}
