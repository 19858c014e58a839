package com.uc.application.infoflow.model.network.transport.spi;

/**
 * Request lifecycle: set the timeout, open an endpoint, configure it, then execute.
 */
public interface HttpRequest {
    void execute();

    void setTimeout(int timeout);

    HttpConnection open(String endpoint);
}
