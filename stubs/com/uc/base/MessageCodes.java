package com.uc.base;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the codes of the messages its
 * JS bridge hands between the page handlers and ListenerDispatcher. A handler that sends a comment
 * count or a page error uses the code the dispatcher reads for it. */
public final class MessageCodes {
    public static final int IMAGE_CLICKED = 1001;
    public static final int INJECT_JS = 1002;
    public static final int NOTIFY_FLUSH_WEB_ITEM_INFO = 1003;
    public static final int NIGHT_PROCESS_FINISHED = 1004;
    public static final int STAT_EVENT = 1005;
    public static final int OPEN_IMAGE_GALLERY = 1006;
    public static final int NOTIFY_COMMENT_COUNT = 1007;
    public static final int COMMENT_COUNT = NOTIFY_COMMENT_COUNT;
    public static final int INTERCEPT_URL = 1008;
    public static final int HANDLE_PAGE_ERROR = 1009;
    public static final int PAGE_ERROR = HANDLE_PAGE_ERROR;
    public static final int IMAGE_LOAD_MORE = 1010;
    public static final int IMAGE_LOAD_MORE_FINISHED = 1011;
    public static final int IMAGE_SOURCE_RESULT = 1012;
    public static final int VIDEO_PLAY = 1013;
    public static final int APPLY_SKIN = 1014;
    public static final int CHECK_UPDATE = 1015;
    public static final int COMMENT_CONFIG_INPUT = 1016;
    public static final int COMMENT_NOTIFY_SEND_RESULT = 1017;
    public static final int CUSTOM_BAR = 1018;
    public static final int GET_FOLLOWED_VIDEOS = 1019;
    public static final int ONLINE_SKIN_PREVIEW = 1020;
    public static final int OPEN_CHANNEL_WINDOW_WITH_TOKEN = 1021;
    public static final int OPEN_WINDOW = 1022;
    public static final int QUICK_DOWNLOAD = 1023;
    public static final int SET_ENABLE_SWIPE_GESTURE = 1024;
    public static final int SET_STATUS_BAR_BG_COLOR = 1025;

    private MessageCodes() {
    }
}
