package com.renlano.coltengineering.tasks.taskhandlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed array of page fragments and their titles; both arrays must have the
 * same length and order.
 */
public class IconTabsAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments;
    private String[] mFragmentTitles;

    public IconTabsAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        // The arrays are held, not copied, so later changes to them show through.
        this.mFragments = fragments;
        this.mFragmentTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so each page fragment is created once by its owner.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments only; a titles array shorter than it throws
        // ArrayIndexOutOfBoundsException in getPageTitle.
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles[position];
    }
}
