/*
 * Opened when a push notification is tapped, it starts StartActivity with the notification's url
 * and notifiType extras and then finishes itself at once. If the app has been in the background,
 * every activity in ActivityStack is finished first.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.util.ActivityStack;
import app.lifecycle.AppForegroundMonitor;

/**
 * 点击推送消息后打开指定页面的中间页
 */
public class PushActivity extends Activity {

    public final Bundle buildExtras() {
        // 接收Intent传过来的参数
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String type = intent.getStringExtra("notifiType");
        Bundle bundle = new Bundle();
        // Only non-empty values are copied, so StartActivity finds a missing key rather than an
        // empty string.
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("url", url);
        }
        if (!TextUtils.isEmpty(type)) {
            Log.i("wnx", ".." + type + "....");
            bundle.putString("notifiType", type);
        }
        return bundle;
    }

    public final void launchStartActivity() {
        Intent intent = new Intent(this, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(buildExtras());

        // A background time above zero from AppForegroundMonitor finishes every stacked activity
        // before StartActivity opens.
        if (AppForegroundMonitor.getInstance().getBackgroundTime() > 0L) {
            ActivityStack.finishAll();
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchStartActivity();

        finish();
    }
}
