/*
 * Shows the language and notification entries of the settings menu and sends each tap to whichever
 * host can switch screens. When nested, that is the parent SettingsContainerFragment. When added
 * directly, it is SettingsActivity. If neither applies, the tap does nothing.
 */
package com.renlano.coltengineering.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.settingstheme.SettingsPreference;

public class SettingsFragment extends Fragment {

    //UI
    private SettingsPreference prefLanguage;
    private SettingsPreference prefNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // initViews must come first, because setEvents attaches listeners to the views it finds.
        // The layout must contain both ids, or setEvents fails on a null view.
        initViews(view);
        setEvents();

        return view;
    }

    private void initViews(View view) {
        prefLanguage = (SettingsPreference) view.findViewById(R.id.pref_language);
        prefNotification = (SettingsPreference) view.findViewById(R.id.pref_notification);
    }

    private void setEvents() {

        prefLanguage.setOnPreferenceClickListener(new SettingsPreference.OnPreferenceClickListener() {
            // The drawable id passed to the listener is ignored. Only the tap itself matters.
            @Override
            public void onClick(int drawableId) {
                // In Home the parent is SettingsContainerFragment; in SettingsActivity there is no
                // parent fragment and the activity swaps the screens.
                if (getParentFragment()!= null) {
                    ((SettingsContainerFragment)getParentFragment()).openLanguageSettings();

                } else if (getActivity() instanceof SettingsActivity) {
                    ((SettingsActivity) getActivity()).openLanguageSettings();
                }
            }
        });

        prefNotification.setOnPreferenceClickListener(new SettingsPreference.OnPreferenceClickListener() {
            @Override
            public void onClick(int id) {
                // Any non-null parent is cast to SettingsContainerFragment, so nesting under
                // another fragment type throws ClassCastException. The activity branch is used
                // only when there is no parent.
                if (getParentFragment()!= null) {
                    ((SettingsContainerFragment)getParentFragment()).openNotificationSettings();
                } else if (getActivity() instanceof SettingsActivity) {
                    ((SettingsActivity) getActivity()).openNotificaitonSettings();
                }
            }
        });
    }
}
