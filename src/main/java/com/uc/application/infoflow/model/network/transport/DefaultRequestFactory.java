/*
 * Produces a new HttpRequestImpl on each createRequest call, bound to the given ResponseHandler.
 * The UrlEncryptHelper passed to the constructor is kept in client; createRequest does not read
 * it.
 */
package com.uc.application.infoflow.model.network.transport;

import com.uc.application.infoflow.model.network.transport.impl.HttpRequestImpl;
import com.uc.application.infoflow.model.network.transport.spi.HttpRequest;
import com.uc.application.infoflow.model.network.transport.spi.RequestFactory;

public final class DefaultRequestFactory implements RequestFactory {
    public final UrlEncryptHelper client;

    public DefaultRequestFactory(UrlEncryptHelper client) {
        this.client = client;
    }

    @Override
    public final HttpRequest createRequest(ResponseHandler callback) {
        return new HttpRequestImpl(callback);
    }
}
