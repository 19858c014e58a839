/*
 * Base class for one ad slot on the weather page; it tracks the slot's load state and the time of
 * its last close. Subclasses build a NativeAdsInfo and call loadAd, which marks the slot loading,
 * applies the text size, registers load and close callbacks on an AdLoader and only then starts
 * it. Those callbacks move the state to success, failed or closed, show or hide the slot's root,
 * and then call the showAd or hideAd hook. isCanRefresh reads the state and the close time to
 * decide whether the slot may load again.
 */
package com.lu.ashionweather.ads.weatherpager.loadAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.Utils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.ViewUtils;

abstract class WeatherPageAd {

    protected Activity activity;

    /**
     * adStatus starts at DEFAULT_STATUS and is changed only through setStatus or setDefaultStatus.
     */
    private final int DEFAULT_STATUS = -1;
    private final int LOADING_STATUS = 1;
    private final int LOAD_FAILED_STATUS = 2;
    private final int LOAD_SUCCESS_STATUS = 3;
    private final int CLOSE_STATUS = 4;

    private int adStatus = DEFAULT_STATUS;
    /**
     * Wall-clock time of the last close click, compared against the wait passed to isCanRefresh.
     */
    protected long closeTimer;

    public WeatherPageAd(Activity activity) {
        this.activity = activity;
    }

    // 如果是强制刷新的执行逻辑
    public boolean isCanRefresh(boolean forceRefresh, long destroyrefreshTiem) {
        // 判断时候可以刷新显示
        if (forceRefresh)
            return adStatus != LOADING_STATUS && (adStatus != CLOSE_STATUS || (System.currentTimeMillis() - closeTimer) >= destroyrefreshTiem);

        // 如果是默认状态
        if (adStatus == DEFAULT_STATUS)
            return true;

        // 如果是关闭状态
        if (adStatus == CLOSE_STATUS) {
            // A wait below 1 ms keeps a closed slot shut unless a refresh is forced. Otherwise the
            // slot reopens once the wait has passed: closed at T with a wait of 60000, it gives
            // false at T+30000 and true from T+60000.
            if (destroyrefreshTiem < 1)
                return false;
            else
                return (System.currentTimeMillis() - closeTimer) >= destroyrefreshTiem;
        }

        // Without force, loading, failed and successful slots are never refreshed. With force,
        // only a loading slot or a closed one still inside its wait is refused.
        return false;
    }

    // 把广告的状态更新为默认状态
    public void setDefaultStatus() {
        adStatus = DEFAULT_STATUS;
    }


    protected void loadAd(ViewGroup adRootView, NativeAdsInfo nativeAdsInfo, AdParameter parameter, String logLocation) {
        if (activity != null) {
            // The state is set to loading before the request starts, so a forced isCanRefresh
            // refuses a second load until a callback moves the state on.
            setStatus(LOADING_STATUS);
            changeAdtextSize(nativeAdsInfo);

            // The same nativeAdsInfo fills two constructor arguments. Both listeners are attached
            // before loader() is called at the end of this branch.
            AdLoader bannerAd = new AdLoader(activity, adRootView, parameter, nativeAdsInfo, nativeAdsInfo, logLocation);
            bannerAd.setOnLoadAdListener(new OnLoadAdListener<MediaInfo>() {
                @Override
                public void loadFailed() {
                    loadAdFailed(adRootView, nativeAdsInfo);
                }

                @Override
                public void loadSuccess(MediaInfo mediaInfo) {
                    loadAdSuccess(adRootView, nativeAdsInfo);
                }
            });

            // getDelteView must be non-null because its listener is set unconditionally. Repeated
            // taps within the fast-click guard are ignored.
            nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick())
                        return;
                    clickCloseAd(adRootView, nativeAdsInfo);
                }
            });
            //加载
            bannerAd.loader();
        } else {
            // With no activity, nothing is requested and the container is hidden instead.
            ViewUtils.setVisibility(adRootView, View.GONE);
        }
    }

    // 加载广告失败
    private void loadAdFailed(ViewGroup adRootView, NativeAdsInfo nativeAdsInfo) {
        setStatus(LOAD_FAILED_STATUS);
        // A passed container is hidden; otherwise the info's own root layout is hidden, which is
        // the path taken by slots that pass a null container.
        if (adRootView != null)
            adRootView.setVisibility(View.GONE);
        else if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null)
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        hideAd();
    }

    // 加载广告成功
    private void loadAdSuccess(ViewGroup adRootView, NativeAdsInfo nativeAdsInfo) {
        setStatus(LOAD_SUCCESS_STATUS);

        if (adRootView != null) {
            adRootView.setVisibility(View.VISIBLE);
        } else if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
        }
        showAd();
    }

    // 点击关闭广告
    private void clickCloseAd(ViewGroup adRootView, NativeAdsInfo nativeAdsInfo) {
        // Recording closeTimer here starts the wait that isCanRefresh checks before the slot may
        // load again.
        setStatus(CLOSE_STATUS);
        closeTimer = System.currentTimeMillis();
        if (adRootView != null) {
            adRootView.setVisibility(View.GONE);
            // 保存一个标记,表示用户点击了 X 删除了这个广告
            Utils.setClickCloseAdViewTag(adRootView);

        } else if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
        hideAd();
    }

    private void setStatus(int status) {
        this.adStatus = status;
    }

    /**
     * SMALL and MIDDLE both map to 16, LARGE to 18 and MAX to 20, applied to the description and
     * vertical description views. Any other type, or a null info, leaves the sizes unchanged.
     */
    protected void changeAdtextSize(NativeAdsInfo adsInfo) {
        if (adsInfo != null) {
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(adsInfo.getDescriptionView(), adsInfo.getVerticalDes());
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(adsInfo.getDescriptionView(), adsInfo.getVerticalDes());
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(adsInfo.getDescriptionView(), adsInfo.getVerticalDes());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Subclasses pass their stored info to the overload above, so the current size is reapplied
     * without reloading.
     */
    public abstract void changeAdtextSize();

    // 广告隐藏时由子类处理
    protected void hideAd() {
    }

    /**
     * Both hooks run after the status and visibility changes, so overrides see the final state.
     */
    protected void showAd() {
    }


}
