/*
 * Carries the fields of one request body, made either with the public no-arg constructor and
 * setters or through the nested RaisePostRequestBuilder. The two paths give different defaults: an
 * instance from the no-arg constructor starts with every String empty, while build() copies every
 * builder field, so any String the caller never set arrives as null. startTime is the only field
 * that is not a String and is 0 on both paths unless set. Nothing is parsed or checked, and since
 * every field is a String or a long, Java serialization can write the whole object.
 */
package com.renlano.coltengineering.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RaisePostRequest implements Serializable {

    /**
     * Each SerializedName pins the JSON key Gson uses, so renaming the Java field does not change
     * the key; all keys are lowercase except creationSource, isTemplate and templateName.
     */
    @SerializedName("category")
    public String category = "";
    @SerializedName("standardref")
    public String standardref = "";
    @SerializedName("changerequestid")
    public String changerequestid = "";
    /**
     * Dates travel as text; whatever format the caller supplies is what is stored and sent.
     */
    @SerializedName("backoutstartdate")
    public String backoutstartdate = "";
    @SerializedName("configid")
    public String configid = "";
    @SerializedName("configidtype")
    public String configidtype = "";
    @SerializedName("createdby")
    public String createdby = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("implementeremailid")
    public String implementeremailid = "";
    @SerializedName("implementermobile")
    public String implementermobile = "";
    /**
     * Each tier is an independent String; nothing here requires a lower tier to be set only when
     * the tier above it is.
     */
    @SerializedName("locationtier1")
    public String locationtier1 = "";
    @SerializedName("locationtier2")
    public String locationtier2 = "";
    @SerializedName("operationaltier1")
    public String operationaltier1 = "";
    @SerializedName("operationaltier2")
    public String operationaltier2 = "";
    @SerializedName("operationaltier3")
    public String operationaltier3 = "";
    @SerializedName("orderno")
    public String orderno = "";
    @SerializedName("plannedenddate")
    public String plannedenddate = "";
    @SerializedName("plannedstartdate")
    public String plannedstartdate = "";
    @SerializedName("productcategorytier1")
    public String productcategorytier1 = "";
    @SerializedName("productcategorytier2")
    public String productcategorytier2 = "";
    @SerializedName("productcategorytier3")
    public String productcategorytier3 = "";
    @SerializedName("requestoremailid")
    public String requestoremailid = "";
    @SerializedName("siteaddress")
    public String siteaddress = "";
    @SerializedName("creationSource")
    public String creationSource = "";
    /**
     * isTemplate is a String rather than a boolean, so its value is whatever text the caller sets,
     * empty by default.
     */
    @SerializedName("isTemplate")
    public String isTemplate = "";
    @SerializedName("templateName")
    public String templateName = "";
    /**
     * area has no SerializedName and is private; Gson still includes private fields by default,
     * under the Java field name.
     */
    private String area = "";
    /**
     * Unlike the fields above it carries no SerializedName, so its JSON key is its field name.
     */
    public String templateCreatedTime = "";
    /**
     * The only numeric field; it stays 0 unless a setter or the builder supplies a value.
     */
    private long startTime;


    /**
     * Leaves every String at its empty default and startTime at 0; Gson uses a no-arg constructor
     * when one exists to create instances from JSON.
     */
    public RaisePostRequest() {
    }

    /**
     * Private, so build() is the only way to reach it; it copies all 29 builder fields over the
     * empty defaults, so an unset builder String becomes null here rather than empty.
     */
    private RaisePostRequest(RaisePostRequestBuilder builder) {
        area = builder.area;
        category = builder.category;
        standardref = builder.standardref;
        backoutstartdate = builder.backoutstartdate;
        changerequestid = builder.changerequestid;
        configid = builder.configid;
        configidtype = builder.configidtype;
        createdby = builder.createdby;
        creationSource = builder.creationSource;
        description = builder.description;
        implementeremailid = builder.implementeremailid;
        implementermobile = builder.implementermobile;
        isTemplate = builder.isTemplate;
        locationtier1 = builder.locationtier1;
        locationtier2 = builder.locationtier2;
        operationaltier1 = builder.operationaltier1;
        operationaltier2 = builder.operationaltier2;
        operationaltier3 = builder.operationaltier3;
        productcategorytier1 = builder.productcategorytier1;
        productcategorytier2 = builder.productcategorytier2;
        productcategorytier3 = builder.productcategorytier3;
        requestoremailid = builder.requestoremailid;
        siteaddress = builder.siteaddress;
        orderno = builder.orderno;
        plannedstartdate = builder.plannedstartdate;
        plannedenddate = builder.plannedenddate;
        templateName = builder.templateName;
        templateCreatedTime = builder.templateCreatedTime;
        startTime = builder.startTime;
    }

    /**
     * The getters and setters below are plain field access with no checks; setting null replaces
     * the empty default and is stored as given.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStandardref() {
        return standardref;
    }

    public void setStandardref(String standardref) {
        this.standardref = standardref;
    }

    public String getChangerequestid() {
        return changerequestid;
    }

    public void setChangerequestid(String changerequestid) {
        this.changerequestid = changerequestid;
    }

    /**
     * Holds the same free-text date form as the planned dates.
     */
    public String getBackoutstartdate() {
        return backoutstartdate;
    }

    public void setBackoutstartdate(String backoutstartdate) {
        this.backoutstartdate = backoutstartdate;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImplementeremailid() {
        return implementeremailid;
    }

    public void setImplementeremailid(String implementeremailid) {
        this.implementeremailid = implementeremailid;
    }

    /**
     * Stored as text, so no digit or length rules apply.
     */
    public String getImplementermobile() {
        return implementermobile;
    }

    public void setImplementermobile(String implementermobile) {
        this.implementermobile = implementermobile;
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

    /**
     * A String, so leading zeros or letters are kept exactly as given.
     */
    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPlannedenddate() {
        return plannedenddate;
    }

    public void setPlannedenddate(String plannedenddate) {
        this.plannedenddate = plannedenddate;
    }

    public String getPlannedstartdate() {
        return plannedstartdate;
    }

    public void setPlannedstartdate(String plannedstartdate) {
        this.plannedstartdate = plannedstartdate;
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

    public String getRequestoremailid() {
        return requestoremailid;
    }

    public void setRequestoremailid(String requestoremailid) {
        this.requestoremailid = requestoremailid;
    }

    public String getSiteaddress() {
        return siteaddress;
    }

    public void setSiteaddress(String siteaddress) {
        this.siteaddress = siteaddress;
    }

    public String getCreationSource() {
        return creationSource;
    }

    public void setCreationSource(String creationSource) {
        this.creationSource = creationSource;
    }

    /**
     * Returns the raw text, not a parsed boolean; callers compare the String themselves.
     */
    public String getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(String isTemplate) {
        this.isTemplate = isTemplate;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Kept as text while startTime is a long; nothing here converts between them.
     */
    public String getTemplateCreatedTime() {
        return templateCreatedTime;
    }

    public void setTemplateCreatedTime(String templateCreatedTime) {
        this.templateCreatedTime = templateCreatedTime;
    }

    /**
     * area is private, so outside code reads and writes it only through these two methods.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Also private; 0 means no value was ever supplied.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Each method stores its value and returns this same builder so calls can be chained; calling
     * one twice keeps the last value. Builder fields start as null and startTime as 0, not the
     * empty Strings of the no-arg path.
     */
    public static class RaisePostRequestBuilder {

        /**
         * Declared in a different order from the request's fields; the order does not matter
         * because the private constructor copies each field by name.
         */
        private String area;
        private String category;
        private String standardref;
        private String backoutstartdate;
        private String changerequestid;
        private String configid;
        private String configidtype;
        private String createdby;
        private String creationSource;
        private String description;
        private String implementeremailid;
        private String implementermobile;
        private String isTemplate;
        private String locationtier1;
        private String locationtier2;
        private String operationaltier1;
        private String operationaltier2;
        private String operationaltier3;
        private String orderno;
        private String plannedenddate;
        private String plannedstartdate;
        private String productcategorytier1;
        private String productcategorytier2;
        private String productcategorytier3;
        private String requestoremailid;
        private String siteaddress;
        private String templateCreatedTime;
        private String templateName;
        private long startTime;

        /**
         * Besides setArea, this is the only way to give the private area field a value.
         */
        public RaisePostRequestBuilder area(String area) {
            this.area = area;
            return this;
        }

        public RaisePostRequestBuilder category(String category) {
            this.category = category;
            return this;
        }

        public RaisePostRequestBuilder standardref(String standardref) {
            this.standardref = standardref;
            return this;
        }

        public RaisePostRequestBuilder changerequestid(String changerequestid) {
            this.changerequestid = changerequestid;
            return this;
        }

        /**
         * The methods can be called in any order; only the values present when build() runs are
         * used.
         */
        public RaisePostRequestBuilder backoutstartdate(String backoutstartdate) {
            this.backoutstartdate = backoutstartdate;
            return this;
        }

        public RaisePostRequestBuilder configid(String configid) {
            this.configid = configid;
            return this;
        }

        public RaisePostRequestBuilder configidtype(String configidtype) {
            this.configidtype = configidtype;
            return this;
        }

        public RaisePostRequestBuilder createdby(String createdby) {
            this.createdby = createdby;
            return this;
        }

        public RaisePostRequestBuilder description(String description) {
            this.description = description;
            return this;
        }

        public RaisePostRequestBuilder implementeremailid(String implementeremailid) {
            this.implementeremailid = implementeremailid;
            return this;
        }

        public RaisePostRequestBuilder implementermobile(String implementermobile) {
            this.implementermobile = implementermobile;
            return this;
        }

        public RaisePostRequestBuilder locationtier1(String locationtier1) {
            this.locationtier1 = locationtier1;
            return this;
        }

        public RaisePostRequestBuilder locationtier2(String locationtier2) {
            this.locationtier2 = locationtier2;
            return this;
        }

        public RaisePostRequestBuilder operationaltier1(String operationaltier1) {
            this.operationaltier1 = operationaltier1;
            return this;
        }

        public RaisePostRequestBuilder operationaltier2(String operationaltier2) {
            this.operationaltier2 = operationaltier2;
            return this;
        }

        public RaisePostRequestBuilder operationaltier3(String operationaltier3) {
            this.operationaltier3 = operationaltier3;
            return this;
        }

        public RaisePostRequestBuilder orderno(String orderno) {
            this.orderno = orderno;
            return this;
        }

        /**
         * Taken as given; nothing checks that the planned end is after the planned start.
         */
        public RaisePostRequestBuilder plannedenddate(String plannedenddate) {
            this.plannedenddate = plannedenddate;
            return this;
        }

        public RaisePostRequestBuilder plannedstartdate(String plannedstartdate) {
            this.plannedstartdate = plannedstartdate;
            return this;
        }

        public RaisePostRequestBuilder productcategorytier1(String productcategorytier1) {
            this.productcategorytier1 = productcategorytier1;
            return this;
        }

        public RaisePostRequestBuilder productcategorytier2(String productcategorytier2) {
            this.productcategorytier2 = productcategorytier2;
            return this;
        }

        public RaisePostRequestBuilder productcategorytier3(String productcategorytier3) {
            this.productcategorytier3 = productcategorytier3;
            return this;
        }

        public RaisePostRequestBuilder requestoremailid(String requestoremailid) {
            this.requestoremailid = requestoremailid;
            return this;
        }

        public RaisePostRequestBuilder siteaddress(String siteaddress) {
            this.siteaddress = siteaddress;
            return this;
        }

        public RaisePostRequestBuilder creationSource(String creationSource) {
            this.creationSource = creationSource;
            return this;
        }

        /**
         * Passed through as text, so the caller chooses the exact value to send.
         */
        public RaisePostRequestBuilder isTemplate(String isTemplate) {
            this.isTemplate = isTemplate;
            return this;
        }

        public RaisePostRequestBuilder templateName(String templateName) {
            this.templateName = templateName;
            return this;
        }

        public RaisePostRequestBuilder templateCreatedTime(String templateCreatedTime) {
            this.templateCreatedTime = templateCreatedTime;
            return this;
        }

        /**
         * The only chained setter taking a long; leaving it out gives 0 in the built request.
         */
        public RaisePostRequestBuilder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests, and later changes to it do not alter requests already built.
         */
        public RaisePostRequest build() {
            return new RaisePostRequest(this);
        }
    }
}
