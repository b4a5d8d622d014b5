/*
 * Callbacks through which TaskActionUpdater reaches the host screen for delay reasons, reached
 * time, call and IVR icons, attachment loading, hold status and demarcation hiding; the rest
 * trigger actions or report site-report state.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

public interface TaskActionsView {
    void callExpectedToReachCustomer();

    void callStartTravel();

    void setReachedTime();

    void setReachedDelay(String reason);

    void callReachedCustomer();

    void callDelayInReachedsite();

    void uploadImage();

    void showSiteReportDialog();

    void callLeftSite();

    void setJobDelay(String reason);

    void hideDemarcationPointOption();

    void openDatePicker();

    boolean hasSiteReportGenerated();

    void showError(String message, String title);

    void showCallIcon();

    void showIVR();

    void loadActionsToMakeStepsActive();

    void shouldLoadUploadedAttachments();

    boolean hasSiteReportSubmitted();

    void updateHoldStatus();
}
