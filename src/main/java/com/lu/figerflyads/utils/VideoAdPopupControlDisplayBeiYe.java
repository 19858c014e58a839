/*
 * Decides whether video ads are shown, based on the title of the first item returned by an
 * ad-service request. A title equal to "aishangtianqi_noad" hides them, and any other title shows
 * them. On success the title is cached in preferences. When the request fails or returns nothing,
 * the cached title is used; with no cached title, new users get HIDE and everyone else DISPLAY.
 * isShow applies the same fallback on demand while no result exists yet.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.test.TestUtils;

import java.util.ArrayList;

public class VideoAdPopupControlDisplayBeiYe {

    private static VideoAdPopupControlDisplayBeiYe instance;
    private static final String BEIYE_VIDEOAD_DISPLAY_VALUE = "BEIYE_VIDEOAD_DISPLAY_VALUE";
    private boolean isHideAssociator;

    private int type;
    private final int DISPLAY = 1, HIDE = 2, UNKNOWN = 0;// 1表示显示,2表示隐藏

    private VideoAdPopupControlDisplayBeiYe() {

    }

    public static VideoAdPopupControlDisplayBeiYe getInstance() {
        if (instance == null) {
            synchronized (VideoAdPopupControlDisplayBeiYe.class) {
                if (instance == null) {
                    instance = new VideoAdPopupControlDisplayBeiYe();
                }
            }
        }
        return instance;
    }

    public void request() {
        // Resets to UNKNOWN so that isRequest() reports false until this request resolves or
        // isShow() resolves a value from the fallback.
        type = UNKNOWN;
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                doResult(null);
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                doResult(mediaInfos);
            }
        });
        adService.loadAd(AdParameterUtils.getAdValue("BEIYE_VIDEOAD_POPUP_DISPLAY"), AdParameterUtils.getAdValue("MEDIA_MANAGER_ID"), AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY"));
    }

    private void doResult(final ArrayList<MediaInfo> mediaInfos) {
        if (mediaInfos != null && mediaInfos.size() > 0) {
            // Only the first item is used. A null first item falls through to the cache/config
            // path.
            MediaInfo info = mediaInfos.get(0);
            if (info != null) {
                String mediaTitle = info.getTitle();
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), BEIYE_VIDEOAD_DISPLAY_VALUE, mediaTitle);
                setType(mediaTitle, "倍业请求成功，控制不显示视频广告");
                return;
            }
        }
        readCacheOrCalculateByConfig();
    }

    private void readCacheOrCalculateByConfig() {
        // An empty default means no title was ever cached. In that case the new-user rule decides.
        String value = SharedPreferenceUtils.getString(BaseApplication.getContext(), BEIYE_VIDEOAD_DISPLAY_VALUE, "");
        if (!TextUtils.isEmpty(value)) {
            setType(value, "倍业请求失败，使用缓存，控制不显示视频广告");
            return;
        }
        if (NewUserConfigUtils.isNewUserByNewUserDay()) {
            setType(HIDE);
            onUmengEvent("倍业请求失败，NEW_USER_MINS控制不显示视频广告");
        } else {
            setType(DISPLAY);
        }
    }

    public boolean isShow() {
        if (BaseApplication.isDebug()) {
            // In debug builds a test switch can force video ads on, whatever type says.
            if (TestUtils.isShowRewardVideo())
                return true;
        }
        if (DISPLAY == type)
            return true;
        else if (HIDE == type) {
            return false;
        }
        // After this call type is DISPLAY or HIDE, so the recursive call returns at the next
        // level.
        readCacheOrCalculateByConfig();
        return isShow();
    }

    private void setType(String value, String event) {
        // Example: the title "abc" gives DISPLAY and no event. The title "aishangtianqi_noad"
        // gives HIDE and reports the given event text.
        if ("aishangtianqi_noad".equals(value)) {
            setType(HIDE);
            onUmengEvent(event);
        } else {
            setType(DISPLAY);
        }
    }

    private void setType(int type) {
        this.type = type;
        // An extra member-video event is reported only when the caller has flagged an earlier
        // hidden member page and the result is HIDE.
        if (isHideAssociator && type == HIDE) {
            UmengUtils.onEvent(BaseApplication.getContext(), "User_NotShowMemberVideoAD");
        }
    }

    public boolean isRequest() {
        // Also becomes true when isShow() resolves the type from cache or config, not only when a
        // request completes.
        return type != UNKNOWN;
    }

    /**
     * @param isHideAssociator 之前是否隐藏过会员页面，隐藏过的话，给出Event 统计
     */
    public void setHideAssociator(boolean isHideAssociator) {
        this.isHideAssociator = isHideAssociator;
    }

    private static void onUmengEvent(String value) {
        UmengUtils.onEvent(BaseApplication.getContext(), "User_NotShowVideoAD", "Type", value);
    }
}
