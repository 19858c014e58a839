package com.lu.ashionweather.almanac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.valletix.calendar.bean.AlmanacTimeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: the almanac tab of the main screen, and the hour-luck page it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AlmanacTabTest {

    private final AppHost host;

    public AlmanacTabTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * A first start (consent, Beijing) with the server's switches that show the calendar and almanac
     * tabs, then the launcher shortcut "查日历" (StartActivity, action SHOW_CALENDAR_TAB).
     */
    public static MainActivity mainScreen(AppHost host) {
        Activity addCity = FirstCity.beijing(host);
        Intent shortcut = new Intent(addCity, StartActivity.class).setAction("SHOW_CALENDAR_TAB");
        Activity again = Robolectric.buildActivity(StartActivity.class, shortcut).setup().get();
        AppHost.idle(Duration.ofSeconds(3));
        return (MainActivity) host.next(again);
    }

    @Test
    public void almanacTabShowsTodayAndOpensTheHourLuck() {
        MainActivity main = mainScreen(host);
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        assertEquals(today, ((TextView) main.findViewById(R.id.tv_solar_date)).getText().toString());

        main.findViewById(R.id.radio_almanac_tab).performClick();
        AppHost.idleUntil(() -> main.findViewById(R.id.contentLayout) != null, Duration.ofSeconds(20));
        List<String> shown = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("..年 ..月 ..日 \\[属.\\] 星期. 第\\d+周")));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("宜", "忌", "冲煞", "值神")));

        RecyclerView festivals = main.findViewById(R.id.festival_RV);               // the next festivals and solar terms
        int counted = 0;
        for (int i = 0; i < festivals.getChildCount(); i++) {                        // "N 天后" to each coming day
            TextView countdown = festivals.getChildAt(i).findViewById(R.id.countdownText);
            if (countdown == null) {
                continue;                                                            // today's festival has no countdown
            }
            int month = Integer.parseInt(((TextView) festivals.getChildAt(i).findViewById(R.id.monthText)).getText().toString().replace("月", ""));
            int day = Integer.parseInt(((TextView) festivals.getChildAt(i).findViewById(R.id.dayText)).getText().toString());
            LocalDate date = LocalDate.of(LocalDate.now().getYear(), month, day);
            long days = ChronoUnit.DAYS.between(LocalDate.now(), date.isBefore(LocalDate.now()) ? date.plusYears(1) : date);
            assertEquals(String.valueOf(days), countdown.getText().toString());
            counted++;
        }
        assertTrue(counted > 0);

        main.findViewById(R.id.bottomLayout).performClick();
        Activity hours = host.next(main);
        assertTrue(hours instanceof TimeJiXiongActivity);
        AppHost.idleUntil(() -> ((ListView) hours.findViewById(R.id.lv_time_ji_xiong)).getAdapter() != null, Duration.ofSeconds(10));
        ListAdapter list = ((ListView) hours.findViewById(R.id.lv_time_ji_xiong)).getAdapter();
        assertEquals(12, list.getCount());
        AlmanacTimeBean first = (AlmanacTimeBean) list.getItem(0);
        assertEquals("23:00-00:59", first.time);
        assertTrue(first.nongTime, first.nongTime.endsWith("子时"));
    }
}
