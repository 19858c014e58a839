/*
 * Animates a foggy scene in which two copies of one car bitmap cross a lane near the bottom in
 * opposite directions, behind a smog bitmap fixed to the bottom edge. setSize must run first,
 * because it builds the single CloudyDayHolder; until then drawWeather returns false. Cars move a
 * fixed step per call, so their speed follows the frame rate, while the pauses between passes use
 * wall-clock time. onDestroy recycles the bitmaps and nulls the holder and paint, after which
 * drawWeather also returns false.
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

/**
 * 雾天动态背景
 */

public class SmogDayDrawer extends BaseDrawer {

    private Paint paint = new Paint();
    private CloudyDayHolder holder;

    /**
     * The isNight flag is ignored, and the base class always gets false.
     */
    public SmogDayDrawer(Context context, boolean isNight) {
        super(context, false);
    }

    @Override
    public boolean drawWeather(Canvas canvas, float alpha) {

        if(paint != null && holder != null && canvas != null){

            // Alpha below 1 fades the paint, so 0.5 gives 127; any value of 1 or more is clamped
            // to fully opaque.
            if (alpha < 1f){
                paint.setAlpha((int) (255 * alpha));
            }else {
                paint.setAlpha(255);
            }
            holder.updateRandom(canvas,paint,alpha);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {

        if(holder != null){
            holder.onDestroy();
        }

        holder = null;
        paint = null;
    }

    @Override
    public void setSize(int width, int height) {

        super.setSize(width, height);

        // The holder is built only once, so later size changes keep the lane and smog placement
        // from the first size.
        if (holder == null){
            holder = new CloudyDayHolder(context, width, height);
        }
    }

    public static class CloudyDayHolder {

        RectF box;
        Matrix matrix;
        float initPositionX;
        float initPositionY;
        RectF targetBox;
        Bitmap frame;
        long frameStartTime = 0;
        long frame1StartTime = 0;
        float limit1;
        int width;

        int marginTop1;

        float space1;
        float space2;

        Bitmap frame1;
        float initPositionX1;
        float initPositionY1;
        RectF box1;
        RectF targetBox1;
        Matrix matrix1;

        Bitmap frame2;
        float initPositionX2;
        float initPositionY2;
        RectF box2;
        RectF targetBox2;
        Matrix matrix2;

        public CloudyDayHolder(Context context, int width, int height){

            this.width = width;
            // The car lane's top sits 161.5 dp above the bottom edge.
            marginTop1 = height - Utils.dip2px(context, 161.5f);

            // space1 is how far each car moves per drawn frame.
            space1 = ONE_DIP * 0.5f;
            space2 = ONE_DIP * 0.26f;

            {
                frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_smong_car);
                initPositionX = - frame.getWidth();
                initPositionY = marginTop1;
                limit1 = width + frame.getWidth() * 2;

                box = new RectF();
                targetBox = new RectF();

                matrix = new Matrix();
                box.set(0, 0, frame.getWidth(), frame.getHeight());
                matrix.reset();
                matrix.mapRect(targetBox, box);
                matrix.postTranslate(initPositionX, initPositionY);



            }

            {
                // The second car reuses the same Bitmap object, so recycling one recycles both.
                frame1 = frame;
                // The second car starts one bitmap width beyond the right edge, fully hidden.
                initPositionX1 = width + frame1.getWidth();

                initPositionY1 = marginTop1;

                box1 = new RectF();
                targetBox1 = new RectF();

                matrix1 = new Matrix();
                box1.set(0, 0, frame1.getWidth(), frame1.getHeight());
                matrix1.reset();
                matrix1.mapRect(targetBox1, box1);
                matrix1.postTranslate(initPositionX1, initPositionY1);
            }

            {
                frame2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_smog);
                initPositionX2 = 0;
                // The smog layer never moves, and its bottom stays aligned with the view's bottom;
                // only its width is scaled by a device-specific factor.
                initPositionY2 = height - frame2.getHeight();

                box2 = new RectF();
                targetBox2 = new RectF();

                matrix2 = new Matrix();
                box2.set(0, 0, frame2.getWidth(), frame2.getHeight());
                matrix2.reset();
                matrix2.setScale(getXScale(), 1);
                matrix2.mapRect(targetBox2, box2);
                matrix2.postTranslate(initPositionX2, initPositionY2);
            }

        }

        public void updateRandom(Canvas canvas, Paint paint, float alpha) {
            if(canvas == null || paint == null) {
                return;
            }

            // The first car advances only while no pause is running.
            if (frameStartTime == 0){
                matrix.postTranslate(space1, 0);
            }

            // The first call starts the second car's timer, and the car then stays still until
            // 21000 ms have passed.
            if (frame1StartTime == 0){
                frame1StartTime = System.currentTimeMillis();
            }else{
                if (System.currentTimeMillis() - frame1StartTime >= 10500 * 2){
                    matrix1.postTranslate(-space1, 0);
                }
            }

            matrix.mapRect(targetBox, box);
            // Once the first car is entirely past the right edge, it stops for 3000 ms. Shifting
            // it by -right then puts its left edge at minus its width, so a 200 px car at left
            // 1090 and right 1290 ends at left -200. Clearing the timer lets it move again.
            if(targetBox.left > width) {

                if (frameStartTime == 0){
                    frameStartTime = System.currentTimeMillis();
                }else{
                    if (System.currentTimeMillis() - frameStartTime >= 3000){
                        matrix.postTranslate(-targetBox.right, 0);
                        frameStartTime = 0;
                    }
                }
            }

            matrix1.mapRect(targetBox1, box1);
            // A second car that is fully off the left edge is shifted by the view width plus the
            // bitmap width, which brings it back to about the right edge. Clearing its timer makes
            // it wait another 21000 ms.
            if(targetBox1.right <= 0) {

                frame1StartTime = 0;
                matrix1.postTranslate(initPositionX1, 0);
            }

            // The second car is drawn under the first, and the smog is drawn over both.
            canvas.drawBitmap(frame1, matrix1, paint);
            canvas.drawBitmap(frame, matrix, paint);

            canvas.drawBitmap(frame2, matrix2, paint);
        }

        public void onDestroy(){

            // frame1 is the same bitmap as frame, so the isRecycled check turns the second recycle
            // into a no-op.
            if (frame != null && !frame.isRecycled()){
                frame.recycle();
            }
            if (frame1 != null && !frame1.isRecycled()){
                frame1.recycle();
            }
            if (frame2 != null && !frame2.isRecycled()){
                frame2.recycle();
            }

            frame = null;
            frame1 = null;
            frame2 = null;
        }

    }

    /**
     * Picks a horizontal stretch for the smog bitmap by substring matches on the maker and model
     * names. It returns 1.2 for xiaomi devices except the three listed models, 1.2 for meizu
     * models containing m351, and 1 otherwise, including when the maker name is empty.
     */
    private static float getXScale(){

        float rtn = 1f;

        String mobileFacture = DeviceUtil.getMobileFactureName();
        String mobileName = DeviceUtil.getMobileName();

        if (!TextUtils.isEmpty(mobileFacture)){
            if (mobileFacture.contains("xiaomi")){

                if (!TextUtils.isEmpty(mobileName)
                        && (mobileName.contains("2014811") || mobileName.contains("mi 5s") || mobileName.contains("redmi note 3"))){
                    rtn = 1f;
                }else{
                    rtn = 1.2f;
                }
            }else if(mobileFacture.contains("meizu")){
                if (!TextUtils.isEmpty(mobileName) && mobileName.contains("m351")){
                    rtn = 1.2f;
                }
            }
        }

        return rtn;
    }
}
