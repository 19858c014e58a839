/*
 * Decides whether member-only content is shown and keeps that decision in one shared instance.
 * checkIsShowAssociator settles it at once for members, logged-out members or the local hide
 * switch; otherwise it asks an ad service, caches the first item's title and maps it so that only
 * "on" shows. When the request fails or returns nothing, a cached title is used; without one, the
 * new-user free-member period hides and anything else shows. Every decision passes through
 * setType(int), which also updates the close-ad dialog flag, the persisted show flag and the video
 * popup control. isShow reads the decision and computes it from cache when it is still unknown.
 */
package com.lu.ashionweather.associator;

import android.text.TextUtils;

import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.figerflyads.utils.VideoAdPopupControlDisplayBeiYe;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.utils.LogUtil;

import java.util.ArrayList;

/**
 * 会员信息加载并控制显示
 * 如果用户是会员，或者处于会员退出登录状态就显示
 * 都不是就请求广告返回数据，根据广告返回数据判断
 * 如果请求失败就读取缓存数据
 * 没有缓存时，新用户免费会员期内隐藏，否则显示
 */
public class AssociatorManager {

    private final int DISPLAY = 1;
    private final int HIDE = 2;
    /**
     * UNKNOWN is both the start value and the value while a request is pending; isShow treats it
     * as "compute from cache and config now".
     */
    private final int UNKNOWN = 0;

    private static final String ASSOCIATOR_IS_SHOW = "ASSOCIATOR_IS_SHOW";//读取缓存显示总开关
    /**
     * Key for the last non-empty title received; an empty stored value means none was ever saved.
     */
    private static final String BEIYE_ASSOCIATOR_VALUE = "BEIYE_ASSOCIATOR_VALUE";
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance
     * to another thread.
     */
    private static volatile AssociatorManager INSTANCE;
    private int type = UNKNOWN;

    public static AssociatorManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AssociatorManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AssociatorManager();
                }
            }
        }
        return INSTANCE;
    }

    private AssociatorManager() {

    }

    /**
     * Members and logged-out members always display; the remote request runs only when neither
     * applies and the local hide switch is off.
     */
    public void checkIsShowAssociator() {
        if (UserInfo.IS_VIP || AppConstant.StaticVairable.isVipLogOut) {
            LogUtil.i("会员 当前是会员显示会员信息");
            setType(DISPLAY);
        } else if (Utils.isHideAssociator()) {
            setType(HIDE);
        } else {
            // While the request is pending, isRequest returns false and isShow falls back to cache
            // and config.
            type = UNKNOWN;//请求结果返回前置为未知
            requestBeiye();
        }
    }

    /**
     * loadFailed passes null, so a failed request and an empty success share one fallback in
     * doResult.
     */
    private void requestBeiye() {
        AdService service = new AdService(BaseApplication.getContext());
        service.setTargetName("会员");
        service.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override

            public void loadFailed() {
                doResult(null);
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                doResult(mediaInfos);
            }
        });
        service.loadAd("YOUR_CHANNEL_ID", "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /**
     * Only the first item is read. A null or empty list skips the cache write, so an earlier saved
     * title survives and is used by the fallback.
     */
    private void doResult(ArrayList<MediaInfo> mediaInfos) {
        if (mediaInfos != null && mediaInfos.size() > 0) {
            String title = MediaInfoAdUtils.getScreenAdTitle(mediaInfos.get(0));
            if (BaseApplication.isDebug()) {
                LogUtil.i("会员 倍业返回数据成功 下发数据是 " + title);
            }
            // Saving before mapping lets a later failed request reuse this exact title.
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), BEIYE_ASSOCIATOR_VALUE, title);
            setType(title);
        } else {
            readCacheOrCalculateByConfig();
        }
    }

    /**
     * 读取缓存或者读取远程配置计算，判断是否显示免广告会员专属
     */
    private void readCacheOrCalculateByConfig() {
        String value = SharedPreferenceUtils.getString(BaseApplication.getContext(), BEIYE_ASSOCIATOR_VALUE, "");
        // Example: a saved "on" displays and a saved "off" hides. With nothing saved, the new-user
        // member period hides, else display.
        if (!TextUtils.isEmpty(value)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("会员 倍业请求失败 使用缓存数据 " + value);
            }
            setType(value);
        } else if (NewUserConfigUtils.isNewUserDayVip()) {
            //新用户免费使用会员期间隐藏会员专属
            setType(HIDE);
        } else {
            setType(DISPLAY);
        }
    }

    //值为 on 时显示，否则隐藏
    private void setType(String beiyeValue) {
        // The comparison is case-sensitive and null-safe: only "on" displays, while "On", "off" or
        // any other title hides and reports an analytics event.
        if ("on".equals(beiyeValue)) {
            LogUtil.i("会员 显示会员信息");
            setType(DISPLAY);
        } else {
            LogUtil.i("会员 隐藏会员信息");
            setType(HIDE);
            onUmengEvent("倍业请求成功，控制不显示会员");
        }
    }

    private void setType(int type) {
        // Each decision is stored and then mirrored to the dialog flag and the persisted boolean,
        // so readCacheIsShow matches the last call.
        this.type = type;

        //免广告完成弹窗是否可显示
        NoAdvertisementByFreeDialogUtils.isShowCloseAdDialog = this.type == DISPLAY;

        //缓存是否显示
        SharedPreferenceUtils.saveBoolean(BaseApplication.getContext(),
                ASSOCIATOR_IS_SHOW, this.type == DISPLAY ? true : false);

        // On hide, if the video popup control has already requested and is not showing, an event
        // is reported; if it has not requested yet, the hide is recorded on it.
        if (this.type == HIDE) {

            //友盟
            if (VideoAdPopupControlDisplayBeiYe.getInstance().isRequest()) {
                if (!VideoAdPopupControlDisplayBeiYe.getInstance().isShow()) {
                    UmengUtils.onEvent(
                            BaseApplication.getContext(), "User_NotShowMemberVideoAD");
                }
            } else {
                VideoAdPopupControlDisplayBeiYe.getInstance().setHideAssociator(true);
            }
        }
    }

    public void changeShowAssociatorTag() {
        // This only upgrades to DISPLAY for a member; it never turns an existing DISPLAY into HIDE
        // and does nothing for non-members.
        if (this.type != DISPLAY) {
            if (UserInfo.IS_VIP) {
                setType(DISPLAY);
            }
        }
    }

    /**
     * 判断会员信息是否可显示，显示返回true，不显示返回false
     */
    public boolean isShow() {
        // In debug builds, member status and then the two test switches override the stored
        // decision, in that order.
        if (BaseApplication.isDebug()) {
            if (UserInfo.IS_VIP) {
                return true;
            }
            if (TestUtils.vipIsShow()) {
                return true;
            }
            if (TestUtils.vipIsHide()) {
                return false;
            }
        }
        switch (this.type) {
            case DISPLAY:
                return true;
            case HIDE:
                return false;
            default:
                // readCacheOrCalculateByConfig always ends in setType with DISPLAY or HIDE, so the
                // recursive call returns from the switch one level down.
                readCacheOrCalculateByConfig();
                return isShow();
        }
    }

    /**
     * After a reset, the next isShow recomputes from cache and config, and isRequest reads false.
     */
    public void setDefault() {
        this.type = UNKNOWN;
    }

    public boolean isRequest() {
        return this.type != UNKNOWN;
    }

    /**
     * 读取缓存的显示状态
     */
    public static boolean readCacheIsShow() {
        // Returns false when the flag was never written.
        return SharedPreferenceUtils.getBoolean(BaseApplication.getContext(), ASSOCIATOR_IS_SHOW, false);
    }

    private static void onUmengEvent(String type) {
        UmengUtils.onEvent(
                MyApplication.getContextObject(), "User_NotShowMember",
                "Type", type);
    }
}
