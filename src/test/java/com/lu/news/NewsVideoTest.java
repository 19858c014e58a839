/*
 * Walks a user from a first start to the news tab's 娱乐 channel, then checks that a video card's
 * texts read in the expected order. Touching the card opens UcNewsDetailActivity, whose article
 * list holds the title, source, body text and a NiceVideoPlayer.
 */
package com.lu.news;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.news.uc.activity.UcNewsDetailActivity;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 10, video: a channel's video cards (the feed's style 115) show title, source, time and the
 * play length; a tapped card opens its page, which plays the video in the article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsVideoTest {
    private final AppHost host;

    public NewsVideoTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void videoCardsListAndTappedVideoOpensWithItsPlayer() {
        MainActivity main = NewsTab.open(host);
        NewsTab.channel(main, "娱乐");
        // The feed is looked up again on every poll because switching the channel changes which
        // pager page is current.
        AppHost.idleUntil(() -> NewsTab.feed(main) != null && NewsTab.row(NewsTab.feed(main), "三分钟学会绿萝水培") != null,
                Duration.ofSeconds(20));
        RecyclerView feed = NewsTab.feed(main);
        View card = NewsTab.row(feed, "三分钟学会绿萝水培");
        // This is an exact, ordered list: the title, then the play length, then the source and
        // time joined by two spaces.
        assertEquals(List.of("三分钟学会绿萝水培", "03:05", "园艺视频  刚刚"), AppHost.texts(card));
        assertNotNull(NewsTab.row(feed, "00:42"));

        AppHost.touch(feed, card);
        Activity detail = host.next(main);
        assertEquals(UcNewsDetailActivity.class, detail.getClass());
        RecyclerView article = detail.findViewById(R.id.rcv_selfrendering);
        // Waiting for more than three rows gives the article's title, source, body and player time
        // to be laid out before their texts are read.
        AppHost.idleUntil(() -> article.getChildCount() > 3, Duration.ofSeconds(10));
        List<String> shown = AppHost.texts(article);
        assertTrue(shown.toString(), shown.containsAll(List.of("三分钟学会绿萝水培", "园艺视频",
                "剪下带气根的枝条，插进清水即可。")));
        assertNotNull(NewsTab.find(article, NiceVideoPlayer.class));
    }
}
