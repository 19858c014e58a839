/*
 * Keeps a Handler's looper thread alive through selected crashes by posting a task that calls
 * Looper.loop() itself inside an endless try loop. Later messages are then dispatched from within
 * that task, so their exceptions land in its catch. Stack traces that match known system or
 * third-party failures are reported through UmengUtils, and the loop restarts. Any other throwable
 * is rethrown out of the task.
 */
package com.lu.ashionweather;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

public class Global {
    public static void loop(Handler handler) {
        handler.post(() -> {
            // After each swallowed exception, the next pass enters Looper.loop() again, so the
            // thread goes on handling messages instead of ending.
            while (true) {//对handler子线程异常的捕获,广播异常捕获
                try {
                    Looper.loop();
                } catch (Throwable e) {
                    String message = Log.getStackTraceString(e);
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("出现异常了 Global捕获 " + message);
                    }
                    // The branches are tested in order and the first match wins. The
                    // ParcelableException case counts only when the trace does not mention the
                    // app's own package. The last three matches are reported without an error log
                    // line.
                    if (message != null) {
                        if (message.contains("did not then call Service.startForeground()") && message.contains("audio.service.announcer.AnnouncerService")) {
                            //语音助手...
                            UmengUtils.reportError(BaseApplication.getContext(), message);
                            LogUtil.e(message);
                        } else if (message.contains("RemoteServiceException")) {
                            //音频服务ActivityThread.handleServiceArgs
                            UmengUtils.reportError(BaseApplication.getContext(), message);
                            LogUtil.e(message);
                        } else if (!message.contains("com.lu.ashionweather") && message.contains("java.lang.Throwable android.os.ParcelableException.getCause()")) {
                            //这个异常产生的调用栈在Context里
                            UmengUtils.reportError(BaseApplication.getContext(), message);
                            LogUtil.e(message);
                        } else if (message.contains("com.bun.miitmdid")) {
                            //ads 异常 ProgramError (0x5F6AB62D): oaid weak_ref detected
                            UmengUtils.reportError(BaseApplication.getContext(), message);
                        } else if (message.contains("com.alimm.tanx")) {
                            //getHeapGrowthLimit
                            UmengUtils.reportError(BaseApplication.getContext(), message);
                        } else if (message.contains("android.graphics.Paint.getNativeInstance()")) {
                            //无效的canvas,引用的Paint被gc了
                            UmengUtils.reportError(BaseApplication.getContext(), message);
                        } else {
                            // An unmatched throwable leaves both the while loop and the posted
                            // task, which ends this recovery loop.
                            throw e;
                        }
                    }
                }
            }
        });
    }
}
