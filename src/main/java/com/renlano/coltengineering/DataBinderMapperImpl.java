/*
 * Lets androidx data binding pick a binding class for an inflated view or a tag. getDataBinder
 * maps the R.layout id to a local number through INTERNAL_LAYOUT_ID_LOOKUP and then checks the
 * root view's tag before building the binding. getLayoutId maps a tag back to a layout id, and
 * convertBrIdToString names BR ids. A null or 0 result means this mapper does not know the input.
 * collectDependencies adds the base-adapters mapper.
 */
package com.renlano.coltengineering;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlano.coltengineering.databinding.ActivityPlanWorkDetailBindingImpl;
import com.renlano.coltengineering.databinding.ActivityPlanWorkPreviewBindingImpl;
import com.renlano.coltengineering.databinding.FragmentRaisePlanPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's three binding layouts to their binding classes, in place of the mapper the
 * data-binding compiler would generate. Each layout's root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
     * getDataBinder reads as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYPLANWORKDETAIL = 1;
    private static final int LAYOUT_ACTIVITYPLANWORKPREVIEW = 2;
    private static final int LAYOUT_FRAGMENTRAISEPLANPREVIEW = 3;

    /**
     * All three tables are filled once in the static block and only read afterwards.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(3);
    private static final SparseArray<String> BR_KEYS = new SparseArray<>(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_work_detail, LAYOUT_ACTIVITYPLANWORKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_work_preview, LAYOUT_ACTIVITYPLANWORKPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_raise_plan_preview, LAYOUT_FRAGMENTRAISEPLANPREVIEW);
        LAYOUT_ID_BY_TAG.put("layout/activity_plan_work_detail_0", R.layout.activity_plan_work_detail);
        LAYOUT_ID_BY_TAG.put("layout/activity_plan_work_preview_0", R.layout.activity_plan_work_preview);
        LAYOUT_ID_BY_TAG.put("layout/fragment_raise_plan_preview_0", R.layout.fragment_raise_plan_preview);
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.plandata, "plandata");
        BR_KEYS.put(BR.planworkdetail, "planworkdetail");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_plan_work_preview gives 2, and any other layout id gives
        // 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYPLANWORKDETAIL:
                    // The tag must match exactly; a mismatch throws IllegalArgumentException
                    // rather than binding the wrong view tree.
                    if ("layout/activity_plan_work_detail_0".equals(tag)) {
                        return new ActivityPlanWorkDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plan_work_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPLANWORKPREVIEW:
                    if ("layout/activity_plan_work_preview_0".equals(tag)) {
                        return new ActivityPlanWorkPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plan_work_preview is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTRAISEPLANPREVIEW:
                    if ("layout/fragment_raise_plan_preview_0".equals(tag)) {
                        return new FragmentRaisePlanPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_raise_plan_preview is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids missing from the lookup.
        return null;
    }

    /**
     * None of the app's binding layouts is a merge layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_ID_BY_TAG.get(tag);
        // For example, "layout/fragment_raise_plan_preview_0" gives
        // R.layout.fragment_raise_plan_preview.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0, 1 and 2 give null.
        return BR_KEYS.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
