package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the voice alarm screen lists the alarms: 添加闹钟 then 保存 list one, and its row opens it again with 删除,
 * whose confirmation (its question, 取消 and 删除 on screen) takes it off the list and the system's alarms. Only the
 * manifest names this screen: nothing in the app opens it, so the test opens it after a new user's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AlarmClockListTest {
    private final AppHost host;

    public AlarmClockListTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /** The screen that asked for a result gets the one the other screen finished with, as the system hands it on. */
    private static void answer(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, from == null ? Activity.RESULT_CANCELED : shadowOf(from).getResultCode(),
                from == null ? null : shadowOf(from).getResultIntent());
        AppHost.idle(Duration.ofSeconds(1));
    }

    @Test
    public void anAlarmRowOpensForEditAndDelete() throws Exception {
        FirstCity.beijing(host);
        Activity alarms = Robolectric.buildActivity(SetVoiceAlarmClockActivity.class).setup().get();
        AppHost.idle(Duration.ofSeconds(1));
        AppHost.tap(alarms.findViewById(R.id.tvAddAlarmTime));
        answer(alarms, shadowOf(alarms).getNextStartedActivity(), null); // the system's battery page, asked first
        Activity time = host.next(alarms);
        AppHost.tap(time.findViewById(R.id.btnSave));
        answer(alarms, time.getIntent(), time);

        // the row's tap target shows the time, 上午/下午 and the repeat day
        ListView list = alarms.findViewById(R.id.listViewTime);
        View row = list.getChildAt(0).findViewById(R.id.llyContent);
        List<String> shown = AppHost.texts(row);
        assertEquals(shown.toString(), 3, shown.size());
        assertTrue(shown.toString(), shown.get(0).matches("\\d\\d:\\d\\d") && shown.get(1).matches("上午|下午"));
        AppHost.tap(row);
        Activity edit = host.next(alarms);
        assertTrue(String.valueOf(edit), edit instanceof SetAlarmClockTimeActivity);
        assertTrue(AppHost.texts(edit.findViewById(R.id.rl_title)).containsAll(List.of("闹钟时间", "删除")));

        // a new hour on the wheel is a change: back asks to save it instead of leaving without it
        NumberPicker hour = (NumberPicker) ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.flAlarmClockTime)).getChildAt(0)).getChildAt(1);
        hour.setValue(hour.getValue() % 12 + 1);
        edit.onBackPressed();
        AppHost.idle(Duration.ofSeconds(1));
        assertFalse(edit.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        List<String> asked = AppHost.texts(ask.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.contains("闹钟已修改，是否保存？"));
        ask.dismiss();

        AppHost.tap(edit.findViewById(R.id.tv_right_title));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(List.of("确定删除所选内容吗？", "取消", "删除"), AppHost.texts(confirm.getWindow().getDecorView()));
        AppHost.tap(confirm.findViewById(R.id.tv_bottom_right));
        answer(alarms, edit.getIntent(), edit);
        assertEquals(List.of(), AppHost.texts(list));
        assertNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        // three alarms, the first deleted, then one more: all three left on the list are set in the system
        for (int i = 0; i < 3; i++) {
            addAlarm(alarms);
        }
        AppHost.tap(list.getChildAt(0).findViewById(R.id.llyContent));
        edit = host.next(alarms);
        AppHost.tap(edit.findViewById(R.id.tv_right_title));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_right));
        answer(alarms, edit.getIntent(), edit);
        addAlarm(alarms);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    /** 添加闹钟 (the battery page first), then 保存 on the time page. */
    private void addAlarm(Activity alarms) {
        AppHost.tap(alarms.findViewById(R.id.tvAddAlarmTime));
        answer(alarms, shadowOf(alarms).getNextStartedActivity(), null);
        Activity time = host.next(alarms);
        AppHost.tap(time.findViewById(R.id.btnSave));
        answer(alarms, time.getIntent(), time);
    }
}
