/*
 * Mirrors WeatherReadModeResource and ReadModeTheme values into one set of public statics in a
 * single pass: applyThemeColors assigns every field, grouped by screen. The values are copied, not
 * linked, so a later change in the sources shows here only after applyThemeColors runs again.
 * Several fields share a source, through chained assignments or a repeated source, so after each
 * apply they hold equal values.
 */
package app.weather.common;

import com.lu.ashionweather.WeatherReadModeResource;

import app.readmode.theme.ReadModeTheme;

/**
 * The weather screens' read-mode resource ids under the names their views use. Every int field
 * holds a resource id (colour or drawable) and the two String fields a "#rrggbb" colour, copied by
 * applyThemeColors from WeatherReadModeResource and ReadModeTheme, so it must run after
 * WeatherReadModeResource.chanceColor() and ReadModeTheme.applyReadModeTheme(). Before that every
 * int field is 0 and the Strings are null.
 */
public class ThemeColors {

    /**
     * The only String fields; they take references to two colour strings, while every other field
     * takes an int.
     */
    public static String textColorDark;
    public static String textColorGray;

    /**
     * The mapping from each field to its source lives only in applyThemeColors; for example,
     * tabHuangliIcon takes BUTTON_BACKGROUND_ALMANAC.
     */
    public static int tabCalendarIcon, tabHuangliIcon, tabInformationIcon, tabMeIcon, tabTextColor;
    public static int themeTabIcon, themeToolbarIcon, themeToolbarIconAlt, themeHeaderBg;
    public static int themeDrawableP, arrowDrawable, themeDrawable, themeDrawableQ;
    public static int themeAccent, themeDrawableL, themeAccentText, themeDivider;
    public static int themeBgSecondary, themeIconTint, themeColorTint, themeCard, themeDrawableM, themeDrawableN,
            themeDrawableO, themeHint, themeLink, themeLinkAlt;
    public static int themeSwitchOn, themeSwitchOff, themeWeatherIconF, themeCheckbox, themeRowBg, themeRadio;
    public static int themeDrawableA, themeDrawableE, themeButtonAlt, itemBackground, themeSurface;
    public static int itemDrawable, addItemDrawable, buttonDisabledBg, indicatorDotNormal, indicatorDotSelected;
    public static int themeDrawableT, themeDrawableU, themeDrawableX, loginHeaderImage, themeDrawableZ, themeDrawableY;
    public static int menuItemBackground, settingsItemBackground;
    public static int themeDrawableAa, themeDrawableAb, themeDrawableAc, themeDrawableAf, themeDrawableTop, themeDrawableBottom;
    public static int themeHighlight, themeTextPrimary, themeColorQuaternary;
    public static int vipProductBg, vipProCardBg, themeBgPrimary;
    public static int contentBackground, infoBackground, dividerBackground;
    public static int themeButton, sectionTitleColor, contentTextColor, secondaryTextColor, iconColor, drawableTintColor;
    public static int themeColorSecondary, themeColorTertiary, themeColorQuinary, themeColorSenary;
    public static int itemBgColor, themeSurfaceAlt, themeTextSecondary, themeDrawableAi;

    /**
     * Running it again is harmless: each run overwrites every field with the sources' current
     * values, so it can be re-run after the sources change.
     */
    public static void applyThemeColors() {
        // textColorDark takes the general TEXT_COLOR_STRING, and textColorGray takes the login
        // slogan's colour string.
        textColorDark = WeatherReadModeResource.TEXT_COLOR_STRING;
        textColorGray = WeatherReadModeResource.CUSTOM_LOGIN_SLOGAN_TEXT_COLOR_STRING;
        // bottom tabs and the drawer
        tabCalendarIcon = WeatherReadModeResource.BUTTON_BACKGROUND_CALENDAR;
        tabHuangliIcon = WeatherReadModeResource.BUTTON_BACKGROUND_ALMANAC;
        tabInformationIcon = WeatherReadModeResource.BUTTON_BACKGROUND_NEW;
        tabMeIcon = WeatherReadModeResource.BUTTON_BACKGROUND_SET;
        tabTextColor = WeatherReadModeResource.BUTTON_BACKGROUND_TEXT_COLOR;
        // The four drawer resources go to themeTabIcon, themeToolbarIcon (pressed item),
        // themeToolbarIconAlt (item) and themeHeaderBg (close).
        themeTabIcon = WeatherReadModeResource.DRAWER_LAYOUT_BACKGROUND;
        themeToolbarIcon = WeatherReadModeResource.DRAWER_LAYOUT_ITEM_BACKGROUND_PRESS;
        themeToolbarIconAlt = WeatherReadModeResource.DRAWER_LAYOUT_ITEM_BACKGROUND;
        themeHeaderBg = WeatherReadModeResource.DRAWER_LAYOUT_CLOSE;
        // forward arrows and ticks
        themeDrawableP = arrowDrawable = WeatherReadModeResource.PIC_FORWARD;
        themeDrawable = WeatherReadModeResource.FESTIVAL_PIC_FORWARD;
        themeDrawableQ = WeatherReadModeResource.SELECT_IMAGEVIEW;
        // selected / unselected option buttons
        themeAccent = WeatherReadModeResource.BUTTON_BACKGROUND_4_SELECT;
        themeDrawableL = WeatherReadModeResource.BUTTON_BACKGROUND_STROKE_4_DEFAULT;
        themeAccentText = WeatherReadModeResource.BUTTON_BACKGROUND_5_SELECT;
        themeDivider = WeatherReadModeResource.BUTTON_BACKGROUND_5_DEFAULT;
        // cities
        themeBgSecondary = WeatherReadModeResource.BUTTON_BACKGROUND_16_DEFAULT;
        themeIconTint = WeatherReadModeResource.BUTTON_BACKGROUND_16_SELECT;
        // The city manager's edit background goes to themeColorTint; the add-city screen's ids
        // follow.
        themeColorTint = WeatherReadModeResource.CITY_MANAGER_EDIT_BACKGROUND;
        themeCard = WeatherReadModeResource.ADD_CITY_BACKGROUND;
        themeDrawableM = WeatherReadModeResource.ADD_CITY_EDIT_BACKGROUND;
        themeDrawableN = WeatherReadModeResource.ADD_CITY_ROUND_DIALOG;
        themeDrawableO = WeatherReadModeResource.ADD_CITY_TOP;
        // Chained: themeHint and themeLinkAlt both take the hot-city text colour.
        themeHint = themeLinkAlt = WeatherReadModeResource.ADD_CITY_HOT_CITY_TEXT_COLOR;
        // themeLink's source, TEXT_COLOR_99_8d_32, also feeds secondaryTextColor and
        // drawableTintColor further down.
        themeLink = WeatherReadModeResource.TEXT_COLOR_99_8d_32;
        // feedback
        themeSwitchOn = WeatherReadModeResource.FEED_BACK_EDITE_BACKGROUND;
        themeSwitchOff = WeatherReadModeResource.FEED_BACK_SEND_TAG_BACKGROUND;
        themeWeatherIconF = WeatherReadModeResource.FEED_BACK_TOP_WEATHER_REPORT;
        themeCheckbox = WeatherReadModeResource.FEED_BACK_TEABLE_TEXT_COLOR;
        // TEXT_COLOR_33_8d_32_PRESS also feeds themeColorSenary below, so the two match.
        themeRowBg = WeatherReadModeResource.TEXT_COLOR_33_8d_32_PRESS;
        // BUTTON_BACKGROUND_10_SELECT is read only here.
        themeRadio = WeatherReadModeResource.BUTTON_BACKGROUND_10_SELECT;
        // almanac
        themeDrawableA = WeatherReadModeResource.ALMANAC_COMPASS_DECS_BACKGROUND;
        themeDrawableE = WeatherReadModeResource.BACKGROUND_SHAKE_AGAIN;
        themeButtonAlt = WeatherReadModeResource.ALMANAC_CHOOSE_DAY_BACKGROUND;
        itemBackground = WeatherReadModeResource.ALMANAC_QUERY_ITEM_BACKGROUND;
        themeSurface = WeatherReadModeResource.ALMANAC_FRAME_BACKGROUND;
        // weather backgrounds
        itemDrawable = WeatherReadModeResource.WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND_PRESS;
        addItemDrawable = WeatherReadModeResource.WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND;
        buttonDisabledBg = WeatherReadModeResource.WEATHER_BACKGROUND_CHOSE_ITEM_USEING;
        indicatorDotNormal = WeatherReadModeResource.ICON_DOT_NORMAL;
        indicatorDotSelected = WeatherReadModeResource.ICON_DOT_SELECT;
        // login and settings
        themeDrawableT = WeatherReadModeResource.LOGIN_EDITE_BACKGROUND;
        themeDrawableU = WeatherReadModeResource.READ_MODE_PHONE_EDIT_DELTE;
        // Chained: themeDrawableX and loginHeaderImage share the read-mode login background.
        themeDrawableX = loginHeaderImage = WeatherReadModeResource.READ_MODE_LOGIN_BACKGROUND;
        themeDrawableZ = WeatherReadModeResource.UPDATE_NICK_NAME_EDITE_BACKGROUND;
        themeDrawableY = WeatherReadModeResource.SET_FRAGMENT_TOP_IMAGEVIEW;
        // The left and right read-mode item backgrounds go to menuItemBackground and
        // settingsItemBackground respectively.
        menuItemBackground = WeatherReadModeResource.READ_MODE_ITEM_LEFT;
        settingsItemBackground = WeatherReadModeResource.READ_MODE_ITEM_RIGHT;
        // voice and broadcast
        themeDrawableAa = WeatherReadModeResource.SEEK_BAR_LINE_BITMAP;
        themeDrawableAb = WeatherReadModeResource.SEEK_BAR_SLIDER_BITMAP;
        themeDrawableAc = WeatherReadModeResource.CUSTOM_BRODACAST_LINE_BOTTOM;
        themeDrawableAf = WeatherReadModeResource.VOICE_HELPER_TOP_BACKGROUND;
        themeDrawableTop = WeatherReadModeResource.ITEM_CUSTOM_BROADCAST_TOP;
        themeDrawableBottom = WeatherReadModeResource.ITEM_CUSTOM_BROADCAST_BOTTOM;
        // The 13-family's stroked default and selected button ids.
        themeHighlight = WeatherReadModeResource.BUTTON_BACKGROUND_STROKE_13_DEFAULT;
        themeTextPrimary = WeatherReadModeResource.BUTTON_BACKGROUND_13_SELECT;
        themeColorQuaternary = WeatherReadModeResource.VOICE_BOTTOM_DESCRIBE_TEXT_COLOR;
        // membership
        vipProductBg = WeatherReadModeResource.PRICE_BACKGROUND;
        vipProCardBg = WeatherReadModeResource.PRICE_INNER_BACKGROUND;
        // themeBgPrimary takes the price text colour, TEXT_COLOR_PRICE.
        themeBgPrimary = WeatherReadModeResource.TEXT_COLOR_PRICE;
        // festivals
        contentBackground = WeatherReadModeResource.FESTIVAL_SOLAR_TERM_ITEM_TODAY;
        infoBackground = WeatherReadModeResource.FESTIVAL_SOLAR_TERM_ITEM;
        dividerBackground = WeatherReadModeResource.FESTIVAL_SOLAR_TERM_ITEM_LINE;
        // text and plain backgrounds
        themeButton = WeatherReadModeResource.TEXT_COLOR_aa_8d_32;
        // Chained: sectionTitleColor and iconColor share TEXT_COLOR_33_8d_32.
        sectionTitleColor = iconColor = WeatherReadModeResource.TEXT_COLOR_33_8d_32;
        contentTextColor = WeatherReadModeResource.TEXT_COLOR_99_ff_32;
        // Chained: secondaryTextColor and drawableTintColor share themeLink's source, so all three
        // match after each apply.
        secondaryTextColor = drawableTintColor = WeatherReadModeResource.TEXT_COLOR_99_8d_32;
        themeColorTertiary = WeatherReadModeResource.TEXT_COLOR_80_8d_32;
        themeColorQuinary = WeatherReadModeResource.READ_MODE_TEXT_COLOR_B3;
        themeColorSenary = WeatherReadModeResource.TEXT_COLOR_33_8d_32_PRESS;
        // themeColorSecondary takes the f4 background, while itemBgColor and themeSurfaceAlt,
        // chained below, share the ff one.
        themeColorSecondary = WeatherReadModeResource.BACKGROUND_f4_00_d3;
        itemBgColor = themeSurfaceAlt = WeatherReadModeResource.BACKGROUND_ff_00_d3;
        // The pressed variant of the ff background goes to themeTextSecondary.
        themeTextSecondary = WeatherReadModeResource.BACKGROUND_ff_00_d3_PRESS;
        // The one value from ReadModeTheme; every other field comes from WeatherReadModeResource.
        themeDrawableAi = ReadModeTheme.roundedBgDrawable;
    }
}
