/*
 * Downloads an APK over HttpURLConnection on the shared ThreadPoolHelper executor. The data is
 * written to a .apk.temp file in the cache downloads folder, which is renamed to .apk once the
 * stream ends. Progress reaches DownloadCallback as whole percentages, and only when the value
 * rises. Cancelling is cooperative: another thread calls setDownloadCancelled with the
 * notification id, and the download loop checks isDownloadCancelled before each chunk. When a
 * download completes or is cancelled, its entry is removed from the static downloadStates map.
 */
package app.stat;

import android.text.TextUtils;

import com.lu.autoupdate.entity.AppInfoEntity;
import com.lu.downloadapp.entity.NotificationEntity;

import app.config.CacheDirHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class AppDownloader {

    /**
     * Except for the early onError on an empty url or a failed submit, these callbacks are invoked
     * on a pool thread, not the caller's thread.
     */
    public interface DownloadCallback {
        void onComplete();

        void onCancelled();

        void onError();

        void onProgress(int percent);
    }


    //按id存储下载状态
    public static HashMap<Integer, Boolean> downloadStates = new HashMap<>();

    /**
     * Called from the download loop. It delegates to releaseDownload, which clears the flag,
     * updates the notification, reports onCancelled and closes the streams.
     */
    public static void cancelDownload(FileOutputStream os, InputStream is, DownloadCallback callback,
                                      NotificationEntity notificationEntity) {
        releaseDownload(os, is, callback, notificationEntity);
    }

    public static void downloadApk(final AppInfoEntity appInfoEntity, final String url, final DownloadCallback callback,
                                   final NotificationEntity notificationEntity) {
        // The temp name is <package>_<versionCode>.apk.temp under the cache path, for example
        // com.example.app_42.apk.temp. The final file uses the same base name without .temp.
        final File dest = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" + appInfoEntity.getPackageName() + "_" + appInfoEntity.getVersionCode() + ".apk.temp");
        downloadToFile(dest, appInfoEntity, url, callback, notificationEntity);
    }

    public static void downloadToFile(final File dest, final AppInfoEntity appInfoEntity, final String url, final DownloadCallback callback,
                                      final NotificationEntity notificationEntity) {
        // A null or empty url fails at once on the calling thread and never reaches the pool.
        if (TextUtils.isEmpty(url)) {
            callback.onError();
            return;
        }

        try {
            ThreadPoolExecutor executor = ThreadPoolHelper.getExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    FileOutputStream os = null;
                    try {
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        // Allows 3 seconds to connect and 30 seconds for each read; redirects are
                        // followed.
                        conn.setConnectTimeout(3000);
                        conn.setReadTimeout(30000);
                        conn.setInstanceFollowRedirects(true);
                        is = conn.getInputStream();
                        // Creates the fixed downloads folder before dest is opened. When dest is
                        // inside that folder, as it is from downloadApk, this stops
                        // FileOutputStream from failing on a missing parent directory.
                        File desDir = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/");
                        if (!desDir.exists()) {
                            desDir.mkdirs();
                        }
                        os = new FileOutputStream(dest);
                        long totalPro = 0;
                        int lastProcess = 0;
                        int curProcess = 0;
                        // The value is -1 when the server sends no length. In that case curProcess
                        // stays 0 and onProgress is never called.
                        int contentLength = conn.getContentLength();
                        byte[] b = new byte[1024];
                        int count;

                        while ((count = is.read(b)) > 0) {
                            // The flag is checked before each 1024-byte chunk is written, so a
                            // cancel takes effect within one read. The partial .temp file is left
                            // on disk.
                            if (isDownloadCancelled(notificationEntity.getNotificationId())) {
                                cancelDownload(os, is, callback, notificationEntity);
                                return;
                            }

                            totalPro += count;
                            if (contentLength > 0) {
                                // Example: 2048 of 10240 bytes gives (100*2048)/10240 = 20.
                                // totalPro is a long, so 100*totalPro does not overflow for large
                                // files.
                                curProcess = (int) ((100 * totalPro) / contentLength);
                            }

                            // A percentage is reported only when the integer value increases, so
                            // each value is reported at most once, in rising order.
                            if (curProcess - lastProcess > 0) {
                                callback.onProgress(curProcess);
                                lastProcess = curProcess;
                            }

                            os.write(b, 0, count);

                        }

                        is.close();
                        os.close();

                        File destFile = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" + appInfoEntity.getPackageName() + "_" + appInfoEntity.getVersionCode() + ".apk");

                        // Renames the temp file to the final .apk path, built from the same
                        // package name and version code.
                        dest.renameTo(destFile);

                        clearDownloadState(notificationEntity.getNotificationId());
                        callback.onComplete();

                    } catch (Exception e) {
                        // Any failure deletes the partial temp file before onError is reported.
                        // This includes an HTTP error status, which makes getInputStream throw.
                        if (dest.exists()) {
                            dest.delete();
                        }
                        callback.onError();
                        e.printStackTrace();
                    } finally {
                        // The streams are closed again here even after the normal or cancel path
                        // has closed them. Any error from that second close is ignored.
                        try {
                            if (is != null)
                                is.close();
                        } catch (Exception ignored) {
                        }
                        try {
                            if (os != null)
                                os.close();
                        } catch (Exception ignored) {
                        }
                        if (conn != null)
                            conn.disconnect();
                    }
                }
            });

        } catch (Exception e) {
            // Reached if submit itself throws; onError then runs on the caller's thread.
            callback.onError();

            e.printStackTrace();
        }
    }


    public static synchronized boolean isDownloadCancelled(int notificationId) {
        // An empty map means no cancel has been requested for any id, so this returns false
        // without a lookup.
        if (downloadStates == null || downloadStates.isEmpty()) {
            return false;
        }
        return Boolean.TRUE.equals(downloadStates.get(notificationId));
    }

    /**
     * Passing false stores an explicit not-cancelled entry rather than removing the key;
     * clearDownloadState is what removes it.
     */
    public static synchronized void setDownloadCancelled(int notificationId, boolean isCancelled) {
        if (downloadStates == null) {
            return;
        }

        downloadStates.put(notificationId, isCancelled);
    }

    public static void releaseDownload(FileOutputStream os, InputStream is, DownloadCallback callback,
                                       NotificationEntity notificationEntity) {
        try {

            // The id's flag is cleared first so that a later download with the same notification
            // id is not cancelled straight away.
            if (notificationEntity != null) {
                clearDownloadState(notificationEntity.getNotificationId());
                notificationEntity.updateNotificationOnEnd();
            }

            if (callback != null) {
                callback.onCancelled();
            }
            if (is != null)
                is.close();
            if (os != null)
                os.close();
        } catch (Exception e) {
        }
    }

    public static synchronized void clearDownloadState(int notificationId) {
        // Removal is skipped on an empty map; removing an id that is not present changes nothing.
        if (downloadStates != null && !downloadStates.isEmpty()) {
            downloadStates.remove(notificationId);
        }
    }
}
