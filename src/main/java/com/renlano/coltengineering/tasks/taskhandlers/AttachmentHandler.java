/*
 * Single-method contract for components that load their attachments.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

public interface AttachmentHandler {

    public void loadAttachments();
}
