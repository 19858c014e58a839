package com.lu.ashionweather.broadcast;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.broadcast.ui.ForecastHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 12: the 我的 tab's voice assistant (speaker choice) and its custom broadcast contents, whose preview speaks
 * the weather of the city the home shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = VoiceBroadcastTest.Speaker.class, instrumentedPackages = "com.iflytek.cloud")
public class VoiceBroadcastTest {

    /** The device's speech engine, as the user hears it: the texts the app gives it to speak. */
    @Implements(SpeechSynthesizer.class)
    public static class Speaker {
        static final List<String> spoken = new ArrayList<>();

        @Implementation
        protected int startSpeaking(String text, SynthesizerListener listener) {
            spoken.add(text);
            return SpeechError.ENGINE_NOT_INSTALLED;
        }
    }

    private final AppHost host;

    public VoiceBroadcastTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * With 上海 added and shown, choose a speaker, then untick a broadcast item (the first one stays ticked), hear the
     * preview speak 上海's weather, and switch the broadcast on.
     */
    @Test
    public void chooseSpeakerAndCustomBroadcast() {
        Speaker.spoken.clear();
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        FirstCity.addFromHome(host, main, "上海");
        AppHost.idleUntil(() -> AppHost.texts(main.getWindow().getDecorView()).contains("小雨"), Duration.ofSeconds(10));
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
        AppHost.tap(custom.findViewById(R.id.tv_audition));
        String heard = Speaker.spoken.get(Speaker.spoken.size() - 1);
        assertTrue(heard, heard.contains("上海,当前天气,小雨,19度") && heard.contains("今天天气"));
        assertFalse(heard, heard.contains("北京") || heard.contains("明天天气"));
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

    /** In the custom broadcast list, a row dragged up one place and then tapped acts on its own item. */
    @Test
    public void aDraggedRowActsOnItsOwnItemWhenTapped() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BroadcastBean> items = ForecastHelper.loadBroadcasts();
        CustomBroadcastAdapter adapter = new CustomBroadcastAdapter(page, items);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        page.setContentView(list);
        AppHost.idle(Duration.ofSeconds(1));
        List<String> acted = new ArrayList<>();
        adapter.setOnClickItemListener((view, position) -> acted.add(items.get(position).getName()));

        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(2);
        String name = items.get(2).getName();
        // the drag helper's callback moves the row onto row 1, as a finger on its handle does
        assertTrue(adapter.new ItemDragCallback().onMove(list, dragged, list.findViewHolderForAdapterPosition(1)));
        AppHost.idle(Duration.ofSeconds(1));
        AppHost.tap(dragged.itemView);
        assertEquals(List.of(name), acted);
    }

    private static boolean ticked(RecyclerView items, String name) {
        return ((CheckBox) AppHost.row(items, name).findViewById(R.id.item_check)).isChecked();
    }
}
