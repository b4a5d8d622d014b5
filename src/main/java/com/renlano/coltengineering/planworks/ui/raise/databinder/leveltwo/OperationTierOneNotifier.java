/*
 * Passes an OperationalTier model to every view binder in a list, in list order, through each
 * binder's update method.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.leveltwo;

import com.renlano.coltengineering.home.data.response.OperationalTier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.DataNotifier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.List;

public class OperationTierOneNotifier implements DataNotifier<OperationalTier> {

    private final List<ViewBinder> viewBinders;

    /**
     * The list is stored by reference, not copied, so binders the caller adds after construction
     * are also notified.
     */
    public OperationTierOneNotifier(List<ViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
    }

    @Override
    public void notify(OperationalTier model) {
        for (int i = 0; i< viewBinders.size(); i++) {
            viewBinders.get(i).update(model);
        }
    }
}
