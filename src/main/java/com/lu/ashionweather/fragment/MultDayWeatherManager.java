/*
 * Switches the multi-day forecast screen between its content and a membership prompt. hideContent
 * hides the forecast list, binds the static views and picks the buttons and tip text; showContent
 * reverses it. changeTextSize and the click listeners read the static fields that hideContent
 * bound, so hideContent must run first. showDialog rate-limits a separate dialog through a stored
 * timestamp.
 */
package com.lu.ashionweather.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.dialog.MultDayWeatherDialog;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.MoreWeatherTryByBeiYe;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.VideoAdPopupControlDisplayBeiYe;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

public class MultDayWeatherManager {
    /**
     * These static views come from the latest hideContent call, so a call on another root view
     * rebinds them for every later reader.
     */
    private static TextView tvBuyMember;
    private static TextView tvWatchRewordVideo;

    private static TextView tvTips;
    /**
     * Decides what the video button does: when true, clicks start the free trial instead of the
     * reward video.
     */
    private static boolean isShowTryDialog = false;

    /**
     * Picks the first matching case in order: logged-out VIP, trial offer, video plus purchase,
     * purchase only, or video only when membership is hidden.
     */
    public static void hideContent(final View mRootView , final LifecycleOwner lifecycleOwner) {
        mRootView.setBackgroundResource(R.drawable.mult_day_weather_bg);

        mRootView.findViewById(R.id.ll_multy_weather).setVisibility(View.GONE);
        View mIncludeMember = mRootView.findViewById(R.id.include_member);
        setLayoutParams(mIncludeMember);

        tvBuyMember = (TextView) mRootView.findViewById(R.id.tv_buy_member);
        // A logged-out VIP sees the login text on the same purchase button, and a click routes
        // through the same login call.
        if (AppConstant.StaticVairable.isVipLogOut) {
            tvBuyMember.setText(MyApplication.getContext().getString(R.string.login_vip));
        }
        tvBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within the guard's window is dropped, so the login flow is not
                // started twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                LoginUtils.toLoginIncludeVipLogOut(mRootView.getContext(), lifecycleOwner, "多天预报页");
            }
        });


        tvWatchRewordVideo = (TextView) mRootView.findViewById(R.id.tv_watch_reword_video);
        tvWatchRewordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The flag is read at click time, so the value from the most recent hideContent
                // decides.
                if (isShowTryDialog) {
                    toTryMoreWeather();
                } else {
                    UmengUtils.onEvent(mRootView.getContext(), "Home_DailyForecast_Video_Click");
                    // The cast assumes the root view's context is an Activity; any other context
                    // throws here.
                    NoAdvertisementByFreeDialogUtils.toWatchMoreWeatherForwWtchVideo((Activity) mRootView.getContext());

                }
            }
        });

        tvTips = (TextView) mRootView.findViewById(R.id.tvTip);

        // The flag is reset before the branches so only the trial case leaves it true.
        isShowTryDialog = false;
        if (AppConstant.StaticVairable.isVipLogOut) {
            tvBuyMember.setVisibility(View.VISIBLE);
            tvWatchRewordVideo.setVisibility(View.GONE);
            tvTips.setText(mRootView.getContext().getString(R.string.buy_vip_for_fifteen_login_out));
        } else if (AssociatorManager.getInstance().isShow() && MoreWeatherTryByBeiYe.getInstance().isShowFifthWeatherTryDialog()) {
            isShowTryDialog = true;
            tvTips.setText(MoreWeatherTryByBeiYe.getInstance().getMoreWeatherString(true));
            tvBuyMember.setVisibility(View.VISIBLE);
            tvWatchRewordVideo.setVisibility(View.VISIBLE);
            tvWatchRewordVideo.setText(MoreWeatherTryByBeiYe.getInstance().getMoreWeatherBtn(true));
        } else if (AssociatorManager.getInstance().isShow() && VideoAdPopupControlDisplayBeiYe.getInstance().isShow()) {
            tvBuyMember.setVisibility(View.VISIBLE);
            tvWatchRewordVideo.setVisibility(View.VISIBLE);
            tvTips.setText(mRootView.getContext().getString(R.string.watch_reword_video_or_buy_member));
        } else if (AssociatorManager.getInstance().isShow()) {
            tvBuyMember.setVisibility(View.VISIBLE);
            tvWatchRewordVideo.setVisibility(View.GONE);
            tvTips.setText(mRootView.getContext().getString(R.string.buy_vip_for_fifteen));
        } else {
            tvBuyMember.setVisibility(View.GONE);
            tvWatchRewordVideo.setVisibility(View.VISIBLE);
            tvTips.setText(mRootView.getContext().getString(R.string.watch_reword_video_hide_vip));
        }
        // This runs after the fields are bound, so the sizes apply to this root's views.
        changeTextSize();
    }

    /**
     * Records the trial use, posts an event on the bus key KEY_WATCH_MORE_WEATHER_BY_TRY for its
     * observers, then logs an analytics event.
     */
    private static void toTryMoreWeather() {
        MoreWeatherTryByBeiYe.getInstance().saveTryTime(true);
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY").post("WATCH_MORE_WEATHER");
        UmengUtils.onEvent(BaseApplication.getContext(), "1DayTrialSuccessCount", "Position", "15日多天天气试用");
    }

    private static void setLayoutParams(View mIncludeMember) {
        if (mIncludeMember != null) {
            // The cast assumes the included layout sits in a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIncludeMember.getLayoutParams();
            // For example, a 2400 px screen with an 80 px status bar at density 3 loses about 165
            // px for 55 dp, giving roughly 2155 px.
            layoutParams.height = DeviceUtil.getRealScreenHeight(mIncludeMember.getContext()) - DeviceUtil.getStatusBarHeight(mIncludeMember.getContext()) - DeviceUtil.dip2px(mIncludeMember.getContext(), 55);
            mIncludeMember.setLayoutParams(layoutParams);
            mIncludeMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the background with resource 0 undoes the backdrop that hideContent set.
     */
    public static void showContent(View view) {
        view.setBackgroundResource(0);
        view.findViewById(R.id.ll_multy_weather).setVisibility(View.VISIBLE);
        view.findViewById(R.id.include_member).setVisibility(View.GONE);
    }

    /**
     * SMALL and MIDDLE share sizes, and the tip is always one step (2) larger than the buttons:
     * 18/16, 20/18 or 22/20.
     */
    public static void changeTextSize(){
        TextView[] textViews = new TextView[]{tvBuyMember,tvWatchRewordVideo};
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_18(tvTips);
                TextSizeUtils.setTextSize_16(textViews);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(tvTips);
                TextSizeUtils.setTextSize_18(textViews);
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(tvTips);
                TextSizeUtils.setTextSize_20(textViews);
                break;
            default:
                break;
        }
    }


    /**
     * Preference key holding the last dialog show time in milliseconds.
     */
    private static String MULT_DAY_WEATHER_DIALOG_SHOWTIME = "MULT_DAY_WEATHER_DIALOG_SHOWTIME";
    public static void showDialog(FragmentActivity activity) {
        // Defaults to 0 when the dialog has never been shown.
        long showTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(),MULT_DAY_WEATHER_DIALOG_SHOWTIME, 0);

        // The dialog shows only when isBefore24Hour accepts the stored time; storing the current
        // time afterwards makes the next check measure from this showing.
        if (DateUtils.isBefore24Hour(showTime)) {
            MultDayWeatherDialog multDayWeatherDialog = new MultDayWeatherDialog();
            multDayWeatherDialog.show15WeatherDialog(activity);
            SharedPreferenceUtils.saveLong(BaseApplication.getContext(),MULT_DAY_WEATHER_DIALOG_SHOWTIME,System.currentTimeMillis());
        }
    }


}
