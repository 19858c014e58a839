/*
 * Allows one retry: the first call raises retryCount to 1 and throws RetryException, and later
 * calls return normally.
 */
package com.uc.application.infoflow.model.network.framework;

public final class RetryHandler {
    private int retryCount = 0;

    public final void handleRetry() throws RetryException {
        new StringBuilder("handleRetry, count : ").append(this.retryCount);
        if (this.retryCount <= 0) {
            this.retryCount++;
            throw new RetryException();
        }
    }
}
