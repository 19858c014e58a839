/*
 * Draws a full-view overlay of translucent black with one rounded rectangle cut fully transparent,
 * plus an icon and a one-line label placed beside that hole. initView sets the hole's size and
 * position once, from the screen width, the screen aspect ratio and the app's current text size
 * type. onDraw only reads those fields. The hole is cut inside an offscreen layer by drawing over
 * it with the CLEAR transfer mode.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import app.util.DeviceUtils;

public class SquareDanceGuideView extends View {

    /**
     * Set only when the screen is narrower than 3:4 and the text size type is MAX. It moves the
     * hole to the left edge, one hole-height down, and puts the icon and label to its right
     * instead of below.
     */
    public boolean compactMode = false;

    public Paint shadowPaint;
    public Paint clearPaint;
    public float itemWidth;
    public float itemHeight;
    public float itemLeft;
    public float itemTop;
    public Paint textPaint;
    public Path roundRectPath;
    public Bitmap icon;
    public String label = getResources().getString(2131821859);

    /**
     * The screen width is divided by one of these to get the hole width. On wide screens initView
     * replaces all three with larger values, which gives narrower holes.
     */
    public float smallDivisor = 4.5f;
    public float largeDivisor = 3.5f;
    public float maxDivisor = 2.5f;

    public SquareDanceGuideView(Context context) {
        super(context);
        initView();
    }

    public SquareDanceGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SquareDanceGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {

        // For example, 1200 by 1600 gives exactly 0.75 and takes the wide branch, while 1080 by
        // 2340 gives about 0.46.
        float aspectRatio = (float) DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) / (float) DeviceUtils.getScreenHeight(BaseApplication.getAppContext());
        if (aspectRatio >= 0.75) {
            smallDivisor = 5.5f;
            largeDivisor = 4.5f;
            maxDivisor = 3.5f;
        } else if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
            compactMode = true;
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 关闭硬件加速

        shadowPaint = new Paint();
        shadowPaint.setColor(0x80000000); // 黑色半透明
        shadowPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        roundRectPath = new Path();

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        // For example, a 1080 px wide narrow screen gives 1080 / 4.5 = 240 px with SMALL and 1080
        // / 2.5 = 432 px with MAX.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                itemWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) / smallDivisor;
                itemHeight = DeviceUtils.dpToPx(90);

                textPaint.setTextSize(DeviceUtils.dpToPx(16));
                break;
            case LARGE:
                itemWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) / largeDivisor;
                itemHeight = DeviceUtils.dpToPx(100);

                textPaint.setTextSize(DeviceUtils.dpToPx(18));
                break;
            case MAX:
                itemWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) / maxDivisor;
                itemHeight = DeviceUtils.dpToPx(106);

                textPaint.setTextSize(DeviceUtils.dpToPx(20));
                break;
        }

        if (compactMode) {
            itemLeft = 0;
            itemTop = itemHeight + DeviceUtils.dpToPx(8);
        } else {
            // A 240 px hole therefore spans 480 to 720 px horizontally, starting 8 dp below the
            // top.
            itemLeft = itemWidth * 2;
            itemTop = DeviceUtils.dpToPx(8);
        }
        icon = BitmapFactory.decodeResource(getResources(), 2131233398);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything until restoreToCount goes into this layer. The CLEAR path therefore erases
        // only the shadow, and the hole shows the content beneath when the layer is composited.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
        float left = itemLeft;
        float top = itemTop;
        float right = left + itemWidth;
        float bottom = top + itemHeight;
        RectF rect = new RectF(left, top, right, bottom);
        float cornerRadius = DeviceUtils.dpToPx(8);

        roundRectPath.reset();
        roundRectPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(roundRectPath, clearPaint);

        if (compactMode) {
            canvas.drawBitmap(icon, itemLeft + itemWidth + DeviceUtils.dpToPx(4), itemTop + itemHeight / 2 - icon.getHeight() / 2, null);

            textPaint.setTextAlign(Paint.Align.CENTER);
            // Because itemLeft is 0 in this branch, this x is the icon's horizontal centre, so the
            // centred text sits over the icon with its baseline at the hole's vertical middle.
            canvas.drawText(label, itemWidth + DeviceUtils.dpToPx(4) + icon.getWidth() / 2, itemTop + itemHeight / 2, textPaint);
        } else {
            // The icon is centred horizontally under the hole, 5 dp below its bottom edge.
            canvas.drawBitmap(icon, itemLeft + itemWidth / 2 - icon.getWidth() / 2, itemTop + itemHeight + DeviceUtils.dpToPx(5), null);

            textPaint.setTextAlign(Paint.Align.CENTER);
            // The baseline falls at the icon's vertical middle, on the same x as the icon's
            // centre.
            canvas.drawText(label, itemLeft + itemWidth / 2, itemTop + itemHeight + DeviceUtils.dpToPx(5) + icon.getHeight() / 2, textPaint);
        }

        canvas.restoreToCount(layerId);
    }
}
