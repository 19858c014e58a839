/*
 * Maps an air-quality grade number to one of six drawable icons by checking thresholds from the
 * highest down. A static initializer parses six color strings when the class loads.
 */
package app.weather.ui;

import android.graphics.Color;

import com.lu.ashionweather.R;

/**
 * 空气质量指数（AQI）显示资源的辅助类。
 * 提供与空气质量指数等级对应的图标。
 */
public class AqiResources {

    // 解析各等级颜色，结果未被使用
    static {
        Color.parseColor("#E85F5F");
        Color.parseColor("#FA9D00");
        Color.parseColor("#ECC500");
        Color.parseColor("#BAC800");
        Color.parseColor("#71C92F");
        Color.parseColor("#1DCBB3");
    }

    /**
     * 根据AQI等级返回对应的图标资源。
     */
    public static int getAqiIconRes(int aqiGrade) {
        int iconRes;
        // Each branch covers a half-open range: 80 and up, 60 to 79, 50 to 59, 40 to 49 and 30 to
        // 39. Anything below 30, including negatives, falls to the last icon. For example, 55
        // fails the 80 and 60 checks and takes the 50 branch.
        if (aqiGrade >= 80) {
            iconRes = R.drawable.aqi_severe_icon;
        } else if (aqiGrade >= 60) {
            iconRes = R.drawable.aqi_heavy_pollut_icon;
        } else if (aqiGrade >= 50) {
            iconRes = R.drawable.aqi_mid_pollut_icon;
        } else if (aqiGrade >= 40) {
            iconRes = R.drawable.aqi_tiny_pollut_icon;
        } else if (aqiGrade >= 30) {
            iconRes = R.drawable.aqi_best_icon;
        } else {
            iconRes = R.drawable.aqi_excellent_icon;
        }
        return iconRes;
    }
}
