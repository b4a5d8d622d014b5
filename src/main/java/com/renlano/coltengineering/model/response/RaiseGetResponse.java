package com.renlano.coltengineering.model.response;

import java.io.Serializable;

/**
 * A raised plan work or a saved template, as listed by the plan-work fetch (lower-case keys).
 */
public class RaiseGetResponse implements Serializable {

    private String backoutstartdate;
    private String category;
    private String changerequestid;
    private String configid;
    private String configidtype;
    private String description;
    private String implementeremailid;
    private String implementermobile;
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
    private String seibelref;
    private String siteaddress;
    private String standardref;
    private String templateName;

    public String getBackoutstartdate() {
        return backoutstartdate;
    }

    public void setBackoutstartdate(String backoutstartdate) {
        this.backoutstartdate = backoutstartdate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChangerequestid() {
        return changerequestid;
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

    public String getSeibelref() {
        return seibelref;
    }

    public String getSiteaddress() {
        return siteaddress;
    }

    public void setSiteaddress(String siteaddress) {
        this.siteaddress = siteaddress;
    }

    public String getStandardref() {
        return standardref;
    }

    public void setStandardref(String standardref) {
        this.standardref = standardref;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
