package com.lu.ashionweather.drawer;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;

import java.time.Duration;

/** The main screen's sidebar, opened as a user does: a tap on the weather tab that is shown. */
public final class Sidebar {

    private Sidebar() {
    }

    /** Opens the sidebar and returns its content once its rows show. */
    public static View open(MainActivity main) {
        AppHost.tap(main.findViewById(R.id.radio_weather));
        slide(main);
        if (!main.drawerLayout.isDrawerOpen(GravityCompat.START)
                // its rows are inflated off the main thread as it first opens
                || !AppHost.idleUntil(() -> main.findViewById(R.id.background_layout) != null, Duration.ofSeconds(10))) {
            throw new AssertionError("the sidebar does not open");
        }
        AppHost.idle(Duration.ofSeconds(1));
        return main.findViewById(R.id.drawer_content);
    }

    /** The sidebar slides frame by frame, as a device's drawing of each frame moves it. */
    public static void slide(MainActivity main) {
        AppHost.frames(main.drawerLayout, Duration.ofSeconds(1));
    }

    /** Taps a row of the open sidebar and returns the screen the row opens. */
    public static Activity openEntry(AppHost host, MainActivity main, View sidebar, int id) {
        AppHost.tap(sidebar.findViewById(id));
        return host.next(main);
    }
}
