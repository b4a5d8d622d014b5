/*
 * Base type of installation and maintenance actions, holding the fields they share. The subclasses
 * add only the identifiers of the job or activity. Fields are set one by one, since the only
 * constructor is the implicit no-argument one, so reference fields stay null and the flag stays
 * false until their setters run.
 */
package com.renlano.coltengineering.tasks.actions.data.model.request;

import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;

/**
 * What an action on a task holds whatever the task's kind: the step, its times and content, who
 * made it, and the status and details the server echoes back.
 */
public abstract class TaskAction {

    /**
     * This is 0 until setActionId is called, so a 0 read back through getActionId means the step
     * was never set.
     */
    private int actionId;
    private String actionName;
    /**
     * Two separate time strings are kept. Both are stored and returned exactly as given, with no
     * parsing or format check here.
     */
    private String timeStamp;
    private String timestamp2;
    private String content;
    private String data;
    /**
     * Starts false, and only a setter exists, so this class never reads the flag itself.
     */
    private boolean demarcationNotAllowed;
    private NotesBy noteBy;
    private String status;
    private String details;
    /**
     * Null unless setAttachment is called, so callers of getAttachment must handle null.
     */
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
