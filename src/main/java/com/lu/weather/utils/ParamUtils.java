/*
 * Downloads a JSON configuration on a background thread and copies its string values into the
 * "pref" shared preferences, and getParamLocal reads them back with built-in defaults. Keys are
 * stored unchanged, except that BANNERAD_SWITCH_ZHCN is stored as "adPlatform", and reading
 * applies the same mapping, so the two paths must stay in step. Until a fetch succeeds, or for
 * keys the server never sent, callers get the hard-coded default, or "" for keys with no default.
 */
package com.lu.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lu.ashionweather.AppConstant;
import com.lu.weather.ads.AdUtils;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

public class ParamUtils {
	/**
	 * Returns at once and reports no completion, so reads made right after may still see the
	 * previous values.
	 */
	public static void getParamFromWeb(final Context mContext) {
		new Thread() {
			public void run() {
				try {
					JSONObject jobj = getJsonFromWeb();
					if (jobj != null) {
						parseJson(mContext, jobj);
					}

				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					System.gc();
				}
			}
		}.start();
	}

	/**
	 * Needs both the "SAME" object and the SELF object; if either is missing, getJSONObject throws
	 * and nothing is written.
	 */
	private static void parseJson(Context mContext, JSONObject jobj) {
		try {
			JSONObject sameJsonObject = jobj.getJSONObject("SAME");
			JSONObject selfJsonObject = jobj.getJSONObject(AppConstant.SETKEY.JSON_OBJECT_SELF);

			SharedPreferences sp = mContext.getSharedPreferences("pref",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// every key the server sends, those of SAME first, so that SELF's win
			for (JSONObject json : new JSONObject[]{sameJsonObject, selfJsonObject}) {
				for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
					writeParamLocal(editor, keys.next(), json);
				}
			}

			// A synchronous commit is acceptable on this background thread, and all keys are
			// written in one commit.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static JSONObject getJsonFromWeb() {
		InputStream inputStream = null;
		JSONObject jobj = null;
		try {
			// Both addresses are handed to AdUtils, which supplies the stream; a null or empty
			// body leaves jobj null.
			inputStream = AdUtils.getHttpInputStream(
					"https://www.weatherapp.example/backgrounds/config",
					"https://www.backgrounds-mirror.example/config");
			String xmlContent = AdUtils.getInputStreamContent(inputStream);
			if (!TextUtils.isEmpty(xmlContent)) {
				jobj = new JSONObject(xmlContent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally so the stream is closed even when parsing throws.
			AdUtils.closeInputStream(inputStream);
		}
		return jobj;
	}

	private static void writeParamLocal(SharedPreferences.Editor editor, String key,
			JSONObject json) {
		try {
			// getString turns numbers and booleans into text; a key that throws skips only that
			// key.
			String value = json.getString(key);
			// An empty server value is skipped, so it never clears a value already stored.
			if (!TextUtils.isEmpty(value)) {
				// the banner ad switch is stored under its own preference key
				if ("BANNERAD_SWITCH_ZHCN".equals(key)) {
					editor.putString("adPlatform", value);
				} else {
					editor.putString(key, value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Picks a default for known keys and then reads the stored value. For example, "MARKET_SWITCH"
	 * with nothing stored returns "off", and after the server sends "on" it returns "on". An
	 * unknown key with nothing stored returns "".
	 */
	public static String getParamLocal(Context mContext, String key) {
		String defaultValue = "";
		if("FINGERFLY_WEATHER_API".equals(key)){
			defaultValue = "http://www.weatherapp.example/weather/weather?city=";
		}
		if("HEWEATHER_API_URL".equals(key)){
			defaultValue = "https://weather-api.example/v5/weather?city=";
		}
		if("WEATHER_API_KEY".equals(key)){
			defaultValue = "&key=YOUR_WEATHER_API_KEY";
		}
		if("REC_APP_PACKAGE_NAME".equals(key)){
			defaultValue = "com.lu.flashlightla";
		}
		if("REC_HOUSEAD_ON_START_SWITCH".equals(key)){
			defaultValue = "off";
		}
		if("MARKET_SWITCH".equals(key)){
			defaultValue = "off";
		}
		if("AD_PACKAGE_NAME".equals(key)){
			defaultValue = "com.hzsj.dsjy;com.huizheng.tcyyhz;com.market2345;com.tianqi2345;com.daohang2345;com.kugou.fanxing";
		}
		if("BANNERAD_SWITCH_ZHCN".equals(key)){
			defaultValue = "baidu";
		}
		if("ADID_NATIVE_MIDDLE_NEWS_GOOGLE".equals(key)){
			defaultValue = "YOUR_ADMOB_NATIVE_MIDDLE_NEWS_ID";
		}
		if("ADID_NATIVE_MIDDLE_2_GOOGLE".equals(key)){
			defaultValue = "YOUR_ADMOB_NATIVE_MIDDLE_2_ID";
		}
		if("ADID_NATIVE_MIDDLE_GOOGLE".equals(key)){
			defaultValue = "YOUR_ADMOB_NATIVE_MIDDLE_ID";
		}
		if("ADID_NATIVE_BANNER_GOOGLE".equals(key)){
			defaultValue = "YOUR_ADMOB_NATIVE_BANNER_ID";
		}
		if("ADID_BANNER_GOOGLE".equals(key)){
			defaultValue = "YOUR_ADMOB_BANNER_ID";
		}
		if("ADID_BANNER_BAIDU".equals(key)){
			defaultValue = "YOUR_BAIDU_APP_ID";
		}
		if("ADID_BANNER_POS_BAIDU".equals(key)){
			defaultValue = "YOUR_BAIDU_BANNER_POS_ID";
		}
		if("ADID_NATIVE_BANNER_BAIDU".equals(key)){
			defaultValue = "YOUR_BAIDU_NATIVE_BANNER_ID";
		}
		if("ADID_BANNER_GDT_APPID".equals(key)){
			defaultValue = "YOUR_GDT_APP_ID";
		}
		if("ADID_BANNER_GDT_POSID".equals(key)){
			defaultValue = "YOUR_GDT_POS_ID";
		}
		if("WIFI_AUTO_UPDATE_SWITCH".equals(key)){
			defaultValue = "off";
		}
		if("NEWS_PACKAGENAME".equals(key)){
			defaultValue = "com.lu.newsbanner";
		}
		if("NEWS_APK_DOWNLOAD_URL".equals(key)){
			defaultValue = "https://download.weatherapp.example/APP-INF/com.lu.newsbanner/apk.apk";
		}
		if("NEWS_URL".equals(key)){
			defaultValue = "http://toutiao.eastday.com/?qid=aishangbrowser";
		}
		if("MEINVXIU_APK_DOWNLOAD_URL".equals(key)){
			defaultValue = "http://dl.sumeme.com/app/memezhibo_android_szfy.apk";
		}
		if("MEINVXIU_APK_DOWNLOAD_URL".equals(key)){
			defaultValue = "http://dl.sumeme.com/app/memezhibo_android_szfy.apk";
		}
		if("MEINVXIU_H5_URL_NEW".equals(key)){
			defaultValue = "http://www.weatherapp.example/backgrounds/meinvxiu_download.html";
		}
		
		if("CAIYUN_WEARHER_URL_V2".equals(key)){
			defaultValue = "https://api.caiyunapp.com/v2/YOUR_CAIYUN_TOKEN/{location}/forecast?dailysteps=7";
		}
		
		if("TRAFFIC".equals(key)){
			defaultValue = "http://www.weatherapp.example/page_trafficr/trafficr_client_temp.jsp?cityId=";
		}
		
		if("CALENDAR".equals(key)){
			defaultValue = "http://yun.rili.cn/wnl/m/index.html";
		}
		
		if("WEATHER_SPLASH_ADS".equals(key)){
			defaultValue = "http://www.weatherapp.example/weather/splashAds";
		}
		
		if("SHOPPING_URL".equals(key)){
			defaultValue = "https://temai.m.taobao.com/search.htm?q={productName}&pid=YOUR_TAOBAO_PID";
		}
		
		return getParamLocal(mContext, key, defaultValue);
	}

	private static String getParamLocal(Context mContext, String key,
			String defaultValue) {
		String value = "";
		try {
			SharedPreferences sp = mContext.getSharedPreferences("pref",
					Context.MODE_PRIVATE);
			// Mirrors the key mapping in writeParamLocal, so this setting is read from
			// "adPlatform".
			if ("BANNERAD_SWITCH_ZHCN".equals(key)) {
				value = sp.getString("adPlatform", defaultValue);
			} else {
				value = sp.getString(key, defaultValue);
			}
		} catch (Exception e) {
			// If the preference lookup throws, for example when the stored value is not a String,
			// the result is "" rather than the default.
			e.printStackTrace();
		}
		return value;
	}
}
