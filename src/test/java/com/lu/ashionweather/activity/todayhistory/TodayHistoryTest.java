/*
 * Walks from the home screen through the 15-day page to yesterday's today-in-history list, then
 * opens two events. HomeCards.tap returns each next activity from a tapped view, and
 * AppHost.idleUntil waits for views that are filled by loads from the local server. The first
 * event's story is checked by its title and opening words. The second event's page is opened after
 * leaving the story and bringing the list back; its loading must end with empty content.
 */
package com.lu.ashionweather.activity.todayhistory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 9, today in history: from the 15-day page's history row, the events of that day from the history server (the
 * local server's one list answers every day), one event's story, and the page of one whose story does not load.
 */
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
        Activity main = HomeCards.home(host);
        Activity days = HomeCards.tap(host, main, R.id.todayWeather);
        TabLayout tabs = days.findViewById(R.id.tablayout);
        HomeCards.tap(host, days, (View) tabs.getTabAt(0).getCustomView().getParent());   // 昨天
        // M and d are unpadded, so single-digit months and days appear with no leading zero,
        // matching how the page writes the date.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("M月d日"));
        // Found by its text; its parent is the whole row, which is both checked for the 历史上的今天
        // label and then tapped.
        View date = AppHost.find(days.getWindow().getDecorView(), yesterday);               // the day's history row
        AppHost.scrollTo(date);
        List<String> row = AppHost.texts((View) date.getParent());
        assertTrue(row.toString(), row.containsAll(List.of("历史上的今天", yesterday)));
        Activity history = HomeCards.tap(host, days, (View) date.getParent());
        assertTrue(history instanceof TodayHistoryActivity);
        RecyclerView events = history.findViewById(R.id.list);
        // The result of idleUntil is not asserted here; if the list never fills, the count and
        // text checks below fail instead.
        AppHost.idleUntil(() -> events.getChildCount() > 0, Duration.ofSeconds(20));
        List<String> shown = AppHost.texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(yesterday));
        // The adapter's count is checked, not the child count, which covers only the rows laid out
        // on screen.
        assertEquals(2, events.getAdapter().getItemCount());
        assertTrue(AppHost.texts(events.getChildAt(0)).toString(), AppHost.texts(events.getChildAt(0)).contains("阿蒙森到达南极点"));

        Activity story = HomeCards.tap(host, history, events.getChildAt(0));
        assertTrue(story instanceof TodayHistoryDetailActivity);
        TextView content = story.findViewById(R.id.content);
        AppHost.idleUntil(() -> content.getText().length() > 0, Duration.ofSeconds(20));
        List<String> told = AppHost.texts(story.getWindow().getDecorView());
        assertTrue(told.toString(), told.stream().anyMatch(t -> t.startsWith("挪威探险家阿蒙森")));
        assertEquals("阿蒙森到达南极点", ((TextView) story.findViewById(R.id.tv_title)).getText().toString());

        // The server has no story for the second event: its page ends loading and stays open, empty.
        AppHost.tap(story.findViewById(R.id.ib_back));
        host.leave(story);
        host.toFront(history);
        Activity untold = HomeCards.tap(host, history, events.getChildAt(1));
        // Loading has ended once rl_loading is GONE, and the page must then still be open with an
        // empty content text.
        assertTrue(AppHost.idleUntil(() -> untold.findViewById(R.id.rl_loading).getVisibility() == View.GONE, Duration.ofSeconds(20)));
        assertEquals("", ((TextView) untold.findViewById(R.id.content)).getText().toString());
    }
}
