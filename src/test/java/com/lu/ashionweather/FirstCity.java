package com.lu.ashionweather;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start as a new user makes it: consent, then 北京 from the hot cities, whose weather the app fetches. */
public final class FirstCity {

    private FirstCity() {
    }

    /** Returns the add-city screen once it has stored 北京 and its weather; screens are opened from it. */
    public static Activity beijing(AppHost host) {
        Activity start = host.launch();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_dialogAgreement));
        AppHost.idle(Duration.ofSeconds(3));
        // a splash ad, when the ad server gives one, runs before the add-city screen opens
        AppHost.idleUntil(() -> org.robolectric.Shadows.shadowOf(start).peekNextStartedActivity() != null, Duration.ofSeconds(15));
        Activity addCity = host.next(start);
        tapHotCity(addCity, "Beijing|北京");
        return addCity;
    }

    /** From the weather home, as a user adds a city: the title opens the city manager, its add button the hot cities, whose city is tapped; back on the home. */
    public static void addFromHome(AppHost host, Activity main, String name) {
        AppHost.tap(main.findViewById(R.id.weatherTitle));
        Activity manager = host.next(main);
        AppHost.tap(manager.findViewById(R.id.cityAddButton));
        Activity hotCities = host.next(manager);
        tapHotCity(hotCities, name);
        host.toFront(main);
    }

    /** Taps the hot city whose name matches the pattern on the add-city screen and waits until the screen closes with it. */
    public static void tapHotCity(Activity addCity, String name) {
        RecyclerView hotCities = addCity.findViewById(R.id.city_grid_view);
        for (int i = 0; i < hotCities.getChildCount(); i++) {
            View item = hotCities.getChildAt(i);
            if (item instanceof TextView && ((TextView) item).getText().toString().matches(name)) {
                AppHost.tap(item);
                break;
            }
        }
        AppHost.idleUntil(addCity::isFinishing, Duration.ofSeconds(20));
    }
}
