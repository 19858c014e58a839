/*
 * Picks Android color and drawable resource ids for the app's UI according to the current read
 * mode (DAY, NIGHT or PRODUCT) and stores them in public static fields that callers read when
 * styling views. updateResource first refreshes ReadModeManager.readMode through
 * ReadModeManager.resolveReadMode, then fills the fields in four steps: unconditional defaults, a
 * mode switch, a second mode switch, and a final switch on AppConstant.applicationType that
 * overrides some values for WEATHER_BANNER. Later steps overwrite earlier ones, so the order of
 * the blocks decides the final value of a field. The class also holds three CSS style blocks as
 * strings, which this class does not insert anywhere itself.
 */
package com.lu.readmode;

import android.content.Context;

import com.lu.autoupdate.AppConstant;
import com.lu.autoupdate.R;

/**
 * Every field and method is static, so the chosen ids are process-wide state shared by all readers
 * and replaced as a whole on each updateResource call.
 */
public class ReadModeResource {

    /**
     * A complete HTML style element whose rules set background, text and border colors with
     * !important on a long list of element selectors, plus a separate rule for select; here the
     * background is rgba(88,88,88,1.0) and the text is #e0e0e0. The border-color and text-shadow
     * lines wrapped in slash-star markers are CSS comments, so the page ignores them.
     */
    public static String WEB_HTML_APPEND_NIGHT = "<style type=\"text/css\">html,div,span,body,link,textarea,select,input,option,optgroup,button,tr,nav,aside,applet,object,tr,h1,h2,h3,h4,h5,h6,blockquote,pre,abbr,acronym,address,big,cite,code,del,dfn,em,font,ins,kbd,q,p,s,samp,small,strike,strong,sub,sup,tt,var,b,u,i,center,dl,dt,dd,ol,ul,li,fieldset,form,label,legend,table,caption,tbody,tfoot,thead,th,td,main{\n" + "\tbackground-color: rgba(88,88,88,1.0) !important;\n" + "\tcolor: #e0e0e0 !important;\n" + "\tborder-color: #ffffffff !important;\n" + "\t/*border-color: #323a24 !important;*/\n" +
        "\t/* text-shadow: 0 0 0 #000; 去掉文本的阴影效果*/\n" + " }\n" + " select{\n" + "    background-color: rgba(88,88,88,1.0) !important;\n" + " \tcolor: #e0e0e0 !important;\n" + " \tborder-color: #585858 !important;\n" + " }</style>";
    /**
     * Same selector list and rule layout as WEB_HTML_APPEND_NIGHT, but with an opaque
     * rgba(0,0,0,1.0) background and #ffffff for both text and borders, including in the select
     * rule.
     */
    public static String WEB_HTML_APPEND_NIGHT_WEATHER = "<style type=\"text/css\">html,div,span,body,link,textarea,select,input,option,optgroup,button,tr,nav,aside,applet,object,tr,h1,h2,h3,h4,h5,h6,blockquote,pre,abbr,acronym,address,big,cite,code,del,dfn,em,font,ins,kbd,q,p,s,samp,small,strike,strong,sub,sup,tt,var,b,u,i,center,dl,dt,dd,ol,ul,li,fieldset,form,label,legend,table,caption,tbody,tfoot,thead,th,td,main{\n" + "\tbackground-color: rgba(0,0,0,1.0) !important;\n" + "\tcolor: #ffffff !important;\n" + "\tborder-color: #ffffff !important;\n" + "\t/*border-color: #323a24 !important;*/\n" +
        "\t/* text-shadow: 0 0 0 #000; 去掉文本的阴影效果*/\n" + " }\n" + " select{\n" + "    background-color: rgba(0,0,0,1.0) !important;\n" + " \tcolor: #ffffff !important;\n" + " \tborder-color: #ffffff !important;\n" + " }</style>";
    /**
     * Same layout again, with background rgba(211,228,211,0.8) and text #323a24; the 0.8 alpha
     * lets what lies underneath show through, unlike the two opaque blocks above.
     */
    public static String WEB_HTML_APPEND_PROTECT = "<style type=\"text/css\">html,div,span,body,link,textarea,select,input,option,optgroup,button,tr,nav,aside,applet,object,tr,h1,h2,h3,h4,h5,h6,blockquote,pre,abbr,acronym,address,big,cite,code,del,dfn,em,font,ins,kbd,q,p,s,samp,small,strike,strong,sub,sup,tt,var,b,u,i,center,dl,dt,dd,ol,ul,li,fieldset,form,label,legend,table,caption,tbody,tfoot,thead,th,td,main{\n" + "\tbackground-color: rgba(211,228,211,0.8) !important;\n" + "\tcolor: #323a24 !important;\n" + "\tborder-color: #ffffffff !important;\n" + "\t/*border-color: #323a24 !important;*/\n" +
        "\t/* text-shadow: 0 0 0 #000; 去掉文本的阴影效果*/\n" + " }\n" + " select{\n" + "    background-color: rgba(211,228,211,0.8) !important;\n" + " \tcolor: #323a24 !important;\n" + " \tborder-color: #555555 !important;\n" + " }</style>";

    /**
     * Each int field below holds an R.color or R.drawable resource id, not a color value, and
     * keeps Java's default 0 until updateResource has run once; passing 0 to a resource lookup is
     * not a valid id, so updateResource must be called before these are read.
     */
    public static int READ_MODE_LAYER;
    public static int READ_MODE_BACKGROUND;
    public static int READ_MODE_BACKGROUND_PRESS;
    public static int READ_MODE_BACKGROUND_TOP_CORNER;//应用内背景
    public static int READ_MODE_BACKGROUND_TOP_CORNER_SELECT;//应用内背景 满足条件的 选择中  ： 选中的时候
    public static int READ_MODE_BACKGROUND_SHARE_DIALOG;//分享弹窗背景
    public static int READ_MODE_BACK_IMAGEVIEW;//返回按钮图片
    /**
     * Set before the mode switches and replaced with R.color.color_0099ff in the final block when
     * the app type is WEATHER_BANNER, whatever the read mode.
     */
    public static int READ_MODE_TEXT_COLOR_BLUE;//蓝色颜色
    public static int READ_MODE_TEXT_COLOR_BLUE_80;//蓝色颜色 80%
    public static int READ_MODE_TEXT_COLOR;//应用内字体
    public static int READ_MODE_TEXT_COLOR_AA;//应用内字体
    public static int READ_MODE_TEXT_COLOR_66;//应用内字体
    public static int READ_MODE_TEXT_COLOR_66_PRESS;//应用内字体 按压时
    public static int READ_MODE_TEXT_COLOR_99;//应用内字体
    public static int READ_MODE_TEXT_COLOR_PRESS;//应用内字体点击
    /**
     * Set per mode in the first switch, then replaced for WEATHER_BANNER; for example NIGHT gives
     * R.color.color_1c1c1e, which the final block turns into R.color.color_0099ff.
     */
    public static int READ_MODE_STATUS_BAR_COLOR;//状态栏颜色
    public static int READ_MODE_TITLE_BAR_BACKGROUND;//标题栏颜色
    public static int READ_MODE_SHARE_CODE;//分享二维码
    public static int READ_MODE_SHARE_CODE_BACKGROUND;//分享二维码背景色
    public static int READ_MODE_MODIFY_SLIDE_DRAWABLE;//夜间模式 开关 滑块图片
    public static int READ_MODE_MODIFY_LINE_DRAWABLE;//夜间模式 开关 下面 线
    public static int READ_MODE_AD_COSLE;//广告关闭
    public static int READ_MODE_AD_CLOSE_CIRCLE;//广告关闭
    public static int FISHING_RING_BACKGROUND_COLOR;//发现钓鱼 环背景
    /**
     * Gets a default before the switches; only the NIGHT case of the second switch replaces it, so
     * DAY and PRODUCT keep R.drawable.bg_video_cancel_selector.
     */
    public static int BUTTON_BACKGROUND_4_DEFAULT_SELECTOR;//4dp圆角背景设置
    public static int READ_MODE_TEXT_COLOR_33_cc;//文本颜色
    public static int SELECT_CIRCLE_ROUND_DOT;
    public static int SELECT_CIRCLE_ROUND_CHECK;
    public static int UC_NEWS_DETAIL_TITLE;
    public static int UC_NEWS_DETAIL_CONTENT;
    public static int UC_NEWS_DETAIL_SOURCE_TIMER;
    public static int UC_NEWS_DETAIL_SOURCE_HEADER;
    public static int BACKGROUND_CORNER_8_PRESS;
    public static int VOICE_HELPER_SEEK_BAR;//小助手进度条颜色
    /**
     * Unlike the other fields this is a literal color string such as "#666666" rather than a
     * resource id, and it stays null until the first updateResource call.
     */
    public static String MEMBER_TEXT_COLOR_STRING;
    public static int READ_MODE_BACKGROUND_2dp_CORNER;

    public static int AD_BANNER_INTO;//banner 广告进去
    /**
     * Set before the switches and replaced for WEATHER_BANNER in the final block; the read mode
     * never changes it.
     */
    public static int BUTTON_BACKGROUND_10_BLUE_SELECTOR;//按钮 蓝色背景选择器

    public static int READ_MODE_TEXT_COLOR_33_80;//日间模式下 黑色 80%
    public static int READ_MODE_TEXT_COLOR_33_99;//日间模式下 黑色 99%
    public static int READ_MODE_TEXT_COLOR_99_80;//文本颜色

    public static int DIALOG_BOTTOM_LEFT_BACKGROUND;
    public static int DIALOG_BOTTOM_RIGHT_BACKGROUND;
    public static int DIALOG_BACKGROUND;
    public static int DIALOG_CLOSE;//弹窗关闭

    public static int CALENDAR_QUERY_ALL;//日历查询
    public static int CALENDAR_QUERY_MODE;//日历查询
    public static int CALENDAR_QUERY_BACKGROUND;//日历查询背景
    public static int CALENDAR_TEXT_OTHER;
    public static int CALENDAR_LUNAR_TEXT;
    public static int CALENDAR_LUNAR_TEXT_OTHER;
    public static int CALENDAR_ARROW_LEFT;
    public static int CALENDAR_ARROW_RIGHT;
    public static int CALENDAR_DIALOG_FRAGMENT_BACKGROUND;

    public static int WHEELVIEW_TEXT_COLOR;
    public static int WHEELVIEW_TEXT_COLOR_SELECT;

    public static int TOP_BAR_BACK;//顶部栏返回图标
    public static int BACKGROUND_AD;//广告背景

    /**
     * These TEXT_COLOR_ fields get a value in each of the three mode cases of the first switch;
     * NIGHT, for example, maps most of them to R.color.color_ffffff and a few to
     * R.color.color_e0e0e0.
     */
    public static int TEXT_COLOR_33_ff_32;//颜色
    public static int TEXT_COLOR_33_e0_32;//颜色
    public static int TEXT_COLOR_50_ff_32;//颜色
    public static int TEXT_COLOR_55_ff_35;//颜色
    public static int TEXT_COLOR_66_e0_32;//颜色
    public static int TEXT_COLOR_66_e0_32_PRESS;//颜色按压

    public static int TEXT_COLOR_66_ff_32;//颜色
    public static int TEXT_COLOR_80_ff_32;//颜色
    public static int TEXT_COLOR_99_e0_32;//颜色
    public static int TEXT_COLOR_aa_ff_32;//颜色
    public static int TEXT_COLOR_bb_ff_32;//颜色
    public static int TEXT_COLOR_c4_ff_32;//颜色
    public static int TEXT_COLOR_cc_ff_32;//颜色

    /**
     * Filled in each mode case of the first switch, so every mode gives each of these ten fields
     * an id; in PRODUCT several share one color, e.g. BACKGROUND_ee_3e_aa and BACKGROUND_eb_40_aa
     * both get R.color.color_aabb66.
     */
    public static int BACKGROUND_ee_3e_aa;//背景颜色
    public static int BACKGROUND_eb_40_aa;//背景颜色
    public static int BACKGROUND_f4_00_c1;//背景颜色
    public static int BACKGROUND_ff_12_c1;//背景颜色
    public static int BACKGROUND_ff_3e_c1;//背景颜色
    public static int BACKGROUND_ff_12_d3;//背景颜色
    public static int BACKGROUND_ff_14_d3;//背景颜色
    public static int BACKGROUND_ff_1c_d3;//背景颜色
    public static int BACKGROUND_ff_1c_d3_PRESS;//背景颜色按压
    public static int BACKGROUND_ff_33_d3;//背景颜色

    public static int SEARCH_HISTORY_BACKGROUND_PRESS;//搜索历史按压

    public static int READ_MODE_EDIT_DELTE;

    /**
     * Assigned in the first switch; in NIGHT the assignment comes after the nested app type
     * switch, which does not touch these two fields.
     */
    public static int READ_MODE_LINE;//分割线
    public static int READ_MODE_LINE_SELECT;//分割线 按压

    /**
     *  按当前阅读模式更新资源 id
     */
    public static void updateResource(Context context) {
        // This must come first, because all three switches below read
        // ReadModeManager.readMode. It also stores the mode for any other code that reads that
        // field. An enum switch on a null value throws NullPointerException.
        ReadModeManager.readMode = ReadModeManager.resolveReadMode(context);

        // These five defaults come before every switch so the later blocks can override them;
        // because they are reassigned on each call, leaving NIGHT for DAY resets
        // BUTTON_BACKGROUND_4_DEFAULT_SELECTOR instead of keeping the night drawable from the
        // previous call.
        READ_MODE_TEXT_COLOR_BLUE = R.color.color_03a9f4;
        READ_MODE_TEXT_COLOR_BLUE_80 = R.color.color_03a9f4_80;
        BUTTON_BACKGROUND_4_DEFAULT_SELECTOR = R.drawable.bg_video_cancel_selector;
        READ_MODE_BACK_IMAGEVIEW = R.drawable.pic_btn_back;
        BUTTON_BACKGROUND_10_BLUE_SELECTOR = R.drawable.bg_corner_10dp_03a9f4_selector;
        switch (ReadModeManager.readMode) {
            case DAY:
                READ_MODE_LAYER = R.color.color_ffffff_00;
                READ_MODE_BACKGROUND = R.color.color_ffffff;
                READ_MODE_BACKGROUND_PRESS = R.drawable.bg_press_selector_addcity_item_day;
                READ_MODE_BACKGROUND_TOP_CORNER = R.drawable.bg_top_corner_16dp_day;
                READ_MODE_BACKGROUND_TOP_CORNER_SELECT = R.drawable.bg_top_corner_16dp_day_select;

                READ_MODE_TEXT_COLOR = R.color.color_333333;
                READ_MODE_STATUS_BAR_COLOR = R.color.color_333333;
                READ_MODE_TITLE_BAR_BACKGROUND = R.color.color_333333;
                READ_MODE_BACKGROUND_SHARE_DIALOG = R.drawable.bg_custom_share_dialog;
                READ_MODE_SHARE_CODE = R.color.color_333333;
                READ_MODE_SHARE_CODE_BACKGROUND = R.color.color_ffffff;
                READ_MODE_MODIFY_SLIDE_DRAWABLE = R.drawable.iv_slide_button;
                READ_MODE_MODIFY_LINE_DRAWABLE = R.drawable.iv_progress_bar;

                CALENDAR_QUERY_ALL = R.drawable.query_title_all;
                CALENDAR_QUERY_MODE = R.drawable.query_title_mode;
                CALENDAR_QUERY_BACKGROUND = R.color.color_ffffff;

                BACKGROUND_ee_3e_aa = R.color.color_eeeeee;
                BACKGROUND_eb_40_aa = R.color.color_ebebeb;
                BACKGROUND_f4_00_c1 = R.color.color_f4f5f6;
                BACKGROUND_ff_12_c1 = R.color.color_ffffff;
                BACKGROUND_ff_3e_c1 = R.color.color_ffffff;
                BACKGROUND_ff_12_d3 = R.color.color_fffaf4;
                BACKGROUND_ff_14_d3 = R.color.color_ffffff;
                BACKGROUND_ff_1c_d3 = R.color.color_ffffff;
                BACKGROUND_ff_1c_d3_PRESS = R.drawable.bg_ff_press_selector;
                BACKGROUND_ff_33_d3 = R.color.color_ffffff;
                TEXT_COLOR_33_ff_32 = R.color.color_333333;
                TEXT_COLOR_33_e0_32 = R.color.color_333333;
                TEXT_COLOR_50_ff_32 = R.color.color_505050;
                TEXT_COLOR_55_ff_35 = R.color.color_555555;
                TEXT_COLOR_66_e0_32 = R.color.color_666666;
                TEXT_COLOR_66_e0_32_PRESS = R.color.text_press_666666_selector;
                TEXT_COLOR_66_ff_32 = R.color.color_666666;
                TEXT_COLOR_80_ff_32 = R.color.color_808080;
                TEXT_COLOR_99_e0_32 = R.color.color_999999;
                TEXT_COLOR_aa_ff_32 = R.color.color_aaaaaa;
                TEXT_COLOR_bb_ff_32 = R.color.color_bbbbbb;
                TEXT_COLOR_c4_ff_32 = R.color.color_c4c4c4;
                TEXT_COLOR_cc_ff_32 = R.color.color_cccccc;

                READ_MODE_TEXT_COLOR_AA = R.color.color_aaaaaa;
                READ_MODE_TEXT_COLOR_66 = R.color.color_666666;
                READ_MODE_TEXT_COLOR_66_PRESS = R.color.text_press_666666_selector;
                READ_MODE_TEXT_COLOR_99 = R.color.color_999999;
                READ_MODE_TEXT_COLOR_99_80 = R.color.color_999999;
                READ_MODE_TEXT_COLOR_PRESS = R.color.text_press_333333_selector;

                AD_BANNER_INTO = R.drawable.sogo_ad_next_black;
                BACKGROUND_AD = R.color.color_ffffff;

                READ_MODE_LINE = R.color.color_f4f5f6;
                READ_MODE_LINE_SELECT = R.color.color_ebebeb;

                break;
            // NIGHT first assigns its base values and then lets the nested app type switch
            // overwrite some of them, so the nested block must stay below these assignments or its
            // overrides would be lost.
            case NIGHT:
                READ_MODE_LAYER = R.color.color_ffffff_00;
                READ_MODE_BACKGROUND = R.color.color_121212;
                READ_MODE_BACKGROUND_PRESS = R.drawable.bg_press_selector_addcity_item_night_weather;
                READ_MODE_BACKGROUND_TOP_CORNER = R.drawable.bg_top_corner_16dp_night;
                READ_MODE_BACKGROUND_TOP_CORNER_SELECT = R.drawable.bg_top_corner_16dp_night_select;

                READ_MODE_TEXT_COLOR = R.color.color_ffffff;
                READ_MODE_STATUS_BAR_COLOR = R.color.color_1c1c1e;
                READ_MODE_TITLE_BAR_BACKGROUND = R.color.color_1c1c1e;
                READ_MODE_BACKGROUND_SHARE_DIALOG = R.drawable.bg_custom_share_dialog_night;
                READ_MODE_SHARE_CODE = R.color.color_ffffff;
                READ_MODE_SHARE_CODE_BACKGROUND = R.color.color_121212;
                READ_MODE_MODIFY_SLIDE_DRAWABLE = R.drawable.iv_slide_button_night;
                READ_MODE_MODIFY_LINE_DRAWABLE = R.drawable.iv_progress_bar_night;

                CALENDAR_QUERY_ALL = R.drawable.query_title_all_night;
                CALENDAR_QUERY_MODE = R.drawable.query_title_mode_night;
                CALENDAR_QUERY_BACKGROUND = R.color.color_000000;

                BACKGROUND_ee_3e_aa = R.color.color_3e3e40;
                BACKGROUND_eb_40_aa = R.color.color_404043;
                BACKGROUND_f4_00_c1 = R.color.color_000000;
                BACKGROUND_ff_12_c1 = R.color.color_121212;
                BACKGROUND_ff_3e_c1 = R.color.color_3e3e40;
                BACKGROUND_ff_12_d3 = R.color.color_121212;
                BACKGROUND_ff_14_d3 = R.color.color_141414;
                BACKGROUND_ff_1c_d3 = R.color.color_1c1c1e;
                BACKGROUND_ff_1c_d3_PRESS = R.drawable.bg_1c_press_selector;
                BACKGROUND_ff_33_d3 = R.color.color_333333;
                TEXT_COLOR_33_ff_32 = R.color.color_ffffff;
                TEXT_COLOR_33_e0_32 = R.color.color_e0e0e0;
                TEXT_COLOR_50_ff_32 = R.color.color_ffffff;
                TEXT_COLOR_55_ff_35 = R.color.color_ffffff;
                TEXT_COLOR_66_e0_32 = R.color.color_e0e0e0;
                TEXT_COLOR_66_e0_32_PRESS = R.color.text_press_e0e0e0_selector;
                TEXT_COLOR_66_ff_32 = R.color.color_ffffff;
                TEXT_COLOR_80_ff_32 = R.color.color_ffffff;
                TEXT_COLOR_99_e0_32 = R.color.color_e0e0e0;
                TEXT_COLOR_aa_ff_32 = R.color.color_ffffff;
                TEXT_COLOR_bb_ff_32 = R.color.color_ffffff;
                TEXT_COLOR_c4_ff_32 = R.color.color_ffffff;
                TEXT_COLOR_cc_ff_32 = R.color.color_ffffff;

                READ_MODE_TEXT_COLOR_AA = R.color.color_e0e0e0;
                READ_MODE_TEXT_COLOR_66 = R.color.color_ffffff;
                READ_MODE_TEXT_COLOR_66_PRESS = R.color.text_press_e0e0e0_selector;
                READ_MODE_TEXT_COLOR_99 = R.color.color_ffffff;
                READ_MODE_TEXT_COLOR_99_80 = R.color.color_e0e0e0_80;
                READ_MODE_TEXT_COLOR_PRESS = R.color.text_press_e0e0e0_selector_weather;

                AD_BANNER_INTO = R.drawable.sogo_ad_next_wite;
                BACKGROUND_AD = R.color.color_1c1c1e;

                // A switch on an enum value throws NullPointerException when the value is null, so
                // AppConstant.applicationType must be set before this runs; any app type other
                // than WEATHER_BANNER matches no case and keeps the NIGHT values above.
                switch (AppConstant.applicationType) {

                    case WEATHER_BANNER:
                        // Replaces the R.color.color_ffffff assigned earlier in this case, so
                        // NIGHT text is R.color.color_e0e0e0 for WEATHER_BANNER and
                        // R.color.color_ffffff for all other app types.
                        READ_MODE_TEXT_COLOR = R.color.color_e0e0e0;

                        READ_MODE_TEXT_COLOR_66_PRESS = R.color.text_press_e0e0e0_selector_banner;
                        READ_MODE_TEXT_COLOR_PRESS = R.color.text_press_e0e0e0_selector_banner;
                        CALENDAR_QUERY_ALL = R.drawable.query_title_all_night_banner;
                        CALENDAR_QUERY_MODE = R.drawable.query_title_mode_night_banner;
                        BACKGROUND_ff_1c_d3_PRESS = R.drawable.bg_1c_press_selector_banner;
                        READ_MODE_BACKGROUND_TOP_CORNER = R.drawable.bg_top_corner_16dp_night_banner;
                        // Like the lines above it, this swaps a NIGHT drawable for a
                        // banner-specific one; READ_MODE_BACKGROUND_TOP_CORNER_SELECT is not
                        // overridden, so it keeps the plain night drawable.
                        READ_MODE_BACKGROUND_PRESS = R.drawable.bg_press_selector_addcity_item_night_banner;

                        break;
                }

                READ_MODE_LINE = R.color.color_000000;
                READ_MODE_LINE_SELECT = R.color.color_3e3e40;

                break;
            // PRODUCT assigns the same fields as the other two cases; unlike NIGHT, it places its
            // nested app type override after READ_MODE_LINE, and that override changes only one
            // field.
            case PRODUCT:

                READ_MODE_LAYER = R.color.color_5d8900_0d;
                READ_MODE_BACKGROUND = R.color.color_d3e4d3;
                READ_MODE_BACKGROUND_PRESS = R.drawable.bg_press_selector_addcity_item_protect;
                READ_MODE_BACKGROUND_TOP_CORNER = R.drawable.bg_top_corner_16dp_protect;
                READ_MODE_BACKGROUND_TOP_CORNER_SELECT = R.drawable.bg_top_corner_16dp_protect_select;

                READ_MODE_TEXT_COLOR = R.color.color_323a24;
                READ_MODE_STATUS_BAR_COLOR = R.color.color_353730;
                READ_MODE_TITLE_BAR_BACKGROUND = R.color.color_333333;
                READ_MODE_BACKGROUND_SHARE_DIALOG = R.drawable.bg_custom_share_dialog_product;
                READ_MODE_SHARE_CODE = R.color.color_323a24;
                READ_MODE_SHARE_CODE_BACKGROUND = R.color.color_cddfc8;
                READ_MODE_MODIFY_SLIDE_DRAWABLE = R.drawable.iv_slide_button_protect;
                READ_MODE_MODIFY_LINE_DRAWABLE = R.drawable.iv_progress_bar_protect;

                CALENDAR_QUERY_ALL = R.drawable.query_title_all_product;
                CALENDAR_QUERY_MODE = R.drawable.query_title_mode_product;
                CALENDAR_QUERY_BACKGROUND = R.color.color_d3e4d3;

                BACKGROUND_ee_3e_aa = R.color.color_aabb66;
                BACKGROUND_eb_40_aa = R.color.color_aabb66;
                BACKGROUND_f4_00_c1 = R.color.color_c1d0a6;
                BACKGROUND_ff_12_c1 = R.color.color_c1d0a6;
                BACKGROUND_ff_3e_c1 = R.color.color_c1d0a6;
                BACKGROUND_ff_12_d3 = R.color.color_d3e4d3;
                BACKGROUND_ff_14_d3 = R.color.color_d3e4d3;
                BACKGROUND_ff_1c_d3 = R.color.color_d3e4d3;
                BACKGROUND_ff_1c_d3_PRESS = R.drawable.bg_d3_press_selector;
                BACKGROUND_ff_33_d3 = R.color.color_d3e4d3;
                TEXT_COLOR_33_ff_32 = R.color.color_323a24;
                TEXT_COLOR_33_e0_32 = R.color.color_323a24;
                TEXT_COLOR_50_ff_32 = R.color.color_323a24;
                TEXT_COLOR_55_ff_35 = R.color.color_353730;
                TEXT_COLOR_66_e0_32 = R.color.color_323a24;
                TEXT_COLOR_66_e0_32_PRESS = R.color.text_press_323a24_selector;
                TEXT_COLOR_66_ff_32 = R.color.color_323a24;
                TEXT_COLOR_80_ff_32 = R.color.color_323a24;
                TEXT_COLOR_99_e0_32 = R.color.color_323a24;
                TEXT_COLOR_bb_ff_32 = R.color.color_323a24;
                TEXT_COLOR_aa_ff_32 = R.color.color_323a24;
                TEXT_COLOR_c4_ff_32 = R.color.color_323a24;
                TEXT_COLOR_cc_ff_32 = R.color.color_323a24;


                READ_MODE_TEXT_COLOR_AA = R.color.color_323a24;
                READ_MODE_TEXT_COLOR_66 = R.color.color_323a24;
                READ_MODE_TEXT_COLOR_66_PRESS = R.color.text_press_323a24_selector;
                READ_MODE_TEXT_COLOR_99 = R.color.color_323a24;
                READ_MODE_TEXT_COLOR_99_80 = R.color.color_323a24_80;
                READ_MODE_TEXT_COLOR_PRESS = R.color.text_press_323a24_selector;

                AD_BANNER_INTO = R.drawable.sogo_ad_next_black;
                BACKGROUND_AD = R.color.color_d3e4d3;

                READ_MODE_LINE = R.color.color_c1d0a6;
                READ_MODE_LINE_SELECT = R.color.color_aabb66;

                // Only READ_MODE_TEXT_COLOR_66_PRESS differs for WEATHER_BANNER here;
                // READ_MODE_TEXT_COLOR_PRESS keeps R.color.text_press_323a24_selector even though
                // it was assigned the same selector above.
                switch (AppConstant.applicationType) {

                    case WEATHER_BANNER:
                        READ_MODE_TEXT_COLOR_66_PRESS = R.color.text_press_323a24_selector_banner;
                        break;
                }
                break;
        }

        switch (ReadModeManager.readMode) {
            case DAY:
                READ_MODE_TEXT_COLOR_33_cc = R.color.color_333333;
                UC_NEWS_DETAIL_SOURCE_HEADER = R.color.color_333333;
                FISHING_RING_BACKGROUND_COLOR = R.color.color_ffffff;
                READ_MODE_TEXT_COLOR_33_80 = R.color.color_333333_80;
                READ_MODE_TEXT_COLOR_33_99 = R.color.color_333333_99;

                UC_NEWS_DETAIL_TITLE = R.color.color_222222;
                UC_NEWS_DETAIL_CONTENT = R.color.color_4f4f4d;
                UC_NEWS_DETAIL_SOURCE_TIMER = R.color.color_7f333333;
                DIALOG_CLOSE = R.drawable.pay_close;
                SELECT_CIRCLE_ROUND_DOT = R.drawable.radio_blue;
                SELECT_CIRCLE_ROUND_CHECK = R.drawable.check_blue;
                VOICE_HELPER_SEEK_BAR = R.color.color_e3e4e5;
                // Stored as a "#rrggbb" string, so callers that need it as an int must parse it;
                // the NIGHT and PRODUCT cases use the same format.
                MEMBER_TEXT_COLOR_STRING = "#666666";
                TOP_BAR_BACK = R.drawable.pic_top_bar_back;
                SEARCH_HISTORY_BACKGROUND_PRESS = R.drawable.bg_15dp_e5e5e5_selector;
                READ_MODE_EDIT_DELTE = R.drawable.ic_edit_delete;
                READ_MODE_AD_COSLE = R.drawable.ad_uc_close_day;
                READ_MODE_AD_CLOSE_CIRCLE = R.drawable.iv_close_text_pic_day;
                CALENDAR_TEXT_OTHER = R.color.color_333333_80;
                CALENDAR_LUNAR_TEXT = R.color.color_444444;
                CALENDAR_LUNAR_TEXT_OTHER = R.color.color_444444_80;
                CALENDAR_ARROW_LEFT = R.drawable.icon_arrow_left_day;
                CALENDAR_ARROW_RIGHT = R.drawable.icon_arrow_right_day;
                CALENDAR_DIALOG_FRAGMENT_BACKGROUND = R.drawable.bg_calendar_dialog_fragment;

                WHEELVIEW_TEXT_COLOR = R.color.color_bbbbbb;
                WHEELVIEW_TEXT_COLOR_SELECT = R.color.color_444444;

                DIALOG_BACKGROUND = R.drawable.bg_dialog_day;
                DIALOG_BOTTOM_LEFT_BACKGROUND = R.drawable.bg_dialog_bottom_left_day;
                DIALOG_BOTTOM_RIGHT_BACKGROUND = R.drawable.bg_dialog_bottom_right_day;
                READ_MODE_BACKGROUND_2dp_CORNER = R.drawable.shape_bg_acskin_white_selector;
                BACKGROUND_CORNER_8_PRESS = R.drawable.shape_bg_acskin_white_selector;

                break;
            case NIGHT:
                // NIGHT and PRODUCT share this R.color.color_ffffff_26 value, while DAY uses
                // R.color.color_ffffff.
                FISHING_RING_BACKGROUND_COLOR = R.color.color_ffffff_26;
                READ_MODE_TEXT_COLOR_33_80 = R.color.color_e0e0e0_80;
                READ_MODE_TEXT_COLOR_33_99 = R.color.color_e0e0e0_99;
                READ_MODE_TEXT_COLOR_33_cc = R.color.color_e0e0e0_cc;
                UC_NEWS_DETAIL_TITLE = R.color.color_e0e0e0;
                UC_NEWS_DETAIL_CONTENT = R.color.color_e0e0e0;
                UC_NEWS_DETAIL_SOURCE_TIMER = R.color.color_e0e0e0;
                UC_NEWS_DETAIL_SOURCE_HEADER = R.color.color_4a4a4a;
                DIALOG_CLOSE = R.drawable.new_discuss_close_night;
                SELECT_CIRCLE_ROUND_DOT = R.drawable.radio_blue;
                SELECT_CIRCLE_ROUND_CHECK = R.drawable.check_blue;
                VOICE_HELPER_SEEK_BAR = R.color.color_636363;
                MEMBER_TEXT_COLOR_STRING = "#e0e0e0";
                TOP_BAR_BACK = R.drawable.pic_top_bar_back_night;
                SEARCH_HISTORY_BACKGROUND_PRESS = R.drawable.bg_15dp_4a4a4a_selector;
                READ_MODE_EDIT_DELTE = R.drawable.ic_edit_delete_night_weather;
                READ_MODE_AD_COSLE = R.drawable.ad_uc_close_night;
                READ_MODE_AD_CLOSE_CIRCLE = R.drawable.iv_close_text_pic;
                CALENDAR_TEXT_OTHER = R.color.color_e0e0e0_80;
                CALENDAR_LUNAR_TEXT = R.color.color_e0e0e0;
                CALENDAR_LUNAR_TEXT_OTHER = R.color.color_e0e0e0_80;
                CALENDAR_ARROW_LEFT = R.drawable.icon_arrow_left_night;
                CALENDAR_ARROW_RIGHT = R.drawable.icon_arrow_right_night;

                WHEELVIEW_TEXT_COLOR_SELECT = R.color.color_ffffff;
                WHEELVIEW_TEXT_COLOR = R.color.color_8d8d93;

                // Only this case overrides the default set before the first switch, so the night
                // selector never outlives a switch back to DAY or PRODUCT.
                BUTTON_BACKGROUND_4_DEFAULT_SELECTOR = R.drawable.bg_video_cancel_night_selector;
                READ_MODE_BACKGROUND_2dp_CORNER = R.drawable.shape_bg_acskin_black_weather_selector_weather;
                BACKGROUND_CORNER_8_PRESS = R.drawable.shape_bg_acskin_black_weather_selector_weather;

                DIALOG_BACKGROUND = R.drawable.bg_dialog_night;
                CALENDAR_DIALOG_FRAGMENT_BACKGROUND = R.drawable.bg_calendar_dialog_fragment_night_weather;
                DIALOG_BOTTOM_LEFT_BACKGROUND = R.drawable.bg_dialog_bottom_left_night_selector;
                DIALOG_BOTTOM_RIGHT_BACKGROUND = R.drawable.bg_dialog_bottom_right_night_selector;

                break;
            case PRODUCT:
                FISHING_RING_BACKGROUND_COLOR = R.color.color_ffffff_26;
                READ_MODE_TEXT_COLOR_33_80 = R.color.color_323a24_80;
                READ_MODE_TEXT_COLOR_33_99 = R.color.color_323a24_99;
                READ_MODE_TEXT_COLOR_33_cc = R.color.color_323a24_cc;
                UC_NEWS_DETAIL_TITLE = R.color.color_323a24;
                UC_NEWS_DETAIL_CONTENT = R.color.color_323a24;
                UC_NEWS_DETAIL_SOURCE_TIMER = R.color.color_7f323a24;
                UC_NEWS_DETAIL_SOURCE_HEADER = R.color.color_323a24;
                DIALOG_CLOSE = R.drawable.pay_close;
                // Only PRODUCT uses the _product radio and check drawables; DAY and NIGHT share
                // R.drawable.radio_blue and R.drawable.check_blue.
                SELECT_CIRCLE_ROUND_DOT = R.drawable.radio_blue_product;
                SELECT_CIRCLE_ROUND_CHECK = R.drawable.check_blue_product;
                VOICE_HELPER_SEEK_BAR = R.color.color_aabb66;
                MEMBER_TEXT_COLOR_STRING = "#323a24";
                TOP_BAR_BACK = R.drawable.pic_top_bar_back;
                SEARCH_HISTORY_BACKGROUND_PRESS = R.drawable.bg_15dp_d3e4d3_selector;
                READ_MODE_EDIT_DELTE = R.drawable.ic_edit_delete_product;
                READ_MODE_AD_COSLE = R.drawable.ad_product_close;
                READ_MODE_AD_CLOSE_CIRCLE = R.drawable.iv_close_text_pic_protect;
                CALENDAR_TEXT_OTHER = R.color.color_323a24_80;
                CALENDAR_LUNAR_TEXT = R.color.color_323a24;
                CALENDAR_LUNAR_TEXT_OTHER = R.color.color_323a24_80;
                CALENDAR_ARROW_LEFT = R.drawable.icon_arrow_left_product;
                CALENDAR_ARROW_RIGHT = R.drawable.icon_arrow_right_product;

                WHEELVIEW_TEXT_COLOR = R.color.color_323a24_80;
                WHEELVIEW_TEXT_COLOR_SELECT = R.color.color_323a24;

                DIALOG_BACKGROUND = R.drawable.bg_dialog_product;
                DIALOG_BOTTOM_LEFT_BACKGROUND = R.drawable.bg_dialog_bottom_left_product;
                DIALOG_BOTTOM_RIGHT_BACKGROUND = R.drawable.bg_dialog_bottom_right_product;
                READ_MODE_BACKGROUND_2dp_CORNER = R.drawable.shape_bg_acskin_green_selector;
                BACKGROUND_CORNER_8_PRESS = R.drawable.shape_bg_acskin_green_selector;

                CALENDAR_DIALOG_FRAGMENT_BACKGROUND = R.drawable.bg_calendar_dialog_fragment_prodcut;
                break;
        }

        // This must run last because it overwrites values chosen by both mode switches; moving it
        // earlier would let the mode-specific assignments undo the WEATHER_BANNER colors.
        switch (AppConstant.applicationType) {

            case WEATHER_BANNER:
                // The status bar color is the only field in this block that depends on the mode:
                // PRODUCT gets R.color.color_0598F2 and DAY or NIGHT get R.color.color_0099ff. In
                // every mode the title bar and blue text then use the 0099ff resources.
                if (ReadModeManager.readMode == ReadModeManager.ReadModeType.PRODUCT) {
                    READ_MODE_STATUS_BAR_COLOR = R.color.color_0598F2;
                } else {
                    READ_MODE_STATUS_BAR_COLOR = R.color.color_0099ff;
                }
                // For WEATHER_BANNER this replaces every mode's title bar value; for example
                // PRODUCT's R.color.color_333333 becomes R.color.color_0099ff.
                READ_MODE_TITLE_BAR_BACKGROUND = R.color.color_0099ff;
                READ_MODE_TEXT_COLOR_BLUE = R.color.color_0099ff;
                READ_MODE_TEXT_COLOR_BLUE_80 = R.color.color_0099ff_80;
                BUTTON_BACKGROUND_10_BLUE_SELECTOR = R.drawable.bg_corner_10dp_0099ff_selector;
                break;
        }

    }


}
