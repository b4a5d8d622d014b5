/*
 * Fragment that lets the user pick a two-level location and enter a site address for a raise
 * request, where the tier 2 list depends on the tier 1 choice. onCreate loads the drop-down
 * template from the repository and takes the host activity's request builder. onCreateView fills
 * both spinners and, when the host holds a saved record, preselects its values. Selecting a tier 1
 * entry rebuilds the tier 2 list from that entry. When the host calls onClick, the fields are
 * validated and, if all pass, written into the shared builder; the host is cast to
 * RaisePlanWorkActivity throughout.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.LocationTier;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.home.data.response.TierFirstValue;
import com.renlano.coltengineering.home.repository.TemplateDataRepository;
import com.renlano.coltengineering.home.repository.TemplateLocalDataSource;
import com.renlano.coltengineering.home.repository.TemplateRemoteDataSource;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

import java.util.ArrayList;
import java.util.List;

public class LocationTierFragment extends Fragment implements IFragmentSwichListener {


    private View rootLayout;
    private EditText etSiteAddress;
    private Spinner spinnerLocationTier1, spinnerLocationTier2;

    /**
     * Label lists backing the two adapters; index 0 is the please-select placeholder, so spinner
     * position p shows the name of model entry p - 1.
     */
    private List<String> mSpinner1List, mSpinner2List;
    private List<LocationTier> mLocation1Tiers;
    private List<TierFirstValue> mLocation2Tiers;
    private ArrayAdapter<String> mAdapter1, mAdapter2;

    private TemplateDataRepository mTemplateDataRepository;
    private TemplateData mTemplateData;
    private String strPleaseSelect;

    /**
     * Builder shared with the host activity; createData writes into it. Stays null if onCreate
     * finds no activity.
     */
    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;

    public LocationTierFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_location_tier, container,
                false);

        initViews (rootView);

        setUpLocationTiers();

        // Runs after setUpLocationTiers so the saved names can be found in the already filled
        // label lists.
        if (getActivity() != null && ((RaisePlanWorkActivity)getActivity()).getSavedTemplateData() != null) {
            mSavedTemplateData = ((RaisePlanWorkActivity)getActivity()).getSavedTemplateData();
            loadDataIntoFields(mSavedTemplateData);
        }

        return rootView;
    }


    private void initObjects(){
        // The template is read synchronously; setUpLocationTiers dereferences it, so a null result
        // would throw there.
        mTemplateDataRepository = TemplateDataRepository.getInstance(TemplateRemoteDataSource.getInstance(), TemplateLocalDataSource.getInstance(getActivity()));
        mTemplateData = mTemplateDataRepository.loadDropDownValues();

        mLocation1Tiers = new ArrayList<>();
        mLocation2Tiers = new ArrayList<>();
        mSpinner1List = new ArrayList<>();
        mSpinner2List = new ArrayList<>();

        strPleaseSelect = getString(R.string.info_please_select);

        if (getActivity() != null) {
            raisePostRequestBuilder = ((RaisePlanWorkActivity) getActivity()).getRaisePostRequestBuilder();
        }

    }

        private void initViews(View rootView){

        rootLayout = rootView.findViewById(R.id.root_layout);

        spinnerLocationTier1 = rootView.findViewById(R.id.spin_loc_details_1);
        spinnerLocationTier2 = rootView.findViewById(R.id.spin_loc_details_2);

        etSiteAddress = rootView.findViewById(R.id.et_site_address);

    }

    private void setUpLocationTiers(){

        mLocation1Tiers.addAll(mTemplateData.getLocationTier());
        // The adapter wraps mSpinner1List itself, so later clear and add calls plus
        // notifyDataSetChanged update the spinner without a new adapter.
        mAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, mSpinner1List);
        setLocationTierOneDropDownList(mLocation1Tiers);
        spinnerLocationTier1.setAdapter(mAdapter1);

        // DropDownList 2
        mLocation2Tiers.addAll(mLocation1Tiers.get(0).getTierFirstValues());
        // Tier 2 is seeded from the first tier 1 entry, so the template needs at least one
        // location tier or get(0) throws.
        mAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, mSpinner2List);
        setLocationTierTwoDropDownList(mLocation2Tiers);
        spinnerLocationTier2.setAdapter(mAdapter2);

        spinnerLocationTier1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id
            ) {
                // Skips the placeholder (0) and no selection (-1). Position 3, for example, maps
                // to mLocation1Tiers.get(2).
                if (position != -1 && position != 0) {

                    LocationTier locationTier = mLocation1Tiers.get(position - 1);
                    if (locationTier != null) {

                        // Cleared first so values of the previous tier 1 choice do not stay in the
                        // list.
                        mLocation2Tiers.clear();
                        mLocation2Tiers.addAll(locationTier.getTierFirstValues());

                        setLocationTierTwoDropDownList(mLocation2Tiers);

                        // With a saved record, every real tier 1 change tries to reselect the
                        // saved tier 2 name; indexOf gives -1 when the new list lacks it.
                        if (mSavedTemplateData != null) {
                            String location2 = mSavedTemplateData.getLocationtier2();

                            int mIndex = mSpinner2List.indexOf(location2);
                            spinnerLocationTier2.setSelection(mIndex);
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
     * Rebuilds the labels in place and resets the spinner to the placeholder.
     */
    private void setLocationTierOneDropDownList(List<LocationTier> locationTiers) {
        mSpinner1List.clear();
        mSpinner1List.add(strPleaseSelect);

        for (int i = 0; i < locationTiers.size(); i++) {
            mSpinner1List.add(locationTiers.get(i).getTierFirstName());
        }

        mAdapter1.notifyDataSetChanged();
        spinnerLocationTier1.setSelection(0);
    }

    /**
     * The reset to 0 makes the user choose tier 2 again after tier 1 changes.
     */
    private void setLocationTierTwoDropDownList(List<TierFirstValue> locationTiers) {
        mSpinner2List.clear();
        mSpinner2List.add(strPleaseSelect);

        for (int i = 0; i < locationTiers.size(); i++) {
            mSpinner2List.add(locationTiers.get(i).getTierSecondName());
        }

        mAdapter2.notifyDataSetChanged();
        spinnerLocationTier2.setSelection(0);
    }

    /**
     * Only a passing validation clears the error flag and fills the builder; a failure sets the
     * flag and leaves the builder untouched.
     */
    @Override
    public void onClick() {
        if (validateFields()) {
            ((RaisePlanWorkActivity)getActivity()).setError(false);
            createData();

        } else {
            ((RaisePlanWorkActivity)getActivity()).setError(true);
        }
    }

    private void createData() {
        // The spinners hold label strings, so the builder receives the displayed names.
        raisePostRequestBuilder.locationtier1((String) spinnerLocationTier1.getSelectedItem())
                .locationtier2((String) spinnerLocationTier2.getSelectedItem())
                .siteaddress(etSiteAddress.getText().toString());
    }

    /**
     * Checks fields in order and returns at the first failure, so at most one alert per call.
     */
    private boolean validateFields() {
        if (spinnerLocationTier1.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty location tier 1", getString(R.string.info_select_location_tier_1));
            return false;
        }
        if (spinnerLocationTier2.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty location tier 2", getString(R.string.info_select_location_tier_2));
            return false;
        }
        // TextUtils.isEmpty rejects only a zero-length address; spaces alone pass.
        if (TextUtils.isEmpty(etSiteAddress.getText().toString())) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty site address", getString(R.string.info_enter_site_name));
            return false;
        }
        return true;
    }

    /**
     * Saved record from the host, or null for a new request; the tier 1 listener reads it to
     * restore tier 2.
     */
    private RaiseGetResponse mSavedTemplateData = null;

    private void loadDataIntoFields(RaiseGetResponse model) {

        String locationTier1 = model.getLocationtier1();
        // Selecting the saved tier 1 name runs the tier 1 listener, which fills tier 2 and selects
        // the saved tier 2 name.
        spinnerLocationTier1.setSelection(mSpinner1List.indexOf(locationTier1));

        // Reads the field, not the parameter, so onCreateView must assign mSavedTemplateData
        // before calling this.
        etSiteAddress.setText(mSavedTemplateData.getSiteaddress());

    }

}
