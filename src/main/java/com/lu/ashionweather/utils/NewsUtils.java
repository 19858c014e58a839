/*
 * Loads the home-page news list and its images. getNewsList returns an in-memory list held in
 * AppConstant.StaticVariable when one exists. Otherwise it fetches JSON over the network, stores
 * the text in SharedPreferences when it parsed and changed, and falls back to the stored text when
 * offline or when fetching fails. parseNewsListJson and parseNewsJsonArray turn a JSON array into
 * NewsInfo objects. Images are either decoded straight into an ImageView on a worker thread or
 * downloaded to external storage through FileUtils, with the source URL remembered per id so
 * unchanged images are skipped.
 */
package com.lu.ashionweather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import app.util.NetworkUtils;
import com.lu.weather.utils.HttpUtil;
import com.lu.weather.ads.AdUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsUtils {


    /**
     * 获取首页的NewsList
     */
    public static NewsList getNewsList(Context context) {
        // Once the static list is set it is returned without any network call.
        if (AppConstant.StaticVariable.newsList != null) {
            return AppConstant.StaticVariable.newsList;
        } else {
            String jsonString = SharedPreferenceUtils.getString(context, AppConstant.StaticVariable.NEWSJSON, "");
            NewsList newsList = null;
            if (NetworkUtils.isNetworkConnected(context)) {
                String fetched = HttpUtil.httGet(AppConstant.StaticVariable.NEWS_API);
                // An empty fetch result skips parsing and leads to the stored-JSON fallback.
                newsList = TextUtils.isEmpty(fetched) ? null : parseNewsListJson(fetched);
                // Only text that parsed is stored, so a bad response never overwrites good cached
                // JSON.
                if (newsList != null && !TextUtils.equals(fetched, jsonString)) {
                    SharedPreferenceUtils.saveString(context, AppConstant.StaticVariable.NEWSJSON, fetched);
                }
            }
            // Without a usable fetch the stored JSON is parsed; if that text is empty or invalid
            // the result, and the static field, is null.
            AppConstant.StaticVariable.newsList = newsList != null ? newsList : parseNewsListJson(jsonString);
            return AppConstant.StaticVariable.newsList;
        }
    }

    /**
     * 解析jsonArray的数据
     *
     */
    private static NewsList parseNewsListJson(String jsonsString) {
        // Returns null on a parse failure, but a valid empty array gives a NewsList whose info
        // list is null, because parseNewsJsonArray returns null for zero length.
        NewsList newsList = null;
        try {
            JSONArray newsJsonArray = new JSONArray(jsonsString);
            ArrayList<NewsInfo> newsInfoArrayList = parseNewsJsonArray(newsJsonArray);
            newsList = new NewsList();
            newsList.setNewsInfos(newsInfoArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsList;
    }

    /**
     * 解析json中具体信息
     *
     */
    private static ArrayList<NewsInfo> parseNewsJsonArray(JSONArray newsJsonArray) {
        ArrayList<NewsInfo> newsInfoArrayList = null;
        if (newsJsonArray != null && newsJsonArray.length() > 0) {
            newsInfoArrayList = new ArrayList<>();
            for (int i = 0; i < newsJsonArray.length(); i++) {
                NewsInfo newsInfo = new NewsInfo();
                // optJSONObject returns null for an element that is not an object; the next line
                // then throws, and parseNewsListJson returns null for the whole list.
                JSONObject jsonObject = newsJsonArray.optJSONObject(i);
                // The opt getters default missing fields to 0 or "".
                newsInfo.setId(jsonObject.optInt("id"));
                newsInfo.setUrlImage(jsonObject.optString("urlImage"));
                newsInfo.setTitle(jsonObject.optString("title"));
                newsInfo.setUrlDetail(jsonObject.optString("urlDetail"));
                newsInfo.setType(jsonObject.optString("type"));
                newsInfoArrayList.add(newsInfo);
            }
        }
        return newsInfoArrayList;
    }

    /**
     * 获取首页图片
     *
     */
    public static Bitmap getBitmap(String url) {
        URL imageURL = null;
        Bitmap bitmap = null;
        try {
            imageURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (imageURL != null) {
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                conn = (HttpURLConnection) imageURL.openConnection();
                // Only a 3-second read timeout is set; the connect timeout keeps its default.
                conn.setReadTimeout(3000);
                conn.setInstanceFollowRedirects(true);
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // decodeStream returns null when the data is not a decodable image; exceptions
                // also leave bitmap null.
                bitmap = BitmapFactory.decodeStream(is, null, bitmapOptions);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                AdUtils.closeInputStream(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return bitmap;
    }

    /**
     *  为imageView 设置图片
     *
     */
    public static void setImageToImageView(final ImageView imageView , final String imgURL){

        // Created on the caller's thread, so this must be called from a thread with a Looper,
        // normally the main thread, where setImageBitmap runs.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bitmap bitmap = (Bitmap)msg.obj;
                // A null bitmap from a failed download clears the view's image.
                imageView.setImageBitmap(bitmap);
            }
        };

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmap(imgURL);
                Message msg = new Message();
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
        };

        // Each call starts its own thread and nothing cancels it.
        new Thread(runnable).start();

    }

    /**
     * download image to sd card or not
     *
     */
    public static boolean downLoadImage(Context context, String id, String imageUrl) {
        // Returns true when the image is available at SDPATH + path + "news_image_" + id; returns
        // false when storage is not mounted or the download fails.
        boolean result = false;
        if (FileUtils.isSDcardExist()) {
            String path = "fingerFly/app/downloads/newsList/";
            String fileName = "news_image_" + id;
            File file = new File(FileUtils.SDPATH + path + fileName);
            // When offline and a file is present, the cached copy is used even if its URL has
            // changed.
            if (!NetworkUtils.isNetworkConnected(context) && file.exists()) {
                result = true;
            } else {
                // The preference key is the id itself, mapped to the URL last downloaded for it.
                String oldUrlImage = SharedPreferenceUtils.getString(MyApplication.getContextObject(), id, "");
                if (file.exists() && TextUtils.equals(oldUrlImage, imageUrl)) {
                    result = true;
                } else {
                    File fileTemp = null;
                    HttpURLConnection httpURLConnection = null;
                    InputStream inputStream = null;
                    try {
                        URL url = new URL(imageUrl);
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setConnectTimeout(3000);
                        httpURLConnection.setReadTimeout(10000);
                        httpURLConnection.setInstanceFollowRedirects(true);
                        inputStream = httpURLConnection.getInputStream();
                        // Writes to a .temp sibling so the final file appears only once it is
                        // complete; a null result from write2SD makes renameTo throw
                        // NullPointerException into the catch.
                        fileTemp = FileUtils.write2SD(path, fileName + ".temp", inputStream);
                        if (!fileTemp.renameTo(file)) {
                            throw new IOException("rename " + fileTemp + " failed");
                        }
                        // Saved only after the rename succeeds, so a failed download never records
                        // the URL as current.
                        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), id, imageUrl);
                        result = true;
                    } catch (Exception e) {
                        if(fileTemp != null){
                            fileTemp.delete();
                        }
                        e.printStackTrace();
                    } finally {
                        AdUtils.closeInputStream(inputStream);
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                }
            }
        }
        return result;
    }
}
