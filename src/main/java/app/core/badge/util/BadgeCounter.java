package app.core.badge.util;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Puts the launcher badge count on a notification, for launchers (Xiaomi) that read it from the
 * notification's extraNotification. Elsewhere the field is missing and nothing changes.
 */
public class BadgeCounter {

    public static void setBadgeCount(Notification notification, int count) {
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
        }
    }
}
