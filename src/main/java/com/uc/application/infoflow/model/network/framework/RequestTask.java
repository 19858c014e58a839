/*
 * Sends one InfoFlowRequest over the transport layer and receives its HTTP callback. execute
 * checks shouldSend, then sends; the callbacks forward to the request's onError or onResponse. A
 * RetryException from them makes the same task send again. Otherwise the request is marked
 * COMPLETE and removed from the dispatcher queue.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;
import android.util.Log;

import com.uc.application.infoflow.model.network.RequestDispatcher;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.transport.DefaultRequestFactory;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.ResponseHandler;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.transport.spi.HttpConnection;
import com.uc.application.infoflow.model.network.transport.spi.HttpRequest;
import com.uc.application.infoflow.model.util.NetworkUtil;

public final class RequestTask implements ResponseHandler {
    private static boolean logEnabled = true;
    private InfoFlowRequest request;

    private RequestTask(InfoFlowRequest request) {
        this.request = request;
        request.setState(RequestState.INIT);
    }

    private boolean send() {
        UrlEncryptHelper helper = NetworkManager.getUrlEncryptHelper();
        // The connection factory is created on the first send and reused afterwards.
        if (helper.connectionFactory == null) {
            helper.connectionFactory = new DefaultRequestFactory(helper);
        }
        // This task is the response handler, so the HTTP outcome comes back to onHttpError or
        // onHttpResponse.
        HttpRequest httpRequest = helper.connectionFactory.createRequest(this);
        // The timeout is 10000 on Wi-Fi and 15000 on other networks.
        httpRequest.setTimeout(NetworkUtil.isWifi() ? 10000 : 15000);
        String fullUrl = request.getFullUrl();
        // With no URL, nothing is sent and false is returned; the state is left unchanged.
        if (TextUtils.isEmpty(fullUrl)) {
            return false;
        }
        HttpConnection connection = httpRequest.open(fullUrl);
        connection.setRequestMethod(request.getRequestMethod());
        new StringBuilder("Request Method: ").append(request.getRequestMethod());
        StringBuilder sb = new StringBuilder("Request Server Url: ");
        // the access token is masked before the url is logged
        sb.append(fullUrl.replaceAll("access_token=[^&]*", "access_token=***"));
        Log.println(4, "infoFlowNet", sb.toString());
        connection.setContentType("application/json");
        connection.setAcceptEncoding("gzip");
        byte[] body = request.getBody();
        // Only a non-empty body is attached, with a gzip Content-Encoding header.
        if (body != null && body.length > 0) {
            connection.setHeader("Content-Encoding", "gzip");
            connection.setBody(body);
            StringBuilder sb2 = new StringBuilder("Request Body: ");
            sb2.append(new String(body));
            Log.println(4, "infoFlowNet", sb2.toString());
        }
        httpRequest.execute();
        request.setState(RequestState.STARTED);
        return true;
    }

    /**
     * Used after a retry: if the resend cannot start, the request is finished so it leaves the
     * queue.
     */
    private void sendOrFinish() {
        if (!send()) {
            finish();
        }
    }

    /**
     * Returns false when the request declines to send or has no URL; finish is not called on this
     * path.
     */
    public static boolean execute(InfoFlowRequest request) {
        if (request.shouldSend()) {
            return new RequestTask(request).send();
        }
        return false;
    }

    private void finish() {
        this.request.setState(RequestState.COMPLETE);
        RequestDispatcher dispatcher = RequestDispatcher.getInstance();
        InfoFlowRequest request = this.request;
        new StringBuilder("finish : ").append(request);
        // The queue is shared, so removal locks on the dispatcher instance.
        synchronized (RequestDispatcher.instance) {
            dispatcher.queue.remove(request);
        }
    }

    @Override
    public final void onHttpError(int errorId, String errorMsg) {
        StringBuilder sb = new StringBuilder("Http Error: errorId ");
        sb.append(errorId);
        sb.append(" errorMsg ");
        sb.append(errorMsg);
        Log.println(4, "infoFlowNet", sb.toString());
        // Without a RetryException the request ends here; with one, the same task sends again.
        try {
            request.onError(ErrorReason.netError(errorId, errorMsg));
            finish();
        } catch (RetryException e) {
            sendOrFinish();
        }
    }

    @Override
    public final void onHttpResponse(byte[] body) {
        try {
            this.request.onResponse(body);
            finish();
        } catch (RetryException e) {
            sendOrFinish();
        }
    }
}
