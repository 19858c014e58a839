package com.lu.ashionweather.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;

import app.dialog.OpenNotificationDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The open-notification prompt at the start, which the server's config turns on (the 'notification-prompt' server
 * folder), on a device whose notifications are off: its button asks Android for the notification permission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OpenNotificationPromptTest {
    private final AppHost host;

    public OpenNotificationPromptTest() throws java.io.IOException {
        host = new AppHost("notification-prompt");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aLaterStartAsksToTurnNotificationsOn() {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ReturningUser.firstStart(host);
        // the prompt counts the starts after the first that pass its checks, and shows at the second of them
        Activity main = null;
        for (int i = 0; i < 2; i++) {
            ReturningUser.newProcess();
            Activity start = ReturningUser.relaunch();
            assertTrue(AppHost.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null, Duration.ofSeconds(15)));
            main = host.next(start);
        }

        OpenNotificationDialog prompt = AppHost.shownDialog(OpenNotificationDialog.class);
        assertEquals(List.of("开启通知", "开启通知权限，及时获取空气质量变化提醒", "去开启"),
                AppHost.texts(prompt.getWindow().getDecorView()));
        AppHost.tap(prompt.findViewById(R.id.tv_submit));
        assertFalse(prompt.isShowing());
        // 去开启 asks Android for the notification permission
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }
}
