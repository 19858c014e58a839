package com.lu.ashionweather.audio;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.audio.service.announcer.AnnouncerService;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.announcer.AnnouncerItem;
import app.player.AnnouncerManager;
import app.request.PlayQueue;
import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the audio tab's recommended albums, an album's tracks, playing one, its notification, play detail and play queue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h780dp")
public class AudioTabTest {
    private final AppHost host;

    public AudioTabTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void playTrackOfRecommendedAlbum() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = openAudioTab(host);
        View tab = main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT").getView();
        assertTrue(AppHost.texts(tab).toString(), AppHost.texts(tab).containsAll(List.of("推荐", "音乐", "天气预报 " + today(), "夜听电台")));

        AppHost.tap(AppHost.row(tab, "晚安小夜曲"));
        Activity album = host.next(main);
        assertTrue(album instanceof AlbumDetailActivity);
        View page = album.getWindow().getDecorView();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(page).contains("第二夜"), Duration.ofSeconds(10)));
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).containsAll(List.of("睡前轻音乐", "已被3200人关注", "共3集", "第一夜", "第三夜")));
        // the page reports the tracks it shows to the audio server, signed with the server's API version
        assertTrue(AppHost.idleUntil(() -> host.received("/records/album_browse") != null, Duration.ofSeconds(5)));
        assertTrue(received(host), received(host).contains("server_api_version=1.0.0"));

        // The device's media player knows the served file (Robolectric decodes no audio).
        for (String track : new String[]{"9001", "9002", "9003"}) {
            Uri url = Uri.parse(UrlConfig.hostOverride + "/audio/tracks/" + track + ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, url), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        }
        AppHost.tap(AppHost.row(page, "第二夜"));
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, Duration.ofSeconds(5)));
        assertEquals("第二夜", PlayQueue.getInstance().getCurrentTrack().getTrackTitle());
        // The device runs the player service with each start the app asked for, in order.
        ServiceController<AnnouncerService> player = null;
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (AnnouncerService.class.getName().equals(start.getComponent().getClassName())) {
                player = player == null ? Robolectric.buildService(AnnouncerService.class, start).create() : player.withIntent(start);
                player.startCommand(0, 1);
            }
        }
        assertTrue(player != null);
        AppHost.idle(Duration.ofMillis(100));
        // Playing goes on from the tapped track through the album (the shadow player ends each track at once).
        AnnouncerItem playing = AnnouncerManager.getInstance().getCurrentItem();
        assertEquals("1001", playing.getAlbumId());
        assertTrue(playing.getTrackTitle(), List.of("第二夜", "第三夜").contains(playing.getTrackTitle()));
        // The player's notification, as the shade draws it, shows the track playing.
        assertTrue(AppHost.idleUntil(() -> notification(app).contains(
                AnnouncerManager.getInstance().getCurrentItem().getTrackTitle()), Duration.ofSeconds(5)));

        Activity detail = host.next(album);
        assertTrue(detail instanceof AudioPlayDetailActivity);
        // the album's announcer loads from the server; the track shown is the one playing then (the shadow player moves on)
        AppHost.idleUntil(() -> AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of(
                AnnouncerManager.getInstance().getCurrentItem().getTrackTitle(), "晚安小夜曲", "夜听电台", "已被3200人关注")), Duration.ofSeconds(5));
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(AnnouncerManager.getInstance().getCurrentItem().getTrackTitle(),
                "晚安小夜曲", "夜听电台", "已被3200人关注")));

        // Past the first visit's guide, the album entry opens the play queue: the album's tracks; 关闭 puts it away.
        AppHost.tap(detail.findViewById(R.id.overlay_panel));
        AppHost.tap(detail.findViewById(R.id.album));
        AppHost.idle(Duration.ofSeconds(1));
        Dialog queue = ShadowDialog.getLatestDialog();
        View sheet = queue.getWindow().getDecorView();
        assertTrue(AppHost.texts(sheet).toString(), AppHost.idleUntil(
                () -> AppHost.texts(sheet).containsAll(List.of("第一夜", "第二夜", "第三夜", "关闭")), Duration.ofSeconds(10)));
        AppHost.tap(queue.findViewById(R.id.tv_title));
        assertFalse(queue.isShowing());

        // Back on the tab, the album opened again shows the play queue's tracks and reports them under the album's id.
        detail.finish();
        host.leave(detail);
        album.finish();
        host.leave(album);
        int reports = host.requests("/records/album_browse");
        AppHost.tap(AppHost.row(tab, "晚安小夜曲"));
        View again = host.next(main).getWindow().getDecorView();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(again).contains("第二夜"), Duration.ofSeconds(10)));
        assertTrue(AppHost.idleUntil(() -> host.requests("/records/album_browse") > reports, Duration.ofSeconds(5)));
        assertTrue(received(host), received(host).contains("\"album_id\":1001") && !received(host).contains("\"album_id\":0"));
    }

    /** The form the app last posted to the audio server's album browse records, decoded. */
    private static String received(AppHost host) {
        return URLDecoder.decode(host.received("/records/album_browse"), StandardCharsets.UTF_8);
    }

    /** The texts of the player's notification, its custom view laid out as the notification shade does. */
    private static List<String> notification(Context app) {
        FrameLayout shade = new FrameLayout(app);
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // (the player service's own notification on the channel has no custom view)
            if ("com.lu.aweather_audio".equals(posted.getChannelId()) && posted.contentView != null) {
                shade.addView(posted.contentView.apply(app, shade));
            }
        }
        shade.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shade.layout(0, 0, 320, shade.getMeasuredHeight());
        return AppHost.texts(shade);
    }

    /** A new user's main screen on the audio tab, once its recommended albums are shown. */
    public static MainActivity openAudioTab(AppHost host) {
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        View audioTab = main.findViewById(R.id.radio_audio);
        assertEquals(View.VISIBLE, audioTab.getVisibility());
        AppHost.tap(audioTab);
        AppHost.idle(Duration.ofSeconds(1));
        View tab = main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT").getView();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(tab).contains("晚安小夜曲"), Duration.ofSeconds(10)));
        return main;
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.CHINA).format(new java.util.Date());
    }
}
