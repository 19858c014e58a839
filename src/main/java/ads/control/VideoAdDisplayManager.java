/*
 * Decides whether video ads may be shown, using one remote value fetched through BeiYeAdRequest, a
 * copy of it cached in preferences, and a new-user fallback. requestDisplayState resets the state
 * to undetermined and starts the request. Its callback hands the result list to applyMediaList,
 * which stores and applies the first item's title, or otherwise falls back to
 * loadDisplayStateFromCache. canShowVideoAd answers from displayState and resolves an undetermined
 * state from the cache on demand, so it never waits for the request. All of this state lives on
 * one lazily created singleton.
 */
package ads.control;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import ads.beiye.BeiYeAdRequest;
import app.ads.callback.ResultCallback;
import app.ads.newuser.NewUserChecker;
import ad.testconfig.TestAdConfig;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;

/**
 * 视频广告显示管理器
 * 通过倍业请求结果控制视频广告是否展示
 * 职责：
 * 1. 管理倍业请求结果（displayState缓存）
 * 2. 根据请求结果 + NewUserChecker 结果判断展示
 */
public class VideoAdDisplayManager {

    /**
     * Created lazily by getInstance with double-checked locking; the field is public, so code
     * outside this class can also assign it.
     */
    public static VideoAdDisplayManager instance;

    // 显示状态：0=未确定，1=显示，2=不显示
    public int displayState;
    /**
     * Off by default. When it is on, each setDisplayState(2) also logs User_NotShowMemberVideoAD.
     */
    public boolean memberLogEnabled;

    public static VideoAdDisplayManager getInstance() {
        if (null == instance) {
            synchronized (VideoAdDisplayManager.class) {
                if (null == instance) {
                    instance = new VideoAdDisplayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置是否记录会员广告不显示日志
     */
    public void setMemberLogEnabled(boolean enabled) {
        this.memberLogEnabled = enabled;
    }

    /**
     * 设置显示状态（带日志记录）
     * @param state 显示状态：1=显示，2=不显示
     */
    public final void setDisplayState(int state) {
        this.displayState = state;
        // 仅在 memberLogEnabled 为 true 且 state 为 2 时记录日志
        if (memberLogEnabled && state == 2) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                    "User_NotShowMemberVideoAD");
        }
    }

    /**
     * 判断是否需要显示视频广告
     * @return true-显示，false-不显示
     */
    public boolean canShowVideoAd() {
        // The test switch overrides everything else, but only once BaseApplication is initialized.
        if (BaseApplication.isInitialized() && TestAdConfig.isShowRewardVideoSwitch()) {
            return true;
        }
        if (1 == displayState) {
            return true;
        } else if (2 == displayState) {
            return false;
        } else {
            // loadDisplayStateFromCache always sets the state to 1 or 2, so the recursive call
            // returns on its first state check.
            loadDisplayStateFromCache();
            return canShowVideoAd();
        }
    }

    /**
     * 检查展示状态是否已确定
     * @return true-已确定展示状态，false-未确定（需要从缓存或NewUserChecker获取）
     */
    public boolean isStateResolved() {
        return displayState != 0;
    }

    /**
     * 从缓存加载配置
     */
    public final void loadDisplayStateFromCache() {
        String beiYeDisplayValue = PrefsUtil.getString(
                BaseApplication.getAppContext(), "BEIYE_VIDEOAD_DISPLAY_VALUE", "");
        // Priority: a cached remote value decides first, then the new-user check hides ads, and
        // otherwise ads are shown.
        if (!TextUtils.isEmpty(beiYeDisplayValue)) {
            applyDisplayMessage(beiYeDisplayValue, "倍业请求失败，使用缓存，控制不显示视频广告");
        } else if (NewUserChecker.isNewUserByDay()) {
            setDisplayState(2);
            logVideoAdBlocked("倍业请求失败，NEW_USER_MINS控制不显示视频广告");
        } else {
            setDisplayState(1);
        }
    }

    /**
     * 请求展示状态
     */
    public void requestDisplayState() {
        // Resetting to 0 first makes any canShowVideoAd call during the request resolve from the
        // cache; the callback later overwrites that state.
        displayState = 0;
        BeiYeAdRequest beiyeRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        beiyeRequest.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
                applyMediaList(null);
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> danjuanList) {
                applyMediaList(danjuanList);
            }
        });
        beiyeRequest.requestAd(
                AdPositionFactory.getAdConfigString("BEIYE_VIDEOAD_POPUP_DISPLAY"),
                AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID"),
                AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY")
        );
    }

    public final void applyMediaList(ArrayList<MediaInfo> danjuanList) {
        if (null != danjuanList && danjuanList.size() > 0) {
            MediaInfo mediaInfo = danjuanList.get(0);
            if (null != mediaInfo) {
                String title = mediaInfo.getTitle();
                // Only the first item's title is used. It is committed synchronously so later
                // cache lookups see it, and a null title leads to state 1.
                PrefsUtil.putStringCommit(BaseApplication.getAppContext(),
                        "BEIYE_VIDEOAD_DISPLAY_VALUE", title);
                applyDisplayMessage(title, "倍业请求成功，控制不显示视频广告");
                return;
            }
        }
        // A failed request, an empty list or a null first item all fall back to the cached value
        // or the new-user rule.
        loadDisplayStateFromCache();
    }

    public final void applyDisplayMessage(String value, String reason) {
        // Only an exact match with this literal hides video ads and logs the given reason; any
        // other value, null included, shows them.
        if ("aishangtianqi_noad".equals(value)) {
            setDisplayState(2);
            logVideoAdBlocked(reason);
        } else {
            setDisplayState(1);
        }
    }

    public static void logVideoAdBlocked(String type) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                "User_NotShowVideoAD", "Type", type);
    }
}
