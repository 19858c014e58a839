/*
 * Draws a row of equal-width columns, one per PillarDescriptionBean. Each column has a tinted
 * background bar, a title, a thin rule, a data value and a weather icon, with vertical rules
 * between columns. setPillars copies the beans, picks spacing and text sizes for the current
 * TextSizeManager setting and asks for a redraw. onDraw then lays out each column from those
 * offsets and from the size recorded in onSizeChanged, reusing paints built once in the
 * constructor.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import app.stat.ThreadPoolHelper;
import app.helper.BitmapUtils;

public class FortyWeatherItemView extends View {
    public Paint textPaint, fillPaint, strokePaint, linePaint, spacePaint;
    public int titleTextSize, dataTextSize;
    /**
     * Vertical steps in px from the top: the title baseline sits at titleOffset, the rule
     * dataTitleGap below it, the data baseline dataOffset below the rule and the icon centre
     * iconOffset below that.
     */
    public int titleOffset;
    public int dataOffset;
    public int iconOffset;
    public int iconSize;
    public int dataTitleGap;
    /**
     * Height of each column's background rect; while it is still 0 the rect has no height and no
     * bar shows.
     */
    public int barHeight;
    /**
     * Set in onSizeChanged, and 0 before the first size change.
     */
    public int viewWidth, viewHeight;

    public List<PillarDescriptionBean> pillars = new ArrayList<>();

    public Context context;

    public FortyWeatherItemView(Context context) {
        this(context, null);
    }

    public FortyWeatherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paints are built here, before any draw can read them; only the bar height comes from a
        // pool thread and stays 0 until that finishes.
        initPaints();
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                barHeight = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40.0F);
            }
        });
    }

    /**
     * Text alignment is CENTER, so the x given to drawText is each string's horizontal centre.
     * Only the fill and line colours are fixed here; the text colour is set on each call.
     */
    public final void initPaints() {
        context = getContext();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#0dffffff"));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 0.2f));
        linePaint.setColor(Color.parseColor("#33BBE0FF"));

        spacePaint = new Paint();
        spacePaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 0.2f));
    }

    public final void drawBackgroundRect(Canvas canvas, int l, int t, int r, int b) {
        canvas.drawRect(new Rect(l, t, r, b), fillPaint);
        canvas.save();
    }

    /**
     * The bitmap is first scaled to size by size, so src covers all of it. dest uses size / 2, so
     * an odd size such as 25 px gives a 24 px square. Alpha is reset to 255 so the icon draws
     * opaque.
     */
    public final void drawIcon(Canvas canvas, int centreX, int centreY, int size, Bitmap bm) {
        Rect src = new Rect(0, 0, size, size);
        int half = size / 2;
        Rect dest = new Rect(centreX - half, centreY - half, centreX + half, centreY + half);
        strokePaint.setAlpha(255);
        canvas.drawBitmap(BitmapUtils.scaleBitmap(bm, size, size), src, dest, strokePaint);
        canvas.save();
    }

    public final void drawLine(Canvas canvas, float startx, float starty, float stopx, float stopy) {
        canvas.drawLine(startx, starty, stopx, stopy, linePaint);
        canvas.save();
    }

    /**
     * y is the text baseline. color must be a string that Color.parseColor accepts, or this throws
     * IllegalArgumentException.
     */
    public final void drawText(Canvas canvas, float x, float y, float textSize, String text, String color) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor(color));
        canvas.drawText(text, x, y, textPaint);
        canvas.save();
    }

    /** 大字号尺寸 */
    public final void applyLargeSizes() {
        titleOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 27.0F);
        dataTitleGap = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 13.0F);
        dataOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 21.0F);
        iconOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 21.0F);
        titleTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 16.0F);
        dataTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 19.0F);
        iconSize = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 25.0F);
    }

    /** 最大字号尺寸 */
    public final void applyMaxSizes() {
        titleOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 28.0F);
        dataTitleGap = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 12.0F);
        dataOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 26.0F);
        iconOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 21.0F);
        titleTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 18.0F);
        dataTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 22.0F);
        iconSize = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 25.0F);
    }

    /** 中等字号尺寸 */
    public final void applyMiddleSizes() {
        titleOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 27.0F);
        dataTitleGap = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 13.0F);
        dataOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 17.0F);
        iconOffset = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 19.0F);
        titleTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 14.0F);
        dataTextSize = DeviceUtils.spToPxWithDensity(BaseApplication.getAppContext(), 16.0F);
        iconSize = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 25.0F);
    }

    /**
     * SMALL and MIDDLE share the middle sizes; any other type keeps the previous values, which
     * start at 0.
     */
    public final void applySizes() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                applyMiddleSizes();
                break;
            case LARGE:
                applyLargeSizes();
                break;
            case MAX:
                applyMaxSizes();
                break;
            default:
                break;
        }
    }

    /**
     * A null list is ignored and the current pillars stay. Otherwise the contents are copied, so
     * later edits to the caller's list do not show until it is passed again.
     */
    public void setPillars(List<PillarDescriptionBean> beans) {
        if (beans == null) {
            return;
        }
        pillars.clear();
        pillars.addAll(beans);
        applySizes();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than two columns means nothing is drawn.
        int pillarSize = pillars.size();
        if (pillarSize < 2) {
            return;
        }

        if (textPaint != null) {
            // Each column gets an integer width. 1080 px with 4 pillars gives 270, so column 1
            // spans 270 to 540 and is centred at 405; 1000 px with 3 pillars gives 333 and leaves
            // 1 px unused at the right.
            int w = viewWidth / pillarSize;
            for (int i = 0; i < pillarSize; i++) {
                float centreX = (float) (w * (i + 0.5));
                float l = w * i;
                float r = w * (i + 1);
                PillarDescriptionBean bean = pillars.get(i);
                // A null bean stops the loop, so that column and every later one are not drawn.
                if (bean == null) {
                    return;
                }
                String mainTxtColor = bean.getTxtColor();
                drawBackgroundRect(canvas, (int) l, 0, (int) r, barHeight);
                // With the middle sizes, the title baseline lands at 27 dp, the rule at 40, the
                // data baseline at 57 and the icon centre at 76; the large sizes give 27, 40, 61
                // and 82.
                float ty = 0 + titleOffset;
                drawText(canvas, centreX, ty, titleTextSize, bean.getDataTitle(), mainTxtColor);
                float ty_line = ty + dataTitleGap;
                drawLine(canvas, l, ty_line, r, ty_line);
                ty = ty_line + dataOffset;
                drawText(canvas, centreX, ty, dataTextSize, bean.getData(), mainTxtColor);
                ty = ty + iconOffset;
                // The icon bitmap is loaded from the bean's resource on every draw.
                Bitmap bm = BitmapUtils.loadResourceBitmap(context, bean.getHightWeatherRes());
                drawIcon(canvas, (int) centreX, (int) ty, iconSize, bm);

                // Separators go on the right edge of each column except the last, so 4 columns of
                // 270 px get lines at 270, 540 and 810.
                if (i != pillarSize - 1) {
                    drawLine(canvas, r, 0, r, viewHeight);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
