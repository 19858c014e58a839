/*
 * Downloads a news-list thumbnail into external storage, called with a file name and then a URL.
 * It skips the network when the file already exists and the URL saved under the id in shared
 * preferences matches. After a download it shows the image, but only if the view is still visible
 * and still tagged with this id. The constructor without a view leaves the soft reference empty,
 * so that path only fills the cache.
 */
package com.lu.weather.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lu.ashionweather.utils.FileUtils;
import com.lu.weather.ads.AdUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新闻列表界面下载图片的异步任务
 */
public class DownloadImageTask extends AsyncTask<String, Void, Boolean> {
    private Context context;
    private String id;
    private boolean isDownload;
    // 新闻缩略图控件
    private final SoftReference<ImageView> imageViewReference;

    public DownloadImageTask(Context context, ImageView imageView, String id) {
        this.context = context;
        this.imageViewReference = new SoftReference<>(imageView);
        this.id = id;
    }

    public DownloadImageTask(Context context, String id, boolean isDownload) {
        this(context, null, id);
        this.isDownload = isDownload;
    }

    @Override
    protected Boolean doInBackground(String... paramArgs) {
        // Starts as true; only the catch block sets it to false.
        Boolean result = true;
        // execute must be given at least two strings. This read happens outside the try, so with
        // fewer arguments it throws instead of returning false.
        String fileName = paramArgs[0];
        String url = paramArgs[1];
        // 是否存在sdcard
        if (!FileUtils.isSDcardExist()) {
            return false;
        }
        // 本地文件路径
        String path = "fingerFly/app/downloads/newsList/";
        SoftReference<File> fileSoftReference = new SoftReference<>(
                new File(FileUtils.SDPATH + path + fileName));

        // The URL saved for this id by the last successful download. The empty default means an id
        // with no record never counts as a cache hit.
        String oldImageUrl = SharedPreferenceUtils.getString(context, id, "");

        // 已有缓存文件
        if (fileSoftReference.get() != null && fileSoftReference.get().exists()
                && TextUtils.equals(oldImageUrl, url)) {
            return true;
        }

        File tempFile = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            SoftReference<HttpURLConnection> connectionSoftReference = new SoftReference<>(
                    (HttpURLConnection) (new URL(url)).openConnection());
            conn = connectionSoftReference.get();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(10000);
            conn.setInstanceFollowRedirects(true);
            SoftReference<InputStream> inputStreamSoftReference = new SoftReference<>(
                    conn.getInputStream());
            is = inputStreamSoftReference.get();
            // 把读取的数据保存到sdcard
            tempFile = FileUtils.write2SD(path, fileName + ".temp", is);
            tempFile.renameTo(fileSoftReference.get());
            conn.disconnect();
            is.close();
            // The URL is recorded only after the write and rename, so a failed download keeps the
            // old record.
            SharedPreferenceUtils.saveString(context, id, url);
        } catch (Exception e) {
            // On failure it deletes the partial temp file, closes the stream, disconnects and
            // returns false.
            if (tempFile != null) {
                tempFile.delete();
            }
            AdUtils.closeInputStream(is);
            if (conn != null) {
                conn.disconnect();
            }
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            super.onPostExecute(result);
            ImageView imageView = imageViewReference.get();
            // Views in a list can be reused, so the image is set only if the view is still visible
            // and its tag equals this id. The path is built from "news_image_" plus the id, so it
            // matches only a file saved under that name.
            if (result && imageView != null
                    && imageView.getVisibility() == View.VISIBLE
                    && imageView.getTag() != null
                    && imageView.getTag().equals(id)) {
                imageView.setImageURI(Uri.parse(FileUtils.SDPATH
                        + "fingerFly/app/downloads/newsList/"
                        + "news_image_" + id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is caught on its own so the task can ask for a garbage collection
            // as well.
            e.printStackTrace();
            System.gc();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

}
