/*
 * Takes a new user from the first city's home to the me tab, waits for its tools section of
 * recommended apps, and taps the 天气日历 row. It then checks that a download starts with a toast,
 * that the cached APK matches the local server's fixture byte for byte, and that an install screen
 * is asked for with the APK type and a content URI. The AppHost made in the constructor serves the
 * test and is closed after it.
 */
package com.lu.ashionweather.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.downloadapp.entity.RecommendAppEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.config.AppState;
import app.config.CacheDirHolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the recommended apps of the me tab (the server's ad wall list), downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RecommendedAppsTest {

    private final AppHost host;

    public RecommendedAppsTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aRecommendedToolOfTheMeTabIsDownloadedAndInstalled() throws Exception {
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        AppHost.tap(main.findViewById(R.id.radio_settings));
        AppHost.idle(Duration.ofSeconds(1));
        SetFragment me = (SetFragment) main.getSupportFragmentManager().findFragmentByTag("SET_TABLE_FRAGMENT");
        // idleUntil returns false when ten seconds pass without the section showing, so the test
        // fails here rather than later on a null list.
        assertTrue(AppHost.idleUntil(() -> me.toolsSection != null && me.toolsSection.getVisibility() == View.VISIBLE,
                Duration.ofSeconds(10)));
        RecyclerView tools = me.toolsRecycler;
        AppHost.idle(Duration.ofMillis(500));
        // The row is found by its label; the assertion's message lists every text of the list, so
        // a missing row shows what was there instead.
        View tool = AppHost.row(tools, "天气日历");
        assertTrue(AppHost.texts(tools).toString(), tool != null);

        ReturningUser.forgetStartedScreens();
        AppHost.tap(tool);
        // A one-slot array lets the lambda keep the intent it polls, since a local variable cannot
        // be assigned inside it and each getNextStartedActivity call takes the intent off the
        // queue.
        Intent[] install = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                Duration.ofSeconds(10)));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/tianqirili/tianqirili.apk");
        // The downloaded file must equal the fixture under src/test/resources, so a truncated or
        // altered download fails here.
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/localserver/apps/tianqirili.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // The installer gets the provider's content URI for the same relative path as the cached
        // APK, not a file path.
        assertEquals("content://com.lu.ashionweather.SelfFileProvider/external/fingerFly/app/downloads/tianqirili/tianqirili.apk",
                install[0].getDataString());
    }
}
