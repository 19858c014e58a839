/*
 * Static helpers that start an APK download through the recommend-app downloader, and check for or
 * launch installed packages through the PackageManager. Both download methods build a
 * RecommendAppEntity whose id comes from the file name in the download URL, so the same URL always
 * yields the same id. The two differ only in which URL is set as the backup. isWeChatInstalled is
 * isAppInstalled with one fixed package name.
 */
package ads.control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lu.downloadapp.entity.RecommendAppEntity;

import com.lu.ashionweather.utils.FileUtils;
import app.recommend.download.RecommendAppDownloader;

public class AppInstallHelper {
    /**
     * 下载应用
     */
    public static void downloadApp(Context context, String appDownloadUrl){
        RecommendAppEntity entity = new RecommendAppEntity();
        entity.setId(FileUtils.getFileNameByUrl(appDownloadUrl));
        entity.setApkDownloadUrl(appDownloadUrl);
        // With no separate backup given, the primary URL is reused as the backup URL.
        entity.setApkBakDownloadUrl(appDownloadUrl);

        RecommendAppDownloader downloader = new RecommendAppDownloader(context, entity);
        downloader.handleDownload();
    }

    public static void downloadAppWithBackup(Context context, String appDownloadUrl, String appBackupUrl) {
        RecommendAppEntity entity = new RecommendAppEntity();
        entity.setId(FileUtils.getFileNameByUrl(appDownloadUrl));
        entity.setApkDownloadUrl(appDownloadUrl);
        entity.setApkBakDownloadUrl(appBackupUrl);

        RecommendAppDownloader downloader = new RecommendAppDownloader(context, entity);
        downloader.handleDownload();
    }

    /**
     * 检查应用是否已安装
     * @param context 上下文
     * @param packageName 应用包名
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The package lookup throws when the package is not installed; that and any other
            // exception are reported as not installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查微信是否已安装
     * @param context 上下文
     * @return 是否已安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 打开应用
     * @param context 上下文
     * @param packageName 应用包名
     */
    public static void launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null for a package with no launcher entry, and in
            // that case nothing happens.
            if (intent != null) {
                // NEW_TASK lets the start succeed when the context is not an Activity; any failure
                // here is swallowed silently.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }
}
