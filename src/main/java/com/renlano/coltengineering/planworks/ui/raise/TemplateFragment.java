/*
 * Drives the template step of raising a plan work: four spinners for area, template, category and
 * category description, each with a prompt at position 0. initObjects loads the category and
 * drop-down data from the repository, and onCreateView fills the spinners. Picking a category
 * rebuilds the description list. Picking a description fills the standard catalogue and
 * configuration ID fields and passes the value to the activity. onClick validates the selections,
 * sets the activity's error flag, and on success writes them into the request builder it shares
 * with the activity. When the activity holds saved data, onCreateView restores the area and
 * category from it.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.home.data.response.Category;
import com.renlano.coltengineering.home.data.response.CategoryList;
import com.renlano.coltengineering.home.data.response.CategoryValue;
import com.renlano.coltengineering.home.data.response.Template;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.home.repository.TemplateDataRepository;
import com.renlano.coltengineering.home.repository.TemplateLocalDataSource;
import com.renlano.coltengineering.home.repository.TemplateRemoteDataSource;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.RaiseGetResponse;
import com.renlano.coltengineering.planworks.ui.raise.databinder.DataNotifier;
import com.renlano.coltengineering.planworks.ui.raise.databinder.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends Fragment implements IFragmentSwichListener {
    private View rootLayout;
    private TemplateData mTemplateData;
    private List<PlanWorkArea> mAreas;
    private List<Template> mTemplates;
    private List<Category> mCategories;
    private List<CategoryValue> mCategoryValues;
    private ArrayAdapter<String> mAreaAdapter, mCategoryAdapter, mCategoryDescriptionAdapter, mTemplateAdapter;
    private Spinner spinnerArea, spinnerTemplate, spinnerCategory, spinnerCategoryDescription;
    private List<String> mAreaList, mTemplateSpinnerList, mCategorySpinnerList, mCategoryDescriptionSpinnerList;
    private EditText etConfigurationId, etStdCateloge;
    /**
     * Taken from the hosting activity, not created here, so createData writes into the activity's
     * own request. It stays null if the fragment had no activity during onCreate.
     */
    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;
    private TemplateDataRepository templateDataRepository;
    /**
     * Prompt text at position 0 of every spinner list; the listeners and validateFields treat
     * position 0 as nothing chosen.
     */
    private String strPleaseSelect;
    private CategoryList categoryList;
    /**
     * Non-null only when the activity supplied saved data; the category listener then uses it to
     * restore the saved description.
     */
    private RaiseGetResponse mSavedTemplateData = null;
    private DataNotifier categoryNotifier;
    private ViewBinder categoryDescriptionViewBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the repository data and the backing lists exist before any
        // spinner is filled.
        initObjects();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template, container, false);
        // Views must be looked up first, because each setUp method attaches an adapter to one of
        // these spinners.
        initViews(view);
        setUpArea();
        setUpTemplate();
        setUpCategory();
        if (getActivity() != null && ((RaisePlanWorkActivity) getActivity()).getSavedTemplateData() != null) {
            // Assigned before loadDataIntoFields because the category listener reads this field
            // when the restored category selection reaches it.
            mSavedTemplateData = ((RaisePlanWorkActivity) getActivity()).getSavedTemplateData();
            loadDataIntoFields(mSavedTemplateData);
        }
        return view;
    }

    private void initObjects() {
        // Both data sources and the repository come from getInstance, so the category and
        // drop-down data are loaded through the repository's shared instance.
        templateDataRepository = TemplateDataRepository.getInstance(TemplateRemoteDataSource.getInstance(), TemplateLocalDataSource.getInstance(getActivity()));
        categoryList = templateDataRepository.loadCategoryValues();
        mTemplateData = templateDataRepository.loadDropDownValues();
        mAreaList = new ArrayList<>();
        mTemplates = new ArrayList<>();
        mCategories = new ArrayList<>();
        mCategoryValues = new ArrayList<>();
        mTemplateSpinnerList = new ArrayList<>();
        mCategorySpinnerList = new ArrayList<>();
        mCategoryDescriptionSpinnerList = new ArrayList<>();
        // getString needs the fragment attached; by onCreate it is.
        strPleaseSelect = getString(R.string.info_please_select);
        if (getActivity() != null) {
            raisePostRequestBuilder = ((RaisePlanWorkActivity) getActivity()).getRaisePostRequestBuilder();
        }
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        spinnerArea = view.findViewById(R.id.spin_area);
        spinnerTemplate = view.findViewById(R.id.spin_template);
        spinnerCategory = view.findViewById(R.id.spin_category);
        spinnerCategoryDescription = view.findViewById(R.id.spin_category_description);
        etConfigurationId = view.findViewById(R.id.et_configuration_id);
        etStdCateloge = view.findViewById(R.id.et_std_catalogue);
    }

    private void setUpArea() {
        // Area positions are fixed: 0 is the prompt, 1 is Europe and 2 is Asia. createData maps
        // these positions to the same strings, so reordering this list changes what is sent.
        mAreaList.add(strPleaseSelect);
        mAreaList.add("Europe");
        mAreaList.add("Asia");
        mAreaAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_layout, mAreaList);
        spinnerArea.setAdapter(mAreaAdapter);
        mAreaAdapter.notifyDataSetChanged();
    }

    private void setUpTemplate() {
        // Template names come from the drop-down data loaded in initObjects.
        mTemplates.addAll(mTemplateData.getTemplate());
        // The adapter wraps mTemplateSpinnerList itself, so rebuilding that list in place and
        // notifying is enough to refresh the spinner.
        mTemplateAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_layout, mTemplateSpinnerList);
        setTemplateDropDownList(mTemplates);
        spinnerTemplate.setAdapter(mTemplateAdapter);
        // The rebuild above left the prompt selected; position 1 makes the first real template the
        // default, so the template check passes unless the user picks the prompt again.
        spinnerTemplate.setSelection(1);
        spinnerTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setUpCategory() {
        mCategories.addAll(categoryList.getCategories());
        mCategoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_layout, mCategorySpinnerList);
        setCategoryDropDownList(mCategories);
        spinnerCategory.setAdapter(mCategoryAdapter);
        // Needs at least one category: the description list starts from the first category's
        // values, and get(0) on an empty list throws IndexOutOfBoundsException.
        mCategoryValues.addAll(mCategories.get(0).getCategoryValue());
        mCategoryDescriptionAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_layout, mCategoryDescriptionSpinnerList);
        setCategoryDescriptionDropDownList(mCategoryValues);
        spinnerCategoryDescription.setAdapter(mCategoryDescriptionAdapter);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt and -1 is AdapterView.INVALID_POSITION; neither maps to
                // a category.
                if (i == -1 || i == 0)
                    return;
                // Shift past the prompt: spinner position 3 is mCategories index 2.
                final Category category = mCategories.get(i - 1);
                if (category != null) {
                    // Refilled in place because the description listener indexes this same list by
                    // spinner position.
                    mCategoryValues.clear();
                    mCategoryValues.addAll(category.getCategoryValue());
                    setCategoryDescriptionDropDownList(mCategoryValues);
                    // These fields hold the previous category's value, so they are cleared until a
                    // description is picked again.
                    etConfigurationId.setText("");
                    etStdCateloge.setText("");

                    // Restore the saved description when editing an existing request.
                    if(mSavedTemplateData!=null) {
                        String desc = mSavedTemplateData.getDescription();
                        // indexOf returns -1 when the saved description is not in this category's
                        // list. In that case the prompt stays selected.
                        int index = mCategoryDescriptionSpinnerList.indexOf(desc);
                        spinnerCategoryDescription.setSelection(Math.max(index, 0));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerCategoryDescription.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same prompt and invalid-position guard as the category spinner.
                if (i == -1 || i == 0)
                    return;
                // Position 2 maps to mCategoryValues index 1, whose desc was added second, after
                // the prompt.
                final CategoryValue categoryValue = mCategoryValues.get(i - 1);
                setCategoryValuesInTextFields(categoryValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Rebuilds the list the adapter holds in place: prompt first, then one name per template in
     * order. It then notifies the adapter and resets the spinner to the prompt.
     */
    private void setTemplateDropDownList(List<Template> templates) {
        mTemplateSpinnerList.clear();
        mTemplateSpinnerList.add(strPleaseSelect);
        for (int i = 0; i < templates.size(); i++) {
            mTemplateSpinnerList.add(templates.get(i).getNAME());
        }
        mTemplateAdapter.notifyDataSetChanged();
        spinnerTemplate.setSelection(0);
    }

    /**
     * As for templates: position k (k ≥ 1) shows the name of categories index k − 1.
     */
    private void setCategoryDropDownList(List<Category> categories) {
        mCategorySpinnerList.clear();
        mCategorySpinnerList.add(strPleaseSelect);
        for (int i = 0; i < categories.size(); i++) {
            mCategorySpinnerList.add(categories.get(i).getCategoryName());
        }
        mCategoryAdapter.notifyDataSetChanged();
        spinnerCategory.setSelection(0);
    }

    /**
     * Resetting to position 0 means a new category never keeps an old description selected.
     */
    private void setCategoryDescriptionDropDownList(List<CategoryValue> categoryValues) {
        mCategoryDescriptionSpinnerList.clear();
        mCategoryDescriptionSpinnerList.add(strPleaseSelect);
        for (int i = 0; i < categoryValues.size(); i++) {
            mCategoryDescriptionSpinnerList.add(categoryValues.get(i).getDesc());
        }
        mCategoryDescriptionAdapter.notifyDataSetChanged();
        spinnerCategoryDescription.setSelection(0);
    }

    /**
     * Fills both text fields from the chosen value, then hands the value to the activity if one is
     * attached.
     */
    private void setCategoryValuesInTextFields(CategoryValue categoryValue) {
        etStdCateloge.setText(categoryValue.getStandardRef());
        etConfigurationId.setText(categoryValue.getConfigType());
        if (getActivity() != null)
            ((RaisePlanWorkActivity) getActivity()).onCategoryValueSelect(categoryValue);
    }

    @Override
    public void onClick() {

        // The failing check has already shown its alert. The error flag is set and the builder is
        // left untouched.
        if (!validateFields()) {
            ((RaisePlanWorkActivity) getActivity()).setError(true);
            return;
        }
        ((RaisePlanWorkActivity) getActivity()).setError(false);
        createData();
    }

    private void createData() {
        String textVerticalArea = "";
        // Any other position, including the prompt, leaves the area as an empty string;
        // validateFields does not check the area.
        if (spinnerArea.getSelectedItemPosition() == 1) {
            textVerticalArea = "Europe";
        } else if (spinnerArea.getSelectedItemPosition() == 2) {
            textVerticalArea = "Asia";
        }

        // The casts hold because every adapter is an ArrayAdapter<String>; each builder call
        // returns the builder, which allows the chain.
        raisePostRequestBuilder.area(textVerticalArea)
                .templateName((String) spinnerTemplate.getSelectedItem())
                .category((String) spinnerCategory.getSelectedItem())
                .description((String) spinnerCategoryDescription.getSelectedItem())
                .standardref(etStdCateloge.getText().toString())
                .configidtype(etConfigurationId.getText().toString());
    }

    /**
     * Checks run in the order template, category, description, and stop at the first failure, so
     * only one alert is shown per attempt.
     */
    private boolean validateFields() {
        int templatePos = spinnerTemplate.getSelectedItemPosition();

        if (templatePos == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty template", getString(R.string.info_please_select_template));
            return false;
        }

        if (spinnerCategory.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty category", getString(R.string.info_select_category));
            return false;
        }

        if (spinnerCategoryDescription.getSelectedItemPosition() == 0) {
            ((RaisePlanWorkActivity) getActivity()).showAlert("Empty category description", getString(R.string.info_fill_change_catalogue));
            return false;

        }

        return true;
    }

    private void loadDataIntoFields(RaiseGetResponse raiseGetResponse) {
        String area = raiseGetResponse.getArea();
        // Matches the saved text against the list built in setUpArea, so a saved "Asia" selects
        // position 2.
        spinnerArea.setSelection(mAreaList.indexOf(area));

        String templateName = raiseGetResponse.getTemplateName();
        spinnerTemplate.setSelection(1);


        String categoryName = raiseGetResponse.getCategory();
        // mCategorySpinnerList already includes the prompt, so indexOf gives the spinner position
        // directly: the second category is at position 2. The selection then reaches the category
        // listener, which rebuilds the descriptions and restores the saved one.
        int index = mCategorySpinnerList.indexOf(categoryName);
        spinnerCategory.setSelection(index);

    }

}
