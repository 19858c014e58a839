/*
 * Four tests. The first walks from the home's AQI button to two pollutant details and the level
 * page; before each later tap, host.toFront(aqi) brings the air screen back, because every detail
 * is opened from it. Two tests build the scale view directly, with an exact width of 720 and an
 * unspecified height: one checks that a list set after layout replaces the earlier list in the
 * drawn labels, and the other checks that a single value still lays out. The last test clears the
 * weather map and builds the air screen directly, expecting it to start the start screen.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.aqibean.GasInfoCollections;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.ashionweather.view.PopColorValueIndicator.GradientStripView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the air quality of the current city, as the home's AQI button opens it; two pollutants' details one after
 * the other, and the AQI's levels from its dial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AqiNewActivityTest {

    private final AppHost host;

    public AqiNewActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheAirOfTheCity() {
        Activity main = HomeCards.home(host);
        Activity aqi = HomeCards.tap(host, main, R.id.aqiDetailLayout);

        List<String> shown = AppHost.texts(aqi.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("PM2.5") && shown.contains("45"));

        Activity detail = HomeCards.tap(host, aqi, R.id.AirExponPm25);
        assertTrue(String.valueOf(detail), detail instanceof AirDetailActivity);
        shown = AppHost.texts(detail.getWindow().getDecorView());
        // The value and its level are read together as one text, for example 45 and 良 as "45良".
        assertTrue(shown.toString(), shown.contains("PM2.5") && shown.contains("45良"));

        host.toFront(aqi);
        detail = HomeCards.tap(host, aqi, R.id.AirExponNo2);
        shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("38优"));

        host.toFront(aqi);
        Activity levels = HomeCards.tap(host, aqi, R.id.AirPollutePanelView);
        assertTrue(String.valueOf(levels), levels instanceof AqiDetailActivity);
        shown = AppHost.texts(levels.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("68良") && shown.contains("优") && shown.contains("非常适合户外活动"));
    }

    @Test
    public void levelsSetAfterLayoutAreLabelledOnTheScale() {
        GradientStripView scale = new GradientStripView(RuntimeEnvironment.getApplication());
        // Measure and layout run before any list is set, because this test covers values that are
        // set after layout.
        scale.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        scale.layout(0, 0, 720, scale.getMeasuredHeight());

        scale.setValueList(GasInfoCollections.getGasInfo("AQI").getLevelList());
        // The second call must replace the AQI list rather than add to it, so the labels must show
        // only the PM2.5 levels.
        List<Integer> levels = GasInfoCollections.getGasInfo("PM2.5").getLevelList(); // set again: replaces
        scale.setValueList(levels);
        final List<String> labels = new ArrayList<>();
        // The canvas records each text it is asked to draw, in order, instead of drawing it.
        scale.draw(new Canvas(Bitmap.createBitmap(720, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        // Both sides are compared as printed lists, so the integers [0, 50] match the labels "0"
        // and "50", since both print as "[0, 50]".
        assertEquals(levels.toString(), labels.toString());
    }

    @Test
    public void aScaleOfOneLevelIsLaidOut() {
        GradientStripView scale = new GradientStripView(RuntimeEnvironment.getApplication());
        // The single value is set before measuring, so layout must handle a scale with only one
        // level.
        scale.setValueList(Collections.singletonList(0));
        scale.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        scale.layout(0, 0, 720, scale.getMeasuredHeight());
        // The width equals the exact 720 that was measured, which shows that layout finished with
        // one level.
        assertEquals(720, scale.getWidth());
    }

    @Test
    public void reopenedWithNoWeatherCachedItGoesBackToTheStartScreen() {
        // the system brings the page back after the app's process ended: no weather is cached yet
        WeatherUtils.getWeatherMap().clear();
        // setup() runs the screen's creation through to resume, where it finds no cached weather.
        Activity aqi = Robolectric.buildActivity(AqiNewActivity.class).setup().get();
        Intent started = shadowOf(aqi).getNextStartedActivity();
        // The message prints the intent, or null, when the started screen is not the start screen.
        assertEquals(String.valueOf(started), StartActivity.class.getName(), started.getComponent().getClassName());
    }
}
