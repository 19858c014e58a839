/*
 * Draws a looping tap hint over a guide picture: a letterboxed background, a finger that shrinks
 * and grows back, and two ring ripples in the same square. An ObjectAnimator drives the "fraction"
 * property from 0 to 1 every second, without end, through setFraction. setFraction stores the
 * value and posts a redraw. setBackgroundType picks the images and ripple colours. onSizeChanged
 * computes the letterbox offsets and the finger square. onDraw expects backgroundBitmap and bounds
 * to be set by then.
 */
package com.lu.ashionweather.view.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;

import app.util.DeviceUtils;
import widget.loading.RingProgressDrawable;
import androidx.core.view.ViewCompat;

public class WaterRippleView extends View {
    /**
     * Animation progress from 0 to 1, written by the animator through setFraction.
     */
    public float fraction;
    /**
     * Square holding the finger and both ripples; its top-left corner is the finger point and its
     * size is extraWidth by extraHeight pixels.
     */
    public Rect bounds;
    public int extraWidth = 100;
    public int extraHeight = 100;
    /**
     * Accepted values are 0 to 9; any other value keeps the previous images and places the finger
     * at the view's origin plus the offsets.
     */
    public int backgroundType;
    public Bitmap backgroundBitmap;
    public Bitmap fingerBitmap;
    public final RingProgressDrawable innerRipple = new RingProgressDrawable();
    public final RingProgressDrawable outerRipple = new RingProgressDrawable();
    public final ObjectAnimator animator;
    /**
     * Margins left on each side when the background is scaled to fit with its aspect ratio kept.
     */
    public float offsetX, offsetY;

    public WaterRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The property name "fraction" is resolved to setFraction and getFraction, so renaming
        // either stops the animation.
        animator = ObjectAnimator.ofFloat(this, "fraction", 0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Default finger image; setBackgroundType replaces it for types 0 to 9.
        fingerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.weatherapp_widget_expanding_finger_material);
    }

    public void stopAnimation() {
        animator.cancel();
    }

    /**
     * Gives the finger point as fractions of the view width and height for each background type,
     * and {0, 0} for unknown types. Example: type 2 in a 1000x500 view with zero offsets gives the
     * point (640, 215).
     */
    public float[] getFingerPosition() {
        float[] position = new float[]{0.0f, 0.0f};
        switch (backgroundType) {
            case 0:
            case 1:
                position = new float[]{0.74f, 0.68f};
                break;
            case 2:
                position = new float[]{0.64f, 0.43f};
                break;
            case 3:
            case 4:
                position = new float[]{0.63f, 0.45f};
                break;
            case 5:
                position = new float[]{0.65f, 0.43f};
                break;
            case 6:
            case 7:
                position = new float[]{0.60f, 0.60f};
                break;
            case 8:
            case 9:
                position = new float[]{0.62f, 0.62f};
                break;
        }
        return position;
    }

    public float getFraction() {
        return fraction;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passing a null source rect draws the whole bitmap, scaled into the rect inset by the
        // letterbox offsets.
        canvas.drawBitmap(backgroundBitmap, null, new RectF(offsetX, offsetY, getWidth() - offsetX, getHeight() - offsetY), null);
        // The inner ring is drawn only for fraction between 0.1 and 0.72, with progress
        // fraction/0.72, so about 0.14 to 1. The outer ring runs from 0.41 to 0.91 with progress
        // (fraction-0.31)/0.6, so about 0.17 to 1.
        if (fraction > 0.1 && fraction < 0.72f) {
            innerRipple.drawProgress(canvas, fraction / 0.72f);
        }
        if (fraction > 0.41 && fraction < 0.91) {
            outerRipple.drawProgress(canvas, (float) ((fraction - 0.31) / 0.6f));
        }

        canvas.save();
        float scaleX, scaleY;
        // The finger scales from 1.0 down to 0.8 over the first 0.23 of the cycle and back up to
        // 1.0 by 0.46, then is capped at 1.0. Example: fraction 0.115 gives 0.9, fraction 0.345
        // gives 0.9, and any fraction from 0.46 on gives 1.0.
        if (fraction >= 0 && fraction < 0.23) {
            scaleX = scaleY = 1.0f - (1.0f - 0.8f) * fraction / 0.23f;
        } else {
            scaleX = scaleY = Math.min(0.8f + (1.0f - 0.8f) * (fraction - 0.23f) / 0.23f, 1.0f);
        }
        // Scaling about the square's centre shrinks the finger in place; restore keeps the scale
        // from affecting later drawing.
        canvas.scale(scaleX, scaleY, bounds.centerX(), bounds.centerY());
        // The finger's left edge sits 6dp left of the square's centre and its top at the centre.
        canvas.drawBitmap(fingerBitmap, bounds.centerX() - DeviceUtils.dpToPx(6), bounds.centerY(), null);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        // Without a background bitmap the offsets keep their previous values.
        if (backgroundBitmap != null) {
            float scale;
            if (width / (float) height > backgroundBitmap.getWidth() / (float) backgroundBitmap.getHeight()) {
                // 当前View比较扁,缩放背景的时候依据高度来
                scale = height / (float) backgroundBitmap.getHeight();
            } else {
                // Example: a 1200x600 view with an 800x800 bitmap has ratios 2.0 against 1.0, so
                // the height branch gives scale 0.75, a drawn size of 600x600, offsetX 300 and
                // offsetY 0.
                scale = width / (float) backgroundBitmap.getWidth();
            }
            float drawBgW = backgroundBitmap.getWidth() * scale;
            float drawBgH = backgroundBitmap.getHeight() * scale;
            offsetX = (width - drawBgW) / 2;
            offsetY = (height - drawBgH) / 2;
        }
        float fingerX, fingerY;
        float[] fingerPosition = getFingerPosition();
        fingerX = fingerPosition[0];
        fingerY = fingerPosition[1];
        // The relative finger point is measured against the full view size and then shifted by the
        // offsets.
        bounds = new Rect((int) (width * fingerX + offsetX), (int) (height * fingerY + offsetY),
                (int) (width * fingerX + offsetX) + extraWidth, (int) (height * fingerY + offsetY) + extraHeight);
        innerRipple.setBounds(bounds);
        outerRipple.setBounds(bounds);
    }

    /**
     * Loads a background, a finger image and a ripple colour for the type. Other types change
     * nothing but the stored value. Offsets and bounds are recomputed only in onSizeChanged.
     */
    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
        switch (backgroundType) {
            case 0:
            case 1:
                backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.w_guide_bg_xiluo);
                fingerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.weatherapp_widget_expanding_finger_xiluo);
                innerRipple.setColor(Color.WHITE);
                outerRipple.setColor(Color.WHITE);
                break;
            case 2:
                backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.w_guide_bg_taihai);
                fingerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.weatherapp_widget_expanding_finger_material);
                innerRipple.setColor(0xff007dfe);
                outerRipple.setColor(0xff007dfe);
                break;
            case 3:
            case 4:
                backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.w_guide_bg_hedeng);
                fingerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.weatherapp_widget_expanding_finger_material);
                innerRipple.setColor(0xff007dfe);
                outerRipple.setColor(0xff007dfe);
                break;
            case 5:
                backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.w_guide_bg_dailisi);
                fingerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.weatherapp_widget_expanding_finger_material);
                innerRipple.setColor(0xff007dfe);
                outerRipple.setColor(0xff007dfe);
                break;
            case 6:
            case 7:
                backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.w_guide_bg_orange);
                fingerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.weatherapp_widget_expanding_finger_material);
                innerRipple.setColor(0xff007dfe);
                outerRipple.setColor(0xff007dfe);
                break;
            case 8:
            case 9:
                backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.w_guide_bg_bluesky);
                fingerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.weatherapp_widget_expanding_finger_material);
                innerRipple.setColor(0xff007dfe);
                outerRipple.setColor(0xff007dfe);
                break;
        }
        requestLayout();
    }

    /**
     * Animator target: each frame stores the value and requests a redraw through ViewCompat.
     */
    public void setFraction(float fraction) {
        this.fraction = fraction;
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
