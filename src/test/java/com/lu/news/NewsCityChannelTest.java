package com.lu.news;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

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
import static org.junit.Assert.assertFalse;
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

        // offline, the page fails to load (the device's WebView reports the error): the offline panel takes its place
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED",
                "https://sannong.cctv.com/mobile/index.shtml");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("设置网络"));
        assertEquals(View.GONE, web.getVisibility());
        // back online, 设置网络 shows the page again and loads it anew
        shadowOf(network).setActiveNetworkInfo(online);
        AppHost.tap(NewsTab.find(page, Button.class));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(AppHost.texts(page).toString(), AppHost.texts(page).contains("设置网络"));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // the answer recommends one channel, 体育 (no separator after it): the channel manager offers it
        AppHost.tap(NewsTab.fragment(main).getView().findViewById(R.id.btnChannelManager));
        assertEquals(List.of("体育"), AppHost.texts(host.next(main).findViewById(R.id.rvChannelRecommend)));
    }
}
