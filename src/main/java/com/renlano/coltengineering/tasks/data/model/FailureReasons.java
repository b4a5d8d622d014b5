/*
 * Pairs a category string with a list of ReasonDescription entries. Both start null and change
 * only through the setters, and getSubcategory returns the stored list itself, not a copy.
 */
package com.renlano.coltengineering.tasks.data.model;

import com.renlano.coltengineering.tasks.data.model.response.ReasonDescription;

import java.util.List;

public class FailureReasons {

    private String category;

    private List<ReasonDescription> subcategory;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ReasonDescription> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(List<ReasonDescription> subcategory) {
        this.subcategory = subcategory;
    }
}
