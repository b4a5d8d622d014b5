/*
 * Passes each Category it gets to every ViewBinder in the list, in list order; the list is kept as
 * passed, not copied.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder;

import com.renlano.coltengineering.home.data.response.Category;

import java.util.List;

public class CategoryNotifier implements DataNotifier<Category> {
    private final List<ViewBinder> viewBinders;

    public CategoryNotifier(List<ViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
    }

    @Override
    public void notify(Category model) {
        for(int i=0; i< viewBinders.size(); i++) {
            viewBinders.get(i).update(model);
        }
    }
}
