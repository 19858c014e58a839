package com.lu.ashionweather.broadcast;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 12: the 我的 tab's voice assistant (speaker choice) and its custom broadcast contents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class VoiceBroadcastTest {
    private final AppHost host;

    public VoiceBroadcastTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /** Choose a speaker, then untick a broadcast item (the first one stays ticked) and switch the broadcast on. */
    @Test
    public void chooseSpeakerAndCustomBroadcast() {
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        AppHost.tap(main.findViewById(R.id.radio_settings));
        AppHost.idle(Duration.ofSeconds(1));
        AppHost.tap(main.findViewById(R.id.micc_aux));
        Activity voice = host.next(main);
        assertEquals(VoiceHelperActivity.class, voice.getClass());
        View page = voice.getWindow().getDecorView();
        // A first visit shows the custom broadcast guide over the page; a tap puts it away.
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("自定义播报内容，点这里设置"));
        AppHost.tap(voice.findViewById(R.id.custom_voice_container_layout));
        List<String> shown = AppHost.texts(page);
        assertTrue(shown.toString(), shown.containsAll(List.of("语音助手", "小琪", "小峰", "小倩", "自定义播报内容")));
        assertFalse(shown.contains("自定义播报内容，点这里设置"));

        AppHost.tap(AppHost.row(voice.findViewById(R.id.voice_recycler_view), "小倩").findViewById(R.id.use_btn));
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("当前使用", ((TextView) AppHost.row(voice.findViewById(R.id.voice_recycler_view), "小倩")
                .findViewById(R.id.use_btn)).getText().toString());
        assertEquals("使用", ((TextView) AppHost.row(voice.findViewById(R.id.voice_recycler_view), "小琪")
                .findViewById(R.id.use_btn)).getText().toString());

        AppHost.tap(voice.findViewById(R.id.custom_voice_text));
        Activity custom = host.next(voice);
        assertEquals(CustomBroadcastActivity.class, custom.getClass());
        RecyclerView items = custom.findViewById(R.id.recyclerView);
        assertTrue(AppHost.texts(items).toString(), AppHost.texts(items).containsAll(List.of("实况天气", "今日天气", "明日天气")));
        AppHost.tap(AppHost.row(items, "实况天气"));
        AppHost.tap(AppHost.row(items, "明日天气"));
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(ticked(items, "实况天气"));
        assertFalse(ticked(items, "明日天气"));
        AppHost.tap(custom.findViewById(R.id.btn_switch));
        assertEquals("已开启", ((TextView) custom.findViewById(R.id.btn_switch)).getText().toString());
        AppHost.tap(custom.findViewById(R.id.ib_back));
        assertTrue(custom.isFinishing());
        host.leave(custom);

        // Opened again, the page shows what was kept.
        AppHost.tap(voice.findViewById(R.id.custom_voice_text));
        Activity again = host.next(voice);
        RecyclerView kept = again.findViewById(R.id.recyclerView);
        assertTrue(ticked(kept, "实况天气"));
        assertTrue(ticked(kept, "今日天气"));
        assertFalse(ticked(kept, "明日天气"));
        assertEquals("已开启", ((TextView) again.findViewById(R.id.btn_switch)).getText().toString());
    }

    private static boolean ticked(RecyclerView items, String name) {
        return ((CheckBox) AppHost.row(items, name).findViewById(R.id.item_check)).isChecked();
    }
}
