/*
 * Draws a bitmap decoded from a drawable resource, scaled and moved so its centre sits at
 * (centerX, centerY), and keeps turning it. The rotation is a loop. Each onDraw adds 0.45 degrees
 * to the matrix and posts message 1 to refreshHandler 50 ms later. The handler's invalidate then
 * triggers the next onDraw, giving about 9 degrees per second at that rate. Detaching stops the
 * loop and recycles the bitmap; reattaching decodes the bitmap again, rebuilds the matrix and
 * restarts the loop.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.util.DeviceUtils;
import com.lu.ashionweather.R;

public class MyImageView extends ImageView {
    public Bitmap bitmap; // 要绘制的图片
    public int bitmapCenterX; // 选择图片中心点x坐标
    public int bitmapCenterY;// 选择图片中心点y坐标
    public Matrix matrix; // 旋转图片所需矩阵
    public RectF srcRect; // 图片原始矩形
    public RectF dstRect; // 图片绘制时的矩形
    public Paint paint;  // 画笔
    public int centerX; // 获取当前View控件的中心坐标
    public int centerY;// 获取当前View控件的中心坐标

    /**
     * Any message only invalidates the view; the rotation itself is applied in onDraw.
     */
    public Handler refreshHandler = new Handler() {// 图像旋转刷新页面的实现
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        paint = new Paint();
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.world_border);
        matrix = new Matrix();
        dstRect = new RectF();
        srcRect = new RectF();
        bitmapCenterX = bitmap.getWidth() / 2;
        bitmapCenterY = bitmap.getHeight() / 2;
        // The default centre is the middle of a fixed 284 × 140 dp area, until updateSize replaces
        // it.
        centerX = DeviceUtils.dpToPx(context, 284.0F) / 2;
        centerY = DeviceUtils.dpToPx(context, 140.0F) / 2;
        updateMatrix();
    }


    // 回收图片所占的内存空间
    public final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void updateSize(float scale, int baseWidth, int baseHeight) {
        int scaledWidth = DeviceUtils.getCachedScaledPx(scale, baseHeight, 284.0F);

        if (DeviceUtils.isSmallRatio(scale)) {
            // For example, baseWidth 1080 and scale 2.0 give 1080 × 0.1111 × 0.7778 ≈ 93, so
            // centerX becomes (1080 − 186) / 2 = 447.
            int magicOffset = (int) (baseWidth * 0.11111111F * (2.7777777F - scale));
            centerX = (baseWidth - magicOffset * 2) / 2;
        } else {
            centerX = scaledWidth / 2;
        }
        centerY = DeviceUtils.getCachedScaledPx(scale, baseHeight, 140.0F) / 2;
        // updateMatrix resets the matrix, so any accumulated rotation restarts from zero after a
        // resize.
        updateMatrix();
        invalidate();
    }

    // 开始旋转
    public final void startRotation() {
        refreshHandler.sendEmptyMessage(1);
    }

    // 停止旋转
    public final void stopRotation() {
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void updateMatrix() {
        if (bitmap == null) {
            return;
        }
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 计算变换矩阵 / Calculate transformation matrix
        matrix.reset();
        matrix.mapRect(dstRect, srcRect);

        // drawDist is the distance from the origin to the centre. When it exceeds 0.8 of half the
        // bitmap width, the bitmap is scaled about its own centre by that ratio plus 0.2. For
        // example, centre (400,200) gives ≈447, and with bitmapCenterX 300 the scale is 1.49 + 0.2
        // ≈ 1.69.
        float drawDist = (float) Math.sqrt(centerX * centerX + centerY * centerY);
        float zoomRatio = drawDist / bitmapCenterX;
        if (zoomRatio > 0.8) {
            float scaleFactor = zoomRatio + 0.2F;
            matrix.setScale(scaleFactor, scaleFactor, bitmapCenterX, bitmapCenterY);
        }
        // Scaling about the bitmap centre leaves that centre fixed, so this shift moves it exactly
        // onto (centerX, centerY).
        matrix.postTranslate(-(bitmapCenterX - centerX), -(bitmapCenterY - centerY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bitmap is only null here after recycleBitmap ran on an earlier detach, so a
        // re-attached view decodes it again.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.world_border);
            updateMatrix();
            startRotation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotation();
        recycleBitmap();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // 添加旋转变换(保持旋转角度累积) / Add rotation transformation (keep accumulated angle)
        matrix.postRotate(0.45f, centerX, centerY);

        canvas.drawBitmap(bitmap, matrix, paint);
        // Dropping any pending message 1 before posting keeps at most one refresh queued, so
        // startRotation calls cannot stack into a faster loop.
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(1, 50);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Starts the loop for views inflated from XML; a view built in code starts only when
        // startRotation is called.
        startRotation();
    }
}
