package com.lu.recommendapp.promotion;

import android.app.Activity;

import com.lu.weather.ads.AdUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Simple class for photo loading and storing it in a local cache
 */
public class PhotoLoader {

    private WeakReference<Activity> activity;
    private String url;
    private Listener listener;

    File localFile;
    ExecutorService executorService;

    public PhotoLoader(Activity activity, String url, Listener listener){
        this.activity = new WeakReference<>(activity);
        this.url = url;
        this.listener = listener;

        executorService = Executors.newFixedThreadPool(1);
    }

    private boolean downloadImage(String url) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            localFile = Utils.CreateCacheFile(activity.get(), url);
            URL imageUrl = new URL(url); // Create the URL object for the image
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            inputStream = conn.getInputStream();
            fos = new FileOutputStream(localFile);
            Utils.copyStream(inputStream , fos);
            fos.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            AdUtils.closeOutputStream(fos);
            AdUtils.closeInputStream(inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    void load(){
        if (executorService.isShutdown()) {
            executorService = Executors.newFixedThreadPool(1);
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if(downloadImage(url)){
                    listener.onPhotoLoaded(url, localFile.getAbsolutePath());
                } else {
                    listener.onPhotoFailedToLoad(url, 1);
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Listener which is used for returning photo loading results
     */
    public interface Listener {
        /**
         * Gets triggered when failed to load photo for specified url
         * @param url photo url
         * @param errorCode error code
         */
        public void onPhotoFailedToLoad(String url, int errorCode);
        /**
         * Gets triggered when photo finished loading
         * @param url url
         * @param localImagePath caching local image path
         */
        public void onPhotoLoaded(String url, String localImagePath);
    }
}
