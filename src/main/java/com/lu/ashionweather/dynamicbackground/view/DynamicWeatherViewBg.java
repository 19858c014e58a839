/*
 * Draws a weather background bitmap on a SurfaceView from its own thread, and cross-fades from the
 * previous bitmap when the weather type changes. setDrawerType decodes the new bitmap on the
 * caller's thread, swaps it in while holding the draw thread's monitor, then notifies that thread.
 * The thread renders a frame about every 16 ms while a fade is running, then parks on isWait until
 * it is notified again. onPause keeps only weak references to the bitmaps; surfaceCreated and
 * onResume restore them through setBitmap, decoding again from the stored types if they were
 * collected.
 */
package com.lu.ashionweather.dynamicbackground.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lu.ashionweather.dynamicbackground.drawer.BaseDrawer;
import com.lu.ashionweather.utils.DynamicViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DynamicWeatherViewBg extends SurfaceView implements
        SurfaceHolder.Callback {
    /**
     * Replaced on every surfaceCreated and cleared on surface destruction or onDestroy; its
     * monitor guards the shared drawing state.
     */
    private DrawThread    thread;
    private BaseDrawer.Type currentType;
    /**
     * Type last shown without a fade in progress; setBitmap decodes it again when the weak
     * previous bitmap was collected.
     */
    private BaseDrawer.Type preType;
    private int mWidth, mHeight;
    /**
     * isWait parks the draw thread after a finished fade; isLooper false makes the thread return
     * at its next check.
     */
    private boolean isWait = false, isLooper = true;
    /**
     * Bitmap being faded out over currentBitmap; null when no fade is pending.
     */
    private Bitmap preBitmap;
    private Bitmap currentBitmap;
    /**
     * Fade progress from 0 to 1 in steps of 0.05 per frame.
     */
    private float preBitmapAlpha = 0f;
    /**
     * The draw thread sleeps while this is false; onPause clears it, and type changes and resume
     * set it.
     */
    private boolean mRunning;
    private WeakReference<Bitmap> preWeakBitmap, currentWeakBitmap;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DynamicWeatherViewBg(final Context context) {
        this(context, null);
    }

    /**
     * 必须实现的构造方法，在布局中使用自定义view
     * 
     * @param context
     * @param attrs
     */
    public DynamicWeatherViewBg(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // 初始化holder对象
        final SurfaceHolder mHolder = getHolder();
        mHolder.addCallback(this);
        // 设置surface的像素格式
        mHolder.setFormat(PixelFormat.RGBA_8888);
        // The same-background groups must exist before any setDrawerType call, because isChangeBg
        // reads them.
        initSameBg();
    }

    private ArrayList<BaseDrawer.Type> rainSameBg;
    private ArrayList<BaseDrawer.Type> snowSameBg;

    /**
     * Builds the rain and snow groups: switching between two types of the same group keeps the
     * current background.
     */
    private void initSameBg() {
        rainSameBg = new ArrayList<>();
        rainSameBg.add(BaseDrawer.Type.RAIN_D_H);
        rainSameBg.add(BaseDrawer.Type.RAIN_D_M);
        rainSameBg.add(BaseDrawer.Type.RAIN_D_L);
        snowSameBg = new ArrayList<>();
        snowSameBg.add(BaseDrawer.Type.SNOW_D_H);
        snowSameBg.add(BaseDrawer.Type.SNOW_D_M);
        snowSameBg.add(BaseDrawer.Type.SNOW_D_L);
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format,
            final int width, final int height) {

    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Resets the loop flags so the new thread runs even after an earlier surfaceDestroyed
        // stopped the old one.
        isLooper = true;
        isWait = false;
        // Without a type the thread would only wait, so drawing starts only when one was set
        // before the surface existed.
        if (currentType != null) {
            mRunning = true;
        }
        if (currentWeakBitmap != null) {
            setBitmap();
        }
        // 启动绘制线程
        thread = new DrawThread();
        thread.mSurface = holder;
        thread.start();
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        try {
            isLooper = false;
            isWait = false;
            mRunning = true;
            if (thread != null) {
                synchronized (thread) {
                    thread.notify();
                }
            }

        } catch (Exception e) {
        }
        thread = null;

    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * Ignores null, an unchanged type and a change within the same rain or snow group; for
     * example, RAIN_D_H to RAIN_D_L returns early and currentType stays RAIN_D_H.
     */
    public void setDrawerType(final BaseDrawer.Type type) {
        if (type == null || currentType == type) {
            return;
        }
        boolean flage = isChangeBg(type);
        if (!flage) {
            return;
        }
        // Decoding happens before the lock is taken, so the draw thread is not blocked while the
        // resource loads.
        final Bitmap newBitmap = getBitmap(type);
        final DrawThread drawThread = thread;
        if (drawThread != null) {
            // The lock can only be taken while the thread is inside wait, never in the middle of a
            // frame, so the bitmaps are swapped between frames.
            synchronized (drawThread) {
                applyType(type, newBitmap);
            }
        } else {
            applyType(type, newBitmap);
        }
        try {
            if (thread != null) {
                synchronized (thread) {
                    thread.notify();
                }
            }
        } catch (Exception e) {
        }
    }

    private void applyType(final BaseDrawer.Type type, final Bitmap bitmap) {
        isWait = false;
        currentType = type;
        mRunning = true;
        // A type set while paused replaces what onPause kept, so resuming does not restore it.
        preWeakBitmap = null;
        currentWeakBitmap = null;

        // The outgoing bitmap becomes the layer that fades out; if nothing was shown yet, the new
        // bitmap appears without a fade.
        if (currentBitmap != null) {
            preBitmap = currentBitmap;
        }
        currentBitmap = bitmap;
    }

    private boolean isChangeBg(final BaseDrawer.Type type) {
        boolean flage = false;
        if (type != null) {
            if (currentType == null) {
                flage = true;
            } else {
                if (rainSameBg.contains(currentType) && rainSameBg.contains(type) ||
                        snowSameBg.contains(currentType) && snowSameBg.contains(type)) {
                    flage = false;
                } else {
                    flage = true;
                }
            }
        }
        return flage;
    }

    private Bitmap getBitmap(final BaseDrawer.Type type) {
        return BitmapFactory.decodeResource(this.getContext().getResources(),
                DynamicViewUtils.getDrawableBgId(type));
    }

    /**
     * Runs only on the draw thread with its monitor held, and currentType is non-null there
     * because of the wait loop in run. Both bitmaps are stretched to the view size from
     * onSizeChanged.
     */
    private void drawBackground(final Canvas canvas) {
        // Decodes lazily when no bitmap is held yet.
        if (currentBitmap == null) {// 第一次
            currentBitmap = getBitmap(currentType);
        }
        if (currentBitmap != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(currentBitmap, new Rect(0, 0, currentBitmap.getWidth(),
                    currentBitmap.getHeight()), new Rect(0, 0, mWidth, mHeight), paint);
            if (preBitmap != null) {
                isWait = false;
                // The old bitmap is drawn over the new one with decreasing opacity; for example,
                // at progress 0.5 the alpha is (int)(0.5 × 255) = 127.
                paint.setAlpha((int) ((1.0f - preBitmapAlpha) * 255));
                canvas.drawBitmap(
                        preBitmap, new Rect(0, 0, preBitmap.getWidth(), preBitmap.getHeight()),
                        new Rect(0, 0, mWidth, mHeight), paint);
            }
            // With no fade left, the thread is parked after this frame and the current type is
            // recorded for later decoding.
            if (preBitmap == null) {
                paint.setAlpha(255);
                isWait = true;
                preType = currentType;
            } else {
                preBitmapAlpha += 0.05f;
            }
            // After about 20 frames the fade ends: the progress resets and the old bitmap is
            // dropped.
            if (preBitmapAlpha >= 1.0f) {
                preBitmapAlpha = 0;
                if (preBitmap != null && preBitmap.isRecycled()) {
                    preBitmap.recycle();
                }
                preBitmap = null;
            }
        }

    }

    private class DrawThread extends Thread {
        // 声明surface属性
        SurfaceHolder mSurface;

        // 开始时间
        long          startTime;
        // 绘制时间
        long          drawTime;

        @Override
        public void run() { // 重写run()方法
            while (isLooper) {// 死循环的条件
                // 由于该方法会被执行多次，为了不出现线程派发问题，我们将内部操作添加到同步代码块里
                synchronized (this) {
                    // Sleeps until there is a type and the view is not paused; other threads set
                    // mRunning true before notifying to leave this loop.
                    while (currentType == null || !mRunning) {
                        try {
                            wait();
                        } catch (Exception e) {
                        }
                    }
                    if (!isLooper) {
                        return;
                    }
                    // ---------------------清理画布---------------------
                    // 检索时间
                    startTime = System.currentTimeMillis();
                    // 为了能在同一时间画多个图，唯一解决的办法，就是将所有需要画的内容添加到同一个画布中
                    Canvas c = mSurface.lockCanvas();
                    if (c != null) {
                        // 通过PorterDuff.Mode.CLEAR属性，我们可以清除每次绘制的残影
                        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawBackground(c);
                        // 释放画布锁，将绘制内容提交到surface上
                        mSurface.unlockCanvasAndPost(c);
                    }
                    // ---------------------控制绘制时间---------------------
                    // 由于整个绘制过程的时间过短，为了不让动画过快，我们需要给绘制时间加上个休眠时间，
                    // 具体的休眠时间我们可以根据我们实际需要的动画速度进行调整。
                    // 一般正常情况下帧率控制在16左右就是我们能感觉到的最流畅的体验了。
                    while (isWait) {
                        try {
                            wait();
                        } catch (Exception e) {
                        }
                    }
                    if (!isLooper) {
                        return;
                    }
                    // 绘制时间drawTime
                    drawTime = System.currentTimeMillis() - startTime;
                    // 规定如果整个过程的时间小于16，那么我们就休眠差值时间
                    // 并且经过16毫秒的绘制，我们的帧率已经达到人眼可接受的标准
                    // 如果有需要，我们可以将帧率控制的更低
                    if (drawTime < 16) {
                        try {
                            // Waiting on the monitor instead of sleeping releases the lock, so
                            // setDrawerType can apply a type during the frame delay.
                            wait(16 - drawTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    }

    public void onPause() {
        // Does nothing when no surface thread exists. Otherwise it holds the monitor so the thread
        // is not drawing while the bitmaps are released.
        if (thread != null) {
            synchronized (thread) {
                mRunning = false;
                if (currentBitmap != null) {
                    currentWeakBitmap = new WeakReference<>(currentBitmap);
                    if (currentBitmap.isRecycled()) {
                        currentBitmap.recycle();
                    }
                    currentBitmap = null;
                }
                if (preBitmap != null) {
                    preWeakBitmap = new WeakReference<>(preBitmap);
                    if (preBitmap.isRecycled()) {
                        preBitmap.recycle();
                    }
                    preBitmap = null;
                }
            }
        }

    }


    public void onResume() {
        // Acts only if onPause saved a bitmap and no type has been applied since, because
        // applyType clears the weak references.
        if (currentWeakBitmap != null) {
            setBitmap();
            mRunning = true;
            isWait = false;
            try {
                if (thread != null) {
                    synchronized (thread) {
                        thread.notify();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Restores each weakly held bitmap once and then clears its reference. If the garbage
     * collector has reclaimed it, the bitmap is decoded again from preType or currentType.
     */
    private void setBitmap() {
        if (preWeakBitmap != null) {
            preBitmap = preWeakBitmap.get();
            if (preBitmap == null) {
                preBitmap = getBitmap(preType);
            }
            preWeakBitmap = null;
        }
        if (currentWeakBitmap != null) {
            currentBitmap = currentWeakBitmap.get();
            if (currentBitmap == null) {
                currentBitmap = getBitmap(currentType);
            }
            currentWeakBitmap = null;
        }
    }


    public void onDestroy() {
        // Shuts the thread down the same way surfaceDestroyed does, then drops the group lists,
        // the paint and both bitmaps.
        isLooper = false;
        mRunning = true;
        try {
            if (thread != null) {
                synchronized (thread) {
                    isWait = false;
                    thread.notify();
                }
            }
        } catch (Exception e) {
        }
        thread = null;
        if (currentBitmap != null && currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        if (preBitmap != null && preBitmap.isRecycled()) {
            preBitmap.recycle();
        }
        if (rainSameBg != null) {
            rainSameBg.clear();
            rainSameBg = null;
        }
        if (snowSameBg != null) {
            snowSameBg.clear();
            snowSameBg = null;
        }
        paint = null;
        preBitmap = null;
        currentBitmap = null;
    }

}
