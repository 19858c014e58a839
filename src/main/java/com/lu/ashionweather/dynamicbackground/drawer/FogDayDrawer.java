/*
 * Plays a 61-frame bitmap sequence at one fixed spot in the lower right of the surface. The
 * constructor decodes every frame into a FrameAnimation kept in a static field. The holder, built
 * on the first setSize, positions the frames, and on each draw it pulls the current frame from
 * that shared animation. FrameAnimation advances on wall-clock time, 100 ms per frame with a 4 s
 * pause on the last one, so playback speed does not depend on how often drawing happens. onDestroy
 * frees the holder, and frees the shared animation only when this instance created it.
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

public class FogDayDrawer extends BaseDrawer {
    /**
     * Static, so it is shared by every FogDayDrawer. A new instance replaces it, the holder reads
     * it directly, and onDestroy clears it only on the instance that created it.
     */
    private static FrameAnimation frameAnimation;
    /**
     * Remembers the animation this instance created, so onDestroy can tell whether the static
     * field still holds it.
     */
    private FrameAnimation ownAnimation;
    private FogDayHolder holder;
    private Paint paint = new Paint();
    private int[] lingyangBitmaps = {R.drawable.weather_surface_anim_frame_lingyang_001, R.drawable.weather_surface_anim_frame_lingyang_002, R.drawable.weather_surface_anim_frame_lingyang_003,
			R.drawable.weather_surface_anim_frame_lingyang_004, R.drawable.weather_surface_anim_frame_lingyang_005, R.drawable.weather_surface_anim_frame_lingyang_006,
			R.drawable.weather_surface_anim_frame_lingyang_007, R.drawable.weather_surface_anim_frame_lingyang_008, R.drawable.weather_surface_anim_frame_lingyang_009,
			R.drawable.weather_surface_anim_frame_lingyang_010, R.drawable.weather_surface_anim_frame_lingyang_011, R.drawable.weather_surface_anim_frame_lingyang_012,
			R.drawable.weather_surface_anim_frame_lingyang_013, R.drawable.weather_surface_anim_frame_lingyang_014, R.drawable.weather_surface_anim_frame_lingyang_015,
			R.drawable.weather_surface_anim_frame_lingyang_016, R.drawable.weather_surface_anim_frame_lingyang_017, R.drawable.weather_surface_anim_frame_lingyang_018,
			R.drawable.weather_surface_anim_frame_lingyang_019, R.drawable.weather_surface_anim_frame_lingyang_020, R.drawable.weather_surface_anim_frame_lingyang_021,
			R.drawable.weather_surface_anim_frame_lingyang_022, R.drawable.weather_surface_anim_frame_lingyang_023, R.drawable.weather_surface_anim_frame_lingyang_024,
			R.drawable.weather_surface_anim_frame_lingyang_025, R.drawable.weather_surface_anim_frame_lingyang_026, R.drawable.weather_surface_anim_frame_lingyang_027,
			R.drawable.weather_surface_anim_frame_lingyang_028, R.drawable.weather_surface_anim_frame_lingyang_029, R.drawable.weather_surface_anim_frame_lingyang_030,
			R.drawable.weather_surface_anim_frame_lingyang_031, R.drawable.weather_surface_anim_frame_lingyang_032, R.drawable.weather_surface_anim_frame_lingyang_033,
			R.drawable.weather_surface_anim_frame_lingyang_034, R.drawable.weather_surface_anim_frame_lingyang_035, R.drawable.weather_surface_anim_frame_lingyang_036,
			R.drawable.weather_surface_anim_frame_lingyang_037, R.drawable.weather_surface_anim_frame_lingyang_038, R.drawable.weather_surface_anim_frame_lingyang_039,
			R.drawable.weather_surface_anim_frame_lingyang_040, R.drawable.weather_surface_anim_frame_lingyang_041, R.drawable.weather_surface_anim_frame_lingyang_042,
			R.drawable.weather_surface_anim_frame_lingyang_043, R.drawable.weather_surface_anim_frame_lingyang_044, R.drawable.weather_surface_anim_frame_lingyang_045,
			R.drawable.weather_surface_anim_frame_lingyang_046, R.drawable.weather_surface_anim_frame_lingyang_047, R.drawable.weather_surface_anim_frame_lingyang_048,
			R.drawable.weather_surface_anim_frame_lingyang_049, R.drawable.weather_surface_anim_frame_lingyang_050, R.drawable.weather_surface_anim_frame_lingyang_051,
			R.drawable.weather_surface_anim_frame_lingyang_052, R.drawable.weather_surface_anim_frame_lingyang_053, R.drawable.weather_surface_anim_frame_lingyang_054,
			R.drawable.weather_surface_anim_frame_lingyang_055, R.drawable.weather_surface_anim_frame_lingyang_056, R.drawable.weather_surface_anim_frame_lingyang_057,
			R.drawable.weather_surface_anim_frame_lingyang_058, R.drawable.weather_surface_anim_frame_lingyang_059, R.drawable.weather_surface_anim_frame_lingyang_060,
			R.drawable.weather_surface_anim_frame_lingyang_061};

    /**
     * Decodes all 61 frames eagerly, so every frame bitmap stays in memory while the animation is
     * referenced.
     */
    public FogDayDrawer(Context context, boolean isNight) {
        super(context, false);

        Bitmap[] lingyangFrames = new Bitmap[lingyangBitmaps.length];
        int i = 0;
        for(int resId : lingyangBitmaps) {
            lingyangFrames[i++] = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        // Replaces any animation set by an earlier FogDayDrawer; that drawer's holder then reads
        // this one too.
        frameAnimation = new FrameAnimation(lingyangFrames);
        ownAnimation = frameAnimation;
    }

    @Override
	public boolean drawWeather(Canvas canvas, float alpha) {
		boolean result = true;
		// Returns false before setSize has built the holder, and after the shared animation has
		// been cleared by its owner's onDestroy.
		if (paint == null || holder == null || frameAnimation == null
				|| canvas == null) {
			return false;
		}
        
        if (alpha < 1.0f) {
            int opacity = (int) (255.0f * alpha);
            paint.setAlpha(opacity);
        } else {
            paint.setAlpha(255);
        }
		
		holder.updateRandom(canvas, paint);
		
		return result;
	}
	
    @Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		// Building the holder pulls the first frame from the static animation, so frameAnimation
		// must be set here. Later size changes do not move the holder.
		if(holder == null) {
			holder = new FogDayHolder(context, width, height);
		}
	}
    
    @Override
	public void onDestroy() {
    	if(holder != null) {
			holder.onDestroy();
		}
    	// Tears down the shared animation only if it is still the one this instance created; a
    	// replacement made by a newer drawer stays intact.
    	if(frameAnimation != null && frameAnimation == ownAnimation) {
    		frameAnimation.onDestroy();
    		frameAnimation = null;
		}
    	ownAnimation = null;
    	lingyangBitmaps = null;
    	holder = null;
    	paint = null;
	}
    
	private static class FrameAnimation{
		private Bitmap[] frames;
		/**
		 * Zero marks the clock as not started; the first nextFrame call starts it.
		 */
		private long lastFrameTime = 0;
		private int step;
		
		public FrameAnimation(Bitmap[] matrixFrames) {
			frames = matrixFrames;
			step = 0;
		}
		
	/**
	 * Returns frames[step] and advances step only once enough time has passed since the last
	 * advance: 100 ms normally, 4000 ms while step is on the last index. The first call returns
	 * frames[0] and sets step to 1, and calls in the next 100 ms return frames[1]. Each frame
	 * therefore shows for about 100 ms, except frames[60], which holds for about 4 s.
	 */
	public Bitmap nextFrame() {
			
			// Step equals frames.length right after the last frame is returned, so the next call
			// restarts at frames[0].
			if(step >= frames.length) {
				step = 0;
			}
			
			if(lastFrameTime == 0) {
				lastFrameTime = System.currentTimeMillis();
			}else {
				if(step == frames.length-1) {
					if(System.currentTimeMillis() - lastFrameTime < 4000) {
						return frames[step];
					}else {
						lastFrameTime = System.currentTimeMillis();
					}
				}else {
					if(System.currentTimeMillis() - lastFrameTime < 100) {
						return frames[step];
					}else {
						lastFrameTime = System.currentTimeMillis();
					}
				}
			}
			return frames[step++];
		}
		/**
		 * Only releases this animation's reference to the frame array.
		 */
		public void onDestroy() {
	    	if(frames != null) {
	    		frames = null;
			}
		}

	}
	
	/**
	 * Draws at one position fixed at construction; only the bitmap changes between calls.
	 */
	public static class FogDayHolder {
		int width;
		int height;
		protected Matrix matrix;
		RectF box;
		RectF targetBox;
		float initPositionX;
		float initPositionY;
		
		Bitmap frame;

		public FogDayHolder(Context context, int width, int height) {
			this.width = width;
			this.height = height;
			matrix = new Matrix();
			box = new RectF();
			targetBox = new RectF();

			// Uses the device screen height rather than the surface height, with integer division.
			// For a 1920 px screen where 56 dp is 168 px, the top is 1920 - (480 + 168) = 1272.
			initPositionY = DeviceUtil.getScreenHeight(context)
					- (DeviceUtil.getScreenHeight(context) / 4 + Utils.dip2px(
							context, 56));
			frame = frameAnimation.nextFrame();
			// Puts the frame's right edge 84 dp inside the surface's right edge. The first frame's
			// width is used for every frame.
			initPositionX = width - Utils.dip2px(context, 84) - frame.getWidth();
			box.set(0, 0, frame.getWidth(), frame.getHeight());
			matrix.reset();
			matrix.mapRect(targetBox, box);
			matrix.postTranslate(initPositionX, initPositionY);
		}

		public void updateRandom(Canvas canvas, Paint paint) {
			if (canvas == null || paint == null || frameAnimation == null) {
				return;
			}
			
			// The matrix is never changed after construction, so each frame lands at the same
			// spot.
			frame = frameAnimation.nextFrame();
        	if(frame != null) {
                canvas.drawBitmap(frame, matrix, paint);
			}
		}
		
        public void onDestroy() {
        	if(frame != null && frame.isRecycled()) {
        		frame.recycle();
			}
        	frame = null;
        }
	}
}
