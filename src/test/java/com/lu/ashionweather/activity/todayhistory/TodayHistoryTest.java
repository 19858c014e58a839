package com.lu.ashionweather.activity.todayhistory;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.almanac.AlmanacTabTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9, today in history: the events of a forecast day, from the history server, and one event's story. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TodayHistoryTest {

    private final AppHost host;

    public TodayHistoryTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void eventsOfTheDayAndOneEventsStory() throws Exception {
        MainActivity main = AlmanacTabTest.mainScreen(host);
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 14);
        TodayHistoryActivity.start(main, day.getTimeInMillis());     // as the daily forecast's history row does
        Activity history = host.next(main);
        RecyclerView events = history.findViewById(R.id.list);
        AppHost.idleUntil(() -> events.getChildCount() > 0, Duration.ofSeconds(20));
        List<String> shown = AppHost.texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("12月14日"));
        assertEquals(2, events.getAdapter().getItemCount());
        assertTrue(AppHost.texts(events.getChildAt(0)).toString(), AppHost.texts(events.getChildAt(0)).contains("阿蒙森到达南极点"));

        Thread.sleep(600);                                            // past the list's double-tap guard
        events.getChildAt(0).performClick();
        Activity story = host.next(history);
        assertTrue(story instanceof TodayHistoryDetailActivity);
        TextView content = story.findViewById(R.id.content);
        AppHost.idleUntil(() -> content.getText().length() > 0, Duration.ofSeconds(20));
        List<String> told = AppHost.texts(story.getWindow().getDecorView());
        assertTrue(told.toString(), told.stream().anyMatch(t -> t.startsWith("挪威探险家阿蒙森")));
        assertTrue(told.toString(), told.stream().anyMatch(t -> t.startsWith("1911年")));
    }
}
