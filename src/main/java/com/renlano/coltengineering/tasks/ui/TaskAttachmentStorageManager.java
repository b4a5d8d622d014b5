/*
 * Provides the attachment directory path through a lazily created single instance that builds
 * rootPath/Attachments and creates it on disk at first construction.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;

import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.data.model.TaskAttachmentStorageModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TaskAttachmentStorageManager {

    private static String attachment_folder = "Attachments";
    private static TaskAttachmentStorageManager INSTANCE;

    /**
     * The first call's context and rootPath win; later calls return the same instance and ignore
     * their arguments, so a different rootPath has no effect.
     */
    public static TaskAttachmentStorageManager getInstance(Context context, String rootPath){
        if(INSTANCE == null){
            INSTANCE = new TaskAttachmentStorageManager(context, rootPath);
        }
        return INSTANCE;
    }

    private final String ATTACHMENT_FOLDER_PATH;
    private Context context;
    private String rootPath;

    private TaskAttachmentStorageManager(Context context, String rootPath) {
        this.context = context;
        this.rootPath = rootPath;
        // e.g. rootPath "/data/x" gives "/data/x/Attachments"; mkdirs also creates any missing
        // parent directories.
        ATTACHMENT_FOLDER_PATH = rootPath+"/"+ attachment_folder;

        File rootDir = new File(ATTACHMENT_FOLDER_PATH);
        if(!rootDir.exists()){
            rootDir.mkdirs();
        }
    }

    public void writeAttachmentsToStorage(List<TaskAttachmentStorageModel> taskAttachmentList) throws IOException {
        for(int i = 0; i < taskAttachmentList.size(); i++){
            TaskAttachmentStorageModel taskAttachmentStorageModel = taskAttachmentList.get(i);
        }

    }

    public String getAttachmentFolderPath(){
        return ATTACHMENT_FOLDER_PATH;
    }

    public List<ActionAttachment> loadAttachmentsFromStorage(){
        return null;
    }

}
