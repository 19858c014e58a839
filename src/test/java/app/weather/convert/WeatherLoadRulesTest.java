/*
 * Tests WeatherDataHelper's checks on a parsed HeWeather5 answer and its per-city cache. The
 * weather helper builds a minimal answer with a status, an update stamp and a number of daily
 * entries. minutesAgo stamps times relative to the real clock, so each run is judged against the
 * present moment. The cache test shows cacheWeatherJson storing an ok answer under a city id and
 * handing back the stored one when the new answer is not ok, not JSON, or null.
 */
package app.weather.convert;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules by which the weather home takes the server's weather of a city or keeps the stored one. */
@RunWith(RobolectricTestRunner.class)
public class WeatherLoadRulesTest {

    private static String weather(String status, String updated, int days) {
        StringBuilder daily = new StringBuilder();
        // Each daily entry carries only a date, one day apart per index; the tests vary just how
        // many entries there are.
        for (int i = 0; i < days; i++) {
            daily.append(i == 0 ? "" : ",").append("{\"date\":\"2026-12-").append(10 + i).append("\"}");
        }
        return "{\"HeWeather5\":[{\"status\":\"" + status + "\",\"basic\":{\"id\":\"CN101010100\",\"city\":\"北京\",\"update\":{\"loc\":\""
                + updated + "\"}},\"daily_forecast\":[" + daily + "]}]}";
    }

    private static String minutesAgo(int minutes, String pattern) {
        // The 60_000L literal makes the product a long, so the offset is computed without int
        // overflow before it is subtracted from now.
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - minutes * 60_000L));
    }

    @Test
    public void serverWeatherCountsOnlyWhenUpdatedWithinTheHourWithAllSixteenDays() {
        String fresh = minutesAgo(10, "yyyy-MM-dd HH:mm");
        // A stamp 61 minutes old falls outside the hour; one 10 minutes old passes with or without
        // seconds in it; an empty stamp fails.
        assertFalse(WeatherDataHelper.isUpdatedWithinHour(WeatherDataHelper.parseOldHeWeather(weather("ok", minutesAgo(61, "yyyy-MM-dd HH:mm"), 16))));
        assertTrue(WeatherDataHelper.isUpdatedWithinHour(WeatherDataHelper.parseOldHeWeather(weather("ok", fresh, 16))));
        assertTrue(WeatherDataHelper.isUpdatedWithinHour(WeatherDataHelper.parseOldHeWeather(weather("ok", minutesAgo(10, "yyyy-MM-dd HH:mm:ss"), 16))));
        assertFalse(WeatherDataHelper.isUpdatedWithinHour(WeatherDataHelper.parseOldHeWeather(weather("ok", "", 16))));

        assertFalse(WeatherDataHelper.isDailyForecastIncomplete(WeatherDataHelper.parseOldHeWeather(weather("ok", fresh, 16))));
        // Fifteen daily entries count as incomplete, and the non-JSON answer -1 is also judged
        // incomplete.
        assertTrue(WeatherDataHelper.isDailyForecastIncomplete(WeatherDataHelper.parseOldHeWeather(weather("ok", fresh, 15))));
        assertTrue(WeatherDataHelper.isDailyForecastIncomplete(WeatherDataHelper.parseOldHeWeather("-1")));
    }

    /** A server answer that is not "ok" (an unknown city) or not weather at all keeps the stored weather of the city. */
    @Test
    public void aFailedAnswerKeepsTheStoredWeatherOfTheCity() {
        Context context = RuntimeEnvironment.getApplication();
        String stored = weather("ok", minutesAgo(10, "yyyy-MM-dd HH:mm"), 16);
        // Caching an ok answer returns that same answer, and it becomes the stored weather for
        // CN101010100.
        assertEquals(stored, WeatherDataHelper.cacheWeatherJson(context, "CN101010100", stored));

        // A not-ok status, a non-JSON answer and null each leave the stored answer in place and
        // return it.
        assertEquals(stored, WeatherDataHelper.cacheWeatherJson(context, "CN101010100", weather("unknown location", "", 0)));
        assertEquals(stored, WeatherDataHelper.cacheWeatherJson(context, "CN101010100", "-1"));
        assertEquals(stored, WeatherDataHelper.cacheWeatherJson(context, "CN101010100", null));
        // A city with nothing stored gets the empty string back when its answer fails.
        assertEquals("", WeatherDataHelper.cacheWeatherJson(context, "CN101020100", weather("unknown location", "", 0)));

        // A newer ok answer replaces the stored one, and passing null afterwards reads the newer
        // one back.
        String newer = weather("ok", minutesAgo(0, "yyyy-MM-dd HH:mm"), 16);
        WeatherDataHelper.cacheWeatherJson(context, "CN101010100", newer);
        assertEquals(newer, WeatherDataHelper.cacheWeatherJson(context, "CN101010100", null));
    }
}
