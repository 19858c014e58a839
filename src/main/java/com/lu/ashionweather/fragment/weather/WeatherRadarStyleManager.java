/*
 * Picks the weather radar style from an ad campaign and keeps it in shared preferences.
 * requestBeiye loads ads only when the stored switch reads "on". The first returned MediaInfo is
 * kept on the instance, and its screen ad word becomes the stored style if it contains "&",
 * otherwise DEFAULT_STYLE is stored. getRadarStyle reads the stored value back, falling back to
 * the default. The report methods need that kept MediaInfo, so they do nothing until a load has
 * delivered a non-empty list.
 */
package com.lu.ashionweather.fragment.weather;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.ArrayList;

public class WeatherRadarStyleManager {

    private static final String DEFAULT_STYLE = "2&2";

    private static final String WEATHER_RADAR_STYLE = "WEATHER_RADAR_STYLE";

    private static final String WEATHER_PAGE_RADAR_SWITCH = "WEATHER_PAGE_RADAR_SWITCH";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WeatherRadarStyleManager INSTANCE;

    private MediaInfo mediaInfo;

    public static WeatherRadarStyleManager getInstance() {
        if (INSTANCE == null) {
            synchronized (WeatherRadarStyleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WeatherRadarStyleManager();
                }
            }
        }
        return INSTANCE;
    }

    public void requestBeiye() {
        // 雷达样式的格式为“A&B”，不含“&”时使用默认样式
        String isOnOFF = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), WEATHER_PAGE_RADAR_SWITCH, "");
        // Any value other than exactly "on", including the empty default for a missing key, skips
        // the request.
        if (!"on".equals(isOnOFF)) {
            // 开关是off
            return;
        }

        AdService adService = new AdService(BaseApplication.getContext());
        adService.setTargetName("全国雨雪雷达图样式");
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                // 如果拉取广告失败
                doResult(null);
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfo) {
                // 如果拉取广告成功
                doResult(mediaInfo);
            }
        });
        adService.loadAd("YOUR_APP_ID", "100323", "YOUR_AD_TOKEN");
    }

    /**
     * A null or empty list, as loadFailed passes, leaves both the stored style and mediaInfo
     * unchanged.
     */
    private void doResult(ArrayList<MediaInfo> mediaInfoList) {
        if (mediaInfoList != null && mediaInfoList.size() > 0) {
            mediaInfo = mediaInfoList.get(0);
            String campaignName = MediaInfoAdUtils.getScreenAdWord(mediaInfo);
            // For example, a word "3&1" is saved as is, while "31" stores "2&2" instead.
            if (campaignName.contains("&")) {
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), WEATHER_RADAR_STYLE, campaignName);
            } else {
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), WEATHER_RADAR_STYLE, DEFAULT_STYLE);
            }
        }
    }

    public String getRadarStyle() {
        return SharedPreferenceUtils.getString(BaseApplication.getContext(), WEATHER_RADAR_STYLE, DEFAULT_STYLE);
    }

    /**
     * Only the first call to each report method with a kept MediaInfo sends a report, because
     * these flags are set and never cleared on the singleton.
     */
    private boolean ShowReported = false;
    private boolean ClickReported = false;


    public void showReportBeiYe() {
        if (mediaInfo != null && !ShowReported) {
            AdServieReport.showReportBeiYe(mediaInfo);
            ShowReported = true;
        }
    }

    public void clickReportBeiye() {
        if (mediaInfo != null && !ClickReported) {
            AdServieReport.clickReportBeiYe(mediaInfo, null);
            ClickReported = true;
        }
    }
}
