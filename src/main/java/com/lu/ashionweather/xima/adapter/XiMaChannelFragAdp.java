/*
 * Pages a ViewPager of channel fragments, taking page titles from a parallel list of channel
 * entities.
 */
package com.lu.ashionweather.xima.adapter;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.news.collect.ListPagerAdapter;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

public class XiMaChannelFragAdp extends ListPagerAdapter {

    private List<ChannelItemEntity> channelItemEntities;

    public XiMaChannelFragAdp(FragmentManager fm, ViewPager viewPager, List<AbsFragment> dataList, List<ChannelItemEntity> channelItemEntities) {
        super(fm, viewPager, dataList);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        this.channelItemEntities = channelItemEntities;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes channelItemEntities by page position, so the list needs at least as many entries
        // as there are pages.
        return channelItemEntities.get(position).getName();
    }

    @Override
    public Parcelable saveState() {
        // Reports to the ViewPager that there is no state to save.
        return null;
    }
}
