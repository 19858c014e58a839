/*
 * Fetches a recommended app's APK to external storage and launches the system installer for it.
 * downloadApk and exists first look for a finished APK at a path built from the entity id. A file
 * the package manager can parse is installed at once, and one it cannot parse is deleted.
 * Otherwise checkShowDownLoadDialog uses the network type and the entity's flag to decide whether
 * to download immediately or after a confirmation dialog. download runs on the shared ThreadPool,
 * streams into a ".temp" file, shows progress in a notification, honours cancellation through
 * AppDownloader, and renames the file before installing.
 */
package com.lu.downloadapp.utils;

import com.lu.ashionweather.utils.FileUtils;
import app.util.NetworkUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lu.autoupdate.R;
import app.stat.AppDownloader;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.downloadapp.entity.NotificationEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.view.DialogAlert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloadUtils {

    /**
     * Set when a pool task starts fetching. It is reset to null when that task finishes, fails or
     * is cancelled. While it holds a URL, a second request for the same primary URL returns
     * without any notification or listener callback.
     */
    private static String downloadUrl;  //避免多次点击同时下载同一个产品

    /**
     * Installs an APK that was already downloaded and is parseable, and returns true only in that
     * case; it never starts a download. The path matches downloadApk: for id "abc" it is SDPATH +
     * "fingerFly/app/downloads/abc/abc.apk". For id "abc.apk" the extension is not added again,
     * which gives ".../abc.apk/abc.apk".
     */
    public static boolean exists(Context context, RecommendAppEntity recommendAppEntity,  InstallListener installListener) {
        File dirFile = new File(FileUtils.SDPATH + "fingerFly/app/downloads/" + recommendAppEntity.getId());
        File requestFile = new File(dirFile + "/" + recommendAppEntity.getId() + (recommendAppEntity.getId().contains(".apk") ? "" : ".apk"));

        if (requestFile.exists() && isApkCanInstall(context, requestFile.toString())) {
            installApk(context, requestFile, installListener);
            return true;
        }
        return false;
    }

    /**
     * Same as the four-argument overload with no install listener.
     */
    public static void downloadApk(Context context, RecommendAppEntity recommendAppEntity, DownLoadListener downLoadListener) {
        downloadApk(context, recommendAppEntity, downLoadListener, null);
    }

    /**
     * A null entity is ignored with no callback. downLoadListener is called without a null check
     * on both success and failure, so callers that may reach a download must pass one.
     */
    public static void downloadApk(Context context, RecommendAppEntity recommendAppEntity, DownLoadListener downLoadListener, InstallListener installListener) {
        if (recommendAppEntity == null) return;

        File dirFile = new File(FileUtils.SDPATH + "fingerFly/app/downloads/" + recommendAppEntity.getId());
        File requestFile = new File(dirFile + "/" + recommendAppEntity.getId() + (recommendAppEntity.getId().contains(".apk") ? "" : ".apk"));

        // A stale or broken file fails isApkCanInstall, which deletes it, so the request falls
        // through to a fresh download.
        if (requestFile.exists() && isApkCanInstall(context, requestFile.toString())) {
            installApk(context, requestFile, installListener);
        } else {
            checkShowDownLoadDialog(context, requestFile, dirFile, recommendAppEntity, downLoadListener, installListener);
        }
    }

    /**
     * The whole transfer runs on a ThreadPool task, so every DownLoadListener callback and the
     * install intent come from that worker thread, not from the UI thread.
     */
    private static void download(final Context context, final File requestFile, final File dirFile, final RecommendAppEntity recommendAppEntity, final DownLoadListener downLoadListener, final InstallListener installListener) {
        ThreadPool.get().submit(new Runnable() {
            @Override
            public void run() {


                // An empty URL, or the URL already in flight, ends the task silently. The check
                // always uses the primary URL, even when the backup URL is the one fetched.
                if (TextUtils.isEmpty(recommendAppEntity.getApkDownloadUrl()) || recommendAppEntity.getApkDownloadUrl().equals(downloadUrl)) {
                    return;
                }

                downloadUrl = recommendAppEntity.getApkDownloadUrl();

                String startDownloadUrl = recommendAppEntity.getApkDownloadUrl();
                // Store-scheme links are not fetched over HTTP here; the backup URL is downloaded
                // in their place.
                if (startDownloadUrl.startsWith("samsungapps") || startDownloadUrl.startsWith("market")) {
                    startDownloadUrl = recommendAppEntity.getApkBakDownloadUrl();
                }

                NotificationEntity notificationEntity = new NotificationEntity(context);

                // Data goes to "<apk>.temp" and is renamed only after the stream ends, so the
                // existence checks in exists and downloadApk never see a partial APK. A temp file
                // left by an earlier run, for example a cancelled one, is removed first.
                File fileTemp = new File(requestFile + ".temp");
                if (fileTemp.exists()) {
                    fileTemp.delete();
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {

                    String appName = TextUtils.isEmpty(recommendAppEntity.getName()) ? requestFile.getName() : recommendAppEntity.getName();

                    notificationEntity.createNotification(appName);

                    // Clears any stale cancel flag for this notification id, because the loop
                    // polls that flag once per chunk.
                    AppDownloader.setDownloadCancelled(notificationEntity.getNotificationId(), false);

                    URL url = new URL(startDownloadUrl);
                    conn = (HttpURLConnection) url.openConnection();

                    // Allows 3 s to connect and 30 s between reads.
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(30000);
                    conn.setInstanceFollowRedirects(true);
                    is = conn.getInputStream();

                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    fos = new FileOutputStream(fileTemp);
                    // getContentLength returns -1 when the server sends no length.
                    int total = conn.getContentLength();
                    int process = 0;
                    long alreadyDown = 0;
                    byte[] temp = new byte[1024];
                    int len = 0;
                    while ((len = is.read(temp)) > 0) {

                        // Cancellation is checked before each chunk is written. The return skips
                        // the steps after the finally block, so onDownLoadCancel resets
                        // downloadUrl and ends the notification itself.
                        if (AppDownloader.isDownloadCancelled(notificationEntity.getNotificationId())) {
                            onDownLoadCancel(fos, is, downLoadListener, notificationEntity);
                            return;
                        }

                        alreadyDown += len;
                        // Percentage of bytes read. With total 2,000,000 and 1,000,000 read,
                        // 1,000,000*100/2,000,000 = 50. Because alreadyDown is a long, the
                        // multiplication does not overflow past about 21 MB. When total is unknown
                        // the value stays 0 and the notification never advances.
                        int readProcess = total > 0 ? (int) (alreadyDown * 100 / total) : 0;
                        // The notification is updated only when the percentage rises, so there are
                        // at most 100 updates instead of one per 1 KB chunk.
                        if (readProcess - process > 0) {
                            process = readProcess;
                            notificationEntity.updateNotificationProgress(process);
                        }
                        fos.write(temp, 0, len);
                    }

                    is.close();
                    fos.close();
                    fileTemp.renameTo(requestFile);
                    downLoadListener.onDownLoadSuccess();
                    installApk(context, requestFile, installListener);
                    AppDownloader.clearDownloadState(notificationEntity.getNotificationId());
                } catch (Exception e) {
                    downLoadListener.onDownLoadFail();
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (Exception ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }
                // Reached after success or failure but not after cancel. It lets the same URL be
                // requested again and ends the notification.
                downloadUrl = null;
                notificationEntity.updateNotificationOnEnd();
            }
        });
    }

    /**
     * Handles a user cancel from inside the read loop. It clears the shared guard and the
     * AppDownloader state, ends the notification, notifies the listener, then closes the streams,
     * swallowing any exception. The finally block in download closes the streams again, which has
     * no effect on an already closed stream.
     */
    private static void onDownLoadCancel(FileOutputStream fos, InputStream is, DownLoadListener downLoadListener, NotificationEntity notificationEntity) {
        try {
            downloadUrl = null;
            if (notificationEntity != null) {
                AppDownloader.clearDownloadState(notificationEntity.getNotificationId());
                notificationEntity.updateNotificationOnEnd();
            }
            if (downLoadListener != null) {
                downLoadListener.onDownLoadCancel();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns true when PackageManager can read package info from the archive. Otherwise,
     * including when an exception is thrown, it deletes the file at apkPath and returns false;
     * callers rely on this side effect to discard broken downloads.
     */
    public static boolean isApkCanInstall(Context context, String apkPath) {

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info == null) {
                new File(apkPath).delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            new File(apkPath).delete();
            return false;
        }
    }

    public static void installApk(Context context, File requestFile) {
        installApk(context, requestFile, null);
    }

    /**
     * Does nothing if the file is missing. startInstall is called only once the file exists, and
     * before the intent is sent.
     */
    public static void installApk(Context context, File requestFile, InstallListener installListener) {

        if (!requestFile.exists()) return;

        if (installListener != null) {
            installListener.startInstall();
        }

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, such as the
        // one the download task holds.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".SelfFileProvider", requestFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + requestFile.toString()), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * With no network nothing happens and no callback fires. On Wi-Fi the download starts at once.
     * On other networks the confirmation dialog is shown only when the context is an Activity and
     * the entity asks for it; otherwise the download starts directly.
     */
    private static void checkShowDownLoadDialog(Context context, File requestFile, File dirFile, RecommendAppEntity recommendAppEntity, DownLoadListener downLoadListener, InstallListener installListener) {
        if (NetworkUtils.isNetworkConnected(context)) {
            if (NetworkUtils.isWifiNetConnected(context)) {
                download(context, requestFile, dirFile, recommendAppEntity, downLoadListener, installListener);
            } else if (context instanceof Activity && recommendAppEntity.isShowDownloadDialog()) {
                showDownloadDialog((Activity) context, requestFile, dirFile, recommendAppEntity, downLoadListener, installListener);
            } else {
                download(context, requestFile, dirFile, recommendAppEntity, downLoadListener, installListener);
            }
        }
    }

    /**
     * Only the right button, labelled with R.string.continues, gets a listener, and that listener
     * starts the download. Cancelling the dialog therefore drops the request without any listener
     * callback.
     */
    private static void showDownloadDialog(Activity activity, File requestFile, File dirFile, RecommendAppEntity recommendAppEntity, DownLoadListener downLoadListener, InstallListener installListener) {

        DialogAlert dialogAlert = new DialogAlert(activity);

        dialogAlert.alertDialog(R.string.n_wifi_download_hit, R.string.cancel, R.string.continues);

        dialogAlert.setOnClickRightListener(new MyOnClickListener(activity, requestFile, dirFile, recommendAppEntity, downLoadListener, installListener));
    }

    /**
     * Carries every download argument from showDownloadDialog until the right button is pressed.
     */
    static class MyOnClickListener implements DialogAlert.OnClickRightListener {
        private Context context;
        private File requestFile;
        private File dirFile;
        private RecommendAppEntity recommendAppEntity;
        private DownLoadListener downLoadListener;
        private InstallListener installListener;

        public MyOnClickListener(Context context, File requestFile, File dirFile, RecommendAppEntity recommendAppEntity, DownLoadListener downLoadListener, InstallListener installListener) {
            this.context = context;
            this.requestFile = requestFile;
            this.dirFile = dirFile;
            this.recommendAppEntity = recommendAppEntity;
            this.downLoadListener = downLoadListener;
            this.installListener = installListener;
        }

        @Override
        public void onClickRight() {
            download(context, requestFile, dirFile, recommendAppEntity, downLoadListener, installListener);
        }
    }

    /**
     * All three callbacks arrive on the pool thread. onDownLoadCancel fires only when
     * AppDownloader reports a cancel for the running notification.
     */
    public interface DownLoadListener {
        void onDownLoadSuccess();

        void onDownLoadFail();

        void onDownLoadCancel();
    }

    /**
     * Called just before the installer intent is started.
     */
    public interface InstallListener {
        void startInstall();
    }

}
