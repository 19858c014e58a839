package com.uc.application.infoflow.model.network.transport.spi;

import com.uc.application.infoflow.model.network.transport.ResponseHandler;

/**
 * Creates a new HttpRequest that reports its outcome to the given handler.
 */
public interface RequestFactory {
    HttpRequest createRequest(ResponseHandler handler);
}
