/*
 * Checks that opening the notification setting starts NotificationService, that creating that
 * service starts and binds HostAssistantService, and that losing that binding starts the partner
 * again. Robolectric only records started services, so the test takes each Intent off the
 * application's started-service queue in order and builds the service itself from it.
 */
package com.lu.weather.service;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.setting.NotifySetJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 23: 通知栏天气 of the me tab's settings starts the notification service, which keeps a partner service
 * alive, and starts it again when it is killed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class KeepAliveJobTest {
    private final AppHost host;

    public KeepAliveJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void notificationServiceStartsAndRestartsItsPartner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotifySetJobTest.open(host);

        // the system creates the service the screen started; it starts and binds its partner
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // Building and creating the service runs its onCreate, which must start and bind the
        // partner for the next two checks to find them.
        Robolectric.buildService(NotificationService.class, service).create();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HostAssistantService.class.getName(), started.getComponent().getClassName());
        List<ServiceConnection> links = shadowOf(app).getBoundServiceConnections();
        // The last entry is the connection bound most recently, that is, by the service just
        // created.
        ServiceConnection link = links.get(links.size() - 1);

        // Calling onServiceDisconnected directly is what the system would do when the partner
        // dies; the service is expected to start the partner again, seen as the next started
        // service.
        link.onServiceDisconnected(new ComponentName(app, HostAssistantService.class));
        assertEquals(HostAssistantService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
