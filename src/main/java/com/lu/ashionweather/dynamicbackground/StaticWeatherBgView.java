/*
 * Draws the static weather image on a SurfaceView from a separate RenderThread and cross-fades
 * from the previous image when the background changes. setBackground decodes the new bitmap, moves
 * the shown one to previousBitmap and wakes the thread. The thread then redraws at most about
 * every 16 ms while previousBitmap fades out, and sets paused once a frame is drawn without it.
 * The running, paused and needsRedraw flags, plus wait and notify on the RenderThread object, hand
 * work between the threads. A text-size change to or from MAX re-decodes the current bitmap.
 */
package com.lu.ashionweather.dynamicbackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwner;

import app.config.AppState;
import app.util.CrashHandler;
import app.util.Logger;
import app.weather.ui.WidgetBitmapUtil;
import app.dynamicbackground.loader.BackgroundLoader;
import app.receiver.ConfigEvents;

/**
 * 动态的天气背景视图。
 */
public class StaticWeatherBgView extends SurfaceView implements SurfaceHolder.Callback {
    public RenderThread renderThread;

    // 绘制部分。
    public BackgroundLoader currentBg;
    public Paint paint;
    public int width, height;

    // 判断字体大小变动用。
    public TextSizeManager.TextSizeType lastTextSize;

    /**
     * Weak slots that restoreCachedBitmaps turns back into strong bitmaps, decoding again when the
     * referent is gone; each slot is set to null once used.
     */
    public WeakReference<Bitmap> currentBitmapRef;
    public Bitmap currentBitmap;

    public WeakReference<Bitmap> previousBitmapRef;
    public Bitmap previousBitmap;

    /**
     * Intensity variants are grouped so needsReload treats a switch within one group as the same
     * scene.
     */
    public ArrayList<WeatherType> rainTypes;
    public ArrayList<WeatherType> snowTypes;

    /**
     * Set only when a frame finishes without a fade; restoreCachedBitmaps decodes previousBitmap
     * from it.
     */
    public BackgroundLoader lastDrawnBg;           // 上一次绘制好的背景。

    public StaticWeatherBgView(Context context) {
        this(context, null);
    }

    public StaticWeatherBgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initWeatherTypes();

        // 还要对这个东西进行初始化。
        if (context instanceof LifecycleOwner) {
            // With a context that is not a LifecycleOwner, text-size changes are not observed.
            bindToActivity((LifecycleOwner) context);
        }
    }

    /**
     * 保证背景图的显示
     */
    public final void restoreCachedBitmaps() {
        // previousBitmap is restored only when a fully drawn background is known to decode from,
        // and currentBitmap only when a current background exists.
        if (previousBitmapRef != null && lastDrawnBg != null) {
            previousBitmap = previousBitmapRef.get();
            if (previousBitmap == null) {
                previousBitmap = decodeBitmap(lastDrawnBg);
            }
            previousBitmapRef = null;
        }
        if (currentBitmapRef != null && currentBg != null) {
            currentBitmap = currentBitmapRef.get();
            if (currentBitmap == null) {
                currentBitmap = decodeBitmap(currentBg);
            }
            currentBitmapRef = null;
        }
    }

    public final void bindToActivity(LifecycleOwner activity) {
        new ConfigEvents(activity).observe(null, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
                checkTextSizeChange();
            }
        });
    }

    /**
     * 检测文字变更情况。
     */
    public final void checkTextSizeChange() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Null until the first decodeBitmap, so there is nothing to reload yet.
        if (lastTextSize == null) {
            return;
        }
        // Only a crossing to or from MAX reloads; a change between two non-MAX sizes keeps the
        // current bitmap.
        if (lastTextSize == TextSizeManager.TextSizeType.MAX) {
            if (TextSizeManager.textSizeType != TextSizeManager.TextSizeType.MAX) {
                reloadOnFontChange();
            }
        } else {
            if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
                reloadOnFontChange();
            }
        }
    }

    public static final float FADE_SPEED = 0.18f;        // 切换时的渐变速度
    public float fadeProgress = 0.0f;        // 动画进度

    /**
     * run holds synchronized(this) while drawing and waiting, and the view's notify calls lock
     * this same thread object, so a notifier blocks until the thread is waiting or between loop
     * passes.
     */
    public class RenderThread extends Thread {
        public SurfaceHolder surfaceHolder;
        public long lastFrameTime;
        public long frameDuration;

        @Override
        public void run() {
            while (running) {
                synchronized (this) {
                    // Sleeps until there is a background and a redraw is wanted, or until running
                    // is cleared.
                    while (running && (!needsRedraw || currentBg == null)) {
                        try {
                            wait();
                        } catch (Exception ex) {
                        }
                    }

                    // 已经退出了，不再继续。
                    if (!running) {
                        break;
                    }

                    // 重新计算一次时间。
                    lastFrameTime = System.currentTimeMillis();
                    boolean result;
                    try {
                        // lockCanvas returns null when no surface is available; the frame is then
                        // skipped but still counted as done.
                        Canvas canvas = surfaceHolder.lockCanvas();
                        if (canvas != null) {
                            try {
                                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                drawStatic(canvas);
                            } finally {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        }
                        result = true;
                    } catch (Exception ex) {
                        Logger.info("静态背景绘制异常" + CrashHandler.getStackTraceText(ex));
                        result = false;
                    }
                    // After a frame: when paused, wait for a notify and check again; when running
                    // is cleared, end the thread; otherwise pad the frame to 16 ms and loop back
                    // to draw again, which is what advances a fade. A failed draw or a failed wait
                    // sets result false, and the loop then resets it to true and runs the same
                    // checks.
                    while (true) {
                        // 绘制完毕，或者要退出了，都需要停下来的。
                        if (result) {
                            if (paused) {
                                try {
                                    wait();         // 静态的，就不进入循环了。
                                } catch (Exception ex) {
                                    result = false;
                                }
                                continue;
                            }
                            if (!running) {
                                // 跳出循环，准备干掉。
                                return;
                            }

                            // Example: a frame that took 5 ms waits another 11 ms, so frames start
                            // at most about 60 times a second.
                            frameDuration = System.currentTimeMillis() - lastFrameTime;

                            // 约60帧的时间。
                            if (frameDuration < 16) {
                                long sps = 16 - frameDuration;
                                try {
                                    wait(sps);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            break;
                        }
                        result = true;
                    }
                }
            }

        }
    }


    public boolean useFallbackImage;       // 是否使用本地默认的图片。
    public boolean readMode;               // 是否是护眼模式。
    public boolean preferSecondary;
    public boolean running = true;         // 主动退出标记。
    public boolean paused = false;          // 休眠标记。
    public boolean needsRedraw;            // 是否需要重新绘制。

    ///////////////////////////////
    // SurfaceView 的管理部分。开始。

    // 开始和停止。

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Every new surface gets a new thread, with flags reset so it draws the current background
        // at once if there is one.
        running = true;
        paused = false;
        if (currentBg != null) {
            needsRedraw = true;
        }

        // 恢复之前释放的图片。
        if (currentBitmapRef != null) {
            restoreCachedBitmaps();
        }

        renderThread = new RenderThread();
        renderThread.surfaceHolder = holder;
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Clearing running and paused, then notifying, lets a thread in either wait wake and
            // return; the thread is then dropped, not joined.
            running = false;
            paused = false;

            needsRedraw = true;

            if (renderThread != null) {
                synchronized (renderThread) {
                    renderThread.notify();
                }
            }
        } catch (Exception ex) {
        }
        renderThread = null;
    }

    // SurfaceView 的管理部分。结束。
    ///////////////////////////////

    public synchronized void setBackground(BackgroundLoader bg, boolean isOpaque) {
        if (bg == null) {
            return;
        }

        // Reloads when the resource-or-file choice flips, the isOpaque flag flips, or a different
        // loader needs a new scene; e.g. a move from one rain intensity to another with the same
        // scene tag keeps the current bitmap.
        boolean fallback = !bg.isReady() || TextUtils.isEmpty(bg.getSceneDataPath());
        if (fallback != useFallbackImage || isOpaque != preferSecondary || ( bg != currentBg && needsReload(bg) )) {
            // Both flags are set before decodeBitmap, which reads them to pick the resource or
            // file and its variant.
            useFallbackImage = fallback;
            preferSecondary = isOpaque;
            currentBg = bg;
            paused = false;
            needsRedraw = true;

            // 拿到之前的图片。
            if (currentBitmap != null) {
                // The shown bitmap becomes the one to fade out; fadeProgress is not reset here, so
                // a change made during a fade continues from the current progress.
                previousBitmap = currentBitmap;
            }
            currentBitmap = decodeBitmap(currentBg);

            // 唤醒绘制线程立即绘制。
            try {
                if (renderThread != null) {
                    synchronized (renderThread) {
                        paused = false;
                        renderThread.notify();
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    public final Bitmap decodeBitmap(BackgroundLoader backgroundLoader) {
        Bitmap bitmap = null;

        // Records the text size of this decode, which checkTextSizeChange compares against later.
        lastTextSize = TextSizeManager.textSizeType;

        // Fallback decodes a bundled resource id, the large-height one when preferSecondary is
        // set. Otherwise it decodes the PNG file, using the alternative path when preferSecondary
        // is set and that path is not empty. Both decodes also get readMode.
        if (useFallbackImage) {
            int id;
            if (preferSecondary) {
                id = backgroundLoader.getHeightLarge();
            } else {
                id = backgroundLoader.getHeightNormal();
            }
            bitmap = WidgetBitmapUtil.decodeResourceCropped(id, BaseApplication.getAppContext(), AppState.cityChanged, AppState.location, readMode);
        } else {
            String path = backgroundLoader.getPngPath();
            if (preferSecondary) {
                if (!TextUtils.isEmpty(backgroundLoader.getPngPathAlt())) {
                    path = backgroundLoader.getPngPathAlt();
                }
            }

            bitmap = WidgetBitmapUtil.decodeFileCropped(path, BaseApplication.getAppContext(), AppState.cityChanged, AppState.location, readMode);
        }
        return bitmap;
    }

    public final void initWeatherTypes() {
        // 降雨的类型
        rainTypes = new ArrayList<>(3);
        rainTypes.add(WeatherType.RAIN_D_H);
        rainTypes.add(WeatherType.RAIN_D_M);
        rainTypes.add(WeatherType.RAIN_D_L);
        snowTypes = new ArrayList<>(3);
        snowTypes.add(WeatherType.SNOW_D_H);
        snowTypes.add(WeatherType.SNOW_D_M);
        snowTypes.add(WeatherType.SNOW_D_L);
    }

    /**
     * 需不需要重新加载？
     */
    public final boolean needsReload(BackgroundLoader loader) {
        if (loader == null) {
            return false;
        }
        if (currentBg == null) {
            return true;
        }

        // A missing current tag counts as a scene change. With equal tags, both loaders in the
        // rain group or both in the snow group means no reload; any other pair of weather types
        // reloads.
        boolean sceneChanged = currentBg.getSceneTag() == null || !currentBg.getSceneTag().equals(loader.getSceneTag());
        if (sceneChanged) {
            return true;
        }
        if (rainTypes.contains(currentBg.getWeatherType()) && rainTypes.contains(loader.getWeatherType())) {
            return false;
        }
        if (snowTypes.contains(currentBg.getWeatherType()) && snowTypes.contains(loader.getWeatherType())) {
            return false;
        }
        return true;
    }

    public final void drawStatic(Canvas canvas) {
        // Decodes lazily, e.g. after releaseCurrentBitmap has cleared the bitmap.
        if (currentBitmap == null) {
            currentBitmap = decodeBitmap(currentBg);
        }
        if (currentBitmap == null) {
            return;
        }

        paint.setAlpha(255);
        // Scales the whole bitmap into the size from onSizeChanged; before layout, width and
        // height are 0 and nothing visible is drawn.
        Rect from = new Rect(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
        Rect to = new Rect(0, 0, width, height);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(currentBitmap, from, to, paint);

        if (previousBitmap != null) {
            paused = false;

            // 在前景渐变动画就需要执行帧绘制。
            int alpha = (int) ((1 - fadeProgress) * 255);
            paint.setAlpha(alpha);
            to = new Rect(0, 0, width, height);
            from = new Rect(0, 0, previousBitmap.getWidth(), previousBitmap.getHeight());
            canvas.drawBitmap(previousBitmap, from, to, paint);
        }

        // 没有前一张图片，不需要渐变动画。
        if (previousBitmap == null) {
            // With no image left to fade, paused stops the thread after this single frame, and
            // lastDrawnBg records the fully shown background.
            paint.setAlpha(255);
            // 静态绘制，执行一次即可。
            paused = true;

            lastDrawnBg = currentBg;
        } else {
            fadeProgress += FADE_SPEED;
        }

        // 渐变动画已经显示完毕了，就需要丢弃前一个了。
        if (fadeProgress >= 1.0f) {
            fadeProgress = 0.0f;
            if (previousBitmap != null) {
                previousBitmap.recycle();
            }
            previousBitmap = null;
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    // 字体变化，需要重新加载图片。
    public final void reloadOnFontChange() {
        try {
            Logger.info("字体变化需要重新加载静态背景图片。");
            // Without a thread nothing draws, so the bitmap is only freed; drawStatic decodes it
            // again once a thread runs.
            if (renderThread == null) {
                // 没有绘制线程时，只释放当前图片。
                releaseCurrentBitmap();
                return;
            }

            // Acts only while the thread is idle after a finished frame; during a fade nothing
            // happens here and the bitmap is left in use.
            if (paused) {
                // 前提是已经准备工作已经完毕。
                releaseCurrentBitmap();

                restoreCachedBitmaps();

                needsRedraw = true;
                paused = false;

                synchronized (renderThread) {
                    renderThread.notify();
                }
            }
        } catch (Exception ex) {
            if (BaseApplication.isInitialized()) {
                Logger.info("字体变化需要重新加载静态背景图片。异常" + CrashHandler.getStackTraceText(ex));
            }
        }
    }

    public final void releaseCurrentBitmap() {
        if (currentBitmapRef != null) {
            currentBitmapRef.clear();
        }

        // recycle frees the pixels, so the next draw goes through drawStatic's null check and
        // decodes again.
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        currentBitmap = null;
    }

    /**
     * 进行护眼模式切换。
     */
    public void setReadMode(boolean enabled) {
        // Stored only; the next decodeBitmap applies it.
        readMode = enabled;
    }
}
