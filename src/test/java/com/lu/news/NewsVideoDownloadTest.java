package com.lu.news;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.setting.SetNewsActivity;
import com.lu.news.download.DownloadActivity;
import com.lu.news.download.DownloadManagerActivity;
import com.lu.news.entity.NewsMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.download.DownloadManager;
import app.history.db.CollectionDao;
import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, downloads: a file the video page's WebView hands to its download listener is fetched and
 * counted on the download button, which opens the downloading list; the finished row leaves it for
 * the downloads screen, which lists the file and its size. A user reaches the video page only from a
 * link the servers send (README); the test opens it from a saved video of the collection list, whose
 * row in the news settings the app hides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsVideoDownloadTest {
    private final AppHost host;

    public NewsVideoDownloadTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void videoPageDownloadIsFetchedAndListed() {
        NewsMessage saved = new NewsMessage();
        saved.title = "绿萝修剪教学";
        saved.url = UrlConfig.hostOverride + "/news/video/lvluo";
        saved.newsSourceType = 1;
        saved.resource = "园艺周刊";
        saved.timestamp = System.currentTimeMillis();
        new CollectionDao(RuntimeEnvironment.getApplication()).insert(saved);
        Activity settings = Robolectric.buildActivity(SetNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetNewsActivity.class)).setup().get();
        settings.findViewById(com.lu.ashionweather.R.id.si_collection).performClick();
        Activity collection = host.next(settings);
        ListView list = collection.findViewById(R.id.zlvCollection);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity video = host.next(collection);
        assertEquals(VideoNewsDetailActivity.class, video.getClass());
        WebView page = video.findViewById(R.id.webkit);
        assertEquals(saved.url, shadowOf(page).getLastLoadedUrl());

        // the user allowed storage when the app asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        String file = UrlConfig.hostOverride + "/news/img/l1.png";
        shadowOf(page).getDownloadListener().onDownloadStart(file, "", "", "image/png", 0);
        assertTrue("the file was fetched", AppHost.idleUntil(() -> DownloadManager.getInstance().getDownloadRecord(file) != null
                && DownloadManager.getInstance().getDownloadRecord(file).getFlag() == 9995, Duration.ofSeconds(20)));
        assertEquals("1", ((TextView) video.findViewById(R.id.tvDownloadNum)).getText().toString());
        // the download button floats over the page (its panel, rlDownload, is not hidden by the layout)
        video.findViewById(R.id.imageButtonDownload).performClick();
        Activity downloads = host.next(video);
        assertEquals(DownloadActivity.class, downloads.getClass());
        // the finished row leaves the downloading list, which then hands over to the manager
        assertTrue(AppHost.idleUntil(downloads::isFinishing, Duration.ofSeconds(10)));
        Activity manager = host.next(downloads);
        assertEquals(DownloadManagerActivity.class, manager.getClass());
        File stored = DownloadManager.getInstance().getFiles("l1.png", null)[0];
        assertTrue(stored.length() > 0);
        // the row names the file and its size (75 bytes)
        List<String> shown = AppHost.texts(manager.findViewById(R.id.listView_show));
        assertTrue(shown.toString(), shown.containsAll(List.of("l1.png", stored.length() + "B")));
    }
}
