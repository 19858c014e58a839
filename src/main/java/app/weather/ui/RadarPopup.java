/*
 * Decides whether to show an unlock prompt over the radar page, and which one, based on VIP
 * status, AppState.isNetworkReady, membership and video-ad availability, and trial timing. It then
 * fills one reused FifthDialog with texts and click handlers. showPopup first runs
 * shouldSkipPopup, resets the showPurchase and showMemberButton flags, picks the content, title,
 * button text and two listeners, and hands them to showDialog. The flags are shared state:
 * showDialog reads showMemberButton while building the dialog, and the close-ad handler reads
 * showPurchase later, when it is clicked.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import app.ad.banner.WeatherAdHelper;
import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;
import app.stat.AnalyticsUtil;
import app.update.dialog.FifthDialog;
import app.util.LocaleUtils;
import app.weather.common.AppConstants;
import app.config.AppState;
import ads.control.VideoAdDisplayManager;

/**
 * 雷达页面的解锁提示弹窗逻辑。
 * 处理观看广告、登录、会员及试用提示，复用FifthDialog。
 */
public class RadarPopup {

    public FragmentActivity activity;
    /**
     * Created on the first showDialog call and reused afterwards; showPopup and dismissDialog both
     * check isShowing on it.
     */
    public FifthDialog dialog;
    public String cityName;
    /**
     * Set only in the trial-offer branch of showPopup; the createRadarListener handler reads it on
     * click to log a purchase event.
     */
    public boolean showPurchase;
    /**
     * Set in the video and trial-offer branches; showDialog then changes the close-ad button
     * background.
     */
    public boolean showMemberButton;
    public boolean typhoonEntry;

    public RadarPopup(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCityName(String cityName) {
        // Appended to the login source tag by the login handlers; if it is never set, string
        // concatenation inserts the text null.
        this.cityName = cityName;
    }

    /**
     * Whether the radar page was opened from the typhoon entry.
     */
    public void setTyphoonEntry(boolean typhoonEntry) {
        this.typhoonEntry = typhoonEntry;
    }

    /**
     * 若弹窗正在显示或无需提示，则直接返回。
     * 否则按当前状态显示对应的提示弹窗。
     */
    public void showPopup(boolean hasTyphon) {
        // Returns early so a second call does not rebuild the content of a dialog already on
        // screen.
        if (dialog != null && dialog.isShowing()) return;

        if (shouldSkipPopup(hasTyphon)) return;

        // Both flags are reset on each call because an earlier call may have set them, and the
        // listeners read them later.
        showPurchase = false;
        showMemberButton = false;
        String content = null;
        String title = null;
        String btnText = null;
        FifthDialog.WatchListener listener = null;
        FifthDialog.CloseAdListener closeListener = null;

        // The network flag is checked first. The middle branch runs when membership is off or no
        // trial prompt is due. The trial branch runs only when membership is on and a trial prompt
        // is due.
        if (app.config.AppState.isNetworkReady) {
            if (hasTyphon) {
                content = BaseApplication.getAppContext().getString(R.string.title_message_when_no_aqi2);
            } else {
                content = BaseApplication.getAppContext().getString(R.string.title_message_when_no_aqi);
            }
            title = BaseApplication.getAppContext().getString(R.string.download_app_message);
            btnText = BaseApplication.getAppContext().getString(R.string.login_immediately);
            listener = createRadarPageListener();
            closeListener = createFinishListener();
        } else if (!MembershipManager.getInstance().shouldShowMember() || !shouldShowTrialPrompt()) {
            // shouldSkipPopup returns true when neither membership nor video ads are available,
            // barring an exception. So membership being off here normally means video ads can
            // show, and the primary button starts a radar ad.
            if (!MembershipManager.getInstance().shouldShowMember()) {
                content = hasTyphon ? BaseApplication.getAppContext().getString(R.string.title_message_when_no_aqi_member_typhoon)
                        : BaseApplication.getAppContext().getString(R.string.title_message_when_no_aqi_member);
                title = BaseApplication.getAppContext().getResources().getString(R.string.message_when_no_aqi_member);
                btnText = BaseApplication.getAppContext().getResources().getString(R.string.login_immediately);
                listener = createSettingsListener();
                closeListener = createFinishListener();
            } else if (!VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                content = hasTyphon ? BaseApplication.getAppContext().getString(R.string.title_all_out_when_no_aqi2_content_typhoon)
                        : BaseApplication.getAppContext().getString(R.string.title_all_out_when_no_aqi2_content);
                title = BaseApplication.getAppContext().getResources().getString(R.string.bottom_message_when_all_out);
                btnText = BaseApplication.getAppContext().getResources().getString(R.string.login_immediately);
                listener = createRadarPageListener();
                closeListener = createFinishListener();
            } else {
                // Both membership and video ads are available: the primary button watches an ad,
                // and the close-ad button, restyled through showMemberButton, opens login.
                content = hasTyphon ? BaseApplication.getAppContext().getString(R.string.title_message_when_no_aqi_video_typhoon)
                        : BaseApplication.getAppContext().getString(R.string.title_message_when_no_aqi_video);
                title = BaseApplication.getAppContext().getResources().getString(R.string.message_when_no_aqi_member);
                btnText = BaseApplication.getAppContext().getResources().getString(R.string.bottom_message_when_all_out);
                listener = createSettingsListener();
                closeListener = createRadarListener();
                showMemberButton = true;
            }
        } else {
            // This branch implies shouldShowMember is true, so shouldSkipPopup has already
            // filtered out a running trial. What remains is either a trial never started (end time
            // 0 or less) or an expired one.
            long tryoutEnd = WeatherTrialManager.getInstance().getTryoutEndTime();
            if (tryoutEnd <= 0L) {
                // buildMemberTitle fills the content slot and buildMemberMessage fills the title
                // slot.
                content = buildMemberTitle();
                title = buildMemberMessage();
                btnText = BaseApplication.getAppContext().getString(R.string.guide_dialog_start_tryout);
                listener = createTrialListener();
                closeListener = createRadarListener();
                showPurchase = true;
                showMemberButton = true;
            } else if (System.currentTimeMillis() > tryoutEnd) {
                content = BaseApplication.getAppContext().getString(R.string.tryout_end_and_then_login);
                title = BaseApplication.getAppContext().getString(R.string.guide_dialog_start_tryout);
                btnText = BaseApplication.getAppContext().getString(R.string.login_immediately);
                listener = createRadarPageListener();
                closeListener = createFinishListener();
            }
        }

        showDialog(content, title, btnText, listener, closeListener);
    }

    /**
     * 判断是否应跳过弹窗。
     * 会员、会员功能与视频广告均不可用、正在试用中、或已观看过对应雷达视频时跳过。
     */
    public final boolean shouldSkipPopup(boolean hasTyphon) {
        // Returns true, meaning skip, for VIPs, when neither membership nor video ads are offered,
        // during a running trial, or when the radar video for this page was already watched. Any
        // exception, such as a failed city lookup, yields false, so the popup is shown.
        try {
            if (UserInfo.IS_VALID_VIP()) return true;
            if (MembershipManager.getInstance().shouldShowMember() || VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                if (isTrialActive()) return true;
                // The watched-video key is the typhoon tag on a typhoon page; otherwise it is the
                // current city, taken from the cached index.
                String pid = hasTyphon ? AppConstants.typhonTag : WeatherUtils.getCityList().get(AppState.cachedIntC);
                if (!WeatherAdHelper.isRadarWeatherVideoWatched(pid)) return false;
                return true;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查试用是否正在进行中（结束时间已设置且尚未到达）。
     */
    public final boolean isTrialActive() {
        long t = WeatherTrialManager.getInstance().getTryoutEndTime();
        // Written as a difference: with an end time of 1000 and now 900, 900 - 1000 = -100 < 0, so
        // the trial is active. An end time of 0 or less means no trial was started.
        return t > 0L && System.currentTimeMillis() - t < 0L;
    }

    /**
     * 判断是否需要提示用户开始试用。
     * 试用期若仍有效则不显示；若已过期但该用户可看视频，也不显示。
     */
    public final boolean shouldShowTrialPrompt() {
        long tryoutEnd = WeatherTrialManager.getInstance().getTryoutEndTime();
        // Same running-trial test as isTrialActive.
        if (tryoutEnd > 0L && System.currentTimeMillis() - tryoutEnd < 0L) return false;
        // An expired trial with video ads available suppresses the prompt. Otherwise, including
        // when no trial was ever started, the result is isRadarUnlocked.
        if (tryoutEnd > 0L && System.currentTimeMillis() > tryoutEnd && VideoAdDisplayManager.getInstance().canShowVideoAd()) return false;
        return WeatherTrialManager.getInstance().isRadarUnlocked();
    }

    /**
     * 构建并显示FifthDialog。
     */
    public final void showDialog(String content, String title, String btnText, FifthDialog.WatchListener watchListener, FifthDialog.CloseAdListener closeListener) {
        // The dialog is built once; later calls overwrite its content and listeners on the same
        // instance.
        if (dialog == null) {
            dialog = new FifthDialog(activity);
        }
        dialog.hideTitles();
        // With cancel on outside touch and on back press turned off, the dialog leaves the screen
        // only through its handlers, such as the trial handler calling dismissDialog or a handler
        // finishing the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDismissOnClick(false);
        dialog.setCancelable(false);
        // The first two text slots are passed empty; content, title and button text fill the rest.
        dialog.setContent("", "", content, title,
                btnText, watchListener, closeListener);

        // The match is by text. Prompts whose button reads login_immediately skip this close
        // handler. The trial-offer and video prompts, and a null button text, get a handler that
        // logs the close and finishes the activity.
        if (!BaseApplication.getAppContext().getResources().getString(R.string.login_immediately).equals(btnText)) {
            dialog.setCloseListener(new FifthDialog.CloseListener() {
                @Override
                public void onClose() {
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "NationalRadar_PopupButton_Close");
                    activity.finish();
                }
            });
        }

        // Restyles the close-ad button, which in these branches carries the login action from
        // createRadarListener.
        if (showMemberButton) {
            dialog.setCloseAdBackground(R.drawable.button_82_b1_inf);
        }

        dialog.show();
    }

    /**
     * 登录按钮点击事件：跳转到登录页面，试用提示时统计购买会员点击。
     */
    public final FifthDialog.CloseAdListener createRadarListener() {
        return new FifthDialog.CloseAdListener() {
            @Override
            public void onCloseAd(boolean isMember) {
                // Used as the close-ad action in the video and trial-offer prompts; showPurchase
                // marks the trial-offer case for the extra event.
                LoginLauncher.launchLogin(activity, activity, "雨雪雷达图界面-" + cityName);
                if (showPurchase) {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                            "Home_NationalRadar_PopupButton_Click", "Button", "购买会员");
                }
            }
        };
    }

    /**
     * 登录按钮点击事件：跳转到登录页面。
     */
    public final FifthDialog.WatchListener createRadarPageListener() {
        return new FifthDialog.WatchListener() {
            @Override
            public void onWatch() {
                // Primary action for the network, no-video and expired-trial prompts, where the
                // button text is login_immediately.
                LoginLauncher.launchLogin(activity, activity, "雨雪雷达图界面-" + cityName);
            }
        };
    }

    /**
     * 试用按钮点击事件：开始试用、统计并关闭弹窗。
     */
    public final FifthDialog.WatchListener createTrialListener() {
        return new FifthDialog.WatchListener() {
            @Override
            public void onWatch() {
                // Starts the trial first, then logs the locale event, closes the dialog and logs
                // the trial click, in that order.
                WeatherTrialManager.getInstance().startTryoutEnd();
                AnalyticsUtil.onEventWithKeyValue(activity, "city", "语言",
                        LocaleUtils.isChineseMainland() ? "中国" : "外国");
                dismissDialog();
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Home_NationalRadar_PopupButton_Click", "Button", "试用3天");
            }
        };
    }

    /**
     * 关闭按钮点击事件：关闭Activity。
     */
    public final FifthDialog.CloseAdListener createFinishListener() {
        return new FifthDialog.CloseAdListener() {
            @Override
            public void onCloseAd(boolean isMember) {
                // Close action for each prompt whose button is login_immediately; it leaves the
                // radar page entirely.
                activity.finish();
            }
        };
    }

    /**
     * 观看广告按钮点击事件：观看雷达广告。
     */
    public final FifthDialog.WatchListener createSettingsListener() {
        return new FifthDialog.WatchListener() {
            @Override
            public void onWatch() {
                // Primary action for the membership-off and video prompts.
                WeatherAdHelper.watchRadar(activity);
            }
        };
    }

    /**
     * 构建试用提示标题：前缀 + 雷达标签 + 后缀。
     */
    public final String buildMemberTitle() {
        // The text order is fixed as tips1, radar label, tips2; showPopup passes this result as
        // the dialog content.
        StringBuffer titleBuilder = new StringBuffer();
        titleBuilder.append(BaseApplication.getAppContext().getString(R.string.common_try_out_tips1));
        titleBuilder.append(WeatherTrialManager.getInstance().getRadarLabel());
        titleBuilder.append(BaseApplication.getAppContext().getString(R.string.common_try_out_tips2));
        return titleBuilder.toString();
    }

    /**
     * 构建试用提示正文：前缀 + 雷达标签 + 后缀。
     */
    public final String buildMemberMessage() {
        StringBuffer messageBuilder = new StringBuffer();
        // showPopup passes this result as the dialog title, not the content.
        messageBuilder.append(BaseApplication.getAppContext().getString(R.string.radar_try_out_head));
        messageBuilder.append(WeatherTrialManager.getInstance().getRadarLabel());
        messageBuilder.append(BaseApplication.getAppContext().getString(R.string.radar_try_out_tail));
        return messageBuilder.toString();
    }

    /**
     * 若弹窗正在显示，则关闭弹窗。
     */
    public void dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
