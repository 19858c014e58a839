/*
 * Draws an animated dial over a background color chosen from the current city's air-quality index,
 * using the ranges and texts in a SesameModel. The dial has a base arc, a progress arc, per-range
 * tick marks with labels, a title with side dashes, and four stacked center lines. onSizeChanged
 * computes the geometry and the target angle via computeSweepAngle, then starts a ValueAnimator
 * one second later. On each frame, SweepEvaluator produces a Panel whose angle and value go into
 * animFraction and centerText before refreshView redraws. Both onDraw and onSizeChanged stop early
 * until dataModel has a non-empty item list, so setDataModel must run before the view is sized for
 * the animation to be built.
 */
package com.lu.ashionweather.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lu.ashionweather.aqibean.Panel;
import com.lu.ashionweather.aqibean.SesameItemModel;
import com.lu.ashionweather.aqibean.SesameModel;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

import java.util.ArrayList;

import app.util.ToastWrapper;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 芝麻信用模仿
 */
public class SesameCreditPanel extends View {
    public int viewWidth;
    public int viewHeight;
    /**
     * Pixel stroke width of the outer base arc and of the progress arc.
     */
    public int strokeWidth = 4;//圆圈宽度
    public int arcDivisions = 31;    //表盘分割数
    public int tickLength = 18;    //刻度长度
    public int topTextY;
    public int ticksPerItem = 6;   //每个区间刻度数
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 160 and sweeping 220 ends at 380
     * (20 degrees), leaving the gap centered on the bottom; the arc's midpoint is 270, straight
     * up.
     */
    public int startAngle = 160, sweepRange = 220; //  开始角度 -200度、角度范围220
    public int radius;                     //  表盘半径
    public Paint arcPaint;
    public Paint tickPaint;
    public Paint topTextPaint;
    public Paint centerTextPaint;
    public Paint progressPaint;
    public Paint highlightPaint;
    public PointF centerPoint = new PointF();  //中心坐标
    public RectF innerRect;    // 内部刻度矩阵
    public RectF outerRect;    // 外圈表盘矩阵
    public SesameModel dataModel;
    public ValueAnimator animator;
    /**
     * Current sweep of the progress arc in degrees, written by the animator on each frame; it is
     * also the numerator of the background color blend.
     */
    public float animFraction = 1;    // 当前进度角度
    public int aqiValue;   //空气质量指数
    public String centerText;  // 中心文字
    /**
     * 220 / 31 is integer division (7), so this is 7.34 degrees per tick; six ticks give 44.04
     * degrees per range, and five ranges span 220.2 degrees. The value is fixed when the view is
     * constructed and does not follow later changes to sweepRange or arcDivisions.
     */
    public float degreesPerTick = (sweepRange / arcDivisions + 0.34F);
    /**
     * Target sweep from computeSweepAngle; it is the animation's end angle and the divisor in
     * blendColor.
     */
    public float sweepAngle;
    /**
     * onTouchEvent toasts the index of every region here that contains a touch-down point.
     */
    public ArrayList<Region> touchRegions;

    public int baseColor = Color.parseColor("#03a9f5");
    /**
     * Background color recomputed on every draw; while the AQI is above 500 it keeps its previous
     * value, which starts as this blue.
     */
    public int currentColor;
    public int colorLevel1;
    public int colorLevel2;
    public int colorLevel3;
    public int colorLevel4;
    public int colorLevel5;
    public int colorLevel6;

    public SesameCreditPanel(Context context) {
        this(context, null);
    }

    public SesameCreditPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SesameCreditPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Where a level field is assigned more than once, the later assignment is the one kept.
        // The six levels are the blend targets for AQI bands up to 50, 100, 150, 200, 300 and 500.
        colorLevel1 = Color.parseColor("#1170c1");

        currentColor = Color.parseColor("#03a9f5");

        colorLevel1 = Color.parseColor("#009788");
        colorLevel1 = Color.parseColor("#8bc24a");

        colorLevel2 = Color.parseColor("#51d23c");
        colorLevel2 = Color.parseColor("#fec107");

        colorLevel3 = Color.parseColor("#b4d420");
        colorLevel3 = Color.parseColor("#f67c01");

        colorLevel4 = Color.parseColor("#5d45d4");
        colorLevel4 = Color.parseColor("#ea1e63");

        colorLevel5 = Color.parseColor("#565efc");
        colorLevel5 = Color.parseColor("#673bb7");

        colorLevel6 = Color.parseColor("#3f51b5");
        colorLevel6 = Color.parseColor("#9c28b1");
        // Paints must exist before the first draw, and touchRegions is created here too, so
        // onTouchEvent relies on the constructor having run.
        initPaints();
    }

    /**
     * 颜色渐变
     */
    public final int blendColor(int color1, int color2, float fraction, float sweepAngle) {
        // Each channel moves linearly from color1 to color2 by fraction/sweepAngle. Example: red 3
        // to 139 with fraction 50 and sweepAngle 100 gives 3 + 136 * 0.5 = 71. The result is
        // opaque, and sweepAngle must be nonzero for the channel values to be meaningful.
        float r = Color.red(color1) + (Color.red(color2) - Color.red(color1)) * fraction / sweepAngle;
        float g = Color.green(color1) + (Color.green(color2) - Color.green(color1)) * fraction / sweepAngle;
        float b = Color.blue(color1) + (Color.blue(color2) - Color.blue(color1)) * fraction / sweepAngle;
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * 计算扇形图覆盖角度
     */
    public final float computeSweepAngle() {
        // Ranges are walked in list order, so they must be ascending. Each range wholly below
        // userTotal adds ticksPerItem * degreesPerTick (44.04). The range that contains the score
        // adds a proportional part and ends the loop. If the score is above every max, no range
        // breaks the loop, and five ranges give 220.2.
        float angle = 0.0f;
        ArrayList<SesameItemModel> sesameItemModels = dataModel.getSesameItemModels();   //获得区间list
        int userTotal = dataModel.getUserTotal();
        for (int i = 0; i < sesameItemModels.size(); i++) {
            if (userTotal > sesameItemModels.get(i).getMax()) {   //遍历所有大于区间最大值的项
                // 区间刻度   userTotal - 上一区间最大值  上一区间总分数表真分成了几分，float分成的份数
                angle = angle + (ticksPerItem * degreesPerTick);
            } else {
                // Example with ranges 0-50 and 50-100 and a score of 80: the first range adds
                // 44.04. Here drawDiffer = 30, itemDivids = (100 - 50) / 6 = 8, because the int
                // division truncates before widening to float. The quotient is 30 / 8 = 3.75,
                // which adds 27.525 for a total of 71.565. A range narrower than ticksPerItem
                // makes itemDivids 0.
                float drawDiffer = userTotal - sesameItemModels.get(i).getMin();
                // 真分 除 分     真分分成了几份
                float itemDivids = (sesameItemModels.get(i).getMax() - sesameItemModels.get(i).getMin()) / ticksPerItem;
                // 表真分份数
                float userScoreDivids = drawDiffer / itemDivids;
                angle = angle + userScoreDivids * (degreesPerTick);
                //余数 表真分余出来的没有进入份数范围的分数
                float scoreDivids = drawDiffer % itemDivids;
                if (scoreDivids != 0) {
                    // Because userScoreDivids is an unrounded quotient, drawDiffer -
                    // userScoreDivids * itemDivids is about 0. In the example, 30 - 3.75 * 8 gives
                    // scoreVarie 0, so nothing is added.
                    int scoreVarie = (int) (drawDiffer - (userScoreDivids * itemDivids));
                    float cc = scoreVarie / itemDivids;
                    int ddd = (int) (cc * degreesPerTick);
                    angle = angle + ddd;
                }
                break;
            }
        }
        return angle;
    }


    public final void drawBackgroundColor(Canvas canvas) {
        // This is re-read on every frame from the shared weather map for the city at
        // AppState.currentCityIndex.
        WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
        AqiInfo aqiInfo = weatherInfo.getAqiInfo();
        String aqi = aqiInfo.getAqi();
        String pm25 = aqiInfo.getPm25();

        String pm10 = aqiInfo.getPm10();

        aqiValue = 0;

        // The AQI string is tried first, then PM2.5, then PM10. If none parses, aqiValue stays 0
        // and the first band is used.
        try {
            aqiValue = Integer.parseInt(aqi);
        } catch (Exception e) {
            try {
                aqiValue = Integer.parseInt(pm25);
            } catch (Exception e1) {
                try {
                    aqiValue = Integer.parseInt(pm10);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        //判断当前指数 指定颜色
        if (aqiValue <= 50) {
            currentColor = blendColor(baseColor, colorLevel1, animFraction, sweepAngle);
        } else if (aqiValue <= 100) {
            currentColor = blendColor(baseColor, colorLevel2, animFraction, sweepAngle);
        } else if (aqiValue <= 150) {
            currentColor = blendColor(baseColor, colorLevel3, animFraction, sweepAngle);
        } else if (aqiValue <= 200) {
            currentColor = blendColor(baseColor, colorLevel4, animFraction, sweepAngle);
        } else if (aqiValue <= 300) {
            currentColor = blendColor(baseColor, colorLevel5, animFraction, sweepAngle);
        } else if (aqiValue <= 500) {
            currentColor = blendColor(baseColor, colorLevel6, animFraction, sweepAngle);
        }
        // drawColor fills the whole canvas, which is why onDraw calls this before any other
        // drawing.
        canvas.drawColor(currentColor);
    }

    /**
     * 绘制刻度和值
     */
    public final void drawTicks(Canvas canvas) {
        // Expects the canvas pre-rotated so that straight up lies at the arc start. Each step
        // draws at the top of innerRect, then rotates by degreesPerTick, and the rotations build
        // up; drawDial's save/restore undoes them. Five ranges make 30 ticks plus a closing one at
        // 30 * 7.34 = 220.2 degrees.
        String minScoreStr;
        String maxScoreStr;
        String area;
        ArrayList<SesameItemModel> itemModels = dataModel.getSesameItemModels();

        for (int i = 0; i < itemModels.size(); i++) {
            SesameItemModel itemModel = itemModels.get(i);
            for (int j = 0; j < ticksPerItem; j++) {
                // 每个区间的第一个刻度
                if (j == 0) {
                    tickPaint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawLine(centerPoint.x, innerRect.top - tickLength / 2,
                            centerPoint.x, innerRect.top + tickLength / 2, tickPaint);
                } else {
                    tickPaint.setColor(Color.parseColor("#e5e5e5"));
                    canvas.drawLine(centerPoint.x, innerRect.top - tickLength / 2,
                            centerPoint.x, innerRect.top + tickLength / 4, tickPaint);
                }

                minScoreStr = String.valueOf(itemModel.getMin());
                maxScoreStr = String.valueOf(itemModel.getMax());
                area = itemModel.getArea();

                Rect boundRect = new Rect();
                //最小值
                if (j == 0) {
                    tickPaint.setTextSize(20f);
                    tickPaint.getTextBounds(minScoreStr, 0, minScoreStr.length(), boundRect);
                    canvas.drawText(minScoreStr, centerPoint.x - boundRect.width() / 2,
                            innerRect.top + tickLength + 15f, tickPaint);
                }
                // 中间值(区间)
                if (j == 3) {
                    tickPaint.setTextSize(20f);
                    tickPaint.getTextBounds(area, 0, area.length(), boundRect);
                    canvas.drawText(area, centerPoint.x - boundRect.width() / 2,
                            innerRect.top + tickLength + 15f, tickPaint);
                }
                // The rotation happens before the closing tick, so that tick lands one step past
                // the last range's sixth tick, at the arc's end.
                canvas.rotate(degreesPerTick, centerPoint.x, centerPoint.y);
                //最大值
                if (i == itemModels.size() - 1 && j == 5) {
                    tickPaint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawLine(centerPoint.x, innerRect.top - tickLength / 2,
                            centerPoint.x, innerRect.top + tickLength / 2, tickPaint);
                    tickPaint.setTextSize(20f);
                    tickPaint.getTextBounds(maxScoreStr, 0, maxScoreStr.length(), boundRect);
                    canvas.drawText(maxScoreStr, centerPoint.x - boundRect.width() / 2,
                            innerRect.top + tickLength + 15f, tickPaint);
                }
            }
        }
    }

    /**
     * 绘制表盘
     */
    public final void drawDial(Canvas canvas) {
        //绘制表盘底层弧线
        arcPaint.setStrokeWidth(strokeWidth);
        // arcPaint's width is reset above because the previous frame left it at tickLength. The
        // base arc always spans 220 degrees in translucent white, and the white progress arc
        // covers animFraction degrees from the same start.
        outerRect = new RectF(centerPoint.x - radius, centerPoint.y - radius,
                centerPoint.x + radius, centerPoint.y + radius);
        canvas.drawArc(outerRect, startAngle, sweepRange, false, arcPaint);

        //绘制进度弧线
        canvas.drawArc(outerRect, startAngle, animFraction, false, progressPaint);

        //绘制刻度弧线
        arcPaint.setStrokeWidth(tickLength);
        // Integer math: a radius of 252 gives a tick radius of 226. innerRect is rebuilt here on
        // each frame, and drawTicks and drawCenterTexts read it afterwards.
        int tickRadius = radius * 9 / 10;
        innerRect = new RectF(centerPoint.x - tickRadius, centerPoint.y - tickRadius,
                centerPoint.x + tickRadius, centerPoint.y + tickRadius);
        canvas.drawArc(innerRect, startAngle, sweepRange, false, arcPaint);

        canvas.save();
        // Rotating by -110 (half of sweepRange) carries the 270-degree top point to the 160-degree
        // arc start, where drawTicks begins.
        canvas.rotate(-110f, centerPoint.x, centerPoint.y);
        drawTicks(canvas);
        canvas.restore();

        drawCenterTexts(canvas);
    }

    /**
     * 绘制中心文字
     */
    public final void drawCenterTexts(Canvas canvas) {
        // Lines stack downward. Each baseline is the previous one plus the line's own bounds
        // height plus 10dp. The first baseline is 0.45 of inner half-height above center, and
        // every text must be non-null because its length is taken.
        float mar = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        Rect textBounds = new Rect();
        float startY = 0;
        float reStartY2 = 0;

        String firstText = dataModel.getFirstText();
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        centerTextPaint.setColor(Color.parseColor("#e5e5e5"));
        centerTextPaint.setFakeBoldText(false);
        centerTextPaint.getTextBounds(firstText, 0, firstText.length(), textBounds);
        startY = centerPoint.y - innerRect.height() / 2 * 0.45f;
        canvas.drawText(firstText, centerPoint.x - textBounds.width() / 2, startY, centerTextPaint);

        // 绘制第二个字符串文字
        String secondText = centerText;
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, getResources().getDisplayMetrics()));
        centerTextPaint.setColor(Color.WHITE);
        centerTextPaint.setFakeBoldText(true);
        centerTextPaint.getTextBounds(secondText, 0, secondText.length(), textBounds);
        reStartY2 = startY + textBounds.height() + mar;
        // Subtracting 12/20 of the width, rather than half, puts the animated number's center 0.1
        // of its width left of the center line.
        canvas.drawText(secondText, centerPoint.x - textBounds.width() * 12 / 20, reStartY2, centerTextPaint);

        //绘制第三个字符串文字
        String thirdText = dataModel.getAssess();
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics()));
        centerTextPaint.setColor(Color.WHITE);
        centerTextPaint.setFakeBoldText(false);
        centerTextPaint.getTextBounds(thirdText, 0, thirdText.length(), textBounds);
        float reStartY3 = reStartY2 + textBounds.height() + mar;
        canvas.drawText(thirdText, centerPoint.x - textBounds.width() / 2, reStartY3, centerTextPaint);

        //绘制第四个字符串文字
        String fourthText = dataModel.getFourText();
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        centerTextPaint.setColor(Color.WHITE);
        centerTextPaint.setFakeBoldText(false);
        centerTextPaint.getTextBounds(fourthText, 0, fourthText.length(), textBounds);
        float reStartY4 = reStartY3 + textBounds.height() + mar;
        canvas.drawText(fourthText, centerPoint.x - textBounds.width() / 2, reStartY4, centerTextPaint);
    }

    /**
     * 绘制顶部文字
     */
    public final void drawTopText(Canvas canvas) {
        Rect textBounds = new Rect();
        // The title is centered on its baseline at topTextY. topTextPaint is a stroke-style paint,
        // so the text is outlined.
        topTextPaint.getTextBounds(dataModel.getTopText(), 0, dataModel.getTopText().length(), textBounds);
        canvas.drawText(dataModel.getTopText(), centerPoint.x - textBounds.width() / 2,
                topTextY, topTextPaint);

        //绘制左右两边短线
        Path path = new Path();
        // A copy is used so the 2-pixel width does not change topTextPaint. Each dash starts 20px
        // beyond the text, runs a quarter of the text width, and sits a third of the text height
        // above the baseline; with a 160px-wide title, the dashes span 100 to 140px from center.
        Paint paint = new Paint(topTextPaint);
        paint.setStrokeWidth(2f);
        path.moveTo(centerPoint.x - textBounds.width() / 2 - 20f, topTextY - textBounds.height() / 3);
        path.lineTo(centerPoint.x - textBounds.width() / 2 - 20f - textBounds.width() / 4, topTextY - textBounds.height() / 3);
        path.moveTo(centerPoint.x + textBounds.width() / 2 + 20f, topTextY - textBounds.height() / 3);
        path.lineTo(centerPoint.x + textBounds.width() / 2 + 20f + textBounds.width() / 4, topTextY - textBounds.height() / 3);
        canvas.drawPath(path, paint);
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);//创建画笔
        arcPaint.setColor(Color.argb(125, 255, 255, 255));//进度条背景色
        arcPaint.setStyle(Paint.Style.STROKE);//设置画笔风格：空心

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(1f);

        topTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        topTextPaint.setStyle(Paint.Style.STROKE);
        topTextPaint.setTextSize(40);
        topTextPaint.setColor(Color.WHITE);

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        centerTextPaint.setStyle(Paint.Style.STROKE);


        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.WHITE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);//设置画笔颜色
        // This captures strokeWidth at construction time; later changes to the field affect only
        // the base arc, which sets its width on each draw.
        progressPaint.setStrokeWidth(strokeWidth);//画笔宽度

        touchRegions = new ArrayList<>();
    }

    /**
     * invalidate is used only on the main thread, and other threads schedule the redraw with
     * postInvalidate.
     */
    public final void refreshView() {
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Does nothing until a model with at least one range is set.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制数据
        if (dataModel == null) {
            return;
        }
        if (dataModel.getSesameItemModels() == null || dataModel.getSesameItemModels().size() == 0) {
            return;
        }
        drawBackgroundColor(canvas);
        drawTopText(canvas);
        drawDial(canvas);
    }

    @Override
    @SuppressLint("NewApi")
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 初始化基本数据
        if (dataModel == null) {
            return;
        }
        if (dataModel.getSesameItemModels() == null || dataModel.getSesameItemModels().size() == 0) {
            return;
        }
        // Center y is 7/10 of the height, e.g. h = 600 gives 420. With w = 720, radius is 360 * 7
        // / 10 = 252 and topTextY is 108.
        viewWidth = w;
        viewHeight = h * 7 / 5;
        radius = viewWidth / 2 * 7 / 10;   // 表盘半径
        topTextY = w / 2 * 3 / 10;
        centerPoint.set(viewWidth / 2, viewHeight / 2);
        centerText = String.valueOf(dataModel.getTotalMin());
        sweepAngle = computeSweepAngle();

        // The start Panel fills only start fields and the end Panel only end fields.
        // SweepEvaluator reads them in that order, so they must be passed start first.
        Panel startSesameAngle = new Panel();
        startSesameAngle.setStartSweepAngle(1);
        startSesameAngle.setStartSweepValue(dataModel.getTotalMin());

        Panel endSesameAngle = new Panel();
        endSesameAngle.setEndSweepAngle(sweepAngle);
        endSesameAngle.setEndSweepValue(dataModel.getUserTotal());
        animator = ValueAnimator.ofObject(new SweepEvaluator(), startSesameAngle, endSesameAngle);
        // Duration is the platform's long animation time.
        animator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame hands the interpolated angle to the progress arc and color blend, and
                // the interpolated score to the large center text.
                Panel panel = (Panel) animation.getAnimatedValue();
                animFraction = panel.getSesameSweepAngle();
                centerText = String.valueOf(panel.getSesameSweepValue());
                refreshView();
            }
        });
        // The animation starts one second after layout; every size change builds and posts a new
        // animator.
        SesameCreditPanel.this.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        }, 1000);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of the gesture coming to this view.
        // Overlapping regions each raise their own toast.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (touchRegions.size() == 0) {
                return true;
            }

            for (int i = 0; i < touchRegions.size(); i++) {
                Region region = touchRegions.get(i);
                if (region.contains((int) event.getX(), (int) event.getY())) {
                    ToastWrapper.makeText(getContext(), String.valueOf(i), Toast.LENGTH_SHORT).show();
                }
            }
        }
        return true;
    }

    /**
     * Only requests a redraw; geometry, sweepAngle and the animator are built in onSizeChanged.
     */
    public void setDataModel(SesameModel dataModel) {
        this.dataModel = dataModel;
        refreshView();
    }

    //动画转换器将表盘的值带入Panel中
    @SuppressLint("NewApi")
    public class SweepEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // Angle and score are linear in fraction. Halfway between a score of 350 and 700 gives
            // 525, with the int cast truncating, and the angle goes from 1 toward sweepAngle.
            Panel sesamePanel = new Panel();
            Panel sesameStart = (Panel) startValue;
            Panel sesameEnd = (Panel) endValue;

            float sesameFdegreeFrom = sesameStart.getStartSweepAngle();   //起始值(起始角度)
            float sesameFdegreeCurrent = sesameFdegreeFrom + (sesameEnd.getEndSweepAngle() - sesameFdegreeFrom) * fraction;  //当前变动值
            sesamePanel.setSesameSweepAngle(sesameFdegreeCurrent);

            float sesameTotalFrom = sesameStart.getStartSweepValue();
            float sesameTotalCurrent = sesameTotalFrom + fraction * (sesameEnd.getEndSweepValue() - sesameTotalFrom);
            sesamePanel.setSesameSweepValue((int) sesameTotalCurrent);

            return sesamePanel;
        }
    }
}
