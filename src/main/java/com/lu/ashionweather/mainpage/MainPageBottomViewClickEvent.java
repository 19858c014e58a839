/*
 * Reports bottom-tab clicks through UmengUtils.onEvent, most with the day number from
 * NumberOfStartManager plus a language or position tag. Some tabs also act: the news tab may
 * create a dynamic shortcut, the calendar tab opens a download dialog, and the audio tab clears a
 * first-open flag and can open the player. The activity passed in is used for that dialog, the
 * preferences write and the player request.
 */
package com.lu.ashionweather.mainpage;

import com.lu.utils.LanguageUtils;
import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.audio.BuryPoint;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.utils.DynamicShortcutsUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.news.utils.DownLoadNewsAppUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.Maps;
import com.lu.utils.NumberOfStartManager;

import java.util.HashMap;

public class MainPageBottomViewClickEvent {

    private FragmentActivity activity;

    public MainPageBottomViewClickEvent(FragmentActivity activity) {
        this.activity = activity;
    }

    public void clickSetTab() {
        HashMap<String, String> map = Maps.newHashMapWithExpectedSize(2);
        // The set tab uses LanguageUtils.isChinaMainlandUser while the news tab uses
        // Utils.isChinaContainsTWUser, so the 中国/外国 value of the two events need not agree for one
        // user.
        map.put("语言", LanguageUtils.isChinaMainlandUser() ? "中国" : "外国");
        map.put("day", String.valueOf(NumberOfStartManager.getInstance().getStartEntity().getDayNumber()));
        UmengUtils.onEvent(MyApplication.getContextObject(), "me", map);
    }

    public void clickNewsTab() {
        // Without braces only the shortcut call is guarded; the event below is sent on every
        // channel, including the one where isChannel matches.
        if (!DeviceUtil.isChannel(BaseApplication.getContext(), "xiaomi"))
            DynamicShortcutsUtils.createNewsShortcut();

        HashMap<String, String> map = Maps.newHashMapWithExpectedSize(2);
        map.put("语言", Utils.isChinaContainsTWUser() ? "中国" : "外国");
        map.put("day", String.valueOf(NumberOfStartManager.getInstance().getStartEntity().getDayNumber()));
        UmengUtils.onEvent(MyApplication.getContextObject(), "information", map);
    }

    public void clickCalendarTab() {
        // The download URL comes from the local param CALENDAR_APP_DOWNLOAD_URL; the dialog is
        // shown before the event is sent.
        DownLoadNewsAppUtils.showDownloadCalendarAppDialog(activity, ParamUtils.getParamLocal(MyApplication.getContext(), "CALENDAR_APP_DOWNLOAD_URL"));
        HashMap<String, String> map = Maps.newHashMapWithExpectedSize(2);
        map.put("Position", "日历button");
        map.put("day", String.valueOf(NumberOfStartManager.getInstance().getStartEntity().getDayNumber()));
        UmengUtils.onEvent(MyApplication.getContext(), "Calendar", map);
    }


    public void clickAlmanacTab() {
        // Unlike the other tabs, this event carries only Position and no day number.
        UmengUtils.onEvent(MyApplication.getContextObject(), "HuangLi", "Position", "黄历TAb");
    }

    public void clickAudioTab(boolean clicked) {
        // The first-open flag is cleared on every call, whether or not the tab was already
        // clicked.
        SharedPreferenceUtils.saveBoolean(activity.getApplicationContext(), "SP_FIRST_OPEN_AUDIO", false);
        if (!clicked) {
            // The detail event is logged only when the controller reports it started the player
            // activity; the Bottom_Voice day event below is sent either way.
            if (AnnouncerController.get().requestStartActivityIfPlay(activity)) {
                UmengUtils.onEvent(activity.getApplicationContext(), BuryPoint.OPEN_AUDIO_DETAIL_ACTIVITY, BuryPoint.OPEN_AUDIO_DETAIL_KEY_POSITION, BuryPoint.OPEN_AUDIO_DETAIL_VALUE_FROM_NAVIGATION_BAR);
            }
        }
        NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();
        UmengUtils.onEvent(activity.getApplicationContext(), "Bottom_Voice", "day", String.valueOf(startEntity.getDayNumber()));
    }


    public void clickMiniVideoTab(boolean clicked) {
        // HotVideo is recorded only when this check returns true; otherwise the click sends
        // nothing.
        if (com.lu.news.utils.Utils.isMiniVideoShowBaiDuVideos()) {

            UmengUtils.onEvent(MyApplication.getContextObject(), "HotVideo");
        }

    }
}
