/*
 * A custom view that draws an ad bitmap which the user can drag around a configured area and which
 * snaps to the left or right edge when released. The host sets the image size, area size and
 * vertical margins, then calls loadAd; the loaded image is scaled, drawn centred on posX/posY, and
 * a show event is tracked. onTouchEvent claims gestures that start on the image, moves it while
 * dragging, and on release treats a press of 110 ms or less as a click (running the listener and
 * tracking a click) and anything longer as a drop that snaps to an edge.
 */
package com.lu.recommendapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.lu.bean.BottomTableAdEntity;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.HashMap;

import app.util.DeviceInfoCache;
import app.helper.BitmapUtils;
import app.image.UniversalImageLoader;
import app.stat.AnalyticsUtil;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
  *可拖动的侧边广告位
  */
public class AdSmallMobileImageView extends View {

    public Bitmap bitmap;

    /**
     * posX and posY are the centre of the drawn bitmap, not its top-left corner.
     */
    public float posX = 0.0F;

    public float posY = 0.0F;

    public int imageWidth;

    public int imageHeight;

    //进行拖动到边界判断时用到的上下边距
    public int topMargin;//需要手动设置

    public int bottomMargin;//需要手动设置

    //区域的宽和高
    public int areaWidth;//需要手动设置

    public int areaHeight;

    public OnClickListener clickListener;

    public Paint paint;

    /**
     * Set on ACTION_DOWN and read on ACTION_UP to tell a tap from a drag.
     */
    public Long touchDownTime;

    public BottomTableAdEntity bottomTableAdEntity;

    /**
     * Chooses which analytics events the tracking methods send; only "weather_news" and
     * "weather_set" send anything.
     */
    public String adType;

    public AdSmallMobileImageView(Context context, BottomTableAdEntity entity) {
        super(context);

        this.bottomTableAdEntity = entity;
        this.initPaint();
    }

    /**
     * 广告展示统计
     */
    public final void trackShow() {
        // The title is added under a key specific to the placement only when an entity with a
        // non-empty title exists; the event itself is sent either way for the two known ad types.
        HashMap<String, String> qzoneShow = new HashMap<>();
        qzoneShow.put("包名", getContext().getPackageName());
        qzoneShow.put("IMEI", DeviceInfoCache.getInstance().getIpAddress(getContext()));
        if ("weather_news".equals(adType)) {
            if (null != bottomTableAdEntity && !TextUtils.isEmpty(bottomTableAdEntity.getTitle())) {
                qzoneShow.put("今日热点模块侧边广告位", bottomTableAdEntity.getTitle());
            }
            AnalyticsUtil.onEventWithMap(getContext(), "information_side_show", qzoneShow);
        } else if ("weather_set".equals(adType)) {
            if (null != bottomTableAdEntity && !TextUtils.isEmpty(bottomTableAdEntity.getTitle())) {
                qzoneShow.put("我的模块侧边广告位", bottomTableAdEntity.getTitle());
            }
            AnalyticsUtil.onEventWithMap(getContext(), "my_side_show", qzoneShow);
        }

    }

    /**
     * 广告点击统计
     */
    public final void trackClick() {
        HashMap<String, String> qzoneClick = new HashMap<>();
        qzoneClick.put("包名", getContext().getPackageName());
        qzoneClick.put("IMEI", DeviceInfoCache.getInstance().getIpAddress(getContext()));
        if ("weather_news".equals(adType)) {
            if (null != bottomTableAdEntity && !TextUtils.isEmpty(bottomTableAdEntity.getTitle())) {
                qzoneClick.put("今日热点模块侧边广告位", bottomTableAdEntity.getTitle());
            }
            AnalyticsUtil.onEventWithMap(getContext(), "information_side_click", qzoneClick);
        } else if ("weather_set".equals(adType)) {
            if (null != bottomTableAdEntity && !TextUtils.isEmpty(bottomTableAdEntity.getTitle())) {
                qzoneClick.put("我的模块侧边广告位", bottomTableAdEntity.getTitle());
            }
            AnalyticsUtil.onEventWithMap(getContext(), "my_side_click", qzoneClick);
        }

    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
    }

    public void loadAd(String url, String adType) {
        // An empty URL returns early and leaves adType unchanged, so no image is loaded and no
        // show event is tracked.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        this.adType = adType;

        UniversalImageLoader.getInstance().loadWithListener(url, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Scaling uses imageWidth and imageHeight at the moment the load completes, so
                // setImageSize or setImageWH should be called before loadAd. postInvalidate can be
                // called from any thread, which suits this loader callback.
                bitmap = BitmapUtils.scaleBitmap(loadedImage, imageWidth, imageHeight);
                postInvalidate();

                //展示统计
                trackShow();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * 进行判断,如果滑到边界,就自动返回边界.
     */
    public final void clampPosition() {
        // Horizontal limits test the centre against a full image width but place it half a width
        // from the edge. With imageWidth 100 and areaWidth 1080, posX 80 becomes 50, and posX 1000
        // (≥ 980) becomes 1030.
        if (posX <= (imageWidth)) {
            posX = imageWidth / 2;
        } else if (posX >= (areaWidth - imageWidth)) {
            posX = areaWidth - imageWidth / 2;
        }
        // Vertical limits test the image's edges. With topMargin 200 and imageHeight 100, posY 220
        // has its top at 170 ≤ 200, so it moves to 250.
        if (posY - imageHeight / 2 <= topMargin) {
            posY = topMargin + imageHeight / 2;
        } else if (posY + imageHeight / 2 > areaHeight - bottomMargin) {
            posY = areaHeight - bottomMargin - imageHeight / 2;
        }
    }

    /**
     * 设置图片的位置，用于预设位置
     */
    public void setPosition(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * 设置图片宽高
     */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * 设置上下滑动边界的像素值
     */
    public void setVerticalMargins(int top, int bottom) {
        this.topMargin = top;
        this.bottomMargin = bottom;
    }

    /**
     * 设置滑动区域宽高
     */
    public void setAreaSize(int width, int height) {
        this.areaWidth = width;
        this.areaHeight = height;
    }

    /**
     * 松手后吸附到左右两侧,并限制上下边界.
     */
    public final void clampPositionOnRelease() {
        // The image snaps to the nearer side based on the area's midpoint: with areaWidth 1080 and
        // imageWidth 100, posX 500 becomes 50 and posX 600 becomes 1030.
        if (posX <= (imageWidth)) {
            posX = imageWidth / 2;
        } else if (posX < (areaWidth / 2)) {
            posX = imageWidth / 2;
        } else if (posX >= (areaWidth / 2)) {
            posX = areaWidth - imageWidth / 2;
        }
        // Unlike clampPosition, this compares the centre rather than the image edge with the
        // margins; onDraw then applies clampPosition anyway.
        if (posY <= topMargin) {
            posY = topMargin + imageHeight / 2;
        } else if (posY > areaHeight - bottomMargin) {
            posY = areaHeight - bottomMargin - imageHeight / 2;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            // Clamping here, before each draw, keeps drag positions from ACTION_MOVE inside the
            // area without clamping in the touch handler.
            clampPosition();
            canvas.drawBitmap(bitmap, posX - imageWidth / 2, posY - imageHeight / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();

                float x = event.getX();
                float y = event.getY();
                // Returning false for a touch outside the image leaves the gesture to views
                // underneath, and no move or up events follow for it.
                if ((x > (posX - imageWidth / 2) && x < (posX + imageWidth / 2))
                        && (y > (posY - imageHeight / 2) && y < (posY + imageHeight / 2))) {
                    return true;
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                // The image centre jumps to the finger position rather than keeping the offset
                // from where the drag started.
                posX = (int) event.getX();
                posY = (int) event.getY();
                postInvalidate();
                break;

            case MotionEvent.ACTION_UP:
                //按下时间很短时视为点击,否则视为拖动结束
                Long timeRange = System.currentTimeMillis() - touchDownTime;
                // A short press without a listener falls through to the drop branch and snaps the
                // image like the end of a drag.
                if (timeRange <= 110 && clickListener != null) {
                    clickListener.onClick(this);
                    //点击统计
                    trackClick();
                } else {
                    posX = (int) event.getX();
                    posY = (int) event.getY();
                    clampPositionOnRelease();
                    postInvalidate();
                }
                break;
        }
        return true;
    }

    public void setImageWH(int wh) {
        // Sets a square image size.
        setImageSize(wh, wh);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept here instead of being passed to View, so it runs only from the
        // short-tap check in onTouchEvent.
        this.clickListener = listener;
    }

}
