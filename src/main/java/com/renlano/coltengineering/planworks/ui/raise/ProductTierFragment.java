/*
 * Shows three cascading product-tier spinners for the last wizard step and writes the chosen names
 * into the request builder shared by the host activity. onCreate loads the tier tree from the
 * template repository. onCreateView fills the spinners from the first branch of that tree. It then
 * wires listeners so that choosing a tier 1 entry refills tier 2, and choosing a tier 2 entry
 * refills tier 3. When the activity holds a saved raise, its names are selected through the same
 * listeners. onSubmit checks that all three are chosen before copying them into the builder.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.ProductTier;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.home.data.response.TierFirstValue_;
import com.renlano.coltengineering.home.data.response.TierSecondValue;
import com.renlano.coltengineering.home.repository.TemplateDataRepository;
import com.renlano.coltengineering.home.repository.TemplateLocalDataSource;
import com.renlano.coltengineering.home.repository.TemplateRemoteDataSource;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a RaisePlanWorkActivity, since the fragment casts getActivity() to it to read
 * the saved raise and the shared builder and to report errors.
 */
public class ProductTierFragment extends Fragment implements IFragmentSwichListener, ISubmitListener {

    private View rootLayout;

    private Spinner spinnerProductTier1;
    private Spinner spinnerProductTier2;
    private Spinner spinnerProductTier3;

    private ArrayAdapter<String> mAdapter1;
    private ArrayAdapter<String> mAdapter2;
    private ArrayAdapter<String> mAdapter3;

    /**
     * Data behind the spinners. Tiers 2 and 3 are refilled from the currently chosen parent entry,
     * reusing the same list objects.
     */
    private List<ProductTier> mProduct1Tiers;
    private List<TierFirstValue_> mProduct2Tiers;
    private List<TierSecondValue> mProduct3Tiers;

    /**
     * Display names backing the adapters. The adapters wrap these exact list objects, so clearing,
     * refilling and calling notifyDataSetChanged updates the spinners without new adapters. Index
     * 0 is always strPleaseSelect, so spinner position i maps to data index i - 1.
     */
    private List<String> mSpinner1List;
    private List<String> mSpinner2List;
    private List<String> mSpinner3List;

    private TemplateData mTemplateData;
    private TemplateDataRepository mTemplateDataRepository;

    private String strPleaseSelect;

    /**
     * Owned by the activity and shared with the other steps; this fragment only adds the three
     * tier names in createData.
     */
    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;

    /**
     * Raise to prefill, taken from the activity in onCreateView. While it is non-null, the
     * listeners try to reselect its tier 2 and tier 3 names after each refill.
     */
    private RaiseGetResponse mSavedTemplateData = null;

    public ProductTierFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the template data, the lists and the placeholder string
        // exist when setUpProductTiers needs them.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_tier, container, false);
        initViews(view);
        // Spinners and listeners must exist before the saved values load, because
        // loadDataIntoFields only selects tier 1 and relies on the listeners to cascade.
        setUpProductTiers();

        if (getActivity() != null && ((RaisePlanWorkActivity) getActivity()).getSavedTemplateData() != null) {
            mSavedTemplateData = ((RaisePlanWorkActivity) getActivity()).getSavedTemplateData();
            loadDataIntoFields(mSavedTemplateData);
        }

        return view;
    }

    /**
     * Called by the activity when Next is pressed while this step is current; this step has no
     * work to do there.
     */
    @Override
    public void onClick() {

    }

    private void initObjects() {

        // The fragment is already attached in onCreate, so getActivity() gives the local source a
        // context. loadDropDownValues supplies the whole tier tree used by setUpProductTiers.
        mTemplateDataRepository = TemplateDataRepository.getInstance(TemplateRemoteDataSource.getInstance(),
                TemplateLocalDataSource.getInstance(getActivity()));
        mTemplateData = mTemplateDataRepository.loadDropDownValues();

        mProduct1Tiers = new ArrayList<>();
        mProduct2Tiers = new ArrayList<>();
        mProduct3Tiers = new ArrayList<>();

        mSpinner1List = new ArrayList<>();
        mSpinner2List = new ArrayList<>();
        mSpinner3List = new ArrayList<>();

        strPleaseSelect = getString(R.string.info_please_select);

        if (getActivity() != null) {
            raisePostRequestBuilder = ((RaisePlanWorkActivity) getActivity()).getRaisePostRequestBuilder();
        }
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);

        spinnerProductTier1 = view.findViewById(R.id.spin_product_tier_1);
        spinnerProductTier2 = view.findViewById(R.id.spin_product_tier_2);
        spinnerProductTier3 = view.findViewById(R.id.spin_product_tier_3);
    }

    /**
     * Needs at least one product tier whose first entry has at least one sub-value, since tiers 2
     * and 3 start from get(0) of the level above. Example: tiers [A, B], with A holding [A1, A2],
     * give spinner 1 [please select, A, B] and spinner 2 [please select, A1, A2], with tier 3
     * listing A1's values.
     */
    private void setUpProductTiers() {
        mProduct1Tiers.clear();
        mProduct1Tiers.addAll(mTemplateData.getProductTier());
        // The adapter must exist before setProductTierOneDropDownList runs, because that method
        // notifies it.
        mAdapter1 = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_layout, mSpinner1List);
        setProductTierOneDropDownList(mProduct1Tiers);
        spinnerProductTier1.setAdapter(mAdapter1);

        mProduct2Tiers.clear();
        mProduct2Tiers.addAll(mProduct1Tiers.get(0).getTierFirstValues());
        mAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, mSpinner2List);
        setProductTierTwoDropDownList(mProduct2Tiers);
        spinnerProductTier2.setAdapter(mAdapter2);

        mProduct3Tiers.clear();
        mProduct3Tiers.addAll(mProduct2Tiers.get(0).getTierSecondValues());
        mAdapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, mSpinner3List);
        setProductTierThreeDropDownList(mProduct3Tiers);
        spinnerProductTier3.setAdapter(mAdapter3);

        spinnerProductTier1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and -1 means no selection, so neither changes the
                // lower tiers. Position 3, for example, picks mProduct1Tiers.get(2).
                if (i != -1 && i != 0) {
                    ProductTier productTier = mProduct1Tiers.get(i - 1);
                    if (productTier != null) {
                        mProduct2Tiers.clear();
                        mProduct2Tiers.addAll(productTier.getTierFirstValues());
                        // Refilling tier 2 also resets it to the placeholder.
                        setProductTierTwoDropDownList(mProduct2Tiers);

                        // contains is checked first, so a saved name missing from the new tier 2
                        // list falls through to the else branch.
                        if (mSavedTemplateData != null
                                && mSpinner2List.contains(mSavedTemplateData.getProductcategorytier2())) {
                            String prevProductTier2 = mSavedTemplateData.getProductcategorytier2();
                            // The saved name is in the new list here. Setting the selection also
                            // fires the tier 2 listener, which cascades the saved value into tier 3.
                            int spinnerPosition = mSpinner2List.indexOf(prevProductTier2);
                            spinnerProductTier2.setSelection(spinnerPosition);
                        } else {
                            // Otherwise, tier 3 is filled from the first tier 2 entry.
                            // Tier 2 itself has just been reset to "please select", so this throws
                            // when the chosen tier has no sub-values.
                            TierFirstValue_ tierFirstValue = mProduct2Tiers.get(0);
                            mProduct3Tiers.clear();
                            mProduct3Tiers.addAll(tierFirstValue.getTierSecondValues());
                            setProductTierThreeDropDownList(mProduct3Tiers);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerProductTier2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same placeholder rule as tier 1: position i maps to mProduct2Tiers.get(i - 1).
                if (i != -1 && i != 0) {
                    TierFirstValue_ tierFirstValue = mProduct2Tiers.get(i - 1);
                    if (tierFirstValue != null) {
                        mProduct3Tiers.clear();
                        mProduct3Tiers.addAll(tierFirstValue.getTierSecondValues());
                        setProductTierThreeDropDownList(mProduct3Tiers);

                        // Reselects the saved tier 3 name in the freshly filled list after each
                        // tier 2 change while a saved raise is present.
                        if (mSavedTemplateData != null) {
                            String prevProductTier3 = mSavedTemplateData.getProductcategorytier3();
                            int spinnerPosition = mSpinner3List.indexOf(prevProductTier3);
                            spinnerProductTier3.setSelection(spinnerPosition);
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Rebuilds the display list with the placeholder first, notifies the adapter and returns the
     * spinner to the placeholder, so every refill clears the previous choice.
     */
    private void setProductTierOneDropDownList(List<ProductTier> productTier) {
        mSpinner1List.clear();
        mSpinner1List.add(strPleaseSelect);
        for (int i = 0; i < productTier.size(); i++) {
            mSpinner1List.add(productTier.get(i).getTierFirstName());
        }

        mAdapter1.notifyDataSetChanged();
        spinnerProductTier1.setSelection(0);

    }

    /**
     * Same rebuild for tier 2, using each entry's second-level name.
     */
    private void setProductTierTwoDropDownList(List<TierFirstValue_> tierFirstValues) {
        mSpinner2List.clear();
        mSpinner2List.add(strPleaseSelect);
        for (int i = 0; i < tierFirstValues.size(); i++) {
            mSpinner2List.add(tierFirstValues.get(i).getTierSecondName());
        }

        mAdapter2.notifyDataSetChanged();
        spinnerProductTier2.setSelection(0);
    }

    /**
     * Same rebuild for tier 3, using each entry's third-level name.
     */
    private void setProductTierThreeDropDownList(List<TierSecondValue> tierSecondValues) {
        mSpinner3List.clear();
        mSpinner3List.add(strPleaseSelect);
        for (int i = 0; i < tierSecondValues.size(); i++) {
            mSpinner3List.add(tierSecondValues.get(i).getTierThreeName());
        }

        mAdapter3.notifyDataSetChanged();
        spinnerProductTier3.setSelection(0);
    }

    /**
     * A spinner still at position 0 shows the placeholder and counts as empty. Checks run from
     * tier 1 to tier 3, and only the first empty tier is reported.
     */
    private boolean validateFields() {

        if (spinnerProductTier1.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty product tier 1", getString(R.string.info_select_product_tier_1));
            return false;
        }

        if (spinnerProductTier2.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty product tier 2", getString(R.string.info_select_product_tier_2));
            return false;
        }

        if (spinnerProductTier3.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty product tier 3", getString(R.string.info_select_product_tier_3));
            return false;
        }
        return true;
    }

    private void createData() {
        // Selected items are the display names from the spinner lists, so each String cast holds;
        // validation has already ruled out the placeholder.
        raisePostRequestBuilder.productcategorytier1((String) spinnerProductTier1.getSelectedItem())
                .productcategorytier2((String) spinnerProductTier2.getSelectedItem())
                .productcategorytier3((String) spinnerProductTier3.getSelectedItem());
    }

    /**
     * Called by the activity's Submit button. On failure it raises the activity's error flag and
     * returns false, so no preview opens. On success it clears the flag and writes the tier names
     * into the shared builder before returning true.
     */
    @Override
    public boolean onSubmit() {
        if (!validateFields()) {
            ((RaisePlanWorkActivity) getActivity()).setError(true);
            return false;
        }
        ((RaisePlanWorkActivity) getActivity()).setError(false);
        createData();
        return true;
    }

    /**
     * Only tier 1 is set directly. Its listener refills tier 2 and reselects the saved tier 2
     * name, whose listener in turn refills and reselects tier 3.
     */
    private void loadDataIntoFields(RaiseGetResponse mSavedTemplateData) {
        String prevProductTier1 = mSavedTemplateData.getProductcategorytier1();
        int spinnerPosition = mSpinner1List.indexOf(prevProductTier1);
        spinnerProductTier1.setSelection(spinnerPosition);
    }

}
