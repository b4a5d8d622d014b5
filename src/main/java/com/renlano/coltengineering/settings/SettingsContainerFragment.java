package com.renlano.coltengineering.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.navigation.IOnBackPressListener;
import com.renlano.coltengineering.screen.HomeActivity;

/**
 * Settings entry of the home drawer. It shows the settings list and, as child fragments on its
 * own back stack, the language and notification screens; the title goes to HomeActivity's
 * toolbar.
 */
public class SettingsContainerFragment extends Fragment implements IOnBackPressListener {

    public SettingsContainerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_container, container, false);
        setToolbarTitle(getString(R.string.settings_screen_title));
        // After recreation the child manager restores the shown screen and its back stack.
        // Replacing it again would drop both.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            openSettings();
        }
        return view;
    }

    public void setToolbarTitle(String title) {
        // The host must be a HomeActivity; any other host throws ClassCastException.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setToolbarTitle(title);
        }
    }

    private void openSettings() {
        // The list is not added to the back stack, so a count of 0 means the list is showing.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new SettingsFragment()).commit();
    }

    public void openLanguageSettings() {
        // Added to the back stack so that back returns to the list.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new LanguageSettingsFragment())
                .addToBackStack(null).commit();
    }

    public void openNotificationSettings() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new NotificationSettingsFragment())
                .addToBackStack(null).commit();
    }

    /**
     * Back from a language or notification screen returns to the settings list; back from the
     * list goes to the activity.
     */
    @Override
    public void onBackPress() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            // Only one level sits above the list, so after a pop the list title always applies.
            setToolbarTitle(getString(R.string.settings_screen_title));
        } else if (getActivity() != null) {
            ((HomeActivity) getActivity()).detachOnBackListener();
            getActivity().onBackPressed();
        }
    }
}
