/*
 * Wraps one ColtProject under the "colt:Project" key, so Gson nests the change record one level
 * down. The field starts null, and under Gson's default settings the key is left out until a
 * project is set.
 */
package com.renlano.coltengineering.planworks.data.model.request.raise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeInput {
    @SerializedName("colt:Project")
    @Expose
    private ColtProject coltProject;


    public ColtProject getColtProject() {
        return coltProject;
    }

    public void setColtProject(ColtProject coltProject) {
        this.coltProject = coltProject;
    }
}
