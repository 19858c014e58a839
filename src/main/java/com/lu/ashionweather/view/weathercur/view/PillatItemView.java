/*
 * Draws a multi-day weather table as a custom View: one vertical column per PillarDescriptionBean
 * holds the date, a day icon and text, points on a high-temperature curve and a low-temperature
 * curve, a night icon and text, wind, wind level and an air-quality badge. In the Chinese locale,
 * column 0 shows row headings instead of day data. The constructor stores screen width and
 * density, then builds dimensions and paints on a pool thread and sets paintsReady. setPillarData
 * copies the days, rebuilds dimensions and picks a size set from TextSizeManager.textSizeType.
 * onDraw walks the columns top to bottom with a running y and collects the curve points, then
 * draws smooth curves, dots and the guide rectangle on top. It reports column 2's guide
 * coordinates once to a GuideCallback, and a touch-down highlights the column under the finger for
 * the next draw only.
 */
package com.lu.ashionweather.view.weathercur.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.helper.BitmapUtils;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.config.AppState;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 多日天气折线图界面
 */

public class PillatItemView extends View {

    /**
     * The days to draw, one column each; setPillarData replaces the contents, and onDraw reads the
     * week temperature bounds from the entry at index 1.
     */
    public List<PillarDescriptionBean> beans = new ArrayList<>();
    /**
     * Curve points for the daily maximum and minimum temperatures, rebuilt from scratch on every
     * onDraw and drawn after all columns are laid out.
     */
    public List<PillarDescriptionBean.Point> highPoints = new ArrayList<>();
    public List<PillarDescriptionBean.Point> lowPoints = new ArrayList<>();
    /**
     * Maps each curve point to whether its day lies before today; filled alongside the point lists
     * and cleared with them at the start of each draw.
     */
    public Map<PillarDescriptionBean.Point, Boolean> highPointPast = new HashMap<>();
    public Map<PillarDescriptionBean.Point, Boolean> lowPointPast = new HashMap<>();
    /**
     * Bitmaps loaded by resource id through getBitmap, kept for the life of the view.
     */
    public Map<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Parsed colour ints keyed by the exact string passed to getColor, so "#FFFFFF" and "#ffffff"
     * are parsed and stored as separate entries.
     */
    public Map<String, Integer> colorCache = new HashMap<>();

    public float density;

    public Context context;

    /**
     * Fraction of the neighbouring-point difference used to place Bezier control points in
     * drawCurve; 0 would give straight segments, and larger values give rounder bends.
     */
    public float curveTension = 0.2f;

    /**
     * Set in onSizeChanged; onDraw divides viewWidth by the day count to get the column width and
     * uses viewHeight for dividers and highlights. Both are 0 before the first layout.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * 根据字体大小而变化的
     */
    public int columnWidth0;
    /**
     * columnWidth0 to columnWidth6 are returned by getColumnWidth for indices 0 to 6 and summed in
     * onDraw as the vertical positions of the heading rows in column 0, not as horizontal widths.
     */
    public int columnWidth1;
    public int columnWidth2;
    public int columnWidth3;
    public int columnWidth4;
    public int columnWidth5;
    public int columnWidth6;

    /**
     * Heading backgrounds in column 0: descPaddingX insets the nine-patch on both sides,
     * descHeight and descHeightLong are its height for short and two-line headings, and descOffset
     * and descOffsetLong lift it above the heading position.
     */
    public int descPaddingX;
    public int descHeight;
    public int descHeightLong;
    public Bitmap descBackground;
    public int descOffset;
    public int descOffsetLong;

    /**
     * Vertical steps that onDraw adds to its running y while moving down one column; each size set
     * (small, large, max) assigns its own values.
     */
    public int rowStartY;
    public int rowGap;
    public int iconGap;
    public int highWeatherGap;
    public int highIconGap;
    public int maxTempGap;
    public int minTempGap;
    public int lowBarGap;
    public int lowIconOffset;
    public int lowWindGap;
    public int windRowGap;
    public int aqiGap;

    /**
     * Text and icon sizes in pixels; windTextSize and levelTextSize come from initDimens and serve
     * the non-Chinese layout, while the others are assigned by the size sets.
     */
    public int windTextSize;
    public int titleTextSize;
    public int dataTextSize;
    public int iconSize;
    public int highWeatherTextSize;
    public int highTempTextSize;
    public int lowTempTextSize;
    public int lowIconSize;
    public int lowWeatherTextSize;
    public int lowWindTextSize;
    public int windLevelTextSize;

    public int levelTextSize;
    /**
     * Size of the pill-shaped air-quality badge; aqiHeight also sets its corner radius in
     * drawRoundAqi.
     */
    public int aqiHeight;
    public int aqiWidth;
    public int aqiTextSize;
    public int descTextSize;

    /**
     * Fixed pixel distances computed in initDimens from the numbers in their names. The size sets
     * copy dp05, dp1, dp2 and dp3 into the heading offsets, so initDimens must run before them.
     */
    public int dp3;
    public int dp05;
    public int dp94;
    public int dp52;
    public int dp50;
    public int dp45;
    public int dp18_5;
    public int dp10;
    public int dp21;
    public int dp8;
    public int dp2;
    public int dp1;
    public int dp6;

    /**
     * Added to every guide coordinate that onDraw reports through GuideCallback.
     */
    public int guideOffset;

    // 设置对应字体类型
    public final void applyTextSizeForType() {
        // SMALL and MIDDLE share one size set; any other value leaves the previous sizes in place,
        // and those are 0 if no set has been applied yet.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                setSmallSizes();
                break;
            case LARGE:
                setLargeSizes();
                break;
            case MAX:
                setMaxSizes();
                break;
            default:
                break;
        }
    }

    /**
     * Small size set. It reads dp05 and dp3, so initDimens must have run first; setPillarData
     * keeps that order.
     */
    public final void setSmallSizes() {

        columnWidth0 = DeviceUtils.getCachedScaledPx(density, screenWidth, 23.0f);
        columnWidth1 = DeviceUtils.getCachedScaledPx(density, screenWidth, 46.0f);
        columnWidth2 = DeviceUtils.getCachedScaledPx(density, screenWidth, 53.0f);
        columnWidth3 = DeviceUtils.getCachedScaledPx(density, screenWidth, 80.0f);
        columnWidth4 = DeviceUtils.getCachedScaledPx(density, screenWidth, 75.0f);
        columnWidth5 = DeviceUtils.getCachedScaledPx(density, screenWidth, 45.0f);
        columnWidth6 = DeviceUtils.getCachedScaledPx(density, screenWidth, 37.0f);

        descPaddingX = DeviceUtils.getCachedScaledPx(density, screenWidth, 2.0f);
        descHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 18.0f);
        descHeightLong = DeviceUtils.getCachedScaledPx(density, screenWidth, 36.0f);
        descOffset = dp05;
        descOffsetLong = dp3;
        descTextSize = DeviceUtils.getScaledPx(density, screenWidth, 12);

        rowStartY = DeviceUtils.getCachedScaledPx(density, screenWidth, 26.0f);
        rowGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 17.0f);
        iconGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 25.0f);
        highWeatherGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 35.0f);
        highIconGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 30.0f);
        maxTempGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 8.0f);
        minTempGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 19.0f);
        lowBarGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 147.0f);
        lowIconOffset = DeviceUtils.getCachedScaledPx(density, screenWidth, 36.0f);
        lowWindGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 21.0f);
        windRowGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 15.0f);
        aqiGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 18.0f);

        titleTextSize = DeviceUtils.getScaledPx(density, screenWidth, 15);
        dataTextSize = DeviceUtils.getScaledPx(density, screenWidth, 14);
        iconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 32.0f);
        highWeatherTextSize = DeviceUtils.getScaledPx(density, screenWidth, 16);
        highTempTextSize = DeviceUtils.getScaledPx(density, screenWidth, 15);
        lowTempTextSize = DeviceUtils.getScaledPx(density, screenWidth, 15);
        lowIconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 32.0f);
        lowWeatherTextSize = DeviceUtils.getScaledPx(density, screenWidth, 16);
        lowWindTextSize = DeviceUtils.getScaledPx(density, screenWidth, 12);
        windLevelTextSize = DeviceUtils.getScaledPx(density, screenWidth, 12);

        aqiHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 18.0f);
        aqiWidth = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0f);
        aqiTextSize = DeviceUtils.getScaledPx(density, screenWidth, 12);
    }

    /**
     * Large size set: it fills the same fields as setSmallSizes with bigger values and takes the
     * heading offsets from dp1 and dp2.
     */
    public final void setLargeSizes() {
        columnWidth0 = DeviceUtils.getCachedScaledPx(density, screenWidth, 24.0f);
        columnWidth1 = DeviceUtils.getCachedScaledPx(density, screenWidth, 50.0f);
        columnWidth2 = DeviceUtils.getCachedScaledPx(density, screenWidth, 70.0f);
        columnWidth3 = DeviceUtils.getCachedScaledPx(density, screenWidth, 80.0f);
        columnWidth4 = DeviceUtils.getCachedScaledPx(density, screenWidth, 84.0f);
        columnWidth5 = DeviceUtils.getCachedScaledPx(density, screenWidth, 51.0f);
        columnWidth6 = DeviceUtils.getCachedScaledPx(density, screenWidth, 47.0f);

        descPaddingX = DeviceUtils.getCachedScaledPx(density, screenWidth, 5.0f);
        descHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 20.0f);
        descHeightLong = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0f);
        descOffset = dp1;
        descOffsetLong = dp2;
        descTextSize = DeviceUtils.getScaledPx(density, screenWidth, 14);

        rowStartY = DeviceUtils.getCachedScaledPx(density, screenWidth, 28.0f);
        rowGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 22.0f);
        iconGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 30.0f);
        highWeatherGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 42.0f);
        highIconGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 35.0f);
        maxTempGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 10.0f);
        minTempGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 24.0f);
        lowBarGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 156.0f);
        lowIconOffset = DeviceUtils.getCachedScaledPx(density, screenWidth, 42.0f);
        lowWindGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 26.0f);
        windRowGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 19.0f);
        aqiGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 21.0f);

        titleTextSize = DeviceUtils.getScaledPx(density, screenWidth, 19);
        dataTextSize = DeviceUtils.getScaledPx(density, screenWidth, 18);
        iconSize = DeviceUtils.getScaledPx(density, screenWidth, 36);
        highWeatherTextSize = DeviceUtils.getScaledPx(density, screenWidth, 20);
        highTempTextSize = DeviceUtils.getScaledPx(density, screenWidth, 19);
        lowTempTextSize = DeviceUtils.getScaledPx(density, screenWidth, 19);
        lowIconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 36.0f);
        lowWeatherTextSize = DeviceUtils.getScaledPx(density, screenWidth, 20);
        lowWindTextSize = DeviceUtils.getScaledPx(density, screenWidth, 16);
        windLevelTextSize = DeviceUtils.getScaledPx(density, screenWidth, 16);

        aqiHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 21.0f);
        aqiWidth = DeviceUtils.getCachedScaledPx(density, screenWidth, 50.0f);
        aqiTextSize = DeviceUtils.getScaledPx(density, screenWidth, 16);
    }

    /**
     * Largest size set, chosen for the MAX text size; its heading offsets also come from dp1 and
     * dp2.
     */
    public final void setMaxSizes() {
        columnWidth0 = DeviceUtils.getCachedScaledPx(density, screenWidth, 24.0f);
        columnWidth1 = DeviceUtils.getCachedScaledPx(density, screenWidth, 53.0f);
        columnWidth2 = DeviceUtils.getCachedScaledPx(density, screenWidth, 76.0f);
        columnWidth3 = DeviceUtils.getCachedScaledPx(density, screenWidth, 80.0f);
        columnWidth4 = DeviceUtils.getCachedScaledPx(density, screenWidth, 105.0f);
        columnWidth5 = DeviceUtils.getCachedScaledPx(density, screenWidth, 60.0f);
        columnWidth6 = DeviceUtils.getCachedScaledPx(density, screenWidth, 55.0f);

        descPaddingX = DeviceUtils.getCachedScaledPx(density, screenWidth, 12.0f);
        descHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 22.0f);
        descHeightLong = DeviceUtils.getCachedScaledPx(density, screenWidth, 44.0f);
        descOffset = dp1;
        descOffsetLong = dp2;
        descTextSize = DeviceUtils.getScaledPx(density, screenWidth, 16);

        rowStartY = DeviceUtils.getCachedScaledPx(density, screenWidth, 32.0f);
        rowGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 25.0f);
        iconGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 32.0f);
        highWeatherGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 47.0f);
        highIconGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 37.0f);
        maxTempGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 12.0f);
        minTempGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 29.0f);
        lowBarGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 165.0f);
        lowIconOffset = DeviceUtils.getCachedScaledPx(density, screenWidth, 48.0f);
        lowWindGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 30.0f);
        windRowGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 22.0f);
        aqiGap = DeviceUtils.getCachedScaledPx(density, screenWidth, 27.0f);

        titleTextSize = DeviceUtils.getScaledPx(density, screenWidth, 23);
        dataTextSize = DeviceUtils.getScaledPx(density, screenWidth, 22);
        iconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0f);
        highWeatherTextSize = DeviceUtils.getScaledPx(density, screenWidth, 24);
        highTempTextSize = DeviceUtils.getScaledPx(density, screenWidth, 23);
        lowTempTextSize = DeviceUtils.getScaledPx(density, screenWidth, 23);
        lowIconSize = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0f);
        lowWeatherTextSize = DeviceUtils.getScaledPx(density, screenWidth, 24);
        lowWindTextSize = DeviceUtils.getScaledPx(density, screenWidth, 20);
        windLevelTextSize = DeviceUtils.getScaledPx(density, screenWidth, 20);

        aqiHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 27.0f);
        aqiWidth = DeviceUtils.getCachedScaledPx(density, screenWidth, 60.0f);
        aqiTextSize = DeviceUtils.getScaledPx(density, screenWidth, 20);
    }

    /**
     * Computes the fixed distances, the heading background bitmap and the fixed colours, all from
     * the screenWidth and density set by setScreenParams. It runs on the pool thread from the
     * constructor and again on the calling thread in setPillarData, both times under the view's
     * lock.
     */
    public final void initDimens() {
        dp05 = DeviceUtils.getCachedScaledPx(density, screenWidth, 0.5f);
        dp1 = DeviceUtils.getCachedScaledPx(density, screenWidth, 1.0f);
        dp2 = DeviceUtils.getCachedScaledPx(density, screenWidth, 2.0f);
        dp3 = DeviceUtils.getCachedScaledPx(density, screenWidth, 3.0f);
        // Radius of the white dots that drawDots places on each curve point.
        dotRadius = DeviceUtils.getCachedScaledPx(density, screenWidth, 4.0f);
        DeviceUtils.getCachedScaledPx(density, screenWidth, 5.0f);
        dp6 = DeviceUtils.getCachedScaledPx(density, screenWidth, 6.0f);
        dp8 = DeviceUtils.getCachedScaledPx(density, screenWidth, 8.0f);
        dp10 = DeviceUtils.getCachedScaledPx(density, screenWidth, 10.0f);
        dp18_5 = DeviceUtils.getCachedScaledPx(density, screenWidth, 18.5f);
        dp21 = DeviceUtils.getCachedScaledPx(density, screenWidth, 21.0f);
        dp45 = DeviceUtils.getCachedScaledPx(density, screenWidth, 45.0f);
        dp50 = DeviceUtils.getCachedScaledPx(density, screenWidth, 50.0f);
        dp52 = DeviceUtils.getCachedScaledPx(density, screenWidth, 52.0f);
        dp94 = DeviceUtils.getCachedScaledPx(density, screenWidth, 94.0f);

        DeviceUtils.getScaledPx(density, screenWidth, 10);
        levelTextSize = DeviceUtils.getScaledPx(density, screenWidth, 12);
        windTextSize = DeviceUtils.getScaledPx(density, screenWidth, 14);
        DeviceUtils.getScaledPx(density, screenWidth, 20);
        DeviceUtils.getScaledPx(density, screenWidth, 35);
        guideOffset = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0f);

        // Decoded each time initDimens runs; drawNinePatch later reads its nine-patch chunk to
        // stretch it behind each heading.
        descBackground = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), 2131232703);

        // Each colour goes through getColor, so each distinct string is parsed once and then
        // served from colorCache.
        whiteColor = getColor("#FFFFFF");
        highlightColor = getColor("#1A000000");
        transparentColor = getColor("#00000000");
        secondLineColor = getColor("#83FFFF");
        accentColor = getColor("#FFDC4A");
        highlightTextColor = getColor("#99FFFFFF");
        comparDataColor = getColor("#ff83ffff");
        comparPastColor = getColor("#8083ffff");
    }

    /**
     * Guide values measured in column 2 during onDraw and passed to GuideCallback; each one is a
     * vertical position or distance built from the running y plus guideOffset. With fewer than
     * three columns they keep their previous values, which start at 0.
     */
    public float lowGuideX;

    public float lowGuideY;

    public float aqiGuideX;

    public float aqiGuideY;

    public float aqiGuideEnd;

    public float guideStartX;

    public float guideStartY;
    /**
     * Set in column 2 right after the date row: that row's baseline plus guideOffset and dp8. It
     * is the first argument passed to onGuideReady.
     */
    public float highLabelY;

    /**
     * Creates every Paint used by the draw helpers; onDraw draws nothing until this has run,
     * because paintsReady is set only afterwards.
     */
    public final void initPaints() {
        context = getContext();

        // Center alignment makes the x given to drawLabel the horizontal middle of the text, which
        // is the column centre.
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // A TextPaint, because drawDescription hands it to StaticLayout.
        descPaint = new TextPaint();
        descPaint.setAntiAlias(true);
        descPaint.setStyle(Paint.Style.FILL);
        descPaint.setTextAlign(Paint.Align.CENTER);
        descPaint.setColor(getColor("#ffffff"));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);

        // A 3 px stroke for the temperature curves; drawCurve sets its colour separately for each
        // curve.
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);

        dotPaint = new Paint();
        dotPaint.setStrokeWidth(8);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // Draws the column separators; drawLine strokes with the width set below whatever the
        // style is.
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        float dpSize = DeviceUtils.dipToPxWithDensity(context, 0.2f);
        dividerPaint.setStrokeWidth(dpSize);
        dividerPaint.setColor(getColor("#33BBE0FF"));

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        WeatherUtils.isChineseLocale();
    }

    /**
     * Must be called before initDimens, which derives every size from these two values; the
     * constructor calls it before starting the pool task.
     */
    public void setScreenParams(int screenWidth1, float density1) {
        screenWidth = screenWidth1;
        density = density1;
    }

    /**
     * 是否是中文版本
     */
    public static boolean isChineseLocale() {
        // Decides whether column 0 shows row headings; the other locale checks in onDraw use
        // WeatherUtils.isChineseLocale instead.
        if (LocaleUtils.isChinese()) {
            return true;
        }
        return false;
    }

    /**
     * Sizes and paints are built off the main thread, so draws return early until paintsReady is
     * set. The postInvalidate after that schedules a fresh draw from the pool thread.
     */
    public PillatItemView(Context context, int screenWidth, float density) {
        super(context);
        setScreenParams(screenWidth, density);
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Locks the view so that this initDimens cannot run at the same time as the one in
                // setPillarData.
                synchronized (PillatItemView.this) {
                    initDimens();
                    initPaints();
                }
                // Written after the lock is released. The field is volatile, so the main thread
                // sees it in onDraw, and postInvalidate is the call that may request a redraw from
                // a non-UI thread.
                paintsReady = true;
                postInvalidate();
            }
        });
    }

    /**
     * Replaces the displayed days; a null list is ignored and the current data stays. Dimensions
     * are rebuilt first because the size set chosen afterwards copies dp values from initDimens.
     */
    public void setPillarData(List<PillarDescriptionBean> beans) {
        if (beans == null) {
            return;
        }

        synchronized (this) {
            initDimens();
        }

        // Copies the elements into the view's own list, so later adds or removals on the caller's
        // list do not reach the view.
        this.beans.clear();
        this.beans.addAll(beans);
        applyTextSizeForType();
        invalidate();
    }

    //    颜色区域
    //折线画笔
    public Paint linePaint;
    //dot的画笔
    public Paint dotPaint;
    //填充bitmap的画笔
    public Paint bitmapPaint;


    //标题和列表数据
    public Paint labelPaint;

    public TextPaint descPaint;

    public Paint dividerPaint;

    public Paint barPaint;

    public Paint fillPaint;

    /**
     * Stays false until initPaints has finished on the pool thread; onDraw draws nothing while it
     * is false.
     */
    private volatile boolean paintsReady;

    public int dotRadius;
    // 圆点颜色
    public int whiteColor;
    // 背景
    public int highlightColor;

    public int transparentColor;
    //折线颜色
    public int secondLineColor;
    public int accentColor;
    public int highlightTextColor;
    public int comparDataColor;
    public int comparPastColor;

    /**
     * Receives the guide coordinates once: onDraw calls it and then sets this field to null.
     */
    public GuideCallback guideCallback;

    /**
     * onGuideReady receives highLabelY, the other column-2 guide values and the column width, in
     * that order.
     */
    public interface GuideCallback {
        void onGuideReady(float leftPoint,
                float guideLowStartX, float guideLowStartY,
                float lowGuideX, float lowGuideY,
                float aqiGuideX, float aqiGuideY,
                float aqiGuideEnd, float bWidth);
    }

    public void setMultidayWeatherGuideCallback(GuideCallback leftPointCallback) {
        this.guideCallback = leftPointCallback;
    }

    /**
     * A rounded rectangle drawn on top of everything at the end of onDraw. Until setGuideRect is
     * called, every value is 0, so the rectangle is empty and its colour is 0.
     */
    public float guideLeft;
    public float guideRight;
    public float guideTop;
    public float guideBottom;
    public float guideRadiusX;
    public float guideRadiusY;
    public int guideColor;
    public boolean guidePending;

    /**
     * Stores the rectangle and sets guidePending, which keeps the GuideCallback from firing, then
     * asks for a redraw of that area.
     */
    public void setGuideRect(float left, float right, float top, float bottom, float rx, float ry, int color) {
        guideLeft = left;
        guideRight = right;
        guideTop = top;
        guideBottom = bottom;
        guideRadiusX = rx;
        guideRadiusY = ry;
        guideColor = color;
        guidePending = true;
        // The float bounds are truncated to ints for the invalidated area.
        postInvalidate((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * Row headings for column 0, one per row from the date down to air quality. The CR LF pair
     * inside a heading splits it into two lines and also makes it longer than two characters.
     */
    private String[] getDescriptions() {
        String[] subject ={"日期", "白天\r\n天气", "最高\r\n温度", "最低\r\n温度", "夜间\r\n天气", "风向\r\n风级数", "空气"};
        return subject;
    }

    /**
     * Vertical step before heading row index. Indices outside 0 to 6 give 0, which would place
     * that heading on top of the previous one.
     */
    public final int getColumnWidth(int index) {
        if (index == 0) {
            return columnWidth0;
        } else if (index == 1) {
            return columnWidth1;
        } else if (index == 2) {
            return columnWidth2;
        } else if (index == 3) {
            return columnWidth3;
        } else if (index == 4) {
            return columnWidth4;
        } else if (index == 5) {
            return columnWidth5;
        } else if (index == 6) {
            return columnWidth6;
        }
        return 0;
    }
    /**
     * Returns a cached bitmap, or loads one through BitmapUtils and caches it. A null load result
     * is stored but reads back as null, so the load is tried again on the next call.
     */
    public final Bitmap getBitmap(int resId) {
        Bitmap resultBitmap = bitmapCache.get(resId);
        if (resultBitmap != null) {
            return resultBitmap;
        } else {
            resultBitmap = BitmapUtils.loadResourceBitmap(context, resId);
            bitmapCache.put(resId, resultBitmap);
            return resultBitmap;
        }
    }

    /**
     * Lays out every column in one pass, then draws the two curves, their dots and the guide
     * rectangle on top. It needs at least two days and finished paints.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fewer than two days are not drawn, and the temperature bounds below are read from index
        // 1.
        if (beans.size() < 2) {
            return;
        }
        // The paints are created on a worker thread started by the constructor. Until that
        // finishes, nothing is drawn.
        if (!paintsReady) {
            return;
        }

        // The points are rebuilt on every draw, so the old ones are cleared first.
        highPoints.clear();
        lowPoints.clear();
        highPointPast.clear();
        lowPointPast.clear();

//            获取到最大和最小温度
        PillarDescriptionBean descriptionBean = beans.get(1);
        // The week's bounds from day 1: the full range, the range from week maximum down to the
        // week day minimum, and the range from the week night maximum down to the week minimum.
        float allWeatherCount = (descriptionBean.getWeekMaxWeather() - descriptionBean.getWeekMinWeather());
        float dayHistoryWeatherCount = (descriptionBean.getWeekMaxWeather() - descriptionBean.getWeekDayMinWeather());
        float nightHistoryWeatherCount = (descriptionBean.getWeekNightMaxWeather() - descriptionBean.getWeekMinWeather());
        float curveHeight;//折线区域的高度
        float ratioDay;
        boolean isAllNightTemp;
        float curveGap;
        float ratioNight;
        // Chooses between one shared scale and two separate bands, using the unscaled 94 and 52.
        // Example: a full range of 20, a day range of 10 and a night range of 8 give 94 - 4.7 * 18
        // = 9.4, which is at most 52, so both curves share one dp94 band at dp94/20 per degree.
        // With day and night ranges of 4 each, the result is 56.4, so the else branch splits them.
        if (94 - (94 / allWeatherCount) * (dayHistoryWeatherCount + nightHistoryWeatherCount) <= 52) {
            curveHeight = dp94;
            ratioDay = curveHeight / allWeatherCount;
            isAllNightTemp = true;
            ratioNight = 0;
            curveGap = 0;
        } else {
            // Split layout: each curve gets its own dp21 band, with dp52 between the high band and
            // the low band below it.
            curveHeight = dp21;
            curveGap = dp52;
            // A zero range would divide by zero, so that curve's ratio is set to 0 and all its
            // points sit at the bottom of its band.
            if (dayHistoryWeatherCount != 0) {
                ratioDay = curveHeight / dayHistoryWeatherCount;
            } else {
                ratioDay = 0;
            }
            if (nightHistoryWeatherCount != 0) {
                ratioNight = curveHeight / nightHistoryWeatherCount;
            } else {
                ratioNight = 0;
            }
            isAllNightTemp = false;
        }


        int beanCount = beans.size();
        // Integer division: with viewWidth 710 and 7 days, each column is 101 px and 3 px stay
        // unused at the right.
        int colWidth = viewWidth / beanCount;

        int textColor;
        for (int i = 0; i < beanCount; i++) {
            int endX = colWidth * (i + 1);
            // endX is the column's right edge and x is its centre; for column 2 at 100 px wide,
            // they are 300 and 250.
            float x = (float) (colWidth * (i + 0.5));
            float y = 0;

            // A one-pass loop, so that break can skip the data rows of the heading column while
            // the divider and highlight below still run. A null day instead returns from onDraw,
            // and nothing after it, curves included, is drawn.
            do {
                // In the Chinese locale, the first column holds the row headings instead of day
                // data, so that day adds no points to the curves.
                if (i == 0 && isChineseLocale()) {
                    String[] descriptions = getDescriptions();
                    float descTempY = 0;

                    for (int j = 0; j < descriptions.length; j++) {
                        // A running sum of getColumnWidth values positions each heading; with the
                        // small set, the first heading sits at the scaled 23 and the next at 23 +
                        // 46.
                        descTempY += getColumnWidth(j);
                        descPaint.setTextSize(descTextSize);
                        int itemContrastHeight = descHeight;
                        float descInY = descTempY - descOffset;
                        // Headings longer than two characters contain a line break, so they get
                        // the taller background and the larger upward offset.
                        if (descriptions[j].length() > 2) {
                            itemContrastHeight = descHeightLong;
                            descInY = descTempY - descOffsetLong;
                        }
                        // The background spans the column width minus descPaddingX on each side
                        // and starts slightly above the heading position.
                        drawNinePatch(canvas, descPaddingX, descInY, colWidth - descPaddingX * 2, itemContrastHeight, descBackground);
                        drawDescription(canvas, x, descTempY, descriptions[j]);
                    }
                    break;
                }

                PillarDescriptionBean currtentData = beans.get(i);
                // A missing day stops the whole draw here, including the curves, the callback and
                // the touch reset.
                if (currtentData == null) {
                    return;
                }

                //当天false，昨天true
                boolean isBeforeToday = currtentData.isBeforeToday();

                // 文字颜色
                textColor = getColor(currtentData.getTxtColor());
                // Only the column under the current touch gets the highlight text colour.
                boolean isSelected = isTouchInColumn(colWidth, endX);
                if (isSelected) {
                    textColor = highlightTextColor;
                }

                y = 0;

                y = y + rowStartY;

                int timeTxtColor = textColor;
                // Weekend dates get their own colour, and the dimmer variant when the date is
                // already past.
                if (DateUtils.isWeekend(currtentData.getComparData())) {
                    timeTxtColor = comparDataColor;
                    //过去时间
                    if (currtentData.isBeforeToday()) {
                        timeTxtColor = comparPastColor;
                    }
                }

                drawLabel(canvas, x, y, titleTextSize, currtentData.getDataTitle(), timeTxtColor);

                y = y + rowGap;
                drawLabel(canvas, x, y, dataTextSize, currtentData.getData(), timeTxtColor);

                // Records highLabelY in column 2 right after the date row, before y moves on.
                if (i == 2) {
                    highLabelY = y + guideOffset + dp8;
                }
                y = y + iconGap;
                // The day icon is centred on (x, y); drawIcon fades days before today.
                drawIcon(canvas, (int) x, (int) y, iconSize, getBitmap(currtentData.getHightWeatherRes()), isBeforeToday);

                // Only the Chinese layout shows the day weather text; other locales replace that
                // row and its gap with a single dp50 step.
                if (WeatherUtils.isChineseLocale()) {
                    //不是中文版，不用画
                    y = y + highWeatherGap;
                    drawLabel(canvas, x, y, highWeatherTextSize, currtentData.getHightWeather(), textColor);
                    y = y + highIconGap;
                } else {
                    y = y + dp50;
                }

                int highY;
                float lowOffset;
                // Shared scale: both temperatures are measured up from the week minimum. With a
                // week minimum of 10, a range of 20 and curveHeight dp94, a high of 30 lands at y
                // and a low of 10 lands at y + dp94.
                if (isAllNightTemp) {
                    highY = (int) (y + (curveHeight - (currtentData.getDayMaxWeather() - currtentData.getWeekMinWeather()) * ratioDay));
                    lowOffset = curveHeight - (currtentData.getDayMinWeather() - currtentData.getWeekMinWeather()) * ratioDay;
                } else {
                    // Split scale: the high is measured from the week day minimum inside the top
                    // dp21 band, and the low from the week minimum inside the band that starts
                    // dp21 + dp52 below y.
                    highY = (int) (y + (curveHeight - (currtentData.getDayMaxWeather() - currtentData.getWeekDayMinWeather()) * ratioDay));
                    lowOffset = curveGap + 2.0f * curveHeight - (currtentData.getDayMinWeather() - currtentData.getWeekMinWeather()) * ratioNight;
                }
                // y itself is not advanced here; lowBarGap later steps past the whole curve area.
                int lowY = (int) (y + lowOffset);

                PillarDescriptionBean.Point hP = new PillarDescriptionBean.Point();
                PillarDescriptionBean.Point lP = new PillarDescriptionBean.Point();

                hP.setX(x);
                hP.setY(highY);
                // Column 2's points feed the first guide values: guideStartX is computed from the
                // high point's y minus highLabelY, and guideStartY from the low point's y.
                if (i == 2) {
                    guideStartX = hP.getY() - highLabelY + guideOffset + dp10;
                    guideStartY = lowY + guideOffset - dp10;
                }

                lP.setX(x);
                lP.setY(lowY);

                highPoints.add(hP);
                lowPoints.add(lP);
                // Each point records whether its day is past, for drawDots.
                highPointPast.put(hP, isBeforeToday);
                lowPointPast.put(lP, isBeforeToday);

                //未选择摄氏度且为英语区域时显示华氏度
                String maxTemStr;
                String minTemStr;
                // When nothing is stored, the default is to show Celsius except in the US locale.
                // Fahrenheit is shown only when Celsius is off and the locale is English.
                boolean isShowCtem = PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale());
                if (!isShowCtem && WeatherUtils.isEnglishLocale()) {
                    maxTemStr = WeatherUtils.celsiusToFahrenheitInt(currtentData.getDayMaxWeather()) + "°";
                    minTemStr = WeatherUtils.celsiusToFahrenheitInt(currtentData.getDayMinWeather()) + "°";

                } else {
                    maxTemStr = currtentData.getDayMaxWeather() + "°";
                    minTemStr = currtentData.getDayMinWeather() + "°";

                }

                // drawLabel's y is the text baseline, so the high label sits maxTempGap above its
                // point and the low label sits minTempGap below its point.
                drawLabel(canvas, x, highY - maxTempGap, highTempTextSize, maxTemStr, textColor);
                drawLabel(canvas, x, lowY + minTempGap, lowTempTextSize, minTemStr, textColor);

                // Steps from the top of the curve area to the night icon row, wherever the points
                // landed.
                y = y + lowBarGap;
                drawIcon(canvas, (int) x, (int) y, lowIconSize, getBitmap(currtentData.getLowWeatherRes()), isBeforeToday);

                if (WeatherUtils.isChineseLocale()) {
                    //不是中文版，不用画
                    y = y + lowIconOffset;
                    drawLabel(canvas, x, y, lowWeatherTextSize, currtentData.getLowWeather(), textColor);
                    // lowGuideX and lowGuideY are only updated in the Chinese layout; elsewhere
                    // they keep their older values.
                    if (i == 2) {
                        lowGuideX = y - guideStartY + guideOffset + dp6;
                        lowGuideY = y + guideOffset + dp10;
                    }

                    y = y + lowWindGap;
                    drawLabel(canvas, x, y, lowWindTextSize, currtentData.getLowWind(), textColor);
                    y = y + windRowGap;
                } else {
                    // Non-Chinese layout: there is no night weather text, so the wind row follows
                    // a fixed dp45 step and uses windTextSize.
                    y = y + dp45;
                    drawLabel(canvas, x, y, windTextSize, currtentData.getLowWind(), textColor);
                    y = y + dp18_5;
                }

                String windLabel = currtentData.getLowWindLevel();
                //去掉末尾的Level
                if (!WeatherUtils.isChineseLocale() && windLabel.endsWith("Level")) {
                    windLabel = windLabel.substring(0, windLabel.length() - 5);
                }

                if (i == 2) {
                    aqiGuideX = y - lowGuideY + guideOffset + dp3;
                    aqiGuideY = y + guideOffset + dp6;
                }
                // The wind level text size follows the same locale split as the rows above.
                int levelFontSize = WeatherUtils.isChineseLocale() ? windLevelTextSize : levelTextSize;
                drawLabel(canvas, x, y, levelFontSize, windLabel, textColor);

                // aqi
                int aqiH = aqiHeight;
                int aqiW = aqiWidth;
                y = y + aqiGap;
                //不是中文版，不用画
                if (WeatherUtils.isChineseLocale() && !TextUtils.isEmpty(currtentData.getAqiLevel())) {
                    drawRoundAqi(canvas, x, y, aqiW, aqiH, currtentData.getAqiLevelColor());
                    // Moves the baseline a quarter of the badge height below its centre, so the
                    // text sits inside it; with aqiH 18, the integer division gives 4 px.
                    y = y + aqiH / 2 / 2;
                    drawLabel(canvas, x, y, aqiTextSize, currtentData.getAqiLevel(), textColor);
                }
                // aqiGuideEnd uses y after the badge shift when a badge was drawn, and after
                // aqiGap alone otherwise.
                if (i == 2) {
                    aqiGuideEnd = y - aqiGuideY + guideOffset + dp10;
                }
            } while (false);

            // Dividers sit on the right edge of every column except the last and run the full view
            // height.
            if (i != beanCount - 1) {
                float lineX = endX;
                float lineY1 = 0;
                float lineY2 = viewHeight;
                drawDivider(canvas, lineX, lineY1, lineX, lineY2);
            }

            // The selected column gets a translucent fill; the others get a fully transparent one,
            // which shows nothing.
            if (isTouchInColumn(colWidth, endX)) {
                fillRect(canvas, endX - colWidth, 0, colWidth, viewHeight, highlightColor);
            } else {
                fillRect(canvas, endX - colWidth, 0, colWidth, viewHeight, transparentColor);
            }
        }


        // Curves and dots are drawn after the loop, so they lie over the column fills and
        // dividers; the dots come last and cover the line points.
        drawCurve(canvas, accentColor, highPoints);
        drawCurve(canvas, secondLineColor, lowPoints);
        drawDots(canvas, highPoints, highPointPast);
        drawDots(canvas, lowPoints, lowPointPast);

        // Drawn on every pass, so the guide rectangle stays on top of the chart.
        drawRoundBar(canvas, guideLeft, guideRight, guideTop, guideBottom, guideRadiusX, guideRadiusY, guideColor);
        // Fires at most once, and only while no rectangle has been set through setGuideRect;
        // clearing the reference stops later draws from calling it.
        if (guideCallback != null && !guidePending) {
            guideCallback.onGuideReady(highLabelY, guideStartX, guideStartY, lowGuideX, lowGuideY, aqiGuideX, aqiGuideY, aqiGuideEnd, colWidth);
            guideCallback = null;
            guidePending = false;
        }

        // Clearing the flag limits a touch highlight to one draw; the invalidate on ACTION_UP then
        // draws without it.
        touchActive = false;
    }

    /**
     * Draws a heading through StaticLayout, which breaks it at its line break, with the layout's
     * origin moved to (x, y).
     */
    public final void drawDescription(Canvas canvas, float x, float y, String text) {
        // The layout is 300 px wide, with normal spacing and alignment.
        StaticLayout layout = new StaticLayout(text, descPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Fills a rounded rectangle aqiW by aqiH centred on (x, y); the integer halves drop one pixel
     * from odd sizes.
     */
    public final void drawRoundAqi(Canvas canvas, float x, float y, int aqiW, int aqiH, int aqiBackground) {
        RectF rectF = new RectF();
        rectF.left = x - (aqiW / 2);
        rectF.top = y - (aqiH / 2);
        rectF.right = x + (aqiW / 2);
        rectF.bottom = y + (aqiH / 2);

        // A radius of half the height makes the short ends fully round.
        int roundX = aqiH / 2;
        int roundY = aqiH / 2;
        fillPaint.setColor(aqiBackground);
        canvas.drawRoundRect(rectF, roundX, roundY, fillPaint);
        canvas.save();
    }

    //绘制折线
    public final void drawCurve(Canvas canvas, int color, List<PillarDescriptionBean.Point> points) {
        // Builds a smooth path through the points. For each segment from the previous point to the
        // current one, the first control point follows the direction from the point before the
        // previous one to the current one, and the second follows the direction from the previous
        // point to the next one, both scaled by curveTension.
        Path path = new Path();

        Path dst = new Path();
        int pointSize = points.size();
        float startX = Float.NaN;
        float startY = Float.NaN;

        float stopX = Float.NaN;
        float stopY = Float.NaN;

        float controlX1 = Float.NaN;
        float controlY1 = Float.NaN;

        float controlX2 = Float.NaN;
        float controlY2 = Float.NaN;

        for (int i = 0; i < pointSize; i++) {
            // NaN marks a slot that is not yet filled; at the ends, a missing neighbour is
            // replaced by the end point itself.
            if (Float.isNaN(startX)) {
                startX = points.get(i).getX();
                startY = points.get(i).getY();
            }
            if (Float.isNaN(stopX)) {
                if (i > 0) {
                    stopX = points.get(i - 1).getX();
                    stopY = points.get(i - 1).getY();
                } else {
                    stopX = startX;
                    stopY = startY;
                }
            }
            if (Float.isNaN(controlX1)) {
                if (i > 1) {
                    controlX1 = points.get(i - 2).getX();
                    controlY1 = points.get(i - 2).getY();
                } else {
                    controlX1 = stopX;
                    controlY1 = stopY;
                }
            }
            if (Float.isNaN(controlX2)) {
                if (i < pointSize - 1) {
                    controlX2 = points.get(i + 1).getX();
                    controlY2 = points.get(i + 1).getY();
                } else {
                    controlX2 = startX;
                    controlY2 = startY;
                }
            }

            if (i == 0) {
                path.moveTo(startX, startY);
                // 同时也移动这一座标到Path空path
                dst.moveTo(startX, startY);
            } else {
                // Example with points (50,100), (150,60), (250,80) and tension 0.2: the segment to
                // the second point gets control points (70,92) and (110,64).
                float cPointX1 = stopX + (startX - controlX1) * curveTension;
                float cPointY1 = stopY + (startY - controlY1) * curveTension;
                float cPointX2 = startX - (controlX2 - stopX) * curveTension;
                float cPointY2 = startY - (controlY2 - stopY) * curveTension;

                //绘制贝塞尔曲线
                path.cubicTo(cPointX1, cPointY1, cPointX2, cPointY2, startX, startY);
            }
            //将这一座标记住了
            controlX1 = stopX;
            // Shifts the window one point forward: the previous point becomes the one before it,
            // the current point becomes the previous, the next becomes the current, and the next
            // is looked up again.
            controlY1 = stopY;
            stopX = startX;
            stopY = startY;
            startX = controlX2;
            startY = controlY2;
            controlX2 = Float.NaN;
            controlY2 = Float.NaN;
        }
        // The whole path is copied through PathMeasure.getSegment into startP before drawing; a
        // path of one point has zero length, so nothing is drawn.
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        Path startP = new Path();
        startP.rLineTo(0, 0);
        linePaint.setColor(color);

        if (measure.getSegment(0, length, startP, true)) {
            canvas.drawPath(startP, linePaint);
            //位于路径的某一个点，返回长度，位置
            float[] pos = new float[2];
            measure.getPosTan(length, pos, null);
        }

    }

    /**
     * Fills a rounded rectangle with corner radii rx and ry in the given colour; a null paint or
     * canvas is ignored.
     */
    public final void drawRoundBar(Canvas canvas, float left, float right,
            float top, float bottom, float rx, float ry,
            int color) {
        if (barPaint == null || canvas == null) {
            return;
        }
        RectF rectF = new RectF();
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;

        barPaint.setColor(color);
        canvas.drawRoundRect(rectF, rx, ry, barPaint);
        canvas.save();
    }

    /**
     * Draws one divider line with dividerPaint's thin translucent stroke.
     */
    public final void drawDivider(Canvas canvas, float ownerLeft, float top, float right, float bottom) {
        canvas.drawLine(ownerLeft, top, right, bottom, dividerPaint);
        canvas.save();
    }

    /**
     * Draws centred text with its baseline at y, setting the shared labelPaint's size and colour
     * on every call.
     */
    public final void drawLabel(Canvas canvas, float x, float y,
            float textSize, String str, int color) {
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(color);
        canvas.drawText(str, x, y, labelPaint);
        canvas.save();
    }

    /**
     * Puts a white dot of radius dotRadius on every point in the list.
     */
    public final void drawDots(Canvas canvas, List<PillarDescriptionBean.Point> points, Map<PillarDescriptionBean.Point, Boolean> dateStyle) {
        int color;
        for (PillarDescriptionBean.Point point : points) {
            color = whiteColor;
            dotPaint.setColor(color);
            canvas.drawCircle(point.getX(), point.getY(), dotRadius, dotPaint);
            canvas.save();
        }
    }

    /**
     * The last touch-down x and whether it still selects a column; set in onTouchEvent and cleared
     * at the end of onDraw.
     */
    public float touchX;
    public boolean touchActive;

    public int touchDownY;

    public int touchDownX;

    public boolean touchMoved = false;
    public int screenWidth;

    /**
     * Instance initializers run right after super(context), so getContext() already returns the
     * view's context here.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * Both edges are open: with a 100 px column ending at 300, a touch at x 200 or at x 300 does
     * not select it.
     */
    public final boolean isTouchInColumn(int columnWidth, int maxX) {
        return touchActive && touchX > maxX - columnWidth && touchX < maxX;
    }

    // 背景
    public final void fillRect(Canvas canvas, float ownerLeft, float top, int width, int height, int color) {
        // Fills a plain rectangle; corner radii of 0 give square corners.
        fillPaint.setColor(color);

        RectF rectF = new RectF();
        rectF.left = ownerLeft;
        rectF.top = top;
        rectF.right = ownerLeft + width;
        rectF.bottom = top + height;

        canvas.drawRoundRect(rectF, 0, 0, fillPaint);
        canvas.save();
    }

    /**
     * Draws the icon into an iconSize square centred on (centerX, centerY), reading the source
     * square from the bitmap returned by scaleBitmap.
     */
    public final void drawIcon(Canvas canvas, int centerX, int centerY, int iconSize, Bitmap iconBitmap, boolean isBeforeToday) {
        Rect originRect = new Rect(0, 0, iconSize, iconSize);
        int nodeWidth = iconSize / 2;
        Rect targetRect = new Rect(centerX - nodeWidth, centerY - nodeWidth, centerX + nodeWidth, centerY + nodeWidth);
        // Days before today are drawn at alpha 100 out of 255.
        if (isBeforeToday) {
            bitmapPaint.setAlpha(100);
        } else {
            bitmapPaint.setAlpha(255);
        }
        canvas.drawBitmap(BitmapUtils.scaleBitmap(iconBitmap, iconSize, iconSize), originRect, targetRect, bitmapPaint);
        canvas.save();
    }

    /**
     * Returns the cached colour int for a string, or parses and caches it.
     */
    public final Integer getColor(String color) {
        Integer integer = colorCache.get(color);
        if (integer != null) {
            return integer;
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // includes colours taken from the day data in onDraw.
        int targetColor = Color.parseColor(color);
        colorCache.put(color, targetColor);
        return targetColor;
    }

    /**
     * Stretches a nine-patch bitmap into the given rectangle, using the chunk stored in the
     * bitmap.
     */
    public final void drawNinePatch(Canvas canvas, float ownerLeft, float top, int width, int height, Bitmap bitmap) {
        // 指定的绘制区域
        Rect rect = new Rect((int) ownerLeft, (int) top, (int) (ownerLeft + width), (int) (top + height));
        // 对bitmap进行图片拉伸或缩放的类
        NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        patch.draw(canvas, rect);
    }

    /**
     * Stores the measured size that onDraw uses for column widths and for the full-height dividers
     * and fills.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Handles down, move, up and cancel; the result still comes from View's default handling, so
     * whether further events follow a down depends on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Remembers where the finger went down for the slop test and selects the column under
            // it for the next draw.
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                touchDownX = (int) event.getX();

                touchX = event.getX();
                touchActive = true;
                touchMoved = false;
                invalidate();
                break;
            // Once the finger moves more than touchSlop in either direction, the selection is
            // dropped; touchMoved stops the check after the first time.
            case MotionEvent.ACTION_MOVE:
                if (!touchMoved) {
                    int offsetY = (int) (event.getY() - touchDownY);
                    int offsetX = (int) (event.getX() - touchDownX);
                    int absY = Math.abs(offsetY);
                    int absX = Math.abs(offsetX);
                    if (absY > touchSlop || absX > touchSlop) {
                        touchMoved = true;
                        touchActive = false;
                        invalidate();
                        // Returning false reports this move event as not handled.
                        return false;
                    }
                }
                break;
            // Up and cancel only redraw; since onDraw has already cleared touchActive, the redraw
            // removes the highlight.
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);

    }

}
