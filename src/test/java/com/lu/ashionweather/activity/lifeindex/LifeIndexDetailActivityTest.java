/*
 * Checks that the home screen's 广场舞 life-index card shows its name and that tapping it opens
 * LifeIndexDetailActivity. That page must show the index title, its level 较适宜, the 小百科 section,
 * and the advice text for 北京's weather.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.HomeCards;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 8: the home's life-index cards show the city's indices; a tap opens that index's page with its advice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LifeIndexDetailActivityTest {

    private final AppHost host;

    public LifeIndexDetailActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void squareDanceCardOpensItsIndexPage() {
        Activity main = HomeCards.home(host);
        View card = HomeCards.lifeTile(main, "广场舞");
        assertTrue(AppHost.texts(card).toString(), AppHost.texts(card).contains("广场舞"));

        Activity detail = HomeCards.tap(host, main, card);
        assertTrue(String.valueOf(detail), detail instanceof LifeIndexDetailActivity);
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        // The texts are matched exactly, so each of these strings must appear as a whole text
        // somewhere on the page.
        assertTrue(shown.toString(), shown.contains("广场舞指数") && shown.contains("较适宜") && shown.contains("广场舞小百科"));
        assertTrue(shown.toString(), shown.contains("天气较好，风力较大，建议选择室内运动。"));
    }
}
