/*
 * Supplies a ViewPager-style fragment pager from two parallel lists, where position indexes both
 * the page fragment and its tab title. The lists are held by reference, and setTitles can replace
 * the titles later.
 */
package com.zalrozo.wanney.library.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        // A null fragment list counts as zero pages.
        return fragments ==null?0:fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A missing or shorter title list yields an empty title, e.g. two titles at position 3
        // give "".
        return titles !=null&& titles.size()>position? titles.get(position) :"";
    }

    public void setTitles(List<String> titles){
        this.titles = titles;
    }
}
