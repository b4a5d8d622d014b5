/*
 * Forwards a TierFirstValue_ model to each binder in a list, in list order. Because it is itself a
 * ViewBinder, it can sit inside another binder list and be updated like a spinner binder.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.levelthree;

import com.renlano.coltengineering.home.data.response.TierFirstValue_;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.List;

public class ProductTierTwoNotifier implements ViewBinder<TierFirstValue_> {

    private final List<ViewBinder> viewBinders;

    /**
     * The caller's list is stored as given, so its later changes affect which binders get updated.
     */
    public ProductTierTwoNotifier(List<ViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
    }

    @Override
    public void update(TierFirstValue_ model) {
        for (int i = 0; i< viewBinders.size(); i++) {
            viewBinders.get(i).update(model);
        }
    }
}
