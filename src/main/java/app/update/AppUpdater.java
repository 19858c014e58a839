/*
 * Checks a server for a newer build of an app, then opens its store page or downloads and installs
 * the APK. Checks run off the UI thread, and dialog and toast work is posted back with
 * runOnUiThread, so context must be an Activity there. State is shared through static AppState
 * flags: isUpdateChecked marks a background Wi-Fi download in progress, isAdShown asks that
 * download to show a notification and install when it ends, and isFirstLaunch reports a finished
 * download. APKs are cached under a name keyed by package name and version code, and a cached file
 * is installed without downloading again.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lu.autoupdate.R;
import com.lu.autoupdate.dialog.AppUpdateDialog;
import com.lu.autoupdate.dialog.ForceUpdateDialog;
import com.lu.autoupdate.entity.AppInfoEntity;
import com.lu.base.BaseApplication;
import com.lu.downloadapp.entity.NotificationEntity;
import com.lu.downloadapp.utils.AppDownloadUtils;

import java.io.File;

import app.config.AppState;
import app.config.CacheDirHolder;
import app.helper.MarketLauncher;
import app.stat.AppDownloader;
import app.stat.AppUpdateChecker;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.stat.UpdateManager;
import app.util.ToastWrapper;

public class AppUpdater {
    /**
     * When true, a manual check that finds a newer version starts the update directly instead of
     * showing the update dialog (see UpdateFoundTask).
     */
    public boolean forceUpdate;
    public Context context;
    /**
     * Notification for the Wi-Fi auto download, created lazily on the first progress event after
     * isAdShown is set; downloadApk uses its own local notification instead.
     */
    public NotificationEntity notification;
    /**
     * Target path of the cached APK, set by downloadApk and autoUpdateOverWifi and read by
     * installApk; null until one of those runs.
     */
    public File apkFile;
    /**
     * Progress dialog shown by openUpdateUrl after a store launch fails; both download paths push
     * progress into it when it exists.
     */
    public ForceUpdateDialog failDialog;
    public String packageName, appName;
    public AppInfoEntity appInfo;
    public UpdateManager.UpdateCallback listener;
    public AlertDialog forceUpdateDialog;
    /**
     * Shared across instances; showUpdateDialog closes it if it is showing and lowers the
     * LOCATION_DIALOG_NUM preference to match.
     */
    public static Dialog locationDialog;

    public AppUpdater(Context context, String packageName, String appName) {
        this.context = context;
        this.packageName = packageName;
        this.appName = appName;
    }

    /**
     * Returns true only when the Wi-Fi network info reports connected; a null context or absent
     * Wi-Fi info gives false.
     */
    public final boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                return wifiInfo.isConnected();
            }
        }
        return false;
    }

    public void onUpdateFinished(boolean b) {

    }

    public void download(String url) {
        downloadApk(url);
    }

    /**
     * Builds an updater straight from an APK URL: the package name is the last path segment with
     * any .apk suffix removed, so a/b/foo.apk gives foo, and the version code is fixed at 1,
     * making the cached file foo_1.apk. A parse failure is only logged and the URL is still
     * stored.
     */
    public AppUpdater(Context context, String apkUrl) {
        this.context = context;
        appInfo = new AppInfoEntity();
        try {
            String[] split = apkUrl.split("/");
            String lastName = split[split.length - 1];
            String packageName;
            if (lastName.endsWith(".apk"))
                packageName = lastName.substring(0, lastName.length() - ".apk".length());
            else packageName = lastName;
            appInfo.setPackageName(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appInfo.setUrl(apkUrl);
        appInfo.setVersionCode(1);
    }

    public AppUpdater(Context context, String packageName, String appName, int versionCode) {
        this(context, packageName, appName);
    }

    public AppUpdater(Context context, String packageName, String appName, int versionCode, String appType) {
        this(context, packageName, appName, versionCode);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setListener(UpdateManager.UpdateCallback listener) {
        this.listener = listener;
    }

    /**
     * 弹窗
     */
    public final void showForceUpdateDialog() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is built once and reused on later calls; it is not cancelable and
                    // is heavily dimmed, so the user cannot leave it except through the update
                    // button.
                    if (forceUpdateDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.soft_update_title);
                        builder.setMessage(R.string.soft_force_update_info);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.soft_update_updatebtn, null);
                        forceUpdateDialog = builder.create();
                        Window window = forceUpdateDialog.getWindow();
                        if (window != null)
                            window.setDimAmount(0.85f);
                    }
                    forceUpdateDialog.show();
                    // The click listener is attached after show because getButton returns null
                    // before the dialog is shown, and setting it here keeps a tap from dismissing
                    // the dialog; openUpdateUrl dismisses it only when the store launch fails.
                    forceUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOpenUpdateUrl(AppUpdater.this, forceUpdateDialog);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Shows the optional update dialog with the server's update log, or a default text when the
     * log is empty. Update starts the store launch unless a Wi-Fi download is already running, in
     * which case it only flags that download to notify and install; cancel falls back to
     * autoUpdateOverWifi.
     */
    public final void showUpdateDialog() {
        // Any exception while building or showing the dialog is swallowed, so nothing appears.
        try {
            if (null != locationDialog && locationDialog.isShowing()) {
                locationDialog.dismiss();
                locationDialog = null;
                PrefsUtil.putInt(BaseApplication.getAppContext(), "LOCATION_DIALOG_NUM", PrefsUtil.getInt(BaseApplication.getAppContext(), "LOCATION_DIALOG_NUM", 0) - 1);
            }
            String msg = appInfo.getUpdateLog();
            final AppUpdateDialog updateDialog = new AppUpdateDialog(context);
            updateDialog.setTitle(context.getString(R.string.soft_update_title));
            if (TextUtils.isEmpty(msg)) {
                updateDialog.setUpdateContent(context.getString(R.string.soft_update_info));
            } else {
                updateDialog.setUpdateContent(msg);
            }
            updateDialog.setOnUpdateListener(new AppUpdateDialog.UpdateListener() {
                @Override
                public void onUpdate() {
                    updateDialog.dismiss();
                    if (AppState.isUpdateChecked) {
                        AppState.isAdShown = true;
                    } else {
                        startUpdate();
                    }
                }

                @Override
                public void onCancel() {
                    passThrough(true);
                    autoUpdateOverWifi();
                }
            });
            updateDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the check on a new thread; when an update is available it stores the info and goes
     * straight to the store launch with no dialog. If a Wi-Fi download is already running it only
     * sets isAdShown.
     */
    public void checkUpdate() {

        if (AppState.isUpdateChecked) {
            AppState.isAdShown = true;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppUpdateChecker.checkUpdate(getContext(AppUpdater.this), getPackageName(AppUpdater.this), new AppUpdateChecker.UpdateListener() {
                        @Override
                        public void onUpdateAvailable(AppInfoEntity appInfo) {
                            setAppInfo(AppUpdater.this, appInfo);
                            runStartUpdate(AppUpdater.this);
                        }

                        @Override
                        public void onNoUpdate() {
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Same as openUpdateUrl with no dialog, so a failed store launch never shows the progress
     * dialog and moves on to the listener or downloadApk.
     */
    public final void startUpdate() {
        openUpdateUrl(null);
    }

    /**
     * 下载
     */
    public final void downloadApk(String downloadUrl) {
        // The cache file name is package_versionCode.apk, e.g. foo_12.apk for package foo at
        // version 12, so each version is downloaded once and reused.
        apkFile = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" + appInfo.getPackageName() + "_" + appInfo.getVersionCode() + ".apk");

        // An already downloaded file is installed at once and the progress dialog, if any, is set
        // to 100.
        if (apkFile.exists()) {
            installApk();
            if (failDialog != null) failDialog.updateProgress(100);
        } else {
            // The notification cannot be swiped away during the download; its id is the key for
            // the downloader's cancel flag, which is reset to false before the download starts.
            final NotificationEntity notification = new NotificationEntity(context);
            notification.setCanDelete(false);
            notification.createNotification(TextUtils.isEmpty(this.appName) ? apkFile.getName() : this.appName);
            AppDownloader.setDownloadCancelled(notification.getNotificationId(), false);
            AppDownloader.downloadApk(appInfo, downloadUrl, new AppDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    notification.updateNotificationProgress(progress);
                    if (null != failDialog) failDialog.updateProgress(progress);
                }

                @Override
                public void onComplete() {
                    installApk();
                    notification.updateNotificationOnEnd();
                }

                // On failure a toast is posted to the UI thread and the notification is closed.
                @Override
                public void onError() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastWrapper.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                    notification.updateNotificationOnEnd();
                }

                @Override
                public void onCancelled() {
                }
            }, notification);
        }
    }

    /**
     * Tries to open the app's store page with the main URL and the backup URL; without app info it
     * only closes the dialog. If launching throws, a dialog passed in is replaced by the progress
     * dialog, and then a running Wi-Fi download is flagged to install, or else the error message
     * goes to the listener if one is set and to downloadApk otherwise.
     */
    public final void openUpdateUrl(Dialog dialog) {
        if (appInfo == null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        try {
            MarketLauncher.openSamsungOrMarket(context, appInfo.getUrl(), appInfo.getBakurl());
        } catch (Exception e) {
            if (dialog != null) {
                dialog.dismiss();
                failDialog = new ForceUpdateDialog(context);
                failDialog.show();
                if (AppState.isUpdateChecked) {
                    AppState.isAdShown = true;
                    return;
                }
            }
            if (listener != null) {
                listener.onUpdateResult(e.getMessage());
            } else {
                downloadApk(e.getMessage());
            }
        }
    }

    /**
     * Background check for a forced update: when the server marks the installed version as forced,
     * the non-cancelable force dialog is shown. Errors in that path are swallowed, and nothing is
     * reported when there is no update.
     */
    public void checkForceUpdate() {
        getVersionCode(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppUpdateChecker.checkUpdate(getContext(AppUpdater.this), getPackageName(AppUpdater.this), new AppUpdateChecker.UpdateListener() {
                    @Override
                    public void onUpdateAvailable(AppInfoEntity appInfo) {
                        try {
                            setAppInfo(AppUpdater.this, appInfo);
                            if (isForcedUpdateRequired(AppUpdater.this, appInfo)) {
                                runShowForceUpdateDialog(AppUpdater.this);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onNoUpdate() {
                    }
                });
            }
        }).start();
    }

    /**
     * Manual check: the installed version is read now on the caller's thread and the check runs on
     * the shared pool; pass true as the first showToast value to get toasts when nothing new is
     * found.
     */
    public void checkUpdateManually(boolean... showToast) {
        int versionCode = getVersionCode(context);
        ThreadPoolHelper.getExecutor().execute(new UpdateCheckTask(this, versionCode, showToast));
    }

    public void startUpdateNow() {
        startUpdate();
    }

    /**
     * Starts a silent background download of the update, but only for URLs without the store
     * prefixes checked here, on Wi-Fi, with no download already running, and when the
     * WIFI_AUTO_UPDATE_SWITCH preference is not off; it defaults to off.
     */
    public final void autoUpdateOverWifi() {
        try {
            final String downloadUrl = appInfo.getUrl();
            if (downloadUrl.startsWith("samsungapps") || downloadUrl.startsWith("market") || !isWifiConnected(context) || AppState.isUpdateChecked)
                return;
            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            if ("off".equals(pref.getString("WIFI_AUTO_UPDATE_SWITCH", "off")))
                return;
            apkFile = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" + appInfo.getPackageName() + "_" + appInfo.getVersionCode() + ".apk");
            if (!apkFile.exists()) {
                // isUpdateChecked is raised before the download so the other paths treat it as
                // running; no notification is passed, so the user sees nothing until isAdShown is
                // set.
                AppState.isUpdateChecked = true;
                AppDownloader.downloadApk(appInfo, downloadUrl, new AppDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        // A notification appears only after the user has asked to update during
                        // this download, and is created once on the first progress event after
                        // that.
                        if (AppState.isAdShown) {
                            if (notification == null) {
                                notification = new NotificationEntity(context);
                                notification.setCanDelete(false);
                                notification.createNotification(TextUtils.isEmpty(appName) ? apkFile.getName() : appName);
                            }
                            notification.updateNotificationProgress(progress);
                        }
                        if (null != failDialog) {
                            failDialog.updateProgress(progress);
                        }
                        AppState.isUpdateChecked = true;
                        AppState.isFirstLaunch = false;
                    }

                    @Override
                    public void onComplete() {
                        // The flags are reset and isFirstLaunch marks a finished download;
                        // installation happens only if the user asked to update meanwhile,
                        // otherwise the file stays cached and a later downloadApk installs it
                        // without downloading.
                        AppState.isUpdateChecked = false;
                        AppState.isFirstLaunch = true;
                        if (!AppState.isAdShown)
                            return;
                        AppState.isAdShown = false;
                        installApk();
                        if (notification != null) {
                            notification.updateNotificationOnEnd();
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure the running flag is cleared; the toast and notification
                        // cleanup happen only if the user had asked to update.
                        AppState.isUpdateChecked = false;
                        AppState.isFirstLaunch = false;
                        if (!AppState.isAdShown)
                            return;
                        AppState.isAdShown = false;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastWrapper.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (notification != null) {
                            notification.updateNotificationOnEnd();
                        }
                    }

                    @Override
                    public void onCancelled() {
                    }
                }, null);
            } else {
                // A file already cached counts as a finished download; nothing is installed here.
                AppState.isUpdateChecked = false;
                AppState.isFirstLaunch = true;
            }

        } catch (Exception e) {
            // Any exception, including one from a null appInfo, clears the flags so that later
            // calls are not turned away as if a download were running.
            AppState.isUpdateChecked = false;
            AppState.isFirstLaunch = false;
            e.printStackTrace();
        }
    }

    /**
     * Reads the installed version of packageName; an unknown package is logged and yields 0.
     */
    public final int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public final void installApk() {
        AppDownloadUtils.installApk(context, apkFile);
    }

    /**
     * A forced update applies when the installed version is in the forced list, or when the list
     * holds a single positive version at or above it; e.g. list [5] with installed 3 gives true,
     * while list [5, 7] with installed 6 gives false. Non-forced info or a missing list gives
     * false.
     */
    public final boolean needsForcedUpdate(AppInfoEntity appInfo) {
        int versionCode = getVersionCode(context);
        if (appInfo != null && appInfo.isForcedUpdate() && appInfo.getForceVersionList() != null) {
            if (appInfo.getForceVersionList().contains(versionCode)) {
                return true;
            } else if (appInfo.getForceVersionList().size() == 1) {
                int fVersion = appInfo.getForceVersionList().get(0);
                if (fVersion > 0 && versionCode <= fVersion) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearLocationDialog() {
        AppState.appInfo = null;
    }

    /**
     * True after a Wi-Fi download completes or its file is found cached; false while it is in
     * progress or after a failure.
     */
    public static boolean isDownloadDone() {
        return AppState.isFirstLaunch;
    }

    // Returns the given flag unchanged.
    public static boolean passThrough(boolean flag) {
        return flag;
    }

    /**
     * Static accessors used by the task and callback classes in this package to reach an updater's
     * fields and methods.
     */
    public static Context getContext(AppUpdater appUpdater) {
        return appUpdater.context;
    }

    public static String getPackageName(AppUpdater appUpdater) {
        return appUpdater.packageName;
    }

    public static void runWifiAutoUpdate(AppUpdater appUpdater) {
        appUpdater.autoUpdateOverWifi();
    }

    public static void runInstallApk(AppUpdater appUpdater) {
        appUpdater.installApk();
    }

    public static ForceUpdateDialog getFailDialog(AppUpdater appUpdater) {
        return appUpdater.failDialog;
    }

    public static NotificationEntity getNotification(AppUpdater appUpdater) {
        return appUpdater.notification;
    }

    public static NotificationEntity setNotification(AppUpdater appUpdater, NotificationEntity notification) {
        return appUpdater.notification = notification;
    }

    public static String getAppName(AppUpdater appUpdater) {
        return appUpdater.appName;
    }

    public static File getApkFile(AppUpdater appUpdater) {
        return appUpdater.apkFile;
    }

    public static AppInfoEntity setAppInfo(AppUpdater appUpdater, AppInfoEntity info) {
        return appUpdater.appInfo = info;
    }

    public static boolean isForceUpdate(AppUpdater appUpdater) {
        return appUpdater.forceUpdate;
    }

    public static void runStartUpdate(AppUpdater appUpdater) {
        appUpdater.startUpdate();
    }

    public static void runShowUpdateDialog(AppUpdater appUpdater) {
        appUpdater.showUpdateDialog();
    }

    public static boolean isForcedUpdateRequired(AppUpdater appUpdater, AppInfoEntity appInfo) {
        return appUpdater.needsForcedUpdate(appInfo);
    }

    public static void runShowForceUpdateDialog(AppUpdater appUpdater) {
        appUpdater.showForceUpdateDialog();
    }

    public static void runOpenUpdateUrl(AppUpdater appUpdater, Dialog dialog) {
        appUpdater.openUpdateUrl(dialog);
    }
}
