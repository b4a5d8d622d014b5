/*
 * Serializable holder of five public String fields: record range, creator and ordering values.
 */
package com.renlano.coltengineering.model.request;

import java.io.Serializable;

public class RaiseGetRequest implements Serializable {

    public String startrecord;
    public String endrecord;
    public String createdBy;
    public String orderType;
    public String orderBy;
}
