/*
 * Binds a form of 22 EditText fields in both directions to one RaisePostRequest held in mPlandata.
 * executeBindings copies each getter's string into its EditText, and one InverseBindingListener
 * per field copies typed text back through the matching setter. The constructor resolves all 47
 * views once through mapBindings, using the static id table for views without a binding
 * expression, then calls invalidateAll to schedule the first pass. The methods share the
 * mDirtyFlags bitmask, guarded by synchronized(this): setPlandata sets bit 0x1, which refreshes
 * the texts, and invalidateAll sets bit 0x2, which refreshes the texts and also attaches the
 * watchers. onFieldChange always returns false, so edits made to the model's fields elsewhere
 * reach the screen only when setPlandata or invalidateAll is called again.
 */
package com.renlano.coltengineering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlano.coltengineering.R;

/**
 * Concrete binding for this layout: the superclass receives the resolved views through its
 * constructor and holds them as fields, and this class fills them from plandata and reads them
 * back.
 */
public class FragmentRaisePlanPreviewBindingImpl extends FragmentRaisePlanPreviewBinding  {


        /**
         * Null because the layout includes no nested layouts. mapBindings therefore creates no
         * child bindings, and hasPendingBindings has only this binding's own flags to check.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        /**
         * Lists views that have an id but no binding expression, each with the slot it takes in
         * the bindings array. These slots run from 23 to 46, after the tagged slots 0 to 22, and
         * together they fill the 47-slot array sized in the public constructor.
         */
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            // Each slot number here must match the index the private constructor casts. For
            // example, tv_area is stored at 23 and read back as bindings[23], a TextView, so
            // renumbering one side alone hands the superclass the wrong view.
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
        // Inverse Binding Event Handlers
        private InverseBindingListener etBackoutStartandroidTextAttrChanged = new InverseBindingListener() {
            // Runs on each text change of etBackoutStart once executeBindings has attached it
            // through setTextWatcher. getTextString turns the view's current text into the String
            // handed to the setter.
            @Override
            public void onChange() {
                // Inverse of plandata.backoutstartdate
                //         is plandata.setBackoutstartdate((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etBackoutStart);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                // With no model set, the typed text is dropped rather than stored. Because
                // mPlandata is read once into the local, a concurrent setPlandata(null) cannot
                // slip in between this check and the setter call.
                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {




                    plandata.setBackoutstartdate(((java.lang.String) (callbackArg_0)));
                }
            }
        };
        /**
         * Applies the same pattern to etCategory. Each change overwrites the category with the
         * whole current text, so typing "ab" calls setCategory with "a" and then with "ab".
         */
        private InverseBindingListener etCategoryandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.category
                //         is plandata.setCategory((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCategory);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {




                    plandata.setCategory(((java.lang.String) (callbackArg_0)));
                }
            }
        };
        /**
         * Passes the text through a named local before calling setDescription. The extra step
         * changes nothing: the value stored is still exactly the text of etCategoryDescription.
         */
        private InverseBindingListener etCategoryDescriptionandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.description
                //         is plandata.setDescription((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCategoryDescription);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata.description
                java.lang.String plandataDescription = null;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataDescription = ((java.lang.String) (callbackArg_0));

                    plandata.setDescription(plandataDescription);
                }
            }
        };
        /**
         * Writes etConfigId into setConfigid. mPlandata is read at the moment of the change, so if
         * setPlandata has swapped the model since the last bind, the text goes into the new
         * object.
         */
        private InverseBindingListener etConfigIdandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.configid
                //         is plandata.setConfigid((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etConfigId);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata.configid
                java.lang.String plandataConfigid = null;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataConfigid = ((java.lang.String) (callbackArg_0));

                    plandata.setConfigid(plandataConfigid);
                }
            }
        };
        /**
         * Writes etConfigIdType into setConfigidtype. Clearing the field still calls the setter,
         * with whatever getTextString yields for the empty text; the edit is not skipped.
         */
        private InverseBindingListener etConfigIdTypeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.configidtype
                //         is plandata.setConfigidtype((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etConfigIdType);
                // localize variables for thread safety
                // plandata.configidtype
                java.lang.String plandataConfigidtype = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataConfigidtype = ((java.lang.String) (callbackArg_0));

                    plandata.setConfigidtype(plandataConfigidtype);
                }
            }
        };
        /**
         * Stores etCstdCatalogue's text as standardref. The view and model names differ, so
         * renaming either side means keeping this listener and the matching setText in
         * executeBindings paired by hand.
         */
        private InverseBindingListener etCstdCatalogueandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.standardref
                //         is plandata.setStandardref((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCstdCatalogue);
                // localize variables for thread safety
                // plandata.standardref
                java.lang.String plandataStandardref = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataStandardref = ((java.lang.String) (callbackArg_0));

                    plandata.setStandardref(plandataStandardref);
                }
            }
        };
        /**
         * Writes the implementer email text into the model with no format check on this path. Any
         * string typed, including a partial address mid-typing, is stored as is.
         */
        private InverseBindingListener etImplementerEmailIdandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.implementeremailid
                //         is plandata.setImplementeremailid((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etImplementerEmailId);
                // localize variables for thread safety
                // plandata.implementeremailid
                java.lang.String plandataImplementeremailid = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataImplementeremailid = ((java.lang.String) (callbackArg_0));

                    plandata.setImplementeremailid(plandataImplementeremailid);
                }
            }
        };
        /**
         * Passes the mobile text to setImplementermobile as a String without parsing it to a
         * number, so leading zeros, spaces or symbols stay exactly as typed.
         */
        private InverseBindingListener etImplementerMobileandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.implementermobile
                //         is plandata.setImplementermobile((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etImplementerMobile);
                // localize variables for thread safety
                // plandata.implementermobile
                java.lang.String plandataImplementermobile = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataImplementermobile = ((java.lang.String) (callbackArg_0));

                    plandata.setImplementermobile(plandataImplementermobile);
                }
            }
        };
        /**
         * Maps etLocDetails1 to locationtier1. Like every listener here it returns silently when
         * there is no model, so edits made between the first bind and setPlandata never reach any
         * object.
         */
        private InverseBindingListener etLocDetails1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.locationtier1
                //         is plandata.setLocationtier1((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLocDetails1);
                // localize variables for thread safety
                // plandata.locationtier1
                java.lang.String plandataLocationtier1 = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataLocationtier1 = ((java.lang.String) (callbackArg_0));

                    plandata.setLocationtier1(plandataLocationtier1);
                }
            }
        };
        /**
         * Maps etLocDetails2 to locationtier2. The cast of callbackArg_0 to String has no effect,
         * since getTextString already returns a String.
         */
        private InverseBindingListener etLocDetails2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.locationtier2
                //         is plandata.setLocationtier2((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLocDetails2);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;


                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {



                    plandata.setLocationtier2(((java.lang.String) (callbackArg_0)));
                }
            }
        };
        /**
         * The three operational tier listeners are independent. Editing tier 1 calls only
         * setOperationaltier1 and leaves tiers 2 and 3 in the model untouched.
         */
        private InverseBindingListener etOperationalTier1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.operationaltier1
                //         is plandata.setOperationaltier1((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etOperationalTier1);
                // localize variables for thread safety
                // plandata.operationaltier1
                java.lang.String plandataOperationaltier1 = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataOperationaltier1 = ((java.lang.String) (callbackArg_0));

                    plandata.setOperationaltier1(plandataOperationaltier1);
                }
            }
        };
        /**
         * Also fires when executeBindings itself changes this view's text after the watchers are
         * attached. In that case it writes the model's own value back through setOperationaltier2.
         */
        private InverseBindingListener etOperationalTier2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.operationaltier2
                //         is plandata.setOperationaltier2((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etOperationalTier2);
                // localize variables for thread safety
                // plandata.operationaltier2
                java.lang.String plandataOperationaltier2 = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataOperationaltier2 = ((java.lang.String) (callbackArg_0));

                    plandata.setOperationaltier2(plandataOperationaltier2);
                }
            }
        };
        /**
         * Writes tier 3 the same way. Its null check and its setter call use the same local
         * snapshot, never mPlandata twice.
         */
        private InverseBindingListener etOperationalTier3androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.operationaltier3
                //         is plandata.setOperationaltier3((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etOperationalTier3);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata.operationaltier3
                java.lang.String plandataOperationaltier3 = null;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataOperationaltier3 = ((java.lang.String) (callbackArg_0));

                    plandata.setOperationaltier3(plandataOperationaltier3);
                }
            }
        };
        /**
         * Writes etOrderNo through setOrderno. Because the listener reads the whole text each
         * time, typing, deleting and pasting all end in one setter call carrying the full current
         * string.
         */
        private InverseBindingListener etOrderNoandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.orderno
                //         is plandata.setOrderno((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etOrderNo);
                // localize variables for thread safety
                // plandata.orderno
                java.lang.String plandataOrderno = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataOrderno = ((java.lang.String) (callbackArg_0));

                    plandata.setOrderno(plandataOrderno);
                }
            }
        };
        /**
         * Stores the planned end date text verbatim. Nothing on this path parses it or compares it
         * with the planned start date.
         */
        private InverseBindingListener etPlannedEndDateandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.plannedenddate
                //         is plandata.setPlannedenddate((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPlannedEndDate);
                // localize variables for thread safety
                // plandata.plannedenddate
                java.lang.String plandataPlannedenddate = null;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataPlannedenddate = ((java.lang.String) (callbackArg_0));

                    plandata.setPlannedenddate(plandataPlannedenddate);
                }
            }
        };
        /**
         * Stores the planned start date the same way. Neither date listener checks the other, so
         * an end before the start is accepted here.
         */
        private InverseBindingListener etPlannedStartDateandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.plannedstartdate
                //         is plandata.setPlannedstartdate((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPlannedStartDate);
                // localize variables for thread safety
                // plandata.plannedstartdate
                java.lang.String plandataPlannedstartdate = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataPlannedstartdate = ((java.lang.String) (callbackArg_0));

                    plandata.setPlannedstartdate(plandataPlannedstartdate);
                }
            }
        };
        /**
         * Maps etProductTier1 to productcategorytier1. The view names use "ProductTier" and the
         * model names use "productcategorytier", so search for both when tracing a field.
         */
        private InverseBindingListener etProductTier1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.productcategorytier1
                //         is plandata.setProductcategorytier1((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etProductTier1);
                // localize variables for thread safety
                // plandata.productcategorytier1
                java.lang.String plandataProductcategorytier1 = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataProductcategorytier1 = ((java.lang.String) (callbackArg_0));

                    plandata.setProductcategorytier1(plandataProductcategorytier1);
                }
            }
        };
        /**
         * Maps etProductTier2 to productcategorytier2. It passes the cast text straight to the
         * setter, with no intermediate local.
         */
        private InverseBindingListener etProductTier2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.productcategorytier2
                //         is plandata.setProductcategorytier2((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etProductTier2);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;


                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {



                    plandata.setProductcategorytier2(((java.lang.String) (callbackArg_0)));
                }
            }
        };
        /**
         * Maps etProductTier3 to productcategorytier3. Here the model local is declared before the
         * flag, an order that has no effect on behaviour.
         */
        private InverseBindingListener etProductTier3androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.productcategorytier3
                //         is plandata.setProductcategorytier3((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etProductTier3);
                // localize variables for thread safety
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;


                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {



                    plandata.setProductcategorytier3(((java.lang.String) (callbackArg_0)));
                }
            }
        };
        /**
         * Writes etRequesterEmailId into requestoremailid. The view spells it Requester and the
         * model spells it Requestor, so search both spellings when tracing this field.
         */
        private InverseBindingListener etRequesterEmailIdandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.requestoremailid
                //         is plandata.setRequestoremailid((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etRequesterEmailId);
                // localize variables for thread safety
                // plandata.requestoremailid
                java.lang.String plandataRequestoremailid = null;
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataRequestoremailid = ((java.lang.String) (callbackArg_0));

                    plandata.setRequestoremailid(plandataRequestoremailid);
                }
            }
        };
        /**
         * Writes the site address text through setSiteaddress. Multi-line or long text is stored
         * whole, with no trimming on this path.
         */
        private InverseBindingListener etSiteAddressandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.siteaddress
                //         is plandata.setSiteaddress((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSiteAddress);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata.siteaddress
                java.lang.String plandataSiteaddress = null;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;



                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {


                    plandataSiteaddress = ((java.lang.String) (callbackArg_0));

                    plandata.setSiteaddress(plandataSiteaddress);
                }
            }
        };
        /**
         * Feeds etTemplate into setTemplateName, the only camel-case model property here. Its read
         * counterpart in executeBindings is getTemplateName.
         */
        private InverseBindingListener etTemplateandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of plandata.templateName
                //         is plandata.setTemplateName((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etTemplate);
                // localize variables for thread safety
                // plandata != null
                boolean plandataJavaLangObjectNull = false;
                // plandata
                com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;


                plandataJavaLangObjectNull = (plandata) != (null);
                if (plandataJavaLangObjectNull) {



                    plandata.setTemplateName(((java.lang.String) (callbackArg_0)));
                }
            }
        };

        /**
         * Starts with every bit set. The constructor's closing invalidateAll replaces this with
         * 0x2; see the flag mapping at the end of the class for what each bit means.
         */
        private long mDirtyFlags = -1L;

        /**
         * Root LinearLayout taken from slot 0. Its only use here is to clear its tag in the
         * constructor.
         */
        private final LinearLayout mboundView0;

        /**
         * Resolves the inflated tree into a 47-slot array: tagged views land at their tag number
         * and id-only views at the slot sViewsWithIds assigns. It then delegates to the private
         * constructor.
         */
        public FragmentRaisePlanPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
        }

        /**
         * Casts each slot to its expected widget type. A slot holding a different widget would
         * throw ClassCastException here, at binding creation.
         */
        private FragmentRaisePlanPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Views are passed in the order of the superclass constructor's parameters, not by
            // slot number, so swapping two indices binds a field to the wrong view. The leading 0
            // is the count of observed local fields, which is consistent with onFieldChange having
            // nothing to handle.
            super(bindingComponent, root,
                    0, ((android.widget.EditText) bindings[24]), ((android.widget.EditText) bindings[11]), ((android.widget.EditText) bindings[2]), ((android.widget.EditText) bindings[3]), ((android.widget.EditText) bindings[16]), ((android.widget.EditText) bindings[5]), ((android.widget.EditText) bindings[4]), ((android.widget.EditText) bindings[14]), ((android.widget.EditText) bindings[15]), ((android.widget.EditText) bindings[6]), ((android.widget.EditText) bindings[7]), ((android.widget.EditText) bindings[17]), ((android.widget.EditText) bindings[18]), ((android.widget.EditText) bindings[19]), ((android.widget.EditText) bindings[12]), ((android.widget.EditText) bindings[10]), ((android.widget.EditText) bindings[9]), ((android.widget.EditText) bindings[20]), ((android.widget.EditText) bindings[21]), ((android.widget.EditText) bindings[22]), ((android.widget.EditText) bindings[13]), ((android.widget.EditText) bindings[8]), ((android.widget.EditText) bindings[1]), ((android.widget.TextView) bindings[23]), ((android.widget.TextView) bindings[35]), ((android.widget.TextView) bindings[26]), ((android.widget.TextView) bindings[27]), ((android.widget.TextView) bindings[40]), ((android.widget.TextView) bindings[29]), ((android.widget.TextView) bindings[38]), ((android.widget.TextView) bindings[39]), ((android.widget.TextView) bindings[30]), ((android.widget.TextView) bindings[31]), ((android.widget.TextView) bindings[41]), ((android.widget.TextView) bindings[42]), ((android.widget.TextView) bindings[43]), ((android.widget.TextView) bindings[36]), ((android.widget.TextView) bindings[34]), ((android.widget.TextView) bindings[33]), ((android.widget.TextView) bindings[44]), ((android.widget.TextView) bindings[45]), ((android.widget.TextView) bindings[46]), ((android.widget.TextView) bindings[37]), ((android.widget.TextView) bindings[32]), ((android.widget.TextView) bindings[28]), ((android.widget.TextView) bindings[25]));
            // Clears the binding tags that mapBindings used to locate the bound EditTexts, leaving
            // their tags null after construction.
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
            // Slot 0 is always the layout's root element.
            this.mboundView0 = (LinearLayout) bindings[0];
            this.mboundView0.setTag(null);
            // Associates this binding with the root view, so the binding can later be found from
            // that view.
            setRootTag(root);
            // Schedules the first pass with flag 0x2. That pass fills the texts from whatever
            // plandata holds, or with null if none is set yet, and attaches the watchers.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigns rather than ORs, so a pending 0x1 is replaced. This is harmless
                    // because executeBindings tests the mask 0x3: a pending 0x1 becomes 0x2 and
                    // the texts are still refreshed.
                    mDirtyFlags = 0x2L;
            }
            // Only schedules executeBindings. Flags set by several calls before the pass runs
            // accumulate in mDirtyFlags and are all handled in that one pass.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any set bit means a bind is still owed. With no included bindings, nothing else
                // needs checking.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Returns false for any id other than 1, telling the caller this layout has no such
            // variable. An object of another type passed with id 1 fails the cast with
            // ClassCastException.
            boolean variableSet = true;
                // 1 is the id of the plandata variable
                if (1 == variableId) {
                    setPlandata((com.renlano.coltengineering.model.request.RaisePostRequest) variable);
                }
                else {
                    variableSet = false;
                }
            return variableSet;
        }

        @Override
        public void setPlandata(com.renlano.coltengineering.model.request.RaisePostRequest Plandata) {
            // The field is written before the flag lock is taken, so an inverse listener firing
            // meanwhile already targets the new object. null is accepted, and the next pass then
            // sets every EditText to null.
            this.mPlandata = Plandata;
            synchronized(this) {
                // ORs bit 0x1 so that a pending 0x2 is kept. For example, 0x2 | 0x1 = 0x3, so the
                // next pass refreshes the texts and still attaches the watchers.
                mDirtyFlags |= 0x1L;
            }
            // Notifies observers of this binding's property 1 before the rebind is queued.
            notifyPropertyChanged(1);
            super.requestRebind();
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copying and clearing the flags under one lock means a setPlandata that arrives
                // during this pass sets a fresh bit and triggers a further pass instead of being
                // lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // All 22 locals start null, so when plandata is null every EditText below receives
            // null.
            java.lang.String plandataOrderno = null;
            java.lang.String plandataProductcategorytier2 = null;
            java.lang.String plandataLocationtier2 = null;
            java.lang.String plandataOperationaltier3 = null;
            java.lang.String plandataCategory = null;
            java.lang.String plandataConfigidtype = null;
            java.lang.String plandataProductcategorytier3 = null;
            java.lang.String plandataPlannedenddate = null;
            java.lang.String plandataOperationaltier2 = null;
            java.lang.String plandataStandardref = null;
            java.lang.String plandataImplementeremailid = null;
            java.lang.String plandataOperationaltier1 = null;
            java.lang.String plandataRequestoremailid = null;
            java.lang.String plandataConfigid = null;
            java.lang.String plandataBackoutstartdate = null;
            java.lang.String plandataImplementermobile = null;
            java.lang.String plandataTemplateName = null;
            java.lang.String plandataProductcategorytier1 = null;
            java.lang.String plandataPlannedstartdate = null;
            java.lang.String plandataSiteaddress = null;
            java.lang.String plandataLocationtier1 = null;
            java.lang.String plandataDescription = null;
            // One read of mPlandata serves the whole pass, so all 22 values come from the same
            // object even if setPlandata runs concurrently.
            com.renlano.coltengineering.model.request.RaisePostRequest plandata = mPlandata;

            // The mask 0x3 catches both a new model (0x1) and a full invalidate (0x2). For
            // example, the flags 0x2 left by the constructor enter here even if plandata is still
            // null.
            if ((dirtyFlags & 0x3L) != 0) {



                    // With no model, every getter is skipped and the locals stay null.
                    if (plandata != null) {
                        // read plandata.orderno
                        plandataOrderno = plandata.getOrderno();
                        // read plandata.productcategorytier2
                        plandataProductcategorytier2 = plandata.getProductcategorytier2();
                        // read plandata.locationtier2
                        plandataLocationtier2 = plandata.getLocationtier2();
                        // read plandata.operationaltier3
                        plandataOperationaltier3 = plandata.getOperationaltier3();
                        // read plandata.category
                        plandataCategory = plandata.getCategory();
                        // read plandata.configidtype
                        plandataConfigidtype = plandata.getConfigidtype();
                        // read plandata.productcategorytier3
                        plandataProductcategorytier3 = plandata.getProductcategorytier3();
                        // read plandata.plannedenddate
                        plandataPlannedenddate = plandata.getPlannedenddate();
                        // read plandata.operationaltier2
                        plandataOperationaltier2 = plandata.getOperationaltier2();
                        // read plandata.standardref
                        plandataStandardref = plandata.getStandardref();
                        // read plandata.implementeremailid
                        plandataImplementeremailid = plandata.getImplementeremailid();
                        // read plandata.operationaltier1
                        plandataOperationaltier1 = plandata.getOperationaltier1();
                        // read plandata.requestoremailid
                        plandataRequestoremailid = plandata.getRequestoremailid();
                        // read plandata.configid
                        plandataConfigid = plandata.getConfigid();
                        // read plandata.backoutstartdate
                        plandataBackoutstartdate = plandata.getBackoutstartdate();
                        // read plandata.implementermobile
                        plandataImplementermobile = plandata.getImplementermobile();
                        // read plandata.templateName
                        plandataTemplateName = plandata.getTemplateName();
                        // read plandata.productcategorytier1
                        plandataProductcategorytier1 = plandata.getProductcategorytier1();
                        // read plandata.plannedstartdate
                        plandataPlannedstartdate = plandata.getPlannedstartdate();
                        // read plandata.siteaddress
                        plandataSiteaddress = plandata.getSiteaddress();
                        // read plandata.locationtier1
                        plandataLocationtier1 = plandata.getLocationtier1();
                        // read plandata.description
                        plandataDescription = plandata.getDescription();
                    }
            }
            // Repeats the same mask test, so the texts are pushed exactly when the values above
            // were read. On later passes, with the watchers already attached, a text that changes
            // here fires that view's inverse listener, which writes the same value back into
            // plandata.
            if ((dirtyFlags & 0x3L) != 0) {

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
            // Only a full invalidate attaches the watchers: setPlandata alone gives 0x1 & 0x2 = 0,
            // so the listeners from the first pass stay in place. On the first pass this block
            // runs after the setText calls, so the initial fill does not echo back into the model.
            // The three nulls mean no before, on or after text callbacks, only the inverse
            // listener.
            if ((dirtyFlags & 0x2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBackoutStart, null, null, null, etBackoutStartandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCategory, null, null, null, etCategoryandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCategoryDescription, null, null, null, etCategoryDescriptionandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfigId, null, null, null, etConfigIdandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfigIdType, null, null, null, etConfigIdTypeandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCstdCatalogue, null, null, null, etCstdCatalogueandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImplementerEmailId, null, null, null, etImplementerEmailIdandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImplementerMobile, null, null, null, etImplementerMobileandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLocDetails1, null, null, null, etLocDetails1androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLocDetails2, null, null, null, etLocDetails2androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier1, null, null, null, etOperationalTier1androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier2, null, null, null, etOperationalTier2androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOperationalTier3, null, null, null, etOperationalTier3androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderNo, null, null, null, etOrderNoandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlannedEndDate, null, null, null, etPlannedEndDateandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlannedStartDate, null, null, null, etPlannedStartDateandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier1, null, null, null, etProductTier1androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier2, null, null, null, etProductTier2androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProductTier3, null, null, null, etProductTier3androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRequesterEmailId, null, null, null, etRequesterEmailIdandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteAddress, null, null, null, etSiteAddressandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTemplate, null, null, null, etTemplateandroidTextAttrChanged);
            }
        }

        /**
         * Always returns false, because no observable fields are registered. Changes inside
         * RaisePostRequest therefore never mark this binding dirty.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

    /* flag mapping
        flag 0 (0x1L): plandata
        flag 1 (0x2L): null
    flag mapping end*/
}
