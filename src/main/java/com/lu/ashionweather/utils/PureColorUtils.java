/*
 * Maps a WeatherType to one color int for two screens: getPureColorForBg for the general
 * background and getPureColorForMainBg for the main screen. For clear, cloudy, rain and overcast
 * types, each method passes a normal color and an autumn color to getPureColor. getPureColor picks
 * the autumn color when SpineAnimationCache reports the "autumn_scenery" background for that type.
 * The remaining listed types get one fixed color that ignores the background.
 */
package com.lu.ashionweather.utils;

import com.lu.ashionweather.dynamicbackground.spine.SpineAnimationCache;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;

public class PureColorUtils {

    // 默认
    private static final int NA_PURE_COLOR = -9994701;
    /**
     * Each AUTUMN_* constant is the alternate that getPureColor returns in place of its plain
     * partner when the type's background is the autumn scenery; the N and NIGHT variants serve the
     * night cases.
     */
    private static final int SUNNY_PURE_COLOR = -14523567;
    private static final int SUNNY_NIGHT_PURE_COLOR = -16306676;
    private static final int AUTUMN_SUNNY_PURE_COLOR = -10721280;
    private static final int AUTUMN_SUNNY_NIGHT_PURE_COLOR = -16434085;
    private static final int CLOUDY_PURE_COLOR = -16371147;
    private static final int CLOUDY_N_PURE_COLOR = -16118207;
    private static final int AUTUMN_CLOUDY_PURE_COLOR = -11575296;
    private static final int AUTUMN_CLOUDY_N_PURE_COLOR = -14346142;
    private static final int RAIN_PURE_COLOR = -16373386;
    private static final int AUTUMN_RAIN_PURE_COLOR = -15121345;
    private static final int AUTUMN_RAIN_N_PURE_COLOR = -14860706;
    private static final int SNOW_PURE_COLOR = -10665806;
    private static final int SNOW_N_PURE_COLOR = -12442506;
    private static final int OVERCAST_PURE_COLOR = -14986910;
    private static final int AUTUMN_OVERCAST_PURE_COLOR = -15582668;
    private static final int THUNDER_SHOWER_PURE_COLOR = -14278353;
    private static final int SANDSTORM_PURE_COLOR = -5736167;
    private static final int SMOG_PURE_COLOR = -10388370;
    private static final int FOG_PURE_COLOR = -16084350;


    /**
     * 获取背景色
     */
    public static int getPureColorForBg(WeatherType weatherType) {
        // Switching on a null weatherType throws NullPointerException, so callers must pass a
        // value.
        switch (weatherType) {
            case CLEAR_D://晴天
                return getPureColor(weatherType, SUNNY_PURE_COLOR, AUTUMN_SUNNY_PURE_COLOR);
            case CLEAR_N://晴天-晚上
                return getPureColor(weatherType, SUNNY_NIGHT_PURE_COLOR, AUTUMN_SUNNY_NIGHT_PURE_COLOR);
            case CLOUDY_D://多云
                return getPureColor(weatherType, CLOUDY_PURE_COLOR, AUTUMN_CLOUDY_PURE_COLOR);
            case CLOUDY_N://多云-晚上
                return getPureColor(weatherType, CLOUDY_N_PURE_COLOR, AUTUMN_CLOUDY_N_PURE_COLOR);
            // Night and day rain share RAIN_PURE_COLOR as the normal color and differ only in the
            // autumn alternate they pass.
            case RAIN_N_H://雨-晚上-大雨
            case RAIN_N_M:
            case RAIN_N_L:
                return getPureColor(weatherType, RAIN_PURE_COLOR, AUTUMN_RAIN_N_PURE_COLOR);

            case RAIN_D_H://雨-大雨-中雨
            case RAIN_D_M:
            case RAIN_D_L:
                return getPureColor(weatherType, RAIN_PURE_COLOR, AUTUMN_RAIN_PURE_COLOR);

            case OVERCAST:////阴
                return getPureColor(weatherType, OVERCAST_PURE_COLOR, AUTUMN_OVERCAST_PURE_COLOR);

            // Thunder, snow, sand, smog and fog skip getPureColor, so their color does not change
            // with an autumn background.
            case THUNDER_SHOWER://雷阵雨
                return THUNDER_SHOWER_PURE_COLOR;

            case SNOW_N_H://雪-晚上-大雪-中雪
            case SNOW_N_M:
            case SNOW_N_L:
                return SNOW_N_PURE_COLOR;

            case SNOW_D_H://雪-大雪-中雪
            case SNOW_D_M:
            case SNOW_D_L:
                return SNOW_PURE_COLOR;

            case SANDSTORM:
            case SANDBLOWING:
                return SANDSTORM_PURE_COLOR;

            case SMOG_D:
                return SMOG_PURE_COLOR;

            case FOG_D:
                return FOG_PURE_COLOR;


        }

        // A type with no case above falls back to the sunny daytime pair, still subject to the
        // autumn check.
        return getPureColor(weatherType, SUNNY_PURE_COLOR, AUTUMN_SUNNY_PURE_COLOR);
    }

    /**
     * 获取主界面背景色
     */
    public static int getPureColorForMainBg(WeatherType weatherType) {
        // Follows the same branching as getPureColorForBg, with its own literal colors; here
        // SANDBLOWING has no case, so it and any other unlisted type end at NA_PURE_COLOR rather
        // than the sunny pair.
        switch (weatherType) {
            case CLEAR_D://晴天
                return getPureColor(weatherType, -16744998, -16025110);
            case CLEAR_N://晴天-晚上
                return getPureColor(weatherType, -16637126, -16437648);
            case CLOUDY_D://多云
                return getPureColor(weatherType, -10763537, -16024850);
            case CLOUDY_N://多云-晚上
                return getPureColor(weatherType, -15525800, -13226882);
            case RAIN_N_H://雨-晚上-大雨
            case RAIN_N_M:
            case RAIN_N_L:
                return getPureColor(weatherType, -16243363, -15057827);

            case RAIN_D_H://雨-大雨-中雨
            case RAIN_D_M:
            case RAIN_D_L:
                return getPureColor(weatherType, -16173159, -13341030);

            case OVERCAST:////阴
                return getPureColor(weatherType, -13999254, -14136992);

            case THUNDER_SHOWER://雷阵雨
                return -9146234;

            case SNOW_N_H://雪-晚上-大雪-中雪
            case SNOW_N_M:
            case SNOW_N_L:
                return -13627553;

            case SNOW_D_H://雪-大雪-中雪
            case SNOW_D_M:
            case SNOW_D_L:
                return -11186776;

            case SANDSTORM:
                return -2849494;

            case SMOG_D:
                return -5064782;

            case FOG_D:
                return -13845846;


        }

        return NA_PURE_COLOR;
    }


    /**
     * Calling equals on the literal means a null background type keeps pureColor instead of
     * throwing. For example, CLEAR_D with an autumn background returns AUTUMN_SUNNY_PURE_COLOR
     * instead of SUNNY_PURE_COLOR, while any other background keeps SUNNY_PURE_COLOR.
     */
    private static int getPureColor(WeatherType weatherType, int pureColor, int autumnPureColor) {
        if ("autumn_scenery".equals(SpineAnimationCache.getWeatherBgType(weatherType))) {
            pureColor = autumnPureColor;
        }
        return pureColor;
    }
}
