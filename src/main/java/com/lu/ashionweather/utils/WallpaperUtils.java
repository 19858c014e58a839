/*
 * Sets a view's background to the device wallpaper. It falls back to a blurred weather background
 * for the current city, or to a default clear-day background when no weather is available. Any
 * exception leaves the view as it was.
 */
package com.lu.ashionweather.utils;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.base.BaseApplication;

public class WallpaperUtils {

    private static Drawable getDrawable(){
        try {
            WallpaperManager instance = WallpaperManager.getInstance(BaseApplication.getContext());
            // Any failure while reading the wallpaper returns null, which sends setWallPaper to
            // the weather fallback.
            return instance.getDrawable();
        }catch (Exception e){
        }
        return null;
    }

    public static void setWallPaper(View view) {
        if (view != null) {
            try {
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    view.setBackground(drawable);
                } else {
                    WeatherInfo weatherInfo = WeatherUtils.getCurrentCityWeather();
                    if (weatherInfo != null) {
                        DynamicViewUtils.setWeatherBluBg(view, weatherInfo);
                    } else {
                        int defaultBluBgId = DynamicViewUtils.getDefaultBluBgId(WeatherType.CLEAR_D);
                        view.setBackgroundResource(defaultBluBgId);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
