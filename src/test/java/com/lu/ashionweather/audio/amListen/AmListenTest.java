package com.lu.ashionweather.audio.amListen;

import android.app.Activity;
import android.content.Context;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.audio.AudioTabTest;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.audio.AudioFragment;
import com.lu.ashionweather.audio.amListen.activity.AmListenDetailActivity;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.audio.data.RecordRepository;

import static com.lu.ashionweather.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: the audio tab's 我听 page lists the collected albums updated in the last 15 days and opens the collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h780dp")
public class AmListenTest {
    private final AppHost host;

    public AmListenTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void collectedAlbumUpdateIsListed() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = AudioTabTest.openAudioTab(host);
        AudioFragment audio = (AudioFragment) main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT");
        // The user collects an album on its page.
        tap(AppHost.row(audio.getView(), "晚安小夜曲"));
        Activity album = host.next(main);
        assertTrue(album instanceof AlbumDetailActivity);
        tap(album.findViewById(2131297745));
        assertTrue("collected", AppHost.idleUntil(() -> RecordRepository.getInstance(app).getCollections().size() == 1, Duration.ofSeconds(5)));
        // Back on the main screen, which comes to the front again.
        album.finish();
        host.toFront(main);

        // The 我听 page: the collected album's track of today and the count of collections.
        tap(audio.tabLayout.getTabAt(0).view);
        AppHost.frames(main.getWindow().getDecorView(), Duration.ofSeconds(1));
        assertTrue(AppHost.texts(audio.getView()).toString(), AppHost.idleUntil(() -> AppHost.texts(audio.getView())
                .containsAll(List.of("第四夜", "晚安小夜曲", "收藏 1")), Duration.ofSeconds(10)));

        // Its collections entry opens the collections list.
        tap(audio.getView().findViewById(2131296901));
        Activity lists = host.next(main);
        assertTrue(lists instanceof AmListenDetailActivity);
        assertEquals(1, ((AmListenDetailActivity) lists).viewPager.getCurrentItem());
        assertTrue(AppHost.texts(lists.getWindow().getDecorView()).toString(),
                AppHost.idleUntil(() -> AppHost.texts(lists.getWindow().getDecorView()).contains("晚安小夜曲"), Duration.ofSeconds(10)));
    }
}
