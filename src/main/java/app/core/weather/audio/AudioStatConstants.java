package app.core.weather.audio;

/**
 * Analytics events of the "我听" (my listening) page: which entry was opened, and which album was
 * clicked.
 */
public class AudioStatConstants {
    public static final String EVENT_AM_LISTEN = "Voice_WoTing";
    public static final String KEY_NEW = "Button";
    public static final String VALUE_NEW = "更新";
    public static final String KEY_RECENT = "Button";
    public static final String VALUE_RECENT = "最近";
    public static final String KEY_FOLLOW = "Button";
    public static final String VALUE_FOLLOW = "关注";
    public static final String EVENT_ALBUM_CLICK = "Voice_WoTing_AlbumClick";
    public static final String KEY_ALBUM_TITLE = "Album";
}
