package com.lu.ashionweather.activity;

import android.app.Activity;
import android.view.KeyEvent;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Back on the main screen, AD_EXIT_TIME seconds after it opened (when it prepares the exit dialog, which it builds only
 * while ads may load): the no-ad exit, the hint, and a second back within two seconds closes the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ExitTest {

    private final AppHost host;

    public ExitTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void withNoExitAdBackShowsTheHintAndASecondQuickBackClosesTheApp() throws InterruptedException {
        Activity addCity = FirstCity.beijing(host);
        MainActivity main = (MainActivity) host.next(addCity);
        AppHost.idle(Duration.ofSeconds(10));

        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        ShadowToast.reset();
        Thread.sleep(2100); // the user's pause: the main screen counts two seconds between presses on the wall clock
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.idle(Duration.ofMillis(100));
    }
}
