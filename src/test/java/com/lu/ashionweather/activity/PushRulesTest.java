package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a push message opens: the start screen, carrying the message's link and type. */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent opened(Class<? extends Activity> relay, Intent message) {
        Activity activity = Robolectric.buildActivity(relay, message.setClass(app, relay)).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void messagesOpenTheStartScreenWithTheirLinkAndType() {
        // a vendor channel's notification hands over the message body
        Intent news = opened(UmPushActivity.class, new Intent().putExtra("body",
                "{\"extra\":{\"url\":\"http://127.0.0.1/news/1\",\"notifiType\":\"NEWS\"}}"));
        assertEquals("http://127.0.0.1/news/1", news.getStringExtra("url"));
        assertEquals("NEWS", news.getStringExtra("notifiType"));

        // a body the app cannot read still opens the start screen, with nothing to show
        Intent unreadable = opened(UmPushActivity.class, new Intent().putExtra("body", "not json"));
        assertNull(unreadable.getStringExtra("url"));

        // the app's own notification: an empty type is not handed on
        Intent own = opened(PushActivity.class, new Intent().putExtra("url", "http://127.0.0.1/news/2")
                .putExtra("notifiType", ""));
        assertEquals("http://127.0.0.1/news/2", own.getStringExtra("url"));
        assertFalse(own.hasExtra("notifiType"));
    }
}
