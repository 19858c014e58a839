/*
 * Shows a minute-by-minute rain forecast: it inflates a layout into itself, styles that layout's
 * labels and chart views for the current read mode and text size setting, and draws a smoothed
 * rainfall curve with a filled area underneath. setRainDoubleList stores the values, sets hasData
 * and invalidates the view. dispatchDraw then rebuilds both paths from the children's current
 * positions on every frame. Each value is placed between the top of chartView and baselineView, so
 * 0 lands on the baseline and 1 on the chart top. Paints and text sizes are only recomputed in
 * refreshStyle or refreshLayout, so these must be called after a theme, text size or screen
 * change.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.weather.ui.DateUtils;
import widget.label.Point2;
import app.util.DeviceUtils;
import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分钟级降雨预报自定义视图
 */
public class MinuteRainForecastView extends RelativeLayout {

    public TextView forecastText;
    public View chartView;
    public View dividerTopView;
    public View dividerMiddleView;
    public View baselineView;
    public TextView unitText;
    public TextView firstTimeText;
    public TextView secondTimeText;
    public TextView thirdTimeText;

    public Paint linePaint;
    public Paint fillPaint;
    public Path linePath;
    public Path areaPath;

    /**
     * Set by updateScreenMetrics and passed with baseWidth to DeviceUtils.getScaledDp for every
     * text size in updateTextSize.
     */
    public float scale; // 缩放比例
    /**
     * Holds the value returned by DeviceUtils.getScreenHeight, not a width reading; it only feeds
     * getScaledDp.
     */
    public int baseWidth;
    /**
     * Owned by this view: setRainDoubleList clears it and copies the caller's elements in, so
     * later changes to the caller's list do not reach the chart.
     */
    public List<Double> rainValues = new ArrayList<>();
    /**
     * Stays false until the first setRainDoubleList call, so no curve is drawn before data
     * arrives; nothing resets it afterwards.
     */
    public boolean hasData = false;

    public MinuteRainForecastView(Context context) {
        this(context, null);
    }

    public MinuteRainForecastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteRainForecastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化视图
     */
    public final void initViews(Context Context) {
        // 获取屏幕尺寸信息
        updateScreenMetrics();

        // Metrics are read before inflating because refreshStyle, at the end of this method, sizes
        // text from scale and baseWidth. Inflating into this view lets the findViewById calls
        // below resolve its children.
        LayoutInflater.from(Context).inflate(R.layout.minute_rain_entry, this);
        // 初始化各个视图组件
        forecastText = findViewById(R.id.rainForecastText);
        // This child gives the chart's left x, top y and width; baselineView supplies the bottom y
        // used by updateChartPath.
        chartView = findViewById(R.id.rushChangedImage);
        dividerTopView = findViewById(R.id.dividerTopView);
        dividerMiddleView = findViewById(R.id.dividerMiddleView);
        baselineView = findViewById(R.id.dividerBottomView);
        unitText = findViewById(R.id.theRainUnitText);
        firstTimeText = findViewById(R.id.theFirstForecastTimeText);
        secondTimeText = findViewById(R.id.theSecondForecastTimeText);
        thirdTimeText = findViewById(R.id.theThirdForecastTimeText);

        // Must run after the lookups above, because it sets text sizes and colors on those views.
        refreshStyle();
    }

    /**
     * 更新屏幕度量信息
     */
    public void updateScreenMetrics() {
        scale = DeviceUtils.getScreenRatio(getContext());
        baseWidth = DeviceUtils.getScreenHeight(getContext());
    }

    /**
     * 屏幕尺寸变化后重新度量并刷新样式
     */
    public void refreshLayout() {
        // Metrics are re-read before restyling so the new text sizes are computed from the updated
        // screen values.
        updateScreenMetrics();
        refreshStyle();
    }

    /**
     * 刷新样式（响应主题变化）
     */
    public final void refreshStyle() {
        // New Paint objects replace the old ones, so the next dispatchDraw uses the colors of the
        // current read mode.
        updateTextSize();
        initPaints();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.weatherTodayGraph21Color));
        linePaint.setStrokeWidth(DeviceUtils.dpToPx(1.0F));
        linePaint.setAntiAlias(true);
        // The large corner radius further rounds the joints of the already-Bézier line path.
        linePaint.setPathEffect(new CornerPathEffect(100.0F));
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.weatherTodayGraph4Color));
        fillPaint.setStyle(Paint.Style.FILL);

        // The read mode picks the label colors and the background of the chart and divider views.
        // PRODUCT also swaps the line color set above; the fill color is the same in every mode.
        switch (ReadModeManager.readMode) {
            case DAY:
                // 日间模式颜色
                ThemeHelper.applyTextColor(R.color.timeForecastRainColor, forecastText, unitText);
                ThemeHelper.applyTextColor(R.color.theForecastTimeDayColor, firstTimeText, secondTimeText, thirdTimeText);
                ThemeHelper.applyBackgroundColor(R.color.whiteColor, chartView, dividerTopView, dividerMiddleView, baselineView);
                break;
            case NIGHT:
                // 夜间模式颜色
                ThemeHelper.applyTextColor(R.color.whiteColor, forecastText, unitText);
                ThemeHelper.applyTextColor(R.color.whiteColor, firstTimeText, secondTimeText, thirdTimeText);
                ThemeHelper.applyBackgroundColor(R.color.backgroundNightColor, chartView, dividerTopView, dividerMiddleView, baselineView);
                break;
            case PRODUCT:
                // 阅读模式颜色
                ThemeHelper.applyTextColor(R.color.readModeTextColor, forecastText, unitText);
                ThemeHelper.applyTextColor(R.color.readModeTextColor, firstTimeText, secondTimeText, thirdTimeText);
                linePaint.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.readProductLightColor));
                ThemeHelper.applyBackgroundColor(R.color.readModeColor, chartView, dividerTopView, dividerMiddleView, baselineView);
        }
    }

    /**
     * 更新文本大小
     */
    public void updateTextSize() {
        // Each setting picks a title size and a label size, both passed through getScaledDp. SMALL
        // and MIDDLE share 16/12, LARGE uses 18/14 and MAX uses 20/16.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                forecastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(scale, baseWidth, 16));
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, baseWidth, 12),
                        unitText, firstTimeText, secondTimeText, thirdTimeText);
                break;
            case LARGE:
                forecastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(scale, baseWidth, 18));
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, baseWidth, 14),
                        unitText, firstTimeText, secondTimeText, thirdTimeText);
                break;
            case MAX:
                forecastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(scale, baseWidth, 20));
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, baseWidth, 16),
                        unitText, firstTimeText, secondTimeText, thirdTimeText);
                break;
        }
    }

    /**
     * dispatchDraw runs for a ViewGroup even when its own onDraw is skipped, so the curve is drawn
     * here.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the curve is painted on top of the chart and divider
        // backgrounds.
        super.dispatchDraw(canvas);

        if (hasData) {
            // The paths are recomputed from live child positions on each draw, so they follow
            // layout changes without a separate layout callback.
            updateChartPath();
            if (linePath != null) {
                canvas.drawPath(linePath, linePaint);
                // The fill is drawn after the line, so it paints over the stroke wherever the two
                // overlap.
                canvas.drawPath(areaPath, fillPaint);
            }
        }
    }

    /**
     * 更新图表路径
     */
    public final void updateChartPath() {
        if (chartView != null) {
            float baseX = chartView.getX();
            float baseY = chartView.getY();
            int chartWidth = chartView.getWidth();
            float bottomY = baselineView.getY();

            List<Point2> points = new ArrayList<>();
            for (int i = 0; i < rainValues.size(); i++) {
                // The value is mapped linearly from bottom to top. For example, with baseY 100 and
                // bottomY 300, a value of 0.25 gives 200 × 0.75 + 100 = 250. Values above 1 rise
                // above the chart top, and negative values fall below the baseline.
                float y = (float) ((bottomY - baseY) * (1 - rainValues.get(i)) + baseY);
                // This uses integer arithmetic, so it needs at least two values because the
                // divisor is size − 1. With 60 values and width 600, i=1 gives 600/59 = 10 and
                // i=59 gives exactly 600, the right edge.
                float x = baseX + i * chartWidth / (rainValues.size() - 1);
                points.add(new Point2(x, y));
            }

            // The area path copies the curve, then drops to the baseline at the right edge and
            // returns along it to the left edge, closing the region under the curve.
            linePath = buildSmoothPath(points);
            areaPath = new Path();
            areaPath.addPath(linePath);
            areaPath.lineTo(baseX + chartWidth, bottomY);
            areaPath.lineTo(baseX, bottomY);
            areaPath.close();
        }
    }

    /**
     * 构建平滑曲线路径
     */
    public final Path buildSmoothPath(List<Point2> points) {
        // The curve is built as a sliding window: b is the current point, a the previous one, c
        // the one before a, and d the next one. At the ends, missing neighbours repeat the nearest
        // point, so every segment gets control points.
        Path path = new Path();
        int count = points.size();

        float aX = Float.NaN, aY = Float.NaN;
        float bX = Float.NaN, bY = Float.NaN;
        float cX = Float.NaN, cY = Float.NaN;
        float dX = Float.NaN, dY = Float.NaN;

        // The NaN checks only fill values on the first pass; after that, the shift at the bottom
        // of the loop supplies them. An empty list returns an empty path.
        for (int i = 0; i < count; i++) {
            // 当前点
            if (Float.isNaN(bX)) {
                Point2 point = points.get(i);
                bX = point.getX();
                bY = point.getY();
            }

            // 前一个点
            if (Float.isNaN(aX)) {
                if (i > 0) {
                    Point2 point = points.get(i - 1);
                    aX = point.getX();
                    aY = point.getY();
                } else {
                    aX = bX;
                    aY = bY;
                }
            }

            // 再前一个点
            if (Float.isNaN(cX)) {
                if (i > 1) {
                    Point2 point = points.get(i - 2);
                    cX = point.getX();
                    cY = point.getY();
                } else {
                    cX = aX;
                    cY = aY;
                }
            }

            // 下一个点
            if (i < count - 1) {
                Point2 point = points.get(i + 1);
                dX = point.getX();
                dY = point.getY();
            } else {
                dX = bX;
                dY = bY;
            }

            // 构建路径
            if (i == 0) {
                path.moveTo(bX, bY);
            } else {
                float inControlX, inControlY;
                float outControlX, outControlY;

                float tension = 0.2f;

                // Each segment runs from a to b, and its control points follow the neighbouring
                // chords scaled by tension. For points (0,0), (10,10), (20,0), segment 1 gets an
                // in-control point of (2,2) and an out-control point of (10 − 4, 10 − 0) = (6,10).
                inControlX = aX + (bX - cX) * tension;
                inControlY = aY + (bY - cY) * tension;

                outControlX = bX - (dX - aX) * tension;
                outControlY = bY - (dY - aY) * tension;

                path.cubicTo(inControlX, inControlY,
                        outControlX, outControlY, bX, bY);
            }

            // 向后移动一个点
            cX = aX;
            // The window shifts one point forward. Because b takes d, and d equals b at the last
            // point, the final segment's tangent comes only from a.
            cY = aY;
            aX = bX;
            aY = bY;
            bX = dX;
            bY = dY;
        }

        return path;
    }

    /**
     * 设置雨量预报文本
     */
    public void setForecastText(String Text) {
        // The three time labels are computed from the clock at the moment of this call and are not
        // refreshed later. Each offset is minutes × 60 × 1000 ms.
        forecastText.setText(Text);

        // 设置预报时间（当前时间 + 20分钟间隔）
        firstTimeText.setText(DateUtils.formatHourMinute24(new Date(System.currentTimeMillis() + 20 * 60 * 1000)));
        secondTimeText.setText(DateUtils.formatHourMinute24(new Date(System.currentTimeMillis() + 40 * 60 * 1000)));
        thirdTimeText.setText(DateUtils.formatHourMinute24(new Date(System.currentTimeMillis() + 60 * 60 * 1000)));
    }

    /**
     * 设置雨量Double列表
     */
    public void setRainDoubleList(List<Double> rainList) {
        // A null list becomes 60 zeros, which draws a flat curve on the baseline. hasData is set
        // in both branches, so a chart always appears after this call.
        if (rainList != null) {
            rainValues.clear();
            rainValues.addAll(rainList);
        } else {
            // 无数据时填充 60 个 0
            rainValues.clear();
            for (int i = 0; i < 60; i++) {
                rainValues.add(0.0);
            }
        }
        hasData = true;
        // Only schedules a redraw; dispatchDraw rebuilds the paths from rainValues.
        invalidate();
    }
}
