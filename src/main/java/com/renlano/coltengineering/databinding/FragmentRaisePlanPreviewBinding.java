/*
 * Holds typed references to the views of the fragment_raise_plan_preview layout, plus a nullable
 * RaisePostRequest model, so a fragment can reach its form fields directly. Callers obtain an
 * instance only through the static inflate and bind methods. Each short overload adds
 * DataBindingUtil's default component and delegates to an Object-typed overload, which calls
 * ViewDataBinding with R.layout.fragment_raise_plan_preview. The constructor just records the
 * views. Applying a model is the job of the subclass that implements setPlandata, while
 * getPlandata returns the stored mPlandata.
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
import com.renlano.coltengineering.model.request.RaisePostRequest;

/**
 * Abstract: the factories hand back a subclass instance typed as FragmentRaisePlanPreviewBinding,
 * so callers never depend on the concrete type.
 */
public abstract class FragmentRaisePlanPreviewBinding extends ViewDataBinding {
  /**
   * EditText fields are final, assigned once in the constructor and never changed afterwards. A
   * view reference taken from the binding therefore stays the same for as long as the binding
   * exists.
   */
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
   * The TextView fields follow the same rule: each is final, expected non-null, and set once from
   * its constructor argument.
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
  protected RaisePostRequest mPlandata;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then copies
   * each view into its same-named field. Parameters of the same type are interchangeable to the
   * compiler, so their order has to be kept exactly in line with the caller.
   */
  protected FragmentRaisePlanPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etArea, EditText etBackoutStart, EditText etCategory,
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
    // Must precede the field assignments, because Java requires the superclass constructor to run
    // first, and ViewDataBinding records the root view and component there.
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

  /**
   * Implemented by the subclass, which chooses how the supplied model, possibly null, is kept and
   * shown in the views.
   */
  public abstract void setPlandata(@Nullable RaisePostRequest plandata);

  /**
   * Reads mPlandata directly, so the result is null until something has assigned that field.
   */
  @Nullable
  public RaisePostRequest getPlandata() {
    return mPlandata;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component, which is null
   * unless one was set beforehand.
   */
  @NonNull
  public static FragmentRaisePlanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_raise_plan_preview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRaisePlanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_raise_plan_preview with the given parent. With
    // attachToRoot false, as is usual when a fragment returns its view, root only provides layout
    // parameters, and the binding for the new view is returned.
    return ViewDataBinding.<FragmentRaisePlanPreviewBinding>inflateInternal(inflater, R.layout.fragment_raise_plan_preview, root, attachToRoot, component);
  }

  /**
   * Uses the default component and inflates without any parent view.
   */
  @NonNull
  public static FragmentRaisePlanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_raise_plan_preview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRaisePlanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the resulting root view is detached
    // and gets no parent layout parameters. The caller must place getRoot() into a view hierarchy.
    return ViewDataBinding.<FragmentRaisePlanPreviewBinding>inflateInternal(inflater, R.layout.fragment_raise_plan_preview, null, false, component);
  }

  /**
   * Attaches a binding to a view that already contains this layout rather than inflating a new
   * one.
   */
  public static FragmentRaisePlanPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRaisePlanPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind resolves the binding for the view using the fragment_raise_plan_preview
    // layout id. The cast assumes the view was built from that layout.
    return (FragmentRaisePlanPreviewBinding)bind(component, view, R.layout.fragment_raise_plan_preview);
  }
}
