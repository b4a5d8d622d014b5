/*
 * Carries one maintenance activity between the gateway reply, the Room table and the screens, with
 * no logic of its own. Every getter returns its field as stored and every setter replaces it, so
 * no value is converted, trimmed or checked on the way in or out. Whatever shape a field had in
 * the reply is the shape a caller gets back.
 */
package com.renlano.coltengineering.tasks.data.model.response;

/**
 * The gateway's reply with a maintenance activity's details, also the Room row of table
 * maintenance_details, keyed by activity id. Fields typed Object may hold text, a number or an
 * object in the reply; dates are "dd-MM-yyyy HH:mm:ss" in UTC.
 */
public class TaskMaintenanceDetails {

    /**
     * This is the field that identifies the activity; setting it to another id makes this object
     * describe a different row of the table.
     */
    private String activityId;
    private String activityType;
    private String ticketNumber;
    /**
     * Before treating any Object field such as this one as text, test its runtime type with
     * instanceof. A direct cast to String throws ClassCastException when the reply carried a
     * number or an object.
     */
    private Object companyName;
    private String ocn;
    private Object circuitId;
    private Object serviceIdOps;
    private Object ticketType;
    private String priority;
    private String groupname;
    private Object owner;
    private Object reportedBy;
    private String emailAddr;
    private String comments;
    private String criticalCare;
    private String status;
    private Object city;
    private String country;
    private String externalComments;
    private Object orderNumber;
    /**
     * The date fields are kept as the reply's text and are not parsed here. Because the text
     * starts with the day, comparing two of them as strings orders by day first rather than by
     * time, so parse them before sorting or comparing.
     */
    private String createdOn;
    private String eta;
    private String customerComments;
    private String startDate;
    private String endDate;
    private Object description;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Returns the raw value. Turning it into display text with String.valueOf gives the object's
     * own toString, and gives "null" when the field is absent.
     */
    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public String getOcn() {
        return ocn;
    }

    public void setOcn(String ocn) {
        this.ocn = ocn;
    }

    public Object getCircuitId() {
        return circuitId;
    }

    public void setCircuitId(Object circuitId) {
        this.circuitId = circuitId;
    }

    public Object getServiceIdOps() {
        return serviceIdOps;
    }

    public void setServiceIdOps(Object serviceIdOps) {
        this.serviceIdOps = serviceIdOps;
    }

    /**
     * Returns whichever type the reply held, so two activities may give a String and a Number
     * here; compare them only after converting both the same way.
     */
    public Object getTicketType() {
        return ticketType;
    }

    public void setTicketType(Object ticketType) {
        this.ticketType = ticketType;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public Object getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(Object reportedBy) {
        this.reportedBy = reportedBy;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCriticalCare() {
        return criticalCare;
    }

    public void setCriticalCare(String criticalCare) {
        this.criticalCare = criticalCare;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getExternalComments() {
        return externalComments;
    }

    public void setExternalComments(String externalComments) {
        this.externalComments = externalComments;
    }

    public Object getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Object orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getCustomerComments() {
        return customerComments;
    }

    public void setCustomerComments(String customerComments) {
        this.customerComments = customerComments;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Object getDescription() {
        return description;
    }

    /**
     * Accepts any object, including null; nothing here limits the value to the types the reply can
     * hold.
     */
    public void setDescription(Object description) {
        this.description = description;
    }
}
