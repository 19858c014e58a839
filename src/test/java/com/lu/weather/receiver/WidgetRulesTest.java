package com.lu.weather.receiver;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.news.newIcon.AppWidgetProvider_1x1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a widget shows before any city has weather, and where the news icon widget leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = HomeScreen.Shadow.class)
public class WidgetRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void weatherWidgetWithoutACityShowsItIsRefreshing() {
        int id = HomeScreen.place(AppWidgetProvider_4x2.class);
        TextView notice = HomeScreen.view(id).findViewById(R.id.tv_load_top);
        assertEquals(app.getString(R.string.title_refreshing_data), notice.getText().toString());
    }

    @Test
    public void newsIconWidgetIsRecordedAndOpensTheNewsTab() {
        int id = HomeScreen.place(AppWidgetProvider_1x1.class);
        assertTrue(AppWidgetProvider_1x1.isCreated());

        HomeScreen.view(id).findViewById(R.id.iv_current_pic).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SHOW_NEWS_TAB", opened.getStringExtra("start_type"));
    }
}
