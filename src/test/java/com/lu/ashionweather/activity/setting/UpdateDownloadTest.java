/*
 * Runs the same update check as the market case, then has Robolectric refuse intents that no
 * activity resolves, so the market intent cannot start and the update button goes on to download.
 * A permission prompt comes up first, and only closing it lets the download go on. The test then
 * waits for the installer VIEW intent. It finds the downloaded file by the intent's last path
 * segment in the cache's download folder and compares it, byte for byte, with the APK the local
 * server serves.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.autoupdate.dialog.AppUpdateDialog;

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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With no market to open, "update" downloads the update's backup address and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UpdateDownloadTest {

    private final AppHost host;

    public UpdateDownloadTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void withoutAMarketTheUpdateIsDownloadedAndInstalled() throws Exception {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        Dialog before = ShadowDialog.getLatestDialog(); // the main screen's own check may have offered it already
        AppHost.tap(settings.findViewById(R.id.check_set_item));
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog
                && ShadowDialog.getLatestDialog() != before, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1)); // the frames that lay it out

        // With checkActivities(true), starting an intent that resolves to no activity fails, so
        // the market intent has nowhere to go.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app store installed
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(com.lu.autoupdate.R.id.btn_update));
        // the accessibility prompt comes first; closing it goes on with the download
        Dialog prompt = ShadowDialog.getLatestDialog();
        AppHost.idle(Duration.ofMillis(100));
        List<String> shown = AppHost.texts(prompt.getWindow().getDecorView());
        assertTrue(shown.toString(), prompt.isShowing() && shown.containsAll(List.of("需要权限", "该功能需要开启相关权限，请在设置中开启", "去开启")));
        // Resolution checks are switched off again before the prompt closes, so the later
        // installer intent is not refused and is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AppHost.tap(prompt.findViewById(R.id.iv_delete));

        // A one-slot array lets the lambda below store the intent it polls for, because a lambda
        // may only capture effectively final locals.
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the record, so the first
        // non-null one is kept in the slot instead of being asked for again after the wait.
        assertTrue(AppHost.idleUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                Duration.ofSeconds(10)));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        String name = install[0].getData().getLastPathSegment();
        // The path is the cache path, then the fixed subfolder, then the file name from the
        // intent's URI. It names the file only if getCachePath ends with a separator.
        File apk = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" + name);
        // The whole file must match the served APK, so a partly written or altered download fails
        // here.
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/localserver/apps/ashionweather.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }
}
