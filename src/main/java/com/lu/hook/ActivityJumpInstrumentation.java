/*
 * Wraps an existing Instrumentation so that every Activity start reaching execStartActivity is
 * logged first: the Intent's package, action, type, data, component and extras. A stack trace is
 * also logged when the data URI matches a quick-app launch form. The call is then forwarded by
 * reflection to the wrapped instance's hidden execStartActivity, so the start proceeds unchanged.
 * Errors raised while logging are caught and never block the start.
 */
package com.lu.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityJumpInstrumentation extends Instrumentation {

    /**
     * The wrapped Instrumentation; every start is forwarded to it.
     */
    Instrumentation mBase;

    public ActivityJumpInstrumentation(Instrumentation base) {
        mBase = base;
    }

    /**
     * Matches the signature of the hidden framework method, so framework calls on this instance
     * dispatch here.
     */
    public ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        try {
            if (intent != null) {
                Uri uri = intent.getData();
                String action = intent.getAction();
                String type = intent.getType();
                String packageSrting = intent.getPackage();
                ComponentName componentName = intent.getComponent();
                Bundle extras = intent.getExtras();

                LogUtil.i(">>>>>>>>>>>>>>>>>>start>>>>>>>>>>>>>>>>>>>>>>");

                LogUtil.i("触发 startActivity 获取参数Package Name: " + packageSrting );
                LogUtil.i("触发 startActivity 获取参数Action: " + action );
                LogUtil.i("触发 startActivity 获取参数Type: " + type );
                if(uri!=null){
                    LogUtil.i("触发 startActivity 获取参数Data: " + uri.toString() );
                    LogUtil.i("触发 startActivity 获取参数Data host: " + uri.getHost() );
                    LogUtil.i("触发 startActivity 获取参数Data path: " + uri.getPath() );
                }
                if(componentName!=null){
                    LogUtil.i("触发 startActivity 获取参数Component: " + componentName.flattenToString() );
                    LogUtil.i("触发 startActivity 获取参数Component: " + componentName.getClassName() );
                    LogUtil.i("触发 startActivity 获取参数Component: " + componentName.toString() );
                }
                if(extras!=null){
                    // Logs each extra key with its value as returned by Bundle.get.
                    for (String key : extras.keySet()) {
                        LogUtil.i("触发 startActivity 获取参数 Extra: " + key + " = " + extras.get(key));
                    }
                }
            }

            // A null intent throws here and is absorbed by the catch below, which only logs.
            if(intent.getData()!=null){
                String intentDataStr = intent.getData().toString();
                // A data URI starting with any of these four prefixes logs the URI and the current
                // call stack.
                if(intentDataStr!=null&&(
                        intentDataStr.startsWith("http://hapjs.org/app/")
                                || intentDataStr.startsWith("https://hapjs.org/app/")
                                || intentDataStr.startsWith("hap://app/")
                                || intentDataStr.startsWith("hnquickapp://app/")
                )){
                    LogUtil.i("触发 启动快应用 意图" + intent.getData());
                    // The new Exception is never thrown; it only captures the caller's stack for
                    // the log.
                    LogUtil.i("触发 启动快应用 位置 " + MyExceptionHandler.getThrowableDetail(new Exception()));
                }
            }


            LogUtil.i(">>>>>>>>>>>>>>>>>>>>>end>>>>>>>>>>>>>>>>>>>");
        } catch (Exception e) {
            LogUtil.i("触发 startActivity 解析异常" + MyExceptionHandler.getThrowableDetail(e));
        }
        try {
            // Looked up on Instrumentation.class and invoked on mBase, not this, so the wrapped
            // instance performs the actual start.
            Method execStartActivity = Instrumentation.class.getDeclaredMethod(
                    "execStartActivity",
                    Context.class, IBinder.class, IBinder.class, Activity.class,
                    Intent.class, int.class, Bundle.class);
            execStartActivity.setAccessible(true);
            return (ActivityResult) execStartActivity.invoke(mBase, who,
                    contextThread, token, target, intent, requestCode, options);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so a RuntimeException or Error thrown by the start
            // reaches the caller as it was thrown. Checked causes are wrapped in a
            // RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (Exception e) {
            // Any other reflection failure, such as the method being absent, becomes a
            // RuntimeException with this fixed message.
            throw new RuntimeException("do not support!!! pls adapt it");
        }

    }
}
