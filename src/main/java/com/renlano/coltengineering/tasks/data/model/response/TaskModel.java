/*
 * Holds one task record decoded by Gson, plus a few client-side flags. Annotated fields take their
 * JSON keys from @SerializedName, so renaming a Java field or accessor leaves decoding unchanged,
 * while editing a key string breaks it. A missing key leaves a String null and a primitive at
 * zero. If the Gson instance excludes fields without @Expose, the unannotated fields (selection,
 * on-location, title, fixed coordinates, owner id, archiving flag) are filled only by code.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets a whole instance be written through Java object serialization, so every field
 * added must itself be serializable, as the Strings and primitives here are.
 */
public class TaskModel implements Serializable {

    /**
     * Selection state kept on the object itself; it is false unless the boolean constructor or
     * setSelected changes it.
     */
    private boolean isSelected = false;
    /**
     * False until setOnLocation changes it; no JSON key is declared for it.
     */
    private boolean onLocation = false;
    /**
     * No JSON key is declared for it; it stays null until setTitle.
     */
    private String title;
    /**
     * Public fixed starting coordinates, separate from the String site coordinates decoded from
     * JSON below. Every constructor leaves them at these values until something assigns new ones.
     */
    public double latitude = 26.9115755;
    public double longitude = 75.8172935;
    /**
     * Stays null until setPomOwnerId; no JSON key is declared for it.
     */
    private String pomOwnerId = null;

    /**
     * Sets only the selection flag. Every decoded field stays null or zero, and the fixed
     * coordinates keep their defaults.
     */
    public TaskModel(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Assigns id even though it is declared further down. Java runs all field initialisers before
     * the body, so the value sticks while the other fields keep their defaults.
     */
    public TaskModel(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes this instance in place, so every reference to the same object sees the new value; no
     * copy is made.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isOnLocation() {
        return onLocation;
    }

    public void setOnLocation(boolean onLocation) {
        this.onLocation = onLocation;
    }

    /**
     * Key strings must match the JSON exactly, including case and suffix. A key that differs by
     * one character leaves this field null without any error.
     */
    @SerializedName("CABINET_DETAILS_s")
    @Expose
    private String cabinetDetails;
    @SerializedName("JOB_REFERENCE_s")
    @Expose
    private String jobReference;

    public String getCabinetDetails() {
        return cabinetDetails;
    }

    public void setCabinetDetails(String cabinetDetails) {
        this.cabinetDetails = cabinetDetails;
    }


    public String getJobReference() {
        return jobReference;
    }

    public void setJobReference(String jobReference) {
        this.jobReference = jobReference;
    }

    public String getPomOwnerId() {
        return pomOwnerId;
    }

    public void setPomOwnerId(String pomOwnerId) {
        this.pomOwnerId = pomOwnerId;
    }

    /**
     * Times arrive as raw text. This class does no parsing or timezone conversion, even though
     * TIMEZONE_s is decoded alongside them.
     */
    @SerializedName("END_TIME_s")
    @Expose
    private String endTime;


    /**
     * Each site has three address keys (full, formatted and plain) plus a postcode and a country.
     * They are decoded independently, and nothing here fills one from another.
     */
    @SerializedName("FULL_ADDRESS_A_s")
    @Expose
    private String full_address_a;

    @SerializedName("FULL_ADDRESS_B_s")
    @Expose
    private String full_address_b;

    @SerializedName("COLT_CONTACT_s")
    @Expose
    private String coltContact;

    @SerializedName("SV_OCN_s")
    @Expose
    private String svOcn;

    @SerializedName("OCN_s")
    @Expose
    private String ocn;

    @SerializedName("SITE_VISIT_TICKET_s")
    @Expose
    private String siteVisitTicket;

    /**
     * Site coordinates come as text, so callers must parse them. Double.parseDouble throws
     * NullPointerException when the key was absent, and NumberFormatException for text such as
     * "n/a".
     */
    @SerializedName("LATITUDE_A_s")
    @Expose
    private String latitudeOfA;

    @SerializedName("LONGITUDE_A_s")
    @Expose
    private String longitudeOfA;

    @SerializedName("LATITUDE_B_s")
    @Expose
    private String latitudeOfB;

    @SerializedName("LONGITUDE_B_s")
    @Expose
    private String longitudeOfB;

    /**
     * Holds only the text from LINKED_JOB_s. The linked job's status arrives separately in
     * linkedJobStatus, and nothing checks that the two belong together.
     */
    @SerializedName("LINKED_JOB_s")
    @Expose
    private String linkedJob;

    @SerializedName("PROVIDER_s")
    @Expose
    private String provider;

    /**
     * Raw text from COLOR_CODE_s; nothing here validates it or parses it into a colour.
     */
    @SerializedName("COLOR_CODE_s")
    @Expose
    private String colorCode;

    @SerializedName("FORMATTED_ADDRESS_A_s")
    @Expose
    private String formattedAddressA;
    @SerializedName("FORMATTED_ADDRESS_B_s")
    @Expose
    private String formattedAddressB;

    @SerializedName("REQUEST_TYPE_s")
    @Expose
    private String requestType;

    @SerializedName("ENGINEER_ID_s")
    @Expose
    private String engineerId;
    @SerializedName("CREATER_GROUP_s")
    @Expose
    private String createrGroup;
    /**
     * Independent of statusCode, which comes from the separate STATUS_CODE_i key; nothing keeps
     * the two consistent.
     */
    @SerializedName("STATUS_s")
    @Expose
    private String status;

    @SerializedName("DESCRIPTION_s")
    @Expose
    private String description;

    @SerializedName("ORDER_NUMBER_s")
    @Expose
    private String orderNumber;

    @SerializedName("PRODUCT_s")
    @Expose
    private String product;

    @SerializedName("LINKED_JOB_STATUS_s")
    @Expose
    private String linkedJobStatus;

    @SerializedName("CUSTOMER_s")
    @Expose
    private String customer;
    /**
     * Also set by the String constructor; a later setId call replaces it. It is unrelated to id2,
     * which has its own key.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("TIMEZONE_s")
    @Expose
    private String timezone;
    @SerializedName("POSTCODE_A_s")
    @Expose
    private String postcodeA;

    @SerializedName("POSTCODE_B_s")
    @Expose
    private String postcodeB;


    @SerializedName("ADDRESS_A_s")
    @Expose
    private String addressA;

    @SerializedName("ADDRESS_B_s")
    @Expose
    private String addressB;

    @SerializedName("SITE_TYPE_s")
    @Expose
    private String siteType;

    @SerializedName("COUNTRY_A_s")
    @Expose
    private String countryA;
    @SerializedName("START_TIME_s")
    @Expose
    private String startTime;

    @SerializedName("COUNTRY_B_s")
    @Expose
    private String countryB;

    @SerializedName("ID2_s")
    @Expose
    private String id2;
    @SerializedName("TASKTYPE_s")
    @Expose
    private String taskType;

    /**
     * A primitive, so an absent key leaves 0, and callers cannot tell a missing value from a real
     * zero.
     */
    @SerializedName("_version_")
    @Expose
    private long version;


    /**
     * Decoded from TASK_ID_s and distinct from taskRef, which is read from TASK_REFERENCE_s;
     * either may be null independently.
     */
    @SerializedName("TASK_ID_s")
    @Expose
    private String taskId;

    @SerializedName("TASK_REFERENCE_s")
    @Expose
    private String taskRef;

    @SerializedName("JOB_OWNER_s")
    @Expose
    private String jobOwner;

    /**
     * Decoded as an int. A missing key gives 0, and a fractional number such as 2.5 makes Gson
     * throw instead of truncating.
     */
    @SerializedName("STATUS_CODE_i")
    @Expose
    private int statusCode;

    /**
     * Text, not a boolean, so callers compare its value. onHoldReason is decoded independently, so
     * it may be set while onHold is not.
     */
    @SerializedName("ON_HOLD_s")
    @Expose
    private String onHold;

    /**
     * Held as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("START_TIMESTAMP_dt")
    @Expose
    private String startTimeDate;

    /**
     * Kept as text so that a leading plus sign or zero is preserved.
     */
    @SerializedName("JOB_OWNER_MOBILE_s")
    @Expose
    private String jobOwnerMobile;

    @SerializedName("IVR_s")
    @Expose
    private String ivr;

    @SerializedName("CUSTOMER_CONTACT_s")
    @Expose
    private String customerContact;

    /**
     * A separate key from CABINET_DETAILS_s; the two fields are not linked.
     */
    @SerializedName("POP_CABINET_s")
    @Expose
    private String popCabinet;

    @SerializedName("SUB_TYPE_s")
    @Expose
    private String subType;

    /**
     * Distinct from isSparePartReq, which reads the separate IS_SPARE_PART_REQ_s key; the two may
     * disagree.
     */
    @SerializedName("SPARE_PART_REQ_s")
    @Expose
    private String sparePartReq;

    private String jobArchivingAllowed;

    @SerializedName("ON_HOLD_REASON_s")
    @Expose
    private String onHoldReason;

    /**
     * Held as text, so ordering by priority needs parsing by callers; string order would put "10"
     * before "9".
     */
    @SerializedName("PRIORITY_s")
    @Expose
    private String priority;

    @SerializedName("TEST_EQUIPMENT_s")
    @Expose
    private String testEquipment;

    /**
     * Separate from engineerId; either may be null independently.
     */
    @SerializedName("SEC_ENGINEER_ID_s")
    @Expose
    private String secEngineerId;

    @SerializedName("IS_SPARE_PART_REQ_s")
    @Expose
    private String isSparePartReq;

    /**
     * Gson builds instances through a no-argument constructor when one exists. The field
     * initialisers therefore run, and the fixed coordinates and false flags survive decoding of
     * JSON that lacks those keys.
     */
    public TaskModel() {
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFull_address_a() {
        return full_address_a;
    }

    public void setFull_address_a(String full_address_a) {
        this.full_address_a = full_address_a;
    }

    public String getFull_address_b() {
        return full_address_b;
    }

    public void setFull_address_b(String full_address_b) {
        this.full_address_b = full_address_b;
    }


    public String getColtContact() {
        return coltContact;
    }

    public void setColtContact(String coltContact) {
        this.coltContact = coltContact;
    }

    public String getSvOcn() {
        return svOcn;
    }

    public void setSvOcn(String svOcn) {
        this.svOcn = svOcn;
    }

    public String getOcn() {
        return ocn;
    }

    public void setOcn(String ocn) {
        this.ocn = ocn;
    }

    public String getSiteVisitTicket() {
        return siteVisitTicket;
    }

    public void setSiteVisitTicket(String siteVisitTicket) {
        this.siteVisitTicket = siteVisitTicket;
    }

    public String getLatitudeOfA() {
        return latitudeOfA;
    }

    /**
     * Stores the text without validation; a non-numeric value only fails later, when a caller
     * parses it.
     */
    public void setLatitudeOfA(String latitudeOfA) {
        this.latitudeOfA = latitudeOfA;
    }

    public String getLongitudeOfA() {
        return longitudeOfA;
    }

    public void setLongitudeOfA(String longitudeOfA) {
        this.longitudeOfA = longitudeOfA;
    }

    public String getLatitudeOfB() {
        return latitudeOfB;
    }

    public void setLatitudeOfB(String latitudeOfB) {
        this.latitudeOfB = latitudeOfB;
    }

    public String getLongitudeOfB() {
        return longitudeOfB;
    }

    public void setLongitudeOfB(String longitudeOfB) {
        this.longitudeOfB = longitudeOfB;
    }


    public String getLinkedJob() {
        return linkedJob;
    }

    public void setLinkedJob(String linkedJob) {
        this.linkedJob = linkedJob;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * Gson reads and writes the fields directly, so these uppercase accessor names have no effect
     * on the JSON keys.
     */
    public String getFORMATTEDADDRESSAS() {
        return formattedAddressA;
    }

    public void setFORMATTEDADDRESSAS(String formattedAddressA) {
        this.formattedAddressA = formattedAddressA;
    }

    public String getFORMATTEDADDRESSBS() {
        return formattedAddressB;
    }

    public void setFORMATTEDADDRESSBS(String formattedAddressB) {
        this.formattedAddressB = formattedAddressB;
    }

    public String getREQUESTTYPES() {
        return requestType;
    }

    public void setREQUESTTYPES(String requestType) {
        this.requestType = requestType;
    }

    public String getENGINEERIDS() {
        return engineerId;
    }

    public void setENGINEERIDS(String engineerId) {
        this.engineerId = engineerId;
    }

    public String getCREATERGROUPS() {
        return createrGroup;
    }

    public void setCREATERGROUPS(String createrGroup) {
        this.createrGroup = createrGroup;
    }

    public String getSTATUSS() {
        return status;
    }

    public void setSTATUSS(String status) {
        this.status = status;
    }

    public String getDESCRIPTIONS() {
        return description;
    }

    public void setDESCRIPTIONS(String description) {
        this.description = description;
    }

    public String getORDERNUMBERS() {
        return orderNumber;
    }

    public void setORDERNUMBERS(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPRODUCTS() {
        return product;
    }

    public void setPRODUCTS(String product) {
        this.product = product;
    }

    public String getLINKEDJOBSTATUSS() {
        return linkedJobStatus;
    }

    public void setLINKEDJOBSTATUSS(String linkedJobStatus) {
        this.linkedJobStatus = linkedJobStatus;
    }

    public String getCUSTOMERS() {
        return customer;
    }

    public void setCUSTOMERS(String customer) {
        this.customer = customer;
    }

    /**
     * Returns null for a TaskModel built with the boolean or no-argument constructor, until JSON
     * or setId supplies a value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the zone text as decoded; nothing here checks that it names a valid zone.
     */
    public String getTIMEZONES() {
        return timezone;
    }

    public void setTIMEZONES(String timezone) {
        this.timezone = timezone;
    }

    public String getPOSTCODEAS() {
        return postcodeA;
    }

    public void setPOSTCODEAS(String postcodeA) {
        this.postcodeA = postcodeA;
    }

    public String getPOSTCODEBS() {
        return postcodeB;
    }

    public void setPOSTCODEBS(String postcodeB) {
        this.postcodeB = postcodeB;
    }

    public String getADDRESSAS() {
        return addressA;
    }

    public void setADDRESSAS(String addressA) {
        this.addressA = addressA;
    }

    public String getADDRESSBS() {
        return addressB;
    }

    public void setADDRESSBS(String addressB) {
        this.addressB = addressB;
    }

    public String getSITETYPES() {
        return siteType;
    }

    public void setSITETYPES(String siteType) {
        this.siteType = siteType;
    }

    public String getCOUNTRYAS() {
        return countryA;
    }

    public void setCOUNTRYAS(String countryA) {
        this.countryA = countryA;
    }

    public String getSTARTTIMES() {
        return startTime;
    }

    public void setSTARTTIMES(String startTime) {
        this.startTime = startTime;
    }

    public String getCOUNTRYBS() {
        return countryB;
    }

    public void setCOUNTRYBS(String countryB) {
        this.countryB = countryB;
    }

    public String getID2S() {
        return id2;
    }

    public void setID2S(String id2) {
        this.id2 = id2;
    }

    public String getTASKTYPES() {
        return taskType;
    }

    public void setTASKTYPES(String taskType) {
        this.taskType = taskType;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskRef() {
        return taskRef;
    }

    public void setTaskRef(String taskRef) {
        this.taskRef = taskRef;
    }

    public String getJobOwner() {
        return jobOwner;
    }

    public void setJobOwner(String jobOwner) {
        this.jobOwner = jobOwner;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getOnHold() {
        return onHold;
    }

    public void setOnHold(String onHold) {
        this.onHold = onHold;
    }

    public String getStartTimeDate() {
        return startTimeDate;
    }

    public void setStartTimeDate(String startTimeDate) {
        this.startTimeDate = startTimeDate;
    }

    public String getJobOwnerMobile() {
        return jobOwnerMobile;
    }

    public void setJobOwnerMobile(String jobOwnerMobile) {
        this.jobOwnerMobile = jobOwnerMobile;
    }

    public String getIvr() {
        return ivr;
    }

    public void setIvr(String ivr) {
        this.ivr = ivr;
    }

    public String getCustomerContact() {
        return customerContact;
    }

    public void setCustomerContact(String customerContact) {
        this.customerContact = customerContact;
    }

    public String getPopCabinet() {
        return popCabinet;
    }

    public void setPopCabinet(String popCabinet) {
        this.popCabinet = popCabinet;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSparePartReq() {
        return sparePartReq;
    }

    public void setSparePartReq(String sparePartReq) {
        this.sparePartReq = sparePartReq;
    }

    public String getJobArchivingAllowed() {
        return jobArchivingAllowed;
    }

    public void setJobArchivingAllowed(String jobArchivingAllowed) {
        this.jobArchivingAllowed = jobArchivingAllowed;
    }

    public String getOnHoldReason() {
        return onHoldReason;
    }

    public void setOnHoldReason(String onHoldReason) {
        this.onHoldReason = onHoldReason;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTestEquipment() {
        return testEquipment;
    }

    public void setTestEquipment(String testEquipment) {
        this.testEquipment = testEquipment;
    }

    public String getSecEngineerId() {
        return secEngineerId;
    }

    public void setSecEngineerId(String secEngineerId) {
        this.secEngineerId = secEngineerId;
    }

    /**
     * Returns the text as decoded, not a boolean. Callers must compare strings and handle null
     * when the key is absent.
     */
    public String getIsSparePartReq() {
        return isSparePartReq;
    }

    public void setIsSparePartReq(String isSparePartReq) {
        this.isSparePartReq = isSparePartReq;
    }

}
