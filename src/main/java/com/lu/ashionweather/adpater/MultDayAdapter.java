package com.lu.ashionweather.adpater;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.adapter.ViewPageBaseFrgAdp;
import com.lu.news.fragment.AbsFragment;

import java.util.List;

public class MultDayAdapter extends ViewPageBaseFrgAdp {
    List<String> mDays;

    public MultDayAdapter(FragmentManager fragmentManager, ViewPager view, List<AbsFragment> list, List<String> mDays) {
        super(fragmentManager, view, list);
        this.mDays = mDays;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mDays is indexed by the same position as the fragment list, so it needs at least one
        // title for each page.
        return mDays.get(position);
    }
}
