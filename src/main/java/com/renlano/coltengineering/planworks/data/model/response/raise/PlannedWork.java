/*
 * Holds one planned-work change record as Gson reads it from the "change" object of a raise
 * response, each field bound to its JSON key by @SerializedName. Every field is a String,
 * including dates, tiers and the template flag, so values arrive exactly as the server sent them,
 * with no parsing, trimming or validation. Gson fills the fields directly by reflection rather
 * than through the setters, and a key missing from the JSON leaves its field null.
 */
package com.renlano.coltengineering.planworks.data.model.response.raise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlannedWork {

    @SerializedName("changerequestid")
    @Expose
    private String changerequestid;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("standardref")
    @Expose
    private String standardref;
    /**
     * The date fields are kept as raw text, so any ordering or arithmetic on them needs the caller
     * to parse them in whatever format the server sends; comparing the strings directly orders
     * them correctly only if that format sorts lexically.
     */
    @SerializedName("plannedstartdate")
    @Expose
    private String plannedstartdate;
    @SerializedName("plannedenddate")
    @Expose
    private String plannedenddate;
    @SerializedName("backoutstartdate")
    @Expose
    private String backoutstartdate;
    @SerializedName("orderno")
    @Expose
    private String orderno;
    @SerializedName("requestoremailid")
    @Expose
    private String requestoremailid;
    @SerializedName("implementeremailid")
    @Expose
    private String implementeremailid;
    @SerializedName("implementermobile")
    @Expose
    private String implementermobile;
    @SerializedName("siteaddress")
    @Expose
    private String siteaddress;
    /**
     * The operational, product-category and location tiers are flat sibling fields rather than a
     * list; Gson fills each one independently, so a response can carry a lower tier while a higher
     * one stays null.
     */
    @SerializedName("operationaltier1")
    @Expose
    private String operationaltier1;
    @SerializedName("operationaltier2")
    @Expose
    private String operationaltier2;
    @SerializedName("operationaltier3")
    @Expose
    private String operationaltier3;
    @SerializedName("productcategorytier1")
    @Expose
    private String productcategorytier1;
    @SerializedName("productcategorytier2")
    @Expose
    private String productcategorytier2;
    @SerializedName("productcategorytier3")
    @Expose
    private String productcategorytier3;
    @SerializedName("locationtier1")
    @Expose
    private String locationtier1;
    @SerializedName("locationtier2")
    @Expose
    private String locationtier2;
    @SerializedName("configid")
    @Expose
    private String configid;
    @SerializedName("configidtype")
    @Expose
    private String configidtype;
    @SerializedName("createdby")
    @Expose
    private String createdby;
    /**
     * Unlike the all-lowercase keys around it, this key, isTemplate and templateName use camel
     * case, so the JSON must spell them exactly that way to be bound.
     */
    @SerializedName("creationSource")
    @Expose
    private String creationSource;
    @SerializedName("seibelref")
    @Expose
    private String seibelref;
    /**
     * The flag is a String, not a boolean, so callers compare its text; a null here means the key
     * was absent, not that the flag is false.
     */
    @SerializedName("isTemplate")
    @Expose
    private String isTemplate;
    @SerializedName("templateName")
    @Expose
    private String templateName;

    /**
     * Each getter returns the stored reference as is, so it yields null for any key the response
     * omitted; callers must null-check before calling methods on the result.
     */
    public String getChangerequestid() {
        return changerequestid;
    }

    /**
     * Setters assign without checks, and Gson does not call them while parsing, so they only
     * matter when code builds or edits an instance by hand, for example before serializing it back
     * with Gson.
     */
    public void setChangerequestid(String changerequestid) {
        this.changerequestid = changerequestid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStandardref() {
        return standardref;
    }

    public void setStandardref(String standardref) {
        this.standardref = standardref;
    }

    public String getPlannedstartdate() {
        return plannedstartdate;
    }

    public void setPlannedstartdate(String plannedstartdate) {
        this.plannedstartdate = plannedstartdate;
    }

    public String getPlannedenddate() {
        return plannedenddate;
    }

    public void setPlannedenddate(String plannedenddate) {
        this.plannedenddate = plannedenddate;
    }

    public String getBackoutstartdate() {
        return backoutstartdate;
    }

    public void setBackoutstartdate(String backoutstartdate) {
        this.backoutstartdate = backoutstartdate;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getRequestoremailid() {
        return requestoremailid;
    }

    public void setRequestoremailid(String requestoremailid) {
        this.requestoremailid = requestoremailid;
    }

    public String getImplementeremailid() {
        return implementeremailid;
    }

    public void setImplementeremailid(String implementeremailid) {
        this.implementeremailid = implementeremailid;
    }

    public String getImplementermobile() {
        return implementermobile;
    }

    public void setImplementermobile(String implementermobile) {
        this.implementermobile = implementermobile;
    }

    public String getSiteaddress() {
        return siteaddress;
    }

    public void setSiteaddress(String siteaddress) {
        this.siteaddress = siteaddress;
    }

    public String getOperationaltier1() {
        return operationaltier1;
    }

    public void setOperationaltier1(String operationaltier1) {
        this.operationaltier1 = operationaltier1;
    }

    public String getOperationaltier2() {
        return operationaltier2;
    }

    public void setOperationaltier2(String operationaltier2) {
        this.operationaltier2 = operationaltier2;
    }

    public String getOperationaltier3() {
        return operationaltier3;
    }

    public void setOperationaltier3(String operationaltier3) {
        this.operationaltier3 = operationaltier3;
    }

    public String getProductcategorytier1() {
        return productcategorytier1;
    }

    public void setProductcategorytier1(String productcategorytier1) {
        this.productcategorytier1 = productcategorytier1;
    }

    public String getProductcategorytier2() {
        return productcategorytier2;
    }

    public void setProductcategorytier2(String productcategorytier2) {
        this.productcategorytier2 = productcategorytier2;
    }

    public String getProductcategorytier3() {
        return productcategorytier3;
    }

    public void setProductcategorytier3(String productcategorytier3) {
        this.productcategorytier3 = productcategorytier3;
    }

    public String getLocationtier1() {
        return locationtier1;
    }

    public void setLocationtier1(String locationtier1) {
        this.locationtier1 = locationtier1;
    }

    public String getLocationtier2() {
        return locationtier2;
    }

    public void setLocationtier2(String locationtier2) {
        this.locationtier2 = locationtier2;
    }

    public String getConfigid() {
        return configid;
    }

    public void setConfigid(String configid) {
        this.configid = configid;
    }

    public String getConfigidtype() {
        return configidtype;
    }

    public void setConfigidtype(String configidtype) {
        this.configidtype = configidtype;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getCreationSource() {
        return creationSource;
    }

    public void setCreationSource(String creationSource) {
        this.creationSource = creationSource;
    }

    public String getSeibelref() {
        return seibelref;
    }

    public void setSeibelref(String seibelref) {
        this.seibelref = seibelref;
    }

    public String getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(String isTemplate) {
        this.isTemplate = isTemplate;
    }

    /**
     * Nothing here ties the name to isTemplate, so a name can be present while the flag is null,
     * or the reverse.
     */
    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
