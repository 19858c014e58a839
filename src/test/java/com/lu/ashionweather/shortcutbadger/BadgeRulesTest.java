/*
 * Checks that a reminder count is turned into an icon badge only once per day when the phone's
 * brand is Xiaomi. The first reminder must start BadgeIntentService. That service, when run by
 * hand, posts a notification whose text carries the count. A second reminder on the same day
 * starts no service at all.
 */
package com.lu.ashionweather.shortcutbadger;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lu.ashionweather.utils.WeatherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The icon badge of unread reminders: on a Xiaomi launcher it comes as a notification, once a day. */
@RunWith(RobolectricTestRunner.class)
public class BadgeRulesTest {

    @Test
    public void reminderBadgeIsPostedOnceADay() {
        // The Xiaomi brand is what routes the badge through a notification service.
        ShadowBuild.setBrand("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        // Services started before this point are cleared, so the next started service is the one
        // this reminder starts.
        shadowOf(app).clearStartedServices();

        WeatherUtils.showReminderNotification(5);
        Intent badge = shadowOf(app).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), badge.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // service and hands it the intent directly.
        Robolectric.buildService(BadgeIntentService.class, badge).create().get().onHandleIntent(badge);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您有5条提醒信息，请您查看", shadowOf(posted).getContentText().toString());

        WeatherUtils.showReminderNotification(7);
        // The day's badge has already been sent, so a count of 7 starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
