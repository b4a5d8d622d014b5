/*
 * Binds the plan-work detail layout to code. It holds a final reference to each EditText and
 * TextView in that layout, plus the RaiseGetResponse shown on screen. The static inflate and bind
 * methods all lead to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_plan_work_detail. The methods without a component argument use
 * DataBindingUtil's default component, while a subclass implements setPlanworkdetail and the base
 * class only reads the stored value back.
 */
package com.renlano.coltengineering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

public abstract class ActivityPlanWorkDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etBackoutStart;

  @NonNull
  public final EditText etCategory;

  @NonNull
  public final EditText etCategoryDescription;

  @NonNull
  public final EditText etConfigId;

  @NonNull
  public final EditText etConfigIdType;

  @NonNull
  public final EditText etCstdCatalogue;

  @NonNull
  public final EditText etImplementerEmailId;

  @NonNull
  public final EditText etImplementerMobile;

  @NonNull
  public final EditText etLocDetails1;

  @NonNull
  public final EditText etLocDetails2;

  @NonNull
  public final EditText etOperationalTier1;

  @NonNull
  public final EditText etOperationalTier2;

  @NonNull
  public final EditText etOperationalTier3;

  @NonNull
  public final EditText etOrderNo;

  @NonNull
  public final EditText etPlannedEndDate;

  @NonNull
  public final EditText etPlannedStartDate;

  @NonNull
  public final EditText etProductTier1;

  @NonNull
  public final EditText etProductTier2;

  @NonNull
  public final EditText etProductTier3;

  @NonNull
  public final EditText etRequesterEmailId;

  @NonNull
  public final EditText etSiteAddress;

  @NonNull
  public final EditText etTemplate;

  /**
   * The TextViews follow the same rule: they are final, set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBacoutStart;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCategoryDescription;

  @NonNull
  public final TextView tvConfigId;

  @NonNull
  public final TextView tvConfigIdType;

  @NonNull
  public final TextView tvImplementerEmailId;

  @NonNull
  public final TextView tvImplementerMobile;

  @NonNull
  public final TextView tvLocDetails1;

  @NonNull
  public final TextView tvLocDetails2;

  @NonNull
  public final TextView tvOperationalTier1;

  @NonNull
  public final TextView tvOperationalTier2;

  @NonNull
  public final TextView tvOperationalTier3;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPlannedEndDate;

  @NonNull
  public final TextView tvPlannedStartDate;

  @NonNull
  public final TextView tvProductTier1;

  @NonNull
  public final TextView tvProductTier2;

  @NonNull
  public final TextView tvProductTier3;

  @NonNull
  public final TextView tvRequesterEmailId;

  @NonNull
  public final TextView tvSiteAddress;

  @NonNull
  public final TextView tvStdCatalogue;

  @NonNull
  public final TextView tvTemplate;

  @Bindable
  protected RaiseGetResponse mPlanworkdetail;

  /**
   * The view arguments are matched to fields by position, so a caller must pass them in this exact
   * order. Swapping two EditText arguments would compile but wire the wrong views.
   */
  protected ActivityPlanWorkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etArea, EditText etBackoutStart, EditText etCategory,
      EditText etCategoryDescription, EditText etConfigId, EditText etConfigIdType,
      EditText etCstdCatalogue, EditText etImplementerEmailId, EditText etImplementerMobile,
      EditText etLocDetails1, EditText etLocDetails2, EditText etOperationalTier1,
      EditText etOperationalTier2, EditText etOperationalTier3, EditText etOrderNo,
      EditText etPlannedEndDate, EditText etPlannedStartDate, EditText etProductTier1,
      EditText etProductTier2, EditText etProductTier3, EditText etRequesterEmailId,
      EditText etSiteAddress, EditText etTemplate, TextView tvArea, TextView tvBacoutStart,
      TextView tvCategory, TextView tvCategoryDescription, TextView tvConfigId,
      TextView tvConfigIdType, TextView tvImplementerEmailId, TextView tvImplementerMobile,
      TextView tvLocDetails1, TextView tvLocDetails2, TextView tvOperationalTier1,
      TextView tvOperationalTier2, TextView tvOperationalTier3, TextView tvOrderNo,
      TextView tvPlannedEndDate, TextView tvPlannedStartDate, TextView tvProductTier1,
      TextView tvProductTier2, TextView tvProductTier3, TextView tvRequesterEmailId,
      TextView tvSiteAddress, TextView tvStdCatalogue, TextView tvTemplate) {
    // Java requires the ViewDataBinding constructor to run before any field is assigned; it
    // receives the component, the root view and the count of local observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etArea = etArea;
    this.etBackoutStart = etBackoutStart;
    this.etCategory = etCategory;
    this.etCategoryDescription = etCategoryDescription;
    this.etConfigId = etConfigId;
    this.etConfigIdType = etConfigIdType;
    this.etCstdCatalogue = etCstdCatalogue;
    this.etImplementerEmailId = etImplementerEmailId;
    this.etImplementerMobile = etImplementerMobile;
    this.etLocDetails1 = etLocDetails1;
    this.etLocDetails2 = etLocDetails2;
    this.etOperationalTier1 = etOperationalTier1;
    this.etOperationalTier2 = etOperationalTier2;
    this.etOperationalTier3 = etOperationalTier3;
    this.etOrderNo = etOrderNo;
    this.etPlannedEndDate = etPlannedEndDate;
    this.etPlannedStartDate = etPlannedStartDate;
    this.etProductTier1 = etProductTier1;
    this.etProductTier2 = etProductTier2;
    this.etProductTier3 = etProductTier3;
    this.etRequesterEmailId = etRequesterEmailId;
    this.etSiteAddress = etSiteAddress;
    this.etTemplate = etTemplate;
    this.tvArea = tvArea;
    this.tvBacoutStart = tvBacoutStart;
    this.tvCategory = tvCategory;
    this.tvCategoryDescription = tvCategoryDescription;
    this.tvConfigId = tvConfigId;
    this.tvConfigIdType = tvConfigIdType;
    this.tvImplementerEmailId = tvImplementerEmailId;
    this.tvImplementerMobile = tvImplementerMobile;
    this.tvLocDetails1 = tvLocDetails1;
    this.tvLocDetails2 = tvLocDetails2;
    this.tvOperationalTier1 = tvOperationalTier1;
    this.tvOperationalTier2 = tvOperationalTier2;
    this.tvOperationalTier3 = tvOperationalTier3;
    this.tvOrderNo = tvOrderNo;
    this.tvPlannedEndDate = tvPlannedEndDate;
    this.tvPlannedStartDate = tvPlannedStartDate;
    this.tvProductTier1 = tvProductTier1;
    this.tvProductTier2 = tvProductTier2;
    this.tvProductTier3 = tvProductTier3;
    this.tvRequesterEmailId = tvRequesterEmailId;
    this.tvSiteAddress = tvSiteAddress;
    this.tvStdCatalogue = tvStdCatalogue;
    this.tvTemplate = tvTemplate;
  }

  public abstract void setPlanworkdetail(@Nullable RaiseGetResponse planworkdetail);

  /**
   * Returns null until setPlanworkdetail has stored a response.
   */
  @Nullable
  public RaiseGetResponse getPlanworkdetail() {
    return mPlanworkdetail;
  }

  @NonNull
  public static ActivityPlanWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit binding component; the view is inflated with a null root
   * and not attached.
   */
  @NonNull
  @Deprecated
  public static ActivityPlanWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanWorkDetailBinding>inflateInternal(inflater, R.layout.activity_plan_work_detail, null, false, component);
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPlanWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated four-argument form that the three-argument inflate forwards to, passing the default
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivityPlanWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanWorkDetailBinding>inflateInternal(inflater, R.layout.activity_plan_work_detail, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from activity_plan_work_detail rather than inflating a new
   * one.
   */
  public static ActivityPlanWorkDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanWorkDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build, and the result is cast to this type; a view
    // from some other layout would not give this binding.
    return (ActivityPlanWorkDetailBinding)bind(component, view, R.layout.activity_plan_work_detail);
  }
}
