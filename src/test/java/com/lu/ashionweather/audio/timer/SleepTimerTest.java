/*
 * Plays a track of the recommended album, opens the play detail and works its sleep timer. A
 * picked row starts a countdown in count_text and closes the dialog, the reopened list marks the
 * picked row by its text colour, and 不开启 hides the countdown. Robolectric does not run service
 * starts on its own, so runPlayerCommands is called after each action that may start the player
 * service, feeding every queued start to one AnnouncerService controller kept in player. Besides
 * the page, each step checks the value held by AnnouncerManager's buffer live data.
 */
package com.lu.ashionweather.audio.timer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.audio.AudioTabTest;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.service.announcer.AnnouncerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.player.AnnouncerManager;
import app.util.UrlConfig;

import static com.lu.ashionweather.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the play detail's sleep timer: a picked time counts down on the page and is kept checked; 不开启 cancels it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h780dp")
public class SleepTimerTest {
    private final AppHost host;
    /**
     * Null until the first AnnouncerService start; later starts reuse this controller through
     * withIntent, so every command reaches the same service instance.
     */
    private ServiceController<AnnouncerService> player;

    public SleepTimerTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void pickedTimeCountsDownAndCancels() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = AudioTabTest.openAudioTab(host);
        View tab = main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT").getView();
        tap(AppHost.row(tab, "晚安小夜曲"));
        Activity album = host.next(main);
        View page = album.getWindow().getDecorView();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(page).contains("第二夜"), Duration.ofSeconds(10)));
        // The device's media player knows the served files: 200 s each (Robolectric decodes no audio).
        for (String track : new String[]{"9001", "9002", "9003"}) {
            Uri url = Uri.parse(UrlConfig.hostOverride + "/audio/tracks/" + track + ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, url), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        }
        tap(AppHost.row(page, "第二夜"));
        // The idle lets the tap's service start be queued before the queued starts are drained.
        AppHost.idle(Duration.ofSeconds(1));
        runPlayerCommands();
        FragmentActivity detail = (FragmentActivity) host.next(album);
        assertTrue(detail instanceof AudioPlayDetailActivity);
        TextView count = detail.findViewById(R.id.count_text);

        // The timer entry opens the list; 10 minutes counts down on the page, the list closes.
        tap(detail.findViewById(R.id.count_layout));
        View list = timerList(detail);
        tap(AppHost.row(list, "10分钟后"));
        runPlayerCommands();
        // The pattern accepts 10: 00 and 09: 50 to 09: 59, so up to ten seconds may pass before
        // the text is read; the wait also needs the text to be visible.
        assertTrue(count.getText().toString(), AppHost.idleUntil(() -> count.getVisibility() == View.VISIBLE
                && count.getText().toString().matches("(10: 00|09: 5\\d)"), Duration.ofSeconds(5)));
        // Null means the timer dialog fragment was removed after the pick.
        assertNull(timerFragment(detail));
        assertEquals(Integer.valueOf(4), AnnouncerManager.getInstance().getBufferLiveData().getValue());

        // Opened again, the list shows the picked row; 不开启 stops the countdown.
        tap(detail.findViewById(R.id.count_layout));
        View again = timerList(detail);
        TextView picked = AppHost.row(again, "10分钟后").findViewById(R.id.sn);
        assertEquals(0xFF03A9F4, picked.getCurrentTextColor());
        tap(AppHost.row(again, "不开启"));
        runPlayerCommands();
        assertTrue(AppHost.idleUntil(() -> count.getVisibility() == View.GONE, Duration.ofSeconds(5)));
        assertEquals(Integer.valueOf(0), AnnouncerManager.getInstance().getBufferLiveData().getValue());
    }

    /** The list inside the timer dialog, once shown. */
    private static View timerList(FragmentActivity detail) {
        // The dialog fragment appears only after idling, so the lookup waits a second first.
        AppHost.idle(Duration.ofSeconds(1));
        BottomTimerListFragment dialog = timerFragment(detail);
        assertNotNull(dialog);
        View list = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.rv_timer);
        // Waiting for the 90分钟后 row makes sure the list has bound its rows before any is tapped.
        assertTrue(AppHost.idleUntil(() -> AppHost.row(list, "90分钟后") != null, Duration.ofSeconds(5)));
        return list;
    }

    private static BottomTimerListFragment timerFragment(FragmentActivity detail) {
        // Returns the first BottomTimerListFragment among the activity's fragments, or null when
        // none is attached.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomTimerListFragment) {
                return (BottomTimerListFragment) fragment;
            }
        }
        return null;
    }

    /** The device runs the player service with each start the app asked for, in order. */
    private void runPlayerCommands() {
        // getNextStartedService removes each intent it returns, so the loop ends once the queue is
        // empty; starts for other services are dropped.
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (AnnouncerService.class.getName().equals(start.getComponent().getClassName())) {
                player = player == null ? Robolectric.buildService(AnnouncerService.class, start).create() : player.withIntent(start);
                // startCommand(0, 1) passes no flags and start id 1 for every start.
                player.startCommand(0, 1);
            }
        }
        // The short idle runs work the service posted while handling the commands.
        AppHost.idle(Duration.ofMillis(100));
    }
}
