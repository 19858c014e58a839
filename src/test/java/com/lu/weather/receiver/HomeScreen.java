package com.lu.weather.receiver;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;


import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's part of a device, for Robolectric: widgets placed on a home screen, the broadcasts
 * the system sends their provider, and the views a provider pushes by its component name (which
 * Robolectric's AppWidgetManager drops). Tests that use it name {@link Shadow} in their @Config.
 * Like the system it reads each provider's appwidget-provider xml (Robolectric reads none), shows the
 * widgets in a window of its own, opens a widget's configure screen after placing it, and runs the
 * services the app starts.
 */
public final class HomeScreen {

    private static int nextId = 1;
    private static ActivityController<Activity> home;
    private static final Map<Integer, View> shown = new HashMap<>();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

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
        shadowOf(manager).addBoundWidget(id, info(component));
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

    /** The id of the widget placed last. */
    public static int lastPlaced() {
        return nextId - 1;
    }

    /** The provider's info as the system reads it from the xml its receiver's meta-data names. */
    static AppWidgetProviderInfo info(ComponentName component) {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        try {
            info.providerInfo = context.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA);
            int xml = info.providerInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            XmlResourceParser parser = context.getResources().getXml(xml);
            while (parser.next() != XmlPullParser.START_TAG) {
            }
            TypedArray values = context.obtainStyledAttributes(Xml.asAttributeSet(parser),
                    new int[]{android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.initialLayout, android.R.attr.configure});
            info.minWidth = values.getDimensionPixelSize(0, 0);
            info.minHeight = values.getDimensionPixelSize(1, 0);
            info.initialLayout = values.getResourceId(2, 0);
            String configure = values.getString(3);
            if (configure != null) {
                info.configure = new ComponentName(context.getPackageName(), configure);
            }
            values.recycle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    /** Opens the widget's configure screen with the widget's id, as a launcher does once the widget is placed. */
    public static Activity configure(int widgetId) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName configure = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId).configure;
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(configure.getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            AppHost.idle(Duration.ofSeconds(2));
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the widget shows now, in the home screen's window: the views its provider pushed last, or null before any. */
    public static View view(int widgetId) {
        View view = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        if (view != null && view != shown.get(widgetId)) {
            View before = shown.put(widgetId, view);
            if (before != null && before.getParent() != null) {
                ((ViewGroup) before.getParent()).removeView(before);
            }
            int height = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()).getAppWidgetInfo(widgetId).minHeight;
            show(view, height);
        }
        return view;
    }

    /** Shows the view in the system's window (the home screen, or the notification shade), so that it is on screen. */
    public static View show(View view, int height) {
        Application app = RuntimeEnvironment.getApplication();
        if (home == null || home.get().getApplication() != app) {
            home = Robolectric.buildActivity(Activity.class).setup();
            LinearLayout screen = new LinearLayout(home.get());
            screen.setOrientation(LinearLayout.VERTICAL);
            home.get().setContentView(screen);
            shown.clear();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewGroup) ((ViewGroup) home.get().findViewById(android.R.id.content)).getChildAt(0))
                .addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        AppHost.idle(Duration.ofMillis(100));
        return view;
    }

    /** Runs the services the app asked to start since the last call, one instance a service as the system keeps it. */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        for (int i = 0; i < 20 && (started = shadowOf(app).getNextStartedService()) != null; i++) {
            if (started.getComponent() == null) {
                continue; // an action another app would serve
            }
            try {
                String name = started.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null || service.get().getApplication() != app) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
                    services.put(name, service);
                }
                service.withIntent(started).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        AppHost.idle(Duration.ofSeconds(6));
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
