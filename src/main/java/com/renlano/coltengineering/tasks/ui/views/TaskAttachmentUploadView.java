package com.renlano.coltengineering.tasks.ui.views;

/**
 * Interface for Attachment upload view class
 */

public interface TaskAttachmentUploadView extends TaskAttachmentsView {
}
