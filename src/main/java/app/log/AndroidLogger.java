/*
 * Sends java.util.logging levels to Android's Log under the fixed tag "[LiveEventBus]": SEVERE
 * goes to error, WARNING to warn, INFO to info and CONFIG to debug. Level.OFF drops the message,
 * and every other level, such as FINE or ALL, is logged as verbose.
 */
package app.log;

import android.util.Log;

import java.util.logging.Level;

public class AndroidLogger implements Logger {

    @Override
    public void logWithThrowable(Level level, String logMsg, Throwable throwable) {
        // Levels are compared by identity, so only the standard Level constants match here; any
        // other Level object falls through to verbose.
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", logMsg, throwable);
        } else if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", logMsg, throwable);
        } else if (level == Level.INFO) {
            Log.i("[LiveEventBus]", logMsg, throwable);
        } else if (level == Level.CONFIG) {
            Log.d("[LiveEventBus]", logMsg, throwable);
        } else if (level == Level.OFF) {
            // Level.OFF: 不输出
        } else {
            Log.v("[LiveEventBus]", logMsg, throwable);
        }
    }

    @Override
    public void logMessage(Level level, String logMsg) {
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", logMsg);
        } else if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", logMsg);
        } else if (level == Level.INFO) {
            Log.i("[LiveEventBus]", logMsg);
        } else if (level == Level.CONFIG) {
            Log.d("[LiveEventBus]", logMsg);
        } else if (level == Level.OFF) {
            // Level.OFF: 不输出
        } else {
            Log.v("[LiveEventBus]", logMsg);
        }
    }
}
