/*
 * Holds one change record as string fields, each mapped by @SerializedName to a colt-prefixed JSON
 * key, so Gson can write it as the object under ChangeInput's "colt:Project" key. Most fields
 * start with a preset value or an empty string, so a newly built instance already serializes to a
 * full record and callers set only what differs. The accessors copy values in and out with no
 * checks, and nothing here converts or validates the dates, counts or flags. The @Expose marks
 * matter only if the Gson instance is built to drop unannotated fields.
 */
package com.renlano.coltengineering.planworks.data.model.request.raise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * run first. Any key missing from incoming JSON keeps its preset value rather than becoming null.
 */
public class ColtProject {
    /**
     * Impact, urgency, change type, priority and risk start as fixed strings and go out on every
     * record unless overridden. The class does not check them against any allowed set.
     */
    @SerializedName("colt:Impact")
    @Expose
    private String coltImpact = "1-Critical";
    @SerializedName("colt:Urgency")
    @Expose
    private String coltUrgency ="High";
    /**
     * Left null, unlike the string fields. With Gson's default settings the "colt:Note" key is
     * omitted from output until a list is set, whereas an empty list would be written as [].
     */
    @SerializedName("colt:Note")
    @Expose
    private List<ColtNote> coltNote = null;
    @SerializedName("colt:ChangeType")
    @Expose
    private String coltChangeType = "Normal";
    /**
     * Empty-string defaults are still written as "" under Gson's defaults, so the receiver sees
     * these keys present but blank. Fields left null are instead dropped.
     */
    @SerializedName("colt:ChangeArea")
    @Expose
    private String coltChangeArea ="";
    @SerializedName("colt:Substatus")
    @Expose
    private String coltSubstatus ="";
    /**
     * Counts are stored as text, such as "" here and "1" for the extension count. Any arithmetic
     * needs parsing by the caller, and a non-numeric value is accepted as is.
     */
    @SerializedName("colt:RescheduleCount")
    @Expose
    private String coltRescheduleCount = "";
    /**
     * Old, planned and backout dates are plain strings with no format enforced here, so whatever
     * text is set is sent unchanged.
     */
    @SerializedName("colt:OldStartDate")
    @Expose
    private String coltOldStartDate = "";
    @SerializedName("colt:OldEndDate")
    @Expose
    private String coltOldEndDate = "";
    @SerializedName("colt:ServiceIDOM")
    @Expose
    private String coltServiceIDOM = "";
    @SerializedName("colt:ServiceIDOPS")
    @Expose
    private String coltServiceIDOPS = "";
    /**
     * Flags use the single letter "N" rather than a boolean, so callers must set the exact letter
     * expected. Gson will not turn true or false into it.
     */
    @SerializedName("colt:EmergencyNotification")
    @Expose
    private String coltEmergencyNotification = "N";
    @SerializedName("colt:UpdateFlag")
    @Expose
    private String coltUpdateFlag = "N";
    @SerializedName("colt:ExtensionCount")
    @Expose
    private String coltExtensionCount = "1";
    @SerializedName("colt:Priority")
    @Expose
    private String coltPriority ="P1";
    @SerializedName("colt:Risk")
    @Expose
    private String coltRisk = "High";
    /**
     * Group, owner and account name have non-blank presets, so a record sent without setting them
     * carries these preset values. Set them per request wherever a different group, owner or
     * account applies.
     */
    @SerializedName("colt:Group")
    @Expose
    private String coltGroup ="CMT-Networks";
    @SerializedName("colt:CMTOwner")
    @Expose
    private String coltCMTOwner = "JDOE01";
    @SerializedName("colt:AccountName")
    @Expose
    private String coltAccountName = "SAMPLE ACCOUNT(INT)";
    /**
     * The title starts blank, like the planned dates and additional detail. A request sent without
     * setting it carries an empty "colt:ChangeTitle" rather than omitting the key.
     */
    @SerializedName("colt:ChangeTitle")
    @Expose
    private String coltChangeTitle = "";
    @SerializedName("colt:PlannedStartDate")
    @Expose
    private String coltPlannedStartDate = "";
    @SerializedName("colt:PlannedEndDate")
    @Expose
    private String coltPlannedEndDate = "";
    @SerializedName("colt:BackoutStartDate")
    @Expose
    private String coltBackoutStartDate = "";
    @SerializedName("colt:AdditionalDetail")
    @Expose
    private String coltAdditionalDetail = "";
    @SerializedName("colt:LocationTier1")
    @Expose
    private String coltLocationTier1 ="";
    @SerializedName("colt:LocationTier2")
    @Expose
    private String coltLocationTier2 ="";
    /**
     * This is the only string field with no initializer, so it starts null. Under Gson's default
     * null handling its key is omitted until set, while T2 and T3 go out as "".
     */
    @SerializedName("colt:OperationalCategoryT1")
    @Expose
    private String coltOperationalCategoryT1;
    @SerializedName("colt:OperationalCategoryT2")
    @Expose
    private String coltOperationalCategoryT2 ="";
    @SerializedName("colt:OperationalCategoryT3")
    @Expose
    private String coltOperationalCategoryT3 = "";
    /**
     * The product category tiers are independent strings. Nothing ties T2 or T3 to the tier above,
     * so a lower tier can be set while a higher one stays blank.
     */
    @SerializedName("colt:ProductCategoryT1")
    @Expose
    private String coltProductCategoryT1 = "";
    @SerializedName("colt:ProductCategoryT2")
    @Expose
    private String coltProductCategoryT2 ="";
    @SerializedName("colt:ProductCategoryT3")
    @Expose
    private String coltProductCategoryT3 ="";
    @SerializedName("colt:IntegrationId")
    @Expose
    private String coltIntegrationId = "";
    /**
     * Configuration items are held in one string rather than a list, so the caller must pack
     * several items into this text itself.
     */
    @SerializedName("colt:ConfigurationItems")
    @Expose
    private String coltConfigurationItems = "";

    /**
     * Implementer and requestor contact details are free text, and nothing checks that an email or
     * mobile number is well formed.
     */
    @SerializedName("colt:ImplementerEmail")
    @Expose
    private String coltImplementerEmail = "";
    @SerializedName("colt:ImplementerMobile")
    @Expose
    private String coltImplementerMobile = "";
    @SerializedName("colt:RequestorEmail")
    @Expose
    private String coltRequestorEmail ="";
    @SerializedName("colt:RequestorMobile")
    @Expose
    private String coltRequestorMobile ="";

    public String getColtImpact() {
        return coltImpact;
    }

    /**
     * Setters replace the value outright. Passing null removes the preset, and under Gson defaults
     * the key then disappears from the output instead of falling back to "1-Critical".
     */
    public void setColtImpact(String coltImpact) {
        this.coltImpact = coltImpact;
    }

    public String getColtUrgency() {
        return coltUrgency;
    }

    public void setColtUrgency(String coltUrgency) {
        this.coltUrgency = coltUrgency;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in the next
     * serialization. It is null until setColtNote is called or incoming JSON supplies notes.
     */
    public List<ColtNote> getColtNote() {
        return coltNote;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * change this record.
     */
    public void setColtNote(List<ColtNote> coltNote) {
        this.coltNote = coltNote;
    }

    public String getColtChangeType() {
        return coltChangeType;
    }

    public void setColtChangeType(String coltChangeType) {
        this.coltChangeType = coltChangeType;
    }

    public String getColtChangeArea() {
        return coltChangeArea;
    }

    public void setColtChangeArea(String coltChangeArea) {
        this.coltChangeArea = coltChangeArea;
    }

    public String getColtSubstatus() {
        return coltSubstatus;
    }

    public void setColtSubstatus(String coltSubstatus) {
        this.coltSubstatus = coltSubstatus;
    }

    public String getColtRescheduleCount() {
        return coltRescheduleCount;
    }

    public void setColtRescheduleCount(String coltRescheduleCount) {
        this.coltRescheduleCount = coltRescheduleCount;
    }

    public String getColtOldStartDate() {
        return coltOldStartDate;
    }

    public void setColtOldStartDate(String coltOldStartDate) {
        this.coltOldStartDate = coltOldStartDate;
    }

    public String getColtOldEndDate() {
        return coltOldEndDate;
    }

    public void setColtOldEndDate(String coltOldEndDate) {
        this.coltOldEndDate = coltOldEndDate;
    }

    public String getColtServiceIDOM() {
        return coltServiceIDOM;
    }

    public void setColtServiceIDOM(String coltServiceIDOM) {
        this.coltServiceIDOM = coltServiceIDOM;
    }

    public String getColtServiceIDOPS() {
        return coltServiceIDOPS;
    }

    public void setColtServiceIDOPS(String coltServiceIDOPS) {
        this.coltServiceIDOPS = coltServiceIDOPS;
    }

    public String getColtEmergencyNotification() {
        return coltEmergencyNotification;
    }

    public void setColtEmergencyNotification(String coltEmergencyNotification) {
        this.coltEmergencyNotification = coltEmergencyNotification;
    }

    public String getColtUpdateFlag() {
        return coltUpdateFlag;
    }

    public void setColtUpdateFlag(String coltUpdateFlag) {
        this.coltUpdateFlag = coltUpdateFlag;
    }

    public String getColtExtensionCount() {
        return coltExtensionCount;
    }

    /**
     * Takes the count as text: to move from the default "1" to two, the caller passes "2".
     */
    public void setColtExtensionCount(String coltExtensionCount) {
        this.coltExtensionCount = coltExtensionCount;
    }

    public String getColtPriority() {
        return coltPriority;
    }

    public void setColtPriority(String coltPriority) {
        this.coltPriority = coltPriority;
    }

    public String getColtRisk() {
        return coltRisk;
    }

    public void setColtRisk(String coltRisk) {
        this.coltRisk = coltRisk;
    }

    public String getColtGroup() {
        return coltGroup;
    }

    public void setColtGroup(String coltGroup) {
        this.coltGroup = coltGroup;
    }

    public String getColtCMTOwner() {
        return coltCMTOwner;
    }

    public void setColtCMTOwner(String coltCMTOwner) {
        this.coltCMTOwner = coltCMTOwner;
    }

    public String getColtAccountName() {
        return coltAccountName;
    }

    public void setColtAccountName(String coltAccountName) {
        this.coltAccountName = coltAccountName;
    }

    public String getColtChangeTitle() {
        return coltChangeTitle;
    }

    public void setColtChangeTitle(String coltChangeTitle) {
        this.coltChangeTitle = coltChangeTitle;
    }

    public String getColtPlannedStartDate() {
        return coltPlannedStartDate;
    }

    public void setColtPlannedStartDate(String coltPlannedStartDate) {
        this.coltPlannedStartDate = coltPlannedStartDate;
    }

    public String getColtPlannedEndDate() {
        return coltPlannedEndDate;
    }

    public void setColtPlannedEndDate(String coltPlannedEndDate) {
        this.coltPlannedEndDate = coltPlannedEndDate;
    }

    public String getColtBackoutStartDate() {
        return coltBackoutStartDate;
    }

    public void setColtBackoutStartDate(String coltBackoutStartDate) {
        this.coltBackoutStartDate = coltBackoutStartDate;
    }

    public String getColtAdditionalDetail() {
        return coltAdditionalDetail;
    }

    public void setColtAdditionalDetail(String coltAdditionalDetail) {
        this.coltAdditionalDetail = coltAdditionalDetail;
    }

    public String getColtLocationTier1() {
        return coltLocationTier1;
    }

    public void setColtLocationTier1(String coltLocationTier1) {
        this.coltLocationTier1 = coltLocationTier1;
    }

    public String getColtLocationTier2() {
        return coltLocationTier2;
    }

    public void setColtLocationTier2(String coltLocationTier2) {
        this.coltLocationTier2 = coltLocationTier2;
    }

    /**
     * May return null on a fresh instance, unlike the neighbouring category getters, which return
     * "". Callers that compare or concatenate the result should allow for that.
     */
    public String getColtOperationalCategoryT1() {
        return coltOperationalCategoryT1;
    }

    public void setColtOperationalCategoryT1(String coltOperationalCategoryT1) {
        this.coltOperationalCategoryT1 = coltOperationalCategoryT1;
    }

    public String getColtOperationalCategoryT2() {
        return coltOperationalCategoryT2;
    }

    public void setColtOperationalCategoryT2(String coltOperationalCategoryT2) {
        this.coltOperationalCategoryT2 = coltOperationalCategoryT2;
    }

    public String getColtOperationalCategoryT3() {
        return coltOperationalCategoryT3;
    }

    public void setColtOperationalCategoryT3(String coltOperationalCategoryT3) {
        this.coltOperationalCategoryT3 = coltOperationalCategoryT3;
    }

    public String getColtProductCategoryT1() {
        return coltProductCategoryT1;
    }

    public void setColtProductCategoryT1(String coltProductCategoryT1) {
        this.coltProductCategoryT1 = coltProductCategoryT1;
    }

    public String getColtProductCategoryT2() {
        return coltProductCategoryT2;
    }

    public void setColtProductCategoryT2(String coltProductCategoryT2) {
        this.coltProductCategoryT2 = coltProductCategoryT2;
    }

    public String getColtProductCategoryT3() {
        return coltProductCategoryT3;
    }

    public void setColtProductCategoryT3(String coltProductCategoryT3) {
        this.coltProductCategoryT3 = coltProductCategoryT3;
    }

    public String getColtIntegrationId() {
        return coltIntegrationId;
    }

    public void setColtIntegrationId(String coltIntegrationId) {
        this.coltIntegrationId = coltIntegrationId;
    }

    public String getColtConfigurationItems() {
        return coltConfigurationItems;
    }

    public void setColtConfigurationItems(String coltConfigurationItems) {
        this.coltConfigurationItems = coltConfigurationItems;
    }

    public String getColtImplementerEmail() {
        return coltImplementerEmail;
    }

    public void setColtImplementerEmail(String coltImplementerEmail) {
        this.coltImplementerEmail = coltImplementerEmail;
    }

    public String getColtImplementerMobile() {
        return coltImplementerMobile;
    }

    public void setColtImplementerMobile(String coltImplementerMobile) {
        this.coltImplementerMobile = coltImplementerMobile;
    }

    public String getColtRequestorEmail() {
        return coltRequestorEmail;
    }

    public void setColtRequestorEmail(String coltRequestorEmail) {
        this.coltRequestorEmail = coltRequestorEmail;
    }

    public String getColtRequestorMobile() {
        return coltRequestorMobile;
    }

    /**
     * Like every setter here, stores the value exactly as given, with no trimming or validation.
     */
    public void setColtRequestorMobile(String coltRequestorMobile) {
        this.coltRequestorMobile = coltRequestorMobile;
    }
}
