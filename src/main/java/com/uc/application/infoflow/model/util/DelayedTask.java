/*
 * Dispatches a queued task. With a task set, it posts a wrapper to the main looper or to the given
 * looper, and that wrapper runs the task and then posts the callback to callbackHandler. With no
 * task, it runs the callback at once on the current thread.
 */
package com.uc.application.infoflow.model.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟任务对象
 */
public final class DelayedTask implements Runnable {
    // 执行任务的线程
    public final boolean preferMain;
    public final Looper looper;
    // 任务执行完后投放回调的Handler
    public final Handler callbackHandler;
    // 任务
    public final Runnable task;
    // 回调转发
    public final Runnable callback;

    public DelayedTask(Runnable action, boolean preferMain, Looper looper, Handler h, Runnable resp) {
        this.task = action;
        this.preferMain = preferMain;
        this.looper = looper;
        this.callbackHandler = h;
        this.callback = resp;
    }

    @Override
    public final void run() {
        // postTask passes a null task, so its CallbackTask runs directly on the dispatching
        // handler's thread; the callback must then be non-null.
        if (task != null) {
            if (preferMain || looper == TaskDispatcher.mainHandler.getLooper()) {
                TaskDispatcher.mainHandler.post(new MainLooperRunnable(this));
            } else {
                new Handler(looper).post(new LooperRunnable(this));
            }
        } else {
            // 没有任务时直接执行回调
            callback.run();
        }
    }
}
