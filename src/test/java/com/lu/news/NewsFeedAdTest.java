package com.lu.news;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.config.CacheDirHolder;
import app.update.dialog.DownloadDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab's feed ad for a user past the new-user window (the ad server's new-user config): the ad SDKs give
 * no ad, so the list's ad row shows the ad server's self-rendered download ad between the articles; a tap on it asks
 * whether to download the app, and the download is handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsFeedAdTest {
    private final AppHost host;

    public NewsFeedAdTest() throws java.io.IOException {
        host = new AppHost("ads");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theFeedsAdRowShowsTheAdServersDownloadAdWhichDownloadsToTheInstaller() throws Exception {
        MainActivity main = NewsTab.open(host);
        RecyclerView feed = NewsTab.feed(main);
        assertTrue(AppHost.idleUntil(() -> NewsTab.row(feed, "爱尚日历") != null, Duration.ofSeconds(10)));

        assertNotNull(NewsTab.row(feed, "秋季养护绿萝的三个要点"));
        feed.scrollBy(0, NewsTab.row(feed, "爱尚日历").getTop()); // the user scrolls the ad row up into view
        AppHost.idle(Duration.ofMillis(500));
        View ad = NewsTab.row(feed, "爱尚日历");
        List<String> shown = AppHost.texts(ad);
        assertTrue(shown.toString(), shown.containsAll(List.of("节气、宜忌一手掌握", "示例科技有限公司", "V2.1.0", "立即下载")));

        ReturningUser.forgetStartedScreens();
        AppHost.tap(ad.findViewById(com.lu.ashionweather.R.id.ad_rl_view));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(ask), ask instanceof DownloadDialog && ask.isShowing());
        AppHost.idle(Duration.ofMillis(100));
        assertEquals(List.of("下载", "取消"), AppHost.texts(ask.getWindow().getDecorView()));

        AppHost.tap(ask.findViewById(com.lu.autoupdate.R.id.tv_download_dialog));
        Intent[] install = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                Duration.ofSeconds(10)));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/"
                + install[0].getData().getPath().replaceFirst(".*/downloads/", ""));
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/localserver/apps/calendar.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }
}
