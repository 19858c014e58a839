/*
 * Drawable that shows a bitmap at a clicked point over 900 ms, tilted by a random angle fixed per
 * instance. It fades the bitmap in and bounces its scale, then lifts it upward while fading and
 * growing. Three ObjectAnimators in one AnimatorSet drive alpha, sacle and translationY through
 * their setters, and each setter invalidates the drawable so it is redrawn. Call setBitmap and
 * setPosition before drawing, then start.
 */
package com.lu.view.framelayoutplus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import java.util.Random;

public class BitmapFloatToTopAnimate extends Animate {
    /**
     * Keyframe fractions scale against this, so 0.111 is about 100 ms.
     */
    private static final int DURATION = 900;

    private AnimatorSet animatorSet;
    private Paint paint;

    private AnimateListener animateListener;
    private Bitmap floatBitmap;
    private int alpha = 0;
    private float sacle = 1.0f;
    private int translationY = 0;
    private int widthBitmap, heightHeight;

    private float clickedX;
    private float clickedY;

    /**
     * isFinish is set by the end callback and isBeign by start; isFinish() needs both.
     */
    private boolean isFinish;
    private boolean isBeign;
    private int randomDegrees;

    public BitmapFloatToTopAnimate() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        this.animatorSet = new AnimatorSet();

        // Fades in to 255 by about 100 ms, holds until about 600 ms, then fades to 0 at 900 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofInt(0f, 0),
                        Keyframe.ofInt(0.111f, 255),
                        Keyframe.ofInt(0.666f, 255),
                        Keyframe.ofInt(1f, 0)
                ));

        // 1.4 shrinks to 0.9 at ~100 ms, overshoots to 1.1 at ~200 ms, rests at 1.0 from ~300 to
        // ~500 ms, then grows to 1.4.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("sacle",
                        Keyframe.ofFloat(0f, 1.4f),
                        Keyframe.ofFloat(0.111f, 0.9f),
                        Keyframe.ofFloat(0.222f, 1.1f),
                        Keyframe.ofFloat(0.333f, 1.0f),
                        Keyframe.ofFloat(0.555f, 1.0f),
                        Keyframe.ofFloat(1f, 1.4f)
                ));

        // Stays at 0 for ~500 ms, then rises to 75 dp in pixels; draw subtracts it from top, so
        // the bitmap moves up.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("translationY",
                        Keyframe.ofInt(0f, 0),
                        Keyframe.ofInt(0.555f, 0),
                        Keyframe.ofInt(1f, (int) FrameLayoutPlusUtils.dpToPx(75))
                ));

        // Remainder of a signed int, so the tilt lies between -10 and 10 degrees.
        randomDegrees = new Random().nextInt() % 11;

        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (animateListener != null) {
                    animateListener.onAnimationCancel(BitmapFloatToTopAnimate.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Set before forwarding so the listener sees the finished state; cancelling also
                // raises onAnimationEnd, so a cancelled run counts as finished.
                isFinish = true;
                if (animateListener != null) {
                    animateListener.onAnimationEnd(BitmapFloatToTopAnimate.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (animateListener != null) {
                    animateListener.onAnimationRepeat(BitmapFloatToTopAnimate.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animateListener != null) {
                    animateListener.onAnimationStart(BitmapFloatToTopAnimate.this);
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                if (animateListener != null) {
                    animateListener.onAnimationPause(BitmapFloatToTopAnimate.this);
                }
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
                if (animateListener != null) {
                    animateListener.onAnimationResume(BitmapFloatToTopAnimate.this);
                }
            }
        };


        animatorSet.playTogether(alphaAnimator, scaleXAnimator, translationYAnimator);
        animatorSet.setDuration(DURATION);
        animatorSet.addListener(listenerAdapter);
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Centers the bitmap on the click; width / 2 is integer division, so a 45 px bitmap gives
        // clickedX - 22.
        float left = clickedX - widthBitmap / 2;
        // The bottom edge starts at the click and moves up by translationY: click y 500, height 40
        // and lift 100 give top 360.
        float top = clickedY - heightHeight + (-translationY);
        // Scale and rotation pivot on the bitmap center; save and restore keep both off later
        // drawing.
        canvas.scale(sacle, sacle, left + widthBitmap / 2, top + heightHeight / 2);
        canvas.rotate(randomDegrees, left + widthBitmap / 2, top + heightHeight / 2);
        canvas.drawBitmap(floatBitmap, left, top, paint);
        canvas.restore();
    }

    @Override
    public void start() {
        animatorSet.start();
        isBeign = true;
    }

    @Override
    public boolean isFinish() {
        // Needs start to have been called, so a new or reset instance never reports finished.
        return isBeign && isFinish;
    }

    /**
     * A null bitmap throws NullPointerException here.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        floatBitmap = bitmap;
        widthBitmap = bitmap.getWidth();
        heightHeight = bitmap.getHeight();
    }

    @Override
    public void setListener(AnimateListener animateListener) {
        this.animateListener = animateListener;
    }

    @Override
    public void setPosition(float clickedX, float clickedY) {
        this.clickedX = clickedX;
        this.clickedY = clickedY;
    }

    @Override
    public void reset() {
        // Clears only the flags; position, listener, bitmap and tilt are kept.
        isBeign = false;
        isFinish = false;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }


    public float getSacle() {
        return sacle;
    }

    /**
     * This name must match the "sacle" keyframe property or the animator cannot find the setter.
     */
    public void setSacle(float sacle) {
        this.sacle = sacle;
        invalidateSelf();
    }

    public int getTranslationY() {
        return translationY;
    }

    public void setTranslationY(int translationY) {
        this.translationY = translationY;
        invalidateSelf();
    }

}
