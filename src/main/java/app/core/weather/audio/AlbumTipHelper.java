/*
 * Holds string constants for the audio page's analytics events, and stores per album the time it
 * was last noted in a private SharedPreferences file. saveTipTime writes one entry per album id,
 * and getTipTimes reads the whole file back as a map from album id to milliseconds. Both methods
 * open the file by PREFS_NAME, so they share the same store. There is no other state.
 */
package app.core.weather.audio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 音频页的统计事件名，以及每个专辑上次提示（记录播放）的时间。
 */
public class AlbumTipHelper {

    /**
     * Each of the constants below has its own name as its value, so a name and its string can be
     * used interchangeably.
     */
    public static final String BOTTOM_PLAYER_CLICK = "BOTTOM_PLAYER_CLICK";
    public static final String BOTTOM_PLAYER_EVENT = "BOTTOM_PLAYER_EVENT";
    public static final String BOTTOM_PLAYER_KEY = "BOTTOM_PLAYER_KEY";
    public static final String BOTTOM_PLAYER_VALUE = "BOTTOM_PLAYER_VALUE";
    public static final String CLOSE_EVENT_ID = "CLOSE_EVENT_ID";
    public static final String CLOSE_EVENT_KEY = "CLOSE_EVENT_KEY";
    public static final String CLOSE_EVENT_VALUE = "CLOSE_EVENT_VALUE";
    public static final String CONTROL_BACK_15S = "CONTROL_BACK_15S";
    public static final String CONTROL_EVENT_ID = "CONTROL_EVENT_ID";
    public static final String CONTROL_EVENT_KEY = "CONTROL_EVENT_KEY";
    public static final String CONTROL_FORWARD_15S = "CONTROL_FORWARD_15S";
    public static final String CONTROL_NEXT = "CONTROL_NEXT";
    public static final String CONTROL_PAUSE = "CONTROL_PAUSE";
    public static final String CONTROL_PLAY = "CONTROL_PLAY";
    public static final String CONTROL_PREVIOUS = "CONTROL_PREVIOUS";
    public static final String EVENT_ID = "EVENT_ID";
    public static final String EVENT_KEY = "EVENT_KEY";
    public static final String EVENT_LABEL = "EVENT_LABEL";
    public static final String EVENT_NAME = "EVENT_NAME";
    public static final String EVENT_SEARCH = "EVENT_SEARCH";
    public static final String EVENT_TYPE = "EVENT_TYPE";
    public static final String EVENT_VALUE = "EVENT_VALUE";
    /**
     * Key and value pairs for the collect and follow actions, kept next to the event ids they go
     * with.
     */
    public static final String KEY_COLLECT_POSITION = "KEY_COLLECT_POSITION";
    public static final String KEY_FOLLOW_POSITION = "KEY_FOLLOW_POSITION";
    public static final String REPEAT_EVENT_ID = "REPEAT_EVENT_ID";
    public static final String REPEAT_EVENT_TYPE = "REPEAT_EVENT_TYPE";
    public static final String VALUE_COLLECT = "VALUE_COLLECT";
    public static final String VALUE_FOLLOW = "VALUE_FOLLOW";
    public static final String albumListAction = "albumListAction";
    public static final String downloadAction = "downloadAction";
    public static final String eventCategory = "eventCategory";
    public static final String eventId = "eventId";
    public static final String eventPage = "eventPage";
    public static final String exitDialogAction = "exitDialogAction";
    public static final String favoriteAction = "favoriteAction";
    public static final String followAction = "followAction";
    public static final String forwardAction = "forwardAction";
    public static final String keyName = "keyName";
    public static final String keyValue = "keyValue";
    public static final String pauseAction = "pauseAction";
    public static final String playAction = "playAction";
    public static final String playerCategory = "playerCategory";
    public static final String returnAction = "returnAction";
    public static final String rewindAction = "rewindAction";
    public static final String seekAction = "seekAction";

    /**
     * A private preferences file whose keys are album ids in decimal and whose values are long
     * timestamps. For example, album 42 is stored under the key "42".
     */
    private static final String PREFS_NAME = "album_tip_times";

    /**
     * 专辑 id -> 上次记录的时间（毫秒）
     */
    public static Map<Integer, Long> getTipTimes(Context context) {
        // Relies on every entry in the file having been written by saveTipTime. Each key must
        // parse as an int, and each value must be a Long for the cast. An empty file gives an
        // empty map.
        Map<Integer, Long> times = new HashMap<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll().entrySet()) {
            times.put(Integer.valueOf(entry.getKey()), (Long) entry.getValue());
        }
        return times;
    }

    /**
     * Overwrites any earlier time for the same album with the current wall clock in milliseconds.
     * Because apply updates the in-memory preferences at once, a getTipTimes call right after it
     * in the same process already sees the new time, even though the disk write is asynchronous.
     */
    public static void saveTipTime(Context context, int albumId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(String.valueOf(albumId), System.currentTimeMillis()).apply();
    }
}
