/*
 * Keeps one global set of color and drawable resource IDs for the current reading mode.
 * applyReadModeColors reads ReadModeManager.readMode and rewrites the fields in one pass, while
 * other code reads the static fields when it draws, so the method must run after each mode change
 * and before views are themed. Day, night and PRODUCT each have their own set, and any other mode
 * value leaves the fields as they were.
 */
package app.readmode;

import com.lu.news.R;
import com.lu.readmode.ReadModeManager;

public class ReadModeColors {
    /**
     * Each field holds an R.color or R.drawable resource ID, not a color value; before the first
     * applyReadModeColors call all are 0, which Android never uses as a resource ID.
     */
    public static int textColor;
    public static int dividerColor;
    public static int cardColor;
    public static int lineColor;
    public static int pageColor;
    public static int panelColor;
    public static int sectionColor;
    public static int tabBarColor;
    public static int tabBarSecondaryColor;
    public static int hintColor;
    public static int selectedTextColor;
    public static int selectedBackgroundColor;
    public static int downloadButtonDrawable;
    public static int buttonTextColor;
    public static int overlayColor;
    /**
     * Read by ChannelAdapter's ViewHolder at the moment a cell is created.
     */
    public static int channelTextSelector;
    public static int channelPressDrawable;
    public static int iconTint;
    public static int updateCityBackground;
    public static int changeCityLocationIcon;

    public static void applyReadModeColors() {
        // Each of the three handled modes sets all twenty fields, so switching among them never
        // leaves a value from the previous mode; the switch has no default branch.
        switch (ReadModeManager.readMode) {
            // In day mode tabBarColor and tabBarSecondaryColor share one color, as do
            // selectedTextColor, selectedBackgroundColor, buttonTextColor and iconTint.
            case DAY:
                ReadModeColors.textColor = R.color.color_333333;
                ReadModeColors.dividerColor = R.color.color_dddddd;
                ReadModeColors.cardColor = R.color.color_e8e8e8;
                ReadModeColors.lineColor = R.color.color_e8e8e8;
                ReadModeColors.pageColor = R.color.color_eeeeee;
                ReadModeColors.panelColor = R.color.color_eeeeee;
                ReadModeColors.sectionColor = R.color.color_eeeeee;
                ReadModeColors.tabBarColor = R.color.color_f0f0f0;
                ReadModeColors.tabBarSecondaryColor = R.color.color_f0f0f0;
                ReadModeColors.hintColor = R.color.color_f4f5f6;
                ReadModeColors.selectedTextColor = R.color.color_ffffff;
                ReadModeColors.selectedBackgroundColor = R.color.color_ffffff;
                ReadModeColors.downloadButtonDrawable = R.drawable.btn_sel_download;
                ReadModeColors.buttonTextColor = R.color.color_ffffff;
                ReadModeColors.overlayColor = R.color.color_ffffff_80;
                ReadModeColors.iconTint = R.color.color_ffffff;
                ReadModeColors.channelTextSelector = R.drawable.channel_text_selector;
                ReadModeColors.channelPressDrawable = R.drawable.bg_channel_item_press;
                ReadModeColors.updateCityBackground = R.drawable.bg_update_city;
                ReadModeColors.changeCityLocationIcon = R.drawable.uc_change_city_location_day;
                break;
            // Night mode assigns the same fields in a different order; channelTextSelector and
            // channelPressDrawable use the night_weather drawables.
            case NIGHT:
                ReadModeColors.textColor = R.color.color_8a8a8a;
                ReadModeColors.dividerColor = R.color.color_8a8a8a;
                ReadModeColors.cardColor = R.color.color_3e3e40;
                ReadModeColors.lineColor = R.color.color_8a8a8a;
                ReadModeColors.pageColor = R.color.color_3e3e40;
                ReadModeColors.panelColor = R.color.color_585858;
                ReadModeColors.sectionColor = R.color.color_8a8a8a;
                ReadModeColors.tabBarColor = R.color.color_000000;
                ReadModeColors.tabBarSecondaryColor = R.color.color_121212;
                ReadModeColors.hintColor = R.color.color_8a8a8a;
                ReadModeColors.selectedTextColor = R.color.color_e0e0e0;
                ReadModeColors.selectedBackgroundColor = R.color.color_e0e0e0;
                ReadModeColors.downloadButtonDrawable = R.drawable.btn_sel_download_night;
                ReadModeColors.buttonTextColor = R.color.color_000000;
                ReadModeColors.overlayColor = R.color.color_e0e0e0;
                ReadModeColors.iconTint = R.color.color_e0e0e0;
                ReadModeColors.updateCityBackground = R.drawable.bg_update_city_night;
                ReadModeColors.changeCityLocationIcon = R.drawable.uc_change_city_location_night;
                ReadModeColors.channelTextSelector = R.drawable.channel_text_selector_night_weather;
                ReadModeColors.channelPressDrawable = R.drawable.bg_channel_item_night_press_weather;
                break;
            // PRODUCT mode gives the text, divider, card, line, page, panel and section fields and
            // hintColor one shared color, and reuses the day download button, overlay color and
            // change-city icon.
            case PRODUCT:
                ReadModeColors.textColor = R.color.color_c1d0a6;
                ReadModeColors.dividerColor = R.color.color_c1d0a6;
                ReadModeColors.cardColor = R.color.color_c1d0a6;
                ReadModeColors.lineColor = R.color.color_c1d0a6;
                ReadModeColors.pageColor = R.color.color_c1d0a6;
                ReadModeColors.panelColor = R.color.color_c1d0a6;
                ReadModeColors.sectionColor = R.color.color_c1d0a6;
                ReadModeColors.tabBarColor = R.color.color_d3e4d3;
                ReadModeColors.tabBarSecondaryColor = R.color.color_d3e4d3;
                ReadModeColors.hintColor = R.color.color_c1d0a6;
                ReadModeColors.selectedTextColor = R.color.color_ffffff;
                ReadModeColors.selectedBackgroundColor = R.color.color_323a24;
                ReadModeColors.downloadButtonDrawable = R.drawable.btn_sel_download;
                ReadModeColors.buttonTextColor = R.color.color_d3e4d3;
                ReadModeColors.overlayColor = R.color.color_ffffff_80;
                ReadModeColors.iconTint = R.color.color_e0e0e0;
                ReadModeColors.channelTextSelector = R.drawable.channel_text_selector_product;
                ReadModeColors.channelPressDrawable = R.drawable.bg_channel_item_product_press;
                ReadModeColors.updateCityBackground = R.drawable.bg_update_city_protect;
                ReadModeColors.changeCityLocationIcon = R.drawable.uc_change_city_location_day;
                break;
        }
    }
}
