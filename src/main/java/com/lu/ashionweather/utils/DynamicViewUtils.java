/*
 * Turns the current weather condition code of a WeatherInfo into a WeatherType, then turns that
 * type into background resources: bundled drawable ids, image and animation file names, share
 * images, and decoded or cropped bitmaps. The central step is getBgWeatherType, which reads the
 * code from NowInfo and a day/night flag from DateUtils. Most resource methods call it first and
 * then ask SpineAnimationCache for a SpineAnimationConfiguration, which decides between a blurred
 * image file on disk and a bundled drawable. The bitmap and view methods catch failures and fall
 * back to the bundled blurred drawable or return null. The class also decides, from network state,
 * device class, user status and stored preferences, whether to show a background-change dialog
 * that leads to BackgroundChooseActivity, and holds helpers that force a weather code or add a
 * batch of cities.
 */
package com.lu.ashionweather.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.dynamicbackground.spine.SpineAnimationCache;
import com.lu.ashionweather.dynamicbackground.spine.SpineAnimationConfiguration;
import com.lu.ashionweather.dynamicbackground.drawer.BaseDrawer;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.ashionweather.inter.IAddCityView;
import com.lu.ashionweather.newDynamicbackground.WeatherScenesPresenter;
import com.lu.ashionweather.presenter.AddCityPresenter;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.FirstTypeDialog;
import app.util.NetworkUtils;
import com.lu.imgloader.ImageResize;
import com.lu.news.city.CityInfo;
import com.lu.share.ShareBgEntity;
import com.lu.utils.LogUtil;

import java.util.Date;
import java.util.List;

import app.weather.ui.CitySelector;

public class DynamicViewUtils {
    /**
     * Resolves the background type for the city at position index of Utils.getCityList(), using
     * that entry as the key into Utils.getWeatherInfoMap(). If either collection is empty, or the
     * map has no entry for the city, null reaches the overload below and CLEAR_D comes back. An
     * out-of-range index or any exception from the lookup is swallowed, and the same CLEAR_D
     * default is returned, so callers never see a failure from this method.
     */
    public static WeatherType getBgWeatherType(int index) {
        WeatherInfo mWeatherInfo = null;
        try {
            if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0) {
                // Both size checks must pass before get(index) runs; otherwise mWeatherInfo stays
                // null and the overload returns its default.
                mWeatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(index));
            }
            return getBgWeatherType(mWeatherInfo);
        } catch (Exception e) {
            //防止崩溃
        }
        return WeatherType.CLEAR_D;
    }


    /**
     * Maps the NowInfo condition code string to one of the WeatherType constants. Codes with day
     * and night variants pick between them with isDay, while types such as OVERCAST,
     * THUNDER_SHOWER, FOG_D and SANDSTORM are used at any hour. A null info, a null NowInfo or a
     * code not listed in the switch keeps the initial CLEAR_D. For example, code "306" at night
     * gives RAIN_N_M and "104" gives OVERCAST whatever the time.
     */
    public static WeatherType getBgWeatherType(WeatherInfo weatherInfo) {
        WeatherType weatherType = WeatherType.CLEAR_D;
        if (weatherInfo != null) {
            NowInfo now = weatherInfo.getNowInfo();
            if (now != null) {
                // The day flag is worked out once from the current time and this weather info,
                // before the switch. Only the cases with two variants read it.
                boolean isDay = DateUtils.isDay(weatherInfo, new Date(), true);
                // A string switch on a null code throws NullPointerException. This method does not
                // catch it, so only callers that wrap it in a try block, such as the index
                // overload and the bitmap and view methods, fall back to a default.
                switch (now.getCode()) {
                    case "100":
                        if (isDay) {
                            weatherType = WeatherType.CLEAR_D;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;
                    case "101":
                    case "102":
                    case "103":
                        if (isDay) {
                            weatherType = WeatherType.CLOUDY_D;
                        } else {
                            weatherType = WeatherType.CLOUDY_N;
                        }
                        break;
                    case "104":
                        // Overcast has one type with no night variant, so isDay is not consulted.
                        weatherType = WeatherType.OVERCAST;
                        break;
                    // The whole 200 to 213 range is drawn as clear sky, day or night.
                    case "200":
                    case "201":
                    case "202":
                    case "203":
                    case "204":
                    case "205":
                    case "206":
                    case "207":
                    case "208":
                    case "209":
                    case "210":
                    case "211":
                    case "212":
                    case "213":
                        if (isDay) {
                            weatherType = WeatherType.CLEAR_D;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;
                    // Every code from 300 to 304 shares the single THUNDER_SHOWER type, with no
                    // day or night or intensity split.
                    case "300":
                    case "301":
                    case "302":
                    case "303":
                    case "304":
                        weatherType = WeatherType.THUNDER_SHOWER;
                        break;
                    // "399" sits with the light rain codes, so it shows the lightest rain scene.
                    case "399":
                    case "305":
                    case "309":
                    case "314":
                        if (isDay) {
                            weatherType = WeatherType.RAIN_D_L;
                        } else {
                            weatherType = WeatherType.RAIN_N_L;
                        }
                        break;
                    // Moderate intensity: these three codes give RAIN_D_M or RAIN_N_M.
                    case "306":
                    case "313":
                    case "315":
                        if (isDay) {
                            weatherType = WeatherType.RAIN_D_M;
                        } else {
                            weatherType = WeatherType.RAIN_N_M;
                        }
                        break;
                    // Heavy intensity: these eight codes give RAIN_D_H or RAIN_N_H.
                    case "307":
                    case "308":
                    case "310":
                    case "311":
                    case "312":
                    case "316":
                    case "317":
                    case "318":
                        if (isDay) {
                            weatherType = WeatherType.RAIN_D_H;
                        } else {
                            weatherType = WeatherType.RAIN_N_H;
                        }
                        break;
                    // "499" joins the light snow group together with 400, 407 and 408.
                    case "400":
                    case "407":
                    case "408":
                    case "499":
                        if (isDay) {
                            weatherType = WeatherType.SNOW_D_L;
                        } else {
                            weatherType = WeatherType.SNOW_N_L;
                        }
                        break;
                    case "401":
                    case "409":
                        if (isDay) {
                            weatherType = WeatherType.SNOW_D_M;
                        } else {
                            weatherType = WeatherType.SNOW_N_M;
                        }
                        break;
                    case "402":
                    case "403":
                    case "410":
                        if (isDay) {
                            weatherType = WeatherType.SNOW_D_H;
                        } else {
                            weatherType = WeatherType.SNOW_N_H;
                        }
                        break;
                    // These 40x codes fall outside the snow groups and show the light rain scene
                    // instead.
                    case "404":
                    case "405":
                    case "406":
                        if (isDay) {
                            weatherType = WeatherType.RAIN_D_L;
                        } else {
                            weatherType = WeatherType.RAIN_N_L;
                        }
                        break;
                    // Fog and haze below have only a "_D" type and are used both by day and by
                    // night.
                    case "500":
                    case "501":
                    case "509":
                    case "510":
                    case "514":
                    case "515":
                        weatherType = WeatherType.FOG_D;
                        break;
                    case "502":
                    case "511":
                    case "512":
                    case "513":
                        weatherType = WeatherType.SMOG_D;
                        break;
                    case "503":
                        weatherType = WeatherType.SANDBLOWING;
                        break;
                    // Dust has no night scene, so at night this code shows clear night sky
                    // instead.
                    case "504":
                        if (isDay) {
                            weatherType = WeatherType.DUST;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;
                    case "507":
                    case "508":
                        weatherType = WeatherType.SANDSTORM;
                        break;
                    // These two codes show clear sky like "100", split by time of day.
                    case "900":
                    case "901":
                        if (isDay) {
                            weatherType = WeatherType.CLEAR_D;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;
                    // Unlike "100", this code always gives CLEAR_D, even at night.
                    case "999":
                        weatherType = WeatherType.CLEAR_D;
                        break;
                }
            }
        }

        return weatherType;
    }

    /**
     * Both colour helpers share the same type lookup. They differ only in which PureColorUtils
     * table is read: getPureColorForBg here for secondary screens, and getPureColorForMainBg in
     * the next method.
     */
    public static int getPureColorBgForSecondary(WeatherInfo weatherInfo) {
        WeatherType weatherType = getBgWeatherType(weatherInfo);
        return PureColorUtils.getPureColorForBg(weatherType);
    }

    public static int getPureColorBg(WeatherInfo weatherInfo) {
        WeatherType weatherType = getBgWeatherType(weatherInfo);
        return PureColorUtils.getPureColorForMainBg(weatherType);
    }

    /**
     * Builds a ShareBgEntity from the cached configuration for the current weather type, holding
     * the id and path of the blurred share image. The config is used without a null check, so the
     * cache must return an entry for every type getBgWeatherType can produce.
     */
    public static ShareBgEntity getShareBlueBgEntity(WeatherInfo weatherInfo) {
        WeatherType weatherType = getBgWeatherType(weatherInfo);
        SpineAnimationConfiguration config = SpineAnimationCache.getInstance().getAnimationConfig(weatherType);
        ShareBgEntity bgEntity = new ShareBgEntity();
        bgEntity.bgId = config.getShareImgBlueId();
        bgEntity.bgPath = config.getShareImgBluePath();
        return bgEntity;
    }

    /**
     * Same flow as the blurred variant, but the id is read from getImgClearId while the path comes
     * from getShareImgClearPath, so the id and the path come from different config fields.
     */
    public static ShareBgEntity getShareClearBgEntity(WeatherInfo weatherInfo) {
        WeatherType weatherType = getBgWeatherType(weatherInfo);
        SpineAnimationConfiguration config = SpineAnimationCache.getInstance().getAnimationConfig(weatherType);
        ShareBgEntity bgEntity = new ShareBgEntity();
        bgEntity.bgId = config.getImgClearId();
        bgEntity.bgPath = config.getShareImgClearPath();
        return bgEntity;
    }

    /**
     * For a caller that already holds a WeatherType: it skips the weather lookup and reads the
     * same two config fields as getShareClearBgEntity.
     */
    public static ShareBgEntity getShareClearBgEntityByWeatherType(WeatherType weatherType) {
        SpineAnimationConfiguration config = SpineAnimationCache.getInstance().getAnimationConfig(weatherType);
        ShareBgEntity bgEntity = new ShareBgEntity();
        bgEntity.bgId = config.getImgClearId();
        bgEntity.bgPath = config.getShareImgClearPath();
        return bgEntity;
    }


    /**
     * The bundled clear drawable of a drawer type (each drawer type names a WeatherType).
     */
    public static int getDrawableBgId(BaseDrawer.Type type) {
        // WeatherType.valueOf throws IllegalArgumentException if a drawer type name has no
        // WeatherType constant with exactly the same name.
        return getDefaultClearBgId(WeatherType.valueOf(type.name()));
    }

    /**
     * The bundled blurred drawable of a drawer type.
     */
    public static int getDrawableVagueBgId(BaseDrawer.Type type) {
        return getDefaultBluBgId(WeatherType.valueOf(type.name()));
    }

    /**
     * Returns the bundled clear background for a type. All three rain intensities share one
     * drawable, and so do all three snow intensities, for day and night separately. A constant not
     * listed keeps clear_sunny. A null type makes the enum switch throw NullPointerException.
     */
    public static int getDefaultClearBgId(WeatherType weatherType) {
        int id = R.drawable.clear_sunny;
        switch (weatherType) {
            case CLEAR_D:
                id = R.drawable.clear_sunny;
                break;
            case CLEAR_N:
                id = R.drawable.clear_sunny_night;
                break;
            case RAIN_D_L:
            case RAIN_D_M:
            case RAIN_D_H:
                id = R.drawable.clear_rain;
                break;
            case RAIN_N_L:
            case RAIN_N_M:
            case RAIN_N_H:
                id = R.drawable.clear_rain_night;
                break;
            case THUNDER_SHOWER:
                id = R.drawable.clear_thundershower;
                break;
            case SNOW_D_L:
            case SNOW_D_M:
            case SNOW_D_H:
                id = R.drawable.clear_snow;
                break;
            case SNOW_N_L:
            case SNOW_N_M:
            case SNOW_N_H:
                id = R.drawable.clear_snow_night;
                break;
            case SANDSTORM:
                id = R.drawable.clear_duststorm;
                break;
            case SANDBLOWING:
                id = R.drawable.clear_sandblowing;
                break;
            case OVERCAST:
                id = R.drawable.clear_overcast;
                break;
            case CLOUDY_D:
                id = R.drawable.clear_cloudy;
                break;
            case CLOUDY_N:
                id = R.drawable.clear_cloudy_night;
                break;
            case SMOG_D:
                id = R.drawable.clear_haze;
                break;
            case FOG_D:
                id = R.drawable.clear_fog;
                break;
            case DUST:
                id = R.drawable.clear_dust;
                break;
        }
        return id;
    }

    /**
     * Blurred counterparts of the clear drawables, with the same grouping. The bitmap and view
     * methods below use them as the final fallback, so this is the image shown whenever a config
     * is missing or decoding fails.
     */
    public static int getDefaultBluBgId(WeatherType weatherType) {
        int id = R.drawable.blu_sunny;
        switch (weatherType) {
            case CLEAR_D:
                id = R.drawable.blu_sunny;
                break;
            case CLEAR_N:
                id = R.drawable.blu_sunny_night;
                break;
            case RAIN_D_L:
            case RAIN_D_M:
            case RAIN_D_H:
                id = R.drawable.blu_rain;
                break;
            case RAIN_N_L:
            case RAIN_N_M:
            case RAIN_N_H:
                id = R.drawable.blu_rain_night;
                break;
            case THUNDER_SHOWER:
                id = R.drawable.blu_thundershower;
                break;
            case SNOW_D_L:
            case SNOW_D_M:
            case SNOW_D_H:
                id = R.drawable.blu_snow;
                break;
            case SNOW_N_L:
            case SNOW_N_M:
            case SNOW_N_H:
                id = R.drawable.blu_snow_night;
                break;
            case SANDSTORM:
                id = R.drawable.blu_duststorm;
                break;
            case SANDBLOWING:
                id = R.drawable.blu_sandblowing;
                break;
            case OVERCAST:
                id = R.drawable.blu_overcast;
                break;
            case CLOUDY_D:
                id = R.drawable.blu_cloudy;
                break;
            case CLOUDY_N:
                id = R.drawable.blu_cloudy_night;
                break;
            case SMOG_D:
                id = R.drawable.blu_haze;
                break;
            case FOG_D:
                id = R.drawable.blu_fog;
                break;
            case DUST:
                id = R.drawable.blu_dust;
                break;
        }
        return id;
    }


    /**
     * Bundled blurred share images, grouped the same way as the other drawable tables, with the
     * same clear_sunny-style default of share_blu_sunny.
     */
    public static int getDefaultShareBluBgId(WeatherType weatherType) {
        int id = R.drawable.share_blu_sunny;
        switch (weatherType) {
            case CLEAR_D:
                id = R.drawable.share_blu_sunny;
                break;
            case CLEAR_N:
                id = R.drawable.share_blu_sunny_night;
                break;
            case RAIN_D_L:
            case RAIN_D_M:
            case RAIN_D_H:
                id = R.drawable.share_blu_rain;
                break;
            case RAIN_N_L:
            case RAIN_N_M:
            case RAIN_N_H:
                id = R.drawable.share_blu_rain_night;
                break;
            case THUNDER_SHOWER:
                id = R.drawable.share_blu_thundershower;
                break;
            case SNOW_D_L:
            case SNOW_D_M:
            case SNOW_D_H:
                id = R.drawable.share_blu_snow;
                break;
            case SNOW_N_L:
            case SNOW_N_M:
            case SNOW_N_H:
                id = R.drawable.share_blu_snow_night;
                break;
            case SANDSTORM:
                id = R.drawable.share_blu_duststorm;
                break;
            case SANDBLOWING:
                id = R.drawable.share_blu_sandblowing;
                break;
            case OVERCAST:
                id = R.drawable.share_blu_overcast;
                break;
            case CLOUDY_D:
                id = R.drawable.share_blu_cloudy;
                break;
            case CLOUDY_N:
                id = R.drawable.share_blu_cloudy_night;
                break;
            case SMOG_D:
                id = R.drawable.share_blu_haze;
                break;
            case FOG_D:
                id = R.drawable.share_blu_fog;
                break;
            case DUST:
                id = R.drawable.share_blu_dust;
                break;
        }
        return id;
    }

    /**
     * Overwrites the condition code of the given info's NowInfo in place and returns the same
     * object, so later getBgWeatherType calls see the forced weather. Indexes 0 to 22 each set a
     * code, and several repeat one: both 2 and 13 set "101". Any other index leaves the code as it
     * was. For example, index 6 sets "306", which becomes RAIN_D_M by day. A null NowInfo throws
     * for any index from 0 to 22.
     */
    public static WeatherInfo changeWeather(WeatherInfo weatherInfo, int index) {
        switch (index) {
            case 0:
                weatherInfo.getNowInfo().setCode("100");
                break;
            case 1:
                weatherInfo.getNowInfo().setCode("305");
                break;
            case 2:
                weatherInfo.getNowInfo().setCode("101");
                break;
            case 3:
                weatherInfo.getNowInfo().setCode("400");
                break;
            case 4:
                weatherInfo.getNowInfo().setCode("104");
                break;
            case 5:
                weatherInfo.getNowInfo().setCode("500");
                break;
            case 6:
                weatherInfo.getNowInfo().setCode("306");
                break;
            case 7:
                weatherInfo.getNowInfo().setCode("402");
                break;
            case 8:
                weatherInfo.getNowInfo().setCode("503");
                break;
            case 9:
                weatherInfo.getNowInfo().setCode("403");
                break;
            case 10:
                weatherInfo.getNowInfo().setCode("307");
                break;
            case 11:
                weatherInfo.getNowInfo().setCode("302");
                break;
            case 12:
                weatherInfo.getNowInfo().setCode("507");
                break;
            case 13:
                weatherInfo.getNowInfo().setCode("101");
                break;
            case 14:
                weatherInfo.getNowInfo().setCode("307");
                break;
            case 15:
                weatherInfo.getNowInfo().setCode("100");
                break;
            case 16:
                weatherInfo.getNowInfo().setCode("401");
                break;
            case 17:
                weatherInfo.getNowInfo().setCode("502");
                break;
            case 18:
                weatherInfo.getNowInfo().setCode("504");
                break;
            case 19:
                weatherInfo.getNowInfo().setCode("402");
                break;
            case 20:
                weatherInfo.getNowInfo().setCode("306");
                break;
            case 21:
                weatherInfo.getNowInfo().setCode("403");
                break;
            case 22:
                weatherInfo.getNowInfo().setCode("305");
                break;
        }
        return weatherInfo;
    }


    /**
     * Swaps a day type for its night type when currentHour is greater than 12, so hour 13 switches
     * and hour 12 keeps the day type. Types without a night variant, such as OVERCAST or FOG_D,
     * come back unchanged. For example, RAIN_D_H with currentHour 20 gives RAIN_N_H, and with 9 it
     * stays RAIN_D_H.
     */
    private static WeatherType changeNightWeatherType(WeatherType weatherType, int currentHour) {
        if (currentHour > 12) {
            if (weatherType == WeatherType.CLEAR_D) {
                weatherType = WeatherType.CLEAR_N;
            } else if (weatherType == WeatherType.CLOUDY_D) {
                weatherType = WeatherType.CLOUDY_N;
            } else if (weatherType == WeatherType.RAIN_D_L) {
                weatherType = WeatherType.RAIN_N_L;
            } else if (weatherType == WeatherType.RAIN_D_M) {
                weatherType = WeatherType.RAIN_N_M;
            } else if (weatherType == WeatherType.RAIN_D_H) {
                weatherType = WeatherType.RAIN_N_H;
            } else if (weatherType == WeatherType.SNOW_D_M) {
                weatherType = WeatherType.SNOW_N_M;
            } else if (weatherType == WeatherType.SNOW_D_H) {
                weatherType = WeatherType.SNOW_N_H;
            } else if (weatherType == WeatherType.SNOW_D_L) {
                weatherType = WeatherType.SNOW_N_L;
            }
        }
        return weatherType;
    }

    /**
     * Gives every rain and snow intensity its own animation name. getAnimationFileName below
     * collapses them instead: RAIN_D_M gives "rain_zhong" here but "rain" there.
     */
    public static String getAnimationName(WeatherType weatherType) {
        String name = "";
        switch (weatherType) {
            case CLEAR_D:
                name = "sunny";
                break;
            case CLEAR_N:
                name = "sunny_night";
                break;
            case RAIN_D_H:
                name = "rain_da";
                break;
            case RAIN_D_M:
                name = "rain_zhong";
                break;
            case RAIN_D_L:
                name = "rain_xiao";
                break;
            case RAIN_N_H:
                name = "rain_night_da";
                break;
            case RAIN_N_M:
                name = "rain_night_zhong";
                break;
            case RAIN_N_L:
                name = "rain_night_xiao";
                break;
            case THUNDER_SHOWER:
                name = "thundershower";
                break;
            case SNOW_D_H:
                name = "snow_da";
                break;
            case SNOW_D_M:
                name = "snow_zhong";
                break;
            case SNOW_D_L:
                name = "snow_xiao";
                break;
            case SNOW_N_H:
                name = "snow_night_da";
                break;
            case SNOW_N_M:
                name = "snow_night_zhong";
                break;
            case SNOW_N_L:
                name = "snow_night_xiao";
                break;
            case SANDSTORM:
                name = "duststorm";
                break;
            case SANDBLOWING:
                name = "sandstream";
                break;
            case OVERCAST:
                name = "overcast";
                break;
            case CLOUDY_D:
                name = "cloudy";
                break;
            case CLOUDY_N:
                name = "cloudy_night";
                break;
            case SMOG_D:
                name = "haze";
                break;
            case FOG_D:
                name = "fog";
                break;
            case DUST:
                name = "dust";
                break;
        }
        return name;
    }


    /**
     * File names are shared across intensities, giving four rain or snow files: day and night for
     * each. SANDBLOWING maps to "sandstream" here, while the background name tables use
     * "sandblowing". Any type not listed keeps "sunny".
     */
    public static String getAnimationFileName(WeatherType weatherType) {
        String name = "sunny";
        switch (weatherType) {
            case CLEAR_D:
                name = "sunny";
                break;
            case CLEAR_N:
                name = "sunny_night";
                break;
            case RAIN_D_H:
            case RAIN_D_M:
            case RAIN_D_L:
                name = "rain";
                break;
            case RAIN_N_H:
            case RAIN_N_M:
            case RAIN_N_L:
                name = "rain_night";
                break;
            case THUNDER_SHOWER:
                name = "thundershower";
                break;
            case SNOW_D_H:
            case SNOW_D_M:
            case SNOW_D_L:
                name = "snow";
                break;
            case SNOW_N_H:
            case SNOW_N_M:
            case SNOW_N_L:
                name = "snow_night";
                break;
            case SANDSTORM:
                name = "duststorm";
                break;
            case SANDBLOWING:
                name = "sandstream";
                break;
            case OVERCAST:
                name = "overcast";
                break;
            case CLOUDY_D:
                name = "cloudy";
                break;
            case CLOUDY_N:
                name = "cloudy_night";
                break;
            case SMOG_D:
                name = "haze";
                break;
            case FOG_D:
                name = "fog";
                break;
            case DUST:
                name = "dust";
                break;
        }
        return name;
    }

    /**
     * Blurred background image file names in WebP format, grouped exactly like getDefaultBluBgId,
     * so a name and its bundled drawable describe the same scene.
     */
    public static String getBluBgName(WeatherType weatherType) {
        String name = "blu_sunny.webp";
        switch (weatherType) {
            case CLEAR_D:
                name = "blu_sunny.webp";
                break;
            case CLEAR_N:
                name = "blu_sunny_night.webp";
                break;
            case RAIN_D_H:
            case RAIN_D_M:
            case RAIN_D_L:
                name = "blu_rain.webp";
                break;
            case RAIN_N_H:
            case RAIN_N_M:
            case RAIN_N_L:
                name = "blu_rain_night.webp";
                break;
            case THUNDER_SHOWER:
                name = "blu_thundershower.webp";
                break;
            case SNOW_D_H:
            case SNOW_D_M:
            case SNOW_D_L:
                name = "blu_snow.webp";
                break;
            case SNOW_N_H:
            case SNOW_N_M:
            case SNOW_N_L:
                name = "blu_snow_night.webp";
                break;
            case SANDSTORM:
                name = "blu_duststorm.webp";
                break;
            case SANDBLOWING:
                name = "blu_sandblowing.webp";
                break;
            case OVERCAST:
                name = "blu_overcast.webp";
                break;
            case CLOUDY_D:
                name = "blu_cloudy.webp";
                break;
            case CLOUDY_N:
                name = "blu_cloudy_night.webp";
                break;
            case SMOG_D:
                name = "blu_haze.webp";
                break;
            case FOG_D:
                name = "blu_fog.webp";
                break;
            case DUST:
                name = "blu_dust.webp";
                break;
        }
        return name;
    }


    /**
     * Share-sized blurred image file names, with the same grouping and the same share_blu_ prefix
     * as the bundled share drawables.
     */
    public static String getShareBluBgName(WeatherType weatherType) {
        String name = "share_blu_sunny.webp";
        switch (weatherType) {
            case CLEAR_D:
                name = "share_blu_sunny.webp";
                break;
            case CLEAR_N:
                name = "share_blu_sunny_night.webp";
                break;
            case RAIN_D_H:
            case RAIN_D_M:
            case RAIN_D_L:
                name = "share_blu_rain.webp";
                break;
            case RAIN_N_H:
            case RAIN_N_M:
            case RAIN_N_L:
                name = "share_blu_rain_night.webp";
                break;
            case THUNDER_SHOWER:
                name = "share_blu_thundershower.webp";
                break;
            case SNOW_D_H:
            case SNOW_D_M:
            case SNOW_D_L:
                name = "share_blu_snow.webp";
                break;
            case SNOW_N_H:
            case SNOW_N_M:
            case SNOW_N_L:
                name = "share_blu_snow_night.webp";
                break;
            case SANDSTORM:
                name = "share_blu_duststorm.webp";
                break;
            case SANDBLOWING:
                name = "share_blu_sandblowing.webp";
                break;
            case OVERCAST:
                name = "share_blu_overcast.webp";
                break;
            case CLOUDY_D:
                name = "share_blu_cloudy.webp";
                break;
            case CLOUDY_N:
                name = "share_blu_cloudy_night.webp";
                break;
            case SMOG_D:
                name = "share_blu_haze.webp";
                break;
            case FOG_D:
                name = "share_blu_fog.webp";
                break;
            case DUST:
                name = "share_blu_dust.webp";
                break;
        }
        return name;
    }

    /**
     * Share-sized clear image file names, grouped like the blurred ones but with a share_clear_
     * prefix.
     */
    public static String getShareClearBgName(WeatherType weatherType) {
        String name = "share_clear_sunny.webp";
        switch (weatherType) {
            case CLEAR_D:
                name = "share_clear_sunny.webp";
                break;
            case CLEAR_N:
                name = "share_clear_sunny_night.webp";
                break;
            case RAIN_D_H:
            case RAIN_D_M:
            case RAIN_D_L:
                name = "share_clear_rain.webp";
                break;
            case RAIN_N_H:
            case RAIN_N_M:
            case RAIN_N_L:
                name = "share_clear_rain_night.webp";
                break;
            case THUNDER_SHOWER:
                name = "share_clear_thundershower.webp";
                break;
            case SNOW_D_H:
            case SNOW_D_M:
            case SNOW_D_L:
                name = "share_clear_snow.webp";
                break;
            case SNOW_N_H:
            case SNOW_N_M:
            case SNOW_N_L:
                name = "share_clear_snow_night.webp";
                break;
            case SANDSTORM:
                name = "share_clear_duststorm.webp";
                break;
            case SANDBLOWING:
                name = "share_clear_sandblowing.webp";
                break;
            case OVERCAST:
                name = "share_clear_overcast.webp";
                break;
            case CLOUDY_D:
                name = "share_clear_cloudy.webp";
                break;
            case CLOUDY_N:
                name = "share_clear_cloudy_night.webp";
                break;
            case SMOG_D:
                name = "share_clear_haze.webp";
                break;
            case FOG_D:
                name = "share_clear_fog.webp";
                break;
            case DUST:
                name = "share_clear_dust.webp";
                break;
        }
        return name;
    }

    /**
     * Sets the view's background to the blurred image for the current weather. It tries three
     * sources in order: the blurred file from the config when the config is marked SDK and has a
     * non-empty path, then the config's bundled blurred id, then the default blurred drawable when
     * the cache returned no config. Any exception leads to one more attempt with the default
     * drawable.
     */
    public static void setWeatherBluBg(View view, WeatherInfo weatherInfo) {
        WeatherType weatherType = null;
        try {
            weatherType = getBgWeatherType(weatherInfo);
            SpineAnimationConfiguration config = SpineAnimationCache.getInstance().getAnimationConfig(weatherType);
            if (config != null) {
                if (config.isSDK() && !TextUtils.isEmpty(config.getImgBluredPath())) {
                    // The file is decoded and scaled to the screen size stored in
                    // AppConstant.StaticVariable, so those fields must be set before this runs.
                    Bitmap bitmap = ImageResize.resizeBitmap(config.getImgBluredPath(), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, true);
                    view.setBackground(new BitmapDrawable(bitmap));
                    LogUtil.i("使用SDK中 模糊图片资源");
                } else {
                    view.setBackgroundResource(config.getImgBluredId());
                    LogUtil.i("资源未下载使用默认的模糊图片资源");
                }
            } else {
                LogUtil.i("未找到资源配置 使用默认的模糊图片资源");
                view.setBackgroundResource(getDefaultBluBgId(weatherType));
            }
        } catch (Exception e) {
            //出错时使用默认的模糊背景
            if (view != null && weatherType != null) {
                // A nested try, so that a failure of the fallback is also swallowed rather than
                // thrown to the caller.
                try {
                    view.setBackgroundResource(getDefaultBluBgId(weatherType));
                    LogUtil.i("设置异常 使用默认的模糊图片资源");
                } catch (Exception ex) {
                    //防止崩溃
                }
            }
        }
    }

    /**
     * Follows the same source order as setWeatherBluBg but returns the decoded bitmap. Bundled ids
     * are decoded through the application context and scaled to the stored screen size. It returns
     * null only when both the main path and the fallback fail. If weatherType is still null,
     * getDefaultBluBgId throws inside the fallback and null comes back.
     */
    public static Bitmap getBitmapWeatherBluBg(WeatherInfo weatherInfo) {
        WeatherType weatherType = null;
        try {
            weatherType = getBgWeatherType(weatherInfo);
            SpineAnimationConfiguration config = SpineAnimationCache.getInstance().getAnimationConfig(weatherType);
            if (config != null) {
                if (config.isSDK() && !TextUtils.isEmpty(config.getImgBluredPath())) {
                    return ImageResize.resizeBitmap(config.getImgBluredPath(), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, true);
                } else {
                    return ImageResize.resizeBitmap(MyApplication.getContext(),config.getImgBluredId(), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, true);
                }
            } else {
                return ImageResize.resizeBitmap(MyApplication.getContext(), getDefaultBluBgId(weatherType), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, true);
            }
        } catch (Exception e) {
            //出错时使用默认的模糊背景
            try {
                return ImageResize.resizeBitmap(MyApplication.getContext(), getDefaultBluBgId(weatherType), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, true);
            } catch (Exception ex) {
                //防止崩溃
            }
        }
        return null;
    }

    /**
     * Same source order and fallback as getBitmapWeatherBluBg, but ImageResize.cropBitmap is
     * called with the screen size and the region x, y, width, height, and a cropped bitmap comes
     * back. Null is returned when both attempts fail.
     */
    public static Bitmap cropBitmapWeatherBluBg(WeatherInfo weatherInfo, int x, int y, int width, int height) {
        WeatherType weatherType = null;
        try {
            weatherType = getBgWeatherType(weatherInfo);
            SpineAnimationConfiguration config = SpineAnimationCache.getInstance().getAnimationConfig(weatherType);
            if (config != null) {
                if (config.isSDK() && !TextUtils.isEmpty(config.getImgBluredPath())) {
                    return ImageResize.cropBitmap(config.getImgBluredPath(), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, x, y, width, height);
                } else {
                    return ImageResize.cropBitmap(config.getImgBluredId(), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, x, y, width, height);
                }
            } else {
                return ImageResize.cropBitmap(getDefaultBluBgId(weatherType), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, x, y, width, height);
            }
        } catch (Exception e) {
            //出错时使用默认的模糊背景
            try {
                return ImageResize.cropBitmap(getDefaultBluBgId(weatherType), AppConstant.StaticVariable.screenWidth, AppConstant.StaticVariable.screenHeight, x, y, width, height);
            } catch (Exception ex) {
                //防止崩溃
            }
        }
        return null;
    }

    /**
     * Does nothing for a null view or null weather info. When cropping yields null, the ImageView
     * keeps whatever image it already had.
     */
    public static void setCropBitmapWeatherBluBg(ImageView view, WeatherInfo weatherInfo, int x, int y, int width, int height) {
        if (view == null || weatherInfo == null) {
            return;
        }
        Bitmap bitmap = cropBitmapWeatherBluBg(weatherInfo, x, y, width, height);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    //显示天气背景更换对话框
    public static void showNewWeatherBgDialog(final Activity activity) {
        // The whole method sits in a catch-all, so a failure while building or showing the dialog
        // is swallowed.
        try {
            // A null or destroyed activity cannot host the dialog, so the method returns before
            // anything is created.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // isShowBgChangeDialog also writes the stored tag. A true result is therefore given
            // once per tag value, and a second call in a row returns false.
            if (!isShowBgChangeDialog()) {
                return;
            }
            final FirstTypeDialog dialog = new FirstTypeDialog(activity);
            dialog.setViewData(activity.getResources().getString(R.string.permission_location_title), activity.getResources().getString(R.string.weather_bg_change), activity.getResources().getString(R.string.to_use), "", activity.getResources().getString(R.string.cancel));
            dialog.setLeftListener(new FirstTypeDialog.OnClickLeftListener() {
                @Override
                public void onClick(View view) {
                    // Guards against a quick second tap starting the chooser activity twice.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Opens the background chooser, then records an analytics event for the "use"
                    // option.
                    activity.startActivity(new Intent(activity, BackgroundChooseActivity.class));
                    UmengUtils.onEvent(BaseApplication.getContext(), "BackgroundUpdate_Popup", "Options", "去使用");
                }
            });
            dialog.setRightListener(new FirstTypeDialog.OnClickRightListener() {
                @Override
                public void onClick(View view) {
                    // The same double-tap guard, so a rapid second tap neither dismisses twice nor
                    // logs a second event.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The cancel button dismisses the dialog first and then records its own
                    // analytics event.
                    dialog.dismiss();
                    UmengUtils.onEvent(BaseApplication.getContext(), "BackgroundUpdate_Popup", "Options", "取消");
                }

                // The two-argument callback is required by OnClickRightListener and is left empty
                // here.
                @Override
                public void onClick(View view, String data) {
                }
            });
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Decides whether the background-change dialog should appear, checking in order: network,
     * device class, user status and the presenter flag, a saved background list, and the stored
     * tag. Every false branch after the device check first stores the current DefaultScenesTag, as
     * does the true branch. So once the tag is written, later calls return false until
     * DefaultScenesTag changes. For example, stored "A", current "B" and a saved list: "B" is
     * written and true is returned; the next call reads "B" and returns false.
     */
    private static boolean isShowBgChangeDialog() {
        // The first two checks return false without writing the tag, so the dialog can still
        // appear later once the device is online.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getContext())) {
            return false;
        }
        // Reads the device-class flag from com.lu.AppConstant, a different class from the imported
        // com.lu.ashionweather.AppConstant.
        if (com.lu.AppConstant.StaticVairable.isLowPhone) {
            return false;
        }
        // Stores the tag before returning, so that a user skipped here is not offered the dialog
        // later for the same tag.
        if (BaseApplication.isNewUser() || !WeatherScenesPresenter.isNeedShowDialogChange) {
            //新用户不需要弹出对话框
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), "DEFAULT_WEATHERAGE_BG_CHANGE", WeatherScenesPresenter.DefaultScenesTag);
            return false;
        }
        //判断是否有选择背景 没有选择 默认的背景不需要弹出框 有选择是选择了默认 也不要弹出
        List<BackgroundEntity> mData = SharedPreferenceUtils.getDataList(MyApplication.getContext(), "spWeatherBackground", BackgroundEntity.class);
        // A missing or empty list also records the tag, so the dialog is skipped for this tag from
        // now on.
        if (mData == null || mData.size() == 0) {
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), "DEFAULT_WEATHERAGE_BG_CHANGE", WeatherScenesPresenter.DefaultScenesTag);
            return false;
        }
        // A key that was never written yields the supplied default.
        String defaultTag = SharedPreferenceUtils.getString(BaseApplication.getContext(), "DEFAULT_WEATHERAGE_BG_CHANGE", "");
        // Only a tag that differs from the current one leads to showing the dialog, and it is
        // replaced before returning so the check succeeds once.
        if (!WeatherScenesPresenter.DefaultScenesTag.equals(defaultTag)) {
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), "DEFAULT_WEATHERAGE_BG_CHANGE", WeatherScenesPresenter.DefaultScenesTag);
            return true;
        }
        return false;
    }


    /**
     * Loads the city list through AddCityPresenter and, in its callback, passes the first 25
     * entries in list order to CitySelector.onCitySelected. The list must hold at least 25
     * entries; a shorter list makes list.get throw IndexOutOfBoundsException inside the callback.
     */
    public static void saveTestCity() {
        AddCityPresenter presenter = new AddCityPresenter(new IAddCityView() {
            @Override
            public void getCityInfoList(List<CityInfo> list) {
                for (int i = 0; i < 25; i++) {
                    CitySelector.onCitySelected(list.get(i));
                }
            }
        });
        // Starts the lookup; the callback above runs when the presenter delivers the list.
        presenter.getCityInfoList();
    }

}
