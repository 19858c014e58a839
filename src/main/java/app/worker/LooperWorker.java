/*
 * Keeps named background threads, each running its own Looper, in a static map keyed by tag;
 * getDefault uses the "TrackingIO" tag. Constructing a worker starts its thread, and the handler
 * is created only once that thread runs, so it can still be null just after construction. In that
 * case postDelayed falls back to a one-off thread.
 */
package app.worker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 工作者
 *
 */
public class LooperWorker{
    /**
     * One worker per tag. Nothing in this class quits a looper, so each worker thread keeps
     * running.
     */
    public static ConcurrentHashMap<String, LooperWorker> instances=new ConcurrentHashMap<String, LooperWorker>();

    /**
     * Stays null until the worker thread runs and creates it.
     */
    public Handler handler;
    public Thread thread = (new Thread() {  //开启了一个子线程
        @Override
        public void run() {
            Looper.prepare(); //创建消息队列
            // myLooper is the looper just prepared on this thread, so posted tasks run here.
            handler = new Handler(Looper.myLooper());  //创建handler
            Looper.loop();
        }
    });


    /**
     * constructor
     * starts the thread; the handler is created inside that thread once it runs
     */
    public LooperWorker() {
        thread.start();
    }

    public static LooperWorker getDefault(){
        return getInstance("TrackingIO");
    }

    public static LooperWorker getInstance(String tag){
        synchronized (LooperWorker.class){
            if (instances==null){
                instances=new ConcurrentHashMap<String, LooperWorker>();
            }
        }

        // A missing tag creates and starts a new worker; an existing tag reuses its thread.
        if(!instances.containsKey(tag)){ //如果不存在此线程，则 点起一个新线程
            instances.put(tag,new LooperWorker());
        }

        return instances.get(tag);
    }

    public void postDelayed(final Runnable task, final long delayMillis){
        // Fallback before the looper is ready: the task runs on a new thread after sleeping, not
        // on the worker thread. An interrupted sleep still runs the task, only earlier.
        if(handler == null) {
            new Thread(){
                @Override
                public void run() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    task.run();
                }
            }.start();
        } else{
            // Runs the task on the worker's looper thread after the delay.
            handler.postDelayed(task,delayMillis);
        }
    }
}
