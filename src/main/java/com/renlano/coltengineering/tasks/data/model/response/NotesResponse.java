/*
 * Gson model for a notes reply that carries an event id, a status string, an error value and three
 * lists. Gson fills each field from the key named in its @SerializedName. Every list starts as
 * null, so a reply missing a key leaves that list null and callers must check it before iterating.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotesResponse {

    @SerializedName("eventId")
    @Expose
    private String eventId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives (map, list, string, number or
     * boolean), and callers must test the runtime type.
     */
    @SerializedName("error")
    @Expose
    private Object error;
    /**
     * The JSON key is notes, not the Java name, so renaming the field is harmless but changing the
     * key string is not.
     */
    @SerializedName("notes")
    @Expose
    private List<InstallationNote> installationNotes = null;
    @SerializedName("eventParameterPair")
    @Expose
    private List<Object> eventParameterPair = null;
    @SerializedName("attachment")
    @Expose
    private List<Object> attachment = null;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<InstallationNote> getInstallationNotes() {
        return installationNotes;
    }

    public void setInstallationNotes(List<InstallationNote> installationNotes) {
        this.installationNotes = installationNotes;
    }

    public List<Object> getEventParameterPair() {
        return eventParameterPair;
    }

    public void setEventParameterPair(List<Object> eventParameterPair) {
        this.eventParameterPair = eventParameterPair;
    }

    public List<Object> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<Object> attachment) {
        this.attachment = attachment;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

}
