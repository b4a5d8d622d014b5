/*
 * Holds one task as it appears in push JSON. Each field is tied to its JSON key by SerializedName
 * and is read or written through plain getters and setters. Every field, dates and timestamps
 * included, is kept as an unparsed String. TaskModelAdapter copies 18 of these 20 values into a
 * TaskModel.
 */
package com.renlano.coltengineering.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class NotificationTask {

    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation. A plain
     * new Gson() fills these fields from their SerializedName keys either way.
     */
    @Expose
    @SerializedName("countryA_s")
    private String countryAS;
    @Expose
    @SerializedName("ocn_s")
    private String ocnS;
    @Expose
    @SerializedName("startTime_s")
    private String startTimeS;
    /**
     * Kept as text with no parsing, so whatever format the sender uses passes through unchanged.
     */
    @Expose
    @SerializedName("startTimestamp_dt")
    private String startTimestampDt;
    @Expose
    @SerializedName("countryB_s")
    private String countryBS;
    @Expose
    @SerializedName("coltContact_s")
    private String coltContactS;
    @Expose
    @SerializedName("svOCN_s")
    private String svOCNS;
    @Expose
    @SerializedName("lastUpdatedTimestamp_dt")
    private String lastUpdatedTimestampDt;
    /**
     * Gson matches keys case-sensitively, so only the exact key "iD2S" fills this field.
     */
    @Expose
    @SerializedName("iD2S")
    private String iD2S;
    @Expose
    @SerializedName("engineerId_s")
    private String engineerIdS;
    @Expose
    @SerializedName("creatorGroup_s")
    private String creatorGroupS;
    @Expose
    @SerializedName("description_s")
    private String descriptionS;
    @Expose
    @SerializedName("siteType_s")
    private String siteTypeS;
    @Expose
    @SerializedName("taskType_s")
    private String taskTypeS;
    /**
     * This is the only key without a type suffix; it is copied to TaskModel's id.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("timezone_s")
    private String timezoneS;
    /**
     * Read from "startDate_dt", a different key from "startTimestamp_dt". A message may fill one
     * without the other, and a missing key leaves this field null.
     */
    @Expose
    @SerializedName("startDate_dt")
    private String startDateDt;
    @Expose
    @SerializedName("endTime_s")
    private String endTimeS;
    @Expose
    @SerializedName("status_s")
    private String statusS;
    /**
     * None of the twenty fields has a default value, so each stays null until Gson or a setter
     * fills it.
     */
    @Expose
    @SerializedName("provider_s")
    private String providerS;

    /**
     * Accessors return and store the raw String with no checks; a key absent from the JSON reads
     * back as null.
     */
    public String getTimezoneS() {
        return timezoneS;
    }

    public void setTimezoneS(String timezoneS) {
        this.timezoneS = timezoneS;
    }

    public String getOcnS() {
        return ocnS;
    }

    public void setOcnS(String ocnS) {
        this.ocnS = ocnS;
    }

    public String getStartTimestampDt() {
        return startTimestampDt;
    }

    public void setStartTimestampDt(String startTimestampDt) {
        this.startTimestampDt = startTimestampDt;
    }

    public String getCountryAS() {
        return countryAS;
    }

    public void setCountryAS(String countryA) {
        this.countryAS = countryA;
    }

    public String getColtContactS() {
        return coltContactS;
    }

    public void setColtContactS(String coltContact) {
        this.coltContactS = coltContact;
    }

    public String getSvOCNS() {
        return svOCNS;
    }

    public void setSvOCNS(String svOCN) {
        this.svOCNS = svOCN;
    }

    public String getLastUpdatedTimestampDt() {
        return lastUpdatedTimestampDt;
    }

    public void setLastUpdatedTimestampDt(String lastUpdatedTimestamp) {
        this.lastUpdatedTimestampDt = lastUpdatedTimestamp;
    }

    public String getiD2S() {
        return iD2S;
    }

    public void setiD2S(String iD2) {
        this.iD2S = iD2;
    }

    public String getEngineerIdS() {
        return engineerIdS;
    }

    public void setEngineerIdS(String engineerId) {
        this.engineerIdS = engineerId;
    }

    public String getCreatorGroupS() {
        return creatorGroupS;
    }

    public void setCreatorGroupS(String creatorGroup) {
        this.creatorGroupS = creatorGroup;
    }

    public String getDescriptionS() {
        return descriptionS;
    }

    public void setDescriptionS(String description) {
        this.descriptionS = description;
    }

    public String getSiteTypeS() {
        return siteTypeS;
    }

    public void setSiteTypeS(String siteType) {
        this.siteTypeS = siteType;
    }

    public String getTaskTypeS() {
        return taskTypeS;
    }

    public void setTaskTypeS(String taskType) {
        this.taskTypeS = taskType;
    }

    public String getCountryBS() {
        return countryBS;
    }

    public void setCountryBS(String countryB) {
        this.countryBS = countryB;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartDateDt() {
        return startDateDt;
    }

    public void setStartDateDt(String startDateDt) {
        this.startDateDt = startDateDt;
    }

    public String getEndTimeS() {
        return endTimeS;
    }

    public void setEndTimeS(String endTimeS) {
        this.endTimeS = endTimeS;
    }

    public String getStatusS() {
        return statusS;
    }

    public void setStatusS(String statusS) {
        this.statusS = statusS;
    }

    public String getProviderS() {
        return providerS;
    }

    public void setProviderS(String providerS) {
        this.providerS = providerS;
    }

    public String getStartTimeS() {
        return startTimeS;
    }

    public void setStartTimeS(String startTime) {
        this.startTimeS = startTime;
    }
}
