/*
 * Profile screen showing the user's full name above two tabs, basic details and change password,
 * paged by a ViewPager. onCreate loads the stored user and builds the two page fragments, their
 * titles and the adapter. onCreateView inflates the layout, binds the name, attaches the adapter,
 * links the tabs and sets the toolbar title. As a back-press listener, it removes itself from
 * HomeActivity and then passes the press on to the activity.
 */
package com.renlano.coltengineering.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.navigation.IOnBackPressListener;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.google.android.material.tabs.TabLayout;

public class ProfileFragment extends Fragment implements IOnBackPressListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabsAdapter mTabsAdapter;
    private String[] mFragmentTitles;
    /**
     * Parallel to mFragmentTitles: the page at index i is titled by mFragmentTitles[i], and the
     * adapter's count comes from mFragments.length, so both arrays must keep the same length.
     */
    private Fragment[] mFragments;
    private User mUser;
    private TextView tvUserName, tvDesignation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        initViews(view);
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.nav_menu_profile));
        }
        return view;
    }

    @Override
    public void onBackPress() {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).detachOnBackListener();
            // The listener is removed from HomeActivity before the activity's own onBackPressed
            // handles the press.
            getActivity().onBackPressed();
        }
    }


    private void initViews(View view) {
        tvUserName = (TextView) view.findViewById(R.id.tv_username);
        // Built as firstName, a space, then lastName; for example, "Ann" and "Lee" give "Ann Lee".
        tvUserName.setText(mUser.firstName + " " + mUser.lastName);
        tvDesignation = (TextView) view.findViewById(R.id.tv_designation);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // mTabsAdapter already exists because onCreate runs before onCreateView. The adapter is
        // set before setupWithViewPager so the tabs take their labels from getPageTitle.
        viewPager.setAdapter(mTabsAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initObjects() {
        mUser = SharedPreferencesManager.getUserValue(getContext());
        mFragments = new Fragment[2];
        mFragments[0] = new BasicDetailsFragment();
        mFragments[1] = new ChangePasswordFragment();
        mFragmentTitles = new String[2];
        mFragmentTitles[0] = getString(R.string.basic_details);
        mFragmentTitles[1] = getString(R.string.change_password);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mTabsAdapter = new TabsAdapter(getChildFragmentManager());
    }

    class TabsAdapter extends FragmentPagerAdapter {


        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in onCreate rather than new ones: position 0 is the
            // basic details page and position 1 is the change password page.
            return mFragments[position];
        }

        @Override
        public int getCount() {
            // Two pages, matching the arrays built in initObjects.
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }
    }
}
