/*
 * Implements TaskUrlProvider by returning a fixed literal from each getter, so the class keeps no
 * state and a given method returns the same string on every call. Unlike ProdUrlProvider, every
 * getter here returns a non-empty string. The values are passed on unchanged, and nothing here
 * checks their form.
 */
package com.renlano.coltengineering.tasks.data.repository;

public class BetaTestUrlProvider implements TaskUrlProvider {
    @Override
    public String getTasksUrl() {
        return "201215.080447.VZK";
    }

    @Override
    public String getInstallationTaskDetailsUrl() {
        // Same string as getInstSiteReportValues, so in this provider both lookups resolve to one
        // identifier and change together only if both literals are edited.
        return "201215.080148.gRw";
    }

    @Override
    public String getInstallationAttachmentDetailsUrl() {
        // Same string as getAttachmentUrl; editing one literal without the other makes the two
        // lookups diverge.
        return "201215.080314.MoZ";
    }

    @Override
    public String getInstallationActionsUrl() {
        return "201215.080020.BjY";
    }

    @Override
    public String getMaintenanceTaskDetailsUrl() {
        return "201215.080112.sNq";
    }

    @Override
    public String getMaintenanceActions() {
        return "201215.080234.cDJ";
    }

    @Override
    public String getAttachmentUrl() {
        return "201215.080314.MoZ";
    }

    @Override
    public String getOcnUsersUrl() {
        return "201215.080408.siW";
    }

    @Override
    public String getSaveInstallationActionUrl() {
        return "201215.075206.Spl";
    }

    @Override
    public String getSaveMaintenanceActionUrl() {
        return "201215.075938.ncB";
    }

    @Override
    public String getInstSiteReportValues() {
        return "201215.080148.gRw";
    }

    @Override
    public String getAssignActivityUrl() {
        return "201215.080345.QDe";
    }

    @Override
    public String getHelpUrl() {
        return "210215.152820.RlJ";
    }

    @Override
    public String getNotificationHistoryUrl() {
        return "210831.150812.xfs";
    }

    @Override
    public String getLinkedJobViewMoreUrl() {
        return "210930.065214.Buh";
    }

    @Override
    public String getNotificationTokenUrl() {
        return "210510.085235.ZzG";
    }

    @Override
    public String getNotificationRegistrationUrl() {
        return "210510.085356.MCg";
    }
}
