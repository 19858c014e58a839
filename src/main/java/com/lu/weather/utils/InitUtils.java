/*
 * Prepares app-wide state at start-up and for widgets. It fetches parameters, loads the saved city
 * list and default index, and starts city-info threads. It also fills static lookup maps in
 * AppConstant.StaticVariable that turn weather code strings into drawable and string resource ids.
 * The init path also preloads ads, sets analytics options, adds a home-screen shortcut once and
 * signals the push agent. The initWidgetInfo path instead runs a location step that decides
 * whether to request a map fix before city info is loaded. Each map builder fills its map only
 * while the static field is still null, and the location callbacks may append a "Location" entry
 * to the shared city list and write it back.
 */
package com.lu.weather.utils;

import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.R;
import com.lu.utils.LanguageUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.figerflyads.utils.SameApkPkgListUtils;
import com.lu.recommendapp.utils.GetRecommendAppThread;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.StartActivity;
import com.lu.weather.ads.ProduceMiddleAdsUtils;
import com.lu.news.city.CityInfo;
import com.lu.weather.db.CityDB;
import com.lu.weather.gdmap.GdLocationListener;
import com.lu.weather.gdmap.GdMapLocation;
import com.lu.weather.notification.WeatherNotification;
import com.lu.weather.thread.InitCityInfoThread;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * APP初始化
 */
public class InitUtils {

	/**
	 * Static synchronized, so it locks the class monitor and two widget updates cannot run this
	 * sequence at the same time. initMapLocation is also static synchronized on the same monitor
	 * and simply re-enters it from here. The list and default index are loaded before
	 * initMapLocation, which reads Utils.getCityList() at
	 * AppConstant.StaticVariable.defaultCityIndex. Unlike init, this builds the icon,
	 * notification-icon and word maps but not the two background maps.
	 */
	public static synchronized void initWidgetInfo(Context context) {
		try {
			ParamUtils.getParamFromWeb(context);
			Utils.readLocalCityList(context);
			Utils.readSetDefaultCityIndex(context);
			initMapLocation(context);
			initWeatherImageId();
			initWeatherNotificationImageId();
			initWeatherWord();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The full start-up path. It is not synchronized and skips the location check in
	 * initMapLocation, starting the city-info thread directly with true rather than the false used
	 * by every start in initMapLocation. Steps run in order on the calling thread, and the two
	 * threads started here run alongside the remaining steps.
	 */
	public static void init(Context context) {
		try {
			// Parameters are requested first on both entry paths, ahead of any city or map work.
			ParamUtils.getParamFromWeb(context);
			// 获取APP推荐策略
			new GetRecommendAppThread(context, null).start();
			WeatherNotification.cancel(context);
			Utils.readLocalCityList(context);
			Utils.readSetDefaultCityIndex(context);
			// Started only after the local city list and default index have been read, so that
			// state is already in place when the thread begins.
			new InitCityInfoThread(context, true).start();
			// The hot city list is loaded on this path only; initWidgetInfo does not call it.
			Utils.getHotCityInfoList(context);
			initWeatherImageId();
			initWeatherNotificationImageId();
			// The two background maps are built only here, so code reached solely through
			// initWidgetInfo finds them null unless init has run.
			initWeatherBg();
			initWeatherVagueBg();
			initWeatherWord();
			//预加载飞儿广告
			ProduceAdUtils.preLoadFigerFlyAds(context);
			//预加载中间的广告
			ProduceMiddleAdsUtils.preLoadMiddleAds(context);
			// 加载相同pkg的应用包
			SameApkPkgListUtils.init(context);
			// 是否开启统计activity的时长页面启动
			MobclickAgent.openActivityDurationTrack(false);
			// 统计
			MobclickAgent.setDebugMode(false);
			// 添加快捷方式
			addShortcut(context);
			// The push call is the last step, so it is skipped whenever any earlier step throws,
			// for instance if the shortcut broadcast fails.
			PushAgent.getInstance(context).onAppStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取地图定位
	 */
	private synchronized static void initMapLocation(final Context context) {
		// Keeps its initial value when the lookup below throws, for example on an empty city list
		// or a saved index past its end. The caught exception is printed and the method goes on to
		// the branch test.
		String defaultCityId = "";
		context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		try {
			defaultCityId = Utils.getCityList().get(
					AppConstant.StaticVariable.defaultCityIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Because && binds tighter than ||, this reads as (default city is not "Location" and the
		// list is non-empty) or no network. With an empty list and the network up, (true && false)
		// || false is false, so a fix is requested. A default city of "Location" with the network
		// up also requests one. With no network, the thread starts directly whatever the list
		// holds.
		if (!"Location".equals(defaultCityId)
				&& Utils.getCityList().size() != 0
				|| !NetworkUtils.isNetworkConnected(context)) {
			// Location is skipped and city info is loaded straight from the saved list.
			new InitCityInfoThread(context, false).start();
		} else {
			try {
				// A new location object and listener are built on every pass through this branch.
				// The callbacks below capture context and keep using it after this method has
				// returned.
				GdMapLocation gdMapLocation = new GdMapLocation(context);
				GdLocationListener gdLocationListener = new GdLocationListener();
				gdLocationListener
						.setGdMapLocationReqListener(new GdLocationListener.GdMapLocationReqListener() {

							@Override
							public void locationSuccess(
									final AMapLocation location) {
								// The success count is sent only for users outside mainland China,
								// tagged with the country name. This pairs with the request count
								// sent after startLocation.
								if (!LanguageUtils.isChinaMainlandUser()) {
									Utils.addUmCount(
											"Getpositionok",
											"国家",
											LanguageUtils.getCountryName());
								}
								// The name saved under the "Location" preference key depends on
								// the user group. For the group this check accepts it is
								// Utils.getTitleShowCityName of the fix; for everyone else it is
								// the English name that CityDB returns for the fix's city. The
								// worker thread below reads this same key back, so it is written
								// before that thread is started.
								if (LanguageUtils.isChinaContainsTWUser()) {
									SharedPreferenceUtils
											.saveString(
													MyApplication
															.getContextObject(),
													"Location",
													Utils.getTitleShowCityName(location));
								} else {
									SharedPreferenceUtils
											.saveString(
													MyApplication
															.getContextObject(),
													"Location",
													CityDB.getCityDB(
															MyApplication
																	.getContextObject())
															.getCityNameEN(
																	location
																			.getCity()));
								}
								// 获取定位的结果
								new Thread(new Runnable() {

									@Override
									public void run() {
										// Runs on its own thread. The lookup by the fix may return
										// null or an empty list, and in that case locationCityInfo
										// keeps whatever it already held.
										List<CityInfo> cityList = CityDB
												.getCityDB(context)
												.getDetailCityInfoByGdMap(
														context, location);
										if (cityList != null
												&& cityList.size() > 0) {
											// Only the first match is used. It is flagged as the
											// located city, and its display name becomes the value
											// saved above, or "N/A" if the key has none. The name
											// goes into the Chinese or English field according to
											// the same user-group test used when saving.
											CityInfo cityInfo = cityList.get(0);
											cityInfo.setLocation(true);
											if (LanguageUtils
													.isChinaContainsTWUser()) {
												cityInfo.setNameChinese(SharedPreferenceUtils
														.getString(
																MyApplication
																		.getContextObject(),
																"Location",
																"N/A"));
											} else {
												cityInfo.setNameEnglish(SharedPreferenceUtils
														.getString(
																MyApplication
																		.getContextObject(),
																"Location",
																"N/A"));
											}
											// Published through the shared static so other code
											// can reach the located city directly. The assignment
											// happens on this worker thread, not the one that
											// received the fix.
											AppConstant.StaticVariable.locationCityInfo = cityInfo;
										}
										// This reads the static rather than the local result, so a
										// city located on an earlier run also qualifies. The
										// contains check keeps a single "Location" entry: a list
										// ["A"] becomes ["A", "Location"] and is written to local
										// storage, while a second success finds the entry and
										// writes nothing.
										if (AppConstant.StaticVariable.locationCityInfo != null
												&& !Utils
														.getCityList()
														.contains(
																"Location")) {
											Utils.getCityList()
													.add("Location");
											Utils.writeLocalCityList(context);
										}
										// Started whether or not the lookup found a city, so the
										// saved cities are still loaded after an empty result.
										new InitCityInfoThread(context, false)
												.start();
									}
								}).start();
							}

							@Override
							public void locationFail() {
								// 没有任何城市时提示定位失败并启动应用
								if (Utils.getCityList().size() == 0) {
									Toast.makeText(
											context,
											context.getString(R.string.map_location_fail),
											Toast.LENGTH_SHORT).show();
									Utils.startApp();
								} else {
									new InitCityInfoThread(context, false)
											.start();
								}
							}
						});
				// The listener is attached before startLocation so that results from that request
				// reach the callbacks above.
				gdMapLocation.setLocationListener(gdLocationListener);
				gdMapLocation.startLocation();
				// Counts the location request, only for users outside mainland China, with the
				// country name as the event value.
				if (!LanguageUtils.isChinaMainlandUser()) {
					Utils.addUmCount("Getposition", "国家",
							LanguageUtils.getCountryName());
				}
			} catch (OutOfMemoryError e) {
				System.gc();
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the map from weather code strings to list-icon drawable ids; later calls see the
	 * non-null static and return at once. The 1xxx keys form a second set. Codes 1100 to 1104,
	 * 1300 to 1304, 1406, 1407, 1501, 1503 and 1507 have their own drawables. Every other 1xxx key
	 * reuses the drawable of the code 1000 lower, so "1205" gives weather_205 and "1999" gives
	 * weather_999.
	 */
	public static void initWeatherImageId() {
		if (AppConstant.StaticVariable.weatherImageIdMap == null) {
			// Entries go into a local map, and the static field is assigned only after the last
			// put, so this method never leaves a partly filled map in the static.
			IntegerAsValueMap<String, Integer> weatherListMap = new IntegerAsValueMap<String, Integer>();
			weatherListMap.put("100", R.drawable.weather_100);
			weatherListMap.put("101", R.drawable.weather_101);
			weatherListMap.put("102", R.drawable.weather_102);
			weatherListMap.put("103", R.drawable.weather_103);
			weatherListMap.put("104", R.drawable.weather_104);
			weatherListMap.put("200", R.drawable.weather_200);
			weatherListMap.put("201", R.drawable.weather_201);
			weatherListMap.put("202", R.drawable.weather_202);
			weatherListMap.put("203", R.drawable.weather_203);
			weatherListMap.put("204", R.drawable.weather_204);
			weatherListMap.put("205", R.drawable.weather_205);
			weatherListMap.put("206", R.drawable.weather_206);
			weatherListMap.put("207", R.drawable.weather_207);
			weatherListMap.put("208", R.drawable.weather_208);
			weatherListMap.put("209", R.drawable.weather_209);
			weatherListMap.put("210", R.drawable.weather_210);
			weatherListMap.put("211", R.drawable.weather_211);
			weatherListMap.put("212", R.drawable.weather_212);
			weatherListMap.put("213", R.drawable.weather_213);
			weatherListMap.put("300", R.drawable.weather_300);
			weatherListMap.put("301", R.drawable.weather_301);
			weatherListMap.put("302", R.drawable.weather_302);
			weatherListMap.put("303", R.drawable.weather_303);
			weatherListMap.put("304", R.drawable.weather_304);
			weatherListMap.put("305", R.drawable.weather_305);
			weatherListMap.put("306", R.drawable.weather_306);
			weatherListMap.put("307", R.drawable.weather_307);
			weatherListMap.put("308", R.drawable.weather_308);
			weatherListMap.put("309", R.drawable.weather_309);
			weatherListMap.put("310", R.drawable.weather_310);
			weatherListMap.put("311", R.drawable.weather_311);
			weatherListMap.put("312", R.drawable.weather_312);
			weatherListMap.put("313", R.drawable.weather_313);
			weatherListMap.put("400", R.drawable.weather_400);
			weatherListMap.put("401", R.drawable.weather_401);
			weatherListMap.put("402", R.drawable.weather_402);
			weatherListMap.put("403", R.drawable.weather_403);
			weatherListMap.put("404", R.drawable.weather_404);
			weatherListMap.put("405", R.drawable.weather_405);
			weatherListMap.put("406", R.drawable.weather_406);
			weatherListMap.put("407", R.drawable.weather_407);
			weatherListMap.put("500", R.drawable.weather_500);
			weatherListMap.put("501", R.drawable.weather_501);
			weatherListMap.put("502", R.drawable.weather_502);
			weatherListMap.put("503", R.drawable.weather_503);
			weatherListMap.put("504", R.drawable.weather_504);
			weatherListMap.put("506", R.drawable.weather_506);
			weatherListMap.put("507", R.drawable.weather_507);
			weatherListMap.put("508", R.drawable.weather_508);
			weatherListMap.put("900", R.drawable.weather_900);
			weatherListMap.put("901", R.drawable.weather_901);
			weatherListMap.put("999", R.drawable.weather_999);
			weatherListMap.put("1100", R.drawable.weather_1100);
			weatherListMap.put("1101", R.drawable.weather_1101);
			weatherListMap.put("1102", R.drawable.weather_1102);
			weatherListMap.put("1103", R.drawable.weather_1103);
			weatherListMap.put("1104", R.drawable.weather_1104);
			weatherListMap.put("1200", R.drawable.weather_200);
			weatherListMap.put("1201", R.drawable.weather_201);
			weatherListMap.put("1202", R.drawable.weather_202);
			weatherListMap.put("1203", R.drawable.weather_203);
			weatherListMap.put("1204", R.drawable.weather_204);
			weatherListMap.put("1205", R.drawable.weather_205);
			weatherListMap.put("1206", R.drawable.weather_206);
			weatherListMap.put("1207", R.drawable.weather_207);
			weatherListMap.put("1208", R.drawable.weather_208);
			weatherListMap.put("1209", R.drawable.weather_209);
			weatherListMap.put("1210", R.drawable.weather_210);
			weatherListMap.put("1211", R.drawable.weather_211);
			weatherListMap.put("1212", R.drawable.weather_212);
			weatherListMap.put("1213", R.drawable.weather_213);
			weatherListMap.put("1300", R.drawable.weather_1300);
			weatherListMap.put("1301", R.drawable.weather_1301);
			weatherListMap.put("1302", R.drawable.weather_1302);
			weatherListMap.put("1303", R.drawable.weather_1303);
			weatherListMap.put("1304", R.drawable.weather_1304);
			weatherListMap.put("1305", R.drawable.weather_305);
			weatherListMap.put("1306", R.drawable.weather_306);
			weatherListMap.put("1307", R.drawable.weather_307);
			weatherListMap.put("1308", R.drawable.weather_308);
			weatherListMap.put("1309", R.drawable.weather_309);
			weatherListMap.put("1310", R.drawable.weather_310);
			weatherListMap.put("1311", R.drawable.weather_311);
			weatherListMap.put("1312", R.drawable.weather_312);
			weatherListMap.put("1313", R.drawable.weather_313);
			weatherListMap.put("1400", R.drawable.weather_400);
			weatherListMap.put("1401", R.drawable.weather_401);
			weatherListMap.put("1402", R.drawable.weather_402);
			weatherListMap.put("1403", R.drawable.weather_403);
			weatherListMap.put("1404", R.drawable.weather_404);
			weatherListMap.put("1405", R.drawable.weather_405);
			weatherListMap.put("1406", R.drawable.weather_1406);
			weatherListMap.put("1407", R.drawable.weather_1407);
			weatherListMap.put("1500", R.drawable.weather_500);
			weatherListMap.put("1501", R.drawable.weather_1501);
			weatherListMap.put("1502", R.drawable.weather_502);
			weatherListMap.put("1503", R.drawable.weather_1503);
			weatherListMap.put("1504", R.drawable.weather_504);
			weatherListMap.put("1506", R.drawable.weather_506);
			weatherListMap.put("1507", R.drawable.weather_1507);
			weatherListMap.put("1508", R.drawable.weather_508);
			weatherListMap.put("1900", R.drawable.weather_900);
			weatherListMap.put("1901", R.drawable.weather_901);
			weatherListMap.put("1999", R.drawable.weather_999);

			AppConstant.StaticVariable.weatherImageIdMap = weatherListMap;
		}
	}

	/**
	 * Keys join a weather code with "day" or "night", so "306night" gives weather_bg_middle_night.
	 * Several night keys reuse a day drawable, such as "200night" through "213night" and
	 * "305night". A bare "999" key is also present and gives weather_bg_nothing for that code
	 * without a suffix; no other bare code is mapped.
	 */
	public static void initWeatherBg() {
		if (AppConstant.StaticVariable.weatherBgMap == null) {
			IntegerAsValueMap<String, Integer> weatherBgMap = new IntegerAsValueMap<String, Integer>();
			weatherBgMap.put("100day", R.drawable.weather_bg_sunny_day);
			weatherBgMap.put("100night", R.drawable.weather_bg_sunny_night);
			weatherBgMap.put("101day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("101night", R.drawable.weather_bg_cloudy_night);
			weatherBgMap.put("102day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("102night", R.drawable.weather_bg_cloudy_night);
			weatherBgMap.put("103day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("103night", R.drawable.weather_bg_cloudy_night);
			weatherBgMap.put("104day", R.drawable.weather_bg_overcast);
			weatherBgMap.put("104night", R.drawable.weather_bg_overcast);

			weatherBgMap.put("200day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("200night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("201day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("201night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("202day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("202night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("203day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("203night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("204day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("204night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("205day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("205night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("206day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("206night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("207day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("207night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("208day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("208night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("209day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("209night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("210day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("210night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("211day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("211night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("212day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("212night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("213day", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("213night", R.drawable.weather_bg_cloudy_day);
			weatherBgMap.put("300day", R.drawable.weather_bg_thunder);
			weatherBgMap.put("300night", R.drawable.weather_bg_thunder);
			weatherBgMap.put("301day", R.drawable.weather_bg_thunder);
			weatherBgMap.put("301night", R.drawable.weather_bg_thunder);
			weatherBgMap.put("302day", R.drawable.weather_bg_thunder);
			weatherBgMap.put("302night", R.drawable.weather_bg_thunder);
			weatherBgMap.put("303day", R.drawable.weather_bg_thunder);
			weatherBgMap.put("303night", R.drawable.weather_bg_thunder);
			weatherBgMap.put("304day", R.drawable.weather_bg_thunder);
			weatherBgMap.put("304night", R.drawable.weather_bg_thunder);
			weatherBgMap.put("305day", R.drawable.weather_bg_light_day);
			weatherBgMap.put("305night", R.drawable.weather_bg_light_day);
			weatherBgMap.put("306day", R.drawable.weather_bg_middle_day);
			weatherBgMap.put("306night", R.drawable.weather_bg_middle_night);
			weatherBgMap.put("307day", R.drawable.weather_bg_heavy_day);
			weatherBgMap.put("307night", R.drawable.weather_bg_heavy_night);
			weatherBgMap.put("308day", R.drawable.weather_bg_thunder);
			weatherBgMap.put("308night", R.drawable.weather_bg_thunder);
			weatherBgMap.put("309day", R.drawable.weather_bg_light_day);
			weatherBgMap.put("309night", R.drawable.weather_bg_light_night);
			weatherBgMap.put("310day", R.drawable.weather_bg_hard_day);
			weatherBgMap.put("310night", R.drawable.weather_bg_hard_night);
			weatherBgMap.put("311day", R.drawable.weather_bg_hard_day);
			weatherBgMap.put("311night", R.drawable.weather_bg_hard_night);
			weatherBgMap.put("312day", R.drawable.weather_bg_hard_day);
			weatherBgMap.put("312night", R.drawable.weather_bg_hard_night);
			weatherBgMap.put("313day", R.drawable.weather_bg_thunder);
			weatherBgMap.put("313night", R.drawable.weather_bg_thunder);
			weatherBgMap.put("400day", R.drawable.weather_bg_snow_day);
			weatherBgMap.put("400night", R.drawable.weather_bg_snow_night);
			weatherBgMap.put("401day", R.drawable.weather_bg_snow_day);
			weatherBgMap.put("401night", R.drawable.weather_bg_snow_night);
			weatherBgMap.put("402day", R.drawable.weather_bg_snow_day);
			weatherBgMap.put("402night", R.drawable.weather_bg_snow_night);
			weatherBgMap.put("403day", R.drawable.weather_bg_snow_day);
			weatherBgMap.put("403night", R.drawable.weather_bg_snow_night);
			weatherBgMap.put("404day", R.drawable.weather_bg_sleet_day);
			weatherBgMap.put("404night", R.drawable.weather_bg_sleet_night);
			weatherBgMap.put("405day", R.drawable.weather_bg_sleet_day);
			weatherBgMap.put("405night", R.drawable.weather_bg_sleet_night);
			weatherBgMap.put("406day", R.drawable.weather_bg_sleet_day);
			weatherBgMap.put("406night", R.drawable.weather_bg_sleet_night);
			weatherBgMap.put("407day", R.drawable.weather_bg_snow_day);
			weatherBgMap.put("407night", R.drawable.weather_bg_snow_night);
			weatherBgMap.put("500day", R.drawable.weather_bg_fog_day);
			weatherBgMap.put("500night", R.drawable.weather_bg_fog_night);
			weatherBgMap.put("501day", R.drawable.weather_bg_fog_day);
			weatherBgMap.put("501night", R.drawable.weather_bg_fog_night);
			weatherBgMap.put("502day", R.drawable.weather_bg_smog);
			weatherBgMap.put("502night", R.drawable.weather_bg_smog);
			weatherBgMap.put("503day", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("503night", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("504day", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("504night", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("506day", R.drawable.weather_bg_hard_night);
			weatherBgMap.put("506night", R.drawable.weather_bg_hard_night);
			weatherBgMap.put("507day", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("507night", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("508day", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("508night", R.drawable.weather_bg_sandstorm);
			weatherBgMap.put("900day", R.drawable.weather_bg_sunny_day);
			weatherBgMap.put("900night", R.drawable.weather_bg_sunny_night);
			weatherBgMap.put("901day", R.drawable.weather_bg_snow_day);
			weatherBgMap.put("901night", R.drawable.weather_bg_snow_night);
			weatherBgMap.put("999day", R.drawable.weather_bg_nothing);
			weatherBgMap.put("999night", R.drawable.weather_bg_nothing);
			weatherBgMap.put("999", R.drawable.weather_bg_nothing);
			AppConstant.StaticVariable.weatherBgMap = weatherBgMap;
		}
	}

	/**
	 * Uses the same keys as the plain background map with "vague" appended after the day or night
	 * suffix, so "104dayvague" gives weather_bg_overcast_vague. Code, suffix and "vague" must be
	 * joined in that order to get a hit. As in the plain map, the bare "999" key maps to
	 * weather_bg_nothing, not a vague drawable.
	 */
	public static void initWeatherVagueBg() {
		if (AppConstant.StaticVariable.weatherVagueBgMap == null) {
			IntegerAsValueMap<String, Integer> weatherBgMap = new IntegerAsValueMap<String, Integer>();
			weatherBgMap.put("100dayvague", R.drawable.weather_bg_sunny_day_vague);
			weatherBgMap.put("100nightvague", R.drawable.weather_bg_sunny_night_vague);
			weatherBgMap.put("101dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("101nightvague", R.drawable.weather_bg_cloudy_night_vague);
			weatherBgMap.put("102dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("102nightvague", R.drawable.weather_bg_cloudy_night_vague);
			weatherBgMap.put("103dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("103nightvague", R.drawable.weather_bg_cloudy_night_vague);
			weatherBgMap.put("104dayvague", R.drawable.weather_bg_overcast_vague);
			weatherBgMap.put("104nightvague", R.drawable.weather_bg_overcast_vague);

			weatherBgMap.put("200dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("200nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("201dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("201nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("202dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("202nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("203dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("203nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("204dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("204nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("205dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("205nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("206dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("206nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("207dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("207nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("208dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("208nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("209dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("209nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("210dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("210nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("211dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("211nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("212dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("212nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("213dayvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("213nightvague", R.drawable.weather_bg_cloudy_day_vague);
			weatherBgMap.put("300dayvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("300nightvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("301dayvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("301nightvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("302dayvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("302nightvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("303dayvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("303nightvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("304dayvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("304nightvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("305dayvague", R.drawable.weather_bg_light_day_vague);
			weatherBgMap.put("305nightvague", R.drawable.weather_bg_light_day_vague);
			weatherBgMap.put("306dayvague", R.drawable.weather_bg_middle_day_vague);
			weatherBgMap.put("306nightvague", R.drawable.weather_bg_middle_night_vague);
			weatherBgMap.put("307dayvague", R.drawable.weather_bg_heavy_day_vague);
			weatherBgMap.put("307nightvague", R.drawable.weather_bg_heavy_night_vague);
			weatherBgMap.put("308dayvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("308nightvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("309dayvague", R.drawable.weather_bg_light_day_vague);
			weatherBgMap.put("309nightvague", R.drawable.weather_bg_light_night_vague);
			weatherBgMap.put("310dayvague", R.drawable.weather_bg_hard_day_vague);
			weatherBgMap.put("310nightvague", R.drawable.weather_bg_hard_night_vague);
			weatherBgMap.put("311dayvague", R.drawable.weather_bg_hard_day_vague);
			weatherBgMap.put("311nightvague", R.drawable.weather_bg_hard_night_vague);
			weatherBgMap.put("312dayvague", R.drawable.weather_bg_hard_day_vague);
			weatherBgMap.put("312nightvague", R.drawable.weather_bg_hard_night_vague);
			weatherBgMap.put("313dayvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("313nightvague", R.drawable.weather_bg_thunder_vague);
			weatherBgMap.put("400dayvague", R.drawable.weather_bg_snow_day_vague);
			weatherBgMap.put("400nightvague", R.drawable.weather_bg_snow_night_vague);
			weatherBgMap.put("401dayvague", R.drawable.weather_bg_snow_day_vague);
			weatherBgMap.put("401nightvague", R.drawable.weather_bg_snow_night_vague);
			weatherBgMap.put("402dayvague", R.drawable.weather_bg_snow_day_vague);
			weatherBgMap.put("402nightvague", R.drawable.weather_bg_snow_night_vague);
			weatherBgMap.put("403dayvague", R.drawable.weather_bg_snow_day_vague);
			weatherBgMap.put("403nightvague", R.drawable.weather_bg_snow_night_vague);
			weatherBgMap.put("404dayvague", R.drawable.weather_bg_sleet_day_vague);
			weatherBgMap.put("404nightvague", R.drawable.weather_bg_sleet_night_vague);
			weatherBgMap.put("405dayvague", R.drawable.weather_bg_sleet_day_vague);
			weatherBgMap.put("405nightvague", R.drawable.weather_bg_sleet_night_vague);
			weatherBgMap.put("406dayvague", R.drawable.weather_bg_sleet_day_vague);
			weatherBgMap.put("406nightvague", R.drawable.weather_bg_sleet_night_vague);
			weatherBgMap.put("407dayvague", R.drawable.weather_bg_snow_day_vague);
			weatherBgMap.put("407nightvague", R.drawable.weather_bg_snow_night_vague);
			weatherBgMap.put("500dayvague", R.drawable.weather_bg_fog_day_vague);
			weatherBgMap.put("500nightvague", R.drawable.weather_bg_fog_night_vague);
			weatherBgMap.put("501dayvague", R.drawable.weather_bg_fog_day_vague);
			weatherBgMap.put("501nightvague", R.drawable.weather_bg_fog_night_vague);
			weatherBgMap.put("502dayvague", R.drawable.weather_bg_smog_vague);
			weatherBgMap.put("502nightvague", R.drawable.weather_bg_smog_vague);
			weatherBgMap.put("503dayvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("503nightvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("504dayvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("504nightvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("506dayvague", R.drawable.weather_bg_hard_night_vague);
			weatherBgMap.put("506nightvague", R.drawable.weather_bg_hard_night_vague);
			weatherBgMap.put("507dayvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("507nightvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("508dayvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("508nightvague", R.drawable.weather_bg_sandstorm_vague);
			weatherBgMap.put("900dayvague", R.drawable.weather_bg_sunny_day_vague);
			weatherBgMap.put("900nightvague", R.drawable.weather_bg_sunny_night_vague);
			weatherBgMap.put("901dayvague", R.drawable.weather_bg_snow_day_vague);
			weatherBgMap.put("901nightvague", R.drawable.weather_bg_snow_night_vague);
			weatherBgMap.put("999dayvague", R.drawable.weather_bg_nothing_vague);
			weatherBgMap.put("999nightvague", R.drawable.weather_bg_nothing_vague);
			weatherBgMap.put("999", R.drawable.weather_bg_nothing);
			AppConstant.StaticVariable.weatherVagueBgMap = weatherBgMap;
		}
	}

	/**
	 * Maps each base code to a string resource id. It holds the same base codes as the icon map,
	 * from 100 through 999, but no 1xxx keys and no day or night variants.
	 */
	public static void initWeatherWord() {
		if (AppConstant.StaticVariable.weatherWordMap == null) {
			IntegerAsValueMap<String, Integer> weatherWordMap = new IntegerAsValueMap<String, Integer>();
			weatherWordMap.put("100", R.string.code_word_100);
			weatherWordMap.put("101", R.string.code_word_101);
			weatherWordMap.put("102", R.string.code_word_102);
			weatherWordMap.put("103", R.string.code_word_103);
			weatherWordMap.put("104", R.string.code_word_104);
			weatherWordMap.put("200", R.string.code_word_200);
			weatherWordMap.put("201", R.string.code_word_201);
			weatherWordMap.put("202", R.string.code_word_202);
			weatherWordMap.put("203", R.string.code_word_203);
			weatherWordMap.put("204", R.string.code_word_204);
			weatherWordMap.put("205", R.string.code_word_205);
			weatherWordMap.put("206", R.string.code_word_206);
			weatherWordMap.put("207", R.string.code_word_207);
			weatherWordMap.put("208", R.string.code_word_208);
			weatherWordMap.put("209", R.string.code_word_209);
			weatherWordMap.put("210", R.string.code_word_210);
			weatherWordMap.put("211", R.string.code_word_211);
			weatherWordMap.put("212", R.string.code_word_212);
			weatherWordMap.put("213", R.string.code_word_213);
			weatherWordMap.put("300", R.string.code_word_300);
			weatherWordMap.put("301", R.string.code_word_301);
			weatherWordMap.put("302", R.string.code_word_302);
			weatherWordMap.put("303", R.string.code_word_303);
			weatherWordMap.put("304", R.string.code_word_304);
			weatherWordMap.put("305", R.string.code_word_305);
			weatherWordMap.put("306", R.string.code_word_306);
			weatherWordMap.put("307", R.string.code_word_307);
			weatherWordMap.put("308", R.string.code_word_308);
			weatherWordMap.put("309", R.string.code_word_309);
			weatherWordMap.put("310", R.string.code_word_310);
			weatherWordMap.put("311", R.string.code_word_311);
			weatherWordMap.put("312", R.string.code_word_312);
			weatherWordMap.put("313", R.string.code_word_313);
			weatherWordMap.put("400", R.string.code_word_400);
			weatherWordMap.put("401", R.string.code_word_401);
			weatherWordMap.put("402", R.string.code_word_402);
			weatherWordMap.put("403", R.string.code_word_403);
			weatherWordMap.put("404", R.string.code_word_404);
			weatherWordMap.put("405", R.string.code_word_405);
			weatherWordMap.put("406", R.string.code_word_406);
			weatherWordMap.put("407", R.string.code_word_407);
			weatherWordMap.put("500", R.string.code_word_500);
			weatherWordMap.put("501", R.string.code_word_501);
			weatherWordMap.put("502", R.string.code_word_502);
			weatherWordMap.put("503", R.string.code_word_503);
			weatherWordMap.put("504", R.string.code_word_504);
			weatherWordMap.put("506", R.string.code_word_506);
			weatherWordMap.put("507", R.string.code_word_507);
			weatherWordMap.put("508", R.string.code_word_508);
			weatherWordMap.put("900", R.string.code_word_900);
			weatherWordMap.put("901", R.string.code_word_901);
			weatherWordMap.put("999", R.string.code_word_999);
			AppConstant.StaticVariable.weatherWordMap = weatherWordMap;
		}
	}

	/**
	 * Holds two key forms: the bare code and the code plus "night". Night keys for 100 to 104, 300
	 * to 304, 406, 407, 501, 503 and 507 point at weather_notif_1xxx drawables, so "301night"
	 * gives weather_notif_1301. Every other night key reuses the bare code's drawable, for example
	 * "200night" gives weather_notif_200.
	 */
	public static void initWeatherNotificationImageId() {
		if (AppConstant.StaticVariable.weatherNotificationImageIdMap == null) {
			IntegerAsValueMap<String, Integer> weatherNotifListMap = new IntegerAsValueMap<String, Integer>();
			weatherNotifListMap.put("100", R.drawable.weather_notif_100);
			weatherNotifListMap.put("101", R.drawable.weather_notif_101);
			weatherNotifListMap.put("102", R.drawable.weather_notif_102);
			weatherNotifListMap.put("103", R.drawable.weather_notif_103);
			weatherNotifListMap.put("104", R.drawable.weather_notif_104);
			weatherNotifListMap.put("200", R.drawable.weather_notif_200);
			weatherNotifListMap.put("201", R.drawable.weather_notif_201);
			weatherNotifListMap.put("202", R.drawable.weather_notif_202);
			weatherNotifListMap.put("203", R.drawable.weather_notif_203);
			weatherNotifListMap.put("204", R.drawable.weather_notif_204);
			weatherNotifListMap.put("205", R.drawable.weather_notif_205);
			weatherNotifListMap.put("206", R.drawable.weather_notif_206);
			weatherNotifListMap.put("207", R.drawable.weather_notif_207);
			weatherNotifListMap.put("208", R.drawable.weather_notif_208);
			weatherNotifListMap.put("209", R.drawable.weather_notif_209);
			weatherNotifListMap.put("210", R.drawable.weather_notif_210);
			weatherNotifListMap.put("211", R.drawable.weather_notif_211);
			weatherNotifListMap.put("212", R.drawable.weather_notif_212);
			weatherNotifListMap.put("213", R.drawable.weather_notif_213);
			weatherNotifListMap.put("300", R.drawable.weather_notif_300);
			weatherNotifListMap.put("301", R.drawable.weather_notif_301);
			weatherNotifListMap.put("302", R.drawable.weather_notif_302);
			weatherNotifListMap.put("303", R.drawable.weather_notif_303);
			weatherNotifListMap.put("304", R.drawable.weather_notif_304);
			weatherNotifListMap.put("305", R.drawable.weather_notif_305);
			weatherNotifListMap.put("306", R.drawable.weather_notif_306);
			weatherNotifListMap.put("307", R.drawable.weather_notif_307);
			weatherNotifListMap.put("308", R.drawable.weather_notif_308);
			weatherNotifListMap.put("309", R.drawable.weather_notif_309);
			weatherNotifListMap.put("310", R.drawable.weather_notif_310);
			weatherNotifListMap.put("311", R.drawable.weather_notif_311);
			weatherNotifListMap.put("312", R.drawable.weather_notif_312);
			weatherNotifListMap.put("313", R.drawable.weather_notif_313);
			weatherNotifListMap.put("400", R.drawable.weather_notif_400);
			weatherNotifListMap.put("401", R.drawable.weather_notif_401);
			weatherNotifListMap.put("402", R.drawable.weather_notif_402);
			weatherNotifListMap.put("403", R.drawable.weather_notif_403);
			weatherNotifListMap.put("404", R.drawable.weather_notif_404);
			weatherNotifListMap.put("405", R.drawable.weather_notif_405);
			weatherNotifListMap.put("406", R.drawable.weather_notif_406);
			weatherNotifListMap.put("407", R.drawable.weather_notif_407);
			weatherNotifListMap.put("500", R.drawable.weather_notif_500);
			weatherNotifListMap.put("501", R.drawable.weather_notif_501);
			weatherNotifListMap.put("502", R.drawable.weather_notif_502);
			weatherNotifListMap.put("503", R.drawable.weather_notif_503);
			weatherNotifListMap.put("504", R.drawable.weather_notif_504);
			weatherNotifListMap.put("506", R.drawable.weather_notif_506);
			weatherNotifListMap.put("507", R.drawable.weather_notif_507);
			weatherNotifListMap.put("508", R.drawable.weather_notif_508);
			weatherNotifListMap.put("900", R.drawable.weather_notif_900);
			weatherNotifListMap.put("901", R.drawable.weather_notif_901);
			weatherNotifListMap.put("999", R.drawable.weather_notif_999);
			weatherNotifListMap.put("100night", R.drawable.weather_notif_1100);
			weatherNotifListMap.put("101night", R.drawable.weather_notif_1101);
			weatherNotifListMap.put("102night", R.drawable.weather_notif_1102);
			weatherNotifListMap.put("103night", R.drawable.weather_notif_1103);
			weatherNotifListMap.put("104night", R.drawable.weather_notif_1104);
			weatherNotifListMap.put("200night", R.drawable.weather_notif_200);
			weatherNotifListMap.put("201night", R.drawable.weather_notif_201);
			weatherNotifListMap.put("202night", R.drawable.weather_notif_202);
			weatherNotifListMap.put("203night", R.drawable.weather_notif_203);
			weatherNotifListMap.put("204night", R.drawable.weather_notif_204);
			weatherNotifListMap.put("205night", R.drawable.weather_notif_205);
			weatherNotifListMap.put("206night", R.drawable.weather_notif_206);
			weatherNotifListMap.put("207night", R.drawable.weather_notif_207);
			weatherNotifListMap.put("208night", R.drawable.weather_notif_208);
			weatherNotifListMap.put("209night", R.drawable.weather_notif_209);
			weatherNotifListMap.put("210night", R.drawable.weather_notif_210);
			weatherNotifListMap.put("211night", R.drawable.weather_notif_211);
			weatherNotifListMap.put("212night", R.drawable.weather_notif_212);
			weatherNotifListMap.put("213night", R.drawable.weather_notif_213);
			weatherNotifListMap.put("300night", R.drawable.weather_notif_1300);
			weatherNotifListMap.put("301night", R.drawable.weather_notif_1301);
			weatherNotifListMap.put("302night", R.drawable.weather_notif_1302);
			weatherNotifListMap.put("303night", R.drawable.weather_notif_1303);
			weatherNotifListMap.put("304night", R.drawable.weather_notif_1304);
			weatherNotifListMap.put("305night", R.drawable.weather_notif_305);
			weatherNotifListMap.put("306night", R.drawable.weather_notif_306);
			weatherNotifListMap.put("307night", R.drawable.weather_notif_307);
			weatherNotifListMap.put("308night", R.drawable.weather_notif_308);
			weatherNotifListMap.put("309night", R.drawable.weather_notif_309);
			weatherNotifListMap.put("310night", R.drawable.weather_notif_310);
			weatherNotifListMap.put("311night", R.drawable.weather_notif_311);
			weatherNotifListMap.put("312night", R.drawable.weather_notif_312);
			weatherNotifListMap.put("313night", R.drawable.weather_notif_313);
			weatherNotifListMap.put("400night", R.drawable.weather_notif_400);
			weatherNotifListMap.put("401night", R.drawable.weather_notif_401);
			weatherNotifListMap.put("402night", R.drawable.weather_notif_402);
			weatherNotifListMap.put("403night", R.drawable.weather_notif_403);
			weatherNotifListMap.put("404night", R.drawable.weather_notif_404);
			weatherNotifListMap.put("405night", R.drawable.weather_notif_405);
			weatherNotifListMap.put("406night", R.drawable.weather_notif_1406);
			weatherNotifListMap.put("407night", R.drawable.weather_notif_1407);
			weatherNotifListMap.put("500night", R.drawable.weather_notif_500);
			weatherNotifListMap.put("501night", R.drawable.weather_notif_1501);
			weatherNotifListMap.put("502night", R.drawable.weather_notif_502);
			weatherNotifListMap.put("503night", R.drawable.weather_notif_1503);
			weatherNotifListMap.put("504night", R.drawable.weather_notif_504);
			weatherNotifListMap.put("506night", R.drawable.weather_notif_506);
			weatherNotifListMap.put("507night", R.drawable.weather_notif_1507);
			weatherNotifListMap.put("508night", R.drawable.weather_notif_508);
			weatherNotifListMap.put("900night", R.drawable.weather_notif_900);
			weatherNotifListMap.put("901night", R.drawable.weather_notif_901);
			weatherNotifListMap.put("999night", R.drawable.weather_notif_999);

			AppConstant.StaticVariable.weatherNotificationImageIdMap = weatherNotifListMap;
		}
	}

	/**
	 * The "shortcut" flag in the "pref" file is set and committed before the broadcast goes out.
	 * Every later start therefore skips this block whether or not the launcher acted on the
	 * request. Clearing the app's data removes the flag, and the shortcut is requested again.
	 */
	private static void addShortcut(Context context) {
		// 添加快捷方式
		SharedPreferences pref = context.getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		boolean hasShortcut = pref.getBoolean("shortcut", false);
		if (!hasShortcut) {
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean("shortcut", true);
			// commit writes synchronously on the calling thread, so the flag is stored before the
			// broadcast below is sent.
			edit.commit();
			// The install-shortcut action is handled only by launchers that listen for it. The
			// extras set on this intent describe the shortcut's name, target and icon.
			Intent addShortcutintent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			// 不允许重复创建
			addShortcutintent.putExtra("duplicate", false);
			// 需要现实的名称
			addShortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					context.getString(com.lu.news.R.string.app_name));
			// 点击快捷图片，运行的程序主入口
			Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
			// The launcher category plus NEW_TASK and RESET_TASK_IF_NEEDED make a tap act like
			// opening the app from the launcher. NEW_TASK is needed because the start comes from
			// outside the app's activities, and the reset flag returns an existing task to its
			// initial state when needed.
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			// StartActivity is named explicitly, so the shortcut opens that activity rather than
			// resolving the main action across apps.
			shortcutIntent.setClass(context, StartActivity.class);
			addShortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
					shortcutIntent);

			// 快捷图片
			Intent.ShortcutIconResource sicr = Intent.ShortcutIconResource
					.fromContext(context,
							R.drawable.weather_logo);
			// The icon is passed as a resource reference built from this context's package, so the
			// launcher loads weather_logo itself rather than receiving a bitmap.
			addShortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, sicr);
			// Sent as a plain broadcast that returns nothing, so this method has no way to know
			// whether a shortcut was actually created.
			context.sendBroadcast(addShortcutintent);
		}
	}
}
