/*
 * Maps the hazard warnings in weather data onto Android views and strings. Level strings ("蓝色",
 * "黄色", "橙色", "红色") pick a colored background or notification icon, type strings pick a foreground
 * image, and a warning's title or text fills a TextView. setAlarmsImage sets the background itself
 * and then passes the type to setSmallImage or setBigImage for the foreground.
 * getAlarmsWordByWeather either builds a sentence from type and level or scans the warning text
 * through its private overload. Level and type lookups are exact TextUtils.equals comparisons, so
 * unknown or null values fall through to a gray or notification default, and the methods share no
 * state besides the two size fields.
 */
package com.lu.weather.utils;

import com.lu.ashionweather.utils.BaseArrayList;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

/**
 * 灾害预警工具类
 * @Doc 灾害预警显示工具类
 */
public class AlarmsUtils {

	// 灾害图标显示规则常量(小:1，大：2)
	public static int smallType = 1;
	/**
	 * Both fields are public, static and not final; setAlarmsImage compares its type argument with
	 * the literals 1 and 2 rather than with these fields, so reassigning them has no effect there.
	 */
	public static int bigType = 2;

	/**
	 * 根据预警信息设置灾害图标的背景和类型；小图总是使用列表中的第一条预警，大图使用指定位置的预警。
	 * 
	 * @param imageView
	 * @param weatherInfo
	 * @param type
	 *            图标样式的大小类型（1：小图；2：大图）
	 * @param rule
	 *            大图所用预警在列表中的位置
	 */
	public static void setAlarmsImage(ImageView imageView,
			WeatherInfo weatherInfo, int type, int rule) {
		// Both the first entry and the entry at rule are read before type is checked, so the list
		// must hold non-null entries at index 0 and at rule even when only one size is drawn; a
		// null entry would make the getType calls below throw NullPointerException.
		BaseArrayList<AlarmsInfo> alarmsInfoList = weatherInfo
				.getAlarmsInfoList();

		// The small icon always reflects index 0 whatever rule is; with rule 0 the small and big
		// variables refer to the same warning.
		AlarmsInfo smallAlarmsInfo = alarmsInfoList.get(0);
		String smallAlamsType = smallAlarmsInfo.getType();
		String smallAlarmsLevel = smallAlarmsInfo.getLevel();

		AlarmsInfo bigAlarmsInfo = alarmsInfoList.get(rule);
		String bigAlamsType = bigAlarmsInfo.getType();
		String bigAlarmsLevel = bigAlarmsInfo.getLevel();

		// Any type other than 1 or 2 leaves the view untouched. Example: level "黄色", type "台风" and
		// type argument 1 give the alarms_small_yellow background and the alarms_small_002 image.
		if (type == 1) {
			// 设置小图的灾害背景和类型

			if (TextUtils.equals(smallAlarmsLevel, "蓝色")) {
				imageView.setBackgroundResource(R.drawable.alarms_small_blue);
				setSmallImage(imageView, smallAlamsType);
			} else if (TextUtils.equals(smallAlarmsLevel, "黄色")) {
				imageView.setBackgroundResource(R.drawable.alarms_small_yellow);
				setSmallImage(imageView, smallAlamsType);
			} else if (TextUtils.equals(smallAlarmsLevel, "橙色")) {
				imageView.setBackgroundResource(R.drawable.alarms_small_orange);
				setSmallImage(imageView, smallAlamsType);
			} else if (TextUtils.equals(smallAlarmsLevel, "红色")) {
				imageView.setBackgroundResource(R.drawable.alarms_small_red);
				setSmallImage(imageView, smallAlamsType);
			} else {
				// 当没有规定的等级出现,显示默认,不能崩
				imageView.setBackgroundResource(R.drawable.alarms_small_gray);
				// The foreground is still chosen from the type string when the level is unknown,
				// so a known hazard type keeps its picture on the gray background.
				setSmallImage(imageView, smallAlamsType);
			}
		} else if (type == 2) {
			// 设置大图的灾害背景和类型

			if (TextUtils.equals(bigAlarmsLevel, "蓝色")) {
				// This branch uses only the warning at rule, so when rule is not 0 the big icon
				// can show a different warning than the small one.
				imageView.setBackgroundResource(R.drawable.alarms_big_blue);
				setBigImage(imageView, bigAlamsType);
			} else if (TextUtils.equals(bigAlarmsLevel, "黄色")) {
				imageView.setBackgroundResource(R.drawable.alarms_big_yellow);
				setBigImage(imageView, bigAlamsType);
			} else if (TextUtils.equals(bigAlarmsLevel, "橙色")) {
				imageView.setBackgroundResource(R.drawable.alarms_big_orange);
				setBigImage(imageView, bigAlamsType);
			} else if (TextUtils.equals(bigAlarmsLevel, "红色")) {
				imageView.setBackgroundResource(R.drawable.alarms_big_red);
				setBigImage(imageView, bigAlamsType);
			} else {
				// 当没有规定的等级出现,显示默认,不能崩
				imageView.setBackgroundResource(R.drawable.alarms_big_gray);
				setBigImage(imageView, bigAlamsType);
			}
		}
	}

	// 设置小图的灾害类型
	public static void setSmallImage(ImageView imageView, String type) {
		// Several type strings share one image: "寒冷", "降温" and "低温" reuse alarms_small_004 of
		// "寒潮", and "道路冰雪" reuses alarms_small_014 of "道路结冰". Matching is whole-string, so a null
		// type or one with extra characters falls to the notification image.
		if (TextUtils.equals(type, "暴雨")) {
			imageView.setImageResource(R.drawable.alarms_small_001);
		} else if (TextUtils.equals(type, "台风")) {
			imageView.setImageResource(R.drawable.alarms_small_002);
		} else if (TextUtils.equals(type, "暴雪")) {
			imageView.setImageResource(R.drawable.alarms_small_003);
		} else if (TextUtils.equals(type, "寒潮")) {
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(type, "大风")) {
			imageView.setImageResource(R.drawable.alarms_small_005);
		} else if (TextUtils.equals(type, "沙尘暴")) {
			imageView.setImageResource(R.drawable.alarms_small_006);
		} else if (TextUtils.equals(type, "高温")) {
			imageView.setImageResource(R.drawable.alarms_small_007);
		} else if (TextUtils.equals(type, "干旱")) {
			imageView.setImageResource(R.drawable.alarms_small_008);
		} else if (TextUtils.equals(type, "雷电")) {
			imageView.setImageResource(R.drawable.alarms_small_009);
		} else if (TextUtils.equals(type, "冰雹")) {
			imageView.setImageResource(R.drawable.alarms_small_010);
		} else if (TextUtils.equals(type, "霜冻")) {
			imageView.setImageResource(R.drawable.alarms_small_011);
		} else if (TextUtils.equals(type, "大雾")) {
			imageView.setImageResource(R.drawable.alarms_small_012);
		} else if (TextUtils.equals(type, "霾")) {
			imageView.setImageResource(R.drawable.alarms_small_013);
		} else if (TextUtils.equals(type, "道路结冰")) {
			imageView.setImageResource(R.drawable.alarms_small_014);
		} else if (TextUtils.equals(type, "森林火险")) {
			imageView.setImageResource(R.drawable.alarms_small_015);
		} else if (TextUtils.equals(type, "雷电大风")) {
			// Reached for the exact string "雷电大风"; the earlier "雷电" test does not capture it
			// because comparisons are whole-string, so branch order does not affect which image is
			// chosen.
			imageView.setImageResource(R.drawable.alarms_small_016);
		} else if (TextUtils.equals(type, "寒冷")) {
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(type, "灰霾")) {
			imageView.setImageResource(R.drawable.alarms_small_019);
		} else if (TextUtils.equals(type, "降温")) {
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(type, "道路冰雪")) {
			imageView.setImageResource(R.drawable.alarms_small_014);
		} else if (TextUtils.equals(type, "干热风")) {
			imageView.setImageResource(R.drawable.alarms_small_018);
		} else if (TextUtils.equals(type, "低温")) {
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(type, "冰冻")) {
			imageView.setImageResource(R.drawable.alarms_small_017);
		} else {
			// 当没出现此类型的换,显示默认
			imageView.setImageResource(R.drawable.alarms_small_notification);
		}

	}

	// 设置大图的灾害类型
	public static void setBigImage(ImageView imageView, String type) {
		// Mirrors setSmallImage branch for branch with alarms_big_* drawables, including the same
		// shared images for "寒冷", "降温", "低温" and "道路冰雪"; a type added to one method needs the
		// matching branch in the other to keep both sizes consistent.
		if (TextUtils.equals(type, "暴雨")) {
			imageView.setImageResource(R.drawable.alarms_big_001);
		} else if (TextUtils.equals(type, "台风")) {
			imageView.setImageResource(R.drawable.alarms_big_002);
		} else if (TextUtils.equals(type, "暴雪")) {
			imageView.setImageResource(R.drawable.alarms_big_003);
		} else if (TextUtils.equals(type, "寒潮")) {
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(type, "大风")) {
			imageView.setImageResource(R.drawable.alarms_big_005);
		} else if (TextUtils.equals(type, "沙尘暴")) {
			imageView.setImageResource(R.drawable.alarms_big_006);
		} else if (TextUtils.equals(type, "高温")) {
			imageView.setImageResource(R.drawable.alarms_big_007);
		} else if (TextUtils.equals(type, "干旱")) {
			imageView.setImageResource(R.drawable.alarms_big_008);
		} else if (TextUtils.equals(type, "雷电")) {
			imageView.setImageResource(R.drawable.alarms_big_009);
		} else if (TextUtils.equals(type, "冰雹")) {
			imageView.setImageResource(R.drawable.alarms_big_010);
		} else if (TextUtils.equals(type, "霜冻")) {
			imageView.setImageResource(R.drawable.alarms_big_011);
		} else if (TextUtils.equals(type, "大雾")) {
			imageView.setImageResource(R.drawable.alarms_big_012);
		} else if (TextUtils.equals(type, "霾")) {
			imageView.setImageResource(R.drawable.alarms_big_013);
		} else if (TextUtils.equals(type, "道路结冰")) {
			imageView.setImageResource(R.drawable.alarms_big_014);
		} else if (TextUtils.equals(type, "森林火险")) {
			imageView.setImageResource(R.drawable.alarms_big_015);
		} else if (TextUtils.equals(type, "雷电大风")) {
			imageView.setImageResource(R.drawable.alarms_big_016);
		} else if (TextUtils.equals(type, "寒冷")) {
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(type, "灰霾")) {
			imageView.setImageResource(R.drawable.alarms_big_019);
		} else if (TextUtils.equals(type, "降温")) {
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(type, "道路冰雪")) {
			imageView.setImageResource(R.drawable.alarms_big_014);
		} else if (TextUtils.equals(type, "干热风")) {
			imageView.setImageResource(R.drawable.alarms_big_018);
		} else if (TextUtils.equals(type, "低温")) {
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(type, "冰冻")) {
			imageView.setImageResource(R.drawable.alarms_big_017);
		} else {
			// 当没出现此类型的换,显示默认
			imageView.setImageResource(R.drawable.alarms_big_notification);
		}
	}

	/**
	 * @param titleOrSub
	 *            1为标题,2为内容
	 * @param rule
	 *            预警在列表中的位置
	 * @Doc 灾害预警,设置标题或者内容
	 */
	public static void setAlarmsText(TextView textView,
			BaseArrayList<AlarmsInfo> alarmsInfoList, int titleOrSub, int rule) {
		// The entry at rule is read and both of its fields are fetched before the branch, so that
		// entry must exist even though only one field is shown.
		AlarmsInfo alarmsInfo = alarmsInfoList.get(rule);
		String alarmsTitle = alarmsInfo.getTitle();
		String alarmsContent = alarmsInfo.getTxt();

		// Any titleOrSub other than 1 or 2 leaves the TextView's current text unchanged.
		int title = 1;
		int content = 2;
		if (titleOrSub == title) {
			textView.setText(alarmsTitle);
		} else if (titleOrSub == content) {
			textView.setText(alarmsContent);
		}

	}

	/**
	 * @param weatherInfo
	 *            取其第一条预警的等级
	 * 
	 * @Doc 获取通知栏灾害预警图标
	 */
	public static int getNotiIcon(WeatherInfo weatherInfo) {
		// 预警等级:蓝色黄色橙色红色
		AlarmsInfo alarmsInfo = weatherInfo.getAlarmsInfoList().get(0);
		// Only the first warning decides the icon; a level outside the four known strings,
		// including null, yields alarms_noti_gray.
		String level = alarmsInfo.getLevel();
		int icon;
		if (TextUtils.equals(level, "蓝色")) {
			icon = R.drawable.alarms_noti_blue;
		} else if (TextUtils.equals(level, "黄色")) {
			icon = R.drawable.alarms_noti_yellow;
		} else if (TextUtils.equals(level, "橙色")) {
			icon = R.drawable.alarms_noti_orange;
		} else if (TextUtils.equals(level, "红色")) {
			icon = R.drawable.alarms_noti_red;
		} else {
			icon = R.drawable.alarms_noti_gray;
		}
		return icon;
	}

	/**
	 * @param context
	 * @param alarmsInfo
	 * @return
	 * @Doc 根据灾害类型获取灾害预警话语
	 */
	public static String getAlarmsWordByWeather(Context context,
			AlarmsInfo alarmsInfo) {
		// A null alarmsInfo returns this empty string, so callers must treat "" as no message.
		String alarmsWord = "";
		if (alarmsInfo != null) {
			// The warning type is compared with the app-name string resource; only when they are
			// equal is the warning text scanned for keywords, otherwise type and level are joined.
			// Calling equals on the resource string means a null type just compares unequal.
			if (context.getString(R.string.ashionweather_name).equals(
					alarmsInfo.getType())) {
				alarmsWord = getAlarmsWordByWeather(context,
						alarmsInfo.getTxt());
				if (TextUtils.isEmpty(alarmsWord)) {
					// 描述无法识别时，显示类型加通用提示
					alarmsWord = alarmsInfo.getType()
							+ context.getString(R.string.warning_forecast);
				}
			} else {
				// Example: type "暴雨" and level "蓝色" produce "暴雨蓝色" followed by the alarms_forecast
				// string, with no separator between the parts.
				alarmsWord = alarmsInfo.getType() + alarmsInfo.getLevel()
						+ context.getString(R.string.alarms_forecast);
			}
		}
		return alarmsWord;
	}

	/**
	 * @param context
	 * @param weatherDescrib
	 *            天气描述
	 * @return
	 * @Doc 通过天气描述获取灾害预警话语
	 */
	private static String getAlarmsWordByWeather(Context context,
			String weatherDescrib) {
		// Returns "" for null or empty text and when no keyword matches, which the public overload
		// then replaces with its fallback sentence.
		String alarmsWord = "";
		if (!TextUtils.isEmpty(weatherDescrib)) {
			// Keywords are tested in order with contains and the first hit wins, so a text
			// mentioning both "雨" and "雪" gets today_rain, and any text containing "雨" never
			// reaches the later checks.
			if (weatherDescrib.contains("雨")) {// 下雨
				alarmsWord = context.getString(R.string.today_rain);
			} else if (weatherDescrib.contains("雪")) {// 下雪
				alarmsWord = context.getString(R.string.today_snow);
			} else if (weatherDescrib.contains("雾霾")) {// 雾霾
				alarmsWord = context.getString(R.string.air_bad);
			} else if (weatherDescrib.contains("气温快速回升")) {// 气温回升
				alarmsWord = context.getString(R.string.temperature_up);
			} else if (weatherDescrib.contains("昼夜")) {// 昼夜温度差大
				alarmsWord = context.getString(R.string.day_net_temperature_big);
			} else if (weatherDescrib.contains("紫外线")) {// 紫外线强度
				alarmsWord = context.getString(R.string.uv_rays_strown);
			} else if (weatherDescrib.contains("气温急剧下降")) {// 急剧降温
				alarmsWord = context.getString(R.string.temperature_down);
			}
		}
		return alarmsWord;
	}

	/**
	 * @param alarmsInfo
	 * @return
	 * @Doc 预警背景【浅灰色：return alarms_small_gray,蓝色：alarms_small_blue，
	 *      黄色：alarms_small_yellow,橙色：alarms_small_orange,红色：alarms_small_red】
	 */
	public static int getAlarmsBgByWeather(AlarmsInfo alarmsInfo) {
		// A null alarmsInfo keeps this blue default, whereas a non-null warning with an
		// unrecognized or null level gets gray, so the two cases of missing data look different.
		int bG = R.drawable.alarms_small_blue;
		if (alarmsInfo != null) {
			String smallAlarmsLevel = alarmsInfo.getLevel();
			if (TextUtils.equals(smallAlarmsLevel, "蓝色")) {
				bG = R.drawable.alarms_small_blue;
			} else if (TextUtils.equals(smallAlarmsLevel, "黄色")) {
				bG = R.drawable.alarms_small_yellow;
			} else if (TextUtils.equals(smallAlarmsLevel, "橙色")) {
				bG = R.drawable.alarms_small_orange;
			} else if (TextUtils.equals(smallAlarmsLevel, "红色")) {
				bG = R.drawable.alarms_small_red;
			} else {
				bG = R.drawable.alarms_small_gray;
			}
		}
		return bG;
	}
}
