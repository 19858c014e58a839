/*
 * Holds process-wide switches that hide all ads, download ads or news, or make ad views only
 * partly clickable, all driven by a semicolon-separated rule string. fetchModules first sets
 * defaults from the new-user state, then applies the cached rule string and pushes allAdOff to
 * VpnAdState. It then sends a remote request; on success, the first result's deeplink becomes the
 * new rule string, which is cached, applied and pushed again. Each rule is split by parseSwitch
 * and judged by checkOffRule against minutes since first open or accumulated days of use.
 */
package ads.control;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.bean.BeiYeRequestBean;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import ads.beiye.BeiYeAdRequest;
import ads.beiye.BeiYeRequestBuilder;
import ad.testconfig.TestAdConfig;
import app.ads.callback.ResultCallback;
import app.ads.newuser.NewUserChecker;
import app.stat.PrefsUtil;
import app.util.DeviceInfoCache;
import app.util.Logger;
import app.util.StartCounter;

public class ModuleDisplayControl {
    private static ModuleDisplayControl  instance;

    //所有广告关闭
    private boolean allAdOff;
    //下载类广告关闭
    private boolean downloadAdOff;
    //新闻关闭
    private boolean newsOff;
    //广告局部可点击
    private boolean partClickOn;

    private boolean dataLoaded;

    /**
     * Double-checked locking creates the single instance once, under the class lock.
     */
    public static ModuleDisplayControl getInstance(){
        if(instance==null){
            synchronized (ModuleDisplayControl.class){
                if(instance==null) {
                    instance = new ModuleDisplayControl();
                }
            }
        }
        return instance;
    }

    public void requestModules(int logined, int vipType) {
        fetchModules(logined, vipType);
    }

    private void fetchModules(int logined, int vipType) {
        // Runs before the defaults are set, and loadDefaultFlags does not touch partClickOn. That
        // flag therefore keeps its earlier value unless this check or a rule changes it.
        updateXiaomiFlag();

        // Order matters: defaults first, then the cached rules override them. With an empty cache,
        // the new-user state alone decides the three off flags.
        loadDefaultFlags();
        loadCachedDisplay();

        // Publishes the cached result at once, so consumers need not wait for the network;
        // onSuccess pushes it again after the fresh rules are applied.
        VpnAdState.getInstance().setForceAds(allAdOff);

        BeiYeAdRequest request = new BeiYeAdRequest(BaseApplication.getAppContext());
        request.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> data) {
                dataLoaded = true;

                handleMediaList(data);
                VpnAdState.getInstance().setForceAds(allAdOff);
            }
        });

        String strId= AdPositionFactory.getAdConfigString("BEIYE_CONTROL_MODULE_DISPLAY");
        String mediaId=AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID");
        String mediaKey=AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY");

        BeiYeRequestBuilder requestBuilder = new BeiYeRequestBuilder(BaseApplication.getAppContext());
        BeiYeRequestBean bean = requestBuilder.buildRequest(strId, mediaId, mediaKey, request.isWithSuplist());
        // Any logined value other than 0 counts as logged in. For vipType, 0 means notVip, 1 means
        // vip, and any other value means expired.
        bean.getExt().setLoginStatus(logined == 0 ? "notLogin" : "login");
        bean.getExt().setVipStatus(vipType == 0 ? "notVip" : (vipType == 1 ? "vip" : "expired"));

        request.requestWithBean(bean);
    }

    private void handleMediaList(ArrayList<MediaInfo> data) {
        // Only the first item's deeplink is used; a null or empty list, or a null first item,
        // leaves every flag unchanged.
        if(data!=null&&data.size() > 0) {
            MediaInfo mediaInfo = data.get(0);
            if (mediaInfo != null) {
                String dp = mediaInfo.getDeeplink();

                if(BaseApplication.isInitialized()){
                    Logger.info("倍业控制部分功能显示或隐藏 deeplink值："+dp);
                }

                // Committed before it is applied, so the next fetchModules reads it from the
                // cache. An empty deeplink is stored too, but applying it changes nothing.
                PrefsUtil.putStringCommit(BaseApplication.getAppContext(),  "MODULE_CONTROL_DISPLAY",  dp);
                applyDeeplinkConfig(dp);
            }
        }
    }

    private void applyDeeplinkConfig(String dp) {
        // An empty rule string leaves all flags as they were.
        if(!TextUtils.isEmpty(dp)){
            // A module whose prefix is absent from the string is switched back on, even if it was
            // off by the new-user default. For example, "news_off_day_3" clears allAdOff and
            // downloadAdOff; partClickOn is never reset here.
            resetOffFlags(dp);
        
            // For example, "allAd_off_minute_30;news_off_day_-1" yields two rules that are applied
            // in order.
            String[] dparr = dp.split(";");
            for (String s : dparr) {
                parseSwitch(s);
            }
        }
    }

    private void resetOffFlags(String dp) {
        if(!dp.contains("allAd_off_")) {
            allAdOff = false;
        }
        if(!dp.contains("downloadAd_off_")) {
            downloadAdOff = false;
        }
        if(!dp.contains("news_off_")) {
            newsOff = false;
        }
    }

    private void loadCachedDisplay() {
        String dp = PrefsUtil.getString(BaseApplication.getAppContext(), "MODULE_CONTROL_DISPLAY", "");

        if(BaseApplication.isInitialized()){
            Logger.info("倍业控制部分功能显示或隐藏 缓存值："+dp);
        }

        applyDeeplinkConfig(dp);
    }

    public void loadDefaultFlags() {
        // New users start with all three modules hidden, until a rule says otherwise.
        boolean newUser = NewUserChecker.isNewUserByMins();
        this.allAdOff = newUser;
        this.downloadAdOff = newUser;
        this.newsOff = newUser;
    }

    private void updateXiaomiFlag() {
        // 小米设备按新用户状态设置局部可点击
        final String androidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        // Only Android ids containing "xiaomi" update partClickOn; on other devices it keeps its
        // value.
        if (!TextUtils.isEmpty(androidId) && androidId.contains("xiaomi")) {
            this.partClickOn = NewUserChecker.isNewUserByMins();
        }

    }







    /**
     * Returns -1 for empty or unparsable input, the same value an explicit "-1" gives, so such
     * input is treated as permanently off.
     */
    private int parseIntOrDefault(String value) {
        int d = -1;

        if (TextUtils.isEmpty(value)) {
            return d;
        }

        try {
            d = Integer.parseInt(value);
        } catch (Exception e) {

        }

        return d;
    }

    /**
     * Converts minutes to milliseconds, so "30" gives 1,800,000. Empty, "-1" or unparsable input
     * gives -1.
     */
    private long parseMinutesToMillis(String value) {
        long d = -1;
        if (TextUtils.isEmpty(value) || "-1".equals(value)) {
            return d;
        }

        try {
            d = 1000L * 60 * Long.parseLong(value);
        } catch (Exception e) {

        }

        return d;
    }

    /**
     * A rule has the form prefix_state_unit_value, where split[2] is "minute" or "day" and
     * split[3] is the number. Fewer than four parts, or any other unit, returns false. A value of
     * 0 gives false, -1 gives true, and any other value is compared with elapsed time or days of
     * use.
     */
    private boolean checkOffRule(String s, String module) {

        boolean isOff = false;
        String[] split = s.split("_");
        if (split == null || split.length < 4) {
            return false;
        }

        if ("minute".equals(split[2])) {

            long minute = parseMinutesToMillis(split[3]);
            if (minute == 0) {
                if(BaseApplication.isInitialized()){
                    if (s.startsWith("partClick_on_")) {
                        Logger.info("广告局部点击  按分钟算 解析值是0 广告视图全部可点击");
                    }else{
                        Logger.info("倍业控制部分功能显示或隐藏  按分钟算 解析值是0  " + module + " 模块 不隐藏");
                    }
                }
                return isOff;
            }

            // This also covers unparsable values, since both parsers return -1 for them.
            if (minute == -1) {//下线
                if(BaseApplication.isInitialized()){
                    if (s.startsWith("partClick_on_")) {
                        Logger.info("广告局部点击  按分钟算 解析值是-1  广告视图永久局部可点击");
                    }else{
                        Logger.info("倍业控制部分功能显示或隐藏  按分钟算 解析值是-1  " + module + " 模块 永久隐藏");
                    }
                }
                return true;
            }

            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            long currentNetTimer = entity.getNetTimer();
            long firstOpenTime = entity.getFirstOpenTime();

            // The rule stays in force while the gap from the first saved time to the current one
            // is within the window. For a 30-minute rule (1,800,000), a gap of 1,000,000 gives
            // true and a gap of 2,000,000 gives false.
            isOff = (currentNetTimer - firstOpenTime) <= minute;
            if(BaseApplication.isInitialized()) {
                if (s.startsWith("partClick_on_")) {
                    Logger.info("广告局部点击  按分钟算 当前网络时间" + entity.getNetTimer());
                    Logger.info("广告局部点击  按分钟算  第一次保存的网络时间 " + entity.getFirstOpenTime());
                    Logger.info("广告局部点击  按分钟算  是否局部点击 " + isOff);
                }else{
                    Logger.info("倍业控制部分功能显示或隐藏  按分钟算 当前网络时间" + entity.getNetTimer());
                    Logger.info("倍业控制部分功能显示或隐藏  按分钟算  第一次保存的网络时间 " + entity.getFirstOpenTime());
                    Logger.info("倍业控制部分功能显示或隐藏  按分钟算 当前网络时间" + module+ " 模块 是否隐藏 "+isOff);
                }
            }

        } else if ("day".equals(split[2])) {
            int day = parseIntOrDefault(split[3]);

            if (day == 0) {
                if(BaseApplication.isInitialized()){
                    if (s.startsWith("partClick_on_")) {
                        Logger.info("广告局部点击  按天算 解析值是0 广告视图全部可点击");
                    }else{
                        Logger.info("倍业控制部分功能显示或隐藏  按天算 解析值是0  " + module + " 模块 不隐藏");
                    }
                }
                return isOff;
            }

            if (day == -1) {//下线
                if(BaseApplication.isInitialized()){
                    if (s.startsWith("partClick_on_")) {
                        Logger.info("广告局部点击  按天算 解析值是-1  广告视图永久局部可点击");
                    }else{
                        Logger.info("倍业控制部分功能显示或隐藏  按天算 解析值是-1  " + module + " 模块 永久隐藏");
                    }
                }
                return true;
            }

            int accumulateDays = StartCounter.getInstance().getEntity().getDayNumber();

            if(BaseApplication.isInitialized()) {
                // Once the application is initialized, the configured use-day count replaces the
                // stored day number.
                accumulateDays = TestAdConfig.getUseDays();

                if (s.startsWith("partClick_on_")) {
                    Logger.info("广告局部点击  按累计使用天算 当前累计使用天数" + accumulateDays);
                    Logger.info("广告局部点击  按累计使用天算 后台隐藏天数" + day);
                    Logger.info("广告局部点击  按累计使用天算 是否局部点击 " + (accumulateDays <= day));
                }else{
                    Logger.info("倍业控制部分功能显示或隐藏  按累计使用天算 当前累计使用天数" + accumulateDays);
                    Logger.info("倍业控制部分功能显示或隐藏  按累计使用天算 后台隐藏天数" + day);
                    Logger.info("倍业控制部分功能显示或隐藏  按累计使用天算 "+ module + " 模块 是否隐藏 " + (accumulateDays <= day));
                }
            }

            // For example, with day 3, an accumulated count of 2 gives true and a count of 4 gives
            // false.
            isOff = (accumulateDays <= day);
        }

        return isOff;

    }

    public boolean isDownloadAdOff() {
        return downloadAdOff;
    }

    public boolean isNewsOff() {
        return newsOff;
    }

    public boolean isPartClickOn(){
        return partClickOn;
    }

    /**
     * Only the allAd, downloadAd, news and partClick rules store their results. The xima, almanac
     * and hotVideo rules are evaluated only for logging. A later rule with the same prefix
     * overrides an earlier one, and unknown prefixes are ignored.
     */
    private void parseSwitch(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        if (s.startsWith("allAd_off_")) {
            this.allAdOff = checkOffRule(s, "所有广告");
        } else if (s.startsWith("downloadAd_off_")) {
            this.downloadAdOff = checkOffRule(s, "下载类广告");
        } else if (s.startsWith("news_off_")) {
            this.newsOff = checkOffRule(s, "新闻");
        } else if (s.startsWith("xima_off_")) {
            checkOffRule(s, "音频");
        } else if (s.startsWith("almanac_off_")) {
            checkOffRule(s, "黄历");
        } else if (s.startsWith("hotVideo_off_")) {
            checkOffRule(s, "热点视频");
        } else if (s.startsWith("partClick_on_")) {
            this.partClickOn = checkOffRule(s, "局部可点击");
        }
    }
}
