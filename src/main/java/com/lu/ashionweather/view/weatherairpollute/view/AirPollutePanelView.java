/*
 * Renders an animated circular air-quality gauge around the view's center: a ring with eight
 * ticks, the AQI number (or a fixed label once the input exceeded 500), a caption, a badge with a
 * level icon and level text, and a colored arc whose sweep grows with the value. startAnimation
 * drives a single progress fraction from 0 toward aqi/500 over 1500 ms and invalidates on every
 * frame. onDraw derives the displayed AQI, badge, arc color and sweep from that fraction alone.
 * Sizes come from onSizeChanged, so nothing is placed correctly before the first layout pass.
 * Touch events toggle a pressed flag that dims the text on the next redraw, and one optional
 * listener is told when the animation ends.
 */
package com.lu.ashionweather.view.weatherairpollute.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lu.ashionweather.R;

import app.helper.BitmapUtils;
import app.util.DeviceUtils;
import app.weather.ui.AqiUtils;

public class AirPollutePanelView extends View {
    /**
     * Fraction of the 500-point scale, written only by the animator; onDraw turns it into the
     * shown AQI (progress × 500) and the arc sweep (progress × 360 degrees).
     */
    public float progress;
    public float screenRatio;
    public int screenHeight;
    /**
     * Resource defaults, used until startAnimation overwrites all three sizes with its arguments.
     */
    public float bigTextSize = getResources().getDimensionPixelSize(R.dimen.aqi_text_size);
    public float labelTextSize = getResources().getDimensionPixelSize(R.dimen.label_text_size);
    public float valueTextSize = getResources().getDimensionPixelSize(R.dimen.value_text_size);
    public Paint arcPaint;
    public Paint ringPaint;
    public Paint tickPaint;
    public Paint textPaint;
    public Paint bitmapPaint;
    public int viewWidth;
    public int viewHeight;


    public Context context;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; onDraw picks the text color
     * from it.
     */
    public boolean pressed;
    public int textColor;
    /**
     * True when the last startAnimation call was given an AQI above 500, so onDraw shows the fixed
     * label instead of the number.
     */
    public boolean offScale;


    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public OnAnimationEndListener animationEndListener;




    public AirPollutePanelView(Context context) {
        this(context, null);
    }

    public AirPollutePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }


    public final void initPaints() {
        initScreenSizes();
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 4));
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 4));
        ringPaint.setColor(Color.parseColor("#66e0f0ff"));

        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 1));
        tickPaint.setColor(Color.parseColor("#66e0f0ff"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        textColor = Color.WHITE;
    }

    public void initScreenSizes() {
        screenRatio = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
    }

    /**
     * Scales the icon to size × size and centers it on (cx, cy); with an odd size the integer
     * halves shrink the target, e.g. size 25 at cx 100 maps to 88..112, 24 pixels wide.
     */
    public final void drawBubbleIcon(Canvas canvas, int cx, int cy, int size, Bitmap icon) {
        Rect rectFrom = new Rect(0, 0, size, size);
        Rect rectTo = new Rect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawBitmap(BitmapUtils.scaleBitmap(icon, size, size), rectFrom, rectTo, bitmapPaint);
    }

    /**
     * All text shares textPaint, so whatever typeface the caller set last stays in effect.
     */
    public final void drawText(Canvas canvas, float x, float y, float fontSize, String text, int color) {
        textPaint.setTextSize(fontSize);
        textPaint.setColor(color);
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * 开始动画
     */
    public void startAnimation(int aqi, float labelTextSize, float aqiTextSize, float valueTextSize) {
        // Clamping keeps the arc within one full circle: 650 becomes 500 with offScale set and
        // ends at progress 1.0, while 250 ends at 0.5, a half circle.
        if (aqi > 500) {
            aqi = 500;
            offScale = true;
        } else {
            offScale = false;
        }
        this.labelTextSize = labelTextSize;
        this.bigTextSize = aqiTextSize;
        this.valueTextSize = valueTextSize;
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) aqi / 500).setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Storing the value and invalidating makes onDraw redraw number, badge and arc at
                // the new fraction.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the end callback is forwarded, and only when a listener has been set.
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed each frame, so releasing the touch restores full white without other state.
        if (pressed) {
            textColor = Color.parseColor("#CCFFFFFF");
        } else {
            textColor = Color.WHITE;
        }
        // Truncates, e.g. progress 0.499 gives 249; this value also picks the label, icon and arc
        // color, so they change as the animation passes level boundaries.
        int aqi = (int) (progress * 500);
        int x = viewWidth / 2;
        int y = viewHeight / 2;
        // From here on, all coordinates are relative to the view center.
        canvas.translate(x, y);
        // The ring radius leaves room inside the half-width for the arc stroke and a 4 dp margin,
        // because the arc is drawn outside the ring.
        float r = viewWidth / 2 - arcPaint.getStrokeWidth() - DeviceUtils.dipToPxWithDensity(context, 4);
        canvas.drawCircle(0f, 0f, r, ringPaint);
        // Each tick runs along the positive y axis from the ring's inner edge to 6 dp short of the
        // radius; eight 45 degree turns add up to 360, so the canvas ends unrotated for the text
        // below.
        for (int i = 0; i < 8; i++) {
            canvas.drawLine(0f, r - ringPaint.getStrokeWidth() / 2f, 0f
                    , r - DeviceUtils.dipToPxWithDensity(context, 6), tickPaint);
            canvas.rotate(45f);
        }
        int stepHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 50.0f);
        int aqiTextY = stepHeight / 2;
        textPaint.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        // Off-scale values use a fixed opaque white label, ignoring the pressed dimming.
        if (offScale) {
            drawText(canvas, 0, aqiTextY, bigTextSize, "爆表", Color.parseColor("#FFFFFFFF"));
        } else {
            drawText(canvas, 0, aqiTextY, bigTextSize, String.valueOf(aqi), textColor);
        }
        textPaint.setTypeface(Typeface.DEFAULT);
        // The caption sits above the center at half the ring radius, in the default typeface
        // restored just before.
        drawText(canvas, 0, -r / 2f, labelTextSize, context.getString(R.string.aqii), Color.parseColor("#66e0f0ff"));
        String airQuality = AqiUtils.getAqiLabel(getContext(), aqi);
        int balloonWidth = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 25.0f);
        int balloonPaddingLR = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 12.0f);
        // Badge width is icon plus gap plus the measured level text, measured after converting
        // valueTextSize from px to sp.
        int balloonWidthTotal = balloonWidth + balloonPaddingLR + DeviceUtils.getTextWidth(context, airQuality,
                DeviceUtils.pxToSp(getContext(), valueTextSize));
        int infoY = aqiTextY + DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 32.0f);
        // Centers the whole badge on x 0: e.g. icon 25, gap 12 and total 125 put the icon center
        // at -50 and the text center at -25.5 + 88 / 2 = 18.5.
        drawBubbleIcon(canvas, -balloonWidthTotal / 2 + balloonWidth / 2 , infoY,
                balloonWidth, BitmapUtils.loadResourceBitmap(context, AqiUtils.getAqiPillarRes(aqi)));
        // The text baseline sits a quarter of the icon width below the icon center.
        drawText(canvas, -balloonWidthTotal / 2f + balloonWidth + balloonPaddingLR + (balloonWidthTotal - balloonWidth
                        - balloonPaddingLR) / 2f, infoY + balloonWidth / 4,
                valueTextSize, airQuality, textColor);
        // The arc oval lies ringPadding outside the ring radius on every side.
        int ringPadding = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 6.0f);
        RectF oval = new RectF();
        oval.left = -r - ringPadding;
        oval.top = -r - ringPadding;
        oval.right = r + ringPadding;
        oval.bottom = r + ringPadding;
        arcPaint.setColor(AqiUtils.getAqiColor(aqi));
        // Starts at the top (-90 degrees) and sweeps clockwise by progress × 360.
        canvas.drawArc(oval, -90.0f, 360 * progress, false, arcPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Read by onDraw for the center and radius; both stay 0 until the first layout.
        viewWidth = getWidth();       //界面宽度
        viewHeight = getHeight();       //界面高度
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions such as ACTION_MOVE leave pressed unchanged, but every event still
        // triggers a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * Holds a single listener; a new one replaces the old.
     */
    public void setOnAnimationEndListener(OnAnimationEndListener l) {
        animationEndListener = l;
    }
}
