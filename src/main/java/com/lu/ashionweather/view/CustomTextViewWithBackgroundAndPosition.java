/*
 * Draws one line of text on a nine-patch badge, placed across the surface width by a fraction,
 * using a SurfaceView and its own render thread. surfaceCreated starts the thread, surfaceChanged
 * supplies the size that drawContent reads, and surfaceDestroyed stops the thread and waits for it
 * to exit. The thread redraws the current text and position every frame, so setText needs no
 * invalidate. The view's monitor guards the running flag and the frame wait, which
 * surfaceDestroyed wakes with notify.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lu.ashionweather.R;

import app.util.DeviceUtils;

public class CustomTextViewWithBackgroundAndPosition extends SurfaceView implements SurfaceHolder.Callback, Runnable{

    public String text;
    /**
     * Fraction of the free width, surface width minus text width, at which the text starts.
     */
    public float position;

    public Paint textPaint;
    public int surfaceWidth;
    public int surfaceHeight;

    // 点9背景图
    public Bitmap background;
    public SurfaceHolder holder;
    public SurfaceHolder drawingHolder;
    public Thread renderThread;

    /**
     * Replaced during init by initMetrics.
     */
    public int padding = DeviceUtils.dipToPxWithDensity(getContext(), 8);

    public float density;
    public int screenWidth;
    /**
     * Cleared by surfaceDestroyed and onDetachedFromWindow; the render loop reads it under the
     * view's lock.
     */
    public boolean running = true;

    public long frameDuration;
    /**
     * Target frame time in ms; run waits out whatever is left of it after each frame.
     */
    public int frameDelay;
    public long frameStartTime;

    public CustomTextViewWithBackgroundAndPosition(Context context) {
        this(context, null);
    }

    public CustomTextViewWithBackgroundAndPosition(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init(){
        initMetrics();
        background = BitmapFactory.decodeResource(getResources(), R.drawable.air_quality_bg);
        textPaint = new Paint();
        // 抗锯齿
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.white));
        // 填充样式
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 14));

        // 准备渲染
        frameDelay = DeviceUtils.getFrameIntervalMs();

        // Puts the surface above the window, so the pixels each frame clears to transparent show
        // what lies beneath.
        setZOrderOnTop(true);
        holder = getHolder();
        // 注册回调方法
        holder.addCallback(this);
        // 使用带透明通道的像素格式
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * 处理尺寸对齐
     */
    public void initMetrics(){
        density = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenHeight(getContext());
        padding = DeviceUtils.getCachedScaledPx(density, screenWidth, 8);
    }

    /**
     * 屏幕尺寸变化后重新对齐尺寸和字号
     */
    public void refreshLayout(){
        initMetrics();
        textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 14));
    }

    public void setText(float position, String text){
        this.position = position;
        this.text = text;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }

    public final void drawContent(Canvas canvas){
        if (TextUtils.isEmpty(text)) return;

        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // 文本起点 x = (控件宽度 - 文本宽度) * 比例系数
        float rationX =  (surfaceWidth - textWidth) * position;
        // background must be a nine-patch image so that it carries a chunk; setBackgroundBitmap
        // has to supply one too.
        NinePatch np = new NinePatch(background, background.getNinePatchChunk());
        // E.g. width 300, text width 100 and position 0.5 give x = 100; the badge spans from 100 -
        // padding to 200 + padding over the full height.
        np.draw(canvas, new Rect((int) (rationX - padding), 0, (int) (rationX + textWidth  + padding), surfaceHeight));

        // ascent is negative, so this centres the glyphs vertically: height 40, ascent -14 and
        // descent 4 give 20 + 5 = 25.
        float baseline = surfaceHeight / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2;

        canvas.drawText(text, rationX, baseline, textPaint);
    }

    @Override
    public void run() {
        while (running) {
            // The lock is held while a frame is drawn and released only inside wait, so
            // surfaceDestroyed's update lands between frames.
            synchronized (this) {
                if (running) {
                    frameStartTime = System.currentTimeMillis();
                } else {
                    return;
                }

                try {
                    Canvas canvas = drawingHolder.lockCanvas();
                    if (canvas != null) {
                        // Clears the previous frame to transparent before drawing the new one.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawContent(canvas);
                        drawingHolder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                }

                if (running) {
                    frameDuration = System.currentTimeMillis() - frameStartTime;
                } else {
                    return;
                }

                // wait instead of sleep releases the lock and can be cut short by notify; e.g. a
                // 16 ms delay and a 5 ms frame leave an 11 ms wait.
                if (frameDuration < frameDelay) {
                    try {
                        wait(frameDelay - frameDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setBackgroundBitmap(int resBitmap){
        background = BitmapFactory.decodeResource(getResources(), resBitmap);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setTextColor(int color) {
        textPaint.setColor(getResources().getColor(color));
    }

    /**
     * textSize is in dp; refreshLayout resets it to the scaled size of 14.
     */
    public void setTextSize(int textSize){
        textPaint.setTextSize(DeviceUtils.dpToPx(textSize));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 切换为透明格式后开启渲染线程
        this.holder.setFormat(PixelFormat.TRANSPARENT);
        // The render thread locks canvases on this holder.
        drawingHolder = holder;
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Read by drawContent on the render thread for the next frame.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The render thread must be done with the surface before it goes; surfaceCreated starts a
        // new one.
        synchronized (this) {
            running = false;
            notify();
        }
        try {
            // Returns once the loop has exited, so no frame is drawn after the surface is gone.
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
