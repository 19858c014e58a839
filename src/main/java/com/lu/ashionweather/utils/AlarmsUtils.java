/*
 * Turns weather alarm data into UI: it picks icons, background tints and text for alarm entries,
 * and builds the prevention-guide row. getAlarmsInfoList also adds the app's own alerts. They come
 * from the daily forecast around today, the current temperature and the weather codes, and each is
 * prepended to the WeatherInfo's alarm list through addAlarms. Those synthetic entries carry the
 * blue level and the type_ashion_weather type, so the other helpers treat them as the app's own
 * alerts. Level matching compares against localized level labels, and type matching compares exact
 * type strings.
 */
package com.lu.ashionweather.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.PreventionGuideEntity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.Maps;

import java.util.ArrayList;
import java.util.HashMap;

public class AlarmsUtils
{
	/**
	 * Upper bound (exclusive) on today's minimum temperature for the day/night spread alert in
	 * getAlarmsInfoList; a minimum of 20 or more suppresses it.
	 */
	public static final int MIN_TEMP_NUM20 = 20;

	/**
	 * The current temperature at or above this value adds the high-temperature alert.
	 */
	public static final int TEMP_NUM30 = 30;

	/**
	 * Smallest absolute gap between today's max and min that, together with MIN_TEMP_NUM20, adds
	 * the day/night spread alert.
	 */
	public static final int TEMP_OFFSET_NUM15 = 15;

	/**
	 * Smallest absolute change in daily maximum between two adjacent days that adds a "rise" or
	 * "dropped" alert.
	 */
	public static final int TEMP_OFFSET_NUM8 = 8;

	/**
	 * Holds the value setAlarmsText uses for the body text, and smallType the value for the title.
	 * The method compares its argument with the literals 1 and 2, so changing these public fields
	 * does not change its behaviour.
	 */
	public static int bigType = 2;

	public static int smallType = 1;

	/**
	 * Picks the circle background from the alarm level and the foreground icon from the alarm
	 * type. The foreground is set the same way in all five branches; only the background differs.
	 */
	public static void setAlarmsImage(ImageView imageView, AlarmsInfo info)
	{
		String alarmsType = info.getType();
		final String level = info.getLevel();


		// Each level label is fetched from resources on every call, so matching follows the
		// current locale. The tint is applied only on API 21 and later, and older devices show the
		// untinted circle.
		if (TextUtils.equals(
				level,
				MyApplication.getContextObject().getString(
						R.string.label_blue_alarm)))
		{
			imageView.setBackgroundResource(R.drawable.bg_circle);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				imageView.setBackgroundTintList(ColorStateList
						.valueOf(0xff03a9f4));

			setBigImage(imageView, alarmsType);
		} else if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_yellow_alarm)))
		{
			imageView.setBackgroundResource(R.drawable.bg_circle);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				imageView.setBackgroundTintList(ColorStateList
						.valueOf(0xffedba00));

			setBigImage(imageView, alarmsType);
		} else if (TextUtils.equals(
				level,
				MyApplication.getContextObject().getString(
						R.string.label_orange_alarm)))
		{
			imageView.setBackgroundResource(R.drawable.bg_circle);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				imageView.setBackgroundTintList(ColorStateList
						.valueOf(0xfffa9d00));

			setBigImage(imageView, alarmsType);
		} else if (TextUtils.equals(
				level,
				MyApplication.getContextObject().getString(
						R.string.label_red_alarm)))
		{
			imageView.setBackgroundResource(R.drawable.bg_circle);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				imageView.setBackgroundTintList(ColorStateList
						.valueOf(0xffef6557));

			setBigImage(imageView, alarmsType);
		} else
		{
			imageView.setBackgroundResource(R.drawable.alarms_big_gray);
			setBigImage(imageView, alarmsType);
		}

	}

	/**
	 * Maps an exact alarm-type string to its small icon. TextUtils.equals is null-tolerant, so a
	 * null type falls through to the generic notification icon. Several names share an icon: three
	 * other names reuse the _004 image, and one other name reuses the _014 image.
	 */
	public static void setSmallImage(ImageView imageView, String alarmsType)
	{
		if (TextUtils.equals(alarmsType, "暴雨"))
		{
			imageView.setImageResource(R.drawable.alarms_small_001);
		} else if (TextUtils.equals(alarmsType, "台风"))
		{
			imageView.setImageResource(R.drawable.alarms_small_002);
		} else if (TextUtils.equals(alarmsType, "暴雪"))
		{
			imageView.setImageResource(R.drawable.alarms_small_003);
		} else if (TextUtils.equals(alarmsType, "寒潮"))
		{
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(alarmsType, "大风"))
		{
			imageView.setImageResource(R.drawable.alarms_small_005);
		} else if (TextUtils.equals(alarmsType, "沙尘暴"))
		{
			imageView.setImageResource(R.drawable.alarms_small_006);
		} else if (TextUtils.equals(alarmsType, "高温"))
		{
			imageView.setImageResource(R.drawable.alarms_small_007);
		} else if (TextUtils.equals(alarmsType, "干旱"))
		{
			imageView.setImageResource(R.drawable.alarms_small_008);
		} else if (TextUtils.equals(alarmsType, "雷电"))
		{
			imageView.setImageResource(R.drawable.alarms_small_009);
		} else if (TextUtils.equals(alarmsType, "冰雹"))
		{
			imageView.setImageResource(R.drawable.alarms_small_010);
		} else if (TextUtils.equals(alarmsType, "霜冻"))
		{
			imageView.setImageResource(R.drawable.alarms_small_011);
		} else if (TextUtils.equals(alarmsType, "大雾"))
		{
			imageView.setImageResource(R.drawable.alarms_small_012);
		} else if (TextUtils.equals(alarmsType, "霾"))
		{
			imageView.setImageResource(R.drawable.alarms_small_013);
		} else if (TextUtils.equals(alarmsType, "道路结冰"))
		{
			imageView.setImageResource(R.drawable.alarms_small_014);
		} else if (TextUtils.equals(alarmsType, "森林火险"))
		{
			imageView.setImageResource(R.drawable.alarms_small_015);
		} else if (TextUtils.equals(alarmsType, "雷电大风"))
		{
			imageView.setImageResource(R.drawable.alarms_small_016);
		} else if (TextUtils.equals(alarmsType, "寒冷"))
		{
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(alarmsType, "灰霾"))
		{
			imageView.setImageResource(R.drawable.alarms_small_019);
		} else if (TextUtils.equals(alarmsType, "降温"))
		{
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(alarmsType, "道路冰雪"))
		{
			imageView.setImageResource(R.drawable.alarms_small_014);
		} else if (TextUtils.equals(alarmsType, "干热风"))
		{
			imageView.setImageResource(R.drawable.alarms_small_018);
		} else if (TextUtils.equals(alarmsType, "低温"))
		{
			imageView.setImageResource(R.drawable.alarms_small_004);
		} else if (TextUtils.equals(alarmsType, "冰冻"))
		{
			imageView.setImageResource(R.drawable.alarms_small_017);
		} else if (TextUtils.equals(alarmsType, "空气重污染"))
		{
			imageView.setImageResource(R.drawable.alarms_small_020);
		} else if (TextUtils.equals(alarmsType, "持续低温"))
		{
			imageView.setImageResource(R.drawable.alarms_small_021);
		} else
		{
			imageView.setImageResource(R.drawable.alarms_small_notification);
		}

	}

	/**
	 * Same lookup as setSmallImage but for the large icon set, with identical sharing (_004 and
	 * _014 reused) and the same fallback. Keep the two chains in step when adding a type.
	 */
	public static void setBigImage(ImageView imageView, String alarmsType)
	{
		if (TextUtils.equals(alarmsType, "暴雨"))
		{
			imageView.setImageResource(R.drawable.alarms_big_001);
		} else if (TextUtils.equals(alarmsType, "台风"))
		{
			imageView.setImageResource(R.drawable.alarms_big_002);
		} else if (TextUtils.equals(alarmsType, "暴雪"))
		{
			imageView.setImageResource(R.drawable.alarms_big_003);
		} else if (TextUtils.equals(alarmsType, "寒潮"))
		{
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(alarmsType, "大风"))
		{
			imageView.setImageResource(R.drawable.alarms_big_005);
		} else if (TextUtils.equals(alarmsType, "沙尘暴"))
		{
			imageView.setImageResource(R.drawable.alarms_big_006);
		} else if (TextUtils.equals(alarmsType, "高温"))
		{
			imageView.setImageResource(R.drawable.alarms_big_007);
		} else if (TextUtils.equals(alarmsType, "干旱"))
		{
			imageView.setImageResource(R.drawable.alarms_big_008);
		} else if (TextUtils.equals(alarmsType, "雷电"))
		{
			imageView.setImageResource(R.drawable.alarms_big_009);
		} else if (TextUtils.equals(alarmsType, "冰雹"))
		{
			imageView.setImageResource(R.drawable.alarms_big_010);
		} else if (TextUtils.equals(alarmsType, "霜冻"))
		{
			imageView.setImageResource(R.drawable.alarms_big_011);
		} else if (TextUtils.equals(alarmsType, "大雾"))
		{
			imageView.setImageResource(R.drawable.alarms_big_012);
		} else if (TextUtils.equals(alarmsType, "霾"))
		{
			imageView.setImageResource(R.drawable.alarms_big_013);
		} else if (TextUtils.equals(alarmsType, "道路结冰"))
		{
			imageView.setImageResource(R.drawable.alarms_big_014);
		} else if (TextUtils.equals(alarmsType, "森林火险"))
		{
			imageView.setImageResource(R.drawable.alarms_big_015);
		} else if (TextUtils.equals(alarmsType, "雷电大风"))
		{
			imageView.setImageResource(R.drawable.alarms_big_016);
		} else if (TextUtils.equals(alarmsType, "寒冷"))
		{
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(alarmsType, "灰霾"))
		{
			imageView.setImageResource(R.drawable.alarms_big_019);
		} else if (TextUtils.equals(alarmsType, "降温"))
		{
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(alarmsType, "道路冰雪"))
		{
			imageView.setImageResource(R.drawable.alarms_big_014);
		} else if (TextUtils.equals(alarmsType, "干热风"))
		{
			imageView.setImageResource(R.drawable.alarms_big_018);
		} else if (TextUtils.equals(alarmsType, "低温"))
		{
			imageView.setImageResource(R.drawable.alarms_big_004);
		} else if (TextUtils.equals(alarmsType, "冰冻"))
		{
			imageView.setImageResource(R.drawable.alarms_big_017);
		} else if (TextUtils.equals(alarmsType, "空气重污染"))
		{
			imageView.setImageResource(R.drawable.alarms_big_020);
		} else if (TextUtils.equals(alarmsType, "持续低温"))
		{
			imageView.setImageResource(R.drawable.alarms_big_021);
		} else
		{
			imageView.setImageResource(R.drawable.alarms_big_notification);
		}
	}

	/**
	 * Type 1 writes a title line and type 2 writes the body. Any other value leaves the TextView
	 * untouched.
	 */
	public static void setAlarmsText(TextView textView, AlarmsInfo info, int type)
	{
		if (type == 1)
		{
			// Entries whose type is this literal show their stored title; all others are composed
			// as type + level + the literal suffix.
			if ("爱尚天气".equals(info.getType()))
			{
				textView.setText(info.getTitle());
			} else
			{
				textView.setText(info.getType() + info.getLevel() + "预警");

			}
		} else if (type == 2)
		{
			textView.setText(changeAlarmsContent(info.getTxt()));
		}
	}

	/**
	 * Rewrites the body text only when all of these hold: the user is English, the ISSHOWCTEM
	 * preference is false, the text is non-empty and the text contains the contain_day_night
	 * resource string. The preference defaults to true for non-USA users. When the conditions
	 * fail, the input comes back unchanged, including null.
	 */
	private static String changeAlarmsContent(String str)
	{

		if (Utils.isEnUser()
				&& !SharedPreferenceUtils.getBoolean(
						MyApplication.getContextObject(),
						AppConstant.StaticVariable.ISSHOWCTEM, !Utils.isUSAUser())
				&& !TextUtils.isEmpty(str)
				&& str.contains(MyApplication.getContextObject().getString(
						R.string.contain_day_night)))
		{
			// Only one form is replaced. If "10°" is present, every "10°" becomes "15℉" and "10℃"
			// is not checked; for example, "…10°…" becomes "…15℉…".
			if (str.contains("10°"))
			{
				str = str.replace("10°", "15℉");
			} else if (str.contains("10℃"))
			{
				str = str.replace("10℃", "15℉");
			}
		}
		return str;
	}

	/**
	 * Reads only the first alarm in the list, so the list must be non-empty or get(0) throws. The
	 * gray initial value is overwritten by every branch.
	 */
	public static int getNotiIcon(WeatherInfo info)
	{
		int result = R.drawable.alarms_noti_gray;

		String level = info.getAlarmsInfoList().get(0).getLevel();
		if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_blue_alarm)))
		{
			result = R.drawable.alarms_noti_blue;
		} else if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_yellow_alarm)))
		{
			result = R.drawable.alarms_noti_yellow;
		} else if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_orange_alarm)))
		{
			result = R.drawable.alarms_noti_orange;
		} else if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_red_alarm)))
		{
			result = R.drawable.alarms_noti_red;
		} else
		{
			result = R.drawable.alarms_noti_gray;
		}
		return result;
	}

	/**
	 * Returns "" for a null info. The app's own entries, matched by the literal or the
	 * type_ashion_weather resource, get a short phrase derived from their text, falling back to
	 * type + " warning" when no phrase matches. Other entries become type + level +
	 * alarms_forecast, with a space after the type only for English users.
	 */
	public static String getAlarmsWordByWeather(Context context, AlarmsInfo info)
	{
		String result = "";
		if (info != null)
		{
			if ("爱尚天气".equals(info.getType())
					|| context.getString(R.string.type_ashion_weather).equals(
							info.getType()))
			{
				// The text is lower-cased before matching, and contains() is case-sensitive, so
				// each resource string compared against it must be lower case to match.
				String str = getAlarmsWordByWeather(context, info.getTxt()
						.toLowerCase());
				if (TextUtils.isEmpty(str))
				{
					result = info.getType()
							+ (Utils.isEnUser() ? " " : "")
							+ context.getString(R.string.warning_forecast);
				} else
				{
					result = str;
				}
			} else
			{
				result = info.getType() + (Utils.isEnUser() ? " " : "")
						+ info.getLevel()
						+ context.getString(R.string.alarms_forecast);
			}

		}
		return result;
	}

	// 获取预警文字
	private static String getAlarmsWordByWeather(Context context, String txt)
	{
		if (!TextUtils.isEmpty(txt))
		{
			if (txt.contains(context.getString(R.string.rain))
					&& txt.contains(context.getString(R.string.snow)))
			{
				String dayname = context.getString(R.string.today);
				if (txt.contains(context.getString(R.string.tomorrow)))
				{
					dayname = context.getString(R.string.tomorrow);
				}
				return Utils.isEnUser() ? (context.getString(R.string.notice_rain_snow) + " " + dayname
						.toLowerCase()) : (dayname + context
						.getString(R.string.notice_rain_snow));
			} else if (txt.contains(context.getString(R.string.rain)))
			{
				String dayname = context.getString(R.string.today);
				if (txt.contains(context.getString(R.string.tomorrow)))
				{
					dayname = context.getString(R.string.tomorrow);
				}
				return Utils.isEnUser() ? (context.getString(R.string.notice_rain) + " " + dayname
						.toLowerCase()) : (dayname + context
						.getString(R.string.notice_rain));
			} else if (txt.contains(context.getString(R.string.snow)))
			{
				String dayname = context.getString(R.string.today);
				if (txt.contains(context.getString(R.string.tomorrow)))
				{
					dayname = context.getString(R.string.tomorrow);
				}
				return Utils.isEnUser() ? (context.getString(R.string.notice_snow)
						+ " " + dayname.toLowerCase()) : (dayname + context
						.getString(R.string.notice_snow));
			} else if (txt.contains("雾霾"))
			{
				return context.getString(R.string.air_bad);
			} else if (txt.contains(context
					.getString(R.string.contain_temperature_up)))
			{
				String dayname = context.getString(R.string.today);
				if (txt.contains(context.getString(R.string.tomorrow)))
				{
					dayname = context.getString(R.string.tomorrow);
				}
				return Utils.isEnUser() ? (context.getString(R.string.temperature_up)
						+ " " + dayname.toLowerCase()) : dayname
						+ (context.getString(R.string.temperature_up));
			} else if (txt.contains(context
					.getString(R.string.contain_day_night)))
			{
				// Chooses the English variant under the same language and preference test as
				// changeAlarmsContent, so the short phrase and the rewritten body agree.
				String daywordstr;
				if (Utils.isEnUser()
						&& !SharedPreferenceUtils.getBoolean(
								MyApplication.getContextObject(),
								AppConstant.StaticVariable.ISSHOWCTEM, !Utils.isUSAUser()))
				{
					daywordstr = context
							.getString(R.string.day_net_temperature_big_en);
				} else
				{
					daywordstr = context
							.getString(R.string.day_net_temperature_big);
				}
				return daywordstr;
			} else if (txt.contains("紫外线"))
			{
				return context.getString(R.string.uv_rays_strown);
			} else if (txt.contains("气温急速下降"))
			{
				String dayname = context.getString(R.string.today);
				if (txt.contains(context.getString(R.string.tomorrow)))
				{
					dayname = context.getString(R.string.tomorrow);
				}
				return Utils.isEnUser() ? (context.getString(R.string.temperature_down)
						+ " " + dayname.toLowerCase()) : (dayname + context
						.getString(R.string.temperature_down));
			} else if (txt.contains("气温超过30度"))
			{
				return context.getString(R.string.label_simple_alarm_height_temp);
			}

			else if (txt.contains("大风"))
			{
				int endIndex = txt.indexOf("大风") + 2;
				return txt.substring(0, endIndex);
			}
		}

		// An empty or unmatched text yields "", which the public overload turns into the generic
		// warning wording.
		return "";

	}

	/**
	 * A null info maps to blue, the same background the synthetic entries from addAlarms get. An
	 * unrecognized level maps to gray.
	 */
	public static int getAlarmsBgByWeather(AlarmsInfo info)
	{
		if (info == null)
		{
			return R.drawable.alarms_small_blue;
		}
		String level = info.getLevel();
		if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_blue_alarm)))
		{
			return R.drawable.alarms_small_blue;
		} else if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_yellow_alarm)))
		{
			return R.drawable.alarms_small_yellow;
		} else if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_orange_alarm)))
		{
			return R.drawable.alarms_small_orange;
		} else if (TextUtils.equals(level, MyApplication.getContextObject()
				.getString(R.string.label_red_alarm)))
		{
			return R.drawable.alarms_small_red;
		} else
		{
			return R.drawable.alarms_small_gray;
		}

	}

	/**
	 * Returns null for null info. Otherwise it may prepend derived alerts, then returns the same
	 * list object owned by info. Each call inserts fresh entries, so calling it again on the same
	 * WeatherInfo adds them again.
	 */
	public static BaseArrayList<AlarmsInfo> getAlarmsInfoList(WeatherInfo info)
	{
		if (info == null)
		{
			return null;
		}
		BaseArrayList<DailyForecastInfo> list = info
				.getDailyForecastInfoList();
		// More than two forecast days are required. todayIndex must also be at least 1 and below
		// size-1. Otherwise a list.get throws, the catch absorbs it, and only the original alarms
		// are returned.
		if (list != null && list.size() > 2)
		{
			try
			{
				final int todayIndex = Utils
						.getMainTodayIndexInDailyForecastInfosByCorrectTime(info);
				DailyForecastInfo todayInfo = list.get(todayIndex);
				DailyForecastInfo yesdayinfo = list.get(todayIndex - 1);
				DailyForecastInfo tomdayinfo = list.get(todayIndex + 1);

				// Positive offsets mean the later day is warmer. For example, a yesterday max of
				// 33 and a today max of 25 give todayOffset -8, which reaches TEMP_OFFSET_NUM8 and
				// adds "today … dropped".
				int todayOffset = getMaxTempOffset(todayInfo, yesdayinfo);
				int tomOffset = getMaxTempOffset(tomdayinfo, todayInfo);
				int todayTempOffset = getTempOffset(todayInfo);


					// Example: today max 25 and min 8 give a spread of 17. Since 17 ≥ 15 and 8 <
					// 20, this adds the day/night alert with "*" replaced by "17".
					if (Math.abs(todayTempOffset) >= TEMP_OFFSET_NUM15
							&& todayInfo.getMin_int() < MIN_TEMP_NUM20)
					{
						final String alarmStr = MyApplication
								.getContextObject()
								.getString(R.string.label_alarm_day_night_offset)
								.replace("*", "" + Math.abs(todayTempOffset));
						addAlarms(alarmStr, info);
					}

				// A non-numeric current temperature throws here. Alerts already added stay in the
				// list, and the remaining checks are skipped.
				int temp = Integer.parseInt(info.getNowInfo().getTmp());
				if (temp >= TEMP_NUM30)
				{
					addAlarms(MyApplication.getContextObject().getString(
							R.string.label_alarm_height_temp), info);

				}
				// In the evening the alerts look ahead to tomorrow's data and wording. Otherwise
				// they use today's change from yesterday and today's weather codes.
				if (DateUtils.isNightAt8())
				{
					if (Math.abs(tomOffset) >= TEMP_OFFSET_NUM8)
					{
						addAlarms(
								tomOffset > 0 ? (MyApplication.getContextObject().getString(
										R.string.tomorrow)
										+ " " + MyApplication.getContextObject().getString(
										R.string.label_alarm_rise))
										: (MyApplication.getContextObject().getString(
										R.string.tomorrow)
										+ " " + MyApplication
										.getContextObject()
										.getString(
												R.string.label_alarm_dropped)),
								info);

					}
					// Integer.valueOf on a non-numeric code throws into the same catch, skipping
					// the rain and snow check.
					setRainAlarm(Integer.valueOf(tomdayinfo.getCode_d()),
							Integer.valueOf(tomdayinfo.getCode_n()), info, true);

				} else
				{
					if (Math.abs(todayOffset) >= TEMP_OFFSET_NUM8)
					{
						addAlarms(todayOffset > 0 ? (MyApplication.getContextObject().getString(
								R.string.today)
								+ " " + MyApplication.getContextObject().getString(
								R.string.label_alarm_rise))
								: (MyApplication.getContextObject().getString(
								R.string.today)
								+ " "
								+ MyApplication.getContextObject().getString(
								R.string.label_alarm_dropped)), info);

					}
					setRainAlarm(Integer.valueOf(todayInfo.getCode_d()),
							Integer.valueOf(todayInfo.getCode_n()), info, false);

				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return info.getAlarmsInfoList();

	}

	/**
	 * A code in 300–399 for day or night adds the rain alert, and a code in 400–499 adds the snow
	 * alert. Both can fire, for example a day code of 305 with a night code of 404. Snow is added
	 * last, so it ends up ahead of rain in the list.
	 */
	private static void setRainAlarm(int tomday, int tomnight, WeatherInfo info, boolean isTom)
	{
		if (tomday >= 300 || tomnight >= 300)
		{
			String name = MyApplication.getContextObject().getString(
					R.string.today);
			if (isTom)
			{
				name = MyApplication.getContextObject().getString(
						R.string.tomorrow);
			}

			if ((tomday >= 300 && tomday < 400)
					|| (tomnight >= 300 && tomnight < 400))
			{
				addAlarms(name
						+ " "
						+ MyApplication.getContextObject().getString(
								R.string.label_alarm_hava_rain), info);
			}
			if ((tomday >= 400 && tomday < 500)
					|| (tomnight >= 400 && tomnight < 500))
			{
				addAlarms(name
						+ " "
						+ MyApplication.getContextObject().getString(
								R.string.label_alarm_hava_snow), info);
			}
		}

	}

	/**
	 * Because each entry is inserted at index 0, the last alert added appears first. The final
	 * order is therefore snow, rain, temperature change, high temperature, day/night spread, then
	 * the provider's alarms. The WeatherInfo's alarm list must already be non-null.
	 */
	private static void addAlarms(String str, WeatherInfo info)
	{
		if (TextUtils.isEmpty(str))
		{
			return;
		}
		AlarmsInfo ainfo = new AlarmsInfo();
		ainfo.setLevel(MyApplication.getContextObject().getString(
				R.string.label_blue_alarm));
		ainfo.setStat(MyApplication.getContextObject().getString(
				R.string.label_early_warning));
		ainfo.setTitle(MyApplication.getContextObject().getString(
				R.string.label_myapp_warning));
		ainfo.setTxt(str);
		ainfo.setType(MyApplication.getContextObject().getString(
				R.string.type_ashion_weather));

		info.getAlarmsInfoList().add(0, ainfo);
	}

	/**
	 * Subtracts the second day's maximum from the first's, so the first argument is the later day
	 * at both call sites. If either day is null the result is 0, which never reaches the
	 * threshold.
	 */
	private static int getMaxTempOffset(DailyForecastInfo info,
			DailyForecastInfo tom)
	{
		if (info != null && tom != null)
		{
			return info.getMax_int() - tom.getMax_int();
		}
		return 0;
	}

	/**
	 * Same convention as getMaxTempOffset, applied to daily minimums.
	 */
	private static int getMinTempOffset(DailyForecastInfo info,
			DailyForecastInfo tom)
	{
		if (info != null && tom != null)
		{
			return info.getMin_int() - tom.getMin_int();
		}
		return 0;
	}

	/**
	 * Daily spread of max minus min. A null day gives 0, so no day/night alert is raised.
	 */
	private static int getTempOffset(DailyForecastInfo info)
	{
		if (info != null)
		{
			return info.getMax_int() - info.getMin_int();
		}
		return 0;
	}

	/**
	 * Rebuilds the prevention-guide row from info's guide entries, using preguidImages for icons.
	 * Any exception inside hides the whole view instead of leaving it half-filled. For example, if
	 * a caller's map lacks an in-range key, preguidImages.get returns null and unboxing it throws.
	 */
	public static void setAlarmsPreguid(View view, AlarmsInfo info,
			HashMap<Integer, Integer> preguidImages)
	{
		try
		{
			if (view == null)
			{
				return;
			}
			if (info == null || preguidImages == null)
			{
				view.setVisibility(View.GONE);
				return;
			}
			ArrayList<PreventionGuideEntity> list = info.getGuide();
			if (list == null || list.size() == 0)
			{
				view.setVisibility(View.GONE);
				return;
			}

			view.setVisibility(View.VISIBLE);

			TextView title = (TextView) view.findViewById(R.id.tv_guide_title);
			LinearLayout rootLayout = (LinearLayout) view
					.findViewById(R.id.ll_prevention_guide);
			// Clears children from any earlier call so repeated binds do not stack items.
			rootLayout.removeAllViews();

				for (PreventionGuideEntity entity : list)
				{
					// Types outside 111–136 skip only that entry, so later in-range guide entries
					// are still shown. 111–136 is exactly the key set
					// of getPreguidImages.
					if (entity.getType() > 136 || entity.getType() < 111)
					{
						continue;
					}
					View contentView = LayoutInflater.from(
							MyApplication.getContextObject()).inflate(
							R.layout.alarms_layout_preguid_item, null);
					ImageView imgView = (ImageView) contentView
							.findViewById(R.id.iv_preguid);
					imgView.setImageResource(preguidImages.get(entity.getType()));

					final TextView txtView = (TextView) contentView
							.findViewById(R.id.tv_preguid);
					txtView.setText(entity.getTxt());

					// Text sizes step up with the global text-size setting. A value not listed
					// here leaves the inflated size unchanged.
					switch (TextSizeManager.textSizeType)
					{
						case SMALL:
						case MIDDLE:
							TextSizeUtils.setTextSize_12(txtView);
							break;
						case LARGE:
							TextSizeUtils.setTextSize_14(txtView);
							break;
						case MAX:
							TextSizeUtils.setTextSize_18(txtView);
							break;
					}

					// Each item starts at 70dp but has weight 1, so the items share the row's
					// remaining width equally and stay centered.
					LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
							DeviceUtil.dip2px(70),
							LinearLayout.LayoutParams.WRAP_CONTENT);
					ll.weight = 1;
					ll.gravity = Gravity.CENTER;

					rootLayout.addView(contentView, ll);

				}

			switch (TextSizeManager.textSizeType)
			{
				case SMALL:
				case MIDDLE:
					TextSizeUtils.setTextSize_16(title);
					break;
				case LARGE:
					TextSizeUtils.setTextSize_18(title);
					break;
				case MAX:
					TextSizeUtils.setTextSize_20(title);
					break;
			}
		} catch (Exception e)
		{
			if (view != null)
			{
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds a new map on each call with exactly 26 contiguous keys, 111 to 136. That matches the
	 * expected size and the range setAlarmsPreguid accepts.
	 */
	public static HashMap<Integer, Integer> getPreguidImages()
	{


			HashMap<Integer, Integer> images = Maps.newHashMapWithExpectedSize(26);
			images.put(111, R.drawable.preguid_carry_raingear);
			images.put(112, R.drawable.preguid_attention_road_conditions);
			images.put(113, R.drawable.preguid_careful_fall);
			images.put(114, R.drawable.preguid_cut_power);
			images.put(115, R.drawable.preguid_reinforced_doors);
			images.put(116, R.drawable.preguid_attention_fire);
			images.put(117, R.drawable.preguid_indoor_activities);
			images.put(118, R.drawable.preguid_away_trees);
			images.put(119, R.drawable.preguid_attention_to_slip);
			images.put(120, R.drawable.preguid_drive_carefully);
			images.put(121, R.drawable.preguid_reinforced_scaffolding);
			images.put(122, R.drawable.preguid_traffic_outage);
			images.put(123, R.drawable.preguid_keep_warm);
			images.put(124, R.drawable.preguid_attention_protection);
			images.put(125, R.drawable.preguid_attention_windproof);
			images.put(126, R.drawable.preguid_attention_antifreeze);
			images.put(127, R.drawable.preguid_add_water);
			images.put(128, R.drawable.preguid_attention_sun);
			images.put(129, R.drawable.preguid_heatstroke_prevention);
			images.put(130, R.drawable.preguid_reserve_water);
			images.put(131, R.drawable.preguid_restrict_water_use);
			images.put(132, R.drawable.preguid_artificial_precipitation);
			images.put(133, R.drawable.preguid_no_electrical_appliances);
			images.put(134, R.drawable.preguid_away_wires);
			images.put(135, R.drawable.preguid_close_phone);
			images.put(136, R.drawable.preguid_close_dower);
			return images;
	}
}
