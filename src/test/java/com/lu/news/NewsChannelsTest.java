/*
 * Drives the app through AppHost. It opens the news tab, taps its channel button, checks the
 * manager's two lists, moves a recommended channel over and goes back to find it among the tabs. A
 * second test calls ChannelManagerPresenter directly for type 5, saving lists and reading them
 * back through its callback.
 */
package com.lu.news;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.news.presenter.ChannelManagerPresenter;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChannelItemEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 10, channels: the news tab's channel button opens the channel manager; a recommended channel tapped joins the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = NewsTab.DeviceBack.class)
public class NewsChannelsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private final AppHost host;

    public NewsChannelsTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        // Runs after each test, including one that fails.
        host.close();
    }

    @Test
    public void recommendedChannelTappedJoinsTheTabs() {
        MainActivity main = NewsTab.open(host);
        AppHost.tap(NewsTab.fragment(main).getView().findViewById(R.id.btnChannelManager));
        Activity manager = host.next(main);
        assertEquals(ChannelManagerActivity.class, manager.getClass());
        RecyclerView mine = manager.findViewById(R.id.rvChannelMy);
        RecyclerView recommended = manager.findViewById(R.id.rvChannelRecommend);
        assertEquals(List.of("生活", "养生", "娱乐", "科技", "美食"), AppHost.texts(mine));
        assertEquals(List.of("体育", "旅游"), AppHost.texts(recommended));
        // Touching the first recommended row, 体育, takes it out of that list and leaves 旅游.
        AppHost.touch(recommended, recommended.getChildAt(0));
        assertEquals(List.of("旅游"), AppHost.texts(recommended));
        AppHost.tap(manager.findViewById(R.id.backBtn));
        // Gives the main screen time to rebuild its tabs after the manager closes; 体育 then appears
        // as the last tab.
        AppHost.idle(Duration.ofSeconds(2));
        assertEquals(List.of("生活", "养生", "娱乐", "科技", "美食", "体育"), tabs(main));
    }

    /** No screen opens the weather page's video channel manager (type 5); its presenter keeps both edited lists. */
    @Test
    public void videoChannelEditsAreKept() {
        List<String> mine = new ArrayList<>();
        List<String> recommended = new ArrayList<>();
        List<String> newsRecommended = new ArrayList<>();
        // A null view is enough here because only saving is called; this list comes back as the
        // current channels on load.
        new ChannelManagerPresenter(null, "from_table_weather", 5).saveChannels(
                List.of(new ChannelItemEntity(1, "小品"), new ChannelItemEntity(2, "影视")));
        // This list comes back as the recommended channels on load.
        new ChannelManagerPresenter(null, "from_table_weather", 5).saveChannelOrder(
                List.of(new ChannelItemEntity(3, "娱乐")));
        new ChannelManagerPresenter((current, all) -> {
            current.forEach(c -> mine.add(c.getName()));
            all.forEach(c -> recommended.add(c.getName()));
        }, "from_table_weather", 5).loadChannels();
        // Type 4 with the same source sees none of the channels saved for type 5.
        new ChannelManagerPresenter((current, all) -> all.forEach(c -> newsRecommended.add(c.getName())),
                "from_table_weather", 4).loadChannels();
        assertEquals(List.of("小品", "影视"), mine);
        assertEquals(List.of("娱乐"), recommended);
        assertEquals(List.of(), newsRecommended);
    }

    static List<String> tabs(MainActivity main) {
        TabLayout tabs = NewsTab.fragment(main).getView().findViewById(R.id.tabsNews);
        List<String> names = new ArrayList<>();
        // the strip scrolls sideways: the user swipes it along to read the tabs past its right edge
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // For example, a tab whose right edge is at 900 in a 720-wide strip scrolls the strip
            // to 180; tabs inside the width give 0.
            tabs.scrollTo(Math.max(0, tabs.getTabAt(i).view.getRight() - tabs.getWidth()), 0);
            names.addAll(AppHost.texts(tabs.getTabAt(i).view));
        }
        // Scrolls back so later steps find the strip at its start.
        tabs.scrollTo(0, 0);
        return names;
    }
}
