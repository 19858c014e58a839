/*
 * Runnable that submit posts to TaskDispatcher; run passes its request to RequestTask.execute on
 * whichever thread runs the task. It reads only the request, not the dispatcher.
 */
package com.uc.application.infoflow.model.network;

import com.uc.application.infoflow.model.network.framework.InfoFlowRequest;
import com.uc.application.infoflow.model.network.framework.RequestTask;

public final class SubmitTask implements Runnable {
    public final InfoFlowRequest request;
    public final RequestDispatcher dispatcher;

    public SubmitTask(RequestDispatcher dispatcher, InfoFlowRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestTask.execute(this.request);
    }
}
