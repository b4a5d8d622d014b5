/*
 * Hands each TemplateData it gets to every ViewBinder in the list, in list order; the list is
 * stored as passed, not copied.
 */
package com.renlano.coltengineering.planworks.ui.raise.databinder;

import com.renlano.coltengineering.home.data.response.TemplateData;

import java.util.List;

public class TemplateNotifier implements DataNotifier<TemplateData> {
    private final List<ViewBinder> dataBinders;

    public TemplateNotifier(List<ViewBinder> dataBinders) {
        this.dataBinders = dataBinders;
    }

    @Override
    public void notify(TemplateData model) {
        for(int i=0; i<dataBinders.size(); i++) {
            dataBinders.get(i).update(model);
        }
    }
}
