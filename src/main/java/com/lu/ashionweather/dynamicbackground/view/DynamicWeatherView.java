/*
 * Renders the current weather drawer on a transparent surface layered over other views, from a
 * dedicated thread that draws about every 16 ms. Switching the weather type keeps the old drawer
 * as preDrawer and fades between the two by stepping curDrawerAlpha from 0 towards 1 each frame;
 * the old drawer is then destroyed. mRunning parks and wakes the thread through wait and notify on
 * the thread object, and isLooper ends it. surfaceCreated starts a new thread for each surface,
 * and surfaceDestroyed or onDestroy wake it so it can exit.
 */
package com.lu.ashionweather.dynamicbackground.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AnimationUtils;

import com.lu.ashionweather.dynamicbackground.drawer.BaseDrawer;
import com.lu.ashionweather.dynamicbackground.drawer.CloudyDayDrawer;
import com.lu.ashionweather.dynamicbackground.drawer.FogDayDrawer;
import com.lu.ashionweather.dynamicbackground.drawer.OvercastDrawer;
import com.lu.ashionweather.dynamicbackground.drawer.SunnyDrawer;

public class DynamicWeatherView extends SurfaceView implements SurfaceHolder.Callback {
	private DrawThread mDrawThread;
	private boolean mRunning;
	private boolean mPaused;
	private boolean isLooper;
	private int mWidth;
	private int mHeight;
	/**
	 * Fade progress of the current drawer, from 0 to 1; a fading previous drawer is drawn at 1
	 * minus this value.
	 */
	private float curDrawerAlpha = 0;
	private BaseDrawer curDrawer;
	private BaseDrawer preDrawer;
	private BaseDrawer.Type curType = null;
	/**
	 * Delays the first frame by 900 ms. Only the first thread of this view sleeps, because the
	 * flag is never set back to true.
	 */
	boolean isSleep = true;

	public DynamicWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DynamicWeatherView(Context context) {
		this(context, null);
	}

	private void init() {
		curDrawerAlpha = 0;
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGBA_8888);
		setZOrderOnTop(true);
		setZOrderMediaOverlay(true);
	}

	/**
	 * Synchronized on the view, like drawSurface, so the drawer pair never changes in the middle
	 * of a frame.
	 */
	private synchronized void setDrawer(BaseDrawer drawer) {
		curDrawerAlpha = 0;
		if (curDrawer != null) {
			preDrawer = curDrawer;
		}
		curDrawer = drawer;
	}

	public void setDrawerType(BaseDrawer.Type type) {
		if (type == null || type == curType) {
			return;
		}
		curType = type;
		setDrawer(BaseDrawer.makeDrawerByType(getContext(), curType));
		try {
			// Wakes a parked thread so the new drawer's fade is drawn.
			if (mDrawThread != null && !mRunning) {
				mRunning = true;
				synchronized (mDrawThread) {
					mDrawThread.notify();
				}
			}
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
	}

	private class DrawThread extends Thread {
		SurfaceHolder mSurface;

		long startTime;
		long drawTime;

		@Override
		public void run() {
			while (isLooper) {
				if (isSleep) {
					isSleep = false;
					try {
						Thread.sleep(900);
					} catch (Exception e) {
					}
				}
				synchronized (this) {
					// Parks until a surface exists and drawing is enabled. onDestroy and
					// surfaceDestroyed set mRunning before notifying, so the isLooper check below
					// lets the thread return instead of drawing.
					while (mSurface == null || !mRunning) {
						try {
							wait();
						} catch (InterruptedException e) {
						}
					}
					if (!isLooper) {
						return;
					}
					startTime = AnimationUtils.currentAnimationTimeMillis();
					Canvas canvas = mSurface.lockCanvas();
					if (canvas != null) {
						canvas.drawColor(0, PorterDuff.Mode.CLEAR);
						try {
							drawSurface(canvas);
							mSurface.unlockCanvasAndPost(canvas);
						} catch (Exception e) {
						}
					}
					drawTime = AnimationUtils.currentAnimationTimeMillis() - startTime;
					// wait out the rest of the ~16 ms frame
					try {
						// wait releases the lock, unlike sleep, so a notify can cut the pause
						// short. Example: a 5 ms draw waits 11 ms.
						if (16L > drawTime) {
							wait(16L - drawTime);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	private synchronized void drawSurface(Canvas canvas) {
		try {
			// Only a sunny or cloudy previous drawer is faded out; any other previous drawer stops
			// being painted, and the new one simply fades in. After a sunny drawer, the two
			// cross-fade in steps of 0.1. After a cloudy one, the new drawer stays hidden while
			// the old fades out in steps of 0.023 (about 44 frames), or 0.3 when there is no new
			// drawer.
			if (preDrawer != null && (preDrawer instanceof SunnyDrawer || preDrawer instanceof CloudyDayDrawer)) {
				preDrawer.setSize(mWidth, mHeight);
				preDrawer.draw(canvas, 1 - curDrawerAlpha);
				if (curDrawerAlpha < 1) {
					if (preDrawer instanceof SunnyDrawer) {
						showNextSurface(canvas, 0.1f, true);
					} else {
						if (curDrawer == null)
							showNextSurface(canvas, 0.3f, false);
						else
							showNextSurface(canvas, 0.023f, false);
					}
				} else {
					showNextSurface(canvas, 0.1f, true);
				}

			} else if (curDrawer != null
					&& (curDrawer instanceof SunnyDrawer || curDrawer instanceof OvercastDrawer
							|| curDrawer instanceof CloudyDayDrawer || curDrawer instanceof FogDayDrawer)) {
				// These calm types fade in at 0.023 per frame, about 44 frames; the others take
				// about ten frames at 0.1.
				showNextSurface(canvas, 0.023f, true);
			} else {
				showNextSurface(canvas, 0.1f, true);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Draws the current drawer, then advances the fade. When the sum passes 1, the previous drawer
	 * is destroyed. The fade clamps to 1 if the current drawer was shown, or restarts at 0 so a
	 * hidden current drawer fades in next. With no current drawer left, clearing mRunning parks
	 * the thread.
	 */
	private void showNextSurface(Canvas canvas, float alpah, boolean isDrawCurrent) {
		if (curDrawer != null && isDrawCurrent) {
			curDrawer.setSize(mWidth, mHeight);
			curDrawer.draw(canvas, curDrawerAlpha);
		}
		if (curDrawerAlpha >= 1) {
			return;
		}
		curDrawerAlpha += alpah;
		if (curDrawerAlpha > 1) {
			if (isDrawCurrent) {
				curDrawerAlpha = 1;
			} else {
				curDrawerAlpha = 0;
			}
			if (preDrawer != null) {
				preDrawer.onDestroy();
			}
			preDrawer = null;
			if (curDrawer == null) {
				mRunning = false;
			}
		}
	}

	public void onResume() {
		mPaused = false;
		// There is nothing to resume without a drawer, or when the thread is already drawing.
		if (curDrawer == null || mRunning) {
			return;
		}
		mRunning = true;
		try {
		if (mDrawThread != null) {
			synchronized (mDrawThread) {
				mDrawThread.notify();
			}
		}
		} catch (Exception ex) {
		}
	}

	/**
	 * Only records the pause and clears the running flag; the thread parks at its next check.
	 */
	public void onPause() {
		mPaused = true;
		if (mRunning) {
			mRunning = false;
		}
	}

	public void onDestroy() {
		isLooper = false;
		// mRunning is set only so a parked thread wakes, finds isLooper false and returns.
		if (!mRunning) {
			mRunning = true;
			try {
			if (mDrawThread != null) {
				synchronized (mDrawThread) {
					mDrawThread.notify();
				}
			}
			} catch (Exception ex) {
			}
		}
		mDrawThread = null;
		if (curDrawer != null) {
			curDrawer.onDestroy();
		}
		curDrawer = null;
		if (preDrawer != null) {
			preDrawer.onDestroy();
		}
		preDrawer = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mDrawThread = new DrawThread();
		mDrawThread.mSurface = holder;
		holder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		isLooper = true;
		// A view paused before its surface existed keeps the new thread parked.
		mRunning = !mPaused;
		mDrawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isLooper = false;
		mRunning = true;
		try {
		if (mDrawThread != null) {
			synchronized (mDrawThread) {
				mDrawThread.notify();
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mDrawThread = null;
	}
}
