/*
 * Static helpers answer questions about the running device: model, brand and OS strings, screen
 * size and aspect, unit conversions, status and navigation bar heights, channel metadata,
 * identifiers, and hidden system properties read through reflection. Most getters catch exceptions
 * and return "", 0, false or null rather than throw, so callers must treat those values as
 * "unknown". Generated identifiers are saved through SharedPreferenceUtils under fixed keys, so
 * later calls return the same value. Brand and model checks use substring tests against the
 * strings SystemConfigure reports.
 */
package com.lu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.system.Os;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceUtil {
	//手机品牌
	public static final String OPPO="oppo";
	public static final String VIVO="vivo";
	public static final String HUAWEI="huawei";
	public static final String HONOR="honor";
	public static final String XIAOMI="xiaomi";
	public static final String MEIZU="meizu";
	public static final String SAMSUNG="samsung";
	public static final String QIHOO360 = "360";
	public static final String ONEPLUS = "oneplus";
	public static final String REALME = "realme";
	public static final String REDMI = "redmi";
	public static final String GOOGLEPLAY = "googleplay";
	public static final String KONKA = "konka";

	/**
	 * Tags returned by getScreenType and compared with equals; they carry no numeric value.
	 */
	public static final String SCREEN_16_9="SCREEN_16_9";
	public static final String SCREEN_2_1="SCREEN_2_1";

	public static String getMobileName() {
		try {
			// Locale.ENGLISH keeps the lowercasing independent of the default locale, so letters
			// such as "I" never turn into locale-specific forms.
			return Build.MODEL.toLowerCase(Locale.ENGLISH);
		}catch (Exception e){
			return "";
		}
	}


	public static String getMobileFactureName() {
		try {
			return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
		}catch (Exception e){
			return "";
		}
	}

	public static String getMobileBrandName(){
		try {
			return Build.BRAND.toLowerCase(Locale.ENGLISH);
		}catch (Exception e){
			return "";
		}
	}

	public static String getMobileVersion() {
		try {
			// Returned as the platform gives it, not lowercased, unlike the other Build getters
			// here.
			return Build.VERSION.RELEASE;
		}catch (Exception e){
			return "";
		}
	}
	/**
	 * 是否是全面屏
	 */
	public static String getScreenType(Context context){
		// Both sizes come from the Context overloads, so they follow the current orientation; in
		// landscape the ratio is below 1 and the result is always SCREEN_16_9.
		int screenWidth = DeviceUtil.getScreenWidth(context);
		int screenHeight = DeviceUtil.getScreenHeight(context);
		// Float division keeps the fraction: 1080x2340 gives about 2.17 and returns SCREEN_2_1,
		// 1080x1920 gives about 1.78 and returns SCREEN_16_9. A width of 0 with a positive height
		// gives Infinity, which also counts as SCREEN_2_1.
		if(screenHeight*1.0f/screenWidth>1.8f) {
			return SCREEN_2_1;
		}else {
			return SCREEN_16_9;
		}
	}

	/**
	 * 是否是全面屏
	 */
	public static boolean isLongScreenDevice(Context context) {
		boolean isLong = false;
		String screenType = getScreenType(context);

		// True exactly when height/width is above 1.8.
		if(SCREEN_2_1.equals(screenType)){
			isLong=true;
		}else{
			isLong=false;
		}
		return isLong;
	}

	/**
	 * 是否是宽屏的屏幕
	 */
	public static boolean isWidescreen(Context context){
		int screenWidth = DeviceUtil.getScreenWidth(context);
		int screenHeight = DeviceUtil.getScreenHeight(context);
		// Width over height: a 1536x2048 tablet gives 0.75 and returns true; a 1080x1920 phone
		// gives 0.5625 and returns false.
		float f=screenWidth*1.0f/screenHeight;
		return f > 0.65;
	}

	/**
	 * 通过手机分辨率从dp(像素)的单位转换为px()
	 * 
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5
		// is 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dip2px(float dpValue) {
		// Reads Resources.getSystem() so no Context is needed; the cast truncates instead of
		// rounding, so 10dp at 2.75 gives 27 here but 28 in dip2px(Context, float).
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue, Resources.getSystem().getDisplayMetrics());
	}


	public static float dip2pxFloat(float dpValue) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue, Resources.getSystem().getDisplayMetrics());
	}

	/**
	 * COMPLEX_UNIT_SP applies scaledDensity, which includes the user's font scale; the result is
	 * truncated.
	 */
	public static int sp2px(float spValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,spValue, Resources.getSystem().getDisplayMetrics());
	}

	/**
	 * Model names exempt from the density override in widgetsDipToPx; matched by exact equality
	 * with the model string, not by substring.
	 */
	private static final String[] phones = {
			"duk-al20",
			"stk-al00",
	};

	/**
	 * On API 24+ devices matching HUAWEI whose model is not in phones, the conversion uses the
	 * display's initial density instead of the current one, so sizes stay fixed when the user
	 * changes display size; all other devices use dip2px(float).
	 */
	public static int widgetsDipToPx(float spValue) {
		int value = 0;
		String mobileName = SystemConfigure.getInstance().getMobileName();
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isPhone(HUAWEI) && !Arrays.asList(phones).contains(mobileName)) {
			int defaultDisplayDensity = getDefaultDisplayDensity();
			// getDefaultDisplayDensity returns 0 when reflection fails, which falls back to the
			// normal conversion.
			if (defaultDisplayDensity > 0) {
				// Density is in dpi, 160 being 1x: 480dpi and 10dp give 3 * 10 + 0.5 = 30.5, cast
				// to 30.
				value = (int) ((defaultDisplayDensity / 160f) * spValue + 0.5f);
			} else {
				value = dip2px(spValue);
			}
		} else {
			value = dip2px(spValue);
		}

		return value;
	}	

	/**
	 * 通过手机分辨率从(像素)的单位转换为dp
	 * 
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to nearest: 100px at density 2.75 is about 36.4, plus 0.5 casts to 36.
		return (int) (pxValue / scale + 0.5f);
	}
	
	 /**
	  * 像素转sp
	  */

	 public static int px2sp(Context context, float pxValue) {

	  final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

	  // scaledDensity includes the font scale: 42px at scaledDensity 3 gives 14.5, cast to 14.
	  return (int) (pxValue / fontScale + 0.5f);

	 }
	 
	 /**

	 * sp转像素

	 */

	 public static int sp2px(Context context, float spValue) {

	  final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

	  // Rounds, unlike sp2px(float), which truncates.
	  return (int) (spValue * fontScale + 0.5f);

	 }


	/**
	 * 获取屏幕的密度
	 * 
	 */
	public static int getDisplay(Context context) {
		// The cast drops the fraction, so density 2.75 reports 2 and 1.5 reports 1.
		return (int) context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 获取屏幕宽 
	 */
	public static int getScreenWidth(Context context) {
		// getMetrics reports the size available to the app, which can be smaller than the physical
		// panel; getRealScreenHeight gives the full height.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * 获取屏幕高度 
	 */
	public static int getScreenHeight(Activity activity) {
			// Java picks this overload whenever the argument's static type is Activity, and the
			// Context overload otherwise; this one uses the Display height directly rather than
			// DisplayMetrics.
			return activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	/**
	 * 获取文字高度
	 * @param context
	 * @param textSize
	 * @return
	 */
	public static int getTextHeight(Context context,int textSize){
		TextPaint paint = new TextPaint();
		// textSize is taken as sp and scaled by scaledDensity before measuring.
		paint.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Line height is the full glyph extent (bottom minus negative top) plus leading, truncated
		// to int.
		return (int) (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading);
	}

	
	/**
	 * 获取文字宽度
	 * @param context
	 * @param text
	 * @param fontSize
	 * @return
	 */
	public static int getTextWidth(Context context, String text, int fontSize) {
		Paint paint = new TextPaint();
		// fontSize is taken as sp, as in getTextHeight; measureText gives the advance width,
		// truncated.
		paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().scaledDensity);
		return (int) paint.measureText(text);
	}
	
	/**获取文字宽度*/
	public static int getTextWidth(Paint paint, String string) {
        int result = 0;
        // Null or empty text returns 0.
        if (string != null && string.length() > 0) {
            int len = string.length();
            float[] widths = new float[len];
            paint.getTextWidths(string, widths);
            for (int j = 0; j < len; j++) {
                // Each character's width is rounded up before summing, so widths 3.2 and 4.1 give
                // 4 + 5 = 9, never less than the unrounded total.
                result += (int) Math.ceil(widths[j]);
            }
        }
        return result;
    }
	
	/**
	 * 判断是否是该渠道
	 * @param context
	 * @param channel
	 * @return
	 */
	public static boolean isChannel(Context context,String channel){
		try {
			String channelName = DeviceUtil.getChannelName(context);
			if(!TextUtils.isEmpty(channelName)){
				// Only the channel name is lowercased, so the channel argument matches only when
				// passed in lowercase; a missing or empty channel returns false.
				return channelName.toLowerCase(Locale.ENGLISH).contains(channel);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}	
	
	/**
	 * 获取渠道名称
	 * @param context
	 * @return
	 */
	public static String getChannelName(Context context){
		// Reads the channel from the UMENG_CHANNEL meta-data key in the manifest.
		return getMataData(context, "UMENG_CHANNEL");
	}

	/**
	 * 获取应用程序AndroidManifest.xml文件中指定的MATADATA
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static String getMataData(Context context, String name) {
		try {
			PackageManager pm = context.getPackageManager();
			// GET_META_DATA is needed or appInfo.metaData stays null.
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			// With no meta-data at all the bundle is null and the exception path returns ""; a
			// missing key returns null from getString, so callers may see either.
			return bundle.getString(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 判断是否存在底部有虚拟按钮
	 * @return
     */
	public static boolean isNavigationBarAvailable() {
		boolean hasBackKey;
		boolean hasHomeKey;
		try {
			hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
			// Returns true when either the hardware back or home key is absent, taken as a sign of
			// on-screen buttons.
			if (!hasBackKey || !hasHomeKey)
				return true;
			else
				return false;
		} catch (Exception ex) {
			return false;
		}
	}
	public static void keepScreenLongLight(Activity activity) {
	    try {
	        // FLAG_KEEP_SCREEN_ON lasts only while this window is visible;
	        // cancelkeepScreenLongLight clears it. Any failure, such as a null activity, is
	        // ignored.
	        activity.getWindow().addFlags(
	                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    } catch (Exception e) {
	    }
	}

	/**
	 * android 消除对Android屏幕常亮的设置
	 */
	public static void cancelkeepScreenLongLight(Activity activity) {
		try {
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
		}
	}

	/**
	 * 小米设置页是否隐藏 底部导航栏
	 * @return mi = 0 ,不隐藏  ;  1 隐藏可滑动
	 */
	public static boolean isMIHideNavBar(Context context){
		boolean mi ;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			// Settings.Global exists from API 17; the default 0 covers devices without this key,
			// so only a non-zero value reports a hidden bar.
			mi = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
		}else {
			mi = false;
		}
		return mi;
	}

	/**
	 * 获取真实的屏幕高度， 包括虚拟页（navigation bar）
	 * @param context
	 * @return
	 */
	public static int getRealScreenHeight(Context context){
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		try {
			// getRealMetrics is called by reflection and reports the full display height including
			// the navigation bar.
			Class<?> c = Class.forName("android.view.Display");
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, displayMetrics);
			return displayMetrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If reflection fails, the usable height is returned instead, so the bar is then not
		// included.
		return getScreenHeight(context);
	}


	public static int getScreenHeight(Context context){
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}


	/**
	 * 获取屏幕高度, 不包含虚拟键区域
	 * @param context
	 * @return
	 */
	public static int getScreenHeight1(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The Display height excludes system decorations such as the navigation bar, which makes
		// this the subtrahend in getMINavBarheight.
		return wm.getDefaultDisplay().getHeight();
	}


	/**
	 * 获取小米底部导航栏高度
	 * @param context
	 * @return
	 */
	public static int getMINavBarheight(Context context){
		// Real height minus usable height: 2340 minus 2210 gives 130px; if getRealScreenHeight
		// fell back, the result is 0.
		return DeviceUtil.getRealScreenHeight(context) - DeviceUtil.getScreenHeight1(context);
	}

	public static boolean isYunOS() {
		String version = null;
		String vmName = null;
		try {
			// SystemProperties is hidden, so its get(String) is reached by reflection; on failure
			// both values stay null and the result is false.
			Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
			version = (String) get.invoke(null, "ro.yunos.version");
			vmName = (String) get.invoke(null, "java.vm.name");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Either marker is enough: a VM name containing "lemur" or any non-blank version property.
		return (vmName != null && vmName.toLowerCase().contains("lemur"))
				|| (version != null && version.trim().length() > 0);
	}
	/**
	 * 是否为某个手机品牌
	 * name : xiaomi,huawei,oppo ...
	 * @return
	 */
	public static boolean isPhone(String name){
		// Empty manufacturer returns false; otherwise a substring test, so "huawei" also matches
		// longer manufacturer names that contain it.
		String s1 = SystemConfigure.getInstance().getMobileFactureName();
		if(!TextUtils.isEmpty(s1)){
			return s1.contains(name);
		}
		return false;
	}
	/**
	 * 是否为某个手机品牌
	 * name : xiaomi,huawei,oppo ...
	 * @return
	 */
	public static boolean isPhone(String... name){
		// A single String argument resolves to isPhone(String), since Java tries non-varargs
		// overloads first; this form returns true on the first name contained in the manufacturer,
		// and false for a null or empty array.
		String s1 = SystemConfigure.getInstance().getMobileFactureName();
		if(!TextUtils.isEmpty(s1) && name!=null && name.length>0){
			for (String s2 : name) {
				if(s1.contains(s2)){
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * 是否为某款手机
	 *
	 * @return
	 */
	public static boolean isMobileName(String name) {
		// Substring test on the model string; an empty model returns false.
		String s = SystemConfigure.getInstance().getMobileName();
		if(!TextUtils.isEmpty(s)){
			return s.contains(name);
		}
		return false;
	}
	
	public static boolean isLowerSDK(){
		 int currentapiVersion = Build.VERSION.SDK_INT;
	     // API level 13 and lower count as lower.
	     if (currentapiVersion <= 13){  
	          return true;  
	     }else{
	    	 return false;
	     }
	}
	/**
	 * Preference key shared by createIMEI and isImeiPhoneCreated.
	 */
	private static String IMEI_PHONE_CREATE="IMEI_PHONE_CREATE";
	/**
	 * 获取IMEI
	 * @param context
	 * @return
	 */
	public static String getIMEI(Context context){
		String str="";
		try {
			// API 29 and up returns "" at once, so getIMEINotNull always falls back to createIMEI
			// there.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				return "";
			}
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// API 26+ uses getImei, older levels getDeviceId; a SecurityException when phone-state
			// permission is missing is caught and gives "".
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				str = tm.getImei();
			} else {
				str = tm.getDeviceId();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// A null from the telephony call is also turned into "".
		if (!TextUtils.isEmpty(str)){
			return str;
		}else {
			return "";
		}
	}

	/**
	 * 获取设备id， 根据系统不同，拿到不同标示
	 */
	public static String getDeviceId() {
		String devicedid;
		// API 28 and up uses the OAID kept in storage by MiitHelper; older levels use the IMEI
		// from SystemConfigure with the application context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			devicedid = MiitHelper.getOAIdFromSp();
		} else {
			devicedid = SystemConfigure.getInstance().getIMEI(BaseApplication.getContext());
		}
		return devicedid;

	}
	/**
	 * 生成一个伪IMEI
	 * @param context
	 * @return
	 */
	public static String createIMEI(Context context){
		//取出保存的
		String pac=SharedPreferenceUtils.getString(context,IMEI_PHONE_CREATE,"");
		// A stored value is returned at once, so the generated number stays the same across calls.
		if(!TextUtils.isEmpty(pac)){
			return pac;
		}
		// Builds 15 digits: one random digit written twice, then 13 more; a first digit of 7 gives
		// "77" followed by 13 random digits.
		StringBuilder sb=new StringBuilder();
		//前两位使用同一个随机数字
		Random random=new Random();
		int firstDigit=random.nextInt(10);
		sb.append(firstDigit);
		sb.append(firstDigit);
		for (int j=0;j<13;j++){
			sb.append(random.nextInt(10));
		}
		String paction=sb.toString();
		// Saved before returning so the next call and isImeiPhoneCreated see it.
		SharedPreferenceUtils.saveString(context,IMEI_PHONE_CREATE,paction);

		return paction;
	}

	public static boolean isImeiPhoneCreated() {
		//取出保存的
		String pac = SharedPreferenceUtils.getString(BaseApplication.getContext(), IMEI_PHONE_CREATE, "");
		// True once createIMEI has stored a value under IMEI_PHONE_CREATE.
		if (!TextUtils.isEmpty(pac)) {
			return true;
		} else {
			return false;
		}
	}
	

	
	/**
	 * 获取IMEI，并且保证所有设备都能获取到一个手机唯一标识
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMEINotNull(Context context) {
		String imeiStr = getIMEI(context);
		// Empty means no readable IMEI, so a generated and stored number stands in.
		if (TextUtils.isEmpty(imeiStr)) {
			imeiStr = createIMEI(context);
		}
		return imeiStr;
	}
	/**
	 * 获取系统语言
	 * @return
	 */
	public static String getLanguage(){
		// Two-letter ISO language code of the default locale, such as "en" or "zh", without
		// region.
		return Locale.getDefault().getLanguage();
	}
	/**
	 * 获取AndroidID
	 * @param context
	 * @return
	 */
	public static String getAndroidID(Context context){
		String androidId="";
		try {
			// Any exception gives ""; otherwise the setting's value is returned as is.
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}catch (Exception e){
			androidId="";
		}
		return androidId;
	}

	/**
	 * 获取IMSI
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMSI(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Needs phone-state permission; the exception path gives "", but a null from the call
			// is returned unchanged.
			String IMSI = telephonyManager.getSubscriberId();
			return IMSI;
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * 产生UUID
	 * @return
	 */
	public static String getUUIDS(){
		// Generated once with UUID.randomUUID and saved under "create_uuid", so later calls return
		// the same string.
		String uuid= SharedPreferenceUtils.getString(BaseApplication.getContext(),"create_uuid","");
		if(TextUtils.isEmpty(uuid)){
			uuid=UUID.randomUUID().toString();
			SharedPreferenceUtils.saveString(BaseApplication.getContext(), "create_uuid", uuid);
		}
		return uuid;
	}
	

	/**
	 * Called from the insets listener that isNavigationBarExist installs.
	 */
	public interface OnNavigationStateListener{
		/** {int height} 如果{boolean show} 为true，则表示虚拟键高度,如果为false 则表示底部虚拟的高度.
		 */
		void onNavigationState(boolean show, int height);
	}

	/** 屏幕密度 获取设置的逻辑密度,可以为不同的屏幕大小提供用于布局的标准化方式,如120(240X320)、160(320X480)、240(480X800) */
	public static int getDefaultDisplayDensity() {
		// Asks the hidden window manager service through reflection for the initial density of the
		// default display, as opposed to the current DisplayMetrics density; any failure leaves 0.
		int value = 0;
		try {
			Class<?> windowManagerclass = Class.forName("android.view.WindowManagerGlobal");
			Method windowManagerMethod = windowManagerclass.getMethod("getWindowManagerService");
			windowManagerMethod.setAccessible(true);
			// getWindowManagerService is static, so the object passed as receiver is ignored.
			Object windowManagerService = windowManagerMethod.invoke(windowManagerclass);

			Method getInitialDisplayDensityMethod = windowManagerService.getClass().getMethod("getInitialDisplayDensity",int.class);
			getInitialDisplayDensityMethod.setAccessible(true);
			Object density = getInitialDisplayDensityMethod.invoke(windowManagerService, Display.DEFAULT_DISPLAY);

			// A non-Integer result leaves 0, which callers treat as unavailable.
			if (density instanceof Integer) {
				value = (Integer) density;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return value;
	}

	private static boolean hasVirtualBar(Context context){
		Resources resources = context.getResources();

		// Looks up the framework's own config flag; an id of 0 means the resource is absent.
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

		if (id != 0) {
			boolean result = resources.getBoolean(id);

			String navBarOverride = getNavBarOverride();

			// The qemu.hw.mainkeys property overrides the config: "1" means hardware keys so no
			// bar, "0" forces a bar, anything else keeps the config value.
			if ("1".equals(navBarOverride)) {
				result = false;
			} else if ("0".equals(navBarOverride)) {
				result = true;
			}
			return result;
		}else{
			// Without the config resource, a missing permanent menu key is taken to mean an
			// on-screen bar.
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
	}


	private static String getNavBarOverride() {
		String override = null;
		// Below API 19 no lookup is made and null is returned; any Throwable during reflection
		// also leaves null.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", new Class[]{String.class});
				m.setAccessible(true);
				override = (String) m.invoke((Object) null, new Object[]{"qemu.hw.mainkeys"});
			} catch (Throwable e) {
				;
			}
		}
		return override;
	}

	private static int getVirtualBarHeigh(Context context) {
		int vh = 0;
		try {
			WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			// Real height minus usable height; 0 when reflection fails or nothing is hidden, for
			// example 2340 minus 2340.
			vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vh;
	}

	private static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		try {
			ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
			// 4 is KeyEvent.KEYCODE_BACK: a bar is assumed only when there is neither a permanent
			// menu key nor a hardware back key.
			hasNavigationBar = !viewConfiguration.hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(4);
		} catch (Exception e) {
			;
		}
		return hasNavigationBar;
	}

	private static int getNavigationBarHeight(Context context) {
		int navigationBarHeight = 0;
		try {
			if(checkDeviceHasNavigationBar(context)) {
				Resources resources = context.getResources();
				// The dimension is read only when checkDeviceHasNavigationBar says a bar exists; a
				// missing resource leaves 0.
				int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
				if(id > 0) {
					navigationBarHeight = resources.getDimensionPixelSize(id);
				}
			}
		} catch (Exception e) {
			;
		}
		return navigationBarHeight;
	}

	/**
	 * 获取虚拟按键高度
	 * */
	public static int getNavBarHeight(){
		int navBarH = 0;
		// First tries the framework dimension; if that gives 0, falls back to hasVirtualBar and
		// the real-minus-usable height, else returns 0.
		if(checkDeviceHasNavigationBar(BaseApplication.getContext())) {
			navBarH = getNavigationBarHeight(BaseApplication.getContext());
			if(navBarH > 0) {
				return navBarH;
			}
		}

		if(hasVirtualBar(BaseApplication.getContext())) {
			navBarH = getVirtualBarHeigh(BaseApplication.getContext());
			if(navBarH > 0) {
				return navBarH;
			}
		}
		return 0;

	}


	
	/**
	 * Navigation 状态变化监听
	 * @param activity
	 * @param onNavigationStateListener
	 */
	public static void isNavigationBarExist(Activity activity,final OnNavigationStateListener onNavigationStateListener) {
		if(activity==null){
			return;
		}
		// The resource height is read once here and captured by the listener, so later changes to
		// it are not seen.
		final int virtualBarHeigh=getNavigationHeight(activity);
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
			// Only API 20+ has insets listeners; below that nothing is installed and the listener
			// is never called. Setting it replaces any listener already on the decor view.
			activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
				  @Override
				  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
					boolean show=false;
					 int height=0;
					 if(insets!=null){
						  height=insets.getSystemWindowInsetBottom();
						  // show is true only when the bottom inset equals the bar height; a 0
						  // inset reports false with 0. For a 126px bar, an inset of 126 reports
						  // (true, 126) and 0 reports (false, 0).
						  show=height==virtualBarHeigh?true:false;
					  }
					// Insets larger than the bar height are not reported at all.
					if(onNavigationStateListener!=null&&height<=virtualBarHeigh){
						onNavigationStateListener.onNavigationState(show,height);
					}
					// Insets are returned unmodified.
					return insets;
				  }
			  });
		}
	}


	/**
	 * 底部虚拟导航栏高度
	 * @param context
	 * @return
	 */
	public static int getNavigationHeight(Context context){
		// Returns the framework's bar dimension whether or not a bar is shown; null context or a
		// missing resource gives 0.
		if(context==null){
			return 0;
		}
		int naviHeigh=0;
		Resources resources = context.getResources();  
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");  
		if (resourceId > 0) {  
			naviHeigh = resources.getDimensionPixelSize(resourceId);  
		}
		return naviHeigh;
	}

	/**
	 * 调试模式下打印 java 虚拟机及设备的内存信息
	 * @param TAG
	 */
	public static void printJvmMemory(String TAG) {
		// Builds and logs the report only when BaseApplication reports debug mode.
		if (BaseApplication.isDebug()) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TAG);
			stringBuffer.append("  java 虚拟机 最大内存  ");
			stringBuffer.append(getNumberUnit(Runtime.getRuntime().maxMemory()));
			stringBuffer.append("  java 虚拟机 已用内存 ");
			// Used heap is total allocated minus free within it, not the maximum.
			stringBuffer.append(getNumberUnit(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
			long freeMemory = Runtime.getRuntime().freeMemory();

			ActivityManager activityManager = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
			boolean isLowRamDevice = false;
			// isLowRamDevice exists from API 19; older devices report false.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				isLowRamDevice = activityManager.isLowRamDevice();
			}

			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			long totalMem = memoryInfo.totalMem;
			long threshold = memoryInfo.threshold;
			long availMem = memoryInfo.availMem;
			stringBuffer.append("当前设备是否是低内存 ").append(isLowRamDevice).append("设备 总内存 ").append(getNumberUnit(totalMem))
					.append("设备 空内存 ").append(getNumberUnit(availMem)).append("低内存 阀值").append(getNumberUnit(threshold));
			LogUtil.i(stringBuffer.toString());
		}
	}

	private static String getNumberUnit(long memory) {
		String result = "B";
		// Each step divides by 1024 with integer division, so fractions are dropped: 5,000,000
		// bytes becomes 4882K, then 4M.
		if (memory < 1024) {
			result = memory + "B";
		} else {
			long aaa = memory / 1024;
			if (aaa < 1024) {
				result = aaa + "K";
			} else {
				aaa = aaa / 1024;
				if (aaa < 1024) {
					result = aaa + "M";
				} else {
					aaa = aaa / 1024;
					result = aaa + "G";
				}
			}
		}

		return result;
	}

	/**
	 * @return 华为应用市场的 versioncode
	 * */
	public static String directGetHuaweiAgVersionCode(Context context) {
		// Version code of the package named here, or "" when it is not installed.
		String versionCode = getVersionCode(context, "com.huawei.appmarket");
		if (versionCode == null) {
			versionCode = "";
		}

		return versionCode;
	}

	/**
	 * @return 华为HMS服务的 versioncode
	 * */
	public static String directGetHuaweiHmsVersionCode(Context context) {
		// Same as above for a different package name; null is mapped to "".
		String versionCode = getVersionCode(context, "com.huawei.hwid");
		if (versionCode == null) {
			versionCode = "";
		}
		return versionCode;
	}

	/**
	 * 获取应用版本信息
	 */
	public static String getVersionCode(Context context, String packageName) {
		// Stays null when getPackageInfo returns null or anything throws; versionCode is the int
		// field.
		String versionCode = null;
		try {
			PackageInfo packageInfo = getPackageInfo(context, packageName);
			if (packageInfo != null) {
				versionCode = String.valueOf(packageInfo.versionCode);
			}
		} catch (Exception e) {
		}
		return versionCode;
	}


	/**
	 * 获取包信息
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		PackageInfo packageInfo = null;
		// Null is returned for an empty package name, a null context or manager, or a package that
		// is not installed, whose lookup exception is swallowed.
		if (TextUtils.isEmpty(packageName)) {
			return packageInfo;
		}
		try {
			if (context != null) {
				PackageManager manager = context.getPackageManager();
				if (manager != null) {
					packageInfo = manager.getPackageInfo(packageName,PackageManager.GET_META_DATA);
				}
			}
		} catch (Exception e) {
		}
		return packageInfo;
	}

	/**
	 * 获取应用更新的时间标签
	 * @return
	 */
	public static String getUpdateMark() {
		String mark;
		mark = "";
		try {
			// On API 27+ the access time of /data/data is joined as seconds, a dot and
			// nanoseconds; nanoseconds are not zero-padded, so 5000ns prints as ".5000". Lower
			// levels or failures give "".
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				mark = Os.stat("/data/data").st_atim.tv_sec + "." + Os.stat("/data/data").st_atim.tv_nsec;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mark;
	}

	/**
	 * 获取BootId
	 */
	public static String getBootId() {
		String bootId="";
		// Reads the first line of the kernel's boot_id file, which changes at every boot;
		// try-with-resources closes the reader. Failure gives "", an empty file gives null.
		try (BufferedReader br = new BufferedReader(
				new FileReader("/proc/sys/kernel/random/boot_id"))) {
			bootId = br.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bootId;
	}

	/**
	 * 获取运营商代码
	 */
	public static String getSimOperator(Context context) {
		String simOperator = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The SIM operator is the MCC and MNC digits of the SIM; any exception leaves "".
			simOperator = telephonyManager.getSimOperator();
		} catch (Exception e) {
		}
		return simOperator;
	}


	public static void printMessage() {

		// Logs each field under the same tag; the serial and ABI come from the helpers below so
		// their failures do not stop the log.
		Log.i("设备信息", "设备基板名称： " + Build.BOARD);
		Log.i("设备信息", "设备引导程序版本号： " + Build.BOOTLOADER);
		Log.i("设备信息", "指令集名称： " + getCpuAbi());
		Log.i("设备信息", "设备驱动名称： " + Build.DEVICE);
		Log.i("设备信息", "版本号： " + Build.DISPLAY);
		Log.i("设备信息", "设备的唯一标识： " + Build.FINGERPRINT);
		Log.i("设备信息", "设备硬件名称： " + Build.HARDWARE);
		Log.i("设备信息", "设备主机地址： " + Build.HOST);
		Log.i("设备信息", "设备版本号： " + Build.ID);
		Log.i("设备信息", "设备名称： " + Build.MODEL);
		Log.i("设备信息", "设备制造商： " + Build.MANUFACTURER);
		Log.i("设备信息", "产品的名称： " + Build.PRODUCT);
		Log.i("设备信息", "设备标签： " + Build.TAGS);
		Log.i("设备信息", "时间  ： " + Build.TIME);
		Log.i("设备信息", "设备用户名： " + Build.USER);
		Log.i("设备信息", "设备序列号： " + getSerial());

		Log.i("设备信息", "timezone： " + getRawOffset());
	}

	public static String getSerial() {
		String serial = "";
		try {
			// Only API 27+ uses Build.getSerial, which needs phone-state permission; API 26 and
			// below read Build.SERIAL. Exceptions leave "".
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
				serial = Build.getSerial();
			} else {
				serial = Build.SERIAL;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serial;
	}

	// 获取CpuAbi
	private static String getCpuAbi() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Joins all supported ABIs with ", ", for example "arm64-v8a, armeabi-v7a"; an
				// empty list or API below 21 falls back to CPU_ABI, and any exception gives
				// "unknown".
				if (Build.SUPPORTED_ABIS.length > 0) {
					StringBuilder abis = new StringBuilder();
					for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
						abis.append(Build.SUPPORTED_ABIS[i]);
						if (i != Build.SUPPORTED_ABIS.length - 1) {
							abis.append(", ");
						}
					}
					return abis.toString();
				}
			}
			return Build.CPU_ABI;
		} catch (Exception e) {
			return "unknown";
		}
	}

	private static int getRawOffset() {
		TimeZone timeZone = TimeZone.getDefault();
		// Raw offset ignores daylight saving and integer division truncates toward zero: UTC+5:30
		// gives 5, UTC-3:30 gives -3. Results are clamped to -12..12, so UTC+14 gives 12.
		int timeoffset = timeZone.getRawOffset() / (1000 * 60 * 60);
		if (timeoffset < -12) {
			timeoffset = -12;
		}
		if (timeoffset > 12) {
			timeoffset = 12;
		}
		return timeoffset;
	}

	public static boolean isHarmonyOs() {
		try {
			// The vendor class exists only on some builds; any Throwable, including a missing
			// class or null brand, returns false.
			Class<?> BuildExClass = Class.forName("com.huawei.system.BuildEx");
			Object osBrand = BuildExClass.getMethod("getOsBrand").invoke(BuildExClass);
			return "Harmony".equalsIgnoreCase(osBrand.toString());
		} catch (Throwable e) {
			return false;
		}
	}

	public static String getHarmonyVersion() {
		// Returns "" when the property is unset or unreadable.
		return getProp("hw_sc.build.platform.version", "");
	}

	@SuppressLint("PrivateApi")
	private static String getProp(String name, String defaultValue) {
		try {
			Class<?> spClz = Class.forName("android.os.SystemProperties");
			Method method = spClz.getDeclaredMethod("get", String.class);
			String value = (String) method.invoke(spClz, name);
			// SystemProperties.get gives "" for an unset key, which is replaced by defaultValue.
			if (TextUtils.isEmpty(value)) {
				value = defaultValue;
			}
			return value;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	/**
	 * 获取设备默认的User-Agent
	 *
	 * @param context
	 * @return
	 */
	public static String getDefaultUserAgent(Context context) {
		String result;

		try {
			// Below API 17 only the http.agent property exists; newer levels ask WebSettings and
			// fall back to that property if it throws.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				result = System.getProperty("http.agent");
			} else {
				try {
					result = WebSettings.getDefaultUserAgent(context);
				} catch (Exception e) {
					result = System.getProperty("http.agent");
				}

			}

			StringBuffer sb = new StringBuffer();
			for (int i = 0, length = result.length(); i < length; i++) {
				char c = result.charAt(i);
				if (c > 31 && c < 127) {
					sb.append(c);
				} else {
					sb.append(String.format("\\u%04x", (int) c));
				}
			}
			return sb.toString();

		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * 获取屏幕高度 单位为px
	 *
	 * @return
	 */
	public static int getScreenHeightInPx(Context context) {
		// Uses the application context's current metrics, so it follows orientation and excludes
		// the navigation bar.
		return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getToutiaoSplashAdScreenHeight(Context context) {
		int adscreenheight = 0;
		// Devices matching XIAOMI or REDMI use the full real height; others add the status bar to
		// the usable height, such as 2210 plus 80 giving 2290.
		if (isPhone(new String[]{XIAOMI, REDMI})) {
			adscreenheight = DeviceUtil.getRealScreenHeight(context);
		} else {
			adscreenheight = DeviceUtil.getScreenHeightInPx(context) + DeviceUtil.getStatusBarHeight(context);
		}
		return adscreenheight;
	}

	public static int getStatusBarHeight(Context context) {
		int statusHeight = 0;
		// Uses system resources, so the context argument does not affect the result.
		Resources r = Resources.getSystem();
		int resourceId = r.getIdentifier("status_bar_height", "dimen", "android");
		statusHeight = r.getDimensionPixelSize(resourceId);
		return statusHeight;
	}

	public static int getRefreshRateTimer() {
		int timeH = 16;
		float refreshRate;
		try {
			WindowManager windowManager = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			refreshRate = display.getRefreshRate();
			// Frame time in whole milliseconds, truncated: 60Hz gives 16, 90Hz gives 11, 120Hz
			// gives 8. Any exception keeps the default 16.
			int newrefreshTime = (int) (1000f / refreshRate);
			timeH = newrefreshTime;
		} catch (Exception e) {

		}
		return timeH;
	}


	public static boolean isHuaweiEmUI(){
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			Method get = SystemProperties.getDeclaredMethod("get", String.class);
			// A non-empty value for this property counts as true; an unset property comes back
			// empty and gives false.
			Object emuiVersion = get.invoke(SystemProperties,"ro.build.version.emui");
			if (emuiVersion != null) {
				return !TextUtils.isEmpty(String.valueOf(emuiVersion));
			} else {
				return false;
			}
		}catch (Exception e){
			return false;
		}
	}

	/**
	 * 设置顶级activity，底部虚拟键为黑色背景
	 * @param activity
	 */
	public static void setNavigationBarBlackColor(Activity activity) {
		try {
			// setNavigationBarColor exists from API 21, so older levels and a null activity return
			// early.
			if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				return;
			}

			Window window = activity.getWindow();
			if (window == null) {
				return;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// The color is not applied while the navigation bar is translucent, so that flag
				// is cleared first.
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			}

			window.setNavigationBarColor(Color.BLACK);
		} catch (Exception e) {
        }
    }
	
}
