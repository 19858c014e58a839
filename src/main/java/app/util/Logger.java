/*
 * Static logger that writes each message to logcat under the tag "ffLog" and, when file logging is
 * on, appends it to a text file named for the day. init sets both switches and the path, then
 * opens the file. Until init turns logging on, every call returns without output. The plain info,
 * debug and error methods work out the caller's file and line from the stack and pass it to the
 * matching At method, which does the writing.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.lu.ashionweather.utils.FileUtils;

public class Logger {
    public static File logFile;
    public static boolean fileEnabled = false;
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static Logger instance;

    public static String logDirectory;
    public static String logPrefix;
    public static boolean enabled = false;

    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    /**
     * Call this before logging. The day in the file name is fixed by this call, so lines written
     * after midnight still go to the same file.
     */
    public static void init(boolean isEnabled, boolean fileEnabled,String parentPath, String name){
        enabled = isEnabled;
        Logger.fileEnabled = fileEnabled;
        logDirectory = parentPath;
        logPrefix = name;
        openLogFile();
    }

    public static void info(String message) {
        if (!enabled) return;
        // TextUtils.isEmpty counts null as empty, so both null and "" messages are dropped.
        if (TextUtils.isEmpty(message)) return;
        infoAt(getInstance().callerLocation(), message);
    }

    public static void infoAt(String location, String message) {
        if (!enabled) return;
        if (TextUtils.isEmpty(message)) return;
        Log.i("ffLog", message);
        writeLog("INFO", location, message);
    }

    public static void debug(String message) {
        if (!enabled) return;
        if (TextUtils.isEmpty(message)) return;
        debugAt(getInstance().callerLocation(), message);
    }

    public static void debugAt(String location, String message) {
        if (!enabled) return;
        if (TextUtils.isEmpty(message)) return;
        Log.d("ffLog", message);
        writeLog("DEBUG", location, message);
    }

    public static void error(String message) {
        if (!enabled) return;
        if (TextUtils.isEmpty(message)) return;
        errorAt(getInstance().callerLocation(), message);
    }

    public static void errorAt(String location, String message) {
        if (!enabled) return;
        if (TextUtils.isEmpty(message)) return;
        Log.e("ffLog", message);
        writeLog("ERROR", location, message);
    }

    public static void errorWithException(String location, Throwable throwable) {
        // Only getMessage is logged. An exception whose message is null or empty produces nothing,
        // because errorAt drops empty text.
        errorAt(location, throwable.getMessage());
    }

    /**
     * Synchronized so lines from different threads do not interleave. Each call opens the file in
     * append mode and closes it again.
     */
    public static synchronized void writeLog(String logLevel, String location, String message) {
        if (fileEnabled && logFile != null) {
            try {
                FileWriter fileWriter = new FileWriter(logFile.getPath(), true);
                try {
                    // Each line has the form "<time>: LEVEL/<location>: message".
                    fileWriter.write(timeFormat.format(new Date()) + ": " + logLevel + "/" + location + ": " + message + "\n");
                } finally {
                    fileWriter.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final String callerLocation() {
        StackTraceElement[] cause = Thread.currentThread().getStackTrace();
        if (cause == null || cause.length == 0) {
            return "[ minify ]";
        }
        try {
            for (StackTraceElement _cause : cause) {
                // Skips frames that are native, belong to Thread, belong to this logger, or have
                // no file name. The first frame left is the caller, rendered like "[ main:
                // Home.java:42 onCreate ]".
                if (!(_cause.isNativeMethod() || _cause.getClassName().equals(Thread.class.getName()) || _cause.getClassName().equals(getClass().getName()) || _cause.getFileName() == null)) {
                    return "[ " + Thread.currentThread().getName() + ": " + _cause.getFileName() + ":" + _cause.getLineNumber() + " " + _cause.getMethodName() + " ]";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "[ minify ]";
        }
        // "[ minify ]" is the result whenever no stack frame passes the filter.
        return "[ minify ]";
    }

    public static File getLogFile() {
        return logFile;
    }

    public static synchronized void openLogFile() {
        if (fileEnabled) {
            try {
                String dateString = dateFormat.format(new Date());
                FileUtils.createSDdirs(logDirectory);
                // The path is "<logDirectory>/<logPrefix>_<day>.txt", with the day in yyyy_MM_dd
                // form. Failures are swallowed and leave logFile as it was; while it is null,
                // writeLog skips the file.
                logFile = FileUtils.createSDfile(logDirectory +"/"+ logPrefix + "_" + dateString + ".txt");
            } catch (Exception e) {
            }
        }
    }
}
