package com.renlano.coltengineering.tasks.actions.data.model.request;

import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;

/**
 * An action on a maintenance activity, sent to the server and echoed back with status and details.
 */
public class MaintenanceAction {

    private int actionId;
    private String actionName;
    private String activityId;
    private String country;
    private String ticketnumber;
    private String ocn;
    private String timeStamp;
    private String timestamp2;
    private String content;
    private String data;
    private boolean demarcationNotAllowed;
    private NotesBy noteBy;
    private String status;
    private String details;
    private ActionAttachment attachment;

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTicketnumber(String ticketnumber) {
        this.ticketnumber = ticketnumber;
    }

    public void setOcn(String ocn) {
        this.ocn = ocn;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimestamp2() {
        return timestamp2;
    }

    public void setTimestamp2(String timestamp2) {
        this.timestamp2 = timestamp2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDemarcationNotAllowed(boolean demarcationNotAllowed) {
        this.demarcationNotAllowed = demarcationNotAllowed;
    }

    public void setNoteBy(NotesBy noteBy) {
        this.noteBy = noteBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ActionAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(ActionAttachment attachment) {
        this.attachment = attachment;
    }
}
