/*
 * Decides whether a weather announcement must be blocked for a user on a non-default voice without
 * VIP. filter() lets the item through (false) for non-weather items, the four listed voice names,
 * valid VIPs, a hidden membership entry, a voice unlocked by an ad within seven days, or when the
 * popup-limit check returns false. Otherwise it resets the popup-shown preference, posts
 * sourceDataType on the FORECAST_ANNOUNCER_CURRENT_EXPIRE bus for observers, stops the controller
 * unless its status is "STOP", and returns true to block.
 */
package com.lu.ashionweather.audio.service.announcer.forecast;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.adpater.voicehelper.BaseVoiceStyle;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;

/**
 * 无广告用户对导致语音不可用的逻辑进行拦截
 */
public class ForecastFilter {


    public static final String FORECAST_ANNOUNCER_CURRENT_EXPIRE = "FORECAST_ANNOUNCER_CURRENT_EXPIRE";
    public static final String SP_KEY_EXPIRE_POPUP_EVENT_IS_SHOW = "SP_KEY_EXPIRE_POPUP_EVENT_IS_SHOW";

    private final Context context;

    public ForecastFilter(Context context) {
        this.context = context;
    }

    // 处理无广告用户，某些情况会导致语音不可用的问题
    public boolean filter(AnnouncerRepoItem info, int sourceDataType) {

        if (!"ANNOUNCER_TYPE_WEATHER".equals(info.getType())) {
            return false;
        }

        String voiceName = Utils.readDefaultVoiceName(context);
        String userName = Utils.readDefaultUserName(context);
        // True when the saved user name is none of the four listed names.
        boolean isFreeUser = !userName.equals("普通话（女）") && !userName.equals("普通话（男）") && !userName.equals("小峰_普通話") && !userName.equals("小琪_普通話");

        // 使用默认嗓子、有效会员或未展示会员入口时不拦截
        if (!isFreeUser || UserInfo.IS_VALID_VIP() || !AssociatorManager.getInstance().isShow()) {
            return false;
        }

        String key = userName + voiceName;
        long currentTimeMillis = System.currentTimeMillis();
        // 一周内看广告解锁过该嗓子则允许播放
        if (BaseVoiceStyle.watchAdMap.containsKey(key) && currentTimeMillis - BaseVoiceStyle.watchAdMap.get(key) < 7 * 24 * 3600 * 1000) {
            return false;
        }

        // 没有超过弹窗限制，可继续往下走
        if (!NoAdvertisementByFreeDialogUtils.checkMaxExpireWindowPopLimit(context)) {
            return false;
        }

        // Resets the shown flag before posting, so observers of the event start from "not shown".
        SharedPreferenceUtils.saveBoolean(context, SP_KEY_EXPIRE_POPUP_EVENT_IS_SHOW, false);
        LiveEventBus.get(FORECAST_ANNOUNCER_CURRENT_EXPIRE, Integer.class).post(sourceDataType);
        if (AnnouncerController.get().getServiceStatus() != "STOP") {
            AnnouncerController.get().stop(context);
        }
        return true;
    }
}
