package com.renlano.coltengineering.tasks.ui.views;

/**
 * Interface for Attachment download view class
 */

public interface TaskAttachmentDownloadView extends TaskAttachmentsView {
}
