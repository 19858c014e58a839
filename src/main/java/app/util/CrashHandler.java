/*
 * Installs itself as the process-wide handler for uncaught exceptions, logs each crash through
 * Logger, and then passes the exception on to the handler that was installed before it.
 * Constructing the object is what installs it. getInstance makes sure that happens once. The saved
 * earlier handler lets the platform's normal crash handling run after the log line is written.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 程序异常捕获工具类。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 系统异常处理器。
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 构造函数。
     *
     * @param context 应用程序上下文
     */
    public CrashHandler(Context context) {
        // The earlier handler must be read before this object replaces it. In the other order
        // defaultHandler would hold this object, and uncaughtException would call itself without
        // end.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler instance;

    /**
     * Synchronized so that two threads racing here cannot each build an instance and install a
     * handler twice.
     */
    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * 当程序发生未捕获异常时， <code>ta</code> 会接收到通知。
     * @param thread 导致未捕获异常的线程。
     * @param thrown 未捕获的异常，其中包含了有关异常的信息。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable thrown) {
        try {
            String StackTraceText = getStackTraceText(thrown);
            // getStackTraceText gives null before BaseApplication is initialized or if printing
            // fails, so in that case only the exception's message is logged.
            if(TextUtils.isEmpty(StackTraceText)){
                Logger.errorWithException("MyExceptionHandler", thrown);
            }else{
                Logger.error("程序崩溃了，异常是" + StackTraceText);
            }
        } catch (Exception except) {
            except.printStackTrace();
        } finally {
            // Runs even when logging throws, so the crash still reaches the earlier handler, or
            // the standard error stream when there was none.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, thrown);
            } else {
                thrown.printStackTrace();
            }
        }
    }

    public static String getStackTraceText(Throwable thrown) {
        // Before the application is initialized this returns null, and it also returns null on any
        // failure. Otherwise it returns the text printStackTrace produces, causes included.
        if(!BaseApplication.isInitialized()){
            return null;
        }
        try {
            StringBuffer stringBuffer = new StringBuffer();
            final StringWriter writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            thrown.printStackTrace(printWriter);
            printWriter.close();
            String result = writer.toString();
            stringBuffer.append(result);
            return stringBuffer.toString();
        } catch (Exception except) {
            return null;
        }
    }
}
