/*
 * Static helpers for the ad module. They read HTTP responses into text, launch an app or open its
 * market page, format byte sizes, pick display strings, and run a set of switch checks that hide
 * or change download ads, tool promotions and similar elements for a fresh install. Most switch
 * checks follow one pattern: read a preference string, compare it with the running version code,
 * require that the app was never updated since install, then require that the time since first
 * open is inside a window. The routing methods choose one of these checks by testing the channel
 * name for substrings in a fixed order, so the first match decides. The only mutable shared state
 * is toutiaoErrorLoadOther, which some switch checks overwrite as a side effect, so what
 * toutiaoErrorIsLoadOther returns depends on which checks ran before it.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.stat.PackageUtil;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.feedback.util.MarketUtil;
import com.lu.figerflyads.R;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.LanguageUtils;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.utils.SystemConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Used only through its static members; the nested comparator is private and serves sort alone.
 */
public class Utils {

    /**
     * Read by toutiaoErrorIsLoadOther. adSwitchImmediateDownIsEffective sets it to false when the
     * stored state is on inside the window, leaves it untouched when the state is off inside the
     * window, and resets it to true on all other paths. xiaomiAdSwitchIsEffective only ever sets
     * it to false. Its value therefore reflects the most recent such call, not a fixed setting.
     */
    private static boolean toutiaoErrorLoadOther = true; //头条SDK 加载广告错误是否加载其他SDK广告 默认true

    /**
     * Reads the whole stream as UTF-8 text and returns it, or null when the stream is null or
     * reading fails before the text is built. Every line read gets a trailing newline, so "a\r\nb"
     * comes back as "a\nb\n", with a final newline even if the source had none. The stream is not
     * closed here; closeInputStream is the matching helper.
     */
    public static String getInputStreamContent(InputStream inputStream) {
        String content = null;
        try {
            if (inputStream != null) {

                // The 8 is the reader's buffer size in characters, so it refills in 8-character
                // steps; it does not limit how much is read.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");

                }

                content = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Asks urlBack when url does not answer 200.
     */
    public static InputStream getHttpInputStream(String url, String urlBack) throws IOException {
        // When urlBack is empty the && below short-circuits, getResponseCode is never called, and
        // the request is made by getInputStream at the end.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Only the connect timeout is set (10 seconds); reads use the connection's default
        // timeout.
        connection.setConnectTimeout(10 * 1000);
        // Any status other than 200, including other 2xx codes such as 204, switches to urlBack.
        // The fallback's status is not checked; for 4xx and 5xx statuses
        // HttpURLConnection.getInputStream throws an IOException, which propagates to the caller.
        if (!TextUtils.isEmpty(urlBack) && connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            connection = (HttpURLConnection) new URL(urlBack).openConnection();
            connection.setConnectTimeout(10 * 1000);
        }
        return connection.getInputStream();
    }

    /**
     * Treats null and empty alike, so callers need no separate null check.
     */
    public static boolean isCollectionNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isChinaMainlandUser() {
        return LanguageUtils.isChinaMainlandUser();
    }

    /**
     * Null is ignored and a failing close is only logged, so this can be called from cleanup code
     * without its own try.
     */
    public static void closeInputStream(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the clickable flag of the ad's action view; a null info or view is skipped and
     * any exception from the getter is swallowed.
     */
    public static void setCheckOrDownTextViewClickable(NativeAdsInfo nativeAdsInfo, boolean isClickable) {
        if (nativeAdsInfo != null) {
            try {
                View checkOrDownTextView = nativeAdsInfo.getCheckOrDownTextView();
                if (checkOrDownTextView != null) {
                    checkOrDownTextView.setClickable(isClickable);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 开屏广告 umeng 广告显示和 点击统计
     *
     * @param context
     */
    public static void addSplashAdUmCountPopularShow(Context context) {
        // Each of the four show/click helpers sends one fixed custom analytics event with no
        // parameters; splash and native ads use distinct event ids, so swapping them would mix up
        // the counts.
        UmengUtils.onEvent(context, "__cust_event_1");
    }

    public static void addSplashAdUmCountPopularClick(Context context) {
        UmengUtils.onEvent(context, "__cust_event_2");
    }

    /**
     * 原生广告 umeng 广告显示和 点击统计
     *
     * @param context
     */
    public static void addNativeAdUmCountPopularShow(Context context) {
        UmengUtils.onEvent(context, "__cust_event_3");
    }

    public static void addNativeAdUmCountPopularClick(Context context) {
        UmengUtils.onEvent(context, "__cust_event_4");

    }

    /**
     * 是否走 备用Id请求
     *
     * @return
     */
    public static boolean isUseBackId(AdParameter adParameter) {
        // True only while the flag is still set and a non-empty backup position id exists.
        // useBackIdRequestAd clears the flag, so for the same parameter object this returns false
        // after one backup request, and the backup is tried at most once.
        return adParameter != null && adParameter.isRequestBackId && !TextUtils.isEmpty(adParameter.positionId_back);
    }

    /**
     * 走备用Id请求
     */
    public static void useBackIdRequestAd(SoftReference<Activity> context, ViewGroup container, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, NativeAdsInfo adsInfo, String logicId, OnLoadAdListener<MediaInfo> onLoadAdListener, OnClickListener<MediaInfo> onClickListener) {
        // The three shorter overloads all forward to the ten-argument version, passing null for
        // whichever listener they omit.
        useBackIdRequestAd(context, container, adParameter, nativeAdsInfo, adsInfo, logicId, onLoadAdListener, onClickListener, null, null);
    }

    public static void useBackIdRequestAd(SoftReference<Activity> context, ViewGroup container, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, NativeAdsInfo adsInfo, String logicId, OnLoadAdListener<MediaInfo> onLoadAdListener, OnClickListener<MediaInfo> onClickListener, RewardAdListener rewardAdListener) {
        useBackIdRequestAd(context, container, adParameter, nativeAdsInfo, adsInfo, logicId, onLoadAdListener, onClickListener, rewardAdListener, null);
    }

    public static void useBackIdRequestAd(SoftReference<Activity> context, ViewGroup container, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, NativeAdsInfo adsInfo, String logicId, OnLoadAdListener<MediaInfo> onLoadAdListener, OnClickListener<MediaInfo> onClickListener, OnShowAdListener<AdParameter> onShowAdListener) {
        useBackIdRequestAd(context, container, adParameter, nativeAdsInfo, adsInfo, logicId, onLoadAdListener, onClickListener, null, onShowAdListener);
    }

    /**
     * 走备用Id请求
     */
    public static void useBackIdRequestAd(SoftReference<Activity> context, ViewGroup container, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, NativeAdsInfo adsInfo, String logicId, OnLoadAdListener<MediaInfo> onLoadAdListener, OnClickListener<MediaInfo> onClickListener, RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> onShowAdListener) {
        try {
            // Clearing the flag first makes isUseBackId false for this parameter, so a failure of
            // the backup request does not start another backup request. The parameter object is
            // changed in place, so the caller's instance now carries the backup id as its
            // positionId.
            adParameter.isRequestBackId = false;
            adParameter.positionId = adParameter.positionId_back;

            // context.get() can return null if the activity was collected, and that null is passed
            // on to AdLoader. Any exception thrown while building or starting the loader,
            // including a NullPointerException from a null adParameter or context, is swallowed
            // with no callback.
            AdLoader adLoader = new AdLoader(context.get(), container, adParameter, nativeAdsInfo, adsInfo, logicId);
            adLoader.setOnLoadAdListener(onLoadAdListener);
            adLoader.setOnClickListener(onClickListener);
            adLoader.setRewardAdInteractionListener(rewardAdListener);
            adLoader.setOnShowAdListener(onShowAdListener);
            adLoader.loader();
        } catch (Exception e) {
        }
    }

    /**
     * 不为空 且没有 destroy
     */
    public static boolean isSoftReferenceAcExist(SoftReference<Activity> context) {
        // get() is called twice; if the referent is cleared between the calls, activityIsCanUse
        // receives null and returns false.
        return context != null && context.get() != null && activityIsCanUse(context.get());
    }

    public static boolean activityIsCanUse(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices only
        // isFinishing is checked.
        return activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }


    /**
     * 否是谷歌包
     */
    public static boolean isGooglePlayChannel(Context context) {
        return DeviceUtil.isChannel(context,"googleplay");
    }

    /**
     * 是否走新接口
     */
    public static boolean isUseV2(String apkPkg) {
        if (ApplicationUtils.isFlashLight()) return false;//手电筒不走新接口

        if (isWxminiProgram(apkPkg)) return true; //新接口小程序走新接口

        if (isTravelWeather(apkPkg) && ApplicationUtils.isWeather()) return true;

        return isAlmanac(apkPkg) && ApplicationUtils.isWeather();
    }

    /**
     * Prefix tests are case-sensitive, and null or empty input gives false. This prefix has no
     * scheme separator, so any string starting with those letters matches.
     */
    public static boolean isAlmanac(String apkPkg) {
        if (!TextUtils.isEmpty(apkPkg)) {
            return apkPkg.startsWith("almanac");
        }
        return false;
    }

    public static boolean isTravelWeather(String apkPkg) {
        if (!TextUtils.isEmpty(apkPkg)) {
            return apkPkg.startsWith("travelweather://");
        }
        return false;
    }

    public static boolean isRewardVideo(String apkPkg) {
        if (!TextUtils.isEmpty(apkPkg)) {
            return apkPkg.startsWith("rewardvideo://");
        }
        return false;
    }

    public static String getRewardVideoBeiyeId(String apkPkg) {
        String params = apkPkg.substring("rewardvideo://".length());
        if (!TextUtils.isEmpty(params)) {
            String[] split = params.split(";");
            for (String str : split) {
                if (!TextUtils.isEmpty(str)) {
                    if (str.startsWith("beiye_")) {
                        return str.substring("beiye_".length());
                    }
                }
            }
        }
        return null;
    }

    /**
     * 是否是小程序
     */
    public static boolean isWxminiProgram(String apkPkg) {
        if (!TextUtils.isEmpty(apkPkg)) {
            return apkPkg.startsWith("wxminiprogram://");
        }
        return false;
    }

    /**
     * sha1 摘要
     */
    public static String sha1(String key) {
        // Each digest byte becomes two lowercase hex digits. Adding 0x100 to the unsigned value
        // forces three digits, so substring(1) keeps a leading zero: byte 0x0a gives 10 + 256 =
        // 266, "10a", then "0a". The result is 40 characters. key.getBytes() uses the platform
        // default charset. If hashing throws, for example on a null key, an empty string is
        // returned.
        StringBuffer sbDes = new StringBuffer();
        try {
            byte[] bytes = MessageDigest.getInstance("SHA1").digest(key.getBytes());
            for (int i = 0; i < bytes.length; i++) {
                sbDes.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }

        } catch (Exception e) {
        }

        return sbDes.toString();
    }

    /**
     * 按字符串顺序排序
     *
     * @param list
     */
    public static <T> void sort(List<T> list) {
        // Sorts in place by String.compareTo, that is by UTF-16 code unit and case-sensitive, so
        // "B" comes before "a". Elements must be Strings: anything else throws ClassCastException,
        // and a null element throws NullPointerException.
        Collections.sort(list, new MyComparator());
    }

    /**
     * Raw Comparator that casts both arguments to String.
     */
    private static class MyComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            String param1 = (String) o1;
            String param2 = (String) o2;
            return param1.compareTo(param2);
        }
    }

    /**
     * 猎豹游戏 显示来源统计
     */
    public static void addUmCountLieBaoGameShow(String position) {
        // Sends the event with the position as its single parameter. It uses the application
        // context, so it can be called without an activity.
        UmengUtils.onEvent(BaseApplication.getContext(), "LieBaoGame_Show", "Position", position);
    }

    public static void addUmCountLieBaoGameClick(String position) {
        UmengUtils.onEvent(BaseApplication.getContext(), "LieBaoGame_Click", "Position", position);
    }

    /**
     * 是否直接显示下载
     */
    public static boolean isImmediateDown() {
        // For any channel other than the one tested here the answer is true. For that channel it
        // is the negation of adSwitchImmediateDownIsEffective, which also updates
        // toutiaoErrorLoadOther as a side effect.
        if (!DeviceUtil.isChannel(BaseApplication.getContext(), "huawei")) return true;
        return !adSwitchImmediateDownIsEffective();
    }

    /**
     * 是否隐藏互联网身份标识 新用户安装版本号=最新版本号
     *
     * @return
     */
    public static boolean isHideAssociator() {
        // Mirror of isImmediateDown: false for other channels, and for the tested channel it
        // returns the switch result directly. For the same stored state, the two methods therefore
        // always disagree on that channel.
        if (!DeviceUtil.isChannel(BaseApplication.getContext(), "huawei")) return false;
        return adSwitchImmediateDownIsEffective();

    }

    /**
     * 头条 开屏广告 点击时是否 点击广告位置具有下载效果
     *
     * @return
     */
    public static boolean isImmediateDownClickPic() {
        // Only the exact lowercase string on enables this; a missing key falls back to off.
        return "on".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_SWITCH_IMMEDIATE_DOWN_CLICK_PIC", "off"));
    }

    /**
     * 头条 加载错误时 是否加载其他SDK广告
     *
     * @return
     */
    public static boolean toutiaoErrorIsLoadOther() {
        // Returns whatever the last switch check left in the static field; it is true until such a
        // check changes it.
        return toutiaoErrorLoadOther;
    }

    /**
     * 华为手机 广告开关是否生效
     * <p>
     * off:640:4320      off：on  开和关；  640：版本号；4320：时间（分钟）；
     *
     * @return
     */
    public static boolean adSwitchImmediateDownIsEffective() {
        // Expected value is state:version:minutes. The default "off:650" has only two parts, so
        // with no stored value the length check fails, the flag is reset to true and false is
        // returned.
        String huaweiAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "HUAWEI_AD_SWITCH", "off:650");

        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());

        if (!TextUtils.isEmpty(huaweiAdSwitch)) {
            if (huaweiAdSwitch.contains(":")) {
                String split[] = huaweiAdSwitch.split(":");
                if (split.length >= 3) {
                    //判断版本号是否一致
                    if (versionCode.equals(split[1])) {
                        // Example: stored "off:640:4320", running version code "640", app never
                        // updated, and 60 minutes between first open and the network time. 60 is
                        // under 4320 minutes, so the result is true. With "on:640:4320" the flag
                        // is cleared and false is returned. Any other state text inside the window
                        // falls through to the reset below.
                        long huaweiHideTimer = getHuaweiHideTimer(split[2]); //华为 安装激活时间 单位分钟
                        long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
                        long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();

                        // Equal first-install and last-update times mean the app was never updated
                        // since install; an updated install skips the window check and returns
                        // false.
                        if (lastUpdateTime == firstInstallTime) {
                            NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();

                            // Elapsed time runs from first open to the network time held by the
                            // start entity, not to the device clock.
                            long installTime = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
                            if (installTime < huaweiHideTimer) {
                                if ("off".equals(split[0])) {
                                    return true;
                                } else if ("on".equals(split[0])) {
                                    toutiaoErrorLoadOther = false;
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached on every path except the two returns above, so a mismatched or expired switch
        // restores loading of other ads.
        toutiaoErrorLoadOther = true;

        return false;
    }

    /**
     * 华为安装时间
     *
     * @param time
     * @return
     */
    private static long getHuaweiHideTimer(String time) {
        try {
            // Minutes are converted to milliseconds. Integer.parseInt(time) * 60 is computed in
            // int before the long multiply, so only values up to about 35.79 million minutes
            // convert without wrapping. Empty or non-numeric text falls back to 259200000 ms, the
            // same as 4320 minutes.
            if (!TextUtils.isEmpty(time))
                return Integer.parseInt(time) * 60 * 1000L;
        } catch (Exception e) {
        }
        return 259200000l;
    }

    /**
     * Copies one key from the JSON into the editor as a string, and only if the key is present;
     * getString turns numbers and booleans into their text form. Nothing is committed here, so the
     * caller must apply or commit the editor. Errors are swallowed and leave that key unwritten.
     */
    public static void writeParamLocal(SharedPreferences.Editor writer, String key, JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                if (jsonObject.has(key)) {
                    writer.putString(key, jsonObject.getString(key));
                }
            }
        } catch (Exception e) {
        }
    }

    public static boolean isHideDownAd() {
        return ControlDisplay.getInstance().isHideDownLoadAd();
    }

    /**
     * Vivo 手机 广告开关是否生效
     * <p>
     * off:650  off：on  开和关；  650：版本号；
     *
     * @return
     */
    public static boolean vivoAdSwitchIsEffective() {
        // Unlike the three-part switches, this needs an exact match with "off:" plus the running
        // version code and uses a fixed 24-hour window. Example: version code 650, stored
        // "off:650", a never-updated install, and 2 hours between first open and network time give
        // true. Stored "off:640" or the default "on" gives false.
        String vivoAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "VIVO_AD_SWITCH", "on");
        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());
        String endStr = "off:" + versionCode;
        if (endStr.equals(vivoAdSwitch)) {
            long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
            long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();
            if (lastUpdateTime == firstInstallTime) {
                NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();

                long installTime = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int, so nothing overflows
                // before the long comparison.
                if (installTime < 24 * 60 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * oppo 手机 广告开关是否生效
     * <p>
     * off:650  off：on  开和关；  650：版本号；
     *
     * @return
     */
    private static boolean oppoAdSwitchIsEffective() {
        // Same rule as the previous method with its own preference key.
        String oppoAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "OPPO_AD_SWITCH", "on");
        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());
        String endStr = "off:" + versionCode;
        if (endStr.equals(oppoAdSwitch)) {
            long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
            long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();
            if (lastUpdateTime == firstInstallTime) {
                NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();

                long installTime = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
                if (installTime < 24 * 60 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * xiaomi 手机 广告开关是否生效
     * <p>
     * off:650:60  off：on  开和关；  650：版本号；60：时间（分钟）；
     *
     * @return
     */
    private static boolean xiaomiAdSwitchIsEffective() {
        // Same three-part format and window as adSwitchImmediateDownIsEffective, but with its own
        // key. The on state inside the window only clears toutiaoErrorLoadOther and still returns
        // false. No path here sets the flag back to true.
        String vivoAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "XIAOMI_AD_SWITCH", "on");
        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());

        if (!TextUtils.isEmpty(vivoAdSwitch)) {
            if (vivoAdSwitch.contains(":")) {
                String split[] = vivoAdSwitch.split(":");
                if (split.length >= 3) {
                    //判断版本号是否一致
                    if (versionCode.equals(split[1])) {
                        long huaweiHideTimer = getHuaweiHideTimer(split[2]); //安装激活时间 单位分钟
                        long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
                        long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();

                        if (lastUpdateTime == firstInstallTime) {
                            NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();

                            long installTime = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
                            if (installTime < huaweiHideTimer) {
                                if ("off".equals(split[0])) {
                                    return true;
                                } else if ("on".equals(split[0])) {
                                    toutiaoErrorLoadOther = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 三星 手机 广告开关是否生效
     * <p>
     * off:650  off：on  开和关；  650：版本号；
     *
     * @return
     */
    private static boolean samsungAdSwitchIsEffective() {
        // Same exact-match rule as the 24-hour checks, but the window is 3 days (259,200,000 ms,
        // still within int range).
        String samsungAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_SWITCH", "on");
        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());
        String endStr = "off:" + versionCode;
        if (endStr.equals(samsungAdSwitch)) {
            long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
            long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();
            if (lastUpdateTime == firstInstallTime) {
                NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();

                long installTime = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
                if (installTime < 3 * 24 * 60 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 快手 广告开关是否生效
     * <p>
     * off:650  off：on  开和关；  650：版本号；
     *
     * @return
     */
    private static boolean checkKuaishouSwitchIsEffective() {
        // Exact-match check with a 24-hour window on its own key. Callers reach it through
        // DeviceUtil.isChannel rather than through a substring test on the channel name.
        String samsungAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "KUAISHOU_SWITCH", "on");
        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());
        String endStr = "off:" + versionCode;
        if (endStr.equals(samsungAdSwitch)) {
            long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
            long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();
            if (lastUpdateTime == firstInstallTime) {
                NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();

                long installTime = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
                if (installTime < 24 * 60 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 华为推广 隐藏 推广 弹框，热点信息 推广
     * <p>
     * off:633 On off:版本
     *
     * @return
     */
    public static boolean isHuaweiPopularize() {
        // An exact match of "off:" plus the version code on a never-updated install is enough;
        // there is no time window, and the empty default never matches.
        String samsungAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "HUAWEI_POPULARIZE_SWITCH", "");
        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());
        String endStr = "off:" + versionCode;
        if (endStr.equals(samsungAdSwitch)) {
            long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
            long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();
            if (lastUpdateTime == firstInstallTime) {
                return true;
            }
        }
        return false;
    }


    /**
     * 隐藏日历 推广
     *
     * @return
     */
    public static boolean isHideCalendar() {
        // Only one channel can hide this; every other channel gets false.
        if (DeviceUtil.isChannel(BaseApplication.getContext(), "kuaishou")) {
            return checkKuaishouSwitchIsEffective();
        } else {
            return false;
        }
    }

    /**
     * 隐藏  提醒 我要换肤按钮 今日运势按钮 风记 天气小组件  -- 华为 vivo xiaomi
     * <p>
     * 华为   下载立即安装流程
     *
     * @return
     */
    public static boolean isHideCommonToolsElements() {
        // Unlike the routing methods below, the channel name is not lowercased here, so the
        // substring tests are case-sensitive. The first matching substring wins, and a channel
        // matching none keeps false.
        boolean elementsSwitchIsEffective = false;
        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
        if (!TextUtils.isEmpty(channelName)) {
            if (channelName.contains("huawei")) {
                elementsSwitchIsEffective = adSwitchImmediateDownIsEffective();
            } else if (channelName.contains("vivo")) {
                elementsSwitchIsEffective = vivoAdSwitchIsEffective();
            } else if (channelName.contains("xiaomi")) {
                elementsSwitchIsEffective = xiaomiAdSwitchIsEffective();
            }
        }
        return elementsSwitchIsEffective;
    }

    /**
     * 隐藏常用工具推广
     * <p>
     * 华为   下载立即安装流程
     *
     * @return
     */
    public static boolean isHideCommonTools() {
        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
        if (!TextUtils.isEmpty(channelName)) {
            // Lowercasing with Locale.ENGLISH keeps the substring tests independent of the device
            // locale.
            channelName = channelName.toLowerCase(Locale.ENGLISH);

            // Branch order decides for channel names containing several of these substrings: the
            // first test that matches picks the check. The one excluded exact channel name skips
            // the third branch and goes on to the later tests, so it ends in false unless a later
            // test matches it.
            if (channelName.contains("baidu")) {//新闻
                return newsSwitchIsEffective();
            } else if (channelName.contains("samsung")) {
                return samsungAdSwitchIsEffective();
            } else if (channelName.contains("huawei") && !channelName.equals("huawei_com.lu.ashionweather")) {
                //新用户安装版本号=最新版本号
                return adSwitchImmediateDownIsEffective();
            } else if (channelName.contains("vivo")) {
                return vivoAdSwitchIsEffective();
            } else if (channelName.contains("oppo")) {
                return oppoAdSwitchIsEffective();
            } else if (DeviceUtil.isChannel(BaseApplication.getContext(), "kuaishou")) {
                return checkKuaishouSwitchIsEffective();
            } else if (channelName.contains("xiaomi")) {
                return xiaomiAdSwitchIsEffective();
            }
        }

        return false;
    }

    /**
     * 新闻 广告开关是否生效
     * <p>
     * off:650  off：on  开和关；  650：版本号；
     *
     * @return
     */
    private static boolean newsSwitchIsEffective() {
        // Exact-match, 24-hour check on its own key, used by the routing methods for the channel
        // tested first.
        String vivoAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "NEWS_SWITCH", "on");
        String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());
        String endStr = "off:" + versionCode;
        if (endStr.equals(vivoAdSwitch)) {
            long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
            long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();
            if (lastUpdateTime == firstInstallTime) {
                NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();

                long installTime = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
                if (installTime < 24 * 60 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 提醒安装新闻 推广
     * <p>
     * 华为   下载立即安装流程
     *
     * @return
     */
    public static boolean isHideAlertInstallNews() {
        // Only three channel groups can hide this prompt. The excluded exact channel name behaves
        // like an unknown channel and gets false.
        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
        if (!TextUtils.isEmpty(channelName)) {
            channelName = channelName.toLowerCase(Locale.ENGLISH);

            if (channelName.contains("huawei") && !channelName.equals("huawei_com.lu.ashionweather")) {
                //新用户安装版本号=最新版本号
                return adSwitchImmediateDownIsEffective();
            } else if (channelName.contains("vivo")) {
                return vivoAdSwitchIsEffective();
            } else if (channelName.contains("oppo")) {
                return oppoAdSwitchIsEffective();
            }
        }

        return false;
    }

    /**
     * 隐藏生活指数推广
     * <p>
     * 华为   下载立即安装流程
     *
     * @return
     */
    public static boolean isHideLifeIndex() {
        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
        if (!TextUtils.isEmpty(channelName)) {
            channelName = channelName.toLowerCase(Locale.ENGLISH);

            // The first test here has no exclusion, so every channel containing the substring,
            // including the name excluded in isHideCommonTools, uses
            // adSwitchImmediateDownIsEffective. The order also differs from isHideCommonTools: the
            // DeviceUtil channel test comes last.
            if (channelName.contains("huawei")) {
                //新用户安装版本号=最新版本号
                return adSwitchImmediateDownIsEffective();
            } else if (channelName.contains("baidu")) {//新闻
                return newsSwitchIsEffective();
            } else if (channelName.contains("samsung")) {
                return samsungAdSwitchIsEffective();
            } else if (channelName.contains("vivo")) {
                return vivoAdSwitchIsEffective();
            } else if (channelName.contains("oppo")) {
                return oppoAdSwitchIsEffective();
            } else if (channelName.contains("xiaomi")) {
                return xiaomiAdSwitchIsEffective();
            } else if (DeviceUtil.isChannel(BaseApplication.getContext(), "kuaishou")) {
                return checkKuaishouSwitchIsEffective();
            }
        }

        return false;
    }

    /**
     * 取最小字符串
     */
    public static String getShortestString(String... args) {
        // Each argument is trimmed and written back into args, so an array passed to the varargs
        // is changed for the caller. Empty and null entries are skipped, and on a length tie the
        // earlier entry is kept. Example: ("abc ", "x\n", null) gives "x"; if every entry is empty
        // the result is "".
        String achieveString = "";
        for (int i = 0; i < args.length; i++) {
            args[i] = removeEndLinBreakSpace(args[i]);
            if (!TextUtils.isEmpty(args[i])) {
                if (TextUtils.isEmpty(achieveString)) {
                    achieveString = args[i];
                } else if (args[i].length() < achieveString.length()) {
                    achieveString = args[i];
                }
            }
        }

        return achieveString;
    }

    /**
     * 取 最最长字符串
     *
     * @param args
     */
    public static String getLongestString(String... args) {
        // Same scan as getShortestString with the comparison reversed; ties keep the earlier
        // string. If every entry is empty or null, the fixed fallback text below is returned
        // instead of "".
        String achieveString = "";
        for (int i = 0; i < args.length; i++) {
            args[i] = removeEndLinBreakSpace(args[i]);
            if (!TextUtils.isEmpty(args[i])) {
                if (TextUtils.isEmpty(achieveString)) {
                    achieveString = args[i];
                } else if (args[i].length() > achieveString.length()) {
                    achieveString = args[i];
                }
            }
        }
        if (TextUtils.isEmpty(achieveString)) {
            achieveString = "点击查看详情";
        }
        return achieveString;
    }

    /**
     * 去掉 尾部 空格和换行
     *
     * @param str
     * @return
     */
    public static String removeEndLinBreakSpace(String str) {
        // Null and empty input are returned unchanged. Otherwise trim removes leading and trailing
        // whitespace, and the loop strips any trailing newline or space still left, trimming again
        // after each pass.
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            while (str.endsWith("\n") || str.endsWith(" ")) {
                if (str.endsWith("\n")) {
                    str = str.substring(0, str.lastIndexOf("\n"));
                }
                if (str.endsWith(" ")) {
                    str = str.substring(0, str.lastIndexOf(" "));
                }
                str = str.trim();
            }
        }
        return str;

    }

    /**
     * apk包名 用 手机 app名称 显示  图片模式的 TT 视频模式
     */
    public static boolean isUsePhoneNameReplaceAppEntityName() {
        // The device checks run in order and only the first matching device branch applies. A
        // preference set to off returns false; for the first device off is also the default. The
        // second device always gets false. A device that passes its branch, or matches none, still
        // needs isImmediateDown to be true.
        if (DeviceUtil.isPhone("huawei")) {
            if ("off".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "SHOW_HUAWEI_NAME", "off"))){
                return false;
            }
        } else if (DeviceUtil.isPhone("vivo")) {
           return false; //vivo 默认不使用
        } else if (DeviceUtil.isPhone("oppo")) {
            if ("off".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "SHOW_OPPO_NAME", "on"))){
                return false;
            }
        }else if (DeviceUtil.isPhone("xiaomi")) {
            if ("off".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "SHOW_XIAOMI_NAME", "on"))){
                return false;
            }
        }


        if (!isImmediateDown()) return false;

        return true;
    }

    /**
     * 是否刷新 AdParameter
     */
    public static boolean isCanRefreshAdTParameter(AdParameter adParameter) {
        // A download ad in state 1 is never refreshed, and its second-view flag is left as it is.
        // Otherwise a pending second-view refresh is consumed: the flag is cleared and false is
        // returned once, so the next call for the same parameter returns true. Null returns true.
        if (adParameter != null && adParameter.isDownLoadAd && adParameter.downLoadAdStatus == 1) {
            return false;
        } else if (adParameter != null && adParameter.isSecondViewRefresh) {
            adParameter.isSecondViewRefresh = false; //第二种展示样式刷新一次后 设置为false
            return false;
        }
        return true;
    }

    /**
     * 是否显示下载进度条
     *
     * @return
     */
    public static boolean isShowDownloadProgressBar() {
        // This switch differs from the others: it needs "on:" plus the version code, and the 3-day
        // window runs from first install time to the device clock, not between the start entity's
        // times. A device clock set back before install makes installTime negative, which still
        // counts as inside the window.
        if (DeviceUtil.isChannel(BaseApplication.getContext(), "huawei")) {
            String samsungAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "SHOW_DOWNLOAD_PROGRESS", "on");
            String versionCode = PackageUtil.getVersionCodeString(BaseApplication.getContext());
            String endStr = "on:" + versionCode;
            if (endStr.equals(samsungAdSwitch)) {
                long firstInstallTime = SystemConfigure.getInstance().getFirstInstallTime();
                long lastUpdateTime = SystemConfigure.getInstance().getLastUpdateTime();
                if (lastUpdateTime == firstInstallTime) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long installTime = currentTimeMillis - firstInstallTime;
                    if (installTime < 3 * 24 * 60 * 60 * 1000) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否需要 请求贝业开屏广告
     *
     * @return
     */
    public static boolean isNeedRequestBeiyeFoAdSwitchLlogic() {
        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());

        // In debug builds the day count comes from TestUtils, and the stored start count is
        // ignored. Example: 3 days of use against a configured limit of 2 gives false; 2 days
        // gives true.
        int dayNumber = NumberOfStartManager.getInstance().getStartEntity().getDayNumber();
        if (BaseApplication.isDebug()){
            dayNumber = TestUtils.getTestUseDay();
        }
        if (dayNumber <= getUseDay(channelName)) {
            return true;
        }

        LogUtil.i("开屏 累计使用天数大于 后台配置 USE_DAY 日期数");
        return false;
    }

    /**
     * 后台配置的使用天数，华为 oppo vivo 天气渠道读取 USE_DAY_HOV
     *
     * @param channelName
     * @return
     */
    private static int getUseDay(String channelName) {

        // Channels ending in the weather suffix default to 5 days and others to 2. Among the
        // suffix channels, only those containing one of the three substrings read the alternate
        // key. A stored value that is empty or not an integer yields 0, so then only a day count
        // of 0 or less passes the check above.
        try {
            String defaultUseDay = "2";
            boolean is_hov_channel = false;
            if (!TextUtils.isEmpty(channelName) && channelName.endsWith("ashionweather")) {
                if (channelName.contains("huawei") || channelName.contains("oppo") || channelName.contains("vivo")) {
                    is_hov_channel = true;
                }
                defaultUseDay = "5";
            }

            String use_day_key = "USE_DAY";
            if (is_hov_channel) {
                use_day_key = "USE_DAY_HOV";
            }
            String use_day = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), use_day_key, defaultUseDay);
            if (!TextUtils.isEmpty(use_day)) {
                return Integer.parseInt(use_day);
            }
        } catch (Exception e) {
        }
        return 0;
    }


    /**
     * 视频自动播放播放
     *
     * @return
     */
    public static boolean isAutoPlay() {
        // Anything other than exactly off, including an empty stored value, enables autoplay.
        String samsungAdSwitch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_VIDEO_AUTOPLAY", "on");
        if (!"off".equals(samsungAdSwitch)) {
            return true;
        }
        return false;
    }

    /**
     * 视频自动播放策略
     *
     * @return
     */
    public static String getAutoPlayPolicy() {
        // The stored text is returned without validation, with always as the default.
        return SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_VIDEO_AUTOPLAY_POLICY", "always");
    }

    /**
     * byte to MB
     *
     * @param totalBytes
     * @return
     */
    public static String byteToMB(long totalBytes) {
        // Thresholds are 1024-based. Example: 1,572,864 bytes is "1.5 MB", and 157,286,400 bytes
        // is "150 MB", printed without decimals because it is over 100. Exactly 1024 bytes reaches
        // the last branch and prints "1024 B", since the KB branch needs more than 1024.
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (totalBytes >= 1024 * 1024 * 1024) {
            float m = (float) totalBytes / (1024 * 1024 * 1024);
            return String.format("%.1f GB", m);
        } else if (totalBytes >= 1024 * 1024) {
            float m = (float) totalBytes / (1024 * 1024);
            if (m > 100) {
                return String.format("%.0f MB", m);
            } else {
                return String.format("%.1f MB", m);
            }
        } else if (totalBytes > 1024) {
            float m = (float) totalBytes / 1024;
            if (m > 100) {
                return String.format("%.0f KB", m);
            } else {
                return String.format("%.1f KB", m);
            }
        } else {
            return String.format("%d B", totalBytes);
        }
    }


    /**
     * 已安装则启动，否则下载
     */
    public static void DownloadOrStartApp(Context context, String PKG) {
        // One-element array passed to SameApkPkgListUtils.isAppPkgInstalled for it to fill. When
        // the check returns true, its first entry, not PKG itself, is the package launched.
        // Otherwise the market link is built from PKG.
        String[] apkPkg = new String[1];
        boolean isInstall = SameApkPkgListUtils.isAppPkgInstalled(context, PKG, apkPkg);
        if (isInstall) {
            startApp(context, apkPkg[0]);
        } else {
            MarketUtil.LinkToMarket(context, PKG);
        }
    }


    /**
     * 通过包名启动apk
     */
    public static void startApp(Context context, String PKG) {
        final PackageManager mPackageManager = context.getPackageManager();
        // 需要显示的Activity的列表
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Only launcher activities are considered. The list is sorted by display name before the
        // scan, so the first launcher activity of PKG in that order is chosen. NEW_TASK is set
        // because context need not be an activity.
        List<ResolveInfo> apps = mPackageManager.queryIntentActivities(mainIntent, 0);
        //对应用进行排序操作
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(mPackageManager));
        String className = null;
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo app = apps.get(i);
            if (app.activityInfo.packageName.equals(PKG)) {
                className = app.activityInfo.name;
                break;
            }
        }

        // When PKG has no launcher activity, nothing is started and no broadcast is sent. After a
        // start, a broadcast with a fixed action string goes out on the same context.
        if (!TextUtils.isEmpty(className)) {
            mainIntent.setComponent(new ComponentName(PKG, className));
            context.startActivity(mainIntent);
            //设置weather上一次展示页面sdk
            context.sendBroadcast(new Intent("INTENT_KEY_SDKWEATHER"));
        }
    }



    /**
     * Marker value stored under the resource-id tag key. The comparison uses equals, so any view
     * tagged with the same text counts as marked.
     */
    private static final String cloaseAdViewTag = "closeAdView";

    /**
     * 是否点击关闭广告 避免 点穿
     *
     * @param view
     * @return
     */
    public static boolean isClickCloseAdView(View view) {
        // True only when the view is GONE and still carries the marker; a visible view returns
        // false even if tagged.
        if (view != null && view.getVisibility() == View.GONE) {
            Object tag = view.getTag(R.id.ad_close_tag_szfy);
            if (tag != null && cloaseAdViewTag.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置 点击关闭广告 避免 点穿
     *
     * @param view
     */
    public static void setClickCloseAdViewTag(View view) {
        if (view != null) {
            // A keyed tag is used, so the view's plain tag is left alone.
            view.setTag(R.id.ad_close_tag_szfy, cloaseAdViewTag);
        }
    }

    /**
     * 移除点击关闭广告 避免 点穿
     *
     * @param view
     */
    public static void removeClickCloseAdViewTag(View view) {
        if (view != null) {
            // The marker is overwritten with an empty string rather than removed, which is enough
            // for isClickCloseAdView to return false.
            view.setTag(R.id.ad_close_tag_szfy,"");
        }
    }
}
