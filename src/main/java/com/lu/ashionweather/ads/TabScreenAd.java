/*
 * Loads interstitial ads for six app tabs, one AdParameter per tab, under a time-based throttle
 * read from a local parameter. Each load method records the page name and checks the ad switch,
 * plus a channel check for most tabs. It can require an already cached ad, checks the throttle,
 * lazily builds the tab's parameter with caching and bidding on, and starts one load at a time
 * through loadTableScreenAd. A failed load drops the parameter. A shown ad stores the show time
 * under a global key and under its page name, then drops the parameter so the next call builds a
 * new one. The constructor reads the intervals and lets an event-bus message trigger the weather
 * tab load.
 */
package com.lu.ashionweather.ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.ADAppConstant;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.ShakeableUtil;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

public class TabScreenAd {
    private FragmentActivity activity;
    /**
     * Event-bus key; any Boolean posted under it makes an observing instance load the weather tab
     * ad, and the value itself is ignored.
     */
    public static String REQUEST_WEATHER_TAB_SCREENAD = "REQUEST_WEATHER_TAB_SCREENAD";
    /**
     * One parameter per tab, null until first needed; it is reused between calls so a cached ad
     * stays with it, and set back to null after a failed load or a show.
     */
    private AdParameter newsTabScreenAdParameter, videoTabScreenAdParameter, weatherTabScreenAdParameter, setTableScreenAdParameter, calendarTabScreenAdParameter, voiceTabScreenAdParameter;

    public TabScreenAd(FragmentActivity activity) {
        this.activity = activity;
        // Reads the intervals before any load can run, since isCanloadScreenAd compares against
        // them.
        getIntervalTimer();
        // Bound to the activity's lifecycle, so the observer goes away with the activity.
        LiveEventBus.get(REQUEST_WEATHER_TAB_SCREENAD, Boolean.class).observe(activity, aBoolean -> {
            loadWeatherTableScreenAd(false);
        });
    }

    /**
     * isOnlyIfCache true means go on only if this tab's parameter already holds a loaded ad
     * object. Unlike the other tabs, there is no distribution-channel check here.
     */
    public void loadWeatherTableScreenAd(boolean isOnlyIfCache) {
        // Set before any check, so the current page name changes even when nothing is loaded.
        ADAppConstant.StaticVairable.currentPageName = "WEATHER_TABLE";
        if (AdUtils.checkIsLoadAd()) {
            if (isOnlyIfCache && !isHasCacheAd(weatherTabScreenAdParameter)) {
                return;
            }
            if (isCanloadScreenAd("WEATHER_TABLE")) {
                // Built once and then kept; the caching and bidding flags are set only on a
                // freshly built parameter.
                if (weatherTabScreenAdParameter == null) {
                    weatherTabScreenAdParameter = AdParameterUtils.getWeatherTabScreenAdParameter();
                    weatherTabScreenAdParameter.isAddCache = true;
                    weatherTabScreenAdParameter.isSupportBiding = true;
                }
                LogUtil.i("开始加载 天气Tab插屏广告");
                // Prevents overlapping loads. The flag is cleared in both callbacks, and a failure
                // also drops the parameter so the next call starts from a fresh one.
                if (!weatherTabIsLoading) {
                    weatherTabIsLoading = true;
                    loadTableScreenAd(activity, weatherTabScreenAdParameter, "天气Tab插屏广告", new OnLoadAdListener<MediaInfo>() {
                        @Override
                        public void loadFailed() {
                            weatherTabIsLoading = false;
                            weatherTabScreenAdParameter = null;
                        }

                        @Override
                        public void loadSuccess(MediaInfo mediaInfo) {
                            weatherTabIsLoading = false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Same flow as the weather loader, but one distribution channel returns early. The other tab
     * loaders below repeat it with their own page name, parameter and loading flag.
     */
    public void loadNewsTableScreenAd(boolean isOnlyIfCache) {
        ADAppConstant.StaticVairable.currentPageName = "NEWS_TABLE";
        if (!AdUtils.checkIsLoadAd())
            return;
        if (DeviceUtil.isChannel(BaseApplication.getContext(), "samsung")) {
            return;
        }

        if (isOnlyIfCache && !isHasCacheAd(newsTabScreenAdParameter)) {
            return;
        }
        if (isCanloadScreenAd("NEWS_TABLE")) {
            if (newsTabScreenAdParameter == null) {
                newsTabScreenAdParameter = AdParameterUtils.getNewsTableScreenAdParameter();
                newsTabScreenAdParameter.isAddCache = true;
                newsTabScreenAdParameter.isSupportBiding = true;
            }
            LogUtil.i("开始加载 新闻Tab插屏广告");
            if (!newsTabIsLoading) {
                newsTabIsLoading = true;
                loadTableScreenAd(activity, newsTabScreenAdParameter, "新闻Tab插屏广告", new OnLoadAdListener<MediaInfo>() {
                    @Override
                    public void loadFailed() {
                        newsTabIsLoading = false;
                        newsTabScreenAdParameter = null;
                        LogUtil.i("新闻Tab插屏广告 加载失败了。");
                    }

                    @Override
                    public void loadSuccess(MediaInfo mediaInfo) {
                        newsTabIsLoading = false;
                        LogUtil.i("新闻Tab插屏广告 加载成功了。");
                    }
                });
            }

        }
    }

    /**
     * The page name given to isCanloadScreenAd is also the preference key for this tab's last show
     * time.
     */
    public void loadVideoTableScreenAd(boolean isOnlyIfCache) {
        ADAppConstant.StaticVairable.currentPageName = "VIDEO_TABLE";
        if (!AdUtils.checkIsLoadAd())
            return;
        if (DeviceUtil.isChannel(BaseApplication.getContext(), "samsung")) {
            return;
        }
        if (isOnlyIfCache && !isHasCacheAd(videoTabScreenAdParameter)) {
            return;
        }
        if (isCanloadScreenAd("VIDEO_TABLE")) {
            if (videoTabScreenAdParameter == null) {
                videoTabScreenAdParameter = AdParameterUtils.getVideoTableScreenAdParameter();
                videoTabScreenAdParameter.isAddCache = true;
                videoTabScreenAdParameter.isSupportBiding = true;
            }
            LogUtil.i("开始加载 视频Tab插屏广告");
            if (!videoTabIsLoading) {
                videoTabIsLoading = true;
                loadTableScreenAd(activity, videoTabScreenAdParameter, "视频Tab插屏广告", new OnLoadAdListener<MediaInfo>() {
                    @Override
                    public void loadFailed() {
                        videoTabIsLoading = false;
                        videoTabScreenAdParameter = null;
                        LogUtil.i("视频Tab插屏广告 加载失败了。");
                    }

                    @Override
                    public void loadSuccess(MediaInfo mediaInfo) {
                        videoTabIsLoading = false;
                        LogUtil.i("视频Tab插屏广告 加载成功了。");
                    }
                });
            }

        }
    }

    /**
     * The page name is spelled CALENDER_TABLE here and in setAdParameterNUll; the two must match
     * for the parameter to be cleared after a show.
     */
    public void loadCalendarTableScreenAd(boolean isOnlyIfCache) {
        ADAppConstant.StaticVairable.currentPageName = "CALENDER_TABLE";
        if (!AdUtils.checkIsLoadAd())
            return;
        if (DeviceUtil.isChannel(BaseApplication.getContext(), "samsung")) {
            return;
        }
        if (isOnlyIfCache && !isHasCacheAd(calendarTabScreenAdParameter)) {
            return;
        }
        if (isCanloadScreenAd("CALENDER_TABLE")) {
            if (calendarTabScreenAdParameter == null) {
                calendarTabScreenAdParameter = AdParameterUtils.getCalendarTableScreenAdParameter();
                calendarTabScreenAdParameter.isAddCache = true;
                calendarTabScreenAdParameter.isSupportBiding = true;
            }
            LogUtil.i("开始加载 日历Tab插屏广告");
            if (!calendarTabIsLoading) {
                calendarTabIsLoading = true;
                loadTableScreenAd(activity, calendarTabScreenAdParameter, "日历Tab插屏广告", new OnLoadAdListener<MediaInfo>() {
                    @Override
                    public void loadFailed() {
                        calendarTabIsLoading = false;
                        calendarTabScreenAdParameter = null;
                        LogUtil.i("日历Tab插屏广告 加载失败了。");
                    }

                    @Override
                    public void loadSuccess(MediaInfo mediaInfo) {
                        calendarTabIsLoading = false;
                        LogUtil.i("日历Tab插屏广告 加载成功了。");
                    }
                });
            }
        }
    }

    /**
     * Audio tab variant; its parameter and loading flag are separate from the other tabs, so loads
     * on different tabs can overlap.
     */
    public void loadVoiceTableScreenAd(boolean isOnlyIfCache) {
        ADAppConstant.StaticVairable.currentPageName = "VOICE_TABLE";
        if (!AdUtils.checkIsLoadAd())
            return;
        if (DeviceUtil.isChannel(BaseApplication.getContext(), "samsung")) {
            return;
        }
        if (isOnlyIfCache && !isHasCacheAd(voiceTabScreenAdParameter)) {
            return;
        }
        if (isCanloadScreenAd("VOICE_TABLE")) {
            if (voiceTabScreenAdParameter == null) {
                voiceTabScreenAdParameter = AdParameterUtils.getVoiceTabScreenAdParameter();
                voiceTabScreenAdParameter.isAddCache = true;
                voiceTabScreenAdParameter.isSupportBiding = true;
            }
            LogUtil.i("开始加载 音频Tab插屏广告");
            if (!voiceTabIsLoading) {
                voiceTabIsLoading = true;
                loadTableScreenAd(activity, voiceTabScreenAdParameter, "音频Tab插屏广告", new OnLoadAdListener<MediaInfo>() {
                    @Override
                    public void loadFailed() {
                        voiceTabIsLoading = false;
                        voiceTabScreenAdParameter = null;
                        LogUtil.i("音频Tab插屏广告 加载失败了。");
                    }

                    @Override
                    public void loadSuccess(MediaInfo mediaInfo) {
                        voiceTabIsLoading = false;
                        LogUtil.i("音频Tab插屏广告 加载成功了。");
                    }
                });
            }
        }
    }

    /**
     * This tab's fields are named setTable..., while its page name is MY_TABLE.
     */
    public void loadSetFragmentTableScreenAd(boolean isOnlyIfCache) {
        ADAppConstant.StaticVairable.currentPageName = "MY_TABLE";
        if (!AdUtils.checkIsLoadAd())
            return;
        if (DeviceUtil.isChannel(BaseApplication.getContext(), "samsung")) {
            return;
        }
        if (isOnlyIfCache && !isHasCacheAd(setTableScreenAdParameter)) {
            return;
        }
        if (isCanloadScreenAd("MY_TABLE")) {
            if (setTableScreenAdParameter == null) {
                setTableScreenAdParameter = AdParameterUtils.getSetTableScreenAdParameter();
                setTableScreenAdParameter.isAddCache = true;
                setTableScreenAdParameter.isSupportBiding = true;
            }
            LogUtil.i("开始加载我的Tab 插屏广告");
            if (!setTableIsLoading) {
                setTableIsLoading = true;
                loadTableScreenAd(activity, setTableScreenAdParameter, "我的界面贴片广告", new OnLoadAdListener<MediaInfo>() {
                    @Override
                    public void loadFailed() {
                        setTableIsLoading = false;
                        setTableScreenAdParameter = null;
                        LogUtil.i("我的Tab插屏广告 加载失败了。");
                    }

                    @Override
                    public void loadSuccess(MediaInfo mediaInfo) {
                        setTableIsLoading = false;
                        LogUtil.i("我的Tab插屏广告 加载成功了。");
                    }
                });
            }
        }
    }

    /**
     * Only records INTEGRAL_TAB as the current page; no ad is requested and no throttle is
     * checked.
     */
    public void loadTouTiaoIntegralTabScreenAd() {
        ADAppConstant.StaticVairable.currentPageName = "INTEGRAL_TAB";

    }


    /**
     * One flag per tab, each true from the start of its load until that load's success or failure
     * callback.
     */
    private boolean weatherTabIsLoading, newsTabIsLoading, videoTabIsLoading, calendarTabIsLoading, voiceTabIsLoading, setTableIsLoading;

    /**
     * Creates a new AdLoader on every call and starts it; load results go to the caller's
     * listener, while the show callback is set here.
     */
    public void loadTableScreenAd(Activity activity, AdParameter adParameter, String desc, OnLoadAdListener<MediaInfo> onLoadAdListener) {
        ShakeableUtil.getInstance().checkIsShakeable(false);
        AdLoader adLoader = new AdLoader(activity, null, adParameter, null, null, desc);
        adLoader.setOnLoadAdListener(onLoadAdListener);
        adLoader.setOnShowAdListener(new OnShowAdListener<AdParameter>() {
            @Override
            public void showAd(AdParameter adParameter) {
                LogUtil.i("插屏广告显示成功");
                if (adParameter != null) {
                    // The same timestamp is stored globally and under the parameter's page name;
                    // isCanloadScreenAd later reads these two for its two intervals.
                    long time = System.currentTimeMillis();
                    SharedPreferenceUtils.saveLong(BaseApplication.getContext(), LAST_SHOW_TABLE_SCREEN_AD_TIME, time);
                    SharedPreferenceUtils.saveLong(BaseApplication.getContext(), adParameter.pageName, time);
                    // Dropping the shown ad's parameter makes the next load for that page build a
                    // new one instead of reusing the consumed ad.
                    setAdParameterNUll(adParameter.pageName);
                }

            }
        });
        adLoader.loader();
    }


    /**
     * Only these six page names are cleared. Any other name keeps its parameter.
     */
    private void setAdParameterNUll(String pageType) {
        // Matching uses equals on exact literals, so a null or unknown pageType clears nothing.
        if ("WEATHER_TABLE".equals(pageType)) {
            weatherTabScreenAdParameter = null;
        } else if ("NEWS_TABLE".equals(pageType)) {
            newsTabScreenAdParameter = null;
        } else if ("VIDEO_TABLE".equals(pageType)) {
            videoTabScreenAdParameter = null;
        } else if ("CALENDER_TABLE".equals(pageType)) {
            calendarTabScreenAdParameter = null;
        } else if ("MY_TABLE".equals(pageType)) {
            setTableScreenAdParameter = null;
        } else if ("VOICE_TABLE".equals(pageType)) {
            voiceTabScreenAdParameter = null;
        }
    }


    /**
     * True only when the parameter, its reforceAdBean and that bean's objectAd are all non-null; a
     * null parameter, as after a failure or a show, gives false.
     */
    private boolean isHasCacheAd(AdParameter adParameteFr) {
        if (adParameteFr == null) {
            return false;
        }
        if (adParameteFr.reforceAdBean == null) {
            return false;
        }
        if (adParameteFr.reforceAdBean.objectAd == null) {
            return false;
        }
        return true;
    }


    /**
     * Preference key for the time any tab interstitial was last shown.
     */
    private final String LAST_SHOW_TABLE_SCREEN_AD_TIME = "LAST_SHOW_TABLE_SCREEN_AD_TIME";
    /**
     * Milliseconds: sameInterval is the minimum gap between shows on the same page, lastInterval
     * the minimum gap between any two shows. Both stay 0, so nothing is throttled, unless
     * getIntervalTimer sets them.
     */
    private long sameInterval, lastInterval;

    private boolean isCanloadScreenAd(String pageName) {
        // A missing timestamp reads as 0, so a page that was never shown passes both checks.
        long lastShowTime = SharedPreferenceUtils.getLong(activity.getApplicationContext(), LAST_SHOW_TABLE_SCREEN_AD_TIME, 0);
        long currentTiem = System.currentTimeMillis();
        // Example: with lastInterval 30000 and the last show 20000 ms ago, 20000 < 30000 gives
        // false; 40000 ms ago goes on to the per-page check.
        if (currentTiem - lastShowTime < lastInterval) {
            return false;
        } else {
            long samePageShowTime = SharedPreferenceUtils.getLong(activity.getApplicationContext(), pageName, 0);
            if (currentTiem - samePageShowTime < sameInterval) {
                //同页面展示的时间间隔不符合
                return false;
            }
            return true;
        }
    }


    private void getIntervalTimer() {
        // Expected form is "same;last" in seconds, so "60;30" gives sameInterval 60000 and
        // lastInterval 30000. Without a ';' both stay 0; "120;" splits to one element, so only
        // sameInterval becomes 120000.
        String interiim = ParamUtils.getParamLocal(activity.getApplicationContext(), "AD_INTERSTITIAL_TIMER");
        if (!TextUtils.isEmpty(interiim) && interiim.contains(";")) {
            String[] timerS = interiim.split(";");
            sameInterval = Integer.parseInt(timerS[0]) * 1000;
            if (timerS.length > 1) {
                lastInterval = Integer.parseInt(timerS[1]) * 1000;
            }
        }
    }


}
