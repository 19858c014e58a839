/*
 * Displays a tall image by decoding only the part in view. setImage reads the image size and opens
 * a region decoder; onMeasure fits the image width to the view and sizes the visible rectangle in
 * image pixels; onDraw decodes and scales that region. Touches go through a GestureDetector:
 * scrolls move the rectangle directly, and flings drive a Scroller that computeScroll reads each
 * frame. Movement is vertical only.
 */
package com.lu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("ALL")
public class BigImageView extends View implements GestureDetector.OnGestureListener,View.OnTouchListener{

    public Scroller scroller;
    public GestureDetector gestureDetector;
    //图片显示区域的宽高
    public int viewHeight;
    public int viewWidth;
    //图片原始宽高
    public int imageHeight;
    public int imageWidth;
    //图片要显示区域
    public Rect visibleRect;
    public Bitmap bitmap;
    public BitmapRegionDecoder regionDecoder;
    public BitmapFactory.Options decodeOptions;
    /**
     * View pixels per image pixel, set in onMeasure from the width ratio; it stays zero until an
     * image is measured.
     */
    public float scale;

    public BigImageView(Context context) {
        this(context, null, 0);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmap = null;
        visibleRect = new Rect();
        decodeOptions = new BitmapFactory.Options();
        gestureDetector = new GestureDetector(context, this);
        setOnTouchListener(this);
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) return;
        if (scroller.computeScrollOffset()) {
            visibleRect.top = scroller.getCurrY();
            // Keeps the rectangle height equal to the view height expressed in image pixels.
            visibleRect.bottom = visibleRect.top + (int) (viewHeight / scale); // Bitmap显示区域在原图显示的区域大小
            invalidate();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touching stops a running fling so the image halts under the finger.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (regionDecoder == null) return;
        // Passing the previous bitmap as inBitmap lets the decoder reuse its memory; this relies
        // on the inMutable flag set in setImage.
        decodeOptions.inBitmap = bitmap;
        bitmap = regionDecoder.decodeRegion(visibleRect, decodeOptions);
        Matrix matrix = new Matrix();
        // The decoded region was shrunk by inSampleSize, so it is scaled back up by that factor
        // times scale. For a 1000x5000 image in a 500x800 view, scale is 0.5 and the sample size
        // is 2, giving a draw factor of 1.
        matrix.setScale(scale * decodeOptions.inSampleSize, scale * decodeOptions.inSampleSize); // Bitmap扩大上去
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // An upward fling moves the rectangle down the image. minY 0 and maxY keep its top in
        // range, so the bottom stops at the image end.
        scroller.fling(0, visibleRect.top, 0, (int) -velocityY, 0, 0, 0, imageHeight - (int) (viewHeight / scale));
        invalidate();
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Layout before an image is set only records the view size.
        if (regionDecoder == null) return;
        visibleRect.left = 0;
        visibleRect.top = 0;
        visibleRect.right = imageWidth;
        scale = viewWidth / (float) imageWidth;
        // Example: a 500x800 view on a 1000-wide image gives scale 0.5 and a visible height of
        // 1600 image pixels.
        visibleRect.bottom = (int) (viewHeight / scale); // Bitmap显示区域在原图显示区域大小
        decodeOptions.inSampleSize = calculateInSampleSize(imageWidth, imageHeight, viewWidth, viewHeight);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is in view pixels, so it is divided by scale to move in image coordinates.
        visibleRect.offset(0, (int) (distanceY / scale)); // 根据偏移距离改变图片显示的位置
        // Each clamp reapplies the fixed height, so the rectangle keeps its size at either end.
        if (visibleRect.bottom > imageHeight) { // 不能超出底部
            visibleRect.bottom = imageHeight;
            visibleRect.top = imageHeight - (int) (viewHeight / scale);
        }
        if (visibleRect.top < 0) {
            visibleRect.top = 0;
            visibleRect.bottom = (int) (viewHeight / scale);
        }
        invalidate();
        return false;
    }


    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch goes to the detector, which calls back into onDown, onScroll and onFling.
        return gestureDetector.onTouchEvent(event);
    }

    public void setImage(InputStream inputStream) {
        inputStream = new BufferedInputStream(inputStream);
        // Marking with the largest limit lets reset rewind past everything the bounds pass
        // consumed.
        inputStream.mark(Integer.MAX_VALUE);
        // This first pass fills only outWidth and outHeight, without allocating pixels.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, decodeOptions);
        imageWidth = decodeOptions.outWidth;
        imageHeight = decodeOptions.outHeight;
        decodeOptions.inMutable = true;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // Cleared so that later region decodes produce pixels.
        decodeOptions.inJustDecodeBounds = false;
        try {
            inputStream.reset();
            regionDecoder = BitmapRegionDecoder.newInstance(inputStream,false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Layout reruns onMeasure, which sets up scale, the visible rectangle and the sample size
        // for the new image.
        requestLayout();
    }

    /**
     * Doubles the factor while both dimensions divided by it still exceed the request; if either
     * dimension already fits, it returns 1. For 1000x5000 into 500x800, the loop stops at 2
     * because 1000/2 is not above 500.
     */
    public static  int calculateInSampleSize(int preWidth, int preHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (preWidth > reqWidth && preHeight > reqHeight) {
            while (preWidth / inSampleSize > reqWidth && preHeight / inSampleSize > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
