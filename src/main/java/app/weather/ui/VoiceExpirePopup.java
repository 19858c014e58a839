/*
 * Handles an expired VIP voice, using a persisted boolean to show the expiry dialog only once. The
 * first call sets the flag and shows a two-button dialog: the left button opens the member or
 * login page, clears the flag and closes the announcer, and the right button resets the voice
 * setup to a default voice, previews it and resumes playback. Later calls, while the flag stays
 * set, skip the dialog and only reset the voice config and resume playback at the given position.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import app.ad.banner.WeatherAdHelper;
import app.login.dialog.LoginLauncher;
import app.player.AnnouncerManager;
import app.speech.tts.TtsManager;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.update.dialog.EditDialog;
import app.util.LocaleUtils;

/**
 * 语音到期弹窗
 *
 */

public class VoiceExpirePopup {




    /**
     * vip语音到期弹窗
     */
    public static void showExpiredVoicePopup(Activity activity, final Integer position) {
        boolean alreadyShow = PrefsUtil.getBoolean(BaseApplication.getAppContext(), "SP_KEY_EXPIRE_POPUP_EVENT_IS_SHOW", false);
        if (!alreadyShow) {
            // The flag is committed before the dialog appears, so a second call while the dialog
            // is open takes the silent branch instead of opening another dialog.
            PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), "SP_KEY_EXPIRE_POPUP_EVENT_IS_SHOW", true);
            AudioPlaybackHelper.showConfirmDialog(activity, new EditDialog.LeftListener() {
                @Override
                public void onClick(View v) {
                    // Double taps are ignored, so the member page opens and the flag is cleared
                    // only once per tap.
                    if (FastClickUtil.isFastDoubleClick()) return;
                    //实现会员充值页面跳转
                    LoginLauncher.openMemberOrLogin(activity, null, "VIP语音到期弹框开通会员");
                    //恢复默认显示弹窗事件
                    PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), "SP_KEY_EXPIRE_POPUP_EVENT_IS_SHOW", false);
                    // 关闭语音播报
                    AnnouncerManager.getInstance().close(activity);
                }
            }, new EditDialog.RightListener() {
                @Override
                public void onConfirm(View v, String text) {

                }

                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    //把语音配置重置为默认值
                    WeatherUtils.resetVoiceAssistantConfig(BaseApplication.getAppContext());

                    TtsManager tm = TtsManager.getInstance();
                    // Outside a Chinese locale a fixed voice name is used, and otherwise the app's
                    // default voice person is used.
                    if (!LocaleUtils.isChinese()) {
                        tm.setVoiceName("xiaoqi");
                    } else {
                        tm.setVoiceName(WeatherUtils.getDefaultVoicePersonName(BaseApplication.getAppContext()));
                    }
                    // Previews the chosen voice. The right button does not clear the flag, so
                    // after this choice later expiries reset the config silently.
                    tm.playVoice(tm.getVoiceName());
                    // A null position means there is nothing to resume, so only the voice reset
                    // happens.
                    if (position != null) {
                        //设置为应用内播放
                        AnnouncerManager.getInstance().setSourceType(activity, 1);
                        //重新播放
                        AnnouncerManager.getInstance().playAt(activity, position);
                    }
                    WeatherAdHelper.refreshExpireWindowCount(MyApplication.getAppContext2());

                }
            });
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "VoiceAssistant_ExpiredPopup");
        } else {
            //把语音配置重置为默认值
            WeatherUtils.resetVoiceAssistantConfig(activity);
            // The flag is already set here, so there is no dialog: the config is reset for this
            // activity and playback resumes in-app at the given position, if one was passed.
            if (position != null) {
                //设置为应用内播放
                AnnouncerManager.getInstance().setSourceType(activity, 1);
                //重新播放
                AnnouncerManager.getInstance().playAt(activity, position);
            }
        }
    }
}
