/*
 * Gathers static helpers for the ad code. The per-channel switch checks read server-sent
 * preference strings and compare them with the app's version code, the two install times from
 * DeviceInfoCache and the elapsed time from StartCounter. Every public show method goes through
 * loadAd into an AdDisplayController. Other helpers cover URL-prefix tests for click links, text
 * trimming and picking, view close tags, and reading streams. The only state kept here is the
 * static adsAllowed flag: isHuaweiAdEnabled and isXiaomiAdEnabled write it and isAdsAllowed reads
 * it, so its value depends on which of them ran last.
 */
package ads.control;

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

import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ads.banner.AdDisplayController;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.ValueCallback2;
import app.ads.callback.VideoAdListener;
import ad.testconfig.TestAdConfig;
import app.helper.MarketLauncher;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.stat.PackageUtil;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.StartCounter;

import org.json.JSONObject;

/**
 * 广告辅助工具类
 * 提供广告相关的通用工具方法和判断逻辑
 */
public class AdHelper {
    /**
     * Shared switch read by isAdsAllowed. isHuaweiAdEnabled writes it on every path: false only
     * for an "on" switch inside its window, true otherwise. isXiaomiAdEnabled only ever sets it to
     * false, so after that only a later isHuaweiAdEnabled call sets it back to true.
     */
    public static boolean adsAllowed = true;

    /**
     * 不是华为渠道，或华为广告开关未生效
     */
    public static boolean shouldSkipHuaweiAd() {
        // Short-circuits, so isHuaweiAdEnabled, and its write to adsAllowed, runs only when the
        // channel contains "huawei"; any other channel returns true at once.
        return !DeviceUtils.isChannelContains(
                BaseApplication.getAppContext(), "huawei")
                || !isHuaweiAdEnabled();
    }

    /**
     * 百度广告开关状态
     */
    public static boolean isBaiduAdEnabled() {
        // 读取服务器配置：NEWS_SWITCH = off:{版本号}
        // 例如：off:456
        String baiduSwitch = PrefsUtils.getString(BaseApplication.getAppContext(),
                "NEWS_SWITCH", "on");
        // The stored value must equal this string exactly, so the default "on", a value for
        // another version, or extra segments such as "off:456:300" all give false; on version code
        // "456" only "off:456" matches.
        String versionStr = "off:" + PackageUtil.getVersionCodeString(BaseApplication.getAppContext());
        // The switch also needs DeviceInfoCache to report the same value for both install times.
        // The result is then whether the start entity's net timer minus its first-open time is
        // under 24 hours (86,400,000 ms), so 3 hours (10,800,000 ms) gives true.
        if (versionStr.equals(baiduSwitch) &&
                DeviceInfoCache.getInstance().getInstallTime() == DeviceInfoCache.getInstance().getFirstInstallTime()) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            long cool_ctime = entity.getNetTimer() - entity.getFirstOpenTime();
            return cool_ctime < 3600 * 24 * 1000;
        }
        return false;
    }

    /**
     * 检查是否可以显示广告
     *
     * @return true表示可以显示广告
     */
    public static boolean isAdsAllowed() {
        // Reflects the last write from isHuaweiAdEnabled or isXiaomiAdEnabled; before either has
        // run it returns the initial true.
        return adsAllowed;
    }

    /**
     * 启动指定包名对应的应用
     *
     * @param mContext 上下文
     * @param pckName 应用包名
     */
    public static void launchAppByPackage(Context mContext,String pckName ){
        PackageManager pkgManager = mContext.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Lists every launcher activity on the device. Because of the sort, when the package has
        // several launcher activities, the one whose label sorts first is started.
        List<ResolveInfo> apps = pkgManager.queryIntentActivities(mainIntent, 0);

        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pkgManager));
        String clsName = null;
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo ri1 = apps.get(i);
            String packageName = ri1.activityInfo.packageName;
            // If no entry matches, clsName stays null and nothing is started or broadcast.
            if (packageName.equals(pckName)) {
                clsName = ri1.activityInfo.name;
                break;
            }
        }
        if (!TextUtils.isEmpty(clsName)) {
            ComponentName componentName = new ComponentName(pckName, clsName);
            mainIntent.setComponent(componentName);
            // FLAG_ACTIVITY_NEW_TASK, set above, lets a non-Activity context start the activity;
            // the broadcast follows only this successful path.
            mContext.startActivity(mainIntent);
            Intent intent = new Intent("INTENT_KEY_SDKWEATHER");
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * 显示广告的通用方法
     */
    public static void showAd(SoftReference<Activity> ref, ViewGroup parent,
                              AdParameter param, NativeAdsInfo nativeRef,
                              NativeAdsInfo nativeRefGdt, String gdtId2,
                              ResultCallback<MediaInfo> callback, ValueCallback2<MediaInfo> secondViewCallback) {
        // All three public show methods funnel into loadAd, so each one requests positionId_back,
        // not the positionId the caller set.
        loadAd(ref, parent, param, nativeRef, nativeRefGdt, gdtId2, callback, secondViewCallback, null, null);
    }

    /**
     * 带参数完成回调的广告显示方法
     */
    public static void showAdWithCallback(SoftReference<Activity> ref, ViewGroup parent,
                                          AdParameter param, NativeAdsInfo nativeRef,
                                          NativeAdsInfo nativeRefGdt, String gdtId2,
                                          ResultCallback<MediaInfo> callback,
                                          ValueCallback2<MediaInfo> secondViewCallback,
                                          DataCallback<AdParameter> paramCallback) {
        loadAd(ref, parent, param, nativeRef, nativeRefGdt, gdtId2, callback, secondViewCallback, null, paramCallback);
    }

    /**
     * 带视频广告监听器的广告显示方法
     */
    public static void showAdWithLoader(SoftReference<Activity> ref, ViewGroup parent,
                                        AdParameter param, NativeAdsInfo nativeRef,
                                        NativeAdsInfo nativeRefGdt, String gdtId2,
                                        ResultCallback<MediaInfo> callback,
                                        ValueCallback2<MediaInfo> secondViewCallback,
                                        VideoAdListener videoListener) {
        loadAd(ref, parent, param, nativeRef, nativeRefGdt, gdtId2, callback, secondViewCallback, videoListener, null);
    }

    /**
     * 使用备用广告位加载广告
     */
    public static void loadAd(SoftReference<Activity> ref, ViewGroup parent,
                               AdParameter param, NativeAdsInfo nativeRef,
                               NativeAdsInfo nativeRefGdt, String gdtId2,
                               ResultCallback<MediaInfo> callback, ValueCallback2<MediaInfo> secondViewCallback,
                                VideoAdListener videoListener,DataCallback<AdParameter> paramCallback) {
        try {
            // Clearing isRequestBackId makes hasBackPosition return false for this parameter from
            // now on.
            param.isRequestBackId = false;
            // param is changed in place, so the caller's AdParameter keeps the backup id as its
            // positionId after this call; an empty positionId_back is copied as is.
            param.positionId = param.positionId_back;
            // ref.get() can be null if the Activity was collected, and it is passed on unchecked.
            // A null ref or param, or any exception from the controller, lands in the empty catch,
            // and this method itself then invokes no callback.
            AdDisplayController controller = new AdDisplayController(ref.get(), parent, param,
            				nativeRef, nativeRefGdt, gdtId2);
            controller.setAdListener(callback);
            controller.setSecondaryListener(secondViewCallback);
            controller.setRequestListener(videoListener);
            controller.setParamListener(paramCallback);
            controller.startLoad();
        } catch (Exception e) {
        }
    }


    /**
     * Activity是否存活，
     */
    public static boolean isActivityAlive(SoftReference<Activity> activity) {
        return activity != null && activity.get() != null && isActivityValid(activity.get());
    }

    public static boolean isSamsungAdEnabled() {
        // 读取服务器配置：AD_SWITCH = off:{版本号}
        // 例如：off:456  首次打开72小时内有效
        String adSwitchStr = PrefsUtils.getString(BaseApplication.getAppContext(),
                "AD_SWITCH", "on");
        String versionStr = "off:" + PackageUtil.getVersionCodeString(BaseApplication.getAppContext());
        if (versionStr.equals(adSwitchStr) &&
                DeviceInfoCache.getInstance().getInstallTime() == DeviceInfoCache.getInstance().getFirstInstallTime()) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            long cool_ctime = entity.getNetTimer() - entity.getFirstOpenTime();
            // Same rule as isBaiduAdEnabled, but with a 72-hour window: 259,200,000 ms, which
            // still fits in an int.
            return cool_ctime < 3600 * 72 * 1000;
        }
        return false;
    }

    /**
     * 检查开关与版本，24小时内
     */
    public static boolean isOppoAdEnabled() {
        // 读取服务器配置：OPPO_AD_SWITCH = off:{版本号}
        // 例如：off:456
        String oppoSwitch = PrefsUtils.getString(BaseApplication.getAppContext(),
                "OPPO_AD_SWITCH", "on");
        String versionStr = "off:" + PackageUtil.getVersionCodeString(BaseApplication.getAppContext());
        if (versionStr.equals(oppoSwitch) &&
                DeviceInfoCache.getInstance().getInstallTime() == DeviceInfoCache.getInstance().getFirstInstallTime()) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            long cool_ctime = entity.getNetTimer() - entity.getFirstOpenTime();
            // Same exact "off:{version}" match and 24-hour window as isBaiduAdEnabled, read from
            // OPPO_AD_SWITCH.
            return cool_ctime < 3600 * 24 * 1000;
        }
        return false;
    }

    /**
     * 华为广告开关，按照配置的使用时长处理
     */
    public static boolean isHuaweiAdEnabled() {
        // 读取服务器配置：HUAWEI_AD_SWITCH = off:{版本号}:{使用时长分钟}
        // 例如：off:456:300  表示456版本，使用时长5小时内有效
        String huaweiSwitch = PrefsUtils.getString(BaseApplication.getAppContext(),
                "HUAWEI_AD_SWITCH", "off:650");
        // Compared without any prefix, against the second colon-separated segment of the switch.
        String versionStr = PackageUtil.getVersionCodeString(BaseApplication.getAppContext());

        // An empty value, or one without a colon such as "on", re-allows ads and returns false.
        if (TextUtils.isEmpty(huaweiSwitch) || !huaweiSwitch.contains(":")) {
            adsAllowed = true;
            return false;
        }

        // 解析开关字符串
        String[] parts = huaweiSwitch.split(":");
        // The default "off:650" has only two segments, so with nothing stored the method ends here
        // with adsAllowed true and false returned.
        if (parts.length < 3) {
            adsAllowed = true;
            return false;
        }

        // 校验版本号
        if (!versionStr.equals(parts[1])) {
            adsAllowed = true;
            return false;
        }

        // 解析使用时长（分钟）
        long durationMillis = parseDurationMillis(parts[2]);

        // 检查有效期
        long firstInstallTime = DeviceInfoCache.getInstance().getInstallTime();
        // Only the equality of the two install times is tested below.
        long installTime = DeviceInfoCache.getInstance().getFirstInstallTime();

        if (firstInstallTime == installTime) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            // With "off:456:300" on version 456, the window is 300 min = 18,000,000 ms, and 2
            // hours (7,200,000 ms) elapsed returns true. With "on:456:300" the method instead sets
            // adsAllowed to false and returns false.
            long cool_ctime = entity.getNetTimer() - entity.getFirstOpenTime();

            if (cool_ctime < durationMillis) {
                // A first segment other than "off" or "on", or an elapsed time at or past the
                // window, falls through to the reset below.
                if ("off".equals(parts[0])) {
                    return true;
                } else if ("on".equals(parts[0])) {
                    // 使用时间内关闭广告
                    adsAllowed = false;
                    return false;
                }
            }
        }

        // Every path other than an "on" switch inside its window restores adsAllowed to true.
        adsAllowed = true;
        return false;
    }

    public static boolean isVivoAdEnabled() {
        // 读取服务器配置：VIVO_AD_SWITCH = off:{版本号}
        // 例如：off:456
        String vivoSwitch = PrefsUtils.getString(BaseApplication.getAppContext(),
                "VIVO_AD_SWITCH", "on");
        String versionStr = "off:" + PackageUtil.getVersionCodeString(BaseApplication.getAppContext());
        if (versionStr.equals(vivoSwitch) &&
                DeviceInfoCache.getInstance().getInstallTime() == DeviceInfoCache.getInstance().getFirstInstallTime()) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            long cool_ctime = entity.getNetTimer() - entity.getFirstOpenTime();
            // Same exact "off:{version}" match and 24-hour window as isBaiduAdEnabled, read from
            // VIVO_AD_SWITCH.
            return cool_ctime < 3600 * 24 * 1000;
        }
        return false;
    }

    public static boolean isXiaomiAdEnabled() {
        // 读取服务器配置：XIAOMI_AD_SWITCH = off:{版本号}:{使用时长分钟}
        // 例如：off:456:300  表示456版本，使用时长5小时内有效
        String xiaomiSwitch = PrefsUtils.getString(BaseApplication.getAppContext(),
                "XIAOMI_AD_SWITCH", "on");
        // Parsed like isHuaweiAdEnabled, but the default is "on" and no path here sets adsAllowed
        // back to true.
        String versionStr = PackageUtil.getVersionCodeString(BaseApplication.getAppContext());

        if (TextUtils.isEmpty(xiaomiSwitch) || !xiaomiSwitch.contains(":")) {
            return false;
        }

        // 解析开关字符串
        String[] parts = xiaomiSwitch.split(":");
        if (parts.length < 3) {
            return false;
        }

        // 校验版本号
        if (!versionStr.equals(parts[1])) {
            return false;
        }

        // 解析使用时长（分钟）
        long durationMillis = parseDurationMillis(parts[2]);

        // 检查有效期
        long firstInstallTime = DeviceInfoCache.getInstance().getInstallTime();
        long installTime = DeviceInfoCache.getInstance().getFirstInstallTime();

        if (firstInstallTime == installTime) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            long cool_ctime = entity.getNetTimer() - entity.getFirstOpenTime();

            // Inside the window an "off" switch returns true, while an "on" switch clears
            // adsAllowed but still returns false.
            if (cool_ctime < durationMillis) {
                if ("off".equals(parts[0])) {
                    return true;
                } else if ("on".equals(parts[0])) {
                    // 使用时间内关闭广告
                    adsAllowed = false;
                }
            }
        }

        return false;
    }

    public static boolean isKuaishouAdEnabled(){
        // 读取服务器配置：KUAISHOU_SWITCH = off:{版本号}
        // 例如：off:456
        String ksSwitch = PrefsUtils.getString(BaseApplication.getAppContext(),
                "KUAISHOU_SWITCH", "on");
        // Same exact "off:{version}" match and 24-hour window as isBaiduAdEnabled, read from
        // KUAISHOU_SWITCH.
        String versionStr = "off:" + PackageUtil.getVersionCodeString(BaseApplication.getAppContext());
        if (versionStr.equals(ksSwitch) &&
                DeviceInfoCache.getInstance().getInstallTime() == DeviceInfoCache.getInstance().getFirstInstallTime()) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            long cool_ctime = entity.getNetTimer() - entity.getFirstOpenTime();
            return cool_ctime < 3600 * 24 * 1000;
        }
        return false;
    }


    /**
     * 解析时长字符串，转换为毫秒
     * @param durationStr 时长字符串，单位分钟（如"300"）
     * @return 毫秒数，解析失败返回默认值72小时
     */
    public static long parseDurationMillis(String durationStr) {
        // The long literals keep the multiplication out of int range: "300" gives 300 × 60,000 =
        // 18,000,000 ms. Null, empty or non-numeric text falls back to 72 hours, while a negative
        // number is accepted and gives a negative duration.
        try {
            if (!TextUtils.isEmpty(durationStr)) {
                // 解析分钟数，转换为毫秒
                return Integer.parseInt(durationStr) * 1000L * 60;
            }
        } catch (Exception e) {
            // 解析失败，返回默认值
        }
        // 默认72小时（3天）
        return 3600 * 72 * 1000;
    }

    /**
     * 检查 Activity 是否有效
     */
    public static boolean isActivityValid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older releases only isFinishing
        // is checked.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
            return false;
        }
        return true;
    }


    /**
     * 当前渠道广告开启（华为、vivo、oppo）
     */
    public static boolean isCurrentChannelAdEnabled() {
        // The channel is the string returned by getAndroidId, lowercased with Locale.ENGLISH so
        // that matching ignores case and the device locale. The first matching branch wins, so a
        // string containing both "huawei" and "vivo" uses the huawei switch.
        String channel = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        if(!TextUtils.isEmpty(channel)) {
            channel = channel.toLowerCase(Locale.ENGLISH);
            // The one exact string excluded here fails the huawei test and contains neither "vivo"
            // nor "oppo", so that value returns false.
            if(channel.contains("huawei") && !channel.equals("huawei_com.lu.ashionweather")) {
                return AdHelper.isHuaweiAdEnabled();
            }else if(channel.contains("vivo")) {
                return AdHelper.isVivoAdEnabled();
            }else if(channel.contains("oppo")) {
                return AdHelper.isOppoAdEnabled();
            }
        }
        return false;
    }

    /**
     * 是不是华为渠道并开启了华为广告
     */
    public static boolean isHuaweiDeviceAdEnabled() {
        return DeviceUtils.isChannelContains(BaseApplication.getAppContext(), "huawei")
                && AdHelper.isHuaweiAdEnabled();
    }

    /**
     * 是否是快手渠道开启快手广告
     */
    public static boolean isKuaishouDeviceAdEnabled() {
        return DeviceUtils.isChannelContains(BaseApplication.getAppContext(), "kuaishou")
                && AdHelper.isKuaishouAdEnabled();
    }

    /**
     * 当前渠道是开启广告
     */
    public static boolean isAdEnabledForChannel() {
        // The order differs from isChannelAdEnabled: baidu and samsung are tested first. The
        // kuaishou branch asks DeviceUtils about the channel instead of testing the lowercased
        // string, so it comes before the xiaomi test.
        String channel = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        if (!TextUtils.isEmpty(channel)) {
            channel = channel.toLowerCase(Locale.ENGLISH);
            if(channel.contains("baidu")) {
                // 百度渠道的判断
                return AdHelper.isBaiduAdEnabled();
            } else if (channel.contains("samsung")) {
                // 三星渠道的判断
                return AdHelper.isSamsungAdEnabled();
            }else if(channel.contains("huawei") && !channel.equals("huawei_com.lu.ashionweather")) {
                return AdHelper.isHuaweiAdEnabled();
            }else if(channel.contains("vivo")) {
                return AdHelper.isVivoAdEnabled();
            }else if(channel.contains("oppo")) {
                return AdHelper.isOppoAdEnabled();
            } else if(DeviceUtils.isChannelContains(BaseApplication.getAppContext(), "kuaishou")) {
                return AdHelper.isKuaishouAdEnabled();
            }else if(channel.contains("xiaomi")) {
                return AdHelper.isXiaomiAdEnabled();
            }
        }
        return false;
    }

    public static boolean isAdEnabledForBrand() {
        // Unlike the other channel checks, this one does not lowercase, so matching is
        // case-sensitive; the order is huawei, vivo, xiaomi.
        String android_id = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        if(!TextUtils.isEmpty(android_id)) {
            if (android_id.contains("huawei")) {
                return AdHelper.isHuaweiAdEnabled();
            } else if (android_id.contains("vivo")) {
                return AdHelper.isVivoAdEnabled();
            } else if (android_id.contains("xiaomi")) {
                return AdHelper.isXiaomiAdEnabled();
            }
        }
        return false;
    }

    /**
     * 判断下载广告是否关闭
     * @return true-关闭，false-开启
     */
    public static boolean isVideoAdHidden() {
        return ModuleDisplayControl.getInstance().isDownloadAdOff();
    }

    /**
     * 判断当前渠道或机型的广告是否开启
     * @return true-广告开启，false-广告关闭
     */
    public static boolean isChannelAdEnabled() {
        // Tests huawei first without the exact-string exclusion used in isCurrentChannelAdEnabled,
        // then baidu, samsung, vivo, oppo and xiaomi, and finally the DeviceUtils kuaishou check.
        // No match, or an empty string, gives false.
        String channel = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        if (!TextUtils.isEmpty(channel)) {
            channel = channel.toLowerCase(Locale.ENGLISH);
            if (channel.contains("huawei")) {
                return AdHelper.isHuaweiAdEnabled();
            } else if (channel.contains("baidu")) {
                return AdHelper.isBaiduAdEnabled();
            } else if (channel.contains("samsung")) {
                return AdHelper.isSamsungAdEnabled();
            } else if (channel.contains("vivo")) {
                return AdHelper.isVivoAdEnabled();
            } else if (channel.contains("oppo")) {
                return AdHelper.isOppoAdEnabled();
            } else if (channel.contains("xiaomi")) {
                return AdHelper.isXiaomiAdEnabled();
            }else if (DeviceUtils.isChannelContains(BaseApplication.getAppContext(), "kuaishou")) {
                return AdHelper.isKuaishouAdEnabled();
            }
        }
        return false;
    }

    /**
     * 获取最长关键词
     *
     * @param strs 可变参数字符串列表
     * @return 最长的字符串，如果所有字符串都为空则返回"点击查看详情"
     * @description: 返回最长的关键词
     */
    public static String pickLongestText(String... strs) {
        String label = "";
        for (int i = 0; i < strs.length; i++) {
            // Trimmed values are written back into the varargs array, so a caller that passes its
            // own String[] sees it changed.
            strs[i] = trimTrailingBlanks(strs[i]);
            if (!TextUtils.isEmpty(strs[i])) {
                // The strict > keeps the first of equally long strings, so ("ab ", "xyz", "abc")
                // gives "xyz"; null and whitespace-only entries are skipped.
                if (TextUtils.isEmpty(label) || strs[i].length() > label.length()) {
                    label = strs[i];
                }
            }
        }
        // Also reached when no arguments are passed.
        if (TextUtils.isEmpty(label)) {
            return "点击查看详情";
        }
        return label;
    }

    /**
     * 获取最短关键词
     *
     * @param strs 可变参数字符串列表
     * @return 最短的字符串，如果所有字符串都为空则返回""
     * @description: 返回最短的关键词
     */
    public static String pickShortestText(String... strs) {
        String label = "";
        for (int i = 0; i < strs.length; i++) {
            // As in pickLongestText, trimmed values replace the caller's array entries.
            strs[i] = trimTrailingBlanks(strs[i]);
            if (!TextUtils.isEmpty(strs[i])) {
                // The strict < keeps the first of equally short strings. With only null or blank
                // entries the result is "", not a placeholder.
                if (TextUtils.isEmpty(label) || strs[i].length() < label.length()) {
                    label = strs[i];
                }
            }
        }
        return label;
    }

    /**
     * 去除尾部空格
     *
     * @param str 可能包含行尾空格和换行的字符串
     * @return 去除尾部空格和换行后的字符串
     * @description: 去掉行尾多余的换行和空格
     */
    public static String trimTrailingBlanks(String str) {
        if (!TextUtils.isEmpty(str)) {
            // String.trim removes every leading and trailing character up to U+0020, which covers
            // spaces and line breaks, so " ad\n " becomes "ad"; null and "" are returned
            // unchanged.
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
     * 是否是广告链接
     *
     * @param url URL字符串
     * @return 如果URL以"rewardvideo://"开头则返回true，否则返回false
     * @description: 是否是广告
     */
    public static boolean isRewardVideoUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.startsWith("rewardvideo://");
        }
        return false;
    }

    /**
     * 从 rewardvideo:// 链接中取出 beiye_ 参数的值
     *
     * @param url rewardvideo:// 开头的链接，参数以";"分隔
     * @return beiye_ 后面的内容，没有则返回null
     */
    public static String getBeiyeParam(String url) {
        String content = url.substring(14);
        if (!TextUtils.isEmpty(content)) {
            for (String item : content.split(";")) {
                if (!TextUtils.isEmpty(item) && item.startsWith("beiye_")) {
                    return item.substring(6);
                }
            }
        }
        return null;
    }

    /**
     * 后台配置的使用天数限制
     *
     * @param channel 渠道ID字符串
     * @return 配置的使用天数，出错时返回0
     * @description: 读取 USE_DAY / USE_DAY_HOV 配置
     */
    public static int getUseDayLimit(String channel) {

        try {
            // 是否是华为、OPPO、vivo渠道
            boolean isHOV = false;

            String defaultDay = "2";
            // Only a channel ending in "ashionweather" gets the default "5", and if it also
            // contains huawei, oppo or vivo the key becomes USE_DAY_HOV; matching is
            // case-sensitive. For example, "vivo_ashionweather" reads USE_DAY_HOV with default 5,
            // while "xyz" reads USE_DAY with default 2.
            if (!TextUtils.isEmpty(channel) && channel.endsWith("ashionweather")) {
                if (channel.contains("huawei") || channel.contains("oppo") || channel.contains("vivo")) {
                    isHOV = true;
                    defaultDay = "5";
                } else {
                    isHOV = false;
                    defaultDay = "5";
                }
            }

            String paramKey = isHOV ? "USE_DAY_HOV" : "USE_DAY";
            String temp = PrefsUtils.getString(BaseApplication.getAppContext(), paramKey, defaultDay);
            if (!TextUtils.isEmpty(temp)) {
                return Integer.parseInt(temp);
            }
        } catch (Exception e) {
        }
        // An empty or non-integer stored value ends here as 0, which makes isWithinUseDays false
        // for any positive day count.
        return 0;

    }

    /**
     * 标记广告视图为已关闭
     * @param view
     */
    public static void markCloseTag(View view){
        if(view != null){
            // The tag is keyed by a resource id, so it does not touch the view's plain setTag
            // value.
            view.setTag(R.id.ad_close_tag_szfy,"closeAdView");
        }
    }

    /**
     * 清除广告视图的关闭标记
     * @param view
     */
    public static void clearCloseTag(View view) {
        if (view != null) {
            // Storing "" instead of null also fails the equals check in isAdViewClosed.
            view.setTag(R.id.ad_close_tag_szfy, "");
        }
    }

    /**
     * 广告视图是否已隐藏并标记为关闭
     * @param view
     */
    public static boolean isAdViewClosed(View view) {
        // Both conditions are needed: a view that is only GONE, or only tagged, does not count as
        // closed.
        if (view != null && view.getVisibility() == View.GONE) {
            Object tag = view.getTag(R.id.ad_close_tag_szfy);
            if (tag != null && "closeAdView".equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /***
     * 是可以刷新广告
     * @param adParam
     */
    public static boolean shouldRefreshAd(AdParameter adParam){
        // A download ad whose downLoadAdStatus is 1 is never refreshed.
        if (adParam != null && adParam.isDownLoadAd &&
                adParam.downLoadAdStatus == 1) {
            return false;
        }
        // The flag is consumed: it is reset here, so only the first call after it was set returns
        // false, and the next call returns true.
        if(adParam != null && adParam.isSecondViewRefresh){
            adParam.isSecondViewRefresh = false;
            return false;
        }
        return true;
    }

    /**
     * 是否是微信小程序的链接
     * @param url
     */
    public static boolean isWxMiniProgramUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.startsWith("wxminiprogram://");
        }
        return false;
    }

    /**
     * 是旅游广告链接
     *
     * @param url URL字符串
     * @return 如果URL以"travelweather://"开头则返回true，否则返回false
     */
    public static boolean isTravelWeatherUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.startsWith("travelweather://");
        }
        return false;
    }

    /**
     * 是黄历广告链接
     *
     * @param url URL字符串
     * @return 如果URL以"almanac"开头则返回true，否则返回false
     */
    public static boolean isAlmanacUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The prefix has no "://", so any url that begins with these letters, such as
            // "almanacX", matches.
            return url.startsWith("almanac");
        }
        return false;
    }

    /**
     * 是不是只在APP进行打开
     * @param clickurl
     */
    public static boolean shouldOpenUrlInApp(String clickurl) {
        // Checked first, so in the flashlight app type nothing opens in the app, not even a
        // mini-program link.
        if(AppTypeChecker.isFlashlight()){
            return false;
        }
        if (isWxMiniProgramUrl(clickurl)) {
            return true;
        }
        // Travel and almanac links open in the app only in the weather app type; mini-program
        // links do so in every app type except the flashlight one.
        if (isTravelWeatherUrl(clickurl) && AppTypeChecker.isWeather()) {
            return true;
        }
        if (isAlmanacUrl(clickurl) && AppTypeChecker.isWeather()) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要使用备用广告位ID重新请求
     * @param param
     */
    public static boolean hasBackPosition( AdParameter param) {
        // True only while isRequestBackId is set. loadAd clears it, so this turns false once the
        // backup position has been requested through loadAd.
        if (param != null && param.isRequestBackId && !TextUtils.isEmpty(param.positionId_back)) {
            return true;
        }
        return false;
    }

    public static void copyJsonString(SharedPreferences.Editor editor, String key, JSONObject jsonObject) {
        try {
            // A missing key leaves the editor untouched, and any JSON error is swallowed. Nothing
            // is committed here, so the caller must apply or commit the editor.
            if (jsonObject != null && jsonObject.has(key)) {
                String value = jsonObject.getString(key);
                editor.putString(key, value);
            }
        } catch(Exception e) {
        }
    }
    

    /**
     * 设置查看/下载按钮是否可点击
     * @param adInfo
     * @param clickable
     */
    public static void setCheckButtonClickable(NativeAdsInfo adInfo, boolean clickable) {
        if (adInfo != null) {
            try {
                View view = adInfo.getCheckOrDownTextView();
                if (view != null) {
                    view.setClickable(clickable);
                }
            } catch(Exception e) {
            }
        }
    }

    public static void openAppOrMarket(Context activity, String defaultPackage) {
        String[] installedPackage = new String[1];
        // findInstalledPackage reports its result through a one-element array: on true,
        // installedPackage[0] holds the package to launch, which can differ from defaultPackage.
        if (PackageResolver.findInstalledPackage(activity, defaultPackage, installedPackage)) {
            AdHelper.launchAppByPackage(activity, installedPackage[0]);
        } else {
            MarketLauncher.openMarketOrWeb(activity, defaultPackage);
        }
    }

    public static void logCustomEvent4(Context context) {
        AnalyticsUtil.onEvent(context, "__cust_event_4");
    }

    public static void logCustomEvent3(Context context) {
        AnalyticsUtil.onEvent(context, "__cust_event_3");
    }

    public static void logCustomEvent2(Context context) {
        AnalyticsUtil.onEvent(context, "__cust_event_2");
    }

    public static void logCustomEvent1(Context context) {
        AnalyticsUtil.onEvent(context, "__cust_event_1");
    }

    /**
     * 关闭输入流，忽略空值
     */
    public static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频广告自动播放策略，默认 always
     */
    public static String getVideoAutoplayPolicy() {
        // Returns the stored string as is; "always" only when nothing is stored.
        return PrefsUtils.getString(BaseApplication.getAppContext(), "AD_VIDEO_AUTOPLAY_POLICY", "always");
    }

    /**
     * 按UTF-8逐行读取输入流，每行后加换行
     * @return 读取的内容，出错或流为空时返回null
     */
    public static String readStreamAsString(InputStream stream) {
        String result = null;
        if (stream != null) {
            try {
                // 8 is the reader's buffer size in chars. The stream is not closed here; the
                // caller keeps ownership, for example through closeStream.
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"), 8);
                StringBuilder builder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        return builder.toString();
                    }
                    // Every line gets "\n", the last one included, and readLine also strips
                    // "\r\n", so "a\r\nb" becomes "a\nb\n". An empty stream gives "", while a null
                    // stream or a read error gives null.
                    builder.append(line + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 封面是否点击立即进行下载
     */
    public static boolean isImmediateDownloadClickEnabled() {
        // Only the exact value "on" enables it; the default and any other value give false.
        return "on".equals(
                PrefsUtils.getString(
                        BaseApplication.getAppContext(),
                        "AD_SWITCH_IMMEDIATE_DOWN_CLICK_PIC",
                        "off"
                )
        );
    }

    /**
     * 检查是否在使用天数限制内
     * @return true表示在限制内，可以显示广告
     */
    public static boolean isWithinUseDays() {
        String androidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        long useDays = entity.getDayNumber();
        if (BaseApplication.isInitialized()) {
            // When BaseApplication.isInitialized() is true, the day count from TestAdConfig
            // replaces the start entity's day number.
            useDays = TestAdConfig.getUseDays();
        }
        long defaultUseDays = useDays;

        // The limit is looked up with the getAndroidId string as the channel. The comparison is
        // strict, so with a limit of 5, day 5 still returns true and day 6 returns false.
        if (defaultUseDays > getUseDayLimit(androidId)) {
            Logger.info("开屏 累计使用天数大于 后台配置 USE_DAY 日期数");
            return false;
        }
        return true;
    }

    public static boolean isNameDisplayAllowed() {
        boolean isNamedDisplayAllowed = true;
        // ROM tags are checked in the order huawei, vivo, oppo, xiaomi, and only the first match
        // applies. On huawei the name shows unless SHOW_HUAWEI_NAME is "off", which is its
        // default. vivo always hides it. oppo and xiaomi show it unless their key is "off".
        if(DeviceUtils.containsRomTag("huawei")){
            String showName  = PrefsUtils.getString(BaseApplication.getAppContext(), "SHOW_HUAWEI_NAME", "off");
            if("off".equals(showName)){
                isNamedDisplayAllowed = false;
            }

        } else if(DeviceUtils.containsRomTag("vivo")) {
            isNamedDisplayAllowed = false;
        } else if(DeviceUtils.containsRomTag("oppo")) {
            String showName  = PrefsUtils.getString(BaseApplication.getAppContext(), "SHOW_OPPO_NAME", "on");
            if("off".equals(showName)){
                isNamedDisplayAllowed = false;
            }

        } else if(DeviceUtils.containsRomTag("xiaomi")) {
            String showName  = PrefsUtils.getString(BaseApplication.getAppContext(), "SHOW_XIAOMI_NAME", "on");
            if("off".equals(showName)){
                isNamedDisplayAllowed = false;
            }
        }

        // Evaluated only while the name is still allowed. A huawei channel with the huawei switch
        // enabled hides the name, and because this call runs isHuaweiAdEnabled it can also change
        // adsAllowed.
        if(isNamedDisplayAllowed && !AdHelper.shouldSkipHuaweiAd()){
            isNamedDisplayAllowed = false;
        }
        return isNamedDisplayAllowed;
    }

}
