/*
 * Describes one module submission as flat string fields mapped to plain JSON keys. moduleName is
 * preset to "PW_CHANGE_REQUEST" and creationSource to "MOBFE", so callers usually set only the
 * order, reference, category and template details. The json field carries its payload as a string,
 * so Gson writes it as a single escaped string value rather than a nested object. Whatever is
 * placed there must already be serialized text.
 */
package com.renlano.coltengineering.planworks.data.model.request.raise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RaisePlanWorkModule {
    @SerializedName("moduleName")
    @Expose
    private String moduleName = "PW_CHANGE_REQUEST";
    /**
     * Fields without initializers start null and, under Gson's default settings, are omitted from
     * output until set. The two preset fields are always present unless a setter overwrites them
     * with null.
     */
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("orderno")
    @Expose
    private String orderno;
    @SerializedName("standardref")
    @Expose
    private String standardref;
    @SerializedName("configidtype")
    @Expose
    private String configidtype;
    @SerializedName("creationSource")
    @Expose
    private String creationSource = "MOBFE";
    /**
     * Held as a string rather than a boolean, so the caller supplies the exact text the receiver
     * expects, and Gson writes it quoted.
     */
    @SerializedName("isTemplate")
    @Expose
    private String isTemplate;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    /**
     * Any JSON stored here is escaped as ordinary string content, so quotes inside it appear as \"
     * in the serialized output.
     */
    @SerializedName("json")
    @Expose
    private String json;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getStandardref() {
        return standardref;
    }

    public void setStandardref(String standardref) {
        this.standardref = standardref;
    }

    public String getConfigidtype() {
        return configidtype;
    }

    public void setConfigidtype(String configidtype) {
        this.configidtype = configidtype;
    }

    public String getCreationSource() {
        return creationSource;
    }

    public void setCreationSource(String creationSource) {
        this.creationSource = creationSource;
    }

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

    public String getJson() {
        return json;
    }

    /**
     * Stores the text as given; nothing checks that it parses as JSON.
     */
    public void setJson(String json) {
        this.json = json;
    }




}
