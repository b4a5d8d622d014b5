package com.renlano.coltengineering.model.response;

/**
 * What the server says about an app version: whether it is the latest, which one is, and what
 * changed.
 */
public class VersionDescriptionResponse {

    /**
     * A reply without a "latest" key parses as false, so it reads as not the latest version.
     */
    private boolean latest;
    private String latestVersion;
    private String description;

    public boolean isLatest() {
        return latest;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getDescription() {
        return description;
    }
}
