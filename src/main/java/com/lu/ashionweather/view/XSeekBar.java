/*
 * Draws a horizontal track with a filled progress part and a circular thumb; dragging sideways
 * moves the thumb and reports the new value to an OnProgressChangeListener. progress holds a value
 * in 0..maxProgress until the first measure, when onMeasure converts it to pixels along the
 * measured width. From then on, onDraw, onScroll and setProgress all work in pixels. Every touch
 * event goes to a GestureDetector, and only its onScroll callback changes progress.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lu.ashionweather.R;

import app.util.DeviceUtils;

public class XSeekBar extends View implements GestureDetector.OnGestureListener {
  //背景宽度
  public float barWidth = -1;
  //背景高度
  public float barHeight = -2f;
  //进度条背景圆角半径（实现圆角效果）
  public float barRadius = 10;
  //背景颜色
  public int backgroundColor = -1;
  //进度条颜色
  public int progressColor = Color.BLUE;
  //当前值
  public float progress;
  //最大值
  public float maxProgress;
  //滑块颜色
  public int thumbColor = Color.BLUE;
  //滑块的大小
  public float thumbSize;

  public Paint thumbPaint;
  public Paint progressPaint;
  public Paint backgroundPaint;
  public OnProgressChangeListener progressListener;
  public GestureDetector gestureDetector;

  public XSeekBar(Context context) {
    this(context, null);
  }

  public XSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XSeekBar);
      backgroundColor = array.getColor(0, -1);
      progressColor = array.getColor(3, Color.BLUE);
      progress = array.getFloat(2, 0f);
      maxProgress = array.getFloat(1, 0f);
      thumbColor = array.getColor(4, Color.BLUE);
      array.recycle();
    }

    // Clamped to maxProgress first and then to 0, so with the default maxProgress of 0, progress
    // ends at 0.
    if (progress >= maxProgress) {
      progress = maxProgress;
    }
    if (progress <= 0) {
      progress = 0f;
    }

    thumbSize = DeviceUtils.dipToPxWithDensity(getContext(), 20f);

    backgroundPaint = new Paint();
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setColor(backgroundColor);

    progressPaint = new Paint();
    progressPaint.setStyle(Paint.Style.FILL);
    progressPaint.setAntiAlias(true);
    progressPaint.setColor(progressColor);

    thumbPaint = new Paint();
    thumbPaint.setStyle(Paint.Style.FILL);
    thumbPaint.setAntiAlias(true);
    thumbPaint.setColor(thumbColor);

    gestureDetector = new GestureDetector(getContext(), this);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //控制一下进度条居中
    canvas.translate(0, getHeight() / 4);
    canvas.drawRoundRect(new RectF(0, 0, barWidth, barHeight), barRadius, barRadius,
        backgroundPaint);
    canvas.drawRoundRect(new RectF(0, 0, progress, barHeight), barRadius, barRadius, progressPaint);
    float sum;
    // Thumb centre. At density 3, thumbSize is 60 px and 7 dp is 21 px. On a 500 px bar, progress
    // 20 puts the centre at 30, progress 450 at 500 - 60 - 21 = 419, and progress 200 at 200.
    if (thumbSize / 2 > progress) {//进度小于滑块的一半的时候，让滑块左边缘贴住bar的最左边
      sum = thumbSize / 2;
    } else if (progress + thumbSize >= barWidth) {//大于最大的情况
      sum = barWidth - thumbSize - DeviceUtils.dpToPx(7);
    } else {
      sum = progress;
    }
    canvas.drawCircle(sum, barHeight / 2, thumbSize / 2, thumbPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // -1 marks "not measured yet", so the conversion runs only once. Progress 30 of maxProgress
    // 100 on a 500 px width becomes 150 px; maxProgress must be non-zero here.
    if (barWidth == -1) {
      barWidth = getMeasuredWidth();
      //计算当前进度
      progress = (progress / maxProgress) * barWidth;
    }
    // -2 marks the unset height. The radius is half the 5 dp height, so the bar ends are fully
    // round.
    if (barHeight == -2) {
      barHeight = DeviceUtils.dipToPxWithDensity(getContext(), 5);
      barRadius = DeviceUtils.dipToPxWithDensity(getContext(), 2.5f);
    }
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // Returning true keeps the detector tracking the gesture, so onScroll is delivered.
    return true;
  }

  @Override
  public void onShowPress(MotionEvent e) {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // distanceX is the previous x minus the current x, so subtracting it follows the finger. A
    // step that would leave 0..barWidth is dropped whole, not clamped.
    if (progress - (distanceX) < 0 || progress - distanceX > barWidth) {//超出进度条范围时不处理
      return false;
    }

    progress = progress - distanceX;
    // Converts pixels back to a value: 150 px on a 500 px bar with maxProgress 100 gives 30 and a
    // fraction of 0.3.
    float value = (progress / barWidth) * maxProgress;
    if (progressListener != null) {
      progressListener.onProgressChanged(value, progress / barWidth);
    }
    invalidate();
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  @Override
  public void onLongPress(MotionEvent e) {

  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return true;
  }

  public void setOnScrollListener(OnProgressChangeListener listener) {
    this.progressListener = listener;
  }

  public void setProgress(float progress) {
    if (progress >= maxProgress) {
      progress = maxProgress;
    }
    if (progress <= 0) {
      progress = 0;
    }
    this.progress = progress;
    // Before measurement the clamped value is stored as is for onMeasure to convert; afterwards it
    // is scaled to pixels at once, so 30 of 100 on a 500 px bar gives 150.
    if (barWidth != -1) {
      this.progress = (progress / maxProgress) * barWidth;
    }
    invalidate();
  }

  public interface OnProgressChangeListener {
    void onProgressChanged(float progress, float progressPer);
  }
}
