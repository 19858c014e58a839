/*
 * Runs the owning DelayedTask's task on the main thread, then posts its callback to
 * callbackHandler; if the task throws, no callback is posted.
 */
package com.uc.application.infoflow.model.util;

public final class MainLooperRunnable implements Runnable {
    public final DelayedTask owner;
    public MainLooperRunnable(DelayedTask entry) {
        owner =entry;
    }
    @Override
    public void run() {
        owner.task.run();
        owner.callbackHandler.post(owner.callback);
    }
}
