/*
 * Decides what the locked hour-weather panel offers and wires it up: the same ordered checks (VIP
 * logged out, unused trial, VIP hidden, video hidden, both offered) pick a message, an optional
 * video or trial button, and a buy or login button. setHourWeatherShowViewAndListener applies that
 * choice to a view, narrowing it when a button is missing and scaling its text, while
 * getHourWeatherContentAndBtnString returns the same choice as strings. isCanWatchHourWeather is
 * the access gate, and the string builders splice the trial day count from MoreWeatherTryByBeiYe
 * between two resource fragments. The static isShowReword flag is rewritten on each panel setup
 * and read at its end.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.VideoAdPopupControlDisplayBeiYe;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

public class HourWeatherManager {

    /**
     * Set to true only by the two branches that offer a reward video; it is reset at the start of
     * each panel setup and decides, together with the narrow layout, whether tapping anywhere on
     * the panel opens login.
     */
    static boolean isShowReword = false;

    public static void setHourWeatherShowViewAndListener(final FragmentActivity mActivity, View view) {
        // Reset first because the field is static and would otherwise keep the value from the
        // previous panel setup.
        isShowReword = false;
        // An empty string means that button is hidden below; each branch fills only the texts it
        // needs.
        String contentString = "";
        String watchVideo = "";
        String buyMember = "";
        // Branch order matters: a logged-out VIP wins over a pending trial, which wins over the
        // hide checks, so exactly one offer is shown.
        if (AppConstant.StaticVairable.isVipLogOut) {
            contentString = MyApplication.getContext().getString(R.string.checked_vip_mode_for_hour_view);
            buyMember = MyApplication.getContext().getString(R.string.member_login);
        } else if (isShowTryDialog()) { // 如果显示The try diglag
            contentString = getHourWeatherViewContentString();
            watchVideo = getHourWeatherViewBtn();
            buyMember = MyApplication.getContext().getString(R.string.member_dialog_buy);
        } else if (!AssociatorManager.getInstance().isShow()) {  // 隐藏了VIP，只看广告
            contentString = MyApplication.getContext().getString(R.string.watch_reword_video_hide_vip_for_hour_weather_view);
            watchVideo = MyApplication.getContext().getResources().getString(R.string.watch_video);
            // With VIP hidden, buyMember stays empty, so the panel goes narrow with only the video
            // button, and this flag stops the whole-panel login tap.
            isShowReword = true;
        } else if (!VideoAdPopupControlDisplayBeiYe.getInstance().isShow()) {
            contentString = MyApplication.getContext().getString(R.string.buy_vip_for_hour_weather_view);
            buyMember = MyApplication.getContext().getResources().getString(R.string.member_dialog_buy);
        } else {
            contentString = MyApplication.getContext().getString(R.string.watch_reword_video_or_buy_member_for_hour_weather_view);
            watchVideo = MyApplication.getContext().getResources().getString(R.string.watch_video);
            buyMember = MyApplication.getContext().getResources().getString(R.string.member_dialog_buy);
            isShowReword = true;
        }
        boolean isShort = false; // 是否窄条

        TextView tv_hour_content = (TextView) view.findViewById(R.id.tv_hour_content);
        TextView tv_watch_video = (TextView) view.findViewById(R.id.tv_watch_video);
        TextView tv_buy_vip = (TextView) view.findViewById(R.id.tv_buy_vip);
        tv_hour_content.setText(contentString);

        // Either missing button makes the panel narrow; only the trial and both-offers branches
        // fill both texts and keep the wide layout.
        if (TextUtils.isEmpty(watchVideo)) {
            isShort = true;
            ViewUtils.setVisibility(tv_watch_video, View.GONE);
        } else {
            tv_watch_video.setText(watchVideo);
            ViewUtils.setVisibility(tv_watch_video, View.VISIBLE);
        }
        if (TextUtils.isEmpty(buyMember)) {
            isShort = true;
            ViewUtils.setVisibility(tv_buy_vip, View.GONE);
        } else {
            tv_buy_vip.setText(buyMember);
            ViewUtils.setVisibility(tv_buy_vip, View.VISIBLE);
        }

        // 看视频
        tv_watch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps too close together are dropped so one press cannot start the trial or the
                // video twice.
                if (FastClickUtil.isFastDoubleClick()) return;
                if (isShowTryDialog()) { // 免费体验
                    // Saving the trial start time makes getHourWeatherTryTime positive, so
                    // isShowTryDialog returns false afterwards and the trial offer is not shown
                    // again.
                    MoreWeatherTryByBeiYe.getInstance().saveHourWeatherTryTime();
                } else {
                    // 看视频
                    NoAdvertisementByFreeDialogUtils.toWatchHourWeatherForWatchVideo(mActivity);
                }
            }
        });

        tv_buy_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // The same login entry with the same source label is used by the whole-panel tap
                // below, covering both the buy and the logged-out VIP cases.
                LoginUtils.toLoginIncludeVipLogOut(mActivity, mActivity, "天气首页小时购买会员");
            }
        });
        // Width follows the button count: the narrow value is applied whenever one of the buttons
        // was hidden.
        changeLayoutParams(view, isShort);
        setTextSize(tv_hour_content, tv_watch_video, tv_buy_vip);
        // 整个都点击
        if (isShort && !isShowReword) {
            // Only narrow panels without a video offer, that is the logged-out VIP and buy-only
            // cases, become clickable as a whole.
            view.setOnClickListener(v -> {
                LoginUtils.toLoginIncludeVipLogOut(mActivity, mActivity, "天气首页小时购买会员");
            });
        }
    }

    /**
     * Sets the outer layout width in density-independent pixels: 92 dp for one button, 130 dp for
     * two, converted by DeviceUtil for the current screen.
     */
    private static void changeLayoutParams(View view, boolean isShort) {
        LinearLayout cl_all = (LinearLayout) view.findViewById(R.id.cl_all);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cl_all.getLayoutParams();
        if (isShort) {
            params.width = DeviceUtil.dip2px(92);
        } else {
            params.width = DeviceUtil.dip2px(130);
        }
        cl_all.setLayoutParams(params);
    }

    /**
     * 设置文字大小
     */
    private static void setTextSize(TextView tv_hour_content, TextView tv_watch_video, TextView tv_buy_vip) {
        // SMALL and MIDDLE share size 16, LARGE and MAX step up to 18 and 20, and any other value
        // leaves the text sizes untouched.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_16(tv_hour_content, tv_watch_video, tv_buy_vip);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_18(tv_hour_content, tv_watch_video, tv_buy_vip);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(tv_hour_content, tv_watch_video, tv_buy_vip);
                break;
        }
    }

    /**
     * 是否可以看小时天气
     */
    public static boolean isCanWatchHourWeather(int position) {
        // Checks run from general to city-specific: a valid VIP, then both VIP and video offers
        // hidden, then the trial period, and only then the per-city reward-video record.
        try {
            if (UserInfo.IS_VALID_VIP()) { // vip
                return true;
            } else if (!AssociatorManager.getInstance().isShow()
                    && !VideoAdPopupControlDisplayBeiYe.getInstance().isShow()) {// 都隐藏了
                // With neither offer shown there is no way to unlock, so access is granted.
                return true;
            } else {
                // 1. 免费体验期内
                if (isShowHourWeatherByTryWithin()) {
                    return true;
                }
                // 小时观看多天气
                String cityName = Utils.getCityList().get(position);
                // position indexes the saved city list; the city name found there decides whether
                // a watched reward video unlocked this city.
                return NoAdvertisementByFreeDialogUtils.isCanWatchHourWeatherForWatchRewardVideo(cityName);
            }
        } catch (Exception e) {
            // Any exception thrown during the checks, including from the city lookup, makes the
            // answer false instead of reaching the caller.
            return false;
        }
    }


    /**
     * 是否显示免费体验
     */
    public static boolean isShowTryDialog() {
        // The trial is offered only while the VIP feature is shown and no trial start time has
        // been saved; otherwise the answer is false.
        if (AssociatorManager.getInstance().isShow()) {
            long saveTime = MoreWeatherTryByBeiYe.getInstance().getHourWeatherTryTime();
            if (saveTime > 0) return false; // 之前已经设置过了
            return MoreWeatherTryByBeiYe.getInstance().isShowHourWeatherTryDialog();
        }
        return false;
    }

    /**
     * 免费体验期内
     */
    private static boolean isShowHourWeatherByTryWithin() {
        long saveTime = MoreWeatherTryByBeiYe.getInstance().getHourWeatherTryTime();
        if (saveTime > 0 && System.currentTimeMillis() - saveTime < 0) {
            return true;
        }
        return false;
    }


    public static String getHourWeatherString() {
        // Builds prefix, trial day count and suffix in that order; with a count of 3 the middle
        // segment is the text "3".
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getContext().getString(R.string.try_for_hour_weather_or_buy_member_start));
        buffer.append(MoreWeatherTryByBeiYe.getInstance().getIsHourWeatherTryDays());
        buffer.append(BaseApplication.getContext().getString(R.string.try_for_hour_weather_or_buy_member_end));
        return buffer.toString();
    }

    /**
     * Same pattern with the panel wording, used as the message in the panel's trial branch.
     */
    public static String getHourWeatherViewContentString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getContext().getString(R.string.try_for_hour_weather_view_or_buy_member_start));
        buffer.append(MoreWeatherTryByBeiYe.getInstance().getIsHourWeatherTryDays());
        buffer.append(BaseApplication.getContext().getString(R.string.try_for_hour_weather_view_or_buy_member_end));
        return buffer.toString();
    }

    /**
     * Trial button text built from the try-VIP label, the day count and the days unit, used by
     * getHourWeatherContentAndBtnString.
     */
    public static String getHourWeatherBtn() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getContext().getString(R.string.try_vip));
        buffer.append(MoreWeatherTryByBeiYe.getInstance().getIsHourWeatherTryDays());
        buffer.append(BaseApplication.getContext().getString(R.string.days));
        return buffer.toString();
    }

    /**
     * Panel variant of the trial button text, shown on the watch-video button in the trial branch.
     */
    public static String getHourWeatherViewBtn() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getContext().getString(R.string.try_for_hour_weather_view));
        buffer.append(MoreWeatherTryByBeiYe.getInstance().getIsHourWeatherTryDays());
        buffer.append(BaseApplication.getContext().getString(R.string.days));
        return buffer.toString();
    }


    /**
     * Repeats the panel's branch order with the longer texts and returns {message, video or trial
     * button, buy or login button}, where an empty string means no button; unlike the panel setup
     * it leaves isShowReword unchanged and its buy text uses buy_member.
     */
    public static String[] getHourWeatherContentAndBtnString() {

        String contentString = "";
        String watchVideo = "";
        String buyMember = "";
        if (AppConstant.StaticVairable.isVipLogOut) {
            contentString = MyApplication.getContext().getString(R.string.checked_vip_mode_hour_weather);
            buyMember = MyApplication.getContext().getString(R.string.member_login);
        } else if (isShowTryDialog()) { // 显示免费体验
            contentString = getHourWeatherString();
            watchVideo = getHourWeatherBtn();
            buyMember = MyApplication.getContext().getString(R.string.member_dialog_buy);
        } else if (!AssociatorManager.getInstance().isShow()) {  // 隐藏了VIP，只看广告
            contentString = MyApplication.getContext().getString(R.string.watch_reword_video_hide_vip_for_hour_weather);
            watchVideo = MyApplication.getContext().getResources().getString(R.string.watch_video);
        } else if (!VideoAdPopupControlDisplayBeiYe.getInstance().isShow()) {
            contentString = MyApplication.getContext().getString(R.string.buy_vip_for_hour_weather);
            buyMember = MyApplication.getContext().getResources().getString(R.string.buy_member);
        } else {
            contentString = MyApplication.getContext().getString(R.string.watch_reword_video_or_buy_member_for_hour_weather);
            watchVideo = MyApplication.getContext().getResources().getString(R.string.watch_video);
            buyMember = MyApplication.getContext().getResources().getString(R.string.buy_member);
        }
        String[] strings = {contentString, watchVideo, buyMember};
        return strings;
    }


}
