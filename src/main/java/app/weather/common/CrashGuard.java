package app.weather.common;

import android.os.Handler;
import android.util.Log;

import app.util.Logger;

/**
 * Logs an uncaught crash of the main thread before the thread's own handler takes it.
 */
public class CrashGuard {

    /** Installs the guard on the handler's thread, from a task posted to that handler. */
    public static void postSafely(Handler handler) {
        handler.post(() -> {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
            thread.setUncaughtExceptionHandler((t, e) -> {
                Logger.error("main thread crash: " + Log.getStackTraceString(e));
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            });
        });
    }
}
