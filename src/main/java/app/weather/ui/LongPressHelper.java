/*
 * Attaches a LongPressTouchListener that calls the given long-click listener after delayMillis
 * through handler; lastPressTime records the time of each press-down.
 */
package app.weather.ui;

import android.os.Handler;
import android.view.View;

public class LongPressHelper {
    public static long lastPressTime;

    public static void setLongPressListener(Handler handler, View view, long delayMillis,
                                            View.OnLongClickListener listener) {
        view.setOnTouchListener(new LongPressTouchListener(listener, view, handler, delayMillis));
    }
}
