/*
 * Tints the bottom bar by tab: choosing the weather button fades the background from the darker
 * black (alpha 0xe5) to the lighter one (alpha 0x99) over 300 ms, while any other id sets the
 * darker color at once.
 */
package com.lu.ashionweather.mainpage;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

public class MainPageBottomBg {
    private ValueAnimator colorAnimator;
    private int weatherTabColor = Color.parseColor("#99000000");
    private int otherTabColor = Color.parseColor("#e5000000");
    private View weatherButton;
    private View bottomView;

    public MainPageBottomBg(View weatherButton, View bottomView) {
        this.weatherButton = weatherButton;
        this.bottomView = bottomView;
    }

    public void changeColor(int id) {
        if (id == weatherButton.getId()) {
            // The animator and its listener are built once and reused; each frame writes the
            // interpolated color to bottomView.
            if (colorAnimator == null) {
                colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), otherTabColor, weatherTabColor);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int color = (int) animation.getAnimatedValue();
                        bottomView.setBackgroundColor(color);
                    }
                });
                colorAnimator.setDuration(300);
            }
            // A repeat tap on the weather tab restarts the fade from otherTabColor.
            if (colorAnimator.isRunning()) {
                colorAnimator.cancel();
            }
            colorAnimator.start();
        } else {
            // Cancel first, or a running fade would overwrite otherTabColor on its next frame.
            if (colorAnimator != null && colorAnimator.isRunning()) {
                colorAnimator.cancel();
            }
            bottomView.setBackgroundColor(otherTabColor);
        }
    }
}
