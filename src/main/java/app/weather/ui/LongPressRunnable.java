/*
 * Posted on the handler at touch-down. Once the delay elapses, it passes the owning listener's
 * view to that listener's long-click callback, and does nothing when the callback is null.
 */
package app.weather.ui;

import android.view.View;

public class LongPressRunnable implements Runnable {
    public final LongPressTouchListener touchListener;

    public LongPressRunnable(LongPressTouchListener longPressTouchListener) {
        this.touchListener = longPressTouchListener;
    }

    @Override
    public void run() {
        LongPressTouchListener longPressTouchListener = this.touchListener;
        View.OnLongClickListener onLongClickListener = longPressTouchListener.listener;
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick(longPressTouchListener.view);
        }
    }
}
