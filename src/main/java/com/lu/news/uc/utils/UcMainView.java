/*
 * Holds the news tab strip, its ViewPager and the channel-manager button, looked up from an
 * inflated layout. It also sizes each tab by the length of its label. initView must run before any
 * getter, or the getters return null.
 */
package com.lu.news.uc.utils;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.utils.DeviceUtil;

public class UcMainView {
    private ImageButton btnChannelManager;
    private MyTabLayout  tabNews;
    private ViewPager viewPagerNews;
    /**
     * Two-character tabs split the screen width minus 50dp into 5.5 slots; on a 1080 px screen
     * where dip2px(50) gives 150, that is 930 / 5.5 = 169 px after the cast truncates.
     */
    private int twoWordWidth = (int) ((DeviceUtil.getScreenWidth(BaseApplication.getContext()) - DeviceUtil.dip2px(50)) / 5.5);
    /**
     * Every other label length uses 3.5 slots; the same 1080 px example gives 930 / 3.5 = 265 px.
     * Both widths are fixed when the object is created and are not recomputed later.
     */
    private int fourWordWidth = (int) ((DeviceUtil.getScreenWidth(BaseApplication.getContext()) - DeviceUtil.dip2px(50)) / 3.5);


    /**
     * Returns this so creation and lookup can be chained; a missing view ID leaves that field
     * null.
     */
    public UcMainView initView(View view){
        btnChannelManager = (ImageButton) view.findViewById(R.id.btnChannelManager);
        tabNews = (MyTabLayout) view.findViewById(R.id.tabsNews);
        if(tabNews.isInEditMode()){
        }
        viewPagerNews = (ViewPager) view.findViewById(R.id.viewPagerNews);
        return this;
    }

    public ImageButton getBtnChannelManager() {
        return btnChannelManager;
    }

    public void setBtnChannelManager(ImageButton btnChannelManager) {
        this.btnChannelManager = btnChannelManager;
    }

    public MyTabLayout getTabNews() {
        return tabNews;
    }

    public void setTabNews(MyTabLayout tabNews) {
        this.tabNews = tabNews;
    }

    public ViewPager getViewPagerNews() {
        return viewPagerNews;
    }

    public void setViewPagerNews(ViewPager viewPagerNews) {
        this.viewPagerNews = viewPagerNews;
    }

    /**
     * Needs a tab with text and a custom view that is already attached to a parent; otherwise the
     * dereferences below throw.
     */
    public void setNewsTabItemWidth(TabLayout.Tab tab){
        // Length is counted after trimming, so spaces around a label do not push it out of the
        // two-character case.
        int wordNum = tab.getText().toString().trim().length();
        View itemView = (View) tab.getCustomView().getParent();
        // Only exactly two characters get the narrow width; 1, 3, 4 or more all fall to the wide
        // width. The parent item view and the custom view both get the minimum, so neither is laid
        // out narrower.
        if (wordNum == 2) {
            itemView.setMinimumWidth(twoWordWidth);
            tab.getCustomView().setMinimumWidth(twoWordWidth);
        } else {
            itemView.setMinimumWidth(fourWordWidth);
            tab.getCustomView().setMinimumWidth(fourWordWidth);
        }
    }
}
