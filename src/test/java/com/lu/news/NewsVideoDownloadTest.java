package com.lu.news;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.HomeCards;
import com.lu.news.download.DownloadActivity;
import com.lu.news.download.DownloadManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.download.DownloadManager;
import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, downloads: the home's life-index tile whose link the app takes for a video opens the video
 * page; a file its WebView hands to its download listener is fetched and counted on the download
 * button, which opens the downloading list; the finished row leaves it for the downloads screen, which
 * lists the file and its size.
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
        Activity main = HomeCards.home(host);
        View tile = HomeCards.lifeTile(main, "水培视频");
        assertTrue(AppHost.texts(tile).toString(), AppHost.texts(tile).contains("水培视频"));
        Activity video = HomeCards.tap(host, main, tile);
        assertEquals(VideoNewsDetailActivity.class, video.getClass());
        assertTrue(AppHost.texts(video.getWindow().getDecorView()).contains("水培视频"));
        WebView page = video.findViewById(R.id.webkit);
        assertEquals(UrlConfig.hostOverride + "/news/video-1", shadowOf(page).getLastLoadedUrl());
        // a first video page shows its guide over the page; the user confirms it
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(guide.getWindow().getDecorView()).contains("知道了"));
        AppHost.tap(guide.findViewById(com.lu.ashionweather.R.id.btn_video_guide_confirm));
        assertFalse(guide.isShowing());

        // the user allowed storage when the app asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        String file = UrlConfig.hostOverride + "/news/img/l1.png";
        shadowOf(page).getDownloadListener().onDownloadStart(file, "", "", "image/png", 0);
        assertTrue("the file was fetched", AppHost.idleUntil(() -> DownloadManager.getInstance().getDownloadRecord(file) != null
                && DownloadManager.getInstance().getDownloadRecord(file).getFlag() == 9995, Duration.ofSeconds(20)));
        assertEquals("1", ((TextView) video.findViewById(R.id.tvDownloadNum)).getText().toString());
        // the download button floats over the page (its panel, rlDownload, is not hidden by the layout)
        AppHost.tap(video.findViewById(R.id.imageButtonDownload));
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
        // nothing is downloading, so no header row: select all picks the one listed file
        AppHost.tap(manager.findViewById(R.id.imageButton_edit));
        AppHost.tap(manager.findViewById(R.id.tvCheckedAll));
        assertEquals("删除(1)", ((TextView) manager.findViewById(R.id.tvDelete)).getText().toString());
    }
}
