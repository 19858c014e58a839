/*
 * Singleton gate for outgoing info-flow requests that throttles them and drops duplicates. submit
 * refuses a request that arrives within SharedCounter.counter time units of the last accepted one,
 * and calls onRestricted on it. Otherwise it queues the request unless it is already queued or
 * STARTED, and posts a SubmitTask to TaskDispatcher with 3, which executes the request.
 */
package com.uc.application.infoflow.model.network;

import com.uc.application.infoflow.model.network.framework.InfoFlowRequest;
import com.uc.application.infoflow.model.network.framework.RequestState;
import com.uc.application.infoflow.model.util.Clock;
import com.uc.application.infoflow.model.util.SharedCounter;
import com.uc.application.infoflow.model.util.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class RequestDispatcher {

    public List<InfoFlowRequest> queue = new ArrayList<InfoFlowRequest>();

    public static RequestDispatcher instance;

    private long lastSubmitTime;

    /**
     * A STARTED request counts as busy without checking the queue; otherwise membership uses the
     * list's contains, which relies on equals. When this is called from submit, the lock on the
     * singleton is already held and is simply re-entered.
     */
    private boolean isQueuedOrRunning(InfoFlowRequest request) {
        boolean result;
        if (request.getState() == RequestState.STARTED) {
            result = true;
        } else {
            synchronized (instance) {
                result = queue.contains(request);
            }
        }
        return result;
    }

    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;

    }

    private RequestDispatcher() {
        lastSubmitTime = 0;
    }

    public final synchronized boolean submit(InfoFlowRequest request) {
        StringBuilder append;
        boolean flag = false;
        // Example: with counter 500, a last accepted submit at 1000 and now at 1300, 300 < 500 and
        // the request is denied. At 1600 it passes. A counter of zero or less turns the throttle
        // off.
        int interval = SharedCounter.counter;
        // Requests arriving sooner than the configured interval after the last submit are denied
        if (interval > 0 && Clock.now() - lastSubmitTime < interval) {
            request.onRestricted();
            append = new StringBuilder("submit deny : ");
        } else {
            if (!isQueuedOrRunning(request)) {
                flag = true;
                // submit holds the dispatcher's lock, the one RequestTask removes under, so no
                // other thread can queue the same request since isQueuedOrRunning.
                queue.add(request);
                // Only accepted submits move the window; denied and duplicate calls leave it where
                // it was.
                lastSubmitTime = Clock.now();
                TaskDispatcher.postTask(3, new SubmitTask(this, request));
            }
            append = new StringBuilder("submit : ");
        }
        append.append(request);
        // True only when this call queued the request. Denied and duplicate calls both return
        // false, but only denied ones trigger onRestricted.
        return flag;
    }
}
