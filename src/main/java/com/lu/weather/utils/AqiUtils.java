/*
 * Converts an integer air-quality index into display resources by bucketing it at the upper bounds
 * 50, 100, 150, 200, 300 and 500, giving a label string, a color int, a rounded background
 * drawable or an icon. The value -1 marks missing data and is handled on its own by three of the
 * four bucket methods. The class also resolves weather background and icon drawables from maps
 * held in AppConstant.StaticVariable, keyed by the current condition code, and fills the
 * background maps through InitUtils on first use.
 */
package com.lu.weather.utils;

import android.content.Context;
import android.graphics.Color;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

/**
 * 空气质量指数工具类
 * @Doc Aqi空气质量指数传入指数点【aqiInt】，返回指定textView的字符，背景颜色，背景样式【级别1-6：优，良-重度】
 */
public class AqiUtils {

	/**
	 * @param context
	 * @param intAqi
	 *            空气质量指数
	 * @return
	 */
	public static String getAqiString(Context context, int intAqi) {
		// Each branch is an upper bound tested in ascending order, so 50 gives weather_aqi_1 and
		// 51 gives weather_aqi_2. Values above 500 match no branch and return "" just like -1,
		// while other negatives such as -5 fall into the first bucket.
		String strAqi = "";
		if (intAqi == -1) {
			// -1 表示无数据，返回空字符串
		} else if (intAqi <= 50) {
			strAqi = context.getString(R.string.weather_aqi_1);
		} else if (intAqi <= 100) {
			strAqi = context.getString(R.string.weather_aqi_2);
		} else if (intAqi <= 150) {
			strAqi = context.getString(R.string.weather_aqi_3);
		} else if (intAqi <= 200) {
			strAqi = context.getString(R.string.weather_aqi_4);
		} else if (intAqi <= 300) {
			strAqi = context.getString(R.string.weather_aqi_5);
		} else if (intAqi <= 500) {
			strAqi = context.getString(R.string.weather_aqi_6);
		}

		return strAqi;
	}

	/**
	 * @param aqi
	 * @Doc Aqi空气质量指数传入指数点【aqiInt】得到颜色值【level:1-6】
	 */
	public static int getViewBackG(int aqi) {
		// Delegates with beforeToday false, so callers get the fully opaque colors.
		return AqiUtils.getViewBackG(aqi, false);
	}

	/**
	 * @param aqi
	 * @param beforeToday
	 *            为 true 时返回半透明颜色
	 * @Doc Aqi空气质量指数传入指数点【aqiInt】得到颜色值【level:1-6】
	 */
	public static int getViewBackG(int aqi, boolean beforeToday) {
		// 0 is returned for -1 and for anything above 500, which as a color int is fully
		// transparent black. The beforeToday variants prefix the same RGB with alpha 60 in the
		// #AARRGGBB form Color.parseColor reads, so 0x60 = 96 of 255, about 38% opacity.
		int viewBackGId = 0;
		if (aqi == -1) {
			// -1 表示无数据，返回 0
		} else if (aqi <= 50) {
			if (beforeToday) {
				viewBackGId = Color.parseColor("#6045e27d");

			} else {
				viewBackGId = Color.parseColor("#45e27d");

			}
		} else if (aqi <= 100) {
			if (beforeToday) {
				viewBackGId = Color.parseColor("#60eec51e");
			} else {
				viewBackGId = Color.parseColor("#eec51e");

			}
		} else if (aqi <= 150) {
			if (beforeToday) {
				viewBackGId = Color.parseColor("#60fa9d00");
			} else {
				viewBackGId = Color.parseColor("#fa9d00");

			}
		} else if (aqi <= 200) {
			if (beforeToday) {
				viewBackGId = Color.parseColor("#60ef6557");
			} else {
				viewBackGId = Color.parseColor("#ef6557");

			}
		} else if (aqi <= 300) {
			if (beforeToday) {
				viewBackGId = Color.parseColor("#608670f1");
			} else {
				viewBackGId = Color.parseColor("#8670f1");

			}
		} else if (aqi <= 500) {
			if (beforeToday) {
				viewBackGId = Color.parseColor("#60a44b7e");
			} else {
				viewBackGId = Color.parseColor("#a44b7e");

			}
		}
		return viewBackGId;
	}

	/**
	 * @param aqi
	 * @Doc Aqi空气质量指数传入指数点【aqiInt】得到背景样式【level:1-6】
	 */
	public static int getViewDrawable(int aqi) {
		// Starting from the error drawable means values above 500 keep it as well as -1, while
		// negatives other than -1 get aqi_50_round_solid.
		int viewBackGId = R.drawable.aqi_error_round_solid;
		if (aqi == -1) {
			viewBackGId = R.drawable.aqi_error_round_solid;
		} else if (aqi <= 50) {
			viewBackGId = R.drawable.aqi_50_round_solid;
		} else if (aqi <= 100) {
			viewBackGId = R.drawable.aqi_100_round_solid;
		} else if (aqi <= 150) {
			viewBackGId = R.drawable.aqi_150_round_solid;
		} else if (aqi <= 200) {
			viewBackGId = R.drawable.aqi_200_round_solid;
		} else if (aqi <= 300) {
			viewBackGId = R.drawable.aqi_300_round_solid;
		} else if (aqi <= 500) {
			viewBackGId = R.drawable.aqi_500_round_solid;
		}
		return viewBackGId;
	}

	/**
	 * @param aqiInt
	 * @return
	 * @Doc 通过aqi的指数获取aqi图片的背景
	 */
	public static int getImgBg(int aqiInt) {
		// Unlike the other bucket methods there is no -1 case, so -1 and any negative value get
		// weather_aqi_icon_01, and every value above 300, including above 500, gets
		// weather_aqi_icon_06.
		int imgBg = R.drawable.weather_aqi_icon_01;
		if (aqiInt <= 50) {
			imgBg = R.drawable.weather_aqi_icon_01;
		} else if (aqiInt <= 100) {
			imgBg = R.drawable.weather_aqi_icon_02;
		} else if (aqiInt <= 150) {
			imgBg = R.drawable.weather_aqi_icon_03;
		} else if (aqiInt <= 200) {
			imgBg = R.drawable.weather_aqi_icon_04;
		} else if (aqiInt <= 300) {
			imgBg = R.drawable.weather_aqi_icon_05;
		} else {
			imgBg = R.drawable.weather_aqi_icon_06;
		}
		return imgBg;
	}

	/**
	 * @param weatherInfo
	 * @return
	 * @Doc 获取天气背景
	 */
	public static int getDrawableBg(WeatherInfo weatherInfo) {
		// weather_bg_nothing is returned when weatherInfo or its now info is null, when the map
		// stays unset, or when anything during the lookup throws.
		int drawableId = R.drawable.weather_bg_nothing;
		if (weatherInfo != null) {
			try {
				NowInfo nowInfo = weatherInfo.getNowInfo();
				if (nowInfo != null) {
					// The shared map is filled lazily on first use; the second null check covers
					// initialization leaving it unset.
					if (AppConstant.StaticVariable.weatherBgMap == null) {
						InitUtils.initWeatherBg();
					}
					if (AppConstant.StaticVariable.weatherBgMap != null) {
						// The key joins the condition code with "day" or "night" depending on
						// DateUtils.isDay, so code "100" by day looks up "100day".
						if (DateUtils.isDay(weatherInfo)) {// 白天
							drawableId = AppConstant.StaticVariable.weatherBgMap
									.get(nowInfo.getCode() + "day");
						} else {// 晚上
							drawableId = AppConstant.StaticVariable.weatherBgMap
									.get(nowInfo.getCode() + "night");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return drawableId;
	}

	/**
	 * @param weatherInfo
	 * @return
	 * @Doc 获取模糊天气背景
	 */
	public static int getDrawableVagueBg(WeatherInfo weatherInfo) {
		// Same flow as getDrawableBg but over weatherVagueBgMap, with keys suffixed "dayvague" or
		// "nightvague", so code "100" at night looks up "100nightvague".
		int drawableId = R.drawable.weather_bg_nothing;
		if (weatherInfo != null) {
			try {
				NowInfo nowInfo = weatherInfo.getNowInfo();
				if (nowInfo != null) {
					if (AppConstant.StaticVariable.weatherVagueBgMap == null) {
						InitUtils.initWeatherVagueBg();
					}
					if (AppConstant.StaticVariable.weatherVagueBgMap != null) {
						if (DateUtils.isDay(weatherInfo)) {// 白天
							drawableId = AppConstant.StaticVariable.weatherVagueBgMap
									.get(nowInfo.getCode() + "dayvague");
						} else {// 晚上
							drawableId = AppConstant.StaticVariable.weatherVagueBgMap
									.get(nowInfo.getCode() + "nightvague");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return drawableId;
	}

	/**
	 * @param weatherCode
	 * @return
	 * @Doc 获取天气图片，找不到时使用代码 "999" 的图片
	 */
	public static int getWeatherImgId(String weatherCode) {
		int weatherImgId;
		try {
			// If this lookup throws, the entry stored under "999" is used instead; that fallback
			// runs outside the try, so an exception in it reaches the caller.
			weatherImgId = AppConstant.StaticVariable.weatherImageIdMap.get(weatherCode);
		} catch (Exception e) {
			e.printStackTrace();
			weatherImgId = AppConstant.StaticVariable.weatherImageIdMap.get("999");
		}
		return weatherImgId;
	}
}
