package com.lu.weather.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;


import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's part of a device, for Robolectric: widgets placed on a home screen, the broadcasts
 * the system sends their provider, and the views a provider pushes by its component name (which
 * Robolectric's AppWidgetManager drops). Tests that use it name {@link Shadow} in their @Config.
 */
public final class HomeScreen {

    private static int nextId = 1;

    /** The user's first start: consent, then 北京 from the hot cities; its weather comes from the local server. */
    public static void startInBeijing(AppHost host) {
        FirstCity.beijing(host);
    }

    /** Places a widget of the provider, as a user does from the launcher's widget list. */
    public static int place(Class<? extends AppWidgetProvider> provider) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(context, provider);
        int id = nextId++;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        boolean first = manager.getAppWidgetIds(component).length == 0;
        shadowOf(manager).bindAppWidgetId(id, component);
        // the system's broadcasts go to this provider alone (Robolectric hands an explicit broadcast to every receiver of its action)
        AppWidgetProvider receiver;
        try {
            receiver = provider.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (first) {
            receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(component));
        }
        receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        AppHost.idle(Duration.ofSeconds(1));
        return id;
    }

    /** What the widget shows now: the views its provider pushed last, or null before any. */
    public static View view(int widgetId) {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
    }

    /** Robolectric's AppWidgetManager with the provider-wide update a launcher applies to each widget. */
    @Implements(AppWidgetManager.class)
    public static class Shadow extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
