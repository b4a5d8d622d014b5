package com.renlano.coltengineering.model.response;

/**
 * One plan-work category with its values, as stored from the category fetch (a JSON array of
 * these).
 */
public class CategoryResponse {

    private String categoryName;
    /**
     * Null, not empty, when the reply has no categoryValue key, so callers must check before
     * reading its length.
     */
    private CategoryValue[] categoryValue;

    /**
     * Null when the element has no categoryName key.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public CategoryValue[] getCategoryValue() {
        return categoryValue;
    }

    /**
     * No fields are mapped, so nothing inside a value is kept after parsing.
     */
    public static class CategoryValue {
    }
}
