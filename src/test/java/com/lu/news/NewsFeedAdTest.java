package com.lu.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The news tab's feed ad for a user past the new-user window (the ad server's new-user config): the ad SDKs give
 * no ad, so the list's ad row shows the ad server's self-rendered download ad between the articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsFeedAdTest {
    private final AppHost host;

    public NewsFeedAdTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theFeedsAdRowShowsTheAdServersDownloadAd() {
        ReturningUser.adSpots("BEIYE_NEW_USER", "test_new_user",
                "MEDIA_MANAGER_WEATHER_HOTNEWS_LIST_BIG_POSITION", "test_app_house");
        MainActivity main = NewsTab.open(host);
        RecyclerView feed = NewsTab.feed(main);
        assertTrue(AppHost.idleUntil(() -> NewsTab.row(feed, "爱尚日历") != null, Duration.ofSeconds(10)));

        assertNotNull(NewsTab.row(feed, "秋季养护绿萝的三个要点"));
        feed.scrollBy(0, NewsTab.row(feed, "爱尚日历").getTop()); // the user scrolls the ad row up into view
        AppHost.idle(Duration.ofMillis(500));
        View ad = NewsTab.row(feed, "示例科技有限公司");
        List<String> shown = AppHost.texts(ad);
        assertTrue(shown.toString(), shown.containsAll(List.of("爱尚日历", "节气、宜忌一手掌握", "V2.1.0", "立即下载")));
    }
}
