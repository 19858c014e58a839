/*
 * Renders a time-progress strip on a translucent SurfaceView from its own thread, one frame about
 * every 16 ms. Each frame draws a background and a grid, moves spendTime forward by spinStep while
 * spinning (wrapping at totalSpendTime), reports the position to the seek listener, and then draws
 * the elapsed area with a line at its edge. The surface callbacks drive the thread: creation
 * starts it, a size change records the drawing size, and destruction interrupts and joins it.
 * Touch down and move set spendTime from the X position and stop spinning. spendTime and spinStep
 * are volatile because the UI thread and the render thread both use them.
 */
package com.lu.ashionweather.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.util.DeviceUtils;

public class RadarSeekBar2 extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public final Paint paint;
    public final int lineWidth;
    public int bgColor;
    public int foregroundColor;
    public int progressLineColor;
    public Thread thread;
    public OnSeekListener seekListener;
    public int gridColor;
    public SurfaceHolder holder;
    public int viewWidth;
    public int viewHeight;
    public int gridCount;
    /**
     * Current position, in the same units as totalSpendTime.
     */
    public volatile int spendTime;
    public int totalSpendTime;
    /**
     * Amount added to spendTime each frame; 0 means not spinning.
     */
    public volatile int spinStep;

    public RadarSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lineWidth = DeviceUtils.dpToPx(1);
        // -1 until surfaceChanged supplies a size; both draw methods skip their work until then.
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.gridCount = 2;
        this.spendTime = 0;
        this.totalSpendTime = 3500;
        this.spinStep = 0;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.initSurface();
        this.setZOrderOnTop(true);
        this.setFocusable(true);
    }

    public final void drawGrid(Canvas canvas) {
        if (this.viewWidth != -1 && this.viewHeight != -1) {
            // Clears the buffer first, so the translucent background is not blended over whatever
            // the buffer held before.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawColor(this.bgColor);
            this.paint.setColor(this.gridColor);
            canvas.drawLine(0.0F, 0.0F, (float) this.viewWidth, 0.0F, this.paint);
            canvas.drawLine(0.0F, (float) this.viewHeight, (float) this.viewWidth, (float) this.viewHeight, this.paint);
            // Integer spacing, as in the non-surface variant: width 1001 with 2 columns places
            // lines at 0, 500 and 1000.
            int delta = this.viewWidth / this.gridCount;

            for (int i = 0; i <= this.gridCount; ++i) {
                float x = (float) (delta * i);
                canvas.drawLine(x, 0.0F, x, (float) this.viewHeight, this.paint);
            }

        }
    }

    public final void drawProgress(Canvas canvas) {
        if (this.viewWidth != -1 && this.viewHeight != -1) {
            this.paint.setColor(this.foregroundColor);
            // Width 1000, spendTime 875 and total 3500 give x = 250. The product of the first two
            // terms is integer arithmetic, and the 1.0F turns the division into float.
            float progressX = this.viewWidth * this.spendTime * 1.0F / this.totalSpendTime;
            canvas.drawRect(0.0F, 0.0F, progressX, (float) this.viewHeight, this.paint);
            this.paint.setColor(this.progressLineColor);
            this.paint.setStrokeWidth((float) this.lineWidth);
            canvas.drawLine(progressX, 0.0F, progressX, (float) this.viewHeight, this.paint);
        }
    }

    public final void initSurface() {
        this.holder = this.getHolder();
        this.setZOrderOnTop(true);
        // translucent surface format
        this.holder.setFormat(-3);
        this.holder.addCallback(this);
        this.bgColor = 0x33e0e0e0;
        this.gridColor = 0xffe0e0e0;
        this.foregroundColor = 0x332a79ef;
        this.progressLineColor = 0xff2a79ef;
    }

    public boolean isSpinning() {
        return this.spinStep != 0;
    }

    public void setBackgroundAndGridColor(int bgCol, int gridCol) {
        this.bgColor = bgCol;
        this.gridColor = gridCol;
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
    }

    public void setSeekListener(OnSeekListener listener) {
        this.seekListener = listener;
    }

    public void setSpendTime(int time) {
        this.spendTime = time;
    }

    public void setTotalSpendTime(int time) {
        this.totalSpendTime = time;
    }

    public void startSpin() {
        // 16 per frame matches the 16 ms sleep in run; with a total of 3500, one full sweep takes
        // about 219 frames.
        this.spinStep = 16;
    }

    public void stopSpin() {
        this.spinStep = 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh thread is started each time the surface is created, because the previous one was
        // ended in surfaceDestroyed.
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // SystemClock.sleep does not end early on an interrupt; it keeps the interrupt flag set,
        // so the loop exits at its next check. join then blocks until the thread is gone, so
        // nothing draws after the surface is released.
        this.thread.interrupt();
        try {
            this.thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch consumed.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching seeks and stops spinning: x = 250 on a
        // width of 1000 with total 3500 gives 875.
        if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
            // Only negatives are clamped here; a touch past the right edge yields more than the
            // total, and run clamps that down to the total.
            this.spendTime = Math.max(0, (int) (event.getX() / ((float) this.viewWidth) * 1.0F * ((float) this.totalSpendTime)));
            this.stopSpin();
        }

        // Claims every event, so the move events keep arriving after the down.
        return true;
    }

    @Override
    public void run() {
        try {
            while (!Thread.interrupted()) {
                // lockCanvas can return null, for example when the surface is not ready; that
                // frame is skipped but the loop still sleeps.
                Canvas canvas = this.holder.lockCanvas();
                if (canvas != null) {
                    try {
                        this.drawGrid(canvas);
                        if (this.spinStep != 0) {
                            // The modulo wraps back to the start: 3490 + 16 = 3506 becomes 6 with
                            // a total of 3500.
                            this.spendTime = Math.min(this.totalSpendTime, (this.spendTime + this.spinStep) % this.totalSpendTime);
                        } else {
                            // When not spinning, this clamps a seek past the right edge back to
                            // the total.
                            this.spendTime = Math.min(this.totalSpendTime, this.spendTime);
                        }

                        if (this.seekListener != null) {
                            // Runs on the render thread every frame, even when the position has
                            // not changed.
                            this.seekListener.onSeek(this.spendTime, this.totalSpendTime);
                        }

                        this.drawProgress(canvas);
                    } finally {
                        // The finally block posts the canvas even if drawing or the listener
                        // throws, so the surface is not left locked.
                        this.holder.unlockCanvasAndPost(canvas);
                    }
                }

                SystemClock.sleep(16L);
            }
        } catch (Exception ignored) {
        }
    }

    public interface OnSeekListener {
        void onSeek(int cur, int max);
    }
}
