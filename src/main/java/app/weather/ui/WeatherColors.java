package app.weather.ui;

import app.dynamicbackground.loader.BackgroundManager;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;

/**
 * Maps each WeatherType to a background color and a text color as ARGB ints. For rain, clear,
 * cloudy and overcast types, the color pair passes through pickColor, which returns the autumn
 * color when BackgroundManager reports the autumn scene tag for that type.
 */
public class WeatherColors {

    /**
     * 根据当前天气场景选择颜色，若场景为秋天则返回秋天配色。
     */
    public static int pickColor(WeatherType type, int normalColor, int autumnColor) {
        // The literal is compared with equals, so a null tag gives the normal color.
        String scene = BackgroundManager.getScenesTagForType(type);
        if ("autumn_scenery".equals(scene)) {
            return autumnColor;
        }
        return normalColor;
    }

    /**
     * 根据天气类型返回对应的背景颜色，部分类型支持秋天场景专属配色。
     */
    public static int backgroundColor(WeatherType type) {
        // A null type throws NullPointerException at the switch. Snow, thunder, sandstorm,
        // sandblowing, smog and fog colors ignore the scene. DUST and each unlisted type get the
        // same pair as CLEAR_D.
        switch (type) {
            case RAIN_D_L:
            case RAIN_D_M:
            case RAIN_D_H: return pickColor(type, -16373386, -15121345);
            case RAIN_N_L:
            case RAIN_N_M:
            case RAIN_N_H: return pickColor(type, -16373386, -14860706);
            case SNOW_D_L:
            case SNOW_D_M:
            case SNOW_D_H: return -10665806;
            case SNOW_N_L:
            case SNOW_N_M:
            case SNOW_N_H: return -12442506;
            case CLEAR_D:  return pickColor(type, -14523567, -10721280);
            case CLEAR_N:  return pickColor(type, -16306676, -16434085);
            case CLOUDY_D: return pickColor(type, -16371147, -11575296);
            case CLOUDY_N: return pickColor(type, -16118207, -14346142);
            case OVERCAST: return pickColor(type, -14986910, -15582668);
            case THUNDER_SHOWER: return -14278353;
            case SANDSTORM:
            case SANDBLOWING:  return -5736167;
            case SMOG_D:       return -10388370;
            case FOG_D:        return -16084350;
            case DUST:         return pickColor(type, -14523567, -10721280);
            default:           return pickColor(type, -14523567, -10721280);
        }
    }

    /**
     * 根据天气类型返回对应的文字颜色。
     */
    public static int textColor(WeatherType type) {
        // With no SANDBLOWING or DUST case, those types fall to the default color here, although
        // SANDBLOWING shares the SANDSTORM background above.
        switch (type) {
            case RAIN_D_H:
            case RAIN_D_M:
            case RAIN_D_L: return pickColor(type, -16173159, -13341030);
            case RAIN_N_H:
            case RAIN_N_M:
            case RAIN_N_L: return pickColor(type, -16243363, -15057827);
            case SNOW_D_H:
            case SNOW_D_M:
            case SNOW_D_L: return -11186776;
            case SNOW_N_H:
            case SNOW_N_M:
            case SNOW_N_L: return -13627553;
            case CLOUDY_D: return pickColor(type, -10763537, -16024850);
            case CLOUDY_N: return pickColor(type, -15525800, -13226882);
            case CLEAR_D:  return pickColor(type, -16744998, -16025110);
            case CLEAR_N:  return pickColor(type, -16637126, -16437648);
            case OVERCAST: return pickColor(type, -13999254, -14136992);
            case THUNDER_SHOWER: return -9146234;
            case SANDSTORM:      return -2849494;
            case SMOG_D:         return -5064782;
            case FOG_D:          return -13845846;
            default:             return -9994701;
        }
    }
}
