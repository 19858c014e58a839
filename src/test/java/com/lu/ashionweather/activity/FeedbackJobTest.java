package com.lu.ashionweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.setting.SetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 19: feedback, opened from the settings page and posted to the feedback server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FeedbackJobTest {
    private static final String FEEDBACK = "/page_feedback/insertFeedBack.jsp";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        PrefsUtil.prefs = null; // a new process: the preferences are read again
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    static void tap(View view) throws InterruptedException {
        Thread.sleep(510); // the app ignores a second tap within half a second
        view.performClick();
    }

    private Activity openFeedback() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class);
        intent.putExtra("isFromSetFragment", true);
        Activity settings = Robolectric.buildActivity(SetActivity.class, intent).setup().get();
        tap(settings.findViewById(R.id.feedback_rl));
        Activity feedback = host.next(settings);
        assertTrue(String.valueOf(feedback), feedback instanceof WeatherFeedBackActivity);
        return feedback;
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("首页温度不准");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("13800000000");
        tap(feedback.findViewById(R.id.btn_submit));
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("感谢您的反馈，我们会尽快处理"), Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1));

        String sent = URLDecoder.decode(host.received(FEEDBACK), StandardCharsets.UTF_8.name());
        assertTrue(sent, sent.contains("\"feedback_content\":\"首页温度不准\"") && sent.contains("\"contact\":\"13800000000\""));
    }

    /** A harmless mistake: submitting only blanks asks for the text and sends nothing. */
    @Test
    public void blankFeedbackIsNotSent() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("   ");
        tap(feedback.findViewById(R.id.btn_submit));
        AppHost.idle(Duration.ofSeconds(2));

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(host.received(FEEDBACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
