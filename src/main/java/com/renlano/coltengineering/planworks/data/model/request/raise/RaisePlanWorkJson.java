/*
 * Forms the outer request object, wrapping a ChangeInput under "cus:CreateChange_Input".
 * Serialization therefore nests the record as cus:CreateChange_Input, then colt:Project, then the
 * ColtProject fields.
 */
package com.renlano.coltengineering.planworks.data.model.request.raise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RaisePlanWorkJson {

    @SerializedName("cus:CreateChange_Input")
    @Expose
    private ChangeInput cusCreateChangeInput;

    public ChangeInput getCusCreateChangeInput() {
        return cusCreateChangeInput;
    }

    public void setCusCreateChangeInput(ChangeInput cusCreateChangeInput) {
        this.cusCreateChangeInput = cusCreateChangeInput;
    }
}
