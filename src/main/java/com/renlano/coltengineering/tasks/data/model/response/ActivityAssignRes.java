/*
 * Models a JSON reply that Gson reads. Each field's SerializedName gives the JSON key it binds to,
 * and Expose marks it for inclusion when the Gson instance is built to honour that annotation.
 * Most fields are typed Object, so Gson fills them with whatever shape the JSON carries, while a
 * few are bound to String, Integer or Boolean. Keys missing from the JSON leave their fields null,
 * including the Integer and Boolean wrappers, so any getter here can return null.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityAssignRes {

    /**
     * Bound as a String, so Gson also accepts a JSON number here and keeps its text; for example,
     * 42 is stored as "42".
     */
    @SerializedName("activityId")
    @Expose
    private String activityId;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a string stays a String, a
     * number becomes a Double, an object becomes a map and an array becomes a list. The other
     * Object fields follow the same rule.
     */
    @SerializedName("activityType")
    @Expose
    private Object activityType;
    @SerializedName("ticketNumber")
    @Expose
    private Object ticketNumber;
    @SerializedName("activityStatus")
    @Expose
    private Object activityStatus;
    /**
     * Stored as the raw JSON value rather than as a date type. A string date stays a String and a
     * numeric one becomes a Double, so callers do any parsing.
     */
    @SerializedName("startDate")
    @Expose
    private Object startDate;
    @SerializedName("endDate")
    @Expose
    private Object endDate;
    @SerializedName("sentTo")
    @Expose
    private Object sentTo;
    @SerializedName("copyTo")
    @Expose
    private Object copyTo;
    @SerializedName("coltSupportContactDetails")
    @Expose
    private Object coltSupportContactDetails;
    @SerializedName("country")
    @Expose
    private Object country;
    @SerializedName("code")
    @Expose
    private Object code;
    @SerializedName("intervention")
    @Expose
    private Object intervention;
    @SerializedName("vendor")
    @Expose
    private Object vendor;
    @SerializedName("siteType")
    @Expose
    private Object siteType;
    @SerializedName("templateType")
    @Expose
    private Object templateType;
    @SerializedName("requestedBy")
    @Expose
    private Object requestedBy;
    @SerializedName("requestedOn")
    @Expose
    private Object requestedOn;
    @SerializedName("remarks")
    @Expose
    private Object remarks;
    @SerializedName("lastUpdated")
    @Expose
    private Object lastUpdated;
    @SerializedName("siteVisitTicketNumber")
    @Expose
    private Object siteVisitTicketNumber;
    /**
     * Unlike activityStatus, this field is bound as a String, so a JSON object or array under this
     * key makes Gson throw a JsonSyntaxException instead of mapping it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Any error payload is kept in the shape it arrives in; for example, a JSON object becomes a
     * map of its keys to values.
     */
    @SerializedName("error")
    @Expose
    private Object error;
    /**
     * Bound as Integer: a JSON 7 reads as 7, a fractional value such as 7.5 makes Gson throw, and
     * a missing key leaves null.
     */
    @SerializedName("locationA")
    @Expose
    private Integer locationA;
    /**
     * Follows the same binding rules as locationA.
     */
    @SerializedName("locationB")
    @Expose
    private Integer locationB;
    /**
     * A wrapper Boolean, so a missing key gives null rather than false. Gson also reads the JSON
     * string "true" as true here.
     */
    @SerializedName("customerTicket")
    @Expose
    private Boolean customerTicket;
    /**
     * Unlike attachments, which needs a JSON boolean or boolean string, this field takes any JSON
     * shape, such as an array that Gson turns into a list.
     */
    @SerializedName("files")
    @Expose
    private Object files;
    @SerializedName("attachments")
    @Expose
    private Boolean attachments;
    /**
     * This field and assignedToEmail are bound as String, so they can be read without a cast.
     */
    @SerializedName("assignedTo")
    @Expose
    private String assignedTo;
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("creatorGroup")
    @Expose
    private Object creatorGroup;
    @SerializedName("customerTag")
    @Expose
    private Object customerTag;
    @SerializedName("eta")
    @Expose
    private Object eta;
    @SerializedName("provider")
    @Expose
    private Object provider;
    @SerializedName("assignedToEmail")
    @Expose
    private String assignedToEmail;
    @SerializedName("siteVisitOCN")
    @Expose
    private Object siteVisitOCN;
    @SerializedName("priority")
    @Expose
    private Object priority;
    @SerializedName("ocn")
    @Expose
    private Object ocn;
    /**
     * A nested JSON object here becomes a map keyed by its field names rather than a typed class,
     * so nested values are read from the map by key.
     */
    @SerializedName("templateDetailVo")
    @Expose
    private Object templateDetailVo;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns the raw value, which must be cast by the JSON shape it came from; for example, a
     * number 3 comes back as the Double 3.0.
     */
    public Object getActivityType() {
        return activityType;
    }

    /**
     * Gson writes whatever is set here under the same key. By default Gson leaves out null fields
     * unless the Gson instance is set to serialize nulls.
     */
    public void setActivityType(Object activityType) {
        this.activityType = activityType;
    }

    public Object getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(Object ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public Object getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(Object activityStatus) {
        this.activityStatus = activityStatus;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Object getSentTo() {
        return sentTo;
    }

    public void setSentTo(Object sentTo) {
        this.sentTo = sentTo;
    }

    public Object getCopyTo() {
        return copyTo;
    }

    public void setCopyTo(Object copyTo) {
        this.copyTo = copyTo;
    }

    public Object getColtSupportContactDetails() {
        return coltSupportContactDetails;
    }

    public void setColtSupportContactDetails(Object coltSupportContactDetails) {
        this.coltSupportContactDetails = coltSupportContactDetails;
    }

    public Object getCountry() {
        return country;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getIntervention() {
        return intervention;
    }

    public void setIntervention(Object intervention) {
        this.intervention = intervention;
    }

    public Object getVendor() {
        return vendor;
    }

    public void setVendor(Object vendor) {
        this.vendor = vendor;
    }

    public Object getSiteType() {
        return siteType;
    }

    public void setSiteType(Object siteType) {
        this.siteType = siteType;
    }

    public Object getTemplateType() {
        return templateType;
    }

    public void setTemplateType(Object templateType) {
        this.templateType = templateType;
    }

    public Object getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(Object requestedBy) {
        this.requestedBy = requestedBy;
    }

    public Object getRequestedOn() {
        return requestedOn;
    }

    public void setRequestedOn(Object requestedOn) {
        this.requestedOn = requestedOn;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public Object getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Object lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Object getSiteVisitTicketNumber() {
        return siteVisitTicketNumber;
    }

    public void setSiteVisitTicketNumber(Object siteVisitTicketNumber) {
        this.siteVisitTicketNumber = siteVisitTicketNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null when the reply had no error key or a JSON null there; otherwise it returns the
     * payload in Gson's generic form.
     */
    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * May return null when the key was absent, and unboxing that null straight into an int throws
     * NullPointerException.
     */
    public Integer getLocationA() {
        return locationA;
    }

    public void setLocationA(Integer locationA) {
        this.locationA = locationA;
    }

    public Integer getLocationB() {
        return locationB;
    }

    public void setLocationB(Integer locationB) {
        this.locationB = locationB;
    }

    /**
     * Returns null rather than false when the key was absent, so compare with Boolean.TRUE before
     * branching.
     */
    public Boolean getCustomerTicket() {
        return customerTicket;
    }

    public void setCustomerTicket(Boolean customerTicket) {
        this.customerTicket = customerTicket;
    }

    public Object getFiles() {
        return files;
    }

    public void setFiles(Object files) {
        this.files = files;
    }

    public Boolean getAttachments() {
        return attachments;
    }

    public void setAttachments(Boolean attachments) {
        this.attachments = attachments;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getCreatorGroup() {
        return creatorGroup;
    }

    public void setCreatorGroup(Object creatorGroup) {
        this.creatorGroup = creatorGroup;
    }

    public Object getCustomerTag() {
        return customerTag;
    }

    public void setCustomerTag(Object customerTag) {
        this.customerTag = customerTag;
    }

    public Object getEta() {
        return eta;
    }

    public void setEta(Object eta) {
        this.eta = eta;
    }

    public Object getProvider() {
        return provider;
    }

    public void setProvider(Object provider) {
        this.provider = provider;
    }

    public String getAssignedToEmail() {
        return assignedToEmail;
    }

    public void setAssignedToEmail(String assignedToEmail) {
        this.assignedToEmail = assignedToEmail;
    }

    public Object getSiteVisitOCN() {
        return siteVisitOCN;
    }

    public void setSiteVisitOCN(Object siteVisitOCN) {
        this.siteVisitOCN = siteVisitOCN;
    }

    public Object getPriority() {
        return priority;
    }

    public void setPriority(Object priority) {
        this.priority = priority;
    }

    public Object getOcn() {
        return ocn;
    }

    public void setOcn(Object ocn) {
        this.ocn = ocn;
    }

    public Object getTemplateDetailVo() {
        return templateDetailVo;
    }

    public void setTemplateDetailVo(Object templateDetailVo) {
        this.templateDetailVo = templateDetailVo;
    }

}
