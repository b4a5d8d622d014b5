package com.renlano.coltengineering.planworks.ui.raise;

/**
 * An area of the raise template step (TemplateFragment declares a list of them but fills its area
 * spinner from fixed names).
 */
class PlanWorkArea {

    /**
     * Set only by the constructor and never changed afterwards.
     */
    private String name;

    PlanWorkArea(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
