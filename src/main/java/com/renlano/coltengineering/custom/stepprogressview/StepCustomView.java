/*
 * An abstract holder for a step's custom layout, inflated once at construction and returned
 * unchanged by getView(). Subclasses fill it with data of type T and restyle it for the active,
 * completed and disabled cases.
 */
package com.renlano.coltengineering.custom.stepprogressview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class StepCustomView<T> {
    protected Context context;

    protected View view;


    public StepCustomView(Context context, int layoutId) {
        this.context = context;

        // Inflated without a parent, so the view is not attached; whoever calls getView() must add
        // it to a container.
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getView() {
        return view;
    }

    public abstract void updateData(T data);

    public abstract void makeCustomViewActive();

    public abstract void makeCustomViewCompleted();

    public abstract void disableCustomView();

}
