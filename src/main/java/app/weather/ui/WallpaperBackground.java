/*
 * Sets a view's background from the system wallpaper, falling back to a blurred background built
 * from the cached weather info, or to a fixed clear-day blur when nothing is cached.
 */
package app.weather.ui;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.base.BaseApplication;

import app.util.DeviceUtils;

/**
 * 壁纸背景。
 *
 * 默认使用系统壁纸（WallpaperManager.getDrawable），
 * 壁纸不可用时回落到天气模糊背景。
 */
public class WallpaperBackground {

    /**
     * 获取系统壁纸 Drawable。
     *
     * @return WallpaperManager 返回的壁纸 Drawable，不可用返回 null
     */
    public static Drawable getWallpaperDrawable() {
        // Any exception from WallpaperManager yields null, which sends applyBackground to its
        // fallback.
        try {
            return WallpaperManager.getInstance(
                    BaseApplication.getAppContext()).getDrawable();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 应用背景：优先系统壁纸，不可用时回落天气模糊背景。
     *
     * @param view 目标 View
     */
    public static void applyBackground(View view) {
        // Exceptions anywhere are swallowed, leaving the view's background as it was when the
        // failure happened.
        try {
            if (view == null) {
                return;
            }

            Drawable wallpaper = getWallpaperDrawable();
            if (wallpaper != null) {
                view.setBackground(wallpaper);
                return;
            }

            // 壁纸不可用，回落到天气模糊背景
            WeatherInfo weatherInfo = WeatherTextUtils.getCachedWeatherInfo();
            if (weatherInfo != null) {
                WeatherBackgrounds.setBlurBackground(view, weatherInfo);
            } else {
                // With no cached weather, the clear-day blur image is picked by whether the screen
                // ratio counts as small.
                boolean small = DeviceUtils.isSmallRatio(
                        DeviceUtils.getScreenRatio(BaseApplication.getAppContext()));
                view.setBackgroundResource(
                        WeatherBackgrounds.getBlurWeatherBackground(WeatherType.CLEAR_D, small));
            }
        } catch (Exception e) {

        }
    }
}
