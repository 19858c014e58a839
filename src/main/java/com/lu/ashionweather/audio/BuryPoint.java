/*
 * Holds analytics event names, parameter keys and parameter values for the audio screens. It also
 * keeps a per-album record of the last play time. getPlayedAlbum lazily loads that record from
 * shared preferences into one static map. addPlayAlbum updates the map and writes the whole map
 * back on a background thread. Both methods share that map, and the stored string uses the format
 * "id:millis;" for each entry.
 */
package com.lu.ashionweather.audio;

import android.content.Context;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.ThreadPool;

import java.util.HashMap;
import java.util.Map;

public class BuryPoint {

    // 收听主页面
    public static String AM_LISTEN = "Voice_WoTing";
    public static String AM_LISTEN_KEY_FOLLOW = "Follow";
    public static String AM_LISTEN_KEY_COLLECT = "Favorites";
    public static String AM_LISTEN_KEY_HISTORY = "History";

    // 收听 -- 关注、历史
    public static String AM_LISTEN_VALUE_FOLLOW_BTN = "关注_点击量";
    public static String AM_LISTEN_VALUE_FOLLOW_SEARCH = "关注_搜索";
    public static String AM_LISTEN_VALUE_HISTORY_BTN = "播放历史_点击量";
    public static String AM_LISTEN_VALUE_HISTORY_SEARCH = "播放历史_搜索";
    public static String AM_LISTEN_VALUE_COLLECT_BTN = "收藏_点击量";
    public static String AM_LISTEN_VALUE_COLLECT_SEARCH = "收藏_搜索";

    // 专辑详情播放
    public static String ALBUM_PLAY = "Voice_Album_PlayVolume";
    public static String ALBUM_PLAY_KEY = "Album";

    // 专辑详情页面 -- 最近更新点击量
    public static String AM_LISTEN_LAST_UPDATE_CLICK = "Voice_WoTing_CollectionUpdate_Click";
    public static String AM_LISTEN_LAST_UPDATE_KEY = "Album";

    // 播放详情页面 -- 打开
    public static String OPEN_AUDIO_DETAIL_ACTIVITY = "Voice_OpenPlayInterface";
    public static String OPEN_AUDIO_DETAIL_KEY_POSITION = "POSITION";
    // 打开详情页面 -- 取值
    public static String OPEN_AUDIO_DETAIL_VALUE_FROM_FLOAT_WINDOW = "无导航栏底部按钮点击";
    public static String OPEN_AUDIO_DETAIL_VALUE_FROM_NAVIGATION_BAR = "导航栏底部按钮点击";
    public static String OPEN_AUDIO_DETAIL_VALUE_FROM_ALBUM_DETAIL = "专辑音频列单个音频点击";

    // 播放详情指示器、关闭按钮等等
    public static String AUDIO_DETAIL_INDICATOR_AND_BOTTOM = "Voice_PlayInterface_ButtonClick";
    public static String AUDIO_DETAIL_KEY_BTN = "Button";
    // 播放详情页面 取值
    public static String AUDIO_DETAIL_VALUE_INDICATOR = "集数列表";
    public static String AUDIO_DETAIL_VALUE_COLLECT = "收藏";
    public static String AUDIO_DETAIL_VALUE_CLOSE_PLAY = "关闭播放";
    public static String AUDIO_DETAIL_VALUE_BACK_LIST = "回到列表";
    public static String AUDIO_DETAIL_VALUE_SEEK = "索引进度条";

    // 播放详情操作按钮
    public static String AUDIO_DETAIL_CONTROLLER = "Voice_PlayInterface_FunctionButton";
    public static String AUDIO_DETAIL_VALUE_BEFORE = "上一首";
    public static String AUDIO_DETAIL_VALUE_PLAY = "播放";
    public static String AUDIO_DETAIL_VALUE_PAUSE = "暂停";
    public static String AUDIO_DETAIL_VALUE_NEXT = "下一首";
    public static String AUDIO_DETAIL_VALUE_BACK_15S = "后退15s";
    public static String AUDIO_DETAIL_VALUE_FORWARD_15S = "前进15s";

    // 通知栏
    public static String AUDIO_NOTIFICATION = "Voice_Notification";
    public static String AUDIO_NOTIFICATION_KEY = "Status";
    public static String AUDIO_NOTIFICATION_VALUE_OPEN = "开启数量";
    public static String AUDIO_NOTIFICATION_VALUE_CLOSE = "关闭数量";

    // 通知栏控制按钮
    public static String AUDIO_NOTIFICATION_CONTROLLER = "Voice_Notification_FunctionButton";
    public static String AUDIO_NOTIFICATION_CONTROLLER_KEY = "Button";
    /**
     * The notification button values repeat the play-page values but are kept as separate fields
     * under a different event.
     */
    public static String AUDIO_NOTIFICATION_BEFORE = "上一首";
    public static String AUDIO_NOTIFICATION_PLAY = "播放";
    public static String AUDIO_NOTIFICATION_PAUSE = "暂停";
    public static String AUDIO_NOTIFICATION_NEXT = "下一首";
    public static String AUDIO_NOTIFICATION_BACK_15S = "后退15s";
    public static String AUDIO_NOTIFICATION_FORWARD_15S = "前进15s";

    // 播放详情页面 -- 无导航栏 点击
    public static String NO_NAVIGATION_BAR_CLICK = "Voice_NoNavigationBar_Button";

    /**
     * Preference key under which the serialized album map is stored.
     */
    private final static String SP_AUDIO_ALBUM = "SP_PLAY_AUDIO_ALBUM";
    /**
     * Null until the first getPlayedAlbum call, then reused by every later call for the life of
     * the process.
     */
    private static Map<Integer, Long> playAlbumMap;

    /**
     * For example, "3:1000;7:2000;" splits into "3:1000" and "7:2000", giving {3=1000, 7=2000}. An
     * empty stored string splits into one empty item, which is skipped. An item without ':' throws
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    public static Map<Integer, Long> getPlayedAlbum(Context context) {
        if (playAlbumMap == null) {
            playAlbumMap = new HashMap<>();
            String str = SharedPreferenceUtils.getString(context, SP_AUDIO_ALBUM, "");
            String[] arr = str.split(";");
            for (String item : arr) {
                if (!item.isEmpty()) {
                    String[] pair = item.split(":");
                    playAlbumMap.put(Integer.valueOf(pair[0]), Long.valueOf(pair[1]));
                }
            }
        }
        return playAlbumMap;
    }

    public static void addPlayAlbum(final Context context, int id) {
        // Loads the map first if needed. Playing an album again overwrites its timestamp, so each
        // id has at most one entry.
        final Map<Integer, Long> map = getPlayedAlbum(context);
        // The put and the background serialization both lock the map, so the write never iterates
        // over it while it is being changed.
        synchronized (map) {
            map.put(id, System.currentTimeMillis());
        }
        // Each call rewrites the full map in the same "id:millis;" form that getPlayedAlbum
        // parses. Entry order follows HashMap iteration.
        ThreadPool.get().execute(() -> {
            synchronized (map) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Integer, Long> entry : map.entrySet()) {
                sb.append(entry.getKey());
                sb.append(":");
                sb.append(entry.getValue());
                sb.append(";");
            }
            SharedPreferenceUtils.saveString(context, SP_AUDIO_ALBUM, sb.toString());
            }
        });
    }
}
