/*
 * Gson model for a reset-password reply: the JSON field "response" maps to an RpJsonResponse,
 * which is read and replaced through a plain getter and setter.
 */
package com.renlano.coltengineering.user.resetpassword.data.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse {

    @SerializedName("response")
    @Expose
    private RpJsonResponse response;

    public RpJsonResponse getResponse() {
        return response;
    }

    public void setResponse(RpJsonResponse response) {
        this.response = response;
    }
}
