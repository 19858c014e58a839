/*
 * Decides when each ad slot on a weather page is loaded, hidden or cleared, driven by page
 * lifecycle calls, scroll positions and event-bus messages. init captures the fragment, activity
 * and layout limits and subscribes to events; bindTopViews and bindBottomViews then supply the
 * containers and anchor views that everything else reads. loadAds and onScroll are the two main
 * entry points: both return early when ads are blocked or networkAvailable is false, then check
 * each slot's container, closed tag, readiness and screen position before calling a per-slot load
 * method that creates its ad object on first use. A main-looper Handler retries checks under codes
 * 1, 2 and 3 until views are bound or visible, and per-slot pending flags let each suppressed-slot
 * report fire at most once per manager.
 */
package app.home.ads;

import android.app.Activity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.weather.AbsWeatherFragment;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.view.AdRelativeLayoutContainer;
import com.lu.textsize.TextSizeManager;

import ads.control.AdHelper;
import ads.control.ModuleDisplayControl;
import ads.control.VpnAdState;
import app.receiver.ConfigEvents;
import app.weather.ui.OpenAppAdControl;
import app.util.NetworkUtils;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.ViewUtils;

public class WeatherAdManager {
    /**
     * Also the event-bus key subscribed in registerListeners; a message equal to
     * MiddleReadBannerAd.pageName hides middleReadContainer.
     */
    public static String TAG = "HideRightMidleAd";

    /**
     * Taken from the fragment in init and passed to every ad object's constructor.
     */
    public Activity activity;
    /**
     * Polled by checkCardVisible; the right-top ad is loaded only once this card area is visible.
     */
    public ViewGroup cardContainer;
    //顶部banner广告
    public RelativeLayout topBannerContainer;
    /**
     * Paired with topBannerContainer in the isAdAreaVisible calls made for the top slot.
     */
    public View topAnchorView;
    //右侧顶部卡片广告
    public ViewGroup rootContainer;
    //右侧下边卡片广告
    public ViewGroup middleReadContainer;
    /**
     * Created in loadRightTopAd and bound to rootContainer; loadAds calls loadRightTopAd only
     * while this is still null.
     */
    public SideBannerAd sideBannerAd;
    //中下部明日天气广告
    public View tomorrowAnchorView;
    /**
     * Null until bindTopViews runs; loadAds and checkTomorrowAd keep re-posting code 2 every 100
     * ms while it is null.
     */
    public ViewGroup tomorrowContainer;
    /**
     * Used only when the text size is MAX; at other sizes hourlyAd serves the same place and the
     * two containers are never filled together.
     */
    public ForecastBannerAd tomorrowAd;
    //中下部小时预报广告
    public View hourlyAnchorView;
    public ViewGroup hourlyContainer;
    /**
     * Filled when the text size is not MAX; it is cleared whenever the tomorrow slot takes over.
     */
    public ForecastBannerAd hourlyAd;
    //底下多天预报广告
    public View multiDayAnchorView;
    public ViewGroup multiDayContainer;
    public SingleBannerAd multiDayAd;
    public View lifeIndexAnchorView;
    //底下天气生活指数广告
    public ViewGroup lifeIndexContainer;
    public LifeIndexBannerAd lifeIndexAd;
    /**
     * Read only for log output here.
     */
    public int pageIndex;//天气界面Fragment索引

    /**
     * Screen y limit: in onScroll the tomorrow anchor must sit above it. It is also passed to
     * every ad object's constructor and reset.
     */
    public int topLimitY;
    /**
     * Passed to the ad objects on creation and on reset, together with scale and topLimitY.
     */
    public int marginX;
    /**
     * Besides being passed to the ad objects, it decides through DeviceUtils.isSmallRatio which
     * background style applyBackgrounds uses.
     */
    public float scale;
    /**
     * Always topLimitY plus 100dp, recomputed in init and in updateLayoutParams; the hourly,
     * multi-day and life-index anchors must lie above it.
     */
    public int bottomLimitY;//触发加载广告的屏幕高度
    public AbsWeatherFragment weatherFragment;
    /**
     * Set by onCityChanged and consumed once by loadAds, which then posts code 1 to reload the
     * right-top ad.
     */
    public boolean cityChanged;
    /**
     * Reused buffer for getLocationOnScreen in onScroll; index 1 holds the y coordinate, and each
     * slot's check overwrites it.
     */
    public int[] screenLocation = new int[2];

    public boolean pageActive = false;//天气界面的fragment当前是否可见
    public boolean focused;//天气界面的fragment当前是否获取焦点可见
    /**
     * Read only in onResume, where true makes the page count as focused.
     */
    public boolean resumePending;//天气界面的fragment当前是否需要刷新

    public boolean weatherTabSelected = true;//当前Tab页面是天气类型是否选中
    /**
     * Starts false, so loadAds and onScroll do nothing until onVisibilityChanged or onPause sets
     * it.
     */
    public boolean networkAvailable;//网络是否连接可用
    /**
     * Handed to the top loader's showAd in loadTopBanner; checkCardVisible sets it true only for
     * the duration of its loadRightTopAd call.
     */
    public boolean fromScrollCheck = false;//标记当前加载是否由定时检测触发


    /**
     * Created lazily by loadTopBanner, before the part-click and suppression checks, so it exists
     * after the first call even if the slot is then hidden.
     */
    public BannerAdController topAdLoader;
    /**
     * Created and loaded once; after that loadMiddleReadAd does nothing more for this slot.
     */
    public MiddleReadBannerAd middleReadAd;

    //广告展示控制开关切换，只上报一次展示数据，防止反复多次上报
    public boolean topReportPending = true;
    /**
     * Each flag pairs with one OpenAppAdControl report call and is cleared just before that call,
     * so later checks skip the report.
     */
    public boolean rightTopReportPending = true;
    public boolean rightMiddleReportPending = true;
    public boolean hourBottomReportPending = true;
    public boolean multiDayReportPending = true;
    public boolean lifeReportPending = true;

    public void onDestroy(){

    }

    //界面刷新的消息监听
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 2 waits for tomorrowContainer to be bound, code 1 polls the card area and code
            // 3 polls the hourly anchor; each check method may post its own code again, forming a
            // retry loop that runs until its condition is met or cancelPendingMessages clears the
            // queue.
            if (msg.what == 2) {//检测是否加载明日底部广告
                checkTomorrowAd();
            } else if (msg.what == 1) {//检测是否加载右侧顶部卡片广告
                checkCardVisible();

            } else if (msg.what == 3) {
                checkHourlyAnchor();

            }
        }
    };

    //切换tab页面后检查广告是否可见
    private void onHiddenChanged(Boolean hidden) {
        // checkHourlyAnchor does nothing when this is false, so hiding the tab ends the code-3
        // retry loop at its next run.
        weatherTabSelected = !hidden;
        if (BaseApplication.isInitialized()){
            Logger.info("\u5929\u6c14\u754c\u9762 \u6536\u5230\u4e3b\u754c\u9762tab\u5207\u6362\u6d88\u606f \u5f53\u524d\u662f\u5426\u662f\u5929\u6c14tab " + weatherTabSelected);
        }
        checkHourlyAnchor();
    }

    //VIP会员状态有变化，会员状态下则不显示广告
    private void onVipStatusChanged(String s) {
        // The string payload is not read; updateAdsForVip takes the current state from VpnAdState.
        updateAdsForVip();
    }

    /**
     * The ad object is created with the layout values current at that moment; later changes reach
     * it only through reset.
     */
    public void loadLifeIndexAd() {
        if (lifeIndexAd == null) {
            lifeIndexAd = new LifeIndexBannerAd(activity, scale, marginX, topLimitY);
        }
        lifeIndexAd.loadAd(lifeIndexContainer);
    }
    /**
     * When ads are allowed, only middleReadContainer is made visible here and the bottom ad
     * objects that exist are reset; other containers keep their visibility until a later load
     * changes it.
     */
    public final void updateAdsForVip() {
        if (!VpnAdState.getInstance().shouldBlockAdsWith(false)) {
            //不是VIP会员，则加载广告，恢复之前缓存或保存在内存中的广告数据清空大小
            ViewUtils.setVisibilityIfChanged(middleReadContainer, View.VISIBLE);
            if (tomorrowAd != null) {
                tomorrowAd.reset(scale, marginX, topLimitY);
            }
            if (hourlyAd != null) {
                hourlyAd.reset(scale, marginX, topLimitY);
            }
            if (multiDayAd != null) {
                multiDayAd.reset(scale, marginX, topLimitY);
            }
            if (lifeIndexAd!= null) {
                lifeIndexAd.reset(scale, marginX, topLimitY);
            }
        } else {
            //VIP会员，隐藏所有广告位
            ViewUtils.setVisibilityIfChanged(topBannerContainer, View.GONE);
            ViewUtils.setVisibilityIfChanged(rootContainer, View.GONE);
            ViewUtils.setVisibilityIfChanged(middleReadContainer, View.GONE);
            ViewUtils.setVisibilityIfChanged(tomorrowContainer, View.GONE);
            ViewUtils.setVisibilityIfChanged(hourlyContainer, View.GONE);
            ViewUtils.setVisibilityIfChanged(multiDayContainer, View.GONE);
            ViewUtils.setVisibilityIfChanged(lifeIndexContainer, View.GONE);

        }
    }

    /**
     * Called on text-size changes, to move the shared bottom slot between the tomorrow container
     * (MAX size) and the hourly container, then refresh the other ads that exist.
     */
    public final void refreshVisibleAds() {
        if (VpnAdState.getInstance().shouldBlockAdsWith(false)) {
            return;
        }

        // While this slot is suppressed, both containers are emptied, whatever the text size.
        if (OpenAppAdControl.getInstance().isHourBottomShown()){//小时预报和明日天气广告位不显示广告
            clearHourlyContainer();
            clearTomorrowContainer();
        } else if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
            // Hourly is cleared first so only the tomorrow container can hold this slot; when the
            // tomorrow area is not yet visible, the next onScroll loads it.
            if (tomorrowAnchorView != null) {
                clearHourlyContainer();
                if (isAdAreaVisible(tomorrowAnchorView,tomorrowContainer)) {
                    Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f53\u524d\u662f\u5927\u5b57\u4f53 \u5e7f\u544aview\u53ef\u89c1 \u5f00\u59cb\u52a0\u8f7d\u4eca\u660e\u5929\u6c14\u5e95\u90e8\u5e7f\u544a");
                    loadTomorrowAd();
                }else {
                    Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f53\u524d\u662f\u5927\u5b57\u4f53 \u5e7f\u544aview\u4e0d\u53ef\u89c1 \u8bbe\u7f6e\u6eda\u52a8\u53ef\u89c1\u65f6\u52a0\u8f7d");
                }
            }
        } else {
            // Runs only while the tomorrow container is showing, that is, when leaving the MAX
            // layout; it is emptied before the hourly ad is tried.
            if (tomorrowContainer != null && tomorrowContainer.getVisibility() == View.VISIBLE) {
                clearTomorrowContainer();
                if (isAdAreaVisible(hourlyAnchorView,hourlyContainer)) {
                    Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f53\u524d\u662f\u975e\u5927\u5b57\u4f53 \u5e7f\u544aview\u53ef\u89c1 \u5f00\u59cb\u52a0\u8f7d\u5c0f\u65f6\u5e95\u90e8\u5e7f\u544a");
                    loadHourlyAd();
                }else {
                    Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f53\u524d\u662f\u975e\u5927\u5b57\u4f53 \u5e7f\u544aview\u4e0d\u53ef\u89c1 \u8bbe\u7f6e\u6eda\u52a8\u53ef\u89c1\u65f6\u52a0\u8f7d");
                }
            }
        }
        // These three are refreshed even when neither branch above loaded anything.
        if (sideBannerAd != null) {
            sideBannerAd.updateLayout();
        }
        if (multiDayAd != null) {
            multiDayAd.refresh();
        }
        if (lifeIndexAd != null) {
            lifeIndexAd.refresh();
        }
    }



    /**
     * Drops every pending code 1, 2 and 3 message, which stops all three retry loops.
     */
    public void cancelPendingMessages() {
        if (uiHandler!= null){
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void onPause() {
        pageActive =false;
        // Samples the connection here so the next loadAds after resume knows whether to run.
        networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
    }

    public void recheckVisibleAds() {
        checkHourlyAnchor();
    }

    public void onResume() {
        // Must be set before loadAds, because the check methods it may trigger through the Handler
        // only act while pageActive is true.
        pageActive = true;
        if (resumePending) {
            setFocused(true);
        }
        loadAds();
    }

    /**
     * Steps run in order: block and network checks, a wait until tomorrowContainer is bound,
     * city-change handling, the top banner, the right-top and middle ads, then the bottom slots.
     * Each bottom slot loads only when its container exists, is not tagged closed, its ad is new
     * or canShow(true), and its area is visible.
     */
    public void loadAds() {
        if (VpnAdState.getInstance().shouldBlockAdsWith(false)) {
            return;
        }
        if (!networkAvailable) {
            return;
        }
        if (tomorrowContainer == null) {
            if (BaseApplication.isInitialized() ){
                Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f53\u524d\u754c\u9762\u4eca\u660e\u5929\u6c14\u5e95\u90e8\u5e7f\u544aView\u4e3anull \u5ef6\u65f6\u53d1\u9001\u6d88\u606f\u76d1\u542c\u662f\u5426\u52a0\u8f7d\u9876\u90e8\u548c\u53f3\u9876\u90e8\u5e7f\u544a \u9875\u9762\u7d22\u5f15" +pageIndex);
            }
            // Removing first keeps a single code-2 message pending; no slot loads until binding
            // ends this wait.
            uiHandler.removeMessages(2);
            uiHandler.sendEmptyMessageDelayed(2, 100L);
            return;
        }
        //如果城市变化，则发送消息刷新右侧卡片广告
        if (cityChanged) {
            if (BaseApplication.isInitialized() ){
                Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f53\u524d\u754c\u9762\u57ce\u5e02\u53d1\u751f\u53d8\u5316 \u53d1\u9001\u6d88\u606f\u5237\u65b0\u9876\u90e8\u548c\u53f3\u9876\u90e8\u5e7f\u544a \u9875\u9762\u7d22\u5f15" +pageIndex );
            }
            // Cleared before posting so repeated loadAds calls queue only one reload; focused is
            // forced true because checkCardVisible loads only when focused.
            cityChanged = false;
            focused = true;
            uiHandler.sendEmptyMessage(1);
        }
        //顶部广告可见且需要刷新时重新加载广告
        if (topAdLoader!= null) {
            boolean isTopVisible = isAdAreaVisible(topBannerContainer,topAnchorView);
            // A top ad that already exists is shown again only when its area is visible and
            // isAdReady(true) reports it is due.
            if (isTopVisible && topAdLoader.isAdReady(true)) {
                if (BaseApplication.isInitialized() ){
                    Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u9876\u90e8\u5e7f\u544a\u5173\u95ed\u540e\u8d85\u8fc7\u4e00\u5b9a\u7684\u65f6\u95f4 \u8be5\u5e7f\u544a\u4f4d\u518d\u6b21\u53ef\u89c1\u9700\u8981\u5237\u65b0 \u9875\u9762\u7d22\u5f15" + pageIndex);
                }
                loadTopBanner();
            }

        }
        if (topAdLoader == null) {
            loadTopBanner();

        }
        if (sideBannerAd == null) {
            loadRightTopAd();
        }
        // Called every time; the method itself stops after the middle ad has been created once.
        loadMiddleReadAd();
        // MAX text size places the ad under the tomorrow section; other sizes use the hourly
        // section instead.
        if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
            if (tomorrowContainer != null && !AdHelper.isAdViewClosed(tomorrowContainer)) {
                if (tomorrowAd == null || tomorrowAd.canShow(true)) {
                    if (isAdAreaVisible(tomorrowAnchorView ,tomorrowContainer)) {
                        // When suppressed, both containers of the pair are hidden and the report
                        // is sent once.
                        if (OpenAppAdControl.getInstance().isHourBottomShown()){//小时预报和明日天气广告位不显示广告
                            ViewUtils.setVisibilityIfChanged(tomorrowContainer, View.GONE);
                            ViewUtils.setVisibilityIfChanged(hourlyContainer, View.GONE);
                            if (hourBottomReportPending){
                                hourBottomReportPending = false;
                                OpenAppAdControl.reportHourBottomAd();
                            }
                            Logger.info("\u591a\u6b21\u6253\u5f00App \u4e0d\u52a0\u8f7d\u5c0f\u65f6\u9884\u62a5\u5e95\u90e8\u5e7f\u544a");
                        }else {
                            Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u5237\u65b0 \u4eca\u660e\u5929\u6c14\u5e95\u90e8\u5e7f\u544a");
                            clearHourlyContainer();
                            loadTomorrowAd();
                        }
                    }
                }
            }
        } else {
            if (hourlyContainer != null && !AdHelper.isAdViewClosed(hourlyContainer)) {
                if (hourlyAd == null || hourlyAd.canShow(true)) {
                    // Unlike the tomorrow branch, suppression here is decided before the
                    // visibility check, so the pair is hidden even when it is off screen.
                    if (OpenAppAdControl.getInstance().isHourBottomShown()){//小时预报和明日天气广告位不显示广告
                        ViewUtils.setVisibilityIfChanged(tomorrowContainer, View.GONE);
                        ViewUtils.setVisibilityIfChanged(hourlyContainer, View.GONE);
                        if (hourBottomReportPending){
                            hourBottomReportPending = false;
                            OpenAppAdControl.reportHourBottomAd();
                        }
                        Logger.info("\u591a\u6b21\u6253\u5f00App \u4e0d\u52a0\u8f7d\u5c0f\u65f6\u9884\u62a5\u5e95\u90e8\u5e7f\u544a");
                    }else {
                        clearTomorrowContainer();
                        if (isAdAreaVisible(hourlyAnchorView,hourlyContainer)) {
                            Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u5237\u65b0 \u5c0f\u65f6\u9884\u62a5\u5e95\u90e8\u5e7f\u544a");
                            loadHourlyAd();
                        }
                    }
                }
            }
        }
        // The multi-day and life-index slots follow the same pattern, each with its own
        // suppression check and report flag.
        if (multiDayContainer != null && !AdHelper.isAdViewClosed(multiDayContainer)) {
            if (multiDayAd == null || multiDayAd.canShow(true)) {
                if (isAdAreaVisible(multiDayAnchorView,multiDayContainer)) {
                    if (OpenAppAdControl.getInstance().isMultiBottomShown()){//多天预报广告位不显示广告

                        ViewUtils.setVisibilityIfChanged(multiDayContainer, View.GONE);
                        if (multiDayReportPending){
                            multiDayReportPending = false;
                            OpenAppAdControl.reportMultiBottomAd();
                        }
                        Logger.info("\u591a\u6b21\u6253\u5f00App \u4e0d\u52a0\u8f7d\u591a\u5929\u9884\u62a5\u5e95\u90e8\u5e7f\u544a");
                    }else {
                        Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u5237\u65b0 \u591a\u5929\u9884\u62a5\u5e95\u90e8\u5e7f\u544a");
                        loadMultiDayAd();
                    }
                }
            }
        }
        if (lifeIndexContainer != null && !AdHelper.isAdViewClosed(lifeIndexContainer)) {
            if (lifeIndexAd== null || lifeIndexAd.canShow(true)) {
                if (isAdAreaVisible(lifeIndexAnchorView,lifeIndexContainer)) {
                    if (OpenAppAdControl.getInstance().isLifeBottomShown()){//生活指数广告位不显示广告

                        ViewUtils.setVisibilityIfChanged(lifeIndexContainer, View.GONE);
                        if (lifeReportPending){
                            lifeReportPending = false;
                            OpenAppAdControl.reportLifeBottomAd();
                        }
                        Logger.info("\u591a\u6b21\u6253\u5f00App \u4e0d\u52a0\u8f7d\u751f\u6d3b\u6307\u6570\u5e95\u90e8\u5e7f\u544a");
                    }else {
                        Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u5237\u65b0 \u751f\u6d3b\u6307\u6570\u5e95\u90e8\u5e7f\u544a");
                        loadLifeIndexAd();
                    }
                }
            }
        }

    }

    /**
     * Example: topLimitY 1800 at density 3 gives bottomLimitY 2100. resetAllAds(false) resets and
     * empties the existing bottom slots without tagging them closed; onResume then reloads them if
     * the page is active.
     */
    public void updateLayoutParams(float scale, int marginX, int topLimitY) {
        this.scale = scale;
        this.marginX = marginX;
        this.topLimitY = topLimitY;
        this.bottomLimitY = topLimitY + DeviceUtils.dpToPx(100.0F);
        if (topAdLoader!= null) {
            topAdLoader.setScale(scale, marginX, topLimitY);
        }
        resetAllAds(false);
        applyBackgrounds();
        if (pageActive) {
            onResume();
        }
    }

    /**
     * The container must be non-null; the callers check this. With isVip true the closed tag is
     * set, which the isAdViewClosed checks in loadAds and onScroll read.
     */
    public final void resetContainer(ViewGroup mLayoutAdView, boolean isVip) {
        mLayoutAdView.removeAllViews();
        if (isVip) {
            AdHelper.markCloseTag(mLayoutAdView);
        }

        ViewUtils.setVisibilityIfChanged(mLayoutAdView, View.GONE);
        enableScaleY(mLayoutAdView);

    }
    /**
     * Null-safe, so slots that are not bound are skipped.
     */
    public final void setContainerBackground(ViewGroup container) {
        if (container != null) {
            container.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_weather_ads));
        }
    }
    public final void setContainerColor(ViewGroup container, int color) {
        if (container != null) {
            container.setBackgroundColor(color);
        }
    }
    /**
     * rootContainer is used without a null check, so bindTopViews must run before bindBottomViews
     * or updateLayoutParams reach this.
     */
    public final void applyBackgrounds() {
        if (DeviceUtils.isSmallRatio(scale)) {
            setContainerBackground(tomorrowContainer);
            setContainerBackground(hourlyContainer);
            setContainerBackground(multiDayContainer);
            setContainerBackground(lifeIndexContainer);
            rootContainer.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_alpha_24));
        } else {
            // With eight hex digits parseColor reads AARRGGBB, so this is a dark color with alpha
            // 0x33, about 20% opacity.
            int mask = Color.parseColor("#33000010");
            setContainerColor(tomorrowContainer, mask);
            setContainerColor(hourlyContainer, mask);
            setContainerColor(multiDayContainer, mask);
            setContainerColor(lifeIndexContainer, mask);
            rootContainer.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_alpha_20));

        }
    }


    /**
     * isVip true comes from onCityChanged: it pauses the top ad and tags each reset container
     * closed. Only slots whose ad object and container both exist are touched.
     */
    public final void resetAllAds(boolean isVip) {
        if (topAdLoader!= null && isVip) {
            topAdLoader.pauseAd();
        }


        if (tomorrowAd != null && tomorrowContainer != null) {
            tomorrowAd.reset(scale, marginX, topLimitY);
            resetContainer(tomorrowContainer, isVip);
        }
        if (hourlyAd != null && hourlyContainer != null) {
            hourlyAd.reset(scale, marginX, topLimitY);
            resetContainer(hourlyContainer, isVip);
        }
        if (multiDayAd != null && multiDayContainer != null) {
            multiDayAd.reset(scale, marginX, topLimitY);
            resetContainer(multiDayContainer, isVip);
        }
        if (lifeIndexAd != null && lifeIndexContainer != null) {
            lifeIndexAd.reset(scale, marginX, topLimitY);
            resetContainer(lifeIndexContainer, isVip);
        }
    }

    /**
     * Binding tomorrowContainer here is what ends the code-2 wait in loadAds and checkTomorrowAd.
     */
    public void bindTopViews(View view) {
        cardContainer = view.findViewById(R.id.layout_card);
        topBannerContainer = view.findViewById(R.id.main_ad_container);
        topAnchorView = view.findViewById(R.id.tv_open_vip);

        rootContainer = view.findViewById(R.id.layout_ad);
        middleReadContainer = view.findViewById(R.id.layout_right_ad);

        tomorrowAnchorView = view.findViewById(R.id.tv_tomorrow_bottom);
        tomorrowContainer = view.findViewById(R.id.layout_tomorrow_ad);
    }

    /**
     * Ends by applying backgrounds, which needs rootContainer from bindTopViews.
     */
    public void bindBottomViews(View view) {
        hourlyAnchorView = view.findViewById(R.id.tv_hourly_bottom);
        hourlyContainer = view.findViewById(R.id.layout_hour_ad);
        multiDayAnchorView = view.findViewById(R.id.tv_future_bottom);
        multiDayContainer = view.findViewById(R.id.layout_future_ad);
        lifeIndexAnchorView = view.findViewById(R.id.view_holder_life);
        lifeIndexContainer = view.findViewById(R.id.rl_ad);
        applyBackgrounds();
    }

    /**
     * Only AdRelativeLayoutContainer instances are changed; a null or other container is left
     * alone.
     */
    public final void enableScaleY(ViewGroup mLayoutAdView) {

        if (mLayoutAdView!= null && mLayoutAdView instanceof AdRelativeLayoutContainer) {
            AdRelativeLayoutContainer adLayout = (AdRelativeLayoutContainer) mLayoutAdView;
            adLayout.setShowScaleY(true);
        }
    }

    /**
     * The fragment must already be attached, since its activity is captured here.
     * registerListeners ties its subscriptions to the fragment, so they end with it.
     */
    public void init(AbsWeatherFragment iFragment, int pageIndex, float scale, int marginX, int screenTop) {
        this.weatherFragment = iFragment;
        this.activity = iFragment.getActivity();
        this.pageIndex = pageIndex;
        this.scale = scale;
        this.marginX = marginX;
        this.topLimitY = screenTop;
        // Bottom slots trigger up to 100dp below topLimitY. For example, topLimitY 1800 at density
        // 3 gives 1800 + 300 = 2100. updateLayoutParams recomputes it the same way.
        this.bottomLimitY = topLimitY + DeviceUtils.dpToPx(100.0F);
        // Must run after weatherFragment is set, because the fragment is the lifecycle owner of
        // every subscription.
        registerListeners();
    }

    //满足任一条件时标记网络可用，页面可见则刷新广告
    public void onVisibilityChanged(boolean visible, boolean fromOrientation) {
        // The flag is set without checking connectivity; when both arguments are false it is left
        // unchanged.
        if (visible ||  fromOrientation) {
            networkAvailable = true;
            if (pageActive) {
                loadAds();
            }
        }
    }
    //检查右侧卡片区域是否可见，可见则加载右顶部广告，否则间隔500ms检测是否可见，直到可见为止
    public final void checkCardVisible() {
        if (cardContainer != null && cardContainer.getVisibility() == View.VISIBLE) {
            if (BaseApplication.isInitialized() ){
                Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f53\u524d\u754c\u9762\u7d22\u5f15 " + pageIndex + "  \u662f\u5426\u53ef\u89c1 "+pageActive+
                        " \u662f\u5426\u83b7\u53d6\u5230\u7126\u70b9 " + focused +"\u5e7f\u544aview\u662f\u5426\u53ef\u89c1 "+ViewUtils.isVisibleAtLeast(cardContainer,50));
            }
            // Loads only when the page is active and focused and ViewUtils.isVisibleAtLeast passes
            // with 5; otherwise code 1 is posted again after 500 ms. If cardContainer is not
            // visible, nothing is posted and the loop ends.
            if (pageActive && focused && ViewUtils.isVisibleAtLeast(cardContainer,5)) {
                // The flag is raised only for the length of the load call, then cleared.
                fromScrollCheck = true;
                loadRightTopAd();
                fromScrollCheck=false;
            } else {
                uiHandler.sendEmptyMessageDelayed(1, 500L);
            }
        }
    }
    //检查明天天气底部广告view是否已绑定，如果没有则延后100ms再检查，直到view绑定为止
    public final void checkTomorrowAd() {
        // While the page is inactive nothing is posted, so the loop stops; onResume starts it
        // again through loadAds.
        if (pageActive) {
            if (tomorrowContainer == null) {
                uiHandler.removeMessages(2);
                uiHandler.sendEmptyMessageDelayed(2, 100L);
            } else {
                loadAds();
            }
        }
    }
    //检查与今明天气同位置的小时底部广告view是否可见
    public final void checkHourlyAnchor() {
        if (pageActive && weatherTabSelected && hourlyAnchorView != null) {
            // Returning here also skips the re-post, so blocked ads end the code-3 loop.
            if (VpnAdState.getInstance().shouldBlockAdsWith(false)) return;
            uiHandler.removeMessages(3);
            // isShown also needs every ancestor to be visible; until then the check repeats every
            // 350 ms.
            if (hourlyAnchorView.isShown()) {
                Logger.info("\u5929\u6c14\u754c\u9762 View \u68c0\u6d4b\u53ef\u89c1");
                loadAds();
            } else {
                Logger.info("\u5929\u6c14\u754c\u9762 \u5ef6\u8fdf100\u6beb\u79d2\u68c0\u6d4bView\u662f\u5426\u53ef\u89c1");
                uiHandler.sendEmptyMessageDelayed(3, 350L);
            }
        }
    }
    //切换城市后重置广告，重新加载
    public void onCityChanged() {
        cityChanged = true;
        // The top ad is paused and the existing bottom containers are emptied; the next loadAds
        // consumes cityChanged and reloads the right-top ad.
        resetAllAds(true);
    }
    //清除小时预测广告
    public final void clearHourlyContainer() {
        // Removing the views and hiding the container leaves the ad object in place, so a later
        // load reuses it.
        if (hourlyContainer != null) {
            hourlyContainer.removeAllViews();
            hourlyContainer.setVisibility(View.GONE);
        }
    }
    //清除今明天气广告
    public final void clearTomorrowContainer() {
        if (tomorrowContainer != null) {
            tomorrowContainer.removeAllViews();
            tomorrowContainer.setVisibility(View.GONE);
        }
    }

    /**
     * All subscriptions are tied to weatherFragment as lifecycle owner. Text-size changes go to
     * refreshVisibleAds, and messages on TAG hide the middle container for a matching page name.
     */
    public final void registerListeners() {
        LiveEventBus.get("WEATHER_MAINPAGE_ONHIDDENCHANGED", Boolean.class).observe(weatherFragment, this::onHiddenChanged);
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(weatherFragment, this::onVipStatusChanged);
        new ConfigEvents(weatherFragment).observe(null, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
                refreshVisibleAds();
            }
        });
        // 监听控制开关切换
        LiveEventBus.get(TAG, String.class).observe(weatherFragment, new Observer<String>() {
            @Override
            public void onChanged(String pageName) {
                if (middleReadContainer!=null){
                    if (MiddleReadBannerAd.pageName.equals(pageName)) {
                        middleReadContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    /**
     * A null view counts as not gone, so an unbound container does not pass the isGone checks in
     * onScroll.
     */
    public final boolean isGone(View view) {
        return view != null && view.getVisibility() == View.GONE;
    }
    //容器可见时按可见面积是否不少于50%判断，否则判断锚点view是否在屏幕上可见
    public final boolean isAdAreaVisible(View anchor,View container) {
        if (container.getVisibility() == View.VISIBLE) {
            return isVisibleByPercent(container,50);
        } else {
            return anchor!= null && anchor.getGlobalVisibleRect(new Rect());
        }
    }
    /**
     * Example: a 1000x300 view with 1000x160 on screen gives 160000*100 = 16,000,000 >= 50*300000
     * = 15,000,000, so true; with 140 rows on screen 14,000,000 falls short. A zero-size view
     * always gives false.
     */
    public final boolean isVisibleByPercent(View view, int percent) {
        if (view!= null) {
            Rect scrollBounds = new Rect();
            if (!view.getGlobalVisibleRect(scrollBounds)) {
                return false;
            }
            int visibleArea = scrollBounds.height() * scrollBounds.width();
            int viewArea = view.getHeight() * view.getWidth();
            if (viewArea > 0 && visibleArea * 100 >= percent * viewArea) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created once with the current layout values and loaded into hourlyContainer on each call.
     */
    public void loadHourlyAd() {
        if (hourlyAd == null) {
            hourlyAd = new ForecastBannerAd(activity,scale,marginX,topLimitY);
        }
        hourlyAd.loadAd(hourlyContainer);
    }

    /**
     * Same lazy pattern for the multi-day slot.
     */
    public void loadMultiDayAd() {
        if (multiDayAd == null) {
            multiDayAd = new SingleBannerAd(activity,scale,marginX,topLimitY);
        }
        multiDayAd.loadAd(multiDayContainer);
    }


    /**
     * Checks run in order: the part-click switch, then suppression with a one-time report, then a
     * single creation and load.
     */
    public void loadMiddleReadAd() {

        ModuleDisplayControl control = ModuleDisplayControl.getInstance();
        if (control.isPartClickOn()){
            //倍业控制加载广告局部可点击，不加载小图广告
            Logger.info("\u500d\u4e1a\u63a7\u5236\u52a0\u8f7d\u5e7f\u544a\u5c40\u90e8\u53ef\u70b9\u51fb\uff0c\u4e0d\u52a0\u8f7d\u5c0f\u56fe\u5e7f\u544a");
            return;
        }
        if (OpenAppAdControl.getInstance().isRightMiddleShown()){
            Logger.info("\u591a\u6b21\u6253\u5f00App \u4e0d\u52a0\u8f7d\u53f3\u4e2d\u90e8\u5e7f\u544a");
            if (rightMiddleReportPending){
                rightMiddleReportPending = false;
                OpenAppAdControl.reportRightMiddleAd();
            }
            return;
        }
        if (middleReadAd == null) {
            middleReadAd = new MiddleReadBannerAd(activity,scale, marginX, topLimitY);
            middleReadAd.loadAd(middleReadContainer);
        }
    }

    /**
     * Every call that passes the checks binds sideBannerAd to rootContainer again, creating it
     * first if needed.
     */
    public void loadRightTopAd() {
        if (BaseApplication.isInitialized() ){
            Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u52a0\u8f7d\u53f3\u9876\u90e8\u5e7f\u544a \u9875\u9762\u7d22\u5f15 " + pageIndex);
        }
        ModuleDisplayControl control = ModuleDisplayControl.getInstance();
        if (control.isPartClickOn()){
            //倍业控制加载广告局部可点击，不加载小图广告
            Logger.info("\u500d\u4e1a\u63a7\u5236\u52a0\u8f7d\u5e7f\u544a\u5c40\u90e8\u53ef\u70b9\u51fb\uff0c\u4e0d\u52a0\u8f7d\u5c0f\u56fe\u5e7f\u544a");
            return;
        }
        if (OpenAppAdControl.getInstance().isRightTopShown()){
            Logger.info("\u591a\u6b21\u6253\u5f00App \uff0c\u4e0d\u52a0\u8f7d\u53f3\u9876\u90e8\u5e7f\u544a");
            if (rightTopReportPending){
                rightTopReportPending = false;
                OpenAppAdControl.reportRightTopSmallAd();
            }
            return;
        }
        if (sideBannerAd == null) {
            sideBannerAd = new SideBannerAd(activity,scale, marginX, topLimitY);
        }
        sideBannerAd.bindView(rootContainer);
    }

    /**
     * Same lazy pattern as the hourly slot, loading into tomorrowContainer.
     */
    public void loadTomorrowAd() {
        if (tomorrowAd == null) {
            tomorrowAd = new ForecastBannerAd(activity,scale, marginX, topLimitY);
        }
        tomorrowAd.loadAd(tomorrowContainer);
    }

    public void loadTopBanner() {

        if (topAdLoader == null) {
            // Created before the checks, so after the first call loadAds takes its isAdReady path
            // instead of its null path.
            topAdLoader = new BannerAdController(activity,  scale, marginX, topLimitY);
        }
        if (BaseApplication.isInitialized() ){
            Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u52a0\u8f7d\u9876\u90e8\u5e7f\u544a  \u9875\u9762\u7d22\u5f15 " + pageIndex);
        }
        ModuleDisplayControl control = ModuleDisplayControl.getInstance();
        if (control.isPartClickOn()){
            //倍业控制加载广告局部可点击，隐藏顶部广告
            ViewUtils.setVisibilityIfChanged(topBannerContainer, View.GONE);
            return;
        }
        if (OpenAppAdControl.getInstance().isTopShown()){
            ViewUtils.setVisibilityIfChanged(topBannerContainer, View.GONE);
            if (topReportPending){
                topReportPending = false;
                OpenAppAdControl.reportTopSmallAd();
            }
            return;
        }

        // fromScrollCheck is passed through to the top loader.
        topAdLoader.showAd(topBannerContainer, topAnchorView, fromScrollCheck);
    }

    /**
     * The y argument is not read; each slot instead reads its anchor's screen position. A slot
     * loads when its ad does not exist yet, or its container is gone and canShow(false) passes.
     * Example with topLimitY 1800 and bottomLimitY 2100: an hourly anchor at y 1950 qualifies, but
     * a tomorrow anchor at 1950 does not.
     */
    public void onScroll(int y) {
        if (VpnAdState.getInstance().shouldBlockAdsWith(false)) {
            return;
        }
        if (!networkAvailable) {
            return;
        }
        // Here the top banner uses isAdReady(false), where loadAds uses isAdReady(true).
        if (topAdLoader != null && topAdLoader.isAdReady(false) && isAdAreaVisible(topBannerContainer,topAnchorView)) {
            loadTopBanner();
        }
        if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
            if (tomorrowContainer != null && !AdHelper.isAdViewClosed(tomorrowContainer)) {
                if (tomorrowAd == null || (isGone(tomorrowContainer) && tomorrowAd.canShow(false))) {
                    // The anchor is used directly; bindTopViews sets it together with
                    // tomorrowContainer, which is already checked for null.
                    tomorrowAnchorView.getLocationOnScreen(screenLocation);
                    // The anchor must be below the screen top (y > 0) and above topLimitY, both
                    // exclusive.
                    if (screenLocation[1] < topLimitY && screenLocation[1] > 0) {

                        if (OpenAppAdControl.getInstance().isHourBottomShown()){//小时预报和明日天气广告位不显示广告

                            ViewUtils.setVisibilityIfChanged(tomorrowContainer, View.GONE);
                            ViewUtils.setVisibilityIfChanged(hourlyContainer, View.GONE);
                            if (hourBottomReportPending){
                                hourBottomReportPending = false;
                                OpenAppAdControl.reportHourBottomAd();
                            }
                        }else {
                            Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u52a0\u8f7d\u4eca\u660e\u5929\u6c14\u5e95\u90e8\u5e7f\u544a");
                            loadTomorrowAd();
                        }
                    }
                }
            }
        } else {
            if (hourlyContainer != null && !AdHelper.isAdViewClosed(hourlyContainer)) {
                if (hourlyAd == null || (isGone(hourlyContainer) && hourlyAd.canShow(false))) {
                    hourlyAnchorView.getLocationOnScreen(screenLocation);
                    // Bottom slots use the lower limit bottomLimitY, so they start loading up to
                    // 100dp earlier than the tomorrow slot.
                    if (screenLocation[1] < bottomLimitY && screenLocation[1] > 0) {

                        if (OpenAppAdControl.getInstance().isHourBottomShown()){//小时预报和明日天气广告位不显示广告

                            ViewUtils.setVisibilityIfChanged(tomorrowContainer, View.GONE);
                            ViewUtils.setVisibilityIfChanged(hourlyContainer, View.GONE);
                            if (hourBottomReportPending){
                                hourBottomReportPending = false;
                                OpenAppAdControl.reportHourBottomAd();
                            }
                        }else {
                            Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a  \u5f00\u59cb\u52a0\u8f7d\u5c0f\u65f6\u9884\u62a5\u5e95\u90e8\u5e7f\u544a");
                            loadHourlyAd();
                        }
                    }
                }
            }
        }
        if (multiDayContainer != null && !AdHelper.isAdViewClosed(multiDayContainer)) {
            if (multiDayAd == null || (isGone(multiDayContainer) && multiDayAd.canShow(false))) {
                // Set in bindBottomViews together with multiDayContainer.
                multiDayAnchorView.getLocationOnScreen(screenLocation);
                if (screenLocation[1] < bottomLimitY && screenLocation[1] > 0) {

                    if (OpenAppAdControl.getInstance().isMultiBottomShown()){//多天预报广告位不显示广告

                        ViewUtils.setVisibilityIfChanged(multiDayContainer, View.GONE);
                        if (multiDayReportPending){
                            multiDayReportPending = false;
                            OpenAppAdControl.reportMultiBottomAd();
                        }
                    }else {
                        Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u52a0\u8f7d\u591a\u5929\u9884\u62a5\u5e95\u90e8\u5e7f\u544a");
                        loadMultiDayAd();
                    }
                }
            }
        }
        if (lifeIndexContainer != null && !AdHelper.isAdViewClosed(lifeIndexContainer)) {
            if (lifeIndexAd == null || (isGone(lifeIndexContainer) && lifeIndexAd.canShow(false))) {
                // Same window as the other bottom slots; the suppression report is sent at most
                // once.
                lifeIndexAnchorView.getLocationOnScreen(screenLocation);
                if (screenLocation[1] < bottomLimitY && screenLocation[1] > 0) {
                    if (OpenAppAdControl.getInstance().isLifeBottomShown()){//生活指数广告位不显示广告

                        ViewUtils.setVisibilityIfChanged(lifeIndexContainer, View.GONE);
                        if (lifeReportPending){
                            lifeReportPending = false;
                            OpenAppAdControl.reportLifeBottomAd();
                        }
                    }else {
                        Logger.info("\u5929\u6c14\u754c\u9762\u5e7f\u544a \u5f00\u59cb\u52a0\u8f7d\u751f\u6d3b\u6307\u6570\u5e95\u90e8\u5e7f\u544a");
                        loadLifeIndexAd();
                    }
                }
            }
        }
    }
}
