/*
 * Maps a city's current weather condition code to a WeatherType, then turns that type into what is
 * drawn for it: icon and background resource ids, blur and share file names, text colors and the
 * files of a BackgroundLoader. getWeatherType is the hub, and many entry points call it first.
 * They then either switch on the type or ask BackgroundManager for that type's loader. The blur
 * paths prefer the loader's downloaded atlas when it is ready, fall back to the loader's packaged
 * resource ids, and finally to the fixed ids in getBlurWeatherBackground. needShowBgChangeDialog
 * and showBgChangeDialog keep a season key in preferences so the background-change prompt is
 * offered once per new key.
 */
package app.weather.ui;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.WeatherUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.share.ShareBgEntity;

import java.util.Date;
import java.util.List;

import app.config.AppState;
import app.dynamicbackground.loader.BackgroundLoader;
import app.dynamicbackground.loader.BackgroundManager;
import app.image.BitmapUtils;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.update.dialog.EditDialog;
import app.util.DeviceUtils;
import app.util.Logger;
import weather.background.scenes.WeatherBackgroundManager;

/**
 * 天气背景图片类
 */
public class WeatherBackgrounds {
    /**
     * Resolves the WeatherInfo of the city at position in WeatherUtils' city list and maps it
     * through getWeatherType, so the result is always a type and never an exception.
     */
    public static WeatherType getWeatherTypeAt(int position) {
        WeatherInfo weatherInfo;
        try {
            //防止集合为空
            if (WeatherUtils.getWeatherMap().size() > 0 && WeatherUtils.getCityList().size() > 0) {
                // position indexes the city list, so an index past its end throws and the catch
                // below turns that into CLEAR_D. A city missing from the map gives null, which
                // getWeatherType also maps to CLEAR_D.
                weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(position));
            } else {
                weatherInfo = null;
            }
            return getWeatherType(weatherInfo);
        } catch (Exception e) {
            // Any failure lands here, including one thrown inside getWeatherType such as a null
            // code, so callers get the clear-day type instead.
            return WeatherType.CLEAR_D;
        }
    }

    /**
     * Starts from CLEAR_D and keeps it when weatherInfo, its NowInfo, or a matching code is
     * absent, so codes with no case also render as clear day. The code is switched on as a String,
     * so a null code throws NullPointerException out of this method; only getWeatherTypeAt catches
     * it.
     */
    public static WeatherType getWeatherType(WeatherInfo weatherInfo) {
        WeatherType weatherType = WeatherType.CLEAR_D;

        if (weatherInfo != null) {

            NowInfo nowInfo = weatherInfo.getNowInfo();

            if (nowInfo != null) {
                // Computed once from the current time, before the switch, even for codes whose type
                // does not depend on it. True by day: each case gives its _D type then, as
                // DynamicViewUtils.getBgWeatherType does with isDay.
                boolean night = DateUtils.checkDayTime(weatherInfo,new Date(),true);

                String code = nowInfo.getCode();
                // 按和风天气现象代码映射背景类型
                switch (code) {
                    // Worked example: code "100" gives CLEAR_D while checkDayTime returns true and
                    // CLEAR_N when it returns false; the paired cases below follow the same
                    // pattern.
                    case "100":
                        if (night) {
                            weatherType = WeatherType.CLEAR_D;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;

                    case "101":
                    case "102":
                    case "103":
                        if (night) {
                            weatherType = WeatherType.CLOUDY_D;
                        } else {
                            weatherType = WeatherType.CLOUDY_N;
                        }
                        break;

                    // 104 ignores the day flag and always yields OVERCAST.
                    case "104":
                        weatherType = WeatherType.OVERCAST;
                        break;

                    // The whole 200 to 213 range takes the same pair as "100", so these codes show
                    // a clear sky.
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
                        if (night) {
                            weatherType = WeatherType.CLEAR_D;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;

                    // 300 to 304 give THUNDER_SHOWER whatever the flag.
                    case "300":
                    case "301":
                    case "302":
                    case "303":
                    case "304":
                        weatherType = WeatherType.THUNDER_SHOWER;
                        break;

                    // Rain is split into light, medium and heavy groups. Example: "309" with the
                    // flag true gives RAIN_D_L and with it false gives RAIN_N_L; the 306 and 307
                    // groups map the same way to the _M and _H levels.
                    case "305":
                    case "309":
                    case "314":
                    case "399":
                        if (night) {
                            weatherType = WeatherType.RAIN_D_L;
                        } else {
                            weatherType = WeatherType.RAIN_N_L;
                        }
                        break;

                    case "306":
                    case "313":
                    case "315":
                        if (night) {
                            weatherType = WeatherType.RAIN_D_M;
                        } else {
                            weatherType = WeatherType.RAIN_N_M;
                        }
                        break;

                    case "307":
                    case "308":
                    case "310":
                    case "311":
                    case "312":
                    case "316":
                    case "317":
                    case "318":
                        if (night) {
                            weatherType = WeatherType.RAIN_D_H;
                        } else {
                            weatherType = WeatherType.RAIN_N_H;
                        }
                        break;

                    // Snow uses the same three-level split as rain. Example: "409" by day gives
                    // SNOW_D_M.
                    case "400":
                    case "407":
                    case "408":
                    case "499":
                        if (night) {
                            weatherType = WeatherType.SNOW_D_L;
                        } else {
                            weatherType = WeatherType.SNOW_N_L;
                        }
                        break;

                    case "401":
                    case "409":
                        if (night) {
                            weatherType = WeatherType.SNOW_D_M;
                        } else {
                            weatherType = WeatherType.SNOW_N_M;
                        }
                        break;

                    case "402":
                    case "403":
                    case "410":
                        if (night) {
                            weatherType = WeatherType.SNOW_D_H;
                        } else {
                            weatherType = WeatherType.SNOW_N_H;
                        }
                        break;

                    // 404 to 406 share the light-rain pair rather than a snow pair.
                    case "404":
                    case "405":
                    case "406":
                        if (night) {
                            weatherType = WeatherType.RAIN_D_L;
                        } else {
                            weatherType = WeatherType.RAIN_N_L;
                        }
                        break;

                    // Fog and smog codes ignore the flag and always take the _D types.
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

                    // 504 is the only code whose two outcomes differ in kind: DUST when the flag
                    // is true, CLEAR_N otherwise.
                    case "504":
                        if (night) {
                            weatherType = WeatherType.DUST;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;

                    case "507":
                    case "508":
                        weatherType = WeatherType.SANDSTORM;
                        break;

                    // 900 and 901 take the same pair as "100".
                    case "900":
                    case "901":
                        if (night) {
                            weatherType = WeatherType.CLEAR_D;
                        } else {
                            weatherType = WeatherType.CLEAR_N;
                        }
                        break;

                    // 999 is listed on its own but yields the same CLEAR_D as an unlisted code.
                    case "999":
                        weatherType = WeatherType.CLEAR_D;
                        break;

                }

            }
        }

        return weatherType;
    }

    /**
     * Switches the type to a fixed drawable id. CLEAR_D has no case of its own and, like any
     * unlisted type, gets the default id. Light, medium and heavy rain or snow share one id for
     * each day or night side. A null type throws NullPointerException from the enum switch.
     */
    public static int getIconResId(WeatherType weatherType) {
        int resId;
        switch(weatherType){

            case CLEAR_N:
                resId = 2131233272;
                break;

            case CLOUDY_D:
                resId = 2131233259;
                break;

            case CLOUDY_N:
                resId = 2131233260;
                break;

            case OVERCAST:
                resId = 2131233265;
                break;

            case RAIN_D_L:
            case RAIN_D_M:
            case RAIN_D_H:
                resId = 2131233266;
                break;

            case RAIN_N_L:
            case RAIN_N_M:
            case RAIN_N_H:
                resId = 2131233267;
                break;

            case SNOW_D_L:
            case SNOW_D_M:
            case SNOW_D_H:
                resId = 2131233269;
                break;

            case SNOW_N_L:
            case SNOW_N_M:
            case SNOW_N_H:
                resId = 2131233270;
                break;

            case FOG_D:
                resId = 2131233263;
                break;

            case SMOG_D:
                resId = 2131233264;
                break;

            case SANDBLOWING:
                resId = 2131233268;
                break;

            case SANDSTORM:
                resId = 2131233262;
                break;

            case DUST:
                resId = 2131233261;
                break;

            case THUNDER_SHOWER:
                resId = 2131233273;
                break;


            default:
                resId = 2131233271;
                break;
        }
        return resId;
    }

    /**
     * 设置模糊天气背景
     * @param view container view
     * @param weatherInfo weather info
     */
    public static void setBlurBackground(View view, WeatherInfo weatherInfo) {

        // The float multiply makes this a real quotient of maxRetry over retryCount, not integer
        // division: 2340 and 1080 give about 2.17, where int division would give 2. A zero
        // retryCount gives Infinity, or NaN when both are zero, instead of throwing. This runs
        // outside the try, so an exception from isSmallRatio reaches the caller.
        boolean smallRatio = DeviceUtils.isSmallRatio(1.0f * AppState.maxRetry / AppState.retryCount);

        // Declared before the try so the catch can tell whether the type was resolved; it stays
        // null when getWeatherType throws.
        WeatherType weatherType = null;

        try {
            weatherType = getWeatherType(weatherInfo);

            // With no loader configured for the type, the fixed blur id for the type and ratio is
            // used and nothing else is tried.
            BackgroundLoader bgLoader = BackgroundManager.getInstance().get(weatherType);

            if(bgLoader == null){
                Logger.info("未找到资源配置 使用默认的模糊图片资源");
                view.setBackgroundResource(WeatherBackgrounds.getBlurWeatherBackground(weatherType, smallRatio));
                return;
            }

            // The downloaded atlas is used only when the loader reports ready and its path is
            // non-empty; otherwise the loader's packaged resource ids are used.
            if(bgLoader.isReady() && !TextUtils.isEmpty(bgLoader.getAtlasPath())){

                String path = bgLoader.getAtlasPath();
                Bitmap bkg;
                // The alternate atlas replaces the main one only on a small ratio and only when
                // its path is non-empty.
                if (smallRatio && !TextUtils.isEmpty(bgLoader.getAtlasPathAlt())) {
                    path = bgLoader.getAtlasPathAlt();
                }

                // The requested size pairs retryCount as width with maxRetry as height, the
                // inverse of the quotient used for smallRatio above.
                int reqWidth = AppState.retryCount;
                int reqHeight = AppState.maxRetry;
                bkg = BitmapUtils.decodeFileSampled(path, reqWidth, reqHeight, true);


                Drawable drawable = new BitmapDrawable(bkg);

                view.setBackground(drawable);

                Logger.info("使用SDK中 模糊图片资源");
            }else {

                // A small ratio takes getWidthLarge, otherwise getWidthNormal; both are used
                // directly as resource ids.
                int resId = smallRatio ? bgLoader.getWidthLarge() : bgLoader.getWidthNormal();

                view.setBackgroundResource(resId);

                Logger.info("资源未下载使用默认的模糊图片资源");
            }
        } catch (Exception e) {
            // The fallback runs only if the type was resolved and the view exists. If it also
            // throws, the view keeps whatever background it already had.
            if(view != null && weatherType != null) {
                try {
                    view.setBackgroundResource(WeatherBackgrounds.getBlurWeatherBackground(weatherType, smallRatio));
                    Logger.info("设置异常 使用默认的模糊图片资源");
                }catch (Exception e1){
                    // do nothing
                }
            }
        }

    }


    /**
     * Makes the same three-tier choice as setBlurBackground, but returns a Bitmap for the region
     * x, y, width, height instead of setting a view. smallRatio comes from the screen ratio of the
     * application context rather than from the AppState quotient.
     */
    public static Bitmap loadBlurBitmap(WeatherInfo weatherInfo, int x, int y, int width, int height) {

        boolean smallRatio = DeviceUtils.isSmallRatio(DeviceUtils.getScreenRatio(BaseApplication.getAppContext()));

        WeatherType weatherType = null;

        try {
            weatherType = getWeatherType(weatherInfo);

            BackgroundLoader bgLoader = BackgroundManager.getInstance().get(weatherType);

            if(bgLoader == null){
                // No loader for the type, so the region is cut from the fixed blur resource at the
                // requested size.
                return BitmapUtils.decodeResource(getBlurWeatherBackground(weatherType, smallRatio), AppState.retryCount, AppState.maxRetry, x, y, width, height);
            }

            // The same readiness test as setBlurBackground, followed by the same choice between
            // the main and the alternate atlas path.
            if(bgLoader.isReady() && !TextUtils.isEmpty(bgLoader.getAtlasPath())){
                String path = bgLoader.getAtlasPath();
                if (smallRatio && !TextUtils.isEmpty(bgLoader.getAtlasPathAlt())) {
                    path = bgLoader.getAtlasPathAlt();
                }

                return BitmapUtils.decodeFile(path, AppState.retryCount, AppState.maxRetry, x, y, width, height);

            }else {
                // Packaged ids from the loader, chosen by ratio exactly as in setBlurBackground.
                int resId = smallRatio ? bgLoader.getWidthLarge() : bgLoader.getWidthNormal();
                return BitmapUtils.decodeResource(resId, AppState.retryCount, AppState.maxRetry, x, y, width, height);
            }
        } catch (Exception e) {
            // If getWeatherType threw, weatherType is still null and the enum switch in
            // getBlurWeatherBackground throws too. That path ends in the inner catch and returns
            // null.
            try {
                return BitmapUtils.decodeResource(getBlurWeatherBackground(weatherType, smallRatio), AppState.retryCount, AppState.maxRetry, x, y, width, height);
            }catch (Exception e1){
                return null;
            }
        }

    }

    /**
     * 设置模糊背景图片
     * @param imageView background
     * @param weatherInfo weather info
     */
    public static void showBlurBackground(ImageView imageView, WeatherInfo weatherInfo, int x, int y, int width, int height) {

        // Both arguments must be present. A null weatherInfo would otherwise resolve to CLEAR_D,
        // but here it leaves the image untouched.
        if(imageView == null || weatherInfo == null){
            return;
        }

        Bitmap bitmap = loadBlurBitmap(weatherInfo, x, y, width, height);

        // A null bitmap keeps the previous image rather than clearing it.
        if(bitmap != null){
            imageView.setImageBitmap(bitmap);
        }
    }


    /**
     * 模糊背景资源
     * @param weatherType type
     * @return res
     */
    public static int getBlurWeatherBackground(WeatherType weatherType, boolean smallRatio) {
        int resId;

        // Each type picks one of two ids by smallRatio. Rain and snow intensities collapse to one
        // pair for each day or night side, and the default repeats the CLEAR_D pair. A null type
        // throws NullPointerException from the enum switch, which in loadBlurBitmap ends in its
        // inner catch.
        switch (weatherType) {
            case CLEAR_D:
                resId = smallRatio ? 2131231588 : 2131231585;
                break;
            case CLEAR_N:
                resId = smallRatio ? 2131231587 : 2131231586;
                break;

            case RAIN_D_H:
            case RAIN_D_L:
            case RAIN_D_M:
                resId = smallRatio ? 2131231578 : 2131231575;
                break;

            case RAIN_N_H:
            case RAIN_N_L:
            case RAIN_N_M:
                resId = smallRatio ? 2131231577 : 2131231576;
                break;
            case THUNDER_SHOWER:
                resId = smallRatio ? 2131231590 : 2131231589;
                break;

            case SNOW_D_H:
            case SNOW_D_L:
            case SNOW_D_M:
                resId = smallRatio ? 2131231584 : 2131231581;
                break;

            case SNOW_N_H:
            case SNOW_N_L:
            case SNOW_N_M:
                resId = smallRatio ? 2131231583 : 2131231582;
                break;

            case DUST:
                resId = smallRatio ? 2131231566 : 2131231565;
                break;

            case SANDBLOWING:
                resId = smallRatio ? 2131231580 : 2131231579;
                break;

            case SANDSTORM:
                resId = smallRatio ? 2131231568 : 2131231567;
                break;

            case SMOG_D:
                resId = smallRatio ? 2131231572 : 2131231571;
                break;

            case FOG_D:
                resId = smallRatio ? 2131231570 : 2131231569;
                break;

            case CLOUDY_N:
                resId = smallRatio ? 2131231563 : 2131231562;
                break;

            case CLOUDY_D:
                resId = smallRatio ? 2131231564 : 2131231561;
                break;

            case OVERCAST:
                resId = smallRatio ? 2131231574 : 2131231573;
                break;

            default:
                resId = smallRatio ? 2131231588 : 2131231585;
                break;
        }

        return resId;
    }

    /**
     * 背景资源
     * @param weatherType type
     * @return res
     */
    public static int getWeatherBackground(WeatherType weatherType, boolean smallRatio) {
        int resId;

        // Same case layout and default as getBlurWeatherBackground, but with a separate set of
        // ids. A type added to one switch has to be added to the other for the two to cover the
        // same types.
        switch (weatherType) {
            case CLEAR_D:
                resId = smallRatio ? 2131231702 : 2131231699;
                break;
            case CLEAR_N:
                resId = smallRatio ? 2131231701 : 2131231700;
                break;

            case RAIN_D_H:
            case RAIN_D_L:
            case RAIN_D_M:
                resId = smallRatio ? 2131231692 : 2131231689;
                break;

            case RAIN_N_H:
            case RAIN_N_L:
            case RAIN_N_M:
                resId = smallRatio ? 2131231691 : 2131231690;
                break;
            case THUNDER_SHOWER:
                resId = smallRatio ? 2131231704 : 2131231703;
                break;

            case SNOW_D_H:
            case SNOW_D_L:
            case SNOW_D_M:
                resId = smallRatio ? 2131231698 : 2131231695;
                break;

            case SNOW_N_H:
            case SNOW_N_L:
            case SNOW_N_M:
                resId = smallRatio ? 2131231697 : 2131231696;
                break;

            case DUST:
                resId = smallRatio ? 2131231680 : 2131231679;
                break;

            case SANDBLOWING:
                resId = smallRatio ? 2131231694 : 2131231693;
                break;

            case SANDSTORM:
                resId = smallRatio ? 2131231682 : 2131231681;
                break;

            case SMOG_D:
                resId = smallRatio ? 2131231686 : 2131231685;
                break;

            case FOG_D:
                resId = smallRatio ? 2131231684 : 2131231683;
                break;

            case CLOUDY_N:
                resId = smallRatio ? 2131231677 : 2131231676;
                break;

            case CLOUDY_D:
                resId = smallRatio ? 2131231678 : 2131231675;
                break;

            case OVERCAST:
                resId = smallRatio ? 2131231688 : 2131231687;
                break;

            default:
                resId = smallRatio ? 2131231702 : 2131231699;
                break;
        }
        return resId;
    }

    /**
     * 分享背景资源
     * @param weatherInfo weather info
     * @return share background
     */
    public static ShareBgEntity getShareBgEntity(WeatherInfo weatherInfo) {

        // A null weatherInfo resolves to CLEAR_D, so this still builds an entity from the
        // clear-day loader.
        return getShareBgEntityByType(getWeatherType(weatherInfo));

    }

    /**
     * 分享背景资源
     * @param weatherInfo weather info
     * @return share background
     */
    public static ShareBgEntity getShareBgEntityByInfo(WeatherInfo weatherInfo) {

        WeatherType weatherType = getWeatherType(weatherInfo);

        // The loader is dereferenced without a null check, so BackgroundManager must hold a loader
        // for the resolved type or the lines below throw NullPointerException.
        BackgroundLoader bgLoader = BackgroundManager.getInstance().get(weatherType);

        ShareBgEntity entity = new ShareBgEntity();

        // Uses the loader's frames and binary path, not the ratio-dependent png pair that
        // getShareBgEntityByType chooses.
        entity.bgId = bgLoader.getFrames();
        entity.bgPath = bgLoader.getBinaryPath();

        return entity;

    }

    /**
     * Builds share data from the type's loader, which, as in getShareBgEntityByInfo, must exist
     * for the type.
     */
    public static ShareBgEntity getShareBgEntityByType(WeatherType weatherType){

        BackgroundLoader bgLoader = BackgroundManager.getInstance().get(weatherType);

        ShareBgEntity entity = new ShareBgEntity();

        // The empty check runs first, so isSmallRatio is evaluated only when an alternate png
        // exists. Both conditions must hold to pick the alternate pair, and bgId and bgPath are
        // always set together from the same branch.
        if(!TextUtils.isEmpty(bgLoader.getPngPathAlt())
                && DeviceUtils.isSmallRatio(1.0f * AppState.maxRetry / AppState.retryCount)){
            entity.bgId = bgLoader.getHeightLarge();
            entity.bgPath = bgLoader.getPngPathAlt();
        }else{
            entity.bgId = bgLoader.getHeightNormal();
            entity.bgPath = bgLoader.getPngPath();
        }

        return entity;

    }

    /**
     * Builds a fixed asset name where smallRatio selects the _wide variant. Rain and snow
     * intensities share one name for each day or night side, SANDSTORM uses the duststorm name,
     * SMOG_D uses haze, and unlisted types fall back to the sunny pair. Example: RAIN_N_M with
     * smallRatio true gives share_clear_rain_night_wide.webp.
     */
    public static String getClearShareFileName(WeatherType weatherType, boolean smallRatio) {
        String drawable;
        switch (weatherType) {
            case CLEAR_D:
                drawable = smallRatio ? "share_clear_sunny_wide.webp" : "share_clear_sunny.webp";
                break;
            case CLEAR_N:
                drawable = smallRatio ? "share_clear_sunny_night_wide.webp" : "share_clear_sunny_night.webp";
                break;

            case RAIN_D_H:
            case RAIN_D_L:
            case RAIN_D_M:
                drawable = smallRatio ? "share_clear_rain_wide.webp" : "share_clear_rain.webp";
                break;

            case RAIN_N_H:
            case RAIN_N_L:
            case RAIN_N_M:
                drawable = smallRatio ? "share_clear_rain_night_wide.webp" : "share_clear_rain_night.webp";
                break;
            case THUNDER_SHOWER:
                drawable = smallRatio ? "share_clear_thundershower_wide.webp" : "share_clear_thundershower.webp";
                break;

            case SNOW_D_H:
            case SNOW_D_L:
            case SNOW_D_M:
                drawable = smallRatio ? "share_clear_snow_wide.webp" : "share_clear_snow.webp";
                break;

            case SNOW_N_H:
            case SNOW_N_L:
            case SNOW_N_M:
                drawable = smallRatio ? "share_clear_snow_night_wide.webp" : "share_clear_snow_night.webp";
                break;

            case DUST:
                drawable = smallRatio ? "share_clear_dust_wide.webp" : "share_clear_dust.webp";
                break;

            case SANDBLOWING:
                drawable = smallRatio ? "share_clear_sandblowing_wide.webp" : "share_clear_sandblowing.webp";
                break;

            case SANDSTORM:
                drawable = smallRatio ? "share_clear_duststorm_wide.webp" : "share_clear_duststorm.webp";
                break;

            case SMOG_D:
                drawable = smallRatio ? "share_clear_haze_wide.webp" : "share_clear_haze.webp";
                break;

            case FOG_D:
                drawable = smallRatio ? "share_clear_fog_wide.webp" : "share_clear_fog.webp";
                break;

            case CLOUDY_N:
                drawable = smallRatio ? "share_clear_cloudy_night_wide.webp" : "share_clear_cloudy_night.webp";
                break;

            case CLOUDY_D:
                drawable = smallRatio ? "share_clear_cloudy_wide.webp" : "share_clear_cloudy.webp";
                break;

            case OVERCAST:
                drawable = smallRatio ? "share_clear_overcast_wide.webp" : "share_clear_overcast.webp";
                break;

            default:
                drawable = smallRatio ? "share_clear_sunny_wide.webp" : "share_clear_sunny.webp";
                break;
        }
        return drawable;

    }

    /**
     * Decides whether to offer the background-change prompt, recording the current
     * WeatherBackgroundManager.seasonKey under DEFAULT_WEATHERAGE_BG_CHANGE on every path that
     * passes the network and permission checks. It returns true only when that key differs from
     * the stored one.
     */
    public static boolean needShowBgChangeDialog(){

        // Offline, this returns false without touching the stored key, so the check is repeated on
        // a later online call.
        if(NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())){

            // Likewise returns before any write while AppState.isPermissionGranted is set.
            if(AppState.isPermissionGranted) return false;

            if (!BaseApplication.isDebugMode() && WeatherBackgroundManager.assetsReady) {

                List<BackgroundEntity> list = PrefsUtil.getList(BaseApplication.getAppContext()
                        , "spWeatherBackground", BackgroundEntity.class);
                // With no stored background list, the current key is recorded as seen, so this key
                // never prompts later even if a list appears.
                if(list == null || list.size() == 0) {
                    PrefsUtil.putStringApply(BaseApplication.getAppContext(), "DEFAULT_WEATHERAGE_BG_CHANGE",WeatherBackgroundManager.seasonKey);
                    return false;
                }

                String tag = PrefsUtil.getString(BaseApplication.getAppContext(), "DEFAULT_WEATHERAGE_BG_CHANGE","");
                // The new key is written before returning true, so a second call with the same key
                // returns false and the prompt is offered at most once per seasonKey value.
                // Example: stored A and current B stores B and returns true; the next call finds B
                // and returns false.
                if(!WeatherBackgroundManager.seasonKey.equals(tag)) {
                    PrefsUtil.putStringApply(BaseApplication.getAppContext(), "DEFAULT_WEATHERAGE_BG_CHANGE",WeatherBackgroundManager.seasonKey);
                    return true;
                }

            }else{

                // Debug builds, or assets that are not ready, still record the key, using it up
                // without a prompt.
                PrefsUtil.putStringApply(BaseApplication.getAppContext(), "DEFAULT_WEATHERAGE_BG_CHANGE",WeatherBackgroundManager.seasonKey);

            }

        }

        return false;

    }

    /**
     * needShowBgChangeDialog is the last operand, so its preference write happens only for a
     * non-null, live activity. That write comes before the dialog is built, so an exception
     * swallowed by the catch below still leaves the key marked as seen.
     */
    public static void showBgChangeDialog(Activity activity){

        try {
            if (activity != null && !activity.isDestroyed() && needShowBgChangeDialog()) {

                EditDialog editDialog = new EditDialog(activity);
                editDialog.setTexts(activity.getResources().getString(R.string.permission_location_title),
                        activity.getResources().getString(2131822532), activity.getResources().getString(2131822319), "", activity.getResources().getString(R.string.cancel));
                editDialog.setLeftListener(new EditDialog.LeftListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast double taps are ignored. This handler opens
                        // BackgroundChooseActivity and logs the chosen option, but does not
                        // dismiss the dialog itself.
                        if (FastClickUtil.isFastDoubleClick()) return;
                        //查看最新背景
                        activity.startActivity(new Intent(activity, BackgroundChooseActivity.class));
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BackgroundUpdate_Popup", "Options", "去使用");
                    }
                });
                editDialog.setRightListener(new EditDialog.RightListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog and logs the cancel option. onConfirm below is
                        // overridden with an empty body, so confirm input does nothing.
                        if (FastClickUtil.isFastDoubleClick()) return;
                        editDialog.dismiss();
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BackgroundUpdate_Popup", "Options", "取消");
                    }

                    @Override
                    public void onConfirm(View v, String feedback) {

                    }
                });

                editDialog.show();

            }
        }catch (Exception e){

        }

    }

    /**
     * Short key for each type that drops intensity. SANDBLOWING becomes sandstream, SANDSTORM
     * duststorm and SMOG_D haze; unlisted types give sunny.
     */
    public static String getBgName(WeatherType weatherType) {
        String string;
        switch (weatherType) {
            case CLEAR_D:
                string = "sunny";
                break;
            case CLEAR_N:
                string = "sunny_night";
                break;

            case RAIN_D_H:
            case RAIN_D_L:
            case RAIN_D_M:
                string = "rain";
                break;

            case RAIN_N_H:
            case RAIN_N_L:
            case RAIN_N_M:
                string = "rain_night";
                break;
            case THUNDER_SHOWER:
                string = "thundershower";
                break;

            case SNOW_D_H:
            case SNOW_D_L:
            case SNOW_D_M:
                string = "snow";
                break;

            case SNOW_N_H:
            case SNOW_N_L:
            case SNOW_N_M:
                string = "snow_night";
                break;

            case DUST:
                string = "dust";
                break;

            case SANDBLOWING:
                string = "sandstream";
                break;

            case SANDSTORM:
                string = "duststorm";
                break;

            case SMOG_D:
                string = "haze";
                break;

            case FOG_D:
                string = "fog";
                break;

            case CLOUDY_N:
                string = "cloudy_night";
                break;

            case CLOUDY_D:
                string = "cloudy";
                break;

            case OVERCAST:
                string = "overcast";
                break;

            default:
                string = "sunny";
                break;
        }

        return string;
    }

    /**
     * Like getBgName, but keeps rain and snow intensity with suffixes: L gives xiao, M gives zhong
     * and H gives da, so SNOW_N_M gives snow_night_zhong. Unlisted types give an empty string
     * instead of sunny.
     */
    public static String getBgImageName(WeatherType weatherType) {
        String string;
        switch (weatherType) {
            case CLEAR_D:
                string = "sunny";
                break;
            case CLEAR_N:
                string = "sunny_night";
                break;

            case RAIN_D_L:
                string = "rain_xiao";
                break;

            case RAIN_D_H:
                string = "rain_da";
                break;

            case RAIN_D_M:
                string = "rain_zhong";
                break;

            case RAIN_N_L:
                string = "rain_night_xiao";
                break;

            case RAIN_N_H:
                string = "rain_night_da";
                break;

            case RAIN_N_M:
                string = "rain_night_zhong";
                break;
            case THUNDER_SHOWER:
                string = "thundershower";
                break;

            case SNOW_D_L:
                string = "snow_xiao";
                break;

            case SNOW_D_H:
                string = "snow_da";
                break;

            case SNOW_D_M:
                string = "snow_zhong";
                break;

            case SNOW_N_H:
                string = "snow_night_da";
                break;

            case SNOW_N_M:
                string = "snow_night_zhong";
                break;

            case SNOW_N_L:
                string = "snow_night_xiao";
                break;

            case DUST:
                string = "dust";
                break;

            case SANDBLOWING:
                string = "sandstream";
                break;

            case SANDSTORM:
                string = "duststorm";
                break;

            case SMOG_D:
                string = "haze";
                break;

            case FOG_D:
                string = "fog";
                break;

            case CLOUDY_N:
                string = "cloudy_night";
                break;

            case CLOUDY_D:
                string = "cloudy";
                break;

            case OVERCAST:
                string = "overcast";
                break;

            default:
                string = "";
                break;
        }

        return string;
    }

    /**
     * Names carry the blu_ prefix, with the same grouping and sunny default as
     * getClearShareFileName; smallRatio selects the _wide file. Example: CLOUDY_N with smallRatio
     * false gives blu_cloudy_night.webp.
     */
    public static String getBlurBgFileName(WeatherType weatherType, boolean smallRatio) {
        String drawable;
        switch (weatherType) {
            case CLEAR_D:
                drawable = smallRatio ? "blu_sunny_wide.webp" : "blu_sunny.webp";
                break;
            case CLEAR_N:
                drawable = smallRatio ? "blu_sunny_night_wide.webp" : "blu_sunny_night.webp";
                break;

            case RAIN_D_H:
            case RAIN_D_L:
            case RAIN_D_M:
                drawable = smallRatio ? "blu_rain_wide.webp" : "blu_rain.webp";
                break;

            case RAIN_N_H:
            case RAIN_N_L:
            case RAIN_N_M:
                drawable = smallRatio ? "blu_rain_night_wide.webp" : "blu_rain_night.webp";
                break;
            case THUNDER_SHOWER:
                drawable = smallRatio ? "blu_thundershower_wide.webp" : "blu_thundershower.webp";
                break;

            case SNOW_D_H:
            case SNOW_D_L:
            case SNOW_D_M:
                drawable = smallRatio ? "blu_snow_wide.webp" : "blu_snow.webp";
                break;

            case SNOW_N_H:
            case SNOW_N_L:
            case SNOW_N_M:
                drawable = smallRatio ? "blu_snow_night_wide.webp" : "blu_snow_night.webp";
                break;

            case DUST:
                drawable = smallRatio ? "blu_dust_wide.webp" : "blu_dust.webp";
                break;

            case SANDBLOWING:
                drawable = smallRatio ? "blu_sandblowing_wide.webp" : "blu_sandblowing.webp";
                break;

            case SANDSTORM:
                drawable = smallRatio ? "blu_duststorm_wide.webp" : "blu_duststorm.webp";
                break;

            case SMOG_D:
                drawable = smallRatio ? "blu_haze_wide.webp" : "blu_haze.webp";
                break;

            case FOG_D:
                drawable = smallRatio ? "blu_fog_wide.webp" : "blu_fog.webp";
                break;

            case CLOUDY_N:
                drawable = smallRatio ? "blu_cloudy_night_wide.webp" : "blu_cloudy_night.webp";
                break;

            case CLOUDY_D:
                drawable = smallRatio ? "blu_cloudy_wide.webp" : "blu_cloudy.webp";
                break;

            case OVERCAST:
                drawable = smallRatio ? "blu_overcast_wide.webp" : "blu_overcast.webp";
                break;

            default:
                drawable = smallRatio ? "blu_sunny_wide.webp" : "blu_sunny.webp";
                break;
        }
        return drawable;

    }

    /**
     * Gives one share_blu_ name per type with no ratio variant; intensity collapses and unlisted
     * types use sunny.
     */
    public static String getShareBgFileName(WeatherType weatherType) {
        String drawable;
        switch (weatherType) {
            case CLEAR_D:
                drawable = "share_blu_sunny.webp";
                break;
            case CLEAR_N:
                drawable = "share_blu_sunny_night.webp";
                break;

            case RAIN_D_H:
            case RAIN_D_L:
            case RAIN_D_M:
                drawable = "share_blu_rain.webp";
                break;

            case RAIN_N_H:
            case RAIN_N_L:
            case RAIN_N_M:
                drawable = "share_blu_rain_night.webp";
                break;
            case THUNDER_SHOWER:
                drawable = "share_blu_thundershower.webp";
                break;

            case SNOW_D_H:
            case SNOW_D_L:
            case SNOW_D_M:
                drawable = "share_blu_snow.webp";
                break;

            case SNOW_N_H:
            case SNOW_N_L:
            case SNOW_N_M:
                drawable = "share_blu_snow_night.webp";
                break;

            case DUST:
                drawable = "share_blu_dust.webp";
                break;

            case SANDBLOWING:
                drawable = "share_blu_sandblowing.webp";
                break;

            case SANDSTORM:
                drawable = "share_blu_duststorm.webp";
                break;

            case SMOG_D:
                drawable = "share_blu_haze.webp";
                break;

            case FOG_D:
                drawable = "share_blu_fog.webp";
                break;

            case CLOUDY_N:
                drawable = "share_blu_cloudy_night.webp";
                break;

            case CLOUDY_D:
                drawable = "share_blu_cloudy.webp";
                break;

            case OVERCAST:
                drawable = "share_blu_overcast.webp";
                break;

            default:
                drawable = "share_blu_sunny.webp";
                break;
        }
        return drawable;
    }

    /**
     * Resolves the type first, so a null weatherInfo gives the CLEAR_D text color from
     * WeatherColors. A null code throws out of getWeatherType uncaught.
     */
    public static int getPrimaryColor(WeatherInfo weatherInfo) {

        WeatherType weatherType = getWeatherType(weatherInfo);

        return WeatherColors.textColor(weatherType);

    }

    /**
     * Background-color counterpart of getPrimaryColor, with the same type resolution and the same
     * uncaught null-code case.
     */
    public static int getSecondaryColor(WeatherInfo weatherInfo) {

        WeatherType weatherType = getWeatherType(weatherInfo);

        return WeatherColors.backgroundColor(weatherType);

    }
}
