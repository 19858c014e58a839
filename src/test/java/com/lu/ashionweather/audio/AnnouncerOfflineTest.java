/*
 * Drives the app to the audio tab's recommend page, then cuts the network the way the device would
 * report it: the shadow ConnectivityManager loses its active network and a CONNECTIVITY_ACTION
 * broadcast goes out. The test waits for the offline message and an album title to be on screen
 * together, taps the content layout and checks that the next activity main starts asks for the
 * wireless settings.
 */
package com.lu.ashionweather.audio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the audio tab's 推荐 page (AnnouncerFragment) when the network drops: its offline bar over the list opens the network settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AnnouncerOfflineTest {
    private final AppHost host;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own host, which close
     * shuts again afterwards.
     */
    public AnnouncerOfflineTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void recommendPageOfflineShowsTheBarThatOpensNetworkSettings() {
        MainActivity main = AudioTabTest.openAudioTab(host);
        View tab = main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT").getView();
        // the device loses its network: no active network, and the system says so
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing the active network alone sends nothing; the broadcast is what tells receivers
        // registered for connectivity changes.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppHost.texts(tab).toString(), AppHost.idleUntil(
                () -> AppHost.texts(tab).containsAll(List.of("网络不可用，请检查网络", "晚安小夜曲")), Duration.ofSeconds(5)));
        AppHost.tap(tab.findViewById(R.id.content_layout));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
