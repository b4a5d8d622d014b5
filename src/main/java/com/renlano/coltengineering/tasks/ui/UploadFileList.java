/*
 * Wraps a list of UploadFileModel in a Serializable holder that is passed around as one object.
 */
package com.renlano.coltengineering.tasks.ui;

import com.renlano.coltengineering.tasks.data.model.UploadFileModel;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadFileList implements Serializable {
    private ArrayList<UploadFileModel> uploadFileModels;

    public UploadFileList(ArrayList<UploadFileModel> uploadFileModels) {
        // Stores the given list object itself rather than a copy, so later changes to that list
        // show through the getter.
        this.uploadFileModels = uploadFileModels;
    }

    public ArrayList<UploadFileModel> getUploadFileModels() {
        return uploadFileModels;
    }

    public void setUploadFileModels(ArrayList<UploadFileModel> uploadFileModels) {
        this.uploadFileModels = uploadFileModels;
    }
}
