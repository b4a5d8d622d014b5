package com.renlano.coltengineering.tasks.data.model.response;

/**
 * A file attached to a maintenance activity: an installation attachment's fields plus the
 * activity's own ids for it.
 */
public class MaintenanceAttachment extends InstallationAttachment {

    /**
     * Gson fills these and the inherited fields alike, since it reads superclass fields too.
     */
    private String id;
    private String attachmentId;

    public String getId() {
        return id;
    }

    public String getAttachmentId() {
        return attachmentId;
    }
}
