/*
 * Static logging facade. Every call is dropped unless logEnable is set and the message is
 * non-empty; otherwise it goes to android Log under the fixed tag. When file logging is on, the
 * message is also appended as a timestamped line to a file named with the day's date. The tag
 * argument of each method is not used for either output; the file line instead carries a
 * caller-location prefix built from the stack trace. set must run first, since until then both
 * switches are false and nothing is logged.
 */
package com.lu.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.lu.ashionweather.utils.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc Log工具，类似android.util.Log。输出固定使用 ffLog 作为 tag，
 *       写入文件时附带调用处的线程名、文件名、行号和方法名。
 */
public class LogUtil {

    private static final String LOG_TAG = "ffLog";

    /**
     * Lazily created with double-checked locking; it exists so that the instance method
     * getPrefixName can compare stack frames against this.getClass().
     */
    private static LogUtil mInstance;
    /**
     * Year_month_day pattern used only for the log file name suffix.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
    /**
     * Shared by all threads; write formats with it only while holding its lock, because
     * SimpleDateFormat keeps mutable state.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static boolean logEnable = false; //log输出开关
    private static boolean logFileEnable = false; // 是否将log输出到文件
    private static String logFilePath;  //log保存文件目录
    private static String logFileName;  //log文件名称
    private static File logFile; //log文件

    private static LogUtil getInstance() {

        if (mInstance == null) {
            synchronized (LogUtil.class) {
                if (mInstance == null) {
                    mInstance = new LogUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置是否开启打印
     *
     * @param logEnable     是否开启打印功能
     * @param logFileEnable 是否保存log到文件
     * @param logFilePath   保存log的文件目录
     * @param logFileName   log文件名前缀，实际文件名会附加日期
     */
    public static void set(boolean logEnable, boolean logFileEnable, String logFilePath, String logFileName) {
        LogUtil.logEnable = logEnable;
        LogUtil.logFileEnable = logFileEnable;
        LogUtil.logFilePath = logFilePath;
        LogUtil.logFileName = logFileName;
        // The file's date is fixed when set is called, so logging continues in that day's file
        // until set is called again.
        initLogFile();
    }

    /**
     * 初始化保存log的日志文件
     */
    private static void initLogFile() {
        // When file logging is off, logFile keeps any earlier value, but write still skips because
        // it also checks logFileEnable.
        if (logFileEnable) {
            try {
                String time = simpleDateFormat.format(new Date());
                FileUtils.createSDdir(logFilePath);
                // For example, path "/logs" and name "app" give "/logs/app_" followed by the
                // formatted date and ".txt".
                logFile = FileUtils.createSDfile(logFilePath + "/" + logFileName + "_" + time + ".txt");
            } catch (Exception e) {

            }
        }
    }

    public static void v(String tag, String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        Log.v(LOG_TAG, msg);
        // The prefix is computed here, inside LogUtil, and the stack walk skips LogUtil's own
        // frames, so it still names the external caller.
        write("VERBOSE", getInstance().getPrefixName(), msg);
    }

    public static void v(String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        // The prefix passed as the tag is ignored by the two-argument overload, which checks the
        // guards again and builds its own prefix.
        v(getInstance().getPrefixName(), msg);
    }

    public static void d(String tag, String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        Log.d(LOG_TAG, msg);
        write("DEBUG", getInstance().getPrefixName(), msg);
    }

    public static void d(String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        d(getInstance().getPrefixName(), msg);
    }

    public static void i(String tag, String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        Log.i(LOG_TAG, msg);
        write("INFO", getInstance().getPrefixName(), msg);
    }

    public static void i(String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        i(getInstance().getPrefixName(), msg);
    }

    public static void w(String tag, String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        Log.w(LOG_TAG, msg);
        write("WARNING", getInstance().getPrefixName(), msg);
    }

    public static void w(String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        w(getInstance().getPrefixName(), msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        // The throwable reaches android Log only; the file line records just the message.
        Log.w(LOG_TAG, msg, tr);
        write("WARNING", getInstance().getPrefixName(), msg);
    }

    public static void e(String tag, String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        Log.e(LOG_TAG, msg);
        write("ERROR", getInstance().getPrefixName(), msg);
    }

    public static void e(String tag, Throwable tr) {
        // tr is dereferenced before any guard, so a null tr throws NullPointerException. A null or
        // empty message is dropped by the delegated call's isEmpty check.
        e(tag, tr.getMessage());
    }

    public static void e(String msg) {
        if (!logEnable) return;
        if (TextUtils.isEmpty(msg)) return;
        e(getInstance().getPrefixName(), msg);
    }

    /**
     * 返回保存log信息的日志文件
     */
    public static File getLogFile() {
        return logFile;
    }

    /**
     * 获取log的文件名和代码行号
     */
    private String getPrefixName() {

        // Frames are scanned from the innermost outward, so the first one that survives the
        // filters is the code that called into LogUtil.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts != null && sts.length != 0) {
            try {
                for (StackTraceElement st : sts) {
                    if (st.isNativeMethod()) {
                        continue;
                    }
                    if (st.getClassName().equals(Thread.class.getName())) {
                        continue;
                    }
                    if (st.getClassName().equals(this.getClass().getName())) {
                        continue;
                    }
                    // Frames without a source file name are skipped, so stripped builds can end up
                    // with the fallback prefix.
                    if (st.getFileName() == null) {
                        continue;
                    }

                    // Example result: "[ main: MainActivity.java:42 onCreate ]".
                    return "[ " + Thread.currentThread().getName() + ": " + st.getFileName() + ":" + st.getLineNumber() + " " + st.getMethodName() + " ]";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Used when no frame passes the filters or the scan throws.
        return "[ minify ]";
    }

    private static void write(String level, String tag, String msg) {
        if (logFileEnable && logFile != null) {
            try {
                String time;
                synchronized (sdf) {
                    time = sdf.format(new Date());
                }
                // Line shape: formatted time, then ": INFO/" plus the caller prefix, then ": "
                // plus the message and a newline.
                String str = time + ": " + level + "/" + tag + ": " + msg + "\n";
                // The file is reopened in append mode for every line and closed in finally, so no
                // handle is held between calls.
                FileWriter fw = new FileWriter(logFile.getPath(), true);
                try {
                    fw.write(str);
                } finally {
                    fw.close();
                }
            } catch (Exception e) {
                // Write failures are only printed, so logging never propagates an exception to its
                // caller.
                e.printStackTrace();
            }
        }
    }

}
