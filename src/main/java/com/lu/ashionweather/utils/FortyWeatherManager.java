/*
 * Decides how the app reacts when the user asks for the locked 40-day forecast, and supplies the
 * button texts and access checks used around that feature. The public entry first sends a
 * logged-out VIP user straight to login, otherwise builds a dialog and logs an analytics click.
 * The dialog's text and its two callbacks are chosen from shared static flags and singletons:
 * logged-out state, member-purchase availability, trial eligibility and rewarded-video
 * availability. The callbacks then start login, a rewarded video or a one-day trial.
 * isCanWatchFortyWeather and the string helpers read the same flags, so their answers follow the
 * dialog's branch order.
 */
package com.lu.ashionweather.utils;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.FifthTypeDialog;
import com.lu.figerflyads.utils.VideoAdPopupControlDisplayBeiYe;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;

public class FortyWeatherManager {
    public static void setFortyWeatherShowViewAndListener(FragmentActivity mActivity, String fromLocation) {
        // A logged-out VIP user skips both the dialog and the analytics event.
        if (AppConstant.StaticVairable.isVipLogOut) {
            LoginUtils.toLoginIncludeVipLogOut(mActivity, mActivity, fromLocation);
            return;
        }
        setShowDialogAndListener(mActivity, fromLocation);
        setUmengEvent(fromLocation);
    }

    /**
     * The three known sources are reported by the part after the hyphen, so "40日天气-温度趋势" is sent
     * as "温度趋势"; any other value, null included, is sent unchanged.
     */
    private static void setUmengEvent(String fromLocation) {
        if ("40日天气-降水趋势".equals(fromLocation)) {//降水趋势
            UmengUtils.onEvent(MyApplication.getContextObject(), "40dayWeather_Popup_Click", "Position", "降水趋势");
        } else if ("40日天气-温度趋势".equals(fromLocation)) {//温度趋势
            UmengUtils.onEvent(MyApplication.getContextObject(), "40dayWeather_Popup_Click", "Position", "温度趋势");
        } else if ("40日天气-日历模式".equals(fromLocation)) {//日历模式
            UmengUtils.onEvent(MyApplication.getContextObject(), "40dayWeather_Popup_Click", "Position", "日历模式");
        } else {
            UmengUtils.onEvent(MyApplication.getContextObject(), "40dayWeather_Popup_Click", "Position", fromLocation);
        }
    }

    /**
     * Branches are tried in order and the first match wins, so when the trial and a rewarded video
     * are both available the trial dialog is shown. Each branch sets the message, both button
     * labels and both callbacks together. When no branch matches, no dialog appears and the user
     * goes straight to login.
     */
    private static void setShowDialogAndListener(FragmentActivity mActivity, String fromLocation) {
        String content = null;
        String btnSure = null;
        String btnClose = null;
        FifthTypeDialog.onWatchVideo watchListener = null;
        FifthTypeDialog.onCloseThis closeListener = null;
        boolean isNeedShow = false;
        if (AppConstant.StaticVairable.isVipLogOut) {
            isNeedShow = true;
            content = MyApplication.getContext().getString(R.string.buy_vip_for_forty_login_out);
            btnSure = MyApplication.getContext().getString(R.string.login_vip);
            btnClose = MyApplication.getContext().getString(R.string.cancel);
            watchListener = getWatchListenerForLogin(mActivity, fromLocation);
            closeListener = getCloseListenerForFinish();
        } else if (AssociatorManager.getInstance().isShow() && isShowTryDialog()) {//试用
            isNeedShow = true;
            content = getFortyWeatherString();
            btnSure = getFortyTryWeatherBtn();
            btnClose = MyApplication.getContext().getString(R.string.member_dialog_buy);
            watchListener = getWatchListenerForTry();
            closeListener = getCloseListenerForLogin(mActivity, fromLocation);
        } else if(AssociatorManager.getInstance().isShow() && VideoAdPopupControlDisplayBeiYe.getInstance().isShow()){
            isNeedShow = true;
            content = MyApplication.getContext().getString(R.string.watch_reword_video_or_buy_member_for_forty);
            btnSure = MyApplication.getContext().getResources().getString(R.string.watch_video);
            btnClose= MyApplication.getContext().getResources().getString(R.string.buy_member);
            watchListener = getWatchListenerForWatchVideo(mActivity);
            closeListener = getCloseListenerForLogin(mActivity, fromLocation);
        }else if(VideoAdPopupControlDisplayBeiYe.getInstance().isShow()){//观看激励视频
            isNeedShow = true;
            content = MyApplication.getContext().getString(R.string.watch_reword_video_for_forty_hide_vip);
            btnSure = MyApplication.getContext().getResources().getString(R.string.watch_video);
            btnClose = MyApplication.getContext().getResources().getString(R.string.cancel);
            watchListener = getWatchListenerForWatchVideo(mActivity);
            closeListener = getCloseListenerForFinish();
        }
        if(isNeedShow){
            showDialogToWatchFortyWeather(mActivity, content, btnSure, btnClose, watchListener, closeListener);
        }else{
            LoginUtils.toLoginIncludeVipLogOut(mActivity, mActivity, fromLocation);
        }
    }

    /**
     * The dialog's own dismiss handling is switched off before the texts and callbacks are set, so
     * only the two supplied callbacks react. Title and subtitle are passed empty because the title
     * is hidden.
     */
    public static void showDialogToWatchFortyWeather(FragmentActivity mActivity, String content, String btnSure,
                                               String btnClose, FifthTypeDialog.onWatchVideo watchListener,
                                               FifthTypeDialog.onCloseThis closeListener) {
        FifthTypeDialog mFifthDialog = new FifthTypeDialog(mActivity);
        mFifthDialog.hideTitle();
        mFifthDialog.setIsResponseOnDismissListener(false);
        mFifthDialog.setViewAndListener("", "", content, btnSure, btnClose, watchListener, closeListener);
        // Only buttons whose label is not the cancel text get the highlighted background, so
        // purchase and buy-member buttons stand out and a plain cancel does not.
        if (!MyApplication.getContext().getString(R.string.cancel).equals(btnClose)) {
            mFifthDialog.setTvCloseBackground(R.drawable.bg_03a9f4_selector);
        }
        mFifthDialog.show();
    }

    /**
     * Returns true only when purchasing is enabled and no trial time is stored yet (stored value
     * zero or less); then the final say belongs to the trial helper. A stored time above zero
     * means the trial was already taken, so the offer is not repeated.
     */
    public static boolean isShowTryDialog() {
        if (AssociatorManager.getInstance().isShow()) {//内购功能，需要过滤掉会员
            if (MoreWeatherTryByBeiYe.getInstance().getFortyWeatherTryTime() > 0) {
                return false;
            } else {
                return MoreWeatherTryByBeiYe.getInstance().isShowFortyWeatherTryDialog();
            }
        }
        return false;
    }

    /**
     * 试用相关
     **/
    private static boolean isShowFortyWeatherByTryWithin() {
        long time = MoreWeatherTryByBeiYe.getInstance().getFortyWeatherTryTime();
        if (time > 0) {
            long curTime = System.currentTimeMillis();
            if (curTime - time < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the trial message as start text, trial day count, end text, in that order.
     */
    public static String getFortyWeatherString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BaseApplication.getContext().getString(R.string.try_for_more_weather_or_buy_member_start));
        stringBuffer.append(MoreWeatherTryByBeiYe.getInstance().getIsFortyWeatherTryDays());
        stringBuffer.append(BaseApplication.getContext().getString(R.string.try_for_more_weather_or_buy_member_end));
        return stringBuffer.toString();
    }

    /**
     * Button label is the try text followed by the day count and the days word, for example a
     * count of 1 gives try text, "1", days text.
     */
    private static String getFortyTryWeatherBtn() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BaseApplication.getContext().getString(R.string.try_vip));
        stringBuffer.append(MoreWeatherTryByBeiYe.getInstance().getIsFortyWeatherTryDays());
        stringBuffer.append(BaseApplication.getContext().getString(R.string.days));
        return stringBuffer.toString();
    }

    /**
     * Purchase text is the default; a logged-out VIP gets the login text, and an available video
     * or trial switches it to the watch-more text, checked in that order.
     */
    public static String getFortyWeatherBtnString() {
        String text = MyApplication.getContext().getResources().getString(R.string.forty_weather_cover_member_dialog_buy);
        if (AppConstant.StaticVairable.isVipLogOut) {
            text = MyApplication.getContext().getResources().getString(R.string.member_login);
        } else if(VideoAdPopupControlDisplayBeiYe.getInstance().isShow() || isShowTryDialog()){
            text = MyApplication.getContext().getResources().getString(R.string.forty_weather_cover_member_watch_more);
        }
        return text;
    }

    /**
     * An empty string means the user already has access, so callers can hide the button.
     */
    public static String getRainDateBottomBtnString(){
        if(isCanWatchFortyWeather()){
            return "";
        }else if(AppConstant.StaticVairable.isVipLogOut){
            return MyApplication.getContext().getResources().getString(R.string.forty_weather_rain_login);
        }else{
            return MyApplication.getContext().getResources().getString(R.string.forty_weather_rain);
        }
    }


    /**
     * 过滤内购逻辑
     */
    public static boolean isCanWatchFortyWeather() {
        try {
            if(UserInfo.IS_SHOW_FIFTEEN_WEATHER){
                return true;
            }
            if(!AssociatorManager.getInstance().isShow() && !VideoAdPopupControlDisplayBeiYe.getInstance().isShow()){
                return true;
            }
            if (isShowFortyWeatherByTryWithin()) {
                return true;
            }
            // The city is picked from the city list by the shared current index.
            return NoAdvertisementByFreeDialogUtils.isCanWatchFortyWeatherForWatchRewardVideo(Utils.getCityList().get
                    (com.lu.ashionweather.AppConstant.StaticVariable.currentCityIndex));

        } catch (Exception e) {
            return false;
        }
    }

    private static FifthTypeDialog.onWatchVideo getWatchListenerForWatchVideo(FragmentActivity mActivity) {
        return new FifthTypeDialog.onWatchVideo() {

            @Override
            public void watchVideo() {
                NoAdvertisementByFreeDialogUtils.toWatchFortyWeatherForWatchVideo(mActivity);

            }
        };
    }

    private static FifthTypeDialog.onWatchVideo getWatchListenerForLogin(FragmentActivity mActivity, String mLocation) {
        return new FifthTypeDialog.onWatchVideo() {

            @Override
            public void watchVideo() {
                LoginUtils.toLoginIncludeVipLogOut(mActivity, mActivity, mLocation);
            }
        };
    }

    private static FifthTypeDialog.onWatchVideo getWatchListenerForTry() {
        return new FifthTypeDialog.onWatchVideo() {

            // The trial time is stored before the event is posted, so anything reacting to the
            // event already sees the trial as recorded. The posted key and value must match what
            // subscribers listen for.
            @Override
            public void watchVideo() {
                //今日试用40日天气
                MoreWeatherTryByBeiYe.getInstance().saveFortyWeatherTryTime();
                LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY").post("WATCH_FORTY_WEATHER");
                UmengUtils.onEvent(BaseApplication.getContext(), "1DayTrialSuccessCount", "Position", "40日天气试用");
            }
        };
    }

    private static FifthTypeDialog.onCloseThis getCloseListenerForLogin(FragmentActivity mActivity, String mLocation) {
        return new FifthTypeDialog.onCloseThis() {

            @Override
            public void closeThis(boolean isShow) {
                LoginUtils.toLoginIncludeVipLogOut(mActivity, mActivity, mLocation);
            }
        };
    }

    /**
     * Returns a close callback with an empty body, used by the branches whose close button is
     * labelled cancel.
     */
    private static FifthTypeDialog.onCloseThis getCloseListenerForFinish() {
        return new FifthTypeDialog.onCloseThis() {

            @Override
            public void closeThis(boolean isShow) {

            }
        };
    }


}
