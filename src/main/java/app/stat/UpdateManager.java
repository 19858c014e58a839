/*
 * Starts update checks by building an AppUpdater for the given Activity and calling one of its
 * check methods. startUpdateCheck saves the content, target package, version name and version code
 * in static fields. checkUpdateTarget, checkUpdateFromIntent and sendUpdateMessage read those
 * fields, so they see current values only after startUpdateCheck has run. An empty target package
 * checks this app, choosing between the automatic and manual check with an Intent flag; otherwise
 * the target package is checked. A forced-update check follows either way.
 */
package app.stat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.update.AppUpdater;

public class UpdateManager {

    /**
     *  更新的 回调
     */
    public interface UpdateCallback {

        void onUpdateResult(String result);
    }


    public static String updateContent;

    public static String targetPackageName;

    public static String updateVersionName;

    public static int updateVersionCode;

    public static void startUpdate(Activity activity, String packageName, String versionName, int versionCode,
                                   boolean isForced) {

        // A null callback means no listener is set on the updater.
        startUpdateWithCallback(activity, packageName, versionName, versionCode, isForced, null);
    }

    public static void startUpdateWithCallback(Activity activity, String packageName, String versionName,
                                               int versionCode, boolean isForced, UpdateCallback callback) {
        AppUpdater appUpdater = new AppUpdater(activity, activity.getPackageName(),
                versionName, versionCode, packageName);

        if (callback != null) {
            appUpdater.setListener(callback);
        }

        // Only this entry point calls onUpdateFinished(true), and it does so before
        // checkUpdateManually.
        appUpdater.onUpdateFinished(true);
        appUpdater.checkUpdateManually(isForced);

    }

    public static void startUpdateWithOption(Activity activity, String packageName,
                                             String versionName, int versionCode, boolean isForced,
                                             boolean downloadSilent) {
        AppUpdater appUpdater = new AppUpdater(activity, activity.getPackageName(),
                versionName, versionCode, packageName);

        // downloadSilent goes to setForceUpdate, while isForced goes to checkUpdateManually.
        appUpdater.setForceUpdate(downloadSilent);
        appUpdater.checkUpdateManually(isForced);
    }

    public static void clearUpdateTasks() {
        AppUpdater.clearLocationDialog();
    }

    /**
     *  检测 更新指定 APP
     */
    public static void checkUpdateTarget(Activity activity) {
        AppUpdater appUpdater = new AppUpdater(activity, targetPackageName);
        appUpdater.startUpdateNow();
    }

    /**
     *  按 Intent 中的 isUpdateManger 标记 进行更新检测
     */
    public static void checkUpdateFromIntent(Activity activity) {
        Intent intent = activity.getIntent();

        // Here the fifth argument is updateContent, where the other constructor calls pass a
        // package name.
        AppUpdater appUpdater = new AppUpdater(activity, activity.getPackageName(),
                updateVersionName, updateVersionCode, updateContent);

        // If the Intent is missing or has no isUpdateManger flag, the manual check runs.
        if (intent != null && intent.getBooleanExtra("isUpdateManger", false)) {
            appUpdater.checkUpdate();
        } else {
            appUpdater.checkUpdateManually();
        }
    }


    public static void startUpdateCheck(Activity activity, String packageName, String updateContent,
                                        final String versionName, final int versionCode) {
        UpdateManager.updateContent = updateContent;
        UpdateManager.targetPackageName = packageName;
        UpdateManager.updateVersionName = versionName;
        UpdateManager.updateVersionCode = versionCode;

        if (TextUtils.isEmpty(packageName)) {

            UpdateManager.checkUpdateFromIntent(activity);

        } else {


            //检测指定应用的更新

            UpdateManager.checkUpdateTarget(activity);

        }


        // Runs after either branch with a null fifth argument, so the forced-update check happens
        // on every call.
        AppUpdater appUpdater = new AppUpdater(activity, activity.getPackageName(),
                versionName, versionCode, null);


        //强制更新
        appUpdater.checkForceUpdate();
    }

    public static void sendUpdateMessage(String message, Activity activity) {
        // Uses the targetPackageName saved by the most recent startUpdateCheck; it is null before
        // any such call.
        AppUpdater appUpdater = new AppUpdater(activity, targetPackageName);
        appUpdater.download(message);

    }
}
