/*
 * Groups the string keys and the int and string values for a LiveData-style event bus. Every field
 * in these interfaces is implicitly public static final, so each one is a compile-time constant
 * copied into any class that reads it. LiveDataBusKey and LiveDataBusBrowserKey hold key strings
 * and browser action codes, and LiveDataBusValue holds values. Several int values repeat across
 * groups, so a value has meaning only together with the key it arrived with.
 */
package com.lu;

public interface LiveDataBusConstant {

    /**
     * A key is its string value, not its field name. KEY_VIP_STATUS, for example, holds a string
     * spelled differently from the field, so any code that writes the literal must copy the value
     * exactly.
     */
    interface LiveDataBusKey{
        String KEY_TO_MAIN_FRAGMENT = "KEY_TO_MAIN_FRAGMENT";
        String KEY_VIP_STATUS = "KEY_VIP_STATSU";
        String KEY_HOT_WORD_STATUS = "KEY_HOT_WORD_STATUS";
        String KEY_APP_CONFIG_STATUS = "KEY_APP_CONFIG_STATUS";
        String KEY_MULTI_DAY_WEATHER_TRY = "KEY_MULTI_DAY_WEATHER_TRY";
        String KEY_APP_SP_DATA = "KEY_APP_SP_DATA";
        String KEY_MAIN_UC_WEB_STATUS = "KEY_MAIN_UC_WEB_STATUS";
        String KEY_AD_STATUS = "KEY_AD_STATUS";
        String KEY_AD_PARAMS = "KEY_AD_PARAMS";
        String KEY_AD_STATUS_BOOLEAN = "KEY_AD_STATUS_BOOLEAN";
        String KEY_SCREEN_CHANGE = "KEY_SCREEN_CHANGE";
        String KEY_MAIN_FRAGMENT_RECREATE = "KEY_MAIN_FRAGMENT_RECREATE";
        //天气状况提交完成
        String WEATHER_CONDITION_SUBMIT_FINISH = "WEATHER_CONDITION_SUBMIT_FINISH";
        //未来40天部分数据变化
        String WEATHER_FORTY_CHANGE = "WEATHER_FORTY_CHANGE";
        //背景图更新
        String WEATHER_BACKGROUND_CHANGE = "WEATHER_BACKGROUND_CHANGE";

        //天气详情底部新闻
        String WEATHER_BOTTOM_NEWS = "WEATHER_BOTTOM_NEWS";

        //夜间模式改变
        String READ_MODE_CHANGE = "READ_MODE_CHANGE";

        //阅读设置页面夜间模式改变
        String CONFIG_READ_MODE_CHANGE = "CONFIG_READ_MODE_CHANGE";

        //阅读设置页面文字大小改变
        String CONFIG_TEXT_SIZE_CHANGE = "CONFIG_TEXT_SIZE_CHANGE";

        //重新启动APP
        String RESTART_APP = "RESTART_APP";

        //背景解锁状态
        String KEY_WATCH_BACKGROUND_STATUS = "KEY_WATCH_BACKGROUND_STATUS";
        //观看雷达
        String KEY_WATCH_RADAR_STATUS = "KEY_WATCH_RADAR_STATUS";
        //观看40天天气解锁状态
        String KEY_WATCH_FORTY_WEATHER_STATUS = "KEY_WATCH_FORTY_WEATHER_STATUS";
        //观看AQI解锁状态
        String KEY_WATCH_MORE_AQI_STATUS = "KEY_WATCH_MORE_AQI_STATUS";
        //观看鱼类天气解锁状态
        String KEY_WATCH_FISH_WEATHER_STATUS = "KEY_WATCH_FISH_WEATHER_STATUS";
        //试用解锁更多天气状态
        String KEY_WATCH_MORE_WEATHER_BY_TRY = "KEY_WATCH_MORE_WEATHER_BY_TRY";
        //观看时天气解锁状态
        String KEY_WATCH_HOUR_STATUS = "KEY_WATCH_HOUR_STATUS";
        //观看更多天气解锁状态
        String KEY_WATCH_MORE_WEATHER_STATUS = "KEY_WATCH_MORE_WEATHER_STATUS";
        //屏幕状态
        String KEY_SCREEN_STATE_CHANGE = "KEY_SCREEN_STATE_CHANGE";
        //天气页面显示状态
        String WEATHER_PAGER_SHOW_STATUS = "WEATHER_PAGER_SHOW_STATUS";
        //左右fragment显示隐藏监听
        String WEATHER_MAINPAGE_ONHIDDENCHANGED = "WEATHER_MAINPAGE_ONHIDDENCHANGED";
        //公告
        String ANNOUNCE_HEADER_VIEWPAGER_ONHIDDENCHANGED = "ANNOUNCE_HEADER_VIEWPAGER_ONHIDDENCHANGED";
        //主页底部导航
        String MAIN_BOTTOM_TAB_STATUS = "MAIN_BOTTOM_TAB_STATUS";
        //刷新appadapter
        String REFRESHADAPTER = "REFRESHADAPTER";
        //显示万年历fragment
        String SHOW_ALMANAC_FRAGMENT = "SHOW_ALMANAC_FRAGMENT";
        //显示万年历fragment日历
        String SHOW_ALMANAC_FRAGMENT_CALENDAR = "SHOW_ALMANAC_FRAGMENT_CALENDAR";

    }

    /**
     * The action codes run from 1 to 5 and are distinct within this group. The key string beside
     * them is a separate constant from the codes.
     */
    interface LiveDataBusBrowserKey{
        String KEY_BOOKMARKS_HISTORY_STATUS = "KEY_BOOKMARKS_HISTORY_STATUS";
        //加载收藏记录
        int LOAD_BOOKMARKS_HISTORY = 1;
        //添加收藏
        int ADD_BOOKMARKS = 2;
        //添加浏览记录
        int ADD_HISTORY = 3;
        //删除收藏记录
        int DELETE_BOOKMARKS = 4;
        //删除浏览记录
        int DELETE_HISTORY = 5;
    }
    /**
     * Ints overlap here: TO_MAIN_FRAGMENT, DOWNLOAD_SKIN, READ_MODE and REFRESH all equal 1, and
     * TEXT_SIZE and SET_POSITION both equal 2. A listener must know which key delivered an int
     * before it reads it.
     */
    interface LiveDataBusValue{
        int TO_MAIN_FRAGMENT = 1;

        int WATCH_VIDEO = 0;

        String SHOW_NEWS = "SHOW_NEWS";
        String START_SHOW_NEWS = "START_SHOW_NEWS";
        String SHOW_WEATHER = "SHOW_WEATHER";
        String VIP_CHANGE = "VIP_CHANGE";
        String TAB_MINIVIDEO = "TAB_MINIVIDEO";
        String TAB_NEWS = "TAB_NEWS";
        String NEWS_SHOW = "NEWS_SHOW";
        String VIDEO_SHOW = "VIDEO_SHOW";

        String WATCH_MORE_WEATHER = "WATCH_MORE_WEATHER";
        String WATCH_FORTY_WEATHER = "WATCH_FORTY_WEATHER";

        String WEATHERTOP_SIDETOP_AD_HIDE = "WEATHERTOP_SIDETOP_AD_HIDE";

        /**
         * This is the same string as the key WEATHER_BOTTOM_NEWS in LiveDataBusKey, so comparing a
         * received value against either constant gives the same result.
         */
        String WEATHER_BOTTOM_NEWS = "WEATHER_BOTTOM_NEWS";

        String AD_SHOW = "AD_SHOW";
        String AD_HIDE = "AD_HIDE";
        String AD_AT_MAIN_WEATHER = "AD_AT_MAIN_WEATHER";

        //语音配置是否改变
        String VOICE_ASSISTANT_CONFIG_CHANGE = "VOICE_ASSISTANT_CONFIG_CHANGE";

        //需要跨进程监听的SP参数
        /**
         * ⚠️有引用其名字字符串写的地方，每次改动前需要注意修改对应的引用
         */
        enum AcrossProcessSpDataChange {
            /**
             * name() returns each identifier exactly as written, lower-case start included, so it
             * gives followTime and not FOLLOW_TIME.
             */
            day,
            night,
            product,//切换接口参数
            followTime,
            textSize,//字体
            watchAdTime//广告解锁次数
        }

        int DOWNLOAD_SKIN = 1;

        int READ_MODE = 1;
        int TEXT_SIZE = 2;

            /**
             * REFRESH and SET_POSITION are plain members of LiveDataBusValue like the fields
             * above; the extra indent does not nest them.
             */
            int REFRESH = 1;
            int SET_POSITION = 2;

    }

}
