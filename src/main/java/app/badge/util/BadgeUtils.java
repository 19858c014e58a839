/*
 * Sets the launcher icon badge by broadcasting an intent to each receiver that resolves it, one
 * explicit broadcast per receiver package. On Android O and later, updateBadge first sends a copy
 * with the BADGE_COUNT_UPDATE action. It falls back to the caller's intent only when that copy
 * finds no receiver. ShortcutBadgeException means no receiver was found.
 */
package app.badge.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.lu.recommendapp.shortcutbadger.ShortcutBadgeException;

import java.util.Collections;
import java.util.List;

public class BadgeUtils {

    /**
     * 获取某个Intent可以设置角标的BroadcastReceivers
     */
    public static List<ResolveInfo> queryBadgeReceivers(Context context, Intent intent) {
        PackageManager mgr = context.getPackageManager();
        List<ResolveInfo> receivers = mgr.queryBroadcastReceivers(intent, 0);
        // Never returns null, so callers can test size() directly.
        return receivers == null ? Collections.emptyList() : receivers;
    }

    /**
     * 设置角标
     *
     * @param context Content
     * @param intent 传入Intent
     * @throws ShortcutBadgeException 找不到可用广播接收器时
     */
    public static void updateBadge(Context context, Intent intent) throws ShortcutBadgeException {
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Works on a copy, so the caller's intent keeps its own action for the fallback.
                Intent secondaryIntent = new Intent(intent);
                secondaryIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
                sendBadgeBroadcasts(context, secondaryIntent);
                success = true;
            } catch (ShortcutBadgeException e) {
                // 没有可用的BADGE_COUNT_UPDATE广播接收器，改用原intent发送
            }
        }

        if (!success) {
            // Runs below Android O, or when the secondary action found no receiver; its exception
            // reaches the caller.
            sendBadgeBroadcasts(context, intent);
        }
    }

    /**
     * 发送角标通知
     *
     * @param context Content
     * @param intent 传入Intent
     * @throws ShortcutBadgeException 找不到可用广播接收器时
     */
    public static void sendBadgeBroadcasts(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> receivers = queryBadgeReceivers(context, intent);
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo info : receivers) {
            // Each receiver gets its own copy, limited by setPackage to that receiver's package,
            // so the packages set earlier do not build up on one intent.
            Intent broadcastIntent = new Intent(intent);
            if (info != null) {
                broadcastIntent.setPackage(info.resolvePackageName);
                context.sendBroadcast(broadcastIntent);
            }
        }
    }

}
