/*
 * Turns a RaisePostRequest into a RaisePlanWorkModule. The template name, category, config type,
 * standard reference and order number are copied straight onto the module. The change details go
 * into a ColtProject, which is wrapped in a ChangeInput and a RaisePlanWorkJson and serialised by
 * Gson into a string on the module. The conversion runs once in the constructor, so later changes
 * to the request are not reflected, and getModule returns the instance built there.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.planworks.data.model.request.raise.ChangeInput;
import com.renlano.coltengineering.planworks.data.model.request.raise.ColtProject;
import com.renlano.coltengineering.planworks.data.model.request.raise.RaisePlanWorkJson;
import com.renlano.coltengineering.planworks.data.model.request.raise.RaisePlanWorkModule;
import com.google.gson.Gson;

public class PostRequestToModuleAdapter {
    private RaisePostRequest request;
    private RaisePlanWorkModule module;

    public PostRequestToModuleAdapter(RaisePostRequest request) {
        this.request = request;
        setProperties();
    }

    private void setProperties() {
        module = new RaisePlanWorkModule();
        module.setTemplateName(request.getTemplateName());
        module.setIsTemplate(request.getIsTemplate());
        module.setCategory(request.getCategory());
        module.setConfigidtype(request.getConfigidtype());
        module.setStandardref(request.getStandardref());
        module.setOrderno(request.getOrderno());
        //create json
        ColtProject coltProject = new ColtProject();
        coltProject.setColtChangeArea(request.getArea());
        coltProject.setColtPlannedStartDate(request.getPlannedstartdate());
        coltProject.setColtPlannedEndDate(request.getPlannedenddate());
        coltProject.setColtBackoutStartDate(request.getBackoutstartdate());
        coltProject.setColtLocationTier1(request.getLocationtier1());
        coltProject.setColtLocationTier2(request.getLocationtier2());
        coltProject.setColtRequestorEmail(request.getRequestoremailid());
        coltProject.setColtImplementerEmail(request.getImplementeremailid());
        coltProject.setColtImplementerMobile(request.getImplementermobile());
        coltProject.setColtConfigurationItems(request.getConfigid());
        coltProject.setColtOperationalCategoryT1(request.getOperationaltier1());
        coltProject.setColtOperationalCategoryT2(request.getOperationaltier2());
        coltProject.setColtOperationalCategoryT3(request.getOperationaltier3());
        coltProject.setColtProductCategoryT1(request.getProductcategorytier1());
        coltProject.setColtProductCategoryT2(request.getProductcategorytier2());
        coltProject.setColtProductCategoryT3(request.getProductcategorytier3());
        coltProject.setColtChangeTitle(request.getDescription());
        // Both old start and old end take the request's templateCreatedTime field.
        coltProject.setColtOldStartDate(request.templateCreatedTime);
        coltProject.setColtOldEndDate(request.templateCreatedTime);

        //add coltProject object to changeinput
        ChangeInput changeInput = new ChangeInput();
        changeInput.setColtProject(coltProject);

        RaisePlanWorkJson raisePlanWorkJson = new RaisePlanWorkJson();
        raisePlanWorkJson.setCusCreateChangeInput(changeInput);

        // Gson serialises the whole nested object graph, so the JSON keys follow the fields of
        // those request classes.
        Gson gson = new Gson();
        String json = gson.toJson(raisePlanWorkJson);
        module.setJson(json);
    }

    public RaisePlanWorkModule getModule() {
        return module;
    }
}
