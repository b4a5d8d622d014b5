/*
 * Maps one diary entry from JSON through Gson, with each SerializedName equal to its field name.
 * This includes the capital ID in activityID, and because Gson matches keys case-sensitively the
 * JSON key must use that exact case. Apart from activityID, which is typed Object, the text fields
 * are Strings and ticketUser is a nested TicketUser built from a JSON object.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaintenanceNote {

    @SerializedName("activityID")
    @Expose
    private Object activityID;
    @SerializedName("diaryType")
    @Expose
    private String diaryType;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * Kept as an unparsed String, so any date handling happens in callers.
     */
    @SerializedName("actionDateTime")
    @Expose
    private String actionDateTime;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("diaryEntry")
    @Expose
    private String diaryEntry;
    /**
     * Stays null when the key is missing or holds a JSON null.
     */
    @SerializedName("ticketUser")
    @Expose
    private TicketUser ticketUser;

    public Object getActivityID() {
        return activityID;
    }

    public void setActivityID(Object activityID) {
        this.activityID = activityID;
    }

    public String getDiaryType() {
        return diaryType;
    }

    public void setDiaryType(String diaryType) {
        this.diaryType = diaryType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getActionDateTime() {
        return actionDateTime;
    }

    public void setActionDateTime(String actionDateTime) {
        this.actionDateTime = actionDateTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDiaryEntry() {
        return diaryEntry;
    }

    public void setDiaryEntry(String diaryEntry) {
        this.diaryEntry = diaryEntry;
    }

    public TicketUser getTicketUser() {
        return ticketUser;
    }

    public void setTicketUser(TicketUser ticketUser) {
        this.ticketUser = ticketUser;
    }
}
