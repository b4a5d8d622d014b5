/*
 * Describes one file chosen for upload. Both constructors leave file null, uploaded false and
 * uploadedTime 0. filePath can only be given through the three-argument constructor.
 */
package com.renlano.coltengineering.tasks.data.model;

import java.io.File;
import java.io.Serializable;

/**
 * A file picked for upload: its name, path and kind ("img" or "doc"), and the file itself once the
 * upload is confirmed.
 */
public class UploadFileModel implements Serializable {

    private String fileName;
    private String filePath;
    private String fileType;
    /**
     * Stays null until setFile is called, because the constructors take only the path string.
     */
    private File file;
    /**
     * Both this flag and uploadedTime start at false and 0 from either constructor.
     */
    private boolean uploaded;
    private long uploadedTime;

    /**
     * Leaves every field at its default: null strings and file, false and 0.
     */
    public UploadFileModel() {
    }

    /**
     * fileType is stored unchecked, so any string is kept, not just "img" or "doc".
     */
    public UploadFileModel(String fileName, String filePath, String fileType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public long getUploadedTime() {
        return uploadedTime;
    }
}
