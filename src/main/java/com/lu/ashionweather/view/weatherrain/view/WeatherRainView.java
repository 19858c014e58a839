/*
 * Draws a framed chart of a value series: a one-pixel-inset border, five dashed vertical grid
 * lines, and a smoothed curve through up to seven sampled values with a tinted area beneath it.
 * The caller fills values, and onSizeChanged stores the size. onDraw moves the origin to the
 * bottom-left corner, turns samples into Points and hands them to drawCurve. drawCurve builds a
 * cubic Bézier path, strokes it, and passes it with the curve's end position to fillArea.
 */
package com.lu.ashionweather.view.weatherrain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean.Point;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;

public class WeatherRainView extends View {
    public Context context;
    public Paint fillPaint;
    public Paint dashPaint;
    public Paint linePaint;
    public Paint areaPaint;

    public int viewWidth, viewHeight; // 控件宽高
    /**
     * Share of the neighbouring-point distance used to offset each control point; 0 would give
     * straight segments.
     */
    public float smoothness = 0.2f;
    public List<Double> values = new ArrayList<>();

    public WeatherRainView(Context context) {
        this(context, null);
    }

    public WeatherRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        context = getContext();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#66e0f0ff"));
        fillPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 1));

        dashPaint = new Paint();
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{
                DeviceUtils.dipToPxWithDensity(context, 8), DeviceUtils.dipToPxWithDensity(context, 3)
        }, 1);
        dashPaint.setPathEffect(dashPathEffect);
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 1));
        dashPaint.setColor(Color.parseColor("#1A9ECEFF"));

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 1));
        linePaint.setColor(Color.parseColor("#5B80A3"));

        areaPaint = new Paint();
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setColor(Color.parseColor("#4D29A7CB"));
        areaPaint.setAntiAlias(true);
    }

    /**
     * 绘制贝塞尔曲线
     *
     * @param canvas 画布
     * @param list Point集合
     */
    public final void drawCurve(Canvas canvas, List<Point> list) {
        Path dst = new Path();
        Path dstFill = new Path();
        int size = list.size();
        float x0 = Float.NaN, y0 = Float.NaN;
        float x1 = Float.NaN, y1 = Float.NaN;
        float x2 = Float.NaN, y2 = Float.NaN;
        float x3 = Float.NaN, y3 = Float.NaN;
        int index = 0;
        // In each pass (x0, y0) is the current point, (x1, y1) the previous one, (x2, y2) the one
        // before that, and (x3, y3) the next one. Missing neighbours at either end reuse the
        // nearest endpoint.
        while (index < size) {
            if (Float.isNaN(x0)) {
                Point point = list.get(index);
                x0 = point.getX();
                y0 = point.getY();
            }
            if (Float.isNaN(x1)) {
                if (index > 0) {
                    Point point = list.get(index - 1);
                    x1 = point.getX();
                    y1 = point.getY();
                } else {
                    x1 = x0;
                    y1 = y0;
                }
            }
            if (Float.isNaN(x2)) {
                if (index > 1) {
                    Point point = list.get(index - 2);
                    x2 = point.getX();
                    y2 = point.getY();
                } else {
                    x2 = x1;
                    y2 = y1;
                }
            }
            if (index < size - 1) {
                Point point = list.get(index + 1);
                x3 = point.getX();
                y3 = point.getY();
            } else {
                x3 = x0;
                y3 = y0;
            }

            // For points (0, -50), (100, -80) and (200, -20), the segment ending at index 1 gets
            // control points (0 + 0.2·100, -50 + 0.2·-30) = (20, -56) and (100 - 0.2·200, -80 -
            // 0.2·30) = (60, -86).
            if (index == 0) {
                dst.moveTo(x0, y0);
                dstFill.moveTo(x0, y0);
            } else {
                float controlPointX1, controlPointY1, controlPointX2, controlPointY2;
                controlPointX1 = x1 + smoothness * (x0 - x2);
                controlPointY1 = y1 + smoothness * (y0 - y2);
                controlPointX2 = x0 - smoothness * (x3 - x1);
                controlPointY2 = y0 - smoothness * (y3 - y1);
                dst.cubicTo(controlPointX1, controlPointY1, controlPointX2, controlPointY2, x0, y0);
            }

            // Shifting the window here leaves the next point in x0, so only the first pass reads
            // x0 from the list.
            index++;
            x2 = x1;
            y2 = y1;

            x1 = x0;
            y1 = y0;

            x0 = x3;
            y0 = y3;
        }
        // An empty or single-point list yields a zero-length path, so getSegment returns false and
        // nothing is drawn.
        PathMeasure pathMeasure = new PathMeasure(dst, false);
        Path path = new Path();
        path.rLineTo(0, 0);
        float length = pathMeasure.getLength();
        boolean hasSegment = pathMeasure.getSegment(0, length, path, true);
        if(hasSegment) {
            canvas.drawPath(path, linePaint);
            float[] pos = new float[2];
            pathMeasure.getPosTan(length, pos, null);
            fillArea(canvas, path, pos);
        }
    }

    public final void drawGridLine(Canvas canvas, float sx, float sy, float ex, float ey) {
        canvas.drawLine(sx, sy, ex, ey, dashPaint);
        canvas.save();
    }

    public final void drawAxisLine(Canvas canvas, float sx, float sy, float ex, float ey) {
        canvas.drawLine(sx, sy, ex, ey, fillPaint);
        canvas.save();
    }

    public final void fillArea(Canvas canvas, Path path, float[] pos) {
        // The curve is closed through (pos[0], 700) and (0, 100) in the translated coordinates,
        // where positive y lies below the bottom edge, and the enclosed region is filled with
        // areaPaint.
        path.lineTo(pos[0], 700);
        path.lineTo(0, 100);
        path.close();
        canvas.drawPath(path, areaPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float axisStart = 0;
        float axisEnd = viewWidth;
        // After this translation y = 0 is the bottom edge and -viewHeight is the top, so larger
        // values are drawn higher.
        canvas.translate(0, viewHeight);

        // 坐标轴
        drawAxisLine(canvas, 1, -viewHeight + 1, 1, -1);
        drawAxisLine(canvas, 1, -viewHeight + 1, viewWidth - 1, -viewHeight + 1);
        drawAxisLine(canvas, viewWidth - 1, -viewHeight + 1, viewWidth - 1, -1);
        drawAxisLine(canvas, 1, -1, viewWidth - 1, -1);

        // 绘制分割线
        int bgCount = 5;
        // The lines sit at (i + 1) / 6 of the width (100, 200 … 500 for 600 px), matching the x
        // positions of sampled points 1 to 5.
        for (int i = 0; i < bgCount; i++) {
            float startX = axisStart + (axisEnd - axisStart) / (bgCount + 1) * (i + 1);
            drawGridLine(canvas, startX, 0, startX, -viewHeight);
        }

        // 重构Point
        List<Point> list = new ArrayList<>();

        // 每10个数据取一个点, 最多7个点
        int size = 0;
        if (values != null) {
            size = values.size();
        }
        if(size > 0) {
            // 60 values give min(60 / 10 + 1, 7) = 7 points, read from indexes 0, 9, 19 … 59; 25
            // values give 3 points, from 0, 9 and 19. Null or empty values give none.
            size = Math.min(size / 10 + 1, 7);
        }
        for (int i = 0; i < size; i++) {
            int index;
            if(i == 0) { // 第一个点特殊处理
                index = 0;
            }else {
                index = i * 10 - 1;
            }
            // Points are spaced one sixth of the width apart whatever their count, so fewer than
            // seven cover only the left part.
            float startX = 0 + (viewWidth - 0) / 6f * (i);
            // A value v is plotted at -v × viewHeight, so 0 lies on the bottom edge and 1 on the
            // top edge.
            float height = (float) (-(values.get(index) * viewHeight));
            list.add(new Point(startX, height));
        }

        // 绘制曲线
        drawCurve(canvas, list);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
