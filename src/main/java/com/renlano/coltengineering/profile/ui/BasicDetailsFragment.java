/*
 * Shows the signed-in user's basic details in an editable form. onCreate loads the stored user
 * first, so the user is ready when onCreateView inflates the layout. onCreateView then looks up
 * the widgets, copies the user's name, phone and email into the text fields, and fills the title
 * and language spinners from string-array resources. Each spinner gets a mutable list copy of its
 * array, wrapped in an ArrayAdapter that uses the spinner_text_layout row.
 */
package com.renlano.coltengineering.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicDetailsFragment extends Fragment {


    /**
     * Read once in onCreate from SharedPreferencesManager, and used by loadDataIntoViews during
     * view creation, which comes after onCreate.
     */
    private User mUser;

    private Spinner spinnerTitle, spinDisplayLanguage;

    private EditText etFirstName, etLastName, etMobile,
            etEmail, etPreferredContact, etPhoneNumber;

    private List<String> mLanguages, mTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_details, container, false);

        // Must come first, because the three calls that follow write to the widget fields it
        // assigns.
        initViews(view);
        loadDataIntoViews();
        setUpSpinnerLanguage();
        setUpSpinnerTitle();
        return view;
    }


    private void initViews(View view) {
        etFirstName = (EditText) view.findViewById(R.id.et_first_name);
        etLastName = (EditText) view.findViewById(R.id.et_last_name);
        etMobile = (EditText) view.findViewById(R.id.et_mobile);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        etPhoneNumber = (EditText) view.findViewById(R.id.et_phone_number);
        etPreferredContact = (EditText) view.findViewById(R.id.et_preferred_contact);

        spinnerTitle = (Spinner) view.findViewById(R.id.spin_title);
        spinDisplayLanguage = (Spinner) view.findViewById(R.id.spin_language);

    }

    private void initObjects() {
        // getContext() supplies the context for reading the stored user; no copy is refreshed
        // later, so the form shows the user as stored when the fragment was created.
        mUser = SharedPreferencesManager.getUserValue(getContext());
    }

    private void loadDataIntoViews() {
        // Only five fields are filled: the phone and mobile fields both get telephoneNumber, while
        // the preferred-contact field and both spinners are not set from the user.
        etFirstName.setText(mUser.firstName);
        etLastName.setText(mUser.lastName);
        etPhoneNumber.setText(mUser.telephoneNumber);
        etMobile.setText(mUser.telephoneNumber);
        etEmail.setText(mUser.email);

    }

    private void setUpSpinnerLanguage() {
        String[] languagesArray = getResources().getStringArray(R.array.languages);
        // The resource array is copied into a new ArrayList held in mLanguages, and the adapter
        // shows the entries in resource order.
        mLanguages = new ArrayList<>();
        mLanguages.addAll(Arrays.asList(languagesArray));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_layout, mLanguages);
        spinDisplayLanguage.setAdapter(arrayAdapter);
    }

    private void setUpSpinnerTitle() {
        String[] titlesArray = getResources().getStringArray(R.array.titles);
        // Same as the language spinner: the titles resource becomes a list in mTitles, and the
        // spinner shows its first entry until the user picks another.
        mTitles = new ArrayList<>();
        mTitles.addAll(Arrays.asList(titlesArray));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_layout, mTitles);
        spinnerTitle.setAdapter(arrayAdapter);
    }
}
