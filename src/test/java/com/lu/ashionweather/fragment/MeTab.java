package com.lu.ashionweather.fragment;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;

import java.time.Duration;

/** The me tab (我的) of a new user's main screen, from which the settings, backgrounds and membership open. */
public final class MeTab {

    private MeTab() {
    }

    /** The main screen after the first start, with the me tab shown. */
    public static MainActivity open(AppHost host) throws InterruptedException {
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        AppHost.tap(main.findViewById(R.id.radio_settings));
        SetFragment me = fragment(main);
        if (!AppHost.idleUntil(() -> me.contentView != null && me.contentView.findViewById(R.id.micc_set) != null, Duration.ofSeconds(10))) {
            throw new AssertionError("the me tab shows no entries");
        }
        return main;
    }

    public static SetFragment fragment(MainActivity main) {
        return (SetFragment) main.getSupportFragmentManager().findFragmentByTag("SET_TABLE_FRAGMENT");
    }

    /** Taps an entry of the me tab and returns the screen it opens. */
    public static Activity openEntry(AppHost host, MainActivity main, int id) throws InterruptedException {
        AppHost.tap(fragment(main).contentView.findViewById(id));
        return host.next(main);
    }
}
