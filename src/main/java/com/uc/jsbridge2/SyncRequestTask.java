/*
 * Deferred call that passes a request with an empty argument array to the owner's sendRequest,
 * discarding the result.
 */
package com.uc.jsbridge2;

public final class SyncRequestTask implements Runnable {

    public final AsyncJsRequestHandler owner;
    public final String method;

    public SyncRequestTask(AsyncJsRequestHandler handler, String request) {
        this.owner = handler;
        this.method = request;
    }

    @Override public final void run() {
        owner.sendRequest(method, new String[0]);
    }
}
