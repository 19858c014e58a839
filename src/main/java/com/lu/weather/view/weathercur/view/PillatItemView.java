/*
 * Draws a horizontal multi-day forecast as one custom view, with one equal-width column per day.
 * Each column stacks the weekday, date, day icon and text, a dot for the day's high and low, then
 * the night icon, wind and an optional air-quality pill, with thin dividers between columns.
 * update copies the list and invalidates. Each onDraw pass rebuilds the high and low point lists
 * and their dimming maps, which onDrawBezier and onDrawPoint then read to draw two smoothed curves
 * and their dots. Positions derive from the width and height cached in onSizeChanged.
 */
package com.lu.weather.view.weathercur.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lu.feedback.util.BitmapUtil;
import com.lu.utils.DeviceUtil;
import com.lu.weather.view.weathercur.model.PillarDescriptionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PillatItemView extends View{
	private Context mContext;

	private int width;
	private int height;
	/**
	 * Fraction of the neighbouring-point difference used to push Bezier control points away from
	 * each end; 0 would put the control points on the endpoints and give straight segments.
	 */
	private float lineSmoothness = 0.2f;

	private List<PillarDescriptionBean> mData = new ArrayList<>();
	private List<PillarDescriptionBean.Point> mMaxPoints = new ArrayList<>();
	private List<PillarDescriptionBean.Point> mMinPoints = new ArrayList<>();
	/**
	 * Maps each point instance to its day's beforeToday flag; because Point compares by identity,
	 * lookups work only with the exact objects stored during the same onDraw.
	 */
	private Map<PillarDescriptionBean.Point, Boolean> mMaxPointsMap= new HashMap<>();
	private Map<PillarDescriptionBean.Point, Boolean> mMinPointsMap= new HashMap<>();

	private Paint textPaint;
	private Paint pointPaint;
	private Paint linePaint;
	private Paint curvePaint;
	private Paint imgPaint;
	private Paint roundRectPaint;

	public PillatItemView(Context context){
		this(context, null);
	}

	public PillatItemView(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews();
	}

	private void initViews(){
		mContext = getContext();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);

		imgPaint = new Paint();
		imgPaint.setAntiAlias(true);
		imgPaint.setStyle(Paint.Style.STROKE);

		curvePaint = new Paint();
		curvePaint.setStyle(Paint.Style.STROKE);
		curvePaint.setAntiAlias(true);
		curvePaint.setStrokeWidth(3);

		pointPaint = new Paint();
		pointPaint.setStrokeWidth(8);
		pointPaint.setStrokeCap(Paint.Cap.ROUND);
		pointPaint.setAntiAlias(true);

		roundRectPaint = new Paint();
		roundRectPaint.setAntiAlias(true);
		roundRectPaint.setStyle(Paint.Style.FILL);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 0.2f));
		linePaint.setColor(Color.parseColor("#33BBE0FF"));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Cached so onDraw lays out against the last reported size; before the first size change
		// both are 0 and every position collapses to the left and top.
		width = getWidth();
		height = getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mData.isEmpty() == false){

			// Cleared on each pass because onDraw appends to these collections; without clearing,
			// points from earlier frames would pile up and be redrawn.
			mMaxPoints.clear();
			mMinPoints.clear();
			mMaxPointsMap.clear();
			mMinPointsMap.clear();

			for (int i = 0; i < mData.size(); i++) {
				PillarDescriptionBean descriptionBean = mData.get(i);
				boolean isBeforeToday = descriptionBean.isBeforeToday();
				String whiteColor = descriptionBean.getTxtColor();
				float eleOffsetinWindowY = 0;
				// Integer division comes first. With width 1080 and 6 days the step is 180, so
				// dividers fall at 180, 360, … and column centres at 90, 270, …. With width 1000
				// the step is 166, leaving 4 px unused on the right.
				int lineLightPointY = width / mData.size() * (i + 1);
				float eleOffsetinWindowX = (float) (width / mData.size() * (i + 0.5));

				// Vertical spacing is given in ten-thousandths of the height and added to a
				// running baseline. At height 1000, the first step is 580*1000/10000 = 58 px.
				eleOffsetinWindowY += getOffset(height * 580 / 10000);
				onDrawText(canvas, eleOffsetinWindowX, eleOffsetinWindowY, DeviceUtil.sp2px(mContext, 14), descriptionBean.getDataTitle(), whiteColor);

				eleOffsetinWindowY += getOffset(height * 483 / 10000);
				onDrawText(canvas, eleOffsetinWindowX, eleOffsetinWindowY, DeviceUtil.sp2px(mContext, 10), descriptionBean.getData(), whiteColor);

				eleOffsetinWindowY += getOffset(height * 628 / 10000);
				onDrawBmp(canvas, (int)eleOffsetinWindowX, (int)eleOffsetinWindowY, height * 676 / 10000, BitmapUtil.getBmp2Res(mContext, descriptionBean.getHightWeatherRes()), isBeforeToday);

				eleOffsetinWindowY += getOffset(height * 821 / 10000);
				onDrawText(canvas, eleOffsetinWindowX, eleOffsetinWindowY, DeviceUtil.sp2px(mContext, 14), descriptionBean.getHightWeather(), whiteColor);
				// Reserves four 3.38% blocks as headroom between the day text and the top of the
				// chart area (4*33 = 132 px at height 1000).
				eleOffsetinWindowY += 4 * getOffset(height * 338 / 10000);

				// 计算气温线的点坐标
				float series = descriptionBean.getWeekMaxWeather() - descriptionBean.getWeekMinWeather();
				// Chart-area height: 62% of what remains below the running y, minus 20.28% of the
				// full height. At height 1000 with y = 382: 618*6200/10000 = 383, and 383 - 202 =
				// 181 px.
				float coordinateY = getOffset((int) (height - eleOffsetinWindowY) * 6200 / 10000) - getOffset(height * 2028 / 10000);
				// Pixels per degree; a zero range gives 0 instead of dividing by zero, and both
				// dots then sit at the chart's bottom edge.
				float halve = series == 0 ? 0 : coordinateY / series;
				// The overall low maps to the bottom (coordinateY + y) and the overall high to the
				// top (y). Take a range of 10..30 with a 181 px chart at y 382: halve is 9.05, so
				// a high of 25 gives 181 - 15*9.05 + 382 = 427.
				int mMaxPointY = (int) ((coordinateY - (descriptionBean.getDayMaxWeather() - descriptionBean.getWeekMinWeather()) * halve) + eleOffsetinWindowY);
				int mMinPointY = (int) ((coordinateY - (descriptionBean.getDayMinWeather() - descriptionBean.getWeekMinWeather()) * halve) + eleOffsetinWindowY);

				PillarDescriptionBean.Point mMaxPoint = new PillarDescriptionBean.Point();
				PillarDescriptionBean.Point mMinPoint = new PillarDescriptionBean.Point();
				mMaxPoint.setX(eleOffsetinWindowX);
				mMaxPoint.setY(mMaxPointY);
				mMinPoint.setX(eleOffsetinWindowX);
				mMinPoint.setY(mMinPointY);
				mMaxPoints.add(mMaxPoint);
				mMinPoints.add(mMinPoint);
				mMaxPointsMap.put(mMaxPoint, isBeforeToday);
				mMinPointsMap.put(mMinPoint, isBeforeToday);

				// The labels use fixed pixel offsets, 20 above the high dot and 60 below the low
				// dot, and do not scale with height.
				onDrawText(canvas, eleOffsetinWindowX, mMaxPointY - 20, DeviceUtil.sp2px(mContext, 16), descriptionBean.getDayMaxWeather() + "°", whiteColor);
				onDrawText(canvas, eleOffsetinWindowX, mMinPointY + 60, DeviceUtil.sp2px(mContext, 16), descriptionBean.getDayMinWeather() + "°", whiteColor);

				// Skips past the whole chart area plus four more 3.38% blocks before the night
				// icon.
				eleOffsetinWindowY += coordinateY + getOffset(height * 338 / 10000) * 4;
				onDrawBmp(canvas, (int)eleOffsetinWindowX, (int)eleOffsetinWindowY, height * 676 / 10000, BitmapUtil.getBmp2Res(mContext, descriptionBean.getLowWeatherRes()), isBeforeToday);

				eleOffsetinWindowY += getOffset(height * 821 / 10000);
				onDrawText(canvas, eleOffsetinWindowX, eleOffsetinWindowY, DeviceUtil.sp2px(mContext, 14), descriptionBean.getLowWeather(), whiteColor);

				eleOffsetinWindowY += getOffset(height * 674 / 10000);
				onDrawText(canvas, eleOffsetinWindowX, eleOffsetinWindowY, DeviceUtil.sp2px(mContext, 14), descriptionBean.getLowWind(), whiteColor);

				eleOffsetinWindowY += getOffset(height * 483 / 10000);
				onDrawText(canvas, eleOffsetinWindowX, eleOffsetinWindowY, DeviceUtil.sp2px(mContext, 10), descriptionBean.getLowWindLevel(), whiteColor);

				// The pill's height is 4.2% of the view height and its width is twice that, since
				// 20/10 = 2.
				int roundHeight = getOffset(height * 420 / 10000);
				int roundWidth = roundHeight * 20 / 10;
				eleOffsetinWindowY += getOffset(height * 580 / 10000);
				// The pill and its text are drawn only when an AQI string was set. The
				// quarter-height shift moves the text baseline a little below the pill's centre.
				if(!TextUtils.isEmpty(descriptionBean.getAqiLevel())){
					onDrawRound(canvas, eleOffsetinWindowX, eleOffsetinWindowY, roundWidth, roundHeight, descriptionBean.getAqiLevelColor());
					eleOffsetinWindowY += roundHeight / 2 / 2;
					onDrawText(canvas, eleOffsetinWindowX, eleOffsetinWindowY, DeviceUtil.sp2px(mContext, 10), descriptionBean.getAqiLevel(), whiteColor);
				}

				// No divider after the last column, so the right edge stays open.
				if(i != mData.size() -1){
					onDrawLine(canvas, lineLightPointY, 0, lineLightPointY, height);
				}
			}

			// 绘制贝塞尔曲线
			onDrawBezier(canvas, "#FFDC4A", mMaxPoints);
			onDrawBezier(canvas, "#83FFFF", mMinPoints);
			onDrawPoint(canvas, mMaxPoints, mMaxPointsMap);
			onDrawPoint(canvas, mMinPoints, mMinPointsMap);
		}
	}

	private void onDrawText(Canvas mCanvas, float x, float y, float fontSize, String txt, String textColor){
		textPaint.setTextSize(fontSize);
		textPaint.setColor(Color.parseColor(textColor));
		mCanvas.drawText(txt, x, y, textPaint);
		mCanvas.save();
	}

	/**
	 * Scales the bitmap to scale×scale and draws it centred on (x, y); alpha 100 dims past days,
	 * and 255 is fully opaque.
	 */
	private void onDrawBmp(Canvas mCanvas, int x, int y, int scale, Bitmap bitmap, boolean isBeforeToday){
		Rect srcRect = new Rect(0, 0, scale, scale);
		Rect destRect = new Rect(x - scale / 2, y - scale / 2, scale / 2 + x, scale / 2 + y);
		imgPaint.setAlpha(isBeforeToday ? 100 : 255);
		mCanvas.drawBitmap(BitmapUtil.createScaleBitmap(bitmap, scale, scale), srcRect, destRect, imgPaint);
		mCanvas.save();
	}

	private void onDrawPoint(Canvas canvas, List<PillarDescriptionBean.Point> points, Map<PillarDescriptionBean.Point, Boolean> maps){
		for(PillarDescriptionBean.Point point : points){
			// Unboxes the stored flag; every point passed in must have been put into maps, which
			// onDraw does for each point it adds.
			boolean isBeforeToday = maps.get(point);
			pointPaint.setColor(Color.parseColor(isBeforeToday ? "#60FFFFFF" : "#FFFFFF"));
			canvas.drawCircle(point.getX(), point.getY(), 10, pointPaint);
			canvas.save();
		}
	}

	private void onDrawLine(Canvas mCanvas, float startX, float startY, float endX, float endY){
		mCanvas.drawLine(startX, startY, endX, endY, linePaint);
		mCanvas.save();
	}

	/**
	 * (x, y) is the centre. A corner radius of h/2 makes the short ends fully round, and w/2 and
	 * h/2 use integer division.
	 */
	private void onDrawRound(Canvas mCanvas, float x, float y, int w, int h, int color){
        RectF rf = new RectF();
        rf.left = x - w / 2;
        rf.top = y - h / 2;
        rf.right = w / 2 + x;
        rf.bottom = h / 2 + y;
        roundRectPaint.setColor(color);
        mCanvas.drawRoundRect(rf, h / 2, h / 2, roundRectPaint);
        mCanvas.save();
    }

	/**
	 * 绘制贝塞尔曲线
	 */
	private void onDrawBezier(Canvas mCanvas, String color, List<PillarDescriptionBean.Point> mPoints){

		Path mPath = new Path();
		Path mAssistPath = new Path();

		// NaN marks "not yet known". Only the first iteration fills current, previous and
		// pre-previous from the list; the shift at the loop's end carries values forward after
		// that.
		float prePreviousPointX = Float.NaN;
		float prePreviousPointY = Float.NaN;
		float previousPointX = Float.NaN;
		float previousPointY = Float.NaN;
		float currentPointX = Float.NaN;
		float currentPointY = Float.NaN;
		float nextPointX;
		float nextPointY;
		final int lineSize = mPoints.size();

		for (int valueIndex = 0; valueIndex < lineSize; ++valueIndex) {
			if (Float.isNaN(currentPointX)) {
				PillarDescriptionBean.Point point = mPoints.get(valueIndex);
				currentPointX = point.getX();
				currentPointY = point.getY();
			}
			if (Float.isNaN(previousPointX)) {
				//是否是第一个点
				if (valueIndex > 0) {
					PillarDescriptionBean.Point point = mPoints.get(valueIndex - 1);
					previousPointX = point.getX();
					previousPointY = point.getY();
				} else {
					//是的话就用当前点表示上一个点
					previousPointX = currentPointX;
					previousPointY = currentPointY;
				}
			}

			if (Float.isNaN(prePreviousPointX)) {
				//是否是前两个点
				if (valueIndex > 1) {
					PillarDescriptionBean.Point point = mPoints.get(valueIndex - 2);
					prePreviousPointX = point.getX();
					prePreviousPointY = point.getY();
				} else {
					//是的话就用当前点表示上上个点
					prePreviousPointX = previousPointX;
					prePreviousPointY = previousPointY;
				}
			}

			// 判断是不是最后一个点了
			if (valueIndex < lineSize - 1) {
				PillarDescriptionBean.Point point = mPoints.get(valueIndex + 1);
				nextPointX = point.getX();
				nextPointY = point.getY();
			} else {
				//是的话就用当前点表示下一个点
				nextPointX = currentPointX;
				nextPointY = currentPointY;
			}

			// Each segment from previous to current uses control points offset along the neighbour
			// differences. For points (90,400), (270,300), (450,350) at index 1, pre-previous and
			// previous are both (90,400), which gives control points (126,380) and (198,310).
			if (valueIndex == 0) {
				// 将Path移动到开始点
				mPath.moveTo(currentPointX, currentPointY);
				mAssistPath.moveTo(currentPointX, currentPointY);
			} else {
				// 求出控制点坐标
				final float firstDiffX = (currentPointX - prePreviousPointX);
				final float firstDiffY = (currentPointY - prePreviousPointY);
				final float secondDiffX = (nextPointX - previousPointX);
				final float secondDiffY = (nextPointY - previousPointY);
				final float firstControlPointX = previousPointX + (lineSmoothness * firstDiffX);
				final float firstControlPointY = previousPointY + (lineSmoothness * firstDiffY);
				final float secondControlPointX = currentPointX - (lineSmoothness * secondDiffX);
				final float secondControlPointY = currentPointY - (lineSmoothness * secondDiffY);
				//画出曲线
				mPath.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX, secondControlPointY,
						currentPointX, currentPointY);
			}

			prePreviousPointX = previousPointX;
			prePreviousPointY = previousPointY;
			previousPointX = currentPointX;
			previousPointY = currentPointY;
			currentPointX = nextPointX;
			currentPointY = nextPointY;
		}

		// Copies the full length of the path into dst and strokes it. With one point the length is
		// 0, getSegment returns false and no curve is drawn.
		PathMeasure mPathMeasure = new PathMeasure(mPath, false);
		Path dst = new Path();
		dst.rLineTo(0, 0);

		curvePaint.setColor(Color.parseColor(color));
		float distance = mPathMeasure.getLength();
		if(mPathMeasure.getSegment(0, distance, dst, true)){
			//截取一部分存入dst中,并使用moveTo保持截取得到的Path第一个点的位置不变
			mCanvas.drawPath(dst, curvePaint);

			float[] pos = new float[2];
			//根据相应角度和路程求出位置信息
			mPathMeasure.getPosTan(distance, pos, null);
		}
	}

	/**
	 * Returns the absolute value of an already computed pixel offset.
	 */
	private int getOffset(int offset){
		return Math.abs(offset);
	}

	/**
	 * A null list is ignored. Otherwise the list itself is copied, but the beans are shared with
	 * the caller, and a redraw is requested.
	 */
	public void update(List<PillarDescriptionBean> data){
		if(data != null){
			mData.clear();
			mData.addAll(data);

			invalidate();
		}
	}
}
