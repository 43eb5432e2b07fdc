/*
 * Feeds a ViewPager from a fragments list and a titles list owned by the caller. The lists are
 * read on every call, so the caller refills them in place and then calls notifyDataSetChanged.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a tab pager; after the lists are refilled, notifyDataSetChanged() rebuilds every page.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every current page is gone. After a notify, refilled
        // lists therefore show new fragments instead of the cached ones at the same positions.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or this throws for the missing positions.
        return titles.get(position);
    }
}
