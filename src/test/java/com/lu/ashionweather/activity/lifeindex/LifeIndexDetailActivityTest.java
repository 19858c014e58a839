package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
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
        RecyclerView cards = main.findViewById(R.id.suggestionLayout).findViewById(R.id.recyclerView);
        // the cards run sideways: the list is swiped until the square-dance card is laid out
        for (int swipe = 0; swipe < 30 && card(cards, "广场舞") == null; swipe++) {
            cards.scrollBy(cards.getWidth() / 2 + 1, 0);
            AppHost.idle(Duration.ofMillis(300));
        }
        View card = card(cards, "广场舞");
        assertNotNull(card);

        Activity detail = HomeCards.tap(host, main, card);
        assertTrue(String.valueOf(detail), detail instanceof LifeIndexDetailActivity);
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("广场舞指数") && shown.contains("较适宜") && shown.contains("广场舞小百科"));
        assertTrue(shown.toString(), shown.contains("天气较好，风力较大，建议选择室内运动。"));
    }

    /** The list's row holding the text, or null. */
    private static View card(RecyclerView cards, String text) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (holds(cards.getChildAt(i), text)) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
