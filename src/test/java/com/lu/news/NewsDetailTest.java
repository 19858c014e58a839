/*
 * Opens the news tab, touches the row titled 秋季养护绿萝的三个要点, and checks that UcNewsDetailActivity
 * draws the article in its own list, with double_scroll_view hidden.
 */
package com.lu.news;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.news.uc.activity.UcNewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10, the article: a tap on a feed row opens the article, drawn from the page the feed names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsDetailTest {
    private final AppHost host;

    public NewsDetailTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void tappedArticleShowsItsTitleSourceAndParagraphs() {
        MainActivity main = NewsTab.open(host);
        RecyclerView feed = NewsTab.feed(main);
        AppHost.touch(feed, NewsTab.row(feed, "秋季养护绿萝的三个要点"));
        // The screen that the touch started from main.
        Activity detail = host.next(main);
        assertEquals(UcNewsDetailActivity.class, detail.getClass());
        RecyclerView article = detail.findViewById(R.id.rcv_selfrendering);
        // Waits up to ten seconds for the rows built from the fetched page; the wait's result is
        // not checked, so a slow page fails on the asserts below.
        AppHost.idleUntil(() -> article.getChildCount() > 3, Duration.ofSeconds(10));
        List<String> shown = AppHost.texts(article);
        // The article is drawn natively here, so this container stays gone.
        assertEquals(View.GONE, detail.findViewById(R.id.double_scroll_view).getVisibility());
        // The title, the source and one paragraph must all be among the row texts; the whole list
        // is the message on failure.
        assertTrue(shown.toString(), shown.containsAll(List.of("秋季养护绿萝的三个要点", "园艺周刊",
                "入秋后绿萝生长放缓，浇水要见干见湿。")));
    }
}
