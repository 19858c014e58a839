package com.lu.ashionweather.audio;

import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 11, categories: the audio tab's 小说 tab lists the category's albums with their scores, 儿童 its albums with their tellers. */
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
        AudioFragment audio = (AudioFragment) main.getSupportFragmentManager().findFragmentByTag("AUDIO_TABLE_FRAGMENT");
        AppHost.tap(audio.tabLayout.getTabAt(3).view);
        AppHost.frames(main.getWindow().getDecorView(), Duration.ofSeconds(1));
        View tab = audio.getView();
        assertTrue(AppHost.texts(tab).toString(), AppHost.idleUntil(
                () -> AppHost.texts(tab).containsAll(List.of("西游记新编", "8.6", "聊斋夜话", "9.2")), Duration.ofSeconds(10)));

        AppHost.tap(audio.tabLayout.getTabAt(4).view);                                 // 儿童: its albums, each with its teller
        AppHost.frames(main.getWindow().getDecorView(), Duration.ofSeconds(1));
        assertTrue(AppHost.texts(tab).toString(), AppHost.idleUntil(
                () -> AppHost.texts(tab).containsAll(List.of("小熊睡前故事", "故事姐姐", "唐诗儿歌")), Duration.ofSeconds(10)));
    }
}
