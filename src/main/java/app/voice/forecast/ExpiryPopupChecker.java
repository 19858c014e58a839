/*
 * Decides whether a weather announcement should give way to the membership-expiry popup, and
 * triggers the popup when it should. shouldShowExpiryPopup runs a chain of early-return checks:
 * the announcement type, whether the voice is a basic one, VIP and membership state, a seven-day
 * completion record in VoiceItemHolder.completedTimes, and the ad helper's expire window. Only
 * when every check passes does it reset a preference flag, post the last played time on the event
 * bus and close a running announcer.
 */
package app.voice.forecast;

import android.content.Context;

import com.lu.ashionweather.bean.UserInfo;

import app.ad.banner.WeatherAdHelper;
import app.stat.PrefsUtil;
import app.announcer.AnnouncerItem;
import app.player.AnnouncerManager;
import app.membership.MembershipManager;
import com.lu.ashionweather.utils.WeatherUtils;
import app.voice.ui.VoiceItemHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class ExpiryPopupChecker {
    private final Context context;

    public ExpiryPopupChecker(Context context) {
        this.context = context;
    }

    /**
     * 检查是否需要弹出VIP弹窗
     */
    public boolean shouldShowExpiryPopup(AnnouncerItem forecast, int lastPlayedTime) {
        if (!"ANNOUNCER_TYPE_WEATHER".equals(forecast.getType())) {
            return false;
        }

        // 检查用户名和音色
        String username = WeatherUtils.getDefaultVoiceUserName(context);
        String voiceName = WeatherUtils.getDefaultVoicePersonName(context);
        boolean isBasicVoice = isBasicVoice(username);

        // 基础音色不弹窗
        if (isBasicVoice) return false;

        // 检查VIP状态
        if (UserInfo.IS_VALID_VIP() || !MembershipManager.getInstance().shouldShowMember()) {
            return false;
        }

        // 检查一周内是否已播放完毕
        String voiceKey = username + voiceName;
        // The key is the username joined with the voice name. A completion time less than
        // 7*24*60*60*1000 = 604,800,000 ms before now suppresses the popup.
        if (VoiceItemHolder.completedTimes.containsKey(voiceKey)) {
            long completedTime = VoiceItemHolder.completedTimes.get(voiceKey);
            if (System.currentTimeMillis() - completedTime < 7 * 24 * 60 * 60 * 1000L) {
                return false;
            }
        }

        // 检查过期窗口
        if (!WeatherAdHelper.isExpireWindowAvailable(context)) {
            return false;
        }

        // 显示弹窗
        PrefsUtil.putBooleanCommit(context, "SP_KEY_EXPIRE_POPUP_EVENT_IS_SHOW", false);
        // Subscribers receive the caller's lastPlayedTime before the announcer is closed below.
        LiveEventBus.get("FORECAST_ANNOUNCER_CURRENT_EXPIRE", Integer.class).post(lastPlayedTime);

        if (AnnouncerManager.getInstance().getStatus() != "STOP") {
            AnnouncerManager.getInstance().close(context);
        }
        return true;
    }

    /**
     * Compares the username exactly against four built-in names. A null username throws
     * NullPointerException, because equals is called on it.
     */
    private boolean isBasicVoice(String username) {
        return username.equals("普通话（女）") ||
                username.equals("普通话（男）") ||
                username.equals("小峰_普通話") ||
                username.equals("小琪_普通話");
    }
}
