/*
 * Downloads the file described by a RecommendFileEntity into a per-id folder under SDPATH +
 * "fingerFly/app/downloads/browser/". A ThreadPool task writes the data to "<id>.temp" and renames
 * it to "<id>", with no extension, once the stream ends. On any exception the streams are closed,
 * the temp file is deleted and onDownLoadFail is called. The listener is called on the pool
 * thread.
 */
package com.lu.downloadapp.utils;

import com.lu.ashionweather.utils.FileUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.downloadapp.entity.RecommendFileEntity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class FileDownloadUtils {

    /**
     * For id "42" the temp file is ".../browser/42/42.temp", later renamed to ".../browser/42/42".
     */
    public static void downloadFile(RecommendFileEntity recommendFileEntity, DownLoadListener downLoadListener) {

        File fileTemp = new File(FileUtils.SDPATH +
                "fingerFly/app/downloads/browser/" + recommendFileEntity.getId() + "/" + recommendFileEntity.getId() + ".temp");

        download(fileTemp, recommendFileEntity, downLoadListener);
    }

    private static void download(final File fileTemp, final RecommendFileEntity recommendFileEntity, final DownLoadListener downLoadListener) {

        try {
            ThreadPool.get().submit(new Runnable() {
                @Override
                public void run() {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        String url = recommendFileEntity.getFileDownloadUrl();
                        URL ul = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) ul.openConnection();

                        // Allows 3 s to connect and 30 s between reads; redirects are followed.
                        conn.setConnectTimeout(3000);
                        conn.setReadTimeout(30000);
                        conn.setInstanceFollowRedirects(true);
                        is = conn.getInputStream();

                        File dirFile = new File(FileUtils.SDPATH +
                                "fingerFly/app/downloads/browser/" + recommendFileEntity.getId() + "/");

                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        fos = new FileOutputStream(fileTemp);
                        int total = conn.getContentLength();
                        int process = 0;
                        long alreadyDown = 0;
                        byte[] temp = new byte[1024];
                        int len = 0;
                        while ((len = is.read(temp)) > 0) {
                            alreadyDown += len;
                            // The percentage is tracked locally but not passed on, since the
                            // listener has only success and fail callbacks.
                            int readProcess = (int) (alreadyDown * 100 / total);
                            if (readProcess - process > 0) {
                                process = readProcess;
                            }
                            fos.write(temp, 0, len);
                        }

                        is.close();
                        fos.close();

                        File requestFile = new File(FileUtils.SDPATH +
                                "fingerFly/app/downloads/browser/" + recommendFileEntity.getId() + "/" + recommendFileEntity.getId());
                        fileTemp.renameTo(requestFile);
                        downLoadListener.onDownLoadSuccess();
                    } catch (Exception e) {
                        closeQuietly(is);
                        closeQuietly(fos);
                        if (fileTemp.exists()) {
                            fileTemp.delete();
                        }
                        downLoadListener.onDownLoadFail();
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            downLoadListener.onDownLoadFail();
            e.printStackTrace();
        }
    }

    /**
     * Closes and ignores IOException; null is accepted because the failure path may run before a
     * stream was opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface DownLoadListener {

        void onDownLoadSuccess();

        void onDownLoadFail();
    }
}
