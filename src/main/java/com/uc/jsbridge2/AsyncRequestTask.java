/*
 * Deferred call that forwards a request and its arguments to the owning handler's sendRequest when
 * run, discarding the returned string.
 */
package com.uc.jsbridge2;

public final class AsyncRequestTask implements Runnable {

    public final AsyncJsRequestHandler owner;
    public final String method;
    public final String[] args;

    public AsyncRequestTask(AsyncJsRequestHandler handler, String request, String[] args) {
        this.owner = handler;
        this.method = request;
        this.args = args;
    }

    @Override public final void run() {
        owner.sendRequest(method, args);
    }
}
