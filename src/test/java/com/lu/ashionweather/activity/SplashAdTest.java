/*
 * Runs a first start so that the next launch is a returning user's, relaunches, and waits for the
 * house ad from the 'splash' server folder. While the ad shows, the start screen must neither
 * finish nor start another activity. Tapping the cover's skip view must then start MainActivity
 * and finish the start screen.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;
import com.lu.figerflyads.view.SplashCoverView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash ad of a returning user's start, as the ad server chooses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SplashAdTest {

    private final AppHost host;

    public SplashAdTest() throws java.io.IOException {
        host = new AppHost("splash");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theHouseAdOfTheAdServerShowsUntilSkippedThenTheMainScreenOpens() {
        ReturningUser.firstStart(host);

        Activity start = ReturningUser.relaunch();
        ImageView picture = start.findViewById(R.id.iv_ad);
        // The ad picture appears only after loading, so the test waits up to 10 seconds and fails
        // if it never appears.
        assertTrue(AppHost.idleUntil(() -> picture.getDrawable() != null, Duration.ofSeconds(10)));

        assertTrue(AppHost.texts(start.findViewById(R.id.mask_view)).contains("广告"));
        assertTrue(AppHost.texts(start.findViewById(R.id.splashCoverView)).contains("跳过"));
        assertFalse(start.isFinishing());
        // No started activity yet means the ad holds the start screen instead of going straight
        // on.
        assertNull(shadowOf(start).getNextStartedActivity());

        SplashCoverView cover = start.findViewById(R.id.splashCoverView);
        AppHost.tap(cover.getSkipView());
        // A second of idling lets the skip's follow-up run before the started intent is read.
        AppHost.idle(Duration.ofSeconds(1));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
