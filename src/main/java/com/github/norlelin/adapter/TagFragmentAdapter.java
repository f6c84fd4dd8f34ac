/*
 * Backs a tab pager: the page count and the pages come from the fragment list, and each tab label
 * comes from the title at the same index.
 */
package com.github.norlelin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of fragments with one tab title per page. Titles and fragments are paired by index.
 */
public class TagFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied; titles must have at least as many entries as fragments, or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    public TagFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
