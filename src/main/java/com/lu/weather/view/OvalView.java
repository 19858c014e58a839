/*
 * Draws a filled circle centered in the view and, while the view is selected, a 1 dp ring around
 * it. The fill color, ring color and the gap between them come from the OvalView styleable
 * attributes at indexes 0, 1 and 2. onMeasure sizes the circle to fit, and setSelected redraws so
 * the ring toggles at once.
 */
package com.lu.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.MyApplication;

public class OvalView extends View {

	Paint mOvalPaint;
	Paint mSelectedPaint;

	int radius = 0;
	int dimensionWdith = DeviceUtil.dip2px(MyApplication.getApplication(), 5f);
	
	public OvalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mOvalPaint = new Paint();
		mOvalPaint.setAntiAlias(true);
		mOvalPaint.setStyle(Paint.Style.FILL);
		mSelectedPaint = new Paint();
		mSelectedPaint.setAntiAlias(true);
		mSelectedPaint.setStyle(Paint.Style.STROKE);
		mSelectedPaint.setStrokeWidth(DeviceUtil.dip2px(getContext(), 1f));
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.OvalView);
			// Integer.MAX_VALUE marks an unset attribute. A color reference sets the color through
			// its resource id, and a direct color, checked second, overrides it.
			int maxInt = Integer.MAX_VALUE;
			int redId = ta.getResourceId(0, maxInt);
			int red = ta.getColor(0, maxInt);
			if (maxInt != redId) {
				mOvalPaint.setColor(getResources().getColor(redId));
			}
			if (maxInt != red) {
				mOvalPaint.setColor(red);
			}
			
			redId = ta.getResourceId(1, maxInt);
			red = ta.getColor(1, maxInt);
			if (maxInt != redId) {
				mSelectedPaint.setColor(getResources().getColor(redId));
			}
			if (maxInt != red) {
				mSelectedPaint.setColor(red);
			}
			
			// If attributes are present but this one is unset, the gap keeps the 5 dp default
			// above.
			dimensionWdith = (int) ta.getDimension(2, dimensionWdith);
			
			ta.recycle();
		}
	}
	
	public OvalView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthS = MeasureSpec.getSize(widthMeasureSpec);
		int heightS = MeasureSpec.getSize(heightMeasureSpec);
		// Example: a 40 by 30 px spec with a 10 px gap gives radius 30/2 - 10 = 5.
		radius = Math.min(widthS, heightS)/2 - dimensionWdith;
	}

	// 重写onDraw方法  
	@Override
	protected void onDraw(Canvas canvas) {  
	    super.onDraw(canvas);  
	    
	    // 画一个实心圆形  
	    canvas.drawCircle(getWidth()/2, getHeight()/2, radius, mOvalPaint);
	    
	    if (isSelected()) {
	    	// The ring radius is the fill radius plus the gap minus 1, here 5 + 10 - 1 = 14, just
	    	// inside the half-size of 15.
	    	canvas.drawCircle(getWidth()/2, getHeight()/2, 
	    			radius +dimensionWdith -1, mSelectedPaint);
		}
	}
	
	public int getOvalColor(){
		return mOvalPaint.getColor();
	}
	
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		invalidate();
	}
	
	
	
}
