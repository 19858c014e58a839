/*
 * Walks from the home screen to the 15-day page and its 钓鱼天气 tile, then checks the fishing page
 * for 北京. Today's tab shows its advice and weather cards, tomorrow's tab shows the member tip and
 * its dialog instead of the weather, and a later tab is named by its distance from today. Because
 * Robolectric draws no frames, two helpers step in. One settles the pager after each tab change,
 * and the other scrolls the shown day's page to a view before its texts are read. Every step
 * shares one AppHost, which the @After method closes.
 */
package com.lu.ashionweather.activity.fishing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;
import com.lu.news.view.tab.MyTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: the fishing weather page, from the 15-day page's 钓鱼天气 tile, on 北京's weather. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FishingWeatherTest {

    /**
     * A new host is built for each test, because JUnit creates a fresh instance per test method,
     * and close releases it.
     */
    private final AppHost host;

    public FishingWeatherTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /** Scrolls the shown day's page down to the view, as a user does, and reads what shows there. */
    private static List<String> scrollTo(ViewPager days, int id) {
        for (int i = 0; i < days.getChildCount(); i++) {
            View page = days.getChildAt(i);
            // The pager lays its pages side by side, so the page whose left edge equals the
            // pager's scroll offset is the one on screen. Mid-scroll, no page matches.
            if (page.getLeft() == days.getScrollX()) {
                View target = page.findViewById(id);
                ScrollView scroll = page.findViewById(R.id.scrollView);
                int y = 0;
                // Adding each view's top from the target up to the scroll view gives the target's
                // offset inside the scrolled content. The target must lie inside this page's
                // scroll view.
                for (View v = target; v != scroll; v = (View) v.getParent()) {
                    y += v.getTop();
                }
                scroll.scrollTo(0, y);
                AppHost.idle(Duration.ofSeconds(1));
                return AppHost.texts(page);
            }
        }
        // Reached when no page lines up with the scroll offset, for example when settle has not
        // run after a tab change.
        throw new AssertionError("no page is shown");
    }

    /** Lets the pager's page change run its frames, as a device's drawing does (Robolectric draws none). */
    private static void settle(ViewPager days) {
        // 60 steps of 16 ms let about one second of page-change animation run, and computeScroll
        // advances the scroller on each step.
        for (int frame = 0; frame < 60; frame++) {
            days.computeScroll();
            AppHost.idle(Duration.ofMillis(16));
        }
    }

    @Test
    public void fishingPageShowsTheChosenDayOfTheCity() {
        Activity main = HomeCards.home(host);
        Activity forecast = HomeCards.tap(host, main, R.id.todayWeather);             // the 15-day page, on today
        View tile = AppHost.row(forecast.findViewById(R.id.view_pager2), "钓鱼天气");
        Activity fishing = HomeCards.tap(host, forecast, tile.findViewById(R.id.item_multday_root));
        assertTrue(fishing instanceof FishingNewActivity);

        assertEquals("北京", ((TextView) fishing.findViewById(R.id.tv_title)).getText().toString());
        MyTabLayout tabs = fishing.findViewById(R.id.tab_layout_daily);
        ViewPager days = fishing.findViewById(R.id.vp_content);
        assertEquals(days.getAdapter().getCount(), tabs.getTabCount());
        assertEquals(1, days.getCurrentItem());                                    // today, from the server's daily_forecast[1]
        assertTrue(AppHost.texts(days).toString(), AppHost.texts(days).contains("今天适宜钓鱼"));
        List<String> cards = scrollTo(days, R.id.cards_container);
        assertTrue(cards.toString(), cards.containsAll(Arrays.asList("多云", "27/16°", "19°")));

        tabs.getTabAt(2).select();                                                 // tomorrow is for members
        settle(days);
        assertEquals(2, days.getCurrentItem());
        List<String> gated = scrollTo(days, R.id.tv_vip_tip1);
        // The member tip must show, and the day's weather (雷阵雨) must not, so the forecast stays
        // hidden behind the tip.
        assertTrue(gated.toString(), gated.contains(fishing.getString(R.string.vip_fish_tip1_y)) && !gated.contains("雷阵雨"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(AppHost.texts(tip.getWindow().getDecorView()).contains(fishing.getString(R.string.vip_fishing_description)));
        tip.dismiss();

        tabs.getTabAt(4).select();
        settle(days);
        assertEquals(4, days.getCurrentItem());
        // Today is tab 1, so tab 4 is 4 − 1 = 3 days later, and its label reads 3天后.
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains("3天后"));   // today is tab 1
    }
}
