/*
 * Entry point for shell requests from page script: comment-token requests are answered
 * synchronously, while every other request is posted to TaskDispatcher and runs later through
 * sendRequest, so its caller gets null at once and the listener's result is dropped.
 */
package com.uc.jsbridge2;

import com.uc.application.infoflow.model.util.TaskDispatcher;

public abstract class AsyncJsRequestHandler implements ShellRequestHandler {

    public abstract String sendRequest(String request, String[] args);

    public abstract String getCommentToken(String request, String[] args);

    @Override public String startRequest(String request) {

        String callResult = null;
        if ("shell.comments.getToken".equalsIgnoreCase(request)) {

            return getCommentToken(request, new String[0]);
        } else {
            // Single-argument requests are forwarded later with an empty argument array.
            Runnable task = new SyncRequestTask(this, request);
            TaskDispatcher.postTask(2, task);
        }

        return callResult;
    }

    @Override public String startRequest(String request, String[] args) {

        String callResult = null;
        if ("shell.comments.getToken".equalsIgnoreCase(request)) {
            return getCommentToken(request, args);
        }

        Runnable task = new AsyncRequestTask(this, request, args);
        TaskDispatcher.postTask(2, task);

        return callResult;
    }
}
