/*
 * Runnable posted by AbstractInfoFlowRequest after a zero status. When run, it passes the built
 * response to the request's listener, which the poster has already checked is non-null.
 */
package com.uc.application.infoflow.model.network.framework;

import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

public final class DeliverResponseTask implements Runnable {
    public final AbstractInfoFlowRequest request;
    public final InfoFlowNetResponse response;

    public DeliverResponseTask(AbstractInfoFlowRequest request, InfoFlowNetResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public final void run() {
        this.request.listener.onResponse(this.response);
    }
}
