/*
 * Draws a horizontal slider made of a title label in a fixed left column, a stretched track
 * bitmap, a thumb bitmap placed by fraction, and small text drawn over the thumb. Colours and
 * bitmaps come from the current theme's resource ids; reloadBitmaps re-reads them, and
 * updateTextSizes picks text sizes from the global text-size setting. onSizeChanged positions the
 * title and the start of the track, while onDraw computes the thumb and the slider text positions
 * on every frame. Touch maps the X position onto the track as a fraction from 0 to 1 and notifies
 * the same way as the vertical pillar bar.
 */
package com.lu.ashionweather.view.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import app.weather.common.ThemeColors;
import app.readmode.theme.ReadModeTheme;
import app.util.DeviceUtils;

public class VoicePillarSeekBar extends View {
    public int width;
    public int height;
    public int thumbWidth;
    public int thumbPadding;
    public Paint paint;
    public int labelX;
    public int labelY;
    public int trackStartX;
    /**
     * Width of the title column in pixels; onSizeChanged copies it into trackStartX.
     */
    public int trackStart;
    public Rect textBounds;
    public Bitmap thumbBitmap;
    public Bitmap trackBitmap;
    public int thumbX;
    /**
     * Space kept at the track's right end; half of it is also taken from the thumb's travel.
     */
    public int thumbGap;
    public float fraction = 0;
    public String title = "音量";
    public int primaryColor;
    public int primaryTextSize;
    public int secondaryColor;
    public int secondaryTextSize;
    public String sliderText = "0";
    public int sliderTextY;
    public OnFractionChangingListener changingListener;
    public OnFractionChangedListener changedListener;
    public int scaleBase;
    /**
     * Scale inputs for updateTextSizes; set them with setScaleParams before it runs.
     */
    public float scaleValue;

    public VoicePillarSeekBar(Context context) {
        super(context);
        this.initResources();
    }

    public VoicePillarSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VoicePillarSeekBar);
        // Reads the first attribute of the styleable as the title; an absent value keeps the
        // default.
        String attrTitle = array.getString(0);
        if (attrTitle != null) {
            this.title = attrTitle;
        }
        // The TypedArray must be recycled once it has been read.
        array.recycle();
        this.initResources();
    }

    public final void initResources() {
        this.thumbWidth = DeviceUtils.dpToPx(24);
        DeviceUtils.dpToPx(26);
        this.thumbPadding = DeviceUtils.dpToPx(6);
        this.primaryColor = ContextCompat.getColor(this.getContext(), ReadModeTheme.titleBarTextColor);
        this.secondaryColor = ContextCompat.getColor(this.getContext(), ReadModeTheme.accentColor);
        this.primaryTextSize = DeviceUtils.dpToPx(14);
        this.trackStart = DeviceUtils.dpToPx(50);
        this.secondaryTextSize = DeviceUtils.dpToPx(12);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextAlign(Align.CENTER);
        this.paint.setStyle(Style.FILL);
        this.textBounds = new Rect();
        this.trackBitmap = BitmapFactory.decodeResource(this.getResources(), ThemeColors.themeDrawableAa);
        this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), ThemeColors.themeDrawableAb);
        this.thumbGap = DeviceUtils.dpToPx(3);
    }

    public void setScaleParams(float scale, int base) {
        this.scaleValue = scale;
        this.scaleBase = base;
    }

    public void updateTextSizes() {
        // Any text-size type other than the three listed leaves both sizes unchanged.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                this.primaryTextSize = DeviceUtils.dpToPx(DeviceUtils.getScaledDp(this.scaleValue, this.scaleBase, 14));
                this.secondaryTextSize = DeviceUtils.dpToPx(DeviceUtils.getScaledDp(this.scaleValue, this.scaleBase, 12));
                break;
            case LARGE:
                this.primaryTextSize = DeviceUtils.dpToPx(DeviceUtils.getScaledDp(this.scaleValue, this.scaleBase, 16));
                this.secondaryTextSize = DeviceUtils.dpToPx(DeviceUtils.getScaledDp(this.scaleValue, this.scaleBase, 14));
                break;
            case MAX:
                this.primaryTextSize = DeviceUtils.dpToPx(DeviceUtils.getScaledDp(this.scaleValue, this.scaleBase, 18));
                this.secondaryTextSize = DeviceUtils.dpToPx(DeviceUtils.getScaledDp(this.scaleValue, this.scaleBase, 16));
        }

        // The redraw uses the new slider text size, but the title position depends on
        // primaryTextSize and is recomputed only in onSizeChanged.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Re-reads the title colour and both bitmaps, for use after the theme resources have changed.
     */
    public void reloadBitmaps() {
        this.primaryColor = ContextCompat.getColor(this.getContext(), ReadModeTheme.titleBarTextColor);
        this.trackBitmap = BitmapFactory.decodeResource(this.getResources(), ThemeColors.themeDrawableAa);
        this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), ThemeColors.themeDrawableAb);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bitmapRect = new Rect(0, 0, this.trackBitmap.getWidth(), this.trackBitmap.getHeight());
        // Shift has lower precedence than + and -, so the rectangle spans (height - bmpH)/2 to
        // (height + bmpH)/2, which centres the track. Height 60 and bitmap height 12 give 24..36.
        Rect canvasRect = new Rect(this.trackStartX, this.height - this.trackBitmap.getHeight() >> 1, this.width - this.thumbGap, this.height + this.trackBitmap.getHeight() >> 1);
        canvas.drawBitmap(this.trackBitmap, bitmapRect, canvasRect, null);
        // Width 400, trackStartX 150, thumbPadding 18, thumbWidth 72 and thumbGap 9 give a travel
        // of 400 - 150 - 72 - 4 = 174; fraction 0.5 puts the thumb at 132 + 87 = 219.
        this.thumbX = (int) ((float) (this.trackStartX - this.thumbPadding) + this.fraction * (float) (this.width - this.trackStartX - this.thumbWidth - (this.thumbGap >> 1)));
        // The same precedence centres the thumb vertically.
        canvas.drawBitmap(this.thumbBitmap, (float) this.thumbX, (float) (this.height - this.thumbBitmap.getHeight() >> 1), null);
        this.paint.setTextSize((float) this.secondaryTextSize);
        this.paint.setColor(this.secondaryColor);
        this.paint.getTextBounds(this.sliderText, 0, this.sliderText.length(), this.textBounds);
        int textWidth = this.textBounds.right - this.textBounds.left;
        int textHeight = this.textBounds.bottom - this.textBounds.top;
        // Baseline at (height + textHeight)/2, which roughly centres the text's height in the
        // view.
        this.sliderTextY = this.height + textHeight >> 1;
        // The x starts at the thumb's centre (thumbX + thumbPadding + thumbWidth/2) and subtracts
        // a quarter of the text width, on top of the paint's centre alignment.
        canvas.drawText(this.sliderText, (float) (this.thumbX + this.thumbPadding + (this.thumbWidth >> 1) - (textWidth >> 2)), (float) this.sliderTextY, this.paint);
        // The paint is shared, so the size and colour are reset before the title is drawn.
        this.paint.setTextSize((float) this.primaryTextSize);
        this.paint.setColor(this.primaryColor);
        canvas.drawText(this.title, (float) this.labelX, (float) this.labelY, this.paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = this.getWidth();
        this.height = this.getHeight();
        this.paint.setTextSize((float) this.primaryTextSize);
        this.paint.getTextBounds(this.title, 0, this.title.length(), this.textBounds);
        int textHeight = this.textBounds.bottom - this.textBounds.top;
        this.trackStartX = this.trackStart;
        this.thumbX = this.trackStartX;
        // The title is centred in the left column, with its baseline vertically centred like the
        // slider text.
        this.labelX = this.trackStartX >> 1;
        this.labelY = this.height + textHeight >> 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isFinish;
        int i = event.getAction();
        isFinish = i == MotionEvent.ACTION_UP || i == MotionEvent.ACTION_CANCEL;
        // An X at trackStartX gives 0 and an X at the right edge gives 1. Width 400, trackStartX
        // 150 and x = 275 give 1 - 125/250 = 0.5.
        this.fraction = 1.0F - (this.width - event.getX()) / (float) (this.width - this.trackStartX);
        this.fraction = Math.min(1.0F, this.fraction);
        this.fraction = Math.max(0.0F, this.fraction);
        if (this.changingListener != null) {
            this.changingListener.onFractionChanging(this.fraction);
        }

        // Only up or cancel reports a final value; every event, including down, reports a changing
        // value.
        if (isFinish && this.changedListener != null) {
            this.changedListener.onFractionChanged(this.fraction);
        }

        this.invalidate();
        return true;
    }

    /**
     * Clamps to 0..1 and schedules a redraw without notifying any listener.
     */
    public void setFraction(float fraction) {
        this.fraction = Math.max(0.0F, fraction);
        this.fraction = Math.min(1.0F, this.fraction);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setFractionChangedListener(OnFractionChangedListener listener) {
        this.changedListener = listener;
    }

    public void setFractionChangingListener(OnFractionChangingListener listener) {
        this.changingListener = listener;
    }

    public void setSliderText(String text) {
        // Shown centred over the thumb on the next frame.
        this.sliderText = text;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public interface OnFractionChangedListener {
        void onFractionChanged(float fraction);
    }

    public interface OnFractionChangingListener {
        void onFractionChanging(float fraction);
    }
}
