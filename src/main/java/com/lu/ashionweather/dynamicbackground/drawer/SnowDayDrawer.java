/*
 * Draws falling snow as a set of flakes, each a SnowDayHolder with its own bitmap, matrix, fade
 * value and random value. The three-argument constructor's SNOW_TYPE sets the flake count and the
 * static RANDOM_VALUE bound. setSize creates the flakes once, and drawWeather then has each flake
 * move, fade and draw itself per frame. A flake that falls past the bottom, drifts past the right
 * edge or fades out returns to the top with a new random value, which changes its speed and fade
 * rate.
 */
package com.lu.ashionweather.dynamicbackground.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 *
 * 雪花飘啊飘啊从天降啊，啊啊啊
 *
 */
public class SnowDayDrawer extends BaseDrawer {

    /**
     * This field is static, so the last constructor that sets it also changes the bound that
     * flakes of other instances use when they re-roll.
     */
    public static int RANDOM_VALUE = 80;

    private Paint paint = new Paint();
    private ArrayList<SnowDayHolder> holders = new ArrayList<>();
    private int SNOW_MUX_VALUE = 80;

    public SnowDayDrawer(Context context, boolean isNight) {
        super(context, false);
    }

    /**
     * SNOW_H yields 80 flakes, SNOW_M yields 40, and any other type, null included, yields 20.
     */
    public SnowDayDrawer(Context context, boolean isNight, SNOW_TYPE type) {
        this(context, false);

        if (type == SNOW_TYPE.SNOW_H) {
            SNOW_MUX_VALUE = 80;
            RANDOM_VALUE = 80;
        } else if (type == SNOW_TYPE.SNOW_M) {
            SNOW_MUX_VALUE = 40;
            RANDOM_VALUE = 40;
        } else {
            SNOW_MUX_VALUE = 20;
            RANDOM_VALUE = 20;
        }
    }

    @Override
    public boolean drawWeather(Canvas canvas, float alpha) {

        if (paint != null && holders != null && canvas != null) {
            if (alpha != 1f) {
                paint.setAlpha((int) (255 * alpha));
            } else {
                paint.setAlpha(255);
            }
            for (SnowDayHolder holder : holders) {
                // Each holder scales its own fade value by this alpha before drawing.
                holder.updateRandom(canvas, holder.matrix, paint, alpha);
            }
            return true;
        }

        return false;
    }

    @Override
    public void setSize(int width, int height) {

        super.setSize(width, height);

        // Flakes are created only on the first call, using the size given then.
        if (holders.size() == 0) {
            for (int i = 0; i < SnowDayDrawer.this.SNOW_MUX_VALUE; i++) {
                SnowDayHolder holder = new SnowDayHolder(context, width, height, new Matrix(), i);
                holders.add(holder);
            }
        }
    }

    @Override
    public void onDestroy() {

        if (holders != null) {
            Iterator<SnowDayHolder> iterator = holders.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDestroy();
                iterator.remove();
            }
            holders.clear();
        }
        holders = null;
        paint = null;
    }

    /**
     * This type serves both as snow density in the constructor and as each flake's size class.
     */
    public enum SNOW_TYPE {
        SNOW_LL,
        SNOW_L,
        SNOW_M,
        SNOW_H
    }

    public  static class SnowDayHolder {

        int width;
        boolean isss =true;
        int height;
        float pointAlpha = 1f;

        float initPositionX;
        float initPositionY;

        RectF box;
        RectF targetBox;

        Random random = new Random();
        Matrix matrix;

        Bitmap frame;

        Context context;

        /**
         * The four drawables repeat three times, so an index modulo 12 picks a drawable. Through
         * setCurrentType, the same index modulo 4 picks the matching size class.
         */
        public int[] bitmaps = new int[] {
                R.drawable.weather_surface_anim_snow_mm, R.drawable.weather_surface_anim_snow_m,
                R.drawable.weather_surface_anim_snow_h, R.drawable.weather_surface_anim_snow_xh,

                R.drawable.weather_surface_anim_snow_mm, R.drawable.weather_surface_anim_snow_m,
                R.drawable.weather_surface_anim_snow_h, R.drawable.weather_surface_anim_snow_xh,

                R.drawable.weather_surface_anim_snow_mm, R.drawable.weather_surface_anim_snow_m,
                R.drawable.weather_surface_anim_snow_h, R.drawable.weather_surface_anim_snow_xh,
        };

        int picIndex;
        SnowDayDrawer.SNOW_TYPE currentSnow;

        int randomInt;

        public SnowDayHolder(Context context, int width, int height, Matrix matrix, int position) {
            this.context = context;
            this.width = width;
            this.matrix = matrix;
            this.height = height;

            box = new RectF();
            targetBox = new RectF();

            // Columns cycle every 12 flakes, and column 0 becomes 1, so x runs from 0.15 to 1.65
            // of the width. With width 1000, position 7 gives x 1050, past the right edge, and
            // updateRandom wraps any flake whose left edge passes the width back to x 0.
            int xPositionRandom = position % 12;

            float xFactor = 0.15f;
            float yFactor = 0.05f;

            if (xPositionRandom == 0) {
                xPositionRandom = 1;
            }

            initPositionX = width * xFactor * xPositionRandom;

            randomInt = random.nextInt(SnowDayDrawer.RANDOM_VALUE);

            // Using the random value modulo 20, with 0 taken as 1, puts each start between 5% and
            // 95% of the height.
            int yPositionRandom = randomInt % 20;

            if (yPositionRandom == 0) {
                yPositionRandom = 1;
            }

            initPositionY = height * yFactor * yPositionRandom;

            int index = randomInt % bitmaps.length;

            setCurrentType(index);

            frame = BitmapFactory.decodeResource(context.getResources(), bitmaps[picIndex]);
            box.set(0, 0, frame.getWidth(), frame.getHeight());
            matrix.reset();
            matrix.mapRect(targetBox, box);
            matrix.postTranslate(initPositionX - targetBox.width() / 2, initPositionY - targetBox.height() / 2);
        }

        private void setCurrentType(int index) {
            picIndex = index;
            switch (index) {
                case 0:
                case 4:
                case 8:
                    currentSnow = SnowDayDrawer.SNOW_TYPE.SNOW_LL;
                    break;
                case 1:
                case 5:
                case 9:
                    currentSnow = SnowDayDrawer.SNOW_TYPE.SNOW_L;
                    break;
                case 2:
                case 6:
                case 10:
                    currentSnow = SnowDayDrawer.SNOW_TYPE.SNOW_M;
                    break;
                case 3:
                case 7:
                case 11:
                    currentSnow = SnowDayDrawer.SNOW_TYPE.SNOW_H;
                    break;
            }
        }

        public void updateRandom(Canvas canvas, Matrix matrix, Paint paint, float alpha) {

            if (canvas == null || paint == null) {
                return;
            }

            float xOffset = 0f;
            float yOffset = 0f;

            int max = 5;
            int min = 2;

            // The per-call step depends on the size class and the current random value, which
            // stays fixed until re-rolled. Drift is 0–1 px for SNOW_LL, 0–2 px for SNOW_L and 0–4
            // px otherwise. The fall is 2–3, 3–4, 4–5 and 5–6 px, so larger classes fall faster.
            switch (currentSnow) {
                case SNOW_LL:
                    xOffset = randomInt % 2;
                    yOffset = min + randomInt % 2;
                    break;
                case SNOW_L:
                    xOffset = randomInt % 3;
                    yOffset = min + 1 + randomInt % 2;
                    break;
                case SNOW_M:
                    xOffset = randomInt % (max);
                    yOffset = min + 2 + randomInt % 2;
                    break;
                case SNOW_H:
                    xOffset = randomInt % (max);
                    yOffset = min + 3 + randomInt % 2;
                    break;
            }

            /**
             * update matrix
             */
            {
                matrix.postTranslate(xOffset, yOffset);
                matrix.mapRect(targetBox, box);
                // Moving the flake up by its bottom coordinate leaves its top at minus its height,
                // just above the view. x is kept, so the flake keeps drifting right.
                if (targetBox.top > height - 10) {
                    pointAlpha = 1f;

                    randomInt = random.nextInt(SnowDayDrawer.RANDOM_VALUE);

                    matrix.postTranslate(0, -targetBox.bottom);
                }

                if (targetBox.left > width) {
                    pointAlpha = 1f;
                    randomInt = random.nextInt(SnowDayDrawer.RANDOM_VALUE);
                    matrix.postTranslate(-targetBox.left, 0);
                }

                // A fully faded flake restarts above the view, like one that reached the bottom.
                if (pointAlpha <= 0f) {
                    pointAlpha = 1f;

                    randomInt = random.nextInt(SnowDayDrawer.RANDOM_VALUE);

                    matrix.postTranslate(0, -targetBox.bottom);
                }
            }

            // This happens only on the first call: a flake starting below the top quarter of the
            // height has already moved, but it is neither drawn nor faded in that frame.
            if (isss && initPositionY > height / 4 * 1) {
                isss = false;
                return;
            }

            if (pointAlpha > 0f) {
                // The flake's own fade is multiplied by the drawer's alpha, replacing the paint
                // alpha that drawWeather set.
                paint.setAlpha((int) (pointAlpha * alpha * 255));
                canvas.drawBitmap(frame, matrix, paint);
            }

            // The fade step is (randomInt % 6) × 0.003, with 0 taken as 1, so it runs from 0.003
            // to 0.015 per call. For example, randomInt 29 gives 0.015, and the flake fades out in
            // about 67 calls.
            int temp = randomInt % 6;
            if (temp == 0) {
                temp = 1;
            }

            pointAlpha -= temp * 0.003f;
        }

        /**
         * Recycles this flake's own bitmap and nulls its fields.
         */
        public void onDestroy(){

            if(frame != null && !frame.isRecycled()){
                frame.recycle();
            }
            frame = null;

            random = null;
            matrix = null;

            box = null;
            targetBox = null;

            context = null;
        }
    }
}
