/*
 * Downloads a recommended app's APK into a per-app cache folder and launches the system installer
 * on it. installOrDownload reuses a cached file that still parses as an APK. Otherwise
 * downloadIfAllowed checks connectivity and, off Wi-Fi, may ask for confirmation through a dialog
 * whose confirm button calls startDownload. downloadInBackground then streams the file on the
 * shared executor while updating a progress notification. The static downloadUrl holds the URL
 * being fetched, so a repeated request for it is dropped, and AppDownloader keeps a
 * per-notification cancel flag that the copy loop polls.
 */
package app.recommend.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.alert.AlertDialogHelper;
import app.config.CacheDirHolder;
import app.stat.AppDownloader;
import app.stat.ThreadPoolHelper;
import app.util.NetworkUtils;

import com.lu.autoupdate.R;
import com.lu.downloadapp.entity.NotificationEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class AppUpdater {

    public interface DownloadCallback {
        void onSuccess();
        void onCancel();
        void onError();
    }

    public interface InstallListener {

        void onInstall();
    }

    /**
     * Set at the start of downloadInBackground and reset to null at its end or by
     * cleanUpAfterCancel; one value is shared by all downloads.
     */
    public static String downloadUrl;

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static String setDownloadUrl(String downloadUrl) {
        AppUpdater.downloadUrl = downloadUrl;
        return downloadUrl;
    }

    public static void cancelDownload(FileOutputStream fos,InputStream is,DownloadCallback callback,NotificationEntity notificationEntity){
                cleanUpAfterCancel(fos, is,callback,notificationEntity);
    }

    public static void startDownload(Context context,File file,File tempFile, RecommendAppEntity recommendApp, DownloadCallback callback,InstallListener installListener){
        downloadInBackground(context,file,tempFile,recommendApp,callback,installListener);
    }

    /**
     * Without any network nothing happens and no callback fires. The confirmation dialog appears
     * only when context is an Activity and the entity asks for it; otherwise a non-Wi-Fi
     * connection downloads straight away.
     */
    public static void downloadIfAllowed(Context context,File file,File tempFile,RecommendAppEntity recommendApp,DownloadCallback callback,InstallListener installListener) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (!NetworkUtils.isWifiConnected(context)&& context instanceof Activity && recommendApp.isShowDownloadDialog()) {
            showWifiDownloadDialog((Activity)context, file, tempFile, recommendApp, callback,installListener);
            return;
        }
        downloadInBackground(context,file,tempFile,recommendApp,callback,installListener);
    }

    public static void downloadInBackground(Context context,File file,File tempFile,RecommendAppEntity recommendApp,DownloadCallback callback,InstallListener installListener) {
        //获取线程池对象
        ExecutorService executor = ThreadPoolHelper.getExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Empty URLs and the URL already in flight are skipped without calling the
                // callback, which keeps repeated taps on the same app from starting parallel
                // downloads.
                if (TextUtils.isEmpty(recommendApp.getApkDownloadUrl()) || recommendApp.getApkDownloadUrl().equals(getDownloadUrl())) {
                    return;
                }
                setDownloadUrl(recommendApp.getApkDownloadUrl());
                String downloadUrl = recommendApp.getApkDownloadUrl();

                // URLs that start with these store schemes are replaced by the entity's backup URL
                // for the HTTP fetch, while downloadUrl keeps the original as the in-flight key.
                if (downloadUrl.startsWith("samsungapps") || downloadUrl.startsWith("market")){
                    downloadUrl = recommendApp.getApkBakDownloadUrl();
                }
                NotificationEntity notificationEntity = new NotificationEntity(context);
                // Bytes go to a sibling file with a .temp suffix and are renamed to the final name
                // only after the loop, so the name that installOrDownload checks never holds a
                // half-written download; a leftover from an earlier attempt is removed first.
                File downFile = new File(file + ".temp");
                if (downFile.exists()) downFile.delete();
                FileOutputStream fos = null;
                InputStream is = null;
                HttpURLConnection conn = null;
                try {
                    String name = TextUtils.isEmpty(recommendApp.getName()) ? file.getName() : recommendApp.getName();
                    notificationEntity.createNotification(name);
                    // The cancel flag is reset for this notification id before the loop, which
                    // polls it once per 1024-byte chunk.
                    AppDownloader.setDownloadCancelled(notificationEntity.getNotificationId(), false);
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(30000);
                    conn.setInstanceFollowRedirects(true);
                    is = conn.getInputStream();
                    if (!tempFile.exists()) {
                        tempFile.mkdirs();
                    }
                    fos = new FileOutputStream(downFile);
                    int fileSize = conn.getContentLength();
                    byte[] buffer = new byte[1024];
                    int len;
                    long loadSize = 0;
                    int lastPercent = 0;
                    while ((len = is.read(buffer)) > 0) {
                        if(AppDownloader.isDownloadCancelled(notificationEntity.getNotificationId())) {
                            // Returning here skips the trailing reset of downloadUrl and the
                            // notification, which cleanUpAfterCancel performs instead; the partial
                            // .temp file is deleted the next time this download starts.
                            cancelDownload(fos, is,callback,notificationEntity);
                            return;
                        }
                        loadSize += len;
                        // Percent comes from Content-Length: with 2048 bytes expected and 1024
                        // read it is 50. When the length is unknown (-1) percent stays 0, so the
                        // notification never advances, and it is only updated when the whole
                        // percent rises.
                        int percent = fileSize > 0 ? (int) (loadSize * 100 / fileSize) : 0;
                        if (percent - lastPercent > 0) {
                            lastPercent = percent;
                            notificationEntity.updateNotificationProgress(lastPercent);
                        }
                        fos.write(buffer, 0, len);
                    }
                    is.close();
                    fos.close();
                    // 重命名文件名
                    downFile.renameTo(file);
                    callback.onSuccess();
                    openInstaller(context, file,installListener);
                    AppDownloader.clearDownloadState(notificationEntity.getNotificationId());
                } catch (Exception e) {
                    try {
                        if (is != null) is.close();
                    } catch (Exception ignore) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (Exception ignore) {
                    }
                    if (conn != null) conn.disconnect();
                    callback.onError();
                }
                // Reached after both success and error, so a later request for this URL is
                // accepted again.
                setDownloadUrl(null);
                notificationEntity.updateNotificationOnEnd();
            }
        });
    }

    public static void installOrDownloadSimple(Context context,RecommendAppEntity recommendApp, DownloadCallback callback) {
        installOrDownload(context, recommendApp, callback, null);
    }
    public static void installOrDownload(Context context,RecommendAppEntity recommendApp, DownloadCallback callback, InstallListener installListener) {
        if (recommendApp == null) {
            return;
        }
        //将apk下载到应用本地目录， 做缓存，方便下一次安装
        File tempFile = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" + recommendApp.getId());
        // tempFile is the per-app folder and file is the APK inside it, joined as is: cache path
        // /c/ and id 42 give /c/fingerFly/app/downloads/42/42.apk, and an id already containing
        // .apk gets no second suffix.
        File file = new File(tempFile + "/" + recommendApp.getId() + (recommendApp.getId().contains(".apk") ? "" : ".apk"));

        // isValidApkArchive deletes a cached file that no longer parses, so that case falls
        // through to a fresh download.
        if (file.exists() && isValidApkArchive(context, file.toString())) {
            openInstaller(context,file,installListener);
        } else {
            downloadIfAllowed(context, file, tempFile, recommendApp, callback,installListener);
        }
    }


    /**
     * Install-only counterpart of installOrDownload using the same cache path; it never downloads
     * and returns true only when a valid cached APK was handed to the installer. recommendApp must
     * not be null here.
     */
    public static boolean installCachedApk(Context context,RecommendAppEntity recommendApp, InstallListener installListener) {
        // 将apk下载到应用本地目录， 做缓存，方便下一次安装
        File tempFile = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" + recommendApp.getId());
        File file = new File(tempFile + "/" + recommendApp.getId() + (recommendApp.getId().contains(".apk") ? "" : ".apk"));
        if (file.exists() && isValidApkArchive(context, file.toString())) {
            openInstaller(context, file,installListener);
            return true;
        } else {
            return false;
        }
    }

    public static void installApk(Context context, File path) {
        openInstaller(context,path,null);
    }
    public static void openInstaller(Context context,File file,InstallListener installListener) {
        // 通过Intent安装APK文件
        if (!file.exists()) {
            return;
        }
        if (installListener != null) {
            installListener.onInstall();
        }
        //安装应用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /* Android7.0需要使用FileProvider授权窗口 */
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".SelfFileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static boolean isValidApkArchive(Context context,String path) {
        try {
            // Parsing the archive's package info serves as the integrity check; a null result or
            // any exception deletes the file at path as a side effect.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return true;
            } else {
                new File(path).delete();
                return false;
            }
        } catch (Exception e) {
            new File(path).delete();
            return false;
        }
    }

    /**
     * Clears the in-flight URL and the per-notification cancel state, ends the notification, then
     * reports onCancel before closing the streams; all exceptions are swallowed.
     */
    public static void cleanUpAfterCancel(FileOutputStream fos,InputStream is,DownloadCallback callback,NotificationEntity notificationEntity) {
        try {
            downloadUrl = null;
            if (notificationEntity != null) {
                AppDownloader.clearDownloadState(notificationEntity.getNotificationId());
                notificationEntity.updateNotificationOnEnd();
            }
            if (callback!=null){
                callback.onCancel();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        } catch (Exception ignore) {
        }
    }
    public static void showWifiDownloadDialog(Activity context,File file,File tempFile,RecommendAppEntity recommendApp,DownloadCallback callback,InstallListener installListener) {
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
        alertDialogHelper.showByResIds(R.string.n_wifi_download_hit, R.string.cancel, R.string.continues);
        alertDialogHelper.setRightOneListener(new WifiConfirmListener(context,file,tempFile,recommendApp,callback,installListener));
    }

    /**
     * Keeps the download arguments until the user confirms. onRightOne goes through startDownload,
     * which skips the network checks done by downloadIfAllowed.
     */
    public static class WifiConfirmListener implements AlertDialogHelper.RightOneCallback{
        public RecommendAppEntity entity;
        public File file;
        public File tempFile;
        public Context context;
        public DownloadCallback callback;
        public InstallListener installListener;

        public WifiConfirmListener(Context context,File file,File tempFile,RecommendAppEntity entity,DownloadCallback callback,InstallListener installListener){
            this.context = context;
            this.file = file;
            this.tempFile = tempFile;
            this.entity = entity;
            this.callback = callback;
            this.installListener = installListener;
        }

        @Override
        public void onRightOne() {
            startDownload(context,file, tempFile, entity,callback,installListener);
        }
    }
}
