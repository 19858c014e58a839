/*
 * Cancels one posted notification through a manager and id that callers must store in the static
 * fields first; a null manager does nothing and any exception is ignored.
 */
package m.p.g.notify;

import android.app.NotificationManager;

public class NotificationCanceler {

    public static NotificationManager manager;
    public static int notificationId;

    public static void cancel() {
        try {
            if (manager != null) {
                manager.cancel(notificationId);
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
