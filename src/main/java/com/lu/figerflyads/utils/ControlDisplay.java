/*
 * Keeps one shared set of flags that decide whether all ads, download ads, news, audio, almanac
 * and hot video are hidden, and whether ad views are only partly clickable. request() resets the
 * flags to defaults, applies the last cached server string, and pushes hideAllAd to AdHideUtils.
 * It then asks the ad service for a fresh configuration, whose first result's deeplink is cached
 * and parsed the same way. The string holds semicolon-separated entries such as "news_off_day_3",
 * each judged against minutes since first open or days of use. The getters return whatever the
 * flags hold at the moment they are called.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServiceHelp;
import com.lu.figerflyads.bean.BeiYeRequestBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.SystemConfigure;

import java.util.ArrayList;

/**
 * Singleton whose flags are overwritten by every request() and read by callers through the
 * getters.
 */
public class ControlDisplay {
    /**
     * Shared-preferences key under which the raw deeplink string is cached, so the next request
     * starts from the last server answer.
     */
    private final String MODULE_CONTROL_DISPLAY = "MODULE_CONTROL_DISPLAY";
    /*隐藏的标识*/
    private final static String HIDE_ALL_AD_TAG = "allAd_off_";//隐藏所有广告
    /**
     * Entries are matched by prefix; "news_off_day_3" splits on "_" into news, off, day, 3, where
     * index 2 is the unit and index 3 the value.
     */
    private final static String HIDE_DOWNLOAD_AD_TAG = "downloadAd_off_";//隐藏下载类广告
    private final static String HIDE_NEWS_TAG = "news_off_";//新闻
    private final static String HIDE_XIMA_TAG = "xima_off_";//音频
    private final static String HIDE_ALMANAC_TAG = "almanac_off_";//黄历

    private final static String HOTVIDEO_TAG = "hotVideo_off_";//热点视频
    private final static String PART_CLICK_TAG = "partClick_on_";//局部可点击

    /**
     * Unit tokens expected at index 2 of a split entry; any other unit leaves the flag false.
     */
    private final static String DAY = "day";
    private final static String MINUTE = "minute";

    private static ControlDisplay instance = null;
    private boolean hideAllAd;
    private boolean hideDownLoadAd;
    private boolean hideNews;
    private boolean hideXiMa;
    private boolean hideAlmanac;
    /**
     * Starts true, so hot video counts as hidden until a config entry or setDefault says
     * otherwise.
     */
    private boolean hideHotVideo = true;
    private boolean partClick;//局部可点击

    /**
     * Becomes true once a server response arrives and is never reset to false.
     */
    private boolean requestControlIsSuccess;

    private final static String NEED_REQUEST_TOUTIAO_COIN = "NEED_REQUEST_TOUTIAO_COIN";

    /**
     * Creates the single instance lazily on first call.
     */
    public static ControlDisplay getInstance() {
        if (instance == null) {
            synchronized (ControlDisplay.class) {
                if (instance == null) {
                    instance = new ControlDisplay();
                }
            }
        }
        return instance;
    }

    private ControlDisplay() {
    }

    /**
     * @param loginStatus 0未登录 ， 其他 已登录
     * @param vipStatus   0非会员 ， 1 会员 , 其他 过期
     */
    public void request(int loginStatus, int vipStatus) {
        requestControl(loginStatus, vipStatus);
    }

    private void requestControl(int loginStatus, int vipStatus) {
        // The order matters: defaults first, then the cached string overrides them, and the
        // network result later overrides both.
        setPartClickDefaultValue();
        setDefault();
        //服务器配置
        readCacheConfigure();
        // Pushes the cached decision right away, so hiding applies before the network answer
        // arrives.
        AdHideUtils.getInstance().setControlDisplayHideAllAd(hideAllAd);
        AdService service = new AdService(BaseApplication.getContext());
        service.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> data) {
                requestControlIsSuccess = true;
                doResult(data);
                // Pushed again because doResult may have changed hideAllAd.
                AdHideUtils.getInstance().setControlDisplayHideAllAd(hideAllAd);
            }

            @Override
            public void loadFailed() {

            }
        });

        // Slot id and credentials for the control request come from the ad parameter table.
        String BEIYE_CONTROL_MODULE_DISPLAY = AdParameterUtils.getAdValue("BEIYE_CONTROL_MODULE_DISPLAY");
        String MEDIA_MANAGER_ID = AdParameterUtils.getAdValue("MEDIA_MANAGER_ID");
        String MEDIA_MANAGER_KEY = AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY");

        BeiYeRequestBean beiYeRequestBean =  new AdServiceHelp(BaseApplication.getContext()).getRequestBean(BEIYE_CONTROL_MODULE_DISPLAY,MEDIA_MANAGER_ID,MEDIA_MANAGER_KEY,service.isAddSuplist());
        // Any non-zero loginStatus is sent as "login".
        beiYeRequestBean.getExt().setLoginStatus(loginStatus==0?"notLogin":"login");
        // Maps 0 to "notVip", 1 to "vip" and every other value to "expired".
        beiYeRequestBean.getExt().setVipStatus(vipStatus==0?"notVip":vipStatus==1?"vip":"expired");
        service.loadAdWithBeiYeRequestBean(beiYeRequestBean);
    }

    /**
     * Only the first MediaInfo is used; a null or empty list leaves all flags and the cache
     * unchanged.
     */
    private void doResult(ArrayList<MediaInfo> data) {
        if (data != null && data.size() > 0) {
            MediaInfo mediaInfo = data.get(0);
            if (mediaInfo != null) {
                String deeplink = mediaInfo.getDeeplink();
                if (BaseApplication.isDebug()) {
                    LogUtil.i("倍业控制部分功能显示或隐藏 deeplink值：" + deeplink);
                }
                // Saved before parsing, so the next request's readCacheConfigure sees this exact
                // string.
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), MODULE_CONTROL_DISPLAY, deeplink);
                analyzeData(deeplink);
            }
        }
    }

    /**
     * 读取缓存的配置
     */
    private void readCacheConfigure() {
        String data = SharedPreferenceUtils.getString(BaseApplication.getContext(), MODULE_CONTROL_DISPLAY, "");
        if (BaseApplication.isDebug()) {
            LogUtil.i("倍业控制部分功能显示或隐藏 缓存值：" + data);
        }
        analyzeData(data);
    }

    /**
     * Empty or null data returns early and leaves the defaults in place.
     */
    private void analyzeData(String data) {
        /*通过 ; 分割的*/
        if (TextUtils.isEmpty(data))
            return;
        // Flags whose tag is absent are cleared before the entries are parsed. For
        // "news_off_day_3", every flag except hideNews becomes false, and hideNews is then decided
        // by isHide. partClick is not cleared here.
        judgeIsContain(data);
        String[] strings = data.split(";");
        for (String string : strings) {
            toJudge(string);
        }
    }

    /**
     * Only the first matching prefix applies; an entry matching no tag is ignored.
     */
    private void toJudge(String string) {
        if (TextUtils.isEmpty(string))
            return;
        if (string.startsWith(HIDE_ALL_AD_TAG)) {
            hideAllAd = isHide(string, "所有广告");
        } else if (string.startsWith(HIDE_DOWNLOAD_AD_TAG)) {
            hideDownLoadAd = isHide(string, "下载类广告");
        } else if (string.startsWith(HIDE_NEWS_TAG)) {
            hideNews = isHide(string, "新闻");
        } else if (string.startsWith(HIDE_XIMA_TAG)) {
            hideXiMa = isHide(string, "音频");
        } else if (string.startsWith(HIDE_ALMANAC_TAG)) {
            hideAlmanac = isHide(string, "黄历");
        } else if (string.startsWith(HOTVIDEO_TAG)) {
            hideHotVideo = isHide(string, "热点视频");
        } else if (string.startsWith(PART_CLICK_TAG)) {
            // For this tag, a true result from isHide means partly clickable, not hidden.
            partClick = isHide(string, "局部可点击");
        }
    }

    private void judgeIsContain(String data) {
        if (!data.contains(HIDE_ALL_AD_TAG)) {
            hideAllAd = false;
        }
        if (!data.contains(HIDE_DOWNLOAD_AD_TAG)) {
            hideDownLoadAd = false;
        }
        if (!data.contains(HIDE_NEWS_TAG)) {
            hideNews = false;
        }
        if (!data.contains(HIDE_XIMA_TAG)) {
            hideXiMa = false;
        }
        if (!data.contains(HIDE_ALMANAC_TAG)) {
            hideAlmanac = false;
        }
        if (!data.contains(HOTVIDEO_TAG)) {
            hideHotVideo = false;
        }
    }

    /**
     * Returns false for entries with fewer than four parts or an unknown unit. Value 0 means not
     * hidden and -1 means hidden permanently; any other value is compared with elapsed time or
     * days of use.
     */
    private boolean isHide(String string, String tabName) {
        String[] splits = string.split("_");
        if (splits != null && splits.length >= 4) {
            if (MINUTE.equals(splits[2])) {
                // Minutes converted to milliseconds; an empty, "-1" or unparsable value gives -1
                // and so hides permanently.
                long timer = getConfigureTimer(splits[3]);
                if (timer == 0) {
                    if (BaseApplication.isDebug()) {
                        if (string.startsWith(PART_CLICK_TAG)) {
                            LogUtil.i("广告局部点击  按分钟算 解析值是0 广告视图全部可点击");
                        } else {
                            LogUtil.i("倍业控制部分功能显示或隐藏  按分钟算 解析值是0  " + tabName + " 模块 不隐藏");
                        }
                    }
                    return false;
                } else if (timer == -1) {
                    if (BaseApplication.isDebug()) {
                        if (string.startsWith(PART_CLICK_TAG)) {
                            LogUtil.i("广告局部点击  按分钟算 解析值是-1  广告视图永久局部可点击");
                        } else {
                            LogUtil.i("倍业控制部分功能显示或隐藏  按分钟算 解析值是-1  " + tabName + " 模块 永久隐藏");
                        }
                    }
                    return true;
                }
                NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();
                // 当前时间 - 第一次打开时的网络时间 不大于后台配置的时间 隐藏
                boolean hide = startEntity.getNetTimer() - startEntity.getFirstOpenTime() <= timer;
                if (BaseApplication.isDebug()) {
                    if (string.startsWith(PART_CLICK_TAG)) {
                        LogUtil.i("广告局部点击  按分钟算 当前网络时间" + startEntity.getNetTimer());
                        LogUtil.i("广告局部点击  按分钟算  第一次保存的网络时间 " + startEntity.getFirstOpenTime());
                        LogUtil.i("广告局部点击  按分钟算  是否局部点击 " + hide);
                    } else {
                        LogUtil.i("倍业控制部分功能显示或隐藏  按分钟算 当前网络时间" + startEntity.getNetTimer());
                        LogUtil.i("倍业控制部分功能显示或隐藏  按分钟算  第一次保存的网络时间 " + startEntity.getFirstOpenTime());
                        LogUtil.i("倍业控制部分功能显示或隐藏  按分钟算 当前网络时间" + tabName + " 模块 是否隐藏 " + hide);
                    }
                }
                if (hide)
                    return true;
            } else if (DAY.equals(splits[2])) {
                // An empty or unparsable day value gives -1, which hides permanently.
                int count = getConfigureDay(splits[3]);
                if (count == 0) {
                    if (BaseApplication.isDebug()) {
                        if (string.startsWith(PART_CLICK_TAG)) {
                            LogUtil.i("广告局部点击  按天算 解析值是0 广告视图全部可点击");
                        } else {
                            LogUtil.i("倍业控制部分功能显示或隐藏  按天算 解析值是0  " + tabName + " 模块 不隐藏");
                        }
                    }
                    return false;
                } else if (count == -1) {
                    if (BaseApplication.isDebug()) {
                        if (string.startsWith(PART_CLICK_TAG)) {
                            LogUtil.i("广告局部点击  按天算 解析值是-1  广告视图永久局部可点击");
                        } else {
                            LogUtil.i("倍业控制部分功能显示或隐藏  按天算 解析值是-1  " + tabName + " 模块 永久隐藏");
                        }
                    }
                    return true;
                }
                int dayNumber = NumberOfStartManager.getInstance().getStartEntity().getDayNumber();
                if (BaseApplication.isDebug()) {
                    // Debug builds replace the real day count with a test value before comparing.
                    dayNumber = TestUtils.getTestUseDay();
                    if (string.startsWith(PART_CLICK_TAG)) {
                        LogUtil.i("广告局部点击  按累计使用天算 当前累计使用天数" + dayNumber);
                        LogUtil.i("广告局部点击  按累计使用天算 后台隐藏天数" + count);
                        LogUtil.i("广告局部点击  按累计使用天算 是否局部点击 " + (dayNumber <= count));
                    } else {
                        LogUtil.i("倍业控制部分功能显示或隐藏  按累计使用天算 当前累计使用天数" + dayNumber);
                        LogUtil.i("倍业控制部分功能显示或隐藏  按累计使用天算 后台隐藏天数" + count);
                        LogUtil.i("倍业控制部分功能显示或隐藏  按累计使用天算 " + tabName + " 模块 是否隐藏 " + (dayNumber <= count));
                    }
                }
                // With "xima_off_day_3", day 3 of use hides audio and day 4 shows it.
                if (dayNumber <= count)
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns milliseconds, 0 for "0", and -1 for empty or non-numeric input.
     */
    private long getConfigureTimer(String timer) {
        if (TextUtils.isEmpty(timer) || "-1".equals(timer)) {
            return -1;
        }
        try {
            long count = Long.parseLong(timer);
            return count * 60 * 1000;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns the day count as written, with -1 for empty or non-numeric input.
     */
    private int getConfigureDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return -1;
        }
        try {
            return Integer.parseInt(day);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * New users, as judged by NewUserConfigUtils, get all ads, download ads and news hidden. Audio
     * and almanac are shown and hot video is hidden. Calling this directly resets the flags
     * without re-reading the cache.
     */
    public void setDefault() {
        hideAllAd = NewUserConfigUtils.isNewUserByNewUserMins();
        hideDownLoadAd = hideAllAd;
        hideNews = hideAllAd;
        hideXiMa = false;
        hideAlmanac = false;
        hideHotVideo = true;
    }

    private void setPartClickDefaultValue() {
//        小米渠道新用户默认局部可点击
        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
        // Only channel names containing "xiaomi" change partClick here; for others it keeps its
        // previous value.
        if (!TextUtils.isEmpty(channelName) && channelName.contains("xiaomi")) {
            partClick = NewUserConfigUtils.isNewUserByNewUserMins();
        }
    }

    /**
     * Like the other getters, this reflects the latest parse, or the defaults before any request.
     */
    public boolean isHideAllAd() {
        return hideAllAd;
    }

    public boolean isHideDownLoadAd() {
        return hideDownLoadAd;
    }

    public boolean isHideNews() {
        return hideNews;
    }

    public boolean isHideXiMa() {
        return hideXiMa;
    }

    public boolean isHideAlmanac() {
        return hideAlmanac;
    }

    public boolean isHideHotVideo() {
        return hideHotVideo;
    }

    public boolean isPartClick() {
        return partClick;
    }
}
