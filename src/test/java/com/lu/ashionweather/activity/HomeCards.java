package com.lu.ashionweather.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * The home's life-index tile that shows the text, brought on screen as a user's swipes do: the tiles
     * are swiped sideways until it is laid out, then the page scrolls to it; null when no tile shows it.
     */
    public static View lifeTile(Activity main, String text) {
        RecyclerView tiles = main.findViewById(R.id.suggestionLayout).findViewById(R.id.recyclerView);
        for (int swipe = 0; swipe < 30; swipe++) {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                View tile = tiles.getChildAt(i);
                if (holds(tile, text)) {
                    tile.requestRectangleOnScreen(new Rect(0, 0, tile.getWidth(), tile.getHeight()), true);
                    AppHost.idle(Duration.ofMillis(300));
                    return tile;
                }
            }
            tiles.scrollBy(tiles.getWidth() / 2 + 1, 0);
            AppHost.idle(Duration.ofMillis(300));
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the entry on the given screen, as a finger does past the app's double-tap guard, and returns the screen it opens. */
    public static Activity tap(AppHost host, Activity from, View entry) {
        AppHost.tap(entry);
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
