package com.lu.weather.receiver;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.view.OvalView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.weather.ui.WidgetUpdater;

import static com.lu.weather.receiver.WidgetSkinsJobTest.shown;
import static com.lu.ashionweather.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: a widget placed on the home screen shows the city's weather; the configure screen the launcher opens restyles it, or, left unsaved, takes it off. */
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
    public void placedWidgetIsConfiguredInTheScreenTheLauncherOpens() throws Exception {
        FirstCity.beijing(host);
        Context context = RuntimeEnvironment.getApplication();
        int id = HomeScreen.place(AppWidgetProvider_4x2.class);
        List<String> widget = AppHost.texts(HomeScreen.view(id));
        assertTrue(widget.toString(), widget.containsAll(List.of("北京", "多云", "16/27℃", "良", "68")));

        // the launcher opens the configure screen its xml names: the custom style's preview and the colour in use
        Activity configure = HomeScreen.configure(id);
        assertTrue(String.valueOf(configure), configure instanceof WidgetEditStyleActivity);
        String white = context.getString(WidgetEditStyleActivity.widgetTextResMap.get(WidgetEditStyleActivity.colorWhite));
        assertTrue(shown(configure).toString(), shown(configure).containsAll(List.of("13", "5/15℃", white)));

        // the text colour row opens the style page; blue, applied, is named on the edit page and previewed
        tap(configure.findViewById(R.id.widget_top_button));
        OvalView blue = configure.findViewById(R.id.widget_colour3);
        assertTrue(AppHost.texts(configure.findViewById(R.id.container)).contains(context.getString(R.string.widgets_background_alpha)));
        tap(blue);
        tap(configure.findViewById(R.id.widget_apply));
        String blueName = context.getString(WidgetEditStyleActivity.widgetTextResMap.get(WidgetEditStyleActivity.colorBlue));
        assertTrue(shown(configure).toString(), shown(configure).contains(blueName));
        assertEquals(blue.getOvalColor(), ((TextView) configure.findViewById(R.id.tv_city)).getCurrentTextColor());

        // saving hands the widget back to the launcher and redraws it in blue
        tap(configure.findViewById(R.id.widget_edit));
        assertTrue(configure.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(blue.getOvalColor(), WidgetUpdater.getTxtColor(context, "KEY_42"));
        HomeScreen.runStartedServices();
        TextView city = HomeScreen.view(id).findViewById(R.id.tv_currentcity);
        assertEquals(blue.getOvalColor(), city.getCurrentTextColor());

        // a second widget whose configure screen the user leaves without saving is taken off again
        int second = HomeScreen.place(AppWidgetProvider_4x1.class);
        assertTrue(AppHost.texts(HomeScreen.view(second)).contains("北京"));
        HomeScreen.configure(second).onBackPressed();
        assertNull(HomeScreen.view(second));
        assertTrue(AppHost.texts(HomeScreen.view(id)).contains("北京"));
    }
}
