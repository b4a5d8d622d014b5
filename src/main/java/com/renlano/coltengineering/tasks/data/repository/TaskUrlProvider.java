/*
 * Declares one string getter per named operation. BetaTestUrlProvider and ProdUrlProvider
 * implement each with fixed literals, so choosing the implementation chooses the whole set of
 * values.
 */
package com.renlano.coltengineering.tasks.data.repository;

public interface TaskUrlProvider {
    String getTasksUrl();

    String getInstallationTaskDetailsUrl();

    String getInstallationAttachmentDetailsUrl();

    String getInstallationActionsUrl();

    String getMaintenanceTaskDetailsUrl();

    String getMaintenanceActions();

    String getAttachmentUrl();

    String getOcnUsersUrl();

    String getSaveInstallationActionUrl();

    String getSaveMaintenanceActionUrl();

    /**
     * ProdUrlProvider returns null here, so callers need a null check on this result.
     */
    String getInstSiteReportValues();

    String getAssignActivityUrl();

    String getHelpUrl();

    String getNotificationHistoryUrl();

    String getLinkedJobViewMoreUrl();

    String getNotificationTokenUrl();

    String getNotificationRegistrationUrl();
}
