/*
 * Decides whether member information is shown and keeps that choice in vipState.
 * refreshDisplayState settles it from VIP status, the network flag or a device ad check; otherwise
 * it resets to 0 and asks the BeiYe service, whose reply arrives in applyBeiyeResult. A remote
 * value is cached in preferences and reused by restoreCachedState when a reply is empty or fails,
 * with a new-user check as the last fallback. Each decision goes through setDisplayState, which
 * also sets WeatherAdHelper.adEnabled and persists the flag that isAssociatorShown reads.
 */
package app.membership;

import android.text.TextUtils;

import app.ad.banner.WeatherAdHelper;
import app.ads.callback.ResultCallback;
import app.ads.newuser.NewUserChecker;
import app.config.AppState;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.Logger;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import ad.testconfig.TestAdConfig;
import ads.beiye.BeiYeAdRequest;
import ads.control.AdHelper;
import ads.control.MediaInfoText;
import ads.control.VideoAdDisplayManager;

public class MembershipManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile MembershipManager instance;
    // 0 = not decided yet, 1 = show member info, 2 = hide member info
    public int vipState = 0;

    public static MembershipManager getInstance() {
        if (instance == null) {
            synchronized (MembershipManager.class) {
                if (instance == null) {
                    instance = new MembershipManager();
                }
            }
        }
        return instance;
    }

    public static void trackNotShowMember(String type) {
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "User_NotShowMember", "Type", type);
    }

    public static boolean isAssociatorShown() {
        // Reads the flag written by setDisplayState, and returns false before any decision has
        // been stored.
        return PrefsUtil.getBoolean(BaseApplication.getAppContext(), "ASSOCIATOR_IS_SHOW", false);
    }

    public void activateVipDisplay() {
        // Only ever moves to showing, and skips the write when the state is already 1.
        if (vipState != 1 && UserInfo.IS_VIP) {
            setDisplayState(1);
        }
    }

    public void refreshDisplayState() {
        if (UserInfo.IS_VIP || AppState.isNetworkReady) {
            Logger.info("会员 当前是会员显示会员信息");
            setDisplayState(1);
            return;
        }
        if (AdHelper.isHuaweiDeviceAdEnabled()) {
            setDisplayState(2);
            return;
        }
        // Cleared before the request so that, while the reply is pending, shouldShowMember falls
        // back to the cached value instead of using an old state.
        vipState = 0;
        requestBeiyeOrder();
    }

    public final void applyBeiyeResult(ArrayList<MediaInfo> mediaList) {
        if (mediaList != null && mediaList.size() > 0) {
            // Only the first item's title is used as the switch value.
            String titleValue = MediaInfoText.titleOrEmpty(mediaList.get(0));
            if (BaseApplication.isInitialized()) {
                Logger.info("会员 倍业返回数据成功 下发数据是 " + titleValue);
            }
            // Committed before being applied, so restoreCachedState can reuse it after a later
            // request fails.
            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "BEIYE_ASSOCIATOR_VALUE", titleValue);
            applyRemoteSwitch(titleValue);
        } else {
            restoreCachedState();
        }
    }

    public boolean shouldShowMember() {
        if (BaseApplication.isInitialized()) {
            if (UserInfo.IS_VIP) {
                return true;
            }
            if (TestAdConfig.isVipShow()) {
                return true;
            }
            if (TestAdConfig.isVipHide()) {
                return false;
            }
        }
        // Test switches and VIP status override vipState only when the application is initialized.
        if (1 == vipState) {
            return true;
        }
        if (2 == vipState) {
            return false;
        }
        // restoreCachedState always leaves vipState at 1 or 2, so this recursion returns on its
        // second pass.
        restoreCachedState();
        return shouldShowMember();
    }

    public final void restoreCachedState() {
        String cached = PrefsUtil.getString(
                BaseApplication.getAppContext(),
                "BEIYE_ASSOCIATOR_VALUE",
                ""
        );
        if (!TextUtils.isEmpty(cached)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("会员 倍业请求失败 使用缓存数据 " + cached);
            }
            applyRemoteSwitch(cached);
            return;
        }
        // With no cached value, a new user (by the day check) gets member info hidden and any
        // other user gets it shown.
        if (NewUserChecker.isNewUserByDayVip()) {
            setDisplayState(2);
        } else {
            setDisplayState(1);
        }
    }

    public final void requestBeiyeOrder() {
        BeiYeAdRequest request = new BeiYeAdRequest(BaseApplication.getAppContext());
        request.setTargetName("会员");
        request.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
                // onFailure applies a null list, so the state is decided from the cache straight
                // away, even if onSuccess never comes.
                MembershipManager.this.applyBeiyeResult(null);
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> mediaList) {
                MembershipManager.this.applyBeiyeResult(mediaList);
            }
        });
        request.requestAd("YOUR_APP_ID", "YOUR_POSITION_ID", "YOUR_APP_KEY");
    }

    public void resetState() {
        vipState = 0;
    }

    public final void setDisplayState(int targetState) {
        vipState = targetState;
        // Any target other than 1 turns the ad flag off and persists false.
        WeatherAdHelper.adEnabled = targetState == 1;
        PrefsUtil.putBooleanCommit(
                BaseApplication.getAppContext(),
                "ASSOCIATOR_IS_SHOW",
                vipState == 1
        );
        // Only hiding (2) goes on to the video ad bookkeeping: if that state is already resolved
        // and a video ad cannot show, an event is logged; if it is unresolved, member logging is
        // switched on instead.
        if (vipState != 2) {
            return;
        }
        if (VideoAdDisplayManager.getInstance().isStateResolved()) {
            if (!VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "User_NotShowMemberVideoAD");
            }
        } else {
            VideoAdDisplayManager.getInstance().setMemberLogEnabled(true);
        }
    }

    public final void applyRemoteSwitch(String switchValue) {
        // The match is case-sensitive, so only "on" shows; "off", "ON" or an empty string all hide
        // and log the not-shown event.
        if ("on".equals(switchValue)) {
            Logger.info("会员 显示会员信息");
            setDisplayState(1);
            return;
        }
        Logger.info("会员 隐藏会员信息");
        setDisplayState(2);
        trackNotShowMember("倍业请求成功，控制不显示会员");
    }

    public static void handleMediaList(MembershipManager manager, ArrayList mediaList) {
        manager.applyBeiyeResult(mediaList);
    }
}
