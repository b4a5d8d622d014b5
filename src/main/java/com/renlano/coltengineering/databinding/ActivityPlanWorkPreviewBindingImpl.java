/*
 * Keeps one RaisePostRequest, held in mPlandata, in step with twenty-three EditText fields of a
 * preview screen, in both directions. To fill the views, setPlandata or invalidateAll sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock and copies each model getter into its EditText. On a full invalidate it also
 * attaches one text watcher per field. Each watcher fires an InverseBindingListener that reads the
 * edited text and hands it to the matching model setter, but only while a model is set.
 * Twenty-four further views, the labels and the confirm button, are found by id and passed to the
 * parent but never touched here.
 */
package com.renlano.coltengineering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlano.coltengineering.R;

/**
 * Binding for the plan-work preview screen; all mutable state is mPlandata plus the two-bit
 * mDirtyFlags word, and every read or write of the flags takes the monitor of this instance.
 */
public class ActivityPlanWorkPreviewBindingImpl extends ActivityPlanWorkPreviewBinding  {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array built by mapBindings; only views
     * that are looked up by id, rather than bound to data, are listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once at class load and only read afterwards, so every instance shares one lookup
        // table.
        sViewsWithIds = new SparseIntArray();
        // Slots start at 24 because slots 0 to 23 are taken by the root LinearLayout and the
        // twenty-three bound EditTexts; each number here must equal the index the private
        // constructor casts, for example tv_area goes to slot 24 and is read back as the TextView
        // bindings[24].
        sViewsWithIds.put(R.id.tv_area, 24);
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
        // btn_confirm takes slot 47, the highest index, so the array size of 48 passed to
        // mapBindings in the public constructor must stay one above it; adding a view here means
        // raising that size too.
        sViewsWithIds.put(R.id.btn_confirm, 47);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAreaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text watcher that executeBindings attaches to etArea reports an edit; the
        // new text goes to setArea, the counterpart of getArea read during a rebind, so a later
        // rebind writes the edited value back instead of stale text.
        @Override
        public void onChange() {
            // Inverse of plandata.area
            //         is plandata.setArea((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etArea);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            // mPlandata is read once into the local, so the null test and the setter call below
            // act on the same object even if setPlandata swaps the field between them.
            plandataJavaLangObjectNull = (plandata) != (null);
            // With no model set, the typed text stays only in the view and is dropped from the
            // data side; nothing is queued to be applied when a model arrives later.
            if (plandataJavaLangObjectNull) {




                // The text comes from the view's current content as a String, so an emptied field
                // is stored as an empty string, not as null.
                plandata.setArea(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener attached to etBackoutStart in the first binding pass; it forwards each edit to the
     * backout start date of the current model.
     */
    private androidx.databinding.InverseBindingListener etBackoutStartandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.backoutstartdate
            //         is plandata.setBackoutstartdate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBackoutStart);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Same guard as for etArea: a null model means the edit is ignored rather than causing
            // a NullPointerException.
            if (plandataJavaLangObjectNull) {




                // Stored as raw text; no date parsing or validation happens on this path, so
                // whatever the user typed reaches the model unchanged.
                plandata.setBackoutstartdate(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etCategory; it pushes edits into the model's category so that getCategory, read
     * on the next rebind, returns what the user typed.
     */
    private androidx.databinding.InverseBindingListener etCategoryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.category
            //         is plandata.setCategory((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCategory);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Skips the write while no model is set.
            if (plandataJavaLangObjectNull) {




                // The cast is a no-op on a String and only mirrors the setter's parameter type.
                plandata.setCategory(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etCategoryDescription; despite the view's name its edits land in the model's
     * description field, matching the getDescription read that fills this view in executeBindings.
     */
    private androidx.databinding.InverseBindingListener etCategoryDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.description
            //         is plandata.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCategoryDescription);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // An edit made while mPlandata is null is not replayed when a model is set later; the
            // next rebind overwrites the view with the new model's description.
            if (plandataJavaLangObjectNull) {




                // Writes into whichever model is current at the moment of the edit, not the one
                // that was bound when the watcher was attached.
                plandata.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etConfigId, feeding the config id field of the model.
     */
    private androidx.databinding.InverseBindingListener etConfigIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.configid
            //         is plandata.setConfigid((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfigId);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Guard against a null model, taken from the local copy read just above.
            if (plandataJavaLangObjectNull) {




                // Keeps view and model in step so that getConfigid in the next executeBindings
                // returns this same text.
                plandata.setConfigid(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etConfigIdType, feeding the config id type field of the model.
     */
    private androidx.databinding.InverseBindingListener etConfigIdTypeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.configidtype
            //         is plandata.setConfigidtype((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfigIdType);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // A missing model means the edit is silently dropped.
            if (plandataJavaLangObjectNull) {




                // The model's value becomes exactly the view text at the moment the watcher fires,
                // so each keystroke overwrites the previous one.
                plandata.setConfigidtype(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etCstdCatalogue; its edits go to the model's standardref field, the same field
     * executeBindings reads to fill this view.
     */
    private androidx.databinding.InverseBindingListener etCstdCatalogueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.standardref
            //         is plandata.setStandardref((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCstdCatalogue);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Writes only when a model is set; otherwise the edit lives only in the view.
            if (plandataJavaLangObjectNull) {




                // Every keystroke causes one setStandardref call, so the model follows the view
                // character by character rather than at focus loss.
                plandata.setStandardref(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etImplementerEmailId, writing into implementeremailid on the model.
     */
    private androidx.databinding.InverseBindingListener etImplementerEmailIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.implementeremailid
            //         is plandata.setImplementeremailid((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etImplementerEmailId);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Null model check against the local snapshot of mPlandata.
            if (plandataJavaLangObjectNull) {




                // Passed on as typed; no email format check is made on this path.
                plandata.setImplementeremailid(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etImplementerMobile, writing into implementermobile on the model.
     */
    private androidx.databinding.InverseBindingListener etImplementerMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.implementermobile
            //         is plandata.setImplementermobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etImplementerMobile);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Skips the write when no model is bound.
            if (plandataJavaLangObjectNull) {




                // Kept as text, so any characters the view accepts reach the model unchanged.
                plandata.setImplementermobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etLocDetails1; edits go to the model's locationtier1, which executeBindings
     * reads back into this view.
     */
    private androidx.databinding.InverseBindingListener etLocDetails1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.locationtier1
            //         is plandata.setLocationtier1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLocDetails1);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Without a model the edit is ignored.
            if (plandataJavaLangObjectNull) {




                // Once stored, the next rebind rewrites the view with this same value, so the
                // cursor text stays as the user left it.
                plandata.setLocationtier1(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etLocDetails2; edits go to locationtier2, paired with the getLocationtier2 read
     * in executeBindings.
     */
    private androidx.databinding.InverseBindingListener etLocDetails2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.locationtier2
            //         is plandata.setLocationtier2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLocDetails2);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Same null guard as the other listeners.
            if (plandataJavaLangObjectNull) {




                // Only this one model field changes; the other twenty-two fields are not touched
                // by this edit.
                plandata.setLocationtier2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etOperationalTier1, first of three operational tier fields, each with its own
     * listener.
     */
    private androidx.databinding.InverseBindingListener etOperationalTier1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.operationaltier1
            //         is plandata.setOperationaltier1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOperationalTier1);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Null model check before writing.
            if (plandataJavaLangObjectNull) {




                // Writes operationaltier1 only; tiers 2 and 3 are handled by their own listeners
                // below.
                plandata.setOperationaltier1(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etOperationalTier2, writing operationaltier2.
     */
    private androidx.databinding.InverseBindingListener etOperationalTier2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.operationaltier2
            //         is plandata.setOperationaltier2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOperationalTier2);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Edits made with no model set are dropped.
            if (plandataJavaLangObjectNull) {




                // Mirrors the getOperationaltier2 read used to fill this view.
                plandata.setOperationaltier2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etOperationalTier3, writing operationaltier3.
     */
    private androidx.databinding.InverseBindingListener etOperationalTier3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.operationaltier3
            //         is plandata.setOperationaltier3((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOperationalTier3);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Guard against a null model before the setter call.
            if (plandataJavaLangObjectNull) {




                // Completes the round trip for the third operational tier.
                plandata.setOperationaltier3(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etOrderNo; the order number is handled as text, not as a number.
     */
    private androidx.databinding.InverseBindingListener etOrderNoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.orderno
            //         is plandata.setOrderno((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderNo);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // With no model, typing into the order number field changes nothing on the data side.
            if (plandataJavaLangObjectNull) {




                // No numeric parsing happens here, so leading zeros or letters are kept exactly as
                // typed.
                plandata.setOrderno(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etPlannedEndDate, writing plannedenddate as plain text.
     */
    private androidx.databinding.InverseBindingListener etPlannedEndDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.plannedenddate
            //         is plandata.setPlannedenddate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPlannedEndDate);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Null model check against the local copy.
            if (plandataJavaLangObjectNull) {




                // No comparison with the planned start date is made here; each date field is
                // written on its own.
                plandata.setPlannedenddate(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etPlannedStartDate, writing plannedstartdate as plain text.
     */
    private androidx.databinding.InverseBindingListener etPlannedStartDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.plannedstartdate
            //         is plandata.setPlannedstartdate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPlannedStartDate);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Skips the write while no model is bound.
            if (plandataJavaLangObjectNull) {




                // Paired with getPlannedstartdate, which fills this view on each rebind.
                plandata.setPlannedstartdate(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etProductTier1; edits land in productcategorytier1 on the model.
     */
    private androidx.databinding.InverseBindingListener etProductTier1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.productcategorytier1
            //         is plandata.setProductcategorytier1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProductTier1);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Null guard shared by all listeners of this class.
            if (plandataJavaLangObjectNull) {




                // First of the three product tier writes, each driven by its own view.
                plandata.setProductcategorytier1(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etProductTier2; edits land in productcategorytier2.
     */
    private androidx.databinding.InverseBindingListener etProductTier2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.productcategorytier2
            //         is plandata.setProductcategorytier2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProductTier2);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // An edit without a model is not stored anywhere.
            if (plandataJavaLangObjectNull) {




                // Paired with getProductcategorytier2 in executeBindings.
                plandata.setProductcategorytier2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etProductTier3; edits land in productcategorytier3.
     */
    private androidx.databinding.InverseBindingListener etProductTier3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.productcategorytier3
            //         is plandata.setProductcategorytier3((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProductTier3);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Writes only when a model is set.
            if (plandataJavaLangObjectNull) {




                // Completes the round trip for the third product tier.
                plandata.setProductcategorytier3(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etRequesterEmailId; its edits go to the model's requestoremailid field, the one
     * executeBindings reads for this view.
     */
    private androidx.databinding.InverseBindingListener etRequesterEmailIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.requestoremailid
            //         is plandata.setRequestoremailid((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRequesterEmailId);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Null model check before the setter.
            if (plandataJavaLangObjectNull) {




                // Stored exactly as typed, without validation on this path.
                plandata.setRequestoremailid(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etSiteAddress, writing siteaddress.
     */
    private androidx.databinding.InverseBindingListener etSiteAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.siteaddress
            //         is plandata.setSiteaddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteAddress);
            // localize variables for thread safety
            // plandata != null
            boolean plandataJavaLangObjectNull = false;
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Edits with no model set are lost from the data side.
            if (plandataJavaLangObjectNull) {




                // Multi-line or long text is passed whole; nothing here trims or shortens it.
                plandata.setSiteaddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for etTemplate, writing the model's templateName, the last of the twenty-three
     * two-way fields.
     */
    private androidx.databinding.InverseBindingListener etTemplateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plandata.templateName
            //         is plandata.setTemplateName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTemplate);
            // localize variables for thread safety
            // plandata
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
            // plandata != null
            boolean plandataJavaLangObjectNull = false;



            plandataJavaLangObjectNull = (plandata) != (null);
            // Same null guard as every other listener.
            if (plandataJavaLangObjectNull) {




                // Paired with getTemplateName, read during executeBindings to fill this view.
                plandata.setTemplateName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the root view tree and returns a 48-slot array, with slot i holding the
     * view assigned index i, either through the id table above or through the bound views' own
     * markers.
     */
    public ActivityPlanWorkPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor so the array can be cast slot by slot in one super
        // call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Casts every slot to the view type the parent binding expects; the argument order must match
     * the parent's constructor exactly, since a wrong index either throws ClassCastException or
     * silently swaps two views of the same type. The 0 is the count of observed local fields, in
     * line with onFieldChange observing nothing.
     */
    private ActivityPlanWorkPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[47]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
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
        // Clears the markers on the bound EditTexts once they have been located, so the views
        // carry no leftover tag from the layout.
        this.etArea.setTag(null);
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
        // The root LinearLayout from slot 0 gets the same treatment as the bound EditTexts.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the binding can later be found again from that
        // view.
        setRootTag(root);
        // Must come last, after all views are assigned: it queues the first pass with flag 0x2,
        // which fills every text and attaches the watchers.
        invalidateAll();
    }

    /**
     * Requests a full rebind: text values and text watchers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Because 0x2 falls inside the 0x3 text mask, a pending
                // 0x1 from setPlandata is covered anyway. Example: flags 0x1, then invalidateAll,
                // gives 0x2, and the next pass still copies every getter and also reattaches
                // watchers.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock so scheduling the pass does not run while holding this monitor.
        requestRebind();
    }

    /**
     * Reads the flags under the same lock writers use, so a bit set by another thread is seen; it
     * is true from construction until the first executeBindings clears the flags.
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
     * Generic entry point keyed by variable id; only id 1 is known and routed to setPlandata.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the plandata variable id
        if (1 == variableId) {
            // A value of another type under id 1 makes this cast throw ClassCastException; null
            // passes the cast and clears the model.
            setPlandata((com.renlano.coltengineering.model.request.RaisePostRequest) variable);
        }
        else {
            // Unknown ids return false and change no state, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, which makes the next pass write null into every field and leaves the watchers
     * with nothing to write into.
     */
    public void setPlandata(@Nullable com.renlano.coltengineering.model.request.RaisePostRequest Plandata) {
        // The field is set before the flag so that the pass the flag triggers sees the new model.
        this.mPlandata = Plandata;
        synchronized(this) {
            // OR-ed so a pending 0x2 from invalidateAll is kept; several calls before one pass
            // leave a single set of bits, and executeBindings reads the latest model only once.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings; the views are not updated inside this call.
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so changes made through the model's own setters by
     * other code do not refresh the views; only setPlandata or invalidateAll trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the pending dirty bits: bit 0x1 or 0x2 refills every EditText, and bit 0x2 alone
     * also attaches the text watchers.
     */
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a setPlandata that lands during
        // this pass sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String plandataBackoutstartdate = null;
        java.lang.String plandataOperationaltier3 = null;
        java.lang.String plandataCategory = null;
        // mPlandata is read once, so all twenty-three getters below are called on the same object
        // even if the field is replaced mid-pass.
        com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
        java.lang.String plandataDescription = null;
        java.lang.String plandataOperationaltier1 = null;
        java.lang.String plandataOperationaltier2 = null;
        java.lang.String plandataStandardref = null;
        java.lang.String plandataConfigidtype = null;
        java.lang.String plandataArea = null;
        java.lang.String plandataLocationtier2 = null;
        java.lang.String plandataImplementermobile = null;
        java.lang.String plandataLocationtier1 = null;
        java.lang.String plandataImplementeremailid = null;
        java.lang.String plandataConfigid = null;
        java.lang.String plandataProductcategorytier3 = null;
        java.lang.String plandataProductcategorytier2 = null;
        java.lang.String plandataPlannedenddate = null;
        java.lang.String plandataOrderno = null;
        java.lang.String plandataRequestoremailid = null;
        java.lang.String plandataTemplateName = null;
        java.lang.String plandataProductcategorytier1 = null;
        java.lang.String plandataPlannedstartdate = null;
        java.lang.String plandataSiteaddress = null;

        // Mask 0x3 matches either bit. Example: flags 0x1 gives 0x1 & 0x3 = 1, so values are read;
        // flags 0 skips both reading and writing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null, and each EditText then receives null
                // text in the block below.
                if (plandata != null) {
                    // read plandata.backoutstartdate
                    plandataBackoutstartdate = plandata.getBackoutstartdate();
                    // read plandata.operationaltier3
                    plandataOperationaltier3 = plandata.getOperationaltier3();
                    // read plandata.category
                    plandataCategory = plandata.getCategory();
                    // read plandata.description
                    plandataDescription = plandata.getDescription();
                    // read plandata.operationaltier1
                    plandataOperationaltier1 = plandata.getOperationaltier1();
                    // read plandata.operationaltier2
                    plandataOperationaltier2 = plandata.getOperationaltier2();
                    // read plandata.standardref
                    plandataStandardref = plandata.getStandardref();
                    // read plandata.configidtype
                    plandataConfigidtype = plandata.getConfigidtype();
                    // read plandata.area
                    plandataArea = plandata.getArea();
                    // read plandata.locationtier2
                    plandataLocationtier2 = plandata.getLocationtier2();
                    // read plandata.implementermobile
                    plandataImplementermobile = plandata.getImplementermobile();
                    // read plandata.locationtier1
                    plandataLocationtier1 = plandata.getLocationtier1();
                    // read plandata.implementeremailid
                    plandataImplementeremailid = plandata.getImplementeremailid();
                    // read plandata.configid
                    plandataConfigid = plandata.getConfigid();
                    // read plandata.productcategorytier3
                    plandataProductcategorytier3 = plandata.getProductcategorytier3();
                    // read plandata.productcategorytier2
                    plandataProductcategorytier2 = plandata.getProductcategorytier2();
                    // read plandata.plannedenddate
                    plandataPlannedenddate = plandata.getPlannedenddate();
                    // read plandata.orderno
                    plandataOrderno = plandata.getOrderno();
                    // read plandata.requestoremailid
                    plandataRequestoremailid = plandata.getRequestoremailid();
                    // read plandata.templateName
                    plandataTemplateName = plandata.getTemplateName();
                    // read plandata.productcategorytier1
                    plandataProductcategorytier1 = plandata.getProductcategorytier1();
                    // read plandata.plannedstartdate
                    plandataPlannedstartdate = plandata.getPlannedstartdate();
                    // read plandata.siteaddress
                    plandataSiteaddress = plandata.getSiteaddress();
                }

        }
        // Same mask as the read step; writing is kept apart from reading so all getters run before
        // any view changes.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etArea, plandataArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBackoutStart, plandataBackoutstartdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCategory, plandataCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCategoryDescription, plandataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfigId, plandataConfigid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfigIdType, plandataConfigidtype);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCstdCatalogue, plandataStandardref);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etImplementerEmailId, plandataImplementeremailid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etImplementerMobile, plandataImplementermobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLocDetails1, plandataLocationtier1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLocDetails2, plandataLocationtier2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOperationalTier1, plandataOperationaltier1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOperationalTier2, plandataOperationaltier2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOperationalTier3, plandataOperationaltier3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderNo, plandataOrderno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPlannedEndDate, plandataPlannedenddate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPlannedStartDate, plandataPlannedstartdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProductTier1, plandataProductcategorytier1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProductTier2, plandataProductcategorytier2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProductTier3, plandataProductcategorytier3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRequesterEmailId, plandataRequestoremailid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteAddress, plandataSiteaddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTemplate, plandataTemplateName);
        }
        // Only the full invalidate adds watchers. Example: the first pass has flags 0x2, so texts
        // are set first and watchers attached after, which means that initial fill does not call
        // back into the model. A later pass with flags 0x1 gives 0x1 & 0x2 = 0 and skips this
        // block; the watchers from the first pass are already in place, so text written above can
        // fire them and push the same value back into the model.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the after-change listener is supplied; the before, during and after text hooks
            // are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etArea, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAreaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBackoutStart, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBackoutStartandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCategory, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCategoryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCategoryDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCategoryDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfigId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etConfigIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfigIdType, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etConfigIdTypeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCstdCatalogue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCstdCatalogueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImplementerEmailId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etImplementerEmailIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImplementerMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etImplementerMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLocDetails1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLocDetails1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLocDetails2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLocDetails2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOperationalTier1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOperationalTier2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOperationalTier3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrderNoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlannedEndDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPlannedEndDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlannedStartDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPlannedStartDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProductTier1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProductTier2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProductTier3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRequesterEmailId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRequesterEmailIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTemplate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTemplateandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plandata
        flag 1 (0x2L): null
    flag mapping end*/
}
