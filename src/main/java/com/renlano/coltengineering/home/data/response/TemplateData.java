/*
 * Root Gson model for the drop-down payload, holding lists of templates, the three tier kinds and
 * version entries, each filled from the JSON key of the same name. TemplateRemoteDataSource builds
 * it from the network response. TemplateLocalDataSource stores it as a JSON string and rebuilds it
 * later. TemplateDataRepository then hands that rebuilt copy to callers.
 */
package com.renlano.coltengineering.home.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateData {

    /**
     * Each list stays null when its key is missing, so a payload of {} yields five null lists
     * rather than five empty ones.
     */
    @SerializedName("template")
    @Expose
    private List<Template> template = null;

    @SerializedName("locationTier")
    @Expose
    private List<LocationTier> locationTier = null;

    @SerializedName("productTier")
    @Expose
    private List<ProductTier> productTier = null;

    @SerializedName("operationalTier")
    @Expose
    private List<OperationalTier> operationalTier = null;

    /**
     * These entries use the Version class with its getVERSION getter. They are separate from the
     * VersionResponse that is fetched on its own.
     */
    @SerializedName("version")
    @Expose
    private List<Version> version = null;

    public List<Template> getTemplate() {
        return template;
    }

    public void setTemplate(List<Template> template) {
        this.template = template;
    }

    public List<LocationTier> getLocationTier() {
        return locationTier;
    }

    public void setLocationTier(List<LocationTier> locationTier) {
        this.locationTier = locationTier;
    }

    public List<ProductTier> getProductTier() {
        return productTier;
    }

    public void setProductTier(List<ProductTier> productTier) {
        this.productTier = productTier;
    }

    public List<OperationalTier> getOperationalTier() {
        return operationalTier;
    }

    public void setOperationalTier(List<OperationalTier> operationalTier) {
        this.operationalTier = operationalTier;
    }

    public List<Version> getVersion() {
        return version;
    }

    public void setVersion(List<Version> version) {
        this.version = version;
    }
}
