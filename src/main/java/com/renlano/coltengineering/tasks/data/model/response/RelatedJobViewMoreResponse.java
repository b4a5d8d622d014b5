/*
 * Gson model for one related job's details: its reference, the assigned engineer's name and
 * mobile, and three progress values. Every field is a String copied from the key in its
 * @SerializedName and left null when that key is missing.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedJobViewMoreResponse {

    @SerializedName("jobReference")
    @Expose
    private String jobReference;
    /**
     * startTravel, expectedTime and reachedSite are kept as the raw JSON text. Nothing here parses
     * them as times, so any format checks fall to callers.
     */
    @SerializedName("startTravel")
    @Expose
    private String startTravel;
    /**
     * Kept as text so that leading zeros or a plus sign survive, which a numeric type would drop.
     */
    @SerializedName("engineerMobile")
    @Expose
    private String engineerMobile;
    @SerializedName("expectedTime")
    @Expose
    private String expectedTime;
    @SerializedName("reachedSite")
    @Expose
    private String reachedSite;
    @SerializedName("engineerName")
    @Expose
    private String engineerName;

    public String getJobReference() {
        return jobReference;
    }

    public void setJobReference(String jobReference) {
        this.jobReference = jobReference;
    }

    public String getStartTravel() {
        return startTravel;
    }

    public void setStartTravel(String startTravel) {
        this.startTravel = startTravel;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getReachedSite() {
        return reachedSite;
    }

    public void setReachedSite(String reachedSite) {
        this.reachedSite = reachedSite;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public String getEngineerMobile() {
        return engineerMobile;
    }

    public void setEngineerMobile(String engineerMobile) {
        this.engineerMobile = engineerMobile;
    }
}
