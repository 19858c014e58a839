/*
 * Persists small pieces of app state in the private preference file named by SP_NAME: integer
 * counters, boolean markers, and channel lists serialized to JSON with Gson. All per-key channel
 * wrappers go through putDataList and getDataList, so every channel list shares one storage
 * format. Wrappers that take no Context use the application context from BaseApplication. Counter
 * writers store the passed value plus one, so callers read a count and then write back what they
 * read. Marker checks test only whether a key exists, not the boolean stored under it.
 */
package com.lu.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {


  /**
   * Key of the small-video marker; only its presence matters, see isAddSmallVideoChannel.
   */
  private static String SMALLVIDEO = "SMALLVIDEO";

  /**
   * Name of the single preference file that every method here reads and writes;
   * ShowCreateIconDialogUtils opens the same file through this constant.
   */
  public static final String SP_NAME = "pref";
  public static final String OPEN_COUNT = "OPEN_COUNT";
  public static final String OPEN_WIFI_COUNT = "OPEN_WIFI_COUNT";

  public static final String CHANNEL_MY_LIST = "CHANNEL_MY_LIST";
  public static final String CHANNEL_RECOM_LIST = "CHANNEL_RECOM_LIST";
  public static final String CHANNEL_VIDEO_LIST = "CHANNEL_VIDEO_LIST";
  public static final String CHANNEL_CITY_LIST = "CHANNEL_CITY_LIST";

  public static final String CHANNEL_WEATHERPAGE_MY_LIST = "CHANNEL_WEATHERPAGE_MY_LIST";
  public static final String CHANNEL_WEATHERPAGE_RECOM_LIST = "CHANNEL_WEATHERPAGE_RECOM_LIST";

  public static final String BAIDU_CHANNEL_LIST = "BAIDU_CHANNEL_LIST";
  public static final String BAIDU_CHANNEL_RECOMMEND_LIST = "BAIDU_CHANNEL_RECOMMEND_LIST";
  public static final String BAIDU_CHANNEL_WEATHERPAGE_LIST = "BAIDU_CHANNEL_WEATHERPAGE_LIST";
  public static final String BAIDU_CHANNEL_WEATHERPAGE_RECOMMEND_LIST = "BAIDU_CHANNEL_WEATHERPAGE_RECOMMEND_LIST";
  public static final String BAIDU_CHANNEL_VIDEO_LIST = "BAIDU_CHANNEL_VIDEO_LIST";
  public static final String BAIDU_CHANNEL_VIDEO_RECOMMEND_LIST = "BAIDU_CHANNEL_VIDEO_RECOMMEND_LIST";
  public static final String XIMA_CHANNEL_LIST = "XIMA_CHANNEL_LIST";

  /**
   * Marker keys for the agriculture channel; the is-add checks report whether these keys exist,
   * not their boolean values.
   */
  private static String AGRICULTURENEWSCHANNEL = "AgricultureNewsChannel";
  private static String AGRICULTURENEWSCHANNEL_WEATHER_BOTTOM = "AGRICULTURENEWSCHANNEL_WEATHER_BOTTOM";

  public static final int OPEN_NUM2 = 2;
  public static final int OPEN_NUM3 = 3;
  public static final int OPEN_NUM4 = 4;
  public static final int OPEN_NUM10 = 10;

  /**
   * Stores source + 1 under OPEN_COUNT with a synchronous commit, so passing in the value just
   * read advances the counter: on a first launch readOpenCount gives 1 and this stores 2.
   */
  public static void writeOpenCount(Context context, int source) {
    SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(OPEN_COUNT, source + 1);
    editor.commit();
  }

  public static int readOpenCount(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
            Context.MODE_PRIVATE);
    // Defaults to 1 when nothing has been stored yet, which pairs with the increment in
    // writeOpenCount.
    return preferences.getInt(OPEN_COUNT, 1);
  }

  /**
   * Same read-then-increment pattern as writeOpenCount, but for any key: readCount(ctx,
   * OPEN_WIFI_COUNT) first returns 1, and writeCount with that 1 stores 2.
   */
  public static void writeCount(Context context, String key, int source) {
    SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(key, source + 1);
    editor.commit();
  }

  public static int readCount(Context context, String key) {
    SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
            Context.MODE_PRIVATE);
    return preferences.getInt(key, 1);
  }

  /**
   * Deletes one key synchronously; a null context is ignored rather than failing.
   */
  public static void remove(Context context, String key) {
    if (context == null) {
      return;
    }
    SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(key);
    editor.commit();
  }

  /**
   * Each write wrapper pairs a fixed key with putDataList: a null list deletes the key, and an
   * empty list stores an empty string.
   */
  public static <T> void writeChannelMyList(Context context, List<T> datas) {
    putDataList(context, CHANNEL_MY_LIST, datas);
  }

  public static <T> void writeChannelRecommList(Context context, List<T> datas) {
    putDataList(context, CHANNEL_RECOM_LIST, datas);
  }

  public static <T> void writeChannelCityList(Context context, List<T> datas) {
    putDataList(context, CHANNEL_CITY_LIST, datas);
  }

  public static <T> void writeWeatherPageChannelMyList(Context context, List<T> datas) {
    putDataList(context, CHANNEL_WEATHERPAGE_MY_LIST, datas);
  }

  public static <T> void writeWeatherPageChannelRecommList(Context context, List<T> datas) {
    putDataList(context, CHANNEL_WEATHERPAGE_RECOM_LIST, datas);
  }

  public static <T> void writeBaiDuChannelList(List<T> datas) {
    // Uses the application context, so these variants need no caller-supplied Context; if that
    // context is null, putDataList silently does nothing.
    Context context = BaseApplication.getContext();
    putDataList(context, BAIDU_CHANNEL_LIST, datas);
  }

  public static <T> void writeBaiDuChannelRecommList(List<T> datas) {
    Context context = BaseApplication.getContext();
    putDataList(context, BAIDU_CHANNEL_RECOMMEND_LIST, datas);
  }

  public static <T> void writeBaiDuChannelWeatherPageList(List<T> datas) {
    Context context = BaseApplication.getContext();
    putDataList(context, BAIDU_CHANNEL_WEATHERPAGE_LIST, datas);
  }

  public static <T> void writeBaiDuChannelWeatherPageRecommList(List<T> datas) {
    Context context = BaseApplication.getContext();
    putDataList(context, BAIDU_CHANNEL_WEATHERPAGE_RECOMMEND_LIST, datas);
  }

  public static <T> void writeBaiDuChannelVideoList(List<T> datas) {
    Context context = BaseApplication.getContext();
    putDataList(context, BAIDU_CHANNEL_VIDEO_LIST, datas);
  }

  public static <T> void writeBaiDuChannelVideoRecommList(List<T> datas) {
    Context context = BaseApplication.getContext();
    putDataList(context, BAIDU_CHANNEL_VIDEO_RECOMMEND_LIST, datas);
  }

  public static <T> void writeXiMaChannelList(List<T> datas) {
    Context context = BaseApplication.getContext();
    putDataList(context, XIMA_CHANNEL_LIST, datas);
  }

  /**
   * Each read wrapper returns a new list from getDataList for its key, possibly empty but not
   * null.
   */
  public static <T> List<T> readChannelMyList(Context context, Class<T> dataClass) {
    return getDataList(context, CHANNEL_MY_LIST, dataClass);
  }

  public static <T> List<T> readChannelRecommList(Context context, Class<T> dataClass) {
    return getDataList(context, CHANNEL_RECOM_LIST, dataClass);
  }

  public static <T> List<T> readChannelCityList(Context context, Class<T> dataClass) {
    return getDataList(context, CHANNEL_CITY_LIST, dataClass);
  }

  public static <T> List<T> readWeatherPageChannelMyList(Context context, Class<T> dataClass) {
    return getDataList(context, CHANNEL_WEATHERPAGE_MY_LIST, dataClass);
  }

  public static <T> List<T> readWeatherPageChannelRecommList(Context context, Class<T> dataClass) {
    return getDataList(context, CHANNEL_WEATHERPAGE_RECOM_LIST, dataClass);
  }

  /**
   * 百度频道
   *
   * @return
   */
  public static <T> List<T> readBaiDuChannelList(Class<T> dataClass) {
    Context context = BaseApplication.getContext();
    return getDataList(context, BAIDU_CHANNEL_LIST, dataClass);
  }

  /**
   * 百度频道推荐列表
   *
   * @return
   */
  public static <T> List<T> readBaiDuChannelRecommlList(Class<T> dataClass) {
    Context context = BaseApplication.getContext();
    return getDataList(context, BAIDU_CHANNEL_RECOMMEND_LIST, dataClass);
  }

  /**
   * 百度天气页 频道
   *
   * @return
   */
  public static <T> List<T> readBaiDuChannellWeatherPageList(Class<T> dataClass) {
    Context context = BaseApplication.getContext();
    return getDataList(context, BAIDU_CHANNEL_WEATHERPAGE_LIST, dataClass);
  }

  /**
   * 百度天气页 频道推荐列表
   *
   * @return
   */
  public static <T> List<T> readBaiDuChannelWeatherPageRecommlList(Class<T> dataClass) {
    Context context = BaseApplication.getContext();
    return getDataList(context, BAIDU_CHANNEL_WEATHERPAGE_RECOMMEND_LIST, dataClass);
  }

  /**
   * 百度视频频道，频道列表
   *
   * @return
   */
  public static <T> List<T> readBaiDuChannelVideolList(Class<T> dataClass) {
    Context context = BaseApplication.getContext();
    return getDataList(context, BAIDU_CHANNEL_VIDEO_LIST, dataClass);
  }

  /**
   * 百度视频频道，推荐列表
   *
   * @return
   */
  public static <T> List<T> readBaiDuChannelVideoRecommlList(Class<T> dataClass) {
    Context context = BaseApplication.getContext();
    return getDataList(context, BAIDU_CHANNEL_VIDEO_RECOMMEND_LIST, dataClass);
  }

  /**
   * 返回喜马拉雅的
   *
   * @param dataClass
   * @param <T>
   * @return
   */
  public static <T> List<T> readXiMaChannelList(Class<T> dataClass) {
    Context context = BaseApplication.getContext();
    return getDataList(context, XIMA_CHANNEL_LIST, dataClass);
  }


  /**
   * Serializes a list to JSON under tag, or clears the key for a null list. Any exception is
   * swallowed before apply runs, so a failed save leaves the previous stored value unchanged.
   */
  public static <T> void putDataList(Context context, String tag, List<T> datalist) {
    if (context == null) {
      return;
    }
    try {
      SharedPreferences sp = context.getSharedPreferences(SP_NAME,
              Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      // Null is distinct from empty here: removing the key makes the isContains checks report
      // false for it afterwards.
      if (datalist == null) {
        editor.remove(tag);
      } else if (datalist.isEmpty()) {
        // An empty list is stored as an empty string rather than "[]"; getDataList turns that back
        // into an empty list.
        editor.putString(tag, "");
      } else {
        Gson gson = new Gson();
        // Stored as a JSON array, for example two channels become "[{...},{...}]", which
        // getDataList reads back element by element.
        editor.putString(tag, gson.toJson(datalist));
      }
      // apply writes to disk asynchronously, unlike the commit used by the counter and boolean
      // methods, but the new value is visible to the next read at once.
      editor.apply();
    } catch (Exception e) {
    }
  }

  /**
   * Rebuilds a list saved by putDataList, converting each JSON array element to the given class
   * with Gson.
   */
  public static <T> List<T> getDataList(Context context, String tag, Class<T> t) {
    // Created up front so that every exit, including a null context or a parse failure, returns a
    // list rather than null.
    List<T> datalist = new ArrayList<>();
    if (context == null) {
      return datalist;
    }
    try {
      SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
      // A key that was never written, or was removed after a null list, yields null here and so an
      // empty result.
      String strJson = sp.getString(tag, null);
      if (strJson != null) {
        Gson gson = new Gson();
        // An empty stored string, or text that is not a JSON array, fails here in parse or
        // getAsJsonArray; the catch below then returns the still-empty list.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (JsonElement json : array) {
          // If one element fails to convert, the catch keeps the elements already added, so the
          // caller can receive a shortened list.
          T t1 = gson.fromJson(json, t);
          datalist.add(t1);
        }
      }
    } catch (Exception e) {
    }
    return datalist;
  }

  /**
   * True whenever the key exists, whatever value it holds, so a stored false still counts as
   * present.
   */
  private static boolean isContains(Context context, String string) {
    //判断是否含有key
    SharedPreferences preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    return preferences.contains(string);
  }

  /**
   * 判断本地存在百度天气页 频道推荐列表
   *
   * @return
   */
  public static boolean isContainsBaiDuChannelWeatherPageRecommlList() {
    // Presence check only: a list saved as empty is stored as an empty string and still counts as
    // present.
    return isContains(BaseApplication.getContext(), BAIDU_CHANNEL_WEATHERPAGE_RECOMMEND_LIST);
  }

  /**
   * 判断本地存在百度频道推荐列表
   *
   * @return
   */
  public static boolean isContainsBaiDuChannelRecommlList() {
    return isContains(BaseApplication.getContext(), BAIDU_CHANNEL_RECOMMEND_LIST);
  }

  /**
   * 是否添加农业频道
   *
   * @return 返回ture 本地已有这个标记
   */
  public static boolean isAddAgricultureNewsChannel() {
    // Returns true only if the key already exists. When it does, the value is overwritten with
    // false, which keeps the key present, so later calls keep returning true.
    boolean isContains = isContains(BaseApplication.getContext(), AGRICULTURENEWSCHANNEL);
    if (isContains) {
      wirteAddAgricultureNewsChannel();
    }
    return isContains;
  }

  /**
   * 是否天气底部添加农业频道
   *
   * @return
   */
  public static boolean isAddAgricultureNewsChannelWeatherBottom() {
    // Same presence-then-overwrite-with-false logic as isAddAgricultureNewsChannel, applied to the
    // weather-bottom key.
    boolean isContains = isContains(BaseApplication.getContext(), AGRICULTURENEWSCHANNEL_WEATHER_BOTTOM);
    if (isContains) {
      wirteAddAgricultureNewsChannelWeatherBottom();
    }
    return isContains;
  }


  /**
   * 是否添加小视频频道
   *
   * @return true 表示以前已经写入过标记；
   * false 表示以前没有标记，刚刚写入
   */
  public static boolean isAddSmallVideoChannel() {
    // The first call on a fresh install finds no key, writes true and returns false; later calls
    // return true unless the key is removed, so callers can act once.
    boolean isContains = isContains(BaseApplication.getContext(), SMALLVIDEO);
    if (!isContains) {
      writeBoolean(SMALLVIDEO, true);
    }
    return isContains;
  }

  /**
   * 写入不添加这个频了，天气底部
   */
  private static void wirteAddAgricultureNewsChannelWeatherBottom() {
    writeBoolean(AGRICULTURENEWSCHANNEL_WEATHER_BOTTOM, false);
  }

  /**
   * 写入不添加这个频了
   */
  private static void wirteAddAgricultureNewsChannel() {
    writeBoolean(AGRICULTURENEWSCHANNEL, false);
  }


  /**
   * Writes through the application context with a synchronous commit, so the marker is on disk
   * before the method returns; the is-add checks above use it to mark their keys.
   */
  public static void writeBoolean(String key, boolean value) {
    Context context = BaseApplication.getContext();
    SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

}
