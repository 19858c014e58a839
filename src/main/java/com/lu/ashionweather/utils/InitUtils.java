/*
 * Builds the app's static lookup tables, which map weather code strings to drawable and string
 * resource ids, and runs the startup steps that rely on them. Both init and initWidgetInfo go
 * through initBasicWeatherData, which prepares the database, fills the icon, notification icon and
 * word maps and the code list in StaticVariable, reads the local city list and default city index,
 * and asks InitCityInfoThread for city weather when no weather info is held. Each table builder
 * returns at once when its field is already non-null, so repeated startups reuse the same tables.
 * init also always fetches parameters from the web, cancels the weather notification, initialises
 * the package list and refreshes the VIP logout flag, while initWidgetInfo fetches parameters only
 * when ParamUtils says so and drops every exception silently.
 */
package com.lu.ashionweather.utils;

import android.content.Context;
import android.content.Intent;

import com.lu.AppConstant;
import com.lu.ashionweather.AppConstant.StaticVariable;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.db.WeatherCityDB;
import com.lu.weather.notification.WeatherNotification;
import com.lu.ashionweather.thread.InitCityInfoThread;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.SameApkPkgListUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds only static methods; all state it fills lives in StaticVariable and
 * AppConstant.StaticVairable, not in this class.
 */
public class InitUtils {

	/**
	 * 小部件中初始化天气基础数据及参数
	 */
	public static synchronized void initWidgetInfo(Context context) {
		// The method is static synchronized, so concurrent widget calls serialize on
		// InitUtils.class; init is not synchronized and does not wait for that lock. Any exception
		// here is caught and discarded with no log, so a widget update never sees a failure.
		try {
			// Passes false where init passes true; in initBasicWeatherData the flag only reaches
			// Utils.readSetDefaultCityIndex.
			initBasicWeatherData(false);
			// The widget path asks ParamUtils first and fetches parameters only when it answers
			// true, unlike init, which fetches every time.
			if (ParamUtils.isGetParamFromWeb(context)) {
				ParamUtils.getParamFromWeb(context, false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the current answer of UserUtils.isVipLogOut into a static flag, so the flag only
	 * changes when this runs again; init calls it last.
	 */
	public static void initIsVipLogOut() {
		AppConstant.StaticVairable.isVipLogOut = UserUtils.isVipLogOut();
	}

	/**
	 * Full startup sequence; the order is basic data first, then web parameters, then
	 * notification, package list and VIP flag.
	 */
	public static void init(Context context) {
		// Building tables and fetching parameters each have their own try, so a throw in either
		// does not stop the notification cancel, the package list or the VIP flag refresh.
		try {
			initBasicWeatherData(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Called without the isGetParamFromWeb check and with true, whereas initWidgetInfo
			// passes false after checking.
			ParamUtils.getParamFromWeb(context, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// These three calls share one try, so if cancelling the notification throws,
			// SameApkPkgListUtils.init and the VIP flag refresh are skipped as well.
			WeatherNotification.cancel(context);
			SameApkPkgListUtils.init(context);
			initIsVipLogOut();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isInit is forwarded only to readSetDefaultCityIndex; everything else runs the same for both
	 * callers, and since each table builder returns early once built, a second call mostly repeats
	 * the city reads and the empty-map check.
	 */
	public static void initBasicWeatherData(boolean isInit) {
		// 预先初始化数据库
		WeatherCityDB.preInitDB(BaseApplication.getContext());

		// Each of these four builders checks its own StaticVariable field for null and returns at
		// once if it is set, so only the first call pays for building the maps.
		initWeatherImageId();
		initWeatherNotificationImageId();
		initWeatherWord();
		initDayAndNightSameIconWeatherCodeList();

		Utils.readLocalCityList(BaseApplication.getContext());
		Utils.readSetDefaultCityIndex(BaseApplication.getContext(), isInit);

		//判断城市天气信息是否加载过
		if (Utils.getWeatherInfoMap().size() == 0) {
			// Runs only when the weather info map holds no entries; once it has at least one city,
			// later calls skip this load. The context is wrapped in a WeakReference so the
			// InitCityInfoThread object holds it only weakly.
			new InitCityInfoThread(new WeakReference<>(BaseApplication.getContext()), true).getCityWeather();
		}

	}

	/**
	 * Fills the static list of weather code strings once; later calls see a non-null field and
	 * return without touching it.
	 */
	public static void initDayAndNightSameIconWeatherCodeList() {
		if (StaticVariable.DayAndNightSameIconWeatherCodeList != null)
			return;
		// The field is assigned the empty list before the adds, so a reader running at the same
		// moment can find it non-null but still filling.
		StaticVariable.DayAndNightSameIconWeatherCodeList = new ArrayList<>();
		// Codes are day codes as strings, never the 1xxx night keys. Codes absent from the list,
		// for example "100" to "103", "300", "301", "308", "407", "501", "503", "507" to "510",
		// "514" and "515", will not be found by a contains check on it.
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("104");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("200");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("201");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("202");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("203");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("204");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("205");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("206");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("207");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("208");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("209");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("210");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("211");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("212");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("213");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("302");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("303");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("304");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("305");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("306");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("307");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("309");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("310");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("311");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("312");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("313");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("314");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("315");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("316");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("317");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("318");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("399");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("400");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("401");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("402");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("403");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("404");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("405");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("406");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("408");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("409");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("410");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("499");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("500");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("502");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("504");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("506");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("511");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("512");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("513");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("900");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("901");
		StaticVariable.DayAndNightSameIconWeatherCodeList.add("999");

	}

	/**
	 * Resets the alarm clock only when AlarmClockUtils reports it is needed; otherwise does
	 * nothing.
	 */
	public static void resetAlarmClockBroadcast() {
		if (AlarmClockUtils.isNeedResetAlarmClockForAppDead()) {
			// Uses the context from MyApplication.getContextObject rather than a caller's context,
			// so this method needs no argument.
			AlarmClockUtils.resetAlarmClock(MyApplication.getContextObject());
		}
	}

	/**
	 * Builds the main icon map once. Day keys are the weather code strings, night keys are the
	 * same code plus 1000, so "305" and "1305" are the day and night keys for the same code; code
	 * "505" has no entry in either half.
	 */
	public static void initWeatherImageId() {
		if (StaticVariable.weatherImageIdMap != null)
			return;
		// The map is filled in a local variable and stored in the static field only at the end, so
		// the field stays null until every entry is in place.
		IntegerAsValueMap<String, Integer> map = new IntegerAsValueMap<>();
		map.put("100", R.drawable.weather_100); // 晴
		map.put("101", R.drawable.weather_101); // 多云
		map.put("102", R.drawable.weather_102); // 少云
		map.put("103", R.drawable.weather_103); // 晴间多云
		map.put("104", R.drawable.weather_104); // 阴
		map.put("200", R.drawable.weather_200); // 有风
		// Code "201" shares the "202" drawable, as does the night key "1201"; the wind codes 201
		// to 213 have no Chinese comment.
		map.put("201", R.drawable.weather_202);
		map.put("202", R.drawable.weather_202);
		map.put("203", R.drawable.weather_203);
		map.put("204", R.drawable.weather_204);
		map.put("205", R.drawable.weather_205);
		map.put("206", R.drawable.weather_206);
		map.put("207", R.drawable.weather_207);
		map.put("208", R.drawable.weather_208);
		map.put("209", R.drawable.weather_209);
		map.put("210", R.drawable.weather_210);
		map.put("211", R.drawable.weather_211);
		map.put("212", R.drawable.weather_212);
		map.put("213", R.drawable.weather_213);
		map.put("300", R.drawable.weather_300); // 阵雨
		map.put("301", R.drawable.weather_301); // 强阵雨
		map.put("302", R.drawable.weather_302); // 雷阵雨
		// Several codes fold onto one drawable: "303" and "304" use the "302" icon, "308" uses
		// "300", and "312" uses "311".
		map.put("303", R.drawable.weather_302); // 强雷阵雨
		map.put("304", R.drawable.weather_302); // 雷阵雨伴有冰雹
		map.put("305", R.drawable.weather_305); // 小雨
		map.put("306", R.drawable.weather_306); // 中雨
		map.put("307", R.drawable.weather_307); // 大雨
		map.put("308", R.drawable.weather_300); // 极端降雨
		map.put("309", R.drawable.weather_309); // 毛毛雨/细雨
		map.put("310", R.drawable.weather_310); // 暴雨
		map.put("311", R.drawable.weather_311); // 大暴雨
		map.put("312", R.drawable.weather_311); // 特大暴雨
		map.put("313", R.drawable.weather_313); // 冻雨
		map.put("314", R.drawable.weather_305); // 小到中雨
		map.put("315", R.drawable.weather_306); // 中到大雨
		map.put("316", R.drawable.weather_307); // 大到暴雨
		map.put("317", R.drawable.weather_310); // 暴雨到大暴雨
		map.put("318", R.drawable.weather_311); // 大暴雨到特大暴雨
		map.put("399", R.drawable.weather_305); // 雨
		map.put("400", R.drawable.weather_400); // 小雪
		map.put("401", R.drawable.weather_401); // 中雪
		map.put("402", R.drawable.weather_402); // 大雪
		map.put("403", R.drawable.weather_403); // 暴雪
		map.put("404", R.drawable.weather_404); // 雨夹雪
		map.put("405", R.drawable.weather_404); // 雨雪天气
		map.put("406", R.drawable.weather_404); // 阵雨夹雪
		map.put("407", R.drawable.weather_407); // 阵雪
		map.put("408", R.drawable.weather_400); // 小到中雪
		map.put("409", R.drawable.weather_401); // 中到大雪
		map.put("410", R.drawable.weather_402); // 大到暴雪
		map.put("499", R.drawable.weather_400); // 雪
		map.put("500", R.drawable.weather_500); // 薄雾
		map.put("501", R.drawable.weather_501); // 雾
		map.put("502", R.drawable.weather_502); // 霾
		map.put("503", R.drawable.weather_503); // 扬沙
		map.put("504", R.drawable.weather_504); // 浮尘
		map.put("506", R.drawable.weather_506); // 火山灰
		map.put("507", R.drawable.weather_507); // 沙尘暴
		map.put("508", R.drawable.weather_507); // 强沙尘暴
		map.put("509", R.drawable.weather_501); // 浓雾
		map.put("510", R.drawable.weather_501); // 强浓雾
		map.put("511", R.drawable.weather_502); // 中度霾
		map.put("512", R.drawable.weather_502); // 重度霾
		map.put("513", R.drawable.weather_502); // 严重霾
		map.put("514", R.drawable.weather_501); // 大雾
		map.put("515", R.drawable.weather_501); // 特强浓雾
		map.put("900", R.drawable.weather_900); // 热
		map.put("901", R.drawable.weather_901); // 冷
		map.put("999", R.drawable.weather_999); // 未知

		// 夜间天气图标
		map.put("1100", R.drawable.weather_1100); // 晴
		// Only some night keys point at a night-specific 1xxx drawable (1100 to 1104, 1300, 1301,
		// 1308, 1407, 1501, 1503, 1507 to 1510, 1514, 1515); the rest reuse the day drawable, for
		// example "1305" resolves to weather_305.
		map.put("1101", R.drawable.weather_1101); // 多云
		map.put("1102", R.drawable.weather_1102); // 少云
		map.put("1103", R.drawable.weather_1103); // 晴间多云
		map.put("1104", R.drawable.weather_1104); // 阴
		map.put("1200", R.drawable.weather_200); // 有风
		map.put("1201", R.drawable.weather_202);
		map.put("1202", R.drawable.weather_202);
		map.put("1203", R.drawable.weather_203);
		map.put("1204", R.drawable.weather_204);
		map.put("1205", R.drawable.weather_205);
		map.put("1206", R.drawable.weather_206);
		map.put("1207", R.drawable.weather_207);
		map.put("1208", R.drawable.weather_208);
		map.put("1209", R.drawable.weather_209);
		map.put("1210", R.drawable.weather_210);
		map.put("1211", R.drawable.weather_211);
		map.put("1212", R.drawable.weather_212);
		map.put("1213", R.drawable.weather_213);
		map.put("1300", R.drawable.weather_1300); // 阵雨
		map.put("1301", R.drawable.weather_1301); // 强阵雨
		map.put("1302", R.drawable.weather_302); // 雷阵雨
		map.put("1303", R.drawable.weather_302); // 强雷阵雨
		map.put("1304", R.drawable.weather_302); // 雷阵雨伴有冰雹
		map.put("1305", R.drawable.weather_305); // 小雨
		map.put("1306", R.drawable.weather_306); // 中雨
		map.put("1307", R.drawable.weather_307); // 大雨
		map.put("1308", R.drawable.weather_1300); // 极端降雨
		map.put("1309", R.drawable.weather_309); // 毛毛雨/细雨
		map.put("1310", R.drawable.weather_310); // 暴雨
		map.put("1311", R.drawable.weather_311); // 大暴雨
		// Night "1312" maps to weather_312 while day "312" maps to weather_311, so this pair does
		// not share a drawable.
		map.put("1312", R.drawable.weather_312); // 特大暴雨
		map.put("1313", R.drawable.weather_313); // 冻雨
		map.put("1314", R.drawable.weather_305); // 小到中雨
		map.put("1315", R.drawable.weather_306); // 中到大雨
		map.put("1316", R.drawable.weather_307); // 大到暴雨
		map.put("1317", R.drawable.weather_310); // 暴雨到大暴雨
		map.put("1318", R.drawable.weather_311); // 大暴雨到特大暴雨
		map.put("1399", R.drawable.weather_305); // 雨
		map.put("1400", R.drawable.weather_400); // 小雪
		map.put("1401", R.drawable.weather_401); // 中雪
		map.put("1402", R.drawable.weather_402); // 大雪
		map.put("1403", R.drawable.weather_403); // 暴雪
		map.put("1404", R.drawable.weather_404); // 雨夹雪
		map.put("1405", R.drawable.weather_404); // 雨雪天气
		map.put("1406", R.drawable.weather_404); // 阵雨夹雪
		map.put("1407", R.drawable.weather_1407); // 阵雪
		map.put("1408", R.drawable.weather_400); // 小到中雪
		map.put("1409", R.drawable.weather_401); // 中到大雪
		map.put("1410", R.drawable.weather_402); // 大到暴雪
		map.put("1499", R.drawable.weather_400); // 雪
		map.put("1500", R.drawable.weather_500); // 薄雾
		map.put("1501", R.drawable.weather_1501); // 雾
		map.put("1502", R.drawable.weather_502); // 霾
		map.put("1503", R.drawable.weather_1503); // 扬沙
		map.put("1504", R.drawable.weather_504); // 浮尘
		map.put("1506", R.drawable.weather_506); // 火山灰
		map.put("1507", R.drawable.weather_1507); // 沙尘暴
		map.put("1508", R.drawable.weather_1507); // 强沙尘暴
		map.put("1509", R.drawable.weather_1501); // 浓雾
		map.put("1510", R.drawable.weather_1501); // 强浓雾
		map.put("1511", R.drawable.weather_502); // 中度霾
		map.put("1512", R.drawable.weather_502); // 重度霾
		map.put("1513", R.drawable.weather_502); // 严重霾
		map.put("1514", R.drawable.weather_1501); // 大雾
		map.put("1515", R.drawable.weather_1501); // 特强浓雾
		map.put("1900", R.drawable.weather_900); // 热
		map.put("1901", R.drawable.weather_901); // 冷
		map.put("1999", R.drawable.weather_999); // 未知

		// Publishing the filled map here is what makes later calls return at the null check.
		StaticVariable.weatherImageIdMap = map;
	}

	/**
	 * Installs an empty background map; since the field becomes non-null, later calls return early
	 * and the map keeps no entries unless other code adds them.
	 */
	public static void initWeatherBg() {
		if (StaticVariable.weatherBgMap != null)
			return;
		// No put calls follow, so any lookup in this map finds no key.
		IntegerAsValueMap<String, Integer> map = new IntegerAsValueMap<>();
		StaticVariable.weatherBgMap = map;
	}

	/**
	 * Same as initWeatherBg: stores an empty map once, after which later calls return at the null
	 * check.
	 */
	public static void initWeatherVagueBg() {
		if (StaticVariable.weatherVagueBgMap != null)
			return;
		IntegerAsValueMap<String, Integer> map = new IntegerAsValueMap<>();
		StaticVariable.weatherVagueBgMap = map;
	}

	/**
	 * Maps day weather codes to string resource ids for the weather wording; there are no night
	 * keys here, so a caller looking up "1305" finds nothing.
	 */
	public static void initWeatherWord() {
		if (StaticVariable.weatherWordMap != null)
			return;
		// Filled locally and stored in the field only after the last entry.
		IntegerAsValueMap<String, Integer> map = new IntegerAsValueMap<>();
		map.put("100", R.string.code_word_100); // 晴
		map.put("101", R.string.code_word_101); // 多云
		map.put("102", R.string.code_word_102); // 少云
		map.put("103", R.string.code_word_103); // 晴间多云
		map.put("104", R.string.code_word_104); // 阴
		map.put("200", R.string.code_word_200); // 有风
		map.put("201", R.string.code_word_201);
		map.put("202", R.string.code_word_202);
		map.put("203", R.string.code_word_203);
		map.put("204", R.string.code_word_204);
		map.put("205", R.string.code_word_205);
		map.put("206", R.string.code_word_206);
		map.put("207", R.string.code_word_207);
		map.put("208", R.string.code_word_208);
		map.put("209", R.string.code_word_209);
		map.put("210", R.string.code_word_210);
		map.put("211", R.string.code_word_211);
		map.put("212", R.string.code_word_212);
		map.put("213", R.string.code_word_213);
		map.put("300", R.string.code_word_300); // 阵雨
		map.put("301", R.string.code_word_301); // 强阵雨
		map.put("302", R.string.code_word_302); // 雷阵雨
		map.put("303", R.string.code_word_303); // 强雷阵雨
		map.put("304", R.string.code_word_304); // 雷阵雨伴有冰雹
		map.put("305", R.string.code_word_305); // 小雨
		map.put("306", R.string.code_word_306); // 中雨
		map.put("307", R.string.code_word_307); // 大雨
		map.put("308", R.string.code_word_308); // 极端降雨
		map.put("309", R.string.code_word_309); // 毛毛雨/细雨
		map.put("310", R.string.code_word_310); // 暴雨
		map.put("311", R.string.code_word_311); // 大暴雨
		map.put("312", R.string.code_word_312); // 特大暴雨
		map.put("313", R.string.code_word_313); // 冻雨
		// Range codes reuse the wording of a single code: "314" uses code_word_305, "315" uses
		// 306, "316" uses 307, "317" uses 310 and "318" uses 311, and "399" also uses 305.
		map.put("314", R.string.code_word_305); // 小到中雨
		map.put("315", R.string.code_word_306); // 中到大雨
		map.put("316", R.string.code_word_307); // 大到暴雨
		map.put("317", R.string.code_word_310); // 暴雨到大暴雨
		map.put("318", R.string.code_word_311); // 大暴雨到特大暴雨
		map.put("399", R.string.code_word_305); // 雨
		map.put("400", R.string.code_word_400); // 小雪
		map.put("401", R.string.code_word_401); // 中雪
		map.put("402", R.string.code_word_402); // 大雪
		map.put("403", R.string.code_word_403); // 暴雪
		map.put("404", R.string.code_word_404); // 雨夹雪
		map.put("405", R.string.code_word_405); // 雨雪天气
		map.put("406", R.string.code_word_406); // 阵雨夹雪
		map.put("407", R.string.code_word_407); // 阵雪
		map.put("408", R.string.code_word_400); // 小到中雪
		map.put("409", R.string.code_word_401); // 中到大雪
		map.put("410", R.string.code_word_402); // 大到暴雪
		map.put("499", R.string.code_word_400); // 雪
		map.put("500", R.string.code_word_500); // 薄雾
		map.put("501", R.string.code_word_501); // 雾
		map.put("502", R.string.code_word_502); // 霾
		map.put("503", R.string.code_word_503); // 扬沙
		map.put("504", R.string.code_word_504); // 浮尘
		// No "505" entry follows "504", matching the icon maps.
		map.put("506", R.string.code_word_506); // 火山灰
		map.put("507", R.string.code_word_507); // 沙尘暴
		map.put("508", R.string.code_word_508); // 强沙尘暴
		// Fog and haze variants reuse two strings: 509, 510, 514 and 515 take code_word_501, and
		// 511 to 513 take code_word_502, while 508 keeps its own code_word_508.
		map.put("509", R.string.code_word_501); // 浓雾
		map.put("510", R.string.code_word_501); // 强浓雾
		map.put("511", R.string.code_word_502); // 中度霾
		map.put("512", R.string.code_word_502); // 重度霾
		map.put("513", R.string.code_word_502); // 严重霾
		map.put("514", R.string.code_word_501); // 大雾
		map.put("515", R.string.code_word_501); // 特强浓雾
		map.put("900", R.string.code_word_900); // 热
		map.put("901", R.string.code_word_901); // 冷
		map.put("999", R.string.code_word_999); // 未知

		// The field is set only after the map is complete, so the null check above sees either
		// nothing or the whole map.
		StaticVariable.weatherWordMap = map;
	}

	/**
	 * Builds the notification icon map once, using weather_notif_ drawables; unlike the main icon
	 * map, night keys are the code with a "night" suffix, so "305night" rather than "1305".
	 */
	public static void initWeatherNotificationImageId() {
		if (StaticVariable.weatherNotificationImageIdMap != null)
			return;
		// Local map first, field assigned at the end, as with the other builders.
		IntegerAsValueMap<String, Integer> map = new IntegerAsValueMap<>();
		map.put("100", R.drawable.weather_notif_100); // 晴
		map.put("101", R.drawable.weather_notif_101); // 多云
		map.put("102", R.drawable.weather_notif_102); // 少云
		map.put("103", R.drawable.weather_notif_103); // 晴间多云
		map.put("104", R.drawable.weather_notif_104); // 阴
		map.put("200", R.drawable.weather_notif_200); // 有风
		map.put("201", R.drawable.weather_notif_202);
		map.put("202", R.drawable.weather_notif_202);
		map.put("203", R.drawable.weather_notif_203);
		map.put("204", R.drawable.weather_notif_204);
		map.put("205", R.drawable.weather_notif_205);
		map.put("206", R.drawable.weather_notif_206);
		map.put("207", R.drawable.weather_notif_207);
		map.put("208", R.drawable.weather_notif_208);
		map.put("209", R.drawable.weather_notif_209);
		map.put("210", R.drawable.weather_notif_210);
		map.put("211", R.drawable.weather_notif_211);
		map.put("212", R.drawable.weather_notif_212);
		map.put("213", R.drawable.weather_notif_213);
		map.put("300", R.drawable.weather_notif_300); // 阵雨
		map.put("301", R.drawable.weather_notif_301); // 强阵雨
		map.put("302", R.drawable.weather_notif_302); // 雷阵雨
		map.put("303", R.drawable.weather_notif_302); // 强雷阵雨
		map.put("304", R.drawable.weather_notif_302); // 雷阵雨伴有冰雹
		map.put("305", R.drawable.weather_notif_305); // 小雨
		map.put("306", R.drawable.weather_notif_306); // 中雨
		map.put("307", R.drawable.weather_notif_307); // 大雨
		map.put("308", R.drawable.weather_notif_300); // 极端降雨
		map.put("309", R.drawable.weather_notif_309); // 毛毛雨/细雨
		map.put("310", R.drawable.weather_notif_310); // 暴雨
		map.put("311", R.drawable.weather_notif_311); // 大暴雨
		map.put("312", R.drawable.weather_notif_311); // 特大暴雨
		map.put("313", R.drawable.weather_notif_313); // 冻雨
		map.put("314", R.drawable.weather_notif_305); // 小到中雨
		map.put("315", R.drawable.weather_notif_306); // 中到大雨
		map.put("316", R.drawable.weather_notif_307); // 大到暴雨
		map.put("317", R.drawable.weather_notif_310); // 暴雨到大暴雨
		map.put("318", R.drawable.weather_notif_311); // 大暴雨到特大暴雨
		map.put("399", R.drawable.weather_notif_305); // 雨
		map.put("400", R.drawable.weather_notif_400); // 小雪
		map.put("401", R.drawable.weather_notif_401); // 中雪
		map.put("402", R.drawable.weather_notif_402); // 大雪
		map.put("403", R.drawable.weather_notif_403); // 暴雪
		map.put("404", R.drawable.weather_notif_404); // 雨夹雪
		map.put("405", R.drawable.weather_notif_404); // 雨雪天气
		map.put("406", R.drawable.weather_notif_404); // 阵雨夹雪
		map.put("407", R.drawable.weather_notif_407); // 阵雪
		map.put("408", R.drawable.weather_notif_400); // 小到中雪
		map.put("409", R.drawable.weather_notif_401); // 中到大雪
		map.put("410", R.drawable.weather_notif_402); // 大到暴雪
		map.put("499", R.drawable.weather_notif_400); // 雪
		map.put("500", R.drawable.weather_notif_500); // 薄雾
		map.put("501", R.drawable.weather_notif_501); // 雾
		map.put("502", R.drawable.weather_notif_502); // 霾
		map.put("503", R.drawable.weather_notif_503); // 扬沙
		map.put("504", R.drawable.weather_notif_504); // 浮尘
		map.put("506", R.drawable.weather_notif_506); // 火山灰
		map.put("507", R.drawable.weather_notif_507); // 沙尘暴
		map.put("508", R.drawable.weather_notif_507); // 强沙尘暴
		map.put("509", R.drawable.weather_notif_501); // 浓雾
		map.put("510", R.drawable.weather_notif_501); // 强浓雾
		map.put("511", R.drawable.weather_notif_502); // 中度霾
		map.put("512", R.drawable.weather_notif_502); // 重度霾
		map.put("513", R.drawable.weather_notif_502); // 严重霾
		map.put("514", R.drawable.weather_notif_501); // 大雾
		map.put("515", R.drawable.weather_notif_501); // 特强浓雾
		map.put("900", R.drawable.weather_notif_900); // 热
		map.put("901", R.drawable.weather_notif_901); // 冷
		map.put("999", R.drawable.weather_notif_999); // 未知

		// 夜间图标
		map.put("100night", R.drawable.weather_notif_1100); // 晴
		// Night-specific notification drawables are used for 100 to 104, 300, 301, 308, 407, 501,
		// 503, 507 to 510, 514 and 515; every other "night" key points at the day drawable, for
		// example "305night" gives weather_notif_305.
		map.put("101night", R.drawable.weather_notif_1101); // 多云
		map.put("102night", R.drawable.weather_notif_1102); // 少云
		map.put("103night", R.drawable.weather_notif_1103); // 晴间多云
		map.put("104night", R.drawable.weather_notif_1104); // 阴
		map.put("200night", R.drawable.weather_notif_200); // 有风
		map.put("201night", R.drawable.weather_notif_202);
		map.put("202night", R.drawable.weather_notif_202);
		map.put("203night", R.drawable.weather_notif_203);
		map.put("204night", R.drawable.weather_notif_204);
		map.put("205night", R.drawable.weather_notif_205);
		map.put("206night", R.drawable.weather_notif_206);
		map.put("207night", R.drawable.weather_notif_207);
		map.put("208night", R.drawable.weather_notif_208);
		map.put("209night", R.drawable.weather_notif_209);
		map.put("210night", R.drawable.weather_notif_210);
		map.put("211night", R.drawable.weather_notif_211);
		map.put("212night", R.drawable.weather_notif_212);
		map.put("213night", R.drawable.weather_notif_213);
		map.put("300night", R.drawable.weather_notif_1300); // 阵雨
		map.put("301night", R.drawable.weather_notif_1301); // 强阵雨
		map.put("302night", R.drawable.weather_notif_302); // 雷阵雨
		map.put("303night", R.drawable.weather_notif_302); // 强雷阵雨
		map.put("304night", R.drawable.weather_notif_302); // 雷阵雨伴有冰雹
		map.put("305night", R.drawable.weather_notif_305); // 小雨
		map.put("306night", R.drawable.weather_notif_306); // 中雨
		map.put("307night", R.drawable.weather_notif_307); // 大雨
		map.put("308night", R.drawable.weather_notif_1300); // 极端降雨
		map.put("309night", R.drawable.weather_notif_309); // 毛毛雨/细雨
		map.put("310night", R.drawable.weather_notif_310); // 暴雨
		map.put("311night", R.drawable.weather_notif_311); // 大暴雨
		map.put("312night", R.drawable.weather_notif_311); // 特大暴雨
		map.put("313night", R.drawable.weather_notif_313); // 冻雨
		map.put("314night", R.drawable.weather_notif_305); // 小到中雨
		map.put("315night", R.drawable.weather_notif_306); // 中到大雨
		map.put("316night", R.drawable.weather_notif_307); // 大到暴雨
		map.put("317night", R.drawable.weather_notif_310); // 暴雨到大暴雨
		map.put("318night", R.drawable.weather_notif_311); // 大暴雨到特大暴雨
		map.put("399night", R.drawable.weather_notif_305); // 雨
		map.put("400night", R.drawable.weather_notif_400); // 小雪
		map.put("401night", R.drawable.weather_notif_401); // 中雪
		map.put("402night", R.drawable.weather_notif_402); // 大雪
		map.put("403night", R.drawable.weather_notif_403); // 暴雪
		map.put("404night", R.drawable.weather_notif_404); // 雨夹雪
		map.put("405night", R.drawable.weather_notif_404); // 雨雪天气
		map.put("406night", R.drawable.weather_notif_404); // 阵雨夹雪
		map.put("407night", R.drawable.weather_notif_1407); // 阵雪
		map.put("408night", R.drawable.weather_notif_400); // 小到中雪
		map.put("409night", R.drawable.weather_notif_401); // 中到大雪
		map.put("410night", R.drawable.weather_notif_402); // 大到暴雪
		map.put("499night", R.drawable.weather_notif_400); // 雪
		map.put("500night", R.drawable.weather_notif_500); // 薄雾
		map.put("501night", R.drawable.weather_notif_1501); // 雾
		map.put("502night", R.drawable.weather_notif_502); // 霾
		map.put("503night", R.drawable.weather_notif_1503); // 扬沙
		map.put("504night", R.drawable.weather_notif_504); // 浮尘
		map.put("506night", R.drawable.weather_notif_506); // 火山灰
		map.put("507night", R.drawable.weather_notif_1507); // 沙尘暴
		map.put("508night", R.drawable.weather_notif_1507); // 强沙尘暴
		map.put("509night", R.drawable.weather_notif_1501); // 浓雾
		map.put("510night", R.drawable.weather_notif_1501); // 强浓雾
		map.put("511night", R.drawable.weather_notif_502); // 中度霾
		map.put("512night", R.drawable.weather_notif_502); // 重度霾
		map.put("513night", R.drawable.weather_notif_502); // 严重霾
		map.put("514night", R.drawable.weather_notif_1501); // 大雾
		map.put("515night", R.drawable.weather_notif_1501); // 特强浓雾
		map.put("900night", R.drawable.weather_notif_900); // 热
		map.put("901night", R.drawable.weather_notif_901); // 冷
		map.put("999night", R.drawable.weather_notif_999); // 未知

		// Once set, later calls return at the null check and the map is not rebuilt.
		StaticVariable.weatherNotificationImageIdMap = map;
	}

	/**
	 * 添加桌面快捷键
	 */
	@SuppressWarnings("unused")
	private static void addShortcut(Context context) {
		// 读取保存的数据，判断是否已经添加
		boolean isAdd = SharedPreferenceUtils_Pref.getBoolean(context, "shortcut", false);
		// The preference key "shortcut" records a past attempt; when true the method returns
		// before building any intent.
		if (isAdd) {
			return;
		}
		// 保存已经添加的结果
		SharedPreferenceUtils_Pref.saveBoolean(context, "shortcut", true);

		// Shortcut request sent as a broadcast with the launcher's install action; the flag above
		// is saved before this, so if anything below throws, the flag stays true and later calls
		// never retry.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		// The "duplicate" extra set to false asks the launcher not to add a second icon with the
		// same name.
		shortcut.putExtra("duplicate", false); // 不允许重复创建

		// The shortcut's target is a MAIN and LAUNCHER intent, the same form the launcher uses for
		// the app's own icon.
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// FLAG_ACTIVITY_NEW_TASK is needed because the launcher starts the activity from outside
		// any task of this app; RESET_TASK_IF_NEEDED brings an existing task back to its root
		// state when it is reopened.
		shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// The explicit class makes the shortcut open StartActivity directly rather than resolve
		// through intent filters.
		shortcutIntent.setClass(context, StartActivity.class);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		// 快捷方式的图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.drawable.weather_logo);
		// The icon is passed as a resource reference from this package, so the launcher loads
		// weather_logo itself.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

		// The result of the broadcast is not checked; only the saved flag records that it was
		// sent.
		context.sendBroadcast(shortcut);
	}
}
