package com.uc.application.infoflow.model.network.transport;

/** Stand-in for the UC infoflow news SDK, which no registry serves: receives what the HTTP layer got. */
public interface ResponseHandler {
    void onHttpResponse(byte[] body);

    void onHttpError(int errorId, String errorMsg);
}
