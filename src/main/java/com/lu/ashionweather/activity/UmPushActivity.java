/*
 * Handles a tapped push notification. onMessage reads the raw "body" string from the intent and,
 * on the UI thread, parses its JSON "extra" object into a Bundle holding optional "url" and
 * "notifiType" strings. It then starts StartActivity in a new task with those extras and finishes
 * itself. When the app has recorded time in the background, the activity stack is cleared first.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lu.base.BaseApplication;
import com.umeng.message.UmengNotifyClickActivity;

import app.util.ActivityStack;
import app.util.CrashHandler;
import app.util.Logger;
import app.lifecycle.AppForegroundMonitor;

import org.json.JSONObject;

public class UmPushActivity extends UmengNotifyClickActivity {

    /**
     * Static bridges that the Runnable in openTargetFromMessage calls with this activity.
     */
    public static Bundle callParseNotifyExtras(UmPushActivity activity, String messageBody) {
        return activity.parseNotifyExtras(messageBody);
    }

    public static void callLaunchStartActivity(UmPushActivity activity, Bundle extras) {
        activity.launchStartActivity(extras);
    }

    /**
     * Returns null when the body has no "extra" key or parsing throws; a key missing inside
     * "extra" is left out, so the Bundle may be empty.
     */
    public final Bundle parseNotifyExtras(String messageBody) {
        try {
            if (BaseApplication.isInitialized()) {
                Logger.info("离线推送内容：" + messageBody);
            }

            JSONObject body = new JSONObject(messageBody);
            if (body.has("extra")) {
                Bundle result = new Bundle();
                JSONObject extras = body.getJSONObject("extra");
                if (extras.has("url")) {
                    result.putString("url", extras.getString("url"));
                }
                if (extras.has("notifiType")) {
                    result.putString("notifiType", extras.getString("notifiType"));
                }
                return result;
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("离线推送异常了：" + CrashHandler.getStackTraceText(e));
            }
        }
        return null;
    }

    public final void openTargetFromMessage(String messageBody) {
        // Parsing and launching run on the UI thread, and this activity finishes right after
        // StartActivity is started.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UmPushActivity activity = UmPushActivity.this;
                callLaunchStartActivity(activity, callParseNotifyExtras(activity, messageBody));
                UmPushActivity.this.finish();
            }
        });
    }

    public final void launchStartActivity(Bundle extras) {
        Intent intent = new Intent(UmPushActivity.this, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null Bundle starts StartActivity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A positive background time makes every activity in the stack finish before StartActivity
        // opens.
        if (AppForegroundMonitor.getInstance().getBackgroundTime() > 0) {
            ActivityStack.finishAll();
        }
        UmPushActivity.this.startActivity(intent);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String messageBody = intent.getStringExtra("body");
        if (BaseApplication.isInitialized()) {
            Logger.info("原始推送数据：" + messageBody);
        }

        openTargetFromMessage(messageBody);
    }
}
