/*
 * Runs a task after setting the executing thread's priority, then posts an optional callback to
 * its handler.
 */
package com.uc.application.infoflow.model.util;

import android.os.Handler;
import android.os.Process;

/**
 * Runnable的实现类，可以传递线程优先级并执行 
 * 这种实现方式可以让普通Runnable的实现也支持传递线程的优先级   
 */
public final class PriorityRunnable implements Runnable {
    
    public final Runnable task;
    public final Handler callbackHandler;
	public final Runnable callback;  
    public final int priority;
     
    public PriorityRunnable(int priority, Runnable action, Handler cbHandler, Runnable cb) {
        this.priority = priority;
        this.task = action;
        this.callbackHandler = cbHandler;
        this.callback = cb;
    }

    @Override
    public final void run() {
        // Process.setThreadPriority changes the calling thread itself, so a pooled thread keeps
        // this priority for later tasks.
        Process.setThreadPriority(priority);
		try{
			task.run();
			// The callback is posted only when both handler and callback are set; anything the
			// task throws is swallowed silently and skips the callback.
			if (callbackHandler != null && callback != null) {
				callbackHandler.post(callback);
			}
		}catch(Throwable e){

		}
    }
}
