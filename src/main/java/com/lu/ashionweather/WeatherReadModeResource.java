/*
 * Picks the Android color and drawable resource IDs, plus two literal hex color strings, that the
 * app's screens should use for the current reading mode, and publishes them as public static
 * fields. chanceColor first writes the IDs that do not depend on the mode. It then switches on
 * ReadModeManager.readMode and gives each mode-dependent field its DAY, NIGHT or PRODUCT value.
 * Every field is shared, process-wide state, and a reader gets whatever the most recent
 * chanceColor call wrote. chanceColor therefore has to run after readMode changes and before code
 * reads the fields for the new mode.
 */
package com.lu.ashionweather;

import com.lu.readmode.ReadModeManager;

/**
 * The class has only static members, so it is used without instances. The fields are public and
 * not final, so any code can overwrite them. Several names encode the three per-mode values as
 * day_night_product hex prefixes. For example, BACKGROUND_f4_00_d3 is set to color_f4f5f6 at DAY,
 * color_000000 at NIGHT and color_d3e4d3 at PRODUCT, and TEXT_COLOR_aa_8d_32 gets color_aaaaaa,
 * color_8d8d93 and color_323a24.
 */
public class WeatherReadModeResource {

    /**
     * 相应背景分别为：#ebebeb、#f4f5f6、#ffffff
     */
    public static int BACKGROUND_eb_00_c1, BACKGROUND_f4_00_d3, BACKGROUND_ff_00_d3,BACKGROUND_ff_00_d3_PRESS;

    /**
     * 文字颜色:"#aaaaaa","#dddddd","#999999"
     */
    public static int TEXT_COLOR_aa_8d_32, TEXT_COLOR_dd_8d_32, TEXT_COLOR_80_8d_32, TEXT_COLOR_99_8d_32, TEXT_COLOR_99_ff_32, TEXT_COLOR_33_8d_32, TEXT_COLOR_33_8d_32_PRESS;

    /**
     * Holds a color ID carrying the b3 suffix in every mode: color_333333_b3 at DAY,
     * color_ffffff_b3 at NIGHT and color_323a24_b3 at PRODUCT.
     */
    public static int READ_MODE_TEXT_COLOR_B3;

    /**
     * 负一屏相关
     */
    public static int DRAWER_LAYOUT_BACKGROUND, DRAWER_LAYOUT_ITEM_BACKGROUND,DRAWER_LAYOUT_ITEM_BACKGROUND_PRESS, DRAWER_LAYOUT_CLOSE;

    /**
     * 天气底部bottom——bar
     */
    public static int BUTTON_BACKGROUND_NEW, BUTTON_BACKGROUND_VOICE, BUTTON_BACKGROUND_CALENDAR, BUTTON_BACKGROUND_ALMANAC, BUTTON_BACKGROUND_SET, BUTTON_BACKGROUND_TEXT_COLOR;

    /**
     * 反馈界面(Add)
     */
    public static int FEED_BACK_TOP_WEATHER_REPORT, FEED_BACK_EDITE_BACKGROUND, FEED_BACK_TEABLE_TEXT_COLOR, FEED_BACK_PIC_RECEIVER;

    /**
     * Holds the drawable ID for the send tag background; each of the three modes has its own
     * bg_send_item_tag_4dp variant.
     */
    public static int FEED_BACK_SEND_TAG_BACKGROUND;

    /**
     * 黄历(Add)
     */
    public static int ALMANAC_QUERY_ITEM_BACKGROUND, ALMANAC_COMPASS_DECS_BACKGROUND, ALMANAC_CHOOSE_DAY_BACKGROUND;

    /**
     * DAY and NIGHT both assign bg_almana_chinese_content_gray here, so this field changes only
     * when switching to or from PRODUCT.
     */
    public static int ALMANAC_FRAME_BACKGROUND;


    /**
     * Eight of these thirteen are written before the switch and keep the same ID in every mode:
     * TEXT_COLOR_PRICE and the SELECT, 16_DEFAULT and STROKE_13 buttons. PIC_FORWARD,
     * FESTIVAL_PIC_FORWARD, SELECT_IMAGEVIEW, BUTTON_BACKGROUND_5_DEFAULT and
     * BUTTON_BACKGROUND_STROKE_4_DEFAULT are reassigned in each case.
     */
    public static int PIC_FORWARD, FESTIVAL_PIC_FORWARD, SELECT_IMAGEVIEW, TEXT_COLOR_PRICE, BUTTON_BACKGROUND_16_SELECT, BUTTON_BACKGROUND_16_DEFAULT, BUTTON_BACKGROUND_13_SELECT, BUTTON_BACKGROUND_STROKE_13_DEFAULT, BUTTON_BACKGROUND_10_SELECT, BUTTON_BACKGROUND_5_SELECT,
            BUTTON_BACKGROUND_4_SELECT, BUTTON_BACKGROUND_5_DEFAULT, BUTTON_BACKGROUND_STROKE_4_DEFAULT;

    /**
     * 摇摇再看一条背景
     */
    public static int BACKGROUND_SHAKE_AGAIN;

    /**
     * 天气背景选择的Item背景
     */
    public static int WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND, WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND_PRESS, WEATHER_BACKGROUND_CHOSE_ITEM_USEING;

    /**
     * 选择点点
     */
    public static int ICON_DOT_NORMAL, ICON_DOT_SELECT;

    /**
     * 城市管理的界面(Edite)
     */
    public static int CITY_MANAGER_EDIT_BACKGROUND;

    /**
     * 增加城市界面
     */
    public static int ADD_CITY_EDIT_BACKGROUND, ADD_CITY_ROUND_DIALOG, ADD_CITY_BACKGROUND, ADD_CITY_HOT_CITY_TEXT_COLOR, ADD_CITY_TOP, ADD_CITY_NOMAL_SELECTOR, ADD_CITY_SELECT_SELECTOR;

    /**
     * 会员中心VIP价格
     */
    public static int PRICE_BACKGROUND, PRICE_INNER_BACKGROUND;

    /**
     * 人机交互界面副标题
     */
    public static int VOICE_UN_VIP_TEXT_COLOR, VOICE_BOTTOM_DESCRIBE_TEXT_COLOR;

    /**
     * Holds the drawable ID for the phone-number edit box background; the three modes use
     * bg_edittext_phone, its _night variant and its _product variant.
     */
    public static int LOGIN_EDITE_BACKGROUND;

    /**
     * 语音闹钟中增加新闹钟
     */
    public static int VOICE_ALARM_ADD_TIME;

    /**
     * 阅读模式颜色类
     */
    public static String TEXT_COLOR_STRING,CUSTOM_LOGIN_SLOGAN_TEXT_COLOR_STRING;

    /**
     * Holds the drawable ID for the delete icon in the phone edit box, with a separate
     * ic_phone_edit_delete variant per mode.
     */
    public static int READ_MODE_PHONE_EDIT_DELTE;

    /**
     * Holds a pair of drawable IDs for left-hand and right-hand item backgrounds; each mode
     * supplies both as a matched day, night or product pair.
     */
    public static int READ_MODE_ITEM_LEFT,READ_MODE_ITEM_RIGHT;

    /**
     * Holds the drawable ID for the login screen background, one bg_login variant per mode.
     */
    public static int READ_MODE_LOGIN_BACKGROUND;

    /**
     * DAY and PRODUCT share bg_set_top, and only NIGHT swaps in bg_set_top_night.
     */
    public static int SET_FRAGMENT_TOP_IMAGEVIEW;

    /**
     * Holds the drawable ID for the nickname edit box, with a distinct update_nick_name_edit
     * variant in each mode.
     */
    public static int UPDATE_NICK_NAME_EDITE_BACKGROUND;

    /**
     * Despite the BITMAP suffix, both fields store drawable resource IDs: the pillar line and the
     * slider for each mode.
     */
    public static int SEEK_BAR_LINE_BITMAP,SEEK_BAR_SLIDER_BITMAP;

    /**
     * Holds the drawable ID for a bottom line, one bg_custom_broadcast_bottom_line variant per
     * mode.
     */
    public static int CUSTOM_BRODACAST_LINE_BOTTOM;

    /**
     * Holds a pair of drawable IDs for the top and bottom item backgrounds, always assigned
     * together from the same mode's set.
     */
    public static int ITEM_CUSTOM_BROADCAST_TOP,ITEM_CUSTOM_BROADCAST_BOTTOM;

    /**
     * Holds the ID of a drawable with 10dp corners. The drawable names end in ffffff at DAY,
     * 1c1c1e at NIGHT and d3e4d3 at PRODUCT.
     */
    public static int VOICE_HELPER_TOP_BACKGROUND;

    /**
     * Holds a drawable ID from the bg_circle_10dp family, chosen per mode.
     */
    public static int FESTIVAL_SOLAR_TERM_ITEM;

    /**
     * Holds a drawable ID, separate from FESTIVAL_SOLAR_TERM_ITEM, that each mode supplies as its
     * own today variant.
     */
    public static int FESTIVAL_SOLAR_TERM_ITEM_TODAY;

    /**
     * Unlike the two fields above, this one holds a color ID rather than a drawable ID. At PRODUCT
     * it reuses color_c1d0a6, the same color as BACKGROUND_eb_00_c1 there.
     */
    public static int FESTIVAL_SOLAR_TERM_ITEM_LINE;

    /**
     * 更新换肤颜色
     */
    public static void chanceColor() {
        //这里不用换的资源提前写好
        TEXT_COLOR_PRICE = com.lu.ashionweather.R.color.color_ffb505;
        // These assignments sit outside the switch, so they still run when readMode matches none
        // of the cases and falls to default. Repeating them on every call rewrites the same IDs
        // and has no effect.
        BUTTON_BACKGROUND_16_SELECT = com.lu.ashionweather.R.drawable.bg_press_selector;
        BUTTON_BACKGROUND_16_DEFAULT = com.lu.ashionweather.R.drawable.set_default_city_bg;
        BUTTON_BACKGROUND_13_SELECT = com.lu.ashionweather.R.drawable.round_voice_item_open_member_bg;
        BUTTON_BACKGROUND_10_SELECT = com.lu.ashionweather.R.drawable.bg_03a9f4_selector;
        BUTTON_BACKGROUND_5_SELECT = com.lu.ashionweather.R.drawable.first_day_select;
        BUTTON_BACKGROUND_4_SELECT = com.lu.ashionweather.R.drawable.bg_read_mode_select;
        // Although the name ends in DEFAULT, this ID is fixed for all modes. Its sibling
        // BUTTON_BACKGROUND_STROKE_4_DEFAULT, in contrast, is set per mode inside the switch.
        BUTTON_BACKGROUND_STROKE_13_DEFAULT = com.lu.ashionweather.R.drawable.round_voice_item_normal_bg;
        // A null ReadModeManager.readMode makes this enum switch throw NullPointerException,
        // and by then the mode-independent IDs above are already set. Each case assigns the same
        // 71 fields. A field left out of one case keeps whatever the previously applied mode put
        // there, or 0/null if no case has run yet, so a new field has to be added to all three
        // cases.
        switch (ReadModeManager.readMode) {
            // Light palette. Background trio fields take their first hex prefix, for example
            // BACKGROUND_eb_00_c1 becomes color_ebebeb, and TEXT_COLOR_STRING becomes "#333333".
            case DAY :
                BACKGROUND_eb_00_c1 = com.lu.ashionweather.R.color.color_ebebeb;
                BACKGROUND_f4_00_d3 = com.lu.ashionweather.R.color.color_f4f5f6;
                BACKGROUND_ff_00_d3 = com.lu.ashionweather.R.color.color_ffffff;
                BACKGROUND_ff_00_d3_PRESS = com.lu.ashionweather.R.drawable.bg_ff_press_selector;
                TEXT_COLOR_aa_8d_32 = com.lu.ashionweather.R.color.color_aaaaaa;
                TEXT_COLOR_dd_8d_32 = com.lu.ashionweather.R.color.color_dddddd;
                TEXT_COLOR_80_8d_32 = com.lu.ashionweather.R.color.color_808080;
                TEXT_COLOR_99_8d_32 = com.lu.ashionweather.R.color.color_999999;
                // At DAY this field gets color_999999, the same color as TEXT_COLOR_99_8d_32. The
                // two fields only diverge at NIGHT, where this one turns white instead of
                // color_8d8d93.
                TEXT_COLOR_99_ff_32 = com.lu.ashionweather.R.color.color_999999;
                READ_MODE_TEXT_COLOR_B3 = com.lu.ashionweather.R.color.color_333333_b3;
                DRAWER_LAYOUT_BACKGROUND = com.lu.ashionweather.R.drawable.bg_negative_screen;
                // The _PRESS field takes a selector drawable, while the next line assigns the
                // plain background for the same drawer item.
                DRAWER_LAYOUT_ITEM_BACKGROUND_PRESS = com.lu.ashionweather.R.drawable.bg_item_negative_screen_day_selector;
                DRAWER_LAYOUT_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.bg_item_negative_screen;
                DRAWER_LAYOUT_CLOSE = com.lu.ashionweather.R.drawable.pay_close;
                BUTTON_BACKGROUND_NEW = com.lu.ashionweather.R.drawable.weather_tab_news_selector;
                BUTTON_BACKGROUND_VOICE = com.lu.ashionweather.R.drawable.weather_bottom_voice_default_checked;
                BUTTON_BACKGROUND_CALENDAR = com.lu.ashionweather.R.drawable.weather_tab_calendar_selector;
                BUTTON_BACKGROUND_ALMANAC = com.lu.ashionweather.R.drawable.weather_tab_almanac_selector;
                BUTTON_BACKGROUND_SET = com.lu.ashionweather.R.drawable.weather_tab_set_selector;
                BUTTON_BACKGROUND_TEXT_COLOR = com.lu.ashionweather.R.drawable.weather_tab_text_selector;
                FEED_BACK_TOP_WEATHER_REPORT = com.lu.ashionweather.R.drawable.shape_bg_acskin_white_selector;
                FEED_BACK_TEABLE_TEXT_COLOR = com.lu.ashionweather.R.color.color_999999;
                FEED_BACK_EDITE_BACKGROUND = com.lu.ashionweather.R.drawable.edit_bg_day;
                FEED_BACK_PIC_RECEIVER = com.lu.ashionweather.R.drawable.pic_receiver;
                FEED_BACK_SEND_TAG_BACKGROUND = com.lu.ashionweather.R.drawable.bg_send_item_tag_4dp;
                ALMANAC_QUERY_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.query_gridview_bg;
                ALMANAC_COMPASS_DECS_BACKGROUND = com.lu.ashionweather.R.drawable.bg_compass_decs_day;
                ALMANAC_CHOOSE_DAY_BACKGROUND = com.lu.ashionweather.R.drawable.shape_jiri_bg_day;
                ALMANAC_FRAME_BACKGROUND = com.lu.ashionweather.R.drawable.bg_almana_chinese_content_gray;
                FESTIVAL_PIC_FORWARD = com.lu.ashionweather.R.drawable.pic_direct_right;
                BACKGROUND_SHAKE_AGAIN = com.lu.ashionweather.R.drawable.bg_shake_again_day;
                WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.item_background_bg;
                WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND_PRESS = com.lu.ashionweather.R.drawable.item_bg_press_selector;
                WEATHER_BACKGROUND_CHOSE_ITEM_USEING = com.lu.ashionweather.R.drawable.item_background_useing;
                ICON_DOT_NORMAL = com.lu.ashionweather.R.drawable.background_dot_nomal;
                ICON_DOT_SELECT = com.lu.ashionweather.R.drawable.background_dot_select;
                // BUTTON_BACKGROUND_5_DEFAULT uses first_day_default at both DAY and PRODUCT, so
                // only NIGHT changes it.
                BUTTON_BACKGROUND_5_DEFAULT= com.lu.ashionweather.R.drawable.first_day_default;
                BUTTON_BACKGROUND_STROKE_4_DEFAULT= com.lu.ashionweather.R.drawable.bg_read_mode;
                CITY_MANAGER_EDIT_BACKGROUND= com.lu.ashionweather.R.color.color_f6f6f6;
                ADD_CITY_EDIT_BACKGROUND= com.lu.ashionweather.R.drawable.bg_add_city_edittext_day;
                ADD_CITY_ROUND_DIALOG= com.lu.ashionweather.R.drawable.round_solid_dialog_day;
                ADD_CITY_BACKGROUND= com.lu.ashionweather.R.color.color_ffffff;
                ADD_CITY_HOT_CITY_TEXT_COLOR= com.lu.ashionweather.R.color.color_999999;
                ADD_CITY_TOP= com.lu.ashionweather.R.drawable.bg_press_selector_addcity_day;
                ADD_CITY_NOMAL_SELECTOR= com.lu.ashionweather.R.drawable.bg_hotcity_day_selector;
                ADD_CITY_SELECT_SELECTOR= com.lu.ashionweather.R.drawable.bg_hotcity_day_select_selector;
                VOICE_UN_VIP_TEXT_COLOR= com.lu.ashionweather.R.color.color_b0b3bb;
                VOICE_BOTTOM_DESCRIBE_TEXT_COLOR= com.lu.ashionweather.R.color.color_a8aab0;
                // icon_forward_gray and btn_select are also assigned at NIGHT. Only PRODUCT gives
                // these two fields different drawables.
                PIC_FORWARD= com.lu.ashionweather.R.drawable.icon_forward_gray;
                SELECT_IMAGEVIEW= com.lu.ashionweather.R.drawable.btn_select;
                PRICE_BACKGROUND= com.lu.ashionweather.R.drawable.associator_price_bg;
                PRICE_INNER_BACKGROUND = com.lu.ashionweather.R.drawable.associator_price_inner_bg;
                LOGIN_EDITE_BACKGROUND= com.lu.ashionweather.R.drawable.bg_edittext_phone;
                VOICE_ALARM_ADD_TIME= com.lu.ashionweather.R.drawable.pic_voice_alarm_add_time_gray;
                // These two fields are literal "#rrggbb" strings rather than resource IDs, so the
                // value itself is the color: "#333333" and "#666666" here.
                TEXT_COLOR_STRING= "#333333";
                CUSTOM_LOGIN_SLOGAN_TEXT_COLOR_STRING= "#666666";
                READ_MODE_PHONE_EDIT_DELTE = com.lu.ashionweather.R.drawable.ic_phone_edit_delete;
                READ_MODE_ITEM_LEFT = com.lu.ashionweather.R.drawable.bg_item_left_day;
                READ_MODE_ITEM_RIGHT = com.lu.ashionweather.R.drawable.bg_item_right_day;
                READ_MODE_LOGIN_BACKGROUND =com.lu.ashionweather.R.drawable.bg_login_day;
                SET_FRAGMENT_TOP_IMAGEVIEW =com.lu.ashionweather.R.drawable.bg_set_top;
                UPDATE_NICK_NAME_EDITE_BACKGROUND =com.lu.ashionweather.R.drawable.update_nick_name_edit;
                // The unqualified R resolves to com.lu.ashionweather.R, because this class lives
                // in that package and imports no other R. Both spellings in this method therefore
                // name the same class.
                TEXT_COLOR_33_8d_32 =R.color.color_333333;
                TEXT_COLOR_33_8d_32_PRESS =R.color.text_press_333333_selector;
                SEEK_BAR_LINE_BITMAP =com.lu.ashionweather.R.drawable.icon_speech_pillar_line_day;
                SEEK_BAR_SLIDER_BITMAP =com.lu.ashionweather.R.drawable.icon_speech_slider_day;
                CUSTOM_BRODACAST_LINE_BOTTOM =com.lu.ashionweather.R.drawable.bg_custom_broadcast_bottom_line_day;
                ITEM_CUSTOM_BROADCAST_TOP =com.lu.ashionweather.R.drawable.bg_item_custom_broadcast_top_day;
                ITEM_CUSTOM_BROADCAST_BOTTOM =com.lu.ashionweather.R.drawable.bg_item_custom_broadcast_bottom_day;
                VOICE_HELPER_TOP_BACKGROUND=com.lu.ashionweather.R.drawable.bg_corner_10dp_ffffff;
                // The three festival fields take their day resources: a circle drawable, a
                // today-item drawable and the color_e9feff line color.
                FESTIVAL_SOLAR_TERM_ITEM = R.drawable.bg_circle_10dp_e9f3ff;
                FESTIVAL_SOLAR_TERM_ITEM_TODAY = R.drawable.bg_item_festival_solar_term_today_day;
                FESTIVAL_SOLAR_TERM_ITEM_LINE = R.color.color_e9feff;
                // Without this break, control would fall into the NIGHT case and overwrite every
                // DAY value with its night counterpart.
                break;
            // Dark palette. All three background trio fields become color_000000. TEXT_COLOR_aa,
            // dd, 80 and 99_8d all collapse to color_8d8d93, matching the 8d in their names.
            case NIGHT :
                BACKGROUND_eb_00_c1 = com.lu.ashionweather.R.color.color_000000;
                BACKGROUND_f4_00_d3 = com.lu.ashionweather.R.color.color_000000;
                BACKGROUND_ff_00_d3 = com.lu.ashionweather.R.color.color_000000;
                BACKGROUND_ff_00_d3_PRESS = com.lu.ashionweather.R.drawable.bg_00_press_selector;
                TEXT_COLOR_aa_8d_32 = com.lu.ashionweather.R.color.color_8d8d93;
                TEXT_COLOR_dd_8d_32 = com.lu.ashionweather.R.color.color_8d8d93;
                TEXT_COLOR_80_8d_32 = com.lu.ashionweather.R.color.color_8d8d93;
                TEXT_COLOR_99_8d_32 = com.lu.ashionweather.R.color.color_8d8d93;
                // Only this text color turns white at NIGHT, so it reads brighter than the other
                // text colors, which drop to color_8d8d93.
                TEXT_COLOR_99_ff_32 = com.lu.ashionweather.R.color.color_ffffff;
                READ_MODE_TEXT_COLOR_B3 = com.lu.ashionweather.R.color.color_ffffff_b3;
                DRAWER_LAYOUT_BACKGROUND = com.lu.ashionweather.R.drawable.bg_negative_screen_night;
                DRAWER_LAYOUT_ITEM_BACKGROUND_PRESS = com.lu.ashionweather.R.drawable.bg_item_negative_screen_night_selector;
                DRAWER_LAYOUT_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.bg_item_negative_screen_night;
                DRAWER_LAYOUT_CLOSE = com.lu.ashionweather.R.drawable.icon_negative_close_night;
                BUTTON_BACKGROUND_NEW = com.lu.ashionweather.R.drawable.weather_tab_news_selector_night;
                BUTTON_BACKGROUND_VOICE = com.lu.ashionweather.R.drawable.weather_bottom_voice_default_checked_night;
                BUTTON_BACKGROUND_CALENDAR = com.lu.ashionweather.R.drawable.weather_tab_calendar_selector_night;
                BUTTON_BACKGROUND_ALMANAC = com.lu.ashionweather.R.drawable.weather_tab_almanac_selector_night;
                BUTTON_BACKGROUND_SET = com.lu.ashionweather.R.drawable.weather_tab_set_selector_night;
                BUTTON_BACKGROUND_TEXT_COLOR = com.lu.ashionweather.R.drawable.weather_tab_text_selector_night;
                // The night feedback header uses a selector drawable distinct from both the white
                // DAY one and the green PRODUCT one.
                FEED_BACK_TOP_WEATHER_REPORT = com.lu.ashionweather.R.drawable.shape_bg_acskin_black_weather_selector_weather;
                FEED_BACK_TEABLE_TEXT_COLOR = com.lu.ashionweather.R.color.color_8d8d93;
                FEED_BACK_EDITE_BACKGROUND = com.lu.ashionweather.R.drawable.edit_bg_night;
                FEED_BACK_PIC_RECEIVER = com.lu.ashionweather.R.drawable.pic_receiver_night;
                FEED_BACK_SEND_TAG_BACKGROUND = com.lu.ashionweather.R.drawable.bg_send_item_tag_4dp_night;
                ALMANAC_QUERY_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.query_gridview_bg_night;
                ALMANAC_COMPASS_DECS_BACKGROUND = com.lu.ashionweather.R.drawable.bg_compass_decs_night;
                ALMANAC_CHOOSE_DAY_BACKGROUND = com.lu.ashionweather.R.drawable.shape_jiri_bg_night;
                // Reuses the DAY drawable; this is one of the few per-mode fields that does not
                // get a night variant.
                ALMANAC_FRAME_BACKGROUND = com.lu.ashionweather.R.drawable.bg_almana_chinese_content_gray;
                FESTIVAL_PIC_FORWARD = com.lu.ashionweather.R.drawable.pic_direct_right_night;
                BACKGROUND_SHAKE_AGAIN = com.lu.ashionweather.R.drawable.bg_shake_again_night;
                WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.item_background_bg_night;
                WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND_PRESS = com.lu.ashionweather.R.drawable.item_bg_press_selector_night;
                WEATHER_BACKGROUND_CHOSE_ITEM_USEING = com.lu.ashionweather.R.drawable.item_background_useing_night;
                ICON_DOT_NORMAL = com.lu.ashionweather.R.drawable.background_dot_normal_night;
                ICON_DOT_SELECT = com.lu.ashionweather.R.drawable.background_dot_select_night;
                BUTTON_BACKGROUND_5_DEFAULT= com.lu.ashionweather.R.drawable.first_day_default_night;
                BUTTON_BACKGROUND_STROKE_4_DEFAULT= com.lu.ashionweather.R.drawable.bg_read_mode_night;
                CITY_MANAGER_EDIT_BACKGROUND= com.lu.ashionweather.R.color.color_585858;
                ADD_CITY_EDIT_BACKGROUND= com.lu.ashionweather.R.drawable.bg_add_city_edittext_night;
                ADD_CITY_ROUND_DIALOG= com.lu.ashionweather.R.drawable.round_solid_dialog_night;
                ADD_CITY_BACKGROUND= com.lu.ashionweather.R.color.color_000000;
                ADD_CITY_HOT_CITY_TEXT_COLOR= com.lu.ashionweather.R.color.color_e0e0e0;
                ADD_CITY_TOP= com.lu.ashionweather.R.drawable.bg_press_selector_addcity_night;
                ADD_CITY_NOMAL_SELECTOR= com.lu.ashionweather.R.drawable.bg_hotcity_night_selector;
                ADD_CITY_SELECT_SELECTOR= com.lu.ashionweather.R.drawable.bg_hotcity_night_select_selector;
                // These two voice text colors are both white at NIGHT, while DAY gives them two
                // different greys. Assignment order inside a case does not matter because no line
                // reads another field.
                VOICE_BOTTOM_DESCRIBE_TEXT_COLOR= com.lu.ashionweather.R.color.color_ffffff;
                VOICE_UN_VIP_TEXT_COLOR= com.lu.ashionweather.R.color.color_ffffff;
                // Same forward icon and selector as DAY.
                PIC_FORWARD= com.lu.ashionweather.R.drawable.icon_forward_gray;
                SELECT_IMAGEVIEW= com.lu.ashionweather.R.drawable.btn_select;
                PRICE_BACKGROUND= com.lu.ashionweather.R.drawable.associator_price_bg_night;
                PRICE_INNER_BACKGROUND= com.lu.ashionweather.R.drawable.associator_price_inner_bg_night;
                LOGIN_EDITE_BACKGROUND= com.lu.ashionweather.R.drawable.bg_edittext_phone_night;
                // NIGHT keeps the grey add-time icon used at DAY; only PRODUCT has its own.
                VOICE_ALARM_ADD_TIME= com.lu.ashionweather.R.drawable.pic_voice_alarm_add_time_gray;
                // Night string colors: white for TEXT_COLOR_STRING and "#e0e0e0" for the slogan,
                // matching the color_e0e0e0 ID used below.
                TEXT_COLOR_STRING= "#ffffff";
                CUSTOM_LOGIN_SLOGAN_TEXT_COLOR_STRING= "#e0e0e0";
                READ_MODE_PHONE_EDIT_DELTE = com.lu.ashionweather.R.drawable.ic_phone_edit_delete_night;
                READ_MODE_ITEM_LEFT = com.lu.ashionweather.R.drawable.bg_item_left_night;
                READ_MODE_ITEM_RIGHT = com.lu.ashionweather.R.drawable.bg_item_right_night;
                READ_MODE_LOGIN_BACKGROUND =com.lu.ashionweather.R.drawable.bg_login_night;
                SET_FRAGMENT_TOP_IMAGEVIEW =R.drawable.bg_set_top_night;
                UPDATE_NICK_NAME_EDITE_BACKGROUND =R.drawable.update_nick_name_edit_night;
                // The night value is color_e0e0e0, so the 8d in this field's name does not match
                // what it holds. The press selector on the next line follows the same e0e0e0
                // color.
                TEXT_COLOR_33_8d_32 =R.color.color_e0e0e0;
                TEXT_COLOR_33_8d_32_PRESS =R.color.text_press_e0e0e0_selector;
                SEEK_BAR_LINE_BITMAP =R.drawable.icon_speech_pillar_line_night;
                SEEK_BAR_SLIDER_BITMAP =R.drawable.icon_speech_slider_night;
                CUSTOM_BRODACAST_LINE_BOTTOM =com.lu.ashionweather.R.drawable.bg_custom_broadcast_bottom_line_night;
                ITEM_CUSTOM_BROADCAST_TOP =com.lu.ashionweather.R.drawable.bg_item_custom_broadcast_top_night;
                ITEM_CUSTOM_BROADCAST_BOTTOM =com.lu.ashionweather.R.drawable.bg_item_custom_broadcast_bottom_night;
                VOICE_HELPER_TOP_BACKGROUND=com.lu.ashionweather.R.drawable.bg_corner_10dp_1c1c1e;
                FESTIVAL_SOLAR_TERM_ITEM = R.drawable.bg_circle_10dp_2e2e30;
                FESTIVAL_SOLAR_TERM_ITEM_TODAY = R.drawable.bg_item_festival_solar_term_today_night;
                FESTIVAL_SOLAR_TERM_ITEM_LINE = R.color.color_404043;
                // Stops the NIGHT assignments from falling through into PRODUCT, which would
                // replace them with the green palette.
                break;
            // Green palette. Every TEXT_COLOR_*_32 field and both voice text colors become
            // color_323a24, matching the 32 suffix. The background trios take their third
            // prefixes, c1 and d3.
            case PRODUCT :
                BACKGROUND_eb_00_c1 = com.lu.ashionweather.R.color.color_c1d0a6;
                BACKGROUND_f4_00_d3 = com.lu.ashionweather.R.color.color_d3e4d3;
                BACKGROUND_ff_00_d3 = com.lu.ashionweather.R.color.color_d3e4d3;
                BACKGROUND_ff_00_d3_PRESS = com.lu.ashionweather.R.drawable.bg_d3_press_selector;
                TEXT_COLOR_aa_8d_32 = com.lu.ashionweather.R.color.color_323a24;
                TEXT_COLOR_dd_8d_32 = com.lu.ashionweather.R.color.color_323a24;
                TEXT_COLOR_80_8d_32 = com.lu.ashionweather.R.color.color_323a24;
                TEXT_COLOR_99_8d_32 = com.lu.ashionweather.R.color.color_323a24;
                TEXT_COLOR_99_ff_32 = com.lu.ashionweather.R.color.color_323a24;
                READ_MODE_TEXT_COLOR_B3 = com.lu.ashionweather.R.color.color_323a24_b3;
                DRAWER_LAYOUT_BACKGROUND = com.lu.ashionweather.R.drawable.bg_negative_screen_product;
                DRAWER_LAYOUT_ITEM_BACKGROUND_PRESS = com.lu.ashionweather.R.drawable.bg_item_negative_screen_protect_selector;
                DRAWER_LAYOUT_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.bg_item_negative_screen_product;
                // The drawer close icon and the six bottom-bar drawables below reuse the DAY
                // resources. PRODUCT differs from DAY mostly in colors and surface backgrounds.
                DRAWER_LAYOUT_CLOSE = com.lu.ashionweather.R.drawable.pay_close;
                BUTTON_BACKGROUND_NEW = com.lu.ashionweather.R.drawable.weather_tab_news_selector;
                BUTTON_BACKGROUND_VOICE = com.lu.ashionweather.R.drawable.weather_bottom_voice_default_checked;
                BUTTON_BACKGROUND_CALENDAR = com.lu.ashionweather.R.drawable.weather_tab_calendar_selector;
                BUTTON_BACKGROUND_ALMANAC = com.lu.ashionweather.R.drawable.weather_tab_almanac_selector;
                BUTTON_BACKGROUND_SET = com.lu.ashionweather.R.drawable.weather_tab_set_selector;
                BUTTON_BACKGROUND_TEXT_COLOR = R.drawable.weather_tab_text_selector;
                FEED_BACK_TOP_WEATHER_REPORT = com.lu.ashionweather.R.drawable.shape_bg_acskin_green_selector;
                // PRODUCT uses the _80 variant of color_323a24 here, while the other PRODUCT text
                // colors use the plain color_323a24.
                FEED_BACK_TEABLE_TEXT_COLOR = com.lu.ashionweather.R.color.color_323a24_80;
                FEED_BACK_EDITE_BACKGROUND = com.lu.ashionweather.R.drawable.edit_bg_product;
                FEED_BACK_PIC_RECEIVER = com.lu.ashionweather.R.drawable.pic_receiver_product;
                FEED_BACK_SEND_TAG_BACKGROUND = com.lu.ashionweather.R.drawable.bg_send_item_tag_4dp_product;
                // query_gridview_bg is shared with DAY.
                ALMANAC_QUERY_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.query_gridview_bg;
                ALMANAC_COMPASS_DECS_BACKGROUND = com.lu.ashionweather.R.drawable.bg_compass_decs_product;
                ALMANAC_CHOOSE_DAY_BACKGROUND = com.lu.ashionweather.R.drawable.shape_jiri_bg_product;
                ALMANAC_FRAME_BACKGROUND = com.lu.ashionweather.R.drawable.bg_almana_chinese_content_product;
                FESTIVAL_PIC_FORWARD = com.lu.ashionweather.R.drawable.pic_direct_right_product;
                BACKGROUND_SHAKE_AGAIN = com.lu.ashionweather.R.drawable.bg_shake_again_protect;
                WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND = com.lu.ashionweather.R.drawable.item_background_bg_product;
                WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND_PRESS = com.lu.ashionweather.R.drawable.item_bg_press_selector_product;
                WEATHER_BACKGROUND_CHOSE_ITEM_USEING = com.lu.ashionweather.R.drawable.item_background_useing_product;
                // The dot icons and BUTTON_BACKGROUND_5_DEFAULT are the same drawables as at DAY.
                ICON_DOT_NORMAL = com.lu.ashionweather.R.drawable.background_dot_nomal;
                ICON_DOT_SELECT = com.lu.ashionweather.R.drawable.background_dot_select;
                BUTTON_BACKGROUND_5_DEFAULT= com.lu.ashionweather.R.drawable.first_day_default;
                BUTTON_BACKGROUND_STROKE_4_DEFAULT= com.lu.ashionweather.R.drawable.bg_read_mode_product;
                CITY_MANAGER_EDIT_BACKGROUND= com.lu.ashionweather.R.color.color_c1d0a6;
                ADD_CITY_EDIT_BACKGROUND= com.lu.ashionweather.R.drawable.bg_add_city_edittext_product;
                ADD_CITY_ROUND_DIALOG= com.lu.ashionweather.R.drawable.round_solid_dialog_product;
                ADD_CITY_BACKGROUND= com.lu.ashionweather.R.color.color_d3e4d3;
                ADD_CITY_HOT_CITY_TEXT_COLOR= com.lu.ashionweather.R.color.color_323a24;
                ADD_CITY_TOP= com.lu.ashionweather.R.drawable.bg_press_selector_addcity_protect;
                ADD_CITY_NOMAL_SELECTOR= com.lu.ashionweather.R.drawable.bg_hotcity_product_selector;
                ADD_CITY_SELECT_SELECTOR= com.lu.ashionweather.R.drawable.bg_hotcity_product_select_selector;
                VOICE_BOTTOM_DESCRIBE_TEXT_COLOR= com.lu.ashionweather.R.color.color_323a24;
                VOICE_UN_VIP_TEXT_COLOR= com.lu.ashionweather.R.color.color_323a24;
                PIC_FORWARD= com.lu.ashionweather.R.drawable.icon_forward_product;
                // PRODUCT is the only mode with its own select button drawable; DAY and NIGHT
                // share btn_select.
                SELECT_IMAGEVIEW= R.drawable.btn_select_product;
                PRICE_BACKGROUND= com.lu.ashionweather.R.drawable.associator_price_bg_product;
                PRICE_INNER_BACKGROUND= com.lu.ashionweather.R.drawable.associator_price_inner_bg_product;
                LOGIN_EDITE_BACKGROUND= R.drawable.bg_edittext_phone_product;
                VOICE_ALARM_ADD_TIME= com.lu.ashionweather.R.drawable.pic_voice_alarm_add_time_product;
                // Both literal strings are the same "#323a24" at PRODUCT, while DAY and NIGHT give
                // the slogan a different shade.
                TEXT_COLOR_STRING= "#323a24";
                CUSTOM_LOGIN_SLOGAN_TEXT_COLOR_STRING= "#323a24";
                READ_MODE_PHONE_EDIT_DELTE = com.lu.ashionweather.R.drawable.ic_phone_edit_delete_product;
                READ_MODE_ITEM_LEFT = com.lu.ashionweather.R.drawable.bg_item_left_product;
                READ_MODE_ITEM_RIGHT = com.lu.ashionweather.R.drawable.bg_item_right_product;
                READ_MODE_LOGIN_BACKGROUND =com.lu.ashionweather.R.drawable.bg_login_product;
                // bg_set_top is the DAY drawable, reused here.
                SET_FRAGMENT_TOP_IMAGEVIEW =R.drawable.bg_set_top;
                UPDATE_NICK_NAME_EDITE_BACKGROUND =R.drawable.update_nick_name_edit_product;
                TEXT_COLOR_33_8d_32 =R.color.color_323a24;
                TEXT_COLOR_33_8d_32_PRESS =R.color.text_press_323a24_selector;
                SEEK_BAR_LINE_BITMAP =R.drawable.icon_speech_pillar_line_product;
                SEEK_BAR_SLIDER_BITMAP =R.drawable.icon_speech_slider_product;
                CUSTOM_BRODACAST_LINE_BOTTOM =com.lu.ashionweather.R.drawable.bg_custom_broadcast_bottom_line_product;
                ITEM_CUSTOM_BROADCAST_TOP =com.lu.ashionweather.R.drawable.bg_item_custom_broadcast_top_product;
                ITEM_CUSTOM_BROADCAST_BOTTOM =com.lu.ashionweather.R.drawable.bg_item_custom_broadcast_bottom_product;
                VOICE_HELPER_TOP_BACKGROUND=com.lu.ashionweather.R.drawable.bg_corner_10dp_d3e4d3;
                FESTIVAL_SOLAR_TERM_ITEM = R.drawable.bg_circle_10dp_c8dcc0;
                FESTIVAL_SOLAR_TERM_ITEM_TODAY = R.drawable.bg_item_festival_solar_term_today_product;
                // The line color reuses color_c1d0a6, the PRODUCT value of BACKGROUND_eb_00_c1 and
                // CITY_MANAGER_EDIT_BACKGROUND.
                FESTIVAL_SOLAR_TERM_ITEM_LINE = R.color.color_c1d0a6;
                // This is the last case, so without this break control would only reach default,
                // which does nothing. Keeping the break keeps the cases independent if their order
                // changes.
                break;
            // Any readMode value not listed above leaves every mode-dependent field as it was.
            // Only the eight IDs written before the switch are refreshed.
            default:
                break;
        }
    }
}
