package com.lu.ashionweather.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.weather.receiver.HomeScreen;
import com.lu.weather.service.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the notification settings start the service that posts Beijing's weather; switching it off removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NotifySetJobTest {
    private final AppHost host;

    public NotifySetJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void notificationShowsTheCityWeatherUntilSwitchedOff() throws Exception {
        HomeScreen.startInBeijing(host);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app).clearStartedServices();

        Activity settings = Robolectric.buildActivity(NotifySetActivity.class,
                new Intent(app, NotifySetActivity.class)).setup().get();
        assertTrue(settings.findViewById(R.id.first_switch).isSelected());

        // the screen starts the service for the notification that is on by default
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        AppHost.idle(Duration.ofSeconds(6));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(10001);
        List<String> shown = AppHost.texts(posted.contentView.apply(app, new FrameLayout(app)));
        assertTrue(shown.toString(), shown.contains("北京"));

        Thread.sleep(600);
        settings.findViewById(R.id.first_switch).performClick();
        assertFalse(WeatherUtils.isShowNotif(app));
        assertNull(shadowOf(manager).getNotification(10001));
    }
}
