/*
 * Shows minute-by-minute precipitation for the current city: a rain chart fed with the minutely
 * precipitation series, a time axis, and a radar icon whose animation reveals the forecast text
 * and release time. initData takes the city's WeatherInfo from the shared weather map. initView
 * needs it already set and uses it for the background, city name and chart, then sizes text by the
 * chosen text size setting. initListener starts a chain of animations on the radar icon: two frame
 * passes, a shrink and fade out, then a grow to half size while the message and time fade in. Taps
 * replay the chain from a grow and fade in.
 */
package com.lu.ashionweather.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.weatherrain.view.WeatherRainTimeView;
import com.lu.ashionweather.view.weatherrain.view.WeatherRainView;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.utils.LanguageUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.Date;

public class MinuteRainActivity extends BaseActivity {

    private TextView tvDate;
    private TextView tvMsg;
    private TextView tv_title;
    private TextView tv_rain_title;
    private RelativeLayout rl_title;

    /**
     * Weather of the current city, or null when the weather map has no entry for its key.
     */
    WeatherInfo mData;
    private View viewLayer;

    @Override
    public void initView() {
        setContentView(R.layout.layout_activity_minuterain);
        // The caiyun_text view is hidden unless LanguageUtils reports a mainland China user.
        if(!LanguageUtils.isChinaMainlandUser()){
            findViewById(R.id.caiyun_text).setVisibility(View.GONE);
        }
        int drawableBg = DynamicViewUtils.getDrawableVagueBg(mData);
        findViewById(R.id.miniterain_bg).setBackgroundResource(drawableBg);

        viewLayer = findViewById(R.id.viewLayer);
        //share
        findViewById(R.id.shareBtnLayout).setVisibility(View.GONE);
        //city
        TextView tvCity = (TextView) findViewById(R.id.aqi_city_name);
        // For the "Location" entry, the name comes from shared preferences under the same key,
        // defaulting to "N/A", and the location icon is shown. Otherwise the name is the city in
        // the weather data, or "N/A" when there is no data.
        if (TextUtils.equals("Location", Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex))) {
            tvCity.setText(SharedPreferenceUtils.getString(this,"Location","N/A"));
            findViewById(R.id.icon_location).setVisibility(View.VISIBLE);
        } else {
            tvCity.setText(mData!=null?mData.getBasicInfo().getCity():"N/A");
        }

        rl_title = (RelativeLayout) findViewById(R.id.action_bar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_msg);

        tvDate = (TextView) findViewById(R.id.tv_date);
        tv_rain_title = (TextView)findViewById(R.id.tv_rain_title);
        WeatherRainView rainView = (WeatherRainView) findViewById(R.id.weatherRain);
        WeatherRainTimeView rainTimeView = (WeatherRainTimeView) findViewById(R.id.weatherTime);
        // The chart only receives the precipitation series when weather data exists.
        if (mData != null) {
            rainView.updateData(mData.getCaiYunBean().getResult().getMinutely().getPrecipitation());
        }
        // The overlay layer is shown and given the read-mode layer background.
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);

        // Sizes by setting: SMALL and MIDDLE give the axis 12sp, message 16, titles 14 and date
        // 12; LARGE gives 14, 18, 16 and 14; MAX gives 16, 20, 16 and 14. Any other value leaves
        // the sizes from the layout.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                // The time axis starts from the current time and takes its label size in pixels
                // from the dimension resource.
                rainTimeView.updateTimeMillis(System.currentTimeMillis(),getResources().getDimensionPixelSize(R.dimen.textsize_12sp));
                TextSizeUtils.setTextSize_16(tvMsg);
                TextSizeUtils.setTextSize_14(tv_title, tv_rain_title);
                TextSizeUtils.setTextSize_12(tvDate);
                break;
            case LARGE:
                rainTimeView.updateTimeMillis(System.currentTimeMillis(),getResources().getDimensionPixelSize(R.dimen.textsize_14sp));
                TextSizeUtils.setTextSize_18(tvMsg);
                TextSizeUtils.setTextSize_16(tv_title, tv_rain_title);
                TextSizeUtils.setTextSize_14(tvDate);
                break;
            case MAX:
                rainTimeView.updateTimeMillis(System.currentTimeMillis(),getResources().getDimensionPixelSize(R.dimen.textsize_16sp));
                TextSizeUtils.setTextSize_20(tvMsg);
                TextSizeUtils.setTextSize_16(tv_title, tv_rain_title);
                TextSizeUtils.setTextSize_14(tvDate);
                break;
        }
        setStatusBarHeight();
    }


    /**
     * When the page is not full screen and runs on API 19 or later, the title bar gets a top
     * margin equal to the status bar height so it sits below the status bar. The cast requires
     * rl_title to sit inside a LinearLayout.
     */
    private void setStatusBarHeight(){
        boolean immersive = !com.lu.recommendapp.utils.statusbar.StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (immersive) {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rl_title.getLayoutParams();
            layoutParams.topMargin = Utils.getStatusBarHeight(this);
            rl_title.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initData() {

        // Must run before initView, which reads mData. The key is the city list entry at the
        // current index.
        mData = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
    }

    @Override
    public void initListener() {
        findViewById(R.id.ib_aqi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The icon shows radar_normal until the frame animation started below replaces it.
        ImageView iconRadar = (ImageView) findViewById(R.id.icon_radar);
        iconRadar.setImageResource(R.drawable.radar_normal);
        iconRadar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while isAnimationRun is set. A replay begins with the grow step
                // instead of the frame animation.
                if(!isAnimationRun){
                    v.clearAnimation();
                    showScaleAndAlphBigAnimations( v);
                }
            }
        });
        showFrameAnimations(iconRadar);
    }


    /**
     * Grows the icon from nothing to full size around its centre while fading it in over 1000 ms.
     * setFillAfter keeps the end state, and when the grow finishes the frame animation runs again.
     */
    private void showScaleAndAlphBigAnimations(final View view){

        view.clearAnimation();
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,0,1,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f);


        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);


        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(1000);

        view.startAnimation(animationSet);

        // The listener is added after startAnimation. Its start callback still runs because a view
        // animation begins on the next drawn frame.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Clearing the texts hides the old message so it can fade in again at the end of
                // the chain.
                tvMsg.setText(null);
                tvDate.setText(null);
                isAnimationRun = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
               showFrameAnimations(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shrinks the icon to nothing and fades it out over 500 ms, then hands over to
     * showScaleEndAnimations.
     */
    private void showScaleAndAlphSmallAnimations(final View view){

        view.clearAnimation();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0,1,0,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);


        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);


        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationRun = true;
                tvMsg.setText(null);
                tvDate.setText(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showScaleEndAnimations(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Grows the icon from nothing to half size over 1000 ms, so the icon rests at half size when
     * the chain ends.
     */
    private void showScaleEndAnimations(final View view){
        view.clearAnimation();
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 0.5f,0,0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(1000);
        view.startAnimation(animationSet);
        // The listener sits on the scale child rather than on the set, so the text fade starts as
        // soon as this scale begins.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationRun = true;
                tvMsg.setText(null);
                tvDate.setText(null);
                shwoAlphAnimations();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Set at the start of each step of the chain and cleared only when the final text fade ends.
     * It blocks tap replays in between.
     */
    boolean isAnimationRun;
    /**
     * Time of the last text reveal, formatted as hours, minutes and seconds.
     */
    String releaseTime;
    /**
     * Fades the message and date in over 500 ms, using a single AlphaAnimation shared by both
     * views.
     */
    private void shwoAlphAnimations(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        tvMsg.startAnimation(alphaAnimation);
        tvDate.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationRun = true;
                // The date line shows the time of this reveal followed by a space and the
                // current_release string, e.g. 14:05:30 and then that label.
                releaseTime = DateUtils.formatDateHHmmss(new Date(System.currentTimeMillis()));
                tvDate.setText(releaseTime+" "+getResources().getString(R.string.current_release));
                // The CaiYun chain must be non-null whenever mData is non-null.
                if (mData != null) {
                    tvMsg.setText(mData.getCaiYunBean().getResult().getMinutely().getDescription());
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The chain ends only here, which lets the next tap replay it.
                isAnimationRun = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Flips the icon through 14 radar frames by animating an index from 0 to 13 over 2000 ms,
     * repeated once for two passes, then starts the shrink step. Below API 11 nothing runs, so the
     * chain never starts.
     */
    @SuppressLint("NewApi")
    private void showFrameAnimations(final View v) {
        v.clearAnimation();
        final int[] imgs = new int[]{
                R.drawable.radar_list_01,R.drawable.radar_list_02,R.drawable.radar_list_03,R.drawable.radar_list_04,
                R.drawable.radar_list_05,R.drawable.radar_list_06,R.drawable.radar_list_07,R.drawable.radar_list_08,
                R.drawable.radar_list_09,R.drawable.radar_list_10,R.drawable.radar_list_11,R.drawable.radar_list_12,
                R.drawable.radar_list_13,R.drawable.radar_list_14
        };
        v.setTag(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, imgs.length - 1);
            valueAnimator.setDuration(2000);
            valueAnimator.setRepeatCount(1);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // With the default accelerate-decelerate interpolator, the fraction is 0.5
                    // halfway through a pass. The value is then (int) 6.5 = 6, so the seventh
                    // frame, radar_list_07, is shown.
                    int p = (int) animation.getAnimatedValue();
                    ((ImageView) v).setImageResource(imgs[p]);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimationRun = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showScaleAndAlphSmallAnimations(v);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            valueAnimator.start();
        }
    }

    /**
     * No ads are loaded on this page.
     */
    @Override
    public void initAd() {

    }

    @Override
    public String getPageName() {
        return "分钟降雨";
    }

    /**
     * Makes the status bar transparent over the background image. setStatusBarHeight keeps the
     * title bar clear of it.
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this,false);
    }
}
