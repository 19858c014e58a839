package app.forecast.daily;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.google.android.material.tabs.TabLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;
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
 * The reward video that unlocks the later days of the multi-day forecast, reached from a tap on the home's daily
 * columns and the ninth day's tab: the ad server (video ads on for this user) names the Toutiao reward video, whose
 * stand-in answers no ad, so the loading dialog closes and the day stays locked.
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
        Activity main = HomeCards.home(host);
        Activity days = openDayFromTheHomesColumns(main);
        TabLayout tabs = days.findViewById(R.id.tablayout);
        View ninth = (View) tabs.getTabAt(8).getCustomView().getParent();
        tabs.scrollTo(ninth.getLeft(), 0); // the user swipes the day strip on to the ninth day
        AppHost.tap(ninth);
        AppHost.idle(Duration.ofSeconds(1));
        List<Object> unlocked = new ArrayList<>();
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_STATUS").observeForever(unlocked::add);

        View video = shown(days.getWindow().getDecorView(), R.id.videoButton);
        assertNotNull("the ninth day offers the video", video);
        AppHost.scrollTo((View) video.getParent()); // the user scrolls the day's page down to its locked card
        List<String> card = AppHost.texts((View) video.getParent());
        assertTrue(card.toString(), card.containsAll(List.of("看视频解锁15日天气预报", "看视频解锁")));
        AppHost.tap(video);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(loading), loading instanceof RewardAdLoadingDialog);

        // the no-ad answer (which may come within the tap's half second) closes it before the loader's own five-second limit would
        for (int step = 0; step < 16 && loading.isShowing(); step++) {
            AppHost.idle(Duration.ofMillis(250));
            Thread.sleep(100); // the ad server answers on another thread
        }
        assertFalse(loading.isShowing());
        assertTrue(unlocked.isEmpty());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertFalse(days.isFinishing());
    }

    /** Scrolls the weather page to its daily columns and taps tomorrow's, as a finger does; returns the multi-day screen. */
    private Activity openDayFromTheHomesColumns(Activity main) throws InterruptedException {
        HorizontalScrollView columns = main.findViewById(R.id.weatherPillat);
        AppHost.scrollTo(columns);
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(columns.getGlobalVisibleRect(new Rect()));
        View item = ((ViewGroup) columns.getChildAt(0)).getChildAt(0);
        int column = columns.getWidth() / 6; // six days in view, from yesterday
        float x = columns.getScrollX() + column * 1.5f; // tomorrow's column
        float y = item.getHeight() / 2f;
        Thread.sleep(600);
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(Duration.ofSeconds(1));
        Activity days = host.next(main);
        assertTrue(String.valueOf(days), days instanceof MultDayWeatherActivity);
        AppHost.idle(Duration.ofSeconds(2));
        return days;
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
