package com.lu.autoupdate.utils;

import android.app.Activity;
import android.content.Context;

import com.lu.autoupdate.manager.UpdateManager;

/**
 * Starts the app's update check (UpdateManager) and keeps the manager for the exit notification.
 */
public class UpdateUtils {
    /**
     * Set when the server marks the newest version as a forced update.
     */
    public static boolean isForceUpdate;

    private static UpdateManager updateManager;

    public interface OnDownLoaderInterceptListener {
        void downLoader(String message);
    }

    /**
     * Checks the server for a newer version of this app and offers it. isUserCheck: the user asked
     * for the check.
     */
    public static void checkUpdate(Activity activity, String startActivityName, String appName, int logoId, boolean... isUserCheck) {
        updateManager = new UpdateManager(activity, activity.getPackageName(), appName, logoId, startActivityName);
        updateManager.checkUpdate(isUserCheck);
    }

    /**
     * The check made when the main screen opens. The version list is read from the update xml
     * UpdateManager knows, not from versionUrl.
     */
    public static void update(Context context, String versionUrl, String startActivityName, String appName, int logoId) {
        updateManager = new UpdateManager(context, context.getPackageName(), appName, logoId, startActivityName);
        updateManager.checkUpdate();
    }

    /**
     * Shows the pending update in the notification bar (on leaving the app).
     */
    public static void createNotification() {
        if (updateManager != null) {
            updateManager.createNotification();
        }
    }
}
