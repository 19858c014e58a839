/*
 * Maps an AQI number to the level text, color, icon and advice shown for air quality, and picks
 * weather background and image resource ids from the current weather. Most AQI methods share the
 * same bands: up to 50, 51 to 100, 101 to 150, 151 to 200, 201 to 300, and above 300. Only
 * getAqiString, getViewBackG and getTripAirDescription treat -1 as "no data". The weather methods
 * fill the shared maps in AppConstant.StaticVariable through InitUtils before reading them, and
 * return 0 when they cannot resolve an id.
 */
package com.lu.ashionweather.utils;

import android.content.Context;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.base.BaseApplication;

public class AqiUtils {

	/**返回AQI不同区间的等级描述*/
	public static String getAqiString(Context context, int aqi) {

        /* aqi为-1表示没有数据 */
		if (aqi == -1){
			// Only -1 is treated as missing; any other value below 51, including other negatives,
			// falls into the first band.
			return "";
		}
		/* 优 */
		else if (aqi <= 50) {
			return context.getString(R.string.weather_aqi_1);
		}
		/* 良 */
		else if (aqi > 50 && aqi <= 100) {
			return context.getString(R.string.weather_aqi_2);
		}
		else if (aqi > 100 && aqi <= 150){
			return context.getString(R.string.weather_aqi_3);
		}
		else if (aqi > 150 && aqi <= 200){
			return context.getString(R.string.weather_aqi_4);
		}
		else if (aqi > 200 && aqi <= 300){
			return context.getString(R.string.weather_aqi_5);
		}
		else {
			// Anything above 300 lands here, with no upper limit.
			return context.getString(R.string.weather_aqi_6);
		}
	}

	/**AQI背景颜色*/
	public static int getViewBackG(int aqi){
		// Delegates with isAlpha false, so the opaque color is returned.
		return getViewBackG(aqi, false);
	}
	
	/**获取aqi背景色。*/
	public static int getViewBackG(int aqi, boolean isAlpha) {

        /* aqi为-1表示没有数据 */
		if (aqi == -1){
			// No color resource is used; the int 0 is fully transparent as an ARGB color.
			return 0;
		}
		/* 优 */
		else if (aqi <= 50) {
			// isAlpha picks the "_a_60" variant of each band's color; the Resources come from the
			// application context, so no Context argument is needed.
			return BaseApplication.getContext().getResources().getColor(isAlpha ? R.color.aqi_green_a_60 : R.color.aqi_green);
		}
		/* 良 */
		else if (aqi > 50 && aqi <= 100) {
			return BaseApplication.getContext().getResources().getColor(isAlpha ? R.color.aqi_yellow_a_60 : R.color.aqi_yellow );
		}
		/* 轻 */
		else if (aqi > 100 && aqi <= 150) {
			return BaseApplication.getContext().getResources().getColor(isAlpha ? R.color.aqi_orange_a_60 : R.color.aqi_orange);
		}
		/* 中 */
		else if (aqi > 150 && aqi <= 200) {
			return BaseApplication.getContext().getResources().getColor(isAlpha ? R.color.aqi_red_a_60 : R.color.aqi_red);
		}
		/* 严 */
		else if (aqi > 200 && aqi <= 300) {
			return BaseApplication.getContext().getResources().getColor(isAlpha ? R.color.aqi_purple_a_60 : R.color.aqi_purple);
		} else {
			return BaseApplication.getContext().getResources().getColor(isAlpha ? R.color.aqi_maroon_a_60 : R.color.aqi_maroon);
		}
	}

	/**根据天气情况设置背景。*/
	public static  int getDrawableBg(WeatherInfo weatherInfo){
		// Stays 0 when weatherInfo, its NowInfo or the map is null, or when anything below throws.
		int drawable = 0;

		try {
			if (weatherInfo != null){
				NowInfo nowInfo = weatherInfo.getNowInfo();
				if (nowInfo != null){
					// The map is filled lazily on first use and then reused by every later call.
					if (AppConstant.StaticVariable.weatherBgMap == null){
						InitUtils.initWeatherBg();
					}
					if (AppConstant.StaticVariable.weatherBgMap != null){
						// The key is the weather code plus "day" or "night", chosen by
						// DateUtils.isDay; for example, code "100" in the daytime reads key
						// "100day".
						drawable = DateUtils.isDay(weatherInfo) ? AppConstant.StaticVariable.weatherBgMap.get(nowInfo.getCode() + "day"):
								AppConstant.StaticVariable.weatherBgMap.get(nowInfo.getCode() + "night");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return drawable;
	}

    /**根据天气情况设置模糊背景。*/
    public static  int getDrawableVagueBg(WeatherInfo weatherInfo){
        int drawableVague = 0;

        try {
            if (weatherInfo != null){
                NowInfo nowInfo = weatherInfo.getNowInfo();
                if (nowInfo != null){
                    if (AppConstant.StaticVariable.weatherVagueBgMap == null){
                        InitUtils.initWeatherVagueBg();
                    }
                    if (AppConstant.StaticVariable.weatherVagueBgMap != null){
                        // The same lookup as getDrawableBg, but against a separate map whose keys
                        // end in "dayvague" or "nightvague".
                        drawableVague = DateUtils.isDay(weatherInfo) ? AppConstant.StaticVariable.weatherVagueBgMap.get(nowInfo.getCode() + "dayvague") :
                                AppConstant.StaticVariable.weatherVagueBgMap.get(nowInfo.getCode() + "nightvague");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawableVague;
    }

	/**根据天气code设置中间的数字图片id*/
	public static int getWeatherImgId(String weatherCode){
        int weatherImgId = 0;

        try {
            // Unlike the lazy null checks above, initialization is requested on every call.
            InitUtils.initWeatherImageId();
            weatherImgId = AppConstant.StaticVariable.weatherImageIdMap.get(weatherCode);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the "999" entry; this lookup is outside the try, so an exception here
            // reaches the caller.
            weatherImgId = AppConstant.StaticVariable.weatherImageIdMap.get("999");
        }

		return weatherImgId;
	}

	/**获取空气质量详情 描述 id */
	public static int getAqiUnitDescTextId(int aqi) {
		int textId = 0;

		// The flag makes the first matching threshold win, so the ascending checks act as bands;
		// for example, aqi 120 fails 50 and 100 and stops at 150 with the light word. There is no
		// -1 case, so -1 gets the excellent text.
		boolean getTextId = false;
		if (!getTextId && aqi <= 50){
			textId = R.string.aqi_excellent_word;
			getTextId = true;
		}
		if (!getTextId && aqi <= 100){
			textId = R.string.aqi_fine_word;
			getTextId = true;
		}
		if (!getTextId && aqi <= 150){
			textId = R.string.aqi_light_word;
			getTextId = true;
		}
		if (!getTextId && aqi <= 200){
			textId = R.string.aqi_mild_word;
			getTextId = true;
		}
		if (!getTextId && aqi <= 300){
			textId = R.string.aqi_serious_word;
			getTextId = true;
		}
		if (!getTextId){
			textId = R.string.aqi_high_serious_word;
			getTextId = true;
		}

		return textId;
	}

	/**获取空气质量详情 等级   id */
	public static int getAqiUnitRangeTextId(int aqi) {
		// The same first-match scheme as getAqiUnitDescTextId, but it returns the level strings
		// instead of the descriptions.
		int textId = 0;

		boolean getTextId = false;
		if (!getTextId && aqi <= 50){
			textId = R.string.aqi_excellent_str;
			getTextId = true;
		}
		if (!getTextId && aqi <= 100){
			textId = R.string.aqi_fine_str;
			getTextId = true;
		}
		if (!getTextId && aqi <= 150){
			textId = R.string.aqi_mild_str;
			getTextId = true;
		}
		if (!getTextId && aqi <= 200){
			textId = R.string.aqi_moderate_str;
			getTextId = true;
		}
		if (!getTextId && aqi <= 300){
			textId = R.string.aqi_severe_str;
			getTextId = true;
		}
		if (!getTextId){
			textId = R.string.aqi_serious_str;
			getTextId = true;
		}

		return textId;
	}

	/**获取空气质量详情 中间推进图片*/
	public static int getImgBg(int aqi) {
		// There is no -1 branch here, so missing data shows the first icon.
		if (aqi <= 50) {
			return R.drawable.weather_aqi_icon_01;
		} else if (aqi <= 100) {
			return R.drawable.weather_aqi_icon_02;
		} else if (aqi <= 150) {
			return R.drawable.weather_aqi_icon_03;
		} else if (aqi <= 200) {
			return R.drawable.weather_aqi_icon_04;
		} else if (aqi <= 300) {
			return R.drawable.weather_aqi_icon_05;
		} else {
			return R.drawable.weather_aqi_icon_06;
		}
	}

	/**生活推荐语*/
	public static String getTripAirDescription(int aqi) {
		/* aqi为-1表示没有数据 */
		if (aqi == -1)
			return "";
		/* 优 */
		else if (aqi <= 50) {
			// The advice is returned as fixed Chinese literals, not string resources, so it is not
			// localized.
			return "非常适合户外活动" ;
		}
		/* 良 */
		else if (aqi > 50 && aqi <= 100) {
			return "适合户外活动" ;
		}
		/* 轻 */
		else if (aqi > 100 && aqi <= 150)
			return "应减少长时间、高强度户外活动" ;
		/* 中 */
		else if (aqi > 150 && aqi <= 200)
			return "应减少户外活动，出门需要戴口罩" ;
		/* 严 */
		else if (aqi > 200 && aqi <= 300)
			return "应停止或减少户外活动，出门需要戴口罩" ;
		else
			return "应停止户外活动，出门需要戴口罩";
	}

	/**获取空气质量状态背景*/
	public static int getViewDrawable(int aqi) {
		/* aqi为-1或者大于500时认为出错了 */
		if (aqi == -1) {
			// -1 picks the error drawable, unlike getImgBg.
			return R.drawable.aqi_error_round_solid;
		}
		/* 优 */
		else if (aqi <= 50) {
			return R.drawable.aqi_50_round_solid;
		}
		/* 良 */
		else if (aqi > 50 && aqi <= 100) {
			return R.drawable.aqi_100_round_solid;
		}
		/* 轻 */
		else if (aqi > 100 && aqi <= 150) {
			return R.drawable.aqi_150_round_solid;
		}
		/* 中 */
		else if (aqi > 150 && aqi <= 200) {
			return R.drawable.aqi_200_round_solid;
		}
		/* 严 */
		else if (aqi > 200 && aqi <= 300) {
			return R.drawable.aqi_300_round_solid;
		}
		/* 严重 */
		else if (aqi > 300 && aqi <= 500) {
			return R.drawable.aqi_500_round_solid;
		}
		// Only values above 500 reach here, since negatives other than -1 match the first band.
		return R.drawable.aqi_error_round_solid;
	}

}
