/*
 * Cancels the notification whose id is held statically, through a manager callers set first; the
 * id starts at -1 and errors are ignored.
 */
package m.p.g.notify;

import android.app.NotificationManager;

public class NotificationIdCanceler {

    public static NotificationManager manager;
    public static int notificationId = -1;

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
