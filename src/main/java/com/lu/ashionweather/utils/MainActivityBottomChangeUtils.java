/*
 * Animates the swap between the main bottom bar and the news bottom bar when MainActivity posts
 * "WEATHER_PAGER_SHOW_STATUS" events. Showing the news bar slides the main bar down by dp_52 while
 * fading in the news bar and the back-to-weather button; hiding runs the reverse. Each direction
 * has its own animator and in-progress flag. Starting one direction first ends a running animation
 * of the other, so its end listener snaps the views to their final state, and the flag stops the
 * same direction from being started twice. showMainBottom records the most recently requested
 * state.
 */
package com.lu.ashionweather.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.view.CustomNestRadioGroup;
import com.lu.base.BaseApplication;
import com.lu.news.utils.NewsControlBeiYe;
import com.lu.utils.ViewUtils;

/**
 * 主界面底部栏与新闻底部栏之间的切换动画
 */
public class MainActivityBottomChangeUtils {
    private CustomNestRadioGroup bottom;
    private CustomNestRadioGroup ucNewsBottom;
    private View videoTable;
    private View backWeather;
    /**
     * Height of the bottom navigation bar in pixels, used as the distance the main bar slides.
     */
    private int dp_52;
    private ValueAnimator hideUcAnimator;
    private ValueAnimator showUcAnimator;
    /**
     * Each flag is true from the moment its animator is started until its end or cancel callback
     * runs.
     */
    boolean hideUcBottomStart = false;
    boolean showUcBottomStart = false;
    //当前是否为显示主页bottom标志
    boolean showMainBottom = true;

    public MainActivityBottomChangeUtils(MainActivity mainActivity, CustomNestRadioGroup bottom,
                                         CustomNestRadioGroup ucNewsBottom,
                                         View videoTable, View backWeather) {
        // With a null activity no fields are set and no observer is registered, so no events drive
        // the bars.
        if (mainActivity == null) {
            return;
        }
        this.bottom = bottom;
        this.ucNewsBottom = ucNewsBottom;
        this.videoTable = videoTable;
        this.backWeather = backWeather;
        // getDimension returns pixels as a float, and the cast truncates it to an int.
        dp_52 = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.main_activity_bottom_navigation_bar_heigh);
        registerNotification(mainActivity);
    }

    private void registerNotification(MainActivity mainActivity) {
        // The observer is bound to mainActivity as its lifecycle owner; status strings other than
        // the two handled are ignored.
        LiveEventBus.get("WEATHER_PAGER_SHOW_STATUS", String.class).observe(mainActivity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("SHOW_NEWS".equals(s)) {//切到新闻页，显示新闻底部栏，隐藏主底部栏
                    showMainBottom = false;
                    showUcBottom();
                } else if ("SHOW_WEATHER".equals(s)) {//切到天气页，隐藏新闻底部栏，显示主底部栏
                    showMainBottom = true;
                    hideUcBottom();
                }
            }
        });
    }

    /**
     * 展示UCNEWS Bottom，以动画展示
     */
    private void showUcBottom() {
        // When the news bar does not load video, the video tab is hidden and the news bar is set
        // to width 0 with weight 1 so the weight decides its width in the LinearLayout.
        if (!NewsControlBeiYe.getInstance().weatherBottomNewsLoadBaiduVideo()) {
            ViewUtils.setVisibility(videoTable, View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ucNewsBottom.getLayoutParams();
            params.width = 0;
            params.weight = 1;
        }

        //如果有隐藏动画在执行则终止执行
        if (hideUcAnimator != null && hideUcBottomStart) {
            // end() jumps the hide animation to its final values and runs its end callback, which
            // clears hideUcBottomStart and resets the main bar before the show animation starts.
            hideUcAnimator.end();
        }

        if (showUcBottomStart) {//避免重复开启
            return;
        }
        showUcBottomStart = true;
        // Runs from 0 to 1 over 350 ms; at 0.5 the main bar is moved down by half of dp_52, and
        // the news bar and button are at half opacity.
        showUcAnimator = ValueAnimator.ofFloat(0, 1);
        showUcAnimator.setDuration(350);
        showUcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //主底部栏向下移出
                bottom.setTranslationY(dp_52 * (value));
                //新闻底部栏透明度从0到1
                ucNewsBottom.setAlpha(value);
                //返回天气按钮透明度从0到1
                backWeather.setAlpha(value);
            }
        });
        showUcAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both bars intercept during the slide. The end and cancel callbacks release only
                // the news bar, so the main bar keeps intercepting while it is hidden, until the
                // hide animation finishes.
                bottom.setIntercept(true);
                ucNewsBottom.setIntercept(true);
                ucNewsBottom.setAlpha(0);
                backWeather.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel leave the same final state, so the views settle in the same place
                // whichever callback runs.
                showUcBottomStart = false;
                ucNewsBottom.setIntercept(false);
                bottom.setTranslationY(dp_52);
                ucNewsBottom.setAlpha(1);
                backWeather.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showUcBottomStart = false;
                ucNewsBottom.setIntercept(false);
                bottom.setTranslationY(dp_52);
                ucNewsBottom.setAlpha(1);
                backWeather.setAlpha(1);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showUcAnimator.start();
    }


    /**
     * 隐藏UC  Bottom，以动画展示
     */
    public void hideUcBottom() {
        // Mirrors showUcBottom: a running show animation is ended first so its end callback
        // finishes the views before the reverse starts.
        if (showUcAnimator != null && showUcBottomStart) {
            showUcAnimator.end();//终止显示动画
        }

        if (hideUcBottomStart) {//避免重复开启
            return;
        }
        hideUcBottomStart = true;
        hideUcAnimator = ValueAnimator.ofFloat(0, 1);
        hideUcAnimator.setDuration(350);
        hideUcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //主底部栏向上移回
                bottom.setTranslationY(dp_52 * (1 - value));
                //新闻底部栏透明度从1到0
                ucNewsBottom.setAlpha(1 - value);
                //返回天气按钮透明度从1到0
                backWeather.setAlpha(1 - value);
            }
        });
        hideUcAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Only the news bar is set to intercept here, because the main bar is still
                // intercepting from the show animation.
                ucNewsBottom.setIntercept(true);
                ucNewsBottom.setAlpha(1);
                backWeather.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideUcBottomStart = false;
                // The main bar is released and moved back to its resting position only once the
                // hide animation ends or is cancelled.
                bottom.setIntercept(false);
                bottom.setTranslationY(0);
                ucNewsBottom.setAlpha(0);
                backWeather.setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideUcBottomStart = false;
                bottom.setIntercept(false);
                bottom.setTranslationY(0);
                ucNewsBottom.setAlpha(0);
                backWeather.setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideUcAnimator.start();
    }

    /**
     * 判断是否展示了主要Bottom
     */
    public boolean isShowMainBottom() {
        // Returns the last state requested by an event; it can change before the matching
        // animation has finished.
        return showMainBottom;
    }

    public void destrory() {

    }
}
