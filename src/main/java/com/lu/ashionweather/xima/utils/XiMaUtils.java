/*
 * Builds the device identifier sent with audio-service requests, keeps one shared, ordered map
 * from channel id to channel name, and strips parenthesised notes naming the service from text.
 * getDeviceId chooses a lookup order by Android version; each order returns the first non-empty
 * candidate or an empty string. initChannelMap either fills built-in defaults, and only into an
 * empty map, or replaces the map with server channels and saves their tags to shared preferences.
 * getChannelMap fills the defaults on first use, so callers never get an empty map.
 */
package com.lu.ashionweather.xima.utils;

import news.util.NewsHelper;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lu.ashionweather.xima.net.bean.AshionChannelBean;
import com.lu.autoupdate.utils.GsonUtil;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;
import com.lu.utils.MiitHelper;
import com.lu.utils.SystemConfigure;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 喜马拉雅工具类
 */
public class XiMaUtils {

    /**
     * 每页加载的喜马拉雅数据条数
     */
    public static final int PAGE_STEP = 20;
    /**
     * 喜马拉雅小说类型
     */
    public static final int NOVEL_TYPE = 3;
    /**
     * 喜马拉雅获取的数据栏目
     */
    private static Map<Integer, String> channelMap = new LinkedHashMap<>(12);

    /**
     * Any exception thrown by the lookups is caught, and the method then returns an empty string
     * instead of failing the request.
     */
    public static String getDeviceId(Context context) {

        String deviceId;
        try {
            // On API 26 and later the stored OAID is tried first, while older versions start from
            // the Android ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = getDeviceIdMoreAndEqualsSDK26(context);
            } else {
                deviceId = getDeviceIdLessThanSDK26(context);
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * SDK版本小于26的获取设备唯一标识
     *
     * @param context 上下文参数
     */
    private static String getDeviceIdLessThanSDK26(Context context) {

        // The candidates are tried in this order: Android ID, IMEI, stored OAID, then the hashed
        // MAC address. The first non-empty value wins.
        String id = SystemConfigure.getInstance().getAndroidID(context);
        if (!TextUtils.isEmpty(id)) return id;

        id = SystemConfigure.getInstance().getIMEI(context);
        if (!TextUtils.isEmpty(id)) return id;

        id = MiitHelper.getOAIdFromSp();
        if (!TextUtils.isEmpty(id)) return id;

        //最终还是获取不到则直接用mac地址，并MD5加密传递给后台
        String mac = SystemConfigure.getInstance().getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // The MAC is normalised before hashing, so "aa:bb:cc:dd:ee:ff" is hashed as
            // "AABBCCDDEEFF", and the result is lowercased.
            return NewsHelper.md5(mac.toUpperCase().replace(":", "")).toLowerCase();
        }

        return "";
    }


    /**
     * SDK版本大于等于26的获取设备唯一标识
     *
     * @param context 上下文参数
     */
    private static String getDeviceIdMoreAndEqualsSDK26(Context context) {
        LogUtil.i("wnx", "*******初始化******* 喜马获取设备标识信息*****************");
        // The order here is OAID, IMEI, hashed MAC, and the Android ID comes last.
        String id = MiitHelper.getOAIdFromSp();
        if (!TextUtils.isEmpty(id)) return id;
        id = SystemConfigure.getInstance().getIMEI(context);
        if (!TextUtils.isEmpty(id)) return id;

        String mac = SystemConfigure.getInstance().getMacAddress();
        if (!TextUtils.isEmpty(mac))
            return NewsHelper.md5(mac.toUpperCase().replace(":", "")).toLowerCase();
        id = SystemConfigure.getInstance().getAndroidID(context);
        if (!TextUtils.isEmpty(id)) return id;

        return "";
    }

    /**
     * 将从喜马网络接口返回的Json数字和频道名进行赋初值
     *
     * @param channelBeans json数据
     */
    public static void initChannelMap(List<AshionChannelBean> channelBeans) {
        // A null or empty list never clears data that was loaded earlier; the defaults are written
        // only when nothing is there yet.
        if (channelBeans == null || channelBeans.size() <= 0) {
            if (channelMap.isEmpty()) {
                // 默认数据
                channelMap.put(-2, "我听");
                channelMap.put(-1, "推荐");
                channelMap.put(7, "养生");
                channelMap.put(10, "情感");
                channelMap.put(3, "小说");
                channelMap.put(2, "音乐");
                channelMap.put(6, "儿童");
                channelMap.put(12, "相声评书");
            }
        } else {
            // The map is cleared so channels the server dropped disappear. A repeated id keeps its
            // first position but takes the later name.
            channelMap.clear();
            Map<String, List<String>> tagsMap = new HashMap<>();
            for (int i = 0; i < channelBeans.size(); i++) {
                AshionChannelBean ashionChannelBean = channelBeans.get(i);
                channelMap.put(ashionChannelBean.getChannelId(), ashionChannelBean.getChannelName());
                // Tags are keyed by channel name, and channels with an empty tag list are left out
                // of the saved JSON.
                if (!ashionChannelBean.getTags().isEmpty()) {
                    tagsMap.put(ashionChannelBean.getChannelName(),ashionChannelBean.getTags());
                }
            }

            if (!tagsMap.isEmpty()) {
                String s = GsonUtil.toJson(tagsMap);
                SharedPreferenceUtils.saveString(BaseApplication.getContext(),"CATEGORY_TAGS",s);
            } else {
                SharedPreferenceUtils.saveString(BaseApplication.getContext(),"CATEGORY_TAGS","");
            }
        }
    }

    /**
     * @return 喜马拉雅频道map<数字, 频道名>
     */
    public static Map<Integer, String> getChannelMap() {
        if (channelMap.isEmpty()) {
            initChannelMap(null);
        }
        return channelMap;
    }

    /**
     * 从字符串中去掉包含 "喜马拉雅" 的 括号
     *
     * @param str 要处理的字符串
     */
    public static String removeContainsXiMa(String str) {
        // The pattern takes a half- or full-width opening bracket, the service name, then text up
        // to a closing bracket of either width. So "Title（喜马拉雅 exclusive）" becomes "Title". The
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile("[(（][^(（]*喜马拉雅[^)）]*[)）]");
        return p.matcher(str).replaceAll("");
    }
}
