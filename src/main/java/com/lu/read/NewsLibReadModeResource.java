/*
 * Holds theme-dependent Android resource ids in public static int fields that other screens read
 * when they draw news items, ads, search, font-size and city-switch views. chanceColor fills every
 * field from ReadModeManager.readMode with a day, night or PRODUCT set. For the BROWSER
 * application type it then replaces the city-switch icon. The fields are process-wide shared
 * state, so whichever chanceColor run came last decides what every reader gets.
 */
package com.lu.read;

import com.lu.autoupdate.AppConstant;
import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeManager;

/** 
* @Description: 资源
 */
public class NewsLibReadModeResource {

	//影响app类型事换肤的资源
	public static int CHANGE_CITY_ICON;

    //白天/夜间/保护色都进行修改的资源
    public static int UC_ITEM_VIDEO_TIME_TEXT_COLOR;//倒计时
    public static int UC_ITEM_VIDEO_TITLE_TEXT_COLOR;//标题颜色(UC视频的)
    /**
     * Only the PRODUCT branch assigns this field. After switching to DAY or NIGHT it still holds
     * the id from the last PRODUCT run, or 0 if PRODUCT never ran.
     */
    public static int UC_NEWS_DETAIL_AD_TAG_BACKGROUND;//左上角标签背景色(仅保护色使用)

    //白天/夜间都进行修改的资源
    public static int DIALOG_BACKGROUND;//弹出dialog的背景(改字体大小)
    public static int CHANNEL_BUTTON_BACKGROUD;//频道页面编辑修改的背景
    public static int BASE_QUICK_VIDEO_AD_TITLE;//base视频广告标题
    public static int BASE_QUICK_VIDEO_AD_CONTENT;//base视频广告内容
    public static int SMALL_AD_STYLE_TAG;//附加标签背景色
    public static int SMALL_AD_STYLE_TAG_TEXT;//附加标签文字颜色
    public static int OTHER_AD_TITLE;//主动放广告标题颜色

    //广告相关资源
    public static int AD_BACKGROUND;//背景色
    public static int AD_TITLE_TEXT_COLOR;//标题文字颜色
    public static int AD_TAG_BACKGROUND;//角标背景
    public static int AD_TAG_TEXT_COLOR;//角标文字
    /**
     * DAY and PRODUCT both use the sogo_ad_next_black arrow, and only NIGHT switches to the other
     * arrow drawable.
     */
    public static int AD_BANNER_INTO;//横幅广告进入箭头

    /**
     * Each of the three modes has its own drawable here, and PRODUCT takes the
     * bg_update_city_protect variant.
     */
    public static int CHANGE_CITY_BG;//切换城市背景

    //白天/夜间/保护色都进行修改的资源-----------------------开始---------------------//
    public static int SEARCH_ACTIVITY_TITLE_BACKGROUND;//搜索页面TITLE背景色

    public static int CHANGE_TEXT_SIZE_ACTIVITY_BUTTON_BACKGROUND;//更改字体大小界面背景（上方）
    public static int CHANGE_TEXT_SIZE_ACTIVITY_DESCRIBE_BACKGROUND;//更改字体大小界面背景（下方）
    public static int CHANGE_TEXT_SIZE_ACTIVITY_LINE_PAINT;//更改字体大小界面seekBar 数轴颜色
    public static int CHANGE_TEXT_SIZE_ACTIVITY_CIRCLE_PAINT;//更改字体大小界面seekBar 圆圈轮廓颜色
    public static int CHANGE_TEXT_SIZE_ACTIVITY_INNER_CIRCLE_PAINT;//更改字体大小界面seekBar 圆圈内侧颜色
    //白天/夜间/保护色都进行修改的资源-----------------------结束---------------------//

    public static void chanceColor(){
        // Every field is a resource id that stays 0 until this runs. Nothing else here assigns
        // them, so run this again after each change of ReadModeManager.readMode.
        switch (ReadModeManager.readMode){
            // Example: once readMode is DAY and this has run, a dialog that uses DIALOG_BACKGROUND
            // gets dialog_bg_day. SMALL_AD_STYLE_TAG and AD_TAG_BACKGROUND both point at the same
            // ad_tag_day_bg drawable.
            case DAY:
                CHANNEL_BUTTON_BACKGROUD = R.drawable.channel_text_selector;
                OTHER_AD_TITLE = R.color.color_text_uc_title_weather_news_day;//广告标题颜色
                BASE_QUICK_VIDEO_AD_TITLE = R.color.color_text_uc_desc;//快读：小视频标题颜色（保护色和日间一致）
                BASE_QUICK_VIDEO_AD_CONTENT = R.color.color_text_white;//快读：小视频右下角文字颜色
                SMALL_AD_STYLE_TAG = R.drawable.ad_tag_day_bg;//附加背景
                SMALL_AD_STYLE_TAG_TEXT = R.color.color_text_uc_desc_weather_news_day;//附加标签文字
                SEARCH_ACTIVITY_TITLE_BACKGROUND = R.color.day_mode_background;//搜索页面titlebar颜色
                CHANGE_TEXT_SIZE_ACTIVITY_BUTTON_BACKGROUND=R.color.day_mode_background;//更改字体大小界面背景（上方）
                CHANGE_TEXT_SIZE_ACTIVITY_DESCRIBE_BACKGROUND=R.color.day_mode_background;//更改字体大小界面背景（下方）
                // The line and circle paints match in DAY and NIGHT (color_text_aa and
                // line_other_cc). PRODUCT uses product_line for both, and the inner circle is
                // color_text_white in all three modes.
                CHANGE_TEXT_SIZE_ACTIVITY_LINE_PAINT=R.color.color_text_aa;//更改字体大小界面seekBar 数轴颜色
                CHANGE_TEXT_SIZE_ACTIVITY_CIRCLE_PAINT=R.color.line_other_cc;//更改字体大小界面seekBar 圆圈轮廓颜色
                CHANGE_TEXT_SIZE_ACTIVITY_INNER_CIRCLE_PAINT=R.color.color_text_white;//更改字体大小界面seekBar 圆圈内测颜色
                DIALOG_BACKGROUND = R.drawable.dialog_bg_day;//弹出dialog的背景(改字体大小)
                UC_ITEM_VIDEO_TIME_TEXT_COLOR = R.color.color_text_white;//视频倒计时
                UC_ITEM_VIDEO_TITLE_TEXT_COLOR = R.color.color_text_white;//标题颜色(UC视频的)
                AD_BACKGROUND = R.color.day_mode_background;//背景色
                AD_TITLE_TEXT_COLOR = R.color.color_text99;//标题文字颜色
                AD_TAG_BACKGROUND = R.drawable.ad_tag_day_bg;//以显示角标
                AD_TAG_TEXT_COLOR = R.color.color_text_uc_desc_weather_news_day;//角标文字
                AD_BANNER_INTO = R.drawable.sogo_ad_next_black;
                CHANGE_CITY_BG = R.drawable.bg_update_city;
                // For BROWSER builds the second switch below overwrites this value.
                CHANGE_CITY_ICON = R.drawable.uc_change_city_location_day;
                break;

            case NIGHT:

                CHANNEL_BUTTON_BACKGROUD = R.drawable.channel_text_selector_night;
                UC_ITEM_VIDEO_TIME_TEXT_COLOR = R.color.color_text_night_e0;//视频倒计时
                UC_ITEM_VIDEO_TITLE_TEXT_COLOR = R.color.color_text_night_e0;//标题颜色(UC视频的)
                OTHER_AD_TITLE = R.color.color_text_white;//主动放广告标题颜色非日间（夜间和保护色都不同于日间）
                BASE_QUICK_VIDEO_AD_TITLE = R.color.color_text_night_e0;//快读：小视频标题颜色（和夜间一致）
                BASE_QUICK_VIDEO_AD_CONTENT = R.color.color_text_night_e0;//快读：小视频右下角文字颜色
                SMALL_AD_STYLE_TAG = R.drawable.ad_tag_night_bg;//附加背景
                SMALL_AD_STYLE_TAG_TEXT = R.color.color_text_night_e0;//附加标签文字

                SEARCH_ACTIVITY_TITLE_BACKGROUND = R.color.color_bg_news_night_40;//搜索页面titlebar颜色
                CHANGE_TEXT_SIZE_ACTIVITY_BUTTON_BACKGROUND=R.color.color_bg_news_night_60;//更改字体大小界面背景（上方）
                // Night uses night colors for both the lower area and the upper area above.
                CHANGE_TEXT_SIZE_ACTIVITY_DESCRIBE_BACKGROUND=R.color.color_bg_news_night_58;//更改字体大小界面背景（下方）
                CHANGE_TEXT_SIZE_ACTIVITY_LINE_PAINT=R.color.color_text_aa;//更改字体大小界面seekBar 数轴颜色
                CHANGE_TEXT_SIZE_ACTIVITY_CIRCLE_PAINT=R.color.line_other_cc;//更改字体大小界面seekBar 圆圈轮廓颜色
                CHANGE_TEXT_SIZE_ACTIVITY_INNER_CIRCLE_PAINT=R.color.color_text_white;//更改字体大小界面seekBar 圆圈内测颜色
                DIALOG_BACKGROUND = R.drawable.dialog_bg_night;//弹出dialog的背景(改字体大小)

                AD_BACKGROUND = R.color.color_bg_news_night_58;//背景色
                AD_TITLE_TEXT_COLOR = R.color.color_text_night_e0;//标题文字颜色
                AD_TAG_BACKGROUND = R.drawable.ad_tag_night_bg;//以显示角标
                AD_TAG_TEXT_COLOR = R.color.color_text_night_e0;//角标文字
                AD_BANNER_INTO = R.drawable.sogo_ad_next_wite;
                CHANGE_CITY_BG = R.drawable.bg_update_city_night;
                CHANGE_CITY_ICON = R.drawable.uc_change_city_location_night;
                break;

            // PRODUCT copies DAY for the quick-video ad title and content, the banner arrow and
            // the non-browser city icon. Its UC video title color, though, is the night e0 color
            // rather than DAY's white.
            case PRODUCT:
                CHANNEL_BUTTON_BACKGROUD = R.drawable.channel_text_selector_product;
                UC_ITEM_VIDEO_TIME_TEXT_COLOR = R.color.color_text_white;//视频倒计时
                UC_ITEM_VIDEO_TITLE_TEXT_COLOR=R.color.color_text_night_e0;//标题颜色(UC视频的)
                UC_NEWS_DETAIL_AD_TAG_BACKGROUND = R.drawable.ad_tag_product_bg;
                OTHER_AD_TITLE = R.color.product_text;//主动放广告标题颜色
                BASE_QUICK_VIDEO_AD_TITLE = R.color.color_text_uc_desc;//快读：小视频标题颜色（保护色和日间一致）
                BASE_QUICK_VIDEO_AD_CONTENT = R.color.color_text_white;//快读：小视频右下角文字颜色
                SMALL_AD_STYLE_TAG = R.drawable.ad_tag_product_bg;//附加背景
                SMALL_AD_STYLE_TAG_TEXT = R.color.product_ad_tag_text;//附加标签文字

                SEARCH_ACTIVITY_TITLE_BACKGROUND = R.color.product_mode_background;//搜索页面titlebar颜色
                CHANGE_TEXT_SIZE_ACTIVITY_BUTTON_BACKGROUND=R.color.product_line;//更改字体大小界面背景（上方）
                CHANGE_TEXT_SIZE_ACTIVITY_DESCRIBE_BACKGROUND=R.color.product_mode_background;//更改字体大小界面背景（下方）
                CHANGE_TEXT_SIZE_ACTIVITY_LINE_PAINT=R.color.product_line;//更改字体大小界面seekBar 数轴颜色
                CHANGE_TEXT_SIZE_ACTIVITY_CIRCLE_PAINT=R.color.product_line;//更改字体大小界面seekBar 圆圈轮廓颜色
                CHANGE_TEXT_SIZE_ACTIVITY_INNER_CIRCLE_PAINT=R.color.color_text_white;//更改字体大小界面seekBar 圆圈内测颜色
                DIALOG_BACKGROUND = R.drawable.dialog_bg_product;//弹出dialog的背景(改字体大小)

                AD_BACKGROUND = R.color.product_mode_background;//背景色
                AD_TITLE_TEXT_COLOR = R.color.product_ad_tag_text;//标题文字颜色
                AD_TAG_BACKGROUND = R.drawable.ad_tag_product_bg;//以显示角标
                AD_TAG_TEXT_COLOR = R.color.product_ad_tag_text;//角标文字
                AD_BANNER_INTO = R.drawable.sogo_ad_next_black;
                CHANGE_CITY_BG = R.drawable.bg_update_city_protect;
                CHANGE_CITY_ICON = R.drawable.uc_change_city_location_day;
                break;

            // Any other readMode value changes nothing, so every field keeps its previous id, or 0
            // if it was never assigned.
            default:
                break;

        }

        // This must run after the mode switch, because it overwrites the CHANGE_CITY_ICON chosen
        // there; in the reverse order the browser icon would be lost. Example: BROWSER with NIGHT
        // ends with ic_update_city_night, not uc_change_city_location_night.
        switch (AppConstant.applicationType){
            case BROWSER:
                switch (ReadModeManager.readMode){
                    case DAY:
                        CHANGE_CITY_ICON = R.drawable.ic_update_city;
                        break;
                    case NIGHT:
                        CHANGE_CITY_ICON = R.drawable.ic_update_city_night;
                        break;
                    // PRODUCT takes the day browser icon, in the same way the mode switch gives
                    // PRODUCT the day city icon.
                    case PRODUCT:
                        CHANGE_CITY_ICON = R.drawable.ic_update_city;
                        break;
                    default:
                        break;

                }
                break;
            // Non-browser application types keep the uc_change_city_location icon set by the mode
            // switch.
            default:
                break;
        }
    }
}
