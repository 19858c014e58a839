/*
 * Draws a framed line chart of hourly AQI values: a smooth curve through one point per entry, a
 * dot on each point, a time label under each, and a bubble with a level icon and the value that
 * slides along the chart as scrollPosition moves from 0 to 1. onSizeChanged derives the baseline,
 * vertical scales and frame edges from the view size. onDraw rebuilds the points each frame from
 * aqiList, spacing them by the static DaysForecastLayout.itemWidth, then draws frame, curve, dots,
 * labels and bubble in that order, and draws nothing while aqiList is empty.
 */
package com.lu.ashionweather.view.weatherairpollute.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean.Point;

import java.util.ArrayList;
import java.util.List;

import app.helper.BitmapUtils;
import app.util.DeviceUtils;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;

public class DaysForecastView extends View {
    //基线Y坐标
    public float baseY;
    //Y轴刻度，作用于全部AQI
    public float scaleLow;
    //AQI超过200部分的附加刻度
    public float scaleMid;
    //AQI超过300部分的附加刻度
    public float scaleHigh;
    //日期Y坐标
    public float labelY;
    //坐标线
    public float axisY;
    /**
     * Right edge of the frame, mirrored from axisLeft by onSizeChanged.
     */
    public float axisRight;
    //顶部边距
    public float topPadding;
    //曲线转折
    public float smoothness = 0.2F;

    public float textSize;
    //要显示的数据
    public List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiList = new ArrayList<>();
    //支撑点坐标
    public List<Point> points = new ArrayList<>();

    public Paint curvePaint;
    public Paint pointPaint;
    public Paint gridPaint;
    public Paint textPaint;
    public Paint bitmapPaint;
    public Bitmap bubbleBitmap;
    /**
     * Converts the raw piecewise height into pixels; onSizeChanged sets it so that 500 ×
     * valueScale spans baseY - chartTop.
     */
    public float valueScale;
    /**
     * After the point loop in onDraw, holds the x of the last point.
     */
    public int nextX;
    public int chartTop;
    public int bottomSpace;
    public int lineWidth;
    public int axisLeft;
    public int leftPadding;
    /**
     * Fraction of the chart's x span where the bubble sits, 0 at the first point and 1 at the
     * last.
     */
    public float scrollPosition;
    public int iconOffsetX;
    public int bubbleInnerPad;
    public int pointOffsetY;
    public int bubbleOffsetX;
    public int textGap;
    public int iconOffsetY;

    public Context context;
    public int screenWidth;
    public int viewWidth;
    public int viewHeight;

    public DaysForecastView(Context context) {
        this(context, null);
    }

    public DaysForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Label and bubble text size in px, from a dimension resource.
        textSize = getResources().getDimensionPixelSize(R.dimen.dp12);
        initDimens();
        initPaints();
    }

    public final void initDimens() {
        context = getContext();
        leftPadding = DeviceUtils.dipToPxWithDensity(getContext(), 30.0f);
        axisLeft = DeviceUtils.dipToPxWithDensity(context, 12.0f);
        bottomSpace = DeviceUtils.dipToPxWithDensity(context, 29.0f);
        screenWidth = DeviceUtils.getScreenWidth(context);
        lineWidth = DeviceUtils.dipToPxWithDensity(context, 1.0f);
        iconOffsetX = DeviceUtils.dipToPxWithDensity(context, 3.0f);
        bubbleInnerPad = DeviceUtils.dipToPxWithDensity(context, 5.0f);
        pointOffsetY = DeviceUtils.dipToPxWithDensity(context, 6.0f);
        bubbleOffsetX = DeviceUtils.dipToPxWithDensity(context, 8.0f);
        chartTop = DeviceUtils.dipToPxWithDensity(context, 20.0f);
        textGap = DeviceUtils.dipToPxWithDensity(context, 10.0f);
        iconOffsetY = DeviceUtils.spToPxWithDensity(context, 1.0f);
        // The bubble background is decoded once and stretched horizontally on each frame in
        // onDraw.
        bubbleBitmap = BitmapUtils.loadResourceBitmap(context, R.drawable.bubble_bg);
    }

    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(lineWidth);
        curvePaint.setColor(Color.parseColor("#4D9ECEFF"));

        pointPaint = new Paint();
        pointPaint.setStrokeWidth(4f);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(Color.parseColor("#4D9ECEFF"));
        gridPaint.setStrokeWidth(lineWidth);
    }

    /**
     * AQI转换为高度
     */
    public final float aqiToHeight(double aqi) {
        // Piecewise linear: one slope from 0 to 200, with extra slopes added above 200 and above
        // 300. With baseY 600, scaleLow is 2, scaleMid 1 and scaleHigh 0.5, so AQI 350 gives (700
        // + 150 + 25) × valueScale.
        float low = (float) (scaleLow * aqi) * valueScale;
        float mid = (float) (scaleMid * (aqi - 200)) * valueScale;
        float high = (float) (scaleHigh * (aqi - 300)) * valueScale;
        if (aqi >= 0 && aqi <= 200) {
            return low;
        } else if (aqi > 200 && aqi <= 300) {
            return mid + low;
        } else {
            return high + mid + low;
        }
    }

    //画曲线图
    public final void drawCurve(Canvas canvas, List<Point> points) {
        // Builds one cubic Bézier segment per pair of neighbouring points, with control points
        // taken from the neighbours on each side scaled by smoothness.
        Path drawPath = new Path();
        Path curvePath = new Path();
        float x1 = Float.NaN;
        float y1 = Float.NaN;
        float x2 = Float.NaN;
        float y2 = Float.NaN;
        float x3 = Float.NaN;
        float y3 = Float.NaN;
        float x4 = Float.NaN;
        float y4 = Float.NaN;

        int len = points.size();

        for (int i = 0; i < len; i++) {
            // Only the first pass fills these from the list; afterwards the shift at the end of
            // the loop supplies them, with the first point standing in for missing earlier
            // neighbours.
            if (Float.isNaN(x2)) {
                Point point = points.get(i);
                x2 = point.getX();
                y2 = point.getY();
            }
            if (Float.isNaN(x1)) {
                if (i > 0) {
                    Point point = points.get(i - 1);
                    x1 = point.getX();
                    y1 = point.getY();
                } else {
                    x1 = x2;
                    y1 = y2;
                }
            }
            if (Float.isNaN(x3)) {
                if (i > 1) {
                    Point point = points.get(i - 2);
                    x3 = point.getX();
                    y3 = point.getY();
                } else {
                    x3 = x1;
                    y3 = y1;
                }
            }
            // At the last point, the point itself stands in for the missing next neighbour.
            if (i < len - 1) {
                Point point = points.get(i + 1);
                x4 = point.getX();
                y4 = point.getY();
            } else {
                x4 = x2;
                y4 = y2;
            }

            if (i == 0) {
                drawPath.moveTo(x2, y2);
                curvePath.moveTo(x2, y2);
            } else {
                // Segment from the previous point (x1) to the current one (x2): e.g. points at x
                // 0, 30 and 60 give control x values 0 + 30 × 0.2 = 6 and 30 - 60 × 0.2 = 18.
                float ctrlX1 = x1 + (x2 - x3) * smoothness;
                float ctrlY1 = y1 + (y2 - y3) * smoothness;
                float ctrlX2 = x2 - (x4 - x1) * smoothness;
                float ctrlY2 = y2 - (y4 - y1) * smoothness;
                drawPath.cubicTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, x2, y2);
            }
            // Shifts the window one point forward, so the old previous, current and next become
            // the new before-previous, previous and current.
            x3 = x1;
            y3 = y1;
            x1 = x2;
            y1 = y2;
            x2 = x4;
            y2 = y4;
        }
        // The whole length is copied into a fresh path and drawn only if getSegment succeeds; a
        // single point yields zero length and no curve.
        PathMeasure mCurvePathMeasure = new PathMeasure(drawPath, false);
        Path mDrawListenerPath = new Path();
        mDrawListenerPath.rLineTo(0, 0);
        float pathLength = mCurvePathMeasure.getLength();
        boolean isContinue = mCurvePathMeasure.getSegment(0, pathLength,
                mDrawListenerPath, true);
        float[] drawLinePoint = new float[2];
        if (isContinue) {
            canvas.drawPath(mDrawListenerPath, curvePaint);
            mCurvePathMeasure.getPosTan(pathLength, drawLinePoint, null);
        }
    }

    /**
     * Stretches b to w × h and draws it centered on (px, py); the integer halves make odd sizes
     * one pixel narrower.
     */
    public final void drawBitmapAt(Canvas canvas, float px, float py, int w, int h,
                              Bitmap b) {
        Rect from = new Rect(0, 0, w, h);
        Rect to = new Rect((int) (px - w / 2), (int) (py - h / 2),
                (int) (px + w / 2), (int) (py + h / 2));
        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(b, w, h);
        canvas.drawBitmap(scaledBitmap, from, to, bitmapPaint);
        canvas.save();
    }

    /**
     * 画线
     */
    public final void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        // Uses gridPaint, which has the same color as the curve.
        canvas.drawLine(x1, y1, x2, y2, gridPaint);
        canvas.save();
    }

    //画星星点
    public final void drawPoints(Canvas canvas, List<Point> points) {
        // Each dot is a white circle with a fixed radius of 10 px, not dp.
        for (Point point : points) {
            canvas.drawCircle(point.getX(), point.getY(), 10, pointPaint);
            canvas.save();
        }
    }

    public final void drawText(Canvas canvas, float x, float y, float fontSize, String content, String color) {
        textPaint.setTextSize(fontSize);
        // The color is parsed from the string on every call.
        textPaint.setColor(Color.parseColor(color));
        canvas.drawText(content, x, y, textPaint);
        canvas.save();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Needs a non-empty list; the positions below also rely on onSizeChanged having run.
        if (aqiList.isEmpty()) return;
        // The first point sits at leftPadding + axisLeft and each following one is itemWidth
        // further, e.g. 24 points at 30 px end 690 px to its right.
        nextX = leftPadding + axisLeft;
        points.clear();
        //添加坐标点
        for (int i = 0; i < aqiList.size(); i++) {
            CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean = aqiList.get(i);
            // Values above 500 are clamped; y = baseY - height + topPadding, e.g. viewHeight 1000,
            // valueScale 1.08 and AQI 100 give 600 - 216 + 200 = 584.
            float pointY = baseY - aqiToHeight(aqiBean.getValue() > 500 ? 500 : aqiBean.getValue()) + topPadding;
            Point point = new Point(nextX, pointY);
            points.add(point);
            if (i != aqiList.size() - 1) {
                nextX = nextX + DaysForecastLayout.itemWidth;
            }
        }
        //画坐标线
        drawLine(canvas, axisLeft, 1, axisLeft, axisY);
        drawLine(canvas, axisLeft, 1, axisRight, 1);
        drawLine(canvas, axisRight, 1, axisRight, axisY);
        drawLine(canvas, axisLeft, axisY, axisRight, axisY);
        //画曲线
        drawCurve(canvas, points);
        //画点
        drawPoints(canvas, points);
        // Counts the midnights passed so far.
        int midnightPosition = 0;
        //画日期
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // Hours show as 24-hour HH:mm; the first 00:00 becomes the today string and every
            // later one the tomorrow string.
            String date = DateUtils.formatHourMinute24(DateUtils.parseDateTime(aqiList.get(i).getDatetime()));
            if (date.equals("00:00")) {
                if (midnightPosition == 0) {
                    date = context.getResources().getString(R.string.today);
                } else {
                    date = context.getResources().getString(R.string.tomorrow);
                }
                midnightPosition++;
            }
            drawText(canvas, point.getX(), labelY, textSize, date, "#" + "FFFFFF");
        }
        // Index under the bubble: the span is cut into one slice per entry using integer
        // screenWidth / size, e.g. 1080 / 24 = 45, and scrollPosition 0.5 gives 540 / 45 = 12;
        // this index and the next are clamped to the last entry.
        int position = (int) ((scrollPosition * screenWidth) / (screenWidth / aqiList.size()));
        if (position >= aqiList.size()) {
            position = aqiList.size() - 1;
        }
        int nextPosition = position + 1;
        if (nextPosition >= aqiList.size()) {
            nextPosition = aqiList.size() - 1;
        }
        Point currentPoint = points.get(position);
        Point nextPoint = points.get(nextPosition);
        // The bubble's x moves linearly from the first point to the last; past nextX - axisLeft it
        // snaps back to the current point.
        float iconX = leftPadding + axisLeft + (points.get(points.size() - 1).getX() - points.get(0).getX()) * scrollPosition;
        if (iconX > nextX - axisLeft) {
            iconX = points.get(position).getX();
        }
        // The offset from the current point is divided by the spacing between neighbouring points.
        float i = (iconX - currentPoint.getX()) / DaysForecastLayout.itemWidth;
        // Linear interpolation between the two dots' heights, e.g. fraction 0.4 from y 500 to y
        // 400 gives 460.
        float currY = (nextPoint.getY() - currentPoint.getY()) * i + currentPoint.getY();
        float iconY = currY - pointOffsetY;

        CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean currentAqiBean = aqiList.get(position);
        // Icon and text use the unclamped value truncated to int.
        Bitmap iconBitmap = BitmapUtils.loadResourceBitmap(getContext(), AqiUtils.getAqiPillarRes((int) currentAqiBean.getValue()));
        String text = String.valueOf((int) currentAqiBean.getValue());
        // The bubble is centered half its height above iconY.
        float bubbleY = iconY - (bubbleBitmap.getHeight() / 2);
        float textWidth = DeviceUtils.getTextWidth(context, text, 12);
        // Width stretches to fit padding, icon, gap and text; height stays the bitmap's own.
        int bubbleWidth = bubbleInnerPad + iconBitmap.getWidth() + textGap + (int) textWidth;
        drawBitmapAt(canvas, iconX, bubbleY, bubbleWidth, bubbleBitmap.getHeight(), bubbleBitmap);
        // Icon and text offsets use the bubble bitmap's natural width, not the stretched width.
        drawBitmapAt(canvas, iconX - bubbleBitmap.getWidth() / 4 + iconOffsetX,
                bubbleY - bubbleBitmap.getHeight() / 8 + iconOffsetY,
                iconBitmap.getWidth(), iconBitmap.getHeight(), iconBitmap);
        drawText(canvas, iconX + bubbleBitmap.getWidth() / 8 + bubbleOffsetX, bubbleY,
                textSize, text, "#FFFFFF");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();       //界面宽度
        viewHeight = getHeight();       //界面高度
        // Integer division comes first: viewHeight 1005 gives 100, so baseY is 600 and topPadding
        // 200.
        baseY = 6 * (viewHeight / 10);
        valueScale = (baseY - chartTop) / 500f;
        // Slopes per AQI unit, set so that 50 points in the low band, 100 in the middle band and
        // 200 in the high band each add baseY / 6 before valueScale.
        scaleLow = baseY / 6 / 50f;
        scaleMid = baseY / 6 / 100f;
        scaleHigh = baseY / 6 / 200f;
        // Label baselines sit halfway into the bottomSpace band below the frame's bottom edge at
        // axisY.
        labelY = viewHeight - bottomSpace / 2;
        axisY = viewHeight - bottomSpace;
        axisRight = viewWidth - axisLeft;
        topPadding = 2 * (viewHeight / 10);
    }
}
