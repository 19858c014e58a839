package app.home.ads;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weather page's top banner for a user past the new-user window (the ad server's new-user config): the ad
 * server's house text ad shows with its ad tag, and the close button hides the slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeBannerAdTest {

    private final AppHost host;

    public HomeBannerAdTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theAdServersHouseTextAdShowsOnTheWeatherPageUntilClosed() throws InterruptedException {
        ReturningUser.adSpots("BEIYE_NEW_USER", "test_new_user",
                "MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION_NEW", "test_top_house");
        ReturningUser.firstStart(host);
        Activity start = ReturningUser.relaunch();
        AppHost.idle(Duration.ofSeconds(6));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        AppHost.idle(Duration.ofSeconds(3));
        // the user leaves a moment and comes back: the page checks the network when it pauses, and loads its ads on resume
        main.pause().resume();

        View banner = main.get().findViewById(R.id.main_ad_container);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(banner).contains("爱尚日历 节气提醒"), Duration.ofSeconds(10)));
        assertTrue(AppHost.texts(banner).contains("广告"));

        Thread.sleep(600); // the user's pace (a tap within half a second of the last is ignored, on the wall clock)
        banner.findViewById(R.id.small_pic_view).performClick();
        assertEquals(View.GONE, banner.findViewById(R.id.flipper).getVisibility());
    }
}
