/*
 * Shows a two-entry language list (English as "en", Japanese as "ja") and switches the app
 * language when an entry is tapped. onCreate creates the list and its adapter once. Each
 * onCreateView refills that list, binds it to the view and flags the language stored in shared
 * preferences. A tap saves the chosen code, applies it through AppUtils and relaunches
 * SplashActivity on a fresh task. loadSelectedLanguage must run after setListView, because before
 * that the list is empty and nothing could be flagged.
 */
package com.renlano.coltengineering.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.SplashActivity;
import com.renlano.coltengineering.settings.adapter.LanguageAdapter;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingsFragment extends Fragment {

    //UI
    private ListView listViewLanguages;

    //Objects
    private List<LanguageModel> mLanguages;
    private LanguageAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_language_settings, container, false);

        // The parent is cast to SettingsContainerFragment, so a parent of any other type throws
        // ClassCastException. With no parent the title is not set here.
        if (getParentFragment() != null) {
            ((SettingsContainerFragment)getParentFragment()).setToolbarTitle(getString(R.string.language_settings));
        }
        initViews(view);
        setListView();

        //Load selected language from shared preferences
        loadSelectedLanguage();

        return view;
    }

    private void initViews(View view) {
        listViewLanguages = (ListView) view.findViewById(R.id.listview_languages);
    }

    private void initObjects() {
        mLanguages = new ArrayList<>();
        // The adapter holds the same list instance, so refilling mLanguages followed by
        // notifyDataSetChanged is enough to update the rows.
        mAdapter = new LanguageAdapter(getContext(), mLanguages);
    }

    private void setListView() {
        // R.array.languages needs at least two entries. Names are paired with codes by position,
        // so index 0 must be English and index 1 Japanese.
        String[] itemList = getResources().getStringArray(R.array.languages);
        LanguageModel itemEnglish = new LanguageModel(itemList[0],"en");
        LanguageModel itemJapan = new LanguageModel(itemList[1],"ja");
        mLanguages.clear();
        mLanguages.add(itemEnglish);
        mLanguages.add(itemJapan);

        // Each new view refills the same list with both languages, so it holds two entries after
        // every onCreateView.
        mAdapter.notifyDataSetChanged();;
        listViewLanguages.setAdapter(mAdapter);
        listViewLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Apply and save the language code to shared preferences
                String languageCode = mLanguages.get(i).getCode();
                // The code is saved before the activity is finished, so the choice persists across
                // the restart.
                SharedPreferencesManager.saveSelectedLanguage(getContext(), languageCode);

                applyLanguage(languageCode);

                //Restart the app
                restartApp();

            }
        });
    }


    /**
     * If the stored code matches an entry, only that entry is flagged and the method returns at
     * once. If nothing matches, including a null stored value, no entry is flagged and the adapter
     * is just notified.
     */
    private void loadSelectedLanguage() {
        String code = SharedPreferencesManager.loadSelectedLanguage(getContext());
        for (int i=0; i<mLanguages.size(); i++) {
            if (mLanguages.get(i).getCode().equals(code)) {
                mLanguages.get(i).setSelected(true);
                return;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void applyLanguage(String languageCode) {
        AppUtils.applyLanguage(getContext(), languageCode);
    }

    private void restartApp() {
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so SplashActivity becomes
        // the only activity. The current activity is also finished explicitly.
        Intent i = new Intent(getContext(), SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        getActivity().finish();
    }

}
