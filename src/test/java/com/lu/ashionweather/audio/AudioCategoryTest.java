/*
 * Walks the audio tab's category tabs by index through the tab layout, waiting each time on the
 * shared tab view for album titles with their scores or tellers. It then opens a 儿童 album and
 * plays one of its tracks. The shadow media player must know each track URL before the tap, so
 * both are registered first. The test ends on the PlayQueue singleton's current track, once the
 * app has asked for a service to start.
 */
package com.lu.ashionweather.audio;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import app.request.PlayQueue;
import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11, categories: the audio tab's 小说 tab lists the category's albums with their scores, 儿童 its albums with their tellers; a 儿童 album lists and plays its tracks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AudioCategoryTest {
    private final AppHost host;

    public AudioCategoryTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void categoryTabsListTheirAlbums() {
        MainActivity main = AudioTabTest.openAudioTab(host);
        // Cast to AudioFragment to reach its tabLayout field; the tab's root view is read from the
        // same fragment.
        AudioFragment audio = (AudioFragment) main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT");
        AppHost.tap(audio.tabLayout.getTabAt(3).view);
        AppHost.frames(main.getWindow().getDecorView(), Duration.ofSeconds(1));
        View tab = audio.getView();
        // The texts found become the failure message, so a miss shows what the page held after the
        // 10 s wait.
        assertTrue(AppHost.texts(tab).toString(), AppHost.idleUntil(
                () -> AppHost.texts(tab).containsAll(List.of("西游记新编", "8.6", "聊斋夜话", "9.2")), Duration.ofSeconds(10)));

        AppHost.tap(audio.tabLayout.getTabAt(4).view);                                 // 儿童: its albums, each with its teller
        AppHost.frames(main.getWindow().getDecorView(), Duration.ofSeconds(1));
        assertTrue(AppHost.texts(tab).toString(), AppHost.idleUntil(
                () -> AppHost.texts(tab).containsAll(List.of("小熊睡前故事", "故事姐姐", "唐诗儿歌")), Duration.ofSeconds(10)));

        AppHost.tap(AppHost.row(tab, "小熊睡前故事"));
        Activity album = host.next(main);
        assertTrue(album instanceof AlbumDetailActivity);
        View page = album.getWindow().getDecorView();
        assertTrue(AppHost.texts(page).toString(), AppHost.idleUntil(
                () -> AppHost.texts(page).containsAll(List.of("小熊找月亮", "小熊种星星")), Duration.ofSeconds(10)));
        for (String track : new String[]{"9301", "9302"}) {                          // the device's player knows the served files
            // The URL must match the one the app hands the player, so it is built from the same
            // host override; MediaInfo gives a 200 000 ms duration and no preparation delay.
            Uri url = Uri.parse(UrlConfig.hostOverride + "/audio/tracks/" + track + ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), url), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        }
        AppHost.tap(AppHost.row(page, "小熊种星星"));
        // peekNextStartedService leaves the intent queued; its presence only shows that the tap
        // asked for a service.
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, Duration.ofSeconds(5)));
        assertEquals("小熊种星星", PlayQueue.getInstance().getCurrentTrack().getTrackTitle());
    }
}
