/*
 * Builds and shows the prompt for the 15-day forecast, where the user may log in again, watch a
 * video, buy membership or start a free trial. It chooses a title, two button labels, two optional
 * callbacks and a watchVideo flag, then passes them all to
 * NoAdvertisementByFreeDialogUtils.showDialogToWatchMoreWeather. The branches read shared state in
 * a fixed order: the static isVipLogOut flag first, then the AssociatorManager,
 * MoreWeatherTryByBeiYe and VideoAdPopupControlDisplayBeiYe singletons. The two
 * show15WeatherDialog overloads share that branch logic. They differ in dialog style, in the
 * LiveEventBus key and payload their trial callback posts, in how their login callback reacts, and
 * in whether an analytics event is logged.
 */
package com.lu.ashionweather.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.utils.MoreWeatherTryByBeiYe;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.dialog.FifthTypeDialog;
import com.lu.figerflyads.utils.VideoAdPopupControlDisplayBeiYe;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.utils.NumberOfStartManager;

public class MultDayWeatherDialog {


    /**
     * Tested in order, the cases are a logged-out VIP (login prompt), membership hidden (video
     * only), trial not offered (buy, or video or buy) and otherwise the trial offer; watchVideo
     * becomes true only in the two branches that offer a video.
     */
    public void show15WeatherDialog(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, int type) {
        String title;
        String leftOption;
        String rightOption;
        // Branches that don't set these keep them null; the membership-hidden branch passes both
        // as null and relies on watchVideo alone.
        FifthTypeDialog.onWatchVideo listener = null;
        FifthTypeDialog.onCloseThis listenerLogin = null;
        boolean watchVideo = false;
        if (AppConstant.StaticVairable.isVipLogOut) {
            //会员已退出登录
            title = MyApplication.getContext().getString(R.string.buy_vip_for_fifteen_login_out);
            rightOption = MyApplication.getContext().getString(R.string.login_vip);
            leftOption = MyApplication.getContext().getString(R.string.cancel);
            listenerLogin = getLoginListener(fragmentActivity, lifecycleOwner);
        } else if (!AssociatorManager.getInstance().isShow() || !MoreWeatherTryByBeiYe.getInstance().isShowFifthWeatherTryDialog()) {
            if (!AssociatorManager.getInstance().isShow()) {
                //不开通会员
                title = MyApplication.getContext().getString(R.string.watch_reword_video_hide_vip);
                rightOption = MyApplication.getContext().getString(R.string.watch_video);
                leftOption = MyApplication.getContext().getString(R.string.cancel);
                watchVideo = true;
            } else if (!VideoAdPopupControlDisplayBeiYe.getInstance().isShow()) {
                title = MyApplication.getContext().getString(R.string.buy_vip_for_fifteen);
                rightOption = MyApplication.getContext().getString(R.string.buy_member);
                leftOption = MyApplication.getContext().getString(R.string.cancel);
                listenerLogin = getLoginListener(fragmentActivity, lifecycleOwner);
            } else {
                title = MyApplication.getContext().getString(R.string.watch_reword_video_or_buy_member);
                rightOption = MyApplication.getContext().getString(R.string.watch_video);
                leftOption = MyApplication.getContext().getString(R.string.buy_member);
                listenerLogin = getLoginListener(fragmentActivity, lifecycleOwner);
                watchVideo = true;
            }

        } else {
            // Trial branch: the right button carries the trial text and the left button offers
            // membership, so both callbacks are set.
            title = MoreWeatherTryByBeiYe.getInstance().getMoreWeatherString(true);
            rightOption = MoreWeatherTryByBeiYe.getInstance().getMoreWeatherBtn(true);
            leftOption = BaseApplication.getContext().getString(R.string.buy_member);
            listener = getTryListener(fragmentActivity, type);
            listenerLogin = getLoginListener(fragmentActivity, lifecycleOwner);
        }
        // The right option comes before the left option here, which is the reverse of the order
        // the locals were declared in.
        NoAdvertisementByFreeDialogUtils.showDialogToWatchMoreWeather(fragmentActivity, R.style.custom_share_dialog_style, title, rightOption, leftOption, listener, listenerLogin, watchVideo);
        /**
         * 点击15日事件Home_DailyForecast_View15Day_Click
         * day字段
         * 使用的天数
         */
        NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();
        // The day count is logged as text, so a start entity with day number 5 is sent as "5".
        UmengUtils.onEvent(MyApplication.getContext(), "Home_DailyForecast_View15Day_Click", "day", String.valueOf(startEntity.getDayNumber()));
    }

    /**
     * When the user accepts the trial, it records the trial time, then posts true on
     * KEY_MULTI_DAY_WEATHER_TRY for any observers, then logs a trial-success event.
     */
    private FifthTypeDialog.onWatchVideo getTryListener(Activity fragmentActivity, int type) {
        return new FifthTypeDialog.onWatchVideo() {
            @Override
            public void watchVideo() {
                /*用户点击了免费使用*/
                MoreWeatherTryByBeiYe.getInstance().saveTryTime(true);
                LiveEventBus.get("KEY_MULTI_DAY_WEATHER_TRY").post(true);
                UmengUtils.onEvent(BaseApplication.getContext(), "1DayTrialSuccessCount", "Position", "15日主页天气试用");
            }
        };
    }

    /**
     * When membership is hidden, the callback does nothing; otherwise it starts login with a
     * source label and logs weather_vip only when buyOrOther is true, so a false value closes the
     * dialog with no action.
     */
    private FifthTypeDialog.onCloseThis getLoginListener(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        return new FifthTypeDialog.onCloseThis() {
            @Override
            public void closeThis(boolean buyOrOther) {
                if (!AssociatorManager.getInstance().isShow()) {
                    return;
                }
                if (buyOrOther) {
                    /*用户点击的是会员价格*/
                    LoginUtils.toLoginIncludeVipLogOut(fragmentActivity, fragmentActivity, "首页_多天预报_开通15日会员");
                    UmengUtils.onEvent(MyApplication.getContextObject(), "weather_vip");
                }
            }
        };
    }


    /**
     * Same branch order as the overload above, but it uses fifth_dialog_style, logs no click event
     * and builds callbacks that take no type or lifecycle owner.
     */
    public void show15WeatherDialog(FragmentActivity fragmentActivity) {
        String title;
        String leftOption;
        String rightOption;
        FifthTypeDialog.onWatchVideo listener = null;
        FifthTypeDialog.onCloseThis listenerLogin = null;
        boolean watchVideo = false;
        if (AppConstant.StaticVairable.isVipLogOut) {
            //会员已退出登录
            title = MyApplication.getContext().getString(R.string.buy_vip_for_fifteen_login_out);
            rightOption = MyApplication.getContext().getString(R.string.login_vip);
            leftOption = MyApplication.getContext().getString(R.string.cancel);
            listenerLogin = getLoginListener(fragmentActivity);
        } else if (!AssociatorManager.getInstance().isShow() || !MoreWeatherTryByBeiYe.getInstance().isShowFifthWeatherTryDialog()) {
            if (!AssociatorManager.getInstance().isShow()) {
                //不开通会员
                title = MyApplication.getContext().getString(R.string.watch_reword_video_hide_vip);
                rightOption = MyApplication.getContext().getString(R.string.watch_video);
                leftOption = MyApplication.getContext().getString(R.string.cancel);
                watchVideo = true;
            } else if (!VideoAdPopupControlDisplayBeiYe.getInstance().isShow()) {
                title = MyApplication.getContext().getString(R.string.buy_vip_for_fifteen);
                rightOption = BaseApplication.getContext().getString(R.string.buy_member);
                leftOption = MyApplication.getContext().getString(R.string.cancel);
                listenerLogin = getLoginListener(fragmentActivity);
            } else {
                title = MyApplication.getContext().getString(R.string.watch_reword_video_or_buy_member);
                rightOption = MyApplication.getContext().getString(R.string.watch_video);
                leftOption = BaseApplication.getContext().getString(R.string.buy_member);
                listenerLogin = getLoginListener(fragmentActivity);
                watchVideo = true;
            }

        } else {
            title = MoreWeatherTryByBeiYe.getInstance().getMoreWeatherString(true);
            rightOption = MoreWeatherTryByBeiYe.getInstance().getMoreWeatherBtn(true);
            leftOption = BaseApplication.getContext().getString(R.string.buy_member);
            listener = getTryListener();
            listenerLogin = getLoginListener(fragmentActivity);
        }
        NoAdvertisementByFreeDialogUtils.showDialogToWatchMoreWeather(fragmentActivity, R.style.fifth_dialog_style, title, rightOption, leftOption, listener, listenerLogin, watchVideo);
    }

    /**
     * Records the trial time and posts the string "WATCH_MORE_WEATHER" on its own key; no
     * analytics event is sent.
     */
    private FifthTypeDialog.onWatchVideo getTryListener() {
        return new FifthTypeDialog.onWatchVideo() {
            @Override
            public void watchVideo() {
                /*用户点击了免费使用*/
                MoreWeatherTryByBeiYe.getInstance().saveTryTime(true);
                LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY").post("WATCH_MORE_WEATHER");
            }
        };
    }

    /**
     * Unlike the other overload, this one starts login on every closeThis call, whatever
     * buyOrOther is and whether or not membership is shown.
     */
    private FifthTypeDialog.onCloseThis getLoginListener(FragmentActivity fragmentActivity) {
        return new FifthTypeDialog.onCloseThis() {
            @Override
            public void closeThis(boolean buyOrOther) {
                LoginUtils.toLoginIncludeVipLogOut(fragmentActivity, fragmentActivity, "多天预报页-弹窗");
            }
        };
    }

}
