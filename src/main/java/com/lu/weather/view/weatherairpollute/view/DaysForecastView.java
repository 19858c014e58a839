/*
 * Draws a scrollable AQI forecast chart: a framed box, a smoothed curve through one point per
 * hourly AQI value, hour labels under each point and a bubble showing the AQI value at the current
 * scroll position. updateData fills mData and requests a redraw, and onSizeChanged sets the size
 * and the baseline reportY. onDraw rebuilds mPoint from mData on every pass, so the curve, dots,
 * labels and bubble all use the same coordinates. updateScrollOffSet only stores the offset that
 * positions the bubble, and the new value appears on the next redraw.
 */
package com.lu.weather.view.weatherairpollute.view;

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
import com.lu.feedback.util.BitmapUtil;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.weather.utils.AqiUtils;
import com.lu.weather.utils.DateUtils;
import com.lu.weather.view.weathercur.model.PillarDescriptionBean.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前view 只提供空气质量指数自定义view
 */
public class DaysForecastView extends View {
    Context mContext;
    int width;
    int height;
    float reportY;
    Paint curvePaint;
    Paint textPaint;
    Paint pointPaint;
    Paint imgPaint;
    Paint linePaint;
    //最大的aqi
    final float MAXAQI = 500;
    List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> mData = new ArrayList<>();
    /**
     * Screen positions for mData, rebuilt on every draw; index i here always matches index i in
     * mData.
     */
    List<Point> mPoint = new ArrayList<>();
    //手指滑动偏移
    float scrollOffset;
    /**
     * Fraction of the neighbouring-point distance that is used to place each Bezier control point;
     * 0 would give straight segments.
     */
    float lineSmoothness = 0.2f;

    public DaysForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DaysForecastView(Context context) {
        this(context, null);
    }

    /**
     * Creates every Paint once, so onDraw only changes text size and color and does not allocate
     * paints.
     */
    private void initViews() {
        mContext = getContext();
        //自定义文字样式
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        //图片样式
        imgPaint = new Paint();
        imgPaint.setAntiAlias(true);
        imgPaint.setStyle(Paint.Style.STROKE);
        //画曲线
        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 1));
        curvePaint.setColor(Color.parseColor("#4D9ECEFF"));
        //画顶点
        pointPaint = new Paint();
        pointPaint.setStrokeWidth(4.0f);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setAntiAlias(true);
        //画边框线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#4D9ECEFF"));
        linePaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 1));
    }

    /**
     * 获取到控件的宽和高度
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // Integer division runs first, so a height of 205 gives 20 * 6 = 120, which is 60% of
        // height rounded down to a tenth.
        reportY = (height / 10 * 6);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mData.isEmpty()) {
            //画点
            //初始画的点的x
            int startX = DaysForecastLayout.CHILD_WIDTH / 2 + DeviceUtil.dip2px(mContext, 12);
            int initX = startX;
            mPoint.clear();
            for (int i = 0; i < mData.size(); i++) {
                CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean = mData.get(i);
                //根据aqi值计算点的Y坐标，超过最大值时按最大值计算
                float unitY = getScaleUnit(aqiBean.getValue() > MAXAQI ? MAXAQI : aqiBean.getValue());
                // unitY is measured up from reportY, and the point is then moved down by another
                // 20% of height. With height 200 and unitY 30 this gives 120 - 30 + 40 = 130.
                float pointY = reportY - unitY + (height / 10 * 2);
                Point point = new Point(initX, pointY);
                mPoint.add(point);
                //调整横坐标,如果不是最后一个点,就追加最终点的位置
                if (i != mData.size() - 1) {
                    initX = initX + DaysForecastLayout.CHILD_WIDTH;
                }
            }
            //坐标轴底部留出29dp作为时间显示区域
            int reportCorner = DeviceUtil.dip2px(mContext, 29);
            //画坐标线
            onDrawLine(canvas, DeviceUtil.dip2px(mContext, 12), 1, DeviceUtil.dip2px(mContext, 12), height - reportCorner);
            onDrawLine(canvas, DeviceUtil.dip2px(mContext, 12), 1, width - DeviceUtil.dip2px(mContext, 12), 1);
            onDrawLine(canvas, width - DeviceUtil.dip2px(mContext, 12), 1, width - DeviceUtil.dip2px(mContext, 12), height - reportCorner);
            onDrawLine(canvas, DeviceUtil.dip2px(mContext, 12), height - reportCorner, width - DeviceUtil.dip2px(mContext, 12), height - reportCorner);
            //画线,根据集合中集合的值
            onDrawBezier(canvas, mPoint);
            //画点
            onDrawPoint(canvas, mPoint);
            // Counts midnights already seen, so the first "00:00" reads as tomorrow and every
            // later one as the day after tomorrow.
            int flag = 0;
            for (int i = 0; i < mPoint.size(); i++) {
                String showTitle = "";
                Point point = mPoint.get(i);
                showTitle = DateUtils.formatDateHHmm(DateUtils.parseDateYYYYMMDDHHmm(mData.get(i).getDatetime()));
                //处理跨天的日期，变化为明天/后天
                if (showTitle.equals("00:00")) {
                    if (flag == 0) {
                        showTitle = mContext.getResources().getString(R.string.tomorrow);
                    } else {
                        showTitle = mContext.getResources().getString(R.string.afterTomorrow);
                    }
                    flag++;
                }
                // Labels are centred on each point's x and placed halfway down the 29dp strip
                // under the frame.
                onDrawText(canvas, point.getX(), height - reportCorner / 2, DeviceUtil.sp2px(mContext, 12), showTitle, "#FFFFFF");
            }
            //画气泡信息
            //获取信息时的index
            double index = scrollOffset * DeviceUtil.getScreenWidth(mContext) / (DeviceUtil.getScreenWidth(mContext) / mData.size());
            //获取信息时的index 防止超过item数量
            int scrollIndex = (int) index >= mData.size() ? (mData.size() - 1) : (int) index;
            //防止超过集合个数
            int nextIndex = ((scrollIndex + 1) >= mData.size()) ? (mData.size() - 1) : (scrollIndex + 1);
            //当前的点节点
            Point nowPoint = mPoint.get(scrollIndex);
            //下一个点节点
            Point nextPoint = mPoint.get(nextIndex);
            //气泡的x坐标
            float initXByIndex = startX + ((mPoint.get(mPoint.size() - 1).getX() - mPoint.get(0).getX()) * (scrollOffset));
            // If the bubble would pass the last point minus the 12dp margin, it snaps to the x of
            // the selected point.
            if (initXByIndex > initX - DeviceUtil.dip2px(mContext, 12)) {
                initXByIndex = mPoint.get(scrollIndex).getX();
            }
            // Linear interpolation of y between the current and next point, based on how far x has
            // moved through one CHILD_WIDTH, then raised 6dp. On the last point nextPoint equals
            // nowPoint, so y stays flat.
            float initYByIndex = (((initXByIndex - nowPoint.getX()) / DaysForecastLayout.CHILD_WIDTH) * (nextPoint.getY() - nowPoint.getY())) + nowPoint.getY() - DeviceUtil.dip2px(mContext, 6);
            //本张图片用来绘制整个气泡背景
            Bitmap bmp = BitmapUtil.getBmp2Res(getContext(), R.drawable.scroll_days_forecast);
            //用来获取内层颜色
            CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean mAqiBean = mData.get(scrollIndex);
            //单纯用来显示文字与图片的背景
            Bitmap bmpChild = BitmapUtil.getBmp2Res(getContext(), AqiUtils.getImgBg((int) mAqiBean.getValue()));
            String mShowTitle = String.valueOf((int) mAqiBean.getValue());
            //气泡背景的纵向中心
            float bgY = initYByIndex - bmp.getHeight() / 2;
            // The outer bubble is stretched to fit left padding, the badge, a gap and the width of
            // the value text, and it keeps the height of the source bitmap.
            onDrawBmp(canvas, initXByIndex, bgY, DeviceUtil.dip2px(mContext, 5) + bmpChild.getWidth() + DeviceUtil.dip2px(mContext, 10) + DeviceUtil.getTextWidth(mContext, mShowTitle, 12), bmp.getHeight(), bmp);
            onDrawBmp(canvas, initXByIndex - bmp.getWidth() / 4 + DeviceUtil.dip2px(mContext, 3), bgY - bmp.getHeight() / 8 + DeviceUtil.sp2px(mContext, 1), bmpChild.getWidth(), bmpChild.getHeight(), bmpChild);
            onDrawText(canvas, (bmp.getWidth() / 8) + initXByIndex + DeviceUtil.dip2px(mContext, 8), bgY, DeviceUtil.sp2px(mContext, 12), mShowTitle, "#FFFFFF");
        }
    }

    /**
     * 画文字
     *
     * @param canvas
     * @param x
     * @param y
     * @param size
     * @param txt
     * @param color
     */
    private void onDrawText(Canvas canvas, float x, float y, float size, String txt, String color) {
        // The color is parsed on every call, so color must be a string that Color.parseColor
        // accepts.
        textPaint.setTextSize(size);
        textPaint.setColor(Color.parseColor(color));
        canvas.drawText(txt, x, y, textPaint);
        canvas.save();
    }


    /**
     * 画点
     *
     * @param canvas
     * @param mPoints
     */
    private void onDrawPoint(Canvas canvas, List<Point> mPoints) {
        for (Point point : mPoints) {
            // The radius of 10 is in raw pixels, not dp, so the dots look smaller on denser
            // screens.
            canvas.drawCircle(point.getX(), point.getY(), 10, pointPaint);
            canvas.save();
        }


    }

    /**
     * 画线
     *
     * @param canvas
     */
    private void onDrawLine(Canvas canvas, float x, float y, float x1, float y1) {
        canvas.drawLine(x, y, x1, y1, linePaint);
        canvas.save();
    }

    private void onDrawBmp(Canvas canvas, float x, float y, int bmpWidth, int bmpheight, Bitmap bmp) {
        // The bitmap is first scaled to bmpWidth x bmpheight, so src covers all of it. dest
        // centres that rectangle on (x, y), with integer halving.
        Rect src = new Rect(0, 0, bmpWidth, bmpheight);
        Rect dest = new Rect((int) (x - (bmpWidth / 2)), (int) (y - (bmpheight / 2)), (int) (bmpWidth / 2 + x), (int) (bmpheight / 2 + y));
        canvas.drawBitmap(BitmapUtil.createScaleBitmap(bmp, bmpWidth, bmpheight), src, dest, imgPaint);
        canvas.save();
    }

    /**
     * 贝塞尔曲线
     *
     * @param canvas
     * @param mPoints
     */
    private void onDrawBezier(Canvas canvas, List<Point> mPoints) {
        //计算曲线
        Path mPath = new Path();
        Path mAssistPath = new Path();
        // The NaN values mark slots that are not filled yet. Each loop pass fills the missing ones
        // from the list and shifts the window one point along at the end.
        float prePreviousPointX = Float.NaN;
        float prePreviousPointY = Float.NaN;
        float previousPointX = Float.NaN;
        float previousPointY = Float.NaN;
        float currentPointX = Float.NaN;
        float currentPointY = Float.NaN;
        float endPointX;
        float endPointY;
        int lineSize = mPoints.size();
        for (int valueIndex = 0; valueIndex < lineSize; valueIndex++) {
            // 没有当前点时，取当前下标的点
            if (Float.isNaN(currentPointX)) {
                Point point = mPoints.get(valueIndex);
                currentPointX = point.getX();
                currentPointY = point.getY();
            }
            // 没有前一个点时，取前一个下标的点
            if (Float.isNaN(previousPointX)) {
                //是否第一个点
                if (valueIndex > 0) {
                    Point point = mPoints.get(valueIndex - 1);
                    previousPointX = point.getX();
                    previousPointY = point.getY();
                } else {
                    // 是的，前一个点置为和关键控制点一样
                    previousPointX = currentPointX;
                    previousPointY = currentPointY;
                }
            }
            //是否第二个点
            if (Float.isNaN(prePreviousPointX)) {
                if (valueIndex > 1) {
                    Point point = mPoints.get(valueIndex - 2);
                    prePreviousPointX = point.getX();
                    prePreviousPointY = point.getY();
                } else {
                    // 是的，前两个个点置为和关键控制点一样
                    prePreviousPointX = previousPointX;
                    prePreviousPointY = previousPointY;
                }
            }
            // 重新更新下一个点的位置并记录
            if (valueIndex < lineSize - 1) {
                Point point = mPoints.get(valueIndex + 1);
                endPointX = point.getX();
                endPointY = point.getY();
            } else {
                endPointX = currentPointX;
                endPointY = currentPointY;
            }
            // 移动到起始点
            if (valueIndex == 0) {
                mPath.moveTo(currentPointX, currentPointY);
                mAssistPath.moveTo(currentPointX, currentPointY);
            } else {
                // 根据前后点的差值计算两个控制点
                float firstDiffX = (currentPointX - prePreviousPointX);
                float firstDiffY = (currentPointY - prePreviousPointY);
                float secondDiffX = (endPointX - previousPointX);
                float secondDiffY = (endPointY - previousPointY);
                // 第一个作用点
                float firstControlPointX = previousPointX + (lineSmoothness * firstDiffX);
                float firstControlPointY = previousPointY + (lineSmoothness * firstDiffY);
                // 第二个作用点
                float secondControlPointX = currentPointX - (lineSmoothness * secondDiffX);
                float secondControlPointY = currentPointY - (lineSmoothness * secondDiffY);
                //画出曲线
                mPath.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX, secondControlPointY, currentPointX, currentPointY);
            }
            // 更新值, 从左到右共 n 个点（n>2）, 含义：prePre = n-2, pre = n-1, c = n, end = n+1
            prePreviousPointX = previousPointX;
            prePreviousPointY = previousPointY;
            previousPointX = currentPointX;
            previousPointY = currentPointY;
            currentPointX = endPointX;
            currentPointY = endPointY;

        }
        //绘制曲线
        PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        float stop = mPathMeasure.getLength();
        Path dst = new Path();
        // The zero-length rLineTo gives dst a starting contour before getSegment appends to it.
        dst.rLineTo(0, 0);
        boolean isSuccess = mPathMeasure.getSegment(0, stop, dst, true);
        if (isSuccess) {
            canvas.drawPath(dst, curvePaint);
            float[] location = new float[2];
            mPathMeasure.getPosTan(stop, location, null);
        }
    }

    /**
     * 根据aqi值计算对应的纵向高度
     *
     * @param aqiValue
     * @return
     */
    private float getScaleUnit(double aqiValue) {
        float lastY = 0;
        float unitY = (float) (reportY / 6 / 50 * aqiValue);
        float initY = (float) (reportY / 6 / 100 * (aqiValue - 200));
        float endY = (float) (reportY / 6 / 200 * (aqiValue - 300));
        lastY = (reportY - DeviceUtil.dip2px(mContext, 20)) / (MAXAQI);
        // Example: AQI 250 gives reportY/6/50 * 250 + reportY/6/100 * 50 = 5*reportY/6 +
        // reportY/12 = 11*reportY/12 before scaling. Negative values go to the last branch.
        if (aqiValue >= 0 && aqiValue <= 200) {
            unitY = unitY * lastY;
        } else if (aqiValue > 200 && aqiValue <= 300) {
            unitY = unitY + initY;
            unitY = unitY * lastY;
        } else {
            unitY = unitY + initY + endY;
            unitY = unitY * lastY;
        }
        return unitY;
    }

    /**
     * 手指滑动时，绘制板块的触发方法
     *
     * @param scrollOffSet
     */
    public void updateScrollOffSet(float scrollOffSet) {
        // Does not call invalidate; the caller must trigger a redraw for the bubble to move.
        this.scrollOffset = scrollOffSet;
    }

    /**
     * 数据更新方法
     */
    public void updateData(List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> list) {
        // The old data is dropped before the copy, so an empty list clears the chart, and onDraw
        // then draws nothing.
        mData.clear();
        if (!list.isEmpty()) {
            mData.addAll(list);
        }
        invalidate();
    }
}
