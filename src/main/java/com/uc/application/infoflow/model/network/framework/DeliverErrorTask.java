/*
 * Runnable posted by AbstractInfoFlowRequest to hand an ErrorReason to the request's listener. At
 * run time it first stamps the request's base URL onto the reason.
 */
package com.uc.application.infoflow.model.network.framework;

import com.uc.application.infoflow.model.network.bean.ErrorReason;

public final class DeliverErrorTask implements Runnable {
    public final AbstractInfoFlowRequest request;
    public final ErrorReason reason;

    public DeliverErrorTask(AbstractInfoFlowRequest request, ErrorReason reason) {
        this.request = request;
        this.reason = reason;
    }

    @Override
    public final void run() {
        this.reason.setUrl(this.request.getBaseUrl());
        this.request.listener.onErrorResponse(this.reason);
    }
}
