/*
 * Shows a read-only summary of the raise request being assembled. It takes the request builder
 * from the host activity when created, and each time it becomes visible to the user it builds a
 * fresh RaisePostRequest and binds it to the preview layout. Edits made on other pages are
 * therefore shown the next time this page appears.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.databinding.FragmentRaisePlanPreviewBinding;
import com.renlano.coltengineering.model.request.RaisePostRequest;

/**
 * Fragment to display the preview of the input fields
 */
public class PreviewFragment extends Fragment implements IFragmentSwichListener {
    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;
    private FragmentRaisePlanPreviewBinding mBinding;
    private RaisePostRequest mRequestData;

    public PreviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_raise_plan_preview, container, false);
        return mBinding.getRoot();
    }

    /**
     * No-op: the preview has nothing to validate or write when the page is switched.
     */
    @Override
    public void onClick() {

    }

    private void initObjects() {
        if (getActivity() != null) {
            raisePostRequestBuilder = ((RaisePlanWorkActivity)getActivity()).getRaisePostRequestBuilder();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Rebuilds on every visibility change, rather than caching the request, so the preview
            // reflects the builder's current contents.
            mBinding.setPlandata(raisePostRequestBuilder.build());
        }
    }
}
