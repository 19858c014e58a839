/*
 * Opens the news tab and checks its first channel. Two titled articles are listed, one row joins
 * source, comment count and time into a single text, and an item with no body is not shown.
 */
package com.lu.news;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 10, the news feed: the news tab's first channel lists the feed server's articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsFeedTest {
    private final AppHost host;

    public NewsFeedTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void newsTabListsTheChannelsArticles() {
        MainActivity main = NewsTab.open(host);
        RecyclerView feed = NewsTab.feed(main);
        assertNotNull(NewsTab.row(feed, "秋季养护绿萝的三个要点"));
        assertNotNull(NewsTab.row(feed, "家常红烧肉怎样做不腻"));
        List<String> page = AppHost.texts(feed);
        // Source, comment count and time form one string, joined by two spaces each.
        assertTrue(page.toString(), page.contains("园艺周刊  12评论  刚刚"));
        // The body-less item is dropped from the feed; its title says it should not appear.
        assertFalse(page.toString(), page.contains("这条没有正文的消息不应出现"));
    }
}
