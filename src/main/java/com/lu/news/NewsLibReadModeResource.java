/*
 * Keeps one set of public static resource ids (R.color and R.drawable values) for the news screens
 * and replaces the whole set when chanceColor is called for the current ReadModeManager.readMode.
 * Each of the DAY, NIGHT and PRODUCT branches assigns all 23 fields, so after a call no field
 * still holds a value from another mode. Until the first call every field is 0, the Java default
 * for a static int, which is not a usable resource id. Readers copy these ids when they build
 * views, for example ChannelAdapter's ViewHolder reads CHANNEL_BUTTON_BACKGROUND in its
 * constructor, so the call has to come before those views are made, and views built earlier keep
 * the old ids.
 */
package com.lu.news;

import com.lu.readmode.ReadModeManager;

public class NewsLibReadModeResource {
    
    /**
     * The fields are non-final shared state that this class writes only in chanceColor; a read
     * made after the mode changes but before the next call still sees the previous mode's ids.
     */
    public static int BACKGROUND_e8_8a_c1, BACKGROUND_33_8a_c1, BACKGROUND_dd_8a_c1, BACKGROUND_ee_58_c1, BACKGROUND_ee_8a_c1, BACKGROUND_f4_8a_c1, BACKGROUND_e8_3e_c1, BACKGROUND_ee_3e_c1, TEXT_COLOR_ff_e0_32, TEXT_COLOR_ff_e0_ff, NEWS_DETAIL_BACKGROUND, BASE_QUICK_VIDEO_AD_TITLE, UC_ITEM_VIDEO_TITLE_TEXT_COLOR;
    public static int LINE_E8_8A, LINE_EE_40, NEWS_TITLE_TEXT_COLOR;
    public static int CHANNEL_BUTTON_BACKGROUND, CHANNEL_BUTTON_BACKGROUND_FOR_DRAG, ICON_DOWNLOAD, BACKGROUND_f0_12_d3, BACKGROUND_f0_00_d3, CHANGE_CITY_BG, CHANGE_CITY_ICON;

    /**
     * The branch is picked from ReadModeManager.readMode at call time, so the mode has to be set
     * first and this method called again after every change. A mode with no matching case leaves
     * every field as it was, and because the switch is over an enum, a null readMode throws
     * NullPointerException.
     */
    public static void chanceColor() {
        switch (ReadModeManager.readMode) {
            case DAY:
                // desc -----白天模式
                // desc -----#333333
                BACKGROUND_33_8a_c1 = R.color.color_333333;
                // desc -----白天模式
                // desc -----#dddddd
                BACKGROUND_dd_8a_c1 = R.color.color_dddddd;
                // desc -----白天模式
                // desc -----#e8e8e8
                BACKGROUND_e8_8a_c1 = R.color.color_e8e8e8;
                LINE_E8_8A = R.color.color_e8e8e8;
                // LINE_EE_40 shares the background colour eeeeee in DAY but splits off elsewhere:
                // 404043 at night and c1d0a6 in PRODUCT.
                LINE_EE_40 = R.color.color_eeeeee;
                NEWS_TITLE_TEXT_COLOR = R.color.color_333333;
                // BACKGROUND_e8_3e_c1 matches BACKGROUND_e8_8a_c1 in DAY and PRODUCT and differs
                // only at night, 3e3e40 against 8a8a8a.
                BACKGROUND_e8_3e_c1 = R.color.color_e8e8e8;
                // desc -----白天模式
                // desc -----#eeeeee
                BACKGROUND_ee_8a_c1 = R.color.color_eeeeee;
                BACKGROUND_ee_3e_c1 = R.color.color_eeeeee;
                BACKGROUND_ee_58_c1 = R.color.color_eeeeee;
                // desc -----白天模式
                // desc -----#f0f0f0
                BACKGROUND_f0_00_d3 = R.color.color_f0f0f0;
                BACKGROUND_f0_12_d3 = R.color.color_f0f0f0;
                // desc -----白天模式
                // desc -----#f4f5f6
                BACKGROUND_f4_8a_c1 = R.color.color_f4f5f6;
                // desc -----白天模式
                // desc -----#ffffff
                TEXT_COLOR_ff_e0_ff = R.color.color_ffffff;
                // TEXT_COLOR_ff_e0_ff and TEXT_COLOR_ff_e0_32 hold the same colour in DAY and
                // NIGHT, and only PRODUCT separates them (ffffff against 323a24), so choose
                // between them by how the text should look in PRODUCT.
                TEXT_COLOR_ff_e0_32 = R.color.color_ffffff;

                ICON_DOWNLOAD = R.drawable.btn_sel_download;
                // NEWS_DETAIL_BACKGROUND runs white, black and d3e4d3 across DAY, NIGHT and
                // PRODUCT.
                NEWS_DETAIL_BACKGROUND = R.color.color_ffffff;
                // BASE_QUICK_VIDEO_AD_TITLE takes color_ffffff_80 in DAY and PRODUCT and e0e0e0 at
                // night.
                BASE_QUICK_VIDEO_AD_TITLE = R.color.color_ffffff_80;
                UC_ITEM_VIDEO_TITLE_TEXT_COLOR = R.color.color_ffffff;

                // Channel buttons take drawables, not colours; ChannelAdapter applies
                // CHANNEL_BUTTON_BACKGROUND to each channel name when a holder is created.
                CHANNEL_BUTTON_BACKGROUND = R.drawable.channel_text_selector;
                CHANNEL_BUTTON_BACKGROUND_FOR_DRAG = R.drawable.bg_channel_item_press;
                CHANGE_CITY_BG = R.drawable.bg_update_city;
                CHANGE_CITY_ICON = R.drawable.uc_change_city_location_day;
                break;
            // At night most lines and backgrounds fall to 8a8a8a, while the f0 pair splits into
            // 000000 and 121212 and the detail page turns black.
            case NIGHT:
                // desc -----夜间模式
                // desc -----#8a8a8a
                BACKGROUND_33_8a_c1 = R.color.color_8a8a8a;
                // desc -----夜间模式
                // desc -----#8a8a8a
                BACKGROUND_dd_8a_c1 = R.color.color_8a8a8a;
                // desc -----夜间模式
                // desc -----#8a8a8a / #3e3e40
                BACKGROUND_e8_8a_c1 = R.color.color_8a8a8a;
                LINE_E8_8A = R.color.color_8a8a8a;
                LINE_EE_40 = R.color.color_404043;
                NEWS_TITLE_TEXT_COLOR = R.color.color_e0e0e0;
                BACKGROUND_e8_3e_c1 = R.color.color_3e3e40;
                // desc -----夜间模式
                // desc -----#8a8a8a
                BACKGROUND_ee_8a_c1 = R.color.color_8a8a8a;
                // desc -----夜间模式
                // desc -----#3e3e40 / #585858
                BACKGROUND_ee_3e_c1 = R.color.color_3e3e40;
                BACKGROUND_ee_58_c1 = R.color.color_585858;
                // desc -----夜间模式
                // desc -----#000000 / #121212
                BACKGROUND_f0_00_d3 = R.color.color_000000;
                BACKGROUND_f0_12_d3 = R.color.color_121212;
                // desc -----夜间模式
                // desc -----#8a8a8a
                BACKGROUND_f4_8a_c1 = R.color.color_8a8a8a;
                // desc -----夜间模式
                // desc -----#e0e0e0
                TEXT_COLOR_ff_e0_ff = R.color.color_e0e0e0;
                TEXT_COLOR_ff_e0_32 = R.color.color_e0e0e0;

                ICON_DOWNLOAD = R.drawable.btn_sel_download_night;
                NEWS_DETAIL_BACKGROUND = R.color.color_000000;
                BASE_QUICK_VIDEO_AD_TITLE = R.color.color_e0e0e0;
                UC_ITEM_VIDEO_TITLE_TEXT_COLOR = R.color.color_e0e0e0;
                CHANGE_CITY_BG = R.drawable.bg_update_city_night;
                CHANGE_CITY_ICON = R.drawable.uc_change_city_location_night;
                CHANNEL_BUTTON_BACKGROUND = R.drawable.channel_text_selector_night_weather;
                CHANNEL_BUTTON_BACKGROUND_FOR_DRAG = R.drawable.bg_channel_item_night_press_weather;
                break;
            // PRODUCT paints nearly every line and background c1d0a6, the f0 pair and the detail
            // page d3e4d3, and title text 323a24.
            case PRODUCT:
                // desc -----产品模式
                // desc -----#c1d0a6
                BACKGROUND_33_8a_c1 = R.color.color_c1d0a6;
                // desc -----产品模式
                // desc -----#c1d0a6
                BACKGROUND_dd_8a_c1 = R.color.color_c1d0a6;
                // desc -----产品模式
                // desc -----#c1d0a6
                BACKGROUND_e8_8a_c1 = R.color.color_c1d0a6;
                LINE_E8_8A = R.color.color_c1d0a6;
                LINE_EE_40 = R.color.color_c1d0a6;
                NEWS_TITLE_TEXT_COLOR = R.color.color_323a24;
                BACKGROUND_e8_3e_c1 = R.color.color_c1d0a6;
                // desc -----产品模式
                // desc -----#c1d0a6
                BACKGROUND_ee_8a_c1 = R.color.color_c1d0a6;
                // desc -----产品模式
                // desc -----#c1d0a6
                BACKGROUND_ee_3e_c1 = R.color.color_c1d0a6;
                BACKGROUND_ee_58_c1 = R.color.color_c1d0a6;
                // desc -----产品模式
                // desc -----#d3e4d3
                BACKGROUND_f0_00_d3 = R.color.color_d3e4d3;
                BACKGROUND_f0_12_d3 = R.color.color_d3e4d3;
                // desc -----产品模式
                // desc -----#c1d0a6
                BACKGROUND_f4_8a_c1 = R.color.color_c1d0a6;
                // desc -----产品模式
                // desc -----#ffffff / #323a24
                TEXT_COLOR_ff_e0_ff = R.color.color_ffffff;
                TEXT_COLOR_ff_e0_32 = R.color.color_323a24;

                ICON_DOWNLOAD = R.drawable.btn_sel_download;
                NEWS_DETAIL_BACKGROUND = R.color.color_d3e4d3;
                BASE_QUICK_VIDEO_AD_TITLE = R.color.color_ffffff_80;
                // The video item title takes the night colour e0e0e0 here rather than the DAY
                // white.
                UC_ITEM_VIDEO_TITLE_TEXT_COLOR = R.color.color_e0e0e0;

                CHANNEL_BUTTON_BACKGROUND = R.drawable.channel_text_selector_product;
                CHANNEL_BUTTON_BACKGROUND_FOR_DRAG = R.drawable.bg_channel_item_product_press;
                CHANGE_CITY_BG = R.drawable.bg_update_city_protect;
                // PRODUCT reuses the DAY city icon, as it reuses the DAY download icon, but has
                // its own city background, bg_update_city_protect.
                CHANGE_CITY_ICON = R.drawable.uc_change_city_location_day;
                break;
        }
    }
}
