/*
 * Sets or clears the launcher icon badge count through one process-wide helper. On devices whose
 * cached brand is Xiaomi, the count and the notification title, text and icon id go to
 * BadgeIntentService as Intent extras. On other brands ShortcutBadger applies the count directly,
 * and clearing always applies zero through ShortcutBadger.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;

import com.lu.ashionweather.shortcutbadger.BadgeIntentService;

import app.util.DeviceInfoCache;
import com.lu.recommendapp.shortcutbadger.ShortcutBadger;

public class BadgeHelper {

    public static volatile BadgeHelper instance;
    public Context context;

    public BadgeHelper(Context context) {
        this.context = context;
    }

    /**
     * The first call's context is kept for the life of the instance, and later calls return the
     * same helper whatever context they pass. Double-checked locking on the volatile field makes
     * concurrent first calls create only one instance.
     */
    public static BadgeHelper getInstance(Context c) {
        if (c == null) {
            new Throwable("Context is Null");
        }

        if (instance == null) {
            synchronized (BadgeHelper.class) {
                if (instance == null) {
                    instance = new BadgeHelper(c);
                }
            }
        }
        return instance;
    }


    public void clearBadge() {
        ShortcutBadger.applyCount(context, 0);
    }

    public void setBadge(int badgeCount, String title, String content, int id) {
        // The brand comparison ignores case, so "XIAOMI" and "xiaomi" both take the service path.
        String brand = DeviceInfoCache.getInstance().getBrand();
        // Xiaomi badges are set through BadgeIntentService
        if (brand.equalsIgnoreCase("Xiaomi")) {
            startBadgeService(badgeCount, title, content, id);
        } else {
            ShortcutBadger.applyCount(context, badgeCount);
        }
    }

    public final void startBadgeService(int badgeCount, String title, String content, int id) {
        try {
            Intent intent = new Intent(context, BadgeIntentService.class);
            intent.putExtra("badgeCount", badgeCount);
            intent.putExtra("contenttitle", title);
            intent.putExtra("contenttext", content);
            intent.putExtra("notificationiconid", id);
            // Any exception while building or starting the service is swallowed, so the badge is
            // silently left unchanged.
            context.startService(intent);
        } catch (Exception ignore) {

        }
    }
}
