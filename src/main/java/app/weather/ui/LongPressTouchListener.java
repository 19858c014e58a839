/*
 * Detects a long press by posting a LongPressRunnable on the handler at touch-down. The runnable
 * is removed on up or cancel, or when the finger moves more than touchSlop pixels from the down
 * point. onTouch returns false on every path, so the view still gets its normal click and scroll
 * handling.
 */
package app.weather.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressTouchListener implements View.OnTouchListener {
    public final View.OnLongClickListener listener;
    public Runnable longPressRunnable;
    public int downX;
    public int downY;
    public final long delayMillis;
    public final Handler handler;
    public int touchSlop;
    public final View view;

    public LongPressTouchListener(View.OnLongClickListener onLongClickListener, View view, Handler handler, long delayMillis) {
        // Fixed at 50 instead of being read from the view's configuration.
        touchSlop = 50;
        this.listener = onLongClickListener;
        this.view = view;
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.longPressRunnable = new LongPressRunnable(this);
    }

    // Actions: 0 down, 1 up, 2 move, 3 cancel.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1 && action != 3) {
                if (action == 2) {
                    // Either axis beyond touchSlop cancels: from a down at (100,100), a move to
                    // (151,100) cancels, while (150,150) does not, because 50 is not greater than
                    // 50.
                    if (Math.abs(this.downX - x) > this.touchSlop || Math.abs(this.downY - y) > this.touchSlop) {
                        this.handler.removeCallbacks(this.longPressRunnable);
                    }
                    return false;
                } else {
                    return false;
                }
            }
            this.handler.removeCallbacks(this.longPressRunnable);
        } else {
            // Removing first stops a repeated down from leaving two copies of the same runnable
            // queued, so only the latest press can fire.
            this.handler.removeCallbacks(this.longPressRunnable);
            LongPressHelper.lastPressTime = System.currentTimeMillis();
            this.downX = x;
            this.downY = y;
            this.handler.postDelayed(this.longPressRunnable, this.delayMillis);
        }
        return false;
    }
}
