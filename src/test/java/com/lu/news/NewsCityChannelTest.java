package com.lu.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, city channels: the news source's answer puts 本地 (the local channel) first; the tab
 * takes the name of the city the news location holds, and its feed is that city's news. The answer
 * also names 农村, the web channel (-1), whose page is its web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsCityChannelTest {
    private final AppHost host;

    public NewsCityChannelTest() throws java.io.IOException {
        host = new AppHost("citychannel");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void localChannelShowsTheCityAndItsNews() {
        // where an earlier location fix put the news location (lat,lng,city)
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("lat_alt_city", "39.9042,116.4074,北京").commit();
        Activity addCity = FirstCity.beijing(host);
        MainActivity main = NewsTab.openFromShortcut(host, addCity);
        AppHost.idleUntil(() -> NewsTab.feed(main) != null && NewsTab.feed(main).getChildCount() > 0, Duration.ofSeconds(20));
        assertEquals(List.of("北京", "生活", "养生", "农村"), NewsChannelsTest.tabs(main));
        RecyclerView feed = NewsTab.feed(main);
        assertNotNull(AppHost.texts(feed).toString(), NewsTab.row(feed, "北京今秋首场降温将至"));

        NewsTab.channel(main, "农村");
        View page = NewsTab.page(main);
        WebView web = NewsTab.find(page, WebView.class);
        // the page's room is the web view's: it stands at the page's top (Robolectric's web view measures itself 0x0)
        for (View v = web; v != page; v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        assertTrue(page.getHeight() > 100);
        assertEquals(0, web.getTop());
        assertEquals("https://sannong.cctv.com/mobile/index.shtml", shadowOf(web).getLastLoadedUrl());
    }
}
