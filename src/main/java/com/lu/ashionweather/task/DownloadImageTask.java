/*
 * Downloads a news image in the background into a fixed folder on external storage and then, if
 * the download succeeded, shows it in an ImageView. The preference stored under id remembers which
 * URL the local file came from, so a repeat call with the same URL and an existing file skips the
 * network. Data is written to a .temp file first and renamed once complete.
 */
package com.lu.ashionweather.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.weather.ads.AdUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步下载新闻图片
 */

public class DownloadImageTask extends AsyncTask<String, Void, Boolean> {
    private Context context;
    /**
     * A soft reference lets the ImageView be collected while the task runs; onPostExecute then
     * skips the update.
     */
    private final SoftReference<ImageView> imageViewReference;
    private String id;
    private boolean isDownload;

    public DownloadImageTask(Context context, ImageView imageView, String id) {
        this.context = context;
        imageViewReference = new SoftReference<ImageView>(imageView);
        this.id = id;
    }

    /**
     * Builds a task with no ImageView, so onPostExecute never sets an image for it.
     */
    public DownloadImageTask(Context context, String id, boolean isDownload) {
        this(context, (ImageView) null, id);
        this.isDownload = isDownload;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Boolean result = true;
        String fileName = params[0];
        String imageAddress = params[1];

        SoftReference<File> file = new SoftReference<File>(new File(FileUtils.SDPATH
                + "fingerFly/app/downloads/newsList/" + fileName));

        String address = SharedPreferenceUtils.getString(
                context, id, "");
        // Cache hit needs both an existing file and the same saved URL; for example, with id 42
        // saved as URL u, calling again with u returns true with no download, while a new URL
        // downloads again.
        if (file.get() != null && file.get().exists()
                && TextUtils.equals(address, imageAddress)) {
        } else {
            File temp = null;
            HttpURLConnection conn = null;
            InputStream input = null;
            try {
                conn = (HttpURLConnection) (new URL(imageAddress)).openConnection();
                SoftReference<HttpURLConnection> soft = new SoftReference<HttpURLConnection>(conn);
                conn = soft.get();
                if (conn == null) {
                    return false;
                }
                // Connection timeout is 3 s and read timeout 10 s; a timeout throws, which is
                // caught below and returns false.
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(10000);
                conn.setInstanceFollowRedirects(true);
                input = new SoftReference<InputStream>(
                        conn.getInputStream()).get();

                // Writing to a .temp name first keeps a half-written file from passing as the
                // finished image in a later cache check.
                temp = FileUtils.write2SD("fingerFly/app/downloads/newsList/", fileName + ".temp",
                            input);
                temp.renameTo(file.get());

                // The URL is saved only after the write and rename, so an exception leaves the old
                // mapping and forces a retry next time.
                SharedPreferenceUtils.saveString(context, id, imageAddress);
            } catch (Exception e) {
                result = false;
                if (temp != null) {
                    temp.delete();
                }
                e.printStackTrace();
            } finally {
                AdUtils.closeInputStream(input);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean bool) {
        try {
            super.onPostExecute(bool);
            ImageView imageView = imageViewReference.get();
            // The tag check drops results for a view that has since been reused for another id.
            if (bool && imageView != null && imageView.getVisibility() == View.VISIBLE
                    && imageView.getTag() != null
                    && imageView.getTag().equals(id)) {
                // Loads news_image_ plus id, so callers must pass that same string as params[0]
                // for the downloaded file to be the one shown.
                imageView.setImageURI(Uri
                        .parse(FileUtils.SDPATH
                                + "fingerFly/app/downloads/newsList/news_image_" + id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            System.gc();
        } catch (Error e){
            e.printStackTrace();
        }
    }
}
