/*
 * Supplies a ViewPager with fragment pages and uses the matching entry of mDays as each page's tab
 * title, so page i shows mDays.get(i) and both lists must line up by index.
 */
package com.lu.ashionweather.adpater;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.news.collect.ListPagerAdapter;
import com.lu.news.fragment.AbsFragment;

import java.util.List;

public class MultDayAdapter extends ListPagerAdapter {
    List<String> mDays;

    public MultDayAdapter(FragmentManager fragmentManager, ViewPager view, List<AbsFragment> list, List<String> mDays) {
        super(fragmentManager, view, list);
        this.mDays = mDays;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDays.get(position);
    }
}
