package com.lu.weather.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetSetActivity;
import com.lu.ashionweather.view.OvalView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.weather.ui.WidgetUpdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: a 4x2 widget placed on the home screen shows the city's weather; its settings recolour it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = HomeScreen.Shadow.class)
public class WidgetsJobTest {
    private final AppHost host;

    public WidgetsJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void placedWidgetShowsBeijingAndTakesTheColourSavedInItsSettings() throws Exception {
        HomeScreen.startInBeijing(host);
        Context context = RuntimeEnvironment.getApplication();

        int id = HomeScreen.place(AppWidgetProvider_4x2.class);
        List<String> shown = AppHost.texts(HomeScreen.view(id));
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "多云", "16/27℃", "良", "68")));

        // the settings screen, as the settings page opens it
        WidgetSetActivity.launch(context, WidgetSetActivity.TYPE_ALL);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(WidgetSetActivity.class, open).setup().get();
        AppHost.idle(Duration.ofSeconds(2));
        OvalView blue = settings.findViewById(R.id.bgOval_blue);
        Thread.sleep(600);
        blue.performClick();
        TextView previewCity = settings.findViewById(R.id.tv_city_42);
        assertEquals(blue.getOvalColor(), previewCity.getCurrentTextColor());
        Thread.sleep(600);
        settings.findViewById(R.id.save_button).performClick();
        AppHost.idle(Duration.ofSeconds(3));

        assertEquals(blue.getOvalColor(), WidgetUpdater.getTxtColor(context, "KEY_42"));
        // the widget is recoloured from a layout inflated off the main thread
        TextView city = HomeScreen.view(id).findViewById(R.id.tv_currentcity);
        AppHost.idleUntil(() -> city.getCurrentTextColor() == blue.getOvalColor(), Duration.ofSeconds(5));
        assertEquals(blue.getOvalColor(), city.getCurrentTextColor());
    }
}
