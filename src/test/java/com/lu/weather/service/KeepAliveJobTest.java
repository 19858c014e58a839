package com.lu.weather.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the notification service keeps a partner service alive, and starts it again when it is killed. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveJobTest {

    @Test
    public void notificationServiceStartsAndRestartsItsPartner() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(NotificationService.class).create();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HostAssistantService.class.getName(), started.getComponent().getClassName());
        ServiceConnection link = shadowOf(app).getBoundServiceConnections().get(0);

        link.onServiceDisconnected(new ComponentName(app, HostAssistantService.class));
        assertEquals(HostAssistantService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
