/*
 * Records that a shortcut was created by using the SHORTCUT_FROM extra as a preference key. That
 * key is set to true with a synchronous commit. A missing or empty extra is ignored.
 */
package com.lu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.stat.PrefsUtil;

public class CreateShotcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String shortcutFrom = intent.getStringExtra("SHORTCUT_FROM");
        if (!TextUtils.isEmpty(shortcutFrom)) {
            PrefsUtil.putBooleanCommit(context, shortcutFrom, true);
        }
    }

}
