/*
 * Draws a temperature trend for a list of FortyWeatherBean forecasts: one vertical line per day, a
 * smoothed curve through the daily high or low, a dot on the selected day, and a date/temperature
 * label. setData stores the list, the temperature range and the high/low flag. Each onDraw
 * recomputes the points in computePointsAndLines, which drawCurve and drawSelectedPoint then read,
 * before drawLabel places the label. Touches map an x position to a day through selectByX and
 * select, which update selectedIndex and touchX and redraw. A horizontal drag keeps the parent
 * from intercepting, while an early vertical move hands the gesture back.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.almanac.lunar.DateUtil;
import app.util.DeviceUtils;
import app.weather.ui.WeatherTrialPopups;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 天气温度趋势视图，支持拖动选择和贝塞尔曲线绘制。
 */
public class TemperatureTrendView extends View {
    // 屏幕参数
    public float screenWidth;
    /**
     * Holds DeviceUtils.getScreenWidth, while screenMetric holds getScreenHeight. The scaled sizes
     * are computed from screenWidth and screenMetric; screenHeight only feeds the fixed point
     * spacing.
     */
    public int screenHeight;
    public int screenMetric;

    // 图表绘制参数
    public float strokeWidth;          // 线宽
    public float graphTop;             // 图表起始纵坐标
    public float graphHeight;          // 图表高度
    public int cornerRadius;          // 圆角半径
    public int textSize;              // 文字大小
    public float pointSpacing;       // 点与点之间的间距

    // 位置控制
    public int innerRadius;           // 小圆点半径
    public int outerRadius;           // 外圆半径
    public int labelPaddingLeft;     // 标签左内边距
    public int labelPaddingRight;    // 标签右内边距
    public int labelPaddingTop;      // 标签上内边距
    public int labelPaddingBottom;   // 标签下内边距
    public int labelMarginStart;     // 标签起始外边距
    public int marginX;               // 图表边距

    // 颜色相关
    public int dotColor;             // 小圆点颜色
    public int dotOuterColor;        // 外圆颜色
    public int selectedColor;        // 选中线颜色
    public int normalColor;          // 普通线颜色


    // 画笔对象
    public Paint linePaint;
    public Paint curvePaint;
    public Paint dotPaint;
    public TextPaint textPaint;
    public Paint labelPaint;

    // 数据与状态变量
    public ArrayList<FortyWeatherBean> forecasts;
    public String selectedLabel;
    /**
     * Rebuilt on every onDraw and read by drawCurve and drawSelectedPoint in the same pass, so it
     * always matches the current width and data.
     */
    public List<Point2> points = new ArrayList<>();
    /**
     * With 0, drawCurve's control points coincide with the segment ends and the curve becomes
     * straight segments.
     */
    public float smoothness = 0.2f;   // 贝塞尔平滑程度
    public int selectedIndex;
    public int maxTemp, minTemp;
    /**
     * Must be non-null once forecasts is set, because computePointsAndLines and drawLabel unbox
     * it.
     */
    public Boolean showHigh;

    // 文本渲染相关
    public Rect textBounds;
    public int textHeight;

    // 触摸事件控制
    public float touchX;
    public int downX, downY;
    /**
     * Field initialisers run after the View constructor, so getContext() is already usable here.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public boolean dragging = false;
    public float labelX; // 标签左侧横坐标

    // 点的总数
    public int pointCount;

    public TemperatureTrendView(Context context) {
        super(context);
        initialize();
    }

    public TemperatureTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    // 初始化参数和画笔
    public void initialize() {
        initDimensions();
        initPaints();
    }

    // 初始化屏幕相关尺寸
    public final void initDimensions() {
        screenWidth = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenWidth(getContext());
        screenMetric = DeviceUtils.getScreenHeight(getContext());
        selectedIndex = 0;

        strokeWidth = DeviceUtils.dipToPxWithDensity(getContext(), 1.0f);
        graphTop = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 25);
        graphHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 71);

        cornerRadius = WeatherUtils.dpToPx(getContext(), 12);
        textSize = DeviceUtils.getScaledPx(screenWidth, screenMetric, 12);

        labelPaddingTop = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 4);
        labelPaddingLeft = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 8);
        labelPaddingRight = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 8);
        labelPaddingBottom = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 4);

        marginX = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 4);
        labelMarginStart = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 4);

        // 根据用户设置的字体大小进行缩放
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                textSize = DeviceUtils.getScaledPx(screenWidth, screenMetric, 12);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledPx(screenWidth, screenMetric, 14);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledPx(screenWidth, screenMetric, 16);
                break;
        }


        innerRadius = DeviceUtils.dipToPxWithDensity(getContext(), 2);
        outerRadius = DeviceUtils.dipToPxWithDensity(getContext(), 4);

        textBounds = new Rect();

        dotColor = Color.parseColor("#03a9f4");
        dotOuterColor = Color.WHITE;
        selectedColor = Color.parseColor("#ffffff");
        normalColor = Color.parseColor("#1affffff");
    }

    // 初始化画笔
    public final void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(strokeWidth);

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(getContext(), 2)); // 设置线的宽度
        curvePaint.setColor(Color.WHITE);

        dotPaint = new Paint();
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(textSize);
        // Measured once and reused in drawLabel as the text height for the label box.
        textPaint.getTextBounds("1C", 0, 2, textBounds);
        textHeight = textBounds.height();

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(getContext(), 0.5f));
        labelPaint.setColor(Color.WHITE);
    }

    // 计算标签位置，处理边界情况
    public final void drawLabel(Canvas canvas) {
        // Builds the label from the selected forecast: the date converted from yyyy-MM-dd to
        // MM月dd日, then the high or the low with a degree sign, depending on showHigh.
        if (forecasts != null && forecasts.get(selectedIndex) != null) {
            String dateStr = DateUtil.reformatDate(
                    forecasts.get(selectedIndex).getDate(),
                    "yyyy-MM-dd", "MM月dd日"
            );
            selectedLabel = showHigh ?
                    dateStr + "  " + forecasts.get(selectedIndex).getHigh() + "°" :
                    dateStr + "  " + forecasts.get(selectedIndex).getLow() + "°";
        }

        if (!TextUtils.isEmpty(selectedLabel)) {
            int paddingSum = labelMarginStart + labelPaddingLeft + labelPaddingRight;
            int dateLabelHeight = labelPaddingTop + labelPaddingBottom + textHeight;
            textPaint.getTextBounds(selectedLabel, 0, selectedLabel.length(), textBounds);
            int dateLabelWidth = paddingSum + textBounds.width();

            int minHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenMetric, 24);
            int baseline;
            // Example: paddings 4+4 and textHeight 20 give 28. If minHeight is 60, the height
            // becomes 60 and the baseline 60 - (60-20)/2 = 40, centring the text.
            if (dateLabelHeight > minHeight) {
                baseline = dateLabelHeight - labelPaddingBottom;
            } else {
                dateLabelHeight = minHeight;
                baseline = dateLabelHeight - (dateLabelHeight - textHeight) / 2;
            }

            // Keeps the label inside the view. With width 1080 and label width 200 (halfWidth
            // 100), touchX 50 gives labelX 0, touchX 500 gives 400, and touchX 1000 gives 880.
            float halfWidth = dateLabelWidth / 2;
            if (touchX < halfWidth) {
                labelX = 0;
            } else if (touchX > halfWidth && touchX < getWidth() - halfWidth) {
                labelX = touchX - halfWidth;
            } else {
                labelX = getWidth() - dateLabelWidth;
            }

            // 绘制白色背景圆角矩形
            canvas.drawRoundRect(
                    labelX,
                    0.5f + DeviceUtils.dipToPxWithDensity(getContext(), 1),
                    labelX + dateLabelWidth,
                    dateLabelHeight - DeviceUtils.dipToPxWithDensity(getContext(), 1),
                    cornerRadius,
                    cornerRadius,
                    labelPaint
            );

            // 绘制文字标签
            canvas.drawText(selectedLabel, labelX + halfWidth, baseline, textPaint);
            canvas.save();
        }
    }

    // 绘制网格线、计算点位置
    public final void computePointsAndLines(Canvas canvas) {
        if (forecasts != null) {
            // Spreads every forecast across the width. For example, width 1000, 40 days,
            // strokeWidth 3 and marginX 10 give (1000 - 120 - 20) / 39 ≈ 22.05 px between lines.
            if (WeatherTrialPopups.isPopupSuppressed()) {
                pointSpacing = (getWidth() - forecasts.size() * strokeWidth - marginX * 2) / (forecasts.size() - 1);
                pointCount = forecasts.size();
            } else {
                // Otherwise only 7 points are shown, at a fixed spacing: a fraction of
                // screenHeight on small-ratio screens, or 16 dp elsewhere.
                if (DeviceUtils.isSmallRatio(screenWidth)) {
                    pointSpacing = screenHeight * 0.044444446f;
                } else {
                    pointSpacing = DeviceUtils.dpToPx(16.0f);
                }
                pointCount = 7;
            }

            points.clear();

            // Precondition: forecasts holds at least pointCount entries, since get(i) is called
            // for each index.
            for (int i = 0; i < pointCount; i++) {
                // 计算每个点的X坐标
                Point2 point = new Point2();
                point.setX(marginX + strokeWidth * (i + 1) + pointSpacing * i);

                // 根据温度高低计算垂直位置（温度趋势线）
                if (showHigh) {
                    // Warmer days sit nearer graphTop. With graphTop 50, graphHeight 140, maxTemp
                    // 30 and minTemp 16, 30° maps to y 50, 23° to 120 and 16° to 190.
                    point.setY(graphTop + (graphHeight / (maxTemp - minTemp) * (maxTemp - forecasts.get(i).getHigh())));
                } else {
                    point.setY(graphTop + (graphHeight / (maxTemp - minTemp) * (maxTemp - forecasts.get(i).getLow())));
                }

                points.add(point); // 保存点坐标

                // 设置线条颜色（选中项高亮，非选中项为浅色）
                if (i == selectedIndex) {
                    linePaint.setColor(selectedColor); // 亮色高亮
                } else {
                    linePaint.setColor(normalColor); // 普通线条颜色
                }

                // 竖线与该点的X坐标对齐
                float lineX = marginX + strokeWidth * (i + 1) + pointSpacing * i;
                drawLine(canvas, lineX, 0, lineX, getHeight());
            }
        }
    }

    // 通用直线绘制方法
    public final void drawLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
        canvas.save();
    }

    // 设置数据并重绘
    public void setData(ArrayList<FortyWeatherBean> forecasts, int maxTemp, int minTemp, Boolean showHigh) {
        this.forecasts = forecasts;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.showHigh = showHigh;
        invalidate();
    }

    // 绘制温度趋势曲线
    public final void drawCurve(Canvas canvas, List<Point2> coords) {
        if (coords == null) {
            return;
        }

        Path path = new Path();
        Path fillPath = new Path();
        int pointCount = coords.size();

        // Sliding window: in each pass x1/y1 is the current point, x2/y2 the previous one,
        // smoothX2/smoothY2 the one before that, and smoothX1/smoothY1 the next one. The NaN
        // checks only seed these on the first pass, and the shift at the loop end moves the window
        // forward. At either end, a missing neighbour is replaced by the nearest point.
        float x1 = Float.NaN, y1 = Float.NaN;
        float x2 = Float.NaN, y2 = Float.NaN;
        float smoothX1, smoothY1;
        float smoothX2 = Float.NaN, smoothY2 = Float.NaN;

        for (int i = 0; i < pointCount; i++) {
            if (Float.isNaN(x1)) {
                Point2 coord = coords.get(i);
                x1 = coord.getX();
                y1 = coord.getY();
            }

            if (Float.isNaN(x2)) {
                if (i > 0) {
                    Point2 coord = coords.get(i - 1);
                    x2 = coord.getX();
                    y2 = coord.getY();
                } else {
                    x2 = x1;
                    y2 = y1;
                }
            }

            if (Float.isNaN(smoothX2)) {
                if (i > 1) {
                    Point2 coord = coords.get(i - 2);
                    smoothX2 = coord.getX();
                    smoothY2 = coord.getY();
                } else {
                    smoothX2 = x2;
                    smoothY2 = y2;
                }
            }

            if (i < pointCount - 1) {
                Point2 coord = coords.get(i + 1);
                smoothX1 = coord.getX();
                smoothY1 = coord.getY();
            } else {
                smoothX1 = x1;
                smoothY1 = y1;
            }

            if (i == 0) {
                path.moveTo(x1, y1);
                fillPath.moveTo(x1, y1);
            } else {
                // For points (0,0), (10,10) and (20,0) with smoothness 0.2, the segment into
                // (10,10) gets b1 = (2,2) and b2 = (6,10).
                float b1x = x2 + (x1 - smoothX2) * smoothness;
                float b1y = y2 + (y1 - smoothY2) * smoothness;
                float b2x = x1 - (smoothX1 - x2) * smoothness;
                float b2y = y1 - (smoothY1 - y2) * smoothness;

                path.cubicTo(b1x, b1y, b2x, b2y, x1, y1);
            }

            smoothX2 = x2;
            smoothY2 = y2;
            x2 = x1;
            y2 = y1;
            x1 = smoothX1;
            y1 = smoothY1;
        }

        PathMeasure pathMeasure = new PathMeasure(path, false);
        Path path2 = new Path();
        path2.rLineTo(0.0f, 0.0f);
        float length = pathMeasure.getLength();

        // 截取整段路径
        boolean result = pathMeasure.getSegment(0, length, path2, true);
        float[] pos = new float[2];
        if (result) {
            canvas.drawPath(path2, curvePaint);
            pathMeasure.getPosTan(length, pos, null);
        }
    }

    // 绘制选中点
    public final void drawSelectedPoint(Canvas canvas, List<Point2> coords) {
        if (coords != null && coords.size() > selectedIndex && selectedIndex >= 0) {
            // The outer circle is drawn first so the smaller coloured dot lands on top of it.
            dotPaint.setColor(dotOuterColor);
            canvas.drawCircle(
                    coords.get(selectedIndex).getX(),
                    coords.get(selectedIndex).getY(),
                    outerRadius,
                    dotPaint
            );

            dotPaint.setColor(dotColor);
            canvas.drawCircle(
                    coords.get(selectedIndex).getX(),
                    coords.get(selectedIndex).getY(),
                    innerRadius,
                    dotPaint
            );
            canvas.save();
        }
    }

    // 根据触摸位置选择对应的温度点
    public final void selectByX(float x) {
        // Splits the view width into 40 equal slices. Width 400 gives w 10, so x 35 selects index
        // 3. An x of 0 is stored as half a slice for label placement.
        final int w = (getRight() - getLeft()) / 40;
        select((int) (x / w), (x == 0) ? w / 2 : x);
    }

    // 更新选中状态并触发重绘
    public final void select(int index, float x) {
        // Out-of-range indices and the already selected index are ignored, so touchX keeps its
        // last accepted value and no redraw happens.
        if (index >= 0 && index < pointCount && index != selectedIndex) {
            selectedIndex = index;
            touchX = x;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: computePointsAndLines fills points before drawCurve and drawSelectedPoint
        // read them, and the label is drawn last so it lies on top.
        super.onDraw(canvas);
        computePointsAndLines(canvas);
        drawCurve(canvas, points);
        drawSelectedPoint(canvas, points);
        drawLabel(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) e.getY();
                downX = (int) e.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Before a drag starts, vertical movement beyond touchSlop returns false and gives
                // up the gesture. Horizontal movement beyond it blocks parent interception and
                // starts dragging, which then selects on every move.
                if (!dragging) {
                    int dy = (int) (e.getY() - downY);
                    if (Math.abs(dy) > touchSlop) {
                        return false;
                    }
                    int dx = (int) (e.getX() - downX);
                    if (Math.abs(dx) > touchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        dragging = true;
                    }
                }
                if (dragging) {
                    selectByX(e.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    selectByX(e.getX());
                }
                break;
        }
        // Returning true, including for ACTION_DOWN, keeps the following MOVE and UP events coming
        // to this view.
        return true;
    }

    /**
     * 代表温度的点
     */
    public static class Point2 {
        public float x;
        public float y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "Point [x=" + x + ", y=" + y + "]";
        }
    }
}
