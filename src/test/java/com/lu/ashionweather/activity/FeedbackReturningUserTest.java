/*
 * Drives a returning user's second start, under a Chinese locale, from the settings page's
 * feedback row to the plain feedback form. The form must refuse a text of spaces only and must
 * post a filled text and contact to the feedback path. Order matters: the first start, a new
 * process and a relaunch come first, so the relaunched start screen sees an existing user. The
 * settings entry is opened only after the me tab has built its content. JUnit builds a fresh
 * instance, and so a fresh host, for each test, and the host is closed after each.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.widget.EditText;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19 for a returning user: at the second start the settings' feedback row opens the plain form, which refuses
 * blanks and sends the text and contact to the feedback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FeedbackReturningUserTest {
    /**
     * The assertions read a null from host.received on this path as no feedback having been
     * posted.
     */
    private static final String FEEDBACK = "/page_feedback/insertFeedBack.jsp";
    private final AppHost host;

    public FeedbackReturningUserTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aReturningUserSendsFeedbackButNoBlanks() throws Exception {
        ReturningUser.firstStart(host);
        ReturningUser.newProcess();
        Activity start = ReturningUser.relaunch();
        // The start screen hands on to the next screen after a delay, so poll for up to 15 s for a
        // started activity before host.next reads it.
        assertTrue(AppHost.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null, Duration.ofSeconds(15)));
        MainActivity main = (MainActivity) host.next(start);
        AppHost.tap(main.findViewById(R.id.radio_settings));
        // Wait for the me tab's fragment to build its content view before reaching into it for the
        // settings entry.
        assertTrue(AppHost.idleUntil(() -> MeTab.fragment(main).contentView != null, Duration.ofSeconds(10)));
        Activity settings = MeTab.openEntry(host, main, R.id.micc_set);
        AppHost.tap(settings.findViewById(R.id.feedback_rl));
        Activity feedback = host.next(settings);
        // The failure message names whichever activity opened instead of the form.
        assertTrue(String.valueOf(feedback), feedback instanceof WeatherFeedBackActivity);

        // only blanks: the form asks for the text and sends nothing
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("   ");
        AppHost.tap(feedback.findViewById(R.id.btn_submit));
        // Give any send two seconds to happen, so the null checks below show that the blank text
        // was stopped before any request or dialog.
        AppHost.idle(Duration.ofSeconds(2));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(host.received(FEEDBACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((EditText) feedback.findViewById(R.id.edit_content)).setText("首页温度不准");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("13800000000");
        AppHost.tap(feedback.findViewById(R.id.btn_submit));
        // Success shows as an alert dialog carrying the thank-you text; both its presence and its
        // text are polled for up to 10 s.
        assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && AppHost.texts(ShadowAlertDialog
                .getLatestAlertDialog().getWindow().getDecorView()).contains("感谢您的反馈，我们会尽快处理"), Duration.ofSeconds(10)));
        // The posted body is URL-encoded, so decode it before looking for the JSON fields the form
        // sends.
        String sent = URLDecoder.decode(host.received(FEEDBACK), StandardCharsets.UTF_8.name());
        assertTrue(sent, sent.contains("\"feedback_content\":\"首页温度不准\"") && sent.contains("\"contact\":\"13800000000\""));
    }
}
