/*
 * Gson model whose dataList key becomes a list of MaintenanceNote; the field starts as null, so a
 * reply without that key yields null rather than an empty list.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintenanceNotesResponse {

    @SerializedName("dataList")
    @Expose
    private List<MaintenanceNote> dataList = null;

    public List<MaintenanceNote> getDataList() {
        return dataList;
    }

    public void setDataList(List<MaintenanceNote> dataList) {
        this.dataList = dataList;
    }

}
