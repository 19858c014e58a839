/*
 * Loads the icon ad in the middle of the weather page's right side through BannerAd rather than
 * the base class's loader, so the base state and isCanRefresh play no part here. On success, the
 * returned slot title and ControlRequestChannelAd's flags decide whether the icon is shown or the
 * icon and its container are hidden. Old users also get a red dot over the icon; a click clears
 * it, and the dismissal time is saved in SharedPreferences for the next check.
 */
package com.lu.ashionweather.ads.weatherpager.loadAd;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.ControlRequestChannelAd;
import com.lu.figerflyads.utils.MediaInfoAdUtils;

import java.util.Date;

class WeatherPageRightMiddelSideIconAd extends WeatherPageAd {

    /**
     * Set on each successful show and false until then, so clicks before the first success leave
     * the red dot alone.
     */
    private boolean isOldUser;
    private NativeAdsInfo middleAdNativeAdsInfo;

    private ViewGroup rootView;
    private ImageView secondSmallAdView;//右侧广告位

    public static String rightMiddleLocation = "天气首页右中部广告位";
    private View redHot;
    /**
     * SharedPreferences key holding the time the red dot was last dismissed.
     */
    private final String KEY_MIDDLE_READ_HOT = "KEY_MIDDLE_READ_HOT";


    public WeatherPageRightMiddelSideIconAd(Activity activity) {
        super(activity);
    }

    // 加载右边中间广告
    public void loadAd(final ViewGroup rightMiddleAd) {
        // Each call rebinds the views from the new container and builds a new parameter and info,
        // so the callbacks act on the last container passed.
        rootView = rightMiddleAd;
        secondSmallAdView = rightMiddleAd.findViewById(R.id.iv_small_ad2);
        redHot = rootView.findViewById(R.id.icon_redHot_small_ad2);

        AdParameter middleAdParamter = AdParameterUtils.getWeatherRightMiddleAdParamter();
        middleAdParamter.uMengClickId = "home_right_side_click_002";
        middleAdParamter.uMengClickKey = "天气模块侧边广告位2";
        middleAdParamter.locationName = rightMiddleLocation;
        middleAdNativeAdsInfo = getMiddleAdNativeAdsInfo();

        BannerAd bannerAd = new BannerAd();
        bannerAd.load(activity, middleAdParamter, middleAdNativeAdsInfo, null, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadSuccess(MediaInfo mediaInfo) {
                String parameterSlot = MediaInfoAdUtils.getScreenAdTitle(mediaInfo);
                // 微信小程序以外的自定义广告位配置校验
                if (!TextUtils.isEmpty(parameterSlot) && parameterSlot.startsWith("aishangtianqi_")) {
                    if (!parameterSlot.startsWith("aishangtianqi_wxminiprogram")) {
                        if (ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()) {
                            showMiddleAdView();
                        } else {
                            if (!ControlRequestChannelAd.getInstance().isRequestFullVideoGdt() || parameterSlot.equals("aishangtianqi_toutiao_fullscreen") ||
                                    parameterSlot.equals("aishangtianqi_toutiao_fullscreen_muban")) {
                                secondSmallAdView.setVisibility(View.GONE);
                                rootView.setVisibility(View.GONE); //同时隐藏根布局
                            } else {
                                showMiddleAdView();
                            }
                        }
                    } else {
                        showMiddleAdView();
                    }
                } else {
                    showMiddleAdView();
                }
            }

            @Override
            public void loadFailed() {
            }
        }, new OnClickListener<MediaInfo>() {
            @Override
            public void onClick(MediaInfo mediaInfo) {
                // Clicking clears the dot only for old users, which also records the dismissal
                // time.
                if (isOldUser)
                    setMiddleRedHotIsVisisble(false);
            }
        }, rightMiddleLocation, null, false);

    }


    /**
     * Only the image, root and page name are bound, so there is no text view for size changes to
     * reach.
     */
    private NativeAdsInfo getMiddleAdNativeAdsInfo() {
        NativeAdsInfo adsInfo = new NativeAdsInfo();
        adsInfo.setFirstImageView(secondSmallAdView);
        adsInfo.setRootViewRelativeLayout(rootView);
        adsInfo.setPageName(rightMiddleLocation);
        return adsInfo;
    }

    // 显示右侧中间的小广告
    private void showMiddleAdView() {
        secondSmallAdView.setVisibility(View.VISIBLE);
        // Old-user status is recomputed on each successful show rather than kept for the object's
        // life.
        isOldUser = !NewUserConfigUtils.isNewUserByNewUserDay();
        if (isOldUser) //老用户 显示 红点
            setMiddleRedHotIsVisisble(true);

    }

    // 设置右侧中间广告小红点显示
    private void setMiddleRedHotIsVisisble(boolean isVisisble) {
        if (isVisisble && redHot != null) {
            // The dot is raised only on the default city's page, and not again while it is already
            // visible.
            if (AppConstant.StaticVariable.currentCityIndex == AppConstant.StaticVariable.defaultCityIndex) {
                if (redHot.getVisibility() != View.VISIBLE) {
                    // DateUtils.isBeforeToday, applied to the stored dismissal time (read as 0
                    // when nothing was saved), decides whether the dot may return.
                    boolean isNew = DateUtils.isBeforeToday(new Date(SharedPreferenceUtils.getLong(MyApplication.getContextObject(), KEY_MIDDLE_READ_HOT, 0)));
                    if (isNew)
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                redHot.setVisibility(View.VISIBLE);
                            }
                        }, 700);
                }
            }
        } else {
            // Hiding saves the current time, which the check above reads before the dot may be
            // shown again.
            if (redHot.getVisibility() == View.VISIBLE) {
                redHot.setVisibility(View.GONE);
                SharedPreferenceUtils.saveLong(MyApplication.getContextObject(), KEY_MIDDLE_READ_HOT, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void changeAdtextSize() {
    }

}
