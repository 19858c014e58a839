/*
 * Wraps a task so that running it first removes the task's entry from TaskDispatcher.pendingTasks,
 * then runs the task, and on success posts the optional callback. The callback goes to the main
 * handler when preferMain is set or the looper is the main looper, and otherwise to a new handler
 * on the given looper.
 */
package com.uc.application.infoflow.model.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 带回调的任务，回调可以指定投放到主线程还是指定 looper 所在的线程
 */
public final class CallbackTask implements Runnable {
    public final boolean preferMain;
    public final Looper looper;

    public final Runnable task;
    public final Runnable callback;

    public CallbackTask(Runnable action, Runnable cb, boolean main, Looper looper) {
        this.task = action;
        this.callback = cb;
        this.preferMain = main;
        this.looper = looper;
    }

    @Override
    public final void run() {
        // 执行前先从任务表中移除这个任务
        synchronized (TaskDispatcher.pendingTasks) {
            TaskDispatcher.pendingTasks.remove(task);
        }
        // 执行任务的实现逻辑
        try {
            task.run();
        } catch (Throwable e) {
            e.printStackTrace();
            // A throwing task is only logged, and its callback is never posted.
            return;
        }
        if (callback != null) {
            if (preferMain || looper == TaskDispatcher.mainHandler.getLooper()) {
                TaskDispatcher.mainHandler.post(callback);
            }
            else {
                new Handler(looper).post(callback);
            }
        }
    }
}
