/*
 * Shows a one-time overlay over the multi-day forecast that highlights its day, night, wind and
 * air-quality rows, and only for the default city. show inflates the overlay from a ViewStub and
 * sizes its highlights from screen metrics; the GuideCallback later moves them to the positions
 * measured by the forecast items. The overlay is dismissed by a tap, by a drag on it, or by the
 * host scrolling it past the top of the screen. startHideMultDayGuideView makes only the first of
 * these start the 500 ms fade, after which the view is hidden and its reference dropped.
 */
package com.lu.ashionweather.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.view.weathercur.view.PillatItemView;
import com.lu.ashionweather.view.weathercur.view.WeatherPillarLayout;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

import app.util.DeviceUtils;

public class MultiDayWeatherShowGuide {

    /**
     * Preference key, read with a default of true, so the guide appears until it has been shown
     * once.
     */
    public static final String IS_SHOW_MULTDAY_WEATHER_GUID = "IS_SHOW_MULTDAY_WEATHER_GUID";
    private View multDayguideView;
    /**
     * Set true by whichever dismissal path fires first and never reset, so the fade runs at most
     * once per instance.
     */
    private boolean startHideMultDayGuideView;
    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated on each scroll.
     */
    private int [] viewLocation = new int[2];
    private GestureDetector detector;

    public void show(View v, int cityIndex) {
        if (AppConstant.StaticVariable.defaultCityIndex == cityIndex) {
            boolean isShowSlipGuid = SharedPreferenceUtils.getBoolean(BaseApplication.getContext(), IS_SHOW_MULTDAY_WEATHER_GUID, true);
            if (isShowSlipGuid) {
                // The flag is cleared before inflating, so the guide is not offered again even if
                // anything below fails. It also means the ViewStub, which can be inflated only
                // once, is never inflated twice.
                SharedPreferenceUtils.saveBoolean(BaseApplication.getContext(), IS_SHOW_MULTDAY_WEATHER_GUID, false);
                multDayguideView = ((ViewStub)v.findViewById(R.id.vs_multipledays_guide)).inflate();
                // Also published through a static field so other code can reach the inflated
                // guide.
                com.lu.AppConstant.StaticVairable.dailyForecastShowGuide = multDayguideView;
                resetMultipleDaysGuide();
                setListener();
            }
        }
    }

    /**
     * Meant to be called as the host content scrolls. Once the guide's top edge reaches or passes
     * y = 0 on screen, hiding starts; any exception is swallowed.
     */
    public void onScroll() {
        try {
            if (multDayguideView != null && !startHideMultDayGuideView) {
                multDayguideView.getLocationOnScreen(viewLocation);
                if (viewLocation[1] <= 0) {
                    startHideMultDayGuideView = true;
                    setMultDayGuideViewGone();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each highlight gets its measured top and height, while leftMargin and width both take the
     * same width value, so each sits one width from the left edge and is one width wide. Floats
     * are truncated, so 120.7 becomes 120 px. Nothing happens once the guide is gone or if it was
     * never shown.
     */
    public PillatItemView.GuideCallback getMultidayWeatherGuideCallBack(){
        return new PillatItemView.GuideCallback(){

            @Override
            public void onGuideReady(float dayBgTop, float dayBgHeight, float nightBgTop, float nightBgHeight, float windBgTop, float windBgHeight, float aqiBgTop, float aqiBgHeight, float width) {
                if (multDayguideView != null) {
                    View dayBgView = multDayguideView.findViewById(R.id.iv_day_bg);
                    RelativeLayout.LayoutParams dayParams = (RelativeLayout.LayoutParams)dayBgView.getLayoutParams();
                    dayParams.topMargin = (int)dayBgTop;
                    dayParams.height = (int)dayBgHeight;
                    dayParams.leftMargin = dayParams.width = (int)width;
                    dayBgView.setLayoutParams(dayParams);
                    View nightBgView = multDayguideView.findViewById(R.id.iv_night_bg);
                    RelativeLayout.LayoutParams nightParams = (RelativeLayout.LayoutParams)nightBgView.getLayoutParams();
                    nightParams.topMargin = (int)nightBgTop;
                    nightParams.height = (int)nightBgHeight;
                    nightParams.leftMargin = nightParams.width = (int)width;
                    nightBgView.setLayoutParams(nightParams);
                    View windBgView = multDayguideView.findViewById(R.id.iv_wind_bg);
                    RelativeLayout.LayoutParams windParams = (RelativeLayout.LayoutParams)windBgView.getLayoutParams();
                    windParams.topMargin = (int)windBgTop;
                    windParams.height = (int)windBgHeight;
                    windParams.leftMargin = windParams.width = (int)width;
                    windBgView.setLayoutParams(windParams);
                    View aqiBgView = multDayguideView.findViewById(R.id.iv_aqi_bg);
                    RelativeLayout.LayoutParams aqiParams = (RelativeLayout.LayoutParams)aqiBgView.getLayoutParams();
                    aqiParams.topMargin = (int)aqiBgTop;
                    aqiParams.height = (int)aqiBgHeight;
                    aqiParams.leftMargin = aqiParams.width = (int)width;
                    aqiBgView.setLayoutParams(aqiParams);
                }
            }
        };
    }

    /**
     * Gives the highlights a first position before any measurements arrive. The left margin is the
     * item width from WeatherPillarLayout.computeItemWidth, the width is that plus 7 dp, and the
     * top is 96 dp for day, night and wind and 120 dp for air quality. If the item width is 100 px
     * and 7 dp converts to 21 px, each highlight is 121 px wide and starts 100 px from the left.
     * Any exception stops the setup part-way and leaves the remaining layout values as they were.
     */
    private void resetMultipleDaysGuide(){
        try {
            float ratio = DeviceUtils.getScreenRatio(BaseApplication.getContext());
            int removeText = WeatherPillarLayout.computeItemWidth(DeviceUtils.getScreenWidth(BaseApplication.getContext()), ratio);
            int textSize = WeatherPillarLayout.computeTextLength(ratio, DeviceUtils.getScreenHeight(BaseApplication.getContext()));
            int width = removeText+DeviceUtil.dip2px(7);
            int dayTop = DeviceUtil.dip2px(96);
            int aqiTop = DeviceUtil.dip2px(120);
            View dayBg = multDayguideView.findViewById(R.id.iv_day_bg);
            View nightBg = multDayguideView.findViewById(R.id.iv_night_bg);
            View windBg = multDayguideView.findViewById(R.id.iv_wind_bg);
            View aqiBg = multDayguideView.findViewById(R.id.iv_aqi_bg);
            TextView tvDay = (TextView)multDayguideView.findViewById(R.id.tv_day_temp);
            TextView tvNight = (TextView)multDayguideView.findViewById(R.id.tv_night_temp);
            TextView tvWind = (TextView)multDayguideView.findViewById(R.id.tv_wind);
            TextView tvAQI = (TextView)multDayguideView.findViewById(R.id.tv_aqi);
            RelativeLayout.LayoutParams dayParams = (RelativeLayout.LayoutParams)dayBg.getLayoutParams();
            dayParams.width = width;
            dayParams.setMargins(removeText,dayTop,0,0);
            RelativeLayout.LayoutParams nightParams = (RelativeLayout.LayoutParams)nightBg.getLayoutParams();
            nightParams.width = width;
            nightParams.setMargins(removeText,dayTop,0,0);
            RelativeLayout.LayoutParams windParams = (RelativeLayout.LayoutParams)windBg.getLayoutParams();
            windParams.width = width;
            windParams.setMargins(removeText,dayTop,0,0);
            RelativeLayout.LayoutParams aqiParams = (RelativeLayout.LayoutParams)aqiBg.getLayoutParams();
            aqiParams.width = width;
            aqiParams.setMargins(removeText,aqiTop,0,0);
            // A non-positive computed size leaves the text sizes from the layout.
            if (textSize > 0) {
                TextSizeUtils.setTextSize(textSize, tvDay, tvNight, tvWind, tvAQI);
            }
            // When AssociatorManager reports false, the close icon is shown in place of the
            // iv_know view.
            if (!AssociatorManager.getInstance().isShow()) {
                multDayguideView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                multDayguideView.findViewById(R.id.iv_know).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void setListener(){
        multDayguideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil filters rapid repeat taps, and the flag ignores taps once
                // dismissal has begun.
                if (FastClickUtil.isFastDoubleClick() || startHideMultDayGuideView) {
                    return;
                }
                startHideMultDayGuideView = true;
                setMultDayGuideViewGone();
            }
        });
        multDayguideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are passed to the detector, which is assigned just below, before any
                // touch can arrive. Its onDown returns false, so the view's own click handling
                // still sees the press: a tap reaches the click listener, while a drag reaches
                // onScroll.
                return detector.onTouchEvent(event);
            }
        });
        detector = new GestureDetector(BaseApplication.getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
            @Override
            public void onShowPress(MotionEvent e) {
            }
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Any drag on the overlay dismisses it, and returning true consumes the move
                // events.
                if (!startHideMultDayGuideView) {
                    startHideMultDayGuideView = true;
                    setMultDayGuideViewGone();
                }
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
            }
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * Callers must set startHideMultDayGuideView first, or nothing happens.
     */
    private void setMultDayGuideViewGone(){
        if (multDayguideView != null && startHideMultDayGuideView) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the reference makes onScroll and the guide callback skip the hidden
                    // view.
                    if (multDayguideView != null) {
                        ViewUtils.setVisibility(multDayguideView, View.GONE);
                        multDayguideView = null;
                    }
                }
            });
            multDayguideView.startAnimation(animation);
        }
    }
}
