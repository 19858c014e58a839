/*
 * Shows one of six coloured tip images, chosen at random each time the view is made visible. It
 * optionally adds a short scale pulse controlled by a stored preference. The pulse animator is
 * kept in a field so a new pulse cancels the old one and detaching from the window stops a running
 * one.
 */
package com.lu.figerflyads.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;

import java.util.Random;

import app.util.PrefsUtils;

public class SplashTipsView extends ImageView {

    public int[] tipsDrawables = {
            R.drawable.ad_splash_tips_desc
            , R.drawable.ad_splash_tips_desc_green
            , R.drawable.ad_splash_tips_desc_pink
            , R.drawable.ad_splash_tips_desc_purple
            , R.drawable.ad_splash_tips_desc_red
            , R.drawable.ad_splash_tips_desc_yellow
    };
    public ObjectAnimator scaleAnimator;

    public SplashTipsView(Context context) {
        super(context);
    }

    /**
     * Cancels any earlier pulse before creating a new one, so repeated visibility changes never
     * run two animators on the same scale properties.
     */
    public final void startScaleAnimation() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this, PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f)
                , PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f)
        );

        // Repeat count 2 with REVERSE plays 0.8→1, 1→0.8, 0.8→1 at 1400ms each, 4200ms in all,
        // ending at full size.
        scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnimator.setRepeatCount(2);
        scaleAnimator.setDuration(1400);
        scaleAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
    }

    /**
     * Every call with VISIBLE picks a new image: nextInt(6) returns 0 to 5, which matches the six
     * array entries. The pulse runs only when the stored setting equals "on"; the setting defaults
     * to "off".
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            Random random = new Random();
            int drawableIndex = random.nextInt(6);
            setImageBitmap(BitmapFactory.decodeResource(getResources(), tipsDrawables[drawableIndex]));
            String buttonAnimation = PrefsUtils.getString(BaseApplication.getAppContext(), "AD_SPLASH_BUTTON_ANIMATION", "off");
            if ("on".equals(buttonAnimation)) {
                startScaleAnimation();
            }
        }
    }
}
