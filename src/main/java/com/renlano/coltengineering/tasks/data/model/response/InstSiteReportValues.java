package com.renlano.coltengineering.tasks.data.model.response;

import java.util.List;

/**
 * The gateway's reply with the site-report questions of a job.
 */
public class InstSiteReportValues {

    /**
     * Named exactly as the reply's JSON key spells it; renaming breaks parsing.
     */
    private List<InstSiteReportValue> siteReportEventParamaterPairTypeVo;

    public List<InstSiteReportValue> getSiteReportEventParamaterPairTypeVo() {
        return siteReportEventParamaterPairTypeVo;
    }
}
