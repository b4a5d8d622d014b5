package com.renlano.coltengineering.home.data.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories read from the category fetch, in their order.
 */
public class CategoryList {

    private List<Category> categories = new ArrayList<>();

    public void addCategory(Category category) {
        categories.add(category);
    }

    public List<Category> getCategories() {
        return categories;
    }
}
