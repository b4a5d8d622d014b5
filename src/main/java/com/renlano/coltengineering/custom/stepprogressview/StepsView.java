/*
 * Builds a vertical step list inside a RelativeLayout. Each step becomes one row: a bullet image,
 * a title, a container holding the step's custom view and an action button on the right. Every
 * step except the last also gets a vertical line under its bullet. createSteps lays the rows out
 * in list order and keeps each row's views in mapStepViews under its step number. It also wires
 * each step's start and complete callbacks so they restyle rows and notify the optional
 * StepStateChangedListener. Step numbers are used as 1-based positions in the steps list.
 */
package com.renlano.coltengineering.custom.stepprogressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlano.coltengineering.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepsView extends RelativeLayout {
  private List<Step> steps;
  /**
   * Maps step number to a five-view array: 0 bullet, 1 title, 2 custom-view container, 3 action
   * button, 4 connecting line (null for the last step).
   */
  private Map<Integer, View[]> mapStepViews;
  private Context context;

  /**
   * These stay 0 (transparent) when the one-argument constructor is used, since only the XML
   * constructor reads attributes.
   */
  private int backgroundColor = 0;
  private int stepInactiveColor = 0;
  private int stepActiveColor = 0;
  private int stepCompletedColor = 0;
  private Drawable actionBtnInactiveBg;
  private Drawable actionBtnActiveBg;
  private Drawable actionBtnCompleteBg;
  private Drawable stepActiveBullet;
  private Drawable stepInactiveBullet;

  /**
   * Pixel sizes of 4, 8 and 16 dp, set in init from display density; at density 2.0, DP_8 is 16
   * px.
   */
  private int DP_8 ;
  private int DP_16 ;
  private int DP_4;


  private StepStateChangedListener stepStateChangedListener;

  public StepsView(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public StepsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Fallback for every color attribute left unset in XML.
    int DEFAULT_COLOR = Color.parseColor("#EEEEEE");
    TypedArray ta = null;
    try {
      ta = context.obtainStyledAttributes(attrs, R.styleable.StepsView);
      // Indices are positions within the R.styleable.StepsView attribute array, so they must match
      // its order.
      backgroundColor = ta.getColor(5, DEFAULT_COLOR);
      stepInactiveColor = ta.getColor(8, DEFAULT_COLOR);
      stepActiveColor = ta.getColor(4, DEFAULT_COLOR);
      stepCompletedColor = ta.getColor(6, DEFAULT_COLOR);
      actionBtnInactiveBg = ta.getDrawable(2);
      actionBtnActiveBg = ta.getDrawable(0);
      actionBtnCompleteBg = ta.getDrawable(1);
      stepActiveBullet = ta.getDrawable(3);
      stepInactiveBullet = ta.getDrawable(7);

    } finally {
      if (ta != null) {
        ta.recycle();
      }
    }
    // init runs after the attributes are read so that setBackgroundColor gets the parsed color
    // rather than 0.
    init();
  }

  private void init() {
    mapStepViews = new HashMap<>();
    setBackgroundColor(backgroundColor);
    setClickable(false);
    setFocusable(false);
    DP_4=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    DP_8=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    DP_16=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
  }

  /**
   * Steps must be ordered so that position i holds step number i+1 and each previous-step link
   * points to an earlier element, because addStep looks up the previous row's views in
   * mapStepViews.
   */
  public void createSteps(final List<Step> steps) {
    this.steps = steps;
    for (int i = 0; i < steps.size(); i++) {
      Step step = steps.get(i);
      // Only the last step is built without a connecting line.
      boolean isLast = i == steps.size() - 1;
      addStep(step, isLast);
      step.setOnActionActiveListener(new OnActionActiveListener() {
        @Override
        public void onStarted(Step step) {
          makeStepActive(step.getStepNumber());
          if (stepStateChangedListener != null)
            stepStateChangedListener.onStepActive(step);
        }
      });
      step.setOnActionCompletedListener(new OnActionCompletedListener() {
        @Override
        public void onCompleted(Step step) {
          // Completing a step activates the following one, when there is one.
          makeStepCompleted(step.getStepNumber());
          if (stepStateChangedListener != null)
            stepStateChangedListener.onStepCompleted(step);
          // onStepActive is reported for the next step even when makeStepActive returned early
          // because that step cannot be enabled.
          if (step.getNextStep() != null) {
            makeStepActive(step.getNextStep().getStepNumber());
            if (stepStateChangedListener != null)
              stepStateChangedListener.onStepActive(step.getNextStep());
          }
        }
      });

    }
  }

  /**
   * Applies active styling: bullet, title color, ACTIVE state, custom view and a clickable action
   * button. It then colors the line above this row, which is stored as views[4] of the previous
   * step; activating step 3 colors step 2's line.
   */
  public void makeStepActive(int stepNumber) {
    if (!steps.get(stepNumber - 1).isCanBeEnabled()) return;//if cant be enabed  return


    View[] views = mapStepViews.get(stepNumber);
    ((ImageView) views[0]).setImageDrawable(stepActiveBullet);
    ((TextView) views[1]).setTextColor(stepActiveColor);
    steps.get(stepNumber - 1).setCurrentState(StepState.ACTIVE);
    steps.get(stepNumber - 1).getCustomView().makeCustomViewActive();
    ((ImageView) views[3]).setBackground(actionBtnActiveBg);
    ((ImageView) views[3]).setClickable(true);

    if (stepNumber != 1) {
      //previous line
      View prevLine = mapStepViews.get(stepNumber - 1)[4];
      if (prevLine != null) {
        prevLine.setBackgroundColor(stepActiveColor);
      }
    }
  }

  /**
   * Marks the step COMPLETED; bullet and title keep their active styling, and the button switches
   * to the complete background only when canBeDisabled is true.
   */
  public void makeStepCompleted(int stepNumber) {
    View views[] = mapStepViews.get(stepNumber);
    steps.get(stepNumber - 1).getCustomView().makeCustomViewCompleted();
    steps.get(stepNumber - 1).setCurrentState(StepState.COMPLETED);
    if (steps.get(stepNumber - 1).canBeDisabled())
      disableAction((ImageView) views[3]);
  }

  /**
   * Same visual change as completion, but the step's state is left as it was.
   */
  public void makeStepDisbaled(int stepNumber) {
    View views[] = mapStepViews.get(stepNumber);
    steps.get(stepNumber - 1).getCustomView().makeCustomViewCompleted();
    if (steps.get(stepNumber - 1).canBeDisabled())
      disableAction((ImageView) views[3]);
  }

  /**
   * Restores inactive styling and IN_ACTIVE state. Unlike makeStepActive, it recolors this row's
   * own line below it, and there is none for the last step.
   */
  public void inactiveStep(int stepNumber) {
    View views[] = mapStepViews.get(stepNumber);
    ((ImageView) views[0]).setImageDrawable(stepInactiveBullet);
    ((TextView) views[1]).setTextColor(stepInactiveColor);
    ((ImageView) views[3]).setBackground(actionBtnInactiveBg);
    ((ImageView) views[3]).setClickable(false);
    steps.get(stepNumber - 1).getCustomView().disableCustomView();
    steps.get(stepNumber - 1).setCurrentState(StepState.IN_ACTIVE);

    if (views[4] != null) {
      views[4].setBackgroundColor(stepInactiveColor);
    }
  }

  /**
   * Shows the complete background and stops clicks on the action button.
   */
  private void disableAction(ImageView imgAction) {
    imgAction.setBackground(actionBtnCompleteBg);
    imgAction.setClickable(false);
  }

  /**
   * Rows stack by placing each view BELOW the previous step's connecting line, while the first
   * step anchors to the parent's top-left. The previous step's views must therefore already be in
   * the map with a non-null line.
   */
  private void addStep(final Step step, boolean isLast) {
    //Step Bullet
    final ImageView img = new ImageView(context);
    img.setId(View.generateViewId());
    img.setImageDrawable(stepInactiveBullet);
    img.setElevation(0.1f);
    // The bullet is a 10 dp square.
    float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics());
    float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics());
    LayoutParams params = new LayoutParams((int) width, (int) height);

    //if is the first step  the position will relative to this layout
    if (step.getPreviousStep() == null) {
      params.addRule(ALIGN_PARENT_TOP);
      params.addRule(ALIGN_PARENT_LEFT);
      params.setMargins(0, DP_8, 0, 0);
    } else {
      View[] previousStepViews = mapStepViews.get(step.getPreviousStep().getStepNumber());
      params.addRule(RelativeLayout.BELOW, previousStepViews[4].getId());
    }
    img.setLayoutParams(params);
    addView(img);

    //Step Title
    TextView tvTitle = new TextView(context);
    tvTitle.setId(View.generateViewId());
    tvTitle.setText(step.getTitle());
    tvTitle.setTextColor(stepInactiveColor);
    float paddingPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.spv_title_text), context.getResources().getDisplayMetrics());
    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.spv_title_text));
    float titleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
    params = new LayoutParams((int) titleWidth, LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.RIGHT_OF, img.getId());
    if (step.getPreviousStep() != null) {
      View[] previousStepViews = mapStepViews.get(step.getPreviousStep().getStepNumber());
      params.addRule(RelativeLayout.BELOW, previousStepViews[4].getId());
      // The negative top margin lifts the title 4 dp above the bottom edge of the previous line.
      params.setMargins(DP_8, -DP_4, 0, 0);
    } else {
      params.setMargins(DP_8, DP_4, 0, 0);
    }
    tvTitle.setLayoutParams(params);

    addView(tvTitle);

    //Step customView
    RelativeLayout layout = new RelativeLayout(context);
    layout.setId(View.generateViewId());
    // The custom view gets a fixed 90 by 30 dp size inside the wrap-content container.
    float layoutWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics());
    float layoutHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    //Create the relative layout
    layoutParams.addRule(RelativeLayout.RIGHT_OF, tvTitle.getId());
    if (step.getPreviousStep() != null) {
      View[] previousStepView = mapStepViews.get(step.getPreviousStep().getStepNumber());
      layoutParams.addRule(RelativeLayout.BELOW, previousStepView[4].getId());
      layoutParams.setMargins(DP_16,0,DP_16,0);
    } else {
      layoutParams.setMargins(DP_16, DP_8, DP_16, 0);
    }
    layout.setLayoutParams(layoutParams);

    //Create the view we want to add to the relative layout
    View customView = step.getCustomView().getView();

    // A null view leaves the container empty, but it is still added so that views[2] is always
    // set; getCustomView itself must not return null.
    if (customView != null) {
      RelativeLayout.LayoutParams viewParam = new LayoutParams((int) layoutWidth, (int) layoutHeight);
      customView.setLayoutParams(viewParam);
      layout.addView(customView);
    }
    addView(layout);

    // Action Button
    final ImageView imgAction = new ImageView(context);
    imgAction.setId(View.generateViewId());
    imgAction.setImageDrawable(step.getBtnIcon());
    imgAction.setBackground(actionBtnInactiveBg);
    imgAction.setFocusable(true);
    // setOnClickListener makes a view clickable, so setClickable(false) must follow it. The button
    // stays unclickable until makeStepActive enables it.
    imgAction.setOnClickListener(step.getOnActionClickListener());
    imgAction.setClickable(false);
    float imgActionWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, context.getResources().getDisplayMetrics());
    float imgActionHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, context.getResources().getDisplayMetrics());
    params = new LayoutParams((int) imgActionWidth, (int) imgActionHeight);
    params.addRule(ALIGN_PARENT_RIGHT);
    if (step.getPreviousStep() != null) {
      View[] previousStepViews = mapStepViews.get(step.getPreviousStep().getStepNumber());
      params.addRule(RelativeLayout.BELOW, previousStepViews[4].getId());
      params.setMargins(0, -DP_4, 0, 0);
    } else
      params.setMargins(0, DP_8, 0, 0);
    imgAction.setPadding(DP_8, DP_8, DP_8, DP_8);
    imgAction.setLayoutParams(params);

    addView(imgAction);

    // views[4] stays null when the early return for the last step is taken.
    View[] views = new View[5];
    views[0] = img;
    views[1] = tvTitle;
    views[2] = layout;
    views[3] = imgAction;

    //if it is last Step Dont Add a Vertical Line
    if (isLast) {
      mapStepViews.put(step.getStepNumber(), views);
      return;
    }


    //LINE
    View line = new View(context);
    line.setId(View.generateViewId());
    line.setBackgroundColor(stepInactiveColor);
    float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
    params = new LayoutParams((int) lineWidth, (int) lineHeight);
    // With a 4 dp left margin, the 2 dp line spans 4 to 6 dp and centers under the 10 dp bullet's
    // midpoint at 5 dp.
    params.addRule(RelativeLayout.BELOW, img.getId());
    params.setMargins(DP_4, 0, 0, 0);
    line.setLayoutParams(params);
    addView(line);
    views[4] = line;

    mapStepViews.put(step.getStepNumber(), views);
  }

  /**
   * May be null; every callback checks before calling it.
   */
  public void setStepStateChangedListener(StepStateChangedListener stepStateChangedListener) {
    this.stepStateChangedListener = stepStateChangedListener;
  }
}
