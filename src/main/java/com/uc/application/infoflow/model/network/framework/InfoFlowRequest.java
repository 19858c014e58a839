/*
 * Contract that RequestTask drives: it reads the URL, method and body to send. onError and
 * onResponse may throw RetryException to have the request sent again.
 */
package com.uc.application.infoflow.model.network.framework;

import com.uc.application.infoflow.model.network.bean.ErrorReason;

public interface InfoFlowRequest{

    public String getBaseUrl();

    public String getRequestMethod();

    public byte[] getBody();

    public void onError(ErrorReason reason) throws RetryException;

    public void onResponse(byte[] response) throws RetryException;

    public void onRestricted();

    public void setState(RequestState state);

    public RequestState getState();
    public String getFullUrl();

    public boolean shouldSend();

}
