package app.forecast.daily;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MultDayWeatherActivity;

import ad.tablescreen.RewardAdLoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The reward video that unlocks the later days of the multi-day forecast: the ad server names the Toutiao reward
 * video, whose stand-in answers no ad, so the loading dialog closes and the day stays locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RewardVideoTest {

    private final AppHost host;

    public RewardVideoTest() throws java.io.IOException {
        host = new AppHost("ads");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void withNoVideoTheLoadingClosesAndTheDayStaysLocked() throws InterruptedException {
        Activity origin = FirstCity.beijing(host);
        MultDayWeatherActivity.launchWithScrollBack(origin, 8, true);
        Activity days = host.next(origin);
        List<Object> unlocked = new ArrayList<>();
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_STATUS").observeForever(unlocked::add);

        View video = shown(days.getWindow().getDecorView(), R.id.videoButton);
        assertNotNull("the ninth day offers the video", video);
        Thread.sleep(600); // the user's pace (a tap within half a second of the last is ignored, on the wall clock)
        video.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(loading), loading instanceof RewardAdLoadingDialog && loading.isShowing());

        // the no-ad answer closes it before the loader's own five-second limit would
        for (int step = 0; step < 16 && loading.isShowing(); step++) {
            AppHost.idle(Duration.ofMillis(250));
            Thread.sleep(100); // the ad server answers on another thread
        }
        assertFalse(loading.isShowing());
        assertTrue(unlocked.isEmpty());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertFalse(days.isFinishing());
    }

    /** The shown view with the id under the view (a pager holds one page per day). */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 && view.getHeight() == 0 && view.getId() == id) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
