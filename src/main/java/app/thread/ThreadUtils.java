/*
 * Tells whether the calling thread runs the main Looper; a thread without a Looper gives false.
 */
package app.thread;

import android.os.Looper;

public final class ThreadUtils {

    /**
     * 判断当前线程是否是主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
