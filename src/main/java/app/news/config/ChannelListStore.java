/*
 * Persists channel lists as JSON strings in the private preferences file named pref and reads them
 * back with Gson. saveList and loadList do all the work. Each named wrapper only fixes the
 * preference key, and the Baidu and Xima wrappers use the application context instead of a
 * caller-supplied one. A list is read back by the loader that uses the same key, with each element
 * rebuilt as the class passed in.
 */
package app.news.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ChannelListStore {

    /**
     * There are three outcomes: a null list removes the key, an empty list stores an empty string,
     * and any other list stores its Gson JSON array. apply writes asynchronously, and any
     * exception is swallowed, so a failed save keeps the old value and the caller gets no signal.
     */
    public static <T> void saveList(Context context, String key, List<T> list) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            if (list == null) {
                editor.remove(key);
            } else if (list.isEmpty()) {
                editor.putString(key, "");
            } else {
                Gson gson = new Gson();

                String json = gson.toJson(list);

                editor.putString(key, json);
            }

            editor.apply();
        } catch (Exception e) {
        }
    }


    /**
     * @return 返回的List不为空
     */
    public static <T> List<T> loadList(Context context, String key, Class<T> clazz) {
        // Each array element is deserialized on its own with clazz because T is erased at runtime.
        // The empty string stored for an empty list, or any non-array text, fails in parse or
        // getAsJsonArray; the catch handles it and the result is an empty list. If one element
        // fails midway, the elements already added stay in the result.
        List<T> result = new ArrayList<>();
        if (context == null){
            return result;
        }
        try{
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            // A missing key gives null, which skips parsing and returns the empty list.
            String json = sharedPreferences.getString(key, null);
            if(json != null){
                Gson gson = new Gson();
                JsonArray array = new JsonParser().parse(json).getAsJsonArray();
                for (JsonElement item: array) {
                    T t = gson.fromJson(item, clazz);
                    result.add(t);
                }
            }
        } catch(Exception e){
        }
        return result;
    }


    /**
     * Each key here must match the one used by the loader with the same name below, or the saved
     * list is never found again.
     */
    public static <T> void saveMyChannelList(Context context, List<T> list) {
        saveList(context, "CHANNEL_MY_LIST", list);
    }

    public static <T> void saveWeatherMyChannelList(Context context, List<T> list) {
        saveList(context, "CHANNEL_WEATHERPAGE_MY_LIST", list);
    }

    public static <T> void saveCityChannelList(Context context, List<T> list) {
        saveList(context, "CHANNEL_CITY_LIST", list);
    }

    public static <T> void saveRecommendChannelList(Context context, List<T> list) {
        saveList(context, "CHANNEL_RECOM_LIST", list);
    }

    public static <T> void saveWeatherRecommendChannelList(Context context, List<T> list) {
        saveList(context, "CHANNEL_WEATHERPAGE_RECOM_LIST", list);
    }

    /**
     * Uses the application context, so no Activity is needed. If that context is null, saveList
     * returns without writing.
     */
    public static <T> void saveBaiduChannelList(List<T> list) {
        saveList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_LIST", list);
    }


    public static <T> void saveBaiduWeatherList(List<T> list) {
        saveList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_WEATHERPAGE_LIST", list);
    }

    public static <T> void saveBaiduRecommendList(List<T> list) {
        saveList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_RECOMMEND_LIST", list);
    }

    public static <T> void saveBaiduWeatherRecommendList(List<T> list) {
        saveList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_WEATHERPAGE_RECOMMEND_LIST", list);
    }

    public static <T> void saveXimaChannelList(List<T> list) {
        saveList(BaseApplication.getAppContext(), "XIMA_CHANNEL_LIST", list);
    }



    public static <T> List<T> loadMyChannelList(Context context, Class<T> clazz) {
        return loadList(context,"CHANNEL_MY_LIST", clazz);
    }

    public static <T> List<T> loadWeatherMyChannelList(Context context, Class<T> clazz) {
        return loadList(context,"CHANNEL_WEATHERPAGE_MY_LIST",clazz);
    }

    public static <T> List<T> loadCityChannelList(Context context, Class<T> clazz) {
        return loadList(context,"CHANNEL_CITY_LIST",clazz);
    }

    public static <T> List<T> loadRecommendChannelList(Context context, Class<T> clazz) {
        return loadList(context,"CHANNEL_RECOM_LIST",clazz);
    }

    public static <T> List<T> loadWeatherRecommendChannelList(Context context, Class<T> clazz) {
        return loadList(context,"CHANNEL_WEATHERPAGE_RECOM_LIST",clazz);
    }

    public static <T> List<T> loadBaiduChannelList(Class<T> clazz) {
        return loadList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_LIST", clazz);
    }

    public static <T> List<T> loadBaiduRecommendList(Class<T> clazz) {
        return loadList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_RECOMMEND_LIST", clazz);
    }

    public static <T> List<T> loadBaiduVideoRecommendList(Class<T> clazz) {
        return loadList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_VIDEO_RECOMMEND_LIST", clazz);
    }

    public static <T> List<T> loadBaiduVideoList(Class<T> clazz) {
        return loadList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_VIDEO_LIST", clazz);
    }

    public static <T> List<T> loadBaiduWeatherRecommendList(Class<T> clazz) {
        return loadList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_WEATHERPAGE_RECOMMEND_LIST", clazz);
    }

    public static <T> List<T> loadBaiduWeatherList(Class<T> clazz) {
        return loadList(BaseApplication.getAppContext(), "BAIDU_CHANNEL_WEATHERPAGE_LIST", clazz);
    }

    public static <T> List<T> loadXimaChannelList(Class<T> clazz) {
        return loadList(BaseApplication.getAppContext(), "XIMA_CHANNEL_LIST", clazz);
    }

}
