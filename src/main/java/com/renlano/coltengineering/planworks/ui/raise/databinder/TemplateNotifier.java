package com.renlano.coltengineering.planworks.ui.raise.databinder;

import com.renlano.coltengineering.home.data.response.TemplateData;

import java.util.List;

/**
 * Passes template data to every binder in dataBinders, in list order.
 */
public class TemplateNotifier implements DataNotifier<TemplateData> {
    private List<ViewBinder> dataBinders;

    @Override
    public void notify(TemplateData model) {
        // dataBinders is never assigned here, so it must be set before notify is called.
        for(int i=0; i<dataBinders.size(); i++) {
            dataBinders.get(i).update(model);
        }
    }
}
