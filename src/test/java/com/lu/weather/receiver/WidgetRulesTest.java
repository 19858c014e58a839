/*
 * Places widgets through HomeScreen, which sends each provider the system's enable and update
 * broadcasts and shows the views it pushes. The tests then check a widget's text, the colour the
 * settings screen saves, and the intent the news icon widget starts. HomeScreen.Shadow in @Config
 * makes a provider-wide update reach each placed widget.
 */
package com.lu.weather.receiver;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.WidgetSetActivity;
import com.lu.ashionweather.view.OvalView;
import com.lu.ashionweather.view.viewpagerbanner.Banner;
import com.lu.news.newIcon.AppWidgetProvider_1x1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.weather.ui.WidgetUpdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a widget shows before any city has weather, what its settings preview and save, and where the news icon widget leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = HomeScreen.Shadow.class)
public class WidgetRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void weatherWidgetWithoutACityShowsItIsRefreshing() {
        // No city is chosen anywhere in this test, so the provider's update has no weather to
        // draw.
        int id = HomeScreen.place(AppWidgetProvider_4x2.class);
        TextView notice = HomeScreen.view(id).findViewById(R.id.tv_load_top);
        assertEquals(app.getString(R.string.title_refreshing_data), notice.getText().toString());
    }

    @Test
    public void settingsPreviewEveryPlacedWidgetAndSaveTheColourForTheOneShown() throws Exception {
        for (Class<? extends AppWidgetProvider> size : List.of(AppWidgetProvider_4x1.class, AppWidgetProvider_5x1.class,
                AppWidgetProvider_4x2.class, AppWidgetProvider_5x2.class, AppWidgetProviderCalendar.class)) {
            HomeScreen.place(size);
        }
        // launch only records the start intent; the next line builds the settings activity from
        // that recorded intent.
        WidgetSetActivity.launch(app, WidgetSetActivity.TYPE_ALL);
        Activity settings = Robolectric.buildActivity(WidgetSetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Banner previews = settings.findViewById(R.id.widget_banner);
        for (int page = 1; page <= 3; page++) {   // 4x1, 5x1, 4x2, then 5x2 (beside the calendar)
            previews.pager.setCurrentItem(page);
            // Idling after each page change lets the banner draw that page's preview before the
            // next change.
            shadowOf(Looper.getMainLooper()).idle();
        }
        OvalView blue = settings.findViewById(R.id.bgOval_blue);
        AppHost.tap(blue);
        // The preview's city text takes the tapped colour at once, before anything is saved.
        assertEquals(blue.getOvalColor(), ((TextView) settings.findViewById(R.id.tv_city_52)).getCurrentTextColor());
        AppHost.tap(settings.findViewById(R.id.save_button));

        // Only KEY_52 takes the colour, and KEY_41 stays different, so saving touches just the
        // widget whose page was shown last.
        assertEquals(blue.getOvalColor(), WidgetUpdater.getTxtColor(app, "KEY_52"));
        assertNotEquals(blue.getOvalColor(), WidgetUpdater.getTxtColor(app, "KEY_41"));
    }

    @Test
    public void newsIconWidgetIsRecordedAndOpensTheNewsTab() {
        int id = HomeScreen.place(AppWidgetProvider_1x1.class);
        // Placing the first 1x1 sends the enabled and update broadcasts; the provider records that
        // one exists.
        assertTrue(AppWidgetProvider_1x1.isCreated());

        AppHost.tap(HomeScreen.view(id).findViewById(R.id.iv_current_pic));
        // The tap fires the widget's click intent; the started activity is read from the shadow
        // application's record.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SHOW_NEWS_TAB", opened.getStringExtra("start_type"));
    }
}
