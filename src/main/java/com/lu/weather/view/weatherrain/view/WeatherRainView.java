/*
 * Draws a framed chart of a precipitation series: a border, five dashed vertical gridlines, and a
 * smoothed cubic Bézier curve through seven samples of mData with a shaded fill beneath it.
 * updateData replaces mData and triggers a redraw. onDraw shifts the canvas origin to the bottom
 * edge, so larger values are drawn at more negative y, then builds the seven points and hands them
 * to onDrawBezier. onDrawBezier derives control points from each point's neighbours, measures the
 * finished path, and draws both the curve and its fill.
 */
package com.lu.weather.view.weatherrain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.lu.utils.DeviceUtil;
import com.lu.weather.view.weathercur.model.PillarDescriptionBean.Point;

import java.util.ArrayList;
import java.util.List;

public class WeatherRainView extends View {
    Paint linePaint;
    Paint inaryPaint;
    Paint curvePaint;
    Paint curveBgPaint;
    Context mContext;

    int width;
    int height;
    /**
     * Each value is multiplied by the view height, so 1.0 reaches the top edge and 0 sits on the
     * bottom.
     */
    List<Double> mData = new ArrayList<>();

    /**
     * The fraction of the neighbouring-point difference used to offset Bézier control points; 0
     * would turn every segment into a straight line.
     */
    float lineSmoothness = 0.2f;
    public WeatherRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeatherRainView(Context context) {
        this(context, null);
    }

    private void initViews() {
        mContext = getContext();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // Used for the four border lines.
        linePaint.setColor(Color.parseColor("#66e0f0ff"));
        linePaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 1.0f));
        //间隔虚线
        inaryPaint = new Paint();
        //虚线
        DashPathEffect pathEffect = new DashPathEffect(new float[]{DeviceUtil.dip2px(mContext, 8.0f), DeviceUtil.dip2px(mContext, 3.0f)}, 1);
        // The dash pattern is 8 dp drawn, then 3 dp skipped, with a phase of 1.
        inaryPaint.setPathEffect(pathEffect);
        inaryPaint.setAntiAlias(true);
        inaryPaint.setStyle(Paint.Style.FILL);
        inaryPaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 1.0f));
        inaryPaint.setColor(Color.parseColor("#1A9ECEFF"));
        //贝塞尔曲线
        curvePaint = new Paint();
        // STROKE draws only the curve's outline; the area under it is filled separately with
        // curveBgPaint.
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 1.0f));
        curvePaint.setColor(Color.parseColor("#5B80A3"));
        //线条底色
        curveBgPaint = new Paint();
        curveBgPaint.setStyle(Paint.Style.FILL);
        curveBgPaint.setColor(Color.parseColor("#4D29A7CB"));
        curveBgPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //边框线
        canvas.translate(0, height);
        float lineX = 0;
        float lineY = 0;
        // After the translate, y runs from -height at the top to 0 at the bottom. The four lines,
        // left, top, right and bottom, are each inset by one pixel so they stay inside the view.
        onDrawLine(canvas, lineX + 1, -height + 1, lineX + 1, lineY - 1);
        onDrawLine(canvas, lineX + 1, -height + 1, width - 1, -height + 1);
        onDrawLine(canvas, width - 1, -height + 1, width - 1, lineY - 1);
        onDrawLine(canvas, lineX + 1, lineY - 1, width - 1, lineY - 1);
        //间隔线
        for (int i = 0; i < 5; i++) {
            // The width is split into six columns. i = 0..4 gives dividers at 1/6 through 5/6,
            // since the border already covers both edges; for width 600 they fall at 100, 200,
            // 300, 400 and 500.
            float inaryLineX = lineX + (width - lineX) / 6 * (i + 1);
            onDrawInaryLine(canvas, inaryLineX, lineY, inaryLineX, -height);
        }

        //曲线
        List<Point> mPoints = new ArrayList<>();
        // Samples indices 0, 9, 19, ... 59, which is every tenth value. The curve is skipped
        // until mData holds at least 60 values.
        if (mData.size() < 60) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            int pointIndex = i == 0 ? 0 : (i * 10 - 1);
            // The point x positions use the same sixths as the gridlines, so the seven points land
            // on the left edge, each gridline and the right edge.
            float pointX = lineX + (width - lineX) / 6 * i;
            // The value is negated because up is negative y here; for example, 0.5 on a height of
            // 200 gives y = -100, halfway up.
            float pointY = -(float) (mData.get(pointIndex) * height);
            Point point = new Point(pointX, pointY);
            mPoints.add(point);
        }
        onDrawBezier(canvas, mPoints);
    }

    private void onDrawLine(Canvas canvas, float startX, float startY, float endX, float endY) {
        canvas.drawLine(startX, startY, endX, endY, linePaint);
        canvas.save();
    }

    private void onDrawInaryLine(Canvas canvas, float startX, float startY, float endX, float endY) {
        canvas.drawLine(startX, startY, endX, endY, inaryPaint);
        canvas.save();
    }

    private void onDrawShade(Canvas canvas, Path path, float[] pos) {
        // pos is the curve's end point. The added lines and close() turn the curve into a closed
        // shape for the fill. The stroke was drawn before these segments were appended, so they
        // appear only in the shaded fill.
        path.lineTo(pos[0], 700);
        path.lineTo(0, 100);
        path.close();
        canvas.drawPath(path, curveBgPaint);
    }

    private void onDrawBezier(Canvas canvas, List<Point> mPoints) {
        final Path mPath = new Path();
        final Path mAssistPath = new Path();
        // NaN marks a slot as not yet loaded. The isNaN branches below only run on the first pass,
        // because the shift at the end of each iteration fills every slot.
        float mPreviousPointX = Float.NaN;
        float mPreviousPointY = Float.NaN;
        float mCurrentPointX = Float.NaN;
        float mCurrentPointY = Float.NaN;
        float mNextPointX = Float.NaN;
        float mNextPointY = Float.NaN;

        float mPrePreviousPointX = Float.NaN;
        float mPrePreviousPointY = Float.NaN;
        //当前曲线
        float controlPointX;
        float controlPointY;
        //平滑处理
        int lineSize = mPoints.size();
        for (int valueIndex = 0; valueIndex < lineSize; ++valueIndex) {
            if (Float.isNaN(mCurrentPointX)) {
                Point point = mPoints.get(valueIndex);
                mCurrentPointX = point.getX();
                mCurrentPointY = point.getY();
            }
            if (Float.isNaN(mPreviousPointX)) {
                if (valueIndex > 0) {
                    Point point = mPoints.get(valueIndex - 1);
                    mPreviousPointX = point.getX();
                    mPreviousPointY = point.getY();
                } else {
                    mPreviousPointX = mCurrentPointX;
                    mPreviousPointY = mCurrentPointY;
                }
            }
            if (Float.isNaN(mPrePreviousPointX)) {
                if (valueIndex > 1) {
                    Point point = mPoints.get(valueIndex - 2);
                    mPrePreviousPointX = point.getX();
                    mPrePreviousPointY = point.getY();
                } else {
                    mPrePreviousPointX = mPreviousPointX;
                    mPrePreviousPointY = mPreviousPointY;
                }
            }
            // nextPoint is not ready, read it
            if (valueIndex < lineSize - 1) {
                Point point = mPoints.get(valueIndex + 1);
                mNextPointX = point.getX();
                mNextPointY = point.getY();
            } else {
                mNextPointX = mCurrentPointX;
                mNextPointY = mCurrentPointY;
            }
            if (valueIndex == 0) {
                // Move to the first point
                mPath.moveTo(mCurrentPointX, mCurrentPointY);
                mAssistPath.moveTo(mCurrentPointX, mCurrentPointY);
            } else {
                // 上个点和下下个点的X、Y差值
                final float firstDiffX = (mCurrentPointX - mPrePreviousPointX);
                final float firstDiffY = (mCurrentPointY - mPrePreviousPointY);
                final float secondDiffX = (mNextPointX - mPreviousPointX);
                final float secondDiffY = (mNextPointY - mPreviousPointY);
                // 控制点的偏移量
                controlPointX = mPreviousPointX + (lineSmoothness * firstDiffX);
                controlPointY = mPreviousPointY + (lineSmoothness * firstDiffY);
                final float secondControlPointX = mCurrentPointX - (lineSmoothness * secondDiffX);
                final float secondControlPointY = mCurrentPointY - (lineSmoothness * secondDiffY);
                // The first two steps are done by previous iteration //
                // The third step: add a child Bezier line to path
                mPath.cubicTo(controlPointX, controlPointY, secondControlPointX, secondControlPointY,
                        mCurrentPointX, mCurrentPointY);
            }
            // The fourth step prepare for next itreration
            mPrePreviousPointX = mPreviousPointX;
            mPrePreviousPointY = mPreviousPointY;
            mPreviousPointX = mCurrentPointX;
            mPreviousPointY = mCurrentPointY;
            mCurrentPointX = mNextPointX;
            mCurrentPointY = mNextPointY;
        }
        //贝塞尔曲线
        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        final Path dst = new Path();
        dst.rLineTo(0, 0);
        final float distance = mPathMeasure.getLength();
        // getSegment copies the whole measured length into dst, starting with a moveTo. It returns
        // false for a zero-length path, and in that case neither the curve nor the shade is drawn.
        boolean isDraw = mPathMeasure.getSegment(0, distance, dst, true);
        if (isDraw) {
            canvas.drawPath(dst, curvePaint);
            //曲线底色
            final float[] pos = new float[2];
            // Only the position at the full length is requested, which is the curve's end point;
            // the tangent is not needed.
            mPathMeasure.getPosTan(distance, pos, null);
            onDrawShade(canvas, dst, pos);
        }
    }

    public void updateData(List<Double> data) {
        // A null list is ignored and the previous data is kept. Otherwise the values are copied
        // into mData, so later changes to the caller's list do not affect the chart.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            invalidate();
        }
    }

}
