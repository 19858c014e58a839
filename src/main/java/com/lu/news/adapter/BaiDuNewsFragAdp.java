/*
 * Pager adapter for news channel fragments that takes tab titles from a list of channel entities
 * parallel to the fragments, showing the given city name in place of the local channel's name.
 */
package com.lu.news.adapter;

import app.news.collect.ListPagerAdapter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

public class BaiDuNewsFragAdp extends ListPagerAdapter {

    private List<ChannelItemEntity> baiDuChannelList;
    private String cityName;

    public BaiDuNewsFragAdp(FragmentManager fm, ViewPager viewPager,
            List<AbsFragment> fragments, List<ChannelItemEntity> baiDuChannelList,String cityName) {
        super(fm, viewPager, fragments);
        this.baiDuChannelList = baiDuChannelList;
        this.cityName = cityName;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing list or a position past its end falls back to "综合" instead of throwing, so the
        // fragment list may be longer than the channel list.
        if(baiDuChannelList == null || baiDuChannelList.size() <= position) {
            return "综合";
        }
        String channelName = baiDuChannelList.get(position).name;
        // Only a channel named exactly "本地" is renamed, and only when cityName is non-empty; with
        // an empty cityName that tab keeps the title "本地".
        if("本地".equals(channelName) && !TextUtils.isEmpty(cityName)) {
            channelName = cityName;
        }
        return channelName;
    }

}
