package com.lu.ashionweather.activity;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;

import java.time.Duration;

/** The weather home of a new user with 北京, and the screens its cards, rows and icons open. */
public final class HomeCards {

    private HomeCards() {
    }

    /** The main screen once 北京's page has bound its weather and built its lower cards. */
    public static Activity home(AppHost host) {
        Activity addCity = FirstCity.beijing(host);
        Activity[] main = new Activity[1];
        AppHost.idleUntil(() -> (main[0] = host.next(addCity)) != null, Duration.ofSeconds(20));
        AppHost.idleUntil(() -> main[0].findViewById(R.id.weather_forty) != null, Duration.ofSeconds(20));
        AppHost.idle(Duration.ofSeconds(1));
        return main[0];
    }

    /** Taps the entry on the given screen, as a finger does past the app's double-tap guard, and returns the screen it opens. */
    public static Activity tap(AppHost host, Activity from, View entry) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        entry.performClick();
        AppHost.idle(Duration.ofSeconds(1));
        Activity opened = host.next(from);
        AppHost.idle(Duration.ofSeconds(2));
        return opened;
    }

    /** Taps the view with the given id on the screen. */
    public static Activity tap(AppHost host, Activity from, int id) {
        return tap(host, from, from.findViewById(id));
    }
}
