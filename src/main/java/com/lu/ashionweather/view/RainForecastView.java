/*
 * Shows a minute-level precipitation forecast: a description row and, when expanded, a smoothed
 * curve drawn over an inflated child layout with time labels and a Lottie animation.
 * setWeatherInfo pulls the description and precipitation list out of a WeatherInfo and hands them
 * to showForecast, which picks a one- or two-line layout and a rain, snow, line, map or collapsed
 * style. The layout methods reset the row heights and graph size. applyTextSizes turns those and
 * the current text size setting into pixel sizes. updateCurve then maps rainValues to points that
 * buildCurve joins into the Path that onDraw strokes.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DeviceUtils;
import app.weather.ui.DateUtils;
import widget.label.Point2;

/**
 * 这个是显示降雨曲线的view
 *
 */
public class RainForecastView extends RelativeLayout {
    public int viewHeight; // 天气描述行的高度，也即整个文字布局在没有曲线图时的高度
    public int graphHeight;// 曲线图区域的高度
    public int graphWidth;   //曲线图的宽度
    /**
     * Target height of the whole view when the graph is open; set per text size in applyTextSizes
     * and applied by the two layout methods.
     */
    public int expandedHeight;

    /**
     * White 1dp stroke, rebuilt by initPaint on every applyTextSizes call.
     */
    public Paint linePaint;
    /**
     * Built by updateCurve and stroked by onDraw; construction already runs applyTextSizes and so
     * updateCurve, so it is non-null before the first draw.
     */
    public Path curvePath;
    public View line1Container,line2Container,line3View;
    public TextView forecastText;  //天气描述
    public LottieAnimationView animationView;
    public TextView timeLabel, hourLabel, halfHourLabel;   //hourLabel：1小时后的时间；halfHourLabel：30分钟后的时间

    /**
     * Precipitation values feeding the curve, replaced wholesale by setRainDoubleList; a value of
     * 0 sits at the bottom of the graph and 1 at its top.
     */
    public List<Double> rainValues = new ArrayList<>();

    /**
     * Written only by setLineShow and read by onDraw.
     */
    public boolean lineVisible; //曲线是否显示
    /**
     * Holds the DeviceUtils.getScreenRatio value and, with screenHeight, is only passed on to
     * DeviceUtils scaling calls.
     */
    public float screenWidth;
    /**
     * Description-row heights per text size: index 0 for small and middle, 1 for large, 2 for max;
     * the single-line and two-line layouts each install their own set.
     */
    public int[] lineHeights;
    public int screenHeight;
    public int graphTopOffset;  //曲线距离布局顶端的高度

    /**
     * Label of the last branch taken in showForecast, read through getStrStyle; null until
     * showForecast has passed its tag checks.
     */
    public String styleName;

    public RainForecastView(Context context) {
        this(context, null);
    }

    public RainForecastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors end here, so the children are always inflated and sized before the
     * view is used.
     */
    public RainForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void setForecastText(String des) {
        forecastText.setText(des);
    }

    /**
     * Copies the list instead of keeping it, so later changes to the caller's list do not move the
     * curve; a null list leaves rainValues empty, which gives an empty curve.
     */
    private void setRainDoubleList(List<Double> list) {
        rainValues.clear();
        if (list != null) {
            rainValues.addAll(list);
        }
        // Rebuilt after the copy so the Path reflects the new values with the current graph sizes.
        updateCurve();
        // The labels show the wall-clock times one hour and thirty minutes after this call; 60 *
        // 60 * 1000 ms is one hour.
        hourLabel.setText(DateUtils.formatHourMinute24(new Date(System.currentTimeMillis() + 60 * 60 * 1000)));
        halfHourLabel.setText(DateUtils.formatHourMinute24(new Date(System.currentTimeMillis() + 30 * 60 * 1000)));
    }

    /**
     * Hides the graph parts and shrinks this view to the description row. It writes into this
     * view's own layout params, so the view must already have them from its parent.
     */
    public void collapse() {
        setLineShow(View.GONE);
        getLayoutParams().height = viewHeight;
    }

    /**
     * Joins the points with cubic Bézier segments whose control points follow the neighbouring
     * points, giving a smooth line through every point. The loop keeps a sliding window of the
     * points two back, one back, current and next, and shifts it at the end of each pass. With
     * finite coordinates, the NaN checks fill that window only on the first pass, where the
     * missing earlier neighbours repeat the first point. An empty list gives an empty Path, and a
     * single point gives only a moveTo.
     */
    public final Path buildCurve(List<Point2> points) {
        Path curve = new Path();
        final int c = points.size();
        float curPx = Float.NaN;
        float curPy = Float.NaN;
        float lastPx = Float.NaN;
        float lastPy = Float.NaN;
        float llastPx = Float.NaN;
        float llastPy = Float.NaN;
        float nextPx = Float.NaN;
        float nextPy = Float.NaN;

        // Tension: each control point sits one fifth of the neighbour-to-neighbour span away from
        // its end point, and larger values bend the curve more.
        final float controlSlot = 1.0f / 5.0f;

        for (int i = 0; i < c; ++i) {
            if (Float.isNaN(curPx)) {
                Point2 point = points.get(i);
                curPx = point.getX();
                curPy = point.getY();
            }
            if (Float.isNaN(lastPx)) {
                if (i > 0) {
                    Point2 last = points.get(i - 1);
                    lastPx = last.getX();
                    lastPy = last.getY();
                } else {
                    lastPx = curPx;
                    lastPy = curPy;
                }
            }
            if (Float.isNaN(llastPx)) {
                if (i > 1) {
                    Point2 llast = points.get(i - 2);
                    llastPx = llast.getX();
                    llastPy = llast.getY();
                } else {
                    llastPx = lastPx;
                    llastPy = lastPy;
                }
            }
            // The last point has no successor, so it stands in as its own next point, which aims
            // the final end tangent along the last segment.
            if (i < c - 1) {
                Point2 next = points.get(i + 1);
                nextPx = next.getX();
                nextPy = next.getY();
            } else {
                nextPx = curPx;
                nextPy = curPy;
            }
            if (i == 0) {
                // Start the trace
                curve.moveTo(curPx, curPy);
            } else {
                // Calculate control points
                float c1x = lastPx + controlSlot * (curPx - llastPx);
                // For points (0,0), (10,0), (20,10), the segment to (10,0) has llast and last both
                // (0,0) and next (20,10), giving c1 = (2,0) and c2 = (10 - 4, 0 - 2) = (6,-2).
                float c1y = lastPy + controlSlot * (curPy - llastPy);
                float c2x = curPx - controlSlot * (nextPx - lastPx);
                float c2y = curPy - controlSlot * (nextPy - lastPy);
                curve.cubicTo(c1x, c1y, c2x, c2y, curPx, curPy);
            }

            // Update the variables
            llastPx = lastPx;
            // Shift the window one step; cur takes next, so the following pass does not read the
            // list again for its current point.
            llastPy = lastPy;
            lastPx = curPx;
            lastPy = curPy;
            curPx = nextPx;
            curPy = nextPy;
        }
        return curve;
    }

    public String getStrStyle() {
        return styleName;
    }

    /**
     * Returns the minutely description text. When that text is empty or missing it falls back to a
     * fixed no-rain message, and it swaps a radar-still-collecting message for the string
     * resource.
     */
    public final String getDescription2(WeatherInfo weatherBean) {

        String des = "";

        if (weatherBean.getCaiYunBean() != null && weatherBean.getCaiYunBean().getResult() != null) {
            des = weatherBean.getCaiYunBean().getResult().getMinutely().getDescription();
        }
        if (TextUtils.isEmpty(des)) {
            des = "近2小时内不会下雨的，放心出门吧";
        }
        // Any description containing this phrase is replaced as a whole, not just the phrase.
        if (des.contains("雷达数据还在收集中")) {
            des = MyApplication.getAppContext2().getResources().getString(R.string.forecast_rain_collection_tip);
        }
        return des;
    }

    /**
     * A null weatherBean, CaiYun bean or result yields null, which hasRain treats as no rain. A
     * non-null result must have a non-null minutely block.
     */
    public final List<Double> getPrecipitation2(WeatherInfo weatherBean) {
        List<Double> doubleList = null;
        if (weatherBean != null && weatherBean.getCaiYunBean() != null
                && weatherBean.getCaiYunBean().getResult() != null) {
            doubleList = weatherBean.getCaiYunBean().getResult().getMinutely().getPrecipitation();
        }
        return doubleList;

    }

    /**
     * Reports rain when any element differs from 0.0 under Double.compareTo, so -0.0 and NaN also
     * count as rain; a null or empty list means no rain.
     */
    public final boolean hasRain(List<Double> list) {
        if (list != null) {
            for (Double item : list) {
                if (item.compareTo(0.0) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(DeviceUtils.dpToPx(1));
        linePaint.setAntiAlias(true);
        linePaint.setPathEffect(new CornerPathEffect(100));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Picks the row height, graph width and expanded height for the current text size setting,
     * then scales the text and label heights to match. It then shows the graph and rebuilds the
     * paint and the curve with the new sizes. lineHeights must be set and the child views found
     * before the call. A size setting outside the listed cases changes no sizes but still shows
     * the graph and rebuilds the curve.
     */
    public final void applyTextSizes() {

        //整个布局 撑开或者折叠的高度均是改变此处
        switch (TextSizeManager.textSizeType) {
            case SMALL://小号、中号统一处理
            case MIDDLE:

                viewHeight = lineHeights[0];
                graphWidth = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 160);
                expandedHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 101);

                forecastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 14));
                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 11));
                halfHourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 11));
                hourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 11));

                ((LayoutParams) forecastText.getLayoutParams()).height = viewHeight;
                ((LayoutParams) timeLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 22);
                ((LayoutParams) halfHourLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 22);
                ((LayoutParams) hourLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 22);
                break;
            case LARGE:

                viewHeight = lineHeights[1];
                graphWidth = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 188);
                expandedHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 107);

                forecastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 16));
                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 13));
                halfHourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 13));
                hourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 13));

                ((LayoutParams) forecastText.getLayoutParams()).height = viewHeight;
                ((LayoutParams) timeLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 24);
                ((LayoutParams) halfHourLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 24);
                ((LayoutParams) hourLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 24);
                break;
            case MAX:
                viewHeight = lineHeights[2];
                graphWidth = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 216);
                expandedHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 113);

                forecastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 20));
                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 15));
                halfHourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 15));
                hourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceUtils.getScaledDp(screenWidth, screenHeight, 15));

                ((LayoutParams) forecastText.getLayoutParams()).height = viewHeight;
                ((LayoutParams) timeLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 26);
                ((LayoutParams) halfHourLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 26);
                ((LayoutParams) hourLabel.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 26);
                break;
        }
        // Each call makes the graph visible again, so anything meant to stay hidden, such as
        // line3View in setTwoLineLayout or the whole graph in collapse, must be hidden after this.
        setLineShow(VISIBLE);
        initPaint();
        // Runs last because the curve's x and y depend on the graphWidth and viewHeight set above.
        updateCurve();
    }

    /**
     * Spreads the values evenly, x = i * (graphWidth - scaled 20) / count + scaled 10. Taking
     * those scaled sizes as 160, 20 and 10 with four values, index 2 sits at 2 * 140 / 4 + 10 =
     * 80. The last point stops at 115, short of the right inset.
     */
    public final void updateCurve() {

        final int c = rainValues.size();
        List<Point2> points = new ArrayList<>();
        for (int i = 0; i < c; ++i) {
            double tag = rainValues.get(i);
            float x = i * (graphWidth - DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 20)) * 1.0f / c +
                    DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 10);
            // y grows downward from the top of the graph, which starts below the description row:
            // with graphHeight 46, viewHeight 28 and graphTopOffset 3, a value of 0.5 lands at 23
            // + 28 + 3 = 54, 0 at 77 and 1 at 31.
            float y = (float) (graphHeight * (1 - tag) + viewHeight + graphTopOffset);
            points.add(new Point2(x, y));
        }
        curvePath = buildCurve(points);
    }

    /**
     * Dimensions come first because applyTextSizes reads lineHeights, and the views must be looked
     * up before it sets their sizes.
     */
    public final void initViews(Context context) {
        initDimensions();
        LayoutInflater.from(context).inflate(R.layout.view_forecast_rain, this);
        forecastText = findViewById(R.id.forecast_description_text_view);
        timeLabel = findViewById(R.id.description_time_text_view);
        halfHourLabel = findViewById(R.id.HalfHour_TV);
        hourLabel = findViewById(R.id.hour_time_text_view);
        line1Container = findViewById(R.id.forecast_view_1);
        line2Container = findViewById(R.id.forecast_view_2);
        line3View = findViewById(R.id.forecast_view_3);
        animationView = findViewById(R.id.animation_view);

        applyTextSizes();
    }

    /**
     * Computes screen-scaled defaults that match the single-line layout and the small/middle text
     * size; for the listed text sizes, applyTextSizes then overwrites the last three.
     */
    public final void initDimensions() {
        screenWidth = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        graphHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 46);
        graphTopOffset = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 3);

        lineHeights = new int[]{
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 28),//默认这一行高度
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 32),
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 36)
        };
        viewHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 28);
        graphWidth = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 160);
        expandedHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 101);
    }


    /**
     * Recomputes from scratch, which also puts lineHeights, graphHeight and graphTopOffset back to
     * the single-line values even after setTwoLineLayout.
     */
    public void reload() {
        initDimensions();
        applyTextSizes();
    }


    /**
     * Only on a screen DeviceUtils does not report as long does it switch to the single-line
     * layout. Either way it then collapses, so the expanded height that layout set is replaced by
     * the row height.
     */
    public void updateLayout() {

        if (!DeviceUtils.isLongScreen(MyApplication.getAppContext2())) {//短屏
            setSingleLineLayout();
        }
        collapse();
    }

    public void refresh() {

        //根据偏好刷新字体大小
        applyTextSizes();
        // Makes onDraw stroke the rebuilt curve with the new paint.
        invalidate();
    }

    /**
     * Installs the single-line row heights and graph size before applyTextSizes, so viewHeight and
     * the curve pick them up. It then spaces the line containers, sizes the animation to the graph
     * and expands this view, which needs this view's own layout params as collapse does.
     */
    public final void setSingleLineLayout() {
        forecastText.setSingleLine(true);
        forecastText.setMaxLines(1);
        forecastText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        //重置下面几个值
        lineHeights = new int[]{
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 28),//默认这一行高度
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 32),
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 36)
        };
        graphHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 46);
        graphTopOffset = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 3);

        applyTextSizes();

        RelativeLayout.LayoutParams linParams = (LayoutParams) line1Container.getLayoutParams();
        linParams.topMargin = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 5);
        line1Container.setLayoutParams(linParams);

        linParams = (LayoutParams) line2Container.getLayoutParams();
        linParams.topMargin = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 21);
        line2Container.setLayoutParams(linParams);

        animationView.getLayoutParams().height = graphHeight;

        getLayoutParams().height = expandedHeight;
    }

    /**
     * Two-line counterpart: taller rows for the wrapped description, a scaled 32 graph with no top
     * offset, and line3View hidden.
     */
    public final void setTwoLineLayout() {
        forecastText.setSingleLine(false);
        forecastText.setMaxLines(2);
        forecastText.setEllipsize(TextUtils.TruncateAt.END);

        //重置下面几个值
        lineHeights = new int[]{
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 47),//默认这一行高度
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 51),
                DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 55)
        };
        graphHeight = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 32);
        graphTopOffset = 0;

        applyTextSizes();

        RelativeLayout.LayoutParams linParams = (LayoutParams) line1Container.getLayoutParams();
        linParams.topMargin = 0;
        line1Container.setLayoutParams(linParams);

        linParams = (LayoutParams) line2Container.getLayoutParams();
        linParams.topMargin = DeviceUtils.getCachedScaledPx(screenWidth, screenHeight, 32);
        line2Container.setLayoutParams(linParams);

        // Must follow applyTextSizes, whose setLineShow(VISIBLE) would otherwise show line3View
        // again.
        line3View.setVisibility(GONE);

        animationView.getLayoutParams().height = graphHeight;

        getLayoutParams().height = expandedHeight;//two line expand Height

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A collapsed view skips the curve here even though curvePath still holds it.
        if (lineVisible) {
            canvas.drawPath(curvePath, linePaint);
        }
    }

    /**
     * Chooses a style from whether rainList has rain and from layoutTag. The tag's part before &
     * picks the one-line ("1") or two-line layout. Its second part picks, for no rain, a trend
     * line ("line"), a radar map ("map") or no expansion. The view first shows the collection tip
     * and collapses, then each branch sets its own layout, text, animation and styleName.
     */
    public final void showForecast(String des2, List<Double> rainList) {

        final String ONE_LINE = "1";
        final String KEY_TYPE_LINE = "line";  //无雨时展开趋势线
        final String KEY_TYPE_MAP = "map";

        String des = MyApplication.getAppContext2().getString(R.string.forecast_rain_collection_tip);
        setForecastText(des);

        collapse();


        //格式：第一位表示 1或2行的布局；第二位表示无雨时需要展开的布局 line or map
        String layoutTag = "2&2";

        if (TextUtils.isEmpty(layoutTag)) {
            return;
        }
        // With the tag "2&2" both parts are "2", so rain takes the two-line branch, and no rain
        // matches neither "line" nor "map" and collapses with the two-line no-rain style.
        final String[] strings = layoutTag.split("&");
        if (strings.length < 2) {
            return;
        }

        // The layout is set before the values, so setRainDoubleList builds the curve with that
        // layout's graph sizes.
        if (hasRain(rainList)) {
            if (ONE_LINE.equals(strings[0])) {//1行布局展开
                setSingleLineLayout();
                setForecastText(des2);
                setRainDoubleList(rainList);
                // Any description containing the snow character gets the snow animation; all
                // others get the rain one.
                if (des2.contains("雪")) {
                    animationView.setAnimation("xue_1hang.json");
                    animationView.playAnimation();
                    styleName = "1行_有雪_展开";
                } else {
                    animationView.setAnimation("yu_1hang.json");
                    animationView.playAnimation();
                    styleName = "1行_有雨_展开";
                }
            } else {//2行布局展开
                setTwoLineLayout();
                setForecastText(des2);
                setRainDoubleList(rainList);

                if (des2.contains("雪")) {
                    animationView.setAnimation("xue_2hang.json");
                    animationView.playAnimation();
                    styleName = "2行_有雪_展开";

                } else {
                    animationView.setAnimation("yu_2hang.json");
                    animationView.playAnimation();
                    styleName = "2行_有雨_展开";
                }
            }

        } else {//没有下雨
            String twoNumTag = strings[1];

            // Clears the values so no stale rain curve remains, whichever branch follows.
            setRainDoubleList(null);
            // startsWith checks for a leading "1" in the second part, while the contains checks
            // below look for "line" or "map" anywhere in it.
            if (twoNumTag.startsWith(ONE_LINE)) {
                setSingleLineLayout();
                animationView.cancelAnimation();
                animationView.setVisibility(GONE);
                if (twoNumTag.contains(KEY_TYPE_LINE)) {//无雨，趋势线展开
                    setForecastText(des2);
                    styleName = "1行_无雨_展开";
                } else if (twoNumTag.contains(KEY_TYPE_MAP)) {//无雨，地图展开
                    setForecastText(MyApplication.getAppContext2().getString(R.string.forecast_rain_collection_tip));
                    setLineShow(GONE);
                    animationView.getLayoutParams().height = DeviceUtils.dpToPx(113) - DeviceUtils.dpToPx(viewHeight);
                    animationView.setAnimation("leidatu.json");
                    animationView.playAnimation();
                    animationView.setVisibility(VISIBLE);
                    styleName = "1行_无雨_展开_地图";
                } else {//无雨，不展开
                    setForecastText(MyApplication.getAppContext2().getString(R.string.forecast_rain_collection_tip));
                    collapse();
                    styleName = "1行_无雨_不展开";
                }
            } else {//layout等于2行
                // Unlike the one-line branch, every two-line no-rain case shows the fetched
                // description.
                setTwoLineLayout();
                setForecastText(des2);
                animationView.cancelAnimation();
                animationView.setVisibility(GONE);
                if (twoNumTag.contains(KEY_TYPE_LINE)) {//无雨，趋势线展开
                    styleName = "2行_无雨_展开";
                } else if (twoNumTag.contains(KEY_TYPE_MAP)) {//无雨，地图展开
                    setLineShow(GONE);
                    animationView.getLayoutParams().height = DeviceUtils.dpToPx(113) - DeviceUtils.dpToPx(viewHeight);
                    animationView.setAnimation("leidatu.json");
                    animationView.playAnimation();
                    animationView.setVisibility(VISIBLE);
                    styleName = "2行_无雨_展开_地图";
                } else {
                    collapse();
                    styleName = "2行_无雨_不展开";
                }
            }
        }
    }

    /**
     * Shows or hides all graph parts together, animation included, and records whether the curve
     * is drawn; any value other than VISIBLE, INVISIBLE included, hides the curve.
     */
    public void setLineShow(int visible) {
        line1Container.setVisibility(visible);
        line2Container.setVisibility(visible);
        line3View.setVisibility(visible);
        hourLabel.setVisibility(visible);
        halfHourLabel.setVisibility(visible);
        timeLabel.setVisibility(visible);
        animationView.setVisibility(visible);
        lineVisible = (visible == View.VISIBLE);
    }

    /**
     * weatherInfo must be non-null, since getDescription2 dereferences it before
     * getPrecipitation2's null check runs.
     */
    public void setWeatherInfo(WeatherInfo weatherInfo) {
        showForecast(getDescription2(weatherInfo), getPrecipitation2(weatherInfo));
    }
}
