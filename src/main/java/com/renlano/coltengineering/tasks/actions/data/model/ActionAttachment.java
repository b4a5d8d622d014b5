package com.renlano.coltengineering.tasks.actions.data.model;

import java.io.File;

/**
 * A file of a task: one to upload with an action, or one listed or downloaded from the server.
 */
public class ActionAttachment {

    /**
     * Gson turns a MaintenanceAction into JSON together with its attachment, and these field names
     * become the keys of that stored JSON. Renaming a field changes the stored data.
     */
    private String taskId;
    private int actionId;
    private String id;
    private String attachmentId;
    private String name;
    private String type;
    private String extension;
    private int fileSize;
    private String fileData;
    private String time;
    private String url;
    /**
     * Not put in JSON; an action stored for a later upload finds its file again through url.
     */
    private transient File file;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * "img" or "doc".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * The file content as the server sends it (Base64).
     */
    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * When no File is set, a new File is built from url on every call and nothing is cached. A set
     * file wins over url, and with both null the result is null.
     */
    public File getFile() {
        if (file == null && url != null) {
            return new File(url);
        }
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
