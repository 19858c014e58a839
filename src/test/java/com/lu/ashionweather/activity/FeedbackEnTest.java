package com.lu.ashionweather.activity;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 19, English variant: the English home's Me → Feedback page, its hints on an empty send (no type, no words)
 * and its FAQ tab read English, as do the titles of the two screens its FAQ entries open and the me tab's update check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class FeedbackEnTest {

    private final AppHost host;

    public FeedbackEnTest() throws IOException {
        host = new AppHost("update-newest"); // the update list names this version, in English as in Chinese
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theFeedbackPageAndItsEmptySendHintReadEnglish() {
        Activity addCity = FirstCity.beijing(host);
        ShadowChoreographer.setPaused(true); // frames come with the clock: the English home's wind vanes turn endlessly
        Activity main = host.next(addCity);
        View screen = main.getWindow().getDecorView();
        AppHost.tap(main.findViewById(R.id.radio_settings));
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(screen).contains("Feedback"), Duration.ofSeconds(10)));
        // its update check, when the update list names this version, answers the newest in English
        AppHost.scrollTo(main.findViewById(R.id.mickupdate));
        AppHost.tap(main.findViewById(R.id.mickupdate));
        assertTrue(AppHost.idleUntil(() -> "Already the newest version".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
        AppHost.tap(main.findViewById(R.id.mickfeedback));
        Activity feedback = host.next(main);

        List<String> shown = AppHost.texts(feedback.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Feedback", "FAQ", "Report the current weather",
                "Choose a feedback type", "Weather", "Other", "Submit")));
        assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.matches("(?s).*\\p{IsHan}.*")));

        AppHost.tap(feedback.findViewById(R.id.submit_button));
        assertEquals("Choose a feedback type first", ShadowToast.getTextOfLatestToast());

        // a type chosen and no words typed
        AppHost.tap(feedback.findViewById(R.id.tag1));
        AppHost.tap(feedback.findViewById(R.id.submit_button));
        assertEquals("Type your feedback first", ShadowToast.getTextOfLatestToast());

        // its FAQ tab lists the help pages in English
        AppHost.tap(feedback.findViewById(R.id.rl_question));
        AppHost.frames(feedback.getWindow().getDecorView(), Duration.ofSeconds(1));
        assertEquals(List.of("Screen guide", "How to add a widget", "Widget settings", "Common questions"),
                AppHost.texts(feedback.findViewById(R.id.content_container)));
        shown = AppHost.texts(feedback.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.matches("(?s).*\\p{IsHan}.*")));

        // the two entries that open screens of their own: their titles read English
        AppHost.tap(feedback.findViewById(R.id.weatherDescriptionItem));
        Activity description = host.next(feedback);
        assertEquals(List.of("Screen guide"), AppHost.texts(description.getWindow().getDecorView()));
        AppHost.tap(feedback.findViewById(R.id.widgetHelpItem));
        Activity widgetHelp = host.next(feedback);
        assertEquals(List.of("Offline weather"), AppHost.texts(widgetHelp.getWindow().getDecorView()));
    }
}
