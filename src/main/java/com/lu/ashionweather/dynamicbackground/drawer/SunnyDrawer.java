/*
 * Draws an animated sunny sky onto a Canvas each frame. The drawer builds one holder on its first
 * setSize call and forwards drawWeather to it; the holder loads the cloud, ring and light-beam
 * bitmaps once and moves them by adding to their matrices every frame. Each updateRandom call
 * first drifts the three clouds, then turns the rings, then spins the beams. All three steps share
 * one Paint, so the beams are drawn with whatever alpha the ring step left. Rings and beams stay
 * hidden until the incoming alpha first reaches 1, and onDestroy recycles every bitmap.
 */
package com.lu.ashionweather.dynamicbackground.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.Utils;
import com.lu.utils.DeviceUtil;

public class SunnyDrawer extends BaseDrawer {
    /**
     * Created by setSize and cleared by onDestroy; while it is null, drawWeather draws nothing.
     */
    private SnowDayHolder snowDayHolder;

    public SunnyDrawer(Context ct) {
        super(ct,false);
    }

    @Override
    public boolean drawWeather(Canvas cv, float alpha) {
        // Returns false until setSize has built the holder, or when no canvas is given, so the
        // caller can tell whether this frame was drawn.
        boolean isInit = (snowDayHolder != null && cv != null);
        if(isInit) {
            if(snowDayHolder != null) {
                snowDayHolder.updateRandom(cv, alpha);
            }
        }
        return isInit;
    }

    @Override
    public void onDestroy() {
        // Recycles the holder's bitmaps and drops the reference, so drawWeather returns false
        // until a later setSize builds a new holder.
        if(snowDayHolder != null) {
            snowDayHolder.onDestroy();
            snowDayHolder = null;
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Only the first call builds the holder; later calls pass the new size to the base class,
        // but the holder keeps its first width, height and bitmap placement.
        if(snowDayHolder == null) {
            snowDayHolder = new SnowDayHolder(context, width, height);
        }

    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bmp, float degree) {
        // For a non-zero angle, Bitmap.createBitmap with a rotating matrix returns a bitmap whose
        // bounds grow to fit the rotated content, filtered because the last argument is true.
        Matrix m = new Matrix();
        m.postRotate(degree);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
    }

    /**
     * Each matrix keeps adding per-frame translations or rotations without being reset, except
     * where noted below; the paired targetBox is refreshed with mapRect only where the code needs
     * on-screen bounds.
     */
    public static class SnowDayHolder {
        Bitmap frame;
        Bitmap frame1;
        Bitmap frame2;
        Bitmap frame3;
        Bitmap frame4;
        Bitmap lightframe;
        Bitmap lightframe1;
        Bitmap lightframe2;
        Paint paint = new Paint();
        protected Matrix matrix, matrix1, matrix2, matrix3, matrix4;
        protected Matrix lightmatrix;
        protected Matrix lightmatrix1;
        protected Matrix lightmatrix2;
        RectF box, box1, box2, box3, box4;
        RectF lightbox;
        RectF lightbox1;
        RectF lightbox2;
        RectF targetBox, targetBox1, targetBox2, targetBox3, targetBox4;
        RectF lighttargetBox;
        RectF lighttargetBox1;
        RectF lighttargetBox2;
        float initPositionX, initPositionX1, initPositionX2, initPositionX3, initPositionX4;
        float initPositionY, initPositionY1, initPositionY2, initPositionY3, initPositionY4;
        // 卓面光
        float lightX, lightY, light1X, light1Y, light2X, light2Y;


        protected Matrix yun1matrix, yun2matrix, yun21matrix;
        RectF yun1box, yun2box, yun21box;
        RectF yun1targetBox, yun2targetBox, yun21targetBox;
        Bitmap yun1frame;
        Bitmap yun2frame;
        Bitmap yun21frame;
        float yun1x, yun1y, yun2x, yun2y, yun21x, yun21y;
        boolean yun1isRightMove = false;
        /**
         * cloudRightSpeed and cloudLeftSpeed are the same per-frame step in opposite directions,
         * and cloudLeftScop is the negative left limit of the back cloud's swing.
         */
        float cloudRightSpeed;
        float cloudLeftSpeed;
        float cloudLeftScop;
        float cloudemarginBotto;
        Context context;
        int width, height;
        // 灯光  （ps 旋转的基点）
        float px = 0, py = 0;
        // 灯光离屏幕顶部距离
        int marginTop = 155;
        // 灯光范围的倍数 (会改变灯光的透视角度)
        float scaleSize = 2f;
        /**
         * Fade level of the rings, kept at 0 or above and changed only on frames whose incoming
         * alpha is at least 1.
         */
        float circleAlpher = 0;

        /**
         * Set true on the first frame with alpha at least 1 and never cleared, so from then on the
         * rings and beams are drawn every frame.
         */
        boolean isShowLight = false;

        public SnowDayHolder(Context context, int width, int height) {
            this.width = width;
            this.height = height;
            this.context = context;
            px = 0;
            // Pivot of the beam rotation: x is 0 at the left edge, and y is marginTop passed
            // through Utils.dip2px.
            py = Utils.dip2px(context, marginTop);
            cloudRightSpeed = ONE_DIP * 0.095f;
            cloudLeftSpeed = -cloudRightSpeed;
            cloudLeftScop = -Utils.dip2px(context, 13);
            cloudemarginBotto = Utils.dip2px(context, 140);
            // The cloud setup reads width and height, so those fields must be assigned before
            // these calls.
            initLightCircel();
            initCloud();
            initLightBim();
        }

        private void initLightBim() {
            lightframe = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_light_beam);
            lightbox = new RectF();
            lightmatrix = new Matrix();
            lighttargetBox = new RectF();
            // setScale(2) followed by postTranslate(-w, py - h) makes a 2w by 2h image spanning x
            // -w..w and y py-h..py+h, so its center sits on the pivot (0, py) and the beam later
            // spins about its own center; e.g. a 100 by 300 beam with py 465 covers x -100..100
            // and y 165..765, centered at (0, 465).
            lightX = -lightframe.getWidth();
            lightY = Utils.dip2px(context, marginTop) - lightframe.getHeight();
            lightbox.set(0, 0, lightframe.getWidth(), lightframe.getHeight());
            lightmatrix.reset();
            lightmatrix.setScale(scaleSize, scaleSize);
            lightmatrix.mapRect(lighttargetBox, lightbox);
            lightmatrix.postTranslate(lightX, lightY);


            // The other two beams are copies turned by +60 and -60 degrees; offsetting each by its
            // own rotated width and height keeps it centered on the same pivot.
            lightframe1 = rotateBitmap(lightframe, 60f);
            lightbox1 = new RectF();
            lightmatrix1 = new Matrix();
            lighttargetBox1 = new RectF();
            light1X = -lightframe1.getWidth();
            light1Y = Utils.dip2px(context, marginTop) - lightframe1.getHeight();
            lightbox1.set(0, 0, lightframe1.getWidth(), lightframe1.getHeight());
            lightmatrix1.reset();
            lightmatrix1.setScale(scaleSize, scaleSize);
            lightmatrix1.mapRect(lighttargetBox1, lightbox1);
            lightmatrix1.postTranslate(light1X, light1Y);

            lightframe2 = rotateBitmap(lightframe, -60f);
            lightbox2 = new RectF();
            light2X = -lightframe2.getWidth();
            light2Y = Utils.dip2px(context, marginTop) - lightframe2.getHeight();
            lightmatrix2 = new Matrix();
            lighttargetBox2 = new RectF();
            lightbox2.set(0, 0, lightframe2.getWidth(), lightframe2.getHeight());
            lightmatrix2.reset();
            lightmatrix2.setScale(scaleSize, scaleSize);
            lightmatrix2.mapRect(lighttargetBox2, lightbox2);
            lightmatrix2.postTranslate(light2X, light2Y);
        }

        private void initCloud() {
            /* 云 三朵后  */
            yun1frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_cloud_001);
            yun1box = new RectF();
            yun1matrix = new Matrix();
            yun1targetBox = new RectF();
            yun1x = 0;
            // The back cloud starts at the left edge, is stretched horizontally by getXScale, and
            // sits Utils.dip2px(100) plus its own height above the bottom.
            yun1y = height - Utils.dip2px(context, 100) - yun1frame.getHeight();
            yun1box.set(0, 0, yun1frame.getWidth(), yun1frame.getHeight());
            yun1matrix.reset();
            yun1matrix.setScale(getXScale(), 1f);
            yun1matrix.mapRect(yun1targetBox, yun1box);
            yun1matrix.postTranslate(yun1x, yun1y);


            /* 云 三前  */
            yun2frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_cloud_002_02);
            yun2box = new RectF();
            yun2matrix = new Matrix();
            yun2targetBox = new RectF();
            // The front cloud starts flush with the right edge and the middle one at x -10; both
            // rest cloudemarginBotto above the bottom.
            yun2x = width - yun2frame.getWidth();
            yun2y = height - cloudemarginBotto - yun2frame.getHeight();
            yun2box.set(0, 0, yun2frame.getWidth(), yun2frame.getHeight());
            yun2matrix.reset();
            yun2matrix.mapRect(yun2targetBox, yun2box);
            yun2matrix.postTranslate(yun2x, yun2y);


            /* 云 三中  */
            yun21frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_cloud_002_01);
            yun21box = new RectF();
            yun21matrix = new Matrix();
            yun21targetBox = new RectF();
            yun21x = -10;
            yun21y = height - cloudemarginBotto - yun21frame.getHeight();
            yun21box.set(0, 0, yun21frame.getWidth(), yun21frame.getHeight());
            yun21matrix.reset();
            yun21matrix.mapRect(yun21targetBox, yun21box);
            yun21matrix.postTranslate(yun21x, yun21y);
        }

        private void initLightCircel() {
            frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_aperture_01);
            box = new RectF();
            matrix = new Matrix();
            targetBox = new RectF();
            // Each ring is centered on x 0 (integer halving, so a 301 px wide ring starts at
            // -150); the first ring is centered on the pivot line, and each later ring sits lower
            // by a fixed Utils.dip2px offset plus half its height, the last one placed from the
            // third ring's position.
            initPositionX = -frame.getWidth() / 2;
            initPositionY = Utils.dip2px(context, marginTop) - frame.getHeight() / 2;
            box.set(0, 0, frame.getWidth(), frame.getHeight());
            matrix.reset();
            matrix.mapRect(targetBox, box);
            matrix.postTranslate(initPositionX, initPositionY);

            frame1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_aperture_02);
            box1 = new RectF();
            matrix1 = new Matrix();
            targetBox1 = new RectF();
            initPositionX1 = -frame1.getWidth() / 2;
            initPositionY1 = initPositionY + Utils.dip2px(context, 51) + frame1.getHeight() / 2;
            box1.set(0, 0, frame1.getWidth(), frame1.getHeight());
            matrix1.reset();
            matrix1.mapRect(targetBox1, box1);
            matrix1.postTranslate(initPositionX1, initPositionY1);


            frame2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_aperture_03);
            box2 = new RectF();
            matrix2 = new Matrix();
            targetBox2 = new RectF();
            initPositionX2 = -frame2.getWidth() / 2;
            initPositionY2 = initPositionY1 + Utils.dip2px(context, 96) + frame2.getHeight() / 2;
            box2.set(0, 0, frame2.getWidth(), frame2.getHeight());
            matrix2.reset();
            matrix2.mapRect(targetBox2, box2);
            matrix2.postTranslate(initPositionX2, initPositionY2);


            frame3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_aperture_04);
            box3 = new RectF();
            matrix3 = new Matrix();
            targetBox3 = new RectF();
            initPositionX3 = -frame3.getWidth() / 2;
            initPositionY3 = initPositionY2 + Utils.dip2px(context, 148) + frame3.getHeight() / 2;
            box3.set(0, 0, frame3.getWidth(), frame3.getHeight());
            matrix3.reset();
            matrix3.mapRect(targetBox3, box3);
            matrix3.postTranslate(initPositionX3, initPositionY3);


            box4 = new RectF();
            matrix4 = new Matrix();
            targetBox4 = new RectF();
            frame4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_sunny_aperture);
            initPositionX4 = -frame4.getWidth() / 2;
            initPositionY4 = initPositionY2 + Utils.dip2px(context, 128) + frame3.getHeight() / 2;
            box4.set(0, 0, frame4.getWidth(), frame4.getHeight());
            matrix4.reset();
            matrix4.mapRect(targetBox4, box4);
            matrix4.postTranslate(initPositionX4, initPositionY4);

        }


        /**
         * updateYun sets the paint alpha from the clamped input, updateApprice may lower it to the
         * ring fade, and updateLight then draws with whatever alpha remains.
         */
        public void updateRandom(Canvas cv, float alpha) {
            if (cv != null) {
                updateYun(cv, alpha);
                updateApprice(cv,alpha);
                updateLight(cv);
            }
        }

        private void updateYun(Canvas cv, float alpha) {
            // The input is clamped to 0..1 before scaling to 0..255; e.g. 1.3 gives 255 and 0.5
            // gives 127.
            if(alpha >= 1.0f) {
                alpha = 1.0f;
            } else if(alpha < 0) {
                alpha = 0;
            }
            paint.setAlpha((int)(255 * alpha));
            // The front and middle clouds move together, always opposite to the back cloud, so the
            // layers slide past each other.
            if (yun1isRightMove) {
                yun2matrix.postTranslate(cloudLeftSpeed, 0);
                yun21matrix.postTranslate(cloudLeftSpeed, 0);
            } else {
                yun2matrix.postTranslate(cloudRightSpeed, 0);
                yun21matrix.postTranslate(cloudRightSpeed, 0);
            }
            yun21matrix.mapRect(yun21targetBox, yun21box);
            cv.drawBitmap(yun21frame, yun21matrix, paint);
            yun2matrix.mapRect(yun2targetBox, yun2box);
            cv.drawBitmap(yun2frame, yun2matrix, paint);

            if (yun1isRightMove)
                yun1matrix.postTranslate(cloudRightSpeed, 0);
            else
                yun1matrix.postTranslate(cloudLeftSpeed, 0);
            // Bounds are refreshed after the move so the bounce test sees this frame's position:
            // starting with the flag false, the back cloud moves left from 0 until its left edge
            // drops below cloudLeftScop, then right until the edge is back at 0 or more.
            yun1matrix.mapRect(yun1targetBox, yun1box);
            if (yun1targetBox.left >= 0) {
                yun1isRightMove = false;
            } else if (yun1targetBox.left < cloudLeftScop) {
                yun1isRightMove = true;
            }
            cv.drawBitmap(yun1frame, yun1matrix, paint);
        }

        private void updateApprice(Canvas cv, float alpha) {
            if(alpha >= 1.0f) {
                // The third ring's bounds come from the previous frame; with width 1080, past 648
                // (1080/5*3 in integer math) the fade drops by 0.033 per frame, between 180 and
                // 648 it rises by 0.015, and at 180 or less it is forced to 0.
                if (targetBox3.left > width/5*3) {
                    circleAlpher -= 0.033f;
                } else if (targetBox3.left > width/6) {
                    circleAlpher += 0.015f;
                } else {
                    circleAlpher = 0;
                }
                if(circleAlpher < 0) {
                    circleAlpher = 0;
                }
                // Fade values above 1 map to 255 so the paint alpha never leaves 0..255.
                if(circleAlpher > 1){
                    paint.setAlpha(255);
                } else {
                    paint.setAlpha((int) (circleAlpher * 255));
                }
                isShowLight = true;
            }
            if(isShowLight) {
                // While alpha is below 1, the ring fade replaces the paint alpha only when it is
                // lower; otherwise the cloud alpha from updateYun stays, so the smaller of the two
                // is used.
                if (alpha > circleAlpher) {
                    if(circleAlpher > 1){
                        paint.setAlpha(255);
                    } else {
                        paint.setAlpha((int) (circleAlpher * 255));
                    }
                }
                cv.drawBitmap(frame, matrix, paint);
                // Each frame turns the rings -0.1911 degrees, and the fifth one -0.2115, about a
                // point on the left edge; a negative angle on the y-down canvas swings rings below
                // the pivot to the right, which pushes targetBox3.left toward the right edge.
                matrix1.postRotate(-0.1911f, 0, initPositionY + frame1.getHeight() / 2);
                cv.drawBitmap(frame1, matrix1, paint);

                matrix2.postRotate(-0.1911f, 0, initPositionY + frame1.getHeight() / 2);
                cv.drawBitmap(frame2, matrix2, paint);

                matrix3.postRotate(-0.1911f, 0, initPositionY + frame1.getHeight() / 2);
                cv.drawBitmap(frame3, matrix3, paint);

                // Only the third ring's bounds are tracked; they drive the next frame's fade and
                // the reset test below.
                matrix3.mapRect(targetBox3, box3);

                matrix4.postRotate(-0.2115f, 0, initPositionY + frame1.getHeight() / 2);
                cv.drawBitmap(frame4, matrix4, paint);


                // Once the third ring has passed the right edge and the fade is 0, the four moving
                // rings go back to their start positions, so each new sweep starts while they are
                // invisible; the first ring never moves.
                if (targetBox3.left > width && circleAlpher == 0) {
                    matrix3.reset();
                    matrix3.postTranslate(initPositionX3, initPositionY3);

                    matrix2.reset();
                    matrix2.postTranslate(initPositionX2, initPositionY2);

                    matrix1.reset();
                    matrix1.postTranslate(initPositionX1, initPositionY1);

                    matrix4.reset();
                    matrix4.postTranslate(initPositionX4, initPositionY4);
                }
            }

        }

        private void updateLight(Canvas cv) {
            if(isShowLight) {
                // Each beam turns -0.4 degrees per frame about its own center (px, py), using the
                // paint alpha left by updateApprice.
                lightmatrix.postRotate(-0.4f, px, py);
                cv.drawBitmap(lightframe, lightmatrix, paint);
                lightmatrix1.postRotate(-0.4f, px, py);
                cv.drawBitmap(lightframe1, lightmatrix1, paint);
                lightmatrix2.postRotate(-0.4f, px, py);
                cv.drawBitmap(lightframe2, lightmatrix2, paint);
            }
        }

        public void onDestroy() {
            // Recycles each bitmap that is still live and nulls every bitmap and the paint, so the
            // holder cannot draw again; the drawer drops its reference after this call.
            if(frame != null && !frame.isRecycled())
                frame.recycle();
            if(frame1 != null && !frame1.isRecycled())
                frame1.recycle();
            if(frame2 != null && !frame2.isRecycled())
                frame2.recycle();
            if(frame3 != null && !frame3.isRecycled())
                frame3.recycle();
            if(frame4 != null && !frame4.isRecycled())
                frame4.recycle();
            if(lightframe != null && !lightframe.isRecycled())
                lightframe.recycle();
            if(lightframe1 != null && !lightframe1.isRecycled())
                lightframe1.recycle();
            if(lightframe2 != null && !lightframe2.isRecycled())
                lightframe2.recycle();
            if(yun1frame != null && !yun1frame.isRecycled())
                yun1frame.recycle();
            if(yun2frame != null && !yun2frame.isRecycled())
                yun2frame.recycle();
            if(yun21frame != null && !yun21frame.isRecycled())
                yun21frame.recycle();
            frame = null;
            frame1 = null;
            frame2 = null;
            frame3 = null;
            frame4 = null;
            lightframe = null;
            lightframe1 = null;
            lightframe2 = null;
            yun1frame = null;
            yun2frame = null;
            yun21frame = null;
            paint = null;
        }
    }

    /**
     * Horizontal scale for the back cloud, 1 by default. For the first brand that
     * DeviceUtil.isPhone checks, it is 1.05 unless the model name contains one of three listed
     * substrings. For the other two brands it is 1.2 or 1.4, but only when the model name contains
     * the listed substring.
     */
    private static float getXScale() {
        float scale = 1;
        String name = DeviceUtil.getMobileName();
        if (DeviceUtil.isPhone("xiaomi")) {
            if(TextUtils.isEmpty(name) || !(name.contains("2014811") || name.contains("mi 5s") || name.contains("redmi note 3"))){
                scale = 1.05f;
            }
        } else if(DeviceUtil.isPhone("meizu")) {
            if(!TextUtils.isEmpty(name) && name.contains("m351")){
                scale = 1.2f;
            }
        } else if(DeviceUtil.isPhone("huawei")) {
            if(!TextUtils.isEmpty(name) && name.contains("alp-al00")){
                scale = 1.4f;
            }
        }
        return  scale;
    }
}
