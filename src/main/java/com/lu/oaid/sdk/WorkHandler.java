/*
 * Keeps one background thread with its own Looper per tag in a static map, and posts work to it.
 * Each instance starts its thread in the constructor; the thread publishes mWorkHandler once its
 * Looper is ready. clearTasks drops pending work, unregisters the instance and quits that Looper.
 */
package com.lu.oaid.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

public class WorkHandler {
    private static ConcurrentHashMap<String, WorkHandler> sHandlers = new ConcurrentHashMap<>();
    /**
     * Volatile so caller threads see the Handler assigned on the worker thread; it stays null
     * until that thread has run Looper.prepare.
     */
    private volatile Handler mWorkHandler;

    private Thread mWorkThread = new Thread() {
        @Override
        public void run() {
            Looper.prepare();
            mWorkHandler = new Handler(Looper.myLooper());
            Looper.loop();
        }
    };

    public WorkHandler() {
        mWorkThread.start();
    }

    public static WorkHandler getInstance() {
        return getInstance("TrackingIO");
    }

    /**
     * The lookup-or-create step runs under the class lock, so two callers with the same tag never
     * start two threads for it.
     */
    public static WorkHandler getInstance(String tag) {
        synchronized (WorkHandler.class) {
            if (sHandlers == null) {
                sHandlers = new ConcurrentHashMap<>();
            }
            if (!sHandlers.containsKey(tag)) {
                sHandlers.put(tag, new WorkHandler());
            }
            return sHandlers.get(tag);
        }
    }

    public void postRunnableSafely(Runnable runnable) {
        // Just after construction the worker may not have set its Handler yet, so the task runs on
        // a one-off thread instead of being lost.
        if (mWorkHandler == null) {
            new Thread(runnable).start();
        } else {
            mWorkHandler.post(runnable);
        }
    }

    public void postRunnableThread(Runnable runnable) {
        try {
            new Thread(runnable).start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void postRunnableWithDelaySafely(final Runnable runnable, final long delayMillis) {
        if (mWorkHandler == null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the task still runs, just earlier than
                        // asked.
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runnable.run();
                }
            }.start();
        } else {
            mWorkHandler.postDelayed(runnable, delayMillis);
        }
    }

    public void clearTasks() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            try {
                if (sHandlers != null) {
                    Enumeration<String> keys = sHandlers.keys();
                    while (keys.hasMoreElements()) {
                        String key = keys.nextElement();
                        // Finds this instance's tag by identity, since the map is keyed by tag,
                        // and removes only the first match.
                        if (sHandlers.get(key) == this) {
                            sHandlers.remove(key);
                            break;
                        }
                    }
                }
                mWorkHandler.getLooper().quit();
            } catch (Exception e) {
            }
        }
    }

}
