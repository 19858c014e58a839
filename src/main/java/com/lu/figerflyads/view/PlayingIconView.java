/*
 * Draws a rounded, filled label that holds a text string and a row of small vertical bars whose
 * heights keep changing. The constructor reads default sizes, then XML attributes, then seeds ten
 * flat heights. Attaching or becoming visible submits a loop to a single-thread executor: each
 * pass pushes a random height to the front, sleeps `updateSpeed` ms and requests a redraw.
 * `onDraw` centres text and bars and draws the first `lineNum` heights. The height list is shared
 * across threads, guarded by the view's monitor; detaching stops the loop and shuts the executor
 * down.
 */
package com.lu.figerflyads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.figerflyads.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.DeviceUtils;

public class PlayingIconView extends View {

    /**
     * Ten entries, so the height list always holds ten values; height is in units of `lineWidth`,
     * so 2 gives a bar two line widths tall.
     */
    public static final int[] defaultHeights = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
    public int paddingLeft;
    public int paddingRight;
    public float lineWidth;
    public float lineNum;
    public float textSize;
    public int textColor;
    public Paint textPaint;
    public String text = "直播中";
    public int backgroundColor;
    public RectF barRect;
    /**
     * A single worker thread runs the update loop, and a second submitted task waits in its queue
     * until the running loop exits.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Paint linePaint;
    public Paint backgroundPaint;
    public Context context;
    public int lineColor;
    public int viewWidth;
    public int viewHeight;
    public int textGap;
    public boolean rectOnLeft = true;//方块默认在左边
    public float randomValue;
    public boolean autoJump = true;

    public PlayingIconView(Context context) {
        this(context, null);
    }

    /**
     * Newest height sits at index 0, and bar i is drawn from index i.
     */
    public LinkedList<Integer> heights = new LinkedList<>();

    public PlayingIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before reading attributes, because those reads fall back to the sizes computed
        // here.
        initDimensions();
        initFromAttributes(attrs, context);

        //第一页全部是2
        fillHeights(heights, defaultHeights);

        updateTask = new IconUpdateTask();
    }

    public final void initDimensions() {
        // All defaults are converted from dp or sp to pixels for the current density.
        lineWidth = DeviceUtils.dipToPxWithDensity(getContext(), 2);
        textSize = DeviceUtils.spToPxWithDensity(getContext(), 12);
        paddingLeft = DeviceUtils.dipToPxWithDensity(getContext(), 4);
        paddingRight = DeviceUtils.dipToPxWithDensity(getContext(), 4);
        textGap = DeviceUtils.dipToPxWithDensity(getContext(), 4);
    }

    public final void initFromAttributes(AttributeSet attrs, Context context) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayingIconView);
        lineColor = ta.getColor(R.styleable.PlayingIconView_iconLineColor, context.getResources().getColor(R.color.white));
        lineWidth = ta.getDimension(R.styleable.PlayingIconView_iconLineWidth, lineWidth);
        // Number of bars drawn, 3 by default; it bounds the draw loop and scales the bar area's
        // width.
        lineNum = ta.getInt(R.styleable.PlayingIconView_iconLineNum, 3);

        textSize = ta.getDimension(R.styleable.PlayingIconView_iconTextSize, textSize);
        textColor = ta.getColor(R.styleable.PlayingIconView_iconTextColor, context.getResources().getColor(R.color.white));
        rectOnLeft = ta.getBoolean(R.styleable.PlayingIconView_rectLeft, true);

        // Delay in milliseconds between animation frames, 200 by default.
        updateSpeed = ta.getColor(R.styleable.PlayingIconView_lineUpdateSpeed, 200);

        backgroundColor = ta.getColor(R.styleable.PlayingIconView_iconBackgroundColor, context.getResources().getColor(R.color.red));

        ta.recycle();

        // Paints are built only after every attribute is read, so they use the final colours and
        // sizes.
        this.context = getContext();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        // Centre alignment makes the x passed to `drawText` the text's midpoint.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(backgroundColor);

        barRect = new RectF();
    }

    /**
     * Clearing first replaces the contents instead of appending to them.
     */
    public final void fillHeights(List<Integer> list, int[] heights) {
        list.clear();
        for (int h : heights) {
            list.add(h);
        }
    }

    /**
     * Synchronized on the view, like `onDraw`, so a frame never sees the list between the add and
     * the remove.
     */
    public final synchronized void pushRandomHeight() {
        try {
            Random random = new Random();
            randomValue = random.nextInt(3);//产生0-2的随机数
            // Works out to the random value plus 2; for example 1 gives round(2 * 1 / 2.0) + 2 =
            // 3, so heights fall in 2 to 4.
            float realHeight = Math.round(2 * randomValue / 2.0F) + 2;//根据随机数计算高度，2-4
            heights.add(0, (int) realHeight);
            // Dropping the oldest value keeps the list at ten entries.
            heights.removeLast();
        } catch (Exception e) {
        }
    }

    public final void drawBackgroundRect(Canvas canvas, float left, int top, float right, int bottom) {
        backgroundPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 0.5f));
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4), backgroundPaint);
        canvas.save();
    }

    public boolean running = false;
    public Runnable updateTask;

    /**
     * `running` is set before submitting, so the loop does not exit on its first check; an
     * executor shut down on detach is replaced here.
     */
    public synchronized void startAnimation() {
        try {
            running = true;
            if (executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.execute(updateTask);
        } catch (Exception e) {
        }
    }

    /**
     * The worker sees `running` false at its next check and ends after its current sleep; heights
     * return to flat for the redraw.
     */
    public synchronized void stopAnimation() {
        try {
            running = false;
            heights.clear();
            fillHeights(heights, defaultHeights);
            postInvalidate();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoJump) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        // Shutdown comes after `running` is cleared, so the current loop can finish and no new
        // work is accepted.
        executor.shutdown();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            viewWidth = getWidth();
            viewHeight = getHeight();

            float textWidth = textPaint.measureText(text);
            // Each bar takes one line width plus an equal gap; 3 bars at 4 px take 24 px.
            float lineTotalWidth = 2 * lineWidth * lineNum;
            float contentWidth = paddingLeft + textWidth + textGap + lineTotalWidth + paddingRight;//文字+方块+左右间隔

            // Splits leftover width equally on both sides; this goes negative when content is
            // wider than the view.
            float contentLeft = (viewWidth - contentWidth) / 2;//内容左边距

            drawBackgroundRect(canvas, 0, 0, viewWidth, viewHeight);//绘制背景

            //绘制文字
            if (rectOnLeft) {//方块在左边
                // Ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
                // vertical centre on the view's centre.
                canvas.drawText(text, contentLeft + paddingLeft + lineTotalWidth + textGap + textWidth / 2, viewHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            } else {//方块在右边
                canvas.drawText(text, contentLeft + paddingLeft + textGap + textWidth / 2, viewHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }

            //坐标轴建在文字左边
            float startX = contentLeft + paddingLeft;
            float lineMaxY = viewHeight;
            for (int i = 0; i < lineNum; i++) {
                if (rectOnLeft) {//方块在左边
                    //根据高度计算矩形的位置
                    barRect.left = startX + lineWidth * (2 * i + 1);
                    // The bar is h × lineWidth tall and centred on the middle; h = 3 with 4 px
                    // lines spans mid−6 to mid+6.
                    barRect.top = (lineMaxY / 2) - heights.get(i) * lineWidth / 2;
                    barRect.right = startX + lineWidth * (2 * i + 2);
                    barRect.bottom = (lineMaxY / 2) + heights.get(i) * lineWidth / 2;
                } else {
                    //根据高度计算矩形的位置
                    barRect.left = startX + textWidth + textGap + lineWidth * (2 * i + 1);
                    barRect.top = (lineMaxY / 2) - lineWidth * (heights.get(i)) / 2;
                    barRect.right = startX + textWidth + textGap + lineWidth * (2 * i + 2);
                    barRect.bottom = (lineMaxY / 2) + lineWidth * (heights.get(i)) / 2;
                }
                // Corner radius is a fixed 6 px, not scaled by density.
                canvas.drawRoundRect(barRect, 6, 6, linePaint);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Showing restarts the loop only when automatic animation is on; any other visibility
        // stops it.
        if (visibility == VISIBLE) {
            if (autoJump) {
                startAnimation();
            }
        } else {
            stopAnimation();
        }
    }

    public void setAutoJump(boolean autoJump) {
        this.autoJump = autoJump;
    }

    public synchronized void setText(String text) {
        this.text = text;
        // `postInvalidate` lets this be called off the UI thread.
        postInvalidate();
    }

    public synchronized void setTextSize(int textSize) {
        try {
            this.textSize = (float) textSize;
            // The paint must change too, since `onDraw` measures and draws through it; the value
            // is taken as pixels.
            this.textPaint.setTextSize((float) textSize);
            this.postInvalidate();
        } catch (Exception e) {
        }
    }

    public int updateSpeed;

    public void setUpdateSpeed(int updateSpeed) {
        this.updateSpeed = updateSpeed;
    }

    public class IconUpdateTask implements Runnable {
        @Override
        public void run() {
            // `running` is re-read on every pass, which is how `stopAnimation` ends the loop.
            while (running) {
                advanceFrame(PlayingIconView.this);
                try {
                    Thread.sleep(getUpdateSpeed(PlayingIconView.this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Posted from the worker thread, so the redraw runs later on the UI thread.
                postInvalidate();
            }
        }
    }

    public static void advanceFrame(PlayingIconView icon) {
        icon.pushRandomHeight();
    }

    public static int getUpdateSpeed(PlayingIconView icon) {
        return icon.updateSpeed;
    }
}
