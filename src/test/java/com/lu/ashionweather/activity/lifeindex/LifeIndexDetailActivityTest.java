package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 8: the home's life-index cards show the city's indices; a tap opens that index's page. */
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
        Activity origin = FirstCity.beijing(host);
        Activity main = host.next(origin);
        AppHost.idleUntil(() -> shownText(main.getWindow().getDecorView(), "广场舞") != null, Duration.ofSeconds(20));
        View card = shownText(main.getWindow().getDecorView(), "广场舞");
        assertNotNull(AppHost.texts(main.getWindow().getDecorView()).toString(), card);

        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Activity detail = host.next(main);

        assertTrue(String.valueOf(detail), detail instanceof LifeIndexDetailActivity);
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("广场舞指数"));
    }

    private static View shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
