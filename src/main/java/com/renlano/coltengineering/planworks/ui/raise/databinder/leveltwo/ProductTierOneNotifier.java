/*
 * Passes a ProductTier model to every view binder in a list, in list order, through each binder's
 * update method.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.leveltwo;

import com.renlano.coltengineering.home.data.response.ProductTier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.DataNotifier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.List;

public class ProductTierOneNotifier implements DataNotifier<ProductTier> {

    private final List<ViewBinder> viewBinders;

    /**
     * The caller's list is kept by reference, not copied, so binders added to it after
     * construction are also updated.
     */
    public ProductTierOneNotifier(List<ViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
    }

    @Override
    public void notify(ProductTier model) {
        for (int i = 0; i< viewBinders.size(); i++) {
            viewBinders.get(i).update(model);
        }
    }
}
