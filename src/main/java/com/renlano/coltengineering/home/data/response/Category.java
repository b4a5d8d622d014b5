package com.renlano.coltengineering.home.data.response;

import java.util.List;

/**
 * A plan-work category and its values, one element of the category fetch's JSON array.
 */
public class Category {

    private String categoryName;
    private List<CategoryValue> categoryValue;

    public String getCategoryName() {
        return categoryName;
    }

    public List<CategoryValue> getCategoryValue() {
        return categoryValue;
    }
}
