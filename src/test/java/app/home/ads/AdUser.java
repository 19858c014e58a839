package app.home.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;


import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.fragment.weather.AbsWeatherFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user past the new-user window (the ad server's new-user config, served from the "ads" server folder, answers
 * NewUserMins_-1), back on the weather page with the ad spots the remote config names.
 */
public final class AdUser {

    private AdUser() {
    }

    /** The second start, after a first one; the main screen has been left a moment and shown again. */
    static MainActivity weatherPage(AppHost host) {
        ReturningUser.firstStart(host);
        Activity start = ReturningUser.relaunch();
        AppHost.idle(Duration.ofSeconds(6));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        AppHost.idle(Duration.ofSeconds(3));
        // the page checks the network when it pauses, and loads its ads when it shows again
        main.pause().resume();
        return main.get();
    }

    /** Scrolls the weather page down to its end, as a user's swipes do, once its sections have loaded. */
    static void scrollDown(MainActivity main) {
        AppHost.idle(Duration.ofSeconds(3));
        for (AbsWeatherFragment page : main.tabManager.getWeatherFragment().weatherFragments) {
            ScrollView scroll = page.pullRefreshView.getRefreshableView();
            for (int y = 150; y <= scroll.getChildAt(0).getHeight(); y += 150) {
                scroll.scrollTo(0, y);
                AppHost.idle(Duration.ofMillis(300));
            }
        }
    }
}
