/*
 * Shows or clears an app icon badge count through a process-wide singleton. On one manufacturer,
 * matched by name, the count and notification text are handed to BadgeIntentService as a started
 * service. On all others, the ShortcutBadger library applies the count directly.
 */
package com.lu.ashionweather.shortcutbadger;

import android.content.Context;
import android.content.Intent;

import com.lu.recommendapp.shortcutbadger.ShortcutBadger;
import com.lu.utils.SystemConfigure;

public class ShortcutBadgerHelper {

    private Context context;

    private volatile static ShortcutBadgerHelper shortcutBadgerHelper;

    private ShortcutBadgerHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance. Only the first
     * call's context is stored; contexts passed later are ignored.
     */
    public static ShortcutBadgerHelper getShortcutBadgerHelper(Context context) {
        if (context == null) {
            new Throwable("Context is Null");
        }
        if (shortcutBadgerHelper == null) {
            synchronized (ShortcutBadgerHelper.class) {
                if (shortcutBadgerHelper == null) {
                    shortcutBadgerHelper = new ShortcutBadgerHelper(context);
                }
            }
        }
        return shortcutBadgerHelper;
    }

    public void showCutBadger(int count, String contenttitle, String contenttext, int notificationiconid) {
        if (SystemConfigure.getInstance().getMobileFactureName().equalsIgnoreCase("Xiaomi")) {
            xiaomiShowCutBadger(count, contenttitle, contenttext, notificationiconid);
        } else {
            ShortcutBadger.applyCount(context, count);
        }
    }

    /**
     * Clears the badge by applying count 0 through the library on every device, without the
     * service path used by showCutBadger.
     */
    public void dissMisCutBadger() {
        ShortcutBadger.applyCount(context, 0);
    }

    private void xiaomiShowCutBadger(int count, String contenttitle, String contenttext, int notificationiconid) {
        try {
            Intent loginIntent = new Intent(context,
                    BadgeIntentService.class);
            loginIntent.putExtra("badgeCount", count);
            loginIntent.putExtra("contenttitle", contenttitle);
            loginIntent.putExtra("contenttext", contenttext);
            loginIntent.putExtra("notificationiconid", notificationiconid);
            // Any exception from building the intent or starting the service is caught and
            // discarded, so the caller sees no failure.
            context.startService(loginIntent);
        } catch (Exception e) {

        }
    }
}
