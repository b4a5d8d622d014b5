package com.renlano.coltengineering.tasks.data.model.response;

/**
 * A file attached to a maintenance activity. data holds the file content in Base64 when the file
 * itself was asked for. fileSize is in KB.
 */
public class MaintenanceAttachment {

    private String id;
    private String attachmentId;
    private String fileId;
    private String fileName;
    private String fileExtension;
    private int fileSize;
    private String timeStamp;
    private String data;

    public String getId() {
        return id;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getData() {
        return data;
    }
}
