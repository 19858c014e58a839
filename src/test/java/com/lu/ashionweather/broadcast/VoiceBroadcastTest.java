package com.lu.ashionweather.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.VoiceHelperActivity;
import com.lu.ashionweather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.broadcast.ui.ForecastHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the voice assistant (speaker choice) and the custom broadcast contents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h780dp")
public class VoiceBroadcastTest {
    private final AppHost host;

    public VoiceBroadcastTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /** The settings' voice assistant entry: choose a speaker, then untick a broadcast item and switch it on. */
    @Test
    public void chooseSpeakerAndCustomBroadcast() {
        Intent voiceAssistant = new Intent(RuntimeEnvironment.getApplication(), VoiceHelperActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // as SetFragment.openVoiceHelper builds it
        Activity voice = Robolectric.buildActivity(VoiceHelperActivity.class, voiceAssistant).setup().get();
        AppHost.idle(Duration.ofSeconds(1));
        List<String> shown = AppHost.texts(voice.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("语音助手", "小琪", "小峰", "小倩")));

        View xiaoqian = AppHost.row(voice.findViewById(R.id.voice_recycler_view), "小倩");
        tap(xiaoqian.findViewById(R.id.use_btn));
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("xiaoqian", WeatherUtils.getCurrentVoiceName(voice));
        assertEquals("当前使用", ((TextView) AppHost.row(voice.findViewById(R.id.voice_recycler_view), "小倩")
                .findViewById(R.id.use_btn)).getText().toString());

        tap(voice.findViewById(R.id.custom_voice_text));
        Intent opened = shadowOf(voice).getNextStartedActivity();
        assertEquals(CustomBroadcastActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CustomBroadcastActivity> page = Robolectric.buildActivity(CustomBroadcastActivity.class, opened).setup();
        Activity custom = page.get();
        RecyclerView items = custom.findViewById(R.id.recyclerView);
        List<String> names = AppHost.texts(items);
        assertTrue(names.toString(), names.containsAll(List.of("实况天气", "今日天气", "明日天气")));
        tap(AppHost.row(items, "明日天气"));
        AppHost.idle(Duration.ofSeconds(1));
        tap(custom.findViewById(R.id.btn_switch));
        assertEquals("已开启", ((TextView) custom.findViewById(R.id.btn_switch)).getText().toString());
        tap(custom.findViewById(R.id.ib_back));
        assertTrue(custom.isFinishing());
        page.pause().stop().destroy();

        assertTrue(ForecastHelper.isVoiceEnabled());
        for (BroadcastBean item : ForecastHelper.loadBroadcasts()) {
            assertEquals(item.getName(), !"明日天气".equals(item.getName()), item.getSelect());
        }
    }

    /** The first item (now) cannot be unticked: tapping it leaves every item selected. */
    @Test
    public void firstItemStaysSelected() {
        ActivityController<CustomBroadcastActivity> page = Robolectric.buildActivity(CustomBroadcastActivity.class).setup();
        tap(AppHost.row(page.get().findViewById(R.id.recyclerView), "实况天气"));
        page.pause().stop().destroy();
        assertTrue(ForecastHelper.isAllSelected());
    }

    /** A user's tap: the app drops a second tap within 500 ms of the last (FastClickUtil). */
    private static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }
}
