package com.lu.ashionweather.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetPreviews;
import com.lu.ashionweather.activity.WidgetSetActivity;
import com.lu.ashionweather.activity.setting.NotifySetActivity;
import com.lu.ashionweather.view.viewpagerbanner.Banner;
import com.lu.weather.receiver.AppWidgetProvider_4x1;
import com.lu.weather.receiver.AppWidgetProvider_4x2;
import com.lu.weather.receiver.AppWidgetProvider_5x1;
import com.lu.weather.receiver.AppWidgetProvider_5x2;
import com.lu.weather.receiver.AppWidgetProviderCalendar;
import com.lu.weather.receiver.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.config.AppState;
import app.dialog.NameHintDialog;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Temperatures shown in Celsius or Fahrenheit by language, country and the Celsius setting, which the English me tab offers. */
@RunWith(RobolectricTestRunner.class)
public class UnitsAndLanguagesTest {

    private final Locale before = Locale.getDefault();

    @Before
    public void newProcess() {
        PrefsUtil.prefs = null; // each test a new process: the preferences of its own app are read
    }

    @After
    public void restore() {
        Locale.setDefault(before);
    }

    @Test
    public void fahrenheitOnlyForEnglishWithoutTheCelsiusSetting() {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.CHINA);
        assertEquals("20", WeatherUtils.convertTempForDisplay("20"));
        Locale.setDefault(Locale.UK);
        assertEquals("20", WeatherUtils.convertTempForDisplay("20"));
        Locale.setDefault(Locale.US);
        assertEquals("68", WeatherUtils.convertTempForDisplay("20"));
        PrefsUtil.putBooleanCommit(context, AppState.isShowCtemKey, true);
        assertEquals("20", WeatherUtils.convertTempForDisplay("20"));
    }

    /**
     * A US user's me tab lists the settings in English, and its temperature unit turns the home to Celsius; its
     * Notification weather, the notification and its Widgets read English.
     */
    @Test
    @Config(qualifiers = "en-rUS", shadows = HomeScreen.Shadow.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured with the fonts
    public void aUsUserSwitchesTheEnglishMeTabToCelsius() throws Exception {
        AppHost host = new AppHost("update-failed"); // the update list names another app only
        try {
            Activity addCity = FirstCity.beijing(host);
            ShadowChoreographer.setPaused(true); // frames come with the clock: the English home's wind vanes turn endlessly
            Activity main = host.next(addCity);
            View screen = main.getWindow().getDecorView();
            assertTrue(AppHost.idleUntil(() -> AppHost.texts(screen).contains("81/61℉"), Duration.ofSeconds(20)));

            AppHost.tap(main.findViewById(R.id.radio_settings));
            assertTrue(AppHost.idleUntil(() -> AppHost.texts(screen).contains("Units"), Duration.ofSeconds(10)));
            List<String> shown = AppHost.texts(screen);
            assertTrue(shown.toString(), shown.containsAll(List.of("Me", "Units", "Temperature (°C / °F)", "Distance (km / mi)",
                    "Cities", "Notification weather", "Widgets", "Feedback", "Weather")));
            assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.matches("(?s).*\\p{IsHan}.*")));
            // its update check, finding no entry of this app in the list, fails in English
            AppHost.scrollTo(main.findViewById(R.id.mickupdate));
            AppHost.tap(main.findViewById(R.id.mickupdate));
            assertTrue(AppHost.idleUntil(() -> "Update check failed".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));

            AppHost.tap(main.findViewById(R.id.mid_gamecontain));
            AppHost.tap(main.findViewById(R.id.radio_weather));
            assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).contains("27/16℃"), Duration.ofSeconds(10)));

            // the me tab's Notification weather, its colour choices and the notification it posts read English
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            AppHost.tap(main.findViewById(R.id.radio_settings));
            AppHost.tap(main.findViewById(R.id.mickset));
            Activity notify = host.next(main);
            assertTrue(String.valueOf(notify), notify instanceof NotifySetActivity);
            shown = AppHost.texts(notify.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(List.of("Back", "Notification weather", "Show weather in the notification bar",
                    "Show the coming days", "Notification colour", "Blue", "Sport reminder")));
            HomeScreen.runStartedServices();
            List<String> posted = AppHost.texts(HomeScreen.notification(10001));
            assertTrue(posted.toString(), posted.containsAll(List.of("Cloudy", " Just released")));
            for (int day = 1; day <= 3; day++) {   // the coming days by name
                String name = LocalDate.now().plusDays(day).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                assertTrue(posted.toString(), posted.contains(name));
            }
            // no Chinese word but the city's name, which the weather server gives
            for (List<String> texts : List.of(shown, posted)) {
                assertTrue(texts.toString(), texts.stream().noneMatch(text -> !text.equals("北京") && text.matches("(?s).*\\p{IsHan}.*")));
            }
            AppHost.tap(notify.findViewById(R.id.second_city_layout));
            assertEquals(List.of("Notification colour", "Blue", "Deep purple", "Brown", "Orange", "Purple", "Red", "Magenta", "OK"),
                    AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

            // with no widget on the home screen, the me tab's Widgets shows its sample widget in English, whole and apart
            host.toFront(main);
            AppHost.tap(main.findViewById(R.id.mickwidget));
            Activity none = host.next(main);
            assertTrue(String.valueOf(none), none instanceof WidgetSetActivity);
            shown = AppHost.texts(none.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.matches("(?s).*\\p{IsHan}.*")));
            assertEquals(List.of(), WidgetPreviews.cut(none));
            AppHost.tap(none.findViewById(R.id.back_button));
            assertTrue(none.isFinishing());

            // with widgets on the home screen, the me tab's Widgets and its saved style read English
            HomeScreen.place(AppWidgetProvider_4x1.class);
            HomeScreen.place(AppWidgetProvider_4x2.class);
            int wide = HomeScreen.place(AppWidgetProvider_5x2.class);
            HomeScreen.place(AppWidgetProvider_5x1.class);
            int calendar = HomeScreen.place(AppWidgetProviderCalendar.class);
            String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM")); // as the placed calendar reads it
            assertEquals(month, ((TextView) HomeScreen.view(calendar).findViewById(R.id.tv_year_month)).getText().toString());
            host.toFront(main);
            AppHost.tap(main.findViewById(R.id.mickwidget));
            Activity widgets = host.next(main);
            assertTrue(String.valueOf(widgets), widgets instanceof WidgetSetActivity);
            shown = AppHost.texts(widgets.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(List.of("Back", "Widget settings", "Text colour",
                    "Background transparency", "Save")));
            assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.matches("(?s).*\\p{IsHan}.*")));
            // the 4x1 page shows the hour and the weather; each preview page shows its texts whole and apart
            assertTrue(shown.toString(), shown.containsAll(List.of("10:08", "Cloudy")));
            assertEquals(List.of(), WidgetPreviews.cut(widgets));
            // the calendar's page, the last, reads its month as the placed calendar does
            Banner previews = widgets.findViewById(R.id.widget_banner);
            previews.pager.setCurrentItem(previews.pageViews.size() - 1, false);
            AppHost.idle(Duration.ofMillis(100));
            shown = AppHost.texts(widgets.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains(month));
            previews.pager.setCurrentItem(0, false);
            AppHost.idle(Duration.ofMillis(100));
            AppHost.tap(widgets.findViewById(R.id.save_button));
            assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
            // back with an unsaved colour asks in English; OK leaves without saving
            AppHost.tap(widgets.findViewById(R.id.bgOval_blue));
            AppHost.tap(widgets.findViewById(R.id.back_button));
            NameHintDialog prompt = AppHost.shownDialog(NameHintDialog.class);
            assertEquals(List.of("Changes not saved", "Discard your changes? Cancel saves them.", "Cancel", "OK"),
                    AppHost.texts(prompt.getWindow().getDecorView()));
            int toasts = ShadowToast.shownToastCount();
            AppHost.tap(prompt.rightButton);
            assertTrue(widgets.isFinishing());
            assertEquals(toasts, ShadowToast.shownToastCount());

            // the 5x2 keeps its English days once the home, back in front, has the notification service redraw it
            List<String> days = days(wide);
            assertTrue(days.toString(), days.stream().allMatch(day -> day.matches("[A-Z][a-z]{2}")));
            host.toFront(main);
            assertTrue(AppHost.idleUntil(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(started ->
                    started.getComponent() != null && started.getComponent().getClassName().endsWith(".NotificationService")), Duration.ofSeconds(10)));
            HomeScreen.runStartedServices();
            assertEquals(days, days(wide));
        } finally {
            host.close();
        }
    }

    /** The coming days the 5x2 widget shows. */
    private static List<String> days(int widget) {
        View view = HomeScreen.view(widget);
        return List.of(R.id.tv_week_2, R.id.tv_week_3, R.id.tv_week_4).stream()
                .map(id -> ((TextView) view.findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    @Test
    public void celsiusConvertsRoundedAndNonNumbersGiveNothing() {
        assertEquals("32", WeatherUtils.celsiusToFahrenheit("0"));
        assertEquals("99", WeatherUtils.celsiusToFahrenheit("37"));
        assertEquals("70", WeatherUtils.celsiusToFahrenheit("21"));
        assertEquals("-4", WeatherUtils.celsiusToFahrenheit("-20"));
        assertNull(WeatherUtils.celsiusToFahrenheit("N/A"));
    }
}
