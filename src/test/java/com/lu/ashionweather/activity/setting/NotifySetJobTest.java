package com.lu.ashionweather.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.weather.receiver.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.weather.ui.NotificationUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the notification settings of the me tab's settings start the service that posts Beijing's
 * weather, colour it, keep the sport and warning choices, and take it away when switched off.
 */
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

    /** The weather notification as the shade shows it now. */
    private static View notification() {
        return HomeScreen.notification(10001);
    }

    /** The colour of the city name (北京) that the view shows, or 0 when it shows none. */
    private static int cityColour(View view) {
        if (view instanceof TextView && AppHost.texts(view).contains("北京")) {
            return ((TextView) view).getCurrentTextColor();
        }
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && i < ((ViewGroup) view).getChildCount(); i++) {
            int colour = cityColour(((ViewGroup) view).getChildAt(i));
            if (colour != 0) {
                return colour;
            }
        }
        return 0;
    }

    /** A new user's start in 北京, then the me tab's 设置 → 通知栏天气; the services started before it are forgotten. */
    public static Activity open(AppHost host) {
        Activity main = host.next(FirstCity.beijing(host));
        AppHost.tap(main.findViewById(R.id.radio_settings));
        AppHost.tap(main.findViewById(R.id.micc_set));
        Activity settings = host.next(main);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        AppHost.tap(settings.findViewById(R.id.notify_set_item));
        Activity notify = host.next(settings);
        assertTrue(String.valueOf(notify), notify instanceof NotifySetActivity);
        return notify;
    }

    @Test
    public void notificationSettingsOfTheMeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity notify = open(host);
        List<String> shown = AppHost.texts(notify.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(app.getString(R.string.widgets_notify_show),
                app.getString(R.string.widgets_notify_color), app.getString(R.string.notif_blue))));
        assertTrue(notify.findViewById(R.id.first_switch).isSelected());

        // the screen starts the service for the notification that is on by default: Beijing's weather
        HomeScreen.runStartedServices();
        assertTrue(AppHost.texts(notification()).toString(), AppHost.texts(notification()).contains("北京"));

        // 通知栏颜色 opens the colour choices; red, confirmed, is named on the row and colours the notification
        AppHost.tap(notify.findViewById(R.id.second_city_layout));
        Dialog colours = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(colours.getWindow().getDecorView()).contains(app.getString(R.string.notif_red)));
        AppHost.tap(colours.findViewById(R.id.id_7f0907a8));
        AppHost.tap(colours.findViewById(R.id.id_7f090f12));
        int red = app.getColor(R.color.colorTextRed);
        assertEquals(app.getString(R.string.notif_red), ((TextView) notify.findViewById(R.id.city_name)).getText().toString());
        AppHost.idleUntil(() -> cityColour(notification()) == red, Duration.ofSeconds(5));
        assertEquals(red, cityColour(notification()));

        // the sport reminder (off at first) and the warnings (on at first) keep what the switches say
        AppHost.tap(notify.findViewById(R.id.movement_switch));
        AppHost.tap(notify.findViewById(R.id.warning_switch));
        assertTrue(NotificationUtils.isSportNotifyOn(app));
        assertFalse(NotificationUtils.isWeatherAlertOn(app));

        // switching the notification off takes it away; on again, the service draws it anew, in the chosen colour
        AppHost.tap(notify.findViewById(R.id.first_switch));
        assertFalse(WeatherUtils.isShowNotif(app));
        assertNull(notification());
        AppHost.tap(notify.findViewById(R.id.first_switch));
        HomeScreen.runStartedServices();
        assertTrue(AppHost.texts(notification()).toString(), AppHost.texts(notification()).contains("北京"));
        assertEquals(red, cityColour(notification()));
        // the back arrow closes the screen
        AppHost.tap(notify.findViewById(R.id.title_left));
        assertTrue(notify.isFinishing());
    }
}
