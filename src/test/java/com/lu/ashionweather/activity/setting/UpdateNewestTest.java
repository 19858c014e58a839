/*
 * Runs the update check from the settings page against the "update-newest" variant of the local
 * server, whose update list gives the app's own version. Within ten seconds a "已是最新版本" toast must
 * appear, and the latest dialog must not be an AppUpdateDialog.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.lu.autoupdate.dialog.AppUpdateDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** "Check for updates" in the settings when the update list names the app's own version (891): the newest, no offer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UpdateNewestTest {

    private final AppHost host;

    public UpdateNewestTest() throws java.io.IOException {
        // Unlike the other setting tests' plain AppHost, this host is built with "update-newest",
        // so the update list it serves is different.
        host = new AppHost("update-newest");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theSameVersionIsTheNewest() throws InterruptedException {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        AppHost.tap(settings.findViewById(R.id.check_set_item));
        assertTrue(AppHost.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
        // instanceof is also false on null, so this passes both when no dialog has been shown and
        // when the latest dialog is of another type.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }
}
