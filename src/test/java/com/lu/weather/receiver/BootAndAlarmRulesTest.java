/*
 * Drives the app's receivers inside Robolectric. A boot broadcast is sent and the main looper
 * idled so its receiver runs, then the started-service record shows what it started. Alarms are
 * set through AlarmClockUtils and read back from the shadow AlarmManager. Sending a scheduled
 * alarm's PendingIntent delivers the broadcast the system would send when it rings.
 */
package com.lu.weather.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lu.ashionweather.activity.setting.AlarmClockActivity;
import com.lu.ashionweather.bean.AlarmClockEntity;
import com.lu.ashionweather.enums.AlarmClockCycle;
import com.lu.ashionweather.utils.AlarmClockUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.weather.service.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** When the boot and alarm broadcasts start the notification service and ring the weather alarm clock. */
@RunWith(RobolectricTestRunner.class)
public class BootAndAlarmRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clears earlier starts first, so only a service started by this broadcast is seen. Idling the
     * main looper lets the queued broadcast reach its receiver. Returns the first started
     * service's class name, or null when none started.
     */
    private String bootStartsService() {
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void bootStartsTheNotificationServiceOnlyForTheNotificationOrAPlacedWidget() {
        WeatherUtils.setShowNotif(app, false);
        // With the notification off and no widget flag committed yet, boot starts nothing.
        assertNull(bootStartsService());

        // The widget_5x2 flag alone is enough for boot to start the service.
        PrefsUtil.putBooleanCommit(app, "widget_5x2", true);
        assertEquals(NotificationService.class.getName(), bootStartsService());

        // The reverse case: widget flag off, notification on.
        PrefsUtil.putBooleanCommit(app, "widget_5x2", false);
        WeatherUtils.setShowNotif(app, true);
        assertEquals(NotificationService.class.getName(), bootStartsService());
    }

    @Test
    public void everyDayAlarmRingsTheNextDayAndRearmsItselfADayLater() throws Exception {
        AlarmClockEntity entity = new AlarmClockEntity();
        entity.setId(3);
        entity.setAlarmClockCycles(new AlarmClockCycle[]{AlarmClockCycle.EveryDay});
        // One minute in the past, so today's ring time has gone and the first trigger is a day
        // later: earlierToday + INTERVAL_DAY (86,400,000 ms).
        long earlierToday = System.currentTimeMillis() - 60_000;
        entity.setAlarmTimeMill(earlierToday);
        AlarmClockUtils.setAlarmClock(app, entity, null);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        assertEquals(earlierToday + AlarmManager.INTERVAL_DAY, first.getTriggerAtMs());

        // Fires the alarm as the system would; idling lets the receiver start the ringing screen
        // and set the next alarm.
        first.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent ringing = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClockActivity.class.getName(), ringing.getComponent().getClassName());
        assertEquals(3, ((AlarmClockEntity) ringing.getSerializableExtra("entity")).getId());
        // Rearmed one more day on: earlierToday + 172,800,000 ms.
        assertTrue(alarms.getScheduledAlarms().stream()
                .anyMatch(a -> a.getTriggerAtMs() == earlierToday + 2 * AlarmManager.INTERVAL_DAY));
    }

    @Test
    public void twoAlarmsKeepEveryDayTheyRingOn() {
        // One hour ahead, so today's time has not yet passed.
        long laterToday = System.currentTimeMillis() + 3_600_000;
        AlarmClockEntity first = new AlarmClockEntity();
        first.setId(1);
        first.setAlarmClockCycles(new AlarmClockCycle[]{AlarmClockCycle.Monday, AlarmClockCycle.Tuesday, AlarmClockCycle.Wednesday});
        first.setAlarmTimeMill(laterToday);
        AlarmClockEntity second = new AlarmClockEntity();
        second.setId(2);
        second.setAlarmClockCycles(new AlarmClockCycle[]{AlarmClockCycle.Tuesday});
        second.setAlarmTimeMill(laterToday);
        AlarmClockUtils.setAlarmClock(app, first, null);
        AlarmClockUtils.setAlarmClock(app, second, null);

        // One alarm per weekday per entity: three for the first and one for the second make 4. The
        // second's Tuesday alarm does not replace the first's.
        assertEquals(4, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
