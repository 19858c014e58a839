/*
 * Holds the channel-manager button, the tab strip and the pager that bindViews finds in a layout,
 * and sizes each tab by its title length so short titles get narrower tabs. NewsChannelManager
 * reads the views through the getters and calls adjustTabWidth while styling tabs.
 */
package app.news.ad.layout;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.view.tab.MyTabLayout;

import app.util.DeviceUtils;

public class ChannelTabViews {
    /**
     * Both widths split the screen width minus 50dp. For example, if the screen is 1080 px and
     * dpToPx(50f) gives 150, narrow is (int)(930 / 5.5) = 169 and wide is (int)(930 / 3.5) = 265.
     * They are computed once per instance.
     */
    public int narrowTabWidth = (int) ((DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - DeviceUtils.dpToPx(50f)) / 5.5);
    public int wideTabWidth = (int) ((DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - DeviceUtils.dpToPx(50f)) / 3.5);

    public ImageButton channelButton;
    public MyTabLayout tabLayout;
    public ViewPager viewPager;


    public ImageButton getChannelButton() {
        return channelButton;
    }

    public MyTabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Looks up the three views by id in the given layout and returns this for chaining; call it
     * before any getter or adjustTabWidth is used.
     */
    public ChannelTabViews bindViews(View view) {
        channelButton = ((ImageButton) view.findViewById(R.id.btnChannelManager));
        tabLayout = (MyTabLayout) view.findViewById(R.id.tabsNews);
        tabLayout.isInEditMode();
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerNews);
        return this;
    }

    public void setChannelButton(ImageButton channelButton) {
        this.channelButton = channelButton;
    }

    /**
     * 适配动态宽度
     */
    public void adjustTabWidth(TabLayout.Tab tab) {
        // Titles of exactly two characters after trimming get narrowTabWidth and all others get
        // wideTabWidth. The minimum goes on both the custom view and its parent tab view so the
        // whole tab grows. The tab needs text and a custom view already set.
        int wordCount = tab.getText().toString().trim().length();

        View cp = (View) tab.getCustomView().getParent();
        if (wordCount == 2) {
            cp.setMinimumWidth(narrowTabWidth);
            tab.getCustomView().setMinimumWidth(narrowTabWidth);
        } else {
            cp.setMinimumWidth(wideTabWidth);
            tab.getCustomView().setMinimumWidth(wideTabWidth);
        }
    }

    public void setTabLayout(MyTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
