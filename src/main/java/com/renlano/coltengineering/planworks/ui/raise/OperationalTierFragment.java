/*
 * Fragment that lets the user pick a three-level operational tier for a raise request, where each
 * spinner's list depends on the choice above it. onCreate loads the drop-down template and the
 * host's request builder; onCreateView fills tier 1 from the template and seeds tiers 2 and 3 from
 * the first entry of the level above. If the host holds a saved record, its tier 1 name is
 * selected, which runs the tier 1 listener; that rebuilds tier 2 and selects the saved tier 2
 * name, and the tier 2 listener then rebuilds tier 3 and selects the saved tier 3 name. onClick
 * validates all three tiers and writes them into the shared builder.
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
import com.renlano.coltengineering.home.data.response.OperationalTier;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.home.data.response.TierFirstValue__;
import com.renlano.coltengineering.home.data.response.TierSecondValue_;
import com.renlano.coltengineering.home.repository.TemplateDataRepository;
import com.renlano.coltengineering.home.repository.TemplateLocalDataSource;
import com.renlano.coltengineering.home.repository.TemplateRemoteDataSource;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

import java.util.ArrayList;
import java.util.List;

public class OperationalTierFragment extends Fragment implements IFragmentSwichListener {

    private View rootLayout;
    private Spinner spinnerOperationalTier1, spinnerOperationalTier2, spinnerOperationalTier3;

    /**
     * Label lists backing the three adapters; index 0 is the please-select placeholder, so spinner
     * position p shows the name of model entry p - 1.
     */
    private List<String> mSpinner1List, mSpinner2List, mSpinner3List;
    private ArrayAdapter<String> mAdapter1, mAdapter2, mAdapter3;
    /**
     * Model lists for each tier, rebuilt in place when the tier above changes; the listeners index
     * them with position - 1.
     */
    private List<OperationalTier> mOperational1Tiers;
    private List<TierFirstValue__> mOperational2Tiers;
    private List<TierSecondValue_> mOperational3Tiers;

    private TemplateDataRepository mTemplateDataRepository;
    private TemplateData mTemplateData;
    private String strPleaseSelect;

    /**
     * Builder shared with the host; createData writes the three names into it. Stays null if
     * onCreate finds no activity.
     */
    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;

    public OperationalTierFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Template data and builder must exist before onCreateView fills the spinners.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_operational_tier, container,
                false);

        initViews(rootView);

        setUpOperationalTiers();

        // Runs after setUpOperationalTiers so saved names can be found in the filled label lists.
        if (getActivity() != null && ((RaisePlanWorkActivity) getActivity()).getSavedTemplateData() != null) {
            mSavedTemplateData = ((RaisePlanWorkActivity) getActivity()).getSavedTemplateData();
            loadDataIntoFields(mSavedTemplateData);
        }

        return rootView;
    }

    private void initViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.root_layout);

        spinnerOperationalTier1 = (Spinner) rootView.findViewById(R.id.spin_operational_tier_1);
        spinnerOperationalTier2 = (Spinner) rootView.findViewById(R.id.spin_operational_tier_2);
        spinnerOperationalTier3 = (Spinner) rootView.findViewById(R.id.spin_operational_tier_3);


    }

    private void initObjects() {
        mTemplateDataRepository = TemplateDataRepository.getInstance(TemplateRemoteDataSource.getInstance(), TemplateLocalDataSource.getInstance(getActivity()));
        // The template is read synchronously; setUpOperationalTiers dereferences it, so a null
        // result would throw there.
        mTemplateData = mTemplateDataRepository.loadDropDownValues();
        mOperational1Tiers = new ArrayList<>();
        mOperational2Tiers = new ArrayList<>();
        mOperational3Tiers = new ArrayList<>();

        mSpinner1List = new ArrayList<>();
        mSpinner2List = new ArrayList<>();
        mSpinner3List = new ArrayList<>();

        strPleaseSelect = getString(R.string.info_please_select);
        if (getActivity() != null) {
            raisePostRequestBuilder = ((RaisePlanWorkActivity) getActivity()).getRaisePostRequestBuilder();
        }
    }

    private void setUpOperationalTiers() {

        mOperational1Tiers.addAll(mTemplateData.getOperationalTier());
        // Each adapter wraps its label list, so later clear, add and notifyDataSetChanged calls
        // update the spinner without a new adapter.
        mAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, mSpinner1List);
        setOperationalTierOneDropDownList(mOperational1Tiers);
        spinnerOperationalTier1.setAdapter(mAdapter1);

        // DropDownList 2
        mOperational2Tiers.addAll(mOperational1Tiers.get(0).getTierFirstValues());
        // Tier 2 is seeded from the first tier 1 entry, so the template needs at least one
        // operational tier or get(0) throws.
        mAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, mSpinner2List);
        setOperationalTierTwoDropDownList(mOperational2Tiers);
        spinnerOperationalTier2.setAdapter(mAdapter2);

        // DropDownList 3
        mOperational3Tiers.addAll(mOperational2Tiers.get(0).getTierSecondValues());
        // Tier 3 is seeded from the first tier 2 value, which must exist in that first tier 1
        // entry.
        mAdapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, mSpinner3List);
        setOperationalTierThreeDropDownList(mOperational3Tiers);
        spinnerOperationalTier3.setAdapter(mAdapter3);

        spinnerOperationalTier1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id
            ) {
                // Skips the placeholder (0) and no selection (-1). Position 2, for example, maps
                // to mOperational1Tiers.get(1).
                if (position != -1 && position != 0) {

                    OperationalTier operationalTier = mOperational1Tiers.get(position - 1);
                    if (operationalTier != null) {

                        // Cleared before refilling so values of the previous tier 1 choice do not
                        // linger; the rebuild also resets tier 2 to the placeholder.
                        mOperational2Tiers.clear();
                        mOperational2Tiers.addAll(operationalTier.getTierFirstValues());
                        setOperationalTierTwoDropDownList(mOperational2Tiers);

                        // When the saved tier 2 name is in the new list, tier 3 is rebuilt by the
                        // tier 2 listener once tier 2 is selected; otherwise, tier 3 is filled from
                        // the first tier 2 entry.
                        if (mSavedTemplateData != null
                                && mSpinner2List.contains(mSavedTemplateData.getOperationaltier2())) {
                            String operational2 = mSavedTemplateData.getOperationaltier2();

                            // The saved name is known to be in the list here.
                            int mIndex = mSpinner2List.indexOf(operational2);
                            // This selection later runs the tier 2 listener, which rebuilds tier 3
                            // and applies the saved tier 3 name.
                            spinnerOperationalTier2.setSelection(mIndex);

                        }else{
                            // Also taken on each tier 1 change when there is no saved record, so
                            // tier 3 lists the first tier 2 value's options while tier 2 shows the
                            // placeholder. A tier 1 entry with no tier 2 values makes get(0)
                            // throw.
                            TierFirstValue__ tierFirstValue = mOperational2Tiers.get(0);
                            mOperational3Tiers.clear();
                            mOperational3Tiers.addAll(tierFirstValue.getTierSecondValues());
                            setOperationalTierThreeDropDownList(mOperational3Tiers);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerOperationalTier2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id
            ) {
                // Same placeholder rule: position p picks mOperational2Tiers.get(p - 1).
                if (position != -1 && position != 0) {

                    TierFirstValue__ operationalTier2 = mOperational2Tiers.get(position - 1);
                    if (operationalTier2 != null) {

                        // Cleared first so tier 3 holds only the values of the current tier 2
                        // choice.
                        mOperational3Tiers.clear();
                        mOperational3Tiers.addAll(operationalTier2.getTierSecondValues());
                        setOperationalTierThreeDropDownList(mOperational3Tiers);

                        // With a saved record, every real tier 2 choice, including one made by the
                        // user, tries to select the saved tier 3 name; indexOf returns -1 if the
                        // new list lacks it.
                        if (mSavedTemplateData != null) {
                            String operational3 = mSavedTemplateData.getOperationaltier3();

                            int mIndex = mSpinner3List.indexOf(operational3);
                            spinnerOperationalTier3.setSelection(mIndex);

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the tier 1 labels in place and resets the spinner to the placeholder.
     */
    private void setOperationalTierOneDropDownList(List<OperationalTier> operationalTiers) {
        mSpinner1List.clear();
        mSpinner1List.add(strPleaseSelect);

        for (int i = 0; i < operationalTiers.size(); i++) {
            mSpinner1List.add(operationalTiers.get(i).getTierFirstName());
        }

        mAdapter1.notifyDataSetChanged();
        spinnerOperationalTier1.setSelection(0);
    }

    /**
     * The reset to 0 makes the user choose tier 2 again after tier 1 changes.
     */
    private void setOperationalTierTwoDropDownList(List<TierFirstValue__> operationalTiers) {
        mSpinner2List.clear();
        mSpinner2List.add(strPleaseSelect);

        for (int i = 0; i < operationalTiers.size(); i++) {
            mSpinner2List.add(operationalTiers.get(i).getTierSecondName());
        }

        mAdapter2.notifyDataSetChanged();
        spinnerOperationalTier2.setSelection(0);
    }


    /**
     * Labels come from getTierThreeName; the reset to 0 likewise clears any earlier tier 3 choice.
     */
    private void setOperationalTierThreeDropDownList(List<TierSecondValue_> operationalTiers) {
        mSpinner3List.clear();
        mSpinner3List.add(strPleaseSelect);

        for (int i = 0; i < operationalTiers.size(); i++) {
            mSpinner3List.add(operationalTiers.get(i).getTierThreeName());
        }

        mAdapter3.notifyDataSetChanged();
        spinnerOperationalTier3.setSelection(0);
    }


    /**
     * Only a passing validation clears the error flag and fills the builder; a failure sets the
     * flag and leaves the builder untouched.
     */
    @Override
    public void onClick() {
        if (validateFields()) {
            ((RaisePlanWorkActivity) getActivity()).setError(false);
            createData();

        } else {
            ((RaisePlanWorkActivity) getActivity()).setError(true);
        }
    }

    /**
     * Checks tiers in order and returns at the first one left on the placeholder, so at most one
     * alert per call.
     */
    private boolean validateFields() {

        if (spinnerOperationalTier1.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty operation tier 1", getString(R.string.info_select_operational_tier_1));
            return false;
        }
        if (spinnerOperationalTier2.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty operation tier 2", getString(R.string.info_select_operational_tier_2));
            return false;
        }
        if (spinnerOperationalTier3.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty operation tier 3", getString(R.string.info_select_operational_tier_3));
            return false;
        }
        return true;
    }

    private void createData() {
        // The spinners hold label strings, so the builder receives the displayed names.
        raisePostRequestBuilder.operationaltier1((String) spinnerOperationalTier1.getSelectedItem())
                .operationaltier2((String) spinnerOperationalTier2.getSelectedItem())
                .operationaltier3((String) spinnerOperationalTier3.getSelectedItem());
    }

    /**
     * Saved record from the host, or null for a new request; both listeners read it to restore
     * tiers 2 and 3.
     */
    private RaiseGetResponse mSavedTemplateData = null;

    private void loadDataIntoFields(RaiseGetResponse model) {

        String operationalTier1 = model.getOperationaltier1();
        // Only tier 1 is set here; tiers 2 and 3 follow through the listener chain. indexOf gives
        // -1 if the saved name is not in the template.
        spinnerOperationalTier1.setSelection(mSpinner1List.indexOf(operationalTier1));

    }

}
