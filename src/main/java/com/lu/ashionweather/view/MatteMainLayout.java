/*
 * An overlay that inflates its own layout, makes its image pulse with an endless move-and-fade
 * animation, and reacts to values passed to onTick. The threshold starts at half the screen
 * height. When canRepeat is false, the first value to reach it removes the overlay. When canRepeat
 * is true, the first crossing doubles the threshold and slides the text out, the second doubles it
 * again, and the third cancels the animations and removes the view from its parent.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;

import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 带闪烁图片与滑出文字的遮罩层，达到阈值后从父布局移除自身
 */

public class MatteMainLayout extends FrameLayout {
    public long threshold;
    public int hitCount;

    public final AnimationSet animationSet = new AnimationSet(true);
    public ImageView imageView;

    public TextView textView;

    public TranslateAnimation slideAnimation;

    public boolean canRepeat;

    public MatteMainLayout(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(2131493664, this, true);
        imageView = findViewById(R.id.iv_img);
        textView = findViewById(R.id.tv_msg);
        threshold = DeviceUtils.getScreenHeight(getContext()) / 2;
        canRepeat = WeatherUtils.isChineseLocale();
        startBlinkAnimation();
    }

    public final void startBlinkAnimation() {
        // The image moves 10 px up and back while fading between 30% and full opacity; each leg
        // lasts 500 ms and the repeat mode reverses, so it bobs and blinks continuously.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -10);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        animation.setDuration(500);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setRepeatMode(Animation.REVERSE);

        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(animationSet);
    }

    public final void slideOutText(final TextView v) {
        // Skips when the view already holds an animation, so repeated calls do not restart it, and
        // also when WeatherUtils.shouldHideNews returns true. Otherwise the text slides right by
        // the view's measured width over one second and then shows a new resource string.
        if(v.getAnimation() != null) {
            return;
        }
        if(WeatherUtils.shouldHideNews(MyApplication.getAppContext())) {
            return;
        }

        slideAnimation = new TranslateAnimation(0, getMeasuredWidth(), 0, 0);
        slideAnimation.setDuration(1000);
        v.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setText(2131822163);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onTick(int flag) {
        // Worked example with screen height 2000 and canRepeat true: the threshold starts at 1000.
        // A tick of 1000 doubles it to 2000 and slides the text, a tick of 2000 doubles it to 4000
        // without sliding, and a tick of 4000 removes the overlay.
        if(flag < threshold) {
            return;
        }
        if(canRepeat && hitCount <= 1) {
            threshold *= 2;
            if(hitCount < 1) {
                slideOutText(textView);
            }
            hitCount++;
            return;
        }
        final ViewGroup parent = (ViewGroup) getParent();
        if(parent != null) {
            animationSet.cancel();
            if(slideAnimation != null) {
                slideAnimation.cancel();
            }
            // Removal is posted, so it runs after the current call returns rather than in the
            // middle of it. new Handler() binds to the calling thread's Looper, so onTick must run
            // on a thread that has one.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(MatteMainLayout.this);
                }
            });
        }
    }
}
