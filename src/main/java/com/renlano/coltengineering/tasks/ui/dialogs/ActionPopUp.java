/*
 * Shows a 500dp bottom popup holding a step progress view, an optional call icon and an optional
 * IVR number, and dims the activity's root view while the popup is open. The constructor inflates
 * the layout once and wires the call icon to the hosting activity, which handles the call action.
 * Callers add steps and a step listener, then call showActionsPopUp. Every dismissal route ends in
 * dismissActionsPopUp, which clears the dim: the hide icon, a dismissal by the window itself, and
 * a direct call.
 */
package com.renlano.coltengineering.tasks.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stepprogressview.Step;
import com.renlano.coltengineering.custom.stepprogressview.StepStateChangedListener;
import com.renlano.coltengineering.custom.stepprogressview.StepsView;
import com.renlano.coltengineering.tasks.taskhandlers.TaskActionCallButtonClick;

import java.util.List;

public class ActionPopUp {

    private StepsView stepsView;
    private PopupWindow popUpWindow;
    private Context context;
    private Activity activity;
    private List<Step> steps;
    private ImageView imgCall;
    private TextView tvIVR;
    private TaskActionCallButtonClick taskActionCallButtonClick;

    public ActionPopUp(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // The activity must implement TaskActionCallButtonClick, or this cast throws
        // ClassCastException at construction.
        this.taskActionCallButtonClick = (TaskActionCallButtonClick) activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.task_actions_pop_up, null);
        stepsView = view.findViewById(R.id.steps_view);
        imgCall = view.findViewById(R.id.img_call);
        tvIVR = view.findViewById(R.id.tv_ivr);

        imgCall.setOnClickListener(v -> taskActionCallButtonClick.showTaskActionCallPopUp());

        ImageView imgHide = view.findViewById(R.id.img_hide);
        imgHide.setOnClickListener(v -> dismissActionsPopUp());

        view.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Converts 500dp to pixels for the current density; on a 2.0 density screen this gives
        // 1000px, and the int cast truncates any fraction.
        int popUpHeightInPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, context.getResources().getDisplayMetrics()));
        popUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popUpHeightInPx);
        // Routes dismissals made by the window itself, such as a touch outside a focusable popup,
        // through dismissActionsPopUp so the dim overlay is removed too.
        popUpWindow.setOnDismissListener(() -> {
            dismissActionsPopUp();
        });
    }

    public void addSteps(List<Step> steps) {
        this.steps = steps;
        stepsView.createSteps(steps);
    }

    public void showCallIcon() {
        imgCall.setVisibility(View.VISIBLE);
    }

    public void showIVR(String ivrNo) {
        tvIVR.setText(ivrNo);
        tvIVR.setVisibility(View.VISIBLE);
    }

    private void openDialer() {
        Intent dialer = new Intent(Intent.ACTION_DIAL);
        context.startActivity(dialer);
    }

    public void setStepStateChangeListener(StepStateChangedListener stepStateChangeListener) {
        this.stepsView.setStepStateChangedListener(stepStateChangeListener);
    }

    /**
     * parentLayout only supplies the window to attach to. Focus and touch are enabled before
     * showing so the popup takes input, and the dim is added after the popup appears.
     */
    public void showActionsPopUp(View parentLayout) {
        popUpWindow.setFocusable(true);
        popUpWindow.setTouchable(true);
        popUpWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
        applyDim((ViewGroup) activity.getWindow().getDecorView().getRootView(), 0.6f);
    }

    public void dismissActionsPopUp() {
        popUpWindow.dismiss();
        popUpWindow.setFocusable(false);
        popUpWindow.setTouchable(false);
        clearDim((ViewGroup) activity.getWindow().getDecorView().getRootView());
    }

    /**
     * Applies a dimming effect to the specified parent ViewGroup.
     *
     * @param parent The parent ViewGroup to which the dimming effect will be applied.
     * @param alpha  The transparency level for the dimming effect (0.0 to 1.0).
     */
    private void applyDim(ViewGroup parent, float alpha) {

        // Create a black color drawable used as the dimming color
        Drawable dim = new ColorDrawable(Color.BLACK);

        // Set the bounds of the drawable to match the parent's bounds
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());

        // Set the transparency level for the dimming effect
        dim.setAlpha((int) (0xFF * alpha));

        // Add the dimming effect as an overlay to the parent ViewGroup
        ViewGroupOverlay overlay = parent.getOverlay();
        // Each call adds another drawable, so repeated shows stack dims. An alpha of 0.6f gives
        // (int)(255*0.6) = 153 of 255. The bounds use the parent's size at this moment and do not
        // follow later resizes.
        overlay.add(dim);
    }


    private void clearDim(ViewGroup parent) {
        // Remove the dimming effect from the parent ViewGroup
        ViewGroupOverlay overlay = parent.getOverlay();
        // clear removes every drawable in the root view's overlay, including stacked dims from
        // repeated shows and anything else added to that overlay.
        overlay.clear();
    }

    public void disableStep(int stepNo) {
        stepsView.inactiveStep(stepNo);
    }

    public void enableStep(int stepNo) {
        stepsView.makeStepActive(stepNo);
    }


}
