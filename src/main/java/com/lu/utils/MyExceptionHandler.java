/*
 * Installs a process-wide uncaught exception handler that logs the crash and then passes it on to
 * the handler installed before it. create builds one instance on its first call, and building it
 * performs the installation. Calling create once at startup activates it, and later calls return
 * the same object.
 */
package com.lu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private static MyExceptionHandler instance;

    private MyExceptionHandler(Context ctx) {
        // The previous default must be read before replacing it. Otherwise chaining in
        // uncaughtException would call this handler again.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();//获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为系统默认的
    }

    public static synchronized MyExceptionHandler create(Context cxt) {
        if (instance == null) {
            instance = new MyExceptionHandler(cxt);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String exceptionStr = getThrowableDetail(ex);
            if (TextUtils.isEmpty(exceptionStr)) {
                LogUtil.e("MyExceptionHandler", ex);
            } else {
                LogUtil.e("程序崩溃了，异常是" + exceptionStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This sits in finally so the earlier handler still runs even if logging throws.
            if (mDefaultCrashHandler != null) {
                mDefaultCrashHandler.uncaughtException(thread, ex);
            } else {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null in release builds, and then uncaughtException logs the throwable object
     * instead. In debug builds the throwable's trace is followed by each cause's trace in turn.
     */
    public static String getThrowableDetail(final Throwable throwable) {
        if (!BaseApplication.isDebug()) {
            return null;
        }
        try {
            StringBuffer sb = new StringBuffer();
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            Throwable tmp = throwable;
            throwable.printStackTrace(printWriter);
            while (tmp.getCause() != null) {
                tmp = tmp.getCause();
                tmp.printStackTrace(printWriter);
            }
            printWriter.close();
            return sb.append(result.toString()).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
