package com.lu.ashionweather;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import app.util.UrlConfig;
import com.lu.weather.service.VoicePlayService;
import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device, for Robolectric: the local weather server the app's base URLs point
 * at, the launcher the manifest names, and the screens the app asks to start.
 */
public final class AppHost {

    private final LocalServer server;
    private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    /**
     * Starts the local server on the common data (src/test/resources/localserver); a test that needs the
     * server to answer otherwise (another config, ad spots) names its own folders under
     * src/test/resources/servers, searched first.
     */
    public AppHost(String... servers) throws java.io.IOException {
        File[] roots = new File[servers.length + 1];
        for (int i = 0; i < servers.length; i++) {
            roots[i] = new File("src/test/resources/servers", servers[i]);
        }
        roots[servers.length] = new File("src/test/resources/localserver");
        server = new LocalServer(roots);
        UrlConfig.hostOverride = "http://127.0.0.1:" + server.start(0);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), VoicePlayService.class),
                Robolectric.buildService(VoicePlayService.class).create().get().onBind(null));
        // no request leaves this machine: one to another host (a library's own) is refused here
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException failure) {
            }
        });
    }

    /** Starts the launcher activity of the manifest, as a tap on the app's icon does. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the screen that the given one asked for last, or returns null when it asked for none. */
    public Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            Activity activity = screen.get();
            screens.put(activity, screen);
            idle(Duration.ofSeconds(3));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends a screen the host started that finished, through pause, stop and destroy, as the device does. */
    public void leave(Activity activity) {
        screens.remove(activity).pause().stop().destroy();
        idle(Duration.ofSeconds(1));
    }

    /** Brings a screen the host started back to the front after another covered it, as going back does on a device. */
    public void toFront(Activity activity) {
        screens.get(activity).pause().stop().restart().resume();
        idle(Duration.ofSeconds(1));
    }

    /** A finger drawn 200 px down the page from near its top, then lifted. */
    public static void pull(View page) {
        long down = SystemClock.uptimeMillis();
        int[] y = {100, 130, 200, 300};
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, y[0], 0));
        for (int i = 1; i < y.length; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L * i, MotionEvent.ACTION_MOVE, 160, y[i], 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 160, y[y.length - 1], 0));
    }

    /**
     * A user's tap, then the main thread runs on: the app drops a second tap within 500 ms of the last (FastClickUtil).
     * A user taps only what shows, so a view that does not fails the test. A list's row with no click of its own is
     * the list's item click, as a finger on it gives.
     */
    public static void tap(View view) {
        if (!shows(view)) {
            throw new AssertionError("tapped a view that does not show: " + view); // its id name, place and flags
        }
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idle(Duration.ofMillis(500));
    }

    /**
     * Lets the main thread run for the given time, as the clock of a device would, and then each other looper (the
     * location SDK's, the app's worker threads) run what has fallen due by then, waiting till it has: on a device those
     * threads keep up with the clock, while here, on a busy machine, a looper left to itself falls behind the paused
     * clock or sleeps past its wake-up and holds its due work.
     */
    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                try {
                    shadowOf(looper).idle();
                } catch (IllegalStateException quitMeanwhile) {
                    // the looper quit, or its thread died, after the list was taken: nothing of it is left to run
                }
            }
        }
    }

    /**
     * Lets the main thread run for the given time frame by frame, moving each view's scroll animation on (a
     * pager's page change after a tab tap, a list's smooth scroll) as a device's drawing does; Robolectric draws nothing.
     */
    public static void frames(View root, Duration time) {
        for (long elapsed = 0; elapsed < time.toMillis(); elapsed += 16) {
            idle(Duration.ofMillis(16));
            computeScroll(root);
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Runs the main thread until a dialog of the type shows (another, such as the update offer, may show beside it); returns it. */
    public static <T extends Dialog> T shownDialog(Class<T> type) {
        return shownDialog(type, Duration.ofSeconds(10));
    }

    public static <T extends Dialog> T shownDialog(Class<T> type, Duration wait) {
        List<Dialog> found = new ArrayList<>();
        if (!idleUntil(() -> ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .findFirst().map(found::add).isPresent(), wait)) {
            throw new AssertionError("no " + type.getSimpleName() + " shows");
        }
        return type.cast(found.get(0));
    }

    /** From here the window manager places a window by its size and gravity, as a device's does (until close). */
    public static void placeWindowsBySize() {
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
    }

    /** Fails unless the dialog floats centred over the dimmed screen, as high as its card (windows placed by size). */
    public static void assertFloatsCentred(Dialog dialog) {
        View window = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        DisplayMetrics screen = window.getResources().getDisplayMetrics();
        if (window.getHeight() >= screen.heightPixels || at[0] != (screen.widthPixels - window.getWidth()) / 2
                || at[1] != (screen.heightPixels - window.getHeight()) / 2
                || (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == 0) {
            throw new AssertionError("window " + window.getWidth() + "x" + window.getHeight() + " at " + at[0] + "," + at[1]
                    + " on " + screen.widthPixels + "x" + screen.heightPixels + ", flags " + dialog.getWindow().getAttributes().flags);
        }
    }

    /** Runs the main thread until the condition holds (network answers come on other threads). */
    public static boolean idleUntil(BooleanSupplier condition, Duration timeout) {
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    /** Scrolls the page or list that holds the view until the view's top is at its top, as a user's swipe does. */
    public static void scrollTo(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ScrollView || v instanceof NestedScrollView || v instanceof RecyclerView) {
                int top = 0;
                for (View c = view; c != v; c = (View) c.getParent()) {
                    top += c.getTop();
                }
                if (!(v instanceof RecyclerView)) {
                    v.scrollTo(0, top);
                } else {
                    v.scrollBy(0, top);
                }
                break;
            }
        }
        AppHost.idle(Duration.ofMillis(500));
    }

    /**
     * The texts on screen under the view, in layout order: a text view counts when it and every parent are
     * visible and it has an area inside the window.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && shows(view)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether the view shows: it and every parent are visible and it has an area inside the window. */
    private static boolean shows(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The texts that show a name of the app's resources (a string or a view id) in place of words: the text is
     * such a name, or holds one of four or more letters as a word of its own.
     */
    public static List<String> resourceNames(Collection<String> texts) {
        List<String> found = new ArrayList<>();
        for (String text : texts) {
            for (Class<?> type : new Class<?>[] {R.string.class, R.id.class}) {
                for (java.lang.reflect.Field field : type.getFields()) {
                    String name = field.getName();
                    if (text.equals(name) || name.length() >= 4 && text.contains(name)
                            && Pattern.compile("(?<![A-Za-z_])" + Pattern.quote(name) + "(?![A-Za-z0-9_])").matcher(text).find()) {
                        found.add(name + " in " + text);
                    }
                }
            }
        }
        return found;
    }

    /** What the app last sent in a request body to the path (a POST), or null. */
    public String received(String path) {
        return server.lastBody(path);
    }

    /** How many requests the app has sent to the path. */
    public int requests(String path) {
        return server.requests(path);
    }

    public void close() {
        System.clearProperty("robolectric.windowManager.useRequestedSize");
        UrlConfig.hostOverride = null;
        server.stop();
    }

    /** A finger's tap on the middle of the view, handed to the list (or other parent) as a device hands it, at a user's pace. */
    public static void touch(ViewGroup list, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        try {
            Thread.sleep(510); // the app drops a tap within 500 ms of the last
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ofSeconds(1));
    }

    /** The text view under the view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list (a RecyclerView under the given view) that shows the text. */
    public static View row(View list, String text) {
        if (list instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
                if (texts(((RecyclerView) list).getChildAt(i)).contains(text)) {
                    return ((RecyclerView) list).getChildAt(i);
                }
            }
        } else if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                View row = row(((ViewGroup) list).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
