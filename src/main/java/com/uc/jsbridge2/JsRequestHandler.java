/*
 * Concrete shell request handler that forwards each deferred request to the listener set by
 * setListener.
 */
package com.uc.jsbridge2;

public final class JsRequestHandler extends AsyncJsRequestHandler {

    private JsRequestListener listener;

    private JsRequestHandler() {
        listener = null;
    }

    public JsRequestHandler(byte unused) {
        this();
    }

    @Override public final void setListener(JsRequestListener requestListener) {
        this.listener = requestListener;
    }

    @Override public final String sendRequest(String request, String[] args) {
        JsRequestListener listener = this.listener;
        // Before a listener is set, requests are dropped and null is returned.
        if (listener == null) {
            return null;
        } else {
            return listener.handleRequest(request, args);
        }
    }

    @Override public final String getCommentToken(String request, String[] args) {
        JsRequestListener listener = this.listener;
        // Comment-token requests always return null.
        return null;
    }
}
