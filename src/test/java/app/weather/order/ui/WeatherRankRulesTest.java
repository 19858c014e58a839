/*
 * Tests WeatherRankCard on a bare card that holds only the title and rank text views. Each case
 * builds a card, calls refresh and, where an answer is expected, waits with idleUntil for it from
 * the local server. The local server's data puts Beijing third in air quality and second in
 * temperature. The cases cover a city the ranking lacks, an unreachable server, an id missing from
 * the city table, two requests in flight at once, and a non-Chinese default locale.
 */
package app.weather.order.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Locale;

import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20's rules: when the ranking card shows a place, "-", or hides. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WeatherRankRulesTest {

    /**
     * One local server per test instance, started in the constructor and stopped in close so that
     * UrlConfig.hostOverride is cleared for other tests.
     */
    private final AppHost host;

    public WeatherRankRulesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /** The card's two texts, as the air-quality screen's ranking card holds them. */
    private static View card(Context context) {
        // Only the two text views with the ids the test reads back are added; nothing else of the
        // screen's card is built.
        RelativeLayout card = new RelativeLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.rank_title_tv);
        TextView rank = new TextView(context);
        rank.setId(R.id.rank_rt_tv);
        card.addView(title);
        card.addView(rank);
        return card;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void rankingCardRules() throws InterruptedException {
        FirstCity.beijing(host);
        Context app = RuntimeEnvironment.getApplication();

        View beijing = card(app);                                    // a city the ranking lists third
        new WeatherRankCard(app, beijing, "AIR_ORDER", "CN101010100").refresh();
        // Answers arrive on other threads, so the test polls up to ten seconds for 第3位 rather than
        // reading the text at once.
        assertTrue(AppHost.idleUntil(() -> "第3位".equals(text(beijing, R.id.rank_rt_tv)), Duration.ofSeconds(10)));

        View shanghai = card(app);                                   // a city the ranking does not list
        new WeatherRankCard(app, shanghai, "AIR_ORDER", "CN101020100").refresh();
        assertTrue(AppHost.idleUntil(() -> "全国空气质量排行".equals(text(shanghai, R.id.rank_title_tv)), Duration.ofSeconds(10)));
        // A city the ranking does not list keeps the card visible with its title, and shows -
        // where the place would be.
        assertEquals("-", text(shanghai, R.id.rank_rt_tv));
        assertEquals(View.VISIBLE, shanghai.getVisibility());

        // The local server's address is saved here and put back below, because the later cases in
        // this test need that server again.
        String server = UrlConfig.hostOverride;
        UrlConfig.hostOverride = "http://127.0.0.1:9";               // the ranking server does not answer
        View unanswered = card(app);
        new WeatherRankCard(app, unanswered, "TEMPERATURE_ORDER", "CN101010100").refresh();
        // When the request fails, the whole card is hidden rather than left showing a dash.
        assertTrue(AppHost.idleUntil(() -> unanswered.getVisibility() == View.GONE, Duration.ofSeconds(10)));
        UrlConfig.hostOverride = server;

        View unknown = card(app);                                    // an id the city table lacks
        new WeatherRankCard(app, unknown, "AIR_ORDER", "CN000000000").refresh();
        // No idling runs here: the card is already hidden when refresh returns.
        assertEquals(View.GONE, unknown.getVisibility());

        View temperature = card(app);                                // two cards whose answers come in together
        View air = card(app);
        new WeatherRankCard(app, temperature, "TEMPERATURE_ORDER", "CN101010100").refresh();
        new WeatherRankCard(app, air, "AIR_ORDER", "CN101010100").refresh();
        // The real sleep lets both answers arrive before the main thread runs them, so the checks
        // show that each answer reaches its own card.
        Thread.sleep(1000);
        assertTrue(AppHost.idleUntil(() -> "第3位".equals(text(air, R.id.rank_rt_tv)), Duration.ofSeconds(10)));
        assertEquals("全国城市温度排行", text(temperature, R.id.rank_title_tv));
        // Beijing ranks second in temperature and third in air quality, so answers delivered to
        // the wrong card would show here.
        assertEquals("第2位", text(temperature, R.id.rank_rt_tv));

        Locale before = Locale.getDefault();
        // The default locale is changed before the card is built, and the card hides at once with
        // no idling; the finally block restores the previous default for the tests that follow.
        Locale.setDefault(Locale.UK);                                // outside Chinese no ranking is asked for
        try {
            View english = card(app);
            new WeatherRankCard(app, english, "AIR_ORDER", "CN101010100").refresh();
            assertEquals(View.GONE, english.getVisibility());
        } finally {
            Locale.setDefault(before);
        }
    }
}
