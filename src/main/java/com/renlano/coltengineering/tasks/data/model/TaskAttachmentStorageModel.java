package com.renlano.coltengineering.tasks.data.model;

import java.io.InputStream;

/**
 * Holds a single private InputStream field and uses only default construction.
 */
public class TaskAttachmentStorageModel {
    private InputStream inputStream;
}
