/*
 * Picks the Android color and drawable resource ids the UI uses for the current read mode and
 * stores them in public static fields. Two fixed CSS blocks sit alongside them, each forcing one
 * background, text color and border color onto a long list of HTML elements. applyReadModeTheme
 * resolves the mode through ReadModeManager and stores it there. It then runs three switches in
 * order: per-mode surface and text fields, per-mode icons and dialog fields, and finally overrides
 * for the WEATHER_BANNER app type. Every field is static and shared, so the values reflect the
 * latest call; until the method first runs, the int fields are 0 and textHex is null.
 */
package app.readmode.theme;

import android.content.Context;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeManager;

import app.config.AppState;

/**
 * Holds no instance state; every member is static, so the class acts as one global theme table
 * that applyReadModeTheme rewrites in place.
 */
public class ReadModeTheme {
    /**
     * Wraps the rules in a style element so the string can be inserted into HTML as is. Each
     * declaration uses !important so it wins over the page's own non-important rules for the
     * listed elements. select repeats the background and text values but gets a border of #555555
     * instead of the general #ffffffff. The commented-out declarations inside the CSS have no
     * effect.
     */
    public static String lightModeCss =
        "<style type=\"text/css\">" +
            "html,div,span,body,link,textarea,select,input,option,optgroup,button,tr,nav,aside,applet,object,tr,h1,h2,h3,h4,h5,h6,blockquote,pre,abbr,acronym,address,big,cite,code,del,dfn,em,font,ins,kbd,q,p,s,samp,small,strike,strong,sub,sup,tt,var,b,u,i,center,dl,dt,dd,ol,ul,li,fieldset,form,label,legend,table,caption,tbody,tfoot,thead,th,td,main{\n" +
            "\tbackground-color: rgba(211,228,211,0.8) !important;\n" +
            "\tcolor: #323a24 !important;\n" +
            "\tborder-color: #ffffffff !important;\n" +
            "\t/*border-color: #323a24 !important;*/\n" +
            "\t/* text-shadow: 0 0 0 #000; 去掉文本的阴影效果*/\n" +
            " }\n" +
            " select{\n" +
            "    background-color: rgba(211,228,211,0.8) !important;\n" +
            " \tcolor: #323a24 !important;\n" +
            " \tborder-color: #555555 !important;\n" +
            " }" +
        "</style>";

    /**
     * Same selector list and structure as lightModeCss, with background rgba(0,0,0,1.0), text
     * #ffffff and border #ffffff for both the general selector and select, so the two strings
     * differ only in these values.
     */
    public static String darkModeCss =
        "<style type=\"text/css\">" +
            "html,div,span,body,link,textarea,select,input,option,optgroup,button,tr,nav,aside,applet,object,tr,h1,h2,h3,h4,h5,h6,blockquote,pre,abbr,acronym,address,big,cite,code,del,dfn,em,font,ins,kbd,q,p,s,samp,small,strike,strong,sub,sup,tt,var,b,u,i,center,dl,dt,dd,ol,ul,li,fieldset,form,label,legend,table,caption,tbody,tfoot,thead,th,td,main{\n" +
            "\tbackground-color: rgba(0,0,0,1.0) !important;\n" +
            "\tcolor: #ffffff !important;\n" +
            "\tborder-color: #ffffff !important;\n" +
            "\t/*border-color: #323a24 !important;*/\n" +
            "\t/* text-shadow: 0 0 0 #000; 去掉文本的阴影效果*/\n" +
            " }\n" +
            " select{\n" +
            "    background-color: rgba(0,0,0,1.0) !important;\n" +
            " \tcolor: #ffffff !important;\n" +
            " \tborder-color: #ffffff !important;\n" +
            " }" +
        "</style>";

    /**
     * Set to the shared selector at the start of every applyReadModeTheme call and replaced only
     * in the NIGHT branch of the second switch, so a later call in another mode restores the
     * default.
     */
    public static int videoCancelBg;
    // 主题色
    public static int accentColor;
    /**
     * Paired with accentColor: both start as the color_03a9f4 ids on each call and are replaced
     * together by the color_0099ff ids for WEATHER_BANNER.
     */
    public static int accentDimColor;

    /**
     * The four add-city backgrounds are chosen per mode. In NIGHT, WEATHER_BANNER replaces only
     * addCityItemBg, so the top, bottom and single variants stay on the night weather drawables.
     */
    public static int addCityItemBg;
    public static int addCityItemTopBg;
    public static int addCityItemBottomBg;
    public static int addCityItemSingleBg;
    public static int popupBgColor;

    /**
     * Assigned in the first switch and then copied by value into many other fields in the same
     * case (title bar, footer, button, calendar, picker and dialog colors), so those fields hold
     * whatever id titleColor had at the moment of the copy.
     */
    public static int titleColor;
    public static int subTitleColor;
    public static int contentColor;
    /**
     * The three text tiers get distinct ids only in DAY; NIGHT gives primary and secondary the
     * same color_e0e0e0 and PRODUCT gives all three color_323a24.
     */
    public static int primaryTextColor;
    public static int secondaryTextColor;
    public static int tertiaryTextColor;  // 辅助文字颜色
    /**
     * In NIGHT this shares the color_e0e0e0 id with the primary and secondary text colors through
     * a chained assignment, while DAY and PRODUCT use their own color_7f ids.
     */
    public static int overlayColor; // 蒙层颜色
    public static int tipTextColor; // 提示文字颜色

    public static int bgTransparent;
    public static int bgColor;
    /**
     * Derived rather than chosen directly: PRODUCT copies inputBgColor (color_c1d0a6), while DAY
     * and NIGHT copy cardSubBgColor.
     */
    public static int secondaryBgColor; // 次级背景色
    /**
     * PRODUCT and NIGHT copy cardBorderColor, DAY copies cardDividerColor; in PRODUCT both card
     * colors are color_aabb66, so the choice makes no difference there.
     */
    public static int lineColor; // 分割线颜色

    // 标题栏
    public static int titleBarTextColor; // 标题栏文字颜色
    public static int topBarBackIcon;
    /**
     * Has no per-mode variant: each call sets it to pic_btn_back whatever the mode or app type.
     */
    public static int backIcon;

    /**
     * Reset to the 03a9f4 selector on each call and swapped for the 0099ff selector only for
     * WEATHER_BANNER, in step with the accent colors.
     */
    public static int cornerBtnBg;
    public static int roundBtnBg;   // 15dp圆角按钮背景

    // 底部按钮栏
    public static int footerTextColor;

    // 通用按钮
    public static int btnTextColor; // 通用按钮文字颜色
    public static int hintTextColor; // 输入框提示文字颜色
    public static int dimTextColor; // 次要文字颜色(80%透明度)
    public static int detailTextColor;
    public static int textPressSelector;
    public static int pressTextColorSelector;

    public static int arrowLeftIcon;
    public static int arrowRightIcon;

    public static int progressBarIcon;
    public static int slideButtonIcon;
    public static int queryTitleAllIcon;
    public static int queryTitleModeIcon;

    public static int shapeSelectorDrawable;  //圆角按钮

    public static int editDeleteIcon;

    public static int adNextIcon;
    public static int adCloseIcon;

    // 卡片/区块
    public static int cardBgColor; // 卡片背景
    public static int cardBorderColor; // 卡片边框
    public static int cardDividerColor; // 卡片内分割线
    public static int cardSubBgColor; // 卡片内次级背景
    /**
     * In PRODUCT and DAY this and roundedBottomBgDrawable are set by one chained assignment to the
     * same drawable. NIGHT gives them different ones (shape_bg_000000_8_bottom versus
     * shape_bg_1c1c1e_8_bottom), so they cannot be assumed equal.
     */
    public static int cardBottomBgDrawable; // 底部圆角背景
    public static int roundedBgDrawable;
    public static int roundedTopBgDrawable;
    public static int roundedBottomBgDrawable;
    public static int roundedSelectorBg;
    public static int pressBgDrawable8;
    public static int pressBgDrawable8Top;
    public static int pressBgDrawable8Bottom;

    // 自定义弹窗
    public static int shareDialogBg;
    public static int shareBgColor;
    public static int shareTextColor;

    public static int dialogBg;
    public static int dialogBottomLeftBg;
    public static int dialogBottomRightBg;

    public static int dialogTextDimColor;
    public static int dialogHintColor;
    public static int dialogTextColor;
    public static int dialogSubTextColor;
    public static int dialogDividerColor; // 弹窗分割线颜色

    // 输入框
    public static int inputBgColor; // 输入框背景色
    public static int inputTextColor; // 输入框文字颜色

    public static int acskinBgDrawable;

    // 高亮/选中
    public static int highlightBgColor; // 选中/高亮背景色
    public static int highlightTextColor; // 选中/高亮文字颜色

    public static int payCloseIcon;//支付关闭按钮
    /**
     * check_blue in DAY and NIGHT, check_blue_product only in PRODUCT; payCloseIcon likewise
     * differs only in NIGHT.
     */
    public static int checkIcon; //支付勾选按钮

    public static int calendarDialogBg;
    // Calendar 默认时间文字颜色
    public static int calendarTextColor;
    public static int calendarDisabledColor;
    public static int calendarSelectedColor;
    // Calendar 表中字体颜色
    public static int calendarSecondaryColor;
    // Calendar 周文字颜色
    public static int calendarWeekColor;
    // Calendar 今天文字颜色
    public static int calendarTodayColor;

    public static int pickerTextColor;
    public static int pickerHintColor;

    public static int	pickerSelectedColor;

    /**
     * Unlike the int fields, which hold resource ids, this is a literal color string: #666666 for
     * DAY, #e0e0e0 for NIGHT and #323a24 for PRODUCT. It stays null until a call lands in one of
     * those three cases.
     */
    public static String textHex;

    /**
     * Fields are only ever rewritten here, so anything read before the first call is 0 or null.
     * Each call overwrites the fields for the resolved mode. If the mode is none of PRODUCT, DAY
     * or NIGHT, both mode switches fall to default and those fields keep their earlier values,
     * while the reset lines at the top and the app-type switch at the end still run.
     */
    public static void applyReadModeTheme(Context context) {
        // Stores the resolved mode in ReadModeManager rather than in a local, so the three
        // switches below and any later reader of ReadModeManager.readMode see one and the same
        // value.
        ReadModeManager.readMode = ReadModeManager.resolveReadMode(context);
        // 主题色
        accentColor = R.color.color_03a9f4;
        accentDimColor = R.color.color_03a9f4_80;
        videoCancelBg = R.drawable.bg_video_cancel_selector;
        backIcon = R.drawable.pic_btn_back;
        cornerBtnBg = R.drawable.bg_corner_10dp_03a9f4_selector;
        // First pass: backgrounds, card and input colors, add-city and share drawables, and text
        // colors derived from titleColor. Each of the three cases writes the same set of fields,
        // so switching modes replaces all of them.
        switch (ReadModeManager.readMode) {
            case PRODUCT:
                bgTransparent = R.color.color_5d8900_0d;
                bgColor = R.color.color_d3e4d3;
                addCityItemBg = R.drawable.bg_press_selector_addcity_item_protect;
                addCityItemTopBg = R.drawable.bg_press_selector_addcity_item_protect_wide_mode_top;
                addCityItemBottomBg = R.drawable.bg_press_selector_addcity_item_protect_wide_mode_bottom;
                addCityItemSingleBg = R.drawable.bg_press_selector_addcity_item_protect_wide_mode_single;
                popupBgColor = R.color.color_d3e4d3;
                titleColor = R.color.color_323a24;
                subTitleColor = R.color.color_353730;
                contentColor = R.color.color_333333;
                shareDialogBg = R.drawable.bg_custom_share_dialog_product;
                shareTextColor = R.color.color_323a24;
                shareBgColor = R.color.color_cddfc8;
                slideButtonIcon = R.drawable.iv_slide_button_protect;
                progressBarIcon = R.drawable.iv_progress_bar_protect;
                queryTitleAllIcon = R.drawable.query_title_all_product;
                queryTitleModeIcon = R.drawable.query_title_mode_product;
                cardBgColor = R.color.color_d3e4d3;
                cardBorderColor = R.color.color_aabb66;
                cardDividerColor = R.color.color_aabb66;
                cardSubBgColor = R.color.color_c1d0a6;
                inputBgColor = R.color.color_c1d0a6;
                inputTextColor = R.color.color_c1d0a6;
                highlightBgColor = R.color.color_d3e4d3;
                highlightTextColor = R.color.color_d3e4d3;
                cardBottomBgDrawable = roundedBottomBgDrawable = R.drawable.shape_bg_d3e4d3_8_bottom;
                roundedBgDrawable = R.drawable.shape_bg_d3e4d3_8;
                roundedTopBgDrawable = R.drawable.shape_bg_d3e4d3_8_top;
                roundedSelectorBg = R.drawable.bg_d3_press_selector;
                pressBgDrawable8 = R.drawable.bg_d3_press_selector_8;
                pressBgDrawable8Top = R.drawable.bg_d3_press_selector_8_top;
                pressBgDrawable8Bottom = R.drawable.bg_d3_press_selector_8_bottom;
                tipTextColor = R.color.color_d3e4d3;
                // Copies the id titleColor holds right now (color_323a24), and a later change to
                // titleColor does not reach these fields. That is why these copies must stay after
                // the titleColor assignment.
                titleBarTextColor = titleColor;
                footerTextColor = titleColor;
                btnTextColor = titleColor;
                hintTextColor = R.color.color_353730;
                detailTextColor = titleColor;
                dialogSubTextColor = titleColor;
                calendarTextColor = titleColor;
                calendarSecondaryColor = titleColor;
                calendarWeekColor = titleColor;
                calendarTodayColor = titleColor;
                dialogDividerColor = titleColor;
                pickerTextColor = titleColor;
                pickerHintColor = titleColor;
                pressTextColorSelector = R.color.text_press_323a24_selector;
                pickerSelectedColor = titleColor;
                textPressSelector = R.color.text_press_323a24_selector;
                adNextIcon = R.drawable.sogo_ad_next_black;
                // Derived from the input background and card border set earlier in this case, so
                // these two lines must come after those assignments.
                secondaryBgColor = inputBgColor;
                lineColor = cardBorderColor;
                // Runs after pressTextColorSelector was set above, so for WEATHER_BANNER the
                // banner selector replaces it; every other app type keeps
                // text_press_323a24_selector.
                switch (AppState.appType) {
                    case WEATHER_BANNER:
                        pressTextColorSelector = R.color.text_press_323a24_selector_banner;
                        break;
                    default:
                        break;

                }
                break;
            case DAY:
                bgTransparent = R.color.color_ffffff_00;
                bgColor = R.color.color_ffffff;
                addCityItemBg = R.drawable.bg_press_selector_addcity_item_day;
                addCityItemTopBg = R.drawable.bg_press_selector_addcity_item_day_wide_mode_top;
                addCityItemBottomBg = R.drawable.bg_press_selector_addcity_item_day_wide_mode_bottom;
                addCityItemSingleBg = R.drawable.bg_press_selector_addcity_item_day_wide_mode_single;
                popupBgColor = R.color.color_ffffff;
                titleColor = R.color.color_333333;
                subTitleColor = R.color.color_333333;
                contentColor = R.color.color_333333;
                shareDialogBg = R.drawable.bg_custom_share_dialog;
                shareTextColor = R.color.color_333333;
                shareBgColor = R.color.color_ffffff;
                slideButtonIcon = R.drawable.iv_slide_button;
                progressBarIcon = R.drawable.iv_progress_bar;
                queryTitleAllIcon = R.drawable.query_title_all;
                queryTitleModeIcon = R.drawable.query_title_mode;
                cardBgColor = R.color.color_ffffff;
                cardBorderColor = R.color.color_eeeeee;
                cardDividerColor = R.color.color_ebebeb;
                cardSubBgColor = R.color.color_f4f5f6;
                inputBgColor = R.color.color_ffffff;
                inputTextColor = R.color.color_ffffff;
                highlightBgColor = R.color.color_fffaf4;
                highlightTextColor = R.color.color_ffffff;
                roundedBgDrawable = R.drawable.shape_bg_ffffff_8;
                roundedTopBgDrawable = R.drawable.shape_bg_ffffff_8_top;
                cardBottomBgDrawable = roundedBottomBgDrawable = R.drawable.shape_bg_ffffff_8_bottom;
                roundedSelectorBg = R.drawable.bg_ff_press_selector;
                pressBgDrawable8 = R.drawable.bg_ff_press_selector_8;
                pressBgDrawable8Top = R.drawable.bg_ff_press_selector_8_top;
                pressBgDrawable8Bottom = R.drawable.bg_ff_press_selector_8_bottom;
                tipTextColor = R.color.color_ffffff;
                titleBarTextColor = titleColor;
                footerTextColor = titleColor;
                btnTextColor = R.color.color_505050;
                hintTextColor = R.color.color_555555;
                detailTextColor = R.color.color_666666;
                dialogSubTextColor = R.color.color_666666;
                calendarTextColor = R.color.color_808080;
                calendarSecondaryColor = R.color.color_999999;
                calendarWeekColor = R.color.color_aaaaaa;
                calendarTodayColor = R.color.color_bbbbbb;
                dialogDividerColor = R.color.color_c4c4c4;
                pickerTextColor = R.color.color_aaaaaa;
                pickerHintColor = R.color.color_666666;
                pressTextColorSelector = R.color.text_press_666666_selector;
                pickerSelectedColor = R.color.color_999999;
                textPressSelector = R.color.text_press_333333_selector;
                adNextIcon = R.drawable.sogo_ad_next_black;
                secondaryBgColor = cardSubBgColor;
                lineColor = cardDividerColor;
                break;
            case NIGHT:
                bgTransparent = R.color.color_ffffff_00;
                bgColor = R.color.color_121212;
                addCityItemBg = R.drawable.bg_press_selector_addcity_item_night_weather;
                addCityItemTopBg = R.drawable.bg_press_selector_addcity_item_night_weather_wide_mode_top;
                addCityItemBottomBg = R.drawable.bg_press_selector_addcity_item_night_weather_wide_mode_bottom;
                addCityItemSingleBg = R.drawable.bg_press_selector_addcity_item_night_weather_wide_mode_single;
                popupBgColor = R.color.color_1c1c1e;
                titleColor = R.color.color_ffffff;
                subTitleColor = R.color.color_1c1c1e;
                contentColor = R.color.color_1c1c1e;
                shareDialogBg = R.drawable.bg_custom_share_dialog_night;
                shareTextColor = R.color.color_ffffff;
                shareBgColor = R.color.color_121212;
                slideButtonIcon = R.drawable.iv_slide_button_night;
                progressBarIcon = R.drawable.iv_progress_bar_night;
                queryTitleAllIcon = R.drawable.query_title_all_night;
                queryTitleModeIcon = R.drawable.query_title_mode_night;
                cardBgColor = R.color.color_000000;
                cardBorderColor = R.color.color_3e3e40;
                cardDividerColor = R.color.color_404043;
                cardSubBgColor = R.color.color_000000;
                inputBgColor = R.color.color_121212;
                inputTextColor = R.color.color_3e3e40;
                highlightBgColor = R.color.color_121212;
                highlightTextColor = R.color.color_1c1c1e;
                roundedBgDrawable = R.drawable.shape_bg_1c1c1e_8;
                roundedTopBgDrawable = R.drawable.shape_bg_1c1c1e_8_top;
                roundedBottomBgDrawable = R.drawable.shape_bg_1c1c1e_8_bottom;
                cardBottomBgDrawable = R.drawable.shape_bg_000000_8_bottom;
                roundedSelectorBg = R.drawable.bg_1c_press_selector;
                pressBgDrawable8 = R.drawable.bg_1c_press_selector_8;
                pressBgDrawable8Top = R.drawable.bg_1c_press_selector_8_top;
                pressBgDrawable8Bottom = R.drawable.bg_1c_press_selector_8_bottom;
                tipTextColor = R.color.color_333333;
                titleBarTextColor = titleColor;
                // Unlike PRODUCT and DAY, the footer here uses color_e0e0e0 instead of copying
                // titleColor.
                footerTextColor = R.color.color_e0e0e0;
                btnTextColor = titleColor;
                hintTextColor = titleColor;
                detailTextColor = R.color.color_e0e0e0;
                dialogSubTextColor = titleColor;
                calendarTextColor = titleColor;
                calendarSecondaryColor = R.color.color_e0e0e0;
                calendarWeekColor = titleColor;
                calendarTodayColor = titleColor;
                dialogDividerColor = titleColor;
                pickerTextColor = R.color.color_e0e0e0;
                pickerHintColor = titleColor;
                pressTextColorSelector = R.color.text_press_e0e0e0_selector;
                pickerSelectedColor = titleColor;
                textPressSelector = R.color.text_press_e0e0e0_selector_weather;
                adNextIcon = R.drawable.sogo_ad_next_wite;
                secondaryBgColor = cardSubBgColor;
                lineColor = cardBorderColor;
                // The night banner overrides run after the derived fields were copied. Trace:
                // titleBarTextColor, btnTextColor, hintTextColor, dialogSubTextColor,
                // calendarTextColor, calendarWeekColor, calendarTodayColor, dialogDividerColor,
                // pickerHintColor and pickerSelectedColor were all set from titleColor while it
                // was color_ffffff. They keep color_ffffff even after titleColor becomes
                // color_e0e0e0 here.
                switch (AppState.appType) {
                    case WEATHER_BANNER:
                        titleColor = R.color.color_e0e0e0;
                        pressTextColorSelector = R.color.text_press_e0e0e0_selector_banner;
                        queryTitleAllIcon = R.drawable.query_title_all_night_banner;
                        queryTitleModeIcon = R.drawable.query_title_mode_night_banner;
                        roundedSelectorBg = R.drawable.bg_1c_press_selector_banner;
                        addCityItemBg = R.drawable.bg_press_selector_addcity_item_night_banner;
                        textPressSelector = R.color.text_press_e0e0e0_selector_banner;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Second pass over the same mode value, covering text tiers, overlay, pay and check icons,
        // textHex, back and edit icons, and dialog and calendar drawables. No field written here
        // is written in the first switch, so swapping the order of the two switches would not
        // change the results.
        switch (ReadModeManager.readMode) {
            case DAY:
                tertiaryTextColor = R.color.color_333333;
                primaryTextColor = R.color.color_222222;
                secondaryTextColor = R.color.color_4f4f4d;
                overlayColor = R.color.color_7f333333;
                payCloseIcon = R.drawable.pay_close;
                checkIcon = R.drawable.check_blue;
                textHex = "#666666";
                topBarBackIcon = R.drawable.pic_top_bar_back;
                roundBtnBg = R.drawable.bg_15dp_e5e5e5_selector;
                editDeleteIcon = R.drawable.ic_edit_delete;
                adCloseIcon = R.drawable.ad_uc_close_day;
                dimTextColor = R.color.color_333333_80;
                dialogTextColor = R.color.color_444444;
                dialogTextDimColor = R.color.color_444444_80;
                arrowLeftIcon = R.drawable.icon_arrow_left_day;
                arrowRightIcon = R.drawable.icon_arrow_right_day;
                calendarDialogBg = R.drawable.bg_calendar_dialog_fragment;
                calendarDisabledColor = R.color.color_bbbbbb;
                calendarSelectedColor = R.color.color_444444;
                dialogBg = R.drawable.bg_dialog_day;
                dialogBottomLeftBg = R.drawable.bg_dialog_bottom_left_day;
                dialogBottomRightBg = R.drawable.bg_dialog_bottom_right_day;
                shapeSelectorDrawable = R.drawable.shape_bg_acskin_white_selector;
                acskinBgDrawable = R.drawable.shape_bg_acskin_white_selector;
                break;
            case NIGHT:
                // The chained assignment gives primary, secondary and overlay the same
                // color_e0e0e0 id; tertiaryTextColor gets the separate color_4a4a4a.
                primaryTextColor = secondaryTextColor = overlayColor = R.color.color_e0e0e0;
                tertiaryTextColor = R.color.color_4a4a4a;
                payCloseIcon = R.drawable.new_discuss_close_night;
                checkIcon = R.drawable.check_blue;
                textHex = "#e0e0e0";
                topBarBackIcon = R.drawable.pic_top_bar_back_night;
                roundBtnBg = R.drawable.bg_15dp_4a4a4a_selector;
                editDeleteIcon = R.drawable.ic_edit_delete_night_weather;
                adCloseIcon = R.drawable.ad_uc_close_night;
                dimTextColor = R.color.color_e0e0e0_80;
                dialogTextColor = R.color.color_e0e0e0;
                dialogTextDimColor = R.color.color_e0e0e0_80;
                arrowLeftIcon = R.drawable.icon_arrow_left_night;
                arrowRightIcon = R.drawable.icon_arrow_right_night;
                calendarSelectedColor = R.color.color_ffffff;
                calendarDisabledColor = R.color.color_8d8d93;
                videoCancelBg = R.drawable.bg_video_cancel_night_selector;
                // acskinBgDrawable and shapeSelectorDrawable share one drawable in every mode;
                // here a single chained assignment sets both, while DAY and PRODUCT use two
                // separate lines.
                acskinBgDrawable = shapeSelectorDrawable = R.drawable.shape_bg_acskin_black_weather_selector_weather;
                dialogBg = R.drawable.bg_dialog_night;
                calendarDialogBg = R.drawable.bg_calendar_dialog_fragment_night_weather;
                dialogBottomLeftBg = R.drawable.bg_dialog_bottom_left_night_selector;
                dialogBottomRightBg = R.drawable.bg_dialog_bottom_right_night_selector;
                break;
            case PRODUCT:
                // All three text tiers collapse to color_323a24, and overlayColor below uses the
                // matching color_7f323a24 id.
                primaryTextColor = secondaryTextColor = tertiaryTextColor = R.color.color_323a24;
                payCloseIcon = R.drawable.pay_close;
                checkIcon = R.drawable.check_blue_product;
                textHex = "#323a24";
                topBarBackIcon = R.drawable.pic_top_bar_back;
                roundBtnBg = R.drawable.bg_15dp_d3e4d3_selector;
                editDeleteIcon = R.drawable.ic_edit_delete_product;
                adCloseIcon = R.drawable.ad_product_close;
                dimTextColor = R.color.color_323a24_80;
                dialogTextColor = R.color.color_323a24;
                dialogTextDimColor = R.color.color_323a24_80;
                arrowLeftIcon = R.drawable.icon_arrow_left_product;
                arrowRightIcon = R.drawable.icon_arrow_right_product;
                calendarDisabledColor = R.color.color_323a24_80;
                calendarSelectedColor = R.color.color_323a24;
                overlayColor = R.color.color_7f323a24;
                dialogBg = R.drawable.bg_dialog_product;
                dialogBottomLeftBg = R.drawable.bg_dialog_bottom_left_product;
                dialogBottomRightBg = R.drawable.bg_dialog_bottom_right_product;
                shapeSelectorDrawable = R.drawable.shape_bg_acskin_green_selector;
                acskinBgDrawable = R.drawable.shape_bg_acskin_green_selector;
                calendarDialogBg = R.drawable.bg_calendar_dialog_fragment_prodcut;
                break;
            default:
                break;
        }
        // Runs last, so it overrides values from both the top of the method and the first mode
        // switch. subTitleColor and contentColor chosen per mode are replaced, and accentColor,
        // accentDimColor and cornerBtnBg move from the 03a9f4 to the 0099ff resources. Other app
        // types leave everything as set above.
        switch (AppState.appType) {
            case WEATHER_BANNER:
                // Trace: PRODUCT with WEATHER_BANNER gives subTitleColor color_0598F2. Any other
                // mode with WEATHER_BANNER gives color_0099ff, the same id used for contentColor
                // and accentColor.
                if (ReadModeManager.readMode == ReadModeManager.ReadModeType.PRODUCT) {
                    subTitleColor = R.color.color_0598F2;
                } else {
                    subTitleColor = R.color.color_0099ff;
                }
                contentColor = R.color.color_0099ff;
                accentColor = R.color.color_0099ff;
                accentDimColor = R.color.color_0099ff_80;
                cornerBtnBg = R.drawable.bg_corner_10dp_0099ff_selector;
                break;
            default:
                break;

        }
    }
}
