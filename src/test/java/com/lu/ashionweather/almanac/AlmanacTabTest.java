/*
 * Checks the calendar and almanac tabs of the main screen for chosen days, and the pages they
 * open. mainScreen reaches the main screen through the first-run city setup and the calendar
 * shortcut, and other tests reuse it. chooseDay sets a day through the date picker's three wheels,
 * while grid and shown gather views by their texts. The single test chooses three days in turn,
 * switching between the tabs, and checks each day's result. With the last day chosen, it checks
 * the details, festival countdowns, hour luck, the good-day search for 嫁娶, the 宜/忌 explanation
 * page and a festival page.
 */
package com.lu.ashionweather.almanac;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.almanac.festival.FestivalDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import app.calendar.picker.DateTimePickerDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 9: the calendar and almanac tabs of the main screen. A day chosen with the date picker shows its
 * 宜/忌, 吉神/凶神 and hour luck from the almanac database (assets/calendar.db); 择日 lists the days good
 * for an activity; the explanation and festival pages open.
 */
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
        // The activity FirstCity.beijing returns is used only as the Context of the shortcut
        // intent.
        Activity addCity = FirstCity.beijing(host);
        Intent shortcut = new Intent(addCity, StartActivity.class).setAction("SHOW_CALENDAR_TAB");
        // StartActivity is built and set up directly with the shortcut intent. Three seconds of
        // idling let it start MainActivity, which host.next then returns.
        Activity again = Robolectric.buildActivity(StartActivity.class, shortcut).setup().get();
        AppHost.idle(Duration.ofSeconds(3));
        return (MainActivity) host.next(again);
    }

    /** Opens the date picker from the date row and turns its year, month and day wheels, then confirms. */
    private static void chooseDay(View dateRow, int... yearMonthDay) throws InterruptedException {
        AppHost.tap(dateRow);
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(picker.getWindow().getDecorView().getWidth(), picker.findViewById(R.id.dialog_all).getWidth());   // no rim round the card
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = (NumberPicker) picker.datePicker.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(yearMonthDay[i]);
            // NumberPicker.setValue does not call change listeners, so the picker's own
            // onValueChange is called by hand with the old and new values.
            picker.datePicker.onValueChange(wheel, old, yearMonthDay[i]);   // what a turned wheel reports
        }
        AppHost.tap(picker.findViewById(R.id.sure));
        // Two seconds of idling after confirming let both tabs take up the new day before the
        // caller reads them.
        AppHost.idle(Duration.ofSeconds(2));
    }

    /** The first grid of activities under the view that offers the activity. */
    private static GridView grid(View view, String activity) {
        // A GridView is returned only if one of its texts equals the activity, and its children
        // are not searched, so a grid nested inside it would not be found.
        if (view instanceof GridView) {
            return AppHost.texts(view).contains(activity) ? (GridView) view : null;
        }
        // Searches children depth-first in order, so the first matching grid in layout order wins.
        // A view that is not a ViewGroup skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i), activity);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> shown(Activity screen) {
        // The texts keep the order AppHost.texts gives them, and the index-based checks in the
        // test depend on that order.
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    /** 2026-02-17 (春节) is a 壬戌 day of the 寅 month: a 成 day, with 天德合, 月空, 三合, 天喜 and 阳德, and 月厌. */
    @Test
    public void aChosenDayShowsItsAlmanacHourLuckAndGoodDays() throws InterruptedException {
        MainActivity main = mainScreen(host);
        // Before any choice, the date label shows today, in the same yyyy.MM.dd form built here.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        assertEquals(today, ((TextView) main.findViewById(R.id.tv_solar_date)).getText().toString());
        AppHost.tap(main.findViewById(R.id.radio_almanac_tab));                     // both tabs follow the chosen day
        // Waits for contentLayout, so the almanac tab is fully built before the later switches
        // read it.
        AppHost.idleUntil(() -> main.findViewById(R.id.contentLayout) != null, Duration.ofSeconds(20));
        AppHost.tap(main.findViewById(R.id.radio_calendar_tab));
        AppHost.idle(Duration.ofSeconds(1));

        chooseDay(main.findViewById(R.id.ll_date), 2023, 6, 1);                      // lunar 2023 is 黄帝纪元 4720
        // After each choice, the almanac tab is opened to read the day it now shows, then the
        // calendar tab is restored for the next choice.
        AppHost.tap(main.findViewById(R.id.radio_almanac_tab));
        AppHost.idle(Duration.ofSeconds(2));
        assertEquals("黄帝纪元四千七百二十年", ((TextView) main.findViewById(R.id.huangDiText)).getText().toString());
        AppHost.tap(main.findViewById(R.id.radio_calendar_tab));
        AppHost.idle(Duration.ofSeconds(1));

        chooseDay(main.findViewById(R.id.ll_date), 2026, 4, 5);                       // the solar term 清明 is among the day's festivals
        assertTrue(((TextView) main.findViewById(R.id.tv_festival_alert)).getText().toString().contains("清明"));

        chooseDay(main.findViewById(R.id.ll_date), 2026, 2, 17);
        assertEquals("2026.02.17", ((TextView) main.findViewById(R.id.tv_solar_date)).getText().toString());
        NestedScrollView calendar = main.findViewById(R.id.panel);                 // the day's details under the month
        // Scrolling the NestedScrollView to date_info_layout's top brings the day's details on
        // screen before their texts are read.
        calendar.scrollTo(0, main.findViewById(R.id.date_info_layout).getTop());
        AppHost.idle(Duration.ofSeconds(1));
        List<String> details = AppHost.texts(main.findViewById(R.id.date_info_layout));
        // contains matches whole texts, so the 宜 activities must be one view's exact content,
        // separated by spaces.
        assertTrue(details.toString(), details.contains("嫁娶 纳采 订盟 开市 交易 立券 入宅 移徙 出行 修造 动土 上梁 安门 安床 开光"));
        assertTrue(details.toString(), details.contains("词讼 放水"));

        AppHost.tap(main.findViewById(R.id.radio_almanac_tab));
        AppHost.idle(Duration.ofSeconds(2));
        List<String> almanac = shown(main);
        // startsWith leaves the rest of the header line free.
        assertTrue(almanac.toString(), almanac.stream().anyMatch(t -> t.startsWith("丙午年 庚寅月 壬戌日 [属马] 星期二")));
        // The label is the text just before each activity list in shown's order, which ties 宜 to
        // the first list and 忌 to the second. If a list is missing, indexOf gives -1 and get(-2)
        // throws.
        assertEquals("宜", almanac.get(almanac.indexOf("嫁娶 纳采 订盟 开市 交易 立券 入宅 移徙 出行 修造 动土 上梁 安门 安床 开光") - 1));
        assertEquals("忌", almanac.get(almanac.indexOf("词讼 放水") - 1));
        // The text after 吉神 holds the first gods split over two lines by a newline.
        assertEquals("天德合\n月空 三合", almanac.get(almanac.indexOf("吉神") + 1));       // the row's first gods
        assertEquals("月厌", almanac.get(almanac.indexOf("凶神") + 1));

        RecyclerView festivals = main.findViewById(R.id.festival_RV);               // the next festivals and solar terms
        int counted = 0;
        for (int i = 0; i < festivals.getChildCount(); i++) {                        // "N 天后" to each coming day
            TextView countdown = festivals.getChildAt(i).findViewById(R.id.countdownText);
            if (countdown == null) {
                continue;                                                            // today's festival has no countdown
            }
            // The month text reads like "4月"; removing 月 leaves "4" to parse.
            int month = Integer.parseInt(((TextView) festivals.getChildAt(i).findViewById(R.id.monthText)).getText().toString().replace("月", ""));
            int day = Integer.parseInt(((TextView) festivals.getChildAt(i).findViewById(R.id.dayText)).getText().toString());
            LocalDate date = LocalDate.of(LocalDate.now().getYear(), month, day);
            // A date already past this year is counted into next year. For example, with today on
            // month 12 day 20 and a festival on month 1 day 1, the count runs to next year's 1-1,
            // giving 12.
            long days = ChronoUnit.DAYS.between(LocalDate.now(), date.isBefore(LocalDate.now()) ? date.plusYears(1) : date);
            assertEquals(String.valueOf(days), countdown.getText().toString());
            counted++;
        }
        // At least one countdown must have been checked, so a list of only today's festivals, or
        // an empty list, cannot pass.
        assertTrue(counted > 0);

        AppHost.scrollTo(main.findViewById(R.id.bottomLayout));
        AppHost.tap(main.findViewById(R.id.bottomLayout));
        Activity hours = host.next(main);
        assertTrue(hours instanceof TimeJiXiongActivity);
        ListView list = hours.findViewById(R.id.lv_time_ji_xiong);
        assertTrue(AppHost.idleUntil(() -> list.getChildCount() > 0, Duration.ofSeconds(10)));
        // Twelve rows, one for each two-hour period; the first row starts at 23:00.
        assertEquals(12, list.getAdapter().getCount());
        List<String> firstHour = AppHost.texts(list.getChildAt(0));                   // 庚子时, under 天牢
        assertTrue(firstHour.toString(), firstHour.containsAll(List.of("庚子时", "凶", "23:00-00:59", "祭祀", "词讼 出行 嫁娶 移徙 开市")));

        AppHost.scrollTo(main.findViewById(R.id.calendarButton));
        AppHost.tap(main.findViewById(R.id.calendarButton));                                 // 择日
        Activity activities = host.next(main);
        assertTrue(activities instanceof QueryYiJiActivity);
        // The loop below walks the grid's children until one holds 嫁娶, giving the position to tap.
        GridView marriage = grid(activities.findViewById(R.id.vp_content), "嫁娶");   // on the 宜 page
        int position = 0;
        while (!AppHost.texts(marriage.getChildAt(position)).contains("嫁娶")) {
            position++;
        }
        AppHost.tap(marriage.getChildAt(position));
        Activity days = host.next(activities);
        assertTrue(days instanceof ChooseDayActivity);
        ListView found = days.findViewById(R.id.lv_result);
        // Waits up to twenty seconds for lv_result to get an adapter before its texts are read.
        assertTrue(AppHost.idleUntil(() -> found.getAdapter() != null, Duration.ofSeconds(20)));
        List<String> result = shown(days);
        assertTrue(result.toString(), result.containsAll(List.of("宜嫁娶", "嫁娶：男婚女嫁，举行婚礼。", "近期宜嫁娶的日子共有", "22", "天")));
        assertTrue(result.toString(), result.containsAll(List.of("2026.02", "17", "周二", "正月初一")));   // the chosen day comes first

        // The 宜 row on the almanac tab opens the explanation page for the chosen day's activities.
        AppHost.tap(main.findViewById(R.id.yiLayout));                                       // the 宜/忌 rows open their explanations
        Activity explained = host.next(main);
        assertTrue(explained instanceof AlmanacModernChineseActivity);
        LinearLayout sections = explained.findViewById(R.id.scroll_views);
        assertTrue(AppHost.idleUntil(() -> sections.getChildCount() > 0, Duration.ofSeconds(10)));
        // An extra second after the sections appear lets their texts lay out before they are read.
        AppHost.idle(Duration.ofSeconds(1));
        List<String> words = shown(explained);
        assertTrue(words.toString(), words.containsAll(List.of("宜忌", "嫁娶", "男婚女嫁，举行婚礼。")));

        // The first festival's name is read before it is opened, so the detail page can be checked
        // for the same name.
        String name = ((TextView) festivals.getChildAt(0).findViewById(R.id.festivalName)).getText().toString();
        AppHost.scrollTo(main.findViewById(R.id.festivalContainer));
        AppHost.tap(festivals.getChildAt(0));
        Activity festival = host.next(main);
        assertTrue(festival instanceof FestivalDetailActivity);
        AppHost.idle(Duration.ofSeconds(1));
        List<String> detail = shown(festival);
        // The detail page must show the name, a "日期：" label and a text ending in 简介.
        assertTrue(detail.toString(), detail.contains(name) && detail.contains("日期：") && detail.stream().anyMatch(t -> t.endsWith("简介")));
    }
}
