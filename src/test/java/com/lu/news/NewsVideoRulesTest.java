/*
 * Checks the rules that the video and download features rest on by driving single app classes
 * directly, with no app screens in between. Each test builds a bare activity, a parsed feed item
 * or a fragment, then asserts one decision. The decisions are the card style chosen from item
 * JSON, the detail activity chosen from a URL, how a repeated download is handled, and how the
 * mini video fragment behaves across a detach/attach or an activity pause/resume. DownloadManager
 * is reached through getInstance(), so the download test reads the same records the controller
 * writes.
 */
package com.lu.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.AppHost;
import com.lu.news.entity.NewsMessage;
import com.lu.news.toutiao.fragment.MiniVideoFragment;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.rxdownload.entity.DownloadEvent;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.channel.callback.DownloadController;
import app.core.download.DownloadManager;
import app.news.config.NewsUtils;
import app.util.UrlConfig;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the video and download jobs rest on: video cards, the video page's address, one download a file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsVideoRulesTest {
    /**
     * A fresh host is made for each test instance and released in close() after the test.
     */
    private final AppHost host;

    public NewsVideoRulesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aVideoCardNeedsItsPictureAndATitle() throws Exception {
        // Both cases go through card(), which also asserts that updateStyleType succeeded. With a
        // thumbnail the style-115 item keeps type 115; without "thumbnails" the same item comes
        // out as type 4.
        assertEquals(115, card("{\"title\":\"水培\",\"style_type\":115,\"thumbnails\":[{\"url\":\"p\"}]}").itemType());
        assertEquals(4, card("{\"title\":\"水培\",\"style_type\":115}").itemType());
        ArticleItemTypeEntity untitled = new ArticleItemTypeEntity();
        untitled.setArticleItem(item("{\"style_type\":115,\"thumbnails\":[{\"url\":\"p\"}]}"));
        // The entity is built by hand here because card() asserts true; an item with a thumbnail
        // but no title makes updateStyleType return false.
        assertFalse(untitled.updateStyleType());
    }

    @Test
    public void onlyAnAddressNamingVideoOpensTheVideoPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The outcomes show the match is neither fully case-sensitive nor case-insensitive:
        // "/video/" and "/VIDEO/" open the video page, while "/Video/" falls through to the
        // general detail page.
        assertEquals(VideoNewsDetailActivity.class.getName(), page(from, "http://a.example/video/1"));
        assertEquals(VideoNewsDetailActivity.class.getName(), page(from, "http://a.example/VIDEO/1"));
        assertEquals(NewsDetailActivity.class.getName(), page(from, "http://a.example/Video/1"));
        assertEquals(NewsDetailActivity.class.getName(), page(from, "http://a.example/news/1"));
    }

    /** The harmless mistake: the page hands over a file that is already downloaded; it is not fetched again. */
    @Test
    public void aFileAlreadyDownloadedIsNotFetchedAgain() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        String file = UrlConfig.hostOverride + "/news/img/l1.png";
        // Only onDownloadStart is exercised, so the controller gets null and 0 for its other
        // arguments.
        DownloadController downloads = new DownloadController(page, null, 0);
        downloads.onDownloadStart(file, "", "", "image/png", 0);
        DownloadManager manager = DownloadManager.getInstance();
        // The first request counts as done once the manager's record for the URL carries flag
        // 9995.
        assertTrue(AppHost.idleUntil(() -> manager.getDownloadRecord(file) != null
                && manager.getDownloadRecord(file).getFlag() == 9995, Duration.ofSeconds(20)));
        List<Integer> events = new ArrayList<>();
        // The subscription starts after the first fetch has finished, so the list holds only what
        // the subject emits from here on.
        Disposable watch = manager.subject(file).subscribe((DownloadEvent event) -> events.add(event.getFlag()));
        downloads.onDownloadStart(file, "", "", "image/png", 0);
        AppHost.idle(Duration.ofSeconds(2));
        // Disposing before the asserts keeps any later emission from changing the list being
        // checked.
        watch.dispose();
        // The list must be exactly [9995] and the record count stays 1: the second request adds no
        // record and emits no further flags.
        assertEquals(List.of(9995), events);
        assertEquals(1, manager.getDownloadRecords().blockingFirst().size());
    }

    /** The mini video page on a web address: when its view is rebuilt (a pager or the back stack), the new view loads the page. */
    @Test
    public void aRebuiltMiniVideoViewLoadsItsPage() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = UrlConfig.hostOverride + "/news/mini";
        // Both preferences are saved before the fragment is added, so they are in place when its
        // view is first built.
        SharedPreferenceUtils_Pref.saveString(page, "MINIVIDEO_URL_V2", "MINIVIDEO_URL_V2");
        SharedPreferenceUtils_Pref.saveString(page, "MINIVIDEO_URL", url);
        MiniVideoFragment mini = new MiniVideoFragment();
        mini.setArguments(new Bundle());
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();
        // Detaching destroys the fragment's view and attaching builds a new one, so the WebView
        // looked up next belongs to the rebuilt view.
        page.getSupportFragmentManager().beginTransaction().detach(mini).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(mini).commitNow();
        WebView web = mini.getView().findViewById(R.id.customWebView_fragMini);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The mini video page on a web address, shown without a hide/show: the app going to the background pauses its page, and coming back resumes it. */
    @Test
    public void theMiniVideoPagePausesInTheBackground() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = controller.get();
        SharedPreferenceUtils_Pref.saveString(page, "MINIVIDEO_URL_V2", "MINIVIDEO_URL_V2");
        SharedPreferenceUtils_Pref.saveString(page, "MINIVIDEO_URL", UrlConfig.hostOverride + "/news/mini");
        MiniVideoFragment mini = new MiniVideoFragment();
        mini.setArguments(new Bundle());
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();
        WebView web = mini.getView().findViewById(R.id.customWebView_fragMini);
        // Pausing the activity through the controller is the only signal; the assert checks that
        // the fragment passed it on to its WebView.
        controller.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
    }

    /** The mini video page on its own video tabs: when its view is rebuilt, the new view shows the tabs and their pages. */
    @Test
    public void aRebuiltMiniVideoViewShowsItsVideoTabs() {
        // Unlike the two tests above, this one saves no MINIVIDEO_URL preferences.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiniVideoFragment mini = new MiniVideoFragment();
        mini.setArguments(new Bundle());
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();
        TabLayout first = mini.getView().findViewById(R.id.tabsVideos);
        // The tabs must reach 7 before the detach, so that the rebuild starts from a loaded
        // fragment. The new view then has 5 seconds to show the same 7.
        assertTrue(AppHost.idleUntil(() -> first.getTabCount() == 7, Duration.ofSeconds(20)));
        page.getSupportFragmentManager().beginTransaction().detach(mini).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(mini).commitNow();
        TabLayout tabs = mini.getView().findViewById(R.id.tabsVideos);
        assertTrue(AppHost.idleUntil(() -> tabs.getTabCount() == 7, Duration.ofSeconds(5)));
        ViewPager pager = mini.getView().findViewById(R.id.viewPagervideo);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(7, pager.getAdapter().getCount());
    }

    /**
     * Fills an empty ArticleItem through its static parse, the same step a feed item takes.
     */
    private static ArticleItem item(String json) throws Exception {
        ArticleItem item = new ArticleItem();
        ArticleItem.parse(new JSONObject(json), item);
        return item;
    }

    private static ArticleItemTypeEntity card(String json) throws Exception {
        ArticleItemTypeEntity card = new ArticleItemTypeEntity();
        card.setArticleItem(item(json));
        assertTrue(card.updateStyleType());
        return card;
    }

    private static String page(Activity from, String url) {
        NewsMessage message = new NewsMessage();
        message.url = url;
        Intent intent = new Intent();
        NewsUtils.putNewsDetailExtras(from, intent, message);
        return intent.getComponent().getClassName();
    }
}
