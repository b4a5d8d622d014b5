/*
 * Binds one RaiseGetResponse model to a detail screen in both directions: twenty-two EditText
 * fields show model strings, and user edits are written back through the matching setters.
 * mapBindings looks up the views once into a 47-slot array, hands them to the base class, and then
 * invalidateAll schedules the first pass. setPlanworkdetail marks dirty bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings takes a snapshot of these bits and clears them under the object's
 * lock, then copies every model string into its EditText. Only a pass that sees bit 0x2 attaches
 * the text watchers, and each watcher pushes edited text into whichever model is current when the
 * edit happens.
 */
package com.renlano.coltengineering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlano.coltengineering.R;

/**
 * Keeps the dirty bits that tell executeBindings what to redo. The view fields it writes, such as
 * etCategory, are filled through the base constructor from the mapped array. The model reference
 * mPlanworkdetail is read and written here but is never observed for changes.
 */
public class ActivityPlanWorkDetailBindingImpl extends ActivityPlanWorkDetailBinding  {

    /**
     * Stays null because the layout includes no nested binding layouts. mapBindings therefore
     * receives null, and hasPendingBindings has no child bindings to ask.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the view ids that need a slot in the bindings array but carry no binding expression,
     * so mapBindings can still place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 23 because slot 0 is the root LinearLayout and slots 1 to 22 hold the
        // bound EditTexts. The 24 entries fill slots 23 through 46, which is why the array is
        // sized 47: 1 + 22 + 24.
        sViewsWithIds.put(R.id.tv_area, 23);
        sViewsWithIds.put(R.id.et_area, 24);
        sViewsWithIds.put(R.id.tv_template, 25);
        sViewsWithIds.put(R.id.tv_category, 26);
        sViewsWithIds.put(R.id.tv_category_description, 27);
        sViewsWithIds.put(R.id.tv_std_catalogue, 28);
        sViewsWithIds.put(R.id.tv_config_id_type, 29);
        sViewsWithIds.put(R.id.tv_loc_details_1, 30);
        sViewsWithIds.put(R.id.tv_loc_details_2, 31);
        sViewsWithIds.put(R.id.tv_site_address, 32);
        sViewsWithIds.put(R.id.tv_planned_start_date, 33);
        sViewsWithIds.put(R.id.tv_planned_end_date, 34);
        sViewsWithIds.put(R.id.tv_bacout_start, 35);
        sViewsWithIds.put(R.id.tv_order_no, 36);
        sViewsWithIds.put(R.id.tv_requester_email_id, 37);
        sViewsWithIds.put(R.id.tv_implementer_email_id, 38);
        sViewsWithIds.put(R.id.tv_implementer_mobile, 39);
        sViewsWithIds.put(R.id.tv_config_id, 40);
        sViewsWithIds.put(R.id.tv_operational_tier_1, 41);
        sViewsWithIds.put(R.id.tv_operational_tier_2, 42);
        sViewsWithIds.put(R.id.tv_operational_tier_3, 43);
        sViewsWithIds.put(R.id.tv_product_tier_1, 44);
        sViewsWithIds.put(R.id.tv_product_tier_2, 45);
        sViewsWithIds.put(R.id.tv_product_tier_3, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etBackoutStartandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called from the watcher that executeBindings attaches to etBackoutStart. It copies the
        // field's current text into the model, so later reads of the model see the user's edit.
        @Override
        public void onChange() {
            // Inverse of planworkdetail.backoutstartdate
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBackoutStart);
            // Reads the model field once into a local, so the null check and the setter act on the
            // same object even if setPlanworkdetail replaces it in between.
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            // With no model set, the edit stays only in the view. Nothing is queued to apply it
            // later, so setting a model afterwards overwrites the field on the next pass.
            if (planworkdetail != null) {
                // No dirty bit is set here, so this write alone does not schedule executeBindings.
                planworkdetail.setBackoutstartdate(textString);
            }
        }
    };
    /**
     * Same pattern as the backout-start handler: text from etCategory goes to setCategory, and
     * executeBindings fills that EditText from getCategory, which closes the round trip.
     */
    private androidx.databinding.InverseBindingListener etCategoryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.category
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCategory);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setCategory(textString);
            }
        }
    };
    /**
     * Pairs with the setText of etCategoryDescription in executeBindings, which reads
     * getDescription, so this field round-trips through the model's description property.
     */
    private androidx.databinding.InverseBindingListener etCategoryDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.description
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCategoryDescription);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setDescription(textString);
            }
        }
    };
    /**
     * The setter receives getTextString's result unchanged, with no trimming or validation, so
     * whatever the user typed is stored as is.
     */
    private androidx.databinding.InverseBindingListener etConfigIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.configid
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfigId);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setConfigid(textString);
            }
        }
    };
    /**
     * Like every handler here, this one does nothing when mPlanworkdetail is null, and the typed
     * config id type is kept only in the EditText.
     */
    private androidx.databinding.InverseBindingListener etConfigIdTypeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.configidtype
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfigIdType);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setConfigidtype(textString);
            }
        }
    };
    /**
     * etCstdCatalogue is tied to the standardref property rather than to a property named after
     * the view, so renaming one side does not rename the other.
     */
    private androidx.databinding.InverseBindingListener etCstdCatalogueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.standardref
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCstdCatalogue);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setStandardref(textString);
            }
        }
    };
    /**
     * No format check is made on the email text before it reaches setImplementeremailid.
     */
    private androidx.databinding.InverseBindingListener etImplementerEmailIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.implementeremailid
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etImplementerEmailId);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setImplementeremailid(textString);
            }
        }
    };
    /**
     * The mobile number is stored as raw text. Nothing here checks digits or length.
     */
    private androidx.databinding.InverseBindingListener etImplementerMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.implementermobile
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etImplementerMobile);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setImplementermobile(textString);
            }
        }
    };
    /**
     * The first location details field writes to locationtier1. Its twin below writes to
     * locationtier2, and each handler updates only its own property.
     */
    private androidx.databinding.InverseBindingListener etLocDetails1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.locationtier1
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLocDetails1);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setLocationtier1(textString);
            }
        }
    };
    /**
     * Mirrors the handler above for the second location field. The two stay independent, so
     * clearing one leaves the other untouched in the model.
     */
    private androidx.databinding.InverseBindingListener etLocDetails2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.locationtier2
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLocDetails2);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setLocationtier2(textString);
            }
        }
    };
    /**
     * Each operational tier view has its own handler and setter. Changing tier 1 does not reset
     * tiers 2 or 3 in the model.
     */
    private androidx.databinding.InverseBindingListener etOperationalTier1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.operationaltier1
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOperationalTier1);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setOperationaltier1(textString);
            }
        }
    };
    /**
     * Second operational tier, same rules: raw text in, no model means no effect.
     */
    private androidx.databinding.InverseBindingListener etOperationalTier2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.operationaltier2
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOperationalTier2);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setOperationaltier2(textString);
            }
        }
    };
    /**
     * Third operational tier. It is the last of the three tier handlers that write to the
     * operational properties.
     */
    private androidx.databinding.InverseBindingListener etOperationalTier3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.operationaltier3
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOperationalTier3);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setOperationaltier3(textString);
            }
        }
    };
    /**
     * The order number is written as text, so a non-numeric entry is accepted without error.
     */
    private androidx.databinding.InverseBindingListener etOrderNoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.orderno
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderNo);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setOrderno(textString);
            }
        }
    };
    /**
     * Dates are stored as the raw text of the field. No parsing happens on the way into
     * setPlannedenddate, so any string the user types ends up in the model.
     */
    private androidx.databinding.InverseBindingListener etPlannedEndDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.plannedenddate
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPlannedEndDate);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setPlannedenddate(textString);
            }
        }
    };
    /**
     * Same as the end date: the start date text goes to setPlannedstartdate without parsing or any
     * check against the end date.
     */
    private androidx.databinding.InverseBindingListener etPlannedStartDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.plannedstartdate
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPlannedStartDate);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setPlannedstartdate(textString);
            }
        }
    };
    /**
     * The first product tier view writes to productcategorytier1. The property name carries
     * "category", which the view name leaves out.
     */
    private androidx.databinding.InverseBindingListener etProductTier1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.productcategorytier1
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProductTier1);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setProductcategorytier1(textString);
            }
        }
    };
    /**
     * Second product tier, paired with getProductcategorytier2 in executeBindings.
     */
    private androidx.databinding.InverseBindingListener etProductTier2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.productcategorytier2
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProductTier2);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setProductcategorytier2(textString);
            }
        }
    };
    /**
     * Third product tier, paired with getProductcategorytier3 in executeBindings.
     */
    private androidx.databinding.InverseBindingListener etProductTier3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.productcategorytier3
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProductTier3);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setProductcategorytier3(textString);
            }
        }
    };
    /**
     * The requester view writes to the requestoremailid property, which is spelled with an "o" in
     * the model, unlike the view name.
     */
    private androidx.databinding.InverseBindingListener etRequesterEmailIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.requestoremailid
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRequesterEmailId);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setRequestoremailid(textString);
            }
        }
    };
    /**
     * Site address text goes straight to setSiteaddress with no trimming.
     */
    private androidx.databinding.InverseBindingListener etSiteAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.siteaddress
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteAddress);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setSiteaddress(textString);
            }
        }
    };
    /**
     * etTemplate maps to templateName, the only camel-cased model property in this binding, so its
     * getter and setter differ in case from the rest.
     */
    private androidx.databinding.InverseBindingListener etTemplateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of planworkdetail.templateName
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTemplate);
            com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;
            if (planworkdetail != null) {
                planworkdetail.setTemplateName(textString);
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 47-slot array, placing the id-only
     * views by the slots in sViewsWithIds. The private constructor then unpacks that array.
     */
    public ActivityPlanWorkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Every slot is cast to its expected widget type, so a layout whose views do not match these
     * types fails here with a ClassCastException.
     */
    private ActivityPlanWorkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields this binding registers, which matches
        // onFieldChange never reporting a change. The view arguments must keep the order the base
        // constructor declares: slot 24 (et_area) leads, then slots 11, 2 and 3, and slot 23
        // (tv_area) starts the TextView run.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            );
        // Field initializers, including every listener, have run by now because they execute after
        // super returns and before this body. Each bound EditText's tag is reset to null after
        // mapping.
        this.etBackoutStart.setTag(null);
        this.etCategory.setTag(null);
        this.etCategoryDescription.setTag(null);
        this.etConfigId.setTag(null);
        this.etConfigIdType.setTag(null);
        this.etCstdCatalogue.setTag(null);
        this.etImplementerEmailId.setTag(null);
        this.etImplementerMobile.setTag(null);
        this.etLocDetails1.setTag(null);
        this.etLocDetails2.setTag(null);
        this.etOperationalTier1.setTag(null);
        this.etOperationalTier2.setTag(null);
        this.etOperationalTier3.setTag(null);
        this.etOrderNo.setTag(null);
        this.etPlannedEndDate.setTag(null);
        this.etPlannedStartDate.setTag(null);
        this.etProductTier1.setTag(null);
        this.etProductTier2.setTag(null);
        this.etProductTier3.setTag(null);
        this.etRequesterEmailId.setTag(null);
        this.etSiteAddress.setTag(null);
        this.etTemplate.setTag(null);
        // Slot 0 is the root LinearLayout. Its tag is reset like the others, and it gets no
        // binding of its own.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Called after every field is assigned, because the pass it schedules reads the views and
        // the listener fields.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of ORing it, which replaces any pending bits. This is harmless because
     * 0x2 also falls within the 0x3 mask, so the next pass both rewrites all texts and attaches
     * the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Scheduling happens outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll marks a bit until executeBindings
     * clears mDirtyFlags. With no included layouts, nothing else needs checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable by numeric id. Id 2 is the only one accepted, and it matches the id that
     * setPlanworkdetail passes to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // An object of another type throws ClassCastException here. A null passes the cast and
            // clears the model.
            setPlanworkdetail((com.renlano.coltengineering.model.response.RaiseGetResponse) variable);
        }
        else {
            // False tells the caller that the id belongs to no variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setPlanworkdetail(r) on a clean binding leaves mDirtyFlags at 0x1. The next pass
     * then refreshes all 22 texts and skips the watcher setup, since 0x1 & 0x2 is 0.
     */
    @Override
    public void setPlanworkdetail(@Nullable com.renlano.coltengineering.model.response.RaiseGetResponse Planworkdetail) {
        // The reference is stored before the bit is set under the lock, so a pass that sees bit
        // 0x1 also sees the new model. A null model is allowed and makes every value read in the
        // next pass null.
        this.mPlanworkdetail = Planworkdetail;
        synchronized(this) {
            // ORing keeps any pending 0x2 bit from invalidateAll, so a model set before the first
            // pass does not cancel the watcher setup.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own properties that id 2 changed. It does not rebind
        // anything by itself.
        notifyPropertyChanged(2);
        // Schedules executeBindings. The bits accumulate until that pass runs, so one pass covers
        // every change made before it.
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to. Edits
     * made directly on the model object reach the views only after setPlanworkdetail or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the binding pass. Example: after construction mDirtyFlags is 0x2; 0x2 & 0x3 is 2, so
     * the texts are set, and 0x2 & 0x2 is 2, so the watchers are attached. A later pass with 0x1
     * gives 0x1 & 0x2 = 0 and skips the watchers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setter that runs after this point
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so with a null model each EditText is given null text.
        java.lang.String planworkdetailImplementermobile = null;
        java.lang.String planworkdetailProductcategorytier1 = null;
        java.lang.String planworkdetailBackoutstartdate = null;
        java.lang.String planworkdetailConfigidtype = null;
        java.lang.String planworkdetailDescription = null;
        java.lang.String planworkdetailSiteaddress = null;
        java.lang.String planworkdetailOrderno = null;
        java.lang.String planworkdetailStandardref = null;
        java.lang.String planworkdetailRequestoremailid = null;
        java.lang.String planworkdetailOperationaltier3 = null;
        java.lang.String planworkdetailProductcategorytier2 = null;
        java.lang.String planworkdetailConfigid = null;
        java.lang.String planworkdetailLocationtier2 = null;
        java.lang.String planworkdetailPlannedenddate = null;
        java.lang.String planworkdetailOperationaltier2 = null;
        java.lang.String planworkdetailTemplateName = null;
        java.lang.String planworkdetailImplementeremailid = null;
        java.lang.String planworkdetailProductcategorytier3 = null;
        java.lang.String planworkdetailLocationtier1 = null;
        java.lang.String planworkdetailOperationaltier1 = null;
        java.lang.String planworkdetailPlannedstartdate = null;
        java.lang.String planworkdetailCategory = null;
        // Read once, so the whole pass uses one model even if setPlanworkdetail replaces it while
        // the getters run.
        com.renlano.coltengineering.model.response.RaiseGetResponse planworkdetail = mPlanworkdetail;

        // Either bit means the texts must be refreshed. Bit 0x2 covers the first pass, when no
        // model may have been set yet.
        if ((dirtyFlags & 0x3L) != 0) {



                // All 22 getters are read only when a model exists. A getter that returns null
                // passes null to its view, just as a missing model does.
                if (planworkdetail != null) {
                    // read planworkdetail.implementermobile
                    planworkdetailImplementermobile = planworkdetail.getImplementermobile();
                    // read planworkdetail.productcategorytier1
                    planworkdetailProductcategorytier1 = planworkdetail.getProductcategorytier1();
                    // read planworkdetail.backoutstartdate
                    planworkdetailBackoutstartdate = planworkdetail.getBackoutstartdate();
                    // read planworkdetail.configidtype
                    planworkdetailConfigidtype = planworkdetail.getConfigidtype();
                    // read planworkdetail.description
                    planworkdetailDescription = planworkdetail.getDescription();
                    // read planworkdetail.siteaddress
                    planworkdetailSiteaddress = planworkdetail.getSiteaddress();
                    // read planworkdetail.orderno
                    planworkdetailOrderno = planworkdetail.getOrderno();
                    // read planworkdetail.standardref
                    planworkdetailStandardref = planworkdetail.getStandardref();
                    // read planworkdetail.requestoremailid
                    planworkdetailRequestoremailid = planworkdetail.getRequestoremailid();
                    // read planworkdetail.operationaltier3
                    planworkdetailOperationaltier3 = planworkdetail.getOperationaltier3();
                    // read planworkdetail.productcategorytier2
                    planworkdetailProductcategorytier2 = planworkdetail.getProductcategorytier2();
                    // read planworkdetail.configid
                    planworkdetailConfigid = planworkdetail.getConfigid();
                    // read planworkdetail.locationtier2
                    planworkdetailLocationtier2 = planworkdetail.getLocationtier2();
                    // read planworkdetail.plannedenddate
                    planworkdetailPlannedenddate = planworkdetail.getPlannedenddate();
                    // read planworkdetail.operationaltier2
                    planworkdetailOperationaltier2 = planworkdetail.getOperationaltier2();
                    // read planworkdetail.templateName
                    planworkdetailTemplateName = planworkdetail.getTemplateName();
                    // read planworkdetail.implementeremailid
                    planworkdetailImplementeremailid = planworkdetail.getImplementeremailid();
                    // read planworkdetail.productcategorytier3
                    planworkdetailProductcategorytier3 = planworkdetail.getProductcategorytier3();
                    // read planworkdetail.locationtier1
                    planworkdetailLocationtier1 = planworkdetail.getLocationtier1();
                    // read planworkdetail.operationaltier1
                    planworkdetailOperationaltier1 = planworkdetail.getOperationaltier1();
                    // read planworkdetail.plannedstartdate
                    planworkdetailPlannedstartdate = planworkdetail.getPlannedstartdate();
                    // read planworkdetail.category
                    planworkdetailCategory = planworkdetail.getCategory();
                }
            }
        // Writing starts only after every value has been read, so all views are filled from one
        // consistent set of strings.
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first pass these writes come before any watcher from this binding is
            // attached, so the initial fill does not call back into the model. On later passes the
            // watchers are present, and a changed text may call the matching onChange, which
            // stores the string back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBackoutStart, planworkdetailBackoutstartdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCategory, planworkdetailCategory);
            // etCategoryDescription shows the model's description property, not a property named
            // after the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCategoryDescription, planworkdetailDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfigId, planworkdetailConfigid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfigIdType, planworkdetailConfigidtype);
            // etCstdCatalogue shows standardref, the same property its inverse handler writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCstdCatalogue, planworkdetailStandardref);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etImplementerEmailId, planworkdetailImplementeremailid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etImplementerMobile, planworkdetailImplementermobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLocDetails1, planworkdetailLocationtier1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLocDetails2, planworkdetailLocationtier2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOperationalTier1, planworkdetailOperationaltier1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOperationalTier2, planworkdetailOperationaltier2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOperationalTier3, planworkdetailOperationaltier3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderNo, planworkdetailOrderno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPlannedEndDate, planworkdetailPlannedenddate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPlannedStartDate, planworkdetailPlannedstartdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProductTier1, planworkdetailProductcategorytier1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProductTier2, planworkdetailProductcategorytier2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProductTier3, planworkdetailProductcategorytier3);
            // The requester field shows requestoremailid, matching the setter its handler calls.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRequesterEmailId, planworkdetailRequestoremailid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteAddress, planworkdetailSiteaddress);
            // etTemplate shows templateName, the last of the 22 text writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTemplate, planworkdetailTemplateName);
        }
        // Bit 0x2 is set only by invalidateAll, which the constructor also calls, so watchers are
        // attached on those passes and never on a pass caused only by setPlanworkdetail.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is passed; the before, on and after callbacks are null.
            // The watcher's only job is therefore to call etBackoutStartandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBackoutStart, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etBackoutStartandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCategory, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etCategoryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCategoryDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etCategoryDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfigId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etConfigIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfigIdType, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etConfigIdTypeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCstdCatalogue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etCstdCatalogueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImplementerEmailId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etImplementerEmailIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImplementerMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etImplementerMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLocDetails1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etLocDetails1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLocDetails2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etLocDetails2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etOperationalTier1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etOperationalTier2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etOperationalTier3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etOrderNoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlannedEndDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etPlannedEndDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlannedStartDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etPlannedStartDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etProductTier1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etProductTier2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etProductTier3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRequesterEmailId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etRequesterEmailIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etSiteAddressandroidTextAttrChanged);
            // This is the last watcher. A new two-way field needs a listener field, a setText
            // above and a line here, or edits to it will not reach the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTemplate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etTemplateandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): planworkdetail
        flag 1 (0x2L): null
    flag mapping end*/
}
