/*
 * Checks that the widget settings screen, opened with no widget on the home screen, can choose the
 * blue oval background and save without writing any "KEY_" entry into the "config" preferences,
 * and that back then finishes the screen at once.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A harmless mistake: the widget settings opened and saved with no widget on the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WidgetSetNoWidgetTest {

    @Test
    public void savingWithNoWidgetPlacedStoresNoStyleAndBackLeavesAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetSetActivity.launch(app, WidgetSetActivity.TYPE_ALL);
        // launch only starts an intent, so the test takes that intent from the application's
        // shadow and builds the real screen from it with setup, which runs create, start and
        // resume.
        Activity settings = Robolectric.buildActivity(WidgetSetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        AppHost.tap(settings.findViewById(R.id.bgOval_blue));
        AppHost.tap(settings.findViewById(R.id.save_button));
        // Only key names are checked: any key containing "KEY_" fails the test, whatever value it
        // holds.
        assertTrue(app.getSharedPreferences("config", Context.MODE_PRIVATE).getAll().keySet().stream()
                .noneMatch(key -> key.contains("KEY_")));

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
