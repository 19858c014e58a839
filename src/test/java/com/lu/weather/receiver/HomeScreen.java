package com.lu.weather.receiver;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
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
import android.widget.FrameLayout;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's part of a device, for Robolectric: widgets placed on a home screen, the broadcasts
 * the system sends their provider, and the views a provider pushes by its component name (which
 * Robolectric's AppWidgetManager drops). Tests that use it name {@link Shadow} in their @Config.
 * Like the system it reads each provider's appwidget-provider xml (Robolectric reads none), shows the
 * widgets in a window of its own, a page after another as they fit, with the notification shade over
 * them, opens a widget's configure screen after placing it, and runs the services the app starts.
 */
public final class HomeScreen {

    private static int nextId = 1;
    private static ActivityController<Activity> home;
    private static LinearLayout shade;
    private static final Map<Integer, FrameLayout> cells = new HashMap<>();
    private static final Map<Activity, Integer> configuring = new HashMap<>();
    private static final Set<Integer> removed = new HashSet<>();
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
        settle();
        boolean first = manager.getAppWidgetIds(component).length == 0;
        shadowOf(manager).addBoundWidget(id, info(component));
        makeRoom(id, manager.getAppWidgetInfo(id).minHeight);
        AppWidgetProvider receiver = receiver(component);
        if (first) {
            receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(component));
        }
        receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        AppHost.idle(Duration.ofSeconds(1));
        return id;
    }

    /** The provider's receiver: the system's broadcasts go to it alone (Robolectric hands an explicit broadcast to every receiver of its action). */
    private static AppWidgetProvider receiver(ComponentName component) {
        try {
            return Class.forName(component.getClassName()).asSubclass(AppWidgetProvider.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * Opens the widget's configure screen with the widget's id, as a launcher does once the widget is placed;
     * should the screen close with RESULT_CANCELED, the launcher takes the widget off again.
     */
    public static Activity configure(int widgetId) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName configure = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId).configure;
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(configure.getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            configuring.put(screen, widgetId);
            AppHost.idle(Duration.ofSeconds(2));
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the widget shows now, in its place on the home screen's page (the user turns to that page), or null before any or once removed. */
    public static View view(int widgetId) {
        settle();
        FrameLayout cell = cells.get(widgetId);
        if (cell == null) {
            return null;
        }
        View view = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        if (view != null && view.getParent() != cell) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            cell.removeAllViews();
            cell.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup pages = (ViewGroup) cell.getParent().getParent();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(pages.getChildAt(i) == cell.getParent() ? View.VISIBLE : View.GONE);
        }
        shade.setVisibility(View.GONE);
        AppHost.idle(Duration.ofMillis(100));
        return view;
    }

    /** The notification of the id as the pulled-down shade shows it now: the one posted last, or null when none is posted. */
    public static View notification(int id) {
        Application app = RuntimeEnvironment.getApplication();
        window();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        shade.removeAllViews();
        if (posted == null) {
            return null;
        }
        View view = posted.contentView.apply(app, shade);
        shade.addView(view);
        shade.setVisibility(View.VISIBLE);
        AppHost.idle(Duration.ofMillis(100));
        return view;
    }

    /** The home screen's window: pages of widgets one above another, and over them the notification shade. */
    private static FrameLayout window() {
        Application app = RuntimeEnvironment.getApplication();
        if (home == null || home.get().getApplication() != app) {
            home = Robolectric.buildActivity(Activity.class).setup();
            FrameLayout window = new FrameLayout(home.get());
            shade = new LinearLayout(home.get());
            window.addView(shade, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            home.get().setContentView(window);
            cells.clear();
            configuring.clear();
            removed.clear();
            AppHost.idle(Duration.ofMillis(100));
        }
        return (FrameLayout) shade.getParent();
    }

    /** A place of the widget's height on the last page, or on a new page when the last has no room left, as a launcher finds one. */
    private static void makeRoom(int widgetId, int height) {
        FrameLayout window = window();
        int room = window.getHeight() > 0 ? window.getHeight() : window.getResources().getDisplayMetrics().heightPixels;
        LinearLayout page = window.getChildCount() > 1 ? (LinearLayout) window.getChildAt(window.getChildCount() - 2) : null;
        int used = 0;
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            used += page.getChildAt(i).getLayoutParams().height;
        }
        if (page == null || used > 0 && used + height > room) {
            page = new LinearLayout(window.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            window.addView(page, window.getChildCount() - 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FrameLayout cell = new FrameLayout(window.getContext());
        page.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        cells.put(widgetId, cell);
    }

    /** What the launcher does once a configure screen it opened has closed: a cancelled one takes its widget off the home screen. */
    private static void settle() {
        window();
        for (Iterator<Map.Entry<Activity, Integer>> it = configuring.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Integer> screen = it.next();
            if (screen.getKey().isFinishing()) {
                it.remove();
                if (shadowOf(screen.getKey()).getResultCode() == Activity.RESULT_CANCELED) {
                    remove(screen.getValue());
                }
            }
        }
    }

    /** Takes the widget off the home screen: the system tells its provider, and no longer counts it. */
    private static void remove(int widgetId) {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName component = manager.getAppWidgetInfo(widgetId).provider;
        removed.add(widgetId);
        FrameLayout cell = cells.remove(widgetId);
        ((ViewGroup) cell.getParent()).removeView(cell);
        AppWidgetProvider receiver = receiver(component);
        receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        if (manager.getAppWidgetIds(component).length == 0) {
            receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(component));
        }
        AppHost.idle(Duration.ofSeconds(1));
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

        @Implementation
        @Override
        protected int[] getAppWidgetIds(ComponentName provider) {
            return Arrays.stream(super.getAppWidgetIds(provider)).filter(id -> !removed.contains(id)).toArray();
        }
    }
}
