package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;

import java.util.List;

/**
 * Site Report View  .
 */

public interface SiteReportView {


    /**
     * Updates Site Report Details.
     *
     * @param siteReportValues Site Report value's.
     */


    void showSiteReportValues(List<InstSiteReportValue> siteReportValues);

    /**
     * Shown while site report values are being fetched.
     */
    void showProgress(String message);

    /**
     * Expected after either showSiteReportValues or showError.
     */
    void hideProgress();

    /**
     * Fetching site report values failed; implementations take the text from the error object.
     */
    void showError(RepositoryError repositoryError);
}
