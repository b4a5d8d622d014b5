/*
 * Callback that is handed a TemplateData object to update from.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import com.renlano.coltengineering.home.data.response.TemplateData;

public interface ITemplateSubscriber {
    void updateTemplate(TemplateData templateData);
}
