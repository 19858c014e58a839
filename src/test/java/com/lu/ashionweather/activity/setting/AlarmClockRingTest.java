/*
 * Checks the weather alarm from scheduling to stopping. After a new user starts in 北京 and the
 * weather is loaded, an every-day alarm is set through AlarmClockUtils with that weather. The test
 * fires it by hand. The ringing screen built from the started intent must show 北京, 16℃, 27℃, a
 * night label and the stop text. Tapping stop then finishes the screen.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.AlarmClockEntity;
import com.lu.ashionweather.enums.AlarmClockCycle;
import com.lu.ashionweather.utils.AlarmClockUtils;
import com.lu.ashionweather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the weather alarm clock rings (the alarm the voice alarm screen saves, fired by the
 * system): the ringing screen shows the city and today's weather, and 停止 ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AlarmClockRingTest {
    private final AppHost host;

    public AlarmClockRingTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void ringingAlarmShowsTheCityWeatherAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirstCity.beijing(host);
        // setAlarmClock takes the weather stored under this key, so the test waits up to 20 s for
        // the map to hold it.
        assertTrue(AppHost.idleUntil(() -> WeatherUtils.getWeatherMap().get("CN101010100") != null, Duration.ofSeconds(20)));

        // an every-day alarm, as 添加 then 保存 leave it, with the city's weather
        AlarmClockEntity entity = new AlarmClockEntity();
        entity.setId(1);
        entity.setAlarmClockCycles(new AlarmClockCycle[]{AlarmClockCycle.EveryDay});
        // One minute ahead, so the alarm time lies in the future when it is scheduled.
        entity.setAlarmTimeMill(System.currentTimeMillis() + 60_000);
        AlarmClockUtils.setAlarmClock(app, entity, WeatherUtils.getWeatherMap().get("CN101010100"));
        // Robolectric does not fire alarms when they fall due, so the scheduled alarm's
        // PendingIntent is sent directly.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        AppHost.idle(Duration.ofSeconds(1));

        // Sending the alarm starts the ringing screen, and its intent is read from the
        // application's started activities and built into the real screen.
        Intent ringing = shadowOf(app).getNextStartedActivity();
        Activity alarm = Robolectric.buildActivity(AlarmClockActivity.class, ringing).setup().get();
        AppHost.idle(Duration.ofSeconds(1));
        List<String> shown = AppHost.texts(alarm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "16℃", "27℃", app.getString(R.string.widgets_alarm_stop))));
        // One text must end with the night label in brackets, for example "16℃(<label_night>)".
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.endsWith("(" + app.getString(R.string.label_night) + ")")));

        AppHost.tap(alarm.findViewById(R.id.btnStop));
        assertTrue(alarm.isFinishing());
    }
}
