/*
 * Gives the production set of TaskUrlProvider values, each returned as a literal with no state
 * behind it. Unlike BetaTestUrlProvider, not every getter here returns a non-empty string: one
 * returns null and two return an empty string, so callers must cope with both.
 */
package com.renlano.coltengineering.tasks.data.repository;

public class ProdUrlProvider implements TaskUrlProvider {
    @Override
    public String getTasksUrl() {
        return "200915.171400.QBO";
    }

    @Override
    public String getInstallationTaskDetailsUrl() {
        // Shares its string with getInstallationAttachmentDetailsUrl here, whereas the beta
        // provider pairs attachment details with getAttachmentUrl instead.
        return "201019.081958.MGr";
    }

    @Override
    public String getInstallationAttachmentDetailsUrl() {
        return "201019.081958.MGr";
    }

    @Override
    public String getInstallationActionsUrl() {
        return "201112.091110.GYZ";
    }

    @Override
    public String getMaintenanceTaskDetailsUrl() {
        return "201028.082750.Yyf";
    }

    @Override
    public String getMaintenanceActions() {
        return "201112.090211.OQj";
    }

    @Override
    public String getAttachmentUrl() {
        return "201201.202817.jcw";
    }

    @Override
    public String getOcnUsersUrl() {
        return "201028.093240.DQd";
    }

    @Override
    public String getSaveInstallationActionUrl() {
        return "201007.172934.HKC";
    }

    @Override
    public String getSaveMaintenanceActionUrl() {
        return "201028.091400.PZb";
    }

    @Override
    public String getInstSiteReportValues() {
        // Returns null, so any caller that builds a request from this value needs a null check
        // before using it with this provider.
        return null;
    }

    @Override
    public String getAssignActivityUrl() {
        return "201028.085852.reZ";
    }

    @Override
    public String getHelpUrl() {
        return "210326.161137.bIb";
    }

    @Override
    public String getNotificationHistoryUrl() {
        // Returns an empty string rather than null, as getLinkedJobViewMoreUrl below also does, so
        // a null check alone does not catch these.
        return "";
    }

    @Override
    public String getLinkedJobViewMoreUrl() {
        return "";
    }

    @Override
    public String getNotificationTokenUrl() {
        return "210617.125037.Xmb";
    }

    @Override
    public String getNotificationRegistrationUrl() {
        return "210617.125313.ZYE";
    }
}
