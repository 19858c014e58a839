/*
 * Queues Runnables onto one of three Handler threads, or onto a single-thread background executor.
 * postTask lazily creates the main handler and the chosen HandlerThread, records the task in
 * pendingTasks keyed by the caller's Runnable, and posts a DelayedTask that has no task of its
 * own. On the handler thread, that DelayedTask runs its CallbackTask, which removes the
 * pendingTasks entry and then runs the caller's Runnable. CallbackTask and DelayedTask read the
 * shared static mainHandler.
 */
package com.uc.application.infoflow.model.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务调度器，提供任务投放功能
 * 该类的有些方法是可能从其他线程调用。
 */
public final class TaskDispatcher {

    /**
     * 负责执行线程池
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(1);

    // 以下定义与Handler任务处理相关的变量，相关的方法是：postTask

    /**
     * 后台Handler，适用于比较耗时的任务
     */
    public static Handler backgroundHandler = null;

    /**
     * 后台线程
     */
    public static HandlerThread backgroundThread = null;

    /**
     * 普通线程
     */
    public static HandlerThread normalThread = null;

    // 普通线程Handler
    public static Handler normalHandler = null;

    // 主线程Handler
    public static Handler mainHandler = null;

    // 保存待执行任务的map
    public static HashMap<Object, TaskEntry> pendingTasks = new HashMap<Object, TaskEntry>();

    /**
     * 后台Handler
     */
    private synchronized static void initBackgroundThread() {
        // Creation happens inside synchronized static methods, so the caller's unlocked null check
        // only skips the lock, and two racing callers still get one thread.
        if (backgroundThread == null) {
            // 初始化一个后台线程。(后台线程级别比普通优先级低)
            backgroundThread = new HandlerThread("BackgroundHandler",
                                                 Process.THREAD_PRIORITY_BACKGROUND);
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    /**
     * 初始化普通Handler，用于链接一般的任务
     */
    private synchronized static void initNormalThread() {
        if (normalThread == null) {
            normalThread = new HandlerThread("sNormalHandler", Process.THREAD_PRIORITY_DEFAULT);
            normalThread.start();

            normalHandler = new Handler(normalThread.getLooper());
        }
    }

    /**
     * 初始化主线程处理Handler
     */
    private synchronized static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 提交任务，主要实现代码实际就在这里
     * 
     * @param type
     *            0 为后台线程，3 为普通线程，其他为主线程
     * @param task
     *            需要执行的任务(主要实现代码)
     */
    public static void postTask(int type, final Runnable task) {
        if (task == null) {
            return;
        }
        // 检查是否有初始化主线程
        if (mainHandler == null) {
            initMainHandler();
        }

        Handler handler = null;
        // Example: type 0 runs on the background-priority thread, 3 runs on the default-priority
        // thread, and 1 or any other value runs on the main thread.
        if (type == 0) {
            // 检查是否初始化后台Hanler
            if (backgroundHandler == null) {
                initBackgroundThread();
            }
            handler = backgroundHandler;
        } else if (type == 3) {
            // 检查是否初始化普通线程
            if (normalHandler == null) {
                initNormalThread();
            }
            handler = normalHandler;
        } else {
            handler = mainHandler;
        }
        // handler 为空时不投放任务
        if (handler != null) {
            // 当前任务线程looper
            Looper callbackLooper = Looper.myLooper();
            // A caller thread without a looper, such as a pool thread, falls back to the main
            // looper.
            if (callbackLooper == null) {
                callbackLooper = mainHandler.getLooper();
            }

            // 包装任务，执行前先从任务表中移除
            CallbackTask ct = new CallbackTask(task, null, false, callbackLooper);

            // 构造延迟任务(实现指定在处理Handler队列里面执行，回调可以指定是否是最终执行在UI主线程，还是任务执行线程)
            DelayedTask dAction = new DelayedTask(null, false, callbackLooper, handler, ct);

            // 放到任务队列
            synchronized (pendingTasks) {
                // Posting the same Runnable again replaces its entry, and whichever copy runs
                // first removes it.
                pendingTasks.put(task, new TaskEntry(dAction, type));
            }

            // A zero delay enqueues the action at the current time, behind messages already due.
            handler.postDelayed(dAction, 0);
        }
    }

    /**
     * 把任务提交到线程池去执行
     * 
     * @param task
     *            需要这个任务
     */
    public static void execute(Runnable task) {
        try {
            if (!executor.isShutdown()) {
                // Task failures are swallowed inside PriorityRunnable, and any submission failure,
                // such as rejection after shutdown, is swallowed here.
                executor.execute(new PriorityRunnable(Process.THREAD_PRIORITY_BACKGROUND, task,
                                                      null, null));
            }
        } catch (Exception e) {
        }
    }

}
