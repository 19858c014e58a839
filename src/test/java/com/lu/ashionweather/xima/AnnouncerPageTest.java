/*
 * Walks from the audio tab to an album and then to its announcer's page. It checks the announcer's
 * details, albums and latest tracks, and the follow button. Each step waits for server data before
 * it reads the screen, because the album, the announcer's albums and the track list load
 * separately.
 */
package com.lu.ashionweather.xima;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.audio.AudioTabTest;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.activity.AnnouncerDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static com.lu.ashionweather.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: an album's announcer page, opened from the album the audio tab opens: its albums, latest tracks, follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h780dp")
public class AnnouncerPageTest {
    /**
     * Each test gets its own AppHost, with its simulated audio server, and closes it after the
     * test.
     */
    private final AppHost host;

    public AnnouncerPageTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void announcerOfAlbumShowsAlbumsAndFollows() {
        // The audio tab is reached through AudioTabTest's helper, so both tests share the same
        // path to it.
        MainActivity main = AudioTabTest.openAudioTab(host);
        // The fragment is looked up by its tag.
        View tab = main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT").getView();
        // A row is matched by the album title it shows.
        tap(AppHost.row(tab, "晚安小夜曲"));
        Activity album = host.next(main);
        assertTrue(album instanceof AlbumDetailActivity);
        // The album's announcer comes from the server; its row opens the announcer's page.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(album.getWindow().getDecorView()).contains("夜听电台"), Duration.ofSeconds(10)));
        tap(album.findViewById(2131297560));
        // host.next returns the activity that the tap started from the album page.
        Activity page = host.next(album);
        assertTrue(page instanceof AnnouncerDetailActivity);
        View shown = page.getWindow().getDecorView();
        // The announcer's album list fills first; its failure message lists the texts on screen at
        // that moment.
        assertTrue(AppHost.texts(shown).toString(), AppHost.idleUntil(() -> AppHost.texts(shown).contains("清晨鸟鸣"), Duration.ofSeconds(10)));
        // The track list loads on its own, so it gets a separate wait for its newest track.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(page.findViewById(R.id.trackList)).contains("第三夜"), Duration.ofSeconds(10)));
        List<String> texts = AppHost.texts(shown);
        // The header shows the announcer's name, intro and follower count, and the album total
        // matches the two albums the server returns.
        assertTrue(texts.toString(), texts.containsAll(List.of("夜听电台", "每晚十点，陪你入睡", "已被3200人关注", "全部专辑(2)", "晚安小夜曲")));

        // Following is stored and the button says so.
        TextView follow = page.findViewById(R.id.follow);
        // An announcer not yet followed shows the add label.
        assertEquals("+关注", follow.getText().toString());
        tap(follow);
        // The label changes only after the follow has been stored, so the test waits up to five
        // seconds.
        assertTrue(AppHost.idleUntil(() -> "已关注".equals(follow.getText().toString()), Duration.ofSeconds(5)));

        // An album of the list opens its own page.
        tap(AppHost.row(page.findViewById(R.id.albumList), "清晨鸟鸣"));
        // The announcer's own album list opens the album page just as the audio tab does.
        assertTrue(host.next(page) instanceof AlbumDetailActivity);
    }
}
