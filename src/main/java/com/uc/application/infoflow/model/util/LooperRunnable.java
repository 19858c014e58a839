/*
 * Runs its DelayedTask's task on the current looper thread, then posts that DelayedTask's callback
 * to its callbackHandler.
 */
package com.uc.application.infoflow.model.util;

public final class LooperRunnable implements Runnable{
	
	public final DelayedTask owner;
	
	public LooperRunnable(DelayedTask entry) {
		owner = entry;
	}
	
	@Override
	public void run() {
		owner.task.run();
		owner.callbackHandler.post(owner.callback);
	}
}
