/*
 * Checks a remote description of an app against the installed version code and then prompts the
 * user, forces an update, opens a market link, or downloads the APK and installs it. checkUpdate,
 * checkForceUpdate and update fetch an AppInfoEntity through XmlUtils off the main thread and
 * store it in appInfoEntity. They then switch to the UI thread by casting mContext to Activity, so
 * UI-bound calls need an Activity context. updateAppDialog tries MarketUtil.LinkToMarket first;
 * when that throws, it falls back to a listener or to updateApp(String), which downloads to a
 * fixed path and installs. A Wi-Fi-only background download coordinates with the user-triggered
 * paths through static AppConstant flags: isSilienceDowning, isClickDownload and
 * isSilienceDownOver.
 */
package com.lu.autoupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lu.autoupdate.AppConstant;
import com.lu.FileManager;
import com.lu.autoupdate.R;
import com.lu.autoupdate.dialog.AppUpdateDialog;
import com.lu.autoupdate.dialog.ForceUpdateDialog;
import com.lu.autoupdate.entity.AppInfoEntity;
import app.stat.AppDownloader;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.autoupdate.utils.UpdateUtils;
import com.lu.autoupdate.utils.XmlUtils;
import com.lu.base.BaseApplication;
import com.lu.downloadapp.entity.NotificationEntity;
import com.lu.downloadapp.utils.AppDownloadUtils;
import com.lu.feedback.util.MarketUtil;
import com.lu.utils.Toast;

import java.io.File;
import java.util.Random;

/**
 * Each instance keeps its own update description and target file, while the later-click flag and
 * showingDialog are static and shared by all instances.
 */
public class UpdateManager {
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 包名
     */
    private String mPackageName;

    /**
     * 应用名称
     */
    private String mAppName;

    /**
     * 通知Id
     */
    private int mNotificationId;

    /**
     * 通知管理器
     */
    private NotificationManager mNotificationManager;


    /**
     * Small icon for createNotification; it stays 0 unless the five-argument constructor sets it,
     * and 0 makes createNotification return without posting anything.
     */
    private int logoIconId;

    /**
     * 强制更新并弹出提示
     */
    private ForceUpdateDialog forceUpdateDialog;
    /**
     * 下次再说 false 否 true 是
     */
    private static boolean isLaterClick = false;

    /**
     * Any dialog stored here is dismissed when the update notice appears, and the shared
     * LOCATION_DIALOG_NUM counter is decremented to match.
     */
    public static Dialog showingDialog = null;

    /**
     * Forced-update alert, built on first use and reused by later calls to showForceUpdateDialog.
     */
    AlertDialog noticeDialog;

    /**
     * Activity launched from the update notification; when null or empty, the context's own class
     * is used.
     */
    private String startActivityName;
    /**
     * 后台静默下载时使用的通知
     */
    private NotificationEntity notifiSilience;

    /**
     * Current update description. It is set from a URL by the URL constructors and overwritten by
     * every XML parse result, which may be null. Every install and download path reads it.
     */
    private AppInfoEntity appInfoEntity;


    /**
     * Target APK path, reassigned by updateApp(String) and downloadSilience; installApk installs
     * whatever it points to at call time.
     */
    private File file;

    /**
     * true:立即更新  false:弹框询问
     */
    private boolean isImmediatelyUpdate=false;

    /**
     * 是否点击了检查更新
     */
    private boolean isClickCheckUpdateButton = false;


    /**
     * mPackageName is the package whose installed version is read and whose remote description
     * XmlUtils fetches.
     */
    private UpdateManager(Context context, String packageName, String appName) {
        mContext = context;
        mPackageName = packageName;
        mAppName = appName;
    }
    private UpdateManager(Context context, String packageName, String appName, int logoId) {
        this(context, packageName, appName);
        logoIconId = logoId;
    }

    /**
     * Only public entry to the package-name constructors; it adds a notification icon and a click
     * target.
     */
    public UpdateManager(Context context, String packageName, String appName, int logoId, String startActivityName) {
        this(context, packageName, appName, logoId);
        this.startActivityName = startActivityName;
    }

    /**
     * Derives the package name from the last path segment of the URL and strips a trailing ".apk".
     * For example, ".../com.example.app.apk" gives "com.example.app", and ".../latest" gives
     * "latest". mPackageName and mAppName stay unset, so download notifications fall back to the
     * file name.
     */
    public UpdateManager(Context context, String downUrl) {
        this.mContext = context;
        String packageName="";
        appInfoEntity = new AppInfoEntity();
        try {
            // split drops trailing empty strings, so a URL made only of slashes yields an empty
            // array; the index throws, the catch absorbs it, and no package name is set.
            String[] aryday =  downUrl.split("/");
            String filename = aryday[aryday.length-1];
            if(filename.endsWith(".apk")){
                packageName = filename.substring(0, filename.length() - ".apk".length());
            }else{
                packageName = filename;
            }
            appInfoEntity.setPackageName(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appInfoEntity.setUrl(downUrl);
        // A fixed version code of 1 makes the downloaded file name end in "_1.apk".
        appInfoEntity.setVersionCode(1);
    }

    /**
     * Same derivation as the single-URL constructor, plus a backup URL for the market and download
     * helpers, and a flag that makes checkUpdate skip the notice dialog.
     */
    public UpdateManager(Context context, String downUrl, String bakDownUrl, boolean isImmediatelyUpdate) {
        this.mContext = context;
        String packageName="";
        appInfoEntity = new AppInfoEntity();
        try {
            String[] aryday =  downUrl.split("/");
            String filename = aryday[aryday.length-1];
            if(filename.endsWith(".apk")){
                packageName = filename.substring(0, filename.length() - ".apk".length());
            }else{
                packageName = filename;
            }
            appInfoEntity.setPackageName(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appInfoEntity.setUrl(downUrl);
        appInfoEntity.setBakurl(bakDownUrl);
        this.isImmediatelyUpdate = isImmediatelyUpdate;
        appInfoEntity.setVersionCode(1);
    }

    /**
     * Goes straight to the market-then-download path with the URL-built entity, without any
     * version check.
     */
    public void downloadRecUpdApp(){
        updateApp();
    }

    /**
     * Passing true as the first vararg makes the result visible as a toast whether or not an
     * update exists; with no arguments, only an available update is shown. The installed version
     * is read on the caller's thread before the background work starts.
     */
    public void checkUpdate(final boolean... isUserCheck) {
        final int versionCode = getVersionCode(mContext);
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                XmlUtils.getXmlAppInfo(mContext, mPackageName, new XmlUtils.XmlParseListener() {
                    @Override
                    public void onXmlParseSuccess(final AppInfoEntity entity) {
                        // The field is replaced even when the entity is null, which later makes
                        // updateAppDialog return early.
                        appInfoEntity = entity;
                        if (entity != null){
                            // The remote version is saved as soon as it is known, before any
                            // comparison.
                            SharedPreferenceUtils.saveInt(mContext, "new_version", entity.getVersionCode());
                        }
                        // 当前版本在强制更新列表中时不走普通更新提示
                        if (entity != null
                                && !(entity.isForcedUpdate() && entity.getForceVersionList() != null && entity.getForceVersionList().contains(versionCode))
                                && versionCode < entity.getVersionCode()) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Immediate mode skips the dialog. If a silent download is
                                    // already running, it only flags the click, so the silent
                                    // callbacks show progress and install at the end instead of a
                                    // second download starting.
                                    if(isImmediatelyUpdate){
                                        if (AppConstant.isSilienceDowning) {
                                            AppConstant.isClickDownload = true;
                                        } else {
                                            updateApp();
                                        }
                                    }else{
                                        showNoticeDialog();
                                    }
                                }
                            });
                        } else if (isUserCheck != null && isUserCheck.length > 0 && isUserCheck[0]) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, mContext.getString(R.string.already_Newest), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onXmlParseFail() {
                        // Parse failures are reported only for user-initiated checks.
                        if (isUserCheck != null && isUserCheck.length > 0 && isUserCheck[0]) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, mContext.getString(R.string.check_update) + mContext.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取当前版本号
     */
    private int getVersionCode(Context context) {
        // Stays 0 when the package is not installed, so any remote version above 0 counts as
        // newer.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(mPackageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 检查是否是强制更新
     */
    public void checkForceUpdate() {
        getVersionCode(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                XmlUtils.getXmlAppInfo(mContext, mPackageName, new XmlUtils.XmlParseListener() {
                    @Override
                    public void onXmlParseSuccess(AppInfoEntity entity) {
                        // Any exception while deciding or showing the forced dialog is swallowed,
                        // and nothing is shown.
                        try {
                            appInfoEntity = entity;
                            if (isNeedForcedUpdate(entity)) {
                                // Static flag in UpdateUtils that marks a forced update for other
                                // code.
                                UpdateUtils.isForceUpdate = true;
                                showForceUpdateDialog();
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onXmlParseFail() {

                    }
                });

            }
        }).start();

    }


    /**
     * 检查是否需要强制升级
     */
    private boolean isNeedForcedUpdate(AppInfoEntity entity) {
        // Needs the forced flag and a non-null list. A listed installed version always forces. If
        // the version is not listed and the list holds exactly one positive version, anything at
        // or below it forces. For example, [10] with installed 8 gives true, and with installed 12
        // gives false. [10, 11] with installed 8 gives false.
        boolean result = false;
        int versionCode = getVersionCode(mContext);
        if (entity == null || !entity.isForcedUpdate() || entity.getForceVersionList() == null) {
            return result;
        }
        if (!entity.getForceVersionList().contains(versionCode)) {
            // 列表只有一个版本时，不高于该版本的都需要强制更新
            if (entity.getForceVersionList().size() == 1) {
                int onlyVersion = entity.getForceVersionList().get(0);
                if (onlyVersion > 0 && versionCode <= onlyVersion) {
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 弹框强制更新
     */
    private void showForceUpdateDialog() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is built only once, so repeated forced checks reuse the same
                    // alert.
                    if (noticeDialog == null ) {
                        // 构造对话框
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(R.string.soft_update_title);
                        builder.setMessage(R.string.soft_force_update_info);
                        // Non-cancelable, so Back and outside touches cannot close the forced
                        // prompt.
                        builder.setCancelable(false);
                        // A null handler at build time; the real listener is attached after show.
                        builder.setPositiveButton(R.string.soft_update_updatebtn, null);
                        noticeDialog = builder.create();
                        if (noticeDialog != null && noticeDialog.getWindow()!=null) {
                            noticeDialog.getWindow().setDimAmount(0.85f);
                        }
                    }
                    noticeDialog.show();
                    // getButton returns the button only after show, so this must follow it.
                    // Replacing the button's click listener stops the alert's default
                    // auto-dismiss, so the prompt stays up until updateAppDialog dismisses it.
                    noticeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passing the alert lets updateAppDialog dismiss it and switch to a
                            // progress dialog if the market link fails.
                            updateAppDialog(noticeDialog);
                        }
                    });

                } catch (Exception e) {
                }

            }
        });
    }


    /**
     * 弹框提示
     */
    private void showNoticeDialog() {
        // Runs on the UI thread, because checkUpdate posts it there.
        try {
            // Replaces a dialog shown elsewhere and decrements the shared counter; for example, a
            // stored count of 2 becomes 1.
            if (showingDialog != null && showingDialog.isShowing()) {
                showingDialog.dismiss();
                showingDialog = null;
                int curDialogNum = SharedPreferenceUtils.getInt(BaseApplication.getContext(), "LOCATION_DIALOG_NUM", 0) - 1;
                SharedPreferenceUtils.saveInt(BaseApplication.getContext(), "LOCATION_DIALOG_NUM", curDialogNum);
            }
            String updateLog = appInfoEntity.getUpdateLog();
            final AppUpdateDialog dialog = new AppUpdateDialog(mContext);
            dialog.setTitle(mContext.getString(R.string.soft_update_title));
            // An empty or null update log falls back to the default update text.
            if (TextUtils.isEmpty(updateLog)) {
                dialog.setUpdateContent(mContext.getString(R.string.soft_update_info));
            } else {
                dialog.setUpdateContent(updateLog);
            }
            dialog.setOnUpdateListener(new AppUpdateDialog.UpdateListener() {
                @Override
                public void onUpdate() {
                    dialog.dismiss();
                    // While a silent download runs, tapping update does not start a second
                    // download; the flag makes the silent callbacks create a notification and
                    // install.
                    if (AppConstant.isSilienceDowning) {
                        AppConstant.isClickDownload = true;
                    } else {
                        updateApp();
                    }
                }

                @Override
                public void onCancel() {
                    // Sets the static flag for all instances. The background download that follows
                    // only proceeds when its Wi-Fi, switch and state checks pass.
                    isLaterClick = true;
                    downloadSilience();//稍后更新时在后台静默下载
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    public void createNotification() {
        // Returns without posting below Honeycomb or when no logo was given.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        if (logoIconId == 0) {
            return;
        }
        // A random id means each call posts a separate notification instead of replacing an
        // earlier one.
        mNotificationId = new Random().nextInt();
        mNotificationManager = (NotificationManager) mContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this.mContext)
                .setSmallIcon(logoIconId)
                .setContentTitle(mAppName + mContext.getString(R.string.app_has_update))
                .setContentText(mContext.getString(R.string.app_download_update))
                .setAutoCancel(true);
        Intent intent = new Intent();
        if (startActivityName == null || startActivityName.length() == 0) {
            intent.setClassName(mContext, mContext.getClass().getName());
        } else {
            intent.setClassName(mContext, startActivityName);
        }
        // Extra that lets the launched activity recognize it was opened from this notification.
        intent.putExtra("isUpdateManger", true);
        PendingIntent intentpending;
        // Android 12 起 PendingIntent 需指定可变性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a mutability flag, so the intent is marked immutable.
            intentpending = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intentpending = PendingIntent.getActivity(mContext, 0, intent, 0);
        }
        // When the built notification exposes a content view, its root layout also gets the click
        // intent; the builder is built a second time for the actual post.
        RemoteViews contentView = builder.build().contentView;
        if (contentView != null) {
            contentView.setOnClickPendingIntent(contentView.getLayoutId(), intentpending);
        }
        builder.setContentIntent(intentpending);
        mNotificationManager.notify(mNotificationId, builder.build());
    }

    //通过链接下载应用
    public void DownloadAppByUrl() {
        // Without an entity there are no URLs to hand over.
        if (appInfoEntity == null) {
            return;
        }
        try {
            MarketUtil.DownloadAppByUrl(mContext, appInfoEntity.getUrl(), appInfoEntity.getBakurl());
        } catch (Exception e) {
              // On failure, the exception's message is passed on as the download URL to the
              // direct-download path.
              updateApp(e.getMessage());
        }
    }

    /**
     * 更新
     */
    private void updateApp() {
        updateAppDialog(null);
    }

    /**
     * 更新
     */
    private void updateAppDialog(Dialog dialog) {
        // With no update description, the method only closes the dialog, if any, and does nothing
        // else.
        if (appInfoEntity == null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        try {
            // The market or link handler is tried first, with the backup URL. Any exception leads
            // to the fallback below.
            MarketUtil.LinkToMarket(mContext, appInfoEntity.getUrl(), appInfoEntity.getBakurl());
        } catch (Exception e) {
            // Forced path: the alert is replaced by a ForceUpdateDialog that shows download
            // progress. If a silent download is already running, its callbacks are left to finish
            // and install.
            if (dialog != null) {
                dialog.dismiss();
                forceUpdateDialog = new ForceUpdateDialog(mContext);
                forceUpdateDialog.show();
                if (AppConstant.isSilienceDowning) {
                    AppConstant.isClickDownload = true;
                    return;
                }
            }
            // A registered listener takes over the download with the exception message; otherwise
            // the built-in downloader runs with it.
            if (downLoaderListener != null) {
                downLoaderListener.downLoader(e.getMessage());
            } else {
                updateApp(e.getMessage());
            }
        }
    }


    /**
     * 增加方法，如果需要外部调用自己的下载方法请使用此方法
     * 更新
     */
    public void plusUpdateApp(String url) {
        // Skips the market step and downloads directly from the given URL.
        updateApp(url);
    }

    /**
     * 更新
     */
    private void updateApp(String url) {
        // Path is the app root plus "fingerFly/app/downloads/" plus package, underscore, version
        // and ".apk", for example "com.example.app_7.apk". downloadSilience uses the same scheme,
        // so a finished background download is installed here right away. appInfoEntity must be
        // non-null.
        file = new File(FileManager.getInstance().getAppRootPath() + "fingerFly/app/downloads/" + appInfoEntity.getPackageName() + "_" + appInfoEntity.getVersionCode() + ".apk");
        if (file.exists()) {
            // 安装apk
            installApk();
            if (forceUpdateDialog != null) {
                // A file that already exists counts as fully downloaded, so the forced dialog
                // jumps to 100.
                forceUpdateDialog.updateProgress(100);
            }
        } else {
            final NotificationEntity notifi = new NotificationEntity(mContext);
            // The progress notification cannot be swiped away while the download runs.
            notifi.setCanDelete(false);
            String appName = "";
            if (TextUtils.isEmpty(mAppName)) {//mAppName为空取下载apk名字
                appName = file.getName();
            } else {
                appName = mAppName;
            }
            notifi.createNotification(appName);
            // Resets the cancel flag for this notification's id before the download starts.
            AppDownloader.setDownloadCancelled(notifi.getNotificationId(), false);
            AppDownloader.downloadApk(appInfoEntity, url, new AppDownloader.DownloadCallback() {
                @Override
                public void onError() {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                    notifi.updateNotificationOnEnd();
                }

                @Override
                public void onComplete() {
                    // 安装apk
                    installApk();
                    notifi.updateNotificationOnEnd();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onProgress(int progress) {
                    notifi.updateNotificationProgress(progress);
                    if (forceUpdateDialog != null) {
                        forceUpdateDialog.updateProgress(progress);
                    }
                }

            }, notifi);

        }
    }

    /**
     * Installs the file currently held in file; it relies on updateApp or downloadSilience having
     * set it.
     */
    private void installApk() {
        AppDownloadUtils.installApk(mContext, file);
    }


    /**
     * 获取最新信息并下载升级
     */
    public void update() {
        // While a silent download runs, only the click is recorded; its completion callback
        // installs the APK.
        if (AppConstant.isSilienceDowning) {
            AppConstant.isClickDownload = true;
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                XmlUtils.getXmlAppInfo(mContext, mPackageName, new XmlUtils.XmlParseListener() {
                    @Override
                    public void onXmlParseSuccess(AppInfoEntity entity) {
                        // Fetches fresh info and updates without comparing versions; a null result
                        // ends quietly in updateAppDialog.
                        appInfoEntity = entity;
                        updateApp();
                    }

                    @Override
                    public void onXmlParseFail() {

                    }
                });

            }
        }).start();


    }


    /**
     * 后台静默下载apk，点击过下载时才显示通知并在完成后安装
     */
    private void downloadSilience() {
        try {
            // Guards run in this order: market-scheme URLs are skipped, then Wi-Fi-only, then no
            // concurrent silent download, then the user switch. Any exception, such as a null
            // entity or URL, resets both flags in the catch.
            String url = appInfoEntity.getUrl();
            if (url.startsWith("samsungapps") || url.startsWith("market")) {
                return;
            }

            if (!isWifiNetConnected(mContext)) {//判断是否wifi联网
                return;
            }
            if (AppConstant.isSilienceDowning) {//判断是否在下载
                return;
            }
            //判断是否打开wifi自动更新开关
            final SharedPreferences sp=mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
            // The switch defaults to "off", so nothing downloads unless it was turned on.
            String wifiAuto=sp.getString("WIFI_AUTO_UPDATE_SWITCH","off");
            if("off".equals(wifiAuto)){
                return;
            }

            file = new File(FileManager.getInstance().getAppRootPath() + "fingerFly/app/downloads/" + appInfoEntity.getPackageName() + "_" + appInfoEntity.getVersionCode() + ".apk");
            // An APK already downloaded under the shared naming scheme is marked as finished
            // without downloading again.
            if (file.exists()) {
                AppConstant.isSilienceDowning = false;
                AppConstant.isSilienceDownOver = true;
            } else {
                // Set before the download starts, so other paths see it immediately and only
                // record clicks.
                AppConstant.isSilienceDowning = true;
                // No notification is passed in, so the download stays invisible until the user
                // asks to update.
                AppDownloader.downloadApk(appInfoEntity, url, new AppDownloader.DownloadCallback() {
                    @Override
                    public void onError() {
                        AppConstant.isSilienceDowning = false;
                        AppConstant.isSilienceDownOver = false;

                        // Without a user click, failure only resets the flags; with one, the click
                        // is consumed and the user is told.
                        if (!AppConstant.isClickDownload) {
                            return;
                        }
                        AppConstant.isClickDownload = false;

                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                            }
                        });


                        if (notifiSilience != null) {
                            notifiSilience.updateNotificationOnEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        AppConstant.isSilienceDowning = false;
                        AppConstant.isSilienceDownOver = true;

                        // A download finished without a click is kept for later; a click that
                        // arrived meanwhile triggers install, and the click flag is reset.
                        if (!AppConstant.isClickDownload) {
                            return;
                        }
                        AppConstant.isClickDownload = false;

                        // 安装apk
                        installApk();
                        if (notifiSilience != null) {
                            notifiSilience.updateNotificationOnEnd();
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onProgress(int progress) {
                        // The notification is created lazily on the first progress event after a
                        // user click, named after mAppName or else the file name.
                        if (AppConstant.isClickDownload && notifiSilience == null) {
                            notifiSilience = new NotificationEntity(mContext);
                            notifiSilience.setCanDelete(false);
                            String appName = "";
                            if (TextUtils.isEmpty(mAppName)) {//mAppName为空取下载apk名字
                                appName = file.getName();
                            } else {
                                appName = mAppName;
                            }
                            notifiSilience.createNotification(appName);
                        }
                        if (AppConstant.isClickDownload) {
                            notifiSilience.updateNotificationProgress(progress);
                        }

                        if (forceUpdateDialog != null) {
                            forceUpdateDialog.updateProgress(progress);
                        }

                        // The flags are reasserted on every progress event while bytes arrive.
                        AppConstant.isSilienceDowning = true;
                        AppConstant.isSilienceDownOver = false;
                    }
                }, null);
            }

        } catch (Exception e) {
            AppConstant.isSilienceDowning = false;
            AppConstant.isSilienceDownOver = false;
            e.printStackTrace();
        }
    }

    public static void clearVariable() {
        // Clears the shared AppConstant entity, not this instance's appInfoEntity.
        AppConstant.appInfoEntity = null;
    }

    /**
     * Static value shared by all instances, set when the user postpones the notice dialog.
     */
    public boolean isLaterClick() {
        return isLaterClick;
    }

    public void setLaterClick(boolean laterClick) {
        isLaterClick = laterClick;
    }

    /**
     * Returns isClickCheckUpdateButton; nothing else in this class reads it.
     */
    public boolean isShowDownDialog() {
        return isClickCheckUpdateButton;
    }

    public void setShowDownDialog(boolean showDownDialog) {
        this.isClickCheckUpdateButton = showDownDialog;
    }

    private boolean isWifiNetConnected(Context context) {
        // A null context, or a device with no Wi-Fi network info, counts as not connected.
        if (context == null) {
            return false;
        }
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifiNetworkInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo != null) {
            return wifiNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * Static read of the shared flag that marks a completed background download.
     */
    public static boolean isSilienceDownOver() {
        return AppConstant.isSilienceDownOver;
    }

    /**
     * Consulted only in updateAppDialog's fallback, after the market link throws.
     */
    UpdateUtils.OnDownLoaderInterceptListener downLoaderListener;

    public void setOnDownLoaderInterceptListener(UpdateUtils.OnDownLoaderInterceptListener downLoaderListener) {
        this.downLoaderListener = downLoaderListener;
    }

    /**
     * Takes effect on the next checkUpdate result: true skips the notice dialog and updates right
     * away.
     */
    public void setImmediatelyUpdate(boolean isImmediatelyUpdate) {
        this.isImmediatelyUpdate = isImmediatelyUpdate;
    }
}
