/*
 * Draws an animated thunder shower: a cloud that flashes twice, a ten-frame lightning bolt and
 * twenty-five slanted raindrops moving across the view. The drawer keeps one ThunderHolder per
 * element, built on the first setSize call. Each drawWeather call stamps the static clock now,
 * restarts the static cycle start every 3250 ms, and asks every holder to draw itself. The holders
 * and the FrameAnimation read start and now directly, so these time values are shared by every
 * drawer instance. The constructor must run before setSize, because the second holder pulls its
 * first frame from the static frameAnimation.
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
import com.lu.ashionweather.utils.Utils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Random;

public class ThunderShowerDrawer extends BaseDrawer {
    /**
     * Holder count: index 0 is the cloud, index 1 the lightning bolt and indices 2 to 26 the
     * raindrops.
     */
    private final static int HOLDERS_MAX = 27;

    private ArrayList<ThunderHolder> holders = new ArrayList<ThunderHolder>();
    private int[] lightningBitmaps;
    /**
     * Per-frame display times in milliseconds, matched by index to lightningBitmaps; ten frames of
     * 125 ms add up to CLOUD_DURATION.
     */
    private int[] lightningDurations;
    /**
     * This is static so the static nested FrameAnimation and ThunderHolder can read it, along with
     * start and now. Creating a new drawer replaces it for every instance, and onDestroy clears it
     * only when this drawer created the current one.
     */
    private static FrameAnimation frameAnimation;
    private FrameAnimation ownFrameAnimation;
    private Paint paint;
    /**
     * Cycle start and latest frame time in wall-clock milliseconds; drawWeather writes them and
     * the nested classes read them to place the cloud alpha and bolt frame within the 1250 ms
     * flash.
     */
    private static long start = 0;
    private static long now = 0;
    private static final long CLOUD_DURATION = 1250; //total
    /**
     * Quarter points of CLOUD_DURATION, truncated: 1250 / 4 = 312.5 becomes 312 and 3 × 312.5 =
     * 937.5 becomes 937. The cloud alpha ramps up or down once per quarter.
     */
    private static final long CLOUD_DURATION_ONE_QUARTER = 312;
    private static final long CLOUD_DURATION_TWO_QUARTER = 625;
    private static final long CLOUD_DURATION_THREE_QUARTER = 937;

    /**
     * Initialize the animation resource
     *
     * @param context the passed context.
     */
    public ThunderShowerDrawer(Context context, boolean isNight) {
        super(context, false);

        paint = new Paint();
        lightningBitmaps = new int[]{
                R.drawable.weather_surface_anim_frame_lightning_01,
                R.drawable.weather_surface_anim_frame_lightning_02,
                R.drawable.weather_surface_anim_frame_lightning_03,
                R.drawable.weather_surface_anim_frame_lightning_04,
                R.drawable.weather_surface_anim_frame_lightning_05,
                R.drawable.weather_surface_anim_frame_lightning_06,
                R.drawable.weather_surface_anim_frame_lightning_07,
                R.drawable.weather_surface_anim_frame_lightning_08,
                R.drawable.weather_surface_anim_frame_lightning_09,
                R.drawable.weather_surface_anim_frame_lightning_10
        };
        lightningDurations = new int[]{
                125, 125, 125, 125, 125, 125, 125, 125, 125, 125
        };
        // All ten bolt frames are decoded up front, so nextFrame only indexes into an array while
        // drawing.
        Bitmap[] frames = new Bitmap[lightningBitmaps.length];
        int index = 0;
        for (int frame : lightningBitmaps) {
            frames[index++] = BitmapFactory.decodeResource(context.getResources(), frame);
        }
        ownFrameAnimation = new FrameAnimation(frames, lightningDurations);
        // Publishes this drawer's animation through the static field that ThunderHolder reads when
        // it is built and on every frame.
        frameAnimation = ownFrameAnimation;
    }

    @Override
    public boolean drawWeather(Canvas canvas, float alpha) {
        boolean isDraw = false;
        // Nothing is drawn until setSize has filled holders, or after onDestroy has nulled them;
        // false reports that no frame was produced.
        if (canvas != null && paint != null && holders != null && frameAnimation != null) {
            now = System.currentTimeMillis();
            // restart the lightning cycle, leaving a quiet gap after each flash
            if (now - start > 3250L) {
                // With the 1250 ms flash this leaves 2000 ms of dark sky, since the cloud alpha is
                // zero and nextFrame returns null for any elapsed time above CLOUD_DURATION.
                start = now;
            }
            if (alpha != 1.0f) {
                paint.setAlpha((int) (255.0f * alpha));
            } else {
                paint.setAlpha(255);
            }
            // Holders draw in list order: the cloud first, then the bolt over it, then the
            // raindrops on top. Each holder sets the shared paint's alpha itself before drawing.
            for (ThunderHolder holder : holders) {
                holder.updateRandom(canvas, holder.matrix, paint, alpha);
            }
            isDraw = true;
        }
        return isDraw;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Holders are built only once, on the first size report, so later size changes keep the
        // width and height captured here; start is reset so the first flash begins now.
        if (holders.size() == 0) {
            start = System.currentTimeMillis();
            ThunderHolder holder;
            for (int i = 0; i < HOLDERS_MAX; i++) {
                holder = new ThunderHolder(context, width, height, new Matrix(), i);
                holders.add(holder);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (frameAnimation != null && frameAnimation == ownFrameAnimation) {
            frameAnimation.onDestroy();
            frameAnimation = null;
        }
        ownFrameAnimation = null;
        // Nulling holders makes any later drawWeather call fail its null check and return false.
        if (holders != null) {
            holders.clear();
            holders = null;
        }
        paint = null;
    }

    /**
     * Steps through the bolt frames against the shared start and now clock, keeping its own frame
     * index and the time the current frame began.
     */
    private static class FrameAnimation {
        private Bitmap[] frames;      // animation frames
        private int[] durations;    // animation durations.
        private int step;

        private long lastFrameTime;

        public FrameAnimation(Bitmap[] bitmaps, int[] duration) {
            this.frames = bitmaps;
            this.durations = duration;
            this.step = 0;
            this.lastFrameTime = 0;
        }

        /**
         * Returns the bolt bitmap for the current moment, or null when nothing should show. Past
         * CLOUD_DURATION into the cycle it rewinds step to 0, so the next cycle plays from the
         * first frame. The first call anchors lastFrameTime to start. Later calls return the
         * current frame, and advance step once more than durations[step] ms have passed since
         * lastFrameTime. Example: lastFrameTime 1000, now 1130 and step 2 give 130 > 125, so frame
         * 2 is returned, step becomes 3 and lastFrameTime becomes 1130.
         */
        public Bitmap nextFrame() {
            Bitmap cur = null;
            if (now - start > CLOUD_DURATION) {
                step = 0;
                return cur;
            }
            // Once all ten frames have been stepped through, nothing shows until the cycle
            // rewinds.
            if (step >= frames.length) {
                return null;
            }
            if (lastFrameTime == 0) {
                lastFrameTime = start;
                step = 0;
                cur = frames[step];
            } else {
                long during;
                during = now - lastFrameTime;
                // The check above keeps step below frames.length here, so durations[step] is in
                // range.
                if (during > durations[step]) {
                    lastFrameTime = now;
                    if (step < frames.length) {
                        cur = frames[step++];
                    }
                } else {
                    cur = frames[step];
                }
            }
            return cur;
        }

        public void onDestroy() {
            frames = null;
            durations = null;
        }

    }

    /**
     * One drawable element of the scene. Its position index picks cloud (0), bolt (1) or raindrop
     * (2 and up), and its matrix carries the element's placement from frame to frame.
     */
    public static class ThunderHolder {
        /**
         * the matrix of dew drop and clouds which used to show the change about position、slanters、scale.
         */
        protected Matrix matrix;

        /**
         * Per-frame matrix offsets for large, medium and small drops, scaled by ONE_DIP. Each Y
         * speed is 5.6 times its X speed, so drops of every size slant along the same line.
         */
        static final float RAINDROP_SPEED_S_X = 1.00f * ONE_DIP;
        static final float RAINDROP_SPEED_S_Y = 5.60f * ONE_DIP;
        static final float RAINDROP_SPEED_M_X = 1.50f * ONE_DIP;
        static final float RAINDROP_SPEED_M_Y = 8.40f * ONE_DIP;
        static final float RAINDROP_SPEED_L_X = 2.15f * ONE_DIP;
        static final float RAINDROP_SPEED_L_Y = 12.04f * ONE_DIP;

        int alpha;
        Random random;
        RectF box, targetBox;
        Bitmap frame;
        int position = 0;
        int width, height;
        int randomInt;

        float initPositionX, initPositionY;

        /**
         * The drop bitmaps repeat large, medium, small, so index % 3 gives the size (0 large, 1
         * medium, 2 small); updateRandom uses the same mapping to pick a speed.
         */
        int[] rainDropBitmaps = new int[]{
                R.drawable.weather_surface_anim_raindrop_l,
                R.drawable.weather_surface_anim_raindrop_m,
                R.drawable.weather_surface_anim_raindrop_s,
                R.drawable.weather_surface_anim_raindrop_l,
                R.drawable.weather_surface_anim_raindrop_m,
                R.drawable.weather_surface_anim_raindrop_s,
                R.drawable.weather_surface_anim_raindrop_l,
                R.drawable.weather_surface_anim_raindrop_m,
                R.drawable.weather_surface_anim_raindrop_s,
                R.drawable.weather_surface_anim_raindrop_l,
                R.drawable.weather_surface_anim_raindrop_m,
                R.drawable.weather_surface_anim_raindrop_s
        };

        public ThunderHolder(Context context, int width, int height, Matrix matrix, int i) {
            random = new Random();
            position = i;
            this.width = width;
            this.height = height;
            this.matrix = matrix;
            box = new RectF();
            targetBox = new RectF();
            if (i == 0) {
                this.initPositionX = Utils.dip2px(context, 86.5f);
                // The cloud's top edge sits 74.5 dp above the point that is 1/1.82 of the screen
                // height up from the bottom; it is measured from the device screen height, not the
                // view height.
                this.initPositionY = DeviceUtil.getScreenHeight(context) - (DeviceUtil.getScreenHeight(context) / 1.82f + Utils.dip2px(context, 74.5f));
                frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_anim_lightning_cloud);
            } else if (i == 1) {
                this.initPositionX = Utils.dip2px(context, 189.00f);
                this.initPositionY = DeviceUtil.getScreenHeight(context) - (DeviceUtil.getScreenHeight(context) / 4f + Utils.dip2px(context, 133.50f));
                frame = frameAnimation.nextFrame();
            } else {
                // randomInt is in 0..24 and fixes the drop's vertical start, bitmap and speed.
                // Example: position 5 and randomInt 13 give x = 5 × 0.15 × width = 0.75 width, y =
                // 13 × 0.05 × height = 0.65 height, and bitmap index 1, a medium drop. A remainder
                // of 0 is replaced by 1, so x ranges from 0.15 to 1.65 of the width and y from
                // 0.05 to 0.95 of the height.
                randomInt = random.nextInt(25);
                this.initPositionX = (position % 12 == 0 ? 1 : position % 12) * (0.15f * width);
                this.initPositionY = (randomInt % 20 == 0 ? 1 : randomInt % 20) * (0.05f * (height * 1.0f));
                frame = BitmapFactory.decodeResource(context.getResources(), rainDropBitmaps[randomInt % 12]);
            }

            // box holds the bitmap's own bounds; targetBox receives those bounds after the matrix
            // transform.
            box.set(0, 0, frame.getWidth(), frame.getHeight());
            matrix.reset();
            // Drops are tilted 10 degrees and squashed to 85% height. They are then shifted by
            // half their transformed width and height so they sit around the start point. The
            // cloud and bolt keep an identity transform and are placed by their top-left corner.
            if (i > 1) {
                matrix.setRotate(-10);
                matrix.preScale(1, 0.85f);
                matrix.mapRect(targetBox, box);
                matrix.postTranslate(initPositionX - (targetBox.width() / 2f), initPositionY - (targetBox.height() / 2f));
            } else {
                matrix.mapRect(targetBox, box);
                matrix.postTranslate(initPositionX, initPositionY);
            }
        }

        /**
         * matrix is the holder's own matrix, passed back in by drawWeather, so raindrop moves
         * accumulate from frame to frame.
         */
        public void updateRandom(Canvas canvas, Matrix matrix, Paint paint, float alphabg) {
            if (canvas != null && paint != null && frameAnimation != null) {
                if (position == 0) {
                    alpha = getLightningCloudAlpha();
                    paint.setAlpha(alpha);
                    canvas.drawBitmap(frame, matrix, paint);
                } else if (position ==1){
                    // The bolt frame is null between flashes and after its last frame, and then
                    // nothing is drawn.
                    frame = frameAnimation.nextFrame();
                    paint.setAlpha(255);
                    if (frame != null) {
                        canvas.drawBitmap(frame, matrix, paint);
                    }
                } else {
                    float speedX, speedY;
                    // Uses the same remainder as the bitmap choice, so large drops move fastest.
                    if ((randomInt % 12) % 3 == 0) {
                        speedX = RAINDROP_SPEED_L_X;
                        speedY = RAINDROP_SPEED_L_Y;
                    } else if ((randomInt % 12) % 3 == 1) {
                        speedX = RAINDROP_SPEED_M_X;
                        speedY = RAINDROP_SPEED_M_Y;
                    } else {
                        speedX = RAINDROP_SPEED_S_X;
                        speedY = RAINDROP_SPEED_S_Y;
                    }

                    matrix.postTranslate(speedX, speedY);
                    matrix.mapRect(targetBox, box);

                    // targetBox holds the bounds after this frame's move. Once the drop's top
                    // passes the bottom edge, it is shifted up by its bottom coordinate, leaving
                    // its bottom at y = 0 just above the view. The horizontal check does the same
                    // at the right edge.
                    if (targetBox.top > height) {
                        matrix.postTranslate(0, -targetBox.bottom);
                    }
                    if (targetBox.left > width) {
                        matrix.postTranslate(-targetBox.right, 0);
                    }
                    paint.setAlpha(255);
                    canvas.drawBitmap(frame, matrix, paint);
                }
            }
        }

        /**
         * Fades the cloud in and out twice per flash from the cycle time. Example: at 156 ms the
         * alpha is 156 / 312 × 255 = 127, and at 468 ms it is 255 − 127 = 128. Beyond 1250 ms it
         * stays 0. The final clamp keeps the result in the paint's 0..255 range.
         */
        private int getLightningCloudAlpha() {
            int alpha;
            long during = now - start;
            if (during <= CLOUD_DURATION_ONE_QUARTER) {
                alpha = (int) (during * 1.0f / CLOUD_DURATION_ONE_QUARTER * 255);
            } else if (during <= CLOUD_DURATION_TWO_QUARTER) {
                alpha = 255 - (int) ((during - CLOUD_DURATION_ONE_QUARTER) * 1.0f / CLOUD_DURATION_ONE_QUARTER * 255);
            } else if (during <= CLOUD_DURATION_THREE_QUARTER) {
                alpha = (int) ((during - CLOUD_DURATION_TWO_QUARTER) * 1.0f / CLOUD_DURATION_ONE_QUARTER * 255);
            } else if (during <= CLOUD_DURATION) {
                alpha = 255 - (int) ((during - CLOUD_DURATION_THREE_QUARTER) * 1.0f / CLOUD_DURATION_ONE_QUARTER * 255);
            } else {
                alpha = 0;
            }
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 255) {
                alpha = 255;
            }
            return alpha;
        }

    }
}
