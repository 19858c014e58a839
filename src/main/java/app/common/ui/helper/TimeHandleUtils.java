package app.common.ui.helper;

/** A click debounce of its own, beside FastClickUtil: a click within 500 ms of the last one it let through. */
public class TimeHandleUtils {
    private static long lastClickTime;

    public static boolean isContinuousClickInInterval() {
        long time = System.currentTimeMillis();
        if (0 < time - lastClickTime && time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
