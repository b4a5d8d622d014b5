package com.renlano.coltengineering.tasks.data.model;

import java.io.File;

/**
 * A help request. Every field except the files is sent as JSON; the files go as separate parts.
 */
public class RaiseHelp {

    /**
     * These fields have setters only; Gson reads them by reflection, so renaming a field changes
     * the JSON key sent.
     */
    private String userType;
    private String requestedBy;
    private String coltContactEmail;
    private String userName;
    private String fullName;
    private String email;
    private String deviceId;
    private String issueType;
    private String issueDescription;
    /**
     * Set apart from files; nothing here ties the flag to the files, so whoever builds the request
     * must keep the two in step.
     */
    private boolean attachments;
    // Transient: the files go as parts, and Gson on a JVM host cannot reflect into java.io.File.
    private transient File[] files;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public void setColtContactEmail(String coltContactEmail) {
        this.coltContactEmail = coltContactEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public void setAttachments(boolean attachments) {
        this.attachments = attachments;
    }

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }
}
