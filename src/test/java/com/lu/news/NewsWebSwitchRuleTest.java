package com.lu.news;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rule the web fallback rests on: an article without article data falls back to its web page only
 * when the server's switch says so; with it off (this test's server) the article shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsWebSwitchRuleTest {
    private final AppHost host;

    public NewsWebSwitchRuleTest() throws java.io.IOException {
        host = new AppHost("ucweboff");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void serversSwitchOffGivesTheErrorView() throws Exception {
        MainActivity main = NewsTab.open(host);
        RecyclerView feed = NewsTab.feed(main);
        AppHost.touch(feed, NewsTab.row(feed, "家常红烧肉怎样做不腻"));
        Activity failed = host.next(main);
        assertTrue(AppHost.idleUntil(() -> failed.findViewById(R.id.ll_no_data).isShown(), Duration.ofSeconds(10)));
        assertEquals(View.GONE, failed.findViewById(R.id.double_scroll_view).getVisibility());
    }
}
