/*
 * Passes a LocationTier model to every view binder in a list, in list order, through each binder's
 * update method.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder.leveltwo;

import com.renlano.coltengineering.home.data.response.LocationTier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.DataNotifier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.List;

public class LocationTierOneNotifier implements DataNotifier<LocationTier> {

    private final List<ViewBinder> viewBinders;

    /**
     * The list is kept by reference, not copied, so binders the caller adds afterwards are still
     * notified.
     */
    public LocationTierOneNotifier(List<ViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
    }

    @Override
    public void notify(LocationTier model) {
        for (int i = 0; i< viewBinders.size(); i++) {
            viewBinders.get(i).update(model);
        }
    }
}
